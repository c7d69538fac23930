/*
 * Generates and edits the C simulation TCL file of the active solution, plugging the csim file
 * name and prefix into the base class's read, rewrite and script.tcl regeneration steps. Creating
 * the file or adding commands does nothing unless the project has at least one testbench origin
 * file. Before script.tcl is rebuilt, the gcc and quiet flags are removed from the commands, and
 * so is the setup flag unless the C simulation flow is marked as set up.
 */
package com.obdanix.autopilot.ui.platform.util.guiflow;

import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.platform.actions.CSimAction;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

class GUIFLowTclFile4CSim extends GUIFLowTclFile{
	
	@Override
	public void addCommandsToTclFile(IProject currentProject, String[] commands) {
		// Without testbench files, or with no open project, the call returns without reading,
		// writing or regenerating anything.
		if (isTestBenchFilesExisted()){
			super.addCommandsToTclFile(currentProject, commands);
		}
	}
	
	@Override
	protected void updateScriptTcl(String prefix, String[] commands){
		// Flags are stripped from the caller's array in place just before script.tcl is rebuilt;
		// the base method has already written the csim file by then.
		updateSetupArgument(commands);
		super.updateScriptTcl(prefix, commands);
	}
	
	private void updateSetupArgument(String[] commands){
		IProject currentProject = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		AutoPilotAppRepository app = AutoPilotAppRepository.getInstance(currentProject);
		boolean isSetup = false;
		if (app.getCSimFlow() != null){
			isSetup = app.getCSimFlow().isSetup();	
		}
		Set<String> filter = new HashSet<String>();
		filter.add("-use_gcc");
		filter.add("-quiet");
		// Setup is kept only when the repository has a C simulation flow whose setup flag is set;
		// a null flow counts as not set up.
		if (!isSetup){
			filter.add("-setup");
		}
		for (int i = 0; i < commands.length; i++) {
			for (String cmd : filter) {
				// The test lowercases the command, but replaceAll removes only the exact lowercase
				// flag text and keeps its spaces, so with setup off "-setup -quiet" becomes a
				// single space.
				if (commands[i].trim().toLowerCase().contains(cmd)) {
					commands[i] = commands[i].replaceAll(cmd, "");
				}
			}
		}
	}
	
	@Override
	public void create(IFolder solutionFolder, IProject project) throws CoreException {
		if (isTestBenchFilesExisted()){
			super.create(solutionFolder, project);
		}
	}
	
	@Override
	protected String getTclFileName() {
		return VivadoHLSGUIFlowUtil.TclFileName.csim.toString();
	}

	@Override
	protected String getCommandPrefix() {
		return VivadoHLSGUIFlowUtil.commandPrefix_CSIM;
	}
	
	@Override
	protected void appendDefaultCommand(StringBuilder result, IFile solutionFile) {
		String[] commands = getFlowCommand(getDefaultOptions4Csim(solutionFile), VivadoHLSGUIFlowUtil.commandPrefix_CSIM);
		for(String command: commands){
			result.append(command);
		}
	}
	
	private int toInt(String str){
		int mode = 1;
		try {
			mode = Integer.parseInt(str);
		} catch (NumberFormatException e) {

		}
		return mode;
	}
	
	protected String[] getDefaultOptions4Csim(IFile solutionFile){
		IProject currentProject = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		CSimAction csimAction = new CSimAction(currentProject);
		String[] options = csimAction.getAutoSimOption(currentProject, solutionFile);
		options = csimAction.setExtraOption(options, null, null);
		csimAction.removeDuplicatedOptions(options);
		this.updateSetupArgument(options);
		return options;
	}
	
}

/*
 * Generates and edits the cosimulation TCL file of the active solution through the base class,
 * using the cosim file name and prefix. Creating the file or adding commands is skipped unless
 * testbench files exist, and the default commands are the script options that the simulation
 * workbench action returns for the solution file.
 */
package com.obdanix.autopilot.ui.platform.util.guiflow;

import com.obdanix.autopilot.ui.platform.actions.AutoPilotSIMWorkbenchActionV2;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

class GUIFLowTclFile4Cosim extends GUIFLowTclFile{
	
	@Override
	protected void updateScriptTcl(String prefix, String[] commands) {
		// Rebuilds script.tcl directly; unlike the C simulation file, no flags are removed from
		// the commands.
		super.updateScriptTcl(prefix, commands);
	}
	
	@Override
	public void addCommandsToTclFile(IProject currentProject, String[] commands) {
		if (isTestBenchFilesExisted()){
			super.addCommandsToTclFile(currentProject, commands);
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
		return VivadoHLSGUIFlowUtil.TclFileName.cosim.toString();
	}

	@Override
	protected String getCommandPrefix() {
		return VivadoHLSGUIFlowUtil.commandPrefix_Cosim;
	}
	
	@Override
	protected void appendDefaultCommand(StringBuilder result, IFile solutionFile) {
		String[] commands = getFlowCommand(getDefaultOptions4Cosim(solutionFile), VivadoHLSGUIFlowUtil.commandPrefix_Cosim);
		// getFlowCommand ends each command with a line separator, so each prefixed option set
		// lands on its own line after the open_solution line.
		for(String command: commands){
			result.append(command);
		}
	}
	
	protected String[] getDefaultOptions4Cosim(IFile solutionFile){
		IProject currentProject = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		AutoPilotSIMWorkbenchActionV2 cosimAction = new AutoPilotSIMWorkbenchActionV2(currentProject);
		return cosimAction.getAutoSimOption4ScriptTcl(currentProject, solutionFile);
	}
	
}

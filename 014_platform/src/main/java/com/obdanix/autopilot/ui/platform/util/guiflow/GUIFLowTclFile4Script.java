/*
 * Builds the full-flow script.tcl by reusing the synthesis file builder and replacing only the
 * file name and the closing flow commands. After the inherited header, project, file, part, clock
 * and config lines, it appends the C simulation, synthesis, co-simulation and RTL export commands.
 * The simulation steps take their default options from fresh CSim and Cosim builders. When no test
 * bench files exist, those lines get the Tcl comment marker, so they appear in the script but do
 * not run.
 */
package com.obdanix.autopilot.ui.platform.util.guiflow;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;

/**
 * This class is created to create script.tcl file.
 * */
class GUIFLowTclFile4Script extends GUIFLowTclFile4Synthesis {

	/**
	 * Prefix put in front of each csim or cosim line to turn it into a Tcl comment.
	 */
	String comment = "#";
	
	@Override
	protected String getTclFileName() {
		return VivadoHLSGUIFlowUtil.TclFileName.script.toString();
	}


	@Override
	protected void appendFlowCommands(StringBuffer sb,IFile solutionFile) {
		// The order of these calls is the order the steps run in the script: csim, csynth, cosim,
		// then export.
		List<String> commands = new ArrayList<String>();
		addCsimCommand(commands, solutionFile);
		commands.add(getCsynthCommand());
		addCosimCommand(commands, solutionFile);
		commands.add(getExportRTLCommand(solutionFile));
		removeExtraSpaces(commands);
		
		for(String command : commands){
			sb.append(command).append(newLine);
		}		
	}




	private String getExportRTLCommand(IFile solutionFile) {
		// The export step comes back as an array; its parts are joined with no separator into a
		// single command string.
		String[] commands = getFlowCommand(getDefaultOptions4RTL(solutionFile), VivadoHLSGUIFlowUtil.commandPrefix_EXPORT_RTL);

		StringBuilder result = new StringBuilder();
		for(String command : commands){
			result.append(command);
		}
		return result.toString();
	}

	private String[] getDefaultOptions4RTL(IFile solutionFile) {
		return new GUIFLowTclFile4ExportRTL().getDefaultOptions4RTL(solutionFile);
	}

	
	private void addCosimCommand(List<String> commands,IFile solutionFile) {
		String[] cosimCommand = getFlowCommand(getDefaultOptions4CoSim(solutionFile), VivadoHLSGUIFlowUtil.commandPrefix_Cosim);
		addPoundSignIfNoTestBenchFiles(cosimCommand);
		for(int i = 0 ; i < cosimCommand.length; ++i){
			commands.add(cosimCommand[i]);
		}
		return ;
	}

	private void addPoundSignIfNoTestBenchFiles(String[] commands) {
		if(!isTestBenchFilesExisted()){
			for(int i = 0; i < commands.length; ++i ){
				// Edits the caller's array in place, so the lines that addCsimCommand and
				// addCosimCommand then copy into the command list already carry the marker.
				commands[i] = comment + commands[i];
			}
			return ;
		}
		
	}

	private String[] getDefaultOptions4CoSim(IFile solutionFile) {
		return new GUIFLowTclFile4Cosim().getDefaultOptions4Cosim(solutionFile);
	}

	
	private void addCsimCommand(List<String> commands, IFile solutionFile) {
		String[] csimCommand = getFlowCommand(getDefaultOptions4CSim(solutionFile), VivadoHLSGUIFlowUtil.commandPrefix_CSIM);
		addPoundSignIfNoTestBenchFiles(csimCommand);
		for(int i = 0 ; i < csimCommand.length; ++i){
			commands.add(csimCommand[i]);
		}
		return ;
	}
	
	private String[] getDefaultOptions4CSim(IFile solutionFile) {
		return new GUIFLowTclFile4CSim().getDefaultOptions4Csim(solutionFile);
	}
	
}

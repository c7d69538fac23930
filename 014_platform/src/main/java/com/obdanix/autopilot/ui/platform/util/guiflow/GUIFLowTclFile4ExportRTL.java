/*
 * Generates and edits the RTL export TCL file of the active solution through the base class, using
 * the export file name and prefix; unlike the simulation files, it is created and updated whether
 * or not testbench files exist.
 */
package com.obdanix.autopilot.ui.platform.util.guiflow;

import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.platform.actions.AutoPilotRTLPackageWorkbenchAction;

import org.eclipse.core.resources.IFile;

class GUIFLowTclFile4ExportRTL extends GUIFLowTclFile{

	@Override
	protected String getTclFileName() {
		return VivadoHLSGUIFlowUtil.TclFileName.export.toString();
	}

	@Override
	protected String getCommandPrefix() {
		return VivadoHLSGUIFlowUtil.commandPrefix_EXPORT_RTL;
	}
	
	@Override
	protected void appendDefaultCommand(StringBuilder result, IFile solutionFile) {
		String[] commands = getFlowCommand(getDefaultOptions4RTL(solutionFile), VivadoHLSGUIFlowUtil.commandPrefix_EXPORT_RTL);
		for(String command: commands){
			result.append(command);
		}
	}
	
	protected String[] getDefaultOptions4RTL(IFile solutionFile){
		// The options come from the repository of the solution file that getSolutionFile found by
		// matching a solution's .aps file in the folder.
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(solutionFile);
		return AutoPilotRTLPackageWorkbenchAction.getOption(apsRepo);
	}
	
}

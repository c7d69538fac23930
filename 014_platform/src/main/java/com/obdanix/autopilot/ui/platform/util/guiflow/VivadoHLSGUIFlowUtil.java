/*
 * Public entry point for the GUI flow Tcl files: a singleton that maps each Tcl file kind to one
 * shared builder instance and sends work to it. Creating script.tcl runs in an Eclipse background
 * Job. That job refreshes the project, clears packager default values from the solution's export
 * formats and saves them, builds the script, and then refreshes again so the new file is visible.
 * Adding commands and deleting files are synchronous lookups in the same map. Every exception is
 * printed and swallowed, so callers never see a failure.
 */
package com.obdanix.autopilot.ui.platform.util.guiflow;

import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.models.SolutionFile.ExportDesignFormatName;
import com.obdanix.autopilot.ui.models.SolutionFile.Format;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class VivadoHLSGUIFlowUtil {
	
	public enum TclFileName{
		csynth,script,cosim,export,csim;
		
		@Override
		public String toString() {
			// Each constant maps to its file name, for example csynth gives "csynth.tcl".
			return new StringBuilder().append(name()).append(".tcl").toString();
		}
	}
	
	
	
	private static final VivadoHLSGUIFlowUtil util = new VivadoHLSGUIFlowUtil();
	public static String commandPrefix_Cosim = "cosim_design";
	public static String commandPrefix_EXPORT_RTL = "export_design";
	public static String commandPrefix_CSIM = "csim_design";
	
	/**
	 * Only cosim, export and csim have a command prefix here; csynth and script have no entry.
	 */
	private static Map<TclFileName, String> file2prefix = new HashMap<TclFileName, String>(); 
	static{
		file2prefix.put(TclFileName.cosim, VivadoHLSGUIFlowUtil.commandPrefix_Cosim);
		file2prefix.put(TclFileName.export, VivadoHLSGUIFlowUtil.commandPrefix_EXPORT_RTL);
		file2prefix.put(TclFileName.csim, VivadoHLSGUIFlowUtil.commandPrefix_CSIM);
	}
	
	/**
	 * Each file kind has one builder instance that all callers share, which is why the synthesis
	 * builder's create is synchronized.
	 */
	private static Map<TclFileName, GUIFLowTclFile> fileName2TclFileCreator;
	static{
		fileName2TclFileCreator = new HashMap<TclFileName, GUIFLowTclFile>();
		fileName2TclFileCreator.put(TclFileName.cosim, new GUIFLowTclFile4Cosim());
		fileName2TclFileCreator.put(TclFileName.export, new GUIFLowTclFile4ExportRTL());
		fileName2TclFileCreator.put(TclFileName.csynth, new GUIFLowTclFile4Synthesis());
		fileName2TclFileCreator.put(TclFileName.csim, new GUIFLowTclFile4CSim());
		fileName2TclFileCreator.put(TclFileName.script, new GUIFLowTclFile4Script());
	}
	
	
	private VivadoHLSGUIFlowUtil(){
		
	}
	
	public static VivadoHLSGUIFlowUtil instance(){
		return util;
	}

	public void createScritpTclFile(final IFolder solutionFolder,final IProject project) {
		Job job = new Job("Updating script.tcl...") {
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				// Refreshing first makes sure the builder reads current files; the second refresh
				// after create makes the new script.tcl visible in the workspace.
				refreshProject(project);
				removeDefaultValue();
				try {
					// Any failure in create is printed, and the job still reports OK status.
					fileName2TclFileCreator.get(TclFileName.script).create(solutionFolder, project);
				}catch(Exception e){
					e.printStackTrace();
				}
				refreshProject(project);
				return Status.OK_STATUS;
			}

			private void refreshProject(IProject currentProject) {
				try {
					currentProject.refreshLocal(IProject.DEPTH_INFINITE, new NullProgressMonitor());
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
			
			/**Try to remove default value which is defined by ObdaNixVersionControlUtil class
			 * and set their values as "".*/
			private void removeDefaultValue() {
				// Each field is cleared only when it still equals its packager default, so values
				// the user entered are kept; the changes are saved before the script is built.
				AutoPilotApsRepository aps = AutoPilotApsRepository.getInstance(solutionFolder);
				Format ipcatalog = aps.getExportRTLFormat(ExportDesignFormatName.IP_CATALOG);
				if(ipcatalog.getDescription().equals(ObdaNixVersionControlUtil.descriptionForPackager)){
					ipcatalog.setDescription("");
				}
				if(ipcatalog.getVendor().equals(ObdaNixVersionControlUtil.vendorForPackager)){
					ipcatalog.setVendor("");
				}
				if(ipcatalog.getVersion().equals(ObdaNixVersionControlUtil.versionForPackager)){
					ipcatalog.setVersion("");
				}
				if(ipcatalog.getLibrary().equals(ObdaNixVersionControlUtil.libraryForPackager)){
					ipcatalog.setLibrary("");
				}
				
				Format pcore = aps.getExportRTLFormat(ExportDesignFormatName.PCORE);
				if(pcore.getVersion().equals(ObdaNixVersionControlUtil.pcoreVersionForPackager)){
					pcore.setVersion("");
				}
				aps.save();
			}
		};
		
		job.schedule();
	}

	/**
	 * Adds the commands to the tcl file of the given type.
	 * 			
	 * @param currentProject
	 * @param commands
	 * @param tclFileName
	 */
	public void addCommandsToTclFile(IProject currentProject,String[] commands, TclFileName tclFileName) {
		// With csynth or script this reaches the synthesis builder, which ignores the commands; a
		// kind with no map entry gives null, and the resulting exception is printed.
		GUIFLowTclFile file = fileName2TclFileCreator.get(tclFileName);
		try{
			file.addCommandsToTclFile(currentProject,commands);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**Delete a file on solution level.
	 * */
	public void deleteTclFile4Solution(IFolder solutionFolder,TclFileName tclFileName){
		// The delete is done by the builder registered for the given kind; any exception is
		// printed and not rethrown.
		GUIFLowTclFile file = fileName2TclFileCreator.get(tclFileName);
		try {
			file.delete(solutionFolder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
}

package com.obdanix.autopilot.ui.platform.util;

import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.common.utils.VivadoPlatformUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;

/**
 * State utility to update menu and tool bar automatically
 */
public class AutoPilotResourceStateUtil {
	/**
	 * check if syn folder of active solution exist
	 * @return true if the syn folder of the active solution exists
	 */
	public static boolean isSolutionSynFolderExist(){
		// Returns false when there is no active project or active solution. The solution's folder
		// is the parent of its file, and syn is looked up in that folder.
		IProject activeProject = AutoPilotProjectUtil.getRCPAutoPilotProject();
		if(activeProject == null)return false;
		//get active solution
		IFile activeSolution           = AutoPilotSolutionUtil.getActiveSolution(activeProject);
		if(activeSolution==null)return false;
		IContainer solutionFolder = activeSolution.getParent();
		//check if synfolder exist
		IFolder synFolder              = solutionFolder.getFolder(new Path("syn"));
		if(!synFolder.exists())return false;
		return true;
	}
	
	/**
	 * check if there are at least two syn reports that can be compared for current top module 
	 * @return result of comparison
	 */
	public static boolean canCompareReports(){
		// True only when at least two solution folders hold a synthesis report for the project's
		// top module. For example, three solutions with one report give false.
		IProject activeProject = AutoPilotProjectUtil.getRCPAutoPilotProject();
		if(activeProject == null)return false;
		//get current top module
		String topModule = AutoPilotAppRepository.getInstance(activeProject).getTopModule();
		List<IFolder> solutionFolders = AutoPilotSolutionUtil.getAllSolutionFolders(activeProject);
		List<IFolder> allSynthesisedSolutionFolders = new ArrayList<IFolder>();
		// Folder handles can be made for folders that do not exist, so a solution without
		// syn/report simply yields a report file that does not exist.
		for(IFolder f : solutionFolders){
			IFolder synFolder = f.getFolder("syn");
			IFile topmoduleReport = 
					VivadoPlatformUtil.getSynthesisReportFile(synFolder.getFolder("report"), topModule);
			if(topmoduleReport.exists()){
				allSynthesisedSolutionFolders.add(f);
			}
		}
		if(allSynthesisedSolutionFolders.size()<2){
			return false;
		}
		return true;
	}
	
	/**
	 * Fire selection event to update view's menu and tool bar automatically
	 * @param page
	 */
	public static void fireSelectionChangedEventForStateUpdate(IWorkbenchPage page){
		if(page==null)
			return;
		// Both views must be open, or nothing is activated.
		IViewPart explorerView = page.findView("com.obdanix.autopilot.ui.platform.views.AutoPilotProjectExplorer");
		if(explorerView == null)return;
		IViewPart consoleView = page.findView("org.eclipse.ui.views.ContentOutline");
		if(consoleView == null)return;
		// Switching the active part between two views makes the workbench re-evaluate
		// selection-driven menu and tool bar state. Activating the explorer last leaves it as the
		// active part.
		page.activate(explorerView);
		page.activate(consoleView);
		page.activate(explorerView);
	}
	
	/**
	 * check if syn folder of specific solution folder exist
	 * @param solutionFolder
	 * @return true if the syn folder exists
	 */
	public static boolean isSolutionSynFolderExist(IFolder solutionFolder){
		// solutionFolder must not be null.
		IFolder synFolder = solutionFolder.getFolder(new Path("syn"));
		if(!synFolder.exists()){
			return false;
		}
		return true;
	}
	
	/**
	 * check if top module report of specific solution folder exist
	 * @param solutionFolder
	 * @return true if the top module report exists
	 */
	public static boolean isSolutionTopModuleReportExist(IFolder solutionFolder){
		// Returns false without an active project, although the project is not used further. The
		// top module comes from VivadoPlatformUtil, not from the project's repository as in
		// canCompareReports.
		IProject activeProject = AutoPilotProjectUtil.getRCPAutoPilotProject();
		if(activeProject == null)return false;
		String topModule = VivadoPlatformUtil.getTopModule();
		IFolder synFolder = solutionFolder.getFolder(new Path("syn"));
		IFolder reportFolder = synFolder.getFolder("report");
		IFile topmoduleReportFile = 
				VivadoPlatformUtil.getSynthesisReportFile(reportFolder, topModule);
		return topmoduleReportFile.exists();
	}
}

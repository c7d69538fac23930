/*
 * Prunes the file-mapping repository of the RCP AutoPilot project so it keeps only origin entries
 * whose names match files currently returned as source files or test bench files. Both sections
 * are filtered the same way by name through existInFileList. The repository is saved first, and
 * then the C project settings are updated.
 */
package com.obdanix.autopilot.ui.platform.util;

import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotFileMappingRepository;
import com.obdanix.autopilot.ui.models.autopilotfilemapping.OriginFile;
import com.obdanix.autopilot.ui.models.autopilotfilemapping.SourceFiles;
import com.obdanix.autopilot.ui.models.autopilotfilemapping.TestBenchFiles;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class AutoPilotFileMappingUtil {
	public static void updateFileMappingFile(){
		IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();
		// With no project there is no repository to prune, so nothing is saved or updated.
		if(project == null){
			return;
		}
		AutoPilotFileMappingRepository fmRepo = AutoPilotFileMappingRepository.getInstance(project);
		updateSourceFiles(fmRepo);
		updateTestbenchFiles(fmRepo);
		fmRepo.save();
		
		// A CoreException from the settings update is printed and swallowed, and the pruned
		// mapping has already been saved by then.
		try {
			AutoPilotPlatformUtil.updateCProjectSetting(project);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	private static void updateTestbenchFiles(AutoPilotFileMappingRepository fmRepo) {
		TestBenchFiles tf = fmRepo.getTestbenchFiles();
		List<OriginFile> tofs = tf.getOriginFiles();
		List<OriginFile> tresult = new ArrayList<OriginFile>();

		List<IFile> tbFiles = AutoPilotResourceManagementUtil.getAllTestBenchFiles();

		// Matching is by simple file name only, so an entry is kept if any test bench file has
		// that name. Kept entries stay in their original order.
		for(OriginFile of : tofs){
			if(existInFileList(of.getName(), tbFiles)){
				tresult.add(of);
			}
		}

		// Kept entries are gathered in a separate list and then written back by clearing and
		// refilling getOriginFiles().
		tf.getOriginFiles().clear();
		tf.getOriginFiles().addAll(tresult);
	}

	private static void updateSourceFiles(AutoPilotFileMappingRepository fmRepo) {
		SourceFiles sf = fmRepo.getSourceFiles();
		List<OriginFile> ofs = sf.getOriginFiles();

		List<OriginFile> result = new ArrayList<OriginFile>();

		List<IFile> sourceFiles = AutoPilotResourceManagementUtil.getAllSrcFiles();

		for(OriginFile of : ofs){
			if(existInFileList(of.getName(), sourceFiles)){
				result.add(of);
			}
		}
		sf.getOriginFiles().clear();
		sf.getOriginFiles().addAll(result);
	}
	
	/**
	 * This is a linear, case-sensitive scan with equals, and it returns false for an empty list.
	 */
	private static boolean existInFileList(String name, List<IFile> sourceFiles){
		for(IFile file : sourceFiles){
			if(file.getName().equals(name)){
				return true;
			}
		}
		return false;
	}
}

/*
 * Marks solution folders as dirty in each folder's own APS repository, skipping any folder that
 * has no "syn" subfolder. The project-wide methods get the folders from
 * AutoPilotSolutionUtil.getAllSolutionFolders, look up each repository with getInstance, set the
 * flag and save it. The dirty-only variants read the flag first and save only when it changes,
 * while the status variant always writes and saves.
 */
package com.obdanix.autopilot.ui.platform.util;

import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;

import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;

public class AutoPilotDirtySolutionUtil {
	
	/**
	 * Marks every solution folder of the project that has a syn folder as dirty.
	 * @param project the project whose solutions are marked
	 */
	public static void setAllSolutionFolderDirty(IProject project){
		List<IFolder> solutions = AutoPilotSolutionUtil.getAllSolutionFolders(project);
		for(IFolder sFolder : solutions){
			// if there is no syn folder, then will not set the dirty flag for it
			if(!sFolder.getFolder(new Path("syn")).exists()){
				continue;
			}
			AutoPilotApsRepository aps = AutoPilotApsRepository.getInstance(sFolder);
			// Reading the flag first means a folder that is already dirty is not saved again.
			boolean alreadyDirty = aps.isSolutionDirty();
			if(!alreadyDirty){
				aps.setSolutionDirty(true);
				aps.save();
			}
		}
	}
	
	/**
	 * Unlike setAllSolutionFolderDirty, this method writes and saves the given status even when it
	 * is unchanged, so it can also clear the flag.
	 */
	public static void setAllSolutionFolerDirtyStatus(IProject project, boolean status){
		List<IFolder> solutions = AutoPilotSolutionUtil.getAllSolutionFolders(project);
		for(IFolder sFolder : solutions){
			if(!sFolder.getFolder(new Path("syn")).exists()){
				continue;
			}
			AutoPilotApsRepository aps = AutoPilotApsRepository.getInstance(sFolder);
			aps.setSolutionDirty(status);
			aps.save();
		}        
    }
		
	public static void setSolutionFolderDirty(IFolder sFolder){
		if(!sFolder.getFolder(new Path("syn")).exists()){
			return;
		}
		AutoPilotApsRepository aps = AutoPilotApsRepository.getInstance(sFolder);
		boolean alreadyDirty = aps.isSolutionDirty();
		if(!alreadyDirty){
			aps.setSolutionDirty(true);
			aps.save();
		}
	}
	
	/**
	 * The syn check is made on sFolder, while the flag is read and saved on the caller's aps
	 * rather than a repository looked up for sFolder.
	 */
	public static void setSolutionFolderDirty(IFolder sFolder, AutoPilotApsRepository aps){
		if(!sFolder.getFolder(new Path("syn")).exists()){
			return;
		}
		boolean alreadyDirty = aps.isSolutionDirty();
		if(!alreadyDirty){
			aps.setSolutionDirty(true);
			aps.save();
		}
	}
}

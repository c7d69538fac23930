package com.obdanix.autopilot.ui.platform.library;

import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.models.ProjectFile.CustomerLibPaths;
import com.obdanix.autopilot.ui.models.ProjectFile.path;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * 
 *
 * Handle the project model which indicate the custom lib data
 */
public class CustonLibraryModelRepository {
	private IProject project;
	
	public CustonLibraryModelRepository(IProject project){
		this.project=project;
	}
	
	/**
	 * @return A list of CustomLibraryModel which indicate the files in the library path of project model
	 */
	public List<CustomLibraryModel> getAllSearchPathCustomLibraryModelsFromProject(){
		// Returns an empty list when the project has no library paths. Otherwise it builds one
		// model per .lib file in each path, and duplicates across paths are kept.
		List<CustomLibraryModel> result=new ArrayList<CustomLibraryModel>();
		AutoPilotAppRepository appRepo=AutoPilotAppRepository.getInstance(project);
		CustomerLibPaths libPaths=appRepo.getRoot().getLibraryPaths();
		if(libPaths!=null){
			List<path> paths=libPaths.getPath();
			for(path p:paths){
				result.addAll(computeAllLibFiles(p));
			}
			return result;
		}else{
			return result;
		}
		
	}
	
	/**
	 * For each lib file in the given library path, generate a CustomLibraryModel
	 * @param p
	 * @return the models of the lib files in the path
	 */
	private List<CustomLibraryModel> computeAllLibFiles(path p){
		List<CustomLibraryModel> result=new ArrayList<CustomLibraryModel>();
		// Path names are resolved to absolute paths; listFiles returns null when the path is
		// missing or is not a directory, and that path yields no models.
		String absolutePath=AutoPilotPlatformUtil.getAbsolutePath(p.getName(),false);
		File file=new File(absolutePath);
		File[] libFiles=file.listFiles(new LibFileNameFilter());
		if(libFiles==null){
			return result;
		}
		for(File libFile:libFiles){
			String relativePath=AutoPilotPlatformUtil.getRelativePath(libFile.getAbsolutePath(), false);
			// Search-path libs are non-editable and start checked; the name is the relative file
			// path and the parent is the path entry's name.
			CustomLibraryModel model=new CustomLibraryModel(relativePath,p.getName(),false,true);
			result.add(model);
		}
		return result;
	}
}

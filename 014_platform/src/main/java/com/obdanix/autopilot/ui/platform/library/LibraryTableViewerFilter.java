/*
 * Hides library rows whose .lib file does not exist under the install's common/technology
 * directory. Custom search path libraries are always shown, and elements of any other type are
 * always hidden.
 */
package com.obdanix.autopilot.ui.platform.library;

import com.obdanix.autopilot.ui.common.utils.AutoPilotCygwinUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;

import java.io.File;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * 
 *
 * Filter out the not existed libs which in in the platform selection table 
 */
public class LibraryTableViewerFilter extends ViewerFilter{

	private File technologyFile;
	
	/**
	 * Under Cygwin the root is converted to Windows form so that File can resolve it.
	 */
	public LibraryTableViewerFilter(){
		String autopilotRoot=AutoPilotUtil.getAutoPilotRoot();
		if(AutoPilotCygwinUtil.isCygwin()){
			autopilotRoot=AutoPilotCygwinUtil.linuxFilePathToWinFilePath(autopilotRoot);
		}
		technologyFile=new File(autopilotRoot+File.separator+"common"+File.separator+"technology");
	}
	
	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if(element instanceof LibraryModel){
			LibraryModel model=(LibraryModel)element;
			if(model.isSearchpathCustom()){
				return true;
			}else{
				// The path is technology/vendor/technology-name/library.lib. For example, library
				// "x" in technology "t" under vendor "v" maps to technology/v/t/x.lib. The disk is
				// checked each time the filter runs.
				File libraryFile=new File(technologyFile.getAbsolutePath()+File.separator+model.getParent().getParent().getName()+File.separator+model.getParent().getName()+File.separator+model.getName()+".lib");
				return libraryFile.exists();
			}
		}else{
			return false;
		}
	}
}

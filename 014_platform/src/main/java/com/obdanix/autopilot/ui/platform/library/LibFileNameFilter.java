package com.obdanix.autopilot.ui.platform.library;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 
 *
 * Only accept *.lib files in custom lib folder
 */
public class LibFileNameFilter implements FilenameFilter{
	/**
	 * Accepts names ending in ".lib" (case-sensitive) inside a directory; subdirectories named
	 * *.lib also pass.
	 */
	@Override
	public boolean accept(File dir, String name) {
		if(dir.isDirectory()&&name.endsWith(".lib")){
			return true;
		}else{
			return false;
		}
		
	}

}

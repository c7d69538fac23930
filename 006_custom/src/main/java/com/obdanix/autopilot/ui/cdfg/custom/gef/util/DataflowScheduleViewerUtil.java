/*
 * Builds the path of the Graphviz dot executable bundled under the tool root, with a Windows
 * folder or a Linux folder. On Linux the folder is chosen by running uname -m.
 */
package com.obdanix.autopilot.ui.cdfg.custom.gef.util;

import com.obdanix.autopilot.ui.common.utils.AutoPilotCygwinUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;

public class DataflowScheduleViewerUtil {
	public static String getDotCmd()
	{
		String autopilot = "dot";
		String ap_root = AutoPilotUtil.getAutoPilotRoot();
		if(AutoPilotUtil.isWindows()){
			// Under Cygwin the root is first turned into a Linux-style path. The bin folder is the
			// same in both branches.
			if(AutoPilotCygwinUtil.isCygwin()){
				ap_root = AutoPilotCygwinUtil.winFilePathToLinuxFilePath(ap_root);
				autopilot = ap_root +"/Win_x86/tools/graphviz/bin/" + autopilot;
			}else{
				autopilot = ap_root +"/Win_x86/tools/graphviz/bin/" + autopilot;
			}
		}else{
			String arch = DataflowScheduleViewerUtil.getArchitecture();
			autopilot = ap_root +"/Linux_" + arch + "/tools/graphviz/bin/" + autopilot;
		}
		
		return autopilot;
	}
	
	/**
	 * get system architecture 
	 * @return String
	 */
	public static String getArchitecture(){
		String str = null;
		String arch = "";
		try {
			String uname = AutoPilotCygwinUtil.getUnameCommand();
			String args = " -m";
			uname = uname + args;
			Process pr = Runtime.getRuntime().exec(uname);
			java.io.InputStream in =  pr.getInputStream();
			java.io.BufferedReader brOut = new java.io.BufferedReader(
					new java.io.InputStreamReader(in));
			// Only the last output line is kept. If exec throws, arch stays empty and is mapped to
			// x86 below.
			while ((str = brOut.readLine()) != null) {
				arch = str;
			}
			brOut.close();
			in.close();
		} catch (java.io.IOException ioe) {
			ioe.printStackTrace();
		}
		// Any output containing "64" picks x86_64 (e.g. x86_64 gives x86_64, while i686 gives
		// x86).
		if(arch.contains("64")){
			arch = "x86_64";
		}else{
			arch = "x86";
		}
		return arch;
	}
}

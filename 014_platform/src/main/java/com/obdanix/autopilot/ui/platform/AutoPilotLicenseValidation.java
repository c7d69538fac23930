/*
 * Checks the license by running an external command and reading its exit code. When the check
 * fails, it builds an error dialog from the output of a second command. validateLicense works on
 * its own; displayErrorMessage calls createStatus, which adds one ERROR entry followed by one INFO
 * entry per output line.
 */
package com.obdanix.autopilot.ui.platform;

import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Shell;

public class AutoPilotLicenseValidation {
	private static Process process ;
	public static boolean validateLicense(){
		
		boolean ifValidated = false;
		try {
			// The started process is kept in the static field so the writer thread can reach it.
			process = Runtime.getRuntime().exec("obdanix -notclline");
			
			 // Writes exit to stdin and closes it on a separate thread, so the command ends
			 // instead of waiting for input while this thread blocks in waitFor.
			 Thread output = new Thread(){
		            public void run() {
		                OutputStream outputStream = process.getOutputStream();
		                try {
		                	outputStream.write("exit\n".getBytes());
		                    outputStream.flush();
		                    outputStream.close();
		                } catch (Exception e) {
		                }
		            }
		        };
		        output.start();
		        process.waitFor();
		        // Exit code 0 means valid. Any other code, or any exception while starting or
		        // waiting, yields false.
		        if(process.exitValue() == 0){
		        	ifValidated = true;
		        }else{
		        	ifValidated= false;
		        }
		        
			
		} catch (Exception e) {
			ifValidated = false;
		} 
		
		return ifValidated;
	}

	public static void displayErrorMessage(){
		// The mask ERROR|INFO makes the dialog list both the error entry and the info lines.
		ErrorDialog.openError(new Shell(), "ErrorDialog", "Error Information", createStatus(), IStatus.ERROR|IStatus.INFO);
	}
	
	private static IStatus createStatus(){
		
		String[] cmd = {"autopilot"};
		ProcessBuilder processBuilder = new ProcessBuilder(cmd);
		// Merging stderr into stdout lets one reader collect all output lines in the order they
		// were written.
		processBuilder = processBuilder.redirectErrorStream(true);
		
		ArrayList<IStatus> infoStatus = new ArrayList<IStatus>();
		IStatus status02 = new Status(IStatus.ERROR,"com.obdanix.autopilot.ui", 1, ObdaNixVersionControlUtil.productName+ " license is invalid!", null);
       
		infoStatus.add(status02);
 
		try{
			String line = "";
			BufferedReader brOut = null;

			Process process = processBuilder.start();
			InputStream inputStream = process.getInputStream();
            brOut = new BufferedReader(new InputStreamReader(inputStream));

      	  	// Each output line becomes an INFO child. If an IOException occurs, the lines read
      	  	// before it are kept.
      	  	while((line = brOut.readLine()) != null)
            {
                 IStatus infostatus = new Status(IStatus.INFO,"com.obdanix.autopilot.ui", 1, line, null);
                 infoStatus.add(infostatus);
            }
      	  
            brOut.close();
            inputStream.close();
			
		}catch(IOException e){
			e.printStackTrace();
		}
		
		IStatus[] status = new IStatus[infoStatus.size()];
		infoStatus.toArray(status);
		
		MultiStatus multiStatus = new MultiStatus("com.obdanix.autopilot.ui", 0, status, ObdaNixVersionControlUtil.productName+ " license is invalid!", null);
		return multiStatus;
	}
	
	
}

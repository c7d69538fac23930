/*
 * Exports the error or warning entries held by ApLogRepository to an HTML file that the user picks
 * in a save dialog. run decides from the view's type whether it exports errors or warnings, and
 * that one flag picks both the page title and which entries the repository returns. The page has
 * up to five job sections in a fixed order, each filled through createItemContent. The finished
 * page is written in a single call to writeStringToFile.
 */
package com.obdanix.autopilot.ui.platform.views;

import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.models.norveDexLog.ApLog;
import com.obdanix.autopilot.ui.platform.repository.ApLogRepository;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;

public class AutoPilotErrorLogViewExportLogAction implements IViewActionDelegate{

	private IViewPart view;

	public void init(IViewPart view) {
		this.view = view;
	}

	public void run(IAction action) {
		// The action does nothing unless it is attached to an AutoPilotErrorLogView2; init must
		// have run first, or view is null and the action returns here.
		if(!(view instanceof AutoPilotErrorLogView2)) {
			return;
		}
		
		boolean isError = false;
		AutoPilotErrorLogView2 logView = (AutoPilotErrorLogView2) view;
		// Only an AutoPilotErrorLogView3 exports error entries; every other AutoPilotErrorLogView2
		// exports warnings.
		if(logView instanceof AutoPilotErrorLogView3) {
			isError = true;
		}
		
		FileDialog exportDialog = new FileDialog(view.getViewSite().getShell(),SWT.SAVE);    
		exportDialog.setFilterExtensions(new String[]{"*.html"}); 
		// The suggested file name is the version name plus ".html"; the extension filter only
		// narrows what the dialog lists, so the user can still type another name.
		exportDialog.setFileName(ObdaNixVersionControlUtil
				.getNewVersionName()+".html");
		// open returns null when the user cancels, and in that case nothing is built or written.
		String filePath = exportDialog.open();
		if(filePath==null) {
			return;
		}
		
		File file = new File(filePath);
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append("<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">");
		sBuilder.append("<html>");
		sBuilder.append("	<head>");
		sBuilder.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">");
		sBuilder.append("	<title>"+ObdaNixVersionControlUtil.productName+ "Error//Warning Log</title>");
		sBuilder.append("</head>");
		
		sBuilder.append("	<body>");
		String errorString = "Warning";
		if(isError ) {
			errorString = "Error";
		}
		sBuilder.append("	<center><h1>"+ObdaNixVersionControlUtil.productName+" "+errorString+" Log</h1></center>");
		sBuilder.append("<hr>");
		
		
		// Sections are added in a fixed order: CSimulation, Synthesis, Cosimulation, RTL
		// Implementation, then the packager. A heading is added only when its list is not empty,
		// so an empty section leaves no trace in the page.
		ApLogRepository apLogRepo = ApLogRepository.getInstance();
		List<ApLog> csimLogs = apLogRepo.getCSimLogs(isError).getLogs();
		if(!csimLogs.isEmpty()){
			sBuilder.append("	<h2 style=\"background-color:#f7f7ff;\">CSimulation</h2>");
		}
		for(ApLog log:csimLogs){
			String content = createItemContent(log);
            sBuilder.append(content);
            sBuilder.append("<br>");
		}
		
		List<ApLog> synLogs = apLogRepo.getAutoSynLogs(isError).getLogs();
		if(!synLogs.isEmpty()){
			sBuilder.append("	<h2 style=\"background-color:#f7f7ff;\">Synthesis</h2>");
		}
		for(ApLog log:synLogs){
			String content = createItemContent(log);
            sBuilder.append(content);
            sBuilder.append("<br>");
		}
		
		List<ApLog> simLogs = apLogRepo.getAutoSimLogs(isError).getLogs();
		if(!simLogs.isEmpty()){
			sBuilder.append("	<h2 style=\"background-color:#f7f7ff;\">Cosimulation</h2>");
		}
		for(ApLog log:simLogs){
			String content = createItemContent(log);
            sBuilder.append(content);
            sBuilder.append("<br>");
		}
		
		List<ApLog> mgLogs = apLogRepo.getAutoMGLogs(isError).getLogs();
		if(!mgLogs.isEmpty()){
			sBuilder.append("	<h2 style=\"background-color:#f7f7ff;\">RTL Implementation</h2>");
		}
		for(ApLog log:mgLogs){
			String content = createItemContent(log);
            sBuilder.append(content);
            sBuilder.append("<br>");
		}
		
		List<ApLog> packageLogs = apLogRepo.getAutoPackageLogs(isError).getLogs();
		if(!packageLogs.isEmpty()){
			sBuilder.append("	<h2 style=\"background-color:#f7f7ff;\">"+ObdaNixVersionControlUtil .rtlPackager+"</h2>");
		}
		for(ApLog log:packageLogs){
			String content = createItemContent(log);
            sBuilder.append(content);
            sBuilder.append("<br>");
		}
		
		
		
		
		sBuilder.append("	</body>");
		sBuilder.append("</html>");
		
		try {
			writeStringToFile(sBuilder.toString(), file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Formats one entry as a bold, indented message, then {project + File.separator + solution},
	 * then the date in italics. For example, message "x", project "p" and solution "s" on a system
	 * with a "/" separator give "<b ...>x</b> {p/s} <em>date</em>". The caller adds the <br> that
	 * follows each entry.
	 */
	private String createItemContent(ApLog log) {
		String content = "	<b style=\"padding-left:20px;\">"
				+log.getMessage()+"</b>"+" "+
				"{"+log.getProjectName()+File.separator+
				log.getSolutionName()+"}"+" "+"<em>"+log.getDate()+"</em>";
		return content;
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}

	
	  /**
	   * Replaces any existing contents of targetFile with result and closes the writer in finally.
	   * Errors from opening, writing or closing are printed to standard error here rather than
	   * passed to the caller.
	   */
	  public static void writeStringToFile(String result, File targetFile) throws IOException {
		  FileWriter fileWriter = null;
	        try {
	        	fileWriter = new FileWriter(targetFile);
	        	fileWriter.write(result);
	        } catch (IOException e) {
	            e.printStackTrace();
	        }finally {
	        	try {
	        		if(fileWriter!=null) {
	        			fileWriter.close();
	        		}
				} catch (IOException e) {
					e.printStackTrace();
				}
	        }
	    }
	
}

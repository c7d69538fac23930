package com.obdanix.autopilot.ui.platform.util.guiflow;

import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotFileMappingRepository;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotVersionInfoUtil;
import com.obdanix.autopilot.ui.models.ProjectFile.solution;
import com.obdanix.autopilot.ui.models.autopilotfilemapping.OriginFile;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;

public abstract class GUIFLowTclFile {
	
	protected final String newLine = System.getProperty("line.separator");
	
	protected abstract String getCommandPrefix();
	
	protected abstract String getTclFileName();
	
	/**
	 * Read the whole content of the TCL file of the active solution.
	 * @return
	 */
	protected List<String> getFileContentForActiveSolution(){
		IProject currentProject = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		String tclFilePath = getTclFilePath(currentProject, getTclFileName());
		BufferedReader tclFile = getTclFile(currentProject, tclFilePath);
		List<String> content = new ArrayList<String>();
		try {
			content = getFileContent(tclFile, getCommandPrefix(), true);	
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			try {
				if(tclFile != null){
					tclFile.close();
				}			
			} catch (IOException e) {
				e.printStackTrace();
			} 
		}
		return content;
	}
	
	/**
	 * Add commands with the specified prefix at the end of a TCL file, and remove existed commands with the same prefix.
	 * Afterwards script.tcl is updated.
	 * @param currentProject current rcp project
	 * @param commands commands that are to be added in the end of a TCL file.
	 */
	public void addCommandsToTclFile(IProject currentProject, String[] commands) {
		String tclFilePath = getTclFilePath(currentProject, getTclFileName());
		
		BufferedReader tclFile = getTclFile(currentProject, tclFilePath);
		List<String> fileContent = new ArrayList<String>();
		try {
			fileContent = getFileContent(tclFile, getCommandPrefix(), false);	
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			try {
				if(tclFile != null){
					tclFile.close();
				}			
			} catch (IOException e) {
				e.printStackTrace();
			} 
		}
		
		addCommands(getCommandPrefix(), commands, fileContent);
		saveToFile(tclFilePath, fileContent);
		updateScriptTcl(getCommandPrefix(), commands);
	}
	
	/**
	 * Delete the TCL file from the specified solution folder.
	 * @param solutionFolder solution folder
	 * @throws CoreException
	 */
	public void delete(IFolder solutionFolder) throws CoreException {
		IFile solutionTclFile = solutionFolder.getFile(getTclFileName());
		if(solutionTclFile.exists()){
			solutionTclFile.delete(true, new NullProgressMonitor());
		}
	}
	/**
	 * Overwrite the TCL file of the active solution with new content.
	 * @param newContent
	 * @throws IOException 
	 */
	protected void saveToFileForActiveSolution(List<String> newContent) throws IOException {
		IProject currentProject = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		String tclFilePath = getTclFilePath(currentProject, getTclFileName());
		File f = new File(tclFilePath);
		if (f.exists()){
			f.delete();
		}
		saveToFile(tclFilePath, newContent);
		
	}
	
	
	/**
	 * Create the TCL file in the solution folder, replacing an existing one.
	 * @param solutionFolder solution folder
	 * @param project current project
	 * @throws CoreException
	 */
	public synchronized void create(IFolder solutionFolder, IProject project) throws CoreException {
		delete(solutionFolder);
		IFile solutionTclFile = solutionFolder.getFile(getTclFileName());
		InputStream input = getInput(solutionFolder, project.getName());
		solutionTclFile.create(input, true, new NullProgressMonitor());
	}
	
	/**
	 * Add commands with specified prefix to a TCL file. 
	 * @param commandPrefix
	 * @param commands
	 * @param fileContent
	 */
	protected void addCommands(String commandPrefix, String[] commands, List<String> fileContent){
		for (String command: commands){
			fileContent.add(commandPrefix + " " + command);
		}
	}

	/**
	 * Get header information for TCL file
	 * @return
	 */
	protected String createFileHeaderInfo(){
		StringBuffer header = new StringBuffer();
		header.append("############################################################");
		header.append(newLine);
		header.append("## This file is generated automatically by " + ObdaNixVersionControlUtil.productName + ".");
		header.append(newLine);
		header.append("## Please DO NOT edit it.");
		header.append(newLine);
		header.append("## " + AutoPilotVersionInfoUtil.getCopyInfo());
		header.append(newLine);
		header.append("############################################################");
		header.append(newLine);
		return header.toString();
	}
	
	/**
	 * Get File content with specified prefix.
	 * @param scriptFile Files which will be read
	 * @param commandPrefix specified prefix
	 * @param readAll specifiy whether reads all contents. If true, all contents of the file will be read. Otherwise, ignore
	 * 		  all commands starting with the specified prefix.
	 * @return
	 * @throws IOException
	 */
	protected List<String> getFileContent(BufferedReader scriptFile, String commandPrefix, boolean readAll) throws IOException {
		List<String> fileContent = new ArrayList<String>();
		String temp = null;
		while ((temp = scriptFile.readLine()) != null){
			if (temp.startsWith(commandPrefix) && !readAll){
				continue;
			}
			fileContent.add(temp);
		}
		return fileContent;
	}
	
	/**
	 * Get TCL file content. 
	 * @param projectName
	 * @param solutionFolder
	 * @return
	 */
	protected InputStream getInput(IFolder solutionFolder, String projectName){
		InputStream input = null;
		try {
			input = new ByteArrayInputStream(getTclFileContent(projectName, solutionFolder).toString().getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} finally{
			if (input != null){
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return input;
	}
	
	/**
	 * Get buffed result for specified TCL file.
	 * @param project
	 * @param filePath
	 * @return
	 */
	protected BufferedReader getTclFile(IProject project, String filePath){
		BufferedReader scriptFile = null;
		try {
			scriptFile = new BufferedReader(new FileReader(filePath));
		} catch (FileNotFoundException e) {
			IFolder solutionFolder = (IFolder)AutoPilotSolutionUtil.getActiveSolution(project).getParent();
			try {
				create(solutionFolder, project);
				scriptFile = new BufferedReader(new FileReader(filePath));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		return scriptFile;
	}
	
	protected String getTclFileContent(String projectName, IFolder solutionFolder){
		String solutionName = solutionFolder.getName();
		StringBuilder result = new StringBuilder();
		result.append(createFileHeaderInfo());
		result.append("open_project " + projectName).append(newLine);
		result.append("open_solution " + "\"" + solutionName + "\"").append(newLine);
		appendDefaultCommand(result, getSolutionFile(solutionFolder));
		return result.toString();
	}
	
	protected String[] getFlowCommand(String[] options, String prefix){
		if (options == null || options.length == 0){
			return options;
		}
		String[] result = new String[options.length];
		for(int i = 0; i < options.length; i++){
			result[i] = prefix + " " + options[i] + newLine;
		}
		return result;
	}
	
	protected abstract void appendDefaultCommand(StringBuilder result, IFile solutionFile);
	
	/**
	 * Get file path for TCL file
	 * @param currentProject current project
	 * @param fileName file name.
	 * @return
	 */
	protected String getTclFilePath(IProject currentProject, String fileName){
		IFolder solutionFolderPath = (IFolder)AutoPilotSolutionUtil.getActiveSolution(currentProject).getParent();
		String tclFilePath = solutionFolderPath.getFile(new Path(fileName)).getLocation().toOSString();
		return tclFilePath;
	}
	
	/**
	 * Save new command content to a TCL file.
	 * @param filePath absolute path of the TCL file.
	 * @param fileContent new command content.
	 */
	protected void saveToFile(String filePath, List<String> fileContent){
		removeExtraSpaces(fileContent);
		BufferedWriter fileWriter = null;
		try {
			fileWriter = new BufferedWriter(new FileWriter(new File(filePath)));
			for (String line: fileContent){
				fileWriter.write(line);
				fileWriter.newLine();
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			try {
				if (fileWriter != null){
					fileWriter.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Remove unnecessary space: runs of whitespace in each line are collapsed into a single space and the trailing
	 * space is dropped.
	 * @param fileContent
	 */
	protected void removeExtraSpaces(List<String> fileContent) {
		char space = ' ';
		List<String> formattedFileContent = new ArrayList<String>();
		for (int i = 0; i < fileContent.size(); i++){
			String command = fileContent.get(i);
			String[] options = command.split("\\s+");
			StringBuilder newCommand = new StringBuilder();
			for(String option: options){				
				newCommand.append(option.trim()).append(space);
			}
			int newCommandLength = newCommand.length();
			if (newCommandLength > 0 && newCommand.charAt(newCommandLength - 1) == space){
				newCommand.deleteCharAt(newCommandLength - 1);
			}
			formattedFileContent.add(newCommand.toString());
		}
		fileContent.clear();
		fileContent.addAll(formattedFileContent);
	}

	/**
	 * Regenerate script.tcl of the active solution.
	 * @param prefix
	 * @param commands
	 */
	protected void updateScriptTcl(String prefix, String[] commands){
		IProject currentProject = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		IFolder solutionFolder = (IFolder)AutoPilotSolutionUtil.getActiveSolution(currentProject).getParent();
		VivadoHLSGUIFlowUtil.instance().createScritpTclFile(solutionFolder, currentProject);
	}
	
	protected String[] getCommandsFromScriptTcl(String prefix){
		IProject currentProject = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		String tclFilePath = getTclFilePath(currentProject, VivadoHLSGUIFlowUtil.TclFileName.script.toString());
		BufferedReader tclFile = null;
		List<String> fileContent = new ArrayList<String>();
		try {
			tclFile = new BufferedReader(new FileReader(tclFilePath));
			fileContent = getFileContent(tclFile, prefix, true);	
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			try {
				if(tclFile != null){
					tclFile.close();
				}			
			} catch (IOException e) {
				e.printStackTrace();
			} 
		}
		
		List<String> commands = new ArrayList<String>();
		for (int i = 0; i < fileContent.size(); i++){
			String line = fileContent.get(i);
			if (line.startsWith(prefix)){
				commands.add(line);
			}
		}
		String[] result = new String[commands.size()];
		commands.toArray(result);
		return result;
	}
	
	protected boolean isTestBenchFilesExisted(){
		IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();
		if (project == null){
			return false;
		} else{
			AutoPilotFileMappingRepository fileMap = AutoPilotFileMappingRepository.getInstance(project);
			EList<OriginFile> testFiles = fileMap.getTestbenchFiles().getOriginFiles();
			if (testFiles.size() > 0){
				return true;
			}
		}
		return false;
	}

	protected IFile getSolutionFile(IFolder solutionFolder){
		IProject project = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		AutoPilotAppRepository appRepo = AutoPilotAppRepository.getInstance(project);
		List<solution> allSolutions = appRepo.getAllSolutions();
		for(solution s: allSolutions){
			if (solutionFolder.exists()){
				IFile solutionFile = solutionFolder.getFile(s.getName() + ".aps");
				if (solutionFile.exists()){
					return solutionFile;
				}
			}
		}
		return null;
	}
	
	/**
	 * Copy the -argv value of the source prefix commands into the target prefix commands.
	 * @param sourceCommandPrefix
	 * @param targetCommandPrefix
	 * @return target commands without their prefix
	 */
	protected String[] syncArgvCommandsBetween(String sourceCommandPrefix, String targetCommandPrefix){
		String argumentRegex = "(-argv)\\s\\{(.*)\\}";
		String arggumentValue = null;
		String[] sourceCommands = getCommandsFromScriptTcl(sourceCommandPrefix);
		for (String command: sourceCommands){
			Pattern pattern = Pattern.compile(argumentRegex);
			Matcher m = pattern.matcher(command);
			if (m.find()){
				arggumentValue = m.group();
			}
		}
		
		String[] targetCommands = getCommandsFromScriptTcl(targetCommandPrefix);
		removePrefix(targetCommandPrefix, targetCommands);
		if (arggumentValue == null){
			return targetCommands;
		} else{
			for (int i = 0; i < targetCommands.length; i++){
				if (targetCommands[i].contains("-argv")){
					targetCommands[i] = targetCommands[i].replaceAll(argumentRegex, Matcher.quoteReplacement(arggumentValue));
				}
			}
		}
		return targetCommands;
	}
	
	private void removePrefix(String commandPrefix, String[] commands){
		for (int i = 0; i < commands.length; i++){
			if (commands[i].startsWith(commandPrefix)){
				commands[i] =  commands[i].substring(commandPrefix.length()).trim();
			}
		}
	}
	
}

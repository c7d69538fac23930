/*
 * Builds csynth.tcl for one solution: it reads the project's source and test bench lists, the
 * solution's target part, clocks and config settings, and writes them as Tcl commands ending with
 * csynth_design. The create method assembles the text in one StringBuffer in a fixed order and
 * writes it next to the solution file under getTclFileName(). Subclasses change only that name and
 * appendFlowCommands; the script builder, for example, adds csim, cosim and export steps. Config
 * commands come from the solution file's XML, and only tags listed in the known config-command
 * data are emitted. Errors are printed and the build goes on or stops quietly; none are rethrown.
 */
package com.obdanix.autopilot.ui.platform.util.guiflow;

import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.common.utils.AutoPilotDomUtil;
import com.obdanix.autopilot.ui.models.ProjectFile.file;
import com.obdanix.autopilot.ui.models.SolutionFile.clock;
import com.obdanix.autopilot.ui.models.configCommand.ConfigCommand;
import com.obdanix.autopilot.ui.models.configCommand.ConfigCommandRoot;
import com.obdanix.autopilot.ui.models.configCommand.ConfigOption;
import com.obdanix.autopilot.ui.platform.util.AutoPilotConfigCommandUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotStartupUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * This class is created to create csynth.tcl file.
 * */
class GUIFLowTclFile4Synthesis extends GUIFLowTclFile {
	
	@Override
	public void addCommandsToTclFile(IProject currentProject, String[] commands) {
		String tclFilePath = getTclFilePath(currentProject, getTclFileName());
		BufferedReader file = getTclFile(currentProject, tclFilePath);
		//Do nothing.
		//Because commands will not be added to the end of csynth.tcl
		try {
			file.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return;
	}


	@Override
	protected String getTclFileContent(String projectName, IFolder solutionFolder) {
		// Content is produced by create, not by this hook, so it returns empty.
		return "";
	}


	@Override
	protected String getTclFileName() {
		return VivadoHLSGUIFlowUtil.TclFileName.csynth.toString();
	}


	/**
	 * Synchronized so that two builds on the same shared builder instance cannot interleave their
	 * writes to the same Tcl file.
	 */
	@Override
	public synchronized void create(IFolder solutionFolder, IProject project)
			throws CoreException {
        /**============================Check as preparation to create csynth.tcl/script.tcl==========================**/
		//source file
		AutoPilotAppRepository repo = AutoPilotAppRepository.getInstance(project); 
		ArrayList<file> synSourceFileList = repo.getSynSourceFiles();
		
		//testbench file
		ArrayList<file> tbFileList = repo.getTBFiles();
		
		//solution_name
		IFile solutionFile = getSolutionFile(solutionFolder);
		// Without a solution file there is no folder to write to and no settings to read, so no
		// file is written.
		if(solutionFile==null)   return; //no solution file, nothing to create
			
		// The solution file's parent folder name becomes the argument of open_solution.
		String workspace = solutionFile.getParent().getName();
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(solutionFile);
		
		//project name
		String projectName = project.getName();
		
		StringBuffer sb = new StringBuffer();
		sb.append(createFileHeaderInfo());
		
		String tclInitializationFile = AutoPilotStartupUtil.getTclInitializationFile();
		// Both source lines are written only when an initialization file is configured; otherwise
		// the script starts straight at open_project.
		if(tclInitializationFile != null && !tclInitializationFile.equals("")) {
			sb.append("source " + AutoPilotPlatformUtil.getHome() + File.separator + ".autopilotrc");
			sb.append(newLine);
			sb.append("source " + tclInitializationFile);
			sb.append(newLine);			
		}
		
		if(projectName !=null && !projectName.trim().equals("")){
			sb.append("open_project " + projectName);
			sb.append(newLine);
		}

		String topModule = repo.getTopModule();
		if(topModule !=null && !topModule.trim().equals("")){
			sb.append("set_top " + topModule);
			sb.append(newLine);
		}
		

		//Add add_source commands
		Iterator<file> synSourceIterator = synSourceFileList.iterator();
		while(synSourceIterator.hasNext()){
			file currentFile = synSourceIterator.next();
			if(currentFile.getCflags() != null && !currentFile.getCflags().trim().equals("")){
				sb.append("add_files " + currentFile.getName() + " -cflags \"" + currentFile.getCflags() + "\"");
				sb.append(newLine);
			}else {
				sb.append("add_files " + currentFile.getName());
				sb.append(newLine);
			}
		}
		
		//Add add_tb_files command
		Iterator<file> tbFileIterator = tbFileList.iterator();
		while(tbFileIterator.hasNext()){
			file currentFile = tbFileIterator.next();
			//Change absolute path into relative path
			String fileName = currentFile.getName();
			String relativePath = fileName;
			// Each test bench name is made absolute and then relative again, so the add_files -tb
			// line holds a relative path whatever form the project stored.
			String absolutePath = AutoPilotPlatformUtil.getAbsolutePath(fileName, true);
			relativePath = AutoPilotPlatformUtil.getRelativePath(absolutePath, false);
			
			if(currentFile.getCflags() != null && !currentFile.getCflags().trim().equals("")){
				sb.append("add_files -tb " + relativePath + " -cflags \"" + AutoPilotPlatformUtil.dealWithCflagForTb(currentFile.getCflags()) + "\"");
				sb.append(newLine);
			}else {
				sb.append("add_files -tb " + relativePath);
				sb.append(newLine);
			}
		}
		
		//Add open_solution command
		if(workspace != null && !workspace.trim().equals("")){
			sb.append("open_solution \"" + workspace + "\"");
			sb.append(newLine);
		}

		//configuration for part
		String part = "";
		String targetInformation = apsRepo.getTargetInformation();
		if(!targetInformation.equals("")){
			// The colon-separated pieces are joined without separators, for example "ab:cd"
			// becomes "abcd".
			String[] items = targetInformation.split(":");
			for(String item : items){
				part += item;
			}
		}
		String downStreamToolName = apsRepo.getDownStreamToolName();
		if(part != null && !part.trim().equals("")){
			// A tool name that is empty, null or "auto" in any case adds no -tool option; "XYZ"
			// gives "set_part {part} -tool xyz".
			if(downStreamToolName == null || downStreamToolName.equals("") || downStreamToolName.toLowerCase().equals("Auto".toLowerCase())){
				sb.append("set_part {" + part + "}");
			}else{
				sb.append("set_part {" + part + "}" + " -tool " + downStreamToolName.toLowerCase());
			}

		}
		// Appended even when no part is set, which leaves an empty line in that case.
		sb.append(newLine);

		//configuration for clock
		EList<clock> clocks = apsRepo.getClockList().getClock();
		for(clock clock : clocks){
			sb.append("create_clock -period " + clock.getPeriod() + " -name " + clock.getName());
			sb.append(newLine);
		}
		
		//set clock uncertainty
		String clockUncertainty = apsRepo.getClockUncertainty();
		if(clockUncertainty != null && !clockUncertainty.equals("")){
			sb.append("set_clock_uncertainty " + clockUncertainty);
			sb.append(newLine);
		}

		//configuration for config_* commands
		Node configNode = AutoPilotDomUtil.getNode((AutoPilotDomUtil.getDoc(solutionFile)), "/solution/config");
		if(configNode != null){
			NodeList childrenOfConfigNode = configNode.getChildNodes();
			for(int i = 0; i < childrenOfConfigNode.getLength(); i++){
				Node currentNode = childrenOfConfigNode.item(i);
				if(currentNode instanceof Element){
					Element currentElement = (Element)currentNode;
					String configCmdName = currentElement.getTagName();
					// Only child elements whose tag starts with "config" are turned into an option
					// string here.
					if(configCmdName.trim().startsWith("config")){
						NamedNodeMap attributes = currentElement.getAttributes();
						String configCmdOptions = " ";
						for(int j = 0; j < attributes.getLength(); j++){
							String optionName = attributes.item(j).getNodeName();
							String optionValue = attributes.item(j).getNodeValue();
							if(optionName.startsWith("positional")){
								if(optionName.equals("positional0")){
									// The value of positional0 is moved in front of everything
									// built so far; other positional values are added at the end
									// in attribute order.
									configCmdOptions = optionValue + " " + configCmdOptions + " ";
								}else{
									configCmdOptions += (optionValue + " ");
								}
							}else{
								// A value of "1" becomes a bare flag, and a value of "0" drops the
								// option.
								if(optionValue.trim().equals("1")){
									configCmdOptions += ("-" + optionName + " ");
								}else if(optionValue.trim().equals("0")){
									continue;
								}else{
									// A value that starts with digits is written as -name=value,
									// for example "10" gives "-latency=10"; any other value is
									// written quoted, as -name "value".
									if(optionValue.matches("[0-9]+.*[0-9]*")){
										configCmdOptions += ("-" + optionName + "=" + optionValue + " ");
									}else{
										configCmdOptions += ("-" + optionName + " \"" + optionValue + "\" ");
									}
								}
							}

						}
						if(configCmdName.equals("config_autosim")){

						}else if(configCmdName.equals("config_impl")){

						}
					}
				}
			}	
		}
				
		//dump the command which are needed.
		String content = dumpNeededConfigCommands(solutionFile,newLine);
		if(!content.equals("")){
			sb.append(content);
		}
		
	    //Add source command for <project_name>/<solution_name>/<directives file>
		String solutionName = solutionFile.getName().substring(0, solutionFile.getName().length()-4);

		String subcmd = "./" + projectName + "/" + solutionName + "/" + AutoPilotPlatformUtil.directivesFileName;

		String cmd = "source " + "\"" + subcmd + "\"";
		sb.append(cmd);
		sb.append(newLine);
		
		//Add flow commands to this file.
		appendFlowCommands(sb,getSolutionFile(solutionFolder));

		//Write the tcl file
		try {
			// The file is written to the folder that holds the solution file, under the name the
			// subclass returns, so script.tcl and csynth.tcl sit side by side.
			FileWriter fw = new FileWriter(solutionFile.getParent().getLocation().toOSString()+ File.separator + this.getTclFileName());
			BufferedWriter bw = new BufferedWriter(fw);
			bw.write(sb.toString());
			bw.close();
			fw.close();
		}catch (IOException e) {
			e.printStackTrace();
		}
	}
	

	protected void appendFlowCommands(StringBuffer sb,IFile iFile) {
		sb.append(getCsynthCommand());
	}

	/**This function returns the command "csynth_design" of script.tcl
	 * --> csynth_design
	 * */
	protected String getCsynthCommand() {
		// The newline is part of the returned string, so callers that add their own line break end
		// up with an empty line after this command.
		return "csynth_design" + newLine;
	}


	/**
	 * Re-parses the solution file and returns one line per known config command under the root's
	 * config element, or "" if anything needed is missing.
	 */
	private String dumpNeededConfigCommands(IFile solutionFile ,String newline){
		String result = "";
		
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		if(factory == null) {
			return result;
		}

		//do not resolve external entities of the solution file
		try {
			// Turning off external entities and external DTD loading keeps parsing to the solution
			// file's own content; a parser that rejects a feature only prints the error.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		
		DocumentBuilder builder = null;

		// The names of all known config commands; a config tag not in this list is skipped.
		ConfigCommandRoot ccRoot = AutoPilotConfigCommandUtil.readConfigCommandData();

		List<ConfigCommand> allCommands = ccRoot.getCommands();
		List<String> allValidCommandStrings = new ArrayList<String>(); 
		for(ConfigCommand cc : allCommands){
			allValidCommandStrings.add(cc.getName());
		}

		try {
			builder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}

		try {
			// Refreshes the workspace copy first so that getContents reads what is on disk,
			// including edits made outside the workspace.
			solutionFile.refreshLocal(IFile.DEPTH_ONE, new NullProgressMonitor());
		} catch (CoreException e) {
			e.printStackTrace();
		}

		if(builder == null) {
			return result;
		}
		
		Document doc = null;
		try {
			doc = builder.parse(solutionFile.getContents());
		}catch(SAXException e){
			e.printStackTrace();
		}catch(IOException ex){
			ex.printStackTrace();
		} catch (CoreException e1) {
			e1.printStackTrace();
		}

		if(doc == null) {
			return result;
		}
		
		Element root = doc.getDocumentElement();
		NodeList children = root.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i);
			// Only direct children of the root named "config" are searched, and each of their
			// element children is a candidate command.
			if (node.getNodeName().equals("config")) {
				NodeList configChildren = node.getChildNodes();
				for (int j = 0; j < configChildren.getLength(); j++) {
					Node configNode = configChildren.item(j);
					if (configNode instanceof Element) {
						if (allValidCommandStrings.contains(configNode.getNodeName())) {
							Element configElement = (Element) configNode;
							String configName = configNode.getNodeName();
							ConfigCommand cc = getConfigCommand(configName, allCommands);
							if (cc != null) {
								List<String> configOptionsList = new ArrayList<String>();
								NamedNodeMap attrMaps = configElement.getAttributes();
								for (int m = 0; m < attrMaps.getLength(); m++) {
									Node attr = attrMaps.item(m);
									String nodeName = attr.getNodeName();
									boolean isBooleanType = isBooleanType(nodeName, cc);
									String nodeValue = attr.getNodeValue();
									// Attributes with empty values are skipped completely.
									if (!nodeValue.equals("")) {
										if (!isBooleanType) {
											// A non-boolean option is written as "-name value",
											// for example "-depth 8".
											configOptionsList.add("-" + nodeName + " " + nodeValue);
										} else {
											// A boolean option set to "0" or "false" in any case
											// is left out; any other value writes the bare flag,
											// for example "-enable".
											if (nodeValue.equals("0") || nodeValue.toLowerCase().equals("false")) {
												continue;
											} else {
												configOptionsList.add("-" + nodeName);
											}
										}
									}
								}
								StringBuilder sBuilder = new StringBuilder();
								for (String s : configOptionsList) {
									sBuilder.append(s + " ");
								}
								// Options are joined with single spaces and trimmed, so a command
								// with no options becomes just its name followed by the newline.
								result += configName + " " + sBuilder.toString().trim() + newline;
							}
						}
					}
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Linear search by exact name; returns the first match, or null.
	 */
	private ConfigCommand getConfigCommand(String configName, List<ConfigCommand> allCommands) {
		for(ConfigCommand cc : allCommands){
			if(cc.getName().equals(configName)){
				return cc;
			}
		}
		return null;
	}

	private static boolean isBooleanType(String nodeName, ConfigCommand cc) {
		List<ConfigOption> cos = cc.getOptions();
		ConfigOption configOption = null;
		// The last option with a matching argument name wins.
		for(ConfigOption co : cos){
			if(co.getArgName().equals(nodeName)){
				configOption = co;
			}
		}
		// An attribute that matches no known option is treated as non-boolean, so it is written
		// with its value.
		if(configOption == null){
			return false;
		}
		
		// Options with enum choices or a non-null value are value options; only the rest count as
		// boolean flags.
		if(!configOption.getEnumValues().isEmpty()){
			return false;
		}
		
		if(configOption.getValue() != null){
			return false;
		}
		
		return true;
	}


	/**
	 * The synthesis step has no prefix-built command or default command; its command comes from
	 * getCsynthCommand instead.
	 */
	@Override
	protected String getCommandPrefix() {
		return "";
	}
	
	
	@Override
	protected void appendDefaultCommand(StringBuilder result,IFile solutionFile){
	}

}

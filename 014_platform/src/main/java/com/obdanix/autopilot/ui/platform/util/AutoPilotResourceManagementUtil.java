package com.obdanix.autopilot.ui.platform.util;

import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotFileMappingRepository;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotCygwinUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotDomUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotVersionInfoUtil;
import com.obdanix.autopilot.ui.models.ProjectFile.ProjectFileFactory;
import com.obdanix.autopilot.ui.models.ProjectFile.file;
import com.obdanix.autopilot.ui.models.ProjectFile.files;
import com.obdanix.autopilot.ui.models.ProjectFile.project;
import com.obdanix.autopilot.ui.models.ProjectFile.solution;
import com.obdanix.autopilot.ui.models.configCommand.ConfigCommand;
import com.obdanix.autopilot.ui.models.configCommand.ConfigCommandRoot;
import com.obdanix.autopilot.ui.models.configCommand.ConfigOption;
import com.obdanix.autopilot.ui.platform.util.guiflow.VivadoHLSGUIFlowUtil;
import com.obdanix.autopilot.ui.platform.wizard.AutoPilotNewCDTProjectWizard;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * AutoPilot Resource Management Utility: provides methods to handle files and
 * folders.
 */
public class AutoPilotResourceManagementUtil implements AutoPilotPlatFormConstants
{
	// the top folders for an autopilot project
	public static final Set<String> TOP_FOLDER_NAMES = new HashSet<String>();

	// the top folders for a solution folder
	public static final Set<String> SOLUTION_FOLDER_NAMES = new HashSet<String>();

	// the hidden file extension name:
	public static final Set<String> HIDDEN_FILE_EXTENSIONS = new HashSet<String>();

	static
	{
		TOP_FOLDER_NAMES.add("source");
		TOP_FOLDER_NAMES.add("testbench");

		SOLUTION_FOLDER_NAMES.add("constraints");
		SOLUTION_FOLDER_NAMES.add("testbench");
		SOLUTION_FOLDER_NAMES.add("impl");
		SOLUTION_FOLDER_NAMES.add("syn");
		SOLUTION_FOLDER_NAMES.add("sim");
		SOLUTION_FOLDER_NAMES.add("csim");

		HIDDEN_FILE_EXTENSIONS.add("aps");
		HIDDEN_FILE_EXTENSIONS.add("app");
		HIDDEN_FILE_EXTENSIONS.add("directive");
	}

	/**
	 * get the src folder
	 * 
	 * @param project
	 *            the concerned AutoPilot project
	 * @return
	 */
	public static IFolder getSrcFolder(IProject project)
	{
		return (project.getFolder("source"));
	}

	public static IFolder getTclFolder(IFolder solutionFolder)
	{
		return (solutionFolder.getFolder("constraints"));
	}

	/**
	 * get the tb folder
	 * 
	 * @param project
	 *            the concerned AutoPilot project
	 * @return
	 */
	public static IFolder getTBFolder(IProject project)
	{
		return (project.getFolder("testbench"));
	}

	/**
	 * get all direct children
	 * 
	 * @param container
	 *            the parent container
	 * @return
	 */
	public static List<IFile> getAllDirectChildren(IContainer container)
	{
		final List<IFile> result = new ArrayList<IFile>();
		// first test the existence:
		if (!container.exists())
			return (result);

		try
		{
			container.accept(new IResourceVisitor()
			{
				public boolean visit(IResource resource) throws CoreException
				{
					if (resource instanceof IFile)
					{
						IFile file = (IFile) resource;
						String ext = file.getFileExtension();
						if (file.getName().startsWith("."))
							return (true);
						result.add(file);
					}
					return (true);
				}
			}, IResource.DEPTH_ONE, true);
		}
		catch (CoreException e)
		{
			e.printStackTrace();
		}
		return (result);
	}

	/**
	 * get the src file
	 * 
	 * @return
	 */
	public static IFile getSpecifiedSrcFile(String path)
	{
		IFile specifiedFile = null;
		path = AutoPilotPlatformUtil.getAbsolutePath(path, false);
		final IProject currentProject = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		List<IFile> srcFiles = AutoPilotResourceManagementUtil.getAllDirectChildren(AutoPilotResourceManagementUtil
				.getSrcFolder(currentProject));
		for (IFile file : srcFiles)
		{
			if (file.getRawLocation().toOSString().equals(path.trim()))
			{
				specifiedFile = file;
				break;
			}
		}
		return specifiedFile;
	}

	/**
	 * get the src files
	 * 
	 * @return
	 */
	public static List<IFile> getAllSrcFiles()
	{
		List<IFile> srcFiles = null;
		final IProject currentProject = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		srcFiles = AutoPilotResourceManagementUtil.getAllDirectChildren(AutoPilotResourceManagementUtil
				.getSrcFolder(currentProject));
		return srcFiles;
	}

	/**
	 * update project file info of the app repository against source folder
	 * 
	 * @param project
	 *            the autopilot project
	 * @param appRepo
	 *            the app repository,if there's any different between physical
	 *            and logical operation,use this method and specify app
	 *            repository instance
	 */
	public static void updateSynsourceFiles(IProject project, AutoPilotAppRepository appRepo)
	{
		IFolder srcFolder = getSrcFolder(project);

		List<IFile> synSourceFiles = getAllDirectChildren(srcFolder);

		// in app file,then update the xml
		project root = appRepo.getRoot();

		boolean isCProject = AutoPilotAppRepository.getInstance(project).isCProject();

		// get symbol link map
		AutoPilotFileMappingRepository fmRepo = AutoPilotFileMappingRepository.getInstance(project);

		// build the mapping relationship between the name and flags for
		// synsource_file
		Map<String, String> sourceCFlagMap = new HashMap<String, String>();

		List<com.obdanix.autopilot.ui.models.ProjectFile.file> fileList = root.getFiles().getFile();
		for (com.obdanix.autopilot.ui.models.ProjectFile.file f : fileList)
		{
			if (f.getTb().equals("false") || f.getTb().equals("0"))
				sourceCFlagMap.put(f.getName(), f.getCflags());
		}
		// now clear all source files
		clearAllFiles(root.getFiles(), true);
		for (IFile synFile : synSourceFiles)
		{
			com.obdanix.autopilot.ui.models.ProjectFile.file newFile = ProjectFileFactory.eINSTANCE.createfile();
			// current sim working directory
			File workingDirectoryPath = new File(AutoPilotPlatformUtil.getWorkingDirectory(false));
			String originPath = fmRepo.getSymlinkPath(synFile, true);
			String wdRelativePath = AutoPilotPlatformUtil.getWorkingDirectoryRelativePath(workingDirectoryPath,
					originPath);
			if (AutoPilotCygwinUtil.isCygwin())
			{
				wdRelativePath = AutoPilotCygwinUtil.winFilePathToLinuxFilePath(wdRelativePath);
			}
			newFile.setName(wdRelativePath);
			if (isCProject)
			{
				newFile.setSc("0");
			}
			else
			{
				newFile.setSc("1");
			}
			newFile.setTb("false");
			String cFlag = sourceCFlagMap.get(wdRelativePath);
			if (cFlag == null)
				newFile.setCflags("");
			else
				newFile.setCflags(cFlag);

			root.getFiles().getFile().add(newFile);
		}
		// save it into physical file storage
		appRepo.save();

		AutoPilotDirtySolutionUtil.setAllSolutionFolderDirty(project);
	}

	/**
	 * update project file info of the app repository against source folder
	 * 
	 * @param project
	 *            the autopilot project
	 */
	public static void updateSynsourceFiles(IProject project)
	{
		AutoPilotAppRepository appRepo = AutoPilotAppRepository.getInstance(project);
		updateSynsourceFiles(project, appRepo);
	}

	/**
	 * update tb file info for the app
	 * 
	 * @param project
	 *            the autopilot project
	 * @param appRepo
	 *            the app repository
	 */
	public static void updateTBForApp(IProject project, AutoPilotAppRepository appRepo)
	{
		IFolder tbFolder = project.getFolder("testbench");

		List<IFile> tbFiles = getAllDirectChildren(tbFolder);

		// in app file,then update the xml
		project root = appRepo.getRoot();
		// get symbol link map
		AutoPilotFileMappingRepository fmRepo = AutoPilotFileMappingRepository.getInstance(project);

		// make a back up for cflags
		Map<String, String> tbCFlagMap = new HashMap<String, String>();
		List<com.obdanix.autopilot.ui.models.ProjectFile.file> fileList = root.getFiles().getFile();
		for (com.obdanix.autopilot.ui.models.ProjectFile.file f : fileList)
		{
			if (!f.getTb().equals("false") && !f.getTb().equals("0"))
				tbCFlagMap.put(f.getName(), f.getCflags());
		}

		clearAllFiles(root.getFiles(), false);

		boolean isCProject = AutoPilotAppRepository.getInstance(project).isCProject();

		for (IFile tbFile : tbFiles)
		{
			com.obdanix.autopilot.ui.models.ProjectFile.file newFile = ProjectFileFactory.eINSTANCE.createfile();
			// current testbench working directory
			File workingDirectoryPath = new File(AutoPilotPlatformUtil.getWorkingDirectory(true));
			String originPath = fmRepo.getSymlinkPath(tbFile, false);
			String wdRelativePath = AutoPilotPlatformUtil.getWorkingDirectoryRelativePath(workingDirectoryPath,
					originPath);
			if (AutoPilotCygwinUtil.isCygwin())
			{
				wdRelativePath = AutoPilotCygwinUtil.winFilePathToLinuxFilePath(wdRelativePath);
			}
			newFile.setName(wdRelativePath);
			if (isCProject)
			{
				newFile.setSc("0");
			}
			else
			{
				newFile.setSc("1");
			}
			newFile.setTb("1");
			String cFlag = tbCFlagMap.get(wdRelativePath);
			if (cFlag == null)
			{
				newFile.setCflags("");
			}
			else
			{
				newFile.setCflags(cFlag);
			}
			root.getFiles().getFile().add(newFile);
		}

		// add direct child folders:
		List<IFolder> tbFolders = AutoPilotResourceManagementUtil.getAllDirectChildrenFolder(tbFolder);
		for (IFolder folder : tbFolders)
		{
			com.obdanix.autopilot.ui.models.ProjectFile.file newFile = ProjectFileFactory.eINSTANCE.createfile();
			// current testbench working directory
			File workingDirectoryPath = new File(AutoPilotPlatformUtil.getWorkingDirectory(true));
			String originPath = fmRepo.getSymlinkPath(folder, false);
			String wdRelativePath = AutoPilotPlatformUtil.getWorkingDirectoryRelativePath(workingDirectoryPath,
					originPath);
			if (AutoPilotCygwinUtil.isCygwin())
			{
				wdRelativePath = AutoPilotCygwinUtil.winFilePathToLinuxFilePath(wdRelativePath);
			}
			newFile.setName(wdRelativePath);
			if (isCProject)
			{
				newFile.setSc("0");
			}
			else
			{
				newFile.setSc("1");
			}
			newFile.setTb("1");
			String cFlag = tbCFlagMap.get(wdRelativePath);
			if (cFlag == null)
			{
				newFile.setCflags("");
			}
			else
			{
				newFile.setCflags(cFlag);
			}
			root.getFiles().getFile().add(newFile);
		}

		// save it into physical file storage
		appRepo.save();

		AutoPilotDirtySolutionUtil.setAllSolutionFolderDirty(project);
	}

	/**
	 * update tb file info for the app
	 * 
	 * @param project
	 *            the autopilot project
	 */
	public static void updateTBForApp(IProject project)
	{
		AutoPilotAppRepository appRepo = AutoPilotAppRepository.getInstance(project);
		updateTBForApp(project, appRepo);
	}

	/**
	 * get all direct children folder
	 * 
	 * @param container
	 * @return
	 */
	public static List<IFolder> getAllDirectChildrenFolder(IFolder container)
	{
		final List<IFolder> result = new ArrayList<IFolder>();
		// first test the existence:
		if (!container.exists())
			return (result);

		try
		{
			container.accept(new IResourceVisitor()
			{
				public boolean visit(IResource resource) throws CoreException
				{
					if (resource instanceof IFolder)
					{
						IFolder folder = (IFolder) resource;
						if (folder.getName().startsWith(".") || folder.getName().equals("testbench"))
						{

						}
						else
						{
							result.add(folder);
						}
					}
					return (true);
				}
			}, IResource.DEPTH_ONE, true);
		}
		catch (CoreException e)
		{
			e.printStackTrace();
		}
		return (result);
	}

	private static void clearAllFiles(files projectFiles, boolean isSource)
	{
		List<com.obdanix.autopilot.ui.models.ProjectFile.file> result = new ArrayList<com.obdanix.autopilot.ui.models.ProjectFile.file>();
		for (com.obdanix.autopilot.ui.models.ProjectFile.file f : projectFiles.getFile())
		{
			if (isSource)
			{
				if (f.getTb().equals("false") || f.getTb().equals("0"))
				{
					continue;
				}
				result.add(f);

			}
			else
			{
				if (!f.getTb().equals("false") && !f.getTb().equals("0"))
				{
					continue;
				}
				result.add(f);

			}
		}
		projectFiles.getFile().clear();
		projectFiles.getFile().addAll(result);
	}

	/**
	 * create the tcl file of the solution
	 * 
	 * @param solutionFile
	 */
	public static void createTclFile(IProject project, IFile solutionFile)
	{
		final AutoPilotAppRepository repo = AutoPilotAppRepository.getInstance(project);

		// check the project name
		String projectNameInAPP = repo.getProjectName();
		String projectName = project.getName();
		if (projectName != null && projectNameInAPP != null && !projectName.trim().equals(projectNameInAPP.trim()))
		{
			repo.setProjectName(projectName);
			List<IFile> solutionFiles = AutoPilotPlatformUtil.getAllSolutionFiles(project);
			Iterator<IFile> solutionFilesIterator = solutionFiles.iterator();
			while (solutionFilesIterator.hasNext())
			{
				IFile currentSolutionFile = solutionFilesIterator.next();
				AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(currentSolutionFile);
				apsRepo.setProjectName(projectName);
				apsRepo.save();
			}
			repo.save();
		}

		// get the solution name
		String solutionName = solutionFile.getName().substring(0, solutionFile.getName().length() - 4);

		// get the src file list
		ArrayList<com.obdanix.autopilot.ui.models.ProjectFile.file> synSourceFileList = repo.getSynSourceFiles();

		// get the tb file list
		ArrayList<com.obdanix.autopilot.ui.models.ProjectFile.file> tbFileList = repo.getTBFiles();

		String tbValue = "";

		List<com.obdanix.autopilot.ui.models.ProjectFile.file> fileList = repo.getRoot().getFiles().getFile();
		for (com.obdanix.autopilot.ui.models.ProjectFile.file f : fileList)
		{
			if (!f.getTb().equals("false") && !f.getTb().equals("0"))
				tbValue += (" " + f.getName());
		}

		AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(solutionFile);

		// get the cycle time
		String cycleTime = apsRepo.getClockPeriod();

		// get the down stream tool name
		String downStreamToolName = apsRepo.getDownStreamToolName();

		// get the workspace name
		String workspace = solutionFile.getParent().getName();

		// get the target part information
		String targetInformation = apsRepo.getTargetInformation();

		// get the platform information
		List<String> platforms = apsRepo.getPlatforms();
		String platformName = "";

		if (!targetInformation.trim().equals("") && !platforms.isEmpty())
		{
			for (int i = 0; i < platforms.size(); i++)
			{
				String prefix = platforms.get(i).substring(0, platforms.get(i).lastIndexOf("/"));
				prefix = prefix.replace("/", ":");
				if (i == 0)
				{
					platformName += platforms.get(i) + ":" + targetInformation + " ";
				}
				else
				{
					platformName += platforms.get(i) + " ";
				}
			}
		}
		else if (!platforms.isEmpty())
		{
			for (int i = 0; i < platforms.size(); i++)
			{
				platformName += platforms.get(i) + " ";
			}
			// equals "" , only display platforms.
		}

		// get custom lib path and lib name from s aps file
		List<String> customLibs = apsRepo.getCustomInSearchPathLibs();
		for (int i = 0; i < customLibs.size(); i++)
		{
			platformName += customLibs.get(i) + " ";
		}

		String setpart = "";

		if (!targetInformation.equals(""))
		{
			String[] items = targetInformation.split(":");
			for (String s : items)
			{
				setpart += s;
			}
		}

		StringBuffer sb = new StringBuffer();

		String newline = System.getProperty("line.separator");

		addHeader(sb, newline);

		// load the global initialization file
		String tclInitializationFile = AutoPilotStartupUtil.getTclInitializationFile();

		if (tclInitializationFile != null && !tclInitializationFile.equals(""))
		{
			sb.append("source " + AutoPilotPlatformUtil.getHome() + File.separator + ".autopilotrc");
			sb.append(newline);
			sb.append("source " + tclInitializationFile);
			sb.append(newline);
		}

		if (projectName != null && !projectName.trim().equals(""))
		{
			sb.append("open_project " + projectName);
			sb.append(newline);
		}

		String topModule = repo.getTopModule();
		// set the top module
		if (topModule != null && !topModule.trim().equals(""))
		{
			sb.append("set_top " + topModule);
			sb.append(newline);
		}

		Iterator<com.obdanix.autopilot.ui.models.ProjectFile.file> synSourceIterator = synSourceFileList.iterator();

		while (synSourceIterator.hasNext())
		{
			com.obdanix.autopilot.ui.models.ProjectFile.file currentFile = synSourceIterator.next();
			if (currentFile.getCflags() == null || currentFile.getCflags().trim().equals(""))
			{
				sb.append("add_files " + currentFile.getName());
				sb.append(newline);
			}
			else
			{
				sb.append("add_files "
						+ currentFile.getName()
						+ " -cflags \""
						+ currentFile.getCflags()
						+ "\"");
				sb.append(newline);
			}
		}

		Iterator<com.obdanix.autopilot.ui.models.ProjectFile.file> tbFileIterator = tbFileList.iterator();

		while (tbFileIterator.hasNext())
		{
			com.obdanix.autopilot.ui.models.ProjectFile.file currentFile = tbFileIterator.next();
			String fileName = currentFile.getName();
			// change the filename from absolute path to relative path
			String relativePath = fileName;
			String absolutePath = AutoPilotPlatformUtil.getAbsolutePath(fileName, true);
			relativePath = AutoPilotPlatformUtil.getRelativePath(absolutePath, false);
			if (currentFile.getCflags() == null || currentFile.getCflags().trim().equals(""))
			{
				sb.append("add_files -tb " + relativePath);
				sb.append(newline);
			}
			else
			{
				sb.append("add_files -tb "
						+ relativePath
						+ " -cflags \""
						+ AutoPilotPlatformUtil.dealWithCflagForTb(currentFile.getCflags())
						+ "\"");
				sb.append(newline);
			}
		}

		if (workspace != null && !workspace.trim().equals(""))
		{
			sb.append("open_solution \"" + workspace + "\"");
			sb.append(newline);
		}

		if (setpart != null && !setpart.trim().equals(""))
		{
			if (downStreamToolName == null || downStreamToolName.equals("")
					|| downStreamToolName.toLowerCase().equals("Auto".toLowerCase()))
			{
				sb.append("set_part  {" + setpart + "}");
			}
			else
			{
				sb.append("set_part  {" + setpart + "}" + " -tool " + downStreamToolName.toLowerCase());
			}
		}

		// append a new line
		sb.append(newline);

		if (cycleTime != null && !cycleTime.equals(""))
		{
			sb.append("create_clock -period " + cycleTime);
			sb.append(newline);
		}

		// get the uncertainty
		String clockUncertainty = apsRepo.getClockUncertainty();
		if (clockUncertainty != null && !clockUncertainty.equals(""))
		{
			sb.append("set_clock_uncertainty " + clockUncertainty);
			sb.append(newline);
		}

		// set config collection of the solution

		org.w3c.dom.Node configNode = AutoPilotDomUtil.getNode(AutoPilotDomUtil.getDoc(solutionFile), "/solution/config");
		if (configNode != null)
		{
			org.w3c.dom.NodeList childrenOfConfigNode = configNode.getChildNodes();
			for (int i = 0; i < childrenOfConfigNode.getLength(); i++)
			{
				org.w3c.dom.Node currentNode = childrenOfConfigNode.item(i);
				if (currentNode instanceof org.w3c.dom.Element)
				{
					org.w3c.dom.Element currentElement = (org.w3c.dom.Element) currentNode;
					String configCmdName = currentElement.getTagName();
					if (configCmdName.trim().startsWith("config"))
					{
						org.w3c.dom.NamedNodeMap attributes = currentElement.getAttributes();
						String configCmdOptions = " ";
						for (int j = 0; j < attributes.getLength(); j++)
						{
							String optionName = attributes.item(j).getNodeName();
							String optionValue = attributes.item(j).getNodeValue();
							// "positional0" like options
							if (optionName.startsWith("positional"))
							{
								// we need to put it as the first option
								if (optionName.equals("positional0"))
								{
									configCmdOptions = optionValue + " " + configCmdOptions + " ";
								}
								else
								{
									configCmdOptions += (optionValue + " ");
								}
							}
							else if (optionValue.trim().equals("1"))
							{
								// the flag option which should be
								// displayed directly in the command
								configCmdOptions += ("-" + optionName + " ");
							}
							else if (optionValue.trim().equals("0"))
							{
								// the flag option should not be displayed
							}
							else
							{
								if (optionValue.matches("[0-9]+.*[0-9]*"))
								{
									// numeric string, we don't need double
									// quotes
									configCmdOptions += ("-" + optionName + "=" + optionValue + " ");
								}
								else
								{
									configCmdOptions += ("-" + optionName + " " + "\"" + optionValue + "\" ");
								}
							}
						}
						if (configCmdName.equals("config_autosim"))
						{
						}
						if (configCmdName.equals("config_impl"))
						{
						}
					}
				}
			}
		}

		String content = dumpNeededConfigCommands(solutionFile, newline);
		if (!content.equals(""))
		{
			sb.append(content);
		}

		// import the template
		InputStream input = AutoPilotNewCDTProjectWizard.class
				.getResourceAsStream("template/autopilot-prj.tcl");
		BufferedReader reader = new BufferedReader(new InputStreamReader(input));
		boolean readable = true;
		try
		{
			String line;
			while ((line = reader.readLine()) != null)
			{
				if (line.contains("Insert your constraints / commands here"))
				{
					// the user constraints / commands begin here
					readable = false;
				}
				if (readable)
				{
					sb.append(line);
					sb.append(newline);
				}
				if (line.contains("PLEASE DO NOT EDIT BELOW THIS LINE"))
				{
					// the user constraints / commands end here
					readable = true;
				}
			}

			reader.close();
			input.close();
			String subcmd = "./" + projectName + "/" + solutionName + "/" + AutoPilotPlatformUtil.directivesFileName;
			String cmd = "source \"" + subcmd + "\"";
			sb.append(cmd);
			sb.append(newline);

			sb.append("csynth_design");
			sb.append(newline);

			OutputStream fos = new FileOutputStream(solutionFile.getParent().getLocation()
					.toOSString()
					+ File.separator
					+ VivadoHLSGUIFlowUtil.TclFileName.csynth);
			PrintStream ps = new PrintStream(fos);

			ps.print(sb.toString());
			ps.close();
			fos.close();

			final IFile defaultTclFile = solutionFile.getParent().getFile(
					new Path(VivadoHLSGUIFlowUtil.TclFileName.csynth.toString()));
			try
			{
				defaultTclFile.refreshLocal(IResource.DEPTH_ONE, new NullProgressMonitor());
			}
			catch (CoreException e)
			{
				e.printStackTrace();
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * generate the head information
	 * 
	 * @param sb
	 *            the string buffer
	 * @param newline
	 *            the new line mask
	 */
	public static void addHeader(StringBuffer sb, String newline)
	{
		sb.append("############################################################");
		sb.append(newline);
		sb.append("## This file is generated automatically by "
				+ ObdaNixVersionControlUtil.productName
				+ ".");
		sb.append(newline);
		sb.append("## Please DO NOT edit it.");
		sb.append(newline);
		sb.append("## " + AutoPilotVersionInfoUtil.getCopyInfo());
		sb.append(newline);
		sb.append("############################################################");
		sb.append(newline);

	}

	/**
	 * write out the config commands of the solution which are known in the
	 * config command data.
	 * 
	 * @param solutionFile
	 * @param newline
	 * @return
	 */
	static String dumpNeededConfigCommands(IFile solutionFile, String newline)
	{
		String result = "";

		DocumentBuilderFactory df = DocumentBuilderFactory.newInstance();
		if (df == null)
		{
			return result;
		}

		// do not resolve external entities of the solution file
		try
		{
			df.setFeature("http://xml.org/sax/features/external-general-entities", false);
			df.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			df.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}
		catch (ParserConfigurationException e)
		{
			e.printStackTrace();
		}

		DocumentBuilder builder = null;

		ConfigCommandRoot ccRoot = AutoPilotConfigCommandUtil.readConfigCommandData();
		List<ConfigCommand> allCommands = ccRoot.getCommands();
		List<String> allValidCommandStrings = new ArrayList<String>();
		for (ConfigCommand cc : allCommands)
		{
			allValidCommandStrings.add(cc.getName());
		}

		try
		{
			builder = df.newDocumentBuilder();
		}
		catch (ParserConfigurationException e)
		{
			e.printStackTrace();
		}

		try
		{
			solutionFile.refreshLocal(IResource.DEPTH_ONE, new NullProgressMonitor());
		}
		catch (CoreException e1)
		{
			e1.printStackTrace();
		}

		if (builder == null)
			return result;
		Document doc = null;
		try
		{
			doc = builder.parse(solutionFile.getContents());
		}
		catch (SAXException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (CoreException e)
		{
			e.printStackTrace();
		}

		if (doc == null)
			return result;

		// get the solution node:
		// <solution name="s" status="active">
		// -- <config>
		// -- config_core
		// -- ...
		Element root = doc.getDocumentElement();
		org.w3c.dom.NodeList children = root.getChildNodes();

		for (int i = 0; i < children.getLength(); i++)
		{
			org.w3c.dom.Node node = children.item(i);
			if (node.getNodeName().equals("config"))
			{
				// in <config> </config>
				org.w3c.dom.NodeList configChildren = node.getChildNodes();
				for (int j = 0; j < configChildren.getLength(); j++)
				{
					org.w3c.dom.Node configNode = configChildren.item(j);
					if (configNode instanceof org.w3c.dom.Element)
					{
						// exclude redundant blank char nodes from parsing...
						if (allValidCommandStrings.contains(configNode.getNodeName()))
						{
							org.w3c.dom.Element configElement = (org.w3c.dom.Element) configNode;
							String configName = configNode.getNodeName();
							ConfigCommand cc = getConfigCommand(configName, allCommands);
							if (cc != null)
							{
								List<String> configOptionsList = new ArrayList<String>();
								org.w3c.dom.NamedNodeMap attrMaps = configElement.getAttributes();
								for (int m = 0; m < attrMaps.getLength(); m++)
								{
									org.w3c.dom.Node n = attrMaps.item(m);
									String nodeName = n.getNodeName();
									boolean isBooleanType = isBooleanType(nodeName, cc);
									String nodeValue = n.getNodeValue();
									if (!nodeValue.equals(""))
									{
										// we dont deal with '\' and '/'...
										if (!isBooleanType)
										{
											configOptionsList.add("-" + nodeName + " " + nodeValue);
										}
										else
										{
											if (nodeValue.equals("0") || nodeValue.toLowerCase().equals("false"))
											{
												// false
											}
											else
											{
												configOptionsList.add("-" + nodeName);
											}
										}
									}
								}
								StringBuilder sBuilder = new StringBuilder();
								for (String s : configOptionsList)
								{
									sBuilder.append(s);
									sBuilder.append(" ");
								}
								result += (configName + " " + sBuilder.toString().trim() + newline);
							}
						}
					}
				}
			}
		}
		return result;
	}

	private static boolean isBooleanType(String nodeName, ConfigCommand cc)
	{
		List<ConfigOption> cos = cc.getOptions();
		ConfigOption configOption = null;
		for (ConfigOption co : cos)
		{
			if (co.getArgName().equals(nodeName))
			{
				configOption = co;
			}
		}
		if (configOption == null)
		{
			return false;
		}
		else
		{
			if (!configOption.getEnumValues().isEmpty())
			{
				return false;
			}
			if (configOption.getValue() != null)
			{
				return false;
			}
			return true;
		}
	}

	private static ConfigCommand getConfigCommand(String configName, List<ConfigCommand> allCommands)
	{
		for (ConfigCommand cc : allCommands)
		{
			if (cc.getName().equals(configName))
			{
				return cc;
			}
		}
		return null;
	}

	/**
	 * create the script tcl files for every solution folder of the project
	 * 
	 * @param project
	 *            the concerned project
	 */
	public static void updateAllTclFiles(IProject project)
	{
		List<IFolder> folders = AutoPilotPlatformUtil.getAllSolutionFolder(project);
		for (IFolder sf : folders)
		{
			VivadoHLSGUIFlowUtil.instance().createScritpTclFile(sf, project);
		}
	}

	/**
	 * delete some solution information in app file which has been deleted
	 * solution folder
	 * 
	 * @param project
	 */
	public static void updateAppSolution(IProject project)
	{
		List<IFile> allSolutionFiles = AutoPilotPlatformUtil.getAllSolutionFiles(project);
		AutoPilotAppRepository appRepo = AutoPilotAppRepository.getInstance(project);
		project root = appRepo.getRoot();
		List<solution> ss = new ArrayList<solution>();

		ss.addAll(root.getSolutions().getSolution());
		root.getSolutions().getSolution().clear();

		for (solution s : ss)
		{
			if (isContain(s, allSolutionFiles))
			{
				root.getSolutions().getSolution().add(s);
			}
		}
		appRepo.save();
	}

	private static boolean isContain(solution s, List<IFile> allSolutionFiles)
	{
		for (IFile iFile : allSolutionFiles)
		{
			if (iFile.getName().equals(s.getName() + ".aps"))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * get all testbench files
	 * 
	 * @return
	 */
	public static List<IFile> getAllTestBenchFiles()
	{
		List<IFile> result = new ArrayList<IFile>();
		final IProject project = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		if (project != null)
		{
			result = getAllDirectChildren(getTBFolder(project));
		}
		return result;
	}

	/**
	 * open a save file dialog and create the selected file
	 * 
	 * @param shell
	 * @param fileterPath
	 * @return the selected file path
	 */
	public static String newFileOperation(Shell shell, String fileterPath)
	{
		String filePath = "";
		FileDialog dialog = new FileDialog(shell, SWT.SAVE);
		dialog.setFilterPath(fileterPath);
		filePath = dialog.open();
		if (filePath != null)
		{
			File file = new File(filePath);
			try
			{
				file.createNewFile();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return filePath;
	}

}

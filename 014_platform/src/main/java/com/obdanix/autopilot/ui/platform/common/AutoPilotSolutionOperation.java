/*
 * Creates a new solution inside an Eclipse project as one workspace operation. It makes a solution
 * folder named after the solution and a default `.aps` file, then either copies the directive
 * files from another solution or creates fresh ones. It then adds a hidden `.tcls` folder, linked
 * into the solution as `constraints`, fills the `.aps` file from the wizard page and registers the
 * solution in the project's app repository. Last, it can copy the config-command elements of
 * another solution's `.aps` file into the new one. The `.aps` file has to be written before those
 * elements are copied, because the copy parses and rewrites that file on disk.
 */
package com.obdanix.autopilot.ui.platform.common;

import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.models.ProjectFile.ProjectFileFactory;
import com.obdanix.autopilot.ui.models.ProjectFile.project;
import com.obdanix.autopilot.ui.models.ProjectFile.solution;
import com.obdanix.autopilot.ui.models.configCommand.ConfigCommand;
import com.obdanix.autopilot.ui.models.configCommand.ConfigCommandRoot;
import com.obdanix.autopilot.ui.platform.library.LibraryModel;
import com.obdanix.autopilot.ui.platform.library.TechnologyModel;
import com.obdanix.autopilot.ui.platform.library.VendorModel;
import com.obdanix.autopilot.ui.platform.util.AutoPilotConfigCommandUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotDirectiveViewUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotMessageDialogUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotResourceStateUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotTemplateUtil;
import com.obdanix.autopilot.ui.platform.util.guiflow.VivadoHLSGUIFlowUtil;
import com.obdanix.autopilot.ui.platform.wizard.SolutionPlatformWizardPage5;
import com.sun.org.apache.xml.internal.serialize.OutputFormat;
import com.sun.org.apache.xml.internal.serialize.XMLSerializer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class AutoPilotSolutionOperation 
{
	private IProject project;
	private IWorkbenchWindow window;
	/**
	 * When true, both copy options on the wizard page are ignored: fresh directive files are
	 * created and no constraints are copied.
	 */
	private boolean isNewProjectWizard;
	
	public AutoPilotSolutionOperation(IProject project, IWorkbenchWindow window,boolean isNewProjectWizard)
	{
		this.project = project;
		this.window = window;
		this.isNewProjectWizard = isNewProjectWizard;
	}
	
	/**
	 * Every step runs inside one `IWorkspaceRunnable`, so the resource changes are batched into a
	 * single workspace operation; a `CoreException` that escapes is only printed, and resources
	 * created before it stay in place.
	 */
	public void createNewSolution(final String solutionName, final SolutionPlatformWizardPage5 solutionPlatformPage) 
	{
		IWorkspaceRunnable wr = new IWorkspaceRunnable()
		{
			public void run(IProgressMonitor monitor) throws CoreException 
			{
				// Read before the new solution becomes current, so that its settings can be
				// carried over in `initApprojectFileValue`.
				IFile oldActiveSolutionFile = AutoPilotPlatformUtil.getCurrentSolution();
				IFolder solutionFolder = createSolutionFolder(solutionName, project);
				final IFile solutionFile = createSolutionFile(solutionFolder);
				
				// Queued on the UI thread rather than run inside the workspace operation, so the
				// switch of the current solution happens later and asynchronously.
				Display.getDefault().asyncExec(new Runnable() {
					@Override
					public void run() {
						AutoPilotPlatformUtil.setFileToCurrentSolution(solutionFile);
					}
				});
				
				if(!isNewProjectWizard && solutionPlatformPage.getCopyDirectiveSolutionFolder()!=null)
				{
					IFolder copySolutionFolder = solutionPlatformPage.getCopyDirectiveSolutionFolder();
					copyPelneRexFromSolution(copySolutionFolder,solutionFolder);
				}
				else
				{
					createNewPelneRex(solutionName, solutionFile);
				}
				// The hidden folder must exist first, because `createTclFolder` links
				// `constraints` to its location.
				IFolder dumbTclFolder = createDumbTclFolder(solutionFolder);
				IFolder tclFolder = createTclFolder(solutionFolder, dumbTclFolder);
				initApprojectFileValue(solutionFile, solutionPlatformPage, oldActiveSolutionFile);
				// Links the script Tcl file of the solution folder into `constraints`; this
				// happens before `createScritpTclFile` has written that file.
				AutoPilotPlatformUtil.createFileLink(tclFolder, new Path(VivadoHLSGUIFlowUtil.TclFileName.script.toString()),
						solutionFolder.getLocation().append(VivadoHLSGUIFlowUtil.TclFileName.script.toString()), monitor);
				IFile dumbPelneRex = solutionFolder.getFile(solutionFolder.getName() + ".directive");
				IFile defaultPelneRex = tclFolder.getFile(AutoPilotPlatformUtil.directivesXMLFileName);
				// `ALLOW_MISSING_LOCAL` lets the link be made even when the target file is missing
				// on disk. The `.directive` name is built from the folder name, which equals
				// `solutionName`, so it matches the file made by `createNewPelneRex`.
				defaultPelneRex.createLink(dumbPelneRex.getLocation(),
						IResource.ALLOW_MISSING_LOCAL, monitor);
				IFile dumbDirectiveTclFile = solutionFolder.getFile(AutoPilotPlatformUtil.directivesFileName);
				IFile defaultDirectiveTclFile = tclFolder.getFile(dumbDirectiveTclFile.getName());
				defaultDirectiveTclFile.createLink(dumbDirectiveTclFile.getLocation(), IResource.ALLOW_MISSING_LOCAL, monitor);
				
				AutoPilotAppRepository appRepo = AutoPilotAppRepository.getInstance(project);
				project root = appRepo.getRoot();
				solution sln = ProjectFileFactory.eINSTANCE.createsolution();
				sln.setName(solutionName);
				// The new solution is appended with status "active"; the shown code does not
				// change the status of other solutions.
				sln.setStatus("active");
				root.getSolutions().getSolution().add(sln);
				appRepo.save();
				VivadoHLSGUIFlowUtil.instance().createScritpTclFile(solutionFolder, project);
				// Runs after `initApprojectFileValue` has saved the new `.aps` file, because the
				// copy parses and overwrites that file on disk.
				if(!isNewProjectWizard && solutionPlatformPage.getCopyConstraintsSolutionFolder()!=null)
				{
					IFolder copyConstraintsSolutionFolder = solutionPlatformPage.getCopyConstraintsSolutionFolder();
					
					copyConstraintsFromSolution(copyConstraintsSolutionFolder,solutionFolder);
				}
				// Triggers a selection-changed event so that UI state depending on the current
				// resources is updated.
				AutoPilotResourceStateUtil.fireSelectionChangedEventForStateUpdate(window.getActivePage());
			}
		};
		try 
		{
			ResourcesPlugin.getWorkspace().run(wr, new NullProgressMonitor());
		} 
		catch (CoreException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Collects every element child of each `config` element under the source root whose tag
	 * matches a known config-command name. It rebuilds those elements in the target document and
	 * writes them into the target's `config` elements. If either `.aps` file fails to parse, it
	 * returns without writing. For example, with children `<config_a/>` and `<other/>`, where only
	 * "config_a" is a command name, only `config_a` is copied.
	 */
	private void copyConstraintsFromSolution(IFolder copyConstraintsSolutionFolder,
			IFolder solutionFolder) 
	{
		ConfigCommandRoot configCommandRoot = AutoPilotConfigCommandUtil.readConfigCommandData();
		IFile sourceApsFile = copyConstraintsSolutionFolder.getFile(copyConstraintsSolutionFolder.getName()+".aps");
		List<Element> allConfigCommandNodes = new ArrayList<>();
		
		Document sourceDocument = getApsFileDocument(sourceApsFile);
		if(sourceDocument == null) return;
		Element root = sourceDocument.getDocumentElement();
		NodeList solutionChilren = root.getChildNodes();
		for(int j = 0; j<solutionChilren.getLength(); j++)
		{
			Node configNode = solutionChilren.item(j);
			if(configNode.getNodeName().equals("config"))
			{
				NodeList configChildren = configNode.getChildNodes();
				for(int k = 0; k<configChildren.getLength();k++)
				{
					Node configChildNode = configChildren.item(k);
					// Text and comment nodes have names such as "#text", which fail this check
					// unless a command carries that name; the `instanceof` test below then keeps
					// only elements.
					if(!isBelongToConfigComand(configCommandRoot,configChildNode.getNodeName())) continue;
					if(configChildNode instanceof Element)
					{
						allConfigCommandNodes.add((Element)configChildNode);
					}
				}
			}
		}
		IFile targetApsFile = solutionFolder.getFile(solutionFolder.getName() + ".aps");
		Document targetDocument = getApsFileDocument(targetApsFile);
		if(targetDocument == null) return;
		List<Element> allNewConfigCommandNodes = new ArrayList<>();
		
		for(Element e : allConfigCommandNodes)
		{
			// A node from one `Document` can't be appended to another without importing it, so the
			// element is recreated in the target. Only its tag name and attributes are carried
			// over; child nodes are not.
			Element newElement = targetDocument.createElement(e.getTagName());
			NamedNodeMap oldNamedNodeMap = e.getAttributes();
			for(int i = 0; i<oldNamedNodeMap.getLength();i++)
			{
				Node attrNode = oldNamedNodeMap.item(i);
				if(attrNode instanceof Attr)
				{
					Attr attr = (Attr)attrNode;
					Attr newAttr = targetDocument.createAttribute(attr.getName());
					newAttr.setValue(attr.getValue());
					newElement.setAttributeNode(newAttr);
				}
			}
			allNewConfigCommandNodes.add(newElement);
		}
		try {
			writeNewElementsToApsFile(configCommandRoot, targetDocument, allNewConfigCommandNodes, targetApsFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Exact, case-sensitive name match by linear search; returns false when the command list is
	 * empty.
	 */
	private boolean isBelongToConfigComand(ConfigCommandRoot configCommandRoot,
			String configNodeName) 
	{
		List<ConfigCommand> configCommands = configCommandRoot.getCommands();
		for(ConfigCommand e : configCommands)
		{
			if(e.getName().equals(configNodeName)){
				return true;
			}
		}
		return false;
	}
	/**
	 * For every `config` child of the root, it removes the existing children that are known config
	 * commands, appends the new elements, then serializes the whole document over the file's local
	 * location.
	 */
	private void writeNewElementsToApsFile(ConfigCommandRoot configCommandRoot,Document doc,
			List<Element> newElements, IFile targetApsFile) throws IOException 
	{
		Element root = doc.getDocumentElement();
		NodeList children = root.getChildNodes();
		for(int i = 0; i<children.getLength();i++)
		{
			Node node = children.item(i);
			if(node.getNodeName().equals("config"))
			{
				NodeList configChildren = node.getChildNodes();
				// Removals are gathered first because `getChildNodes` returns a live list;
				// removing while iterating would shift the indices and skip nodes.
				List<Node> toBeRemoveNodes = new ArrayList<>();
				for(int j = 0;j<configChildren.getLength();j++)
				{
					Node configNode = configChildren.item(j);
					String configNodeName = configNode.getNodeName();
					if(isBelongToConfigComand(configCommandRoot, configNodeName))
					{
						toBeRemoveNodes.add(configNode);
					}
				}
				for(Node removeNode : toBeRemoveNodes)
				{
					node.removeChild(removeNode);
				}
				for(Element newElemet : newElements)
				{
					node.appendChild(newElemet);
				}
			}
		}
		// Writes straight to the file system, outside the workspace API. That is why
		// `refreshLocal` follows: it brings the workspace in sync with the new contents.
		FileOutputStream fos = new FileOutputStream(targetApsFile.getLocation().toFile());
		OutputFormat of = new OutputFormat();
		XMLSerializer xs = new XMLSerializer(fos,of);
		
		xs.serialize(doc);
		try 
		{
			targetApsFile.refreshLocal(IResource.DEPTH_ONE, new NullProgressMonitor());
		} 
		catch (CoreException e1) 
		{
			e1.printStackTrace();
		}
		finally
		{
			fos.close();
		}
	}
	/**
	 * Parses an `.aps` file into a DOM with external general and parameter entities turned off.
	 * Returns `null` when reading or parsing fails, and callers treat `null` as a reason to stop.
	 */
	private Document getApsFileDocument(IFile solutionFile)
	{
		DocumentBuilderFactory df = DocumentBuilderFactory.newInstance();
		// external entities are never resolved when reading solution files
		try {
			df.setFeature("http://xml.org/sax/features/external-general-entities", false);
			df.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		DocumentBuilder builder = null;
		try {
			builder = df.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		try {
			// The file is refreshed before `getContents`, which can fail when the workspace copy
			// is out of sync with the disk.
			solutionFile.refreshLocal(IResource.DEPTH_ONE, new NullProgressMonitor());
		} catch (CoreException e1) {
			e1.printStackTrace();
		}
		try {
			Document doc = builder.parse(solutionFile.getContents());
			return doc;
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * On failure, for example when the folder already exists, an error dialog is shown. The handle
	 * is still returned, so the rest of the creation goes ahead.
	 */
	private IFolder createSolutionFolder(String solutionName,
			IProject currentProject) 
	{
		IFolder solutionFolder = currentProject.getFolder(solutionName);
		try 
		{
			solutionFolder.create(true, true, new NullProgressMonitor());
		}
		catch (CoreException e1) 
		{
			AutoPilotMessageDialogUtil.openErrorMessageDialog(e1.getMessage());
			e1.printStackTrace();
		}
		return solutionFolder;
	}

	/**
	 * `constraints` is a linked folder whose location is the hidden `.tcls` folder.
	 */
	private IFolder createTclFolder(IFolder solutionFolder,IFolder dumbTclFolder) {
		IFolder tclFolder = solutionFolder.getFolder("constraints");
		try 
		{
			tclFolder.createLink(dumbTclFolder.getLocation(),
					IResource.ALLOW_MISSING_LOCAL, new NullProgressMonitor());
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return tclFolder;
	}

	private IFolder createDumbTclFolder(IFolder solutionFolder) 
	{
		IFolder dumbTclFolder = solutionFolder.getFolder(".tcls");	
			try {
				dumbTclFolder.create(true, true, new NullProgressMonitor());
			} catch (CoreException e1) {
				e1.printStackTrace();
			}
		return dumbTclFolder;
	
	}

	/**
	 * Both files go into the parent of the `.aps` file, which is the solution folder. The
	 * directive file is named `solutionName + ".directive"`.
	 */
	private void createNewPelneRex(String solutionName,
			IFile solutionFile)
	{
		AutoPilotPlatformUtil.createPelneRex(
				solutionName + ".directive", solutionFile.getParent(),
				new NullProgressMonitor());
		
		AutoPilotDirectiveViewUtil.createDirectiveTclFile(
				AutoPilotPlatformUtil.directivesFileName, solutionFile.getParent(), new NullProgressMonitor());
	}

	/**
	 * Copies the `.directive` file (renamed after the new folder) and the directive Tcl file. Each
	 * is copied only if its source exists, so a missing source just leaves that file uncreated.
	 */
	private void copyPelneRexFromSolution(IFolder copySolutionFolder, IFolder solutionFolder) 
	{
		IFile sourcePelneRex = copySolutionFolder.getFile(copySolutionFolder.getName()+".directive");
		IFile targetPelneRex = solutionFolder.getFile(solutionFolder.getName()+".directive");
		
		if(sourcePelneRex.exists())
		{
			try {
				targetPelneRex.create(sourcePelneRex.getContents(), true, new NullProgressMonitor());
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
		
		IFile sourceDirectiveTclFile = copySolutionFolder.getFile(AutoPilotPlatformUtil.directivesFileName);
		IFile targetDirectiveTclFile = solutionFolder.getFile(AutoPilotPlatformUtil.directivesFileName);
		if(sourceDirectiveTclFile.exists())
		{
			try {
				sourceDirectiveTclFile.refreshLocal(IResource.DEPTH_ONE, new NullProgressMonitor());
				targetDirectiveTclFile.create(sourceDirectiveTclFile.getContents(),true,new NullProgressMonitor());
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Writes the wizard page's target, board, tool, clock and platform values into the new `.aps`
	 * repository and saves it. The downstream tool name is stored in lower case and the clock
	 * period is trimmed.
	 */
	private void initApprojectFileValue(IFile solutionFile,
			SolutionPlatformWizardPage5 solutionPlatformPage, 
			IFile oldActiveSolutionFile)
	{
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository
				.getInstance(solutionFile);
		apsRepo.setTargetInformation(solutionPlatformPage.getTargetInfo());
		apsRepo.setBoardInfo(solutionPlatformPage.getBoardInfo());
		apsRepo.setDownStreamToolName(solutionPlatformPage.getDownStreamTool().toLowerCase());
		apsRepo.setIsBasedOnBoard(solutionPlatformPage.isBasedOnBoard());
		apsRepo.setClockPeriod(solutionPlatformPage.getCycleTime().trim());
		apsRepo.setClockUncertainty(solutionPlatformPage.getClockUncertainry());
		List<String> platforms = solutionPlatformPage.getPlatformName();
		// Mutates the page's list in place before it is stored, possibly adding a default library
		// path.
		addPointPlatforms(platforms);
		apsRepo.setPlatFormName(platforms);
		// Only when a solution was current before this one: its auto-export, ask-again, coregen,
		// cosim `ldflags` and hide-trivial-op settings are inherited.
		if(oldActiveSolutionFile!=null)
		{
			AutoPilotApsRepository oldActiveApsRepo = AutoPilotApsRepository.getInstance(oldActiveSolutionFile);
			apsRepo.setAutoMGExport(oldActiveApsRepo.isAutoMGExport());
			apsRepo.setAutoMGAskAgain(oldActiveApsRepo.isAutoMGAskAgain());
			apsRepo.setAutoMGXilCoregen(oldActiveApsRepo.isAutoMGXilCoregen());
			apsRepo.getCoSimFlow().setLdflags(oldActiveApsRepo.getCoSimFlow().getLdflags());
			apsRepo.setHideTrivialOp(oldActiveApsRepo.isHideTrivialOp());
		}
		apsRepo.save();
	}

	/**
	 * Acts only on a non-null list with exactly one entry. For example, `["P"]` becomes `["P", D]`
	 * when `getDefaultFvpMap("P")` returns `D`. Lists of zero or two or more entries stay
	 * unchanged.
	 */
	private void addPointPlatforms(List<String> platforms) 
	{
		if(platforms!=null && platforms.size() == 1)
		{
			String defaultFloatPointPlatform = getDefaultFvpMap(platforms.get(0));
			if(defaultFloatPointPlatform!=null)
				platforms.add(defaultFloatPointPlatform);
		}
	}

	/**
	 * Walks vendors, then technologies. For each technology whose libraries include the platform's
	 * path, it returns the path of the first library marked as default. If that technology has no
	 * default library, the search goes on; `null` means no match anywhere.
	 */
	private String getDefaultFvpMap(String platform) 
	{
		 List<VendorModel> platformInfo = AutoPilotTemplateUtil.readPlatformInformationsFromTemplate();
		 for(VendorModel info : platformInfo)
		 {
			 List<TechnologyModel> techModels = info.getTechModels();
			 for(TechnologyModel model : techModels){
				 List<LibraryModel> libs = model.getLibModels();
				 if(isContainPlatformPath(platform, libs))
				 {
					 for(LibraryModel lib : libs)
					 {
						 if(lib.isDefaultFpvLibary())
						 {
							 return lib.getPath();
						 }
					 }
				 }
			 }
		 }
		return null;
	}

	private boolean isContainPlatformPath(String platform,
			List<LibraryModel> libs) {
		for(LibraryModel lib : libs)
		{
			if(lib.getPath().equals(platform))
				return true;
		}
		return false;
	}

	/**
	 * The `.aps` file is named after the folder, e.g. folder `sol1` gives `sol1/sol1.aps`. A
	 * default repository instance and a default clock are set up for it.
	 */
	private IFile createSolutionFile(IFolder solutionFolder)
	{
		IFile solutionFile = solutionFolder.getFile(solutionFolder.getName()+".aps");
		AutoPilotApsRepository.newDefaultInstance(solutionFile);
		AutoPilotApsRepository.initialDefaultClock(solutionFile);
		return solutionFile;
	}

}

package com.obdanix.autopilot.ui.platform.views.directive.controller;

import PelneRex.Directive;
import PelneRex.PelneRexFactory;
import PelneRex.PelneRexPackage;
import PelneRex.Pragma;
import PelneRex.PragmaOption;
import PelneRex.ProjectResources;
import PelneRex.SourceFile;
import PelneRex.util.AutoPilotDiagnostician;

import com.obdanix.autopilot.ui.common.utils.AutoPilotConstants;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.common.utils.TODOUtil;
import com.obdanix.autopilot.ui.platform.dialogs.AutoPilotGlobalArrayRefFuncDialog;
import com.obdanix.autopilot.ui.platform.dialogs.AutoPilotInsertFunctionLabelDialog;
import com.obdanix.autopilot.ui.platform.dialogs.AutoPilotInsertStatementLabelDialog;
import com.obdanix.autopilot.ui.platform.dialogs.AutoPilotOverrideFunctionsDialog;
import com.obdanix.autopilot.ui.platform.util.AutoPilotDirectiveViewUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotDirtySolutionUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.views.AutoPilotDirectiveViewEditor;
import com.obdanix.autopilot.ui.platform.views.directive.controller.command.ICommand;
import com.obdanix.autopilot.ui.platform.views.directive.dialog.DirectiveDialog;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotFunctionNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotPragmaNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.DirectiveName;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.cdt.core.dom.ast.IASTFunctionDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition;
import org.eclipse.cdt.core.dom.ast.IASTNode;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * One instance exists per operation kind and Builder.create hands out that same instance each
 * time, so every field below carries over from one command run to the next unless a step resets
 * it.
 */
public abstract class AutoPilotPragmaOperator implements ICommand{
	
	protected AutoPilotNode firstSelectedNode;
	/**
	 * Holds the same list object that was passed to Builder.setSelectedNode, not a copy of it.
	 */
	protected List<AutoPilotNode> allSelectedNodes;
	protected AutoPilotDirectiveViewController controller;
	protected AutoPilotDirectiveViewEditor currentEDitor;
	protected IProject currentProject;
	/**
	 * Used only when the selected node is global: addDirectiveToSourceFile then takes the function
	 * definition and the function name from this node instead of from the selection.
	 */
	protected AutoPilotNode funcForGloblaNode;
	protected ArrayList<String> errorMessages=new ArrayList<String>();

	protected String comments="";
	protected DirectiveDialog pragmaDialog;
	private static final String newline = "\n";
	protected static int EOL_LENGTH = newline.length();
	protected String newPragmaMessage;
	protected Pragma newPragmaData;
	protected AutoPilotPragmaNode newPragmaNode; 
	/**
	 * Reset by run before runOperation. Set by either save path when EMF throws IOException, which
	 * makes run report failure and rebuild the tree.
	 */
	protected boolean saveFailed;
	/**
	 * The undo pair (old*) is taken before runOperation and the redo pair (new*) after it
	 * succeeds. unExecute and execute write these values back.
	 */
	private byte[] oldDirectiveXMLFileContent;
	private byte[] newDirectiveXMLFileContent;
	private String oldEditorContent;
	private String newEditorContent;
	
	/**
	 * Collects the editor, selection and controller, then copies them into the shared operator
	 * chosen by create.
	 */
	public static class Builder{
		private AutoPilotDirectiveViewEditor currentEDitor;
		private List<AutoPilotNode> selectedNodes;
		private AutoPilotDirectiveViewController controller;
		
		public Builder(){
			// Each new Builder builds three fresh operators and overwrites the map entries, so
			// create returns instances made by the most recently constructed Builder.
			operators.put(AutoPilotDirectiveViewController.DirectiveOperations.INSERT, new AutoPilotInsertDirective());
			operators.put(AutoPilotDirectiveViewController.DirectiveOperations.MODIFY, new AutoPilotModifyDirective());
			operators.put(AutoPilotDirectiveViewController.DirectiveOperations.REMOVE, new AutoPilotRemoveDirective());
		}
		
		/**
		 * Static, so every Builder reads and writes the same three entries.
		 */
		private static Map<AutoPilotDirectiveViewController.DirectiveOperations, AutoPilotPragmaOperator> operators= 
				new HashMap<AutoPilotDirectiveViewController.DirectiveOperations, AutoPilotPragmaOperator>();
		
		public Builder setEditor(AutoPilotDirectiveViewEditor editor){
			this.currentEDitor = editor;
			return this;
		}
		
		public Builder setSelectedNode(List<AutoPilotNode> selectedNodes){
			this.selectedNodes = selectedNodes;
			return this;
		}
		
		public Builder setController(AutoPilotDirectiveViewController controller){
			this.controller = controller;
			return this;
		}
		
		/**
		 * The selection must be non-empty because of get(0), and the operation must be a key in
		 * the map, otherwise operator is null. The project is looked up again on every call.
		 */
		public AutoPilotPragmaOperator create(AutoPilotDirectiveViewController.DirectiveOperations operation){	

			AutoPilotPragmaOperator operator = operators.get(operation);
			operator.currentEDitor = this.currentEDitor;
			operator.currentProject = AutoPilotUtil.getRCPAutoPilotProject();
			operator.firstSelectedNode = selectedNodes.get(0);
			operator.allSelectedNodes = selectedNodes;
			operator.controller = this.controller;
			return operator;		
		}
		
	}
	
	/**
	 * Run command.
	 */
	public boolean run() {
		// While the controller rebuilds the tree, node offsets may be stale, so the command is
		// refused and returns false without taking any snapshot.
		if (controller.isRefreshing()){
			
			AutoPilotDirectiveViewUtil.informationBox("Refreshing is in progress...",
					"Please wait until the Directive View is finished refreshing.");
			return false;
		}
		
		// Without a directive file there is nothing to snapshot or edit, so the command fails
		// before init runs.
		IFile direcFile = AutoPilotPlatformUtil.getCurrentPelneRex();
		if(direcFile == null)
			return false;
		
		// The undo snapshot must be taken before runOperation changes either the file or the
		// editor, otherwise unExecute would restore the edited state.
		init();
		createUndoSnapshot();
		
		saveFailed = false;
		// Short-circuit order: saveFailed is read after runOperation, which is where the save
		// helpers can set it.
		boolean isExecutedSuccessfully = runOperation(firstSelectedNode) && !saveFailed;
		// A directive file that could not be written fails the command, and the tree is rebuilt
		// from the files.
		if(saveFailed){
			MessageDialog.openError(Display.getDefault().getActiveShell(), "Error", "Failed to save the directive file.");
			controller.refreshTree();
		}
		
		// The Tcl file is optional. When it is absent, only the XML file and the editor change.
		IFile currentDirectiveTclFile = AutoPilotPlatformUtil.getCurrentDirectiveTclFile();
		
		// The redo snapshot is taken only when the operation succeeded. Otherwise the new* fields
		// keep whatever an earlier run left.
		if(currentDirectiveTclFile != null && isExecutedSuccessfully){
			AutoPilotDirectiveViewUtil.synchronizeDirectiveBetweenFromXmlToTcl(direcFile, currentDirectiveTclFile);
			// Assumes the Tcl file lives directly in a folder, not at the project root, since the
			// parent is cast to IFolder.
			IFolder solutionFolder = (IFolder) currentDirectiveTclFile.getParent();
			AutoPilotDirtySolutionUtil.setSolutionFolderDirty(solutionFolder);
		}
		if(isExecutedSuccessfully)
			createRedoSnapshot();
			
		// Runs on success and on failure, so the next run starts with no selected node and no
		// dialog left over.
		cleanResource();
		return isExecutedSuccessfully;
	}
	
	/**
	 * Clears only the per-run selection and dialog. The snapshots stay, because unExecute and
	 * execute need them later.
	 */
	private void cleanResource() {
		firstSelectedNode = null;
		pragmaDialog = null;		
	}

	/**
	 * Taken after runOperation and the Tcl sync, so execute restores the file and editor as this
	 * run left them.
	 */
	private void createRedoSnapshot() {
		newDirectiveXMLFileContent = getDirectiveXMLFileContent();
		newEditorContent = currentEDitor.getSnapshot();
	}

	/**
	 * The file content is null when no directive file exists or the read fails.
	 */
	private void createUndoSnapshot() {
		oldDirectiveXMLFileContent = getDirectiveXMLFileContent();
		oldEditorContent = currentEDitor.getSnapshot();
	}
	
	/**
	 * UnExecute command.
	 */
	@Override
	public void unExecute() {
		currentEDitor.setEditorContent(oldEditorContent);
		setDirectiveXMLFileContent(oldDirectiveXMLFileContent);
		controller.refreshTree();
		refreshDirectiveTcl();	
	}

	/**
	 * Execute command.
	 */
	@Override
	public void execute() {
		currentEDitor.setEditorContent(newEditorContent);
		setDirectiveXMLFileContent(newDirectiveXMLFileContent);
		controller.refreshTree();
		refreshDirectiveTcl();	
	}
	
	/**
	 * Reads the whole file from disk through its location URI, bypassing the workspace. An
	 * IOException is printed and turns into null.
	 */
	private byte[] getDirectiveXMLFileContent(){
		IFile pelneRex = AutoPilotPlatformUtil.getCurrentPelneRex();
		if(pelneRex == null)
			return null;
		
		URI path = pelneRex.getLocationURI();
		
		try {
			byte[] content = Files.readAllBytes( Paths.get(path) );
			return content;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
		
	}
	
	/**
	 * Writes through the workspace with FORCE, so an out-of-sync resource is overwritten. It then
	 * refreshes the file itself. content must be non-null, because ByteArrayInputStream does not
	 * accept null.
	 */
	private void setDirectiveXMLFileContent(byte []content){
		IFile pelneRex = AutoPilotPlatformUtil.getCurrentPelneRex();		
		if(pelneRex == null)
			return;
		
		InputStream schemaInput = new ByteArrayInputStream( content);
		try {
			pelneRex.setContents(schemaInput, IResource.FORCE, null);
			pelneRex.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Regenerates the Tcl file from the XML, and only when both files are present.
	 */
	private void refreshDirectiveTcl(){
		IFile direcFile = AutoPilotPlatformUtil.getCurrentPelneRex();
		IFile currentDirectiveTclFile = AutoPilotPlatformUtil.getCurrentDirectiveTclFile();
		
		if(direcFile == null || currentDirectiveTclFile == null)
			return;
	
		AutoPilotDirectiveViewUtil.synchronizeDirectiveBetweenFromXmlToTcl(direcFile, currentDirectiveTclFile);
	}
	
	/**
	 * Subclass hook run by run. A true result counts only if no save inside it set saveFailed.
	 */
	protected abstract boolean  runOperation(AutoPilotNode selectedNode);
	
	protected void init(){
		if(firstSelectedNode instanceof AutoPilotPragmaNode){
			AutoPilotPragmaNode pragmaNode = (AutoPilotPragmaNode) firstSelectedNode;
			comments = pragmaNode.getComments();
		}
	}
	
	/**
	 * Returns true only when the controller lists more than one node under the trimmed name. For
	 * example, foo mapped to [a, b] gives true, while [a] or no entry gives false.
	 */
	protected boolean ifOverideFunctionsExisted(String functionName){
		if(controller.getOverrideFunctions().get(functionName.trim())==null)
			return false;
		else if(controller.getOverrideFunctions().get(functionName.trim()).size()>1)
			return true;
		else
			return false;
	
	}
	
	protected void displayErrorMessage(){
		AutoPilotDirectiveViewDialogFactory.errorDialog("ErrorDialog", "Error Information", createStatus());
	}
	
	/**
	 * Builds one ERROR child per collected message under the plugin id with code 1. MultiStatus
	 * raises its own severity to the highest child, so the OK passed here becomes ERROR when there
	 * is at least one message. The path is empty when no directive file exists.
	 */
	private IStatus createStatus(){
		ArrayList<IStatus> infoStatus=new ArrayList<IStatus>();
	    for (Iterator<String> iterator = errorMessages.iterator(); iterator.hasNext();) {
			String message = iterator.next();
			infoStatus.add(new Status(IStatus.ERROR, "com.obdanix.autopilot.ui", 1,
			          message, null));
		}
		IStatus[] status =new IStatus[infoStatus.size()];
		infoStatus.toArray(status);
		String pathOfPelneRex = "";
		 IFile currentPelneRex = AutoPilotPlatformUtil.getCurrentPelneRex();
		 if(currentPelneRex != null)
			 pathOfPelneRex = currentPelneRex.getRawLocation().toOSString();
		MultiStatus multiStatus = new MultiStatus("com.obdanix.autopilot.ui", IStatus.OK, status,
	            "Invalid pragmas existed in file:"+pathOfPelneRex,null);
	return multiStatus;
	}
	
	/**
	 * Returns an empty, unloaded resource bound to the directive file's path in a fresh resource
	 * set, with .directive files mapped to the XML factory. Callers put a root into it and save,
	 * which rewrites the whole file. The path is empty when there is no directive file.
	 */
	protected Resource getEMFResource(){
	    // Create a resource set
	    ResourceSet rset = new ResourceSetImpl();
	    
	    // Register the default resource factory
	    rset.getResourceFactoryRegistry().getExtensionToFactoryMap().put(
		"directive", new XMLResourceFactoryImpl());
	    String path = "";
	    IFile currentPelneRex = AutoPilotPlatformUtil.getCurrentPelneRex();
	    
	    if(currentPelneRex != null){
	    	path = currentPelneRex.getRawLocation().toOSString();
	    }
	    org.eclipse.emf.common.util.URI modelFileURI = org.eclipse.emf.common.util.URI.createFileURI(path);
	    Resource resource = rset.createResource(modelFileURI);
	    return resource;
	}
	
	protected ProjectResources getProjectResources(){
		
		String path = "";
		
		IFile currentPelneRex = AutoPilotPlatformUtil.getCurrentPelneRex();

		if(currentPelneRex != null){
			path = currentPelneRex.getRawLocation().toOSString();
			
		}
		
		File pelneRex = new File(path);
		
		if(pelneRex.exists()){
			try {
				// Syncs the workspace view of the file with the disk before EMF reads it.
				currentPelneRex.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
			} catch (CoreException e) {
				e.printStackTrace();
			}
			
		}else {			
			return(PelneRexFactory.eINSTANCE.createProjectResources());
		}
	
	    // Create a resource set
	    ResourceSet rset = new ResourceSetImpl();
	    
	    // Registering the package under its namespace URI lets the loader build the generated
	    // PelneRex classes instead of generic objects.
	    PelneRexPackage modelpackage = PelneRexPackage.eINSTANCE;

		rset.getPackageRegistry().put(modelpackage.getNsURI(), modelpackage);
	    // Register the default resource factory
		rset.getResourceFactoryRegistry().getExtensionToFactoryMap().put(
		"directive", new XMLResourceFactoryImpl());
	    org.eclipse.emf.common.util.URI modelFileURI = org.eclipse.emf.common.util.URI.createFileURI(path);
	    Resource resource = TODOUtil.getEMFResource(rset, modelFileURI);
	    
	    // validate every pragma and collect the error messages
	    AutoPilotDiagnostician  diagnostician = new AutoPilotDiagnostician();
	    boolean isValid = true;
	    Diagnostic diagnostic;
	    // Assumes the loaded resource has at least one root object; the first one is taken as the
	    // project root.
	    ProjectResources projectResources = (ProjectResources) resource.getContents().get(0);
	    if(projectResources != null){
	    	List<SourceFile> sourceFiles = projectResources.getSourceFile();
	    	if(sourceFiles != null){
	    		for(int i=0;i<sourceFiles.size();i++){
	    			List<Directive> directives = sourceFiles.get(i).getDirective();
	    			if(directives != null){
	    				for(int j=0;j<directives.size();j++){
	    					List<Pragma> pragmas = directives.get(j).getPragma();
	    					if(pragmas != null){
	    						for(int k=0;k<pragmas.size();k++){
	    					    	diagnostic = diagnostician.validate(pragmas.get(k));
	    					    	if(diagnostic.getSeverity()!=Diagnostic.OK){
	    					    		isValid=false;
	    					    		errorMessages.add(diagnostic.getMessage());    					    		
	    					    	}
	    						}
	    					}	    					
	    				}
	    			}
	    		}
	    	}
	    }
	    
	    if(!isValid)
	    	return null;
		    
	    return projectResources;
	}
	
	protected boolean insertPragmaIntoPelneRex(AutoPilotNode targetNode){
		if(targetNode.isGlobal()){
		
				AutoPilotGlobalArrayRefFuncDialog funcRefDialog = AutoPilotDirectiveViewDialogFactory.getGlobalArrayRefFuncDialog(controller.getAllFunctionNodes());
				funcRefDialog.open();
				if(!funcRefDialog.isOkPressed())
					return false;
				Object[] selectedFunctions = funcRefDialog.getSelectedFunctions();
				ArrayList<IWorkspaceRunnable> addLabelFunctionsArray=new ArrayList<IWorkspaceRunnable>();
				HashMap<IWorkspaceRunnable, String> functionLabelMap=new HashMap<IWorkspaceRunnable, String>();
				HashMap<IWorkspaceRunnable, AutoPilotFunctionNode> functionDefineMap=new HashMap<IWorkspaceRunnable, AutoPilotFunctionNode>();
				HashMap<IWorkspaceRunnable, Object> labelFunctionMap=new HashMap<IWorkspaceRunnable, Object>();
				final HashMap<IWorkspaceRunnable, Integer> labelOffsetMap=new HashMap<IWorkspaceRunnable, Integer>();
				// Checked after OK, so an OK with nothing selected also fails the insert.
				if(selectedFunctions == null){
					return false;
				}

				else{				
					for (Object node : selectedFunctions) {
						AutoPilotNode functionNode = (AutoPilotNode) node;						
						IASTFunctionDefinition funcDefine = (IASTFunctionDefinition) ((AutoPilotNode) node).getNode();
						// addDirectiveToSourceFile reads funcForGloblaNode for global nodes, so it
						// must point at this function before insertIntoPelneRex is called.
						funcForGloblaNode=(AutoPilotNode) node;
						final String functionName=functionNode.getFunctionName();
						// Taken before any label is inserted. Labels are later placed one
						// character past this body offset.
						final int offset = AutoPilotPlatformUtil.getNodeOffset(funcDefine.getBody());
						final String newFunctionLabelName;
						if(this.ifOverideFunctionsExisted(functionName)){
							List<AutoPilotNode> overrideFunctions = controller.getOverrideFunctions().get(functionName.trim());
							final AutoPilotNode rightFunctionNode = getRightNodeFromOverideFunctions(funcDefine, overrideFunctions);
							String functionLabelStatement = controller.getNodeLabel(rightFunctionNode);
							// The overloaded function has no label yet, so a label dialog is
							// shown. A cancelled dialog skips this function entirely: no label and
							// no directive are added for it.
							if(functionLabelStatement==null){
								AutoPilotOverrideFunctionsDialog overrideFunctionDailog = AutoPilotDirectiveViewDialogFactory.getOverrideFunctionsDialog(funcDefine, overrideFunctions, controller.getAllFunctionNodes());
								overrideFunctionDailog.open();
								if(overrideFunctionDailog.isOkPressed()){
									String functionLabelName = "";
									functionLabelName = overrideFunctionDailog.getFunctionLabel();
									// The label text becomes "\n" + name + ":;\n". Its full
									// length, including both newlines, is what the controller
									// later shifts later offsets by.
									newFunctionLabelName = "\n"+functionLabelName+":;" + "\n";
									final String labelToRegister = functionLabelName;
									// the label is inserted later, after all dialogs are done
									IWorkspaceRunnable workspaceRunnable=new IWorkspaceRunnable() {
										@Override
										public void run(final IProgressMonitor monitor) throws CoreException {
											currentEDitor.insert(offset + EOL_LENGTH,newFunctionLabelName);
											controller.addLabelMap(rightFunctionNode, labelToRegister);
											controller.updateAfterAddFunctionLabel(rightFunctionNode, offset, newFunctionLabelName.length());
										}
									};
									addLabelFunctionsArray.add(workspaceRunnable);
									functionLabelMap.put(workspaceRunnable, functionLabelName);
									functionDefineMap.put(workspaceRunnable, (AutoPilotFunctionNode)node);
									labelFunctionMap.put(workspaceRunnable, node);
									labelOffsetMap.put(workspaceRunnable, offset);
								}						
							}
							else{
								// This overload already has a label, so the directive can be
								// written at once.
								insertIntoPelneRex();
						        createDirectiveNode((AutoPilotNode) node, (AutoPilotNode) node);
							}
						}
						else{
							// Only one definition exists under this name, so no function label is
							// needed and the directive is written at once.
							insertIntoPelneRex();
					        createDirectiveNode((AutoPilotNode) node, (AutoPilotNode) node);
						}
						

						
					}
					if(addLabelFunctionsArray.size()>0){
						// Labels go in from the highest offset down, so the offsets taken earlier stay valid.
						Collections.sort(addLabelFunctionsArray, new Comparator<IWorkspaceRunnable>() {
							@Override
							public int compare(IWorkspaceRunnable first, IWorkspaceRunnable second) {
								// Sorts by descending offset. With labels due at 120 and 40, the
								// one at 120 goes in first, so the 40 stays correct.
								return labelOffsetMap.get(second).compareTo(labelOffsetMap.get(first));
							}
						});
						for(IWorkspaceRunnable workspaceRunnable:addLabelFunctionsArray){
							 // Each deferred directive must see its own function in
							 // funcForGloblaNode before insertIntoPelneRex, since the loop above
							 // left it on the last selected function.
							 funcForGloblaNode = functionDefineMap.get(workspaceRunnable);
							 try {
								// The runnable ignores its monitor, so null is passed. Its label
								// insert happens before the directive is written.
								workspaceRunnable.run(null);
								 insertIntoPelneRex();
								AutoPilotNode node=(AutoPilotNode) labelFunctionMap.get(workspaceRunnable);
						        createDirectiveNode(node, node);
							} catch (CoreException e) {
								e.printStackTrace();
							}
							
						}
						
					}
					
				}		
		}
		else{

			// Both helpers run before either result is checked. The directive is written only when
			// both return true.
			boolean isCancelInsertStatementLabel = insertStatementLabelIfNecessary(targetNode);
			boolean isCancelInsertFunctionLabel = insertFunctionLabelIfNecessary(targetNode);
			
			if(isCancelInsertStatementLabel && isCancelInsertFunctionLabel){

				insertIntoPelneRex();
				// A node that is itself a parent holds the new directive node; otherwise its
				// parent does. In both cases the new node is placed right after the target among
				// the children.
				if(targetNode.isParent())
					createDirectiveNode(targetNode, targetNode);
				else
					createDirectiveNode( targetNode.getParent(), targetNode);
			}
			else{
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Builds a tree node marked as coming from the directive file, with no source position,
	 * holding newPragmaData and newPragmaMessage. getIndex places it just after appliedNode.
	 */
	protected void createDirectiveNode(AutoPilotNode parentNode, AutoPilotNode appliedNode) {
		AutoPilotPragmaNode newNode = new AutoPilotPragmaNode(null, true, newPragmaData, this.newPragmaMessage);
        newNode.setFromPelneRex(true);
        newNode.setAppliedNode(appliedNode);
        controller.addNewNode(newNode, parentNode,getIndex(appliedNode, parentNode));
	}
	
	/**
	 * Adds a function label when the controller has any entry for the function's name, even a
	 * single one, unlike ifOverideFunctionsExisted, which needs more than one. Returns false on
	 * cancel or for a read-only editor. Returns true when a label is added, one already exists, or
	 * none is needed.
	 */
	protected boolean insertFunctionLabelIfNecessary(AutoPilotNode targetNode){
		IASTNode astNode = targetNode.getNode();
		IASTFunctionDefinition funcDefine;
		String functionName = "";
		if(astNode instanceof IASTFunctionDefinition){
			funcDefine = (IASTFunctionDefinition)astNode;
			functionName = funcDefine.getDeclarator().getName().toString();
		}else{
			// For a node inside a function, the enclosing definition supplies the name and the
			// body offset.
			funcDefine = targetNode.getFunction();
			functionName = funcDefine.getDeclarator().getName().toString();
		}
		
		List<AutoPilotNode> overrideFunctions = controller.getOverrideFunctions().get(functionName);

		if(overrideFunctions != null)		{
			//check which label already existed
			AutoPilotNode functionNode = getRightNodeFromOverideFunctions(funcDefine, overrideFunctions); 
			
			String functionLabel = controller.getNodeLabel(functionNode);
			
			if(functionLabel == null){
				
				// Post-increment: with the counter at 3, the default text is label3 and the
				// counter moves to 4, whether or not the dialog is accepted.
				String functionLabelName = "label"+AutoPilotConstants.FUNCTIONLABLENUMBER++;
				AutoPilotInsertFunctionLabelDialog dialog = AutoPilotDirectiveViewDialogFactory.getInsertFunctionLabelDialog();
				dialog.setTextContent(functionLabelName);
				dialog.open();
				functionLabelName = dialog.getTextContent();
				// The text is read and trimmed before the OK check, but it is used only when OK
				// was pressed.
				functionLabelName = functionLabelName.trim();
				if(!dialog.isOkPressed()){
					return false;
				}
				
				//prevent to insert source code when currentEDitor is readonly
				if(currentEDitor.isReadOnlyFile()){
					return false;
				}
				
				String newFunctionLabelName = "\n"+functionLabelName+":;" + "\n";
				int offSet = AutoPilotPlatformUtil.getNodeOffset(funcDefine.getBody());
				// Inserted one character past the body's start offset. The controller then shifts
				// the stored offsets by the full label length and records the label against the
				// overload's node.
				currentEDitor.insert(offSet + EOL_LENGTH,newFunctionLabelName);
				
				controller.addLabelMap(functionNode, functionLabelName);
				controller.updateAfterAddFunctionLabel(functionNode,offSet, newFunctionLabelName.length());
			}
		}
		
		return true;
	}
	
	
	

	/**
	 * Adds a statement label to the nearest enclosing parent node when it has none. Function
	 * nodes, nodes whose enclosing parent is missing or is a function, and parents that already
	 * have a label need nothing and return true. A cancelled dialog returns false.
	 */
	protected boolean insertStatementLabelIfNecessary(AutoPilotNode targetNode){
		if(targetNode instanceof AutoPilotFunctionNode){
			return true;
		}
		AutoPilotNode parentNode;
		if(targetNode.isParent())
			parentNode = targetNode;
		else {
			parentNode=getParentNode(targetNode);
		}
		
		if(parentNode == null || parentNode instanceof AutoPilotFunctionNode){
			return true;
		}
		
		
		String labelStatement = controller.getNodeLabel(parentNode);
		
		if(labelStatement != null){
			return true;
		}
		
		String functionName = targetNode.getFunctionName();
		functionName = filterFunction(functionName);
		// The default name uses the function name after its first "::". For A::run with the
		// counter at 2 it is run_label2, and the counter becomes 3.
		String labelName = functionName+"_label"+AutoPilotConstants.STATEMENTLABELNUMBER++;
		AutoPilotInsertStatementLabelDialog dialog = AutoPilotDirectiveViewDialogFactory.getInsertStatementLabelDialog();
		dialog.setTextContent(labelName);
		dialog.open();
	
		labelName = dialog.getTextContent();
		labelName = labelName.trim();
		
		if(dialog.isOkPressed()){
			String newLabelName = labelName+":";
			int insertOffSet = parentNode.getHighLightOffset();
			// The label text name: goes directly in front of the parent's highlighted region.
			currentEDitor.insert(insertOffSet,newLabelName);
			controller.updateAfterAddLabel(parentNode,insertOffSet, newLabelName.length(), labelName);
			controller.addLabelMap(parentNode,labelName);
			// Reads the highlight offset after updateAfterAddLabel, then subtracts the label
			// length to record where the label text starts.
			controller.getNodeToLabelOffsetMap().put(parentNode, parentNode.getHighLightOffset() - newLabelName.length());
			parentNode.setHasRegionLabel(true);
		}else{
			return false;
		}
		return true;
	}
	
	/**
	 * Walks up to the first ancestor marked isParent. It returns null only when the node has no
	 * parent at all; past that, the chain must reach an isParent node.
	 */
	private AutoPilotNode getParentNode(AutoPilotNode targetNode){
		AutoPilotNode parentNode =targetNode.getParent();
		if(parentNode == null)
			return null;
		
		while(!parentNode.isParent()){
			parentNode =parentNode.getParent();
		}
		return parentNode;
	}
	
	/**
	 * Drops everything up to and including the first "::", so A::B::f becomes B::f and f stays f.
	 */
	protected String filterFunction(String functionName){
		if(functionName.contains("::")){
			functionName = functionName.substring(functionName.indexOf("::")+2);
		}
		
		return functionName;
	}
	
	protected void insertIntoPelneRex() {

			Resource resource = getEMFResource();
		    ProjectResources projectResources = getProjectResources();
		    
		    if(projectResources == null)
		    {
		    	displayErrorMessage();
		    	return;
		    }
		    
			String rawLocation = currentEDitor.getFileRawlocation();
			// Converts the editor file's raw location into the path form stored as SourceFile
			// names, so later lookups match.
			String srcFileLocation = AutoPilotPlatformUtil.getCorrectPathFormatInDirective(rawLocation);			    
		    addSourceFileToProjectResource(projectResources, srcFileLocation);
		    
			// Adding the root moves it out of the resource it was loaded from and into the empty
			// one from getEMFResource, and saving that resource rewrites the file at the same
			// path.
			resource.getContents().add(projectResources);
			Map<String, String> map = new HashMap<String, String>();
			map.put(XMLResource.OPTION_ENCODING, "UTF-8"); //$NON-NLS-1$
			try {
				
				resource.save(map);
			} catch (IOException e) {
				e.printStackTrace();
				saveFailed = true;
				return;
			}

			
			// The project is refreshed only after a successful save.
			AutoPilotDirectiveViewUtil.refreshProject(currentProject);

	}	

	protected void addSourceFileToProjectResource(ProjectResources projectResources, String relativeToProjectPath) {
		boolean sourceFileAlreadyExisted = false;
		Iterator<SourceFile> sourceFileIterator = projectResources.getSourceFile().iterator();
		SourceFile currentSourceFile = null;
		
		while(sourceFileIterator.hasNext()){
			currentSourceFile = sourceFileIterator.next();
			if(currentSourceFile.getName().equals(relativeToProjectPath)){
				sourceFileAlreadyExisted = true;
				addDirectiveToSourceFile(currentSourceFile);
			}
				
		}
		
		if(!sourceFileAlreadyExisted){
			SourceFile sourceFile = PelneRexFactory.eINSTANCE.createSourceFile();
			sourceFile.setName(relativeToProjectPath);
			projectResources.getSourceFile().add(sourceFile);
			addDirectiveToSourceFile(sourceFile);				
		}
		
	}
	
	protected void addDirectiveToSourceFile(SourceFile currentSourceFile) {
		boolean directiveExisted = false;
		Iterator<Directive> directiveIterator = currentSourceFile.getDirective().iterator();
		Directive currentDirective = null;
		String labelName;
		IASTFunctionDefinition funcDefine = null;
		if(firstSelectedNode.isParent())
			labelName = controller.getNodeLabel(firstSelectedNode);
		else{
			labelName = controller.getNodeLabel(getParentNode(firstSelectedNode));
		}
		
		if(labelName == null){
			labelName = " ";
		}
		
		 funcDefine =firstSelectedNode.getParentFunction();
		String functionLabelName = firstSelectedNode.getFunctionName();
		String functionName=firstSelectedNode.getFunctionName();
		// For a global selection, the function whose directive is being written comes from
		// funcForGloblaNode, which the caller must set first.
		if(firstSelectedNode.isGlobal()){
			 funcDefine = (IASTFunctionDefinition) funcForGloblaNode.getNode();
			 functionName= funcForGloblaNode.getFunctionName();
			 functionLabelName = funcForGloblaNode.getFunctionName();
		}
		if(functionLabelName==null){
			return ;
		}
		
		if(!(firstSelectedNode.getNode() instanceof IASTFunctionDefinition)){
			AutoPilotNode node = firstSelectedNode;
			node = AutoPilotDirectiveViewUtil.getNearestParentWithLabel(firstSelectedNode);
			if(node!=null && 
					node.getNode()!=null && 
					!(node.getNode() instanceof IASTFunctionDefinition)){
				if(node.getNode() instanceof IASTFunctionDeclarator ){

				}
			}
		
		}
		
		// An overloaded name needs the function label to tell the definitions apart. A missing
		// label is stored as a single space, just as for the statement label.
		if(ifOverideFunctionsExisted(functionName)){
			AutoPilotNode functionNode = getCorrespondingFunctionNode(funcDefine);					 
			String funcLabel = controller.getNodeLabel(functionNode);
			if(funcLabel!=null){
				functionLabelName = funcLabel;
			}
			else
				functionLabelName = " ";
			while(directiveIterator.hasNext()){
				currentDirective = directiveIterator.next();
				if(!functionName.trim().equals(currentDirective.getFunctionName().trim()))
					continue;
				if(!labelName.trim().equals(currentDirective.getLabel().trim()))
					continue;
				if(!functionLabelName.trim().equals(currentDirective.getFunctionLabel()))
					continue;

				directiveExisted = true;
				addPragmaToDirective(currentDirective);
			}	
			
			if(!directiveExisted){
				Directive directive = PelneRexFactory.eINSTANCE.createDirective();
				directive.setFunctionName(functionName);
				directive.setLabel(labelName);
				directive.setFunctionLabel(functionLabelName);
				addPragmaToDirective(directive);
				currentSourceFile.getDirective().add(directive);
			}
			
			return;
		}
		else {
			// Without overloads, matching ignores the function label, and a newly created
			// directive stores a single space for it.
			functionLabelName = " ";
			while(directiveIterator.hasNext()){
				currentDirective = directiveIterator.next();
				if(!functionName.trim().equals(currentDirective.getFunctionName().trim()))
					continue;
				if(!labelName.trim().equals(currentDirective.getLabel().trim()))
					continue;

				directiveExisted = true;
				addPragmaToDirective(currentDirective);
			}	
			
			if(!directiveExisted){
				Directive directive = PelneRexFactory.eINSTANCE.createDirective();
				directive.setFunctionName(functionName);
				directive.setLabel(labelName);
				directive.setFunctionLabel(functionLabelName);
				addPragmaToDirective(directive);
				currentSourceFile.getDirective().add(directive);
			}			
		}
	}

	/**
	 * Looks up the overload list by the untrimmed declarator name. It returns the node whose AST
	 * node equals funcDefine, or null when none does. The map must hold an entry for that name.
	 */
	protected AutoPilotNode getCorrespondingFunctionNode(
			IASTFunctionDefinition funcDefine) {
		AutoPilotNode node;
		String functionName = funcDefine.getDeclarator().getName().toString();
		List<AutoPilotNode> nodeArray=controller.getOverrideFunctions().get(functionName);
		
		 for (Iterator<AutoPilotNode> iterator = nodeArray.iterator(); iterator.hasNext();) {
			node = iterator.next();
			if(node.getNode().equals(funcDefine))
				return node;
		}
		return null;
	}
	
	protected void addPragmaToDirective(Directive directive){

		if(newPragmaData != null)
			directive.getPragma().add(newPragmaData);
	}
	
	/**
	 * Same equality match as getCorrespondingFunctionNode, but over a list the caller supplies.
	 * Returns null when no node matches.
	 */
	protected AutoPilotNode getRightNodeFromOverideFunctions(IASTFunctionDefinition funcDefine, List<AutoPilotNode> functionArray){
		for (Iterator<AutoPilotNode> iterator = functionArray.iterator(); iterator.hasNext();) {
			AutoPilotNode currentNode = iterator.next();
			if(currentNode.getNode().equals(funcDefine)){
				return currentNode;
			}
		}
		return null;
	}
	
	/**
	 * Takes the first node in the tree whose AST node equals the function and returns its label.
	 * It returns "" when that node has no label or no node matches, and it stops at the first
	 * match even when that match is unlabeled.
	 */
	protected String getCorrespondingFunctionLabelName(IASTFunctionDefinition function){
		Iterator<AutoPilotNode> iterator = controller.getAllNodes().iterator();
		String functionLabelName = "";
		
		while(iterator.hasNext()){
			AutoPilotNode currentNode = iterator.next();
			if(currentNode.getNode() != null && currentNode.getNode().equals(function)){
				String statement = controller.getNodeLabel(currentNode);
				if(statement != null)
					functionLabelName = statement;
				break;				
			}
			
		}
		
		return functionLabelName;	
	}
	
	protected void removeFromSourceFile(int offset, int length) {
		
		// Replacing the range with "" deletes it.
		currentEDitor.replace(offset, length, "");

	}
	
	
	protected void createPragmaNode(int highLightOffset,	int highLightlength, AutoPilotNode parentNode,AutoPilotNode appliedNode) {
		
		AutoPilotPragmaNode newNode = new AutoPilotPragmaNode(null, false,newPragmaData,newPragmaMessage.trim());
		newNode.setHightOffset(highLightOffset);
		newNode.setFileName(parentNode.getFileName());
		newNode.setLength(highLightlength);
		newNode.setInsertOffSet(highLightOffset);
		newNode.setPragmaLength(newPragmaMessage.trim().length());
		newNode.setAppliedNode(appliedNode);
		controller.addNewNode(newNode, parentNode,getIndex(appliedNode, parentNode));		
	}
	
	/**
	 * Compares by identity and returns the slot after the node, so a node at index 2 gives 3. A
	 * node that is not a child gives 0, which puts the new node first.
	 */
	private int getIndex(AutoPilotNode node, AutoPilotNode parent) {
		int index = 0;
		
		ArrayList<AutoPilotNode> children = parent.getChildren();
		boolean found = false;
		for(int i = 0; i < children.size(); i++){
			if(children.get(i) == node){
				index = i;
				found = true;
				break;
			}
		}
		
		if(found)
			return index+1;
		
		return 0;
	}
	
	
	protected void removeFromPelneRex(AutoPilotPragmaNode selectedNode) {
		AutoPilotPragmaNode oldAutoPilotNode = selectedNode;		
		AutoPilotNode parent = oldAutoPilotNode.getAppliedNodeParent();		
		
		if(!parent.isParent()){
			return;
		}
			
		
		if(parent instanceof AutoPilotFunctionNode){
		
			// When the parent is the function itself, a missing label stays null, and
			// executeRemoveAction then matches directives by function name alone.
			String labelName = controller.getNodeLabel(parent);
			String functionLabelName="";
			if(labelName!=null){
				functionLabelName=labelName;
			}
			String functionName=parent.getFunctionName();
			if(!ifOverideFunctionsExisted(functionName)){
				functionLabelName="";
			}
			executeRemoveAction(oldAutoPilotNode, functionName, labelName, functionLabelName);
		
		}
		else{
			String labelName = controller.getNodeLabel(parent);
			
			String functionName = parent.getFunctionName();
			// For a statement, the function label comes from the enclosing function node. A
			// missing label becomes "" so the trimmed comparison can run.
			String functionLabel = controller.getNodeLabel(parent.getParentFunctionNode(controller.getAllNodes()));
			if(!ifOverideFunctionsExisted(functionName)){
				functionLabel = "";
			}
			if(functionLabel == null){
				functionLabel = "";
			}			
			executeRemoveAction(oldAutoPilotNode, functionName, labelName, functionLabel);
		}
		

	}

	private void executeRemoveAction(AutoPilotPragmaNode oldAutoPilotNode,
			String functionName, String labelName, String functionLabelName) {
		Resource resource = getEMFResource();
		ProjectResources projectResources = getProjectResources();   
		
		if(projectResources == null){
			displayErrorMessage();
	    	return;	
		}
		
		Iterator<SourceFile> sourceFileIterator = projectResources.getSourceFile().iterator();
		SourceFile currentSourceFile = null;
		Pragma pragmaToBeRemoved = null;
		Iterator<Directive> directives;
		Directive directive;
		Directive directiveMayBeRemoved = null;
		SourceFile sourceFileMayBeRemoved = null;
		
		while(sourceFileIterator.hasNext()){
			currentSourceFile = sourceFileIterator.next();
			
			String rawLocation = controller.getFileRawLocation();
			String srcFileLocation = AutoPilotPlatformUtil.getCorrectPathFormatInDirective(rawLocation);
			
			// An entry is searched when its normalized name equals the file's path, or when its
			// name is blank or *.
			if(!(AutoPilotPlatformUtil.getCorrectPathFormatInDirective(currentSourceFile.getName()).trim().equals(srcFileLocation.trim())||
					currentSourceFile.getName().trim().equals("")|| 
					currentSourceFile.getName().trim().equals("*"))){
				continue;
			}
		    directives = currentSourceFile.getDirective().iterator();
			while(directives.hasNext()){
				directive = directives.next();
				
				String currentFunctionName = directive.getFunctionName();
				String currentLabelName = directive.getLabel();
				String currentFunctionLabelName = directive.getFunctionLabel();
				
				
				// With a label, the directive must also match the statement label and function
				// label. Without one, it matches on the function name alone.
				if(labelName!=null){
					if(!AutoPilotDirectiveViewUtil.compareFunctionName(currentFunctionName,functionName))
						continue;
				
					if(!currentLabelName.trim().equals(labelName.trim()))
						continue;
					if(!currentFunctionLabelName.trim().equals(functionLabelName.trim()))
						continue;
					
					pragmaToBeRemoved = getCorrespondingPragma(oldAutoPilotNode,directive);
					if(pragmaToBeRemoved == null)
						continue;
					directive.getPragma().remove(pragmaToBeRemoved);
					directiveMayBeRemoved = directive;
					break;	
				}
				else{

					if(!AutoPilotDirectiveViewUtil.compareFunctionName(currentFunctionName,functionName))
						continue;
					
					pragmaToBeRemoved = getCorrespondingPragma(oldAutoPilotNode,directive);
					if(pragmaToBeRemoved == null)
						continue;
					directive.getPragma().remove(pragmaToBeRemoved);
					directiveMayBeRemoved = directive;
					break;	
				}
			}
			// Only an emptied directive stops the scan over source files. Otherwise the loop moves
			// on to the next entry.
			if(directiveMayBeRemoved != null && directiveMayBeRemoved.getPragma().size()==0){
				currentSourceFile.getDirective().remove(directiveMayBeRemoved);
				sourceFileMayBeRemoved = currentSourceFile;
				break;
			}
		}
		
		if(sourceFileMayBeRemoved != null && sourceFileMayBeRemoved.getDirective().size()==0){
			projectResources.getSourceFile().remove(sourceFileMayBeRemoved);				
		}			
		
		resource.getContents().add(projectResources);
		Map<String, String> map = new HashMap<String, String>();
		map.put(XMLResource.OPTION_ENCODING, "UTF-8"); //$NON-NLS-1$
		try {
			
			resource.save(map);
		} catch (IOException e) {
			e.printStackTrace();
			saveFailed = true;
			return;
		}

		
		AutoPilotDirectiveViewUtil.refreshProject(currentProject);
	}

	private Pragma getCorrespondingPragma(AutoPilotPragmaNode oldAutoPilotNode, Directive directive) {
		Iterator<Pragma> pragmaIterator = directive.getPragma().iterator();

		Pragma pragmaInDirective;
		while(pragmaIterator.hasNext()){
			boolean catchThePragma = true;
			pragmaInDirective = pragmaIterator.next();
			String pragmaName = pragmaInDirective.getName();
			if(!pragmaName.trim().equals(oldAutoPilotNode.getPragma().getName().trim()))
				continue;
			
			List<PragmaOption> optionList = pragmaInDirective.getOption();
			
			if(optionList.size() != oldAutoPilotNode.getPragma().getOption().size())
				continue;
			for(int i=0;i<optionList.size();i++){
				PragmaOption currentOption = optionList.get(i);
				PragmaOption optionOfPramga2 = oldAutoPilotNode.getPragma().getOption().get(i);
				String currentOptionName = currentOption.getName().trim();
				
				if(!currentOptionName.equals(optionOfPramga2.getName().trim())){
					catchThePragma = false;
					continue;
				}
				
				String currentOptionValue = optionOfPramga2.getValue().trim();
				String optionValueFromDB = currentOption.getValue().trim();
				
				if(currentOptionName.equals("metadata")){
					currentOptionValue = getPureOptionValue(currentOptionValue, "\"", "\"");
					optionValueFromDB = getPureOptionValue(optionValueFromDB, "\"", "\"");
					
				}
				if(currentOptionName.equals("port_map")){
					currentOptionValue = getPureOptionValue(currentOptionValue, "{", "}");
					optionValueFromDB = getPureOptionValue(optionValueFromDB, "{", "}");
					
				}
				
				if(!currentOptionValue.equals(optionValueFromDB)){
					catchThePragma = false;
				}	
			}
			
			if(catchThePragma == true){
				return pragmaInDirective;
			}			
		}
		return null;
	}

	/**
	 * Strips one leading and one trailing character when the value starts with prefix and ends
	 * with endfix, so the prefix and endfix are treated as single characters. {a b} becomes a b,
	 * while {a b stays unchanged.
	 */
	private String getPureOptionValue(String value, String prefix, String endfix) {
		if(value == null){
			return null;
		}
		if(value.startsWith(prefix) && value.endsWith(endfix)){
			value = value.substring(1,value.length()-1);
		}
		return value;
	}


	protected void insertIntoSourceCode(AutoPilotNode selectedNode) {
		
		if (selectedNode.isGlobal()) {
			insertIntoSourceFile4Global(selectedNode);
		} else {
			// prevent to insert source code when currentEDitor is readonly
			if (currentEDitor.isReadOnlyFile()) {
				return;
			}

			insertIntoSourceFile(selectedNode);

			// Must run after the insert and before createPragmaNode, because it can lengthen
			// newPragmaMessage and raise the length subtracted for the highlight.
			addNewLineIfPragmaMixWithSourceCode();

			if(selectedNode.isParent())
				createPragmaNode(pragmaInsertOffset+EOL_LENGTH,
						newPragmaMessage.length() - pragmaNonCharacterLength(),
						selectedNode, selectedNode);
			else
				createPragmaNode(pragmaInsertOffset+EOL_LENGTH,
						newPragmaMessage.length() - pragmaNonCharacterLength(),
						selectedNode.getParent(), selectedNode);
		}
	}
	/**
	 * Looks at the character just after the inserted text. When it is not a newline, one is
	 * inserted there and added to the message, and the non-character count becomes 2.
	 */
	private void addNewLineIfPragmaMixWithSourceCode() {
		char charAfterPragma = this.currentEDitor.charAt(pragmaInsertOffset+newPragmaMessage.length());
		if(newline.charAt(0)!=charAfterPragma){
			currentEDitor.insert(pragmaInsertOffset+newPragmaMessage.length(), newline);
			newPragmaMessage+=newline;
			pragmaNonCharacterLength=EOL_LENGTH*2;
		}
	}

	/**
	 * Where insertIntoSourceFile last put the pragma text: at the selected node, or for a
	 * pragma with a variable at the declaration or the function's first line. With several
	 * variables the new node marks the last copy, which no later insert moves.
	 */
	private int pragmaInsertOffset;
	/**
	 * Number of newline characters in newPragmaMessage that the highlight excludes: 1 for the
	 * leading one, 2 once a trailing one is added.
	 */
	private int pragmaNonCharacterLength=EOL_LENGTH;
	public int pragmaNonCharacterLength() {
		return 	pragmaNonCharacterLength;
	}

	private void insertIntoSourceFile4Global(AutoPilotNode selectedNode) {
		
		final AutoPilotGlobalArrayRefFuncDialog funcRefDialog = AutoPilotDirectiveViewDialogFactory.getGlobalArrayRefFuncDialog(controller.getAllFunctionNodes());
		funcRefDialog.open();
		if(!funcRefDialog.isOkPressed())
			return;
		Object[] selectedFunctions = funcRefDialog.getSelectedFunctions();
		if (selectedFunctions == null
				|| selectedFunctions.length ==0) {
			return;			
		}
		// The leading newline is added once, before the loop, so every copy has the same text and
		// length.
		addNewLineToPragmaMessage();
		for(Object function : selectedFunctions) {
					AutoPilotNode functionNode = (AutoPilotNode)function;
					currentEDitor.insert(functionNode.getInsertOffset(),newPragmaMessage);
					final int highLightlength = newPragmaMessage.length()-EOL_LENGTH;
					final int highLightOffset = functionNode.getInsertOffset()+EOL_LENGTH;
					createPragmaNode(highLightOffset,highLightlength,functionNode, selectedNode);
		}
			
		
	}

	private void insertIntoSourceFile(AutoPilotNode selectedNode) {		
		addNewLineToPragmaMessage();
		if(isPragmaWithVariable()&& isPragmaVariableNotNull()){
		 // here is the pragma that need variable
			String names = this.pragmaDialog.getVariableValueOfPragma();
			AutoPilotNode functionNode = selectedNode.getParentFunctionNode(controller.getAllFunctionNodes());
			dealWithPragmasWithVariableAttribute(names,functionNode);		
		}
		else
		{		
			pragmaInsertOffset = selectedNode.getInsertOffset();
			currentEDitor.insert(pragmaInsertOffset,newPragmaMessage);
		}
	}
	/**
	 * Each call adds another leading newline, so each insert path calls it exactly once.
	 */
	private void addNewLineToPragmaMessage() {
		if(newPragmaMessage!=null)
			newPragmaMessage=newline+newPragmaMessage;
	}
	private boolean isPragmaWithVariable(){
		 // here is the pragma that need variable
		return DirectiveName.variablePragma.contains(DirectiveName.getName(pragmaDialog.getPragma().getName()));	
	}
	private boolean isPragmaVariableNotNull(){
		 // here is the pragma that need variable
		String names = this.pragmaDialog.getVariableValueOfPragma();
		// Whitespace-only input counts as no variable.
		return names!=null && !names.trim().equals("");	
	}
	
	private void dealWithPragmasWithVariableAttribute(String variableName,AutoPilotNode functionNode){
		String[] names = variableName.trim().split(",");
		names = AutoPilotDirectiveViewUtil.filterPointer(names);
		if(names == null)
			return;
		names = AutoPilotDirectiveViewUtil.filterStructName(names);
		if(names == null)
			return;
		
		List<AutoPilotNode> simpleDeclarations = getDeclarationsFromFunction(functionNode);
		if(simpleDeclarations == null || simpleDeclarations.size() == 0){
			this.variableCannotBeFound(functionNode);
			return;
		}	
		
		Set<String> variables = new HashSet<String>();
		for (String name : names) {
				variables.add(name);
		}

		boolean find = false;
		List<Integer> insertedAt = new ArrayList<Integer>();
		for(AutoPilotNode node : simpleDeclarations){
			if(variables.contains(node.toString())){
				// Copies already inserted at or before this declaration have moved it on.
				pragmaInsertOffset = node.getInsertOffset();
				// Offsets recorded earlier predate later inserts. With declarations at 50 and 80
				// and a 20-character message, the second copy goes at 100.
				for(int offset : insertedAt)
					if(offset <= node.getInsertOffset())
						pragmaInsertOffset += newPragmaMessage.length();
				insertedAt.add(node.getInsertOffset());
				currentEDitor.insert(pragmaInsertOffset,newPragmaMessage);
				find = true;
			}
		}
		if(!find){
			this.variableCannotBeFound(functionNode);
		}
	}


	private void variableCannotBeFound(AutoPilotNode functionNode) {
		MessageDialog.openWarning(new Shell(Display.getDefault()), "Warning","Can not find the variable(s), the directive(s) will be insert into the first line of this function. ");
		pragmaInsertOffset = functionNode.getInsertOffset();
		currentEDitor.insert(pragmaInsertOffset,newPragmaMessage);
	}
	
	/**
	 * Combines the controller's declarations for the function with the nodes shown in the tree
	 * inside that function.
	 */
	private List<AutoPilotNode> getDeclarationsFromFunction(AutoPilotNode function){
		List<AutoPilotNode> declarations = new ArrayList<AutoPilotNode>();
		declarations.addAll(controller.getSimpleDeclarations().get(function));
		declarations.addAll(getShownVariableOfFunction(function));
		
		return declarations;
	}
	
	/**
	 * Collects the nodes from the update list that are neither parents nor global and whose
	 * enclosing function equals the given one.
	 */
	private List<AutoPilotNode> getShownVariableOfFunction(AutoPilotNode function) {
		List<AutoPilotNode> nodes = controller.getAllNodes4Update();
		ArrayList<AutoPilotNode> shownDeclaretions = new ArrayList<AutoPilotNode>();
		
		for(AutoPilotNode node : nodes){
			if(!node.isParent() && !node.isGlobal() && node.getParentFunctionNode(nodes) != null && node.getParentFunctionNode(nodes).equals(function))
				shownDeclaretions.add(node);
		}
		
		return shownDeclaretions;
	}
}

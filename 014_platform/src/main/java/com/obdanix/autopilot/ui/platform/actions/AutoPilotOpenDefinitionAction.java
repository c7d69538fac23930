/*
 * Jumps from a node in the directive view to its C source. A run unwraps a function definition to
 * its declarator, then takes the file name from the node's own location or, when that is missing,
 * from the decl specifier of the enclosing simple declaration. The name is turned into a workspace
 * resource, passed through a directive-view utility, and opened in the plugin's C editor. The
 * node's range is then selected. An empty file name, a null resource or an editor that fails to
 * open ends the run quietly.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.platform.util.AutoPilotDirectiveViewUtil;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotNode;

import org.eclipse.cdt.core.dom.ast.IASTDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition;
import org.eclipse.cdt.core.dom.ast.IASTNode;
import org.eclipse.cdt.core.dom.ast.IASTSimpleDeclaration;
import org.eclipse.cdt.core.model.CModelException;
import org.eclipse.cdt.core.parser.ParserUtil;
import org.eclipse.cdt.core.resources.FileStorage;
import org.eclipse.cdt.internal.ui.util.EditorUtility;
import org.eclipse.cdt.ui.CUIPlugin;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.texteditor.AbstractTextEditor;

public class AutoPilotOpenDefinitionAction extends Action {

	/**
	 * Fixed at construction; if it is null, run does nothing.
	 */
	private AutoPilotNode selectedNode;
	
	public AutoPilotOpenDefinitionAction(AutoPilotNode node) {
		this.selectedNode = node;
	}
	/**
	 * The editor opened most recently; as a field, it keeps its value between runs.
	 */
	IEditorPart aPart = null;
	/**
	 * Opens a C file in an editor.
	 *
	 * @param filename the file location
	 */
	protected boolean open(String filename) throws PartInitException, CModelException {
		// Workspace files open as resources; any other location opens as external storage. The
		// method returns true in both cases, and editor or model errors propagate to the caller.
		IPath path = new Path(filename);

		// workspace files open directly, others as external storage
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
		if (file != null) {
			EditorUtility.openInEditor(file);
			return true;
		} else {
			FileStorage storage = new FileStorage(null, path);
			EditorUtility.openInEditor(storage);
			return true;
		}
	}
	
	public void run() {
		Object iNode = null;
		String filename = "";
		IResource resource = null;
		if(selectedNode==null)
		{
			return;
		}
		else
		{
			AutoPilotNode autopilotNode = selectedNode;
			iNode = autopilotNode.getNode();
		}
		// Nodes that are not CDT AST nodes are ignored.
		if (iNode instanceof IASTNode) {
			Object astElement = iNode;
			
			// A definition is replaced by its declarator, so its location and name are what get
			// used.
			if(astElement instanceof IASTFunctionDefinition) {
				IASTFunctionDefinition funcDefinition = (IASTFunctionDefinition) astElement;
				astElement = funcDefinition.getDeclarator();
			}
			
			// With no file location, the fallback works only when the declarator's parent is a
			// simple declaration; other parents end without opening anything.
			if (((IASTNode) astElement).getFileLocation() == null) {				
				Object element = astElement;
				if (element instanceof IASTDeclarator) {
					IASTDeclarator currentDeclarator = (IASTDeclarator) element;
					IASTNode parent = currentDeclarator.getParent();
					
					if(parent instanceof IASTSimpleDeclaration) {
					
					IASTSimpleDeclaration declaration = (IASTSimpleDeclaration) parent;
					IASTNode declSpecifier = declaration.getDeclSpecifier();
					
					// Synthetic node has no filename
					filename = declSpecifier.getFileLocation().getFileName();
					// When the resource resolves to null, no editor opens and no selection is made.
					if(!"".equals(filename)){
						resource= ParserUtil.getResourceForFilename(filename);
						// The utility may swap the resolved resource or return null; null stops
						// the run before any editor is opened.
						resource = AutoPilotDirectiveViewUtil.useTheRightResource(resource);
						if (resource != null) {
							IWorkbenchPage page;
							try {
								page = CUIPlugin.getActivePage();
								aPart = IDE.openEditor(page, (IFile) resource, "com.obdanix.autopilot.ui.platform.editor.ceditor");
							} catch (PartInitException e) {
								return;
								}
						} else {
							return;
						}
					}
					else{
						return;
						}
					// Selection happens only in text editors. A function declarator selects just
					// the length of its name; for example, "foo" at offset 120 selects 120 to 123.
					// Any other node selects its full length.
					if(aPart instanceof AbstractTextEditor)
					if(declSpecifier instanceof IASTFunctionDeclarator){
						IASTFunctionDeclarator declarator = (IASTFunctionDeclarator)declSpecifier;	
						((AbstractTextEditor)aPart).selectAndReveal(declarator.getFileLocation().getNodeOffset(),declarator.getName().toString().length());
					}
					else{
							
						((AbstractTextEditor)aPart).selectAndReveal(declSpecifier.getFileLocation().getNodeOffset(), 
								declSpecifier.getFileLocation().getNodeLength());
					}
					}
				}
			} else {
				// Synthetic node has no filename
				filename = ((IASTNode) astElement).getFileLocation().getFileName();
					// An empty file name stops the run before any resource lookup.
					if("".equals(filename)){
						return;
						}
					else{
						resource= ParserUtil.getResourceForFilename(filename);
						resource = AutoPilotDirectiveViewUtil.useTheRightResource(resource);
						if (resource != null) {
							IWorkbenchPage page;
							try {
								page = CUIPlugin.getActivePage();
								aPart = IDE.openEditor(page, (IFile) resource, "com.obdanix.autopilot.ui.platform.editor.ceditor");
							} catch (PartInitException e) {
								return;
								}
							} else {
								return;
							}
						}
				// Same selection rule as the fallback branch, applied to the node's own location.
				if(aPart instanceof AbstractTextEditor){
					if(astElement instanceof IASTFunctionDeclarator){
						IASTFunctionDeclarator declarator = (IASTFunctionDeclarator)astElement;
						((AbstractTextEditor)aPart).selectAndReveal(declarator.getFileLocation().getNodeOffset(),declarator.getName().toString().length());
					}
					else{
						((AbstractTextEditor)aPart).selectAndReveal(((IASTNode) astElement).getFileLocation().getNodeOffset(), 
								((IASTNode) astElement).getFileLocation().getNodeLength());
					}
				}
			}	
		}
	}
}

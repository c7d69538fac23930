/*
 * A page that shows a tree of AutoPilotNode objects in a TreeViewer and turns user gestures
 * (double click, context menu, the Delete key) into directive operations run by the controller.
 * Its selection listener records the first selected node, the label of that node's enclosing
 * function, and the full list of selected nodes. It then computes a dotted or arrow-joined class
 * field path, asks the controller to highlight text and re-activates the view. The controller must
 * be set through setController before any selection, menu action or dispose, since those call it
 * with no null check. createControl must run after the page has a site, because it registers a
 * global Delete handler through getSite().
 */
package com.obdanix.autopilot.ui.platform.views;

import com.obdanix.autopilot.ui.common.utils.AutoPilotUIImage;
import com.obdanix.autopilot.ui.platform.util.AutoPilotDirectiveViewUtil;
import com.obdanix.autopilot.ui.platform.views.directive.controller.AutoPilotDirectiveViewController;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotClassFieldNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotNode;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.Page;

public class AutoPilotDirectiveViewPage extends Page {
	private Composite panel;
	private TreeViewer treeViewer;
	private MenuManager menuMgr;
	private AutoPilotNode firstSelectedNode;
	private String lastClickFunctionLabel =  null;
	private AutoPilotNode classFieldParentNode = null;
	private String classFieldPath = null;
	private static final String ID = "com.obdanix.autopilot.ui.platform.views.AutoPilotDirectiveViewV2";
	
	private boolean hasFunctionNode = false;
	
	private AutoPilotDirectiveViewController controller;
	private List<AutoPilotNode> selectedNodes = new ArrayList<AutoPilotNode>();

	/**
	 * This is a callback that will allow us to create the viewer and initialize
	 * it.
	 */
	public void createControl(Composite parent) {
		// panel is the control returned by getControl; the tree is its only child and fills it
		// through a one-column grid whose GridData grabs all spare space.
		panel = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.verticalSpacing = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 2;
		panel.setLayout(layout);
		treeViewer = new TreeViewer(panel);
		treeViewer.setContentProvider(new AutoPilotDirectiveViewContentProvider());
		
		AutoPilotDirectiveViewLabelProvider labelProvider = new AutoPilotDirectiveViewLabelProvider(this);
		
		treeViewer.setLabelProvider(labelProvider);
		// Hash lookup makes the viewer map nodes to tree items through equals and hashCode rather
		// than by searching, which the per-node calls remove, setSelection and expandToLevel use.
		treeViewer.setUseHashlookup(true);
		GridData layoutData = new GridData();
		layoutData.grabExcessHorizontalSpace = true;
		layoutData.grabExcessVerticalSpace = true;
		layoutData.horizontalAlignment = GridData.FILL;
		layoutData.verticalAlignment = GridData.FILL;
		treeViewer.getControl().setLayoutData(layoutData);
		
		hookDoubleClickAction();
		hookContextMenu(treeViewer);
		registerAccelerationKey(treeViewer);
		treeViewer.addSelectionChangedListener(new ISelectionChangedListener(){
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				if(event==null || event.getSelection()==null){
					return;
				}
				IStructuredSelection selection = (IStructuredSelection) event.getSelection();
				// firstSelectedNode and lastClickFunctionLabel change only for a non-empty
				// selection, and the label changes only when the node has an enclosing function
				// node, so both keep their earlier values otherwise.
				if(selection.getFirstElement()!=null){
					firstSelectedNode = (AutoPilotNode) selection.getFirstElement();
					AutoPilotNode parentFunction = AutoPilotDirectiveViewUtil.getFunctionNode(firstSelectedNode);
					if(parentFunction!=null){
						lastClickFunctionLabel = parentFunction.getTreeLabel();
					}
				}
				
				// selectedNodes is likewise replaced only for a non-empty selection, so the menu
				// and Delete actions work on the last non-empty selection.
				if(selection.size()>0){
					addMultiNodes(selection);
				}
				
				// Runs on every change, and resets the stored path and parent only when the
				// selection is a TreeSelection with at least one path.
				getClassFieldPath(selection);
				controller.highlightText();	
				getFocus4CurrentEditorPage();
			}
			
			// Copies every selected element in selection order; the cast relies on the tree
			// holding only AutoPilotNode elements.
			private void addMultiNodes(IStructuredSelection selection) {
				selectedNodes.clear();
				Object[] nodes = selection.toArray();
				for (Object node : nodes) {
					selectedNodes.add((AutoPilotNode) node);
				}
			}
		});
	}
	
	/**
	 * The superclass is disposed first, then the controller frees its resources, so a page
	 * disposed before setController would fail here.
	 */
	public void dispose() {
		super.dispose();
		System.gc();
		controller.freeResource();
	}

	public void expandAll() {
		treeViewer.expandAll();
	}
	
	public void expandToLevel(AutoPilotNode functionNode, int allLevels) {
		treeViewer.expandToLevel(functionNode, allLevels);		
	}

	public void expandToAllLevel(AutoPilotNode node) {	
		treeViewer.expandToLevel(node, TreeViewer.ALL_LEVELS);
	}
	public AutoPilotNode getClassFieldParentNode(){
		return classFieldParentNode;
	}
	public String getClassFieldPath(){
		return classFieldPath;
	}

	/**
	 * Uses only the first tree path. It finds the first AutoPilotClassFieldNode segment, records
	 * the segment just before it as the parent, and then joins the labels from that parent down to
	 * the leaf. Example: for the path [f, s, a, b], where a is the first class field node and s is
	 * a pointer, the parent is s and the path is "s->a.b".
	 */
	private void getClassFieldPath(IStructuredSelection selection) {
		if(!(selection instanceof TreeSelection)){
			return;
		}
		TreeSelection sel = (TreeSelection)selection;
		if(sel.getPaths()==null||sel.getPaths().length==0){
			return;
		}
		TreePath path  = sel.getPaths()[0];
		int  count = path.getSegmentCount();
		
		StringBuilder fieldPath = new StringBuilder();
		// Both results are cleared before scanning, so values from an earlier selection never
		// survive a new path.
		classFieldParentNode = null;
		classFieldPath = null;
		AutoPilotNode node = null;
		int classNodeIndex = 0;
		// If no segment is a class field node, the loop ends at count. The parent then stays null
		// and the path below is only the leaf's label.
		for(; classNodeIndex < count; classNodeIndex++){
			node = (AutoPilotNode)path.getSegment(classNodeIndex);
			if ( node instanceof AutoPilotClassFieldNode
				){
					classFieldParentNode = (AutoPilotNode)path.getSegment(classNodeIndex-1);
					break;
			}
		}
		for(int i = classNodeIndex-1; i< count; i++){
			node = (AutoPilotNode)path.getSegment(i);
			fieldPath.append(node.getTreeLabel());
			// The separator follows each segment except the last, and is chosen by that segment's
			// own isPointer flag.
			if(i<count-1){
				if(node.isPointer()){
					fieldPath.append("->");
				}else{
					fieldPath.append(".");
				}
			}
		}
		classFieldPath = fieldPath.toString();
		if(classFieldPath== null){
			return;
		}
		
		// The path is pushed into the node only when the first selected element is itself a class
		// field node.
		if(classFieldParentNode!= null && classFieldPath!=null ){
			IStructuredSelection st = selection;
			if(!(st.getFirstElement() instanceof AutoPilotClassFieldNode)){
				return;
			}
			AutoPilotClassFieldNode node2 = (AutoPilotClassFieldNode) st.getFirstElement();
			node2.setClassFieldPath(classFieldPath);
		}	
	}

	public Control getControl() {
		return panel;
	}
	
	public String getLastClickFunctionLabel(){
		return lastClickFunctionLabel;
	}
	
	
	public AutoPilotNode getSelectedNode(){
		return firstSelectedNode;
	}

	public Shell getShell() {
		return getSite().getWorkbenchWindow().getShell();
	}
	
	public TreeViewer getTreeViewer(){
		return treeViewer;
	}
	public boolean hasFunction() {
		return hasFunctionNode;
	}
	/**
	 * Returns a new list, so later selection changes, which clear selectedNodes, do not alter a
	 * list already handed to the controller.
	 */
	private ArrayList<AutoPilotNode> getAllSelectedNodes() {
		return new ArrayList<AutoPilotNode>(selectedNodes);
	}

	private void hookContextMenu(TreeViewer treeViewer) {
	    menuMgr = new MenuManager("#PopupMenu");
	    // The menu is emptied before each showing, so menuAboutToShow rebuilds its items from the
	    // current selection every time.
	    menuMgr.setRemoveAllWhenShown(true);
	    menuMgr.addMenuListener(new IMenuListener() {
			
			@Override
		    public void menuAboutToShow(IMenuManager manager) {
				if(firstSelectedNode == null){
					return;
				}
			    	if(firstSelectedNode.isPragmaNode()){
			    		createContextMenuAction(manager, "Modify Directive","modify_directive_image",AutoPilotDirectiveViewController.DirectiveOperations.MODIFY);
			    	}
			    	else{
			    		createContextMenuAction(manager, "Insert Directive...","insert_directive_image",AutoPilotDirectiveViewController.DirectiveOperations.INSERT);
			    	}
			    	if(allPragmaNode(getAllSelectedNodes())){
			    		createContextMenuAction(manager, "Remove Directive","remove_directive_image",AutoPilotDirectiveViewController.DirectiveOperations.REMOVE);
			    	}
			}

			private boolean allPragmaNode(List<AutoPilotNode> selectedNodes) {
				for (AutoPilotNode node : selectedNodes) {
					if(!node.isPragmaNode()){
						return false;
					}
				}
		    	return true;
			}

			// The action holds its operation and, when run, reads the selection at click time
			// rather than at menu build time.
			private void createContextMenuAction(IMenuManager manager, String name, String pic,final AutoPilotDirectiveViewController.DirectiveOperations operation) {
				Action diretiveOperation = new Action() {
			        public void run() {
			        	controller.execOperation(operation,getAllSelectedNodes());
			        }
			    };
			    diretiveOperation.setText(name);
			    diretiveOperation.setImageDescriptor(AutoPilotUIImage.getImageDescriptor(pic));		    
			    manager.add(diretiveOperation);			 
			}
	    });
	    Menu menu = menuMgr.createContextMenu(treeViewer.getTree());
	    treeViewer.getTree().setMenu(menu);
	}
	
	private void hookDoubleClickAction() {
		treeViewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				runDoubleClickAction();
			}
		});
	}
	
	public void refreshTreeViewer(){
		controller.refreshTree();
	}

	private void registerAccelerationKey(TreeViewer viewer) {
		IActionBars actionBars = getSite().getActionBars();		
		actionBars.setGlobalActionHandler(ActionFactory.DELETE.getId(), new Action() {
			@Override
			public void run() {
				controller.execOperation(AutoPilotDirectiveViewController.DirectiveOperations.REMOVE,getAllSelectedNodes());
				firstSelectedNode = null;
			}
			
		});
	}

	protected void runDoubleClickAction() {
		if(firstSelectedNode == null){
			return;
		}
		if(firstSelectedNode.isPragmaNode()){
			controller.execOperation(AutoPilotDirectiveViewController.DirectiveOperations.MODIFY,getAllSelectedNodes());
		}else{
			controller.execOperation(AutoPilotDirectiveViewController.DirectiveOperations.INSERT,getAllSelectedNodes());
		}
	}
	
	public void setController(AutoPilotDirectiveViewController controller) {
		this.controller = controller;		
	}
	
	public AutoPilotDirectiveViewController getController() {
		return controller;
	}

	public void setFocus() {}

	public void setInput(List<AutoPilotNode> currentNodes) {
		treeViewer.setInput(currentNodes);
	}

	public void setSelection(AutoPilotNode node) {
		treeViewer.setSelection(new StructuredSelection(node));	//for hightlight the current selected node on the tree in the center
	}

	public boolean isRefreshing() {
		return controller.isRefreshing();
	}

	public void createTree(final List<AutoPilotNode> currentNodes, final String lastModifiedPragma) {
		// asyncExec lets callers on any thread queue the update; it later runs on the UI thread,
		// replacing the input and expanding every level.
		Display.getDefault().asyncExec(new Runnable() {			
			@Override
			public void run() {
				try{
					setInput(currentNodes);
					expandAll();
				}
				catch(IllegalStateException ise){ //Directive view can be destroyed after launching this asynchronous code in the very short time. To avoid such kind of exception, we use this kind of catch.
					System.out.println("Directive view has been destroyed, give up to update directive view.");
				}
			}
		});
	}

	public void refreshTreeOnly() {
		treeViewer.refresh();
	}
	
	public void removeNode(AutoPilotNode node) {
		treeViewer.remove(node);
	}

	/**
	 * A null node is ignored. Otherwise the node's subtree is fully expanded and the node is
	 * selected; this programmatic selection also fires the listener from createControl, so
	 * highlighting and view activation follow.
	 */
	public void setHighLightNode(AutoPilotNode node) {
		if(node==null){
			return;
		}
		expandToAllLevel(node);
	    setSelection(node);
		
	}

	public void getFocus4CurrentEditorPage() {
		// Deferred to the UI thread. It shows and activates the view whose id is ID, the same id
		// as AutoPilotDirectiveViewV2, and a PartInitException is only printed.
		Display.getDefault().asyncExec(new Runnable() {
			
			@Override
			public void run() {
				try {	        		    
					IWorkbench wb = PlatformUI.getWorkbench();
					IWorkbenchWindow window = wb.getActiveWorkbenchWindow();
					IWorkbenchPage page = window.getActivePage();
					page.showView(ID,null,IWorkbenchPage.VIEW_ACTIVATE);
				} catch (PartInitException e) {					
					e.printStackTrace();
				}
			}
		});
	}
}

/*
 * Shows the module hierarchy of the active solution as a multi-column tree and keeps it in step
 * with solution switches and open Gantt editors. createPartControl builds the columns, registers
 * for solution switches, installs the context menu, publishes the tree as the site's selection
 * provider, loads the data and registers a part listener; dispose removes both listeners.
 * refreshModuleHierarchyView reads the top module's design XML through the registry cache and
 * replaces the tree input only when a different object comes back. A property listener attached to
 * each opened Gantt editor selects the tree node whose name matches the editor file's base name,
 * and getAdapter exposes the selected module and its .adb file.
 */
package com.obdanix.autopilot.ui.platform.views;

import com.obdanix.autopilot.model.module.ModuleInfo;
import com.obdanix.autopilot.model.registry.RegistryService;
import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.utils.VivadoPlatformUtil;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.actions.ModuleHierarchyContextMenuGroup;
import com.obdanix.autopilot.ui.platform.listeners.ISolutionSwitchListener;

import java.util.List;
import java.util.Stack;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IWorkbenchPart3;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.part.ViewPart;

/**
 * View showing the module hierarchy of the active solution together with
 * resource, latency and pipeline estimates.
 */

public class NorveDexModuleHierarchyView extends ViewPart implements ISolutionSwitchListener
{

	/**
	 * Part listener callbacks compare part ids against this to decide which editors receive the
	 * property listener pcl.
	 */
	private static final String GANTT_EDITOR_ID = "com.obdanix.autopilot.ui.cdfg.gantt.editors.GanttViewEditor";
    /**
     * Created in createPartControl; getAdapter checks it for null before use.
     */
    private TreeViewer treeViewer;
	/**
	 * Created in hookContextMenu; emptied and refilled each time the menu is shown.
	 */
	private MenuManager menuMgr;
	
    /**
     * Column order must match the indexes in
     * NorveDexModuleHierarchyViewLabelProvider.getColumnText: 0 is the name, 1–4 are resources, 5
     * is latency, 6 is interval and 7 is pipeline type.
     */
    private String[] HEAD_ITEMS = new String[] {"", "BRAM", "DSP", "FF", "LUT", "Latency", "Interval", "Pipeline type"};
    /**
     * Pixel width of every column except the name column, which starts at 200; packTree later
     * resizes all columns to fit their content.
     */
    private static final int COLUMN_WIDTH = 40;

    /**
	 * The constructor.
	 */
	public NorveDexModuleHierarchyView() {
		super();
	}

	/**
	 * This is a callback that will allow us to create the viewer and initialize
	 * it.
	 * 
	 * @see IWorkbenchPart#createPartControl(Composite)
	 */
	@Override
    public void createPartControl(Composite parent) {
        
		treeViewer = new TreeViewer(parent);
		treeViewer.setContentProvider(new NorveDexModuleHierarchyViewContentProvider());
        
	    NorveDexModuleHierarchyViewLabelProvider labelProvider = new NorveDexModuleHierarchyViewLabelProvider();
		treeViewer.setLabelProvider(labelProvider);
		// Hash lookup lets the viewer find the tree item for a ModuleInfo directly, which
		// setSelection relies on when pcl selects a module found by name.
		treeViewer.setUseHashlookup(true);
        Tree tree = treeViewer.getTree();
		tree.setLinesVisible(true);
        tree.setHeaderVisible(true);

        final TableLayout layout = new TableLayout();
        treeViewer.getTree().setLayout(layout);

        //create each column, the module name column wider than the others
        for (int i = 0; i < HEAD_ITEMS.length; i++) {
        	final TreeColumn column = new TreeColumn(tree, SWT.NONE);
        	// With the eight headers this gives column 0 a width of 200 and columns 1 to 7 a width
        	// of 40 each.
        	column.setWidth(i==0? 200 : COLUMN_WIDTH);
        	column.setText(HEAD_ITEMS[i]);
	        column.setData(true);
        }
        UIUtil.drawVerticalLines(tree);       		
    	
		// Makes solutionSwitched reload the tree; the matching removal is in dispose.
		Activator.getDefault().addSolutionSwitchListener(this);

		// These fill-and-grab settings only take effect when the parent composite uses a
		// GridLayout.
		GridData layoutData = new GridData();
		layoutData.grabExcessHorizontalSpace = true;
		layoutData.grabExcessVerticalSpace = true;
		layoutData.horizontalAlignment = SWT.FILL;
		layoutData.verticalAlignment = SWT.FILL;
		treeViewer.getControl().setLayoutData(layoutData);
		
		// Create context menu.
		hookContextMenu(treeViewer);
		// Publishes the tree selection to the workbench. NorveDexPerformanceInfoView picks it up
		// by this view's id.
		getSite().setSelectionProvider(treeViewer);
		
		// Must run after setSelectionProvider, because the refresh pushes the root selection
		// through getSite().getSelectionProvider().
		refreshModuleHierarchyView();
		
        getSite().getPage().addPartListener(partListener);	
	}
	
    @Override
    public void dispose() {
        // Removes the listeners registered in createPartControl before the part is torn down.
        getSite().getPage().removePartListener(partListener);
        Activator.getDefault().removeSolutionSwitchListener(this);
        super.dispose();
    }

    /**
     * Runs when a Gantt editor changes a part property. It strips the file extension, so "foo.adb"
     * gives length 7 - 3 - 1 = 3 and name "foo". It returns early if the selected module already
     * has that name; otherwise it searches the hierarchy from the root for a module with that name
     * and selects it.
     */
    final IPropertyChangeListener pcl =  new IPropertyChangeListener() {			
			@Override
			public void propertyChange(PropertyChangeEvent event) {				
				Object part = event.getSource();
				// The source is cast straight to an editor because pcl is only attached to parts
				// whose id is the Gantt editor id.
				IEditorPart editor = (IEditorPart)part;
				IFile file = editor.getAdapter(IFile.class);
				String name = file.getName();
				
				String ext = file.getFileExtension();
				
				// A file without an extension keeps its full name.
				if (ext != null) {
					name = name.substring(0, name.length() - ext.length() - 1);
				}
				
				IStructuredSelection selection = (IStructuredSelection)treeViewer.getSelection();
				if (!selection.isEmpty()) {					
					Object element = selection.getFirstElement();
					if (element instanceof ModuleInfo) { 
						ModuleInfo mi = (ModuleInfo)element;
						// Skipping here avoids re-activating the view and firing a selection event
						// for a module that is already shown.
						if (mi.getName().equals(name)) return;
					}
				}
				
				ModuleInfo[] input = (ModuleInfo[])treeViewer.getInput();
				
				// Nothing to search when no hierarchy is loaded.
				if (input == null || input.length == 0) return;
				
				ModuleInfo root = input[0];
				// Iterative depth-first search: children are pushed in list order and popped last
				// first, and the first module popped with a matching name wins.
				Stack<ModuleInfo> stk = new Stack<ModuleInfo>();
				stk.push(root);
				
				ModuleInfo tgt = null;
				
				while (!stk.isEmpty()) {
					ModuleInfo m = stk.pop();
					if (m.getName().equals(name)) {
						tgt = m;
						break;
					}
					List<ModuleInfo> cs = m.getChildrenList();
					stk.addAll(cs);
				}				
				
				if (tgt != null) {
					// Activating the view first makes it the active part, so the window selection
					// service reports the new selection as coming from this view.
					getSite().getPage().activate(NorveDexModuleHierarchyView.this);
					treeViewer.setSelection(new StructuredSelection(tgt));
				}				
			}
		};
	
	private IPartListener2 partListener = new IPartListener2() {
			
			@Override
			public void partVisible(IWorkbenchPartReference partRef) {
				// re-apply the selection so that selection listeners are notified again
				if (partRef.getPart(false) == NorveDexModuleHierarchyView.this) {
					// Clearing and then restoring the same selection forces the viewer to notify
					// selection listeners again and reveal the selected item.
					ISelection sel = treeViewer.getSelection();
					treeViewer.setSelection(null);					
					treeViewer.setSelection(sel, true);
				}
			}
			
			@Override
			public void partOpened(IWorkbenchPartReference part) {				
				// getPart(false) does not restore the part; the cast requires the Gantt editor to
				// implement IWorkbenchPart3.
				if (part.getId().equals(GANTT_EDITOR_ID)) {
					IWorkbenchPart3 editor = (IWorkbenchPart3)part.getPart(false);
					editor.addPartPropertyListener(pcl);					
				}
			}
			
			@Override
			public void partInputChanged(IWorkbenchPartReference partRef) {
			}
			
			@Override
			public void partHidden(IWorkbenchPartReference partRef) {
			}
			
			@Override
			public void partDeactivated(IWorkbenchPartReference partRef) {
			}
			
			@Override
			public void partClosed(IWorkbenchPartReference part) {
				if (part.getId().equals(GANTT_EDITOR_ID)) {
					IWorkbenchPart3 editor = (IWorkbenchPart3)part.getPart(false);
					editor.addPartPropertyListener(pcl);					
				} else {
					part.getPart(false);
				}
					
			}
			
			@Override
			public void partBroughtToTop(IWorkbenchPartReference partRef) {
			}
			
			@Override
			public void partActivated(IWorkbenchPartReference partRef) {
			}
		};
	
	/**
	 * Last input shown; compared by identity, so the registry returning the same object leaves the
	 * tree untouched.
	 */
	private ModuleInfo oldModuleInfo;
	public void refreshModuleHierarchyView() {
		ModuleInfo input;
		try {
			// Any failure (no project, missing file, unreadable file) becomes a null input and its
			// message is dropped.
			input = getModuleHierarchyInfo();
		} catch (Exception e) {
			input = null;
		}
		if (oldModuleInfo == null && input == null) return;
		if (oldModuleInfo == input) return;
		oldModuleInfo = input;
		// The content provider casts its input to ModuleInfo[], so the root goes in a one-element
		// array; a null input leaves the tree empty.
		ModuleInfo[] ms = input == null? null : new ModuleInfo[] {input}; 
		treeViewer.setInput(ms);
		// Level 2 shows the top module and its direct children.
		treeViewer.expandToLevel(2);
		packTree(treeViewer.getTree());
		// Activating the view and selecting the root lets selection listeners, such as the
		// performance view, show the top module straight away.
		getSite().getPage().activate(this);
		if (input != null) {
			getSite().getSelectionProvider().setSelection(new StructuredSelection(input));
		}		
	}
	
    /**
     * Each column is packed to fit its header and its currently visible items, overriding the
     * widths from createPartControl.
     */
    private void packTree(Tree tree) {
    	for (TreeColumn column : tree.getColumns()) {
    		column.pack();
    	}
    }
	
	/**
	 * Resolves <solution folder>/.autopilot/db/<top module>.design.xml; for a top module "dut" the
	 * file is .autopilot/db/dut.design.xml beside the active solution file. Every failure is
	 * thrown as an Exception with a user-facing message.
	 */
	private ModuleInfo getModuleHierarchyInfo() throws Exception {	
		// Get active project (Default to current active project)
		IProject currentProject = AutoPilotProjectUtil.getRCPAutoPilotProject();	

		if (currentProject == null) throw new Exception ("No project opened");

		IFile activeSolutionFile = AutoPilotSolutionUtil.getActiveSolution(currentProject);

		// Get the path to the data base
		IFolder solutionFolder = (IFolder) activeSolutionFile.getParent();
		String topModule = VivadoPlatformUtil.getTopModule();
	    IFile moduleInfoFile = solutionFolder.getFolder(".autopilot").getFolder("db").getFile(topModule + ".design.xml");	    
	    if (!moduleInfoFile.exists()) throw new Exception("Cannot found module info, please re-run synthesis.");
		try {
			// The registry keyed "ModuleInfo" parses the file and caches the result; read errors
			// are rethrown with the original message appended.
			ModuleInfo module = (ModuleInfo) RegistryService.getRegistry("ModuleInfo").getCached(moduleInfoFile);
			return module;
		} catch (Exception e) {
			throw new Exception("Cannot read module info, please re-run synthesis.\n\tError: " + e.getMessage());
		}
	}
	    
    /**
     * setRemoveAllWhenShown empties the menu before every display, so handleMenuAboutToShow
     * rebuilds it for the current selection each time.
     */
    private void hookContextMenu(final TreeViewer treeViewer){
		menuMgr = new MenuManager( "#PopupMenu" );
		menuMgr.setRemoveAllWhenShown( true );
		IMenuListener menuListener = new IMenuListener() {
			public void menuAboutToShow( IMenuManager manager ){
				handleMenuAboutToShow(treeViewer, manager);
			}
		};
		menuMgr.addMenuListener( menuListener );
		
		Menu menu = menuMgr.createContextMenu( treeViewer.getTree() );
		treeViewer.getTree().setMenu( menu );
	
	}

	private void handleMenuAboutToShow( TreeViewer treeViewer, IMenuManager manager ){
		// A fresh action group is built for each display, with the current tree selection as its
		// context.
		ModuleHierarchyContextMenuGroup actionGroup = new ModuleHierarchyContextMenuGroup(treeViewer, getSite().getWorkbenchWindow());
		IStructuredSelection selection = (IStructuredSelection) treeViewer.getSelection();
		actionGroup.setContext(new ActionContext(selection));
		actionGroup.fillContextMenu(manager);
	}	

	@Override
    public void setFocus() {
	}

	@Override
	public void solutionSwitched() {
		// Reloads from the newly active solution; the identity check in refreshModuleHierarchyView
		// skips the reset when the same object is returned.
		refreshModuleHierarchyView();
	}
	
	@Override
	public Object getAdapter(Class adapter) {
		// The ModuleInfo adapter is the first selected element. The IFile adapter builds "<module
		// name>.adb" inside the module's location folder, so module "foo" gives foo.adb. Both fall
		// back to the superclass when no module or folder is available.
		if (adapter == ModuleInfo.class) {			
			if (this.treeViewer != null) {
				IStructuredSelection sel = (IStructuredSelection)treeViewer.getSelection();
				Object first = sel.getFirstElement();
				if (first instanceof ModuleInfo) {
					ModuleInfo mi = (ModuleInfo)first;
					return mi;
				}
			}
		} else if (IFile.class == adapter) {
			ModuleInfo mi = (ModuleInfo)getAdapter(ModuleInfo.class);
			if (mi != null) {
				IFolder folder = mi.getLocationFolder();
				if (folder != null)
					return folder.getFile(mi.getName() + ".adb");
			}
		}

		return super.getAdapter(adapter);
	}
}

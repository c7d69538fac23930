/*
 * Outline-style page that shows performance figures for a selected ModuleInfo in a multi-column
 * tree. refreshViewer takes a selection, keeps its first element if it is a ModuleInfo and sets
 * that module as the single root of the tree. The last module is remembered, so createControl can
 * show it when the page is built after a selection has already arrived. The tree serves as the
 * site's selection provider, and its context menu is rebuilt from a module hierarchy action group
 * each time it opens.
 */
package com.obdanix.autopilot.ui.platform.views;

import com.obdanix.autopilot.model.module.ModuleInfo;
import com.obdanix.autopilot.ui.platform.actions.ModuleHierarchyContextMenuGroup;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

class PerformanceInfoPage extends Page implements IContentOutlinePage { 
	
	
	private TreeViewer treeViewer;
	private MenuManager menuMgr;
	
	/**
	 * Column titles; the first entry is the tree column, which has an empty header and double
	 * width.
	 */
	private String HEAD_ITEMS [] = new String []{"" , "Pipelined", "Latency", "Initiation Interval", "Iteration Latency", "Trip count"};
	
	/**
	 * Compared by identity, not equals, so refreshing is skipped when the same module is selected
	 * again.
	 */
	private ModuleInfo lastSelected;
	
	private static final int COLUMN_WIDTH = 60;
	
	public PerformanceInfoPage() {
	}
	
	public void refreshViewer(ISelection sel) {
		
		// Example: selecting module A and then A again returns at the identity check without
		// touching the viewer; selecting something that is not a module clears lastSelected and
		// sets the input to null, which empties the tree.
		ModuleInfo [] ms = extractModuleInfo(sel);
		if (ms != null) {
			if (ms[0] == lastSelected) {
				return;
			} else {
				lastSelected = ms[0];
			}
		} else {
			lastSelected = null;
		}
		
		// Before createControl the viewer does not exist, so only lastSelected is updated and the
		// module is shown later.
		if (treeViewer != null) {
			treeViewer.setInput(ms);
			// Level 2 shows the module and its direct children.
			treeViewer.expandToLevel(2);
			// Columns are packed after each new input so their widths fit the contents, replacing
			// the widths set in createControl.
			packTree(treeViewer.getTree());
		}
	}
	
	protected ModuleInfo [] extractModuleInfo(ISelection sel) {
		
		if (!(sel instanceof IStructuredSelection)) {
			return null;
		}
		
		IStructuredSelection ss = (IStructuredSelection) sel;
		Object o = ss.getFirstElement();
		ModuleInfo mi = null;
		
		if (o instanceof ModuleInfo) {
			mi = (ModuleInfo) o;
		}
		
		// The viewer input is therefore either null or a one-element array; any elements after the
		// first are ignored.
		ModuleInfo input [] = (mi == null)? null : new ModuleInfo [] {mi};
		return input;
	}
	
	public void createControl(Composite parent) {
		
		treeViewer = new TreeViewer(parent);
		treeViewer.setContentProvider(new NorveDexPerformanceViewContentProvider());
		
		NorveDexPerformanceViewLabelProvider labelProvider = new NorveDexPerformanceViewLabelProvider();
		treeViewer.setLabelProvider(labelProvider);
		
		treeViewer.setUseHashlookup(true); 
		Tree tree = treeViewer.getTree();
		tree.setLinesVisible(true);
        tree.setHeaderVisible(true);
        
		TableLayout layout = new TableLayout();
		treeViewer.getTree().setLayout(layout);
		
		for (int i = 0; i < HEAD_ITEMS.length ; i++) {


			TreeColumn column = new TreeColumn(tree, SWT.NONE);
			// Initial widths are 120 for the first column and 60 for the rest, until packTree
			// resizes them.
			column.setWidth(i == 0 ? COLUMN_WIDTH * 2 :  COLUMN_WIDTH);
			column.setText(HEAD_ITEMS[i]);
			column.setData(true);
			
			
		}
		
		UIUtil.drawVerticalLines(tree);
		

		GridData layoutData = new GridData();
		layoutData.grabExcessHorizontalSpace = true;
		layoutData.grabExcessVerticalSpace = true;
		layoutData.horizontalAlignment = (SWT.FILL);
		layoutData.verticalAlignment = (SWT.FILL);
		treeViewer.getControl().setLayoutData(layoutData);
        
		hookContextMenu(treeViewer);
		
		// Makes tree selections visible to the workbench through the page site.
		getSite().setSelectionProvider(treeViewer);
		
		if (lastSelected != null) {
			treeViewer.setInput(new ModuleInfo [] {lastSelected});
			treeViewer.expandToLevel(2);
			packTree(treeViewer.getTree());
		}
	}
	
	// width selected based on data contents
	private void packTree(Tree tree) {
		for (TreeColumn c : tree.getColumns()) {
			c.pack();
		}
	}
	
	private void hookContextMenu(final TreeViewer treeViewer) {

		menuMgr = new MenuManager("#PopupMenu");
		// The menu is emptied before each showing and refilled in handleMenuAboutToShow, so its
		// entries follow the current selection.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				PerformanceInfoPage.this.handleMenuAboutToShow(treeViewer, manager);
			}
		});
		Menu menu = menuMgr.createContextMenu(treeViewer.getTree());
		treeViewer.getTree().setMenu(menu);
	}
	
	private void handleMenuAboutToShow(TreeViewer treeViewer, IMenuManager manager) {
		
		// A new action group is built for every menu opening, with the current tree selection as
		// its context.
		ModuleHierarchyContextMenuGroup actionGroup = new ModuleHierarchyContextMenuGroup(treeViewer, getSite().getWorkbenchWindow());
		IStructuredSelection selection = (IStructuredSelection) treeViewer.getSelection();
		actionGroup.setContext(new ActionContext(selection));	
		actionGroup.fillContextMenu(manager);
	}
	
	@Override
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
	}

	@Override
	public ISelection getSelection() {
		return treeViewer.getSelection();
	}

	@Override
	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
	}

	@Override
	public void setSelection(ISelection selection) {
	}

	@Override
	public Control getControl() {
		return treeViewer.getControl();
	}

	@Override
	public void setFocus() {
	}
	
}

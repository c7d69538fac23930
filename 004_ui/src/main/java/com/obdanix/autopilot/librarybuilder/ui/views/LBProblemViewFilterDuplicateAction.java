/*
 * Toggle action for the problem view that hides entries flagged as duplicates: when checked it
 * adds a filter to the view's tree, and when unchecked it drops the filters and expands the tree
 * again.
 */
package com.obdanix.autopilot.librarybuilder.ui.views;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;

public class LBProblemViewFilterDuplicateAction implements IViewActionDelegate {

	private IViewPart view;
	
	
	@Override
	public void init(IViewPart view) {
		this.view = view;
	}


	@Override
	public void run(IAction action) {
		// Does nothing unless init received the problem view, since only that view exposes the
		// tree viewer.
		if(!(view instanceof LibraryBuilderProblemView))
			return;
		
		LibraryBuilderProblemView lbView = (LibraryBuilderProblemView)view;
		
		TreeViewer viewer = lbView.getTreeViewer();
		
		if(action.isChecked()){
			viewer.addFilter(new LBProblemViewDupFilter());
		}else{
			// resetFilters removes every filter on the viewer, not only the one added here;
			// expandAll then opens all nodes so the restored entries are visible.
			viewer.resetFilters();
			viewer.expandAll();
		}
	}


	@Override
	public void selectionChanged(IAction action, ISelection selection){
		
	}
	
	class LBProblemViewDupFilter extends ViewerFilter{
		@Override
		public boolean select(Viewer viewer, Object parentElement, Object element) {
			// Project and group nodes always pass so the tree structure stays; entry nodes pass
			// unless flagged as duplicates; anything else is hidden.
			if(element instanceof ProblemProjectModel || element instanceof ProblemInfoModel)
				return true;
			if(element instanceof ProblemContentModel){
				ProblemContentModel content = (ProblemContentModel)element;
				return !content.isDuplicate();
			}
			
			return false;
		}
		
	}

}

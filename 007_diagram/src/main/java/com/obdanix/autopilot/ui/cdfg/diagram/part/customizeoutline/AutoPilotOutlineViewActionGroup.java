/*
 * Adds two toolbar actions to an outline view: a link-editor toggle built for the diagram edit
 * part, and a filter action that opens a type-selection dialog. When the dialog is confirmed, the
 * filter action puts a filter built from the chosen types on the tree viewer and expands the tree.
 * If the group was built with isFilter set, it also asks the diagram repository to update shape
 * visibility using the toggle's checked state. fillActionBars must run before the filter action
 * runs, because it is what assigns linkEditorAction.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.part.customizeoutline;

import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramRepository;
import com.obdanix.autopilot.ui.cdfg.diagram.actions.AutoPilotOutlineLinkEditorAction;
import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditorPlugin;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionGroup;

public class AutoPilotOutlineViewActionGroup extends ActionGroup {

	private EditPartViewer editPartViewer;
	private TreeViewer treeViewer;
	private DiagramEditPart diagramEditPart;
	private AutoPilotOutlineLinkEditorAction linkEditorAction;
	/**
	 * When true, applying a filter also pushes the link toggle's state into the diagram
	 * repository's shape visibility.
	 */
	private boolean isFilter; 

	public AutoPilotOutlineViewActionGroup(EditPartViewer editPartViewer,
			TreeViewer treeViewer, 
			DiagramEditPart diagramEditPart,
			boolean isFilter) {
		this.editPartViewer = editPartViewer;
		this.treeViewer = treeViewer;
		this.diagramEditPart = diagramEditPart;
		this.isFilter = isFilter;
	}

	@Override
	public void fillActionBars(IActionBars actionBars) {
		super.fillActionBars(actionBars);
		// The assignment inside the call keeps a reference so FilterAction can read its checked
		// state later; the field stays null until this method runs.
		actionBars.getToolBarManager().add(linkEditorAction = new AutoPilotOutlineLinkEditorAction(diagramEditPart));
		actionBars.getToolBarManager().add(new FilterAction(treeViewer, diagramEditPart));
	}

	@Override
	public void fillContextMenu(final IMenuManager menu) {
		super.fillContextMenu(menu);
	}

	private class FilterAction extends Action {
		private TreeViewer treeViewer;
		private DiagramEditPart diagramEditPart;

		public FilterAction(
				TreeViewer treeViewer,
				DiagramEditPart diagramEditPart) {
			setText("Filter..");
			setImageDescriptor(CdfgDiagramEditorPlugin.getBundledImageDescriptor("icons/outline/filter.gif"));
			this.treeViewer = treeViewer;
			this.diagramEditPart = diagramEditPart;
		}

		public void run() {
			AutoPilotFilterFiltersDialog dialog = new AutoPilotFilterFiltersDialog(treeViewer.getTree().getShell());
			// Only OK applies anything; cancelling leaves the viewer's current filters in place.
			if (dialog.open() == Dialog.OK) {
				Object[] result = dialog.getResult();
				// Each selected descriptor becomes its type's constant name, which
				// AutoPilotOutlineViewerFilter compares against FILTER_TYPE names; an empty
				// selection yields an empty array, so nothing is hidden.
				String[] descriptors = new String[result.length];
				for (int i = 0; i < result.length; i++) {
					AutoPilotFilterDescriptor descriptor = (AutoPilotFilterDescriptor) result[i];
					descriptors[i] = descriptor.getType().name();
				}
				AutoPilotOutlineViewerFilter filter = 
					new AutoPilotOutlineViewerFilter(descriptors);
				if (treeViewer.getFilters() != null) {
					for (int i = 0; i < treeViewer.getFilters().length; i++) {
						treeViewer.removeFilter(treeViewer.getFilters()[i]);
					}
				}
				treeViewer.addFilter(filter);
				// Expands the filtered tree so that items kept below collapsed parents show at
				// once.
				treeViewer.expandAll();
				AutoPilotDiagramRepository diagramRepo =
					AutoPilotDiagramRepository.getInstance(diagramEditPart);
				if (isFilter) {
					// Reads the toolbar toggle created in fillActionBars, so this depends on the
					// action bars having been filled first.
					diagramRepo.updateDiagramShapesVisible(linkEditorAction.isChecked());
				}
			}
		}
	}
}

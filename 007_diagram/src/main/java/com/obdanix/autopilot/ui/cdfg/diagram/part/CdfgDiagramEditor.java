/*
 * Opens a CDFG diagram as a schedule view. It names the tab after the input, adds a context menu,
 * reshapes and decorates the diagram once the viewer has its contents, and offers an outline page.
 * The outline pairs a hidden GEF tree viewer, whose edit parts mirror the diagram and share its
 * selection synchronizer, with the visible JFace tree that displays those edit parts. Listeners in
 * both directions keep the two selections in step.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.part;

import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramContextMenuProvider;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramEditorConfigurer;
import com.obdanix.autopilot.ui.cdfg.diagram.actions.AutoPilotOutlineContextMenuProvider;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.DBCdfgEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.part.customizeoutline.AutoPilotGraphicalViewerSelectionChangedListener;
import com.obdanix.autopilot.ui.cdfg.diagram.part.customizeoutline.AutoPilotOutlineTreeViewerSelectionChangedListener;
import com.obdanix.autopilot.ui.cdfg.diagram.part.customizeoutline.AutoPilotOutlineViewActionGroup;
import com.obdanix.autopilot.ui.cdfg.diagram.part.customizeoutline.CustomOutlineTreeViewerLabelProvider;

import java.util.Collections;
import java.util.List;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.parts.SelectionSynchronizer;
import org.eclipse.gef.ui.parts.TreeViewer;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * The schedule viewer of one module: its CDFG laid out by control step, blocks and regions
 * collapsible, the connections of the selected shapes shown, and an outline of its blocks, regions
 * and operations with a filter and a link to the diagram.
 */
public class CdfgDiagramEditor extends DiagramEditor {

	public static final String ID = "com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditorID"; //$NON-NLS-1$

	/**
	 * Created on first request and then shared by the graphical viewer and every outline's hidden
	 * viewer.
	 */
	private SelectionSynchronizer synchronizer;

	protected void setInput(IEditorInput input) {
		super.setInput(input);
		String name = input.getName();
		// Strips the 13-character .cdfg_diagram suffix, so top.cdfg_diagram becomes "Schedule:
		// top"; other names are kept whole.
		setPartName("Schedule: " + (name.endsWith(".cdfg_diagram") ? name.substring(0, name.length() - 13) : name)); //$NON-NLS-1$ //$NON-NLS-2$
	}

	protected SelectionSynchronizer getSelectionSynchronizer() {
		if (synchronizer == null) {
			synchronizer = new AutoPilotSelectionSynchronizer();
		}
		return synchronizer;
	}

	protected void configureGraphicalViewer() {
		super.configureGraphicalViewer();
		ContextMenuProvider provider = new AutoPilotDiagramContextMenuProvider(this, getGraphicalViewer());
		getGraphicalViewer().setContextMenu(provider);
		// Registering with the site lets other plug-ins contribute actions to this menu.
		getSite().registerContextMenu(provider, getGraphicalViewer());
	}

	/** Lays the diagram out by control step and sets up its colours, labels, tooltips and listeners. */
	protected void initializeGraphicalViewer() {
		// The configurer works on the edit parts that super has created, so it must run after this
		// call; its steps run in the order listed.
		super.initializeGraphicalViewer();
		AutoPilotDiagramEditorConfigurer configurer = new AutoPilotDiagramEditorConfigurer(this);
		configurer.selectAndArrangeAllShapes();
		configurer.selectAndArrangeAllShapes();
		configurer.adjustAllScheduleLayout();
		configurer.changeSchduleBackgroundColor();
		configurer.changeTagNameForAllocaNodes();
		configurer.changeCallNodeOpcodeName();
		configurer.showRegionNameInsteadofType();
		configurer.highlightPipelinedRegion();
		configurer.colorizeNodesGroupInformations();
		configurer.addIconsToCdfgPortEditPart();
		configurer.changeBlockConnectionColor();
		configurer.addToolTipsToEditParts();
		configurer.removeAllCompartmentEditPartTooltips();
		configurer.collapseBlockCompartment();
		configurer.addSelectionListenerToNodeAndBlockEditParts();
		configurer.addVerticalScrollBarListener();
	}

	public Object getAdapter(Class type) {
		// A new outline page is made for each request for one.
		return type == IContentOutlinePage.class ? new OutlinePage() : super.getAdapter(type);
	}

	/**
	 * The outline: a tree of the tree edit parts of the diagram's views, which a tree viewer of edit
	 * parts (not shown, its selection kept with the diagram's) builds from the diagram.
	 */
	private class OutlinePage extends ContentOutlinePage {

		/**
		 * Edit-part tree viewer whose control is created but hidden; it only supplies tree edit
		 * parts and a viewer that the synchronizer can select in.
		 */
		private final TreeViewer parts = new TreeViewer();

		private ISelectionChangedListener diagramListener;

		public void createControl(Composite parent) {
			super.createControl(parent);
			Control hidden = parts.createControl(parent);
			// Kept invisible, because the visible tree is the page's JFace viewer below.
			hidden.setVisible(false);
			parts.setEditDomain(getEditDomain());
			// The diagram root gets the diagram tree part, and every other view gets a plain tree
			// part.
			parts.setEditPartFactory((context, model) -> model instanceof Diagram ? new AutoPilotTreeDiagramEditPart(model) : new AutoPilotTreeEditPart(model));
			parts.setContents(getDiagram());
			// Joining the synchronizer mirrors the diagram's selection into the hidden tree parts.
			getSelectionSynchronizer().addViewer(parts);
			org.eclipse.jface.viewers.TreeViewer tree = getTreeViewer();
			tree.setContentProvider(new ITreeContentProvider() {
				public Object[] getElements(Object input) {
					// The input is a one-element list, so the root tree edit part shows as the
					// single top item.
					return ((List) input).toArray();
				}

				public Object[] getChildren(Object element) {
					return ((EditPart) element).getChildren().toArray();
				}

				public Object getParent(Object element) {
					return ((EditPart) element).getParent();
				}

				public boolean hasChildren(Object element) {
					return !((EditPart) element).getChildren().isEmpty();
				}

				public void dispose() {
				}

				public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
				}
			});
			tree.setLabelProvider(new CustomOutlineTreeViewerLabelProvider());
			tree.setInput(Collections.singletonList(parts.getContents()));
			tree.addSelectionChangedListener(new AutoPilotOutlineTreeViewerSelectionChangedListener(getGraphicalViewer(), getDiagramEditPart()));
			diagramListener = new AutoPilotGraphicalViewerSelectionChangedListener(tree);
			getGraphicalViewer().addSelectionChangedListener(diagramListener);
			// Contributes the outline's actions, built on both trees, to this page's action bars.
			new AutoPilotOutlineViewActionGroup(parts, tree, getDiagramEditPart(), true).fillActionBars(getSite().getActionBars());
			// The cast requires the diagram edit part to be a DBCdfgEditPart.
			ContextMenuProvider menu = new AutoPilotOutlineContextMenuProvider(parts, (DBCdfgEditPart) getDiagramEditPart());
			tree.getControl().setMenu(menu.createContextMenu(tree.getControl()));
		}

		public void dispose() {
			// Unhooked before the controls are disposed, so the diagram's later selection changes
			// reach neither the disposed tree nor the hidden viewer.
			getGraphicalViewer().removeSelectionChangedListener(diagramListener);
			getSelectionSynchronizer().removeViewer(parts);
			parts.getControl().dispose();
			super.dispose();
		}
	}
}

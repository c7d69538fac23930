/*
 * A GMF diagram editor that adds a context menu to its graphical viewer, tidies the diagram once
 * the viewer is filled, and offers a tree outline page. The outline page builds its own tree edit
 * parts and stores its viewer in outlineViewer while its control exists, so that refreshOutline
 * can update it. That field is null before the page creates its control and after the page is
 * disposed.
 */
package com.obdanix.autopilot.ui.datapath.datapath.diagram.part;

import com.obdanix.autopilot.ui.datapath.datapath.diagram.custom.AutoPilotDataPathDiagramContextMenuProvider;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.custom.AutoPilotDataPathEditorConfigurer;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.custom.DataPathTreeContainerEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.custom.DataPathTreeDiagramEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.custom.DataPathTreeEditPart;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.ui.parts.ContentOutlinePage;
import org.eclipse.gef.ui.parts.TreeViewer;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * The RTL hierarchy editor: shows the current module of a datapath diagram, its ports, sub modules
 * and callers, and an outline of the visible modules.
 */
public class DatapathDiagramEditor extends DiagramEditor {

	public static final String ID = "com.obdanix.autopilot.ui.datapath.datapath.diagram.part.DatapathDiagramEditorID"; //$NON-NLS-1$

	private TreeViewer outlineViewer;

	protected void configureGraphicalViewer() {
		super.configureGraphicalViewer();
		ContextMenuProvider provider = new AutoPilotDataPathDiagramContextMenuProvider(this, getGraphicalViewer());
		getGraphicalViewer().setContextMenu(provider);
		// Registering the provider with the site lets other plug-ins contribute actions to this
		// menu.
		getSite().registerContextMenu(provider, getGraphicalViewer());
	}

	/** Shows only the current module, lays out every module and adds the tooltips. */
	protected void initializeGraphicalViewer() {
		// The base class sets the diagram contents first, so the edit parts the configurer works
		// on exist only after this call.
		super.initializeGraphicalViewer();
		AutoPilotDataPathEditorConfigurer configurer = new AutoPilotDataPathEditorConfigurer(this);
		configurer.hideOtherModules();
		configurer.selectAndArrangeAllShapes();
		configurer.addToolTipsToEditParts();
		// a module's compartment scrolls, so the module's size follows the laid out nodes only when asked
		for (Object module : getDiagramEditPart().getChildren()) {
			((GraphicalEditPart) module).getFigure().invalidateTree();
			((GraphicalEditPart) module).getFigure().revalidate();
		}
	}

	public Object getAdapter(Class type) {
		// Every adapter other than the outline page comes from the base editor.
		if (type != IContentOutlinePage.class) {
			return super.getAdapter(type);
		}
		// Each request builds a new viewer and page, and the tree is filled only when the page
		// creates its control.
		final TreeViewer tree = new TreeViewer();
		return new ContentOutlinePage(tree) {
			public void createControl(Composite parent) {
				super.createControl(parent);
				tree.setEditDomain(getEditDomain());
				tree.setEditPartFactory(new EditPartFactory() {
					public EditPart createEditPart(EditPart context, Object model) {
						if (model instanceof Diagram) {
							return new DataPathTreeDiagramEditPart(model);
						}
						// Views held directly by the diagram become container entries, and deeper
						// views become plain tree entries.
						return ((View) model).eContainer() instanceof Diagram ? new DataPathTreeContainerEditPart(model) : new DataPathTreeEditPart(model);
					}
				});
				tree.setContents(getDiagram());
				// Joining the selection synchronizer keeps the selection in the tree and in the
				// diagram in step.
				getSelectionSynchronizer().addViewer(tree);
				outlineViewer = tree;
			}

			public void dispose() {
				// The viewer leaves the synchronizer before the base dispose, so the synchronizer
				// no longer pushes selections to a disposed tree.
				getSelectionSynchronizer().removeViewer(tree);
				outlineViewer = null;
				super.dispose();
			}
		};
	}

	/** Shows the modules visible now in the outline. */
	public void refreshOutline() {
		// Does nothing while no outline is open or while its contents are not yet set.
		if (outlineViewer != null && outlineViewer.getContents() != null) {
			outlineViewer.getContents().refresh();
		}
	}
}

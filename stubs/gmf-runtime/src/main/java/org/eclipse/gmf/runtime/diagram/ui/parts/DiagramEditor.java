// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.parts;

import java.io.IOException;
import java.util.Collections;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.ui.parts.GraphicalEditor;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.providers.DiagramContextMenuProvider;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.EditPartService;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IURIEditorInput;

/** Opens the diagram of a file (or URI) input in its own editing domain and shows it in a diagram viewer. */
public class DiagramEditor extends GraphicalEditor {
	private TransactionalEditingDomain editingDomain;
	private Diagram diagram;

	public DiagramEditor() {
		setEditDomain(new DiagramEditDomain(this));
	}

	protected void setInput(IEditorInput input) {
		super.setInput(input);
		editingDomain = GMFEditingDomainFactory.INSTANCE.createEditingDomain();
		URI uri = input instanceof IFileEditorInput
				? URI.createPlatformResourceURI(((IFileEditorInput) input).getFile().getFullPath().toString(), true)
				: URI.createURI(((IURIEditorInput) input).getURI().toString());
		Resource resource = editingDomain.getResourceSet().getResource(uri, true);
		diagram = (Diagram) EcoreUtil.getObjectByType(resource.getContents(), NotationPackage.eINSTANCE.getDiagram());
	}

	protected void createGraphicalViewer(Composite parent) {
		GraphicalViewer viewer = new DiagramGraphicalViewer();
		viewer.createControl(parent);
		setGraphicalViewer(viewer);
		configureGraphicalViewer();
		hookGraphicalViewer();
		initializeGraphicalViewer();
	}

	protected void configureGraphicalViewer() {
		super.configureGraphicalViewer();
		GraphicalViewer viewer = getGraphicalViewer();
		viewer.setRootEditPart(new DiagramRootEditPart());
		viewer.setEditPartFactory(EditPartService.getInstance());
		ContextMenuProvider menu = new DiagramContextMenuProvider(this, viewer);
		viewer.setContextMenu(menu);
		getSite().registerContextMenu(menu, viewer);
	}

	protected void initializeGraphicalViewer() {
		getGraphicalViewer().setContents(diagram);
	}

	public boolean isDirty() {
		return getCommandStack().isDirty();
	}

	/** Saves every resource of the editing domain: the diagram and the model it shows. */
	public void doSave(IProgressMonitor progressMonitor) {
		try {
			for (Resource resource : editingDomain.getResourceSet().getResources())
				resource.save(Collections.EMPTY_MAP);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		getCommandStack().markSaveLocation();
	}

	public void dispose() {
		super.dispose();
		editingDomain.dispose();
	}

	public TransactionalEditingDomain getEditingDomain() {
		return editingDomain;
	}

	public Diagram getDiagram() {
		return diagram;
	}

	public DiagramEditPart getDiagramEditPart() {
		return (DiagramEditPart) getGraphicalViewer().getContents();
	}

	public IDiagramGraphicalViewer getDiagramGraphicalViewer() {
		return (IDiagramGraphicalViewer) getGraphicalViewer();
	}
}

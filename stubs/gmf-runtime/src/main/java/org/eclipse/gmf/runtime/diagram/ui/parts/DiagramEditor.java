// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.parts;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.ui.parts.GraphicalEditor;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.providers.DiagramContextMenuProvider;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.EditPartService;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IURIEditorInput;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.PropertySheetPage;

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

	/** GEF's property sheet page, its entries the properties of the selected shapes' model elements. */
	public Object getAdapter(Class type) {
		// GMF's own DiagramEditor answers a property sheet request with a tabbed properties page
		// filled by its properties service, not with GEF's default page.
		Object adapter = super.getAdapter(type);
		if (adapter instanceof PropertySheetPage)
			((PropertySheetPage) adapter).setPropertySourceProvider(this::getPropertySource);
		return adapter;
	}

	/**
	 * The properties that the item providers of the editing domain's adapter factory (those registered for
	 * the model's package) give for a shape's model element or a property value; shown, not edited.
	 */
	private IPropertySource getPropertySource(Object object) {
		Object element = object instanceof IGraphicalEditPart ? ((IGraphicalEditPart) object).resolveSemanticElement() : object;
		IItemPropertySource source = (IItemPropertySource) ((AdapterFactoryEditingDomain) editingDomain).getAdapterFactory()
				.adapt(element, IItemPropertySource.class);
		return source == null ? null : new IPropertySource() {
			public Object getEditableValue() {
				return source.getEditableValue(element);
			}

			public IPropertyDescriptor[] getPropertyDescriptors() {
				List<IPropertyDescriptor> descriptors = new ArrayList<IPropertyDescriptor>();
				for (IItemPropertyDescriptor item : source.getPropertyDescriptors(element)) {
					PropertyDescriptor descriptor = new PropertyDescriptor(item, item.getDisplayName(element));
					descriptor.setCategory(item.getCategory(element));
					descriptor.setDescription(item.getDescription(element));
					descriptor.setLabelProvider(new LabelProvider() {
						public String getText(Object value) {
							return item.getLabelProvider(element).getText(value);
						}
					});
					descriptors.add(descriptor);
				}
				return descriptors.toArray(new IPropertyDescriptor[0]);
			}

			public Object getPropertyValue(Object id) {
				return ((IItemPropertyDescriptor) id).getPropertyValue(element);
			}

			public boolean isPropertySet(Object id) {
				return ((IItemPropertyDescriptor) id).isPropertySet(element);
			}

			public void resetPropertyValue(Object id) {
			}

			// Values are never written here, so the sheet only displays; GMF's property sheet
			// changes values through commands.
			public void setPropertyValue(Object id, Object value) {
			}
		};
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

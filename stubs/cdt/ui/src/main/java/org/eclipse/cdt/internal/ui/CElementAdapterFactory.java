package org.eclipse.cdt.internal.ui;

import org.eclipse.cdt.core.model.CModelException;
import org.eclipse.cdt.core.model.ICElement;
import org.eclipse.cdt.core.model.IParent;
import org.eclipse.cdt.internal.ui.cview.IncludeRefContainer;
import org.eclipse.cdt.internal.ui.cview.IncludeReferenceProxy;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * Stands in for CDT UI's adapters of the C model shown in navigators: a C element adapts to its resource (as
 * IResource, IFile, IFolder or IProject) and to a workbench adapter (its name, the icon of its resource, its C
 * children and parent); the "Includes" node and its include paths get a workbench adapter too.
 */
public class CElementAdapterFactory implements IAdapterFactory, IWorkbenchAdapter {
	private static final Object[] NONE = new Object[0];

	@Override
	public <T> T getAdapter(Object adaptable, Class<T> type) {
		if (type == IWorkbenchAdapter.class)
			return type.cast(this);
		IResource r = adaptable instanceof ICElement ? ((ICElement) adaptable).getResource() : null;
		return type.isInstance(r) ? type.cast(r) : null;
	}

	@Override
	public Class<?>[] getAdapterList() {
		// This gives fewer adapter types than CDT's factory, which also offers property sources
		// and persistable elements, among others.
		return new Class<?>[] { IWorkbenchAdapter.class, IResource.class, IFile.class, IFolder.class, IProject.class };
	}

	@Override
	public Object[] getChildren(Object o) {
		if (o instanceof IncludeRefContainer)
			return ((IncludeRefContainer) o).getChildren(o);
		if (o instanceof IncludeReferenceProxy)
			return ((IncludeReferenceProxy) o).getChildren(o);
		try {
			return o instanceof IParent ? ((IParent) o).getChildren() : NONE;
		} catch (CModelException e) {
			return NONE;
		}
	}

	@Override
	public ImageDescriptor getImageDescriptor(Object o) {
		IResource r = o instanceof ICElement ? ((ICElement) o).getResource() : null;
		IWorkbenchAdapter ra = r == null ? null : Adapters.adapt(r, IWorkbenchAdapter.class);
		if (ra != null)
			return ra.getImageDescriptor(r);
		return o instanceof IncludeRefContainer || o instanceof IncludeReferenceProxy
				? PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_OBJ_FOLDER) : null;
	}

	@Override
	public String getLabel(Object o) {
		if (o instanceof IncludeRefContainer)
			return "Includes";
		if (o instanceof IncludeReferenceProxy)
			return ((IncludeReferenceProxy) o).getReference().getElementName();
		return o instanceof ICElement ? ((ICElement) o).getElementName() : "";
	}

	@Override
	public Object getParent(Object o) {
		return o instanceof ICElement ? ((ICElement) o).getParent() : null;
	}
}

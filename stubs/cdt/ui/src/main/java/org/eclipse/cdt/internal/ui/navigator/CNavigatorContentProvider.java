package org.eclipse.cdt.internal.ui.navigator;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.model.ElementChangedEvent;
import org.eclipse.cdt.core.model.ICContainer;
import org.eclipse.cdt.core.model.ICElement;
import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.cdt.core.model.IElementChangedListener;
import org.eclipse.cdt.core.model.IParent;
import org.eclipse.cdt.core.model.ISourceRoot;
import org.eclipse.cdt.internal.ui.cview.IncludeRefContainer;
import org.eclipse.cdt.internal.ui.cview.IncludeReferenceProxy;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Stands in for CDT UI's navigator content: open C projects show their C model (folders, translation units, the
 * "Includes" node; a source root at the project shows its content in its place) and the resources outside it; other
 * containers show their members. The viewer follows the C model: each change of it (which carries the resource changes
 * in C projects) refreshes the viewer on the UI thread. A C element that does not exist (the C model's handle of a
 * project without the C nature) has no children.
 */
public class CNavigatorContentProvider implements ITreeContentProvider, IElementChangedListener {
	private Viewer viewer;

	@Override
	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	@Override
	public Object[] getChildren(Object element) {
		try {
			if (element instanceof IProject && ((IProject) element).isOpen() && CoreModel.hasCNature((IProject) element))
				element = CoreModel.getDefault().create((IProject) element);
			if (element instanceof ICElement && !((ICElement) element).exists())
				return new Object[0];
			if (element instanceof IncludeRefContainer)
				return ((IncludeRefContainer) element).getChildren(element);
			if (element instanceof IncludeReferenceProxy)
				return ((IncludeReferenceProxy) element).getChildren(element);
			if (element instanceof ICProject || element instanceof ICContainer) {
				Set<Object> children = new LinkedHashSet<>();
				for (ICElement child : ((IParent) element).getChildren())
					if (child instanceof ISourceRoot && child.getResource() instanceof IProject)
						children.addAll(Arrays.asList(getChildren(child)));
					else
						children.add(child);
				children.addAll(Arrays.asList(element instanceof ICProject ? ((ICProject) element).getNonCResources()
						: ((ICContainer) element).getNonCResources()));
				if (element instanceof ICProject && ((ICProject) element).getIncludeReferences().length > 0)
					children.add(new IncludeRefContainer((ICProject) element));
				return children.toArray();
			}
			if (element instanceof IParent)
				return ((IParent) element).getChildren();
			if (element instanceof IContainer && ((IContainer) element).isAccessible())
				return ((IContainer) element).members();
		} catch (CoreException e) {
			CCorePlugin.log(e);
		}
		return new Object[0];
	}

	@Override
	public Object getParent(Object element) {
		if (element instanceof ICElement) {
			ICElement parent = ((ICElement) element).getParent();
			return parent instanceof ICProject || parent instanceof ISourceRoot && parent.getResource() instanceof IProject
					? parent.getResource() : parent;
		}
		return element instanceof IResource ? ((IResource) element).getParent() : null;
	}

	@Override
	public boolean hasChildren(Object element) {
		return getChildren(element).length > 0;
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		if (this.viewer == null)
			CoreModel.getDefault().addElementChangedListener(this);
		this.viewer = viewer;
	}

	@Override
	public void elementChanged(ElementChangedEvent event) {
		Viewer v = viewer;
		if (v != null && !v.getControl().isDisposed())
			v.getControl().getDisplay().asyncExec(() -> {
				if (!v.getControl().isDisposed())
					v.refresh();
			});
	}

	@Override
	public void dispose() {
		CoreModel.getDefault().removeElementChangedListener(this);
		viewer = null;
	}
}

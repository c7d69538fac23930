package org.eclipse.emf.common.ui;

import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/** Stands in for EMF's editor input of a model given by its URI. */
public class URIEditorInput implements IEditorInput {
	private final URI uri;

	public URIEditorInput(URI uri) {
		this.uri = uri;
	}

	public URI getURI() {
		return uri;
	}

	@Override
	public boolean exists() {
		return false;
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	@Override
	public String getName() {
		return uri.lastSegment();
	}

	@Override
	public IPersistableElement getPersistable() {
		// Null in this stub, so the input is not saved with the workbench; EMF's URIEditorInput is
		// its own persistable element.
		return null;
	}

	@Override
	public String getToolTipText() {
		return uri.toString();
	}

	@Override
	public <T> T getAdapter(Class<T> adapter) {
		return null;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof URIEditorInput && uri.equals(((URIEditorInput) o).uri);
	}

	@Override
	public int hashCode() {
		return uri.hashCode();
	}
}

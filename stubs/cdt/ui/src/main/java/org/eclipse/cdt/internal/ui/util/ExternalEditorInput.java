/*
 * Gives no adapters and no persistable element, where CDT's input answers adapters through the
 * platform and persists itself for restart.
 */
package org.eclipse.cdt.internal.ui.util;

import java.net.URI;

import org.eclipse.core.resources.IStorage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.IStorageEditorInput;
import org.eclipse.ui.IURIEditorInput;

/** Stands in for CDT UI's editor input of a file outside the workspace. */
public class ExternalEditorInput implements IURIEditorInput, IStorageEditorInput {
	private final IStorage storage;

	public ExternalEditorInput(IStorage storage) {
		this.storage = storage;
	}

	@Override
	public URI getURI() {
		return storage.getFullPath().toFile().toURI();
	}

	@Override
	public IStorage getStorage() {
		return storage;
	}

	@Override
	public boolean exists() {
		return storage.getFullPath().toFile().exists();
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	@Override
	public String getName() {
		return storage.getName();
	}

	@Override
	public IPersistableElement getPersistable() {
		return null;
	}

	@Override
	public String getToolTipText() {
		return storage.getFullPath().toOSString();
	}

	@Override
	public <T> T getAdapter(Class<T> adapter) {
		return null;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ExternalEditorInput && getURI().equals(((ExternalEditorInput) obj).getURI());
	}

	@Override
	public int hashCode() {
		return getURI().hashCode();
	}
}

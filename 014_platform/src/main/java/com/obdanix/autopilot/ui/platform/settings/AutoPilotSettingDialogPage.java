/*
 * Base class for a page shown inside an AutoPilotSettingsDialog. It keeps the page image, shell,
 * owning dialog and a resource set from outside through setResource. Subclasses build their
 * controls in createContents and can override performOk and validate, whose defaults do nothing
 * and return true. The page also tracks a created flag, read and written under the instance lock,
 * and a content-modified flag.
 */
package com.obdanix.autopilot.ui.platform.settings;

import org.eclipse.core.resources.IResource;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public abstract class AutoPilotSettingDialogPage {
	private IResource resource;
	private Image image;
	private Shell shell;
	private AutoPilotSettingsDialog containerDialog;

	/**
	 * isCreated starts false. The resource stays null until setResource is called.
	 */
	public AutoPilotSettingDialogPage(Image image, Shell shell,
			AutoPilotSettingsDialog containerDialog) {
		this.image = image;
		this.shell = shell;
		this.containerDialog = containerDialog;
		this.isCreated = false;
	}
	
	/**
	 * Creates SWT control for dialog contents
	 * 
	 * @param parent
	 *            parent composite
	 * @return new options content composite
	 */
	protected abstract Composite createContents(final Composite parent);

	public void performOk() {

	}

	/**
	 * Returns null when the page has no owning dialog. Otherwise it asks that dialog for the
	 * button with the given id.
	 */
	public Button getButton(int id) {
		if (this.containerDialog == null) {
			return null;
		}
		return this.containerDialog.getButton(id);
	}

	public IResource getResource() {
		return resource;
	}

	public void setResource(IResource resource) {
		this.resource = resource;
	}

	public Image getImage() {
		return image;
	}

	public Shell getShell() {
		return shell;
	}

	/**
	 * Forwards straight to the owning dialog.
	 */
	public void setErrorMessage(boolean update, String message) {
		containerDialog.setErrorMessage(update, message);
	}

	/**
	 * @return the isCreated
	 */
	public synchronized boolean isCreated() {
		return isCreated;
	}

	/**
	 * @param isCreated
	 *            the isCreated to set
	 */
	public synchronized void setCreated(boolean isCreated) {
		this.isCreated = isCreated;
	}

	public boolean validate() {
		return true;
	}
	
	/**
	 * Read and written without synchronization, unlike isCreated.
	 */
	protected boolean isPageContentModified = false;
	protected boolean isCreated;

	public boolean isContentModified() {
		return isPageContentModified;
	}

	public void setContentModified(boolean isModified) {
		this.isPageContentModified = isModified;
	}

	public void setImage(Image image) {
		this.image = image;
	}
}

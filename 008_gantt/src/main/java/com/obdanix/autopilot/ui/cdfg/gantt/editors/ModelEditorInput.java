/*
 * Editor input that wraps an EObject model together with the file containing it. getAdapter hands
 * out the model for EObject, the file for IFile, and null for anything else; the IFile is what
 * GanttViewEditor adapts to for its state key and module lookup. It reports that it does not exist
 * and returns no persistable element, so the workbench does not keep it across sessions. Its name
 * and tooltip are the model's text.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.editors;

import com.obdanix.autopilot.ui.cdfg.gantt.models.EObjectModelUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

public class ModelEditorInput implements IEditorInput {
	private EObject model;
	private IFile containingFile;

	public ModelEditorInput(EObject model, IFile containingFile) {
		super();
		this.containingFile = containingFile;
		this.model = model;
	}

	@Override
	public Object getAdapter(Class adapter) {
		if (adapter == EObject.class) {
			return model;
		} else if (adapter == IFile.class) {
			return containingFile;
		}
		return null;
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
		return EObjectModelUtil.getText(model);
	}

	@Override
	public IPersistableElement getPersistable() {
		return null;
	}

	@Override
	public String getToolTipText() {
		return getName();
	}

}

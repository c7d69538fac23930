/*
 * Label provider for tables of IFile rows. Column 0 shows the file name with the decorated
 * workbench icon. Column 1 shows the file's raw location as an OS path. Any other column is blank.
 */
package com.obdanix.autopilot.ui.platform.viewer;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class AutoPilotIFileTableLabelProvider extends WorkbenchLabelProvider implements ITableLabelProvider {

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		// Only the first column carries an icon, and only for IFile elements.
		if(columnIndex == 0){
		 	if(element instanceof IFile){
		 		return WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider().getImage((IFile)element);
		 	}
		}
	 	return null;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		// The cast assumes every row is an IFile; any other element throws ClassCastException
		// before a column is checked.
		IFile file = (IFile)element;
		if(columnIndex == 0){
			return file.getName();
		}
		if(columnIndex == 1){
			return file.getRawLocation().toOSString();
		}
		return null;
	}
	
	@Override
	protected ImageDescriptor decorateImage(ImageDescriptor input, Object element) {
		return super.decorateImage(input, element);
	}
	
}

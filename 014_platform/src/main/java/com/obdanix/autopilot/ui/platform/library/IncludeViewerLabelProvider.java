/*
 * Supplies text and icons for the two-column include path table. For a GeneralPathModel, column 0
 * shows the relative path and column 1 the absolute path, each with its own image fetched by key.
 * Other elements or column indexes get null, which leaves the cell blank. The listener methods and
 * dispose do nothing because the provider keeps no state.
 */
package com.obdanix.autopilot.ui.platform.library;

import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * 
 *
 * LabelProvider of include path table viewer
 */
public class IncludeViewerLabelProvider implements ITableLabelProvider{

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		if(element instanceof GeneralPathModel){
			GeneralPathModel model=(GeneralPathModel)element;
			//for each column
			switch(columnIndex){
			case 0:
				return AutoPilotPlatFormImages.getImage("include_path_table_relative_image");
			case 1:
				return AutoPilotPlatFormImages.getImage("include_path_table_absolute_image");
			}
		}
		return null;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		if(element instanceof GeneralPathModel){
			GeneralPathModel model=(GeneralPathModel)element;
			//for each column
			switch(columnIndex){
			case 0:
				return model.getRelativePath();
			case 1:
				return model.getAbsolutePath();
			}
		}
		return null;
	}

	@Override
	public void addListener(ILabelProviderListener listener) {
		
	}

	@Override
	public void dispose() {
		
	}

	/**
	 * Returning false means a change to an element's property never causes its label to be
	 * refreshed.
	 */
	@Override
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	@Override
	public void removeListener(ILabelProviderListener listener) {
		
	}

}

/*
 * Labels tree nodes of two model types by their name and uses that same name as the key for their
 * icon; any other element gets no text and no image.
 */
package com.obdanix.autopilot.librarybuilder.ui.viewer.providers;

import com.obdanix.autopilot.librarybuilder.ui.AutoPilotLibraryUIImage;
import com.obdanix.autopilot.librarybuilder.ui.viewer.model.LibraryBuilderViewerModuleModel;
import com.obdanix.autopilot.librarybuilder.ui.viewer.model.LibraryBuilderViewerRootModel;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class LibraryUILableProvider implements ILabelProvider {

	@Override
	public void addListener(ILabelProviderListener listener) {
		
	}

	@Override
	public void dispose() {
	}

	@Override
	public boolean isLabelProperty(Object element, String property) {
		// No property change ever asks for a relabel, and listeners are not kept, so the viewer
		// must be refreshed to show new names.
		return false;
	}

	@Override
	public void removeListener(ILabelProviderListener listener) {
	}

	/**
	 * Example: a module named add gets the image looked up with the key add.
	 */
	@Override
	public Image getImage(Object element) {
		if(element instanceof LibraryBuilderViewerRootModel){
			String name=((LibraryBuilderViewerRootModel)element).getName();
			return AutoPilotLibraryUIImage.getImage(name);
		}else if(element instanceof LibraryBuilderViewerModuleModel){
			String name=((LibraryBuilderViewerModuleModel)element).getName();
			return AutoPilotLibraryUIImage.getImage(name);
		}
		return null;
	}

	@Override
	public String getText(Object element) {
		if(element instanceof LibraryBuilderViewerRootModel){
			return ((LibraryBuilderViewerRootModel)element).getName();
		}else if(element instanceof LibraryBuilderViewerModuleModel){
			return ((LibraryBuilderViewerModuleModel)element).getName();
		}
		return null;
	}

}

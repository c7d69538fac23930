/*
 * Adapts editors to an IPageBookViewPage, creating a new CDFGResourceTreePageV2 on every call. Any
 * IEditorPart gets the page. The first branch gives a DataflowDesignViewerShapesEditor the same
 * page only when isEnableBeatFeature returns true. Every other object or adapter type gets null.
 */
package com.obdanix.autopilot.ui.cdfg.custom.gef.views;

import com.obdanix.autopilot.ui.cdfg.custom.gef.editor.DataflowDesignViewerShapesEditor;
import com.obdanix.autopilot.ui.cdfg.custom.views.CDFGResourceTreePageV2;
import com.obdanix.autopilot.ui.common.utils.AutoPilotLicenseManager;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.IPageBookViewPage;

@Deprecated
public class DataflowResourceAdapterFactory implements IAdapterFactory {
	
	@Override
	public Object getAdapter(Object adaptableObject, 
			@SuppressWarnings("rawtypes") Class adapterType) {
		if(adaptableObject instanceof DataflowDesignViewerShapesEditor){
			if(AutoPilotLicenseManager.isEnableBeatFeature()){
				if(adapterType == IPageBookViewPage.class){
					return new CDFGResourceTreePageV2();
				}
			}
		}
		if(adaptableObject instanceof IEditorPart){
			IEditorPart part = (IEditorPart)adaptableObject;
			if(adapterType == IPageBookViewPage.class){
				return new CDFGResourceTreePageV2();
			}
		}
		return null;
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public Class[] getAdapterList() {
		return new Class[]{IPageBookViewPage.class};
	}
}

/*
 * Supplies a new CDFGResourceTreePageV2 as an IPageBookViewPage, but only for the view part whose
 * site id is the module hierarchy view. Any other object or adapter type yields null.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.part.IPageBookViewPage;

public class ResourceViewAdapterFactory implements IAdapterFactory {
	@SuppressWarnings("unchecked")
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		if(adaptableObject instanceof IViewPart) {
			IViewPart ep = (IViewPart) adaptableObject;
			if(!ep.getSite().getId().equals("com.obdanix.autopilot.ui.platform.views.NorveDexModuleHierarchyView")) {
				return null;
			}
		} else {
			return null;
		}
		
		if(adapterType == IPageBookViewPage.class) {
			// Each request builds a separate page; nothing is shared.
			return new CDFGResourceTreePageV2();
		} 
		return null;
	}
	@SuppressWarnings("unchecked")
	public Class[] getAdapterList() {
		return new Class[]{IPageBookViewPage.class};
	}
}

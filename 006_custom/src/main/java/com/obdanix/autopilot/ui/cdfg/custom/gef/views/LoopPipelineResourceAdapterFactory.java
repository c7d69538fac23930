/*
 * Supplies the newer resource tree page for loop pipeline editors: a request for IPageBookViewPage
 * returns a new CDFGResourceTreePageV2 only while isEnableBeatFeature is true, and every other
 * request gets null.
 */
package com.obdanix.autopilot.ui.cdfg.custom.gef.views;

import com.obdanix.autopilot.ui.cdfg.custom.editor.LoopPipelineEditor;
import com.obdanix.autopilot.ui.cdfg.custom.views.CDFGResourceTreePageV2;
import com.obdanix.autopilot.ui.common.utils.AutoPilotLicenseManager;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.ui.part.IPageBookViewPage;

public class LoopPipelineResourceAdapterFactory implements IAdapterFactory {

	@Override
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// Each call logs the object to standard error, and also the requested type when the object
		// qualifies.
		System.err.println("adaptableObject: " + adaptableObject);
		if (adaptableObject instanceof LoopPipelineEditor && AutoPilotLicenseManager.isEnableBeatFeature()) {
			System.err.println("adapter type: " + adapterType);
			if (adapterType == IPageBookViewPage.class) {
				CDFGResourceTreePageV2 page = new CDFGResourceTreePageV2();
				return page;
			}
		}
		
		return null;
	}

	@Override
	public Class[] getAdapterList() {
		return new Class[] {IPageBookViewPage.class};
	}
}

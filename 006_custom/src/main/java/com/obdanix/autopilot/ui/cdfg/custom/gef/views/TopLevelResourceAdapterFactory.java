/*
 * Supplies a new CDFGResourceTreePageV2 as the page-book view page for a
 * TopLevelDesignViewerShapesEditor, but only while the license manager's beat-feature check
 * passes; any other object or adapter type gets null.
 */
package com.obdanix.autopilot.ui.cdfg.custom.gef.views;

import com.obdanix.autopilot.ui.cdfg.custom.gef.editor.toplevel.TopLevelDesignViewerShapesEditor;
import com.obdanix.autopilot.ui.cdfg.custom.views.CDFGResourceTreePageV2;
import com.obdanix.autopilot.ui.common.utils.AutoPilotLicenseManager;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.ui.part.IPageBookViewPage;

@SuppressWarnings({"rawtypes", "unchecked"})
public class TopLevelResourceAdapterFactory implements IAdapterFactory {

    @Override
    public Object getAdapter(Object adaptableObject, Class adapterType) {
    	System.err.println("adaptableObject: " + adaptableObject);
    	if (adaptableObject instanceof TopLevelDesignViewerShapesEditor && AutoPilotLicenseManager.isEnableBeatFeature()) {
    		System.err.println("adapter type: " + adapterType);
            if (adapterType == IPageBookViewPage.class) {
                // A fresh page instance is built on each request rather than shared.
                return new CDFGResourceTreePageV2();
            }
        }
        // Returning null tells the platform this factory offers no adapter for the request.
        return null;
    }

    @Override
    public Class[] getAdapterList() {
        // Lists only IPageBookViewPage, the single type getAdapter can return.
        return new Class[]{IPageBookViewPage.class};
    }

}

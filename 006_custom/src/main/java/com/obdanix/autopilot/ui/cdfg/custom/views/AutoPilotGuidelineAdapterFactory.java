/*
 * Adapts a diagram editor whose part name starts with "Schedule:" to one of several page types,
 * creating a new page on each request. Any other object, editor name or unhandled adapter type
 * yields null. For IPageBookViewPage, the license manager's beat-feature check chooses between two
 * resource tree pages.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views;

import com.obdanix.autopilot.ui.common.utils.AutoPilotLicenseManager;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.ui.part.IPageBookViewPage;

public class AutoPilotGuidelineAdapterFactory implements IAdapterFactory {

	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// in diagram file
		if (adaptableObject instanceof DiagramEditor) {
            // get the part name
			String partName = ((DiagramEditor) adaptableObject).getPartName();
			if (!partName.startsWith("Schedule:"))
				return null;
			if (adapterType == AutoPilotGuidelineDiagramPage.class)
				return new AutoPilotGuidelineDiagramPage((DiagramEditor) adaptableObject);
			if (adapterType == AutoPilotCfgViewPage.class)
				return new AutoPilotCfgViewPage((DiagramEditor) adaptableObject);
			
			if (adapterType == SearchCDFGNodesPage.class) 
				return new SearchCDFGNodesPage((DiagramEditor) adaptableObject);
			
			if (adapterType == ScheduleViewerCSourceViewPage.class) 
				return new ScheduleViewerCSourceViewPage();
			
			if (adapterType == IPageBookViewPage.class) {
				if (AutoPilotLicenseManager.isEnableBeatFeature()) {
					// The V2 tree page is created without the editor, unlike the other pages built
					// here.
					return new CDFGResourceTreePageV2();
				} else {
					return new CDFGResourceTreePage((DiagramEditor) adaptableObject);
				}
			}
		}
		
		return null;
	}
	
	public Class[] getAdapterList() {
		return new Class[] {AutoPilotGuidelineDiagramPage.class, SearchCDFGNodesPage.class, IPageBookViewPage.class, ScheduleViewerCSourceViewPage.class};
	}

}

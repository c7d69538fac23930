/*
 * Base for navigator tree entries that only remember the parent object they were created under.
 * When the class loads, its static block registers an adapter factory, so every instance,
 * including subclass instances, can be adapted to a tabbed property sheet contributor that reports
 * one fixed contributor ID.
 */
package com.obdanix.autopilot.ui.datapath.datapath.diagram.navigator;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;

public abstract class DatapathAbstractNavigatorItem extends PlatformObject {

	static {
		// The factory advertises only the contributor interface, matching the single case that
		// getAdapter answers.
		final Class[] supportedTypes = new Class[] { ITabbedPropertySheetPageContributor.class, };
		final ITabbedPropertySheetPageContributor propertySheetPageContributor = new ITabbedPropertySheetPageContributor() {

			public String getContributorId() {
				return "com.obdanix.autopilot.ui.datapath.diagram"; //$NON-NLS-1$
			}
		};
		// Registered against this abstract class, so the platform adapter manager also consults it
		// for subclasses; any other adapter type yields null.
		Platform.getAdapterManager().registerAdapters(new IAdapterFactory() {

			public Object getAdapter(Object adaptableObject, Class adapterType) {
				if (adaptableObject instanceof DatapathAbstractNavigatorItem && adapterType == ITabbedPropertySheetPageContributor.class) {
					return propertySheetPageContributor;
				}
				return null;
			}

			public Class[] getAdapterList() {
				return supportedTypes;
			}
		}, DatapathAbstractNavigatorItem.class);
	}

	private Object myParent;

	protected DatapathAbstractNavigatorItem(Object parent) {
		myParent = parent;
	}

	public Object getParent() {
		return myParent;
	}
}

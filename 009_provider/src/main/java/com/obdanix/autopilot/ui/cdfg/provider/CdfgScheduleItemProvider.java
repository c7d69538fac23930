/*
 * The EMF.Edit item provider for CdfgSchedule. It builds property descriptors once from the
 * attributes CdfgSchedule declares, labels an object with its type string plus its time, and
 * answers changes to either attribute with a label-only refresh. Strings and the icon come from
 * CdfgEditPlugin.INSTANCE, keyed by "_UI_CdfgSchedule_" names.
 */
package com.obdanix.autopilot.ui.cdfg.provider;

import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.CdfgSchedule;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.obdanix.autopilot.ui.cdfg.CdfgSchedule}
 * object: its time (feature 0) and visible flag (1).
 */
public class CdfgScheduleItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	public CdfgScheduleItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List getPropertyDescriptors(Object object) {
		// The descriptors are built on the first call and cached. The super call creates the list
		// that the loop fills.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			for (Iterator i = CdfgPackage.Literals.CDFG_SCHEDULE.getEAttributes().iterator(); i.hasNext();) {
				EAttribute attribute = (EAttribute)i.next();
				// For example, the time attribute looks up "_UI_CdfgSchedule_time_feature".
				String key = "_UI_CdfgSchedule_" + attribute.getName() + "_feature";
				// Each property is settable, single-line and unsorted. Boolean attributes get the
				// boolean-value image and every other type the generic one.
				itemPropertyDescriptors.add
					(createItemPropertyDescriptor
						(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
						 getResourceLocator(),
						 getString(key),
						 getString("_UI_PropertyDescriptor_description", key, "_UI_CdfgSchedule_type"),
						 attribute,
						 true,
						 false,
						 false,
						 attribute.getEType() == EcorePackage.Literals.EBOOLEAN ? ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE : ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						 null,
						 null));
			}
		}
		return itemPropertyDescriptors;
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/CdfgSchedule"));
	}

	@Override
	public String getText(Object object) {
		String label = ((CdfgSchedule)object).getTime();
		// An empty or null time shows the type string alone.
		return label == null || label.length() == 0 ?
			getString("_UI_CdfgSchedule_type") :
			getString("_UI_CdfgSchedule_type") + " " + label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// Features 0 and 1 refresh only the label, with no content refresh. Any other feature id
		// goes to the superclass.
		switch (notification.getFeatureID(CdfgSchedule.class)) {
			case 0:
			case 1:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		return CdfgEditPlugin.INSTANCE;
	}

}

/*
 * The EMF.Edit item provider for CdfgObj. It builds the property sheet descriptors once from the
 * attributes that CdfgObj declares itself, labels an object with its type string and its name, and
 * turns attribute notifications into viewer refreshes. Strings and the icon come from
 * CdfgEditPlugin.INSTANCE, keyed by "_UI_CdfgObj_" names.
 */
package com.obdanix.autopilot.ui.cdfg.provider;

import com.obdanix.autopilot.ui.cdfg.CdfgObj;
import com.obdanix.autopilot.ui.cdfg.CdfgPackage;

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
 * This is the item provider adapter for a {@link com.obdanix.autopilot.ui.cdfg.CdfgObj} object:
 * one property per CdfgObj attribute (features 0 to 14), the subclasses add theirs from 15 on.
 */
public class CdfgObjItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	public CdfgObjItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List getPropertyDescriptors(Object object) {
		// The descriptors are built on the first call and cached. The super call creates the list
		// that the loop fills.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			// getEAttributes lists only the attributes CdfgObj declares itself, not inherited ones
			// or those of subclasses.
			for (Iterator i = CdfgPackage.Literals.CDFG_OBJ.getEAttributes().iterator(); i.hasNext();) {
				EAttribute attribute = (EAttribute)i.next();
				// For example, the name attribute looks up "_UI_CdfgObj_name_feature" in the
				// plugin's properties.
				String key = "_UI_CdfgObj_" + attribute.getName() + "_feature";
				// Each property is settable, single-line and unsorted. Int attributes get the
				// integral-value image and every other type the generic one, with no category or
				// filter flags.
				itemPropertyDescriptors.add
					(createItemPropertyDescriptor
						(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
						 getResourceLocator(),
						 getString(key),
						 getString("_UI_PropertyDescriptor_description", key, "_UI_CdfgObj_type"),
						 attribute,
						 true,
						 false,
						 false,
						 attribute.getEType() == EcorePackage.Literals.EINT ? ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE : ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						 null,
						 null));
			}
		}
		return itemPropertyDescriptors;
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/CdfgObj"));
	}

	@Override
	public String getText(Object object) {
		String label = ((CdfgObj)object).getName();
		// An object without a name shows the type string alone. One named add_ln5 shows that
		// string, a space, then the name.
		return label == null || label.length() == 0 ?
			getString("_UI_CdfgObj_type") :
			getString("_UI_CdfgObj_type") + " " + label;
	}

	/**
	 * Feature 9 (inlineStackInfo) is a containment and refreshes the children, the other CdfgObj
	 * features only the label.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// The feature id is taken relative to CdfgObj, so ids 0 to 14 are exactly its own
		// features.
		int featureID = notification.getFeatureID(CdfgObj.class);
		if (featureID >= 0 && featureID <= 14) {
			// For example, a change to feature 3 fires a label update only, while feature 9 fires
			// a content refresh without a label update. The return stops the superclass from
			// handling the same notification again.
			fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), featureID == 9, featureID != 9));
			return;
		}
		super.notifyChanged(notification);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		return CdfgEditPlugin.INSTANCE;
	}

}

/*
 * Adapts NodeGroupInfo objects for EMF editors, with one editable property, a fixed type label and
 * icon, and no child-creation choices of its own. The property descriptor list is built on the
 * first request and cached. Changes to feature 0 only refresh the label; all other notifications
 * go to the base class.
 */
package com.obdanix.autopilot.ui.cdfg.provider;

import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.NodeGroupInfo;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class NodeGroupInfoItemProvider
  extends ItemProviderAdapter
  implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource
{
  /** 
 * This constructs an instance from a factory.
 */
public NodeGroupInfoItemProvider(AdapterFactory adapterFactory)
{
  super(adapterFactory);
}

@Override
public List getPropertyDescriptors(Object object) {
	// Built once. The super call creates the list that the node IDs descriptor is appended to.
	if (itemPropertyDescriptors == null)
	{
	  super.getPropertyDescriptors(object);

	  addNodeIDsPropertyDescriptor(object);
	}
	return itemPropertyDescriptors;
}

/**
 * This adds a property descriptor for the Node I Ds feature.
 */
protected void addNodeIDsPropertyDescriptor(Object object)
{
// The descriptor is settable, single-line and unsorted, uses the integral-value icon, and has no
// category or filter flags. Its display name and description come from the resource locator by
// key.
itemPropertyDescriptors.add
(createItemPropertyDescriptor
  (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
   getResourceLocator(),
   getString("_UI_NodeGroupInfo_nodeIDs_feature"),
   getString("_UI_PropertyDescriptor_description", "_UI_NodeGroupInfo_nodeIDs_feature", "_UI_NodeGroupInfo_type"),
   CdfgPackage.Literals.NODE_GROUP_INFO__NODE_IDS,
   true,
   false,
   false,
   ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
   null,
   null));
}

/**
 * This returns the icon image for the adapted class.
 */
public Object getImage(Object object) {
	return overlayImage(object, getResourceLocator().getImage("full/obj16/NodeGroupInfo"));
}

@Override
public String getText(Object object) {
// The label is the type name alone and does not depend on the object's content, so every group
// shows the same text.
return getString("_UI_NodeGroupInfo_type");
}

@Override
public void notifyChanged(Notification notification) {
	updateChildren(notification);
	// The feature ID is relative to NodeGroupInfo. The flags ask for a label update without a
	// content refresh.
	switch (notification.getFeatureID(NodeGroupInfo.class)) {
		// node IDs attribute: refresh the label only
		case 0:
			fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
			return;
	}
	super.notifyChanged(notification);
}

/**
 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s
 * describing the children that can be created under this object.
 */
protected void collectNewChildDescriptors(Collection newChildDescriptors,
		Object object) {
	// Adds no descriptors of its own, so this class offers no new-child choices beyond the base
	// class's.
	super.collectNewChildDescriptors(newChildDescriptors, object);
}

/**
 * Return the resource locator for this item provider's resources.
 */
public ResourceLocator getResourceLocator() {
	return CdfgEditPlugin.INSTANCE;
}
}

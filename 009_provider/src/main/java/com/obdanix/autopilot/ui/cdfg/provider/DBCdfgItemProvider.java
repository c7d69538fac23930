/*
 * Adapts DBCdfg model objects for EMF editors. It supplies their tree children, property-sheet
 * entries, labels, icons and new-child choices, and turns model change notifications into viewer
 * refreshes. Property descriptors and children features are built on the first request and cached
 * in inherited lists, so later calls reuse them unchanged. Text and icons are resolved through the
 * shared resource locator.
 */
package com.obdanix.autopilot.ui.cdfg.provider;

import com.obdanix.autopilot.ui.cdfg.CdfgFactory;
import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.DBCdfg;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class DBCdfgItemProvider
  extends ItemProviderAdapter
  implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource
{
  /**
   * Only passes the factory on. The descriptor helpers later cast it to ComposeableAdapterFactory,
   * so it must be composeable.
   */
  public DBCdfgItemProvider(AdapterFactory adapterFactory)
  {
    super(adapterFactory);
  }
  
@Override
public List getPropertyDescriptors(Object object) {
    // Descriptors are built on the first call only. The super call creates the inherited list that
    // the add methods append to, so it must run before them.
    if (itemPropertyDescriptors == null)
    {
      super.getPropertyDescriptors(object);

      addNamePropertyDescriptor(object);
      addRet_bitwidthPropertyDescriptor(object);
    }
    return itemPropertyDescriptors;
}
  
  /** 
 * This adds a property descriptor for the Name feature.
 */
protected void addNamePropertyDescriptor(Object object)
{
  // The descriptor is settable, single-line and unsorted, with no category or filter flags. The
  // display name is looked up by key, and the description combines the feature and type labels.
  itemPropertyDescriptors.add
    (createItemPropertyDescriptor
      (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
       getResourceLocator(),
       getString("_UI_DBCdfg_name_feature"),
       getString("_UI_PropertyDescriptor_description", "_UI_DBCdfg_name_feature", "_UI_DBCdfg_type"),
       CdfgPackage.Literals.DB_CDFG__NAME,
       true,
       false,
       false,
       ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
       null,
       null));
}
  
  /**
 * This adds a property descriptor for the Ret bitwidth feature.
 */
  protected void addRet_bitwidthPropertyDescriptor(Object object)
  {
    // Same settings as the name descriptor, but for the return bit width, with the integral-value
    // icon.
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_DBCdfg_ret_bitwidth_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_DBCdfg_ret_bitwidth_feature", "_UI_DBCdfg_type"),
         CdfgPackage.Literals.DB_CDFG__RET_BITWIDTH,
         true,
         false,
         false,
         ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
         null,
         null));
  }
  
  @Override
public Collection getChildrenFeatures(Object object) {
    // Cached like the descriptors. These seven containment features, in this order, are what the
    // tree walks for children.
    if (childrenFeatures == null)
    {
      super.getChildrenFeatures(object);
      childrenFeatures.add(CdfgPackage.Literals.DB_CDFG__PORTS);
      childrenFeatures.add(CdfgPackage.Literals.DB_CDFG__EDGES);
      childrenFeatures.add(CdfgPackage.Literals.DB_CDFG__CONSTS);
      childrenFeatures.add(CdfgPackage.Literals.DB_CDFG__BLOCKS);
      childrenFeatures.add(CdfgPackage.Literals.DB_CDFG__REGIONS);
      childrenFeatures.add(CdfgPackage.Literals.DB_CDFG__SCHEDULE_INFO);
      childrenFeatures.add(CdfgPackage.Literals.DB_CDFG__NODE_GROUP_INFORMATIONS);
    }
    return childrenFeatures;
}

/**
 * This returns the icon image for the adapted class.
 */
public Object getImage(Object object) {
	return overlayImage(object, getResourceLocator().getImage("full/obj16/DBCdfg"));
}

/**
 * Delegates unchanged, so the base class decides which children feature a given child belongs to.
 */
@Override
protected EStructuralFeature getChildFeature(Object object, Object child) {
return super.getChildFeature(object, child);
}

@Override
public String getText(Object object) {
	String label = ((DBCdfg)object).getName();
	// A null or empty name gives only the type label. A name such as "main" gives the type label,
	// a space, then "main".
	return label == null || label.length() == 0 ?
		getString("_UI_DBCdfg_type") :
		getString("_UI_DBCdfg_type") + " " + label;
}

@Override
public void notifyChanged(Notification notification) {
	// Lets the base class update any children it tracks before viewers hear of the change.
	updateChildren(notification);
	// Feature IDs are taken relative to DBCdfg. The ViewerNotification flags are content refresh,
	// then label update. Any ID not listed falls through to the base class.
	switch (notification.getFeatureID(DBCdfg.class)) {
	// attribute features: refresh the label only
	case 0:
	case 1:
		fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
		return;
	// containment features: refresh the children
	case 2:
	case 3:
	case 4:
	case 5:
	case 6:
	case 7:
	case 8:
		fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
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
	// Each entry pairs a containment feature with a new instance that the factory makes on every
	// call. There is one entry per children feature listed above.
	super.collectNewChildDescriptors(newChildDescriptors, object);

	newChildDescriptors.add
		(createChildParameter
		 (CdfgPackage.Literals.DB_CDFG__PORTS,
		  CdfgFactory.eINSTANCE.createCdfgPort()));

	newChildDescriptors.add
		(createChildParameter
		 (CdfgPackage.Literals.DB_CDFG__EDGES,
		  CdfgFactory.eINSTANCE.createCdfgEdge()));

	newChildDescriptors.add
		(createChildParameter
		 (CdfgPackage.Literals.DB_CDFG__CONSTS,
		  CdfgFactory.eINSTANCE.createCdfgConst()));

	newChildDescriptors.add
		(createChildParameter
		 (CdfgPackage.Literals.DB_CDFG__BLOCKS,
		  CdfgFactory.eINSTANCE.createCdfgBlock()));

	newChildDescriptors.add
		(createChildParameter
		 (CdfgPackage.Literals.DB_CDFG__REGIONS,
		  CdfgFactory.eINSTANCE.createCdfgRegion()));

	newChildDescriptors.add
		(createChildParameter
		 (CdfgPackage.Literals.DB_CDFG__SCHEDULE_INFO,
		  CdfgFactory.eINSTANCE.createCdfgSchedule()));

	newChildDescriptors.add
		(createChildParameter
		 (CdfgPackage.Literals.DB_CDFG__NODE_GROUP_INFORMATIONS,
		  CdfgFactory.eINSTANCE.createNodeGroupInfo()));
}

/**
 * Return the resource locator for this item provider's resources.
 */
public ResourceLocator getResourceLocator() {
	// Every key and icon path used in this class resolves through this locator.
	return CdfgEditPlugin.INSTANCE;
}
}

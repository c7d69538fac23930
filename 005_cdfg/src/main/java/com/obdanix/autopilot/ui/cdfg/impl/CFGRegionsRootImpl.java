/*
 * Holds the top-level collection of CFG regions as an EMF model object whose single feature, ID 0,
 * is a containment list of CFGRegion objects. The list is created on first access. The reflective
 * eGet, eSet, eUnset and eIsSet methods route feature ID 0 to that list and pass every other ID to
 * EObjectImpl. eInverseRemove lets a region leaving this root drop out of the list.
 */
package com.obdanix.autopilot.ui.cdfg.impl;

import com.obdanix.autopilot.ui.cdfg.CFGRegion;
import com.obdanix.autopilot.ui.cdfg.CFGRegionsRoot;
import com.obdanix.autopilot.ui.cdfg.CdfgPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>CFG Regions Root</b></em>'.
 * <p>
 * The following features are implemented, with feature ID 0:
 * <ul>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CFGRegionsRootImpl#getCfgRegions <em>Cfg Regions</em>}</li>
 * </ul>
 * </p>
 */
public class CFGRegionsRootImpl extends EObjectImpl implements CFGRegionsRoot {
	/**
	 * The cached value of the '{@link #getCfgRegions() <em>Cfg Regions</em>}'
	 * containment reference list.
	 *
	 * @see #getCfgRegions()
	 */
	protected EList cfgRegions;

	protected CFGRegionsRootImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CdfgPackage.Literals.CFG_REGIONS_ROOT;
	}

	@Override
	public EList getCfgRegions() {
		// The list is created lazily with this object as owner and feature ID 0, so each region
		// added to it gets this root as its container.
		if (cfgRegions == null) {
			cfgRegions = new EObjectContainmentEList(CFGRegion.class, this,
					0);
		}
		return cfgRegions;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 0:
			// basicRemove takes the region out without calling back into it, because the region is
			// already detaching itself and a second inverse call would repeat the work.
			return ((InternalEList) getCfgRegions()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getCfgRegions();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			// Clearing first makes the list end up holding exactly the given elements; newValue
			// must be a Collection, or the cast throws ClassCastException.
			getCfgRegions().clear();
			getCfgRegions().addAll((Collection) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			getCfgRegions().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			// The feature counts as unset both when the list was never created and when it is
			// empty, so calling getCfgRegions alone does not make it set.
			return cfgRegions != null && !cfgRegions.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} // CFGRegionsRootImpl

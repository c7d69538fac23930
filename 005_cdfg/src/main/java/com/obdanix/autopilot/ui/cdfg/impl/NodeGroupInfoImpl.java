/*
 * Keeps one group's node ids in a lazily created list of unique Integers, with feature 0 as its
 * only reflective feature.
 */
package com.obdanix.autopilot.ui.cdfg.impl;

import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.NodeGroupInfo;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 * The ids of one group of nodes.
 */
public class NodeGroupInfoImpl extends EObjectImpl implements NodeGroupInfo {
	protected EList nodeIDs;

	protected NodeGroupInfoImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CdfgPackage.Literals.NODE_GROUP_INFO;
	}

	/**
	 * Duplicate ids are dropped, so adding 7 twice leaves a single 7.
	 */
	public EList getNodeIDs() {
		if (nodeIDs == null) {
			nodeIDs = new EDataTypeUniqueEList(Integer.class, this, 0);
		}
		return nodeIDs;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getNodeIDs();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * The old ids are cleared first, so the list ends up holding only the distinct values of the
	 * new collection.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				getNodeIDs().clear();
				getNodeIDs().addAll((Collection)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				getNodeIDs().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// An empty list reads as unset, and a list that was never accessed is not created
				// here.
				return nodeIDs != null && !nodeIDs.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //NodeGroupInfoImpl

/*
 * Stores a unique list of integer node ids and a real name as an EMF object. The id list is
 * created only on first access through getNodeIds. eSet replaces its whole contents and eUnset
 * empties it. The name uses a setter that notifies listeners with feature id 1.
 */
package com.obdanix.autopilot.ui.cdfg.impl;

import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.OperationNode;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 * A resource (register, expression, module or io) with the ids of its nodes and its real name.
 */
public class OperationNodeImpl extends EObjectImpl implements OperationNode {
	/**
	 * Null until getNodeIds first runs, so code that reads the field directly must allow for that,
	 * as eIsSet does.
	 */
	protected EList nodeIds;

	protected static final String REAL_NAME_EDEFAULT = null;

	protected String realName = REAL_NAME_EDEFAULT;

	protected OperationNodeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CdfgPackage.Literals.OPERATION_NODE;
	}

	public EList getNodeIds() {
		if (nodeIds == null) {
			// A unique list ignores an id that is already present, so adding 2 twice leaves one
			// entry; the list reports its own changes under feature id 0.
			nodeIds = new EDataTypeUniqueEList(Integer.class, this, 0);
		}
		return nodeIds;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String newRealName) {
		String oldRealName = realName;
		realName = newRealName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldRealName, realName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getNodeIds();
			case 1:
				return getRealName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// Clearing before addAll replaces the old ids instead of appending to them, and
				// duplicates in newValue collapse to one entry.
				getNodeIds().clear();
				getNodeIds().addAll((Collection)newValue);
				return;
			case 1:
				setRealName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				getNodeIds().clear();
				return;
			case 1:
				setRealName(REAL_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Reads the field rather than the getter, so asking whether ids are set never
				// creates the list; an empty list counts as unset.
				return nodeIds != null && !nodeIds.isEmpty();
			case 1:
				return REAL_NAME_EDEFAULT == null ? realName != null : !REAL_NAME_EDEFAULT.equals(realName);
		}
		return super.eIsSet(featureID);
	}

} //OperationNodeImpl

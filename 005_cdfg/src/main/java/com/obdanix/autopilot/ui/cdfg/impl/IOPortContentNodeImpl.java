/*
 * Holds a name (feature 0) and a list of Integer node ids (feature 1) for one content entry of an
 * io port; it is the element type that IOPortNodeImpl contains. The id list is built on first
 * access and keeps each id only once.
 */
package com.obdanix.autopilot.ui.cdfg.impl;

import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.IOPortContentNode;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 * One content of an io port with the ids of its nodes.
 */
public class IOPortContentNodeImpl extends EObjectImpl implements IOPortContentNode {
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected EList nodeIds;

	protected IOPortContentNodeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CdfgPackage.Literals.IO_PORT_CONTENT_NODE;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
	}

	public EList getNodeIds() {
		if (nodeIds == null) {
			// Because the list is unique, adding an id already present leaves it unchanged, so ids
			// can be added without a contains check first.
			nodeIds = new EDataTypeUniqueEList(Integer.class, this, 1);
		}
		return nodeIds;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getName();
			case 1:
				return getNodeIds();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setName((String)newValue);
				return;
			case 1:
				// Clearing before addAll makes this a replacement; the cast to Collection means
				// newValue must be a collection of Integer.
				getNodeIds().clear();
				getNodeIds().addAll((Collection)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setName(NAME_EDEFAULT);
				return;
			case 1:
				getNodeIds().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				// A list that was created but later emptied reports as not set, the same as one
				// never created.
				return nodeIds != null && !nodeIds.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //IOPortContentNodeImpl

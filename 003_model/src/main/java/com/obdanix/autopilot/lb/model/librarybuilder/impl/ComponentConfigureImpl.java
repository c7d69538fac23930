/*
 * Holds a list of component items as containment feature 0, so each item belongs to at most one
 * container. The list is built lazily on first access, and the reflective calls read or replace it
 * through getItems.
 */
package com.obdanix.autopilot.lb.model.librarybuilder.impl;

import com.obdanix.autopilot.lb.model.librarybuilder.ComponentConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.ComponentItem;
import com.obdanix.autopilot.lb.model.librarybuilder.LibrarybuilderPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class ComponentConfigureImpl extends EObjectImpl implements ComponentConfigure {
	protected EList<ComponentItem> items;

	protected ComponentConfigureImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return LibrarybuilderPackage.Literals.COMPONENT_CONFIGURE;
	}

	public EList<ComponentItem> getItems() {
		if (items == null) {
			// Created on the first call with feature ID 0, so adding an item makes this object its
			// container and detaches the item from any previous container.
			items = new EObjectContainmentEList<ComponentItem>(ComponentItem.class, this, 0);
		}
		return items;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				// Invoked when an item is moved out; basicRemove drops it from the list without
				// calling back into the item.
				return ((InternalEList<?>)getItems()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getItems();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// Replaces the whole contents, so newValue must be a Collection of ComponentItem.
				// Because the list is cleared first, passing an empty collection leaves it empty.
				getItems().clear();
				getItems().addAll((Collection<? extends ComponentItem>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				getItems().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Reads the field directly so that checking never creates the list. A list that
				// was never touched, or has been emptied, counts as unset.
				return items != null && !items.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //ComponentConfigureImpl

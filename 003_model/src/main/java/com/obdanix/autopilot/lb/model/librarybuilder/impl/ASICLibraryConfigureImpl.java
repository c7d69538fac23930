/*
 * An ASIC library configuration that extends LibraryConfigureImpl with one contained user library
 * configuration on feature ID 1; other IDs go to the superclass. setUserLibConfiguration detaches
 * the old child, attaches the new one and collects every resulting notification into one chain,
 * which it dispatches at the end.
 */
package com.obdanix.autopilot.lb.model.librarybuilder.impl;

import com.obdanix.autopilot.lb.model.librarybuilder.ASICLibraryConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.AbstractUserLibConfiguration;
import com.obdanix.autopilot.lb.model.librarybuilder.LibrarybuilderPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class ASICLibraryConfigureImpl extends LibraryConfigureImpl implements ASICLibraryConfigure {
	protected AbstractUserLibConfiguration userLibConfiguration;

	protected ASICLibraryConfigureImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return LibrarybuilderPackage.Literals.ASIC_LIBRARY_CONFIGURE;
	}

	public AbstractUserLibConfiguration getUserLibConfiguration() {
		return userLibConfiguration;
	}

	/**
	 * Assigns the field without touching either child's container link. It appends a SET
	 * notification to msgs, or starts a new chain when msgs is null; the caller must dispatch the
	 * returned chain.
	 */
	public NotificationChain basicSetUserLibConfiguration(AbstractUserLibConfiguration newUserLibConfiguration, NotificationChain msgs) {
		AbstractUserLibConfiguration oldUserLibConfiguration = userLibConfiguration;
		userLibConfiguration = newUserLibConfiguration;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldUserLibConfiguration, newUserLibConfiguration);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setUserLibConfiguration(AbstractUserLibConfiguration newUserLibConfiguration) {
		if (newUserLibConfiguration != userLibConfiguration) {
			NotificationChain msgs = null;
			if (userLibConfiguration != null)
				msgs = ((InternalEObject)userLibConfiguration).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newUserLibConfiguration != null)
				msgs = ((InternalEObject)newUserLibConfiguration).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetUserLibConfiguration(newUserLibConfiguration, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newUserLibConfiguration, newUserLibConfiguration));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				// Called when the contained child is moved elsewhere. Only the field is cleared,
				// because the child has already handled its own side.
				return basicSetUserLibConfiguration(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getUserLibConfiguration();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setUserLibConfiguration((AbstractUserLibConfiguration)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setUserLibConfiguration((AbstractUserLibConfiguration)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return userLibConfiguration != null;
		}
		return super.eIsSet(featureID);
	}

} //ASICLibraryConfigureImpl

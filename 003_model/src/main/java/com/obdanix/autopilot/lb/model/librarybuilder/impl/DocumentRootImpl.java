/*
 * Root of a library builder document. It owns at most one component configuration (feature 0) and
 * one library configuration (feature 1) as contained children, plus a platform choice (feature 2)
 * that is never null. Each reference setter detaches the old child, attaches the new one and
 * records the field change, gathering every notification into one chain that is dispatched last.
 * The basicSet methods perform only the field change, and eInverseRemove also uses them when a
 * child leaves. The reflective calls route each feature ID to these same methods.
 */
package com.obdanix.autopilot.lb.model.librarybuilder.impl;

import com.obdanix.autopilot.lb.model.librarybuilder.ComponentConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.DocumentRoot;
import com.obdanix.autopilot.lb.model.librarybuilder.LibraryConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.LibrarybuilderPackage;
import com.obdanix.autopilot.lb.model.librarybuilder.PlatformType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {
	protected ComponentConfigure componentConfigure;

	protected LibraryConfigure libraryConfigure;

	/**
	 * MAGMA is both the initial platform and the value setPlatform stores when given null.
	 */
	protected static final PlatformType PLATFORM_EDEFAULT = PlatformType.MAGMA;

	protected PlatformType platform = PLATFORM_EDEFAULT;

	protected DocumentRootImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return LibrarybuilderPackage.Literals.DOCUMENT_ROOT;
	}

	public ComponentConfigure getComponentConfigure() {
		return componentConfigure;
	}

	/**
	 * Changes only this object's field and queues a SET notification on msgs, creating the chain
	 * when msgs is null. The child's container link is left to the caller.
	 */
	public NotificationChain basicSetComponentConfigure(ComponentConfigure newComponentConfigure, NotificationChain msgs) {
		ComponentConfigure oldComponentConfigure = componentConfigure;
		componentConfigure = newComponentConfigure;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldComponentConfigure, newComponentConfigure);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setComponentConfigure(ComponentConfigure newComponentConfigure) {
		// An identity test, so assigning the current child again skips the detach and attach
		// steps.
		if (newComponentConfigure != componentConfigure) {
			NotificationChain msgs = null;
			if (componentConfigure != null)
				msgs = ((InternalEObject)componentConfigure).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			if (newComponentConfigure != null)
				msgs = ((InternalEObject)newComponentConfigure).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			msgs = basicSetComponentConfigure(newComponentConfigure, msgs);
			// Dispatching once after all three steps means listeners run only after both the field
			// and the container links are updated.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newComponentConfigure, newComponentConfigure));
	}

	public LibraryConfigure getLibraryConfigure() {
		return libraryConfigure;
	}

	public NotificationChain basicSetLibraryConfigure(LibraryConfigure newLibraryConfigure, NotificationChain msgs) {
		LibraryConfigure oldLibraryConfigure = libraryConfigure;
		libraryConfigure = newLibraryConfigure;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldLibraryConfigure, newLibraryConfigure);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setLibraryConfigure(LibraryConfigure newLibraryConfigure) {
		if (newLibraryConfigure != libraryConfigure) {
			NotificationChain msgs = null;
			if (libraryConfigure != null)
				msgs = ((InternalEObject)libraryConfigure).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newLibraryConfigure != null)
				msgs = ((InternalEObject)newLibraryConfigure).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetLibraryConfigure(newLibraryConfigure, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newLibraryConfigure, newLibraryConfigure));
	}

	public PlatformType getPlatform() {
		return platform;
	}

	public void setPlatform(PlatformType newPlatform) {
		PlatformType oldPlatform = platform;
		// setPlatform(null) stores MAGMA, so getPlatform never returns null and eIsSet(2) is then
		// false.
		platform = newPlatform == null ? PLATFORM_EDEFAULT : newPlatform;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldPlatform, platform));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				// Runs when the contained component configuration is moved to another container;
				// only the field is cleared.
				return basicSetComponentConfigure(null, msgs);
			case 1:
				return basicSetLibraryConfigure(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getComponentConfigure();
			case 1:
				return getLibraryConfigure();
			case 2:
				return getPlatform();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setComponentConfigure((ComponentConfigure)newValue);
				return;
			case 1:
				setLibraryConfigure((LibraryConfigure)newValue);
				return;
			case 2:
				setPlatform((PlatformType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Unsetting a reference goes through the full setter, so the removed child is
				// detached and listeners are notified.
				setComponentConfigure((ComponentConfigure)null);
				return;
			case 1:
				setLibraryConfigure((LibraryConfigure)null);
				return;
			case 2:
				setPlatform(PLATFORM_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return componentConfigure != null;
			case 1:
				return libraryConfigure != null;
			case 2:
				// Explicitly choosing MAGMA reads as unset, because it equals the default.
				return platform != PLATFORM_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// Only the platform is printed; the two child references are left out.
		result.append(" (platform: ");
		result.append(platform);
		result.append(')');
		return result.toString();
	}

} //DocumentRootImpl

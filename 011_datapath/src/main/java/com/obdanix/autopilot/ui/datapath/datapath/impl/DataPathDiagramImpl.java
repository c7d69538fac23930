/*
 * Root of a datapath model, holding a top-module name and a containment list of modules. The list
 * is created lazily on the first getModules call. Because it is a containment list, the diagram
 * becomes the container of each module added to it. Reflective access routes through the same
 * getters and setters, and eInverseRemove lets EMF take a module out of this list when it moves to
 * another container.
 */
package com.obdanix.autopilot.ui.datapath.datapath.impl;

import com.obdanix.autopilot.ui.datapath.datapath.DataPathDiagram;
import com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage;
import com.obdanix.autopilot.ui.datapath.datapath.Module;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Root of a datapath model: the top module name and every module.
 */
public class DataPathDiagramImpl extends EObjectImpl implements DataPathDiagram {
	protected static final String TOPMODULE_EDEFAULT = null;

	protected String topmodule = TOPMODULE_EDEFAULT;

	/**
	 * Null until getModules first runs, so code in this class that reads the field directly, such
	 * as eIsSet, must allow for that.
	 */
	protected EList<Module> modules;

	protected DataPathDiagramImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DatapathPackage.Literals.DATA_PATH_DIAGRAM;
	}

	public String getTopmodule() {
		return topmodule;
	}

	public void setTopmodule(String newTopmodule) {
		String oldTopmodule = topmodule;
		topmodule = newTopmodule;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DatapathPackage.DATA_PATH_DIAGRAM__TOPMODULE, oldTopmodule, topmodule));
	}

	public EList<Module> getModules() {
		if (modules == null) {
			// The feature ID tells the list which feature of this object owns it, so containment
			// and notifications refer to DATA_PATH_DIAGRAM__MODULES.
			modules = new EObjectContainmentEList<Module>(Module.class, this, DatapathPackage.DATA_PATH_DIAGRAM__MODULES);
		}
		return modules;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case DatapathPackage.DATA_PATH_DIAGRAM__MODULES:
				return ((InternalEList<?>)getModules()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DatapathPackage.DATA_PATH_DIAGRAM__TOPMODULE:
				return getTopmodule();
			case DatapathPackage.DATA_PATH_DIAGRAM__MODULES:
				return getModules();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DatapathPackage.DATA_PATH_DIAGRAM__TOPMODULE:
				setTopmodule((String)newValue);
				return;
			case DatapathPackage.DATA_PATH_DIAGRAM__MODULES:
				// Replacing the whole list is done as clear then addAll, so observers see removals
				// followed by additions rather than one SET. newValue must be a collection of
				// modules.
				getModules().clear();
				getModules().addAll((Collection<? extends Module>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DatapathPackage.DATA_PATH_DIAGRAM__TOPMODULE:
				setTopmodule(TOPMODULE_EDEFAULT);
				return;
			case DatapathPackage.DATA_PATH_DIAGRAM__MODULES:
				getModules().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DatapathPackage.DATA_PATH_DIAGRAM__TOPMODULE:
				return TOPMODULE_EDEFAULT == null ? topmodule != null : !TOPMODULE_EDEFAULT.equals(topmodule);
			case DatapathPackage.DATA_PATH_DIAGRAM__MODULES:
				// Reads the field rather than calling getModules, so asking whether the list is
				// set never creates it. A created but empty list counts as unset.
				return modules != null && !modules.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //DataPathDiagramImpl

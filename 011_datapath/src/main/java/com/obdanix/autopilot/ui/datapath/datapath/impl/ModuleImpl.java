package com.obdanix.autopilot.ui.datapath.datapath.impl;

import com.obdanix.autopilot.ui.datapath.datapath.CallerModule;
import com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage;
import com.obdanix.autopilot.ui.datapath.datapath.InputPort;
import com.obdanix.autopilot.ui.datapath.datapath.Module;
import com.obdanix.autopilot.ui.datapath.datapath.OutputPort;
import com.obdanix.autopilot.ui.datapath.datapath.SubModule;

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
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Module</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.obdanix.autopilot.ui.datapath.datapath.impl.ModuleImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.datapath.datapath.impl.ModuleImpl#getSubModules <em>Sub Modules</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.datapath.datapath.impl.ModuleImpl#getInputs <em>Inputs</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.datapath.datapath.impl.ModuleImpl#getOutputs <em>Outputs</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.datapath.datapath.impl.ModuleImpl#isCurrent <em>Current</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.datapath.datapath.impl.ModuleImpl#getCaller <em>Caller</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ModuleImpl extends EObjectImpl implements Module {
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected EList<SubModule> subModules;

	protected EList<InputPort> inputs;

	protected EList<OutputPort> outputs;

	protected static final boolean CURRENT_EDEFAULT = false;

	protected boolean current = CURRENT_EDEFAULT;

	protected EList<CallerModule> caller;

	protected ModuleImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DatapathPackage.Literals.MODULE;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DatapathPackage.MODULE__NAME, oldName, name));
	}

	public EList<SubModule> getSubModules() {
		if (subModules == null) {
			subModules = new EObjectContainmentEList<SubModule>(SubModule.class, this, DatapathPackage.MODULE__SUB_MODULES);
		}
		return subModules;
	}

	public EList<InputPort> getInputs() {
		if (inputs == null) {
			inputs = new EObjectContainmentEList<InputPort>(InputPort.class, this, DatapathPackage.MODULE__INPUTS);
		}
		return inputs;
	}

	public EList<OutputPort> getOutputs() {
		if (outputs == null) {
			outputs = new EObjectContainmentEList<OutputPort>(OutputPort.class, this, DatapathPackage.MODULE__OUTPUTS);
		}
		return outputs;
	}

	public boolean isCurrent() {
		return current;
	}

	public void setCurrent(boolean newCurrent) {
		boolean oldCurrent = current;
		current = newCurrent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DatapathPackage.MODULE__CURRENT, oldCurrent, current));
	}

	public EList<CallerModule> getCaller() {
		if (caller == null) {
			caller = new EObjectContainmentEList<CallerModule>(CallerModule.class, this, DatapathPackage.MODULE__CALLER);
		}
		return caller;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case DatapathPackage.MODULE__SUB_MODULES:
				return ((InternalEList<?>)getSubModules()).basicRemove(otherEnd, msgs);
			case DatapathPackage.MODULE__INPUTS:
				return ((InternalEList<?>)getInputs()).basicRemove(otherEnd, msgs);
			case DatapathPackage.MODULE__OUTPUTS:
				return ((InternalEList<?>)getOutputs()).basicRemove(otherEnd, msgs);
			case DatapathPackage.MODULE__CALLER:
				return ((InternalEList<?>)getCaller()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DatapathPackage.MODULE__NAME:
				return getName();
			case DatapathPackage.MODULE__SUB_MODULES:
				return getSubModules();
			case DatapathPackage.MODULE__INPUTS:
				return getInputs();
			case DatapathPackage.MODULE__OUTPUTS:
				return getOutputs();
			case DatapathPackage.MODULE__CURRENT:
				return isCurrent() ? Boolean.TRUE : Boolean.FALSE;
			case DatapathPackage.MODULE__CALLER:
				return getCaller();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DatapathPackage.MODULE__NAME:
				setName((String)newValue);
				return;
			case DatapathPackage.MODULE__SUB_MODULES:
				getSubModules().clear();
				getSubModules().addAll((Collection<? extends SubModule>)newValue);
				return;
			case DatapathPackage.MODULE__INPUTS:
				getInputs().clear();
				getInputs().addAll((Collection<? extends InputPort>)newValue);
				return;
			case DatapathPackage.MODULE__OUTPUTS:
				getOutputs().clear();
				getOutputs().addAll((Collection<? extends OutputPort>)newValue);
				return;
			case DatapathPackage.MODULE__CURRENT:
				setCurrent((Boolean)newValue);
				return;
			case DatapathPackage.MODULE__CALLER:
				getCaller().clear();
				getCaller().addAll((Collection<? extends CallerModule>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DatapathPackage.MODULE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case DatapathPackage.MODULE__SUB_MODULES:
				getSubModules().clear();
				return;
			case DatapathPackage.MODULE__INPUTS:
				getInputs().clear();
				return;
			case DatapathPackage.MODULE__OUTPUTS:
				getOutputs().clear();
				return;
			case DatapathPackage.MODULE__CURRENT:
				setCurrent(CURRENT_EDEFAULT);
				return;
			case DatapathPackage.MODULE__CALLER:
				getCaller().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DatapathPackage.MODULE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case DatapathPackage.MODULE__SUB_MODULES:
				return subModules != null && !subModules.isEmpty();
			case DatapathPackage.MODULE__INPUTS:
				return inputs != null && !inputs.isEmpty();
			case DatapathPackage.MODULE__OUTPUTS:
				return outputs != null && !outputs.isEmpty();
			case DatapathPackage.MODULE__CURRENT:
				return current != CURRENT_EDEFAULT;
			case DatapathPackage.MODULE__CALLER:
				return caller != null && !caller.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", current: ");
		result.append(current);
		result.append(')');
		return result.toString();
	}

} //ModuleImpl

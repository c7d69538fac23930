package com.obdanix.autopilot.lb.model.IPCoreFactory.impl;

import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreOperations;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPOperation;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>IP Core Operations</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.impl.IPCoreOperationsImpl#getIpOperation
 * <em>Ip Operation</em>}</li>
 * </ul>
 * 
 * @generated
 */
public class IPCoreOperationsImpl extends EObjectImpl implements
		IPCoreOperations {
	/**
	 * <!-- begin-user-doc --> The cached value of the '{@link #getIpOperation()
	 * <em>Ip Operation</em>}' containment reference list.
	 * <!-- end-user-doc -->
	 * 
	 * @see #getIpOperation()
	 * @generated
	 * @ordered
	 */
	protected EList<IPOperation> ipOperation;

	protected IPCoreOperationsImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return IPCoreFactoryPackage.Literals.IP_CORE_OPERATIONS;
	}

	@Override
	public EList<IPOperation> getIpOperation() {
		if (ipOperation == null) {
			ipOperation = new EObjectContainmentEList<IPOperation>(IPOperation.class,
					this, IPCoreFactoryPackage.IP_CORE_OPERATIONS__IP_OPERATION);
		}
		return ipOperation;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			NotificationChain msgs) {
		switch (featureID) {
		case IPCoreFactoryPackage.IP_CORE_OPERATIONS__IP_OPERATION:
			return ((InternalEList<?>) getIpOperation()).basicRemove(otherEnd,
					msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case IPCoreFactoryPackage.IP_CORE_OPERATIONS__IP_OPERATION:
			return getIpOperation();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case IPCoreFactoryPackage.IP_CORE_OPERATIONS__IP_OPERATION:
			getIpOperation().clear();
			getIpOperation().addAll(
					(Collection<? extends IPOperation>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case IPCoreFactoryPackage.IP_CORE_OPERATIONS__IP_OPERATION:
			getIpOperation().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case IPCoreFactoryPackage.IP_CORE_OPERATIONS__IP_OPERATION:
			return ipOperation != null && !ipOperation.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} // IPCoreOperationsImpl

package com.obdanix.autopilot.lb.model.IPCoreFactory.impl;

import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPOperation;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>IP Operation</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.impl.IPOperationImpl#getOperationtype <em>Operationtype</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.impl.IPOperationImpl#getIpCore <em>Ip Core</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.impl.IPOperationImpl#isIsNewModel <em>Is New Model</em>}</li>
 * </ul>
 *
 * @generated
 */
public class IPOperationImpl extends EObjectImpl implements IPOperation {
	/**
	 * The default value of the '{@link #getOperationtype() <em>Operationtype</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOperationtype()
	 * @generated
	 * @ordered
	 */
	protected static final String OPERATIONTYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOperationtype() <em>Operationtype</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOperationtype()
	 * @generated
	 * @ordered
	 */
	protected String operationtype = OPERATIONTYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getIpCore() <em>Ip Core</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIpCore()
	 * @generated
	 * @ordered
	 */
	protected IPCore ipCore;

	/**
	 * The default value of the '{@link #isIsNewModel() <em>Is New Model</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsNewModel()
	 * @generated
	 * @ordered
	 */
	protected static final boolean IS_NEW_MODEL_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsNewModel() <em>Is New Model</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsNewModel()
	 * @generated
	 * @ordered
	 */
	protected boolean isNewModel = IS_NEW_MODEL_EDEFAULT;

	protected IPOperationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return IPCoreFactoryPackage.Literals.IP_OPERATION;
	}

	public String getOperationtype() {
		return operationtype;
	}

	public void setOperationtype(String newOperationtype) {
		String oldOperationtype = operationtype;
		operationtype = newOperationtype;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldOperationtype, operationtype));
	}

	public IPCore getIpCore() {
		return ipCore;
	}

	public NotificationChain basicSetIpCore(IPCore newIpCore, NotificationChain msgs) {
		IPCore oldIpCore = ipCore;
		ipCore = newIpCore;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldIpCore, newIpCore);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setIpCore(IPCore newIpCore) {
		if (newIpCore != ipCore) {
			NotificationChain msgs = null;
			// the reference has no opposite feature on the core side
			if (ipCore != null)
				msgs = ((InternalEObject)ipCore).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newIpCore != null)
				msgs = ((InternalEObject)newIpCore).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetIpCore(newIpCore, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newIpCore, newIpCore));
	}

	public boolean isIsNewModel() {
		return isNewModel;
	}

	public void setIsNewModel(boolean newIsNewModel) {
		boolean oldIsNewModel = isNewModel;
		isNewModel = newIsNewModel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldIsNewModel, isNewModel));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				return basicSetIpCore(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getOperationtype();
			case 1:
				return getIpCore();
			case 2:
				return isIsNewModel();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setOperationtype((String)newValue);
				return;
			case 1:
				setIpCore((IPCore)newValue);
				return;
			case 2:
				setIsNewModel((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setOperationtype(OPERATIONTYPE_EDEFAULT);
				return;
			case 1:
				setIpCore((IPCore)null);
				return;
			case 2:
				setIsNewModel(IS_NEW_MODEL_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return OPERATIONTYPE_EDEFAULT == null ? operationtype != null : !OPERATIONTYPE_EDEFAULT.equals(operationtype);
			case 1:
				return ipCore != null;
			case 2:
				return isNewModel != IS_NEW_MODEL_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (operationtype: ");
		result.append(operationtype);
		result.append(", isNewModel: ");
		result.append(isNewModel);
		result.append(')');
		return result.toString();
	}

} //IPOperationImpl

package com.obdanix.autopilot.lb.model.IPCoreFactory.impl;

import com.obdanix.autopilot.lb.model.IPCoreFactory.CoreIPBlock;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Core IP Block</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.impl.CoreIPBlockImpl#getLogicType <em>Logic Type</em>}</li>
 * </ul>
 * </p>
 *
 */
public class CoreIPBlockImpl extends IPCoreImpl implements CoreIPBlock {
	/**
	 * The default value of the '{@link #getLogicType() <em>Logic Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLogicType()
	 * @generated
	 * @ordered
	 */
	protected static final String LOGIC_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLogicType() <em>Logic Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLogicType()
	 * @generated
	 * @ordered
	 */
	protected String logicType = LOGIC_TYPE_EDEFAULT;

	protected CoreIPBlockImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return IPCoreFactoryPackage.Literals.CORE_IP_BLOCK;
	}

	public String getLogicType() {
		return logicType;
	}

	public void setLogicType(String newLogicType) {
		String oldLogicType = logicType;
		logicType = newLogicType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 22, oldLogicType, logicType));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 22:
				return getLogicType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 22:
				setLogicType((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 22:
				setLogicType(LOGIC_TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 22:
				return LOGIC_TYPE_EDEFAULT == null ? logicType != null : !LOGIC_TYPE_EDEFAULT.equals(logicType);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (logicType: ");
		result.append(logicType);
		result.append(')');
		return result.toString();
	}

} //CoreIPBlockImpl

package com.obdanix.autopilot.ui.cdfg.impl;

import com.obdanix.autopilot.ui.cdfg.ObdaNixPort;
import com.obdanix.autopilot.ui.cdfg.CdfgPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Auto ESL Port</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.ObdaNixPortImpl#getId <em>Id</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.ObdaNixPortImpl#getNodeIds <em>Node Ids</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class ObdaNixPortImpl extends EObjectImpl implements ObdaNixPort {
	/**
     * The default value of the '{@link #getId() <em>Id</em>}' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Id</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @see #getId()
     * @generated
     * @ordered
     */
	protected static final String ID_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Id</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @see #getId()
     * @generated
     * @ordered
     */
	protected String id = ID_EDEFAULT;

	/**
     * The cached value of the '{@link #getNodeIds() <em>Node Ids</em>}' attribute list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getNodeIds()
     * @generated
     * @ordered
     */
	protected EList nodeIds;

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	protected ObdaNixPortImpl() {
		super();
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	protected EClass eStaticClass() {
		return CdfgPackage.Literals.AUTO_ESL_PORT;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public String getId() {
		return id;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CdfgPackage.AUTO_ESL_PORT__ID, oldId, id));
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public EList getNodeIds() {
		if (nodeIds == null) {
			nodeIds = new EDataTypeUniqueEList(Integer.class, this, CdfgPackage.AUTO_ESL_PORT__NODE_IDS);
		}
		return nodeIds;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case CdfgPackage.AUTO_ESL_PORT__ID:
				return getId();
			case CdfgPackage.AUTO_ESL_PORT__NODE_IDS:
				return getNodeIds();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case CdfgPackage.AUTO_ESL_PORT__ID:
				setId((String)newValue);
				return;
			case CdfgPackage.AUTO_ESL_PORT__NODE_IDS:
				getNodeIds().clear();
				getNodeIds().addAll((Collection)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public void eUnset(int featureID) {
		switch (featureID) {
			case CdfgPackage.AUTO_ESL_PORT__ID:
				setId(ID_EDEFAULT);
				return;
			case CdfgPackage.AUTO_ESL_PORT__NODE_IDS:
				getNodeIds().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case CdfgPackage.AUTO_ESL_PORT__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case CdfgPackage.AUTO_ESL_PORT__NODE_IDS:
				return nodeIds != null && !nodeIds.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(", nodeIds: ");
		result.append(nodeIds);
		result.append(')');
		return result.toString();
	}

} //ObdaNixPortImpl

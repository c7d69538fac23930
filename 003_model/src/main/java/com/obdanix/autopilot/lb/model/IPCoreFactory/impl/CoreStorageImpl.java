package com.obdanix.autopilot.lb.model.IPCoreFactory.impl;

import com.obdanix.autopilot.lb.model.IPCoreFactory.CoreStorage;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Core Storage</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.impl.CoreStorageImpl#getCells <em>Cells</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.impl.CoreStorageImpl#getPorts <em>Ports</em>}</li>
 * </ul>
 * </p>
 *
 */
public class CoreStorageImpl extends IPCoreImpl implements CoreStorage {
	/**
	 * The default value of the '{@link #getCells() <em>Cells</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCells()
	 * @generated
	 * @ordered
	 */
	protected static final String CELLS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCells() <em>Cells</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCells()
	 * @generated
	 * @ordered
	 */
	protected String cells = CELLS_EDEFAULT;

	/**
	 * The default value of the '{@link #getPorts() <em>Ports</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPorts()
	 * @generated
	 * @ordered
	 */
	protected static final String PORTS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPorts() <em>Ports</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPorts()
	 * @generated
	 * @ordered
	 */
	protected String ports = PORTS_EDEFAULT;

	protected CoreStorageImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return IPCoreFactoryPackage.Literals.CORE_STORAGE;
	}

	public String getCells() {
		return cells;
	}

	public void setCells(String newCells) {
		String oldCells = cells;
		cells = newCells;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 22, oldCells, cells));
	}

	public String getPorts() {
		return ports;
	}

	public void setPorts(String newPorts) {
		String oldPorts = ports;
		ports = newPorts;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 23, oldPorts, ports));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 22:
				return getCells();
			case 23:
				return getPorts();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 22:
				setCells((String)newValue);
				return;
			case 23:
				setPorts((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 22:
				setCells(CELLS_EDEFAULT);
				return;
			case 23:
				setPorts(PORTS_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 22:
				return CELLS_EDEFAULT == null ? cells != null : !CELLS_EDEFAULT.equals(cells);
			case 23:
				return PORTS_EDEFAULT == null ? ports != null : !PORTS_EDEFAULT.equals(ports);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (cells: ");
		result.append(cells);
		result.append(", ports: ");
		result.append(ports);
		result.append(')');
		return result.toString();
	}

} //CoreStorageImpl

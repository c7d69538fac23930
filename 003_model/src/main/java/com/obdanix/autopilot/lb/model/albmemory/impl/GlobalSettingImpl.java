package com.obdanix.autopilot.lb.model.albmemory.impl;

import com.obdanix.autopilot.lb.model.albmemory.AlbmemoryPackage;
import com.obdanix.autopilot.lb.model.albmemory.GlobalSetting;
import com.obdanix.autopilot.lb.model.albmemory.GlobalTiming;
import com.obdanix.autopilot.lb.model.albmemory.PortChipEnable;
import com.obdanix.autopilot.lb.model.albmemory.PortClock;
import com.obdanix.autopilot.lb.model.albmemory.PortReset;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Global Setting</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.obdanix.autopilot.lb.model.albmemory.impl.GlobalSettingImpl#getWordSize <em>Word Size</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.albmemory.impl.GlobalSettingImpl#getWordNumber <em>Word Number</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.albmemory.impl.GlobalSettingImpl#getAddressWidth <em>Address Width</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.albmemory.impl.GlobalSettingImpl#getTiming <em>Timing</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.albmemory.impl.GlobalSettingImpl#getArea <em>Area</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.albmemory.impl.GlobalSettingImpl#getRomDataFilePath <em>Rom Data File Path</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.albmemory.impl.GlobalSettingImpl#getClock <em>Clock</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.albmemory.impl.GlobalSettingImpl#getChipEnable <em>Chip Enable</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.albmemory.impl.GlobalSettingImpl#getReset <em>Reset</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class GlobalSettingImpl extends EObjectImpl implements GlobalSetting {
	/**
	 * The default value of the '{@link #getWordSize() <em>Word Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWordSize()
	 * @generated
	 * @ordered
	 */
	protected static final int WORD_SIZE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getWordSize() <em>Word Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWordSize()
	 * @generated
	 * @ordered
	 */
	protected int wordSize = WORD_SIZE_EDEFAULT;

	/**
	 * The default value of the '{@link #getWordNumber() <em>Word Number</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWordNumber()
	 * @generated
	 * @ordered
	 */
	protected static final int WORD_NUMBER_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getWordNumber() <em>Word Number</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWordNumber()
	 * @generated
	 * @ordered
	 */
	protected int wordNumber = WORD_NUMBER_EDEFAULT;

	/**
	 * The default value of the '{@link #getAddressWidth() <em>Address Width</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAddressWidth()
	 * @generated
	 * @ordered
	 */
	protected static final int ADDRESS_WIDTH_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getAddressWidth() <em>Address Width</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAddressWidth()
	 * @generated
	 * @ordered
	 */
	protected int addressWidth = ADDRESS_WIDTH_EDEFAULT;

	/**
	 * The cached value of the '{@link #getTiming() <em>Timing</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTiming()
	 * @generated
	 * @ordered
	 */
	protected GlobalTiming timing;

	/**
	 * The default value of the '{@link #getArea() <em>Area</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getArea()
	 * @generated
	 * @ordered
	 */
	protected static final int AREA_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getArea() <em>Area</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getArea()
	 * @generated
	 * @ordered
	 */
	protected int area = AREA_EDEFAULT;

	/**
	 * The default value of the '{@link #getRomDataFilePath() <em>Rom Data File Path</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRomDataFilePath()
	 * @generated
	 * @ordered
	 */
	protected static final String ROM_DATA_FILE_PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRomDataFilePath() <em>Rom Data File Path</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRomDataFilePath()
	 * @generated
	 * @ordered
	 */
	protected String romDataFilePath = ROM_DATA_FILE_PATH_EDEFAULT;

	/**
	 * The cached value of the '{@link #getClock() <em>Clock</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getClock()
	 * @generated
	 * @ordered
	 */
	protected PortClock clock;

	/**
	 * The cached value of the '{@link #getChipEnable() <em>Chip Enable</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getChipEnable()
	 * @generated
	 * @ordered
	 */
	protected PortChipEnable chipEnable;

	/**
	 * The cached value of the '{@link #getReset() <em>Reset</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReset()
	 * @generated
	 * @ordered
	 */
	protected PortReset reset;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected GlobalSettingImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return AlbmemoryPackage.Literals.GLOBAL_SETTING;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int getWordSize() {
		return wordSize;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setWordSize(int newWordSize) {
		int oldWordSize = wordSize;
		wordSize = newWordSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldWordSize, wordSize));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int getWordNumber() {
		return wordNumber;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setWordNumber(int newWordNumber) {
		int oldWordNumber = wordNumber;
		wordNumber = newWordNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldWordNumber, wordNumber));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int getAddressWidth() {
		return addressWidth;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setAddressWidth(int newAddressWidth) {
		int oldAddressWidth = addressWidth;
		addressWidth = newAddressWidth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldAddressWidth, addressWidth));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public GlobalTiming getTiming() {
		return timing;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetTiming(GlobalTiming newTiming, NotificationChain msgs) {
		GlobalTiming oldTiming = timing;
		timing = newTiming;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldTiming, newTiming);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setTiming(GlobalTiming newTiming) {
		if (newTiming != timing) {
			NotificationChain msgs = null;
			if (timing != null)
				msgs = ((InternalEObject)timing).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			if (newTiming != null)
				msgs = ((InternalEObject)newTiming).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			msgs = basicSetTiming(newTiming, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newTiming, newTiming));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int getArea() {
		return area;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setArea(int newArea) {
		int oldArea = area;
		area = newArea;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldArea, area));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getRomDataFilePath() {
		return romDataFilePath;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setRomDataFilePath(String newRomDataFilePath) {
		String oldRomDataFilePath = romDataFilePath;
		romDataFilePath = newRomDataFilePath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldRomDataFilePath, romDataFilePath));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public PortClock getClock() {
		return clock;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetClock(PortClock newClock, NotificationChain msgs) {
		PortClock oldClock = clock;
		clock = newClock;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 6, oldClock, newClock);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setClock(PortClock newClock) {
		if (newClock != clock) {
			NotificationChain msgs = null;
			if (clock != null)
				msgs = ((InternalEObject)clock).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
			if (newClock != null)
				msgs = ((InternalEObject)newClock).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
			msgs = basicSetClock(newClock, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, newClock, newClock));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public PortChipEnable getChipEnable() {
		return chipEnable;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetChipEnable(PortChipEnable newChipEnable, NotificationChain msgs) {
		PortChipEnable oldChipEnable = chipEnable;
		chipEnable = newChipEnable;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldChipEnable, newChipEnable);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setChipEnable(PortChipEnable newChipEnable) {
		if (newChipEnable != chipEnable) {
			NotificationChain msgs = null;
			if (chipEnable != null)
				msgs = ((InternalEObject)chipEnable).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			if (newChipEnable != null)
				msgs = ((InternalEObject)newChipEnable).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			msgs = basicSetChipEnable(newChipEnable, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newChipEnable, newChipEnable));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public PortReset getReset() {
		return reset;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetReset(PortReset newReset, NotificationChain msgs) {
		PortReset oldReset = reset;
		reset = newReset;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 8, oldReset, newReset);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setReset(PortReset newReset) {
		if (newReset != reset) {
			NotificationChain msgs = null;
			if (reset != null)
				msgs = ((InternalEObject)reset).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
			if (newReset != null)
				msgs = ((InternalEObject)newReset).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
			msgs = basicSetReset(newReset, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, newReset, newReset));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 3:
				return basicSetTiming(null, msgs);
			case 6:
				return basicSetClock(null, msgs);
			case 7:
				return basicSetChipEnable(null, msgs);
			case 8:
				return basicSetReset(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return new Integer(getWordSize());
			case 1:
				return new Integer(getWordNumber());
			case 2:
				return new Integer(getAddressWidth());
			case 3:
				return getTiming();
			case 4:
				return new Integer(getArea());
			case 5:
				return getRomDataFilePath();
			case 6:
				return getClock();
			case 7:
				return getChipEnable();
			case 8:
				return getReset();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setWordSize((Integer)newValue);
				return;
			case 1:
				setWordNumber((Integer)newValue);
				return;
			case 2:
				setAddressWidth((Integer)newValue);
				return;
			case 3:
				setTiming((GlobalTiming)newValue);
				return;
			case 4:
				setArea((Integer)newValue);
				return;
			case 5:
				setRomDataFilePath((String)newValue);
				return;
			case 6:
				setClock((PortClock)newValue);
				return;
			case 7:
				setChipEnable((PortChipEnable)newValue);
				return;
			case 8:
				setReset((PortReset)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setWordSize(WORD_SIZE_EDEFAULT);
				return;
			case 1:
				setWordNumber(WORD_NUMBER_EDEFAULT);
				return;
			case 2:
				setAddressWidth(ADDRESS_WIDTH_EDEFAULT);
				return;
			case 3:
				setTiming((GlobalTiming)null);
				return;
			case 4:
				setArea(AREA_EDEFAULT);
				return;
			case 5:
				setRomDataFilePath(ROM_DATA_FILE_PATH_EDEFAULT);
				return;
			case 6:
				setClock((PortClock)null);
				return;
			case 7:
				setChipEnable((PortChipEnable)null);
				return;
			case 8:
				setReset((PortReset)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return wordSize != WORD_SIZE_EDEFAULT;
			case 1:
				return wordNumber != WORD_NUMBER_EDEFAULT;
			case 2:
				return addressWidth != ADDRESS_WIDTH_EDEFAULT;
			case 3:
				return timing != null;
			case 4:
				return area != AREA_EDEFAULT;
			case 5:
				return ROM_DATA_FILE_PATH_EDEFAULT == null ? romDataFilePath != null : !ROM_DATA_FILE_PATH_EDEFAULT.equals(romDataFilePath);
			case 6:
				return clock != null;
			case 7:
				return chipEnable != null;
			case 8:
				return reset != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (wordSize: ");
		result.append(wordSize);
		result.append(", wordNumber: ");
		result.append(wordNumber);
		result.append(", addressWidth: ");
		result.append(addressWidth);
		result.append(", area: ");
		result.append(area);
		result.append(", romDataFilePath: ");
		result.append(romDataFilePath);
		result.append(')');
		return result.toString();
	}

} //GlobalSettingImpl

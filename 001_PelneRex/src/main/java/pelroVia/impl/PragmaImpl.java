package pelroVia.impl;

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

import pelroVia.Pragma;
import pelroVia.PelroViaPackage;
import pelroVia.PragmaOption;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Pragma</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link pelroVia.impl.PragmaImpl#getName <em>Name</em>}</li>
 * <li>{@link pelroVia.impl.PragmaImpl#getOption <em>Option</em>}</li>
 * <li>{@link pelroVia.impl.PragmaImpl#getAppliedObject <em>Applied Object</em>}</li>
 * <li>{@link pelroVia.impl.PragmaImpl#getOptInfo <em>Opt Info</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class PragmaImpl extends EObjectImpl implements Pragma {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getOption() <em>Option</em>}' containment reference list. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getOption()
	 * @generated
	 * @ordered
	 */
	protected EList<PragmaOption> option;

	/**
	 * The default value of the '{@link #getAppliedObject() <em>Applied Object</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getAppliedObject()
	 * @generated
	 * @ordered
	 */
	protected static final String APPLIED_OBJECT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAppliedObject() <em>Applied Object</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getAppliedObject()
	 * @generated
	 * @ordered
	 */
	protected String appliedObject = APPLIED_OBJECT_EDEFAULT;

	/**
	 * The default value of the '{@link #getOptInfo() <em>Opt Info</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getOptInfo()
	 * @generated
	 * @ordered
	 */
	protected static final String OPT_INFO_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOptInfo() <em>Opt Info</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getOptInfo()
	 * @generated
	 * @ordered
	 */
	protected String optInfo = OPT_INFO_EDEFAULT;

	protected PragmaImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PelroViaPackage.Literals.PRAGMA;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PelroViaPackage.PRAGMA__NAME, oldName, name));
	}

	@Override
	public EList<PragmaOption> getOption() {
		if (option == null) {
			option = new EObjectContainmentEList<PragmaOption>(PragmaOption.class, this,
					PelroViaPackage.PRAGMA__OPTION);
		}
		return option;
	}

	@Override
	public String getAppliedObject() {
		return appliedObject;
	}

	@Override
	public void setAppliedObject(String newAppliedObject) {
		String oldAppliedObject = appliedObject;
		appliedObject = newAppliedObject;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PelroViaPackage.PRAGMA__APPLIED_OBJECT,
					oldAppliedObject, appliedObject));
	}

	@Override
	public String getOptInfo() {
		return optInfo;
	}

	@Override
	public void setOptInfo(String newOptInfo) {
		String oldOptInfo = optInfo;
		optInfo = newOptInfo;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PelroViaPackage.PRAGMA__OPT_INFO, oldOptInfo,
					optInfo));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case PelroViaPackage.PRAGMA__OPTION:
				return ((InternalEList<?>) getOption()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case PelroViaPackage.PRAGMA__NAME:
				return getName();
			case PelroViaPackage.PRAGMA__OPTION:
				return getOption();
			case PelroViaPackage.PRAGMA__APPLIED_OBJECT:
				return getAppliedObject();
			case PelroViaPackage.PRAGMA__OPT_INFO:
				return getOptInfo();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case PelroViaPackage.PRAGMA__NAME:
				setName((String) newValue);
				return;
			case PelroViaPackage.PRAGMA__OPTION:
				getOption().clear();
				getOption().addAll((Collection<? extends PragmaOption>) newValue);
				return;
			case PelroViaPackage.PRAGMA__APPLIED_OBJECT:
				setAppliedObject((String) newValue);
				return;
			case PelroViaPackage.PRAGMA__OPT_INFO:
				setOptInfo((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case PelroViaPackage.PRAGMA__NAME:
				setName(NAME_EDEFAULT);
				return;
			case PelroViaPackage.PRAGMA__OPTION:
				getOption().clear();
				return;
			case PelroViaPackage.PRAGMA__APPLIED_OBJECT:
				setAppliedObject(APPLIED_OBJECT_EDEFAULT);
				return;
			case PelroViaPackage.PRAGMA__OPT_INFO:
				setOptInfo(OPT_INFO_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case PelroViaPackage.PRAGMA__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case PelroViaPackage.PRAGMA__OPTION:
				return option != null && !option.isEmpty();
			case PelroViaPackage.PRAGMA__APPLIED_OBJECT:
				return APPLIED_OBJECT_EDEFAULT == null ? appliedObject != null : !APPLIED_OBJECT_EDEFAULT
						.equals(appliedObject);
			case PelroViaPackage.PRAGMA__OPT_INFO:
				return OPT_INFO_EDEFAULT == null ? optInfo != null : !OPT_INFO_EDEFAULT.equals(optInfo);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", appliedObject: ");
		result.append(appliedObject);
		result.append(", optInfo: ");
		result.append(optInfo);
		result.append(')');
		return result.toString();
	}

} // PragmaImpl

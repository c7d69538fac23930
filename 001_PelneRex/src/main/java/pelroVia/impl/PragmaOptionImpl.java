package pelroVia.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

import pelroVia.PelroViaPackage;
import pelroVia.PragmaOption;

public class PragmaOptionImpl extends EObjectImpl implements PragmaOption {
	/**
	 * All string fields default to null and count as set once non-null.
	 */
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	/**
	 * A primitive flag has no null state: false is both the default and the unset state, so eIsSet
	 * reports required only when it is true.
	 */
	protected static final boolean REQUIRED_EDEFAULT = false;

	protected boolean required = REQUIRED_EDEFAULT;

	/**
	 * Compared with INTTYPE during the PelneRex template check; a null type never matches.
	 */
	protected static final String TYPE_EDEFAULT = null;

	protected String type = TYPE_EDEFAULT;

	protected static final String PREPARED_VALUE_EDEFAULT = null;

	protected String preparedValue = PREPARED_VALUE_EDEFAULT;

	protected static final String DEFAULT_VALUE_EDEFAULT = null;

	protected String defaultValue = DEFAULT_VALUE_EDEFAULT;

	protected static final String OPT_INFO_EDEFAULT = null;

	protected String optInfo = OPT_INFO_EDEFAULT;

	protected PragmaOptionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PelroViaPackage.Literals.PRAGMA_OPTION;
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
			eNotify(new ENotificationImpl(this, Notification.SET, PelroViaPackage.PRAGMA_OPTION__NAME, oldName, name));
	}

	@Override
	public boolean isRequired() {
		return required;
	}

	@Override
	public void setRequired(boolean newRequired) {
		boolean oldRequired = required;
		required = newRequired;
		// The old and new booleans go to the boolean form of ENotificationImpl; nothing is sent
		// when there are no listeners.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PelroViaPackage.PRAGMA_OPTION__REQUIRED, oldRequired, required));
	}

	@Override
	public String getType() {
		return type;
	}

	@Override
	public void setType(String newType) {
		String oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PelroViaPackage.PRAGMA_OPTION__TYPE, oldType, type));
	}

	@Override
	public String getPreparedValue() {
		return preparedValue;
	}

	@Override
	public void setPreparedValue(String newPreparedValue) {
		String oldPreparedValue = preparedValue;
		// No trimming happens on store; the PelneRex check trims when it compares.
		preparedValue = newPreparedValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PelroViaPackage.PRAGMA_OPTION__PREPARED_VALUE, oldPreparedValue, preparedValue));
	}

	@Override
	public String getDefaultValue() {
		return defaultValue;
	}

	@Override
	public void setDefaultValue(String newDefaultValue) {
		String oldDefaultValue = defaultValue;
		// defaultValue and optInfo are only stored and notified; nothing in this class reads them.
		defaultValue = newDefaultValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PelroViaPackage.PRAGMA_OPTION__DEFAULT_VALUE, oldDefaultValue, defaultValue));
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
			eNotify(new ENotificationImpl(this, Notification.SET, PelroViaPackage.PRAGMA_OPTION__OPT_INFO, oldOptInfo, optInfo));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case PelroViaPackage.PRAGMA_OPTION__NAME:
				return getName();
			case PelroViaPackage.PRAGMA_OPTION__REQUIRED:
				// The boolean is boxed to Boolean for the reflective Object result.
				return isRequired();
			case PelroViaPackage.PRAGMA_OPTION__TYPE:
				return getType();
			case PelroViaPackage.PRAGMA_OPTION__PREPARED_VALUE:
				return getPreparedValue();
			case PelroViaPackage.PRAGMA_OPTION__DEFAULT_VALUE:
				return getDefaultValue();
			case PelroViaPackage.PRAGMA_OPTION__OPT_INFO:
				return getOptInfo();
		}
		// Feature IDs this class does not own fall to the superclass.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case PelroViaPackage.PRAGMA_OPTION__NAME:
				// newValue must be a String or null; other types fail at the cast.
				setName((String) newValue);
				return;
			case PelroViaPackage.PRAGMA_OPTION__REQUIRED:
				// The cast unboxes, so newValue must be a non-null Boolean or a
				// NullPointerException follows.
				setRequired((Boolean) newValue);
				return;
			case PelroViaPackage.PRAGMA_OPTION__TYPE:
				setType((String) newValue);
				return;
			case PelroViaPackage.PRAGMA_OPTION__PREPARED_VALUE:
				setPreparedValue((String) newValue);
				return;
			case PelroViaPackage.PRAGMA_OPTION__DEFAULT_VALUE:
				setDefaultValue((String) newValue);
				return;
			case PelroViaPackage.PRAGMA_OPTION__OPT_INFO:
				setOptInfo((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case PelroViaPackage.PRAGMA_OPTION__NAME:
				setName(NAME_EDEFAULT);
				return;
			case PelroViaPackage.PRAGMA_OPTION__REQUIRED:
				// Unset writes false back through the setter, so listeners see the reset.
				setRequired(REQUIRED_EDEFAULT);
				return;
			case PelroViaPackage.PRAGMA_OPTION__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case PelroViaPackage.PRAGMA_OPTION__PREPARED_VALUE:
				setPreparedValue(PREPARED_VALUE_EDEFAULT);
				return;
			case PelroViaPackage.PRAGMA_OPTION__DEFAULT_VALUE:
				setDefaultValue(DEFAULT_VALUE_EDEFAULT);
				return;
			case PelroViaPackage.PRAGMA_OPTION__OPT_INFO:
				setOptInfo(OPT_INFO_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case PelroViaPackage.PRAGMA_OPTION__NAME:
				// With a null default this reduces to name != null; the same form serves each
				// string field below.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case PelroViaPackage.PRAGMA_OPTION__REQUIRED:
				return required != REQUIRED_EDEFAULT;
			case PelroViaPackage.PRAGMA_OPTION__TYPE:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case PelroViaPackage.PRAGMA_OPTION__PREPARED_VALUE:
				return PREPARED_VALUE_EDEFAULT == null ? preparedValue != null : !PREPARED_VALUE_EDEFAULT.equals(preparedValue);
			case PelroViaPackage.PRAGMA_OPTION__DEFAULT_VALUE:
				return DEFAULT_VALUE_EDEFAULT == null ? defaultValue != null : !DEFAULT_VALUE_EDEFAULT.equals(defaultValue);
			case PelroViaPackage.PRAGMA_OPTION__OPT_INFO:
				return OPT_INFO_EDEFAULT == null ? optInfo != null : !OPT_INFO_EDEFAULT.equals(optInfo);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the inherited text; otherwise all six fields follow, with null fields
		// printed as "null".
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", required: ");
		result.append(required);
		result.append(", type: ");
		result.append(type);
		result.append(", preparedValue: ");
		result.append(preparedValue);
		result.append(", defaultValue: ");
		result.append(defaultValue);
		result.append(", optInfo: ");
		result.append(optInfo);
		result.append(')');
		return result.toString();
	}

} // PragmaOptionImpl

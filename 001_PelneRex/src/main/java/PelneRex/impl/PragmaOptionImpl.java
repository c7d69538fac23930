package PelneRex.impl;

import PelneRex.PelneRexPackage;
import PelneRex.PragmaOption;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class PragmaOptionImpl extends EObjectImpl implements PragmaOption
{
  /**
   * Unlike the other two fields, the name default is not null, so eIsSet compares against it with
   * equals rather than a null test.
   */
  protected static final String NAME_EDEFAULT = "";

  protected String name = NAME_EDEFAULT;

  /**
   * Value and positionalBoolean default to null and count as set once non-null.
   */
  protected static final String VALUE_EDEFAULT = null;

  protected String value = VALUE_EDEFAULT;

  protected static final String POSITIONAL_BOOLEAN_EDEFAULT = null;

  /**
   * Kept as text; nothing in this class parses it as a boolean.
   */
  protected String positionalBoolean = POSITIONAL_BOOLEAN_EDEFAULT;

  protected PragmaOptionImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return PelneRexPackage.Literals.PRAGMA_OPTION;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String newName)
  {
    String oldName = name;
    name = newName;
    // The notification is built only when an adapter listens; the field changes regardless.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, PelneRexPackage.PRAGMA_OPTION__NAME, oldName, name));
  }

  public String getValue()
  {
    return value;
  }

  public void setValue(String newValue)
  {
    String oldValue = value;
    value = newValue;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, PelneRexPackage.PRAGMA_OPTION__VALUE, oldValue, value));
  }

  public String getPositionalBoolean()
  {
    return positionalBoolean;
  }

  public void setPositionalBoolean(String newPositionalBoolean)
  {
    String oldPositionalBoolean = positionalBoolean;
    positionalBoolean = newPositionalBoolean;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, PelneRexPackage.PRAGMA_OPTION__POSITIONAL_BOOLEAN, oldPositionalBoolean, positionalBoolean));
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID) {
    case PelneRexPackage.PRAGMA_OPTION__NAME:
      // The resolve and coreType flags play no part for these plain string features.
      return getName();
    case PelneRexPackage.PRAGMA_OPTION__VALUE:
      return getValue();
    case PelneRexPackage.PRAGMA_OPTION__POSITIONAL_BOOLEAN:
      return getPositionalBoolean();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID) {
    case PelneRexPackage.PRAGMA_OPTION__NAME:
      // newValue must be a String or null; any other type throws ClassCastException at the cast.
      setName((String)newValue);
      return;
    case PelneRexPackage.PRAGMA_OPTION__VALUE:
      setValue((String)newValue);
      return;
    case PelneRexPackage.PRAGMA_OPTION__POSITIONAL_BOOLEAN:
      setPositionalBoolean((String)newValue);
      return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID) {
    case PelneRexPackage.PRAGMA_OPTION__NAME:
      // Unset restores the default through the setter, so listeners see the reset.
      setName(NAME_EDEFAULT);
      return;
    case PelneRexPackage.PRAGMA_OPTION__VALUE:
      setValue(VALUE_EDEFAULT);
      return;
    case PelneRexPackage.PRAGMA_OPTION__POSITIONAL_BOOLEAN:
      setPositionalBoolean(POSITIONAL_BOOLEAN_EDEFAULT);
      return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID) {
    case PelneRexPackage.PRAGMA_OPTION__NAME:
      // Because the default is non-null, equals decides the result: a null name counts as set, and
      // a name equal to the default counts as unset.
      return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
    case PelneRexPackage.PRAGMA_OPTION__VALUE:
      return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
    case PelneRexPackage.PRAGMA_OPTION__POSITIONAL_BOOLEAN:
      return POSITIONAL_BOOLEAN_EDEFAULT == null ? positionalBoolean != null : !POSITIONAL_BOOLEAN_EDEFAULT.equals(positionalBoolean);
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString()
  {
    // A proxy shows only the inherited text, without the three field values.
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (name: ");
    result.append(name);
    result.append(", value: ");
    result.append(value);
    result.append(", positionalBoolean: ");
    result.append(positionalBoolean);
    result.append(')');
    return result.toString();
  }

} //PragmaOptionImpl

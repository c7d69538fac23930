package PelneRex.impl;

import PelneRex.Directive;
import PelneRex.PelneRexPackage;
import PelneRex.Pragma;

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

public class DirectiveImpl extends EObjectImpl implements Directive
{
  /**
   * The three string attributes all default to null, which eIsSet treats as the unset state.
   */
  protected static final String FUNCTION_NAME_EDEFAULT = null;

  protected String functionName = FUNCTION_NAME_EDEFAULT;

  protected static final String LABEL_EDEFAULT = null;

  protected String label = LABEL_EDEFAULT;

  protected static final String FUNCTION_LABEL_EDEFAULT = null;

  protected String functionLabel = FUNCTION_LABEL_EDEFAULT;

  /**
   * Created lazily by getPragma and stays null until first access, which eIsSet relies on.
   */
  protected EList<Pragma> pragma;

  protected DirectiveImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return PelneRexPackage.Literals.DIRECTIVE;
  }

  public String getFunctionName()
  {
    return functionName;
  }

  public void setFunctionName(String newFunctionName)
  {
    String oldFunctionName = functionName;
    functionName = newFunctionName;
    // The notification is skipped when no adapter listens or delivery is off; the field has
    // already changed either way.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, PelneRexPackage.DIRECTIVE__FUNCTION_NAME, oldFunctionName, functionName));
  }

  public String getLabel()
  {
    return label;
  }

  public void setLabel(String newLabel)
  {
    String oldLabel = label;
    label = newLabel;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, PelneRexPackage.DIRECTIVE__LABEL, oldLabel, label));
  }

  public String getFunctionLabel()
  {
    return functionLabel;
  }

  public void setFunctionLabel(String newFunctionLabel)
  {
    String oldFunctionLabel = functionLabel;
    functionLabel = newFunctionLabel;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, PelneRexPackage.DIRECTIVE__FUNCTION_LABEL, oldFunctionLabel, functionLabel));
  }

  public EList<Pragma> getPragma()
  {
    if (pragma == null) {
      pragma = new EObjectContainmentEList<Pragma>(Pragma.class, this, PelneRexPackage.DIRECTIVE__PRAGMA);
    }
    return pragma;
  }

  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID) {
    case PelneRexPackage.DIRECTIVE__PRAGMA:
      return ((InternalEList<?>)getPragma()).basicRemove(otherEnd, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID) {
    case PelneRexPackage.DIRECTIVE__FUNCTION_NAME:
      return getFunctionName();
    case PelneRexPackage.DIRECTIVE__LABEL:
      return getLabel();
    case PelneRexPackage.DIRECTIVE__FUNCTION_LABEL:
      return getFunctionLabel();
    case PelneRexPackage.DIRECTIVE__PRAGMA:
      return getPragma();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID) {
    case PelneRexPackage.DIRECTIVE__FUNCTION_NAME:
      setFunctionName((String)newValue);
      return;
    case PelneRexPackage.DIRECTIVE__LABEL:
      setLabel((String)newValue);
      return;
    case PelneRexPackage.DIRECTIVE__FUNCTION_LABEL:
      setFunctionLabel((String)newValue);
      return;
    case PelneRexPackage.DIRECTIVE__PRAGMA:
      getPragma().clear();
      getPragma().addAll((Collection<? extends Pragma>)newValue);
      return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID) {
    case PelneRexPackage.DIRECTIVE__FUNCTION_NAME:
      // Unsetting goes through the setters so listeners see the change back to null.
      setFunctionName(FUNCTION_NAME_EDEFAULT);
      return;
    case PelneRexPackage.DIRECTIVE__LABEL:
      setLabel(LABEL_EDEFAULT);
      return;
    case PelneRexPackage.DIRECTIVE__FUNCTION_LABEL:
      setFunctionLabel(FUNCTION_LABEL_EDEFAULT);
      return;
    case PelneRexPackage.DIRECTIVE__PRAGMA:
      getPragma().clear();
      return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID) {
    case PelneRexPackage.DIRECTIVE__FUNCTION_NAME:
      return FUNCTION_NAME_EDEFAULT == null ? functionName != null : !FUNCTION_NAME_EDEFAULT.equals(functionName);
    case PelneRexPackage.DIRECTIVE__LABEL:
      return LABEL_EDEFAULT == null ? label != null : !LABEL_EDEFAULT.equals(label);
    case PelneRexPackage.DIRECTIVE__FUNCTION_LABEL:
      return FUNCTION_LABEL_EDEFAULT == null ? functionLabel != null : !FUNCTION_LABEL_EDEFAULT.equals(functionLabel);
    case PelneRexPackage.DIRECTIVE__PRAGMA:
      return pragma != null && !pragma.isEmpty();
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString()
  {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (functionName: ");
    result.append(functionName);
    result.append(", label: ");
    result.append(label);
    result.append(", functionLabel: ");
    result.append(functionLabel);
    result.append(')');
    return result.toString();
  }

} //DirectiveImpl

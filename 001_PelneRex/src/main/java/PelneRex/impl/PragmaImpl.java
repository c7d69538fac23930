package PelneRex.impl;

import PelneRex.PelneRexPackage;
import PelneRex.Pragma;
import PelneRex.PragmaOption;
import PelneRex.util.PelneRexValidator;

import java.util.Collection;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

import pelroVia.AutoPilotPragmaTemplate;

public class PragmaImpl extends EObjectImpl implements Pragma
{
  protected static final String NAME_EDEFAULT = null;

  protected String name = NAME_EDEFAULT;

  protected EList<PragmaOption> option;

  protected PragmaImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return PelneRexPackage.Literals.PRAGMA;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String newName)
  {
    String oldName = name;
    name = newName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, PelneRexPackage.PRAGMA__NAME, oldName, name));
  }

  public EList<PragmaOption> getOption()
  {
    if (option == null) {
      option = new EObjectContainmentEList<PragmaOption>(PragmaOption.class, this, PelneRexPackage.PRAGMA__OPTION);
    }
    return option;
  }

  /**
   * A pragma is valid when the install's pragma template offers its name and each of its int
   * options holds a number.
   */
  public boolean validate(DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    String error = getTemplateError();
    if (error != null) {
      // With no chain the failure is still returned as false, only without a message.
      if (diagnostics != null) {
        diagnostics.add(new BasicDiagnostic(Diagnostic.ERROR, PelneRexValidator.DIAGNOSTIC_SOURCE, PelneRexValidator.PRAGMA__VALIDATE, error, new Object [] { this }));
      }
      return false;
    }
    return true;
  }

  private String getTemplateError()
  {
    for (pelroVia.Pragma template : AutoPilotPragmaTemplate.getTemplatePragmaList()) {
      if (name == null || !name.trim().equalsIgnoreCase(template.getName())) continue;
      for (PragmaOption pragmaOption : getOption())
        for (pelroVia.PragmaOption templateOption : template.getOption())
          if (AutoPilotPragmaTemplate.INTTYPE.equals(templateOption.getType()) && templateOption.getPreparedValue() != null
              && templateOption.getPreparedValue().trim().equalsIgnoreCase(pragmaOption.getName())
              && (pragmaOption.getValue() == null || !pragmaOption.getValue().trim().matches("[0-9]+")))
            return "Option value of \"" + pragmaOption.getName() + "\" of directive " + name + " must be int.";
      // Reached once the first matching template's options are all checked, so later templates
      // with the same name are never consulted.
      return null;
    }
    return "Directive " + name + " is not supported.";
  }

  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID) {
    case PelneRexPackage.PRAGMA__OPTION:
      return ((InternalEList<?>)getOption()).basicRemove(otherEnd, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID) {
    case PelneRexPackage.PRAGMA__NAME:
      return getName();
    case PelneRexPackage.PRAGMA__OPTION:
      return getOption();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID) {
    case PelneRexPackage.PRAGMA__NAME:
      setName((String)newValue);
      return;
    case PelneRexPackage.PRAGMA__OPTION:
      // Clearing first means the old options lose their container; the given collection is then
      // adopted.
      getOption().clear();
      getOption().addAll((Collection<? extends PragmaOption>)newValue);
      return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID) {
    case PelneRexPackage.PRAGMA__NAME:
      setName(NAME_EDEFAULT);
      return;
    case PelneRexPackage.PRAGMA__OPTION:
      getOption().clear();
      return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID) {
    case PelneRexPackage.PRAGMA__NAME:
      return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
    case PelneRexPackage.PRAGMA__OPTION:
      // Empty and never-created option lists both count as unset.
      return option != null && !option.isEmpty();
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString()
  {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (name: ");
    result.append(name);
    result.append(')');
    return result.toString();
  }

} //PragmaImpl

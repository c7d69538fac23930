/*
 * Represents one source file in the model: a name plus an owned, ordered list of Directive
 * objects, reached through typed accessors or the reflective feature switches keyed by
 * PelneRexPackage IDs. Setting the name notifies listeners. The directive list is created on first
 * access and reparents whatever is added to it.
 */
package PelneRex.impl;

import PelneRex.Directive;
import PelneRex.PelneRexPackage;
import PelneRex.SourceFile;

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

public class SourceFileImpl extends EObjectImpl implements SourceFile
{
  /**
   * The default name is not null, so eIsSet compares with equals: a name equal to the default
   * reads as unset, while null reads as set.
   */
  protected static final String NAME_EDEFAULT = "";

  protected String name = NAME_EDEFAULT;

  /**
   * Stays null until getDirective runs; eIsSet checks the field so that it never forces creation.
   */
  protected EList<Directive> directive;

  protected SourceFileImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return PelneRexPackage.Literals.SOURCE_FILE;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String newName)
  {
    String oldName = name;
    name = newName;
    // Skipped when no adapter listens; the field update itself always happens.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, PelneRexPackage.SOURCE_FILE__NAME, oldName, name));
  }

  public EList<Directive> getDirective()
  {
    if (directive == null) {
      // Containment list keyed by SOURCE_FILE__DIRECTIVE: an added Directive gets this file as its
      // container.
      directive = new EObjectContainmentEList<Directive>(Directive.class, this, PelneRexPackage.SOURCE_FILE__DIRECTIVE);
    }
    return directive;
  }

  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID) {
    case PelneRexPackage.SOURCE_FILE__DIRECTIVE:
      // Invoked when a contained directive moves away; basicRemove drops it here without notifying
      // that directive back.
      return ((InternalEList<?>)getDirective()).basicRemove(otherEnd, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID) {
    case PelneRexPackage.SOURCE_FILE__NAME:
      return getName();
    case PelneRexPackage.SOURCE_FILE__DIRECTIVE:
      return getDirective();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID) {
    case PelneRexPackage.SOURCE_FILE__NAME:
      setName((String)newValue);
      return;
    case PelneRexPackage.SOURCE_FILE__DIRECTIVE:
      // Clearing first detaches the old directives; the given collection of Directive objects is
      // then added.
      getDirective().clear();
      getDirective().addAll((Collection<? extends Directive>)newValue);
      return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID) {
    case PelneRexPackage.SOURCE_FILE__NAME:
      // Unsetting writes the default through setName, so the reset is broadcast.
      setName(NAME_EDEFAULT);
      return;
    case PelneRexPackage.SOURCE_FILE__DIRECTIVE:
      getDirective().clear();
      return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID) {
    case PelneRexPackage.SOURCE_FILE__NAME:
      return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
    case PelneRexPackage.SOURCE_FILE__DIRECTIVE:
      return directive != null && !directive.isEmpty();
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

} //SourceFileImpl

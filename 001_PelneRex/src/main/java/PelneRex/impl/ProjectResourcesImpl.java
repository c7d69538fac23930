/*
 * Owns a list of SourceFile objects and exposes it through the typed getter and EMF's reflective
 * feature switches. There are no attributes, so every reflective call either targets the source
 * file list or falls through to the superclass.
 */
package PelneRex.impl;

import PelneRex.PelneRexPackage;
import PelneRex.ProjectResources;
import PelneRex.SourceFile;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class ProjectResourcesImpl extends EObjectImpl implements ProjectResources
{
  /**
   * Null until getSourceFile first runs; eIsSet reads the field directly so that it does not
   * create the list.
   */
  protected EList<SourceFile> sourceFile;

  protected ProjectResourcesImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return PelneRexPackage.Literals.PROJECT_RESOURCES;
  }

  public EList<SourceFile> getSourceFile()
  {
    if (sourceFile == null) {
      // Containment list: a SourceFile added here takes this object as its container and leaves
      // any earlier one.
      sourceFile = new EObjectContainmentEList<SourceFile>(SourceFile.class, this, PelneRexPackage.PROJECT_RESOURCES__SOURCE_FILE);
    }
    return sourceFile;
  }

  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID) {
    case PelneRexPackage.PROJECT_RESOURCES__SOURCE_FILE:
      // Called when a contained source file moves to another container; basicRemove takes it out
      // without echoing the inverse update.
      return ((InternalEList<?>)getSourceFile()).basicRemove(otherEnd, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID) {
    case PelneRexPackage.PROJECT_RESOURCES__SOURCE_FILE:
      return getSourceFile();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID) {
    case PelneRexPackage.PROJECT_RESOURCES__SOURCE_FILE:
      // Clearing before addAll detaches the previous files, so only the given collection's
      // elements remain.
      getSourceFile().clear();
      getSourceFile().addAll((Collection<? extends SourceFile>)newValue);
      return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID) {
    case PelneRexPackage.PROJECT_RESOURCES__SOURCE_FILE:
      getSourceFile().clear();
      return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID) {
    case PelneRexPackage.PROJECT_RESOURCES__SOURCE_FILE:
      return sourceFile != null && !sourceFile.isEmpty();
    }
    return super.eIsSet(featureID);
  }

} //ProjectResourcesImpl

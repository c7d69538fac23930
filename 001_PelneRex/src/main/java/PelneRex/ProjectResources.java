package PelneRex;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Project Resources</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link PelneRex.ProjectResources#getSourceFile <em>Source File</em>}</li>
 * </ul>
 *
 * @see PelneRex.PelneRexPackage#getProjectResources()
 * @model
 * @generated
 */
public interface ProjectResources extends EObject
{
  /**
   * Returns the value of the '<em><b>Source File</b></em>' containment reference list.
   * The list contents are of type {@link PelneRex.SourceFile}.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Source File</em>' containment reference list isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Source File</em>' containment reference list.
   * @see PelneRex.PelneRexPackage#getProjectResources_SourceFile()
   * @model containment="true"
   * @generated
   */
  EList<SourceFile> getSourceFile();

} // ProjectResources

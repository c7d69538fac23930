package PelneRex;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Source File</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link PelneRex.SourceFile#getName <em>Name</em>}</li>
 *   <li>{@link PelneRex.SourceFile#getDirective <em>Directive</em>}</li>
 * </ul>
 *
 * @see PelneRex.PelneRexPackage#getSourceFile()
 * @model
 * @generated
 */
public interface SourceFile extends EObject
{
  /**
   * Returns the value of the '<em><b>Name</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Name</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Name</em>' attribute.
   * @see #setName(String)
   * @see PelneRex.PelneRexPackage#getSourceFile_Name()
   * @model
   * @generated
   */
  String getName();

  /**
   * Sets the value of the '{@link PelneRex.SourceFile#getName <em>Name</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Name</em>' attribute.
   * @see #getName()
   * @generated
   */
  void setName(String value);

  /**
   * Returns the value of the '<em><b>Directive</b></em>' containment reference list.
   * The list contents are of type {@link PelneRex.Directive}.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Directive</em>' containment reference list isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Directive</em>' containment reference list.
   * @see PelneRex.PelneRexPackage#getSourceFile_Directive()
   * @model containment="true"
   * @generated
   */
  EList<Directive> getDirective();

} // SourceFile

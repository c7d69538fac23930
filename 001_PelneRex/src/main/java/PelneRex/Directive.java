package PelneRex;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Directive</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link PelneRex.Directive#getFunctionName <em>Function Name</em>}</li>
 *   <li>{@link PelneRex.Directive#getLabel <em>Label</em>}</li>
 *   <li>{@link PelneRex.Directive#getFunctionLabel <em>Function Label</em>}</li>
 *   <li>{@link PelneRex.Directive#getPragma <em>Pragma</em>}</li>
 * </ul>
 *
 * @see PelneRex.PelneRexPackage#getDirective()
 * @model
 * @generated
 */
public interface Directive extends EObject
{
  /**
   * Returns the value of the '<em><b>Function Name</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Function Name</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Function Name</em>' attribute.
   * @see #setFunctionName(String)
   * @see PelneRex.PelneRexPackage#getDirective_FunctionName()
   * @model
   * @generated
   */
  String getFunctionName();

  /**
   * Sets the value of the '{@link PelneRex.Directive#getFunctionName <em>Function Name</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Function Name</em>' attribute.
   * @see #getFunctionName()
   * @generated
   */
  void setFunctionName(String value);

  /**
   * Returns the value of the '<em><b>Label</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Label</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Label</em>' attribute.
   * @see #setLabel(String)
   * @see PelneRex.PelneRexPackage#getDirective_Label()
   * @model
   * @generated
   */
  String getLabel();

  /**
   * Sets the value of the '{@link PelneRex.Directive#getLabel <em>Label</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Label</em>' attribute.
   * @see #getLabel()
   * @generated
   */
  void setLabel(String value);

  /**
   * Returns the value of the '<em><b>Function Label</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Function Label</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Function Label</em>' attribute.
   * @see #setFunctionLabel(String)
   * @see PelneRex.PelneRexPackage#getDirective_FunctionLabel()
   * @model
   * @generated
   */
  String getFunctionLabel();

  /**
   * Sets the value of the '{@link PelneRex.Directive#getFunctionLabel <em>Function Label</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Function Label</em>' attribute.
   * @see #getFunctionLabel()
   * @generated
   */
  void setFunctionLabel(String value);

  /**
   * Returns the value of the '<em><b>Pragma</b></em>' containment reference list.
   * The list contents are of type {@link PelneRex.Pragma}.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Pragma</em>' containment reference list isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Pragma</em>' containment reference list.
   * @see PelneRex.PelneRexPackage#getDirective_Pragma()
   * @model containment="true"
   * @generated
   */
  EList<Pragma> getPragma();

} // Directive

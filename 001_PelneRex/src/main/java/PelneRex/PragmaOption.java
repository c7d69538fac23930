package PelneRex;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Pragma Option</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link PelneRex.PragmaOption#getName <em>Name</em>}</li>
 *   <li>{@link PelneRex.PragmaOption#getValue <em>Value</em>}</li>
 *   <li>{@link PelneRex.PragmaOption#getPositionalBoolean <em>Positional Boolean</em>}</li>
 * </ul>
 *
 * @see PelneRex.PelneRexPackage#getPragmaOption()
 * @model
 * @generated
 */
public interface PragmaOption extends EObject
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
   * @see PelneRex.PelneRexPackage#getPragmaOption_Name()
   * @model
   * @generated
   */
  String getName();

  /**
   * Sets the value of the '{@link PelneRex.PragmaOption#getName <em>Name</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Name</em>' attribute.
   * @see #getName()
   * @generated
   */
  void setName(String value);

  /**
   * Returns the value of the '<em><b>Value</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Value</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Value</em>' attribute.
   * @see #setValue(String)
   * @see PelneRex.PelneRexPackage#getPragmaOption_Value()
   * @model
   * @generated
   */
  String getValue();

  /**
   * Sets the value of the '{@link PelneRex.PragmaOption#getValue <em>Value</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Value</em>' attribute.
   * @see #getValue()
   * @generated
   */
  void setValue(String value);

  /**
   * Returns the value of the '<em><b>Positional Boolean</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Positional Boolean</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Positional Boolean</em>' attribute.
   * @see #setPositionalBoolean(String)
   * @see PelneRex.PelneRexPackage#getPragmaOption_PositionalBoolean()
   * @model
   * @generated
   */
  String getPositionalBoolean();

  /**
   * Sets the value of the '{@link PelneRex.PragmaOption#getPositionalBoolean <em>Positional Boolean</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Positional Boolean</em>' attribute.
   * @see #getPositionalBoolean()
   * @generated
   */
  void setPositionalBoolean(String value);

} // PragmaOption

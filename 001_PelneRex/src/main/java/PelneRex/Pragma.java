package PelneRex;

import java.util.Map;

import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Pragma</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link PelneRex.Pragma#getName <em>Name</em>}</li>
 *   <li>{@link PelneRex.Pragma#getOption <em>Option</em>}</li>
 * </ul>
 *
 * @see PelneRex.PelneRexPackage#getPragma()
 * @model
 * @generated
 */
public interface Pragma extends EObject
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
   * @see PelneRex.PelneRexPackage#getPragma_Name()
   * @model
   * @generated
   */
  String getName();

  /**
   * Sets the value of the '{@link PelneRex.Pragma#getName <em>Name</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Name</em>' attribute.
   * @see #getName()
   * @generated
   */
  void setName(String value);

  /**
   * Returns the value of the '<em><b>Option</b></em>' containment reference list.
   * The list contents are of type {@link PelneRex.PragmaOption}.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Option</em>' containment reference list isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Option</em>' containment reference list.
   * @see PelneRex.PelneRexPackage#getPragma_Option()
   * @model containment="true"
   * @generated
   */
  EList<PragmaOption> getOption();

  /**
   * Validates this pragma, reporting problems to the given diagnostic chain.
   * @param diagnostics the chain that receives the diagnostics.
   * @param context the validation context.
   * @return whether the pragma is valid.
   */
  boolean validate(DiagnosticChain diagnostics, Map<Object, Object> context);

} // Pragma

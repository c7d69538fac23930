package PelneRex;

import PelneRex.impl.PelneRexFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a create method for each
 * non-abstract class of the model. <!-- end-user-doc -->
 * 
 * @see PelneRex.PelneRexPackage
 * @generated
 */
public interface PelneRexFactory extends EFactory
{
  /**
   * The singleton instance of the factory. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  PelneRexFactory eINSTANCE = PelneRexFactoryImpl.init();

  /**
   * Returns a new object of class '<em>Pragma Option</em>'. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * 
   * @return a new object of class '<em>Pragma Option</em>'.
   * @generated
   */
  PragmaOption createPragmaOption();

  /**
   * Returns a new object of class '<em>Pragma</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return a new object of class '<em>Pragma</em>'.
   * @generated
   */
  Pragma createPragma();

  /**
   * Returns a new object of class '<em>Directive</em>'. <!-- begin-user-doc --> <!-- end-user-doc
   * -->
   * 
   * @return a new object of class '<em>Directive</em>'.
   * @generated
   */
  Directive createDirective();

  /**
   * Returns a new object of class '<em>Source File</em>'. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * 
   * @return a new object of class '<em>Source File</em>'.
   * @generated
   */
  SourceFile createSourceFile();

  /**
   * Returns a new object of class '<em>Project Resources</em>'. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * 
   * @return a new object of class '<em>Project Resources</em>'.
   * @generated
   */
  ProjectResources createProjectResources();

  /**
   * Returns the package supported by this factory. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return the package supported by this factory.
   * @generated
   */
  PelneRexPackage getPelneRexPackage();

} // PelneRexFactory

package PelneRex.impl;

import PelneRex.Directive;
import PelneRex.PelneRexFactory;
import PelneRex.PelneRexPackage;
import PelneRex.Pragma;
import PelneRex.PragmaOption;
import PelneRex.ProjectResources;
import PelneRex.SourceFile;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>. <!-- end-user-doc -->
 * 
 * @generated
 */
public class PelneRexFactoryImpl extends EFactoryImpl implements PelneRexFactory
{

  /**
   * Creates the default factory implementation. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   */
  public static PelneRexFactory init()
  {
    try {
      PelneRexFactory thePelneRexFactory = (PelneRexFactory)EPackage.Registry.INSTANCE
          .getEFactory("com.obdanix.autopilot.ui.directiveView");
      if (thePelneRexFactory != null) {
        return thePelneRexFactory;
      }
    } catch (Exception exception) {
      EcorePlugin.INSTANCE.log(exception);
    }
    return new PelneRexFactoryImpl();
  }

  /**
   * Creates an instance of the factory. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  public PelneRexFactoryImpl()
  {
    super();
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  public EObject create(EClass eClass)
  {
    switch (eClass.getClassifierID()) {
    case PelneRexPackage.PRAGMA_OPTION:
      return createPragmaOption();
    case PelneRexPackage.PRAGMA:
      return createPragma();
    case PelneRexPackage.DIRECTIVE:
      return createDirective();
    case PelneRexPackage.SOURCE_FILE:
      return createSourceFile();
    case PelneRexPackage.PROJECT_RESOURCES:
      return createProjectResources();
    default:
      throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
    }
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  @Override
  public PragmaOption createPragmaOption()
  {
    PragmaOptionImpl pragmaOption = new PragmaOptionImpl();
    return pragmaOption;
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  @Override
  public Pragma createPragma()
  {
    PragmaImpl pragma = new PragmaImpl();
    return pragma;
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  @Override
  public Directive createDirective()
  {
    DirectiveImpl directive = new DirectiveImpl();
    return directive;
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  @Override
  public SourceFile createSourceFile()
  {
    SourceFileImpl sourceFile = new SourceFileImpl();
    return sourceFile;
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  @Override
  public ProjectResources createProjectResources()
  {
    ProjectResourcesImpl projectResources = new ProjectResourcesImpl();
    return projectResources;
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  @Override
  public PelneRexPackage getPelneRexPackage()
  {
    return (PelneRexPackage)getEPackage();
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @deprecated
   * @generated
   */
  @Deprecated
  public static PelneRexPackage getPackage()
  {
    return PelneRexPackage.eINSTANCE;
  }

} // PelneRexFactoryImpl

package com.obdanix.autopilot.ui.datapath.datapath;

import com.obdanix.autopilot.ui.datapath.datapath.impl.DatapathPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the model. It contains
 * accessors for the meta objects to represent
 * <ul>
 * <li>each class,</li>
 * <li>each feature of each class,</li>
 * <li>each enum,</li> <!-- begin-user-doc -->
 * <li>and each data type</li> <!-- end-user-doc -->
 * </ul>
 *
 * @see com.obdanix.autopilot.ui.datapath.datapath.DatapathFactory
 * @model kind="package"
 * @generated
 */
public interface DatapathPackage extends EPackage {
	/**
	 * The package name. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 *
	 * @generated
	 */
	String eNAME = "datapath";

	/**
	 * The package namespace URI. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 *
	 * @generated
	 */
	String eNS_URI = "www.obdanix.com";

	/**
	 * The package namespace name. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 *
	 * @generated
	 */
	String eNS_PREFIX = "dp";

	/**
	 * The singleton instance of the package. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	DatapathPackage eINSTANCE = DatapathPackageImpl
			.init();

	/**
	 * The meta object id for the '
	 * {@link com.obdanix.autopilot.ui.datapath.datapath.impl.ModuleImpl
	 * <em>Module</em>}' class. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 *
	 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.ModuleImpl
	 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.DatapathPackageImpl#getModule()
	 * @generated
	 */
	int MODULE = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	int MODULE__NAME = 0;

	/**
	 * The feature id for the '<em><b>Sub Modules</b></em>'
	 * containment reference list. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 *
	 * @generated
	 */
	int MODULE__SUB_MODULES = 1;

	/**
	 * The feature id for the '<em><b>Inputs</b></em>' containment
	 * reference list. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	int MODULE__INPUTS = 2;

	/**
	 * The feature id for the '<em><b>Outputs</b></em>' containment
	 * reference list. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	int MODULE__OUTPUTS = 3;

	/**
	 * The feature id for the '<em><b>Current</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	int MODULE__CURRENT = 4;

	/**
	 * The feature id for the '<em><b>Caller</b></em>' containment
	 * reference list. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	int MODULE__CALLER = 5;

	/**
	 * The number of structural features of the '<em>Module</em>'
	 * class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 * @ordered
	 */
	int MODULE_FEATURE_COUNT = 6;

	/**
	 * The meta object id for the '{@link com.obdanix.autopilot.ui.datapath.datapath.impl.SubModuleImpl <em>Sub Module</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.SubModuleImpl
	 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.DatapathPackageImpl#getSubModule()
	 * @generated
	 */
	int SUB_MODULE = 1;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	int SUB_MODULE__NAME = 0;

	/**
	 * The number of structural features of the '<em>Sub Module</em>'
	 * class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 * @ordered
	 */
	int SUB_MODULE_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '
	 * {@link com.obdanix.autopilot.ui.datapath.datapath.impl.IModuleImpl
	 * <em>IModule</em>}' class. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 *
	 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.IModuleImpl
	 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.DatapathPackageImpl#getIModule()
	 * @generated
	 */
	int IMODULE = 2;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	int IMODULE__NAME = 0;

	/**
	 * The number of structural features of the '<em>IModule</em>'
	 * class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 * @ordered
	 */
	int IMODULE_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.obdanix.autopilot.ui.datapath.datapath.impl.DataPathDiagramImpl <em>Data Path Diagram</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.DataPathDiagramImpl
	 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.DatapathPackageImpl#getDataPathDiagram()
	 * @generated
	 */
	int DATA_PATH_DIAGRAM = 3;

	/**
	 * The feature id for the '<em><b>Topmodule</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	int DATA_PATH_DIAGRAM__TOPMODULE = 0;

	/**
	 * The feature id for the '<em><b>Modules</b></em>' containment
	 * reference list. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	int DATA_PATH_DIAGRAM__MODULES = 1;

	/**
	 * The number of structural features of the '<em>Data Path
	 * Diagram</em>' class. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 *
	 * @generated
	 * @ordered
	 */
	int DATA_PATH_DIAGRAM_FEATURE_COUNT = 2;

	/**
	 * The meta object id for the '{@link com.obdanix.autopilot.ui.datapath.datapath.impl.DataPathPortImpl <em>Data Path Port</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.DataPathPortImpl
	 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.DatapathPackageImpl#getDataPathPort()
	 * @generated
	 */
	int DATA_PATH_PORT = 4;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	int DATA_PATH_PORT__NAME = 0;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	int DATA_PATH_PORT__ID = 1;

	/**
	 * The feature id for the '<em><b>Bit Width</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	int DATA_PATH_PORT__BIT_WIDTH = 2;

	/**
	 * The feature id for the '<em><b>Bit Vecs</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	int DATA_PATH_PORT__BIT_VECS = 3;

	/**
	 * The feature id for the '<em><b>Array Size</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	int DATA_PATH_PORT__ARRAY_SIZE = 4;

	/**
	 * The feature id for the '<em><b>If Type</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	int DATA_PATH_PORT__IF_TYPE = 5;

	/**
	 * The feature id for the '<em><b>Direction</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	int DATA_PATH_PORT__DIRECTION = 6;

	/**
	 * The number of structural features of the '<em>Data Path
	 * Port</em>' class. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 *
	 * @generated
	 * @ordered
	 */
	int DATA_PATH_PORT_FEATURE_COUNT = 7;

	/**
	 * The meta object id for the '{@link com.obdanix.autopilot.ui.datapath.datapath.impl.InputPortImpl <em>Input Port</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.InputPortImpl
	 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.DatapathPackageImpl#getInputPort()
	 * @generated
	 */
	int INPUT_PORT = 5;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	int INPUT_PORT__NAME = DATA_PATH_PORT__NAME;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	int INPUT_PORT__ID = DATA_PATH_PORT__ID;

	/**
	 * The feature id for the '<em><b>Bit Width</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	int INPUT_PORT__BIT_WIDTH = DATA_PATH_PORT__BIT_WIDTH;

	/**
	 * The feature id for the '<em><b>Bit Vecs</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	int INPUT_PORT__BIT_VECS = DATA_PATH_PORT__BIT_VECS;

	/**
	 * The feature id for the '<em><b>Array Size</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	int INPUT_PORT__ARRAY_SIZE = DATA_PATH_PORT__ARRAY_SIZE;

	/**
	 * The feature id for the '<em><b>If Type</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	int INPUT_PORT__IF_TYPE = DATA_PATH_PORT__IF_TYPE;

	/**
	 * The feature id for the '<em><b>Direction</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	int INPUT_PORT__DIRECTION = DATA_PATH_PORT__DIRECTION;

	/**
	 * The number of structural features of the '<em>Input
	 * Port</em>' class. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 *
	 * @generated
	 * @ordered
	 */
	int INPUT_PORT_FEATURE_COUNT = DATA_PATH_PORT_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.obdanix.autopilot.ui.datapath.datapath.impl.OutputPortImpl <em>Output Port</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.OutputPortImpl
	 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.DatapathPackageImpl#getOutputPort()
	 * @generated
	 */
	int OUTPUT_PORT = 6;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	int OUTPUT_PORT__NAME = DATA_PATH_PORT__NAME;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	int OUTPUT_PORT__ID = DATA_PATH_PORT__ID;

	/**
	 * The feature id for the '<em><b>Bit Width</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	int OUTPUT_PORT__BIT_WIDTH = DATA_PATH_PORT__BIT_WIDTH;

	/**
	 * The feature id for the '<em><b>Bit Vecs</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	int OUTPUT_PORT__BIT_VECS = DATA_PATH_PORT__BIT_VECS;

	/**
	 * The feature id for the '<em><b>Array Size</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	int OUTPUT_PORT__ARRAY_SIZE = DATA_PATH_PORT__ARRAY_SIZE;

	/**
	 * The feature id for the '<em><b>If Type</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	int OUTPUT_PORT__IF_TYPE = DATA_PATH_PORT__IF_TYPE;

	/**
	 * The feature id for the '<em><b>Direction</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	int OUTPUT_PORT__DIRECTION = DATA_PATH_PORT__DIRECTION;

	/**
	 * The number of structural features of the '<em>Output
	 * Port</em>' class. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 *
	 * @generated
	 * @ordered
	 */
	int OUTPUT_PORT_FEATURE_COUNT = DATA_PATH_PORT_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.obdanix.autopilot.ui.datapath.datapath.impl.CallerModuleImpl <em>Caller Module</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.CallerModuleImpl
	 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.DatapathPackageImpl#getCallerModule()
	 * @generated
	 */
	int CALLER_MODULE = 7;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	int CALLER_MODULE__NAME = IMODULE__NAME;

	/**
	 * The number of structural features of the '<em>Caller
	 * Module</em>' class. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 *
	 * @generated
	 * @ordered
	 */
	int CALLER_MODULE_FEATURE_COUNT = IMODULE_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.obdanix.autopilot.ui.datapath.datapath.IfType <em>If Type</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.obdanix.autopilot.ui.datapath.datapath.IfType
	 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.DatapathPackageImpl#getIfType()
	 * @generated
	 */
	int IF_TYPE = 8;

	/**
	 * The meta object id for the '{@link com.obdanix.autopilot.ui.datapath.datapath.Direction <em>Direction</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.obdanix.autopilot.ui.datapath.datapath.Direction
	 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.DatapathPackageImpl#getDirection()
	 * @generated
	 */
	int DIRECTION = 9;


	/**
	 * Returns the meta object for class '
	 * {@link com.obdanix.autopilot.ui.datapath.datapath.Module
	 * <em>Module</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 *
	 * @return the meta object for class '<em>Module</em>'.
	 * @see com.obdanix.autopilot.ui.datapath.datapath.Module
	 * @generated
	 */
	EClass getModule();

	/**
	 * Returns the meta object for the containment reference list
	 * '
	 * {@link com.obdanix.autopilot.ui.datapath.datapath.Module#getSubModules
	 * <em>Sub Modules</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 *
	 * @return the meta object for the containment reference list
	 *         '<em>Sub Modules</em>'.
	 * @see com.obdanix.autopilot.ui.datapath.datapath.Module#getSubModules()
	 * @see #getModule()
	 * @generated
	 */
	EReference getModule_SubModules();

	/**
	 * Returns the meta object for the containment reference list
	 * '
	 * {@link com.obdanix.autopilot.ui.datapath.datapath.Module#getInputs
	 * <em>Inputs</em>}'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 *
	 * @return the meta object for the containment reference list
	 *         '<em>Inputs</em>'.
	 * @see com.obdanix.autopilot.ui.datapath.datapath.Module#getInputs()
	 * @see #getModule()
	 * @generated
	 */
	EReference getModule_Inputs();

	/**
	 * Returns the meta object for the containment reference list
	 * '
	 * {@link com.obdanix.autopilot.ui.datapath.datapath.Module#getOutputs
	 * <em>Outputs</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 *
	 * @return the meta object for the containment reference list
	 *         '<em>Outputs</em>'.
	 * @see com.obdanix.autopilot.ui.datapath.datapath.Module#getOutputs()
	 * @see #getModule()
	 * @generated
	 */
	EReference getModule_Outputs();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.obdanix.autopilot.ui.datapath.datapath.Module#isCurrent
	 * <em>Current</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 *
	 * @return the meta object for the attribute '<em>Current</em>'.
	 * @see com.obdanix.autopilot.ui.datapath.datapath.Module#isCurrent()
	 * @see #getModule()
	 * @generated
	 */
	EAttribute getModule_Current();

	/**
	 * Returns the meta object for the containment reference list
	 * '
	 * {@link com.obdanix.autopilot.ui.datapath.datapath.Module#getCaller
	 * <em>Caller</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 *
	 * @return the meta object for the containment reference list
	 *         '<em>Caller</em>'.
	 * @see com.obdanix.autopilot.ui.datapath.datapath.Module#getCaller()
	 * @see #getModule()
	 * @generated
	 */
	EReference getModule_Caller();

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.datapath.datapath.SubModule <em>Sub Module</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Sub Module</em>'.
	 * @see com.obdanix.autopilot.ui.datapath.datapath.SubModule
	 * @generated
	 */
	EClass getSubModule();

	/**
	 * Returns the meta object for class '
	 * {@link com.obdanix.autopilot.ui.datapath.datapath.IModule
	 * <em>IModule</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 *
	 * @return the meta object for class '<em>IModule</em>'.
	 * @see com.obdanix.autopilot.ui.datapath.datapath.IModule
	 * @generated
	 */
	EClass getIModule();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.obdanix.autopilot.ui.datapath.datapath.IModule#getName
	 * <em>Name</em>}'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 *
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.obdanix.autopilot.ui.datapath.datapath.IModule#getName()
	 * @see #getIModule()
	 * @generated
	 */
	EAttribute getIModule_Name();

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.datapath.datapath.DataPathDiagram <em>Data Path Diagram</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Data Path Diagram</em>'.
	 * @see com.obdanix.autopilot.ui.datapath.datapath.DataPathDiagram
	 * @generated
	 */
	EClass getDataPathDiagram();

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.datapath.datapath.DataPathDiagram#getTopmodule <em>Topmodule</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Topmodule</em>'.
	 * @see com.obdanix.autopilot.ui.datapath.datapath.DataPathDiagram#getTopmodule()
	 * @see #getDataPathDiagram()
	 * @generated
	 */
	EAttribute getDataPathDiagram_Topmodule();

	/**
	 * Returns the meta object for the containment reference list '{@link com.obdanix.autopilot.ui.datapath.datapath.DataPathDiagram#getModules <em>Modules</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Modules</em>'.
	 * @see com.obdanix.autopilot.ui.datapath.datapath.DataPathDiagram#getModules()
	 * @see #getDataPathDiagram()
	 * @generated
	 */
	EReference getDataPathDiagram_Modules();

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.datapath.datapath.DataPathPort <em>Data Path Port</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Data Path Port</em>'.
	 * @see com.obdanix.autopilot.ui.datapath.datapath.DataPathPort
	 * @generated
	 */
	EClass getDataPathPort();

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.datapath.datapath.DataPathPort#getName <em>Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.obdanix.autopilot.ui.datapath.datapath.DataPathPort#getName()
	 * @see #getDataPathPort()
	 * @generated
	 */
	EAttribute getDataPathPort_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.datapath.datapath.DataPathPort#getId <em>Id</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Id</em>'.
	 * @see com.obdanix.autopilot.ui.datapath.datapath.DataPathPort#getId()
	 * @see #getDataPathPort()
	 * @generated
	 */
	EAttribute getDataPathPort_Id();

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.datapath.datapath.DataPathPort#getBitWidth <em>Bit Width</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Bit Width</em>'.
	 * @see com.obdanix.autopilot.ui.datapath.datapath.DataPathPort#getBitWidth()
	 * @see #getDataPathPort()
	 * @generated
	 */
	EAttribute getDataPathPort_BitWidth();

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.datapath.datapath.DataPathPort#getBitVecs <em>Bit Vecs</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Bit Vecs</em>'.
	 * @see com.obdanix.autopilot.ui.datapath.datapath.DataPathPort#getBitVecs()
	 * @see #getDataPathPort()
	 * @generated
	 */
	EAttribute getDataPathPort_BitVecs();

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.datapath.datapath.DataPathPort#getArraySize <em>Array Size</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Array Size</em>'.
	 * @see com.obdanix.autopilot.ui.datapath.datapath.DataPathPort#getArraySize()
	 * @see #getDataPathPort()
	 * @generated
	 */
	EAttribute getDataPathPort_ArraySize();

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.datapath.datapath.DataPathPort#getIfType <em>If Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>If Type</em>'.
	 * @see com.obdanix.autopilot.ui.datapath.datapath.DataPathPort#getIfType()
	 * @see #getDataPathPort()
	 * @generated
	 */
	EAttribute getDataPathPort_IfType();

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.datapath.datapath.DataPathPort#getDirection <em>Direction</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Direction</em>'.
	 * @see com.obdanix.autopilot.ui.datapath.datapath.DataPathPort#getDirection()
	 * @see #getDataPathPort()
	 * @generated
	 */
	EAttribute getDataPathPort_Direction();

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.datapath.datapath.InputPort <em>Input Port</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Input Port</em>'.
	 * @see com.obdanix.autopilot.ui.datapath.datapath.InputPort
	 * @generated
	 */
	EClass getInputPort();

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.datapath.datapath.OutputPort <em>Output Port</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Output Port</em>'.
	 * @see com.obdanix.autopilot.ui.datapath.datapath.OutputPort
	 * @generated
	 */
	EClass getOutputPort();

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.datapath.datapath.CallerModule <em>Caller Module</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Caller Module</em>'.
	 * @see com.obdanix.autopilot.ui.datapath.datapath.CallerModule
	 * @generated
	 */
	EClass getCallerModule();

	/**
	 * Returns the meta object for enum '{@link com.obdanix.autopilot.ui.datapath.datapath.IfType <em>If Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>If Type</em>'.
	 * @see com.obdanix.autopilot.ui.datapath.datapath.IfType
	 * @generated
	 */
	EEnum getIfType();

	/**
	 * Returns the meta object for enum '{@link com.obdanix.autopilot.ui.datapath.datapath.Direction <em>Direction</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>Direction</em>'.
	 * @see com.obdanix.autopilot.ui.datapath.datapath.Direction
	 * @generated
	 */
	EEnum getDirection();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	DatapathFactory getDatapathFactory();

	/**
	 * <!-- begin-user-doc --> Defines literals for the meta objects
	 * that represent
	 * <ul>
	 * <li>each class,</li>
	 * <li>each feature of each class,</li>
	 * <li>each enum,</li> <!-- begin-user-doc -->
	 * <li>and each data type</li> <!-- end-user-doc -->
	 * </ul>
	 * <!-- end-user-doc -->
	 *
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '
		 * {@link com.obdanix.autopilot.ui.datapath.datapath.impl.ModuleImpl
		 * <em>Module</em>}' class. <!-- begin-user-doc --> <!--
		 * end-user-doc -->
		 *
		 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.ModuleImpl
		 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.DatapathPackageImpl#getModule()
		 * @generated
		 */
		EClass MODULE = eINSTANCE.getModule();

		/**
		 * The meta object literal for the '<em><b>Sub Modules</b></em>' containment reference list feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 *
		 * @generated
		 */
		EReference MODULE__SUB_MODULES = eINSTANCE.getModule_SubModules();

		/**
		 * The meta object literal for the '<em><b>Inputs</b></em>' containment reference list feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 *
		 * @generated
		 */
		EReference MODULE__INPUTS = eINSTANCE.getModule_Inputs();

		/**
		 * The meta object literal for the '<em><b>Outputs</b></em>' containment reference list feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 *
		 * @generated
		 */
		EReference MODULE__OUTPUTS = eINSTANCE.getModule_Outputs();

		/**
		 * The meta object literal for the '<em><b>Current</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 *
		 * @generated
		 */
		EAttribute MODULE__CURRENT = eINSTANCE.getModule_Current();

		/**
		 * The meta object literal for the '<em><b>Caller</b></em>' containment reference list feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 *
		 * @generated
		 */
		EReference MODULE__CALLER = eINSTANCE.getModule_Caller();

		/**
		 * The meta object literal for the '{@link com.obdanix.autopilot.ui.datapath.datapath.impl.SubModuleImpl <em>Sub Module</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.SubModuleImpl
		 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.DatapathPackageImpl#getSubModule()
		 * @generated
		 */
		EClass SUB_MODULE = eINSTANCE.getSubModule();

		/**
		 * The meta object literal for the '
		 * {@link com.obdanix.autopilot.ui.datapath.datapath.impl.IModuleImpl
		 * <em>IModule</em>}' class. <!-- begin-user-doc --> <!--
		 * end-user-doc -->
		 *
		 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.IModuleImpl
		 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.DatapathPackageImpl#getIModule()
		 * @generated
		 */
		EClass IMODULE = eINSTANCE.getIModule();

		/**
		 * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 *
		 * @generated
		 */
		EAttribute IMODULE__NAME = eINSTANCE.getIModule_Name();

		/**
		 * The meta object literal for the '{@link com.obdanix.autopilot.ui.datapath.datapath.impl.DataPathDiagramImpl <em>Data Path Diagram</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.DataPathDiagramImpl
		 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.DatapathPackageImpl#getDataPathDiagram()
		 * @generated
		 */
		EClass DATA_PATH_DIAGRAM = eINSTANCE.getDataPathDiagram();

		/**
		 * The meta object literal for the '<em><b>Topmodule</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 *
		 * @generated
		 */
		EAttribute DATA_PATH_DIAGRAM__TOPMODULE = eINSTANCE.getDataPathDiagram_Topmodule();

		/**
		 * The meta object literal for the '<em><b>Modules</b></em>' containment reference list feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 *
		 * @generated
		 */
		EReference DATA_PATH_DIAGRAM__MODULES = eINSTANCE.getDataPathDiagram_Modules();

		/**
		 * The meta object literal for the '{@link com.obdanix.autopilot.ui.datapath.datapath.impl.DataPathPortImpl <em>Data Path Port</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.DataPathPortImpl
		 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.DatapathPackageImpl#getDataPathPort()
		 * @generated
		 */
		EClass DATA_PATH_PORT = eINSTANCE.getDataPathPort();

		/**
		 * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 *
		 * @generated
		 */
		EAttribute DATA_PATH_PORT__NAME = eINSTANCE.getDataPathPort_Name();

		/**
		 * The meta object literal for the '<em><b>Id</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 *
		 * @generated
		 */
		EAttribute DATA_PATH_PORT__ID = eINSTANCE.getDataPathPort_Id();

		/**
		 * The meta object literal for the '<em><b>Bit Width</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 *
		 * @generated
		 */
		EAttribute DATA_PATH_PORT__BIT_WIDTH = eINSTANCE.getDataPathPort_BitWidth();

		/**
		 * The meta object literal for the '<em><b>Bit Vecs</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 *
		 * @generated
		 */
		EAttribute DATA_PATH_PORT__BIT_VECS = eINSTANCE.getDataPathPort_BitVecs();

		/**
		 * The meta object literal for the '<em><b>Array Size</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 *
		 * @generated
		 */
		EAttribute DATA_PATH_PORT__ARRAY_SIZE = eINSTANCE.getDataPathPort_ArraySize();

		/**
		 * The meta object literal for the '<em><b>If Type</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 *
		 * @generated
		 */
		EAttribute DATA_PATH_PORT__IF_TYPE = eINSTANCE.getDataPathPort_IfType();

		/**
		 * The meta object literal for the '<em><b>Direction</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 *
		 * @generated
		 */
		EAttribute DATA_PATH_PORT__DIRECTION = eINSTANCE.getDataPathPort_Direction();

		/**
		 * The meta object literal for the '{@link com.obdanix.autopilot.ui.datapath.datapath.impl.InputPortImpl <em>Input Port</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.InputPortImpl
		 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.DatapathPackageImpl#getInputPort()
		 * @generated
		 */
		EClass INPUT_PORT = eINSTANCE.getInputPort();

		/**
		 * The meta object literal for the '{@link com.obdanix.autopilot.ui.datapath.datapath.impl.OutputPortImpl <em>Output Port</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.OutputPortImpl
		 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.DatapathPackageImpl#getOutputPort()
		 * @generated
		 */
		EClass OUTPUT_PORT = eINSTANCE.getOutputPort();

		/**
		 * The meta object literal for the '{@link com.obdanix.autopilot.ui.datapath.datapath.impl.CallerModuleImpl <em>Caller Module</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.CallerModuleImpl
		 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.DatapathPackageImpl#getCallerModule()
		 * @generated
		 */
		EClass CALLER_MODULE = eINSTANCE.getCallerModule();

		/**
		 * The meta object literal for the '{@link com.obdanix.autopilot.ui.datapath.datapath.IfType <em>If Type</em>}' enum.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.obdanix.autopilot.ui.datapath.datapath.IfType
		 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.DatapathPackageImpl#getIfType()
		 * @generated
		 */
		EEnum IF_TYPE = eINSTANCE.getIfType();

		/**
		 * The meta object literal for the '{@link com.obdanix.autopilot.ui.datapath.datapath.Direction <em>Direction</em>}' enum.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.obdanix.autopilot.ui.datapath.datapath.Direction
		 * @see com.obdanix.autopilot.ui.datapath.datapath.impl.DatapathPackageImpl#getDirection()
		 * @generated
		 */
		EEnum DIRECTION = eINSTANCE.getDirection();

	}

} // DatapathPackage

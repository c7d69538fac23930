package com.obdanix.autopilot.ui.cdfg.impl;

import com.obdanix.autopilot.ui.cdfg.ObdaNixPort;
import com.obdanix.autopilot.ui.cdfg.BlockBounds;
import com.obdanix.autopilot.ui.cdfg.CFGRegion;
import com.obdanix.autopilot.ui.cdfg.CFGRegionsRoot;
import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.CdfgConst;
import com.obdanix.autopilot.ui.cdfg.CdfgEdge;
import com.obdanix.autopilot.ui.cdfg.CdfgFactory;
import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.CdfgObj;
import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.CdfgPort;
import com.obdanix.autopilot.ui.cdfg.CdfgRegion;
import com.obdanix.autopilot.ui.cdfg.CdfgSchedule;
import com.obdanix.autopilot.ui.cdfg.CdfgValue;
import com.obdanix.autopilot.ui.cdfg.DBCdfg;
import com.obdanix.autopilot.ui.cdfg.Direction;
import com.obdanix.autopilot.ui.cdfg.EdgeType;
import com.obdanix.autopilot.ui.cdfg.FSM;
import com.obdanix.autopilot.ui.cdfg.FSMCondition;
import com.obdanix.autopilot.ui.cdfg.FSMObject;
import com.obdanix.autopilot.ui.cdfg.FSMOperation;
import com.obdanix.autopilot.ui.cdfg.FSMState;
import com.obdanix.autopilot.ui.cdfg.FSMTransition;
import com.obdanix.autopilot.ui.cdfg.FileValidLineNumbersEntry;
import com.obdanix.autopilot.ui.cdfg.IOPortContentNode;
import com.obdanix.autopilot.ui.cdfg.IOPortNode;
import com.obdanix.autopilot.ui.cdfg.IfType;
import com.obdanix.autopilot.ui.cdfg.InlineStackInfo;
import com.obdanix.autopilot.ui.cdfg.MDfPipe;
import com.obdanix.autopilot.ui.cdfg.MDfPipeChannel;
import com.obdanix.autopilot.ui.cdfg.MDfPipeChannelType;
import com.obdanix.autopilot.ui.cdfg.MDfPipePin;
import com.obdanix.autopilot.ui.cdfg.MDfPipePinInst;
import com.obdanix.autopilot.ui.cdfg.MDfPipePinPort;
import com.obdanix.autopilot.ui.cdfg.MDfPipePinPortType;
import com.obdanix.autopilot.ui.cdfg.MDfPipeProcess;
import com.obdanix.autopilot.ui.cdfg.MemoryPortNode;
import com.obdanix.autopilot.ui.cdfg.NodeGroupInfo;
import com.obdanix.autopilot.ui.cdfg.NodeModel;
import com.obdanix.autopilot.ui.cdfg.NodeNameMappingEntry;
import com.obdanix.autopilot.ui.cdfg.ObjectType;
import com.obdanix.autopilot.ui.cdfg.OperationNode;
import com.obdanix.autopilot.ui.cdfg.RegionType;
import com.obdanix.autopilot.ui.cdfg.RegisterNode;
import com.obdanix.autopilot.ui.cdfg.RegisterPhi;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Ecore metadata for the cdfg model: one EClass per model type and one EEnum per enum, built in
 * two passes and then published in the global package registry under the package namespace URI.
 * The feature getters below fetch features by position, so the order of the create calls in
 * createPackageContents is part of this class's contract. Reordering those calls without changing
 * the matching getter indexes makes a getter return the wrong feature, or fail its cast.
 */
public class CdfgPackageImpl extends EPackageImpl implements CdfgPackage {
	
	/**
	 * Every metaobject field stays null until createPackageContents runs, so any getter called
	 * before that returns null. A feature getter called that early throws a NullPointerException
	 * instead.
	 */
	private EClass dbCdfgEClass = null;
	
	private EClass cdfgPortEClass = null;
	
	private EClass cdfgNodeEClass = null;
	
	private EClass cdfgConstEClass = null;
	
	private EClass cdfgBlockEClass = null;
	
	private EClass cdfgEdgeEClass = null;
	
	private EClass cdfgObjEClass = null;
	
	private EClass cdfgValueEClass = null;
	
	private EClass cdfgRegionEClass = null;
	
	private EClass cdfgScheduleEClass = null;
	
	private EClass nodeGroupInfoEClass = null;
	
	private EClass blockBoundsEClass = null;
	
	private EClass nodeModelEClass = null;
	
	private EClass registerNodeEClass = null;
	
	private EClass registerPhiEClass = null;
	
	private EClass nodeNameMappingEntryEClass = null;
	
	private EClass operationNodeEClass = null;
	
	private EClass obdaNixPortEClass = null;
	
	private EClass memoryPortNodeEClass = null;
	
	private EClass ioPortNodeEClass = null;
	
	private EClass ioPortContentNodeEClass = null;
	
	private EClass fileValidLineNumbersEntryEClass = null;
	
	private EClass inlineStackInfoEClass = null;
	
	private EClass fsmEClass = null;
	
	private EClass fsmObjectEClass = null;
	
	private EClass fsmStateEClass = null;
	
	private EClass fsmOperationEClass = null;
	
	private EClass fsmTransitionEClass = null;
	
	private EClass fsmConditionEClass = null;
	
	private EClass cfgRegionsRootEClass = null;
	
	private EClass cfgRegionEClass = null;
	
	private EClass mDfPipeEClass = null;
	
	private EClass mDfPipeProcessEClass = null;
	
	private EClass mDfPipeChannelEClass = null;
	
	private EClass mDfPipePinEClass = null;
	
	private EClass mDfPipePinPortEClass = null;
	
	private EClass mDfPipePinInstEClass = null;
	
	/**
	 * The enums get classifier IDs 37 to 43 and continue the numbering after the 37 classes (IDs 0
	 * to 36). Adding a class therefore shifts every enum ID.
	 */
	private EEnum edgeTypeEEnum = null;
	
	private EEnum objectTypeEEnum = null;
	
	private EEnum directionEEnum = null;
	
	private EEnum ifTypeEEnum = null;
	
	private EEnum regionTypeEEnum = null;
	
	private EEnum mDfPipePinPortTypeEEnum = null;
	
	private EEnum mDfPipeChannelTypeEEnum = null;

	
	/**
	 * Instances come only through init(). The namespace URI passed here must stay identical to the
	 * one used in init() and in initializePackageContents; the string appears in five places.
	 */
	private CdfgPackageImpl() {
		super("http://www.obdanix.com/DBCdfg", CdfgFactory.eINSTANCE);
	}

	/**
	 * Static, so it guards the whole JVM rather than one instance. Once it is true, init() never
	 * builds again and only answers from the registry.
	 */
	private static boolean isInited = false;

	  /**
	   * Creates, registers, and initializes the <b>Package</b> for this model.
	   * 
	   * @see #createPackageContents()
	   * @see #initializePackageContents()
	   */
	public static CdfgPackage init() {
		// Later calls return whatever the registry holds under the URI. The cast throws
		// ClassCastException if an object of another type was registered there in the meantime.
		if (isInited) return (CdfgPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.obdanix.com/DBCdfg");

		// Reuses a CdfgPackageImpl already held by the registry. If the registry holds nothing, or
		// something of another type such as a descriptor, a fresh instance is built and the put
		// below replaces that entry.
		CdfgPackageImpl theCdfgPackage = (CdfgPackageImpl)(EPackage.Registry.INSTANCE.get("http://www.obdanix.com/DBCdfg") instanceof CdfgPackageImpl ? EPackage.Registry.INSTANCE.get("http://www.obdanix.com/DBCdfg") : new CdfgPackageImpl());

		// Set before the contents are built. A call to init() made while createPackageContents or
		// initializePackageContents is running then goes to the registry lookup and does not start
		// a second build.
		isInited = true;

		// Must run before initializePackageContents. That method reads features through the
		// positional getters, which need the metaobjects and their feature lists created here.
		theCdfgPackage.createPackageContents();

		theCdfgPackage.initializePackageContents();

		// Marks the metadata as complete. This happens before the package is registered, so anyone
		// who looks it up by URI only ever sees a finished package.
		theCdfgPackage.freeze();


		// Replaces whatever sat under this URI, including a descriptor that was registered
		// earlier.
		EPackage.Registry.INSTANCE.put("http://www.obdanix.com/DBCdfg", theCdfgPackage);

		return theCdfgPackage;
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.DBCdfg <em>DB Cdfg</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.DBCdfg
	 */
	@Override
	public EClass getDBCdfg() {
		return this.dbCdfgEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.DBCdfg#getName <em>Name</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.DBCdfg#getName()
	 * @see #getDBCdfg()
	 */
	@Override
	public EAttribute getDBCdfg_Name() {
		// Index 0 is the position in this class's own feature list, which follows the order of the
		// create calls for dbCdfgEClass. DBCdfg has no supertype, so the position here also equals
		// the feature ID.
		return (EAttribute)this.dbCdfgEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.DBCdfg#getRet_bitwidth <em>Ret bitwidth</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.DBCdfg#getRet_bitwidth()
	 * @see #getDBCdfg()
	 */
	@Override
	public EAttribute getDBCdfg_Ret_bitwidth() {
		return (EAttribute)this.dbCdfgEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.obdanix.autopilot.ui.cdfg.DBCdfg#getPorts <em>Ports</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.DBCdfg#getPorts()
	 * @see #getDBCdfg()
	 */
	@Override
	public EReference getDBCdfg_Ports() {
		// The lists from here on are containment lists: each element has this DBCdfg as its single
		// container.
		return (EReference)this.dbCdfgEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.obdanix.autopilot.ui.cdfg.DBCdfg#getEdges <em>Edges</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.DBCdfg#getEdges()
	 * @see #getDBCdfg()
	 */
	@Override
	public EReference getDBCdfg_Edges() {
		// Edges can also sit in CdfgNode.oprand_edges. An EObject has only one container, so
		// adding an edge to one of the two lists removes it from the other.
		return (EReference)this.dbCdfgEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.obdanix.autopilot.ui.cdfg.DBCdfg#getConsts <em>Consts</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.DBCdfg#getConsts()
	 * @see #getDBCdfg()
	 */
	@Override
	public EReference getDBCdfg_Consts() {
		return (EReference)this.dbCdfgEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.obdanix.autopilot.ui.cdfg.DBCdfg#getBlocks <em>Blocks</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.DBCdfg#getBlocks()
	 * @see #getDBCdfg()
	 */
	@Override
	public EReference getDBCdfg_Blocks() {
		// Blocks can also be contained by CdfgRegion.basic_blocks, under the same single-container
		// rule.
		return (EReference)this.dbCdfgEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.obdanix.autopilot.ui.cdfg.DBCdfg#getRegions <em>Regions</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.DBCdfg#getRegions()
	 * @see #getDBCdfg()
	 */
	@Override
	public EReference getDBCdfg_Regions() {
		return (EReference)this.dbCdfgEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.obdanix.autopilot.ui.cdfg.DBCdfg#getScheduleInfo <em>Schedule Info</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.DBCdfg#getScheduleInfo()
	 * @see #getDBCdfg()
	 */
	@Override
	public EReference getDBCdfg_ScheduleInfo() {
		return (EReference)this.dbCdfgEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.obdanix.autopilot.ui.cdfg.DBCdfg#getNodeGroupInformations <em>Node Group Informations</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.DBCdfg#getNodeGroupInformations()
	 * @see #getDBCdfg()
	 */
	@Override
	public EReference getDBCdfg_NodeGroupInformations() {
		return (EReference)this.dbCdfgEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.obdanix.autopilot.ui.cdfg.DBCdfg#getRegnodes <em>Regnodes</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.DBCdfg#getRegnodes()
	 * @see #getDBCdfg()
	 */
	@Override
	public EReference getDBCdfg_Regnodes() {
		return (EReference)this.dbCdfgEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.obdanix.autopilot.ui.cdfg.DBCdfg#getRegphis <em>Regphis</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.DBCdfg#getRegphis()
	 * @see #getDBCdfg()
	 */
	@Override
	public EReference getDBCdfg_Regphis() {
		return (EReference)this.dbCdfgEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.obdanix.autopilot.ui.cdfg.DBCdfg#getFuNodeNameMap <em>Fu Node Name Map</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.DBCdfg#getFuNodeNameMap()
	 * @see #getDBCdfg()
	 */
	@Override
	public EReference getDBCdfg_FuNodeNameMap() {
		return (EReference)this.dbCdfgEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.obdanix.autopilot.ui.cdfg.DBCdfg#getRegNodeNameMap <em>Reg Node Name Map</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.DBCdfg#getRegNodeNameMap()
	 * @see #getDBCdfg()
	 */
	@Override
	public EReference getDBCdfg_RegNodeNameMap() {
		return (EReference)this.dbCdfgEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.obdanix.autopilot.ui.cdfg.DBCdfg#getRegPhiNameMap <em>Reg Phi Name Map</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.DBCdfg#getRegPhiNameMap()
	 * @see #getDBCdfg()
	 */
	@Override
	public EReference getDBCdfg_RegPhiNameMap() {
		return (EReference)this.dbCdfgEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.obdanix.autopilot.ui.cdfg.DBCdfg#getExpressionNodes <em>Expression Nodes</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.DBCdfg#getExpressionNodes()
	 * @see #getDBCdfg()
	 */
	@Override
	public EReference getDBCdfg_ExpressionNodes() {
		return (EReference)this.dbCdfgEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.obdanix.autopilot.ui.cdfg.DBCdfg#getModuleNodes <em>Module Nodes</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.DBCdfg#getModuleNodes()
	 * @see #getDBCdfg()
	 */
	@Override
	public EReference getDBCdfg_ModuleNodes() {
		return (EReference)this.dbCdfgEClass.getEStructuralFeatures().get(15);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.obdanix.autopilot.ui.cdfg.DBCdfg#getIoNodes <em>Io Nodes</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.DBCdfg#getIoNodes()
	 * @see #getDBCdfg()
	 */
	@Override
	public EReference getDBCdfg_IoNodes() {
		return (EReference)this.dbCdfgEClass.getEStructuralFeatures().get(16);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.obdanix.autopilot.ui.cdfg.DBCdfg#getMemoryPorts <em>Memory Ports</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.DBCdfg#getMemoryPorts()
	 * @see #getDBCdfg()
	 */
	@Override
	public EReference getDBCdfg_MemoryPorts() {
		return (EReference)this.dbCdfgEClass.getEStructuralFeatures().get(17);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.obdanix.autopilot.ui.cdfg.DBCdfg#getIoPorts <em>Io Ports</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.DBCdfg#getIoPorts()
	 * @see #getDBCdfg()
	 */
	@Override
	public EReference getDBCdfg_IoPorts() {
		return (EReference)this.dbCdfgEClass.getEStructuralFeatures().get(18);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.obdanix.autopilot.ui.cdfg.DBCdfg#getFsm <em>Fsm</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.DBCdfg#getFsm()
	 * @see #getDBCdfg()
	 */
	@Override
	public EReference getDBCdfg_Fsm() {
		// Single-valued containment: at most one FSM per DBCdfg. Setting a new one detaches the
		// previous one.
		return (EReference)this.dbCdfgEClass.getEStructuralFeatures().get(19);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.obdanix.autopilot.ui.cdfg.DBCdfg#getCFGRegionsRoot <em>CFG Regions Root</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.DBCdfg#getCFGRegionsRoot()
	 * @see #getDBCdfg()
	 */
	@Override
	public EReference getDBCdfg_CFGRegionsRoot() {
		return (EReference)this.dbCdfgEClass.getEStructuralFeatures().get(20);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.DBCdfg#getTimeStamp <em>Time Stamp</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.DBCdfg#getTimeStamp()
	 * @see #getDBCdfg()
	 */
	@Override
	public EAttribute getDBCdfg_TimeStamp() {
		// Index 21 is the last of the 22 DBCdfg features. An attribute appended after it would
		// take index 22 both here and in createPackageContents.
		return (EAttribute)this.dbCdfgEClass.getEStructuralFeatures().get(21);
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.CdfgPort <em>Port</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgPort
	 */
	@Override
	public EClass getCdfgPort() {
		return this.cdfgPortEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CdfgPort#getDirection <em>Direction</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgPort#getDirection()
	 * @see #getCdfgPort()
	 */
	@Override
	public EAttribute getCdfgPort_Direction() {
		// The list index is 0 but the feature ID is 16. Worked out: CdfgObj declares 15 features
		// (IDs 0 to 14) and CdfgValue adds bitwidth (ID 15), so a port's first own feature is ID
		// 16. getEStructuralFeatures holds only the class's own features, which is why the index
		// restarts at 0.
		return (EAttribute)this.cdfgPortEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CdfgPort#getIftype <em>Iftype</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgPort#getIftype()
	 * @see #getCdfgPort()
	 */
	@Override
	public EAttribute getCdfgPort_Iftype() {
		return (EAttribute)this.cdfgPortEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CdfgPort#getArraysize <em>Arraysize</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgPort#getArraysize()
	 * @see #getCdfgPort()
	 */
	@Override
	public EAttribute getCdfgPort_Arraysize() {
		return (EAttribute)this.cdfgPortEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CdfgPort#getBit_vecs <em>Bit vecs</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgPort#getBit_vecs()
	 * @see #getCdfgPort()
	 */
	@Override
	public EAttribute getCdfgPort_Bit_vecs() {
		return (EAttribute)this.cdfgPortEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.CdfgNode <em>Node</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgNode
	 */
	@Override
	public EClass getCdfgNode() {
		return this.cdfgNodeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CdfgNode#getOpcode <em>Opcode</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgNode#getOpcode()
	 * @see #getCdfgNode()
	 */
	@Override
	public EAttribute getCdfgNode_Opcode() {
		// Same offset as CdfgPort: the own features have IDs 16 to 21 but list indexes 0 to 5.
		return (EAttribute)this.cdfgNodeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.obdanix.autopilot.ui.cdfg.CdfgNode#getOprand_edges <em>Oprand edges</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgNode#getOprand_edges()
	 * @see #getCdfgNode()
	 */
	@Override
	public EReference getCdfgNode_Oprand_edges() {
		return (EReference)this.cdfgNodeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CdfgNode#getNodeLabel <em>Node Label</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgNode#getNodeLabel()
	 * @see #getCdfgNode()
	 */
	@Override
	public EAttribute getCdfgNode_NodeLabel() {
		return (EAttribute)this.cdfgNodeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CdfgNode#getNodeLatency <em>Node Latency</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgNode#getNodeLatency()
	 * @see #getCdfgNode()
	 */
	@Override
	public EAttribute getCdfgNode_NodeLatency() {
		return (EAttribute)this.cdfgNodeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute list '{@link com.obdanix.autopilot.ui.cdfg.CdfgNode#getConstName <em>Const Name</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgNode#getConstName()
	 * @see #getCdfgNode()
	 */
	@Override
	public EAttribute getCdfgNode_ConstName() {
		return (EAttribute)this.cdfgNodeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute list '{@link com.obdanix.autopilot.ui.cdfg.CdfgNode#getSharedIds <em>Shared Ids</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgNode#getSharedIds()
	 * @see #getCdfgNode()
	 */
	@Override
	public EAttribute getCdfgNode_SharedIds() {
		return (EAttribute)this.cdfgNodeEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.CdfgConst <em>Const</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgConst
	 */
	@Override
	public EClass getCdfgConst() {
		return this.cdfgConstEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CdfgConst#getConst_type <em>Const type</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgConst#getConst_type()
	 * @see #getCdfgConst()
	 */
	@Override
	public EAttribute getCdfgConst_Const_type() {
		// CdfgConst also inherits 16 features, so const_type is ID 16 at list index 0.
		return (EAttribute)this.cdfgConstEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CdfgConst#getContent <em>Content</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgConst#getContent()
	 * @see #getCdfgConst()
	 */
	@Override
	public EAttribute getCdfgConst_Content() {
		return (EAttribute)this.cdfgConstEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.CdfgBlock <em>Block</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgBlock
	 */
	@Override
	public EClass getCdfgBlock() {
		return this.cdfgBlockEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.obdanix.autopilot.ui.cdfg.CdfgBlock#getNode_objs <em>Node objs</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgBlock#getNode_objs()
	 * @see #getCdfgBlock()
	 */
	@Override
	public EReference getCdfgBlock_Node_objs() {
		// CdfgBlock extends CdfgObj directly and not CdfgValue, so its own feature IDs start at 15
		// rather than 16. The list index still starts at 0.
		return (EReference)this.cdfgBlockEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.obdanix.autopilot.ui.cdfg.CdfgBlock#getBounds <em>Bounds</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgBlock#getBounds()
	 * @see #getCdfgBlock()
	 */
	@Override
	public EReference getCdfgBlock_Bounds() {
		return (EReference)this.cdfgBlockEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.obdanix.autopilot.ui.cdfg.CdfgBlock#getAllnodes <em>Allnodes</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgBlock#getAllnodes()
	 * @see #getCdfgBlock()
	 */
	@Override
	public EReference getCdfgBlock_Allnodes() {
		return (EReference)this.cdfgBlockEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.obdanix.autopilot.ui.cdfg.CdfgBlock#getFileValidLineNumbers <em>File Valid Line Numbers</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgBlock#getFileValidLineNumbers()
	 * @see #getCdfgBlock()
	 */
	@Override
	public EReference getCdfgBlock_FileValidLineNumbers() {
		return (EReference)this.cdfgBlockEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.CdfgEdge <em>Edge</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgEdge
	 */
	@Override
	public EClass getCdfgEdge() {
		return this.cdfgEdgeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CdfgEdge#getId <em>Id</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgEdge#getId()
	 * @see #getCdfgEdge()
	 */
	@Override
	public EAttribute getCdfgEdge_Id() {
		return (EAttribute)this.cdfgEdgeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CdfgEdge#getEdge_type <em>Edge type</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgEdge#getEdge_type()
	 * @see #getCdfgEdge()
	 */
	@Override
	public EAttribute getCdfgEdge_Edge_type() {
		return (EAttribute)this.cdfgEdgeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the reference '{@link com.obdanix.autopilot.ui.cdfg.CdfgEdge#getSource_obj <em>Source obj</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgEdge#getSource_obj()
	 * @see #getCdfgEdge()
	 */
	@Override
	public EReference getCdfgEdge_Source_obj() {
		// Not a containment reference: the edge points at an object owned elsewhere and does not
		// own it. Removing the edge leaves the object in place.
		return (EReference)this.cdfgEdgeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the reference '{@link com.obdanix.autopilot.ui.cdfg.CdfgEdge#getSink_obj <em>Sink obj</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgEdge#getSink_obj()
	 * @see #getCdfgEdge()
	 */
	@Override
	public EReference getCdfgEdge_Sink_obj() {
		return (EReference)this.cdfgEdgeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CdfgEdge#getName <em>Name</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgEdge#getName()
	 * @see #getCdfgEdge()
	 */
	@Override
	public EAttribute getCdfgEdge_Name() {
		return (EAttribute)this.cdfgEdgeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.CdfgObj <em>Obj</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgObj
	 */
	@Override
	public EClass getCdfgObj() {
		return this.cdfgObjEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CdfgObj#getId <em>Id</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgObj#getId()
	 * @see #getCdfgObj()
	 */
	@Override
	public EAttribute getCdfgObj_Id() {
		// CdfgObj is the root of the value and block hierarchy. Its 15 features (IDs 0 to 14) are
		// inherited by every subclass, so adding one here shifts the feature IDs of CdfgValue,
		// CdfgPort, CdfgNode, CdfgConst and CdfgBlock.
		return (EAttribute)this.cdfgObjEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CdfgObj#getName <em>Name</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgObj#getName()
	 * @see #getCdfgObj()
	 */
	@Override
	public EAttribute getCdfgObj_Name() {
		return (EAttribute)this.cdfgObjEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CdfgObj#getType <em>Type</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgObj#getType()
	 * @see #getCdfgObj()
	 */
	@Override
	public EAttribute getCdfgObj_Type() {
		return (EAttribute)this.cdfgObjEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CdfgObj#getLineNumber <em>Line Number</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgObj#getLineNumber()
	 * @see #getCdfgObj()
	 */
	@Override
	public EAttribute getCdfgObj_LineNumber() {
		return (EAttribute)this.cdfgObjEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CdfgObj#getOriginalName <em>Original Name</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgObj#getOriginalName()
	 * @see #getCdfgObj()
	 */
	@Override
	public EAttribute getCdfgObj_OriginalName() {
		return (EAttribute)this.cdfgObjEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CdfgObj#getFileName <em>File Name</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgObj#getFileName()
	 * @see #getCdfgObj()
	 */
	@Override
	public EAttribute getCdfgObj_FileName() {
		return (EAttribute)this.cdfgObjEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CdfgObj#getFileDirectory <em>File Directory</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgObj#getFileDirectory()
	 * @see #getCdfgObj()
	 */
	@Override
	public EAttribute getCdfgObj_FileDirectory() {
		return (EAttribute)this.cdfgObjEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CdfgObj#getRtlName <em>Rtl Name</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgObj#getRtlName()
	 * @see #getCdfgObj()
	 */
	@Override
	public EAttribute getCdfgObj_RtlName() {
		return (EAttribute)this.cdfgObjEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CdfgObj#getCoreName <em>Core Name</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgObj#getCoreName()
	 * @see #getCdfgObj()
	 */
	@Override
	public EAttribute getCdfgObj_CoreName() {
		return (EAttribute)this.cdfgObjEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.obdanix.autopilot.ui.cdfg.CdfgObj#getInlineStackInfo <em>Inline Stack Info</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgObj#getInlineStackInfo()
	 * @see #getCdfgObj()
	 */
	@Override
	public EReference getCdfgObj_InlineStackInfo() {
		return (EReference)this.cdfgObjEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CdfgObj#getContextFuncName <em>Context Func Name</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgObj#getContextFuncName()
	 * @see #getCdfgObj()
	 */
	@Override
	public EAttribute getCdfgObj_ContextFuncName() {
		return (EAttribute)this.cdfgObjEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Returns the meta object for the attribute list '{@link com.obdanix.autopilot.ui.cdfg.CdfgObj#getDataInputObjs <em>Data Input Objs</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgObj#getDataInputObjs()
	 * @see #getCdfgObj()
	 */
	@Override
	public EAttribute getCdfgObj_DataInputObjs() {
		return (EAttribute)this.cdfgObjEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * Returns the meta object for the attribute list '{@link com.obdanix.autopilot.ui.cdfg.CdfgObj#getDataOutputObjs <em>Data Output Objs</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgObj#getDataOutputObjs()
	 * @see #getCdfgObj()
	 */
	@Override
	public EAttribute getCdfgObj_DataOutputObjs() {
		return (EAttribute)this.cdfgObjEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * Returns the meta object for the attribute list '{@link com.obdanix.autopilot.ui.cdfg.CdfgObj#getControlInputObjs <em>Control Input Objs</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgObj#getControlInputObjs()
	 * @see #getCdfgObj()
	 */
	@Override
	public EAttribute getCdfgObj_ControlInputObjs() {
		return (EAttribute)this.cdfgObjEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * Returns the meta object for the attribute list '{@link com.obdanix.autopilot.ui.cdfg.CdfgObj#getControlOutputObjs <em>Control Output Objs</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgObj#getControlOutputObjs()
	 * @see #getCdfgObj()
	 */
	@Override
	public EAttribute getCdfgObj_ControlOutputObjs() {
		return (EAttribute)this.cdfgObjEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.CdfgValue <em>Value</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgValue
	 */
	@Override
	public EClass getCdfgValue() {
		return this.cdfgValueEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CdfgValue#getBitwidth <em>Bitwidth</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgValue#getBitwidth()
	 * @see #getCdfgValue()
	 */
	@Override
	public EAttribute getCdfgValue_Bitwidth() {
		// ID 15, the only feature between CdfgObj's 15 and the first IDs of its three subclasses.
		return (EAttribute)this.cdfgValueEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.CdfgRegion <em>Region</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgRegion
	 */
	@Override
	public EClass getCdfgRegion() {
		return this.cdfgRegionEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CdfgRegion#getAnchor_node <em>Anchor node</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgRegion#getAnchor_node()
	 * @see #getCdfgRegion()
	 */
	@Override
	public EAttribute getCdfgRegion_Anchor_node() {
		return (EAttribute)this.cdfgRegionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CdfgRegion#getRegion_type <em>Region type</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgRegion#getRegion_type()
	 * @see #getCdfgRegion()
	 */
	@Override
	public EAttribute getCdfgRegion_Region_type() {
		return (EAttribute)this.cdfgRegionEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CdfgRegion#getInterval <em>Interval</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgRegion#getInterval()
	 * @see #getCdfgRegion()
	 */
	@Override
	public EAttribute getCdfgRegion_Interval() {
		return (EAttribute)this.cdfgRegionEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CdfgRegion#getTypeName <em>Type Name</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgRegion#getTypeName()
	 * @see #getCdfgRegion()
	 */
	@Override
	public EAttribute getCdfgRegion_TypeName() {
		return (EAttribute)this.cdfgRegionEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.obdanix.autopilot.ui.cdfg.CdfgRegion#getBasic_blocks <em>Basic blocks</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgRegion#getBasic_blocks()
	 * @see #getCdfgRegion()
	 */
	@Override
	public EReference getCdfgRegion_Basic_blocks() {
		return (EReference)this.cdfgRegionEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CdfgRegion#getId <em>Id</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgRegion#getId()
	 * @see #getCdfgRegion()
	 */
	@Override
	public EAttribute getCdfgRegion_Id() {
		return (EAttribute)this.cdfgRegionEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CdfgRegion#getPipe_depth <em>Pipe depth</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgRegion#getPipe_depth()
	 * @see #getCdfgRegion()
	 */
	@Override
	public EAttribute getCdfgRegion_Pipe_depth() {
		return (EAttribute)this.cdfgRegionEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.obdanix.autopilot.ui.cdfg.CdfgRegion#getBounds <em>Bounds</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgRegion#getBounds()
	 * @see #getCdfgRegion()
	 */
	@Override
	public EReference getCdfgRegion_Bounds() {
		return (EReference)this.cdfgRegionEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CdfgRegion#getRegionName <em>Region Name</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgRegion#getRegionName()
	 * @see #getCdfgRegion()
	 */
	@Override
	public EAttribute getCdfgRegion_RegionName() {
		return (EAttribute)this.cdfgRegionEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.CdfgSchedule <em>Schedule</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgSchedule
	 */
	@Override
	public EClass getCdfgSchedule() {
		return this.cdfgScheduleEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CdfgSchedule#getTime <em>Time</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgSchedule#getTime()
	 * @see #getCdfgSchedule()
	 */
	@Override
	public EAttribute getCdfgSchedule_Time() {
		return (EAttribute)this.cdfgScheduleEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CdfgSchedule#isVisible <em>Visible</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgSchedule#isVisible()
	 * @see #getCdfgSchedule()
	 */
	@Override
	public EAttribute getCdfgSchedule_Visible() {
		return (EAttribute)this.cdfgScheduleEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.NodeGroupInfo <em>Node Group Info</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.NodeGroupInfo
	 */
	@Override
	public EClass getNodeGroupInfo() {
		return this.nodeGroupInfoEClass;
	}

	/**
	 * Returns the meta object for the attribute list '{@link com.obdanix.autopilot.ui.cdfg.NodeGroupInfo#getNodeIDs <em>Node ID s</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.NodeGroupInfo#getNodeIDs()
	 * @see #getNodeGroupInfo()
	 */
	@Override
	public EAttribute getNodeGroupInfo_NodeIDs() {
		return (EAttribute)this.nodeGroupInfoEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.BlockBounds <em>Block Bounds</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.BlockBounds
	 */
	@Override
	public EClass getBlockBounds() {
		return this.blockBoundsEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.BlockBounds#getX <em>X</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.BlockBounds#getX()
	 * @see #getBlockBounds()
	 */
	@Override
	public EAttribute getBlockBounds_X() {
		return (EAttribute)this.blockBoundsEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.BlockBounds#getY <em>Y</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.BlockBounds#getY()
	 * @see #getBlockBounds()
	 */
	@Override
	public EAttribute getBlockBounds_Y() {
		return (EAttribute)this.blockBoundsEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.BlockBounds#getWide <em>Wide</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.BlockBounds#getWide()
	 * @see #getBlockBounds()
	 */
	@Override
	public EAttribute getBlockBounds_Wide() {
		return (EAttribute)this.blockBoundsEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.BlockBounds#getHeight <em>Height</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.BlockBounds#getHeight()
	 * @see #getBlockBounds()
	 */
	@Override
	public EAttribute getBlockBounds_Height() {
		return (EAttribute)this.blockBoundsEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.NodeModel <em>Node Model</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.NodeModel
	 */
	@Override
	public EClass getNodeModel() {
		return this.nodeModelEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.NodeModel#getNodeLabel <em>Node Label</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.NodeModel#getNodeLabel()
	 * @see #getNodeModel()
	 */
	@Override
	public EAttribute getNodeModel_NodeLabel() {
		return (EAttribute)this.nodeModelEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.NodeModel#getNodeLatency <em>Node Latency</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.NodeModel#getNodeLatency()
	 * @see #getNodeModel()
	 */
	@Override
	public EAttribute getNodeModel_NodeLatency() {
		return (EAttribute)this.nodeModelEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.NodeModel#getId <em>Id</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.NodeModel#getId()
	 * @see #getNodeModel()
	 */
	@Override
	public EAttribute getNodeModel_Id() {
		return (EAttribute)this.nodeModelEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.RegisterNode <em>Register Node</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.RegisterNode
	 */
	@Override
	public EClass getRegisterNode() {
		return this.registerNodeEClass;
	}

	/**
	 * Returns the meta object for the attribute list '{@link com.obdanix.autopilot.ui.cdfg.RegisterNode#getNodeIds <em>Node Ids</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.RegisterNode#getNodeIds()
	 * @see #getRegisterNode()
	 */
	@Override
	public EAttribute getRegisterNode_NodeIds() {
		return (EAttribute)this.registerNodeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.RegisterPhi <em>Register Phi</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.RegisterPhi
	 */
	@Override
	public EClass getRegisterPhi() {
		return this.registerPhiEClass;
	}

	/**
	 * Returns the meta object for the attribute list '{@link com.obdanix.autopilot.ui.cdfg.RegisterPhi#getNodeIds <em>Node Ids</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.RegisterPhi#getNodeIds()
	 * @see #getRegisterPhi()
	 */
	@Override
	public EAttribute getRegisterPhi_NodeIds() {
		return (EAttribute)this.registerPhiEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.NodeNameMappingEntry <em>Node Name Mapping Entry</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.NodeNameMappingEntry
	 */
	@Override
	public EClass getNodeNameMappingEntry() {
		return this.nodeNameMappingEntryEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.NodeNameMappingEntry#getKey <em>Key</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.NodeNameMappingEntry#getKey()
	 * @see #getNodeNameMappingEntry()
	 */
	@Override
	public EAttribute getNodeNameMappingEntry_Key() {
		return (EAttribute)this.nodeNameMappingEntryEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.NodeNameMappingEntry#getValue <em>Value</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.NodeNameMappingEntry#getValue()
	 * @see #getNodeNameMappingEntry()
	 */
	@Override
	public EAttribute getNodeNameMappingEntry_Value() {
		return (EAttribute)this.nodeNameMappingEntryEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.OperationNode <em>Operation Node</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.OperationNode
	 */
	@Override
	public EClass getOperationNode() {
		return this.operationNodeEClass;
	}

	/**
	 * Returns the meta object for the attribute list '{@link com.obdanix.autopilot.ui.cdfg.OperationNode#getNodeIds <em>Node Ids</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.OperationNode#getNodeIds()
	 * @see #getOperationNode()
	 */
	@Override
	public EAttribute getOperationNode_NodeIds() {
		return (EAttribute)this.operationNodeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.OperationNode#getRealName <em>Real Name</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.OperationNode#getRealName()
	 * @see #getOperationNode()
	 */
	@Override
	public EAttribute getOperationNode_RealName() {
		return (EAttribute)this.operationNodeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.ObdaNixPort <em>Auto ESL Port</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.ObdaNixPort
	 */
	@Override
	public EClass getObdaNixPort() {
		return this.obdaNixPortEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.ObdaNixPort#getId <em>Id</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.ObdaNixPort#getId()
	 * @see #getObdaNixPort()
	 */
	@Override
	public EAttribute getObdaNixPort_Id() {
		return (EAttribute)this.obdaNixPortEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute list '{@link com.obdanix.autopilot.ui.cdfg.ObdaNixPort#getNodeIds <em>Node Ids</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.ObdaNixPort#getNodeIds()
	 * @see #getObdaNixPort()
	 */
	@Override
	public EAttribute getObdaNixPort_NodeIds() {
		return (EAttribute)this.obdaNixPortEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.MemoryPortNode <em>Memory Port Node</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MemoryPortNode
	 */
	@Override
	public EClass getMemoryPortNode() {
		return this.memoryPortNodeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.MemoryPortNode#getDataString <em>Data String</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MemoryPortNode#getDataString()
	 * @see #getMemoryPortNode()
	 */
	@Override
	public EAttribute getMemoryPortNode_DataString() {
		return (EAttribute)this.memoryPortNodeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.obdanix.autopilot.ui.cdfg.MemoryPortNode#getPorts <em>Ports</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MemoryPortNode#getPorts()
	 * @see #getMemoryPortNode()
	 */
	@Override
	public EReference getMemoryPortNode_Ports() {
		return (EReference)this.memoryPortNodeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.MemoryPortNode#getPortID <em>Port ID</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MemoryPortNode#getPortID()
	 * @see #getMemoryPortNode()
	 */
	@Override
	public EAttribute getMemoryPortNode_PortID() {
		return (EAttribute)this.memoryPortNodeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute list '{@link com.obdanix.autopilot.ui.cdfg.MemoryPortNode#getNodeIds <em>Node Ids</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MemoryPortNode#getNodeIds()
	 * @see #getMemoryPortNode()
	 */
	@Override
	public EAttribute getMemoryPortNode_NodeIds() {
		return (EAttribute)this.memoryPortNodeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.IOPortNode <em>IO Port Node</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.IOPortNode
	 */
	@Override
	public EClass getIOPortNode() {
		return this.ioPortNodeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.IOPortNode#getName <em>Name</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.IOPortNode#getName()
	 * @see #getIOPortNode()
	 */
	@Override
	public EAttribute getIOPortNode_Name() {
		return (EAttribute)this.ioPortNodeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.obdanix.autopilot.ui.cdfg.IOPortNode#getContents <em>Contents</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.IOPortNode#getContents()
	 * @see #getIOPortNode()
	 */
	@Override
	public EReference getIOPortNode_Contents() {
		return (EReference)this.ioPortNodeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.IOPortContentNode <em>IO Port Content Node</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.IOPortContentNode
	 */
	@Override
	public EClass getIOPortContentNode() {
		return this.ioPortContentNodeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.IOPortContentNode#getName <em>Name</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.IOPortContentNode#getName()
	 * @see #getIOPortContentNode()
	 */
	@Override
	public EAttribute getIOPortContentNode_Name() {
		return (EAttribute)this.ioPortContentNodeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute list '{@link com.obdanix.autopilot.ui.cdfg.IOPortContentNode#getNodeIds <em>Node Ids</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.IOPortContentNode#getNodeIds()
	 * @see #getIOPortContentNode()
	 */
	@Override
	public EAttribute getIOPortContentNode_NodeIds() {
		return (EAttribute)this.ioPortContentNodeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.FileValidLineNumbersEntry <em>File Valid Line Numbers Entry</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.FileValidLineNumbersEntry
	 */
	@Override
	public EClass getFileValidLineNumbersEntry() {
		return this.fileValidLineNumbersEntryEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.FileValidLineNumbersEntry#getFileName <em>File Name</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.FileValidLineNumbersEntry#getFileName()
	 * @see #getFileValidLineNumbersEntry()
	 */
	@Override
	public EAttribute getFileValidLineNumbersEntry_FileName() {
		return (EAttribute)this.fileValidLineNumbersEntryEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute list '{@link com.obdanix.autopilot.ui.cdfg.FileValidLineNumbersEntry#getValidLinenumbers <em>Valid Linenumbers</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.FileValidLineNumbersEntry#getValidLinenumbers()
	 * @see #getFileValidLineNumbersEntry()
	 */
	@Override
	public EAttribute getFileValidLineNumbersEntry_ValidLinenumbers() {
		return (EAttribute)this.fileValidLineNumbersEntryEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.InlineStackInfo <em>Inline Stack Info</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.InlineStackInfo
	 */
	@Override
	public EClass getInlineStackInfo() {
		return this.inlineStackInfoEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.InlineStackInfo#getFileName <em>File Name</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.InlineStackInfo#getFileName()
	 * @see #getInlineStackInfo()
	 */
	@Override
	public EAttribute getInlineStackInfo_FileName() {
		return (EAttribute)this.inlineStackInfoEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.InlineStackInfo#getLinenumber <em>Linenumber</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.InlineStackInfo#getLinenumber()
	 * @see #getInlineStackInfo()
	 */
	@Override
	public EAttribute getInlineStackInfo_Linenumber() {
		return (EAttribute)this.inlineStackInfoEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.InlineStackInfo#getFileDirectory <em>File Directory</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.InlineStackInfo#getFileDirectory()
	 * @see #getInlineStackInfo()
	 */
	@Override
	public EAttribute getInlineStackInfo_FileDirectory() {
		return (EAttribute)this.inlineStackInfoEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.InlineStackInfo#getFunctionName <em>Function Name</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.InlineStackInfo#getFunctionName()
	 * @see #getInlineStackInfo()
	 */
	@Override
	public EAttribute getInlineStackInfo_FunctionName() {
		return (EAttribute)this.inlineStackInfoEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.FSM <em>FSM</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.FSM
	 */
	@Override
	public EClass getFSM() {
		return this.fsmEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.obdanix.autopilot.ui.cdfg.FSM#getStates <em>States</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.FSM#getStates()
	 * @see #getFSM()
	 */
	@Override
	public EReference getFSM_States() {
		return (EReference)this.fsmEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.obdanix.autopilot.ui.cdfg.FSM#getTransitions <em>Transitions</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.FSM#getTransitions()
	 * @see #getFSM()
	 */
	@Override
	public EReference getFSM_Transitions() {
		return (EReference)this.fsmEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.FSMObject <em>FSM Object</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.FSMObject
	 */
	@Override
	public EClass getFSMObject() {
		return this.fsmObjectEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.FSMObject#getId <em>Id</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.FSMObject#getId()
	 * @see #getFSMObject()
	 */
	@Override
	public EAttribute getFSMObject_Id() {
		return (EAttribute)this.fsmObjectEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.FSMState <em>FSM State</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.FSMState
	 */
	@Override
	public EClass getFSMState() {
		return this.fsmStateEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.obdanix.autopilot.ui.cdfg.FSMState#getOperations <em>Operations</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.FSMState#getOperations()
	 * @see #getFSMState()
	 */
	@Override
	public EReference getFSMState_Operations() {
		// FSMObject's id takes feature ID 0, so operations has ID 1 while sitting at list index 0.
		return (EReference)this.fsmStateEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.FSMOperation <em>FSM Operation</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.FSMOperation
	 */
	@Override
	public EClass getFSMOperation() {
		return this.fsmOperationEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.FSMOperation#getStage <em>Stage</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.FSMOperation#getStage()
	 * @see #getFSMOperation()
	 */
	@Override
	public EAttribute getFSMOperation_Stage() {
		// Stage and latency have IDs 1 and 2 because of the inherited id, but list indexes 0 and
		// 1.
		return (EAttribute)this.fsmOperationEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.FSMOperation#getLatency <em>Latency</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.FSMOperation#getLatency()
	 * @see #getFSMOperation()
	 */
	@Override
	public EAttribute getFSMOperation_Latency() {
		return (EAttribute)this.fsmOperationEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.FSMTransition <em>FSM Transition</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.FSMTransition
	 */
	@Override
	public EClass getFSMTransition() {
		return this.fsmTransitionEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.FSMTransition#getInState <em>In State</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.FSMTransition#getInState()
	 * @see #getFSMTransition()
	 */
	@Override
	public EAttribute getFSMTransition_InState() {
		// The inState and outState values are plain ints. Nothing in the metadata ties them to an
		// FSMState.
		return (EAttribute)this.fsmTransitionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.FSMTransition#getOutState <em>Out State</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.FSMTransition#getOutState()
	 * @see #getFSMTransition()
	 */
	@Override
	public EAttribute getFSMTransition_OutState() {
		return (EAttribute)this.fsmTransitionEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.obdanix.autopilot.ui.cdfg.FSMTransition#getCondition <em>Condition</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.FSMTransition#getCondition()
	 * @see #getFSMTransition()
	 */
	@Override
	public EReference getFSMTransition_Condition() {
		return (EReference)this.fsmTransitionEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.FSMCondition <em>FSM Condition</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.FSMCondition
	 */
	@Override
	public EClass getFSMCondition() {
		// FSMCondition declares no features of its own and carries only the inherited id.
		return this.fsmConditionEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.CFGRegionsRoot <em>CFG Regions Root</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CFGRegionsRoot
	 */
	@Override
	public EClass getCFGRegionsRoot() {
		return this.cfgRegionsRootEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.obdanix.autopilot.ui.cdfg.CFGRegionsRoot#getCfgRegions <em>Cfg Regions</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CFGRegionsRoot#getCfgRegions()
	 * @see #getCFGRegionsRoot()
	 */
	@Override
	public EReference getCFGRegionsRoot_CfgRegions() {
		return (EReference)this.cfgRegionsRootEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.CFGRegion <em>CFG Region</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CFGRegion
	 */
	@Override
	public EClass getCFGRegion() {
		return this.cfgRegionEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CFGRegion#getMId <em>MId</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CFGRegion#getMId()
	 * @see #getCFGRegion()
	 */
	@Override
	public EAttribute getCFGRegion_MId() {
		return (EAttribute)this.cfgRegionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CFGRegion#getMTag <em>MTag</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CFGRegion#getMTag()
	 * @see #getCFGRegion()
	 */
	@Override
	public EAttribute getCFGRegion_MTag() {
		return (EAttribute)this.cfgRegionEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CFGRegion#getMII <em>MII</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CFGRegion#getMII()
	 * @see #getCFGRegion()
	 */
	@Override
	public EAttribute getCFGRegion_MII() {
		return (EAttribute)this.cfgRegionEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CFGRegion#getMDepth <em>MDepth</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CFGRegion#getMDepth()
	 * @see #getCFGRegion()
	 */
	@Override
	public EAttribute getCFGRegion_MDepth() {
		return (EAttribute)this.cfgRegionEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CFGRegion#getMMinTripCount <em>MMin Trip Count</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CFGRegion#getMMinTripCount()
	 * @see #getCFGRegion()
	 */
	@Override
	public EAttribute getCFGRegion_MMinTripCount() {
		return (EAttribute)this.cfgRegionEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CFGRegion#getMMaxTripCount <em>MMax Trip Count</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CFGRegion#getMMaxTripCount()
	 * @see #getCFGRegion()
	 */
	@Override
	public EAttribute getCFGRegion_MMaxTripCount() {
		return (EAttribute)this.cfgRegionEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CFGRegion#getMMinLatency <em>MMin Latency</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CFGRegion#getMMinLatency()
	 * @see #getCFGRegion()
	 */
	@Override
	public EAttribute getCFGRegion_MMinLatency() {
		return (EAttribute)this.cfgRegionEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CFGRegion#getMMaxLatency <em>MMax Latency</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CFGRegion#getMMaxLatency()
	 * @see #getCFGRegion()
	 */
	@Override
	public EAttribute getCFGRegion_MMaxLatency() {
		return (EAttribute)this.cfgRegionEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the attribute list '{@link com.obdanix.autopilot.ui.cdfg.CFGRegion#getBasicBlocks <em>Basic Blocks</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CFGRegion#getBasicBlocks()
	 * @see #getCFGRegion()
	 */
	@Override
	public EAttribute getCFGRegion_BasicBlocks() {
		return (EAttribute)this.cfgRegionEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta object for the attribute list '{@link com.obdanix.autopilot.ui.cdfg.CFGRegion#getSubRegions <em>Sub Regions</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CFGRegion#getSubRegions()
	 * @see #getCFGRegion()
	 */
	@Override
	public EAttribute getCFGRegion_SubRegions() {
		return (EAttribute)this.cfgRegionEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CFGRegion#isMIsDfPipe <em>MIs Df Pipe</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CFGRegion#isMIsDfPipe()
	 * @see #getCFGRegion()
	 */
	@Override
	public EAttribute getCFGRegion_MIsDfPipe() {
		return (EAttribute)this.cfgRegionEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.obdanix.autopilot.ui.cdfg.CFGRegion#getMDfPipe <em>MDf Pipe</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CFGRegion#getMDfPipe()
	 * @see #getCFGRegion()
	 */
	@Override
	public EReference getCFGRegion_MDfPipe() {
		return (EReference)this.cfgRegionEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.CFGRegion#getMType <em>MType</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.CFGRegion#getMType()
	 * @see #getCFGRegion()
	 */
	@Override
	public EAttribute getCFGRegion_MType() {
		return (EAttribute)this.cfgRegionEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.MDfPipe <em>MDf Pipe</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipe
	 */
	@Override
	public EClass getMDfPipe() {
		return this.mDfPipeEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.obdanix.autopilot.ui.cdfg.MDfPipe#getProcesse_list <em>Processe list</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipe#getProcesse_list()
	 * @see #getMDfPipe()
	 */
	@Override
	public EReference getMDfPipe_Processe_list() {
		return (EReference)this.mDfPipeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.obdanix.autopilot.ui.cdfg.MDfPipe#getChannel_list <em>Channel list</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipe#getChannel_list()
	 * @see #getMDfPipe()
	 */
	@Override
	public EReference getMDfPipe_Channel_list() {
		return (EReference)this.mDfPipeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the reference list '{@link com.obdanix.autopilot.ui.cdfg.MDfPipe#getAllPipePinInst <em>All Pipe Pin Inst</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipe#getAllPipePinInst()
	 * @see #getMDfPipe()
	 */
	@Override
	public EReference getMDfPipe_AllPipePinInst() {
		// A plain reference list, not a containment one. The pin instances it lists are owned
		// through MDfPipePin.inst, so listing one here does not move it.
		return (EReference)this.mDfPipeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.MDfPipeProcess <em>MDf Pipe Process</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipeProcess
	 */
	@Override
	public EClass getMDfPipeProcess() {
		return this.mDfPipeProcessEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.obdanix.autopilot.ui.cdfg.MDfPipeProcess#getPins <em>Pins</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipeProcess#getPins()
	 * @see #getMDfPipeProcess()
	 */
	@Override
	public EReference getMDfPipeProcess_Pins() {
		return (EReference)this.mDfPipeProcessEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.MDfPipeProcess#getName <em>Name</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipeProcess#getName()
	 * @see #getMDfPipeProcess()
	 */
	@Override
	public EAttribute getMDfPipeProcess_Name() {
		return (EAttribute)this.mDfPipeProcessEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.MDfPipeProcess#getSsdmobj_id <em>Ssdmobj id</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipeProcess#getSsdmobj_id()
	 * @see #getMDfPipeProcess()
	 */
	@Override
	public EAttribute getMDfPipeProcess_Ssdmobj_id() {
		return (EAttribute)this.mDfPipeProcessEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.MDfPipeChannel <em>MDf Pipe Channel</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipeChannel
	 */
	@Override
	public EClass getMDfPipeChannel() {
		return this.mDfPipeChannelEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.MDfPipeChannel#getDepth <em>Depth</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipeChannel#getDepth()
	 * @see #getMDfPipeChannel()
	 */
	@Override
	public EAttribute getMDfPipeChannel_Depth() {
		return (EAttribute)this.mDfPipeChannelEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.MDfPipeChannel#getBitwidth <em>Bitwidth</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipeChannel#getBitwidth()
	 * @see #getMDfPipeChannel()
	 */
	@Override
	public EAttribute getMDfPipeChannel_Bitwidth() {
		return (EAttribute)this.mDfPipeChannelEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.obdanix.autopilot.ui.cdfg.MDfPipeChannel#getSource <em>Source</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipeChannel#getSource()
	 * @see #getMDfPipeChannel()
	 */
	@Override
	public EReference getMDfPipeChannel_Source() {
		return (EReference)this.mDfPipeChannelEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.obdanix.autopilot.ui.cdfg.MDfPipeChannel#getSink <em>Sink</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipeChannel#getSink()
	 * @see #getMDfPipeChannel()
	 */
	@Override
	public EReference getMDfPipeChannel_Sink() {
		return (EReference)this.mDfPipeChannelEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.MDfPipeChannel#getType <em>Type</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipeChannel#getType()
	 * @see #getMDfPipeChannel()
	 */
	@Override
	public EAttribute getMDfPipeChannel_Type() {
		return (EAttribute)this.mDfPipeChannelEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.MDfPipeChannel#getName <em>Name</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipeChannel#getName()
	 * @see #getMDfPipeChannel()
	 */
	@Override
	public EAttribute getMDfPipeChannel_Name() {
		return (EAttribute)this.mDfPipeChannelEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.MDfPipeChannel#getSsdmobj_id <em>Ssdmobj id</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipeChannel#getSsdmobj_id()
	 * @see #getMDfPipeChannel()
	 */
	@Override
	public EAttribute getMDfPipeChannel_Ssdmobj_id() {
		return (EAttribute)this.mDfPipeChannelEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.MDfPipePin <em>MDf Pipe Pin</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipePin
	 */
	@Override
	public EClass getMDfPipePin() {
		return this.mDfPipePinEClass;
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.obdanix.autopilot.ui.cdfg.MDfPipePin#getPort <em>Port</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipePin#getPort()
	 * @see #getMDfPipePin()
	 */
	@Override
	public EReference getMDfPipePin_Port() {
		return (EReference)this.mDfPipePinEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.obdanix.autopilot.ui.cdfg.MDfPipePin#getInst <em>Inst</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipePin#getInst()
	 * @see #getMDfPipePin()
	 */
	@Override
	public EReference getMDfPipePin_Inst() {
		return (EReference)this.mDfPipePinEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.MDfPipePinPort <em>MDf Pipe Pin Port</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipePinPort
	 */
	@Override
	public EClass getMDfPipePinPort() {
		return this.mDfPipePinPortEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.MDfPipePinPort#getCdfg_port <em>Cdfg port</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipePinPort#getCdfg_port()
	 * @see #getMDfPipePinPort()
	 */
	@Override
	public EAttribute getMDfPipePinPort_Cdfg_port() {
		return (EAttribute)this.mDfPipePinPortEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.MDfPipePinPort#getName <em>Name</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipePinPort#getName()
	 * @see #getMDfPipePinPort()
	 */
	@Override
	public EAttribute getMDfPipePinPort_Name() {
		return (EAttribute)this.mDfPipePinPortEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.MDfPipePinPort#getDir <em>Dir</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipePinPort#getDir()
	 * @see #getMDfPipePinPort()
	 */
	@Override
	public EAttribute getMDfPipePinPort_Dir() {
		return (EAttribute)this.mDfPipePinPortEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.MDfPipePinPort#getType <em>Type</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipePinPort#getType()
	 * @see #getMDfPipePinPort()
	 */
	@Override
	public EAttribute getMDfPipePinPort_Type() {
		return (EAttribute)this.mDfPipePinPortEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for class '{@link com.obdanix.autopilot.ui.cdfg.MDfPipePinInst <em>MDf Pipe Pin Inst</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipePinInst
	 */
	@Override
	public EClass getMDfPipePinInst() {
		return this.mDfPipePinInstEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.MDfPipePinInst#getType <em>Type</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipePinInst#getType()
	 * @see #getMDfPipePinInst()
	 */
	@Override
	public EAttribute getMDfPipePinInst_Type() {
		return (EAttribute)this.mDfPipePinInstEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.MDfPipePinInst#getName <em>Name</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipePinInst#getName()
	 * @see #getMDfPipePinInst()
	 */
	@Override
	public EAttribute getMDfPipePinInst_Name() {
		return (EAttribute)this.mDfPipePinInstEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.MDfPipePinInst#getSsdmobj_id <em>Ssdmobj id</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipePinInst#getSsdmobj_id()
	 * @see #getMDfPipePinInst()
	 */
	@Override
	public EAttribute getMDfPipePinInst_Ssdmobj_id() {
		return (EAttribute)this.mDfPipePinInstEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obdanix.autopilot.ui.cdfg.MDfPipePinInst#getObject_id <em>Object id</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipePinInst#getObject_id()
	 * @see #getMDfPipePinInst()
	 */
	@Override
	public EAttribute getMDfPipePinInst_Object_id() {
		return (EAttribute)this.mDfPipePinInstEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for enum '{@link com.obdanix.autopilot.ui.cdfg.EdgeType <em>Edge Type</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.EdgeType
	 */
	@Override
	public EEnum getEdgeType() {
		return this.edgeTypeEEnum;
	}

	/**
	 * Returns the meta object for enum '{@link com.obdanix.autopilot.ui.cdfg.ObjectType <em>Object Type</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.ObjectType
	 */
	@Override
	public EEnum getObjectType() {
		return this.objectTypeEEnum;
	}

	/**
	 * Returns the meta object for enum '{@link com.obdanix.autopilot.ui.cdfg.Direction <em>Direction</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.Direction
	 */
	@Override
	public EEnum getDirection() {
		return this.directionEEnum;
	}

	/**
	 * Returns the meta object for enum '{@link com.obdanix.autopilot.ui.cdfg.IfType <em>If Type</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.IfType
	 */
	@Override
	public EEnum getIfType() {
		return this.ifTypeEEnum;
	}

	/**
	 * Returns the meta object for enum '{@link com.obdanix.autopilot.ui.cdfg.RegionType <em>Region Type</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.RegionType
	 */
	@Override
	public EEnum getRegionType() {
		return this.regionTypeEEnum;
	}

	/**
	 * Returns the meta object for enum '{@link com.obdanix.autopilot.ui.cdfg.MDfPipePinPortType <em>MDf Pipe Pin Port Type</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipePinPortType
	 */
	@Override
	public EEnum getMDfPipePinPortType() {
		return this.mDfPipePinPortTypeEEnum;
	}

	/**
	 * Returns the meta object for enum '{@link com.obdanix.autopilot.ui.cdfg.MDfPipeChannelType <em>MDf Pipe Channel Type</em>}'.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipeChannelType
	 */
	@Override
	public EEnum getMDfPipeChannelType() {
		return this.mDfPipeChannelTypeEEnum;
	}

	/**
	 * Returns the factory that creates the instances of the model.
	 */
	@Override
	public CdfgFactory getCdfgFactory() {
		// The cast holds because the constructor passed CdfgFactory.eINSTANCE as this package's
		// factory.
		return (CdfgFactory)getEFactoryInstance();
	}
	
	/**
	 * Per-instance guard that makes a second call to createPackageContents a no-op.
	 */
	private boolean isCreated = false;
	
	/**
	 * Creates the bare metaobjects and assigns their IDs; names, types, multiplicities and
	 * supertypes are filled in later by initializePackageContents. The number given to
	 * createEClass or createEEnum is the classifier ID. The number given to createEAttribute or
	 * createEReference is the feature ID, which counts inherited features first. The supertypes
	 * are only attached later, so these offsets are written out by hand and must match the
	 * hierarchy set up in initializePackageContents.
	 */
	public void createPackageContents() {
		if (this.isCreated == true)
			return;
		this.isCreated = true;
		// DBCdfg has 22 features, IDs 0 to 21, created in the order its getters index them.
		this.dbCdfgEClass = createEClass(0);
		createEAttribute(this.dbCdfgEClass, 0);
		createEAttribute(this.dbCdfgEClass, 1);
		createEReference(this.dbCdfgEClass, 2);
		createEReference(this.dbCdfgEClass, 3);
		createEReference(this.dbCdfgEClass, 4);
		createEReference(this.dbCdfgEClass, 5);
		createEReference(this.dbCdfgEClass, 6);
		createEReference(this.dbCdfgEClass, 7);
		createEReference(this.dbCdfgEClass, 8);
		createEReference(this.dbCdfgEClass, 9);
		createEReference(this.dbCdfgEClass, 10);
		createEReference(this.dbCdfgEClass, 11);
		createEReference(this.dbCdfgEClass, 12);
		createEReference(this.dbCdfgEClass, 13);
		createEReference(this.dbCdfgEClass, 14);
		createEReference(this.dbCdfgEClass, 15);
		createEReference(this.dbCdfgEClass, 16);
		createEReference(this.dbCdfgEClass, 17);
		createEReference(this.dbCdfgEClass, 18);
		createEReference(this.dbCdfgEClass, 19);
		createEReference(this.dbCdfgEClass, 20);
		createEAttribute(this.dbCdfgEClass, 21);
		// Feature IDs start at 16 because CdfgPort inherits 15 features from CdfgObj and 1 from
		// CdfgValue.
		this.cdfgPortEClass = createEClass(1);
		createEAttribute(this.cdfgPortEClass, 16);
		createEAttribute(this.cdfgPortEClass, 17);
		createEAttribute(this.cdfgPortEClass, 18);
		createEAttribute(this.cdfgPortEClass, 19);
		// Starts at 16 for the same reason as CdfgPort. Feature 17 is the oprand_edges reference;
		// the other five are attributes.
		this.cdfgNodeEClass = createEClass(2);
		createEAttribute(this.cdfgNodeEClass, 16);
		createEReference(this.cdfgNodeEClass, 17);
		createEAttribute(this.cdfgNodeEClass, 18);
		createEAttribute(this.cdfgNodeEClass, 19);
		createEAttribute(this.cdfgNodeEClass, 20);
		createEAttribute(this.cdfgNodeEClass, 21);
		// Starts at 16 for the same reason as CdfgPort.
		this.cdfgConstEClass = createEClass(3);
		createEAttribute(this.cdfgConstEClass, 16);
		createEAttribute(this.cdfgConstEClass, 17);
		// Starts at 15 because CdfgBlock inherits only CdfgObj's 15 features.
		this.cdfgBlockEClass = createEClass(4);
		createEReference(this.cdfgBlockEClass, 15);
		createEReference(this.cdfgBlockEClass, 16);
		createEReference(this.cdfgBlockEClass, 17);
		createEReference(this.cdfgBlockEClass, 18);
		this.cdfgEdgeEClass = createEClass(5);
		createEAttribute(this.cdfgEdgeEClass, 0);
		createEAttribute(this.cdfgEdgeEClass, 1);
		createEReference(this.cdfgEdgeEClass, 2);
		createEReference(this.cdfgEdgeEClass, 3);
		createEAttribute(this.cdfgEdgeEClass, 4);
		// These 15 IDs (0 to 14) set the starting offset of every CdfgObj subclass above.
		this.cdfgObjEClass = createEClass(6);
		createEAttribute(this.cdfgObjEClass, 0);
		createEAttribute(this.cdfgObjEClass, 1);
		createEAttribute(this.cdfgObjEClass, 2);
		createEAttribute(this.cdfgObjEClass, 3);
		createEAttribute(this.cdfgObjEClass, 4);
		createEAttribute(this.cdfgObjEClass, 5);
		createEAttribute(this.cdfgObjEClass, 6);
		createEAttribute(this.cdfgObjEClass, 7);
		createEAttribute(this.cdfgObjEClass, 8);
		createEReference(this.cdfgObjEClass, 9);
		createEAttribute(this.cdfgObjEClass, 10);
		createEAttribute(this.cdfgObjEClass, 11);
		createEAttribute(this.cdfgObjEClass, 12);
		createEAttribute(this.cdfgObjEClass, 13);
		createEAttribute(this.cdfgObjEClass, 14);
		// The single own feature of CdfgValue takes ID 15, right after CdfgObj's last.
		this.cdfgValueEClass = createEClass(7);
		createEAttribute(this.cdfgValueEClass, 15);
		this.cdfgRegionEClass = createEClass(8);
		createEAttribute(this.cdfgRegionEClass, 0);
		createEAttribute(this.cdfgRegionEClass, 1);
		createEAttribute(this.cdfgRegionEClass, 2);
		createEAttribute(this.cdfgRegionEClass, 3);
		createEReference(this.cdfgRegionEClass, 4);
		createEAttribute(this.cdfgRegionEClass, 5);
		createEAttribute(this.cdfgRegionEClass, 6);
		createEReference(this.cdfgRegionEClass, 7);
		createEAttribute(this.cdfgRegionEClass, 8);
		this.cdfgScheduleEClass = createEClass(9);
		createEAttribute(this.cdfgScheduleEClass, 0);
		createEAttribute(this.cdfgScheduleEClass, 1);
		this.nodeGroupInfoEClass = createEClass(10);
		createEAttribute(this.nodeGroupInfoEClass, 0);
		this.blockBoundsEClass = createEClass(11);
		createEAttribute(this.blockBoundsEClass, 0);
		createEAttribute(this.blockBoundsEClass, 1);
		createEAttribute(this.blockBoundsEClass, 2);
		createEAttribute(this.blockBoundsEClass, 3);
		this.nodeModelEClass = createEClass(12);
		createEAttribute(this.nodeModelEClass, 0);
		createEAttribute(this.nodeModelEClass, 1);
		createEAttribute(this.nodeModelEClass, 2);
		this.registerNodeEClass = createEClass(13);
		createEAttribute(this.registerNodeEClass, 0);
		this.registerPhiEClass = createEClass(14);
		createEAttribute(this.registerPhiEClass, 0);
		this.nodeNameMappingEntryEClass = createEClass(15);
		createEAttribute(this.nodeNameMappingEntryEClass, 0);
		createEAttribute(this.nodeNameMappingEntryEClass, 1);
		this.operationNodeEClass = createEClass(16);
		createEAttribute(this.operationNodeEClass, 0);
		createEAttribute(this.operationNodeEClass, 1);
		this.obdaNixPortEClass = createEClass(17);
		createEAttribute(this.obdaNixPortEClass, 0);
		createEAttribute(this.obdaNixPortEClass, 1);
		this.memoryPortNodeEClass = createEClass(18);
		createEAttribute(this.memoryPortNodeEClass, 0);
		createEReference(this.memoryPortNodeEClass, 1);
		createEAttribute(this.memoryPortNodeEClass, 2);
		createEAttribute(this.memoryPortNodeEClass, 3);
		this.ioPortNodeEClass = createEClass(19);
		createEAttribute(this.ioPortNodeEClass, 0);
		createEReference(this.ioPortNodeEClass, 1);
		this.ioPortContentNodeEClass = createEClass(20);
		createEAttribute(this.ioPortContentNodeEClass, 0);
		createEAttribute(this.ioPortContentNodeEClass, 1);
		this.fileValidLineNumbersEntryEClass = createEClass(21);
		createEAttribute(this.fileValidLineNumbersEntryEClass, 0);
		createEAttribute(this.fileValidLineNumbersEntryEClass, 1);
		this.inlineStackInfoEClass = createEClass(22);
		createEAttribute(this.inlineStackInfoEClass, 0);
		createEAttribute(this.inlineStackInfoEClass, 1);
		createEAttribute(this.inlineStackInfoEClass, 2);
		createEAttribute(this.inlineStackInfoEClass, 3);
		this.fsmEClass = createEClass(23);
		createEReference(this.fsmEClass, 0);
		createEReference(this.fsmEClass, 1);
		// FSMObject's id is ID 0, so the four FSM subclasses below start their own features at 1.
		this.fsmObjectEClass = createEClass(24);
		createEAttribute(this.fsmObjectEClass, 0);
		// Starts at 1 because of the inherited FSMObject id.
		this.fsmStateEClass = createEClass(25);
		createEReference(this.fsmStateEClass, 1);
		this.fsmOperationEClass = createEClass(26);
		createEAttribute(this.fsmOperationEClass, 1);
		createEAttribute(this.fsmOperationEClass, 2);
		this.fsmTransitionEClass = createEClass(27);
		createEAttribute(this.fsmTransitionEClass, 1);
		createEAttribute(this.fsmTransitionEClass, 2);
		createEReference(this.fsmTransitionEClass, 3);
		// No create calls, because FSMCondition adds no features.
		this.fsmConditionEClass = createEClass(28);
		this.cfgRegionsRootEClass = createEClass(29);
		createEReference(this.cfgRegionsRootEClass, 0);
		this.cfgRegionEClass = createEClass(30);
		createEAttribute(this.cfgRegionEClass, 0);
		createEAttribute(this.cfgRegionEClass, 1);
		createEAttribute(this.cfgRegionEClass, 2);
		createEAttribute(this.cfgRegionEClass, 3);
		createEAttribute(this.cfgRegionEClass, 4);
		createEAttribute(this.cfgRegionEClass, 5);
		createEAttribute(this.cfgRegionEClass, 6);
		createEAttribute(this.cfgRegionEClass, 7);
		createEAttribute(this.cfgRegionEClass, 8);
		createEAttribute(this.cfgRegionEClass, 9);
		createEAttribute(this.cfgRegionEClass, 10);
		createEReference(this.cfgRegionEClass, 11);
		createEAttribute(this.cfgRegionEClass, 12);
		this.mDfPipeEClass = createEClass(31);
		createEReference(this.mDfPipeEClass, 0);
		createEReference(this.mDfPipeEClass, 1);
		createEReference(this.mDfPipeEClass, 2);
		this.mDfPipeProcessEClass = createEClass(32);
		createEReference(this.mDfPipeProcessEClass, 0);
		createEAttribute(this.mDfPipeProcessEClass, 1);
		createEAttribute(this.mDfPipeProcessEClass, 2);
		this.mDfPipeChannelEClass = createEClass(33);
		createEAttribute(this.mDfPipeChannelEClass, 0);
		createEAttribute(this.mDfPipeChannelEClass, 1);
		createEReference(this.mDfPipeChannelEClass, 2);
		createEReference(this.mDfPipeChannelEClass, 3);
		createEAttribute(this.mDfPipeChannelEClass, 4);
		createEAttribute(this.mDfPipeChannelEClass, 5);
		createEAttribute(this.mDfPipeChannelEClass, 6);
		this.mDfPipePinEClass = createEClass(34);
		createEReference(this.mDfPipePinEClass, 0);
		createEReference(this.mDfPipePinEClass, 1);
		this.mDfPipePinPortEClass = createEClass(35);
		createEAttribute(this.mDfPipePinPortEClass, 0);
		createEAttribute(this.mDfPipePinPortEClass, 1);
		createEAttribute(this.mDfPipePinPortEClass, 2);
		createEAttribute(this.mDfPipePinPortEClass, 3);
		this.mDfPipePinInstEClass = createEClass(36);
		createEAttribute(this.mDfPipePinInstEClass, 0);
		createEAttribute(this.mDfPipePinInstEClass, 1);
		createEAttribute(this.mDfPipePinInstEClass, 2);
		createEAttribute(this.mDfPipePinInstEClass, 3);
		// Enum IDs continue after the last class ID, 36.
		this.edgeTypeEEnum = createEEnum(37);
		this.objectTypeEEnum = createEEnum(38);
		this.directionEEnum = createEEnum(39);
		this.ifTypeEEnum = createEEnum(40);
		this.regionTypeEEnum = createEEnum(41);
		this.mDfPipePinPortTypeEEnum = createEEnum(42);
		this.mDfPipeChannelTypeEEnum = createEEnum(43);
	}
	
	/**
	 * Per-instance guard that makes a second call to initializePackageContents a no-op.
	 */
	private boolean isInitialized = false;
	
	/**
	 * Fills in the metaobjects built by createPackageContents, which must have run first: every
	 * getter used here indexes into feature lists created there.
	 */
	public void initializePackageContents() {
		if (this.isInitialized)
			return;
		this.isInitialized = true;

		// Name, prefix and URI identify the package when instances are serialized. The URI must
		// match the one the package is registered under in init().
		setName("cdfg");
		setNsPrefix("cdfg");
		setNsURI("http://www.obdanix.com/DBCdfg");

		// These supertype links are what the hand-numbered feature IDs assume. CdfgPort, CdfgNode
		// and CdfgConst extend CdfgValue, and CdfgValue extends CdfgObj, so each inherits 16
		// features. Changing a link here requires renumbering in createPackageContents.
		this.cdfgPortEClass.getESuperTypes().add(getCdfgValue());
		this.cdfgNodeEClass.getESuperTypes().add(getCdfgValue());
		this.cdfgConstEClass.getESuperTypes().add(getCdfgValue());
		this.cdfgBlockEClass.getESuperTypes().add(getCdfgObj());
		this.cdfgValueEClass.getESuperTypes().add(getCdfgObj());
		// All four FSM subclasses inherit FSMObject's single id feature, which is why their own
		// IDs start at 1.
		this.fsmStateEClass.getESuperTypes().add(getFSMObject());
		this.fsmOperationEClass.getESuperTypes().add(getFSMObject());
		this.fsmTransitionEClass.getESuperTypes().add(getFSMObject());
		this.fsmConditionEClass.getESuperTypes().add(getFSMObject());

		// The three flags say the class is neither abstract nor an interface, and that it maps to
		// the generated Java type given.
		initEClass(this.dbCdfgEClass, DBCdfg.class, "DBCdfg", false, false, true);
		// Arguments after the owning class: transient, volatile, changeable, unsettable, ID,
		// unique, derived, ordered. The bounds 0..1 make the attribute optional and single-valued,
		// and the null default leaves Java's default in place.
		initEAttribute(getDBCdfg_Name(), ecorePackage.getEString(), "name", null, 0, 1, DBCdfg.class, false, false, true, false, false, true, false, true);
		initEAttribute(getDBCdfg_Ret_bitwidth(), ecorePackage.getEInt(), "ret_bitwidth", null, 0, 1, DBCdfg.class, false, false, true, false, false, true, false, true);
		// An upper bound of -1 means an unbounded list. The flags are transient, volatile,
		// changeable, containment, resolveProxies, unsettable, unique, derived and ordered; here
		// containment is true and proxy resolution is off.
		initEReference(getDBCdfg_Ports(), getCdfgPort(), null, "ports", null, 0, -1, DBCdfg.class, false, false, true, true, false, false, true, false, true);
		initEReference(getDBCdfg_Edges(), getCdfgEdge(), null, "edges", null, 0, -1, DBCdfg.class, false, false, true, true, false, false, true, false, true);
		initEReference(getDBCdfg_Consts(), getCdfgConst(), null, "consts", null, 0, -1, DBCdfg.class, false, false, true, true, false, false, true, false, true);
		initEReference(getDBCdfg_Blocks(), getCdfgBlock(), null, "blocks", null, 0, -1, DBCdfg.class, false, false, true, true, false, false, true, false, true);
		initEReference(getDBCdfg_Regions(), getCdfgRegion(), null, "regions", null, 0, -1, DBCdfg.class, false, false, true, true, false, false, true, false, true);
		// The feature is named "ScheduleInfo" with a capital S, unlike its neighbours. Serialized
		// instances use this name, so renaming it stops earlier files from loading.
		initEReference(getDBCdfg_ScheduleInfo(), getCdfgSchedule(), null, "ScheduleInfo", null, 0, -1, DBCdfg.class, false, false, true, true, false, false, true, false, true);
		initEReference(getDBCdfg_NodeGroupInformations(), getNodeGroupInfo(), null, "nodeGroupInformations", null, 0, -1, DBCdfg.class, false, false, true, true, false, false, true, false, true);
		// All four node lists (regnodes, expressionNodes, moduleNodes and ioNodes) are typed
		// OperationNode, so only OperationNode instances can be stored in them.
		initEReference(getDBCdfg_Regnodes(), getOperationNode(), null, "regnodes", null, 0, -1, DBCdfg.class, false, false, true, true, false, false, true, false, true);
		initEReference(getDBCdfg_Regphis(), getRegisterPhi(), null, "regphis", null, 0, -1, DBCdfg.class, false, false, true, true, false, false, true, false, true);
		// The three name maps are plain containment lists of key and value entries, not maps, so
		// nothing stops two entries from having the same key.
		initEReference(getDBCdfg_FuNodeNameMap(), getNodeNameMappingEntry(), null, "fuNodeNameMap", null, 0, -1, DBCdfg.class, false, false, true, true, false, false, true, false, true);
		initEReference(getDBCdfg_RegNodeNameMap(), getNodeNameMappingEntry(), null, "regNodeNameMap", null, 0, -1, DBCdfg.class, false, false, true, true, false, false, true, false, true);
		initEReference(getDBCdfg_RegPhiNameMap(), getNodeNameMappingEntry(), null, "regPhiNameMap", null, 0, -1, DBCdfg.class, false, false, true, true, false, false, true, false, true);
		initEReference(getDBCdfg_ExpressionNodes(), getOperationNode(), null, "expressionNodes", null, 0, -1, DBCdfg.class, false, false, true, true, false, false, true, false, true);
		initEReference(getDBCdfg_ModuleNodes(), getOperationNode(), null, "moduleNodes", null, 0, -1, DBCdfg.class, false, false, true, true, false, false, true, false, true);
		initEReference(getDBCdfg_IoNodes(), getOperationNode(), null, "ioNodes", null, 0, -1, DBCdfg.class, false, false, true, true, false, false, true, false, true);
		initEReference(getDBCdfg_MemoryPorts(), getMemoryPortNode(), null, "memoryPorts", null, 0, -1, DBCdfg.class, false, false, true, true, false, false, true, false, true);
		initEReference(getDBCdfg_IoPorts(), getIOPortNode(), null, "ioPorts", null, 0, -1, DBCdfg.class, false, false, true, true, false, false, true, false, true);
		// Upper bound 1 makes this a single containment, unlike the lists above.
		initEReference(getDBCdfg_Fsm(), getFSM(), null, "fsm", null, 0, 1, DBCdfg.class, false, false, true, true, false, false, true, false, true);
		// The feature is named "CFGRegionsRoot" in upper case. The serialized name must stay as
		// written for saved files to load.
		initEReference(getDBCdfg_CFGRegionsRoot(), getCFGRegionsRoot(), null, "CFGRegionsRoot", null, 0, 1, DBCdfg.class, false, false, true, true, false, false, true, false, true);
		// The timestamp is a long, so epoch-millisecond values fit without truncation.
		initEAttribute(getDBCdfg_TimeStamp(), ecorePackage.getELong(), "timeStamp", null, 0, 1, DBCdfg.class, false, false, true, false, false, true, false, true);

		initEClass(this.cdfgPortEClass, CdfgPort.class, "CdfgPort", false, false, true);
		// With a null default, EMF takes the first literal of the enum as the default, so a new
		// port's direction is DIR_IN.
		initEAttribute(getCdfgPort_Direction(), getDirection(), "direction", null, 0, 1, CdfgPort.class, false, false, true, false, false, true, false, true);
		// Defaults to the first IfType literal, IF_TYPE_WIRE.
		initEAttribute(getCdfgPort_Iftype(), getIfType(), "iftype", null, 0, 1, CdfgPort.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCdfgPort_Arraysize(), ecorePackage.getEInt(), "arraysize", null, 0, 1, CdfgPort.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCdfgPort_Bit_vecs(), ecorePackage.getEString(), "bit_vecs", null, 0, 1, CdfgPort.class, false, false, true, false, false, true, false, true);

		initEClass(this.cdfgNodeEClass, CdfgNode.class, "CdfgNode", false, false, true);
		initEAttribute(getCdfgNode_Opcode(), ecorePackage.getEString(), "opcode", null, 0, 1, CdfgNode.class, false, false, true, false, false, true, false, true);
		initEReference(getCdfgNode_Oprand_edges(), getCdfgEdge(), null, "oprand_edges", null, 0, -1, CdfgNode.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getCdfgNode_NodeLabel(), ecorePackage.getEInt(), "nodeLabel", null, 0, 1, CdfgNode.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCdfgNode_NodeLatency(), ecorePackage.getEInt(), "nodeLatency", null, 0, 1, CdfgNode.class, false, false, true, false, false, true, false, true);
		// A many-valued attribute with unique set to true: adding a string already in the list is
		// ignored.
		initEAttribute(getCdfgNode_ConstName(), ecorePackage.getEString(), "constName", null, 0, -1, CdfgNode.class, false, false, true, false, false, true, false, true);
		// Also unique, so a repeated id is not stored twice.
		initEAttribute(getCdfgNode_SharedIds(), ecorePackage.getEInt(), "sharedIds", null, 0, -1, CdfgNode.class, false, false, true, false, false, true, false, true);

		initEClass(this.cdfgConstEClass, CdfgConst.class, "CdfgConst", false, false, true);
		initEAttribute(getCdfgConst_Const_type(), ecorePackage.getEInt(), "const_type", null, 0, 1, CdfgConst.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCdfgConst_Content(), ecorePackage.getEString(), "content", null, 0, 1, CdfgConst.class, false, false, true, false, false, true, false, true);

		initEClass(this.cdfgBlockEClass, CdfgBlock.class, "CdfgBlock", false, false, true);
		initEReference(getCdfgBlock_Node_objs(), getCdfgObj(), null, "node_objs", null, 0, -1, CdfgBlock.class, false, false, true, true, false, false, true, false, true);
		initEReference(getCdfgBlock_Bounds(), getBlockBounds(), null, "bounds", null, 0, 1, CdfgBlock.class, false, false, true, true, false, false, true, false, true);
		initEReference(getCdfgBlock_Allnodes(), getNodeModel(), null, "allnodes", null, 0, -1, CdfgBlock.class, false, false, true, true, false, false, true, false, true);
		initEReference(getCdfgBlock_FileValidLineNumbers(), getFileValidLineNumbersEntry(), null, "fileValidLineNumbers", null, 0, -1, CdfgBlock.class, false, false, true, true, false, false, true, false, true);

		initEClass(this.cdfgEdgeEClass, CdfgEdge.class, "CdfgEdge", false, false, true);
		initEAttribute(getCdfgEdge_Id(), ecorePackage.getEInt(), "id", null, 0, 1, CdfgEdge.class, false, false, true, false, false, true, false, true);
		// Defaults to the first EdgeType literal, DATA_EDGE.
		initEAttribute(getCdfgEdge_Edge_type(), getEdgeType(), "edge_type", null, 0, 1, CdfgEdge.class, false, false, true, false, false, true, false, true);
		// A non-containment reference with proxy resolution on. The edge does not own its source,
		// and a target in another resource is resolved when it is first accessed.
		initEReference(getCdfgEdge_Source_obj(), getCdfgObj(), null, "source_obj", null, 0, 1, CdfgEdge.class, false, false, true, false, true, false, true, false, true);
		initEReference(getCdfgEdge_Sink_obj(), getCdfgObj(), null, "sink_obj", null, 0, 1, CdfgEdge.class, false, false, true, false, true, false, true, false, true);
		initEAttribute(getCdfgEdge_Name(), ecorePackage.getEString(), "name", null, 0, 1, CdfgEdge.class, false, false, true, false, false, true, false, true);

		initEClass(this.cdfgObjEClass, CdfgObj.class, "CdfgObj", false, false, true);
		initEAttribute(getCdfgObj_Id(), ecorePackage.getEInt(), "id", null, 0, 1, CdfgObj.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCdfgObj_Name(), ecorePackage.getEString(), "name", null, 0, 1, CdfgObj.class, false, false, true, false, false, true, false, true);
		// Defaults to the first ObjectType literal, NODE_TYPE.
		initEAttribute(getCdfgObj_Type(), getObjectType(), "type", null, 0, 1, CdfgObj.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCdfgObj_LineNumber(), ecorePackage.getEInt(), "lineNumber", null, 0, 1, CdfgObj.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCdfgObj_OriginalName(), ecorePackage.getEString(), "originalName", null, 0, 1, CdfgObj.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCdfgObj_FileName(), ecorePackage.getEString(), "fileName", null, 0, 1, CdfgObj.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCdfgObj_FileDirectory(), ecorePackage.getEString(), "fileDirectory", null, 0, 1, CdfgObj.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCdfgObj_RtlName(), ecorePackage.getEString(), "rtlName", null, 0, 1, CdfgObj.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCdfgObj_CoreName(), ecorePackage.getEString(), "coreName", null, 0, 1, CdfgObj.class, false, false, true, false, false, true, false, true);
		initEReference(getCdfgObj_InlineStackInfo(), getInlineStackInfo(), null, "inlineStackInfo", null, 0, -1, CdfgObj.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getCdfgObj_ContextFuncName(), ecorePackage.getEString(), "contextFuncName", null, 0, 1, CdfgObj.class, false, false, true, false, false, true, false, true);
		// Unique is false for this attribute and its three siblings, so these lists keep duplicate
		// names. The other many-valued attributes in the model drop them.
		initEAttribute(getCdfgObj_DataInputObjs(), ecorePackage.getEString(), "dataInputObjs", null, 0, -1, CdfgObj.class, false, false, true, false, false, false, false, true);
		initEAttribute(getCdfgObj_DataOutputObjs(), ecorePackage.getEString(), "dataOutputObjs", null, 0, -1, CdfgObj.class, false, false, true, false, false, false, false, true);
		initEAttribute(getCdfgObj_ControlInputObjs(), ecorePackage.getEString(), "controlInputObjs", null, 0, -1, CdfgObj.class, false, false, true, false, false, false, false, true);
		initEAttribute(getCdfgObj_ControlOutputObjs(), ecorePackage.getEString(), "controlOutputObjs", null, 0, -1, CdfgObj.class, false, false, true, false, false, false, false, true);

		initEClass(this.cdfgValueEClass, CdfgValue.class, "CdfgValue", false, false, true);
		initEAttribute(getCdfgValue_Bitwidth(), ecorePackage.getEInt(), "bitwidth", null, 0, 1, CdfgValue.class, false, false, true, false, false, true, false, true);

		initEClass(this.cdfgRegionEClass, CdfgRegion.class, "CdfgRegion", false, false, true);
		initEAttribute(getCdfgRegion_Anchor_node(), ecorePackage.getEInt(), "anchor_node", null, 0, 1, CdfgRegion.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCdfgRegion_Region_type(), ecorePackage.getEInt(), "region_type", null, 0, 1, CdfgRegion.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCdfgRegion_Interval(), ecorePackage.getEInt(), "interval", null, 0, 1, CdfgRegion.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCdfgRegion_TypeName(), ecorePackage.getEString(), "typeName", null, 0, 1, CdfgRegion.class, false, false, true, false, false, true, false, true);
		// Contains the blocks. A block placed here is removed from DBCdfg.blocks and vice versa,
		// because it can have only one container.
		initEReference(getCdfgRegion_Basic_blocks(), getCdfgBlock(), null, "basic_blocks", null, 0, -1, CdfgRegion.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getCdfgRegion_Id(), ecorePackage.getEInt(), "id", null, 0, 1, CdfgRegion.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCdfgRegion_Pipe_depth(), ecorePackage.getEInt(), "pipe_depth", null, 0, 1, CdfgRegion.class, false, false, true, false, false, true, false, true);
		// CdfgBlock.bounds also contains BlockBounds, so one bounds object cannot be shared by a
		// region and a block.
		initEReference(getCdfgRegion_Bounds(), getBlockBounds(), null, "bounds", null, 0, 1, CdfgRegion.class, false, false, true, true, false, false, true, false, true);
		// The feature is named "RegionName" in upper case. The serialized name must stay as
		// written for saved files to load.
		initEAttribute(getCdfgRegion_RegionName(), ecorePackage.getEString(), "RegionName", null, 0, 1, CdfgRegion.class, false, false, true, false, false, true, false, true);

		initEClass(this.cdfgScheduleEClass, CdfgSchedule.class, "CdfgSchedule", false, false, true);
		initEAttribute(getCdfgSchedule_Time(), ecorePackage.getEString(), "time", null, 0, 1, CdfgSchedule.class, false, false, true, false, false, true, false, true);
		// The default literal "true" makes a new schedule entry visible until it is set to false.
		initEAttribute(getCdfgSchedule_Visible(), ecorePackage.getEBoolean(), "visible", "true", 0, 1, CdfgSchedule.class, false, false, true, false, false, true, false, true);

		initEClass(this.nodeGroupInfoEClass, NodeGroupInfo.class, "NodeGroupInfo", false, false, true);
		initEAttribute(getNodeGroupInfo_NodeIDs(), ecorePackage.getEInt(), "nodeIDs", null, 0, -1, NodeGroupInfo.class, false, false, true, false, true, true, false, true);

		initEClass(this.blockBoundsEClass, BlockBounds.class, "BlockBounds", false, false, true);
		initEAttribute(getBlockBounds_X(), ecorePackage.getEInt(), "x", null, 0, 1, BlockBounds.class, false, false, true, false, false, true, false, true);
		initEAttribute(getBlockBounds_Y(), ecorePackage.getEInt(), "y", null, 0, 1, BlockBounds.class, false, false, true, false, false, true, false, true);
		initEAttribute(getBlockBounds_Wide(), ecorePackage.getEInt(), "wide", null, 0, 1, BlockBounds.class, false, false, true, false, false, true, false, true);
		initEAttribute(getBlockBounds_Height(), ecorePackage.getEInt(), "height", null, 0, 1, BlockBounds.class, false, false, true, false, false, true, false, true);

		initEClass(this.nodeModelEClass, NodeModel.class, "NodeModel", false, false, true);
		initEAttribute(getNodeModel_NodeLabel(), ecorePackage.getEInt(), "nodeLabel", null, 0, 1, NodeModel.class, false, false, true, false, false, true, false, true);
		initEAttribute(getNodeModel_NodeLatency(), ecorePackage.getEInt(), "nodeLatency", null, 0, 1, NodeModel.class, false, false, true, false, false, true, false, true);
		initEAttribute(getNodeModel_Id(), ecorePackage.getEInt(), "id", null, 0, 1, NodeModel.class, false, false, true, false, false, true, false, true);

		initEClass(this.registerNodeEClass, RegisterNode.class, "RegisterNode", false, false, true);
		// Unique list: the same node id added twice is stored once.
		initEAttribute(getRegisterNode_NodeIds(), ecorePackage.getEInt(), "nodeIds", null, 0, -1, RegisterNode.class, false, false, true, false, false, true, false, true);

		initEClass(this.registerPhiEClass, RegisterPhi.class, "RegisterPhi", false, false, true);
		initEAttribute(getRegisterPhi_NodeIds(), ecorePackage.getEInt(), "nodeIds", null, 0, -1, RegisterPhi.class, false, false, true, false, false, true, false, true);

		initEClass(this.nodeNameMappingEntryEClass, NodeNameMappingEntry.class, "NodeNameMappingEntry", false, false, true);
		initEAttribute(getNodeNameMappingEntry_Key(), ecorePackage.getEInt(), "key", null, 0, 1, NodeNameMappingEntry.class, false, false, true, false, false, true, false, true);
		initEAttribute(getNodeNameMappingEntry_Value(), ecorePackage.getEString(), "value", null, 0, 1, NodeNameMappingEntry.class, false, false, true, false, false, true, false, true);

		initEClass(this.operationNodeEClass, OperationNode.class, "OperationNode", false, false, true);
		initEAttribute(getOperationNode_NodeIds(), ecorePackage.getEInt(), "nodeIds", null, 0, -1, OperationNode.class, false, false, true, false, false, true, false, true);
		initEAttribute(getOperationNode_RealName(), ecorePackage.getEString(), "realName", null, 0, 1, OperationNode.class, false, false, true, false, false, true, false, true);

		initEClass(this.obdaNixPortEClass, ObdaNixPort.class, "ObdaNixPort", false, false, true);
		initEAttribute(getObdaNixPort_Id(), ecorePackage.getEString(), "id", null, 0, 1, ObdaNixPort.class, false, false, true, false, false, true, false, true);
		initEAttribute(getObdaNixPort_NodeIds(), ecorePackage.getEInt(), "nodeIds", null, 0, -1, ObdaNixPort.class, false, false, true, false, false, true, false, true);

		initEClass(this.memoryPortNodeEClass, MemoryPortNode.class, "MemoryPortNode", false, false, true);
		initEAttribute(getMemoryPortNode_DataString(), ecorePackage.getEString(), "dataString", null, 0, 1, MemoryPortNode.class, false, false, true, false, false, true, false, true);
		initEReference(getMemoryPortNode_Ports(), getObdaNixPort(), null, "ports", null, 0, -1, MemoryPortNode.class, false, false, true, true, false, false, true, false, true);
		// The single portID is separate from the contained ports list above and from nodeIds
		// below; the metadata does not link them.
		initEAttribute(getMemoryPortNode_PortID(), ecorePackage.getEInt(), "portID", null, 0, 1, MemoryPortNode.class, false, false, true, false, false, true, false, true);
		initEAttribute(getMemoryPortNode_NodeIds(), ecorePackage.getEInt(), "nodeIds", null, 0, -1, MemoryPortNode.class, false, false, true, false, false, true, false, true);

		initEClass(this.ioPortNodeEClass, IOPortNode.class, "IOPortNode", false, false, true);
		initEAttribute(getIOPortNode_Name(), ecorePackage.getEString(), "name", null, 0, 1, IOPortNode.class, false, false, true, false, false, true, false, true);
		initEReference(getIOPortNode_Contents(), getIOPortContentNode(), null, "contents", null, 0, -1, IOPortNode.class, false, false, true, true, false, false, true, false, true);

		initEClass(this.ioPortContentNodeEClass, IOPortContentNode.class, "IOPortContentNode", false, false, true);
		initEAttribute(getIOPortContentNode_Name(), ecorePackage.getEString(), "name", null, 0, 1, IOPortContentNode.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIOPortContentNode_NodeIds(), ecorePackage.getEInt(), "nodeIds", null, 0, -1, IOPortContentNode.class, false, false, true, false, false, true, false, true);

		initEClass(this.fileValidLineNumbersEntryEClass, FileValidLineNumbersEntry.class, "FileValidLineNumbersEntry", false, false, true);
		initEAttribute(getFileValidLineNumbersEntry_FileName(), ecorePackage.getEString(), "fileName", null, 0, 1, FileValidLineNumbersEntry.class, false, false, true, false, false, true, false, true);
		initEAttribute(getFileValidLineNumbersEntry_ValidLinenumbers(), ecorePackage.getEInt(), "validLinenumbers", null, 0, -1, FileValidLineNumbersEntry.class, false, false, true, false, false, true, false, true);

		initEClass(this.inlineStackInfoEClass, InlineStackInfo.class, "InlineStackInfo", false, false, true);
		initEAttribute(getInlineStackInfo_FileName(), ecorePackage.getEString(), "fileName", null, 0, 1, InlineStackInfo.class, false, false, true, false, false, true, false, true);
		initEAttribute(getInlineStackInfo_Linenumber(), ecorePackage.getEInt(), "linenumber", null, 0, 1, InlineStackInfo.class, false, false, true, false, false, true, false, true);
		initEAttribute(getInlineStackInfo_FileDirectory(), ecorePackage.getEString(), "fileDirectory", null, 0, 1, InlineStackInfo.class, false, false, true, false, false, true, false, true);
		initEAttribute(getInlineStackInfo_FunctionName(), ecorePackage.getEString(), "functionName", null, 0, 1, InlineStackInfo.class, false, false, true, false, false, true, false, true);

		initEClass(this.fsmEClass, FSM.class, "FSM", false, false, true);
		initEReference(getFSM_States(), getFSMState(), null, "states", null, 0, -1, FSM.class, false, false, true, true, false, false, true, false, true);
		initEReference(getFSM_Transitions(), getFSMTransition(), null, "transitions", null, 0, -1, FSM.class, false, false, true, true, false, false, true, false, true);

		initEClass(this.fsmObjectEClass, FSMObject.class, "FSMObject", false, false, true);
		initEAttribute(getFSMObject_Id(), ecorePackage.getEInt(), "id", null, 0, 1, FSMObject.class, false, false, true, false, false, true, false, true);

		initEClass(this.fsmStateEClass, FSMState.class, "FSMState", false, false, true);
		initEReference(getFSMState_Operations(), getFSMOperation(), null, "operations", null, 0, -1, FSMState.class, false, false, true, true, false, false, true, false, true);

		initEClass(this.fsmOperationEClass, FSMOperation.class, "FSMOperation", false, false, true);
		initEAttribute(getFSMOperation_Stage(), ecorePackage.getEInt(), "stage", null, 0, 1, FSMOperation.class, false, false, true, false, false, true, false, true);
		initEAttribute(getFSMOperation_Latency(), ecorePackage.getEInt(), "latency", null, 0, 1, FSMOperation.class, false, false, true, false, false, true, false, true);

		initEClass(this.fsmTransitionEClass, FSMTransition.class, "FSMTransition", false, false, true);
		initEAttribute(getFSMTransition_InState(), ecorePackage.getEInt(), "inState", null, 0, 1, FSMTransition.class, false, false, true, false, false, true, false, true);
		initEAttribute(getFSMTransition_OutState(), ecorePackage.getEInt(), "outState", null, 0, 1, FSMTransition.class, false, false, true, false, false, true, false, true);
		// Single containment: a transition owns at most one condition, and setting a new one
		// detaches the old.
		initEReference(getFSMTransition_Condition(), getFSMCondition(), null, "condition", null, 0, 1, FSMTransition.class, false, false, true, true, false, false, true, false, true);

		initEClass(this.fsmConditionEClass, FSMCondition.class, "FSMCondition", false, false, true);

		initEClass(this.cfgRegionsRootEClass, CFGRegionsRoot.class, "CFGRegionsRoot", false, false, true);
		initEReference(getCFGRegionsRoot_CfgRegions(), getCFGRegion(), null, "cfgRegions", null, 0, -1, CFGRegionsRoot.class, false, false, true, true, false, false, true, false, true);

		initEClass(this.cfgRegionEClass, CFGRegion.class, "CFGRegion", false, false, true);
		initEAttribute(getCFGRegion_MId(), ecorePackage.getEInt(), "mId", null, 0, 1, CFGRegion.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCFGRegion_MTag(), ecorePackage.getEString(), "mTag", null, 0, 1, CFGRegion.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCFGRegion_MII(), ecorePackage.getEInt(), "mII", null, 0, 1, CFGRegion.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCFGRegion_MDepth(), ecorePackage.getEInt(), "mDepth", null, 0, 1, CFGRegion.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCFGRegion_MMinTripCount(), ecorePackage.getEInt(), "mMinTripCount", null, 0, 1, CFGRegion.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCFGRegion_MMaxTripCount(), ecorePackage.getEInt(), "mMaxTripCount", null, 0, 1, CFGRegion.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCFGRegion_MMinLatency(), ecorePackage.getEInt(), "mMinLatency", null, 0, 1, CFGRegion.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCFGRegion_MMaxLatency(), ecorePackage.getEInt(), "mMaxLatency", null, 0, 1, CFGRegion.class, false, false, true, false, false, true, false, true);
		// BasicBlocks and subRegions hold plain int ids, not references, so nothing checks that
		// they name an existing block or region.
		initEAttribute(getCFGRegion_BasicBlocks(), ecorePackage.getEInt(), "basicBlocks", null, 0, -1, CFGRegion.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCFGRegion_SubRegions(), ecorePackage.getEInt(), "subRegions", null, 0, -1, CFGRegion.class, false, false, true, false, false, true, false, true);
		// Defaults to false. The flag is stored independently of whether the mDfPipe containment
		// below is set.
		initEAttribute(getCFGRegion_MIsDfPipe(), ecorePackage.getEBoolean(), "mIsDfPipe", "false", 0, 1, CFGRegion.class, false, false, true, false, false, true, false, true);
		initEReference(getCFGRegion_MDfPipe(), getMDfPipe(), null, "mDfPipe", null, 0, 1, CFGRegion.class, false, false, true, true, false, false, true, false, true);
		// The default literal "0" gives a new region an mType of 0.
		initEAttribute(getCFGRegion_MType(), ecorePackage.getEInt(), "mType", "0", 0, 1, CFGRegion.class, false, false, true, false, false, true, false, true);

		initEClass(this.mDfPipeEClass, MDfPipe.class, "MDfPipe", false, false, true);
		initEReference(getMDfPipe_Processe_list(), getMDfPipeProcess(), null, "processe_list", null, 0, -1, MDfPipe.class, false, false, true, true, false, false, true, false, true);
		initEReference(getMDfPipe_Channel_list(), getMDfPipeChannel(), null, "channel_list", null, 0, -1, MDfPipe.class, false, false, true, true, false, false, true, false, true);
		// Non-containment with proxy resolution. Pin instances listed here stay owned by their
		// MDfPipePin through the inst containment.
		initEReference(getMDfPipe_AllPipePinInst(), getMDfPipePinInst(), null, "allPipePinInst", null, 0, -1, MDfPipe.class, false, false, true, false, true, false, true, false, true);

		initEClass(this.mDfPipeProcessEClass, MDfPipeProcess.class, "MDfPipeProcess", false, false, true);
		// Pins are contained here, and a channel's source and sink also contain MDfPipePin. One
		// pin object can belong to only one of those containers at a time.
		initEReference(getMDfPipeProcess_Pins(), getMDfPipePin(), null, "pins", null, 0, -1, MDfPipeProcess.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getMDfPipeProcess_Name(), ecorePackage.getEString(), "name", null, 0, 1, MDfPipeProcess.class, false, false, true, false, false, true, false, true);
		initEAttribute(getMDfPipeProcess_Ssdmobj_id(), ecorePackage.getEString(), "ssdmobj_id", null, 0, 1, MDfPipeProcess.class, false, false, true, false, false, true, false, true);

		initEClass(this.mDfPipeChannelEClass, MDfPipeChannel.class, "MDfPipeChannel", false, false, true);
		// Depth and bitwidth of a channel are strings, unlike the int bitwidth of CdfgValue, so
		// any parsing falls to whoever reads them.
		initEAttribute(getMDfPipeChannel_Depth(), ecorePackage.getEString(), "depth", null, 0, 1, MDfPipeChannel.class, false, false, true, false, false, true, false, true);
		initEAttribute(getMDfPipeChannel_Bitwidth(), ecorePackage.getEString(), "bitwidth", null, 0, 1, MDfPipeChannel.class, false, false, true, false, false, true, false, true);
		// Source and sink are containments, not references, so a channel owns the two pins it
		// connects.
		initEReference(getMDfPipeChannel_Source(), getMDfPipePin(), null, "source", null, 0, 1, MDfPipeChannel.class, false, false, true, true, false, false, true, false, true);
		initEReference(getMDfPipeChannel_Sink(), getMDfPipePin(), null, "sink", null, 0, 1, MDfPipeChannel.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getMDfPipeChannel_Type(), getMDfPipeChannelType(), "type", "", 0, 1, MDfPipeChannel.class, false, false, true, false, false, true, false, true);
		initEAttribute(getMDfPipeChannel_Name(), ecorePackage.getEString(), "name", null, 0, 1, MDfPipeChannel.class, false, false, true, false, false, true, false, true);
		initEAttribute(getMDfPipeChannel_Ssdmobj_id(), ecorePackage.getEString(), "ssdmobj_id", null, 0, 1, MDfPipeChannel.class, false, false, true, false, false, true, false, true);

		initEClass(this.mDfPipePinEClass, MDfPipePin.class, "MDfPipePin", false, false, true);
		// Both port and inst are single containments, so a pin owns at most one of each.
		initEReference(getMDfPipePin_Port(), getMDfPipePinPort(), null, "port", null, 0, 1, MDfPipePin.class, false, false, true, true, false, false, true, false, true);
		initEReference(getMDfPipePin_Inst(), getMDfPipePinInst(), null, "inst", null, 0, 1, MDfPipePin.class, false, false, true, true, false, false, true, false, true);

		initEClass(this.mDfPipePinPortEClass, MDfPipePinPort.class, "MDfPipePinPort", false, false, true);
		initEAttribute(getMDfPipePinPort_Cdfg_port(), ecorePackage.getEString(), "cdfg_port", null, 0, 1, MDfPipePinPort.class, false, false, true, false, false, true, false, true);
		initEAttribute(getMDfPipePinPort_Name(), ecorePackage.getEString(), "name", null, 0, 1, MDfPipePinPort.class, false, false, true, false, false, true, false, true);
		initEAttribute(getMDfPipePinPort_Dir(), getDirection(), "dir", "", 0, 1, MDfPipePinPort.class, false, false, true, false, false, true, false, true);
		// Defaults to the first MDfPipePinPortType literal, FIFO_TYPE.
		initEAttribute(getMDfPipePinPort_Type(), getMDfPipePinPortType(), "type", null, 0, 1, MDfPipePinPort.class, false, false, true, false, false, true, false, true);

		initEClass(this.mDfPipePinInstEClass, MDfPipePinInst.class, "MDfPipePinInst", false, false, true);
		initEAttribute(getMDfPipePinInst_Type(), ecorePackage.getEString(), "type", null, 0, 1, MDfPipePinInst.class, false, false, true, false, false, true, false, true);
		initEAttribute(getMDfPipePinInst_Name(), ecorePackage.getEString(), "name", null, 0, 1, MDfPipePinInst.class, false, false, true, false, false, true, false, true);
		initEAttribute(getMDfPipePinInst_Ssdmobj_id(), ecorePackage.getEString(), "ssdmobj_id", null, 0, 1, MDfPipePinInst.class, false, false, true, false, false, true, false, true);
		initEAttribute(getMDfPipePinInst_Object_id(), ecorePackage.getEString(), "object_id", null, 0, 1, MDfPipePinInst.class, false, false, true, false, false, true, false, true);

		// The order of literals fixes their position in the enum's literal list, and the first one
		// is the default for any enum attribute declared without a default. Reordering changes the
		// defaults of new objects.
		initEEnum(this.edgeTypeEEnum, EdgeType.class, "EdgeType");
		addEEnumLiteral(this.edgeTypeEEnum, EdgeType.DATA_EDGE_LITERAL);
		addEEnumLiteral(this.edgeTypeEEnum, EdgeType.CTRL_EDGE_LITERAL);
		addEEnumLiteral(this.edgeTypeEEnum, EdgeType.VIRT_EDGE_LITERAL);
		addEEnumLiteral(this.edgeTypeEEnum, EdgeType.EDGE_NULL_LITERAL);

		// NODE_TYPE comes first, so it is the default for CdfgObj.type.
		initEEnum(this.objectTypeEEnum, ObjectType.class, "ObjectType");
		addEEnumLiteral(this.objectTypeEEnum, ObjectType.NODE_TYPE_LITERAL);
		addEEnumLiteral(this.objectTypeEEnum, ObjectType.PORT_TYPE_LITERAL);
		addEEnumLiteral(this.objectTypeEEnum, ObjectType.CONST_TYPE_LITERAL);
		addEEnumLiteral(this.objectTypeEEnum, ObjectType.BLOCK_TYPE_LITERAL);

		// DIR_IN comes first, so it is the default for CdfgPort.direction.
		initEEnum(this.directionEEnum, Direction.class, "Direction");
		addEEnumLiteral(this.directionEEnum, Direction.DIR_IN_LITERAL);
		addEEnumLiteral(this.directionEEnum, Direction.DIR_OUT_LITERAL);
		addEEnumLiteral(this.directionEEnum, Direction.DIR_IN_OUT_LITERAL);
		addEEnumLiteral(this.directionEEnum, Direction.DIR_END_LITERAL);

		// IF_TYPE_WIRE comes first, so it is the default for CdfgPort.iftype.
		initEEnum(this.ifTypeEEnum, IfType.class, "IfType");
		addEEnumLiteral(this.ifTypeEEnum, IfType.IF_TYPE_WIRE_LITERAL);
		addEEnumLiteral(this.ifTypeEEnum, IfType.IF_TYPE_REGISTER_LITERAL);
		addEEnumLiteral(this.ifTypeEEnum, IfType.IF_TYPE_RAM_LITERAL);
		addEEnumLiteral(this.ifTypeEEnum, IfType.IF_TYPE_ROM_LITERAL);
		addEEnumLiteral(this.ifTypeEEnum, IfType.IF_TYPE_FIFO_LITERAL);
		addEEnumLiteral(this.ifTypeEEnum, IfType.IF_TYPE_BUS_LITERAL);
		addEEnumLiteral(this.ifTypeEEnum, IfType.IF_TYPE_END_LITERAL);

		// No attribute in this package uses RegionType. CdfgRegion stores region_type as an int.
		initEEnum(this.regionTypeEEnum, RegionType.class, "RegionType");
		addEEnumLiteral(this.regionTypeEEnum, RegionType.REGION_NONE_LITERAL);
		addEEnumLiteral(this.regionTypeEEnum, RegionType.REGION_PROTOCOL_LITERAL);
		addEEnumLiteral(this.regionTypeEEnum, RegionType.REGION_LATENCY_LITERAL);
		addEEnumLiteral(this.regionTypeEEnum, RegionType.REGION_PIPELINE_LITERAL);
		addEEnumLiteral(this.regionTypeEEnum, RegionType.REGION_PARALLEL_LITERAL);
		addEEnumLiteral(this.regionTypeEEnum, RegionType.REGION_DATAFLOW_LITERAL);

		// FIFO_TYPE comes first, so it is the default for MDfPipePinPort.type.
		initEEnum(this.mDfPipePinPortTypeEEnum, MDfPipePinPortType.class, "MDfPipePinPortType");
		addEEnumLiteral(this.mDfPipePinPortTypeEEnum, MDfPipePinPortType.FIFO_TYPE_LITERAL);
		addEEnumLiteral(this.mDfPipePinPortTypeEEnum, MDfPipePinPortType.BUS_TYPE_LITERAL);
		addEEnumLiteral(this.mDfPipePinPortTypeEEnum, MDfPipePinPortType.MEM_TYPE_LITERAL);
		addEEnumLiteral(this.mDfPipePinPortTypeEEnum, MDfPipePinPortType.SIO_TYPE_LITERAL);
		addEEnumLiteral(this.mDfPipePinPortTypeEEnum, MDfPipePinPortType.PIPO_TYPE_LITERAL);

		initEEnum(this.mDfPipeChannelTypeEEnum, MDfPipeChannelType.class, "MDfPipeChannelType");
		addEEnumLiteral(this.mDfPipeChannelTypeEEnum, MDfPipeChannelType.FIFO_LITERAL);
		addEEnumLiteral(this.mDfPipeChannelTypeEEnum, MDfPipeChannelType.PIPO_LITERAL);
		addEEnumLiteral(this.mDfPipeChannelTypeEEnum, MDfPipeChannelType.SMEM_LITERAL);
		addEEnumLiteral(this.mDfPipeChannelTypeEEnum, MDfPipeChannelType.SVAR_LITERAL);

		// Creates a resource for the package under its namespace URI, so references from instance
		// files to these metaobjects are written and resolved through that URI.
		createResource("http://www.obdanix.com/DBCdfg");
	}
}

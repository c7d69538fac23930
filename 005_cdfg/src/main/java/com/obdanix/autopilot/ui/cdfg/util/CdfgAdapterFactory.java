package com.obdanix.autopilot.ui.cdfg.util;

import com.obdanix.autopilot.ui.cdfg.ObdaNixPort;
import com.obdanix.autopilot.ui.cdfg.BlockBounds;
import com.obdanix.autopilot.ui.cdfg.CFGRegion;
import com.obdanix.autopilot.ui.cdfg.CFGRegionsRoot;
import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.CdfgConst;
import com.obdanix.autopilot.ui.cdfg.CdfgEdge;
import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.CdfgObj;
import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.CdfgPort;
import com.obdanix.autopilot.ui.cdfg.CdfgRegion;
import com.obdanix.autopilot.ui.cdfg.CdfgSchedule;
import com.obdanix.autopilot.ui.cdfg.CdfgValue;
import com.obdanix.autopilot.ui.cdfg.DBCdfg;
import com.obdanix.autopilot.ui.cdfg.FSM;
import com.obdanix.autopilot.ui.cdfg.FSMCondition;
import com.obdanix.autopilot.ui.cdfg.FSMObject;
import com.obdanix.autopilot.ui.cdfg.FSMOperation;
import com.obdanix.autopilot.ui.cdfg.FSMState;
import com.obdanix.autopilot.ui.cdfg.FSMTransition;
import com.obdanix.autopilot.ui.cdfg.FileValidLineNumbersEntry;
import com.obdanix.autopilot.ui.cdfg.IOPortContentNode;
import com.obdanix.autopilot.ui.cdfg.IOPortNode;
import com.obdanix.autopilot.ui.cdfg.InlineStackInfo;
import com.obdanix.autopilot.ui.cdfg.MDfPipe;
import com.obdanix.autopilot.ui.cdfg.MDfPipeChannel;
import com.obdanix.autopilot.ui.cdfg.MDfPipePin;
import com.obdanix.autopilot.ui.cdfg.MDfPipePinInst;
import com.obdanix.autopilot.ui.cdfg.MDfPipePinPort;
import com.obdanix.autopilot.ui.cdfg.MDfPipeProcess;
import com.obdanix.autopilot.ui.cdfg.MemoryPortNode;
import com.obdanix.autopilot.ui.cdfg.NodeGroupInfo;
import com.obdanix.autopilot.ui.cdfg.NodeModel;
import com.obdanix.autopilot.ui.cdfg.NodeNameMappingEntry;
import com.obdanix.autopilot.ui.cdfg.OperationNode;
import com.obdanix.autopilot.ui.cdfg.RegisterNode;
import com.obdanix.autopilot.ui.cdfg.RegisterPhi;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage
 * @generated
 */
public class CdfgAdapterFactory extends AdapterFactoryImpl 
{
	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static CdfgPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public CdfgAdapterFactory() 
	{
		if (modelPackage == null)
		{
			modelPackage = CdfgPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc -->
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	public boolean isFactoryForType(Object object) 
	{
		if (object == modelPackage)
		{
			return true;
		}
		if (object instanceof EObject)
		{
			if (((EObject)object).eClass().getEPackage() == modelPackage)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected CdfgSwitch modelSwitch =
		new CdfgSwitch() 
		{
			public Object caseDBCdfg(DBCdfg object) 
			{
				return createDBCdfgAdapter();
			}
			public Object caseCdfgPort(CdfgPort object) 
			{
				return createCdfgPortAdapter();
			}
			public Object caseCdfgNode(CdfgNode object) 
			{
				return createCdfgNodeAdapter();
			}
			public Object caseCdfgConst(CdfgConst object) 
			{
				return createCdfgConstAdapter();
			}
			public Object caseCdfgBlock(CdfgBlock object) 
			{
				return createCdfgBlockAdapter();
			}
			public Object caseCdfgEdge(CdfgEdge object) 
			{
				return createCdfgEdgeAdapter();
			}
			public Object caseCdfgObj(CdfgObj object) 
			{
				return createCdfgObjAdapter();
			}
			public Object caseCdfgValue(CdfgValue object) 
			{
				return createCdfgValueAdapter();
			}
			public Object caseCdfgRegion(CdfgRegion object) 
			{
				return createCdfgRegionAdapter();
			}
			public Object caseCdfgSchedule(CdfgSchedule object) 
			{
				return createCdfgScheduleAdapter();
			}
			public Object caseNodeGroupInfo(NodeGroupInfo object) 
			{
				return createNodeGroupInfoAdapter();
			}
			public Object caseBlockBounds(BlockBounds object) 
			{
				return createBlockBoundsAdapter();
			}
			public Object caseNodeModel(NodeModel object) 
			{
				return createNodeModelAdapter();
			}
			public Object caseRegisterNode(RegisterNode object) 
			{
				return createRegisterNodeAdapter();
			}
			public Object caseRegisterPhi(RegisterPhi object) 
			{
				return createRegisterPhiAdapter();
			}
			public Object caseNodeNameMappingEntry(NodeNameMappingEntry object) 
			{
				return createNodeNameMappingEntryAdapter();
			}
			public Object caseOperationNode(OperationNode object) 
			{
				return createOperationNodeAdapter();
			}
			public Object caseObdaNixPort(ObdaNixPort object) 
			{
				return createObdaNixPortAdapter();
			}
			public Object caseMemoryPortNode(MemoryPortNode object) 
			{
				return createMemoryPortNodeAdapter();
			}
			public Object caseIOPortNode(IOPortNode object) 
			{
				return createIOPortNodeAdapter();
			}
			public Object caseIOPortContentNode(IOPortContentNode object) 
			{
				return createIOPortContentNodeAdapter();
			}
			public Object caseFileValidLineNumbersEntry(FileValidLineNumbersEntry object) 
			{
				return createFileValidLineNumbersEntryAdapter();
			}
			public Object caseInlineStackInfo(InlineStackInfo object) 
			{
				return createInlineStackInfoAdapter();
			}
			public Object caseFSM(FSM object) 
			{
				return createFSMAdapter();
			}
			public Object caseFSMObject(FSMObject object) 
			{
				return createFSMObjectAdapter();
			}
			public Object caseFSMState(FSMState object) 
			{
				return createFSMStateAdapter();
			}
			public Object caseFSMOperation(FSMOperation object) 
			{
				return createFSMOperationAdapter();
			}
			public Object caseFSMTransition(FSMTransition object) 
			{
				return createFSMTransitionAdapter();
			}
			public Object caseFSMCondition(FSMCondition object) 
			{
				return createFSMConditionAdapter();
			}
			public Object caseCFGRegionsRoot(CFGRegionsRoot object) 
			{
				return createCFGRegionsRootAdapter();
			}
			public Object caseCFGRegion(CFGRegion object) 
			{
				return createCFGRegionAdapter();
			}
			public Object caseMDfPipe(MDfPipe object) 
			{
				return createMDfPipeAdapter();
			}
			public Object caseMDfPipeProcess(MDfPipeProcess object) 
			{
				return createMDfPipeProcessAdapter();
			}
			public Object caseMDfPipeChannel(MDfPipeChannel object) 
			{
				return createMDfPipeChannelAdapter();
			}
			public Object caseMDfPipePin(MDfPipePin object) 
			{
				return createMDfPipePinAdapter();
			}
			public Object caseMDfPipePinPort(MDfPipePinPort object) 
			{
				return createMDfPipePinPortAdapter();
			}
			public Object caseMDfPipePinInst(MDfPipePinInst object) 
			{
				return createMDfPipePinInstAdapter();
			}
			public Object defaultCase(EObject object) 
			{
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * This implementation sends the object to the {@link #modelSwitch} which will delegate to one of the <code>caseXXX</code> methods.
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target) 
	{
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.DBCdfg <em>DB Cdfg</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.DBCdfg
	 * @generated
	 */
	public Adapter createDBCdfgAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.CdfgPort <em>Port</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgPort
	 * @generated
	 */
	public Adapter createCdfgPortAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.CdfgNode <em>Node</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgNode
	 * @generated
	 */
	public Adapter createCdfgNodeAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.CdfgConst <em>Const</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgConst
	 * @generated
	 */
	public Adapter createCdfgConstAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.CdfgBlock <em>Block</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgBlock
	 * @generated
	 */
	public Adapter createCdfgBlockAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.CdfgEdge <em>Edge</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgEdge
	 * @generated
	 */
	public Adapter createCdfgEdgeAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.CdfgObj <em>Obj</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgObj
	 * @generated
	 */
	public Adapter createCdfgObjAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.CdfgValue <em>Value</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgValue
	 * @generated
	 */
	public Adapter createCdfgValueAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.CdfgRegion <em>Region</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgRegion
	 * @generated
	 */
	public Adapter createCdfgRegionAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.CdfgSchedule <em>Schedule</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.CdfgSchedule
	 * @generated
	 */
	public Adapter createCdfgScheduleAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.NodeGroupInfo <em>Node Group Info</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.NodeGroupInfo
	 * @generated
	 */
	public Adapter createNodeGroupInfoAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.BlockBounds <em>Block Bounds</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.BlockBounds
	 * @generated
	 */
	public Adapter createBlockBoundsAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.NodeModel <em>Node Model</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.NodeModel
	 * @generated
	 */
	public Adapter createNodeModelAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.RegisterNode <em>Register Node</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.RegisterNode
	 * @generated
	 */
	public Adapter createRegisterNodeAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.RegisterPhi <em>Register Phi</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.RegisterPhi
	 * @generated
	 */
	public Adapter createRegisterPhiAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.NodeNameMappingEntry <em>Node Name Mapping Entry</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.NodeNameMappingEntry
	 * @generated
	 */
	public Adapter createNodeNameMappingEntryAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.OperationNode <em>Operation Node</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.OperationNode
	 * @generated
	 */
	public Adapter createOperationNodeAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.ObdaNixPort <em>Auto ESL Port</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.ObdaNixPort
	 * @generated
	 */
	public Adapter createObdaNixPortAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.MemoryPortNode <em>Memory Port Node</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.MemoryPortNode
	 * @generated
	 */
	public Adapter createMemoryPortNodeAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.IOPortNode <em>IO Port Node</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.IOPortNode
	 * @generated
	 */
	public Adapter createIOPortNodeAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.IOPortContentNode <em>IO Port Content Node</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.IOPortContentNode
	 * @generated
	 */
	public Adapter createIOPortContentNodeAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.FileValidLineNumbersEntry <em>File Valid Line Numbers Entry</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.FileValidLineNumbersEntry
	 * @generated
	 */
	public Adapter createFileValidLineNumbersEntryAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.InlineStackInfo <em>Inline Stack Info</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.InlineStackInfo
	 * @generated
	 */
	public Adapter createInlineStackInfoAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.FSM <em>FSM</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.FSM
	 * @generated
	 */
	public Adapter createFSMAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.FSMObject <em>FSM Object</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.FSMObject
	 * @generated
	 */
	public Adapter createFSMObjectAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.FSMState <em>FSM State</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.FSMState
	 * @generated
	 */
	public Adapter createFSMStateAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.FSMOperation <em>FSM Operation</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.FSMOperation
	 * @generated
	 */
	public Adapter createFSMOperationAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.FSMTransition <em>FSM Transition</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.FSMTransition
	 * @generated
	 */
	public Adapter createFSMTransitionAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.FSMCondition <em>FSM Condition</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.FSMCondition
	 * @generated
	 */
	public Adapter createFSMConditionAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.CFGRegionsRoot <em>CFG Regions Root</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.CFGRegionsRoot
	 * @generated
	 */
	public Adapter createCFGRegionsRootAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.CFGRegion <em>CFG Region</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.CFGRegion
	 * @generated
	 */
	public Adapter createCFGRegionAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.MDfPipe <em>MDf Pipe</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipe
	 * @generated
	 */
	public Adapter createMDfPipeAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.MDfPipeProcess <em>MDf Pipe Process</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipeProcess
	 * @generated
	 */
	public Adapter createMDfPipeProcessAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.MDfPipeChannel <em>MDf Pipe Channel</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipeChannel
	 * @generated
	 */
	public Adapter createMDfPipeChannelAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.MDfPipePin <em>MDf Pipe Pin</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipePin
	 * @generated
	 */
	public Adapter createMDfPipePinAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.MDfPipePinPort <em>MDf Pipe Pin Port</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipePinPort
	 * @generated
	 */
	public Adapter createMDfPipePinPortAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.ui.cdfg.MDfPipePinInst <em>MDf Pipe Pin Inst</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.ui.cdfg.MDfPipePinInst
	 * @generated
	 */
	public Adapter createMDfPipePinInstAdapter() 
	{
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() 
	{
		return null;
	}

}

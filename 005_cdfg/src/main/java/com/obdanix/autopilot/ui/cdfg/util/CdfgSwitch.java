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

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage
 * @generated
 */
public class CdfgSwitch {

	/**
	 * The cached model package
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static CdfgPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public CdfgSwitch() {
		if (modelPackage == null) {
			modelPackage = CdfgPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	public Object doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a
	 * non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch(eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a
	 * non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case 0: {
				DBCdfg dbCdfg = (DBCdfg)theEObject;
				Object result = caseDBCdfg(dbCdfg);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				CdfgPort cdfgPort = (CdfgPort)theEObject;
				Object result = caseCdfgPort(cdfgPort);
				if (result == null) result = caseCdfgValue(cdfgPort);
				if (result == null) result = caseCdfgObj(cdfgPort);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				CdfgNode cdfgNode = (CdfgNode)theEObject;
				Object result = caseCdfgNode(cdfgNode);
				if (result == null) result = caseCdfgValue(cdfgNode);
				if (result == null) result = caseCdfgObj(cdfgNode);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				CdfgConst cdfgConst = (CdfgConst)theEObject;
				Object result = caseCdfgConst(cdfgConst);
				if (result == null) result = caseCdfgValue(cdfgConst);
				if (result == null) result = caseCdfgObj(cdfgConst);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				CdfgBlock cdfgBlock = (CdfgBlock)theEObject;
				Object result = caseCdfgBlock(cdfgBlock);
				if (result == null) result = caseCdfgObj(cdfgBlock);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				CdfgEdge cdfgEdge = (CdfgEdge)theEObject;
				Object result = caseCdfgEdge(cdfgEdge);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				CdfgObj cdfgObj = (CdfgObj)theEObject;
				Object result = caseCdfgObj(cdfgObj);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				CdfgValue cdfgValue = (CdfgValue)theEObject;
				Object result = caseCdfgValue(cdfgValue);
				if (result == null) result = caseCdfgObj(cdfgValue);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				CdfgRegion cdfgRegion = (CdfgRegion)theEObject;
				Object result = caseCdfgRegion(cdfgRegion);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 9: {
				CdfgSchedule cdfgSchedule = (CdfgSchedule)theEObject;
				Object result = caseCdfgSchedule(cdfgSchedule);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 10: {
				NodeGroupInfo nodeGroupInfo = (NodeGroupInfo)theEObject;
				Object result = caseNodeGroupInfo(nodeGroupInfo);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 11: {
				BlockBounds blockBounds = (BlockBounds)theEObject;
				Object result = caseBlockBounds(blockBounds);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 12: {
				NodeModel nodeModel = (NodeModel)theEObject;
				Object result = caseNodeModel(nodeModel);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 13: {
				RegisterNode registerNode = (RegisterNode)theEObject;
				Object result = caseRegisterNode(registerNode);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 14: {
				RegisterPhi registerPhi = (RegisterPhi)theEObject;
				Object result = caseRegisterPhi(registerPhi);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 15: {
				NodeNameMappingEntry nodeNameMappingEntry = (NodeNameMappingEntry)theEObject;
				Object result = caseNodeNameMappingEntry(nodeNameMappingEntry);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 16: {
				OperationNode operationNode = (OperationNode)theEObject;
				Object result = caseOperationNode(operationNode);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 17: {
				ObdaNixPort obdaNixPort = (ObdaNixPort)theEObject;
				Object result = caseObdaNixPort(obdaNixPort);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 18: {
				MemoryPortNode memoryPortNode = (MemoryPortNode)theEObject;
				Object result = caseMemoryPortNode(memoryPortNode);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 19: {
				IOPortNode ioPortNode = (IOPortNode)theEObject;
				Object result = caseIOPortNode(ioPortNode);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 20: {
				IOPortContentNode ioPortContentNode = (IOPortContentNode)theEObject;
				Object result = caseIOPortContentNode(ioPortContentNode);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 21: {
				FileValidLineNumbersEntry fileValidLineNumbersEntry = (FileValidLineNumbersEntry)theEObject;
				Object result = caseFileValidLineNumbersEntry(fileValidLineNumbersEntry);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 22: {
				InlineStackInfo inlineStackInfo = (InlineStackInfo)theEObject;
				Object result = caseInlineStackInfo(inlineStackInfo);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 23: {
				FSM fsm = (FSM)theEObject;
				Object result = caseFSM(fsm);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 24: {
				FSMObject fsmObject = (FSMObject)theEObject;
				Object result = caseFSMObject(fsmObject);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 25: {
				FSMState fsmState = (FSMState)theEObject;
				Object result = caseFSMState(fsmState);
				if (result == null) result = caseFSMObject(fsmState);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 26: {
				FSMOperation fsmOperation = (FSMOperation)theEObject;
				Object result = caseFSMOperation(fsmOperation);
				if (result == null) result = caseFSMObject(fsmOperation);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 27: {
				FSMTransition fsmTransition = (FSMTransition)theEObject;
				Object result = caseFSMTransition(fsmTransition);
				if (result == null) result = caseFSMObject(fsmTransition);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 28: {
				FSMCondition fsmCondition = (FSMCondition)theEObject;
				Object result = caseFSMCondition(fsmCondition);
				if (result == null) result = caseFSMObject(fsmCondition);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 29: {
				CFGRegionsRoot cfgRegionsRoot = (CFGRegionsRoot)theEObject;
				Object result = caseCFGRegionsRoot(cfgRegionsRoot);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 30: {
				CFGRegion cfgRegion = (CFGRegion)theEObject;
				Object result = caseCFGRegion(cfgRegion);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 31: {
				MDfPipe mDfPipe = (MDfPipe)theEObject;
				Object result = caseMDfPipe(mDfPipe);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 32: {
				MDfPipeProcess mDfPipeProcess = (MDfPipeProcess)theEObject;
				Object result = caseMDfPipeProcess(mDfPipeProcess);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 33: {
				MDfPipeChannel mDfPipeChannel = (MDfPipeChannel)theEObject;
				Object result = caseMDfPipeChannel(mDfPipeChannel);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 34: {
				MDfPipePin mDfPipePin = (MDfPipePin)theEObject;
				Object result = caseMDfPipePin(mDfPipePin);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 35: {
				MDfPipePinPort mDfPipePinPort = (MDfPipePinPort)theEObject;
				Object result = caseMDfPipePinPort(mDfPipePinPort);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 36: {
				MDfPipePinInst mDfPipePinInst = (MDfPipePinInst)theEObject;
				Object result = caseMDfPipePinInst(mDfPipePinInst);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DB Cdfg</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>DB Cdfg</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseDBCdfg(DBCdfg object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Cdfg Port</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Cdfg Port</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCdfgPort(CdfgPort object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Cdfg Node</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Cdfg Node</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCdfgNode(CdfgNode object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Cdfg Const</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Cdfg Const</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCdfgConst(CdfgConst object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Cdfg Block</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Cdfg Block</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCdfgBlock(CdfgBlock object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Cdfg Edge</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Cdfg Edge</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCdfgEdge(CdfgEdge object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Cdfg Obj</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Cdfg Obj</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCdfgObj(CdfgObj object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Cdfg Value</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Cdfg Value</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCdfgValue(CdfgValue object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Cdfg Region</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Cdfg Region</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCdfgRegion(CdfgRegion object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Cdfg Schedule</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Cdfg Schedule</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCdfgSchedule(CdfgSchedule object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Group Info</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Group Info</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseNodeGroupInfo(NodeGroupInfo object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Block Bounds</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Block Bounds</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseBlockBounds(BlockBounds object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Node Model</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Node Model</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseNodeModel(NodeModel object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Register Node</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Register Node</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseRegisterNode(RegisterNode object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Register Phi</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Register Phi</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseRegisterPhi(RegisterPhi object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Node Name Mapping Entry</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Node Name Mapping Entry</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseNodeNameMappingEntry(NodeNameMappingEntry object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Operation Node</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Operation Node</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseOperationNode(OperationNode object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Auto ESL Port</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Auto ESL Port</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseObdaNixPort(ObdaNixPort object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Memory Port Node</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Memory Port Node</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseMemoryPortNode(MemoryPortNode object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IO Port Node</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IO Port Node</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIOPortNode(IOPortNode object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IO Port Content Node</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IO Port Content Node</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIOPortContentNode(IOPortContentNode object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>File Valid Line Numbers Entry</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>File Valid Line Numbers Entry</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseFileValidLineNumbersEntry(FileValidLineNumbersEntry object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Inline Stack Info</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Inline Stack Info</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseInlineStackInfo(InlineStackInfo object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FSM</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>FSM</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseFSM(FSM object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FSM Object</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>FSM Object</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseFSMObject(FSMObject object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FSM State</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>FSM State</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseFSMState(FSMState object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FSM Operation</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>FSM Operation</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseFSMOperation(FSMOperation object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FSM Transition</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>FSM Transition</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseFSMTransition(FSMTransition object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FSM Condition</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>FSM Condition</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseFSMCondition(FSMCondition object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>CFG Regions Root</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>CFG Regions Root</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCFGRegionsRoot(CFGRegionsRoot object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>CFG Region</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>CFG Region</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCFGRegion(CFGRegion object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MDf Pipe</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MDf Pipe</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseMDfPipe(MDfPipe object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MDf Pipe Process</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MDf Pipe Process</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseMDfPipeProcess(MDfPipeProcess object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MDf Pipe Channel</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MDf Pipe Channel</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseMDfPipeChannel(MDfPipeChannel object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MDf Pipe Pin</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MDf Pipe Pin</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseMDfPipePin(MDfPipePin object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MDf Pipe Pin Port</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MDf Pipe Pin Port</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseMDfPipePinPort(MDfPipePinPort object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MDf Pipe Pin Inst</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MDf Pipe Pin Inst</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseMDfPipePinInst(MDfPipePinInst object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object defaultCase(EObject object) {
		return null;
	}

} //CdfgSwitch

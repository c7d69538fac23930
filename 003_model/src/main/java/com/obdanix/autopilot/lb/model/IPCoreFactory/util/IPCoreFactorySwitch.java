package com.obdanix.autopilot.lb.model.IPCoreFactory.util;

import com.obdanix.autopilot.lb.model.IPCoreFactory.CoreConnector;
import com.obdanix.autopilot.lb.model.IPCoreFactory.CoreFunctionUnit;
import com.obdanix.autopilot.lb.model.IPCoreFactory.CoreIPBlock;
import com.obdanix.autopilot.lb.model.IPCoreFactory.CoreStorage;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreOperations;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPOperation;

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
 * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage
 * @generated
 */
public class IPCoreFactorySwitch<T> {
	/**
	 * The cached model package
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static IPCoreFactoryPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public IPCoreFactorySwitch() {
		if (modelPackage == null) {
			modelPackage = IPCoreFactoryPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	public T doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected T doSwitch(EClass theEClass, EObject theEObject) {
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
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case 0: {
				IPCore ipCore = (IPCore)theEObject;
				T result = caseIPCore(ipCore);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				IPCoreOperations ipCoreOperations = (IPCoreOperations)theEObject;
				T result = caseIPCoreOperations(ipCoreOperations);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				IPOperation ipOperation = (IPOperation)theEObject;
				T result = caseIPOperation(ipOperation);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				CoreFunctionUnit coreFunctionUnit = (CoreFunctionUnit)theEObject;
				T result = caseCoreFunctionUnit(coreFunctionUnit);
				if (result == null) result = caseIPCore(coreFunctionUnit);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				CoreConnector coreConnector = (CoreConnector)theEObject;
				T result = caseCoreConnector(coreConnector);
				if (result == null) result = caseIPCore(coreConnector);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				CoreStorage coreStorage = (CoreStorage)theEObject;
				T result = caseCoreStorage(coreStorage);
				if (result == null) result = caseIPCore(coreStorage);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				CoreIPBlock coreIPBlock = (CoreIPBlock)theEObject;
				T result = caseCoreIPBlock(coreIPBlock);
				if (result == null) result = caseIPCore(coreIPBlock);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IP Core</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IP Core</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIPCore(IPCore object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IP Core Operations</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IP Core Operations</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIPCoreOperations(IPCoreOperations object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IP Operation</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IP Operation</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIPOperation(IPOperation object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Core Function Unit</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Core Function Unit</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseCoreFunctionUnit(CoreFunctionUnit object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Core Connector</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Core Connector</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseCoreConnector(CoreConnector object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Core Storage</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Core Storage</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseCoreStorage(CoreStorage object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Core IP Block</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Core IP Block</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseCoreIPBlock(CoreIPBlock object) {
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
	public T defaultCase(EObject object) {
		return null;
	}

} //IPCoreFactorySwitch

package com.obdanix.autopilot.lb.model.IPCoreFactory.util;

import com.obdanix.autopilot.lb.model.IPCoreFactory.CoreConnector;
import com.obdanix.autopilot.lb.model.IPCoreFactory.CoreFunctionUnit;
import com.obdanix.autopilot.lb.model.IPCoreFactory.CoreIPBlock;
import com.obdanix.autopilot.lb.model.IPCoreFactory.CoreStorage;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreOperations;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPOperation;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage
 * @generated
 */
public class IPCoreFactoryAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static IPCoreFactoryPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public IPCoreFactoryAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = IPCoreFactoryPackage.eINSTANCE;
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
	@Override
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected IPCoreFactorySwitch<Adapter> modelSwitch =
		new IPCoreFactorySwitch<Adapter>() {
			@Override
			public Adapter caseIPCore(IPCore object) {
				return createIPCoreAdapter();
			}
			@Override
			public Adapter caseIPCoreOperations(IPCoreOperations object) {
				return createIPCoreOperationsAdapter();
			}
			@Override
			public Adapter caseIPOperation(IPOperation object) {
				return createIPOperationAdapter();
			}
			@Override
			public Adapter caseCoreFunctionUnit(CoreFunctionUnit object) {
				return createCoreFunctionUnitAdapter();
			}
			@Override
			public Adapter caseCoreConnector(CoreConnector object) {
				return createCoreConnectorAdapter();
			}
			@Override
			public Adapter caseCoreStorage(CoreStorage object) {
				return createCoreStorageAdapter();
			}
			@Override
			public Adapter caseCoreIPBlock(CoreIPBlock object) {
				return createCoreIPBlockAdapter();
			}
			@Override
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	@Override
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore <em>IP Core</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore
	 * @generated
	 */
	public Adapter createIPCoreAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreOperations <em>IP Core Operations</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreOperations
	 * @generated
	 */
	public Adapter createIPCoreOperationsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPOperation <em>IP Operation</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPOperation
	 * @generated
	 */
	public Adapter createIPOperationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.lb.model.IPCoreFactory.CoreFunctionUnit <em>Core Function Unit</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.lb.model.IPCoreFactory.CoreFunctionUnit
	 * @generated
	 */
	public Adapter createCoreFunctionUnitAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.lb.model.IPCoreFactory.CoreConnector <em>Core Connector</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.lb.model.IPCoreFactory.CoreConnector
	 * @generated
	 */
	public Adapter createCoreConnectorAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.lb.model.IPCoreFactory.CoreStorage <em>Core Storage</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.lb.model.IPCoreFactory.CoreStorage
	 * @generated
	 */
	public Adapter createCoreStorageAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.lb.model.IPCoreFactory.CoreIPBlock <em>Core IP Block</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.lb.model.IPCoreFactory.CoreIPBlock
	 * @generated
	 */
	public Adapter createCoreIPBlockAdapter() {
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
	public Adapter createEObjectAdapter() {
		return null;
	}

} //IPCoreFactoryAdapterFactory

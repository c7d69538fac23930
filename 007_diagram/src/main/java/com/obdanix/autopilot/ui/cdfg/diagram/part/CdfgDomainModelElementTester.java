package com.obdanix.autopilot.ui.cdfg.diagram.part;

import com.obdanix.autopilot.ui.cdfg.CdfgPackage;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public class CdfgDomainModelElementTester extends PropertyTester {

	/**
	 * @generated
	 */
	public CdfgDomainModelElementTester() {
		super();
	}

	/**
	 * @generated NOT
	 */
	public boolean test(Object receiver, String method, Object[] args, Object expectedValue) {
		if (!(receiver instanceof EObject)) {
			return false;
		}
		EObject eObject = (EObject) receiver;
		EClass targetEClass = eObject.eClass();
		if (targetEClass == CdfgPackage.eINSTANCE.getDBCdfg())
			return true;
		if (targetEClass == CdfgPackage.eINSTANCE.getCdfgPort())
			return true;
		if (targetEClass == CdfgPackage.eINSTANCE.getCdfgNode())
			return true;
		if (targetEClass == CdfgPackage.eINSTANCE.getCdfgConst())
			return true;
		if (targetEClass == CdfgPackage.eINSTANCE.getCdfgBlock())
			return true;
		if (targetEClass == CdfgPackage.eINSTANCE.getCdfgEdge())
			return true;
		if (targetEClass == CdfgPackage.eINSTANCE.getCdfgObj())
			return true;
		if (targetEClass == CdfgPackage.eINSTANCE.getCdfgValue())
			return true;
		if (targetEClass == CdfgPackage.eINSTANCE.getCdfgRegion())
			return true;
		if (targetEClass == CdfgPackage.eINSTANCE.getCdfgSchedule())
			return true;	
		if (targetEClass == CdfgPackage.eINSTANCE.getNodeGroupInfo())
			return true;

		return false;
	}

}

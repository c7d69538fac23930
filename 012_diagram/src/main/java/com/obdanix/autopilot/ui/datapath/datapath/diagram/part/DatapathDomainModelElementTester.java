package com.obdanix.autopilot.ui.datapath.datapath.diagram.part;

import com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public class DatapathDomainModelElementTester extends PropertyTester {

	/**
	 * @generated
	 */
	public boolean test(Object object, String method, Object[] args,
			Object expectedValue) {
		if (false == object instanceof EObject) {
			return false;
		}
		EObject eObject = (EObject) object;
		EClass eClass = eObject.eClass();
		if (eClass == DatapathPackage.eINSTANCE.getModule()) {
			return true;
		}
		if (eClass == DatapathPackage.eINSTANCE.getSubModule()) {
			return true;
		}
		if (eClass == DatapathPackage.eINSTANCE.getIModule()) {
			return true;
		}
		if (eClass == DatapathPackage.eINSTANCE.getDataPathDiagram()) {
			return true;
		}
		if (eClass == DatapathPackage.eINSTANCE.getDataPathPort()) {
			return true;
		}
		if (eClass == DatapathPackage.eINSTANCE.getInputPort()) {
			return true;
		}
		if (eClass == DatapathPackage.eINSTANCE.getOutputPort()) {
			return true;
		}
		if (eClass == DatapathPackage.eINSTANCE.getCallerModule()) {
			return true;
		}
		return false;
	}

}

package com.obdanix.autopilot.lb.model.librarybuilder.util;

import com.obdanix.autopilot.lb.model.librarybuilder.ALBObject;
import com.obdanix.autopilot.lb.model.librarybuilder.ASICLibraryConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.AbstractUserLibConfiguration;
import com.obdanix.autopilot.lb.model.librarybuilder.AlteraLibraryConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.ComponentConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.ComponentItem;
import com.obdanix.autopilot.lb.model.librarybuilder.DocumentRoot;
import com.obdanix.autopilot.lb.model.librarybuilder.FPGALibraryConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.LibraryConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.LibrarybuilderPackage;
import com.obdanix.autopilot.lb.model.librarybuilder.MagmaLibraryConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.MultiUserLibConfiguration;
import com.obdanix.autopilot.lb.model.librarybuilder.SingleUserLibConfiguration;
import com.obdanix.autopilot.lb.model.librarybuilder.SynopsysLibraryConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.XilinxLibraryConfigure;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * @see com.obdanix.autopilot.lb.model.librarybuilder.LibrarybuilderPackage
 */
public class LibrarybuilderSwitch<T> {
	/**
	 * The cached model package
	 */
	protected static LibrarybuilderPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public LibrarybuilderSwitch() {
		// A separate static cache from the adapter factory's; filled once from the package
		// singleton on first construction.
		if (modelPackage == null) {
			modelPackage = LibrarybuilderPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public T doSwitch(EObject theEObject) {
		// A null object fails here with a NullPointerException.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected T doSwitch(EClass theEClass, EObject theEObject) {
		// Classifier IDs are only meaningful for classes this package contains. Comparing the
		// container by identity keeps a class from another package with a clashing ID out of the
		// ID switch.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			// For a class from another package, only the first supertype is followed; later
			// supertypes never reach their cases. For example, a foreign class whose first
			// supertype is Xilinx Library Configure ends up in the Xilinx case.
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			// A foreign class with no supertypes goes straight to the default case.
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch(eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected T doSwitch(int classifierID, EObject theEObject) {
		// Each case tries the object's own class, then its supertypes from nearest to farthest,
		// then the default. The first non-null result stops the chain.
		switch (classifierID) {
			case 0: {
				// The cast holds because the ID came from the object's class or from one of its
				// supertypes.
				DocumentRoot documentRoot = (DocumentRoot)theEObject;
				T result = caseDocumentRoot(documentRoot);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Component Configure has no supertype case either, so it falls straight to the
			// default.
			case 1: {
				ComponentConfigure componentConfigure = (ComponentConfigure)theEObject;
				T result = caseComponentConfigure(componentConfigure);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				LibraryConfigure libraryConfigure = (LibraryConfigure)theEObject;
				T result = caseLibraryConfigure(libraryConfigure);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				ALBObject albObject = (ALBObject)theEObject;
				T result = caseALBObject(albObject);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				ComponentItem componentItem = (ComponentItem)theEObject;
				T result = caseComponentItem(componentItem);
				// A Component Item reaches the ALB Object case only if its own case returns null.
				if (result == null) result = caseALBObject(componentItem);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				FPGALibraryConfigure fpgaLibraryConfigure = (FPGALibraryConfigure)theEObject;
				T result = caseFPGALibraryConfigure(fpgaLibraryConfigure);
				if (result == null) result = caseLibraryConfigure(fpgaLibraryConfigure);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				MagmaLibraryConfigure magmaLibraryConfigure = (MagmaLibraryConfigure)theEObject;
				T result = caseMagmaLibraryConfigure(magmaLibraryConfigure);
				// Magma climbs through ASIC and then Library Configure. Swapping these lines would
				// let the more general case answer first.
				if (result == null) result = caseASICLibraryConfigure(magmaLibraryConfigure);
				if (result == null) result = caseLibraryConfigure(magmaLibraryConfigure);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				AlteraLibraryConfigure alteraLibraryConfigure = (AlteraLibraryConfigure)theEObject;
				T result = caseAlteraLibraryConfigure(alteraLibraryConfigure);
				// Altera climbs through FPGA and then Library Configure.
				if (result == null) result = caseFPGALibraryConfigure(alteraLibraryConfigure);
				if (result == null) result = caseLibraryConfigure(alteraLibraryConfigure);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				AbstractUserLibConfiguration abstractUserLibConfiguration = (AbstractUserLibConfiguration)theEObject;
				T result = caseAbstractUserLibConfiguration(abstractUserLibConfiguration);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 9: {
				SingleUserLibConfiguration singleUserLibConfiguration = (SingleUserLibConfiguration)theEObject;
				T result = caseSingleUserLibConfiguration(singleUserLibConfiguration);
				// Both user library kinds fall back to the Abstract User Lib Configuration case.
				if (result == null) result = caseAbstractUserLibConfiguration(singleUserLibConfiguration);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 10: {
				MultiUserLibConfiguration multiUserLibConfiguration = (MultiUserLibConfiguration)theEObject;
				T result = caseMultiUserLibConfiguration(multiUserLibConfiguration);
				if (result == null) result = caseAbstractUserLibConfiguration(multiUserLibConfiguration);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 11: {
				ASICLibraryConfigure asicLibraryConfigure = (ASICLibraryConfigure)theEObject;
				T result = caseASICLibraryConfigure(asicLibraryConfigure);
				if (result == null) result = caseLibraryConfigure(asicLibraryConfigure);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 12: {
				SynopsysLibraryConfigure synopsysLibraryConfigure = (SynopsysLibraryConfigure)theEObject;
				T result = caseSynopsysLibraryConfigure(synopsysLibraryConfigure);
				if (result == null) result = caseASICLibraryConfigure(synopsysLibraryConfigure);
				if (result == null) result = caseLibraryConfigure(synopsysLibraryConfigure);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 13: {
				XilinxLibraryConfigure xilinxLibraryConfigure = (XilinxLibraryConfigure)theEObject;
				T result = caseXilinxLibraryConfigure(xilinxLibraryConfigure);
				// Xilinx climbs through FPGA and then Library Configure, the same path as Altera.
				if (result == null) result = caseFPGALibraryConfigure(xilinxLibraryConfigure);
				if (result == null) result = caseLibraryConfigure(xilinxLibraryConfigure);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Any ID without a case goes straight to the default.
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Document Root</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Document Root</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseDocumentRoot(DocumentRoot object) {
		// Document Root has no supertype case, so a null here falls straight to the default.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Component Configure</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Component Configure</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseComponentConfigure(ComponentConfigure object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Library Configure</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Library Configure</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseLibraryConfigure(LibraryConfigure object) {
		// Reached by objects of IDs 2, 5, 6, 7, 11, 12 and 13. A non-null result here covers every
		// library configure kind not answered by a more specific case.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ALB Object</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ALB Object</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseALBObject(ALBObject object) {
		// Reached by objects of IDs 3 and 4.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Component Item</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Component Item</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseComponentItem(ComponentItem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FPGA Library Configure</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>FPGA Library Configure</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseFPGALibraryConfigure(FPGALibraryConfigure object) {
		// Reached by objects of IDs 5, 7 and 13.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Magma Library Configure</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Magma Library Configure</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseMagmaLibraryConfigure(MagmaLibraryConfigure object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Altera Library Configure</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Altera Library Configure</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseAlteraLibraryConfigure(AlteraLibraryConfigure object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Abstract User Lib Configuration</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Abstract User Lib Configuration</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseAbstractUserLibConfiguration(AbstractUserLibConfiguration object) {
		// Reached by objects of IDs 8, 9 and 10.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Single User Lib Configuration</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Single User Lib Configuration</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseSingleUserLibConfiguration(SingleUserLibConfiguration object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Multi User Lib Configuration</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Multi User Lib Configuration</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseMultiUserLibConfiguration(MultiUserLibConfiguration object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ASIC Library Configure</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ASIC Library Configure</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseASICLibraryConfigure(ASICLibraryConfigure object) {
		// Reached by objects of IDs 6, 11 and 12.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Synopsys Library Configure</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Synopsys Library Configure</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseSynopsysLibraryConfigure(SynopsysLibraryConfigure object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Xilinx Library Configure</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Xilinx Library Configure</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseXilinxLibraryConfigure(XilinxLibraryConfigure object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T defaultCase(EObject object) {
		// Reached for unknown IDs, for foreign classes without supertypes, and whenever every case
		// on an object's path returns null.
		return null;
	}

} //LibrarybuilderSwitch

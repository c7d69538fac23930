/*
 * Builds the library builder model objects and converts its two enumeration data types to and from
 * text. init prefers the factory registered for the package's namespace URI in the global
 * registry, falls back to a new instance, and logs any failure during the lookup. create
 * dispatches on the classifier id of the requested EClass to one typed create method each, and
 * createFromString and convertToString do the same for data type ids 14 and 15. The ids must match
 * the classifier numbering of LibrarybuilderPackage, because an id without a case raises
 * IllegalArgumentException.
 */
package com.obdanix.autopilot.lb.model.librarybuilder.impl;

import com.obdanix.autopilot.lb.model.librarybuilder.ALBObject;
import com.obdanix.autopilot.lb.model.librarybuilder.ASICLibraryConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.AlteraLibraryConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.ComponentConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.ComponentItem;
import com.obdanix.autopilot.lb.model.librarybuilder.DocumentRoot;
import com.obdanix.autopilot.lb.model.librarybuilder.FPGALibraryConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.LibraryConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.LibrarybuilderFactory;
import com.obdanix.autopilot.lb.model.librarybuilder.LibrarybuilderPackage;
import com.obdanix.autopilot.lb.model.librarybuilder.MagmaLibraryConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.ModuleType;
import com.obdanix.autopilot.lb.model.librarybuilder.MultiUserLibConfiguration;
import com.obdanix.autopilot.lb.model.librarybuilder.PlatformType;
import com.obdanix.autopilot.lb.model.librarybuilder.SingleUserLibConfiguration;
import com.obdanix.autopilot.lb.model.librarybuilder.SynopsysLibraryConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.XilinxLibraryConfigure;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class LibrarybuilderFactoryImpl extends EFactoryImpl implements LibrarybuilderFactory {
	public static LibrarybuilderFactory init() {
		try {
			// If a factory of another type is registered for this URI, the cast throws
			// ClassCastException, which is caught below and logged like any other lookup failure.
			LibrarybuilderFactory theLibrarybuilderFactory = (LibrarybuilderFactory)EPackage.Registry.INSTANCE.getEFactory(LibrarybuilderPackage.eNS_URI);
			if (theLibrarybuilderFactory != null) {
				return theLibrarybuilderFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached both when nothing is registered and after a logged failure, so init never
		// returns null.
		return new LibrarybuilderFactoryImpl();
	}

	public LibrarybuilderFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Id 8 has no case, so a request for that classifier throws just like an unknown one.
		switch (eClass.getClassifierID()) {
			case 0: return createDocumentRoot();
			case 1: return createComponentConfigure();
			case 2: return createLibraryConfigure();
			case 3: return createALBObject();
			case 4: return createComponentItem();
			case 5: return createFPGALibraryConfigure();
			case 6: return createMagmaLibraryConfigure();
			case 7: return createAlteraLibraryConfigure();
			case 9: return createSingleUserLibConfiguration();
			case 10: return createMultiUserLibConfiguration();
			case 11: return createASICLibraryConfigure();
			case 12: return createSynopsysLibraryConfigure();
			case 13: return createXilinxLibraryConfigure();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		// Only ids 14 and 15 are parsed here: 14 yields a PlatformType and 15 yields a ModuleType.
		switch (eDataType.getClassifierID()) {
			case 14:
				return createPlatformTypeFromString(eDataType, initialValue);
			case 15:
				return createModuleTypeFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case 14:
			case 15:
				// Both enumerations are written as their toString text, and null stays null
				// instead of becoming the text "null".
				return instanceValue == null ? null : instanceValue.toString();
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Each create method returns a new object that no container or resource holds yet; the caller
	 * must add it to one.
	 */
	public DocumentRoot createDocumentRoot() {
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	public ComponentConfigure createComponentConfigure() {
		ComponentConfigureImpl componentConfigure = new ComponentConfigureImpl();
		return componentConfigure;
	}

	public LibraryConfigure createLibraryConfigure() {
		LibraryConfigureImpl libraryConfigure = new LibraryConfigureImpl();
		return libraryConfigure;
	}

	public ALBObject createALBObject() {
		ALBObjectImpl albObject = new ALBObjectImpl();
		return albObject;
	}

	public ComponentItem createComponentItem() {
		ComponentItemImpl componentItem = new ComponentItemImpl();
		return componentItem;
	}

	public FPGALibraryConfigure createFPGALibraryConfigure() {
		FPGALibraryConfigureImpl fpgaLibraryConfigure = new FPGALibraryConfigureImpl();
		return fpgaLibraryConfigure;
	}

	public MagmaLibraryConfigure createMagmaLibraryConfigure() {
		MagmaLibraryConfigureImpl magmaLibraryConfigure = new MagmaLibraryConfigureImpl();
		return magmaLibraryConfigure;
	}

	public AlteraLibraryConfigure createAlteraLibraryConfigure() {
		AlteraLibraryConfigureImpl alteraLibraryConfigure = new AlteraLibraryConfigureImpl();
		return alteraLibraryConfigure;
	}

	public SingleUserLibConfiguration createSingleUserLibConfiguration() {
		SingleUserLibConfigurationImpl singleUserLibConfiguration = new SingleUserLibConfigurationImpl();
		return singleUserLibConfiguration;
	}

	public MultiUserLibConfiguration createMultiUserLibConfiguration() {
		MultiUserLibConfigurationImpl multiUserLibConfiguration = new MultiUserLibConfigurationImpl();
		return multiUserLibConfiguration;
	}

	public ASICLibraryConfigure createASICLibraryConfigure() {
		ASICLibraryConfigureImpl asicLibraryConfigure = new ASICLibraryConfigureImpl();
		return asicLibraryConfigure;
	}

	public SynopsysLibraryConfigure createSynopsysLibraryConfigure() {
		SynopsysLibraryConfigureImpl synopsysLibraryConfigure = new SynopsysLibraryConfigureImpl();
		return synopsysLibraryConfigure;
	}

	public XilinxLibraryConfigure createXilinxLibraryConfigure() {
		XilinxLibraryConfigureImpl xilinxLibraryConfigure = new XilinxLibraryConfigureImpl();
		return xilinxLibraryConfigure;
	}

	public PlatformType createPlatformTypeFromString(EDataType eDataType, String initialValue) {
		// A null lookup result means the text matches no enumerator. It is turned into an
		// exception that names both the value and the data type, so a wrong literal in a file
		// fails the load instead of yielding null.
		PlatformType result = PlatformType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public ModuleType createModuleTypeFromString(EDataType eDataType, String initialValue) {
		// Same rule as for the platform type: text with no matching ModuleType is rejected, never
		// returned as null.
		ModuleType result = ModuleType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public LibrarybuilderPackage getLibrarybuilderPackage() {
		// Returns the package this factory is attached to, cast to the generated package
		// interface.
		return (LibrarybuilderPackage)getEPackage();
	}

	/**
	 * Reads the static package singleton rather than the package this instance is attached to;
	 * getLibrarybuilderPackage is the instance counterpart.
	 */
	@Deprecated
	public static LibrarybuilderPackage getPackage() {
		return LibrarybuilderPackage.eINSTANCE;
	}

} //LibrarybuilderFactoryImpl

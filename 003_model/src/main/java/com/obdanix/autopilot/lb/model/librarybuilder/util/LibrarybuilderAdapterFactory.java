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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * @see com.obdanix.autopilot.lb.model.librarybuilder.LibrarybuilderPackage
 */
public class LibrarybuilderAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 */
	protected static LibrarybuilderPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public LibrarybuilderAdapterFactory() {
		// Static and shared by all factory instances; the first constructor call fills it from the
		// package singleton.
		if (modelPackage == null) {
			modelPackage = LibrarybuilderPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * @return whether this factory is applicable for the type of the object.
	 */
	@Override
	public boolean isFactoryForType(Object object) {
		// Identity comparison: only this exact package instance matches.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			// Only the object's own class is checked. An object whose class lives in another
			// package is rejected even if it extends a class of this model.
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		// Notifiers that are not EObjects, and any other value, are not handled by this factory.
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	protected LibrarybuilderSwitch<Adapter> modelSwitch =
		new LibrarybuilderSwitch<Adapter>() {
			// Every case only forwards to the matching create method. A null result there lets the
			// switch move on to the next supertype's case.
			@Override
			public Adapter caseDocumentRoot(DocumentRoot object) {
				return createDocumentRootAdapter();
			}
			@Override
			public Adapter caseComponentConfigure(ComponentConfigure object) {
				return createComponentConfigureAdapter();
			}
			@Override
			public Adapter caseLibraryConfigure(LibraryConfigure object) {
				return createLibraryConfigureAdapter();
			}
			@Override
			public Adapter caseALBObject(ALBObject object) {
				return createALBObjectAdapter();
			}
			@Override
			public Adapter caseComponentItem(ComponentItem object) {
				return createComponentItemAdapter();
			}
			@Override
			public Adapter caseFPGALibraryConfigure(FPGALibraryConfigure object) {
				return createFPGALibraryConfigureAdapter();
			}
			@Override
			public Adapter caseMagmaLibraryConfigure(MagmaLibraryConfigure object) {
				return createMagmaLibraryConfigureAdapter();
			}
			@Override
			public Adapter caseAlteraLibraryConfigure(AlteraLibraryConfigure object) {
				return createAlteraLibraryConfigureAdapter();
			}
			@Override
			public Adapter caseAbstractUserLibConfiguration(AbstractUserLibConfiguration object) {
				return createAbstractUserLibConfigurationAdapter();
			}
			@Override
			public Adapter caseSingleUserLibConfiguration(SingleUserLibConfiguration object) {
				return createSingleUserLibConfigurationAdapter();
			}
			@Override
			public Adapter caseMultiUserLibConfiguration(MultiUserLibConfiguration object) {
				return createMultiUserLibConfigurationAdapter();
			}
			@Override
			public Adapter caseASICLibraryConfigure(ASICLibraryConfigure object) {
				return createASICLibraryConfigureAdapter();
			}
			@Override
			public Adapter caseSynopsysLibraryConfigure(SynopsysLibraryConfigure object) {
				return createSynopsysLibraryConfigureAdapter();
			}
			@Override
			public Adapter caseXilinxLibraryConfigure(XilinxLibraryConfigure object) {
				return createXilinxLibraryConfigureAdapter();
			}
			@Override
			public Adapter defaultCase(EObject object) {
				// Reached when every case on the object's path returned null. With all defaults in
				// place the factory yields no adapter at all.
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	@Override
	public Adapter createAdapter(Notifier target) {
		// A target that is not an EObject fails this cast with a ClassCastException. A null target
		// fails inside doSwitch when its class is read.
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.lb.model.librarybuilder.DocumentRoot <em>Document Root</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.lb.model.librarybuilder.DocumentRoot
	 */
	public Adapter createDocumentRootAdapter() {
		// Document Root has no supertype case in the switch, so only its own objects reach here
		// before the default.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.lb.model.librarybuilder.ComponentConfigure <em>Component Configure</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.lb.model.librarybuilder.ComponentConfigure
	 */
	public Adapter createComponentConfigureAdapter() {
		// Likewise, only Component Configure objects reach here before the default.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.lb.model.librarybuilder.LibraryConfigure <em>Library Configure</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.lb.model.librarybuilder.LibraryConfigure
	 */
	public Adapter createLibraryConfigureAdapter() {
		// Also reached for FPGA, Altera, Xilinx, ASIC, Magma and Synopsys objects whose own
		// methods return null. Overriding this one method covers all of them.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.lb.model.librarybuilder.ALBObject <em>ALB Object</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.lb.model.librarybuilder.ALBObject
	 */
	public Adapter createALBObjectAdapter() {
		// Also reached for Component Item objects when their own method returns null.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.lb.model.librarybuilder.ComponentItem <em>Component Item</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.lb.model.librarybuilder.ComponentItem
	 */
	public Adapter createComponentItemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.lb.model.librarybuilder.FPGALibraryConfigure <em>FPGA Library Configure</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.lb.model.librarybuilder.FPGALibraryConfigure
	 */
	public Adapter createFPGALibraryConfigureAdapter() {
		// Also reached for Altera and Xilinx objects, before the Library Configure method.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.lb.model.librarybuilder.MagmaLibraryConfigure <em>Magma Library Configure</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.lb.model.librarybuilder.MagmaLibraryConfigure
	 */
	public Adapter createMagmaLibraryConfigureAdapter() {
		// A Magma object tries this first, then the ASIC and Library Configure methods.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.lb.model.librarybuilder.AlteraLibraryConfigure <em>Altera Library Configure</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.lb.model.librarybuilder.AlteraLibraryConfigure
	 */
	public Adapter createAlteraLibraryConfigureAdapter() {
		// An Altera object tries this first, then the FPGA and Library Configure methods.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.lb.model.librarybuilder.AbstractUserLibConfiguration <em>Abstract User Lib Configuration</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.lb.model.librarybuilder.AbstractUserLibConfiguration
	 */
	public Adapter createAbstractUserLibConfigurationAdapter() {
		// Also reached for Single and Multi User Lib Configuration objects whose own methods
		// return null.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.lb.model.librarybuilder.SingleUserLibConfiguration <em>Single User Lib Configuration</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.lb.model.librarybuilder.SingleUserLibConfiguration
	 */
	public Adapter createSingleUserLibConfigurationAdapter() {
		// Tried before the Abstract User Lib Configuration method.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.lb.model.librarybuilder.MultiUserLibConfiguration <em>Multi User Lib Configuration</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.lb.model.librarybuilder.MultiUserLibConfiguration
	 */
	public Adapter createMultiUserLibConfigurationAdapter() {
		// Tried before the Abstract User Lib Configuration method, like the single-library
		// variant.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.lb.model.librarybuilder.ASICLibraryConfigure <em>ASIC Library Configure</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.lb.model.librarybuilder.ASICLibraryConfigure
	 */
	public Adapter createASICLibraryConfigureAdapter() {
		// Also reached for Magma and Synopsys objects, before the Library Configure method.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.lb.model.librarybuilder.SynopsysLibraryConfigure <em>Synopsys Library Configure</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.lb.model.librarybuilder.SynopsysLibraryConfigure
	 */
	public Adapter createSynopsysLibraryConfigureAdapter() {
		// A Synopsys object tries this first, then the ASIC and Library Configure methods.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obdanix.autopilot.lb.model.librarybuilder.XilinxLibraryConfigure <em>Xilinx Library Configure</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.obdanix.autopilot.lb.model.librarybuilder.XilinxLibraryConfigure
	 */
	public Adapter createXilinxLibraryConfigureAdapter() {
		// A Xilinx object tries this first, then the FPGA and Library Configure methods.
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * This default implementation returns null.
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		// Last resort for every object, including ones whose class has no case here. Overriding it
		// gives every object an adapter.
		return null;
	}

} //LibrarybuilderAdapterFactory

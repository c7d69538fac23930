package pelroVia.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

import pelroVia.Pragma;
import pelroVia.PelroViaFactory;
import pelroVia.PelroViaPackage;
import pelroVia.PragmaOption;
import pelroVia.Pragma_list;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>. <!-- end-user-doc -->
 * 
 * @generated
 */
public class PelroViaFactoryImpl extends EFactoryImpl implements PelroViaFactory {
	/**
	 * Creates the default factory implementation. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public static PelroViaFactory init() {
		try {
			PelroViaFactory thePelroViaFactory = (PelroViaFactory) EPackage.Registry.INSTANCE.getEFactory("com.obdanix.autopilot.ui.pelroVia");
			if (thePelroViaFactory != null) {
				return thePelroViaFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new PelroViaFactoryImpl();
	}

	/**
	 * Creates an instance of the factory. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public PelroViaFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case PelroViaPackage.PRAGMA_OPTION:
				return createPragmaOption();
			case PelroViaPackage.PRAGMA:
				return createPragma();
			case PelroViaPackage.PRAGMA_LIST:
				return createPragma_list();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public PragmaOption createPragmaOption() {
		PragmaOptionImpl pragmaOption = new PragmaOptionImpl();
		return pragmaOption;
	}

	@Override
	public Pragma createPragma() {
		PragmaImpl pragma = new PragmaImpl();
		return pragma;
	}

	@Override
	public Pragma_list createPragma_list() {
		Pragma_listImpl pragma_list = new Pragma_listImpl();
		return pragma_list;
	}

	@Override
	public PelroViaPackage getPelroViaPackage() {
		return (PelroViaPackage) getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static PelroViaPackage getPackage() {
		return PelroViaPackage.eINSTANCE;
	}

} // PelroViaFactoryImpl

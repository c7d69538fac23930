/*
 * Creates model objects for a ModelPackage by reflection: the EClass name selects a nested Impl
 * class of the concrete factory, which is instantiated and bound to that EClass. Enum literals
 * read from XML are turned into the matching Java enum constants.
 */
package com.obdanix.autopilot.ui.models;

import java.util.function.Supplier;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/** Factory of a {@link ModelPackage}: an EClass X is created as the nested class XImpl of the factory. */
public class ModelFactory extends EFactoryImpl {

	private final Supplier<EPackage> pkg;

	protected ModelFactory(Supplier<EPackage> pkg) {
		this.pkg = pkg;
	}

	@Override
	public EObject create(EClass eClass) {
		try {
			// Example: ProjectFileFactory with EClass "file" loads ProjectFileFactory$fileImpl; a
			// missing nested class ends in IllegalArgumentException.
			DynamicEObjectImpl o = (DynamicEObjectImpl) Class.forName(getClass().getName() + "$" + eClass.getName() + "Impl",
					true, getClass().getClassLoader()).getDeclaredConstructor().newInstance();
			o.eSetClass(eClass);
			return o;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier", e);
		}
	}

	/** An enum literal reads as its Java enum constant. */
	@Override
	public Object createFromString(EDataType type, String value) {
		if (type instanceof EEnum) {
			EEnumLiteral l = ((EEnum) type).getEEnumLiteralByLiteral(value);
			// An unknown literal gives null.
			return l == null ? null : l.getInstance();
		}
		return super.createFromString(type, value);
	}

	@SuppressWarnings("unchecked")
	protected <T> T create(String eClassName) {
		// The package is read from the supplier at call time, after both the package and the
		// factory exist.
		return (T) create((EClass) pkg.get().getEClassifier(eClassName));
	}
}

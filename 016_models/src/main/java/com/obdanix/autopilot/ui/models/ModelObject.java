/*
 * Lets model interfaces read and write features by name; the unchecked cast in eGet moves the type
 * check to the caller, so a getter declared with the wrong return type fails with
 * ClassCastException where the value is used.
 */
package com.obdanix.autopilot.ui.models;

import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/** Base of the model interfaces: their accessors read and write the features by name. */
public interface ModelObject extends EObject {

	@SuppressWarnings("unchecked")
	default <T> T eGet(String feature) {
		return (T) eGet(eClass().getEStructuralFeature(feature));
	}

	/** Like a generated setter, null sets an enum feature back to its default. */
	default void eSet(String feature, Object value) {
		EStructuralFeature f = eClass().getEStructuralFeature(feature);
		eSet(f, value == null && f.getEType() instanceof EEnum ? f.getDefaultValue() : value);
	}
}

/*
 * Parses a constraint body once into its feature, enumeration and literal. It returns an
 * expression that compares an element's attribute value with that literal each time it is
 * evaluated.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.expressions;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.common.util.Enumerator;

/**
 * Makes the constraints of the diagram's visual IDs. They compare an enumeration attribute of the
 * element with a literal, in OCL form: {@code self.<attribute> = <Enumeration>::<Literal>}.
 */
public class CdfgOCLFactory {

	private static final Pattern ENUM_EQUALS = Pattern.compile("self\\.(\\w+)\\s*=\\s*(\\w+)::(\\w+)"); //$NON-NLS-1$

	public static CdfgAbstractExpression getExpression(String body, EClass context) {
		// The trimmed body must match in full: for "self.kind = Kind::A" the groups are kind, Kind
		// and A; any other form is rejected with IllegalArgumentException.
		Matcher m = ENUM_EQUALS.matcher(body.trim());
		if (!m.matches()) {
			throw new IllegalArgumentException("Unsupported expression: " + body); //$NON-NLS-1$
		}
		final EStructuralFeature feature = context.getEStructuralFeature(m.group(1));
		EEnum type = (EEnum) context.getEPackage().getEClassifier(m.group(2));
		final Enumerator literal = type.getEEnumLiteral(m.group(3)).getInstance();
		return new CdfgAbstractExpression(body, context) {
			protected Object doEvaluate(Object element) {
				// True when the attribute holds that literal's Enumerator, false for any other
				// value.
				return Boolean.valueOf(literal.equals(((EObject) element).eGet(feature)));
			}
		};
	}
}

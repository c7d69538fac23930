/*
 * Holds an expression body together with the class it applies to. evaluate checks the class first
 * and hands matching elements to doEvaluate, which subclasses implement.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.expressions;

import org.eclipse.emf.ecore.EClass;

/**
 * A constraint on the model elements of one class, evaluated on an element.
 */
public abstract class CdfgAbstractExpression {

	private final String body;

	private final EClass context;

	protected CdfgAbstractExpression(String body, EClass context) {
		this.body = body;
		this.context = context;
	}

	public String body() {
		return body;
	}

	public EClass context() {
		return context;
	}

	/** The value of the expression on the element; false for an element of another class. */
	public Object evaluate(Object context) {
		// An element of another class never reaches doEvaluate, so subclasses may cast without
		// checking.
		return this.context.isInstance(context) ? doEvaluate(context) : Boolean.FALSE;
	}

	protected abstract Object doEvaluate(Object context);
}

// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.emf.type.core;

/** A kind of model element a palette tool creates. */
public interface IElementType {
}

// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.common.core.service;

/** A request a service puts to its providers. */
public interface IOperation {
}

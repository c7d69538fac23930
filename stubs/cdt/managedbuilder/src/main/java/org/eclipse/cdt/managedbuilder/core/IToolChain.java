/*
 * Only getId is declared; CDT's tool chain has many more members.
 */
package org.eclipse.cdt.managedbuilder.core;

/** Stands in for CDT managed build's tool chain. */
public interface IToolChain {
	String getId();
}

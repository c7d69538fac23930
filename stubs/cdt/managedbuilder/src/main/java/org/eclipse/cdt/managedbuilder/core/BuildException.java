package org.eclipse.cdt.managedbuilder.core;

/** Stands in for CDT managed build's exception for a setting that cannot be made. */
public class BuildException extends Exception {
	private static final long serialVersionUID = 1L;

	public BuildException(String message) {
		super(message);
	}
}

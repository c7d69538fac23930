/*
 * Ties an MDfPipePinPort to an MDfPipePinInst; MDfPipeChannel uses such pins as its source and
 * sink ends.
 */
package com.obdanix.autopilot.ui.cdfg;

import org.eclipse.emf.ecore.EObject;

public interface MDfPipePin extends EObject {
	MDfPipePinPort getPort();

	void setPort(MDfPipePinPort value);

	MDfPipePinInst getInst();

	void setInst(MDfPipePinInst value);
}

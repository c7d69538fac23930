/*
 * Holds three raw lists, processes, channels and pin instances, each exposed by a getter only.
 */
package com.obdanix.autopilot.ui.cdfg;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface MDfPipe extends EObject {
	EList getProcesse_list();

	EList getChannel_list();

	EList getAllPipePinInst();
}

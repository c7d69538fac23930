/*
 * Top-level container whose single feature is a raw list of regions, exposed by a getter only.
 */
package com.obdanix.autopilot.ui.cdfg;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface CFGRegionsRoot extends EObject {
	EList getCfgRegions();
}

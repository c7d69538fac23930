/*
 * Model interface of a core library: name and path string features, plus its cores as a
 * containment list, all accessed by feature name.
 */
package com.obdanix.autopilot.ui.models.CoreList;

import com.obdanix.autopilot.ui.models.ModelObject;
import org.eclipse.emf.common.util.EList;

/** A core library with its cores. */
public interface Library extends ModelObject {
	default String getName() {
		return eGet("name");
	}

	default void setName(String value) {
		eSet("name", value);
	}

	default String getPath() {
		return eGet("path");
	}

	default void setPath(String value) {
		eSet("path", value);
	}

	default EList<Core> getCore() {
		return eGet("core");
	}
}

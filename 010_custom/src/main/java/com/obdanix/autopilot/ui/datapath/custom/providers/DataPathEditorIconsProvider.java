/*
 * Registers an icon provider that never takes part: provides always answers false, getIcon returns
 * null, and adding or removing listeners does nothing because there is no state to report.
 */
package com.obdanix.autopilot.ui.datapath.custom.providers;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.service.IProviderChangeListener;
import org.eclipse.gmf.runtime.common.ui.services.icon.IIconProvider;
import org.eclipse.swt.graphics.Image;

/*
 * Icon provider that provides no icons.
 */
public class DataPathEditorIconsProvider implements IIconProvider {

	public boolean provides(IOperation operation) {
		return false;
	}

	public Image getIcon(IAdaptable hint, int flags) {
		return null;
	}

	public void addProviderChangeListener(IProviderChangeListener listener) {
	}

	public void removeProviderChangeListener(IProviderChangeListener listener) {
	}

}

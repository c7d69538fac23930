/*
 * Base workbench source provider that exposes one variable, named by the subclass ID, with the
 * value "enable" or "disable". setEnable fires a change event only when the flag actually flips,
 * so the expressions that depend on it are re-evaluated.
 */
package com.obdanix.autopilot.ui.platform.views.directive.controller.command;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.ui.AbstractSourceProvider;
import org.eclipse.ui.ISources;

public abstract  class SourceProvider extends AbstractSourceProvider {

	public static final String UNDO_ID = "com.obdanix.autopilot.ui.platform.views.directive.undo";

	public static final String REDO_ID = "com.obdanix.autopilot.ui.platform.views.directive.redo";
	private static final String ENABLE = "enable";
	private static final String DISABLE = "disable";

	@Override
	public void dispose() {
	}

	@Override
	public Map<?, ?> getCurrentState() {
		Map<String, String> currentState = new HashMap<String, String>(1);
		String state = isEnable ? ENABLE : DISABLE;
		currentState.put(getSourceID(), state);
		return currentState;
	}

	protected abstract String getSourceID();

	@Override
	public String[] getProvidedSourceNames() {
		return new String[] { getSourceID() };
	}

	/**
	 * Defaults to false, so a new provider reports "disable" until setEnable(true) is called.
	 */
	boolean isEnable;

	public void setEnable(boolean isEnable) {
		// Returning early on an unchanged value avoids firing redundant source-change events.
		if (this.isEnable == isEnable) {
			return;
		}
		this.isEnable = isEnable;
		String currentState = isEnable ? ENABLE : DISABLE;
		fireSourceChanged(ISources.WORKBENCH, getSourceID(), currentState);
	}

}

/*
 * Reads and writes this workspace's GUI flags in one shared instance-scope preference node.
 * Setters change the node in memory only; save flushes it to disk, and if the flush fails the
 * error is printed and the values stay unsaved. Both boolean flags read false until they are set.
 */
package com.obdanix.autopilot.ui.common.repositories;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.prefs.BackingStoreException;

import com.obdanix.autopilot.ui.common.AutoPilotCommonPlugin;

/**
 * The settings of this GUI instance (its workspace), kept in the common bundle's instance
 * preferences so they outlive a restart.
 */
public class GUIInstanceConfigurationRepository {
	static final String ENABLE_BETA_FEATURE = "enableBetaFeature";
	static final String USE_FILE_SELECTION_DIALOG = "useFileSelectionDialog";
	static final String PRJ_PATH = "prjPath";
	static final String RESTART = "restart";
	private static final GUIInstanceConfigurationRepository INSTANCE = new GUIInstanceConfigurationRepository();
	/**
	 * The node is keyed by the common bundle's id, so every caller of this class shares the same
	 * keys.
	 */
	private final IEclipsePreferences prefs = InstanceScope.INSTANCE.getNode(AutoPilotCommonPlugin.PLUGIN_ID);

	public static GUIInstanceConfigurationRepository getInstance() {
		return INSTANCE;
	}

	public boolean isEnableBetaFeature() {
		return prefs.getBoolean(ENABLE_BETA_FEATURE, false);
	}

	public void setEnableBetaFeature(boolean enable) {
		prefs.putBoolean(ENABLE_BETA_FEATURE, enable);
	}

	public boolean isUseFileSelectionDialog() {
		return prefs.getBoolean(USE_FILE_SELECTION_DIALOG, false);
	}

	public void setUseFileSelectionDialog(boolean use) {
		prefs.putBoolean(USE_FILE_SELECTION_DIALOG, use);
	}

	/** The project to open again after the restart. */
	public void setPrjPath(String path) {
		prefs.put(PRJ_PATH, path);
	}

	public void setRestart(boolean restart) {
		prefs.putBoolean(RESTART, restart);
	}

	/**
	 * Persists every key written to the node since the last flush, not only those set through
	 * these methods.
	 */
	public void save() {
		try {
			prefs.flush();
		} catch (BackingStoreException e) {
			e.printStackTrace();
		}
	}
}

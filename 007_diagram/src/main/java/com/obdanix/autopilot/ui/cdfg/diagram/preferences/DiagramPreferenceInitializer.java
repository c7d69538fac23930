/*
 * Initializes diagram preferences in the plugin's store. It first writes the line style and the
 * two animation settings with setValue, which stores them as current values rather than defaults.
 * It then has each preference page class fill in its own defaults.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.preferences;

import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditorPlugin;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

public class DiagramPreferenceInitializer extends
		AbstractPreferenceInitializer {

	 public void initializeDefaultPreferences() {
		IPreferenceStore store = getPreferenceStore();
		store.setValue("Connectors.lineStyle",
				1);
		store.setValue("Global.enableAnimatedLayout", false);
		store.setValue("Global.enableAnimatedZoom", false);
		DiagramPrintingPreferencePage.initDefaults(store);
		DiagramGeneralPreferencePage.initDefaults(store);
		DiagramAppearancePreferencePage.initDefaults(store);
		DiagramConnectionsPreferencePage.initDefaults(store);
		DiagramRulersAndGridPreferencePage.initDefaults(store);
	}

	/**
	 * Every call above receives this one plugin store, so all pages share the same keys.
	 */
	protected IPreferenceStore getPreferenceStore() {
		return CdfgDiagramEditorPlugin.getInstance().getPreferenceStore();
	}
}

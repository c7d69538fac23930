/*
 * General diagram preference page bound to the plugin's store. initDefaults makes connection
 * handles, popup bars, animated layout, animated zoom and anti-aliasing default to off; stored
 * user values still take precedence over these defaults.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.preferences;

import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.DiagramsPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;

public class DiagramGeneralPreferencePage extends DiagramsPreferencePage {

	public DiagramGeneralPreferencePage() {
		setPreferenceStore(CdfgDiagramEditorPlugin.getInstance()
				.getPreferenceStore());
	}

	public static void initDefaults(IPreferenceStore store) {
		store
				.setDefault("Global.showConnectionHandles",
						false);
		store.setDefault("Global.showPopupBars", false);
		store.setDefault("Global.enableAnimatedLayout", false);
		store.setDefault("Global.enableAnimatedZoom", false);
		store.setDefault("Global.enableAntiAlias", false);
	}
}

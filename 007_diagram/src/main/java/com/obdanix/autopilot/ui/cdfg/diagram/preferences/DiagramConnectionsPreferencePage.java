/*
 * Connections preference page bound to the plugin's store; initDefaults sets the default connector
 * line style to 1, which a stored user value overrides.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.preferences;

import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.ConnectionsPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;

public class DiagramConnectionsPreferencePage extends
		ConnectionsPreferencePage {

	public DiagramConnectionsPreferencePage() {
		setPreferenceStore(CdfgDiagramEditorPlugin.getInstance()
				.getPreferenceStore());
	}

	public static void initDefaults(IPreferenceStore store) {
		store.setDefault("Connectors.lineStyle",
				1);
	}
}

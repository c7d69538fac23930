/*
 * Rulers and grid preference page that reads and writes the plugin's own preference store instead
 * of the page's default store.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.preferences;

import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.RulerGridPreferencePage;

public class DiagramRulersAndGridPreferencePage extends
		RulerGridPreferencePage {

	public DiagramRulersAndGridPreferencePage() {
		setPreferenceStore(CdfgDiagramEditorPlugin.getInstance()
				.getPreferenceStore());
	}
}

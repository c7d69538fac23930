/*
 * Shows GMF's general diagrams preference page, bound to the Datapath editor plugin's preference
 * store so its settings are kept with this editor.
 */
package com.obdanix.autopilot.ui.datapath.datapath.diagram.preferences;

import com.obdanix.autopilot.ui.datapath.datapath.diagram.part.DatapathDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.DiagramsPreferencePage;

public class DiagramGeneralPreferencePage extends
		DiagramsPreferencePage {

	public DiagramGeneralPreferencePage() {
		setPreferenceStore(DatapathDiagramEditorPlugin
				.getInstance().getPreferenceStore());
	}
}

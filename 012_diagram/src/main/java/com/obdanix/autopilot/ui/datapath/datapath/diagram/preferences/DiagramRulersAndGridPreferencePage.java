/*
 * Shows GMF's rulers and grid preference page, bound to the Datapath editor plugin's preference
 * store so its settings are kept with this editor.
 */
package com.obdanix.autopilot.ui.datapath.datapath.diagram.preferences;

import com.obdanix.autopilot.ui.datapath.datapath.diagram.part.DatapathDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.RulerGridPreferencePage;

public class DiagramRulersAndGridPreferencePage
		extends RulerGridPreferencePage {

	public DiagramRulersAndGridPreferencePage() {
		setPreferenceStore(DatapathDiagramEditorPlugin
				.getInstance().getPreferenceStore());
	}
}

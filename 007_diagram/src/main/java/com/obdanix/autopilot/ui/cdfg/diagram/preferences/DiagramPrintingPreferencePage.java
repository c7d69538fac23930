/*
 * Printing preference page that reads and writes the plugin's own preference store instead of the
 * page's default store.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.preferences;

import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.PrintingPreferencePage;

public class DiagramPrintingPreferencePage extends
		PrintingPreferencePage {

	public DiagramPrintingPreferencePage() {
		setPreferenceStore(CdfgDiagramEditorPlugin.getInstance()
				.getPreferenceStore());
	}
}

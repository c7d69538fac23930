// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.preferences;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/** Diagram printing; printing itself is the editor's print action. No settings of its own. */
public class PrintingPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {
	public PrintingPreferencePage() {
		super(GRID);
	}

	/**
	 * No defaults are set here, while GMF's printing page keeps page setup settings.
	 */
	public static void initDefaults(IPreferenceStore store) {
	}

	protected void createFieldEditors() {
	}

	public void init(IWorkbench workbench) {
	}
}

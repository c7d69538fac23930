// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.preferences;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/** Diagram rulers and grid. No settings of its own. */
public class RulerGridPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {
	public RulerGridPreferencePage() {
		super(GRID);
	}

	/**
	 * No defaults are set and no fields are added, while GMF's page keeps ruler units, grid
	 * spacing and snap settings.
	 */
	public static void initDefaults(IPreferenceStore store) {
	}

	protected void createFieldEditors() {
	}

	public void init(IWorkbench workbench) {
	}
}

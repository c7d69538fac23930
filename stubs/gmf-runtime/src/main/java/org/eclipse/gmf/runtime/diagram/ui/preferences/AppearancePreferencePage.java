// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.preferences;

import org.eclipse.jface.preference.ColorFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/** Diagram appearance: the line color ("Appearance.lineColor", stored as r,g,b). */
public class AppearancePreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {
	public AppearancePreferencePage() {
		super(GRID);
	}

	/**
	 * Only the line color gets a default here; GMF's page also sets defaults for fonts and fill
	 * colors.
	 */
	public static void initDefaults(IPreferenceStore store) {
		PreferenceConverter.setDefault(store, "Appearance.lineColor", new RGB(0, 0, 0));
	}

	protected void createFieldEditors() {
		addField(new ColorFieldEditor("Appearance.lineColor", "&Line color:", getFieldEditorParent()));
	}

	public void init(IWorkbench workbench) {
	}
}

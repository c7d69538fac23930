// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.preferences;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/** General diagram settings ("Global.*"). */
public class DiagramsPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {
	private static final String[][] FIELDS = { { "Global.showConnectionHandles", "Show connection handles" },
			{ "Global.showPopupBars", "Show popup bars" }, { "Global.enableAnimatedLayout", "Animated layout" },
			{ "Global.enableAnimatedZoom", "Animated zoom" }, { "Global.enableAntiAlias", "Anti-aliasing" } };

	public DiagramsPreferencePage() {
		super(GRID);
	}

	protected void createFieldEditors() {
		for (String[] field : FIELDS)
			addField(new BooleanFieldEditor(field[0], field[1], getFieldEditorParent()));
	}

	public void init(IWorkbench workbench) {
	}
}

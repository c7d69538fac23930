// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.preferences;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/** Diagram connections: the line style ("Connectors.lineStyle"). */
public class ConnectionsPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {
	public ConnectionsPreferencePage() {
		super(GRID);
	}

	protected void createFieldEditors() {
		addField(new RadioGroupFieldEditor("Connectors.lineStyle", "Line style", 1,
				new String[][] { { "&Oblique", "0" }, { "&Rectilinear", "1" } }, getFieldEditorParent()));
	}

	public void init(IWorkbench workbench) {
	}
}

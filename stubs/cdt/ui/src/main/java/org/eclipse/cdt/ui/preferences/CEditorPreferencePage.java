package org.eclipse.cdt.ui.preferences;

import org.eclipse.cdt.ui.CUIPlugin;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.texteditor.AbstractDecoratedTextEditorPreferenceConstants;

/** Stands in for CDT UI's C/C++ editor preference page: what the C editor marks in the text. */
public class CEditorPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	public CEditorPreferencePage() {
		super(GRID);
	}

	@Override
	public void init(IWorkbench workbench) {
		setPreferenceStore(CUIPlugin.getDefault().getPreferenceStore());
	}

	/**
	 * This stub shows only two checkboxes, unlike CDT's C/C++ editor page, which offers many more
	 * options.
	 */
	@Override
	protected void createFieldEditors() {
		addField(new BooleanFieldEditor(AbstractDecoratedTextEditorPreferenceConstants.EDITOR_CURRENT_LINE, "Highlight current line",
				getFieldEditorParent()));
		addField(new BooleanFieldEditor(AbstractDecoratedTextEditorPreferenceConstants.EDITOR_PRINT_MARGIN, "Show print margin",
				getFieldEditorParent()));
	}
}

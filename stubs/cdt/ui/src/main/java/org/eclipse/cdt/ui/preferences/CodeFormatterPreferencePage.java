package org.eclipse.cdt.ui.preferences;

import org.eclipse.cdt.ui.CUIPlugin;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.texteditor.AbstractDecoratedTextEditorPreferenceConstants;

/** Stands in for CDT UI's code style page: how the C editor indents (tab width, spaces typed for a tab). */
public class CodeFormatterPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	public CodeFormatterPreferencePage() {
		super(GRID);
	}

	@Override
	public void init(IWorkbench workbench) {
		setPreferenceStore(CUIPlugin.getDefault().getPreferenceStore());
	}

	/**
	 * Two text editor keys are edited directly, unlike CDT's code style page, which works through
	 * formatter profiles.
	 */
	@Override
	protected void createFieldEditors() {
		addField(new IntegerFieldEditor(AbstractDecoratedTextEditorPreferenceConstants.EDITOR_TAB_WIDTH, "Tab width:",
				getFieldEditorParent()));
		addField(new BooleanFieldEditor(AbstractDecoratedTextEditorPreferenceConstants.EDITOR_SPACES_FOR_TABS, "Insert spaces for tabs",
				getFieldEditorParent()));
	}
}

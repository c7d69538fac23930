/*
 * getDefault gives the instance the constructor last registered, and each service is made on its
 * first request and then kept.
 */
package org.eclipse.cdt.ui;

import org.eclipse.cdt.internal.ui.buildconsole.BuildConsoleManager;
import org.eclipse.cdt.internal.ui.editor.WorkingCopyManager;
import org.eclipse.cdt.ui.text.CTextTools;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.editors.text.EditorsUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.texteditor.AbstractDecoratedTextEditorPreferenceConstants;
import org.eclipse.ui.texteditor.ChainedPreferenceStore;
import org.osgi.framework.BundleContext;

/**
 * Stands in for CDT UI's plug-in class: the active page, the preference stores, the C text tools, the working copies
 * of open C editors and the build console manager. The C editor's own settings start as the text editors' defaults.
 */
public class CUIPlugin extends AbstractUIPlugin {
	public static final String PLUGIN_ID = "org.eclipse.cdt.ui";
	private static CUIPlugin plugin;
	private IWorkingCopyManager workingCopyManager;
	private CTextTools textTools;
	private BuildConsoleManager consoleManager;
	private IPreferenceStore combinedStore;

	public CUIPlugin() {
		plugin = this;
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		IPreferenceStore editors = EditorsUI.getPreferenceStore();
		for (String key : new String[] { AbstractDecoratedTextEditorPreferenceConstants.EDITOR_CURRENT_LINE,
				AbstractDecoratedTextEditorPreferenceConstants.EDITOR_PRINT_MARGIN, AbstractDecoratedTextEditorPreferenceConstants.EDITOR_SPACES_FOR_TABS })
			getPreferenceStore().setDefault(key, editors.getDefaultBoolean(key));
		getPreferenceStore().setDefault(AbstractDecoratedTextEditorPreferenceConstants.EDITOR_TAB_WIDTH,
				editors.getDefaultInt(AbstractDecoratedTextEditorPreferenceConstants.EDITOR_TAB_WIDTH));
	}

	public static CUIPlugin getDefault() {
		return plugin;
	}

	public static IWorkbenchPage getActivePage() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		return window == null ? null : window.getActivePage();
	}

	public synchronized IWorkingCopyManager getWorkingCopyManager() {
		if (workingCopyManager == null)
			workingCopyManager = new WorkingCopyManager();
		return workingCopyManager;
	}

	public synchronized CTextTools getTextTools() {
		if (textTools == null)
			textTools = new CTextTools();
		return textTools;
	}

	public synchronized IPreferenceStore getCombinedPreferenceStore() {
		// Chains only the UI store before the text editors' store, where CDT's combined store also
		// puts the C core plug-in's preferences between them.
		if (combinedStore == null)
			combinedStore = new ChainedPreferenceStore(new IPreferenceStore[] { getPreferenceStore(), EditorsUI.getPreferenceStore() });
		return combinedStore;
	}

	public synchronized BuildConsoleManager getConsoleManager() {
		if (consoleManager == null)
			consoleManager = new BuildConsoleManager();
		return consoleManager;
	}
}

package org.eclipse.dltk.tcl.internal.ui.editor;

import org.eclipse.dltk.tcl.internal.ui.TclUI;
import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.presentation.IPresentationReconciler;
import org.eclipse.jface.text.presentation.PresentationReconciler;
import org.eclipse.jface.text.rules.DefaultDamagerRepairer;
import org.eclipse.jface.text.rules.EndOfLineRule;
import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.RuleBasedScanner;
import org.eclipse.jface.text.rules.SingleLineRule;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.editors.text.EditorsUI;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.editors.text.TextSourceViewerConfiguration;
import org.eclipse.ui.texteditor.ChainedPreferenceStore;

/** Stands in for DLTK's Tcl editor: a text editor over Tcl scripts that shows comments green and strings blue. */
public class TclEditor extends TextEditor {

	@Override
	protected void initializeEditor() {
		super.initializeEditor();
		ChainedPreferenceStore store = new ChainedPreferenceStore(
				new org.eclipse.jface.preference.IPreferenceStore[] { TclUI.getDefault().getPreferenceStore(), EditorsUI.getPreferenceStore() });
		setPreferenceStore(store);
		setSourceViewerConfiguration(new TextSourceViewerConfiguration(store) {
			@Override
			public IPresentationReconciler getPresentationReconciler(ISourceViewer sourceViewer) {
				// Only comments and double-quoted strings get a rule, over a single unpartitioned
				// content type; DLTK's Tcl editor also partitions the document and colours
				// keywords and variables, which stay plain here.
				RuleBasedScanner scanner = new RuleBasedScanner();
				scanner.setRules(new IRule[] { new EndOfLineRule("#", token(63, 127, 95)), new SingleLineRule("\"", "\"", token(42, 0, 255), '\\') });
				DefaultDamagerRepairer dr = new DefaultDamagerRepairer(scanner);
				PresentationReconciler reconciler = new PresentationReconciler();
				reconciler.setDamager(dr, org.eclipse.jface.text.IDocument.DEFAULT_CONTENT_TYPE);
				reconciler.setRepairer(dr, org.eclipse.jface.text.IDocument.DEFAULT_CONTENT_TYPE);
				return reconciler;
			}
		});
	}

	private static Token token(int r, int g, int b) {
		return new Token(new TextAttribute(EditorsUI.getSharedTextColors().getColor(new RGB(r, g, b))));
	}
}

package org.eclipse.cdt.internal.ui.text;

import org.eclipse.cdt.ui.text.ICPartitions;
import org.eclipse.cdt.ui.text.IColorManager;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.presentation.IPresentationReconciler;
import org.eclipse.jface.text.presentation.PresentationReconciler;
import org.eclipse.jface.text.rules.DefaultDamagerRepairer;
import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.RuleBasedScanner;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.rules.WordRule;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.editors.text.TextSourceViewerConfiguration;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Stands in for CDT UI's simple C viewer configuration: C documents partitioned by CTextTools are shown with
 * keywords bold, comments green and strings and characters blue.
 */
public class SimpleCSourceViewerConfiguration extends TextSourceViewerConfiguration {
	private static final String KEYWORDS = "auto break case char const continue default do double else enum extern float for goto if "
			+ "inline int long register return short signed sizeof static struct switch typedef union unsigned void volatile while "
			+ "bool class namespace template typename public private protected virtual";
	private final IColorManager colorManager;
	private final String partitioning;

	/**
	 * This stub ignores the editor and the last flag, unlike CDT's C viewer configuration, which
	 * keeps the editor and returns it from getEditor.
	 */
	public SimpleCSourceViewerConfiguration(IColorManager colorManager, IPreferenceStore preferenceStore, ITextEditor editor,
			String partitioning, boolean isHyperlinkEnabled) {
		super(preferenceStore);
		this.colorManager = colorManager;
		this.partitioning = partitioning;
	}

	@Override
	public String getConfiguredDocumentPartitioning(ISourceViewer sourceViewer) {
		return partitioning;
	}

	@Override
	public String[] getConfiguredContentTypes(ISourceViewer sourceViewer) {
		String[] types = new String[ICPartitions.ALL_CPARTITIONS.length + 1];
		types[0] = IDocument.DEFAULT_CONTENT_TYPE;
		System.arraycopy(ICPartitions.ALL_CPARTITIONS, 0, types, 1, ICPartitions.ALL_CPARTITIONS.length);
		return types;
	}

	@Override
	public IPresentationReconciler getPresentationReconciler(ISourceViewer sourceViewer) {
		PresentationReconciler reconciler = new PresentationReconciler();
		reconciler.setDocumentPartitioning(partitioning);
		WordRule words = new WordRule(new org.eclipse.jface.text.rules.IWordDetector() {
			@Override
			public boolean isWordStart(char c) {
				return Character.isJavaIdentifierStart(c);
			}

			@Override
			public boolean isWordPart(char c) {
				return Character.isJavaIdentifierPart(c);
			}
		});
		// Colors here are fixed RGB values, and the preference store is never read for them. CDT
		// takes its C syntax colors and styles from its preferences, so a user's color choices
		// have no effect in this stub.
		Token keyword = new Token(new TextAttribute(colorManager.getColor(new RGB(127, 0, 85)), null, SWT.BOLD));
		for (String k : KEYWORDS.split(" "))
			words.addWord(k, keyword);
		RuleBasedScanner code = new RuleBasedScanner();
		code.setRules(new IRule[] { words });
		set(reconciler, code, IDocument.DEFAULT_CONTENT_TYPE);
		for (String type : ICPartitions.ALL_CPARTITIONS) {
			RuleBasedScanner whole = new RuleBasedScanner();
			RGB rgb = type.contains("comment") ? new RGB(63, 127, 95) : new RGB(42, 0, 255);
			whole.setDefaultReturnToken(new Token(new TextAttribute(colorManager.getColor(rgb))));
			set(reconciler, whole, type);
		}
		return reconciler;
	}

	private static void set(PresentationReconciler reconciler, RuleBasedScanner scanner, String type) {
		DefaultDamagerRepairer dr = new DefaultDamagerRepairer(scanner);
		reconciler.setDamager(dr, type);
		reconciler.setRepairer(dr, type);
	}
}

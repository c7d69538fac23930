package org.eclipse.cdt.ui.text;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentExtension3;
import org.eclipse.jface.text.rules.EndOfLineRule;
import org.eclipse.jface.text.rules.FastPartitioner;
import org.eclipse.jface.text.rules.IPredicateRule;
import org.eclipse.jface.text.rules.MultiLineRule;
import org.eclipse.jface.text.rules.RuleBasedPartitionScanner;
import org.eclipse.jface.text.rules.SingleLineRule;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.editors.text.EditorsUI;

/** Stands in for CDT UI's C text tools: the color manager and the setup of a document's C partitioning. */
public class CTextTools {
	private final IColorManager colorManager = new IColorManager() {
		@Override
		public Color getColor(RGB rgb) {
			return EditorsUI.getSharedTextColors().getColor(rgb);
		}

		// The body is empty here because the colors come from the editors' shared text colors,
		// whereas CDT's color manager disposes the colors it created.
		@Override
		public void dispose() {
		}
	};

	public IColorManager getColorManager() {
		return colorManager;
	}

	/** Splits the document into C comments, strings, characters and code under {@link ICPartitions#C_PARTITIONING}. */
	public void setupCDocument(IDocument document) {
		RuleBasedPartitionScanner scanner = new RuleBasedPartitionScanner();
		scanner.setPredicateRules(new IPredicateRule[] {
				new MultiLineRule("/*", "*/", new Token(ICPartitions.C_MULTI_LINE_COMMENT), (char) 0, true),
				new EndOfLineRule("//", new Token(ICPartitions.C_SINGLE_LINE_COMMENT)),
				new SingleLineRule("\"", "\"", new Token(ICPartitions.C_STRING), '\\'),
				new SingleLineRule("'", "'", new Token(ICPartitions.C_CHARACTER), '\\') });
		FastPartitioner partitioner = new FastPartitioner(scanner, ICPartitions.ALL_CPARTITIONS);
		((IDocumentExtension3) document).setDocumentPartitioner(ICPartitions.C_PARTITIONING, partitioner);
		partitioner.connect(document);
	}
}

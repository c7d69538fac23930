/*
 * Creates man page objects by class name through the inherited create and backs both interfaces
 * with dynamic EMF objects. APManPageCommandImpl adds the text rendering: toString picks a column
 * limit from the width, then section and wrap append each part to one StringBuilder.
 */
package com.obdanix.autopilot.ui.models.manpages;

import com.obdanix.autopilot.ui.models.ModelFactory;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/** Creates the objects of the man page model (common/man/EN/*.xml). */
public class ManpagesFactory extends ModelFactory {

	public static final ManpagesFactory eINSTANCE = new ManpagesFactory();

	private ManpagesFactory() {
		super(() -> ManpagesPackage.eINSTANCE);
	}

	public APManPageCommand createAPManPageCommand() {
		return create("APManPageCommand");
	}

	public APManPageOption createAPManPageOption() {
		return create("APManPageOption");
	}

	public static class APManPageCommandImpl extends DynamicEObjectImpl implements APManPageCommand {

		/** The page as text: NAME, SYNOPSIS, DESCRIPTION, OPTIONS; with a width set, at about width / 8 characters a line. */
		@Override
		public String toString() {
			// Example: a width of 400 gives 50 columns, a width of 100 gives 20 rather than 12,
			// and a width of 0 means no wrapping at all.
			int columns = getWidth() > 0 ? Math.max(20, getWidth() / 8) : Integer.MAX_VALUE;
			StringBuilder sb = new StringBuilder();
			section(sb, "NAME", getName(), columns);
			section(sb, "SYNOPSIS", getSynopsis(), columns);
			section(sb, "DESCRIPTION", getDescription(), columns);
			// OPTIONS appears only when there is at least one option; option names get an indent
			// of four spaces and descriptions an indent of eight.
			if (!getOptions().isEmpty()) {
				sb.append("OPTIONS\n");
				for (APManPageOption o : getOptions()) {
					wrap(sb, "    ", o.getName(), columns);
					wrap(sb, "        ", o.getDescription(), columns);
				}
			}
			return sb.toString();
		}

		private static void section(StringBuilder sb, String title, String text, int columns) {
			// A null part is skipped together with its title, so a page holding only a name prints
			// just the NAME section.
			if (text != null) {
				sb.append(title).append('\n');
				wrap(sb, "    ", text, columns);
				sb.append('\n');
			}
		}

		private static void wrap(StringBuilder sb, String indent, String text, int columns) {
			// String.valueOf turns a null text into "null" rather than failing. Each line break,
			// together with the whitespace around it, starts a new paragraph.
			for (String para : String.valueOf(text).trim().split("\\s*\n\\s*")) {
				StringBuilder line = new StringBuilder(indent);
				for (String word : para.split("\\s+")) {
					// A word moves to a new line only when the line already holds a word, so a
					// word longer than columns is still printed, alone on its line.
					if (line.length() > indent.length() && line.length() + 1 + word.length() > columns) {
						sb.append(line).append('\n');
						line = new StringBuilder(indent);
					}
					// Example with 20 columns and a four-space indent: "    alpha beta gamma"
					// reaches 20 characters, so a following "delta" (20 + 1 + 5 > 20) starts the
					// next line.
					line.append(line.length() > indent.length() ? " " : "").append(word);
				}
				sb.append(line).append('\n');
			}
		}
	}

	public static class APManPageOptionImpl extends DynamicEObjectImpl implements APManPageOption {
	}
}

/*
 * Shows a report read-only and adapts to an outline page that lists its heading lines; selecting
 * one moves the caret to that heading. The headings are read from the document once, when the
 * page's control is made, so the outline does not follow later changes. getSections yields {label,
 * offset as text} pairs that the label provider and the selection listener read back.
 */
package com.obdanix.autopilot.ui.report.editors;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * The synthesis report (syn/report/&lt;top&gt;_csynth.rpt), read-only; its outline lists the
 * report's sections ("== " lines) and sub-sections ("+ " lines).
 */
public class AutoPilotRPTFileEditor extends TextEditor {

	@Override
	public boolean isEditable() {
		return false;
	}

	@Override
	public <T> T getAdapter(Class<T> adapter) {
		if (adapter == IContentOutlinePage.class) {
			// A new outline page is made on each request; every other adapter goes to TextEditor.
			return adapter.cast(new ContentOutlinePage() {
				@Override
				public void createControl(Composite parent) {
					super.createControl(parent);
					getTreeViewer().setContentProvider(new ITreeContentProvider() {
						public Object[] getElements(Object input) {
							return ((List<?>) input).toArray();
						}

						public Object[] getChildren(Object element) {
							return new Object[0];
						}

						public Object getParent(Object element) {
							return null;
						}

						public boolean hasChildren(Object element) {
							return false;
						}
					});
					getTreeViewer().setLabelProvider(new LabelProvider() {
						@Override
						public String getText(Object element) {
							return ((String[]) element)[0];
						}
					});
					// A null document gives an empty list, since getSections checks for it in its
					// loop condition.
					getTreeViewer().setInput(getSections(getDocumentProvider().getDocument(getEditorInput())));
					getTreeViewer().addSelectionChangedListener(e -> {
						String[] s = (String[]) ((IStructuredSelection) e.getSelection()).getFirstElement();
						if (s != null) {
							// The offset string is parsed back; length 0 only places the caret and
							// reveals the line.
							selectAndReveal(Integer.parseInt(s[1]), 0);
						}
					});
				}
			});
		}
		return super.getAdapter(adapter);
	}

	/** The section lines of the report: their text and offset. */
	static List<String[]> getSections(IDocument doc) {
		List<String[]> result = new ArrayList<String[]>();
		for (int i = 0; doc != null && i < doc.getNumberOfLines(); i++) {
			try {
				IRegion line = doc.getLineInformation(i);
				String text = doc.get(line.getOffset(), line.getLength());
				if (text.startsWith("== ") || text.startsWith("+ ")) {
					// "== Summary" becomes "Summary" and "+ Timing:" becomes "    Timing:", with
					// the four spaces making sub-sections look nested in the flat list; all other
					// lines are skipped.
					result.add(new String[] { text.startsWith("+ ") ? "    " + text.substring(2) : text.substring(3),
							String.valueOf(line.getOffset()) });
				}
			} catch (BadLocationException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}

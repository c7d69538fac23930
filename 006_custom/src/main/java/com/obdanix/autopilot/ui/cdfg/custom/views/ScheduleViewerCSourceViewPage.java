package com.obdanix.autopilot.ui.cdfg.custom.views;

import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramColors;
import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.utils.AutoPilotIOUtil;

import java.io.File;
import java.util.List;

import org.eclipse.cdt.internal.ui.editor.CSourceViewer;
import org.eclipse.cdt.internal.ui.text.SimpleCSourceViewerConfiguration;
import org.eclipse.cdt.ui.CUIPlugin;
import org.eclipse.cdt.ui.text.ICPartitions;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.source.CompositeRuler;
import org.eclipse.jface.text.source.LineNumberRulerColumn;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * Schedule viewer source viewer page
 */
public class ScheduleViewerCSourceViewPage extends Page implements IContentOutlinePage{

	// source viewer
	private CSourceViewer csourceViewer;
	
	private Composite composite;

	// source file name label
	private Label fileNameLabel;

	private Font editorFont;

	@Override
	public void createControl(Composite parent) {
		// The page owns this font and releases it in dispose(), because SWT fonts are not freed by
		// garbage collection.
		editorFont = new Font(Display.getDefault(), "Monospace", 10, SWT.NONE);		
		// create root composite
		composite = new Composite(parent, SWT.BORDER);
		composite.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		composite.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
		
		// create file info composite
		Composite infoCompo = new Composite(composite, SWT.NONE);
		infoCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		infoCompo.setLayout(AutoPilotGridLayoutFactory.createZeroSpaceGridLayout(2));
		// file label
		Label fileLabel = new Label(infoCompo, SWT.NONE);
		fileLabel.setText("File: ");
		fileNameLabel = new Label(infoCompo, SWT.NONE);
		fileNameLabel.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		
		// create the read-only C source viewer with a line number ruler
		IPreferenceStore store = CUIPlugin.getDefault().getCombinedPreferenceStore();
		final CompositeRuler cr = new CompositeRuler();
		LineNumberRulerColumn lnrc = new LineNumberRulerColumn(); 
		// Index 0 puts the line number column first, at the left edge of the ruler.
		cr.addDecorator(0, lnrc);
		// No overview ruler is passed, so the composite ruler with line numbers is the only ruler
		// shown.
		csourceViewer = new CSourceViewer(composite, cr, null, false, SWT.V_SCROLL | SWT.H_SCROLL, store);
		csourceViewer.getControl().setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		SimpleCSourceViewerConfiguration viewerConfiguration = new SimpleCSourceViewerConfiguration(CUIPlugin.getDefault().getTextTools().getColorManager(),
				store,null,ICPartitions.C_PARTITIONING,false);		
		csourceViewer.getTextWidget().setFont(editorFont);
		csourceViewer.configure(viewerConfiguration);
		csourceViewer.setEditable(false);
		// This must come last, because it writes to both the file name label and the viewer
		// created above.
		clearSourceViewer();
		
	}

	@Override
	public void setFocus() {
		this.csourceViewer.getTextWidget().setFocus();
	}
	
	/**
	 * Show source content in source viewer
	 * @param filePath the file path
	 * @param lineNumbers the line numbers which should be highlighted
	 * @throws BadLocationException exception
	 */
	public void showContentInSourceViewer(String filePath, List<Integer> lineNumbers) throws BadLocationException {
		// if the file does not exist or there are no lines to show
		File file = new File(filePath);
		// A missing file or an empty line list resets the view rather than leaving the previous
		// file on screen.
		if(!file.exists() || lineNumbers.isEmpty()) {
			// clear source viewer
			this.clearSourceViewer();
			// return
			return;
		}
		
		// get the string content
		String input = AutoPilotIOUtil.getFileStringContent(file);
		// get IDocument input
		IDocument document = new Document(input.toString());
		// setup IDocument
		CUIPlugin.getDefault().getTextTools().setupCDocument(document);
		// set input
		this.csourceViewer.setInput(document);

		// compute the range of the first line to reveal
		int firstLineNumber = lineNumbers.get(0) - 1;
		// Entries are 1-based, IDocument line indices start at zero; an entry past the last line throws
		// BadLocationException after the new document is already set.
		int offset = this.csourceViewer.getDocument().getLineOffset(firstLineNumber);
		int length = this.csourceViewer.getDocument().getLineLength(firstLineNumber);
		
		// if text widget is null
		if(this.csourceViewer.getTextWidget() == null) {
			return;
		}
		
		// set file name label
		fileNameLabel.setText(file.getAbsolutePath());
		fileNameLabel.setToolTipText(file.getAbsolutePath());
		
		// set the color for line in source viewer
		for (Integer lineNumber : lineNumbers) {
			// Entries are read as 1-based, so line 5 colors widget line 4; repeated entries just
			// color the same line again.
			this.csourceViewer.getTextWidget().setLineBackground(lineNumber - 1, 1, AutoPilotDiagramColors.getColor("orange_color"));
		}
		
		// Only the first listed line is scrolled into view, even when several lines are
		// highlighted.
		this.csourceViewer.revealRange(offset, length);
	}
	
	/**
	 * Clear source viewer
	 */
	public void clearSourceViewer() {
		// This must only run after createControl, since both widgets are created there.
		fileNameLabel.setText("");
		this.csourceViewer.setInput(new Document("No Source Info"));
	}
	
	@Override
	public void dispose() {
		// The font is null when dispose runs without createControl having been called.
		if(editorFont != null) {
			editorFont.dispose();
		}
		
		super.dispose();
	}
	
	@Override
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		
		
	}

	@Override
	public ISelection getSelection() {
		// This always returns null, because the page offers no selection to outline listeners.
		return null;
	}

	@Override
	public void removeSelectionChangedListener(
			ISelectionChangedListener listener) {
		
		
	}

	@Override
	public void setSelection(ISelection selection) {
		
		
	}

	@Override
	public Control getControl() {
		// This is null until createControl has run.
		return composite;
	}
}

/*
 * Reads each solution's synthesis XML report when the editor's control is made. It pulls a fixed
 * list of figures out of each report by element path and fills an SWT table: a label column, then
 * one column a solution, in the input's folder order. init accepts only a report-comparison input,
 * which lets createPartControl cast it without a check. compare and text are static and use no
 * editor state. The editor never turns dirty, so both save methods do nothing.
 */
package com.obdanix.autopilot.ui.report.editors;

import com.obdanix.autopilot.ui.common.utils.VivadoPlatformUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Shows the figures of the top module's synthesis report (syn/report/&lt;top&gt;_csynth.xml) of
 * each solution of an {@link AutoPilotCompareReportsEditorInput}, one column a solution.
 */
public class AutoPilotCompareReportsEditor extends EditorPart {

	/** Row label and the element path under the report's root; a label without path heads a group. */
	static final String[][] ROWS = {
			{ "Timing (ns)" },
			{ "  Clock target", "UserAssignments/TargetClockPeriod" },
			{ "  Estimated", "PerformanceEstimates/SummaryOfTimingAnalysis/EstimatedClockPeriod" },
			{ "Latency (clock cycles)" },
			{ "  Latency min", "PerformanceEstimates/SummaryOfOverallLatency/Best-caseLatency" },
			{ "  Latency max", "PerformanceEstimates/SummaryOfOverallLatency/Worst-caseLatency" },
			{ "  Interval min", "PerformanceEstimates/SummaryOfOverallLatency/Interval-min" },
			{ "  Interval max", "PerformanceEstimates/SummaryOfOverallLatency/Interval-max" },
			{ "Utilization Estimates" },
			{ "  BRAM_18K", "AreaEstimates/Resources/BRAM_18K" },
			{ "  DSP48E", "AreaEstimates/Resources/DSP48E" },
			{ "  FF", "AreaEstimates/Resources/FF" },
			{ "  LUT", "AreaEstimates/Resources/LUT" } };

	private Table table;

	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// Refusing any other input here makes the workbench fail the open, and it is what keeps
		// the cast in createPartControl from throwing.
		if (!(input instanceof AutoPilotCompareReportsEditorInput)) {
			throw new PartInitException("Not a report comparison: " + input);
		}
		setSite(site);
		setInput(input);
		setPartName(input.getName());
		setTitleToolTip(input.getToolTipText());
	}

	@Override
	public void createPartControl(Composite parent) {
		AutoPilotCompareReportsEditorInput input = (AutoPilotCompareReportsEditorInput) getEditorInput();
		// compare keeps the folder order and gives each column ROWS.length values, so
		// columns.get(c)[r] lines up with table column c + 1 and row r.
		List<String[]> columns = compare(input.getSolutionFolders(), input.getTopModule());
		table = new Table(parent, SWT.FULL_SELECTION | SWT.BORDER);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		new TableColumn(table, SWT.LEFT).setText("");
		for (IFolder f : input.getSolutionFolders()) {
			new TableColumn(table, SWT.RIGHT).setText(f.getName());
		}
		for (int r = 0; r < ROWS.length; r++) {
			TableItem item = new TableItem(table, SWT.NONE);
			item.setText(0, ROWS[r][0]);
			for (int c = 0; c < columns.size(); c++) {
				item.setText(c + 1, columns.get(c)[r]);
			}
		}
		// Packing after the rows are filled sizes each column to its widest text.
		for (TableColumn c : table.getColumns()) {
			c.pack();
		}
	}

	/** One array of row values a solution; "-" where the report or the figure is missing. */
	public static List<String[]> compare(List<IFolder> solutionFolders, String topModule) {
		List<String[]> result = new ArrayList<String[]>();
		for (IFolder solution : solutionFolders) {
			IFile report = VivadoPlatformUtil.getSynthesisReportXmlFile(solution.getFolder("syn").getFolder("report"), topModule);
			Element root = null;
			// The file is checked on disk; when it is absent, root stays null and every figure of
			// this column becomes "-".
			File file = report.getLocation().toFile();
			if (file.exists()) {
				try (InputStream in = new FileInputStream(file)) {
					DocumentBuilderFactory df = DocumentBuilderFactory.newInstance();
					// Turns off loading of an external DTD and expansion of external general
					// entities, so parsing reads only this file's content.
					df.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
					df.setFeature("http://xml.org/sax/features/external-general-entities", false);
					root = df.newDocumentBuilder().parse(in).getDocumentElement();
				} catch (Exception e) {
					// A parse or read failure is only printed: root stays null and the column
					// shows "-", as it would for a missing report.
					e.printStackTrace();
				}
			}
			String[] values = new String[ROWS.length];
			for (int r = 0; r < ROWS.length; r++) {
				// Group rows (no path) get "", an unread report gets "-" and a figure gets its
				// text; a null from text (path not found) turns into "-" on the next line. For
				// example, a report lacking SummaryOfTimingAnalysis shows "-" for "  Estimated".
				String v = ROWS[r].length < 2 ? "" : root == null ? "-" : text(root, ROWS[r][1]);
				values[r] = v == null ? "-" : v;
			}
			result.add(values);
		}
		return result;
	}

	/**
	 * Walks the path one name at a time, taking at each level the first child element of exactly
	 * that name and skipping text and other nodes; later same-named siblings are never looked at.
	 * For "AreaEstimates/Resources/FF" it goes root, AreaEstimates, Resources, FF and returns FF's
	 * trimmed text content. An empty element gives "", not null.
	 */
	private static String text(Element e, String path) {
		Node n = e;
		for (String name : path.split("/")) {
			Node c = n.getFirstChild();
			while (c != null && !(c instanceof Element && c.getNodeName().equals(name))) {
				c = c.getNextSibling();
			}
			if (c == null) {
				return null;
			}
			n = c;
		}
		return n.getTextContent().trim();
	}

	@Override
	public void setFocus() {
		table.setFocus();
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
	}

	@Override
	public void doSaveAs() {
	}

	@Override
	public boolean isDirty() {
		return false;
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}
}

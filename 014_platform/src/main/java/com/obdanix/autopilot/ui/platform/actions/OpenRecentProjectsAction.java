/*
 * Offers the recent projects from the repository in two forms: a list dialog shown by run or
 * clicked, and a table section of the start-up page built by execute(Composite). In the list
 * dialog, the last slot holds a browse entry that hands over to OpenProjectAction. Picking a real
 * entry first closes the current project and then opens the selected one through
 * openRecentProject. In the start-up table, selecting a row closes the current project and opens
 * that row's project inside a modal progress dialog. Both paths end by closing the intro page and
 * queueing a state refresh on the UI thread.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.models.recentprojects.RecentProject;
import com.obdanix.autopilot.ui.platform.common.OpenProjectOperation;
import com.obdanix.autopilot.ui.platform.intro.IClickAble;
import com.obdanix.autopilot.ui.platform.repository.RecentProjectRepository;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotResourceStateUtil;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.OwnerDrawLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ListDialog;

public class OpenRecentProjectsAction extends
		AutoPilotProjectEnableWorkbenchWindowAction implements IClickAble {

	/**
	 * Run the action.
	 */
	public void run() {

		Object[] projs = getRecentProjects();
		// getRecentProjects leaves its last slot free, so the browse entry goes there; e.g. three
		// recent projects give four slots, with the browse entry at index 3.
		projs[projs.length - 1] = "[ Browse ... ]";

		boolean isEmpty = false;

		// No recent projects
		if (isEmpty) {
			boolean ans = MessageDialog
					.openConfirm(
							null,
							"No Recent Projects",
							"There is no recent project, do you want to open an existing project?");

			if (!ans)
				return;

			OpenProjectAction oa = new OpenProjectAction();
			oa.run();

			return;
		}

		ListDialog dlg = new ListDialog(null);
		dlg.setInput(projs);
		dlg.setContentProvider(new ArrayContentProvider());
		// The browse entry is shown as it is; a project shows as its name followed by the
		// directory of its .app file in parentheses, e.g. demo (work/demo).
		dlg.setLabelProvider(new LabelProvider() {

			@Override
			public String getText(Object element) {
				String text = null;
				if(element instanceof String){
					text = (String)element;
					return text;
				}
				RecentProject rp = (RecentProject) element;
				String path = rp.getAppPath();
				path = new File(path).getParent();
				return String.format("%s (%s)", rp.getName(), path);
			}

		});
		dlg.setMessage("Select or browse project");
		dlg.setTitle("Open Project");
		int ans = dlg.open();

		// Any return code other than OK (0) cancels the action.
		if (ans != 0)
			return;

		Object[] result = dlg.getResult();
		if (result == null || result.length == 0)
			return;

		Object selected = result[0];
		
		// The browse entry delegates to the regular open action, which does its own confirmation
		// before closing the current project.
		if (selected instanceof String) {
			OpenProjectAction oa = new OpenProjectAction();
			oa.run();
			return ;
		}

		// If closing the current project does not go ahead, nothing is opened.
		boolean goon = AutoPilotPlatformUtil.closeCurrentProject();

		if (!goon)
			return;

		RecentProject rp = null;

		rp = (RecentProject) selected;

		openRecentProject(rp);

	}

	/**
	 * Opens the project whose directory is the parent of the stored .app path, then closes the
	 * intro page and queues a selection-changed event on the active page. Only an .app path with
	 * no parent directory skips all of this.
	 */
	private void openRecentProject(RecentProject rp) {
		OpenProjectOperation opo = new OpenProjectOperation();
		File appFile = new File(rp.getAppPath());

		if (appFile != null) {
			File prjFile = appFile.getParentFile();
			if (prjFile != null) {
				opo.openAutoPilotProject(prjFile);

				AutoPilotPlatformUtil.closeIntroPage();

				// The active window is looked up when the queued runnable runs, not at the time it
				// is queued.
				Display.getDefault().asyncExec(new Runnable() {

					public void run() {

						AutoPilotResourceStateUtil.fireSelectionChangedEventForStateUpdate(PlatformUI
								.getWorkbench().getActiveWorkbenchWindow()
								.getActivePage());
					}
				});

			}
		}
	}

	/**
	 * Builds the dialog input with one spare trailing slot for the browse entry. With no recent
	 * projects it returns a single null slot. Otherwise the list is copied into an array one
	 * longer than the list. When a project is open, the first entry is dropped by copying from
	 * index 1, e.g. [A, B, C, null] becomes [B, C, null].
	 */
	private Object[] getRecentProjects() {
		RecentProjectRepository repo = RecentProjectRepository.getInstance();
		List<RecentProject> rps = repo.getRecentProjects();
		Object[] projs = null;

		if (null == rps || rps.isEmpty()) {
			projs = new Object[1];
			projs[0] = null;

		} else {
			projs = rps.toArray(new Object[rps.size() + 1]);

			IProject openedProj = AutoPilotPlatformUtil
					.getRCPAutoPilotProject();

			if (null != openedProj) {
				Object[] tmp = new Object[projs.length - 1];
				System.arraycopy(projs, 1, tmp, 0, projs.length - 1);
				projs = tmp;
			}

		}

		return projs;
	}

	// -----------------------------------------------------------------------------------------------------------
	// Code for presenting the initial start up pages.
	// -----------------------------------------------------------------------------------------------------------
	private Composite parentComposite;

	/**
	 * Start-up page callback; it shows the same list dialog as run.
	 */
	public void clicked() {

		run();

		
	}

	/*
	 * Viewer + Data =composite = 1 section of the start up window
	 * 
	 */

	public void execute(Composite composite) {

		this.parentComposite = composite;

		// Part I : create Table viewer
		TableViewer tableViewer = createTableViewer(composite);

		// Part II : set label provider of table viewer
		addLabelProvider(tableViewer);

		// Part III : add data to the table
		addData(tableViewer);

		// Part IV: set layout to the table.
		setColumnWidth(composite, tableViewer);

		// Each selection of a non-null row closes the current project and, if that goes ahead,
		// opens the row's project.
		tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {

				ISelection select = event.getSelection();

				if (!(select instanceof StructuredSelection)) {
					return;
				}

				Object selectedNode = ((StructuredSelection) select)
						.getFirstElement();

				if (selectedNode == null) {
					return;
				}

				boolean iscloseCurrentProject = AutoPilotPlatformUtil
						.closeCurrentProject();

				if (!iscloseCurrentProject)
					return;

				// The table input is the repository's RecentProject list, so the cast holds for
				// any selected row.
				final RecentProject rp = (RecentProject) selectedNode;

				// Runs openRecentProject inside the progress dialog; the monitor only shows a task
				// name, with no progress ticks.
				IRunnableWithProgress op = new IRunnableWithProgress() {
					public void run(IProgressMonitor monitor) {

						monitor.setTaskName("Opening the project, please wait.");

						openRecentProject(rp);

					}

				};

				IWorkbench wb = PlatformUI.getWorkbench();
				IWorkbenchWindow win = wb.getActiveWorkbenchWindow();
				// The shell is null when no workbench window is active, and the progress dialog
				// then has no parent.
				Shell shell = win != null ? win.getShell() : null;

				try {
					ProgressMonitorDialog dialog = new ProgressMonitorDialog(
							shell);

					// fork=false runs the operation in the UI thread, and cancelable=false offers
					// the user no cancel button.
					dialog.run(false, false, op);

				} catch (InvocationTargetException e) {
					// Failures of the operation are only printed.
					e.printStackTrace();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * The repository list is set directly as input; ArrayContentProvider accepts a List as well as
	 * an array.
	 */
	private void addData(TableViewer tableViewer) {
		RecentProjectRepository repo = RecentProjectRepository.getInstance();
		List<RecentProject> rps = repo.getRecentProjects();

		tableViewer.setInput(rps);
	}

	/**
	 * On each resize, the single column's width becomes the larger of the composite width and the
	 * widest name or path. It falls back to 600 when both are 0, and 5 pixels are then subtracted.
	 * E.g. a 400-pixel composite and a longest text of 520 give a 515-pixel column.
	 */
	private void setColumnWidth(final Composite composite,
			final TableViewer tableViewer) {

		composite.addControlListener(new ControlListener() {

			// Measured once, when the listener is created, so projects added later do not change
			// this value.
			private int longestTextWidth = calculateLongestPath(composite);

			public void controlMoved(ControlEvent e) {

			}

			public void controlResized(ControlEvent e) {

				TableLayout layout = new TableLayout();

				int width = 0;

				int parentWidth = composite.getBounds().width;

				if (parentWidth > longestTextWidth) {
					width = parentWidth;
				} else {
					width = longestTextWidth;
				}

				// Both widths are 0, for instance, when the composite has no size yet and there
				// are no recent projects.
				if (width == 0)
					width = 600;

				layout.addColumnData(new ColumnPixelData(width - 5));

				tableViewer.getTable().setLayout(layout);

			}

		});
	}

	/**
	 * Measures the widest full .app path or project name with a temporary GC on the composite's
	 * display. It returns 0 for an empty list, and the GC is disposed before returning.
	 */
	private int calculateLongestPath(Composite composite) {
		RecentProjectRepository repo = RecentProjectRepository.getInstance();
		List<RecentProject> projects = repo.getRecentProjects();

		Display display = composite.getDisplay();
		GC gc = new GC(display);
		int pathWidth, nameWidth;
		int width = 0;

		for (RecentProject project : projects) {
			String path = project.getAppPath();
			String name = project.getName();

			pathWidth = gc.textExtent(path).x;
			nameWidth = gc.textExtent(name).x;

			if (pathWidth > width)

				width = pathWidth;

			if (nameWidth > width) {
				width = nameWidth;
			}
		}

		gc.dispose();

		return width;
	}

	/*
	 * Show the name on the first line and the path on the second line
	 */
	private void addLabelProvider(final TableViewer tableViewer) {

		tableViewer.setLabelProvider(new OwnerDrawLabelProvider() {

			// Row height is the extent of the two-line label plus 10 pixels of padding; the width
			// follows column 0.
			protected void measure(Event event, Object element) {

				RecentProject rp = (RecentProject) element;

				String path = rp.getAppPath();
				path = new File(path).getParent();

				String line = rp.getName() + " \n " + path;

				Point size = event.gc.textExtent(line);

				event.width = tableViewer.getTable().getColumn(0).getWidth();
				event.height = size.y + 10;
			}

			// Draws the name and the parent directory as two lines at the cell origin, with a
			// transparent background.
			protected void paint(Event event, Object element) {

				RecentProject rp = (RecentProject) element;

				String path = rp.getAppPath();
				path = new File(path).getParent();

				String line = rp.getName() + " \n" + path;

				event.gc.drawText(line, event.x, event.y, true);

			}

		});
	}

	/**
	 * A single column with index 0 is created, so that measure can read column 0's width and
	 * setColumnWidth can size it.
	 */
	private TableViewer createTableViewer(Composite composite) {
		TableViewer tableViewer = new TableViewer(composite, getTableStyle());
		tableViewer.setContentProvider(new ArrayContentProvider());
		TableLayout layout = new TableLayout();
		tableViewer.getTable().setLayout(layout);
		new TableColumn(tableViewer.getTable(), SWT.NONE, 0);
		return tableViewer;
	}

	/**
	 * Single selection with both scroll bars and a border; it is protected so subclasses can
	 * change the style.
	 */
	protected int getTableStyle() {

		return SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER;
	}

}

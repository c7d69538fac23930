/*
 * A wizard page that collects two ordered lists of directory paths, include paths and custom
 * library search paths, each shown as a table with relative and absolute columns. One shared
 * builder creates both tables, and its Add, Remove, Up and Down handlers edit the list that serves
 * as that table's input in place. After each edit, references to both lists are copied into the
 * fields the getters return. The main page's flags decide which groups are visible, and relative
 * paths are taken against the parent directory of its project location. Asking for the next page
 * first tells the platform page to refresh its input.
 */
package com.obdanix.autopilot.ui.platform.wizard;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.treeviewer.AutoPilotCommonTableViewerContentProvider;
import com.obdanix.autopilot.ui.common.utils.AutoPilotCygwinUtil;
import com.obdanix.autopilot.ui.platform.library.GeneralPathModel;
import com.obdanix.autopilot.ui.platform.library.IncludeViewerLabelProvider;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class PathInformationWizardPage extends WizardPage {
	private TableViewer includeViewer;
	private TableViewer libSearchViewer;
	private AutoPilotCDTMainWizardPage mainPage;
	/**
	 * Before any edit these are empty lists separate from the viewers' inputs. After the first
	 * edit they are the same list objects the viewers hold, so later in-place edits show through
	 * without another copy.
	 */
	private List<GeneralPathModel> allIncludePathValues = new ArrayList<GeneralPathModel>();
	private List<GeneralPathModel> allCustomSearchPathValues = new ArrayList<GeneralPathModel>();
	/**
	 * Kept so updateGroupsVisible can hide or show either group; createAutoPilotPathGroup assigns
	 * them by matching the group's title text.
	 */
	private Group includeGroup;
	private Group customLibraryGroup;
	private Composite container;
	

	/**
	 * mainPage supplies the project location used for relative paths and the two flags that drive
	 * group visibility.
	 */
	protected PathInformationWizardPage(AutoPilotCDTMainWizardPage mainPage) {
		super("PathInformationWizardPage");
		this.mainPage = mainPage;
	}

	public void createControl(Composite parent) {
		setTitle("Path Configuration");
		container = new Composite(parent, SWT.NONE);
		container.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		createContents(container);
		setControl(container);
		
	}
		
	private void createContents(Composite container) {
		container.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
		includeViewer = createAutoPilotPathGroup(container, "Include Path", false);
		libSearchViewer = createAutoPilotPathGroup(container, "Custom Library Search Path", true);
		// Runs only after both groups exist, so their initial visibility matches the main page's
		// flags.
		updateGroupsVisible();
	}
	
	/**
	 * The group uses a four-column grid: the table spans three columns and the button column takes
	 * the fourth. When noUpDownButtons is true the method returns before the spacer, Up and Down
	 * are built, so only the include table gets reordering.
	 */
	private TableViewer createAutoPilotPathGroup(Composite composite, String text, boolean noUpDownButtons) {
		Group includePathGroup = new Group(composite, SWT.NONE);
		includePathGroup.setText(text);
		includePathGroup.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		includePathGroup.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(4));
		// Assignment depends on the exact title string; any other text is stored as the custom
		// library group.
		if (text.equals("Include Path")) {
			includeGroup = includePathGroup;
		} else {
			customLibraryGroup = includePathGroup;
		}
		final TableViewer viewer = new TableViewer(includePathGroup, SWT.BORDER);
		viewer.setContentProvider(new AutoPilotCommonTableViewerContentProvider());
		viewer.setLabelProvider(new IncludeViewerLabelProvider());
		// A fresh mutable list is the input, and every handler casts getInput back to List and
		// mutates it in place.
		viewer.setInput(new ArrayList<GeneralPathModel>());
		Table table = viewer.getTable();
		table.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(3));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		TableLayout layout = new TableLayout();
		table.setLayout(layout);
		layout.addColumnData(new ColumnWeightData(100));
		new TableColumn(table, SWT.NONE).setText("Relative Path");
		layout.addColumnData(new ColumnWeightData(200));
		new TableColumn(table, SWT.NONE).setText("Absolute Path");
		
		Composite buttonCompo = new Composite(includePathGroup, SWT.NONE);
		buttonCompo.setLayoutData(AutoPilotGridLayoutFactory.createAlighFillGridData(1));
		buttonCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
		
		Button addButton = new Button(buttonCompo, SWT.NONE);
		addButton.setText("Add...");
		addButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		final Button removeButton = new Button(buttonCompo, SWT.NONE);
		removeButton.setText("     Remove     ");
		removeButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		// Starts disabled; the selection listener below enables it once a row is selected.
		removeButton.setEnabled(false);
		
		addButton.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent event) {
				DirectoryDialog dialog = new DirectoryDialog(getShell());
				URI projectLocation = mainPage.getProjectLocation();
				// Without a project location, Add does nothing and the dialog is never opened.
				if (projectLocation != null) {
					// The dialog opens in the parent of the project location, and the relative
					// path is taken against that same parent directory, made canonical.
					String workingDirectory = new File(projectLocation.getPath()).getParent();
					dialog.setFilterPath(workingDirectory);
					String path = dialog.open();
					// dialog was cancelled
					if (path == null) {
						return;
					}
					File selecteFile = new File(path);
					File workingDirectoryPath = new File(workingDirectory);
					String canonicalPath = null;
					// If either canonicalization throws, the stack trace is printed and
					// canonicalPath stays null, so nothing is added.
					try {
						workingDirectoryPath = workingDirectoryPath.getCanonicalFile();
						canonicalPath = selecteFile.getCanonicalPath();
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (canonicalPath != null) {
						// The relative path is derived from the canonical forms of both sides.
						// Under Cygwin it is then rewritten into Linux-style form.
						String relativePath = AutoPilotPlatformUtil.getWorkingDirectoryRelativePath(workingDirectoryPath, canonicalPath);
						if (AutoPilotCygwinUtil.isCygwin()) {
							relativePath = AutoPilotCygwinUtil.winFilePathToLinuxFilePath(relativePath);
						}
						if (path != null) {
							GeneralPathModel model = new GeneralPathModel(relativePath, path);
							@SuppressWarnings("unchecked")
							List<GeneralPathModel> input = (List<GeneralPathModel>)viewer.getInput();
							// contains relies on GeneralPathModel's equals to detect duplicates; a
							// duplicate only raises a warning and leaves the list unchanged.
							if (input.contains(model)) {
								MessageDialog.openWarning(getShell(), "Warning", "Path '" + model.getRelativePath() + "' already exists.");
							} else {
								input.add(model);
							}
							// Passing the same list object back refreshes the table; the fields
							// are then re-synced from both viewers.
							viewer.setInput(input);
							updateTableViewerValues();
						}
					}
				}
			}
		});
		removeButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				// Only the first selected element is removed.
				IStructuredSelection iss = (IStructuredSelection)viewer.getSelection();
				Object object = iss.getFirstElement();
				if (object instanceof GeneralPathModel) {
					GeneralPathModel model = (GeneralPathModel)object;
					@SuppressWarnings("unchecked")
					List<GeneralPathModel> input = (List<GeneralPathModel>)viewer.getInput();
					if (input.contains(model)) {
						input.remove(model);
						viewer.setInput(input);
						updateTableViewerValues();
					}
				}
			}
		});
		// Remove is enabled exactly when the selection has a first element, so it is disabled
		// again once the selection clears.
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				ISelection selection = event.getSelection();
				IStructuredSelection iss = (IStructuredSelection)selection;
				Object object = iss.getFirstElement();
				if (object == null) {
					removeButton.setEnabled(false);
				} else {
					removeButton.setEnabled(true);
				}
			}
		});
		
		if (noUpDownButtons) {
			return viewer;
		}
		
		// An invisible spacer keeps a gap between Add/Remove and Up/Down while still filling the
		// column width.
		Button dumbButton = new Button(buttonCompo, SWT.NONE);
		dumbButton.setText("");
		dumbButton.setVisible(false);
		dumbButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		Button upButton = new Button(buttonCompo, SWT.NONE);
		upButton.setText("Up");
		upButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		Button downButton = new Button(buttonCompo, SWT.NONE);
		downButton.setText("Down");
		downButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		
		upButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				IStructuredSelection iss = (IStructuredSelection)viewer.getSelection();
				Object object = iss.getFirstElement();
				if (object instanceof GeneralPathModel) {
					@SuppressWarnings("unchecked")
					List<GeneralPathModel> input = (List<GeneralPathModel>)viewer.getInput();
					GeneralPathModel model = (GeneralPathModel)object;
					int index = input.indexOf(model);
					// The first row cannot move up. Example: in [A,B,C], selecting C gives index
					// 2; removing it yields [A,B], and inserting at 1 yields [A,C,B]. The table is
					// refreshed even when nothing moved.
					if (index > 0) {
						input.remove(model);
						input.add(index-1, model);
					}
					viewer.setInput(input);
					updateTableViewerValues();
				}
			}
		});
		downButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				IStructuredSelection iss = (IStructuredSelection)viewer.getSelection();
				Object object = iss.getFirstElement();
				if (object instanceof GeneralPathModel) {
					@SuppressWarnings("unchecked")
					List<GeneralPathModel> input = (List<GeneralPathModel>)viewer.getInput();
					GeneralPathModel model = (GeneralPathModel)object;
					int index = input.indexOf(model);
					// The last row cannot move down. Example: in [A,B,C], selecting B gives index
					// 1; removing it yields [A,C], and inserting at 2 yields [A,C,B]. Only an
					// actual move triggers a refresh.
					if (index != input.size() - 1) {
						input.remove(model);
						input.add(index+1, model);
						viewer.setInput(input);
						updateTableViewerValues();
					}
				}
			}
		});
		return viewer;
	}
	
	/**
	 * Both fields are replaced after an edit to either table, which needs both viewers to exist.
	 * That holds because the handlers can only fire after createContents has built them.
	 */
	@SuppressWarnings("unchecked")
	private void updateTableViewerValues() {
		allIncludePathValues = (List<GeneralPathModel>)(includeViewer.getInput());
		allCustomSearchPathValues = (List<GeneralPathModel>)(libSearchViewer.getInput());
	}

	public List<GeneralPathModel> getAllIncludePathValues() {
		return allIncludePathValues;
	}

	public List<GeneralPathModel> getAllCustomSearchPathValues() {
		return allCustomSearchPathValues;
	}
	
	/**
	 * setVisible hides a group, and GridData.exclude removes it from the layout so it takes no
	 * space; container.layout then recomputes positions. The null checks let this run before
	 * createControl has built the controls. The cast assumes each group's layout data is a
	 * GridData.
	 */
	public void updateGroupsVisible() {
		if (includeGroup != null) {
			includeGroup.setVisible(mainPage.isAddInclude());
			GridData gd = (GridData)includeGroup.getLayoutData();
			gd.exclude = !mainPage.isAddInclude();
		}
		if (customLibraryGroup != null) {
			customLibraryGroup.setVisible(mainPage.isAddCustomLibPath());
			GridData gd = (GridData)customLibraryGroup.getLayoutData();
			gd.exclude = !mainPage.isAddCustomLibPath();
		}
		if (container != null) {
			container.layout();
		}
	}
	
	/**
	 * Relative paths are recomputed against the canonical parent of the project location, as Add
	 * takes them. Throws IOException when canonicalizing that directory fails.
	 */
	public void updateViewerRelativePath() throws IOException {
		// The include paths are recomputed only when the include flag is set and a project
		// location exists. The input is reset after each model to refresh the table.
		if (mainPage.isAddInclude() && includeViewer != null && mainPage.getProjectLocation() != null) {
			@SuppressWarnings("unchecked")
			List<GeneralPathModel> models = (List<GeneralPathModel>)includeViewer.getInput();
			for (GeneralPathModel model : models) {
				String absolutePath = model.getAbsolutePath();
				File workingDirectoryFile = new File(mainPage.getProjectLocation().getPath()).getParentFile();
				String relativePath = AutoPilotPlatformUtil.getWorkingDirectoryRelativePath(workingDirectoryFile.getCanonicalFile(), absolutePath);
				model.setRelativePath(relativePath);
				includeViewer.setInput(models);
			}
		}
		// For search paths, the location is checked per model; with no location every model keeps
		// its old relative path.
		if (mainPage.isAddCustomLibPath() && libSearchViewer != null) {
			@SuppressWarnings("unchecked")
			List<GeneralPathModel> models = (List<GeneralPathModel>)libSearchViewer.getInput();
			for (GeneralPathModel model : models) {
				String absolutePath = model.getAbsolutePath();
				URI projectLocation = mainPage.getProjectLocation();
				if (projectLocation != null) {
					File workingDirectoryFile = new File(projectLocation.getPath()).getParentFile();
					String relativePath = AutoPilotPlatformUtil.getWorkingDirectoryRelativePath(workingDirectoryFile.getCanonicalFile(), absolutePath);
					model.setRelativePath(relativePath);
					libSearchViewer.setInput(models);
				}
			}
		}
	}
	
	@Override
	public IWizardPage getNextPage() {
		// The platform page is looked up by id; if none is registered under that id, no update
		// happens before moving on.
		SolutionPlatformWizardPage2 platformPage = (SolutionPlatformWizardPage2)getWizard().getPage("solution_platform_wizardpage");
		if (platformPage != null) {
			platformPage.updatePlatformInputForNewProject();
		}
		// JFace's WizardPage.canFlipToNextPage also calls getNextPage, so this refresh can run
		// during button-state updates, not only when Next is pressed.
		return super.getNextPage();
	}
}

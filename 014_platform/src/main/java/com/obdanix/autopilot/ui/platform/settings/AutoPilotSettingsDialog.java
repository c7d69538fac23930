/*
 * A settings dialog for either a solution file or a project: a table on the left lists setting
 * pages picked by the resource's type, and a stack on the right shows the selected page, whose
 * contents are built on its first selection. Selecting a row sets the header title and makes that
 * page's composite the stack's top control. On OK the dialog validates and applies only pages that
 * were built, records whether any reported changed content, then reapplies tool setup and Tcl
 * files on the RCP project and refreshes it. Pages call setErrorMessage to show an error and
 * disable OK, and window bounds saved on close are reused the next time the dialog opens.
 */
package com.obdanix.autopilot.ui.platform.settings;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.common.treeviewer.AutoPilotCommonTableViewerContentProvider;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotResourceManagementUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Nearly every method branches on whether resource is an IFile (solution) or an IProject
 * (project); that type picks the pages, the shell title and the dialog-settings key for saved
 * bounds.
 */
public class AutoPilotSettingsDialog extends Dialog {
	/**
	 * Its input is the List of SettingTableEntry from computeTableViewerInput; createDialogArea
	 * and okPressed read that list back through getInput.
	 */
	private TableViewer viewer;
	
	private IResource resource;
	
	/**
	 * Shows the title of the selected entry, set by the selection listener.
	 */
	private Label pageNameLabel;
	/**
	 * Holds an error icon and contentLabel, and stays hidden until setErrorMessage is called with
	 * error true.
	 */
	private Composite errorComposite;
	private Label contentLabel;

	/**
	 * Both keys store a four-string array of x, y, width and height, written in close and read in
	 * getInitialSize and getInitialLocation.
	 */
	private final static String PROJECT_SETTINGS_DIALOG_BOUND = "project_settings_dialog_bound";
	private final static String SOLUTION_SETTINGS_DIALOG_BOUND = "solution_settings_dialog_bound";
	/**
	 * Only assigned for a project resource, so that initializeBounds can pass it the OK button.
	 */
	private AutoPilotSynthesisProjectSettingsPage synProjectPage;
	/**
	 * Set true in okPressed when any built page reports modified content; nothing here resets it
	 * to false.
	 */
	private boolean isContentDirty = false;
	/**
	 * Only the solution pages receive this repository, and it stays null when the first
	 * constructor is used.
	 */
	private AutoPilotApsRepository apsRepo;
	
	public AutoPilotSettingsDialog(Shell parentShell, IResource resource) {
		super(parentShell);
		this.resource = resource;
	}
	
	public AutoPilotSettingsDialog(Shell shell, IFile solutionFile, AutoPilotApsRepository  apsRepo) {
		super(shell);
		this.resource = solutionFile;
		this.apsRepo = apsRepo;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite)super.createDialogArea(parent);
		
		Composite container = new Composite(composite, SWT.NONE);
		container.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		
		// Four equal columns, with the table taking one and the page area three, so the table gets
		// a quarter of the width.
		GridLayout layout = AutoPilotGridLayoutFactory.createZeroSpaceGridLayout(4);
		layout.makeColumnsEqualWidth = true;
		container.setLayout(layout);
		
		Composite leftCompo = new Composite(container, SWT.NONE);
		GridData gridData =  AutoPilotGridLayoutFactory.createFillBothGridData(1);
		leftCompo.setLayoutData(gridData);
		createLeftCompo(leftCompo);
		
		Composite rightCompo = new Composite(container, SWT.NONE);
		rightCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(3));
		createRightCompo(rightCompo);
		
		// Selecting the first entry fires the listener added in createRightCompo, so the first
		// page is built and shown before the dialog opens; this needs the input from
		// createLeftCompo and the listener from createRightCompo to be in place already.
		viewer.setSelection(new StructuredSelection(((List)viewer.getInput()).get(0)));

		return composite;
	}
	
	/**
	 * Button id 0 is the JFace OK button, and it does not exist yet while the dialog area is being
	 * built, so a call made then returns without showing anything.
	 */
	public void setErrorMessage(boolean error, String message) {
		Button okButton = getButton(0);
		if (okButton == null) return;
		if (error) {
			contentLabel.setText(message);
			errorComposite.setVisible(true);
			okButton.setEnabled(false);
		} else {
			errorComposite.setVisible(false);
			okButton.setEnabled(true);
		}
	}

	@Override
	protected void initializeBounds() {
		super.initializeBounds();
		if (synProjectPage != null) {
			synProjectPage.setOKButton(super.getButton(0));
		}
	}
	
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		if (resource instanceof IFile) {
			IFile solutionFile = (IFile)resource;
			// The title uses the solution file's parent folder name, so a file inside folder
			// "sol1" gives "Solution Settings (sol1)".
			newShell.setText(new StringBuilder("Solution Settings (").append(solutionFile.getParent().getName()).append(")").toString());
		}
		if (resource instanceof IProject) {
			IProject project = (IProject)resource;
			newShell.setText(new StringBuilder("Project Settings (").append(project.getName()).append(")").toString());
		}
	}
	
	private void createRightCompo(Composite rightCompo) {
		rightCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
		
		Composite topCompo = new Composite(rightCompo, SWT.NONE);
		topCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		topCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(2));
		
		pageNameLabel = new Label(topCompo, SWT.NONE);
		
		GridData gridData = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		// Fixed 260-pixel width for the page title in the header row.
		gridData.widthHint = 260;
		pageNameLabel.setLayoutData(gridData);
		
		pageNameLabel.setFont(JFaceResources.getFont(JFaceResources.HEADER_FONT));
		
		errorComposite = new Composite(topCompo, SWT.NONE);
		
		// The error area sits at the right end of the header row, beside the page title.
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_END);

		errorComposite.setLayoutData(gridData);
		errorComposite.setLayout(AutoPilotGridLayoutFactory.createZeroSpaceGridLayout(2));
		Label errorImage = new Label(errorComposite, SWT.NONE);
		errorImage.setImage(AutoPilotPlatFormImages.getImage("error_object_image"));
		contentLabel = new Label(errorComposite, SWT.NONE);
		contentLabel.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		errorComposite.setVisible(false);
		
		// The separator spans both header columns, below the title and error area.
		Label seperateLabel = new Label(topCompo, SWT.HORIZONTAL | SWT.SEPARATOR);
		seperateLabel.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));
		
		final Composite contentCompo = new Composite(rightCompo, SWT.NONE);
		contentCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		contentCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
		
		// Replaces the grid layout set just above; a StackLayout shows only its topControl child.
		final StackLayout stackLayout = new StackLayout();
		contentCompo.setLayout(stackLayout);
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				ISelection selection = event.getSelection();
				if (selection != null) {
					// TableViewer reports an IStructuredSelection, so the cast holds for
					// selections coming from this viewer.
					IStructuredSelection iss = (IStructuredSelection)selection;
					final Object object = iss.getFirstElement();
				
					if (object instanceof SettingTableEntry) {
					
						// The listener already runs on the UI thread, where syncExec runs the
						// runnable at once.
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								SettingTableEntry ste = (SettingTableEntry)object;
								pageNameLabel.setText(ste.getTitle());
								boolean isCreated = ste.getPage().isCreated();
								// Page contents are built lazily on first selection
								if (!isCreated) {
									// Each page is created as a child of contentCompo and its
									// composite is kept in the entry, so later selections reuse it
									// instead of building it again.
									Composite composite = ste.getPage().createContents(contentCompo);
									ste.setComposite(composite);
									ste.getPage().setCreated(true);
								} 
								stackLayout.topControl = ste.getComposite();
								// Relayout is needed for the stack to actually swap which child is
								// visible.
								contentCompo.layout();
							}
						});
					}
					
				}
			}
			
		});
		
	}
	
	private void createLeftCompo(Composite leftCompo) {
		leftCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
		
		// The table has no explicit columns, so the label provider's columnIndex is not used.
		viewer = new TableViewer(leftCompo, SWT.BORDER);
		viewer.getTable().setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		viewer.setLabelProvider(new SettingTableLabelProvider());
		viewer.setContentProvider(new AutoPilotCommonTableViewerContentProvider());
		viewer.setInput(computeTableViewerInput());
	}
	
	@SuppressWarnings("restriction")
	private List<SettingTableEntry> computeTableViewerInput() {
		List<SettingTableEntry> result = new ArrayList<SettingTableEntry>();
		if (this.resource instanceof IFile) {
			AutoPilotConfigCoresSolutionSettingPage configCoresSolutionPage = new AutoPilotConfigCoresSolutionSettingPage(getShell(), this);
			configCoresSolutionPage.setResource(this.resource);
			SettingTableEntry ccSte = new SettingTableEntry("General", "Configuration Settings", configCoresSolutionPage);
			result.add(ccSte);
			
			AutoPilotSynthesisSolutionSettingPage4 synSolutionPage4 = new AutoPilotSynthesisSolutionSettingPage4(getShell(), this, this.apsRepo);
			synSolutionPage4.setResource(this.resource);
			SettingTableEntry synSte3 = new SettingTableEntry("Synthesis", "Synthesis Settings", synSolutionPage4);
			result.add(synSte3);
			
			AutoPilotSimulationSolutionSettingPageV2 simSolutionPage = new AutoPilotSimulationSolutionSettingPageV2(getShell(), null, this.apsRepo);
			// The cosimulation page receives null where the other pages receive this dialog, and
			// its argument editor is set not to show the linker flag.
			simSolutionPage.getCoSimArgsEditing().setShowLinkerFlag(false);
			simSolutionPage.setResource(resource);
			SettingTableEntry simSte = new SettingTableEntry("Cosimulation", "Cosimulation Settings", simSolutionPage);
			result.add(simSte);
			
			RTLPackageSettingsV2 rtlPackagePage = new RTLPackageSettingsV2(getShell(),this, this.apsRepo);
			rtlPackagePage.setResource(this.resource);
			// The Export entry's title is ObdaNixVersionControlUtil.rtlPackager followed by "
			// Settings".
			SettingTableEntry rtlPackageEntry = new SettingTableEntry("Export", ObdaNixVersionControlUtil.rtlPackager +" Settings", rtlPackagePage);
			result.add(rtlPackageEntry);
		}
		
		if (this.resource instanceof IProject) {
			AutoPilotGeneralProjectSettingsPage genProjectPage = new AutoPilotGeneralProjectSettingsPage(getShell(), this);
			genProjectPage.setResource(this.resource);
			SettingTableEntry genSte = new SettingTableEntry("General", "General", genProjectPage);
			result.add(genSte);
			
			AutoPilotSimulationProjectSettingsPage simProjectPage = new AutoPilotSimulationProjectSettingsPage(getShell(), this);
			simProjectPage.setResource(this.resource);
			SettingTableEntry simSte = new SettingTableEntry("Simulation", "Simulation Settings", simProjectPage);
			result.add(simSte);
			
			synProjectPage = new AutoPilotSynthesisProjectSettingsPage(getShell(), this);
			synProjectPage.setResource(this.resource);
			SettingTableEntry synSte = new SettingTableEntry("Synthesis", "Synthesis Settings", synProjectPage);		
			result.add(synSte);
		}	
		return result;
	}

	@Override
	protected void okPressed() {
		// Walks entries in table order; pages never selected were never built and are neither
		// validated nor applied.
		List<SettingTableEntry> input = (List<SettingTableEntry>)viewer.getInput();
		for (SettingTableEntry entry : input) {
			boolean isCreated = entry.getPage().isCreated();
			if (isCreated)  {
				if (!entry.getPage().validate()) {
					// Returning here keeps the dialog open, but pages earlier in the list have
					// already run performOk.
					return;
				}
				entry.getPage().performOk();
				if (entry.getPage().isContentModified()) {
					isContentDirty = true;
				}
			}
		}		
		try {
			// Runs on the RCP project whatever resource was edited and whether or not anything
			// changed; a CoreException is only printed and the dialog still closes.
			AutoPilotPlatformUtil.setupToolSetting(AutoPilotPlatformUtil.getRCPAutoPilotProject());
			AutoPilotResourceManagementUtil.updateAllTclFiles(AutoPilotPlatformUtil.getRCPAutoPilotProject());
			AutoPilotPlatformUtil.getRCPAutoPilotProject().refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
		} catch (CoreException e) {
			e.printStackTrace();
		}
		super.okPressed();
	}
		
	@Override
	public boolean close() {
		// Both OK and Cancel end in close, so the bounds are saved either way.
		Shell shell = getShell();
		if (shell != null) {
			Rectangle rec = shell.getBounds();
			if (rec != null) {
				// Stored as x, y, width, height
				String[] value = { new Integer(rec.x).toString(), new Integer(rec.y).toString(),  new Integer(rec.width).toString(), new Integer(rec.height).toString()};
				if (resource instanceof IProject) {
					Activator.getDefault().getDialogSettings().put(PROJECT_SETTINGS_DIALOG_BOUND, value);
				} 	
				if (resource instanceof IFile) {
					Activator.getDefault().getDialogSettings().put(SOLUTION_SETTINGS_DIALOG_BOUND, value);
				}
			}
		}
		return super.close();
	}

	@Override
	protected Point getInitialSize() {
		// The 700 by 750 default is replaced per type, 670 by 750 for a project and 870 by 750 for
		// a solution, and then by the saved width and height when four values were stored.
		Point result = super.getInitialSize();
		result.x = 700;
		result.y = 750;
		
		if (resource instanceof IProject) {
			result.x = 670;
			result.y = 750;
			String[] values = Activator.getDefault().getDialogSettings().getArray(PROJECT_SETTINGS_DIALOG_BOUND);
			if (values != null && values.length == 4) {
				// Indices 2 and 3 of the saved array hold width and height.
				result.x = Integer.parseInt(values[2]);
				result.y = Integer.parseInt(values[3]);
			}		
		}
			
		if (resource instanceof IFile) {
			result.x = 870;
			result.y = 750;

			String[] values = Activator.getDefault().getDialogSettings().getArray(SOLUTION_SETTINGS_DIALOG_BOUND);
			if (values != null && values.length == 4) {
				result.x = Integer.parseInt(values[2]);
				result.y = Integer.parseInt(values[3]);
			}					
		}

		return result;
	}
	
	@Override
	protected Point getInitialLocation(Point initialSize) {
		if (resource instanceof IProject) {
			String[] values = Activator.getDefault().getDialogSettings().getArray(PROJECT_SETTINGS_DIALOG_BOUND);
			if (values != null && values.length == 4) {
				// Indices 0 and 1 hold the saved x and y; without four stored values the JFace
				// default placement is used.
				return new Point(Integer.parseInt(values[0]), Integer.parseInt(values[1]));
			}
		}
			
		if (resource instanceof IFile) {
			String[] values = Activator.getDefault().getDialogSettings().getArray(SOLUTION_SETTINGS_DIALOG_BOUND);
			if (values != null && values.length == 4) {
				return new Point(Integer.parseInt(values[0]), Integer.parseInt(values[1]));
			}
		}
		return super.getInitialLocation(initialSize);
	}
	
	@Override
	protected int getShellStyle() {
		// Adds SWT.RESIZE to the inherited style so the user can resize the dialog, and close
		// stores the new size.
		return super.getShellStyle() | SWT.RESIZE;
	}
	/**
	 * Gives each row its page's image and the entry's short name; listeners are not stored, so
	 * label changes are never announced.
	 */
	private class SettingTableLabelProvider implements ITableLabelProvider {

		public Image getColumnImage(Object element, int columnIndex) {
			if (element instanceof SettingTableEntry) {
				SettingTableEntry entry = (SettingTableEntry)element;
				return entry.getPage().getImage();
			}		
			return null;
		}

		public String getColumnText(Object element, int columnIndex) {
			if (element instanceof SettingTableEntry) {
				SettingTableEntry entry = (SettingTableEntry)element;
				return entry.getName();
			}		
			return null;
		}

		public void addListener(ILabelProviderListener listener) {
		}

		public void dispose() {
		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void removeListener(ILabelProviderListener listener) {
		}
		
	}
	
	/**
	 * Pairs the short name shown in the table with the header title and its page; composite stays
	 * null until the page is first built.
	 */
	private class SettingTableEntry {
		private String name;
		private String title;
		private AutoPilotSettingDialogPage page;
		private Composite composite;
		
		public SettingTableEntry(String name, String title, AutoPilotSettingDialogPage page) {
			this.name = name;
			this.page = page;
			this.title = title;
		}

		public String getTitle() {
			return title;
		}
		
		public String getName() {
			return name;
		}
		
		public AutoPilotSettingDialogPage  getPage() {
			return page;
		}

		public Composite getComposite() {
			return composite;
		}

		public void setComposite(Composite composite) {
			this.composite = composite;
		}
	}
	
	@Override
	public Button getButton(int id) {
		return super.getButton(id);
	}

	/**
	 * Meaningful after OK, since it is set only in okPressed.
	 */
	public boolean isContentDirty() {
		return isContentDirty;
	}	

}

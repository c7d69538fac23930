/*
 * Builds the wizard page where the user names a lib file, an hlp file and an output folder, each
 * by typing or through a browse dialog. createControl works out a start folder for the dialogs
 * from the current selection, then lays out an Input group and an Output group with three columns
 * each: label, text field and Browse button. Typed values stay in the text widgets until
 * recordInputValue copies them into fields, which the getters then return; the owning wizard calls
 * it when finishing.
 */
package com.obdanix.autopilot.librarybuilder.ui.wizard;

import com.obdanix.autopilot.librarybuilder.ui.AutoPilotLibraryUIImage;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class NewMemoryEditWizardPage extends WizardPage {
	
	private IStructuredSelection structuredSelection;
	private IProject currentProject;
	/**
	 * Folder each browse dialog opens in; set once in createControl.
	 */
	private String filterPath;
	
	/**
	 * Null until recordInputValue runs, then the text as typed, or an empty string if the field
	 * was left blank.
	 */
	private String libPath = null;
	private String hlpPath = null;
	private String outputPath = null;
	private Text libText;
	private Text hlpText;
	private Text folderText;

	protected NewMemoryEditWizardPage(IStructuredSelection structuredSelection) {
		super("Memory Editor");
		this.structuredSelection = structuredSelection;
	}

	public void createControl(Composite parent) {
		// Only a selected resource yields a project; any other element, or an empty selection
		// whose first element is null, leaves currentProject null.
		if (structuredSelection.getFirstElement() instanceof IResource){
			IResource resource = (IResource) structuredSelection.getFirstElement();
			currentProject = resource.getProject();
		}

		// Without a project, dialogs start at the workspace root's location on disk; with one, at
		// the project's location, so a file selected in project P starts browsing in P's folder.
		if (currentProject == null) {
			filterPath = ResourcesPlugin.getWorkspace().getRoot()
					.getLocation().toOSString();
		} else {
			filterPath = currentProject.getLocation().toOSString();
		}

		setImageDescriptor(AutoPilotLibraryUIImage
				.getImageDescriptor("platform_selection_image"));
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		
		Group importGroup = new Group(composite, SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL
				| GridData.GRAB_HORIZONTAL);
		importGroup.setLayoutData(gridData);
		importGroup.setText("Input");
		
		GridLayout layout = new GridLayout();
		// Three columns put label, text field and Browse button on one row per input.
		layout.numColumns = 3;
		importGroup.setLayout(layout);
		Label libLable = new Label(importGroup, SWT.NONE);
		libLable.setText("Lib File (*.lib): ");
		libText = new Text(importGroup, SWT.BORDER | SWT.SINGLE);
		gridData = new GridData(GridData.FILL_HORIZONTAL
				| GridData.GRAB_HORIZONTAL);
		libText.setLayoutData(gridData);
		Button browseButton = new Button(importGroup, SWT.NONE);
		browseButton.setText("Browse...");
		browseButton.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
				
			}
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The dialog result replaces the field only when the user picks a file; cancelling
				// returns null and leaves the typed text unchanged.
				FileDialog dialog = new FileDialog(getShell(),SWT.OPEN);
				dialog.setFilterPath(filterPath);
				String libPath = dialog.open();
				if (libPath != null){
					libText.setText(libPath);
				}
			}
		});
		
		Label hlpLable = new Label(importGroup, SWT.NONE);
		hlpLable.setText("Hlp File (*.hlp): ");
		hlpText = new Text(importGroup, SWT.BORDER | SWT.SINGLE);
		gridData = new GridData(GridData.FILL_HORIZONTAL
				| GridData.GRAB_HORIZONTAL);
		hlpText.setLayoutData(gridData);
		Button browseButton2 = new Button(importGroup, SWT.NONE);
		browseButton2.setText("Browse...");
		browseButton2.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
				
			}
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Same flow as the lib button, but the chosen path fills the hlp field.
				FileDialog dialog = new FileDialog(getShell(),SWT.OPEN);
				dialog.setFilterPath(filterPath);
				String libPath = dialog.open();
				if (libPath != null){
					hlpText.setText(libPath);
				}
			}
		});
		
		Group outputGroup = new Group(composite, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 3;
		outputGroup.setLayout(layout);
		gridData = new GridData(GridData.FILL_HORIZONTAL
				| GridData.GRAB_HORIZONTAL);
		outputGroup.setLayoutData(gridData);
		outputGroup.setText("Output");
		Label folderLable = new Label(outputGroup, SWT.NONE);
		folderLable.setText("Output folder: ");
		folderText = new Text(outputGroup, SWT.BORDER | SWT.SINGLE);
		gridData = new GridData(GridData.FILL_HORIZONTAL
				| GridData.GRAB_HORIZONTAL);
		folderText.setLayoutData(gridData);
		Button browseButton3 = new Button(outputGroup, SWT.NONE);
		browseButton3.setText("Browse...");
		browseButton3.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
				
			}
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				// A folder chooser rather than a file chooser, since the output target is a
				// directory.
				DirectoryDialog dialog = new DirectoryDialog(
						getShell(),SWT.OPEN);
				dialog.setFilterPath(filterPath);
				String libPath = dialog.open();
				if (libPath != null){
					folderText.setText(libPath);
				}
			}
		});

		setControl(composite);
	}

	/**
	 * Reads the text widgets directly, so it must run while the page's controls still exist; each
	 * call overwrites the values from the previous one.
	 */
	public void recordInputValue() {
		libPath = libText.getText();
		hlpPath = hlpText.getText();
		outputPath = folderText.getText();
	}

	public String getLibPath() {
		return libPath;
	}

	public String getHlpPath() {
		return hlpPath;
	}

	public String getOutputPath() {
		return outputPath;
	}

}

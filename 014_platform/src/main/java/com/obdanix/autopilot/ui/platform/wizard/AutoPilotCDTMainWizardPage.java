/*
 * Builds the project configuration page on top of the inherited CDT main page, then walks the
 * inherited widget tree to find the project-name and location text fields by their label text. It
 * hides the project-type area and the default-location checkbox, and fills in a starting location.
 * Edits to either field run verifyPageContent, which sets the error message and whether the page
 * is complete. getNextPage saves the canonical location in the plug-in Activator and jumps to the
 * page named "AddRemoveSynsourceWizard". The name, read-only and project-type-group settings take
 * effect only if they are set before createControl runs.
 */
package com.obdanix.autopilot.ui.platform.wizard;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotCygwinUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.util.AutoPilotVendorLibraryUtil;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.eclipse.cdt.ui.wizards.CDTMainWizardPage;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Project configuration page of the customized project wizard: project name,
 * location and options.
 */
public class AutoPilotCDTMainWizardPage extends CDTMainWizardPage {

	/**
	 * Set true by the C/C++ radio and false by the SystemC radio; the default matches the C/C++
	 * radio being selected at first.
	 */
	private boolean isCCPLUS = true;

	/**
	 * Returned by getCompiler; nothing in this class assigns it after initialization.
	 */
	private String compiler = "gcc";

	/**
	 * The inherited name field, found in createControl by its label; it stays null if no label
	 * matches, so every use checks for null.
	 */
	private Text projectNameText = null;

	private Text locationText = null;

	private boolean isAddInclude = false;

	/**
	 * Mirrors the "Add custom library paths" checkbox, which starts with this value.
	 */
	private boolean isAddCustomLibPath = false;

	/**
	 * Read by createProjectTypeGroup; when false, no radios are built and isCCPLUS keeps its
	 * default.
	 */
	private boolean showProjectTypeGroup = true;

	/**
	 * Stored by setInitialProjectName and written, trimmed, into the name field at the end of
	 * createControl.
	 */
	private String initialProjectName;

	/**
	 * Applied only once, in createControl, so changing it later has no effect on an existing page.
	 */
	private boolean projectNameReadonly = false;

	public AutoPilotCDTMainWizardPage(String pageName, String projectName) {
		super(pageName);
	}

	@Override
	public void createControl(Composite parent) {

		setTitle("Project Configuration"); //$NON-NLS-1$

		setDescription("Create " + ObdaNixVersionControlUtil.productName + " project of selected type"); //$NON-NLS-1$ //$NON-NLS-2$

		setImageDescriptor(AutoPilotPlatFormImages
				.getImageDescriptor("new_autopilot_project_wizard_image"));

		// The inherited controls must exist before the loops below can search and adjust them.
		super.createControl(parent);

		Control control = getControl();

		Composite composite = (Composite) control;

		// Locate the inherited name/location fields and adjust the inherited widgets
		Control[] controls = composite.getChildren();
		// Searches two levels down: for each Text inside a child composite, its sibling labels
		// decide whether it is the name or location field. Labels are matched with or without the
		// '&' mnemonic.
		for (Control control2 : controls) {
			if (control2 instanceof Composite) {
				for (Control control3 : ((Composite) control2).getChildren()) {
					if (control3 instanceof Text) {
						for (Control control4 : ((Text) control3)
								.getParent().getChildren()) {
							if (control4 instanceof Label) {
								if (((Label) control4).getText().trim()
										.equals("Project name:")
										|| ((Label) control4).getText().trim()
												.equals("&Project name:")) {
									projectNameText = (Text) control3;
								}
								if (((Label) control4).getText().trim()
										.equals("Location:")
										|| ((Label) control4).getText().trim()
												.equals("&Location:")) {
									locationText = (Text) control3;
								}
							}
						}

					}
				}
				;

				// This second pass re-enables disabled labels, buttons and texts, and hides
				// inherited pieces.
				for (final Control control3 : ((Composite) control2)
						.getChildren()) {
					if (control3 instanceof Label) {

						Label label = ((Label) control3);

						if (!label.isEnabled())
							label.setEnabled(true);
						if (label.getText().equals("Project types:")
								|| label.getText().equals("Project type:")) {
							GridData gridData = (GridData) ((Composite) control2)
									.getLayoutData();
							// With exclude set, the grid reserves no space for the hidden
							// project-type composite; the cast assumes that composite carries
							// GridData.
							gridData.exclude = true;
							((Composite) control2).setVisible(false);
							composite.layout(false);
						}
					} else if (control3 instanceof Button) {
						Button button = ((Button) control3);
						if (button.getText().trim()
								.equals("Use default location")
								|| button.getText().trim()
										.equals("Use &default location")) {
							// The checkbox is hidden and unselected, so the location text is
							// always the location in use.
							button.setVisible(false);

							button.setSelection(false);
						} else {
							if (!button.isEnabled())
								button.setEnabled(true);
						}
					} else if (control3 instanceof Text) {
						if (!((Text) control3).isEnabled()) {
							((Text) control3).setEnabled(true);

							// A Text that was disabled gets a starting path. On Windows this is
							// the Cygwin default or the example location, made absolute; elsewhere
							// it is the example location.
							if (AutoPilotUtil.isWindows()) {
								String path = AutoPilotCygwinUtil.isCygwin() ? AutoPilotCygwinUtil
										.getDefaultProjectLocation()
										: AutoPilotCygwinUtil
												.getExmpleProLocation();
								path = new File(path).getAbsolutePath();
								((Text) control3).setText(path);
							} else {
								((Text) control3)
										.setText(AutoPilotCygwinUtil
												.getExmpleProLocation());
							}

						}
					}
				}
				;
			}
			;
		}
		;

		if (projectNameText != null) {
			// Re-validates on every keystroke, so the error message always reflects the current
			// text.
			projectNameText.addModifyListener(new ModifyListener() {

				@Override
				public void modifyText(ModifyEvent arg0) {
					verifyPageContent();
				}
			});
		}

		if (locationText != null) {
			locationText.addModifyListener(new ModifyListener() {

				@Override
				public void modifyText(ModifyEvent arg0) {
					verifyPageContent();
				}
			});
		}

		if (projectNameReadonly && projectNameText != null) {
			projectNameText.setEditable(false);
			projectNameText.setEnabled(false);
		}

		Group optionGroup = new Group(composite, SWT.NONE);
		optionGroup.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(1));
		optionGroup.setText("Options");

		optionGroup
				.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));

		// The group and its checkbox are always created; hiding them leaves isAddCustomLibPath at
		// its default value.
		if (!AutoPilotVendorLibraryUtil.isAsic()) {
			optionGroup.setVisible(false);
		}

		final Button searchpathButton = new Button(optionGroup, SWT.CHECK);
		searchpathButton.setText("Add custom library paths");
		searchpathButton.setSelection(isAddCustomLibPath);
		searchpathButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent arg0) {
				isAddCustomLibPath = searchpathButton.getSelection();
			}
		});

		// Packs and re-lays out the parent so the added options group gets space.
		composite.getParent().pack(true);
		composite.getParent().layout(true, true);
		// The page starts incomplete. The setText below fires the modify listener added above, so
		// a valid initial name can complete the page at once.
		setPageComplete(false);

		if (initialProjectName != null && projectNameText != null) {
			projectNameText.setText(initialProjectName.trim());
		}

	}

	public boolean isShowProjectTypeGroup() {
		return showProjectTypeGroup;
	}

	public void setShowProjectTypeGroup(boolean showProjectTypeGroup) {
		this.showProjectTypeGroup = showProjectTypeGroup;
	}

	protected void createProjectTypeGroup(Composite composite) {
		if (!showProjectTypeGroup) {
			return;
		}
		Group projectTypeGroup = new Group(composite, SWT.NONE);
		projectTypeGroup.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(1));
		projectTypeGroup.setText("Top Level");
		projectTypeGroup.setLayout(AutoPilotGridLayoutFactory
				.createCommonGridLayout(1));

		Button sbutton = new Button(projectTypeGroup, SWT.RADIO);
		sbutton.setText("C/C++");
		sbutton.setSelection(true);
		sbutton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent arg0) {
				isCCPLUS = true;
			}
		});

		Button scButton = new Button(projectTypeGroup, SWT.RADIO);
		scButton.setText("SystemC");
		scButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent arg0) {
				isCCPLUS = false;
			}
		});
	}

	@Override
	public IWizardPage getNextPage() {

		// getCanonicalPath resolves relative and ".." parts. On IOException, the trimmed text is
		// stored as typed.
		if (locationText != null) {
			String path = locationText.getText().trim();
			File file = new File(path);

			try {
				path = file.getCanonicalPath();
			} catch (IOException e) {

				e.printStackTrace();
			}

			Activator.getDefault().setUserSelectionPath(path);
		}

		// Always continues to the named page, whatever page order the wizard defines.
		AddRemoveSynsourceWizardPage page2 = (AddRemoveSynsourceWizardPage) getWizard()
				.getPage("AddRemoveSynsourceWizard");
		return page2;
	}

	/**
	 * Checks run in order and the first failure wins. For example, the name "my proj" reports the
	 * space error and skips the location checks.
	 */
	private void verifyPageContent() {

		if (projectNameText != null) {
			String path = projectNameText.getText().trim();
			if (path.equals("")) {
				setErrorMessage("Project name is empty");
				setPageComplete(false);
				return;
			}

			if (path.contains(" ")) { // $NON-NLS-1$ //$NON-NLS-2$
				setErrorMessage("Project name contains illegal character ' '."); //$NON-NLS-1$
				setPageComplete(false);
				return;
			}

			if (path.contains("#")) { // $NON-NLS-1$ //$NON-NLS-2$
				setErrorMessage("Project name contains illegal character '#'."); //$NON-NLS-1$
				setPageComplete(false);
				return;
			}

			if (exsitInWorkSpace(path)) {
				setErrorMessage("A project with that name already exists in the workspace."); //$NON-NLS-1$
				setPageComplete(false);
				return;
			}
		}

		if (locationText != null) {
			String path = locationText.getText().trim();
			if (path != null) {
				File file = new File(path);
				// Only a folder that already exists is checked for write access; a path that does
				// not exist yet passes.
				if (file.exists() && !file.canWrite()) {
					setErrorMessage("The folder " //$NON-NLS-1$
							+ file.getAbsolutePath() + " is marked as read-only.");
					setPageComplete(false);
					return;
				}

				if (path.contains(" ")) { // $NON-NLS-1$ //$NON-NLS-2$
					setErrorMessage("Project path should not contain spaces"); //$NON-NLS-1$
					setPageComplete(false);
					return;
				}

				if (path.contains("#")) { // $NON-NLS-1$ //$NON-NLS-2$
					setErrorMessage("Project path contains illegal character '#'"); //$NON-NLS-1$
					setPageComplete(false);
					return;
				}
			}
		}

		// Reached only when every check passes; it clears any earlier error.
		setErrorMessage(null);
		setPageComplete(true);
	}

	@Override
	public void setErrorMessage(String newMessage) {
		// Drops any message that mentions overlapping the workspace location, so a location inside
		// the workspace is accepted. A null message still clears the error.
		if (newMessage != null && newMessage.contains("overlaps the workspace location")) {
			return;
		}
		super.setErrorMessage(newMessage);
	}

	/**
	 * Looks for an entry with exactly this name, file or folder, directly inside the typed
	 * location. For example, if /home/u/work holds "demo", the name "demo" is rejected.
	 */
	private boolean exsitInWorkSpace(String projectName) {
		if (locationText == null) {
			return false;
		}
		File locationFile = new File(locationText.getText().trim());

		File[] files = locationFile.listFiles();
		// listFiles returns null when the location is missing or is not a directory, so nothing
		// counts as a clash.
		if (files == null) {
			return false;
		}
		for (File file : files) {
			if (file.getName().equals(projectName)) {
				return true;
			}
		}

		return false;
	}

	@Override
	protected boolean validatePage() {

		return true;
	}

	@Override
	public URI getProjectLocation() {
		try {
			// Appends the project name to the inherited location. For example, file:/home/u/work
			// with the name demo gives file:/home/u/work/demo. It returns null if the result is
			// not a valid URI.
			return new URI(super.getProjectLocation() + "/" + getProjectName());
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		return null;
	}

	public boolean isCCPLUS() {
		return isCCPLUS;
	}

	public boolean isAddInclude() {
		return isAddInclude;
	}

	public boolean isAddCustomLibPath() {
		return isAddCustomLibPath;
	}

	public String getCompiler() {
		return compiler;
	}

	/**
	 * Has no effect before createControl has found the name field.
	 */
	public void setProjectName(String name) {
		if (projectNameText != null) {
			projectNameText.setText(name);
		}
	}

	@Override
	public void setInitialProjectName(String name) {
		// The name is also kept here so createControl can apply it once the field exists.
		super.setInitialProjectName(name);
		this.initialProjectName = name;
	}

	public boolean isProjectNameReadonly() {
		return projectNameReadonly;
	}

	public void setProjectNameReadonly(boolean projectNameReadonly) {
		this.projectNameReadonly = projectNameReadonly;
	}
}

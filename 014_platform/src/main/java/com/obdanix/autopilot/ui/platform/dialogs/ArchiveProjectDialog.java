/*
 * Asks for an archive name and a target folder for the current project. On OK it records the
 * resulting .zip file and folder for the caller to read back. The name defaults to the project
 * name and the folder defaults to the project's parent directory. Editing either field, or
 * browsing, updates whether OK is enabled and refreshes a preview label of the final path. The
 * "Active Solution Only" checkbox is loaded from the project's app repository and written back to
 * it, and the repository is saved before the dialog closes.
 */
package com.obdanix.autopilot.ui.platform.dialogs;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ArchiveProjectDialog extends TitleAreaDialog
{
	private Text nameText;
	private Text locationText;
	private File targetArchiveFile;
	private File targetArchiveDirectory;
	private Button onlyArchiveActiveSolutionButton;
	/**
	 * Starts as true until okPressed copies the checkbox state into it. Callers read it after the
	 * dialog closes.
	 */
	private boolean onlyArchiveActiveSoluton = true;

	public ArchiveProjectDialog(Shell parentShell)
	{
		super(parentShell);
	}

	@Override
	protected int getShellStyle()
	{
		return super.getShellStyle() | SWT.RESIZE;
	}

	/**
	 * OK is enabled only when both fields hold non-whitespace text, so a name of "  " disables it.
	 * The method needs the OK button to exist, so it is called only from listeners that fire on
	 * user edits after the button bar has been built.
	 */
	private void updateOKButtonEnable()
	{
		if (nameText.getText().trim().equals("")
				|| locationText.getText().trim().equals(""))
		{
			getButton(IDialogConstants.OK_ID).setEnabled(false);
		}
		else
		{
			getButton(IDialogConstants.OK_ID).setEnabled(true);
		}
	}

	@Override
	protected void okPressed()
	{
		// Both values are trimmed: location "/tmp " and name "proj" give "/tmp" + separator +
		// "proj.zip".
		setTargetArchiveFile(new File(locationText.getText().trim()
				+ File.separator + nameText.getText().trim() + ".zip"));
		setTargetArchiveDirectory(new File(locationText.getText().trim()));
		setOnlyArchiveActiveSoluton(onlyArchiveActiveSolutionButton
				.getSelection());
		// The checkbox state is also stored in the project's repository, so the next dialog opens
		// with the same choice. This happens before super.okPressed closes the dialog, while the
		// widgets can still be read.
		IProject currentProject = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		AutoPilotAppRepository appRepository = AutoPilotAppRepository.getInstance(currentProject);
		appRepository.getRoot().setOnlyArchiveActiveSoluton(onlyArchiveActiveSolutionButton
				.getSelection());
		appRepository.save();
		super.okPressed();
	}

	public boolean isOnlyArchiveActiveSoluton()
	{
		return onlyArchiveActiveSoluton;
	}

	public void setOnlyArchiveActiveSoluton(boolean onlyArchiveActiveSoluton)
	{
		this.onlyArchiveActiveSoluton = onlyArchiveActiveSoluton;
	}

	public File getTargetArchiveDirectory()
	{
		return targetArchiveDirectory;
	}

	public void setTargetArchiveDirectory(File targetArchiveDirectory)
	{
		this.targetArchiveDirectory = targetArchiveDirectory;
	}

	public File getTargetArchiveFile()
	{
		return targetArchiveFile;
	}

	public void setTargetArchiveFile(File targetArchiveFile)
	{
		this.targetArchiveFile = targetArchiveFile;
	}

	@Override
	protected Control createDialogArea(Composite parent)
	{
		// Needs an open project, because the result is dereferenced without a null check.
		IProject project = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		File prjLocation = project.getRawLocation().toFile();
		// The parent is null for a root location. In that case the location field and the preview
		// label start empty.
		File prjParent = prjLocation.getParentFile();
		this.setTitle("Archive Project");
		this.setMessage("Create a compressed (.zip) file that contains all the sources, settings and other files associated with this project.");
		Composite parentComp = (Composite) super.createDialogArea(parent);
		Group container = new Group(parentComp, SWT.BORDER);
		container.setLayoutData(AutoPilotGridLayoutFactory
				.createFillBothGridData(1));
		container
				.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(3));
		container.setText("Name and Location");
		Label nameLabel = new Label(container, SWT.NONE);
		nameLabel.setText("Archive Name: ");
		nameText = new Text(container, SWT.BORDER);
		nameText.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(2));
		nameText.setText(project.getName());
		// Selecting the default name means typing replaces it.
		nameText.selectAll();
		// This listener and the one added later both fire on each name edit. The later one also
		// refreshes the preview.
		nameText.addModifyListener(new ModifyListener()
		{

			public void modifyText(ModifyEvent event)
			{
				updateOKButtonEnable();
			}
		});
		Label locationLabel = new Label(container, SWT.NONE);
		locationLabel.setText("Archive Location: ");

		locationText = new Text(container, SWT.BORDER);
		locationText.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(1));
		if (prjParent != null)
		{
			locationText.setText(prjParent.getAbsolutePath());
		}
		// The group has three grid columns: label, text and Browse. The name field spans two
		// columns and the status label spans all three.
		final Button browseButton = new Button(container, SWT.NONE);
		browseButton.setText("Browse...");
		final Label archiveStatus = new Label(container, SWT.NONE);
		archiveStatus.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(3));
		if (prjParent != null)
		{
			archiveStatus.setText("Archive file will be created at:"
					+ locationText.getText() + File.separator
					+ nameText.getText() + ".zip");
		}

		locationText.addModifyListener(new ModifyListener()
		{

			public void modifyText(ModifyEvent e)
			{
				updateOKButtonEnable();
				updateArchiveStatusLabel(archiveStatus, locationText.getText(),
						nameText.getText());
			}
		});
		nameText.addModifyListener(new ModifyListener()
		{

			public void modifyText(ModifyEvent event)
			{
				updateOKButtonEnable();
				updateArchiveStatusLabel(archiveStatus, locationText.getText(),
						nameText.getText());
			}
		});
		browseButton.addSelectionListener(new SelectionListener()
		{

			public void widgetDefaultSelected(SelectionEvent event)
			{

			}

			public void widgetSelected(SelectionEvent event)
			{
				DirectoryDialog dialog = new DirectoryDialog(getShell());
				String path = dialog.open();
				// Cancelling the directory chooser returns null and leaves the location unchanged.
				if (path == null)
					return;
				locationText.setText(path);
				// setText has already fired the location field's modify listener, so these calls
				// repeat that same update.
				updateOKButtonEnable();
				updateArchiveStatusLabel(archiveStatus, locationText.getText(),
						nameText.getText());
			}
		});
		// The checkbox is placed in the dialog area below the group, not inside it.
		onlyArchiveActiveSolutionButton = new Button(parentComp, SWT.CHECK);
		onlyArchiveActiveSolutionButton.setText("Active Solution Only");
		IProject currentProject = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		AutoPilotAppRepository appRepository = AutoPilotAppRepository.getInstance(currentProject);
		onlyArchiveActiveSolutionButton.setSelection(appRepository.getRoot()
				.isOnlyArchiveActiveSoluton());
		return parentComp;
	}

	/**
	 * The preview is built from untrimmed field text. With surrounding spaces it can differ from
	 * the file that okPressed builds.
	 */
	private void updateArchiveStatusLabel(Label archiveStatus,
			String folderPath, String fileName)
	{
		archiveStatus.setText("Archive file will be created at:" + folderPath
				+ File.separator + fileName + ".zip");
	}

	@Override
	protected Point getInitialSize()
	{
		// The dialog starts at a fixed 700x300, and getShellStyle adds RESIZE so the user can
		// enlarge it.
		return new Point(700, 300);
	}

	@Override
	protected void configureShell(Shell newShell)
	{
		newShell.setText("Archive Project");
		super.configureShell(newShell);
	}

}

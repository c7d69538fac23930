/*
 * Collects package identification values (vendor, library, version, description, display name and
 * taxonomy) in a modal JFace title-area dialog. The values are written to the solution's
 * repository only after they pass validation. createDialogArea builds a two-column grid of label
 * and text pairs, hands the six Text widgets to AutoImplRTLSelectionModelV3, and lets
 * AutoImplOperationV3 fill them from the repository given to the constructor. okPressed checks the
 * version and the taxonomy, then asks the same operation to write the widget values back before
 * the dialog closes. The version and taxonomy fields are kept as members because okPressed reads
 * them after the area is built.
 */
package com.obdanix.autopilot.ui.platform.settings;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotConstants;
import com.obdanix.autopilot.ui.platform.common.AutoImplOperationV3;
import com.obdanix.autopilot.ui.platform.models.AutoImplRTLSelectionModelV3;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

@SuppressWarnings("restriction")
public class IdentificationSelectionDialog extends TitleAreaDialog {

	private Label versionLabel;
	/**
	 * Created in createDialogArea and used again in okPressed, so okPressed relies on the dialog
	 * area having been built first.
	 */
	private AutoImplOperationV3 autoImplOperation ;
	/**
	 * Supplied by the caller; it is read to prefill the fields and written when OK is accepted.
	 */
	private AutoPilotApsRepository apsRepo;

	public IdentificationSelectionDialog(Shell parentShell, AutoPilotApsRepository apsRepo) {
		super(parentShell);
		this.apsRepo = apsRepo;
	}

	@Override
	protected boolean isResizable() {
		return true;
	}
	
	@Override
	protected Point getInitialSize() {
		// Width and height in pixels; the dialog can still be resized because isResizable returns
		// true.
		return new Point(350, 400);
	}

	@Override
	protected void configureShell(Shell newShell) {
		newShell.setText("IP Identification Dialog");
		super.configureShell(newShell);
	}
	
	@Override
	public void create() {
		// super.create builds the title area, and setTitleImage and setTitle need those widgets,
		// so this call must stay first.
		super.create();
		setTitleImage(AutoPilotPlatFormImages.getImage("auto_ippackage_action_image"));
		setTitle("Configuration");
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Group identificationGroup = new Group(parent, SWT.NONE);
		identificationGroup.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(1));
		identificationGroup.setLayout(AutoPilotGridLayoutFactory
				.createCommonGridLayout(2));

		Label vendorLabel = new Label(identificationGroup, SWT.NONE);
		vendorLabel.setText("Vendor:");
		final Text vendorText = new Text(identificationGroup, SWT.BORDER);
		vendorText.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(1));
		// setMessage only shows a grey hint while the field is empty; the hint is not part of the
		// field's text, so it is never saved.
		vendorText.setMessage(ObdaNixVersionControlUtil.vendorForPackager);

		Label libraryLabel = new Label(identificationGroup, SWT.NONE);
		libraryLabel.setText("Library:");
		final Text libraryText = new Text(identificationGroup, SWT.BORDER);
		libraryText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		libraryText.setMessage(ObdaNixVersionControlUtil.libraryForPackager);

		versionLabel = new Label(identificationGroup, SWT.NONE);
		versionLabel.setText("Version:");
		versionText = new Text(identificationGroup, SWT.BORDER);
		versionText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		versionText.setMessage(ObdaNixVersionControlUtil.versionForPackager);

		Label descriptionLabel = new Label(identificationGroup, SWT.NONE);
		descriptionLabel.setText("Description:");
		final Text descriptionText = new Text(identificationGroup, SWT.BORDER);
		descriptionText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		descriptionText.setMessage(ObdaNixVersionControlUtil.descriptionForPackager);
		
		Label displayName = new Label(identificationGroup, SWT.NONE);
		displayName.setText("Display Name:");
		final Text displayNameText = new Text(identificationGroup, SWT.BORDER);
		displayNameText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		
		Label taxonomy = new Label(identificationGroup, SWT.NONE);
		taxonomy.setText("Taxonomy:");
		taxonomyText = new Text(identificationGroup, SWT.BORDER);
		taxonomyText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		
		 // Arguments go in the constructor's order (vendor, version, description, library, display
		 // name, taxonomy), which is not the on-screen order, so keep them matched to the model's
		 // signature.
		 AutoImplRTLSelectionModelV3 rtlSelectionModel = new  AutoImplRTLSelectionModelV3(vendorText, versionText,
					descriptionText, libraryText, displayNameText, taxonomyText);
		 
		 autoImplOperation =  new AutoImplOperationV3(rtlSelectionModel);
		 // Runs after every widget exists, so stored values replace the empty fields.
		 autoImplOperation.updateUIValue(apsRepo);
		 
		return identificationGroup;
	}

	private Text versionText;
	private Text taxonomyText;

	@Override
	protected void okPressed() {

		// When versionCheck returns false the dialog stays open and nothing is saved; any message
		// to the user comes from that method.
		if (!AutoPilotConstants.versionCheck(versionText.getText()))
			return;
		
		// A taxonomy problem also keeps the dialog open; invalidTaxonomy shows the error itself.
		if(invalidTaxonomy()) return;

		// Saving happens only after both checks pass, so a rejected entry never reaches the
		// repository.
		autoImplOperation.saveUIValue(apsRepo);
		super.okPressed();
	}
	
	/**
	 * Returns true and shows an error only when the text is non-empty and lacks a leading slash;
	 * for example "a/b" is rejected, while "/a/b" and an empty field both pass.
	 */
	private boolean invalidTaxonomy() {
		String value = taxonomyText.getText();
		if(value == null || value.length() == 0) return false;
		if(!value.startsWith("/")) {
			MessageDialog.openError(getShell(), "Invalid Taxonomy Value",
					"Taxonomy value must begin with \"/\".");
			return true;
		}
		return false;
	}

}

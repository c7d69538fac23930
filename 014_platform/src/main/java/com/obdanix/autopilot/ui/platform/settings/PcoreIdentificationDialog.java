/*
 * Edits two packaging options, a version string and a Use_Netlist choice, in a modal dialog backed
 * by the solution's repository. createDialogArea lays out the widgets and wraps them in a
 * PcoreSelectionModel. ExportRTLForPcore then copies the stored values into them. okPressed
 * validates the version and, if it passes, has the same operation write the widget values back
 * before the dialog closes.
 */
package com.obdanix.autopilot.ui.platform.settings;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.common.utils.AutoPilotConstants;
import com.obdanix.autopilot.ui.platform.common.ExportRTLForPcore;
import com.obdanix.autopilot.ui.platform.models.PcoreSelectionModel;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

@SuppressWarnings("restriction")
public class PcoreIdentificationDialog extends TitleAreaDialog {

	private Label versionLabel;
	private ExportRTLForPcore exportRTLForPcoreOperation;
	private AutoPilotApsRepository apsRepo;

	public PcoreIdentificationDialog(Shell parentShell, AutoPilotApsRepository apsRepo) {
		super(parentShell);
		this.apsRepo = apsRepo;
	}

	@Override
	protected boolean isResizable() {
		return true;
	}
	
	@Override
	protected Point getInitialSize() {
		// Width and height in pixels; only two rows need room here.
		return new Point(350, 300);
	}

	@Override
	protected void configureShell(Shell newShell) {
		newShell.setText("Pcore Configuration Dialog");
		super.configureShell(newShell);
	}
	
	@Override
	public void create() {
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

		versionLabel = new Label(identificationGroup, SWT.NONE);
		versionLabel.setText("Version:");
		
		versionText = new Text(identificationGroup, SWT.BORDER);
		versionText.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(1));
		// A grey hint shown only while the field is empty; it is never returned by getText.
		versionText.setMessage("1.00.a");
		
		Label useNetListLabel = new Label(identificationGroup,SWT.NONE);
		useNetListLabel.setText("Use_Netlist:");
		// READ_ONLY limits the value to one of the listed items, so no free text can be entered.
		Combo useNetListCombo = new Combo(identificationGroup, SWT.READ_ONLY);
		useNetListCombo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		useNetListCombo.setItems(new String[]{"none","ip","top"});
		// Item 0, "none", is a default that updateUIValue may replace with the stored choice.
		useNetListCombo.select(0);
		
		PcoreSelectionModel pcoreSelectionModel = new PcoreSelectionModel(
				versionText,useNetListCombo);
		exportRTLForPcoreOperation = new ExportRTLForPcore(
				pcoreSelectionModel);
		// Runs after both widgets exist, so stored values overwrite the defaults set above.
		exportRTLForPcoreOperation.updateUIValue(apsRepo);
		
		return identificationGroup;
	}

	private Text versionText;

	@Override
	protected void okPressed() {

		// An invalid version keeps the dialog open with nothing written to the repository.
		if (!AutoPilotConstants.versionCheck(versionText.getText()))
			return;

		// The save happens before super.okPressed, so the repository is updated before the dialog
		// closes.
		exportRTLForPcoreOperation.saveUIValue(apsRepo);
		super.okPressed();
	}
}

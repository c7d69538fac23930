/*
 * Builds a wizard page where the user picks a target platform with radio buttons, and routes the
 * wizard to its next page by that choice. Magma or SYNOPSYS leads to the page named "asic wizard
 * page", Xilinx or Altera to "fpga wizard page", both looked up by name on the owning wizard.
 * Getters expose the buttons so the wizard can read the choice.
 */
package com.obdanix.autopilot.librarybuilder.ui.wizard;

import com.obdanix.autopilot.librarybuilder.ui.AutoPilotLibraryUIImage;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class PlatFormSelectionWizardPage extends WizardPage{
	
	private Button magmaButton;
	private Button SYNOPSYSButton;
	private Button alteraButton;
	private Button xilinxButton;
	private Label libImageLabel;
	private Label libLabel;
	private Button browseButton;
	private Text libText;
	private Group libraryGroup;
	
	
	protected PlatFormSelectionWizardPage(String pageName) {
		super(pageName);
	}

	@Override
	public void createControl(Composite parent) {
		// The page is marked incomplete while its controls are built and complete at the end; with
		// Magma preselected a choice always exists, so Next is available once the page is shown.
		setPageComplete(false);
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		composite.setLayout(gridLayout);
		Group platformCompo = new Group(composite, SWT.BORDER);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL
				| GridData.GRAB_HORIZONTAL);
		platformCompo.setLayoutData(gridData);
		platformCompo.setLayout(new GridLayout());
		platformCompo.setText("Supported Platform Selection");
		magmaButton = new Button(platformCompo, SWT.RADIO);
		magmaButton.setText("Magma");
		magmaButton.setSelection(true);
		SYNOPSYSButton = new Button(platformCompo, SWT.RADIO);
		SYNOPSYSButton.setText("SYNOPSYS");
		xilinxButton = new Button(platformCompo, SWT.RADIO);
		xilinxButton.setText("Xilinx");
		alteraButton = new Button(platformCompo, SWT.RADIO);
		alteraButton.setText("Altera");
		// The Altera button is created but hidden; getNextPage still checks it.
		alteraButton.setVisible(false);
		
		setTitle(ObdaNixVersionControlUtil.productName
				+ " Library Builder Configuration");
		setImageDescriptor(AutoPilotLibraryUIImage
				.getImageDescriptor("platform_wizard_image"));
		setPageComplete(true);
		setControl(composite);
		
	}
	
	@Override
	public IWizardPage getNextPage(){
		// Radio buttons in one group hold a single selection, and since Magma starts selected, the
		// fallback branch is taken only if no button is selected at all.
		if(magmaButton.getSelection()|| SYNOPSYSButton.getSelection()){
			// getPage returns null if the wizard holds no page by that name.
			return getWizard().getPage("asic wizard page");
		}else if(xilinxButton.getSelection()|| alteraButton.getSelection()){
			return getWizard().getPage("fpga wizard page");
		}else{
			return super.getNextPage();
		}
	}

	public Button getMagmaButton() {
		return magmaButton;
	}

	public Button getSYNOPSYSButton() {
		return SYNOPSYSButton;
	}

	public Button getAlteraButton() {
		return alteraButton;
	}

	public Button getXilinxButton() {
		return xilinxButton;
	}

	public Text getLibText() {
		return libText;
	}

}

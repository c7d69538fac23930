/*
 * Builds the FPGA page of a library project wizard: a library name field and a group of four
 * prefilled fields for family, device, package and speed. The page marks the wizard finishable as
 * soon as its controls exist and reports no next page, and the owning wizard reads the live field
 * values through the getters.
 */
package com.obdanix.autopilot.librarybuilder.ui.wizard;

import com.obdanix.autopilot.librarybuilder.ui.AutoPilotLibraryUIImage;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class FPGAProjectWizardPage extends WizardPage {
  
  /**
   * Text fields stay null until createControl runs.
   */
  private Text nameText;
  
  private Text familyText;
  
  private Text deviceText;
  
  private Text packageText;
  
  private Text speedText;

  protected FPGAProjectWizardPage(String pageName) {
    super(pageName);
  }

  @Override
  public void createControl(Composite parent) {
    setImageDescriptor(AutoPilotLibraryUIImage.getImageDescriptor("new_library_builder_project_wizardpage_image"));
    // Three columns: icon, label and name field; the FPGA group below spans all three.
    Composite composite = new Composite(parent , SWT.NONE);
    GridLayout gridLayout = new GridLayout();
    gridLayout.numColumns = 3;
    composite.setLayout(gridLayout);
    
    Label imageNameLabel = new Label(composite , SWT.NONE);
    imageNameLabel.setImage(AutoPilotLibraryUIImage.getImage("wizard_library_name_image"));
    
    Label nameLabel = new Label(composite , SWT.NONE);
    nameLabel.setText(ObdaNixVersionControlUtil.productName + " Library Name:");
    
    nameText = new Text(composite , SWT.BORDER );
    nameText.setText("ap_platform_user");
    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    nameText.setLayoutData(gridData);
    
    //FPGA configuration group
    final Group fpgaGroup = new Group(composite , SWT.NONE);
    fpgaGroup.setText("FPGA Configuration");
    
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = 3;
    fpgaGroup.setLayoutData(gridData);
    gridLayout = new GridLayout();
    // Four columns hold two label and field pairs per row: family and device on the first, package
    // and speed on the second.
    gridLayout.numColumns = 4;
    fpgaGroup.setLayout(gridLayout);
    
    Label familyLabel = new Label(fpgaGroup , SWT.NONE);
    familyLabel.setText("Family:");
    
    familyText = new Text(fpgaGroup , SWT.BORDER);
    familyText.setText("virtex5");
    
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    familyText.setLayoutData(gridData);
    
    Label deviceLabel = new Label(fpgaGroup , SWT.NONE);
    deviceLabel.setText("Device:");
    
    deviceText = new Text(fpgaGroup , SWT.BORDER);
    deviceText.setText("xc5vlx330");
    
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    deviceText.setLayoutData(gridData);
    
    Label packageLabel = new Label(fpgaGroup , SWT.NONE);
    packageLabel.setText("Package:");
    
    packageText = new Text(fpgaGroup , SWT.BORDER);
    packageText.setText("ff1760");
    
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    packageText.setLayoutData(gridData);
    
    Label speedLabel = new Label(fpgaGroup , SWT.NONE);
    speedLabel.setText("Speed:");
    
    speedText = new Text(fpgaGroup , SWT.BORDER);
    speedText.setText("-2");
    
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    speedText.setLayoutData(gridData);
    
    // The message is fixed text; nothing on this page clears or changes it.
    setMessage("The library must be specified");
    
    setTitle("FPGA Configuration");
    
    setControl(composite);
    
    // The wizard must be a NewLibraryBuilderProjectWizard; its finish flag is set to true without
    // inspecting the field contents, and updateButtons makes the container show that state.
    NewLibraryBuilderProjectWizard wizard = (NewLibraryBuilderProjectWizard) getWizard();
    wizard.setFinished(true);
    wizard.getContainer().updateButtons();
  }
  
  @Override
  public IWizardPage getNextPage() {
    // Returning null makes this the last page, so the container offers no Next from here.
    return null;
  }

  /**
   * @return the nameText
   */
  public Text getNameText() {
    // Returns the widget, not its text, so callers read whatever the user has typed at that
    // moment.
    return nameText;
  }

  /**
   * @return the familyText
   */
  public Text getFamilyText() {
    return familyText;
  }

  /**
   * @return the deviceText
   */
  public Text getDeviceText() {
    return deviceText;
  }

  /**
   * @return the packageText
   */
  public Text getPackageText() {
    return packageText;
  }

  /**
   * @return the speedText
   */
  public Text getSpeedText() {
    return speedText;
  }
  
}

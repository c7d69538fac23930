/*
 * Builds a settings page for IP-packager options: a format combo whose entries depend on platform
 * type, licenses, device family and downstream tool, a Configuration button that opens a follow-up
 * dialog for some formats, an RTL language combo with an evaluate check, and a do-not-show-again
 * toggle. createContents must run first: it records the solution file and platform type, builds
 * the widgets, then loads their values from the repository. performOk writes each value back to
 * that same repository, saves it and announces the change. Widgets are held in fields shared by
 * building, loading and saving, so each must exist before updateItemValues or saveItemValues
 * touches it.
 */
package com.obdanix.autopilot.ui.platform.settings;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.common.utils.AutoPilotLicenseManager;
import com.obdanix.autopilot.ui.models.SolutionFile.UIRTLLanguages;
import com.obdanix.autopilot.ui.platform.common.AutoIPPackageOperation;
import com.obdanix.autopilot.ui.platform.models.AutoImplRTLSelectionModelV2;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class RTLPackageSettingsV2
  extends AutoPilotSettingDialogPage
{
  /**
   * Repository the page loads its initial values from and writes them back to; building, loading
   * and saving all dereference it.
   */
  private AutoPilotApsRepository apsRepo;
  
  /**
   * Leaves apsRepo unset; only the three-argument constructor supplies the repository that
   * createContents and saveItemValues read.
   */
  public RTLPackageSettingsV2(Shell shell, AutoPilotSettingsDialog containerDialog)
  {
    super(AutoPilotPlatFormImages.getImage("auto_ippackage_action_image"), shell, containerDialog);
  }
  
  /**
   * Shows the inverse of the repository's ask-again flag: checked means the dialog should not be
   * shown again.
   */
  private Button donotAskAgainButton;
  
  public RTLPackageSettingsV2(Shell shell, AutoPilotSettingsDialog containerDialog, AutoPilotApsRepository apsRepo)
  {
    super(AutoPilotPlatFormImages.getImage("auto_ippackage_action_image"), shell, containerDialog);
    this.apsRepo = apsRepo;
  }
  
  @Override
  protected Composite createContents(Composite parent)
  {
    // solutionFile and platformType must be set before createContainer, which refreshes the
    // solution file's parent folder and picks the format items by platform type.
    IResource resource = getResource();
    if ((resource instanceof IFile)) {
      this.solutionFile = ((IFile)resource);
    }
    this.platformType = this.apsRepo.getPlatformType();
    
    Composite composite = new Composite(parent, 0);
    composite.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
    GridLayout layout = AutoPilotGridLayoutFactory.createCommonGridLayout(1);
    layout.marginHeight = 0;
    composite.setLayout(layout);
    
    Composite container = new Composite(composite, 0);
    container.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
    container.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
    
    createContainer(container);
    
    Label seperateLabel = new Label(composite, 258);
    GridData gd = new GridData(776);
    seperateLabel.setLayoutData(gd);
    this.donotAskAgainButton = new Button(composite, 32);
    this.donotAskAgainButton.setText("Do not show this dialog box again.");
    GridData gridData = new GridData(128);
    this.donotAskAgainButton.setLayoutData(gridData);
    
    // Runs after createContainer because it sets evaluateRtlButton and calls ipPackagerOperation,
    // both of which are created there.
    updateItemValues();
    return composite;
  }
  
  private void updateItemValues()
  {
    // Inverted here and again in saveItemValues: askAgain false gives a checked box, and saving a
    // checked box stores askAgain false.
    this.donotAskAgainButton.setSelection(!this.apsRepo.isIPPackagerAskAgain());
    this.evaluateRtlButton.setSelection(this.apsRepo.getEvaluateRTLForIPPackager());
    // The format selection is loaded through the operation object, which wraps methodCombo in
    // createRTLSelectionCompo2.
    this.ipPackagerOperation.updateUIValue(this.apsRepo);
  }
  
  private IFile solutionFile;
  private void createContainer(Composite container)
  {
    GridLayout layout = AutoPilotGridLayoutFactory.createCommonGridLayout(1);
    layout.marginHeight = 0;
    layout.verticalSpacing = 2;
    container.setLayout(layout);
    // A failed refresh is only printed; building the page goes on.
    try {
      // refresh the solution folder and everything beneath it
      this.solutionFile.getParent().refreshLocal(2, new NullProgressMonitor());
    } catch (CoreException e) {
      e.printStackTrace();
    }
    
    // The format group is built before the options group, so it sits above it in the one-column
    // container.
    createRTLSelectionCompo2(container);
    
    createOptionsGroup(container);
  }
  
  private void createOptionsGroup(Composite container) {
    Group rtlSelectionComposite = new Group(container, 0);
    rtlSelectionComposite.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
    rtlSelectionComposite.setText("Options");
    rtlSelectionComposite.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(2));
    
    this.evaluateRtlButton = new Button(rtlSelectionComposite, 32);
    this.evaluateRtlButton.setText("Evaluate ");
    
    GridData toolGD = new GridData();
    toolGD.widthHint = 100;
    
    this.rtlCombo = new Combo(rtlSelectionComposite, 8);
    this.rtlCombo.setLayoutData(toolGD);
    
    // A null saved language falls back to VERILOG for the initial selection only; the repository
    // itself is not changed here.
    UIRTLLanguages selectedRtl = this.apsRepo.getExportRTLDesign().getRtl();
    if (selectedRtl == null) {
      selectedRtl = UIRTLLanguages.VERILOG;
    }
    // Adds one item per enum constant, in declaration order, using each constant's name.
    for (int i = 0, length = UIRTLLanguages.values().length; i < length; i++) {
      UIRTLLanguages rtl = UIRTLLanguages.values()[i];
      
      this.rtlCombo.add(rtl.getName().toString());
    }
    int count = this.rtlCombo.getItemCount();
    // Selects the first item whose text equals the saved name exactly, case included; if none
    // matches, nothing is selected and saveItemValues reads the combo text as it stands.
    for (int i = 0; i < count; i++) {
      if (this.rtlCombo.getItem(i).contentEquals(selectedRtl.getName())) {
        this.rtlCombo.select(i);
        break;
      }
    }
  }
  
  private int platformType = 0;
  private Combo methodCombo;
  private AutoIPPackageOperation ipPackagerOperation;
  
  private void createRTLSelectionCompo2(Composite container) {
    Group rtlSelectionComposite = new Group(container, 0);
    
    rtlSelectionComposite.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
    rtlSelectionComposite.setText("Format Selection");
    GridLayout layout = AutoPilotGridLayoutFactory.createCommonGridLayout(3);
    layout.verticalSpacing = 1;
    rtlSelectionComposite.setLayout(layout);
    
    Composite methodCompo = new Composite(rtlSelectionComposite, 0);
    methodCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(3));
    
    methodCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(3));
    
    this.methodCombo = new Combo(rtlSelectionComposite, 8);
    GridData toolGD = new GridData();
    toolGD.widthHint = 260;
    this.methodCombo.setLayoutData(toolGD);
    
    // The listener below captures this local, so the dialogs it opens get the repository held when
    // the page was built.
    AutoPilotApsRepository apsRepository = this.apsRepo;
    String downStreamTool = this.apsRepo.getDownStreamToolName();
    // Platform types 1 and 2 get fixed three-item lists with Skip first; type 0 depends on
    // licenses and device; any other value leaves the combo empty.
    if (this.platformType == 1) {
      String[] toolItems = { "Skip", "Quartus", "Synplify" };
      this.methodCombo.setItems(toolItems);
      this.methodCombo.select(0);
    }
    else if (this.platformType == 0) {
      String[] toolItems = new String[0];
      // The Vivado check is tried before the plain HLS check; if neither holds, toolItems stays
      // empty and the combo gets no entries.
      if (AutoPilotLicenseManager.isVivado_hls_exist()) {
        // Outside the 7 series, only the two ISE-based formats are offered. Inside it, an
        // exception device gets the three non-ISE formats whatever the tool; otherwise the tool
        // name, compared case-insensitively, decides: "ise" gives the two ISE formats, "AUTO"
        // gives all five, and any other name gives the three non-ISE ones.
        if (AutoPilotSolutionUtil.is7SeriesSelected(this.apsRepo)) {
          if (AutoPilotSolutionUtil.isExceptionDeviceIn7series(this.apsRepo))
          {
            toolItems = new String[] { "IP Catalog", "System Generator for DSP", "Synthesized Checkpoint (.dcp)" };
          } else if (downStreamTool.toLowerCase().equals("Auto".toLowerCase()))
          {
            toolItems = new String[] { "IP Catalog", "System Generator for DSP", "System Generator for DSP (ISE)", "Pcore for EDK", "Synthesized Checkpoint (.dcp)" };
          }
          else if (downStreamTool.toLowerCase().equals("ISE".toLowerCase()))
          {
            toolItems = new String[] { "System Generator for DSP (ISE)", "Pcore for EDK" };
          }
          else toolItems = new String[] { "IP Catalog", "System Generator for DSP", "Synthesized Checkpoint (.dcp)" };


        }
        else   toolItems = new String[] { "System Generator for DSP (ISE)", "Pcore for EDK" };

      }
      else if (AutoPilotLicenseManager.isHls_exist()) {
        // Same tool-name choice as the Vivado branch, but without the 7-series test, and this
        // exception check takes no repository argument.
        if (AutoPilotSolutionUtil.isExceptionDeviceIn7series()) {
          toolItems = new String[] { "IP Catalog", "System Generator for DSP", "Synthesized Checkpoint (.dcp)" };
        }
        else if (downStreamTool.toLowerCase().equals("Auto".toLowerCase())) {
          toolItems = new String[] { "IP Catalog", "System Generator for DSP", "System Generator for DSP (ISE)", "Pcore for EDK", "Synthesized Checkpoint (.dcp)" };
        }
        else if (downStreamTool.toLowerCase().equals("ISE".toLowerCase())) {
          toolItems = new String[] { "System Generator for DSP (ISE)", "Pcore for EDK" };
        }
        else {
          toolItems = new String[] { "IP Catalog", "System Generator for DSP", "Synthesized Checkpoint (.dcp)" };
        }
        

      }
      
      this.methodCombo.setItems(toolItems);
      // Index 0 becomes the default format; for example, Vivado with a 7-series, non-exception
      // device and tool "ISE" yields System Generator for DSP (ISE).
      this.methodCombo.select(0);
    } else if (this.platformType == 2) {
      String[] toolItems = { "Skip", "Talus", "DC" };
      this.methodCombo.setItems(toolItems);
      this.methodCombo.select(0);
    }
    
    this.identificationButton = new Button(rtlSelectionComposite, 0);
    this.identificationButton.setText("Configuration...");
    this.identificationButton.addSelectionListener(new SelectionListener()
    {
      // Reads the combo text at click time; only IP Catalog and Pcore for EDK open a dialog, and
      // other formats do nothing.
      public void widgetSelected(SelectionEvent e) {
        String formatName = RTLPackageSettingsV2.this.methodCombo.getText();
        if (formatName.equals("IP Catalog")) {
          IdentificationSelectionDialog identificationDialog = new IdentificationSelectionDialog(RTLPackageSettingsV2.this.getShell(), apsRepository);
          identificationDialog.open();
        }
        if (formatName.equals("Pcore for EDK")) {
          PcoreIdentificationDialog pcoreIdentificationDialog = new PcoreIdentificationDialog(RTLPackageSettingsV2.this.getShell(), apsRepository);
          pcoreIdentificationDialog.open();
        }
      }
      
      public void widgetDefaultSelected(SelectionEvent e) {}
    });
    this.methodCombo.addModifyListener(new ModifyListener()
    {
      @Override
      public void modifyText(ModifyEvent event)
      {
        // Hides the button for Skip, both System Generator formats and the checkpoint format, and
        // shows it for any other text, including Quartus, Synplify, Talus and DC.
        String methodSelection = RTLPackageSettingsV2.this.methodCombo.getText();
        if ((methodSelection.equals("Skip")) || (methodSelection.equals("System Generator for DSP")) || (methodSelection.equals("System Generator for DSP (ISE)")) || (methodSelection.equals("Synthesized Checkpoint (.dcp)")))
        {

          RTLPackageSettingsV2.this.identificationButton.setVisible(false);
        } else {
          RTLPackageSettingsV2.this.identificationButton.setVisible(true);
        }
        
      }
      
    });
    // Needed because select(0) ran before the modify listener was attached, so the button's first
    // visibility comes from here, which shows it only for IP Catalog and Pcore for EDK.
    initialConfigurationDialog();
    // The model holds methodCombo together with verilogButton and vhdlButton as they stand at this
    // point; ipPackagerOperation then moves the format choice between the model and the
    // repository.
    AutoImplRTLSelectionModelV2 rtlSelectionModel = new AutoImplRTLSelectionModelV2(this.methodCombo, this.verilogButton, this.vhdlButton);
    
    this.ipPackagerOperation = new AutoIPPackageOperation(rtlSelectionModel);
  }
  
  private Button verilogButton;
  private Button vhdlButton;
  private Button evaluateRtlButton;
  private Combo rtlCombo;
  private Button identificationButton;
  private void initialConfigurationDialog() {
    String selection = this.methodCombo.getText();
    if ((selection.equals("IP Catalog")) || (selection.equals("Pcore for EDK"))) {
      this.identificationButton.setVisible(true);
    }
    else {
      this.identificationButton.setVisible(false);
    }
  }
  
  /**
   * Re-enables the evaluate box and restores its checked state from the export design's evaluate
   * flag.
   */
  protected void enableEvaluateButton() {
    this.evaluateRtlButton.setEnabled(true);
    this.evaluateRtlButton.setSelection(this.apsRepo.getExportRTLDesign().isEvaluate());
  }
  
  /**
   * Locked in the checked state while disabled, so a save made now stores evaluate as true.
   */
  protected void disableEvaluateButton() {
    this.evaluateRtlButton.setEnabled(false);
    this.evaluateRtlButton.setSelection(true);
  }
  
  /**
   * SettingPageDialog.okPressed calls this only after validate succeeds.
   */
  @Override
  public void performOk()
  {
    saveItemValues();
  }
  
  public void saveItemValues()
  {
    this.apsRepo.setIPPackagerAskAgain(!this.donotAskAgainButton.getSelection());
    
    this.apsRepo.setEvaluateRTLForIPPackage(this.evaluateRtlButton.getSelection());
    
    // The combo text is lower-cased and trimmed before the lookup, so the key passed to
    // UIRTLLanguages.get does not depend on the case shown in the combo.
    this.apsRepo.getExportRTLDesign()
      .setRtl(UIRTLLanguages.get(this.rtlCombo.getText().toLowerCase().trim()));
    
    this.ipPackagerOperation.saveUIValue(this.apsRepo);
    
    // Saving runs after every setter, and the change notice after the save, so listeners see the
    // persisted values.
    this.apsRepo.save();
    AutoPilotPlatformUtil.fireSolutionChanged();
  }
}

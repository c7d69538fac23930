/*
 * Builds the ASIC page of a library project wizard and keeps the wizard's finish flag in step with
 * what the user has chosen. A library name field sits above a group with two radio options: one
 * library file picked through a dialog, or a list of files plus an output library name shown in a
 * table viewer. Selecting an option enables that option's controls, disables the other's, and then
 * re-evaluates whether Finish may be pressed. The input widgets are exposed through getters so the
 * owning wizard can read their current values once the controls exist.
 */
package com.obdanix.autopilot.librarybuilder.ui.wizard;

import com.obdanix.autopilot.librarybuilder.ui.AutoPilotLibraryUIImage;
import com.obdanix.autopilot.librarybuilder.ui.viewer.AutoPilotLibraryTableViewer;
import com.obdanix.autopilot.librarybuilder.ui.viewer.model.LibraryBuilderLibModel;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

public class ASICProjectWizardPage extends WizardPage {
  
  /**
   * Widget fields stay null until createControl runs, so the getters return null before then.
   */
  private Text apNameText;
  
  private Button singleLibButton;
  
  private Text singleLibText;
  
  private Text internalLibNameText;
  
  private TableViewer viewer;

  protected ASICProjectWizardPage(String pageName) {
    super(pageName);
  }

  @Override
  public void createControl(Composite parent) {
    setImageDescriptor(AutoPilotLibraryUIImage.getImageDescriptor("new_library_builder_project_wizardpage_image"));
    Composite composite = new Composite(parent , SWT.NONE);
    GridLayout gridLayout = new GridLayout();
    
    // Three columns: icon, label and name field; the configuration group below spans all three.
    gridLayout.numColumns = 3;
    
    gridLayout.verticalSpacing = 20;
    
    composite.setLayout(gridLayout);
    
    Label imageNameLabel = new Label(composite , SWT.NONE);
    imageNameLabel.setImage(AutoPilotLibraryUIImage.getImage("wizard_library_name_image"));
    
    Label nameLabel = new Label(composite , SWT.NONE);
    nameLabel.setText(ObdaNixVersionControlUtil.productName + " Library Name:");
    
    apNameText = new Text(composite , SWT.BORDER);
    apNameText.setText("ap_platform_user");
    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    apNameText.setLayoutData(gridData);
    
    //library configuration group
    final Group libraryGroup = new Group(composite , SWT.NONE);
    libraryGroup.setText("Library Configuration");
    
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = 3;
    libraryGroup.setLayoutData(gridData);
    
    gridLayout = new GridLayout();
    gridLayout.numColumns = 2;
    libraryGroup.setLayout(gridLayout);
    
    singleLibButton = new Button(libraryGroup , SWT.RADIO);
    singleLibButton.setText("Single Tech Lib File");
    
    // Single-file mode is the initial choice; both radio buttons share libraryGroup as parent, so
    // SWT deselects one when the user picks the other.
    singleLibButton.setSelection(true);
    
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = 2;
    singleLibButton.setLayoutData(gridData);
    
    // The blank label fills the first of libraryGroup's two columns, indenting the option controls
    // under their radio button.
    Label dumbLabel = new Label(libraryGroup , SWT.NONE);
    
    dumbLabel.setText("     ");
    
    //single technology library group
    final Composite singleCompo = new Composite(libraryGroup , SWT.NONE);
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    singleCompo.setLayoutData(gridData);
    
    gridLayout = new GridLayout();
    gridLayout.numColumns = 4;
    singleCompo.setLayout(gridLayout);
    
    Label libImageLabel = new Label(singleCompo , SWT.NONE);
    libImageLabel.setImage(AutoPilotLibraryUIImage.getImage("library_obj_image"));
    
    Label libLabel = new Label(singleCompo , SWT.NONE);
    libLabel.setText("User Library: ");
    
    // Read-only, so the path can only be set through the Import dialog.
    singleLibText = new Text(singleCompo , SWT.BORDER | SWT.READ_ONLY | SWT.SINGLE);
    
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    
    singleLibText.setLayoutData(gridData);
    
    Button libImportButton = new Button(singleCompo , SWT.NONE);
    libImportButton.setText("Import..");
    libImportButton.addSelectionListener(new SelectionListener() {
      
      @Override
      public void widgetSelected(SelectionEvent arg0) {
        FileDialog dialog = new FileDialog(getShell() , SWT.OPEN);
        dialog.setFilterExtensions(new String[]{
            "*.lib" , "*.volcano" ,"*.db"
        });
        
        // open returns null when the dialog is cancelled, leaving the previous path and finish
        // state untouched.
        String filePath = dialog.open();
        
        if(filePath == null) {
          return;
        }
        
        singleLibText.setText(filePath);
        // Any chosen path makes the page finishable; the path itself is not checked here.
        setFinishButtonEnable(true);
      }
      
      @Override
      public void widgetDefaultSelected(SelectionEvent arg0) {
      }
    });
    
    //multiple library group
    Button multiLibButton = new Button(libraryGroup , SWT.RADIO);
    multiLibButton.setText("Multi Tech Lib Files");
    
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = 2;
    multiLibButton.setLayoutData(gridData);
    
    Label dumb3Label = new Label(libraryGroup , SWT.NONE);
    dumb3Label.setText("     ");
    
    final Composite multiComposite = new Composite(libraryGroup , SWT.NONE);
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    multiComposite.setLayoutData(gridData);
    
    gridLayout = new GridLayout();
    gridLayout.numColumns = 3;
    multiComposite.setLayout(gridLayout);
    
    Label outputNameImageLabel = new Label(multiComposite , SWT.NONE);
    outputNameImageLabel.setImage(AutoPilotLibraryUIImage.getImage("wizard_asic_page_output_lib_name_image"));
    
    Label internalLibNameLabel = new Label(multiComposite , SWT.NONE);
    internalLibNameLabel.setText("Output Library Name:");
    
    internalLibNameText = new Text(multiComposite , SWT.BORDER | SWT.SINGLE);
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    internalLibNameText.setLayoutData(gridData);
    internalLibNameText.setText("tcbn65lplvttc");
    
    
    Group tableGroup = new Group(multiComposite , SWT.NONE);
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = 3;
    tableGroup.setLayoutData(gridData);
    tableGroup.setText("Library Files");
    gridLayout = new GridLayout();
    gridLayout.numColumns = 3;
    tableGroup.setLayout(gridLayout);
    
    // Add, Remove and the multi-file radio all cast the viewer input to a list of
    // LibraryBuilderLibModel, so the viewer must already hold such a list, and a mutable one for
    // Add, once this page is built.
    viewer = new AutoPilotLibraryTableViewer(tableGroup);
    Table table = viewer.getTable();
    gridData = new GridData(GridData.FILL_BOTH);
    table.setLayoutData(gridData);
    Composite buttonCompo = new Composite(tableGroup , SWT.NONE);
    
    gridData = new GridData(GridData.FILL_VERTICAL);
    buttonCompo.setLayoutData(gridData);
    
    gridLayout = new GridLayout();
    buttonCompo.setLayout(gridLayout);
    Button addButton = new Button(buttonCompo , SWT.NONE);
    addButton.setText("Add..");
    
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    addButton.setLayoutData(gridData);
    
    Button removeButton = new Button(buttonCompo , SWT.NONE);
    removeButton.setText("Remove..");
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    removeButton.setLayoutData(gridData);
    
    addButton.addSelectionListener(new SelectionAdapter() {
      
      @Override
      public void widgetSelected(SelectionEvent event) {
        FileDialog dialog = new FileDialog(getShell() , SWT.OPEN);
        dialog.setFilterExtensions(new String[]{
            "*.lib" , "*.volcano" , "*.db"
        });
        
        String path = dialog.open();
        
        if(path != null) {
          File libFile = new File(path);
          LibraryBuilderLibModel model = new LibraryBuilderLibModel(libFile);
          @SuppressWarnings("unchecked")
          List<LibraryBuilderLibModel> input = (List<LibraryBuilderLibModel>) viewer.getInput();
          input.add(model);
          viewer.setInput(input);
          setFinishButtonEnable(true);
        }
      }
    });
    
    removeButton.addSelectionListener(new SelectionAdapter() {
      
      @SuppressWarnings("unchecked")
      @Override
      public void widgetSelected(SelectionEvent event) {
        IStructuredSelection iss = (IStructuredSelection) viewer.getSelection();
        // Only the first selected row is removed; with no selection this is null and every row is
        // kept.
        LibraryBuilderLibModel model = (LibraryBuilderLibModel) iss.getFirstElement();
        List<LibraryBuilderLibModel> input = (List<LibraryBuilderLibModel>) viewer.getInput();
        
        List<LibraryBuilderLibModel> newInput = new ArrayList<LibraryBuilderLibModel>();
        for(LibraryBuilderLibModel m : input) {
          // Comparison is by identity, and each Add creates a new model object, so adding the same
          // file twice yields two entries that are removed one at a time.
          if(m != model) {
            newInput.add(m);
          }
        }
        viewer.setInput(newInput);
        
        // Finish stays possible only while at least one file remains, e.g. removing the only row
        // disables it.
        if(newInput.isEmpty() == true) {
          setFinishButtonEnable(false);
        } else {
          setFinishButtonEnable(true);
        }
      }
    });
    Label dLabel = new Label(tableGroup , SWT.NONE);
    dLabel.setText("                    ");
    gridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
    // Fixed-width spacer in the table group's third column, to the right of the buttons.
    gridData.widthHint = 150;
    dLabel.setLayoutData(gridData);
    
    setTitle("ASIC Configuration");
    
    singleLibButton.addSelectionListener(new SelectionAdapter() {
      
      @Override
      public void widgetSelected(SelectionEvent arg0) {
        setCompositeChildrenEnable(singleCompo , true);
        setCompositeChildrenEnable(multiComposite, false);
        
        // Switching back to single-file mode allows Finish only if a path was already imported;
        // whitespace-only text counts as empty.
        if(singleLibText.getText().trim().equals("")) {
          setFinishButtonEnable(false);
        } else {
          setFinishButtonEnable(true);
        }
      }
    });    
    
    multiLibButton.addSelectionListener(new SelectionAdapter() {
      
      @Override
      public void widgetSelected(SelectionEvent arg0) {
        setCompositeChildrenEnable(singleCompo , false);
        setCompositeChildrenEnable(multiComposite, true);
        
        @SuppressWarnings("unchecked")
        List<LibraryBuilderLibModel> input = (List<LibraryBuilderLibModel>) viewer.getInput();
        
        // Multi-file mode allows Finish only when the table holds at least one file.
        if(input.isEmpty() == true) {
          setFinishButtonEnable(false);
        } else {
          setFinishButtonEnable(true);
        }
      }
    });
    
    // Initial state: single-file controls enabled, multi-file controls disabled, and Finish off
    // until a file is chosen.
    singleLibButton.setSelection(true);
    setCompositeChildrenEnable(singleCompo , true);
    setCompositeChildrenEnable(multiComposite, false);
    setControl(composite);
    
    setFinishButtonEnable(false);
  }
  
  /**
   * Stores the flag on the owning wizard, which must be a NewLibraryBuilderProjectWizard, and has
   * the wizard container refresh its buttons so the change shows at once; needs the wizard and its
   * container to be set, as they are while createControl and its listeners run.
   */
  private void setFinishButtonEnable(boolean enable) {
    NewLibraryBuilderProjectWizard wizard = (NewLibraryBuilderProjectWizard) getWizard();
    wizard.setFinished(enable);
    wizard.getContainer().updateButtons();
  }

  /**
   * @return the singleLibText
   */
  public Text getLibText() {
    return singleLibText;
  }

  /**
   * @return the apNameText
   */
  public Text getNameText() {
    return apNameText;
  }

  /**
   * @return the singleLibButton
   */
  public Button getAutoButton() {
    // Exposes the single-file radio button; its selection state tells single-file mode from
    // multi-file mode.
    return singleLibButton;
  }

  /**
   * @return the internalLibNameText
   */
  public Text getInternalLibNameText() {
    return internalLibNameText;
  }

  /**
   * @return the viewer
   */
  public TableViewer getViewer() {
    return viewer;
  }
  
  /**
   * Enables or disables a composite together with every control nested inside it, at any depth.
   */
  private void setCompositeChildrenEnable(Composite compo , boolean enabled) {
    List<Control> controls = new ArrayList<Control>();
    computeAllControl(controls, compo);
    for(Control c : controls) {
      c.setEnabled(enabled);
    }
  }
  
  /**
   * Depth-first: the composite itself is added, then each child; children that are composites,
   * including groups and tables, are descended into. For singleCompo this yields five controls:
   * the composite, two labels, the text field and the Import button.
   */
  private void computeAllControl(List<Control> controls , Composite compo) {
    controls.add(compo);
    Control[] children = compo.getChildren();
    for(int i = 0 ; i < children.length ; i++) {
      if(children[i] instanceof Composite) {
        computeAllControl(controls, (Composite) children[i]);
      } else {
        controls.add(children[i]);
      }
    }
  }
}

/*
 * Eclipse Forms page that edits the library configuration kept in the project's alb_config.xml.
 * createFormContent finds that file from the editor input, loads its model through
 * LibraryBuilderRepository, and then builds one of two sections. An FPGA section is built for
 * ALTERA or XILINX, and an ASIC section for MAGMA or SYNOPSYS; either one fills its text fields
 * from the model. Edits to fields, radio buttons or the library table call setDirty, which tells
 * the owning editor to query isDirty again. doSave copies the widget values into a DocumentRoot
 * supplied by the caller; for a multi-file ASIC setup it also links the library files into libgen
 * and writes libgen/run_lib.tcl. The widget fields are only assigned once createFormContent has
 * run, so doSave and the getters depend on the form already being built.
 */
package com.obdanix.autopilot.librarybuilder.ui.editor;

import com.obdanix.autopilot.lb.model.librarybuilder.ASICLibraryConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.AbstractUserLibConfiguration;
import com.obdanix.autopilot.lb.model.librarybuilder.DocumentRoot;
import com.obdanix.autopilot.lb.model.librarybuilder.FPGALibraryConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.LibraryConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.LibrarybuilderFactory;
import com.obdanix.autopilot.lb.model.librarybuilder.MultiUserLibConfiguration;
import com.obdanix.autopilot.lb.model.librarybuilder.PlatformType;
import com.obdanix.autopilot.lb.model.librarybuilder.SingleUserLibConfiguration;
import com.obdanix.autopilot.librarybuilder.ui.AutoPilotLibraryUIImage;
import com.obdanix.autopilot.librarybuilder.ui.LibraryBuilderRepository;
import com.obdanix.autopilot.librarybuilder.ui.util.TCLContentUtil;
import com.obdanix.autopilot.librarybuilder.ui.viewer.AutoPilotLibraryTableViewer;
import com.obdanix.autopilot.librarybuilder.ui.viewer.model.LibraryBuilderLibModel;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.IMessageManager;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.forms.widgets.TableWrapData;
import org.eclipse.ui.forms.widgets.TableWrapLayout;
import org.eclipse.ui.part.FileEditorInput;

public class LibraryConfigurePage extends FormPage {

	private FormToolkit toolkit;
	/**
	 * Set to true by every listener on this page, cleared at the end of doSave, and reported to
	 * the editor through isDirty().
	 */
	protected boolean isDirty = false;
	private static final String SET = "set";
	private Text nameText;
	/**
	 * familyText, deviceText, packageText and speedText are created only in the FPGA branch, so
	 * they stay null on ASIC platforms; verifyEmptyText skips null fields for that reason.
	 */
	private Text familyText;
	private Text deviceText;
	private Text packageText;
	private Text speedText;
	private Text tclfileText;
	
	/**
	 * Set by initConfigMap to alb_config.xml at the project root; its project is also used to find
	 * the libgen folder for imports, links and run_lib.tcl.
	 */
	private IFile configureFile;
	
	/**
	 * The "Single Tech Lib Files" radio; doSave reads its selection to choose between a
	 * single-file and a multi-file user library configuration.
	 */
	private Button autoButton;
	private Label libLabel;
	private Label libImageLabel;
	private Text libText;
	private Button importLibButton;
	private Text outputLibNameText;
	
	/**
	 * Model loaded in creatComposite and used only to fill the widgets; doSave writes into the
	 * root passed as its argument instead.
	 */
	private DocumentRoot root;
	private FormEditor editor;
	
	/**
	 * Table of LibraryBuilderLibModel entries; the Add, Remove and doSave code cast its input to a
	 * List of that type.
	 */
	private TableViewer viewer;
	/**
	 * Error sink for verifyEmptyText; it is captured from the managed form before any field is
	 * checked.
	 */
	private IMessageManager messageManager;
	
	public LibraryConfigurePage(FormEditor editor, String id, String title) {
		super(editor, id, title);
		// Kept so initConfigMap can read the editor input later.
		this.editor = editor;
	}

	@Override
	protected void createFormContent(IManagedForm managedForm) {
		// Must be assigned before creatComposite and verifyEmptyText run, because verifyEmptyText
		// posts messages through it.
		messageManager = managedForm.getMessageManager();
		// initConfigMap has to run before creatComposite, which builds the repository from
		// configureFile; checked exceptions are only printed and the page is still built.
		try {
			initConfigMap();
		} catch (CoreException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		toolkit = managedForm.getToolkit();
		ScrolledForm form = managedForm.getForm();
		form.setText("Library Configuration Page"); 
		
		form.setImage(AutoPilotLibraryUIImage.getImage("library_obj_image"));
		TableWrapLayout layout = new TableWrapLayout();
		form.getBody().setLayout(layout);
		
		Label descriptionLabel = toolkit.createLabel(form.getBody(), "");
		descriptionLabel.setText(" for user to provide configuration requirement for datapath component's parameter");
		
		// Two equal-width columns; each platform section spans both.
		Composite composite = toolkit.createComposite(form.getBody(), SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.makeColumnsEqualWidth = true;
		composite.setLayout(gridLayout);
		TableWrapData wrapData = new TableWrapData(TableWrapData.FILL_GRAB);
		composite.setLayoutData(wrapData); 
		
		
		// Creates the text fields; the checks below then see the values loaded from the model.
		creatComposite(composite);
		// The empty-value checks run only here, on the loaded values; TextModifyListener does not
		// repeat them, so messages are not refreshed as the user types.
		verifyEmptyText(nameText);
		verifyEmptyText(familyText);
		verifyEmptyText(deviceText);
		verifyEmptyText(packageText);
		verifyEmptyText(speedText);
		
		
		// Called last, after this page's own widgets are in the form body.
		super.createFormContent(managedForm);
	}

	private void initConfigMap() throws CoreException, IOException {
		// The cast requires the editor input to be a FileEditorInput; the config file is then
		// looked up in the same project as the edited file.
		FileEditorInput input = (FileEditorInput) editor.getEditorInput();
		IProject project = input.getFile().getProject();
		configureFile = project.getFile("alb_config.xml");
	}

	/**
	 * The platform decides the section; a platform outside the four handled types gets neither
	 * section, so every text field stays null.
	 */
	private void creatComposite(Composite composite) {
		//Load model
		LibraryBuilderRepository repo = new LibraryBuilderRepository(configureFile);
		root = repo.loadConfigureXMLFile();
		PlatformType type = root.getPlatform();
		
		if(type == PlatformType.ALTERA || type == PlatformType.XILINX) {
			Section fpgaSection = toolkit.createSection(composite, Section.EXPANDED | Section.TITLE_BAR);
			fpgaSection.setText("FPGA Informations");
			GridData gridData = new GridData(GridData.FILL_BOTH);
			// Span 2 so the section fills both columns of the parent grid.
			gridData.horizontalSpan = 2;
			fpgaSection.setLayoutData(gridData);
			
			Composite fpgaCompo = toolkit.createComposite(fpgaSection, SWT.NONE);
			createFPGACompo(fpgaCompo);
			
			fpgaSection.setClient(fpgaCompo);

		}
		
		if(type == PlatformType.MAGMA || type == PlatformType.SYNOPSYS) {
			Section asicSection = toolkit.createSection(composite, Section.EXPANDED | Section.TITLE_BAR);
			asicSection.setText("ASIC Informations");
			GridData gridData = new GridData(GridData.FILL_BOTH);
			gridData.horizontalSpan = 2;
			asicSection.setLayoutData(gridData);
			
			Composite asicCompo = toolkit.createComposite(asicSection, SWT.NONE);
			createAsicCompo(asicCompo);
			
			asicSection.setClient(asicCompo);
			
		}
	}

	/**
	 * Three-column layout: a library name row, then a group with two radio options, each paired
	 * with a sub-composite. The selected option's composite is enabled and the other one disabled.
	 * The starting choice comes from the type of the model's user lib configuration. The cast
	 * assumes the model holds an ASICLibraryConfigure for MAGMA and SYNOPSYS.
	 */
	private void createAsicCompo(Composite asicCompo) {
		////////TOP NAME
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.verticalSpacing = 30;
		asicCompo.setLayout(layout);
		
		ASICLibraryConfigure libraryConfigure = (ASICLibraryConfigure) root.getLibraryConfigure();
		
		Label nameLabel = toolkit.createLabel(asicCompo, ObdaNixVersionControlUtil.productName + " Library Name: ", SWT.NONE);
		nameLabel.setToolTipText("Set your target " + ObdaNixVersionControlUtil.productName + " library name. Used to name " + ObdaNixVersionControlUtil.productName + " library file names.\n" +
				"You can change the library name you want");
		nameLabel.setForeground(toolkit.getColors().getColor(IFormColors.TITLE));
		nameText = toolkit.createText(asicCompo, "", SWT.SINGLE);
		String nameString = libraryConfigure.getApLibName();
		if(nameString != null) {
			nameText.setText(nameString);
		}
		nameText.addModifyListener(new TextModifyListener());
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		// Label plus a text spanning two columns fills all three columns of asicCompo.
		gridData.horizontalSpan = 2;
		nameText.setLayoutData(gridData);
		
		Group runPrepareGroup = new Group(asicCompo, SWT.NONE);
		runPrepareGroup.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
		runPrepareGroup.setForeground(toolkit.getColors().getColor(IFormColors.TITLE));
		runPrepareGroup.setText("Library Configuration");
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		runPrepareGroup.setLayoutData(gridData);
		layout = new GridLayout();
		layout.numColumns = 2;
		runPrepareGroup.setLayout(layout);
		
		// autoButton and manualButton share runPrepareGroup as parent, so SWT makes the two radios
		// mutually exclusive.
		autoButton = toolkit.createButton(runPrepareGroup, "Single Tech Lib Files", SWT.RADIO);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		autoButton.setLayoutData(gridData);
		// Blank label takes the first column so that singleCompo sits indented in the second.
		toolkit.createLabel(runPrepareGroup, "    ");
		Composite singleCompo = toolkit.createComposite(runPrepareGroup, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		singleCompo.setLayoutData(gridData);
		layout = new GridLayout();
		layout.numColumns = 5;
		singleCompo.setLayout(layout);
		
		libImageLabel = toolkit.createLabel(singleCompo, "");
		libImageLabel.setImage(AutoPilotLibraryUIImage.getImage("library_obj_image"));
		libLabel = toolkit.createLabel(singleCompo, "User Library File: ");
		libLabel.setToolTipText("Specifies tech lib (in either .lib or .volcano format)\n" +
				"Picked up only when \"Run Prepare Lib\" is auto");
		libLabel.setForeground(toolkit.getColors().getColor(IFormColors.TITLE));
		// Read-only, so its value comes only from the model or from the Import button through
		// copyFileToLibGen.
		libText = toolkit.createText(singleCompo, "", SWT.SINGLE | SWT.READ_ONLY);
		libText.addModifyListener(new TextModifyListener());
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		libText.setLayoutData(gridData);
		importLibButton = toolkit.createButton(singleCompo, "Import..", SWT.NONE);
		importLibButton.setText("Import..");
		importLibButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				// Import copies the chosen file into libgen and then shows its project-relative
				// path in libText.
				FileDialog fileDialog = new FileDialog(LibraryConfigurePage.this.getSite().getShell(), SWT.OPEN);
				fileDialog.setFilterExtensions(new String[]{"*.lib", "*.volcano", "*.db"});
				String path = fileDialog.open();
				if(path != null) {
					File file = new File(path);
					copyFileToLibGen(file, libText);
				}
				
			}
		});
		
		Button manualButton = toolkit.createButton(runPrepareGroup, "Multi Tech Lib Files", SWT.RADIO);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		manualButton.setLayoutData(gridData);
		
		toolkit.createLabel(runPrepareGroup, "    ");
		Composite multiCompo = toolkit.createComposite(runPrepareGroup, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		multiCompo.setLayoutData(gridData);
		layout = new GridLayout();
		layout.numColumns = 3;
		multiCompo.setLayout(layout);
		
		Label outputNameImageLabel = toolkit.createLabel(multiCompo, "");
		outputNameImageLabel.setImage(AutoPilotLibraryUIImage.getImage("wizard_asic_page_output_lib_name_image"));
		toolkit.createLabel(multiCompo, "Output Library Name:");
		// This starting text is replaced by the model's output name when a multi-file
		// configuration is loaded.
		outputLibNameText = toolkit.createText(multiCompo, "tcbn65lplvttc");
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		outputLibNameText.setLayoutData(gridData);
		
		Group tableGroup = new Group(multiCompo, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		gridData.horizontalSpan = 3;
		tableGroup.setLayoutData(gridData);
		tableGroup.setText("Library Files");
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		tableGroup.setLayout(gridLayout);
		
		viewer = new AutoPilotLibraryTableViewer(tableGroup);
		Table table = viewer.getTable();
		gridData = new GridData(GridData.FILL_BOTH);
		table.setLayoutData(gridData);
		
		Composite buttonCompo = new Composite(tableGroup, SWT.NONE);
		gridData = new GridData(GridData.FILL_VERTICAL);
		buttonCompo.setLayoutData(gridData);
		gridLayout = new GridLayout();
		buttonCompo.setLayout(gridLayout);
		Button addButton = new Button(buttonCompo, SWT.NONE);
		addButton.setText("Add..");
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		addButton.setLayoutData(gridData);
		Button removeButton = new Button(buttonCompo, SWT.NONE);
		removeButton.setText("Remove..");
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		removeButton.setLayoutData(gridData);
		addButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				// Add appends a model for the chosen file and links that file into libgen, so the
				// workspace sees it without a copy.
				FileDialog dialog = new FileDialog(LibraryConfigurePage.this.getSite().getShell(), SWT.OPEN);
				dialog.setFilterExtensions(new String[] {"*.lib", "*.volcano", "*.db"});
				String path = dialog.open();
				if(path != null) {
					File libFile = new File(path);
					LibraryBuilderLibModel model = new LibraryBuilderLibModel(libFile);
					@SuppressWarnings("unchecked")
					List<LibraryBuilderLibModel> input = (List<LibraryBuilderLibModel>) viewer.getInput();
					input.add(model);
					viewer.setInput(input);
					
					// link the selected library file into the project's libgen folder
					IFile newLibFile = configureFile.getProject().getFolder("libgen").getFile(libFile.getName());
					IPath ipath = new Path(path);
					try {
						// A failed link is only printed; the table entry stays and the page is
						// still marked dirty.
						newLibFile.createLink(ipath, 16, new NullProgressMonitor());
					} catch (CoreException e) {
						e.printStackTrace();
					}
					
					LibraryConfigurePage.this.setDirty(true);
				}
				
			}
		});
		
		
		removeButton.addSelectionListener(new SelectionAdapter(){

			@Override
			public void widgetSelected(SelectionEvent event) {
				// Only the first selected entry is removed, matched by identity. For example, [a,
				// b, c] with b selected becomes [a, c]; with nothing selected, model is null and
				// every entry is kept.
				IStructuredSelection iss = (IStructuredSelection) viewer.getSelection();
				LibraryBuilderLibModel model = (LibraryBuilderLibModel) iss.getFirstElement();
				@SuppressWarnings("unchecked")
				List<LibraryBuilderLibModel> input = (List<LibraryBuilderLibModel>) viewer.getInput();
				List<LibraryBuilderLibModel> newInput = new ArrayList<LibraryBuilderLibModel>();
				for(LibraryBuilderLibModel m : input) {
					if(m != model) {
						newInput.add(m);
					}
				}
				viewer.setInput(newInput);
				
				LibraryConfigurePage.this.setDirty(true);
			}
			
		});
		
		// If the model's configuration is neither subtype, no radio is selected and both
		// composites keep their default enabled state.
		AbstractUserLibConfiguration userLibConfiguration = libraryConfigure.getUserLibConfiguration();
		if(userLibConfiguration instanceof SingleUserLibConfiguration) {
			SingleUserLibConfiguration sulc = (SingleUserLibConfiguration) userLibConfiguration;
			autoButton.setSelection(true);
			setCompositeChildrenEnable(multiCompo, false);
			setCompositeChildrenEnable(singleCompo, true);
			
			libText.setText(sulc.getLibFilePath());
		}
		if(userLibConfiguration instanceof MultiUserLibConfiguration) {
			MultiUserLibConfiguration mulc = (MultiUserLibConfiguration) userLibConfiguration;
			manualButton.setSelection(true);
			setCompositeChildrenEnable(multiCompo, true);
			setCompositeChildrenEnable(singleCompo, false);
			
			// Loads the stored output name and paths into the table; with an empty path list
			// setInput is never called, so the viewer has no input.
			outputLibNameText.setText(mulc.getOutputLibName());
			List<String> filespath = mulc.getLibFileName();
			List<LibraryBuilderLibModel> input = new ArrayList<LibraryBuilderLibModel>();
			for(String s : filespath) {
				LibraryBuilderLibModel model = new LibraryBuilderLibModel(new File(s));
				input.add(model);
				viewer.setInput(input);
			}
			
		}
		
		
		
		//////////Action
		outputLibNameText.addModifyListener(new TextModifyListener());
		// SWT fires selection on both radios of the group when the choice changes, so either
		// handler may run and each marks the page dirty.
		autoButton.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent selectionEvent) {
				setCompositeChildrenEnable(multiCompo, false);
				setCompositeChildrenEnable(singleCompo, true);
			
				LibraryConfigurePage.this.setDirty(true);
			}
		});
		manualButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent selectionEvent) {
				setCompositeChildrenEnable(multiCompo, true);
				setCompositeChildrenEnable(singleCompo, false);
			
				LibraryConfigurePage.this.setDirty(true);
			}
		});
		
		
		////////borders
		toolkit.paintBordersFor(singleCompo);
		toolkit.paintBordersFor(multiCompo);
		toolkit.paintBordersFor(runPrepareGroup);
		toolkit.paintBordersFor(asicCompo);
	}

	/**
	 * Collects the composite and every control below it, then sets the same enabled state on all
	 * of them.
	 */
	private void setCompositeChildrenEnable(Composite compo, boolean enabled) {
		List<Control> controls = new ArrayList<Control>();
		computeAllControl(controls, compo);
		
		for(Control c : controls) {
			c.setEnabled(enabled);
		}
	}

	/**
	 * Depth-first: each composite is added and then searched, and other controls are added as
	 * leaves. For example, singleCompo yields itself plus its two labels, its text and its button,
	 * five controls in all.
	 */
	private void computeAllControl(List<Control> controls, Composite compo) {
		controls.add(compo);
		Control[] children = compo.getChildren();
		for(int i = 0; i < children.length; i++) {
			if(children[i] instanceof Composite) {
				computeAllControl(controls, (Composite) children[i]);
			} else {
				controls.add(children[i]);
			}
		}
	}

	/**
	 * Creates a copy of the file in the project's libgen folder with force set to true. If the
	 * target already exists, or the source cannot be opened, the error is only printed. The text
	 * is still set to the project-relative path, such as libgen/foo.lib.
	 */
	private void copyFileToLibGen(File file, Text text) {
		IProject project = configureFile.getProject();
		IFolder libgenFolder = project.getFolder("libgen");
		IFile newFile = libgenFolder.getFile(file.getName());
		try {
			newFile.create(new FileInputStream(file), true, new NullProgressMonitor());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		text.setText(newFile.getProjectRelativePath().toOSString());
	}

	/**
	 * Two-column grid of label/text rows for name, family, device, package and speed; each text is
	 * filled from the model only when its value is non-null. The cast assumes the model holds an
	 * FPGALibraryConfigure.
	 */
	private void createFPGACompo(Composite fpgaCompo) {
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		fpgaCompo.setLayout(layout);
		
		FPGALibraryConfigure fpgaLibConf = (FPGALibraryConfigure) root.getLibraryConfigure();
		
		Label nameLabel = toolkit.createLabel(fpgaCompo, "Library Name: ", SWT.NONE);
		nameLabel.setToolTipText("Set your target " + ObdaNixVersionControlUtil.productName + " library name. Used to name " + ObdaNixVersionControlUtil.productName + " library file names.\n" +
				"You can change the library name you want");
		nameLabel.setForeground(toolkit.getColors().getColor(IFormColors.TITLE));
		nameText = toolkit.createText(fpgaCompo, "", SWT.SINGLE);
		String nameString = fpgaLibConf.getApLibName();
		if(nameString != null) {
			nameText.setText(nameString);
		}
		nameText.addModifyListener(new TextModifyListener());
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		nameText.setLayoutData(gridData);
		
		Label familyLabel = toolkit.createLabel(fpgaCompo, "Family: ", SWT.NONE);
		familyLabel.setForeground(toolkit.getColors().getColor(IFormColors.TITLE));
		familyText = toolkit.createText(fpgaCompo, "", SWT.SINGLE);
		String familyString = fpgaLibConf.getFamily();
		if(familyString != null) {
			familyText.setText(familyString);
		}
		familyText.addModifyListener(new TextModifyListener());
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		familyText.setLayoutData(gridData);
		Label deviceLabel = toolkit.createLabel(fpgaCompo, "Device: ", SWT.NONE);
		deviceLabel.setForeground(toolkit.getColors().getColor(IFormColors.TITLE));
		deviceText = toolkit.createText(fpgaCompo, "", SWT.SINGLE);
		String deviceString = fpgaLibConf.getDevice();
		if(deviceString != null) {
			deviceText.setText(deviceString);
		}
		deviceText.addModifyListener(new TextModifyListener());
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		deviceText.setLayoutData(gridData);
		Label packageLabel = toolkit.createLabel(fpgaCompo, "Package: ", SWT.NONE);
		packageLabel.setForeground(toolkit.getColors().getColor(IFormColors.TITLE));
		packageText = toolkit.createText(fpgaCompo, "", SWT.SINGLE);
		String packageString = fpgaLibConf.getPackage();
		if(packageString != null) {
			packageText.setText(packageString);
		}
		packageText.addModifyListener(new TextModifyListener());
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		packageText.setLayoutData(gridData);
		Label speedLabel = toolkit.createLabel(fpgaCompo, "Speed: ", SWT.NONE);
		speedLabel.setForeground(toolkit.getColors().getColor(IFormColors.TITLE));
		speedText = new Text(fpgaCompo, SWT.NONE);
		String speedString = fpgaLibConf.getSpeed();
		if(speedString != null) {
			speedText.setText(speedString);
		}
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		speedText.setLayoutData(gridData);
		speedText.addModifyListener(new TextModifyListener());
		
		toolkit.paintBordersFor(fpgaCompo);
		
	}

	/**
	 * A value made only of whitespace counts as empty. Every field uses the same message text as
	 * its key: an empty field adds an error attached to that control, and a filled one removes the
	 * message by key.
	 */
	private void verifyEmptyText(Text text) {
		if(text == null) {
			return;
		}
		String message = "A value must be specified";
		if(text.getText().trim().equals("")) {
			messageManager.addMessage(message, message, null, IMessageProvider.ERROR, text);
		} else {
			messageManager.removeMessage(message);
		}
	}

	
	/**
	 * Notifies the editor so it calls isDirty again and updates its dirty marker.
	 */
	public void setDirty(boolean isDirty) {
		this.isDirty = isDirty;
		getEditor().editorDirtyStateChanged();
	}

	public boolean isDirty() {
		return isDirty;
	}

	/**
	 * Copies the widget values into the given root. ASIC platforms store either a new single-file
	 * or a new multi-file user library configuration, which replaces the previous one. FPGA
	 * platforms store device, family, package and speed. The name is stored for every platform,
	 * and the dirty flag is then cleared.
	 */
	public void doSave(IProgressMonitor monitor, DocumentRoot root) {
		PlatformType type = root.getPlatform();
		LibraryConfigure libraryConf = root.getLibraryConfigure();
		libraryConf.setApLibName(nameText.getText().trim());
		LibrarybuilderFactory factory = LibrarybuilderFactory.eINSTANCE;
		
		if(type == PlatformType.MAGMA || type == PlatformType.SYNOPSYS) {
			ASICLibraryConfigure asicLibConf = (ASICLibraryConfigure) libraryConf;
			// Any state other than autoButton selected, including neither radio selected, takes
			// the multi-file branch.
			if(autoButton.getSelection() == false) {
				MultiUserLibConfiguration mulc = factory.createMultiUserLibConfiguration();
				mulc.setOutputLibName(outputLibNameText.getText().trim());
				List<String> result = new ArrayList<String>();
				@SuppressWarnings("unchecked")
				List<LibraryBuilderLibModel> input = (List<LibraryBuilderLibModel>) viewer.getInput();
				List<File> files = new ArrayList<File>();
				for(LibraryBuilderLibModel model: input) {
					// Absolute paths are stored, not project-relative ones, so the saved
					// configuration points at the original file locations.
					result.add(model.getLibFile().getAbsolutePath());
					files.add(model.getLibFile());
				}
				mulc.getLibFileName().clear();
				mulc.getLibFileName().addAll(result);
				
				asicLibConf.setUserLibConfiguration(mulc);
				// Each file is linked into libgen again; a link that already exists, such as one
				// made by Add, raises a CoreException that is only printed.
				for(int i = 0; i < files.size(); i++) {
					IFile newFile = configureFile.getProject().getFolder("libgen").getFile(files.get(i).getName());
					IPath path = new Path(files.get(i).getAbsolutePath());
					try {
						newFile.createLink(path, 16, monitor);
					} catch (CoreException e) {
						e.printStackTrace();
					}
				}
				InputStream runLibTclInputStream = null;
				// Only the MAGMA script receives the output library name; the SYNOPSYS script is
				// built from the file list alone.
				if(type == PlatformType.MAGMA) {
					runLibTclInputStream = TCLContentUtil.getMagmaRunLibTclInputStream(files, outputLibNameText.getText().trim());
				}
				if(type == PlatformType.SYNOPSYS) {
					runLibTclInputStream = TCLContentUtil.getSYNOPSYSRunLibTclInputStream(files);
				}
				// The script is created, or its contents replaced if it already exists, with force
				// set to true. A CoreException is only printed.
				IFile runLibTcl = configureFile.getProject().getFolder("libgen").getFile("run_lib.tcl");
				try {
					if(runLibTcl.exists()) {
						runLibTcl.setContents(runLibTclInputStream, true, true, monitor);
					} else {
						runLibTcl.create(runLibTclInputStream, true, monitor);
					}
				} catch (CoreException e) {
					e.printStackTrace();
				}
				
			} else {
				SingleUserLibConfiguration sulc = factory.createSingleUserLibConfiguration();
				sulc.setLibFilePath(libText.getText().trim());
				asicLibConf.setUserLibConfiguration(sulc);
			}
		}
		if(type == PlatformType.ALTERA || type == PlatformType.XILINX) {
			FPGALibraryConfigure flc = (FPGALibraryConfigure) libraryConf;
			flc.setDevice(deviceText.getText().trim());
			flc.setFamily(familyText.getText().trim());
			flc.setPackage(packageText.getText().trim());
			flc.setSpeed(speedText.getText().trim());
		}
		// The flag is cleared directly rather than through setDirty, then the editor is notified
		// so its marker clears.
		isDirty = false;
		getEditor().editorDirtyStateChanged();
		super.doSave(monitor);
	}

	/**
	 * Any text change marks the page dirty; the second notification repeats the one setDirty
	 * already sends.
	 */
	private class TextModifyListener implements ModifyListener {

		@Override
		public void modifyText(ModifyEvent e) {
			setDirty(true);
			getEditor().editorDirtyStateChanged();
		}
		
	}

	
	/**
	 * @return the libText
	 */
	public Text getDirText() {
		// Null until the ASIC section has been built, and always null on FPGA platforms.
		return libText;
	}


	/**
	 * @return the nameText
	 */
	public Text getNameText() {
		// Assigned in both the ASIC and the FPGA branch, so it is non-null once either section
		// exists.
		return nameText;
	}


	/**
	 * @return the familyText
	 */
	public Text getFamilyText() {
		// Null on ASIC platforms, where no FPGA section is built.
		return familyText;
	}


	/**
	 * @return the deviceText
	 */
	public Text getDeviceText() {
		// Null on ASIC platforms, where no FPGA section is built.
		return deviceText;
	}


	/**
	 * @return the tclfileText
	 */
	public Text getPreparefileText() {
		return tclfileText;
	}


	/**
	 * @return the packageText
	 */
	public Text getPackageText() {
		// Null on ASIC platforms, where no FPGA section is built.
		return packageText;
	}


	/**
	 * @return the speedText
	 */
	public Text getSpeedText() {
		// Null on ASIC platforms; unlike the other FPGA fields it is created with new Text rather
		// than through the toolkit.
		return speedText;
	}
	
	
}

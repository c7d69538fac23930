/*
 * Builds a form-editor page where the user composes a list of module configurations and saves them
 * into the library builder model. The left table has one row per ModuleType; selecting a row
 * updates the module label and image and enables the input-number combo only for the multiplexer.
 * The right side collects an input number and a range of power-of-two bit widths, and the add
 * button appends a ResultEntry to the shared resultEnties list. The Result section is rebuilt from
 * that list after every add, edit or remove, each of which also marks the page dirty, and doSave
 * copies the list back into the model.
 */
package com.obdanix.autopilot.librarybuilder.ui.editor;

import com.obdanix.autopilot.lb.model.librarybuilder.ComponentItem;
import com.obdanix.autopilot.lb.model.librarybuilder.DocumentRoot;
import com.obdanix.autopilot.lb.model.librarybuilder.LibrarybuilderFactory;
import com.obdanix.autopilot.lb.model.librarybuilder.ModuleType;
import com.obdanix.autopilot.librarybuilder.ui.AutoPilotLibraryUIImage;
import com.obdanix.autopilot.librarybuilder.ui.LibraryBuilderRepository;
import com.obdanix.autopilot.librarybuilder.ui.util.LibraryBuilderUIUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.forms.widgets.TableWrapData;
import org.eclipse.ui.forms.widgets.TableWrapLayout;

/**
 * <p>
 * The component configuration page of the LibraryBuilder Editor
 * </p>
 */
public class ComponentConfigurePage extends FormPage {

	/**
	 * Set in createFormContent; every widget helper below uses it, so none of them may run before
	 * the form content is created.
	 */
	private FormToolkit toolkit;
	/**
	 * Taken from the editor's file in the constructor; used both for the repository and to locate
	 * alb_config.xml when saving.
	 */
	private IProject project;
	/**
	 * The combo widget to list the input<br>
	 * number of the module.
	 */
	private Combo inputNumCombo;

	/**
	 * The label which required for share <br>
	 * between viewer and other widget
	 */
	private Label moduleImageLabel;
	private Label currentModuleText;

	/**
	 * Holds the comma-separated bit widths; its current text becomes the bit width of each added
	 * entry, and the user may also type into it.
	 */
	private Text showBitValueText;
	/**
	 * Five-column grid for the Result rows; its children are disposed and rebuilt on every change.
	 */
	private Composite resultCompo;
	private ScrolledForm form;
	
	private LibraryBuilderRepository repo;
	
	/**
	 * Module type table, created in createModuleComposite and given its selection listener in
	 * createFormContent.
	 */
	private TableViewer viewer;

	/**
	 * The result entries
	 */
	private List<ResultEntry> resultEnties;
	private Composite composite;
	
	/**
	 * Set by setDirty on any change and cleared after a save that passes validation.
	 */
	protected boolean isDirty = false;
	
	/**
	 * Resolves the edited file from the editor so the repository is bound to its project before
	 * any content is built.
	 */
	public ComponentConfigurePage(FormEditor editor, String id, String title) {
		super(editor, id, title);
		
		IFile configureFile = LibraryBuilderUIUtil.computeIFile(editor);
		project = configureFile.getProject();
		
		repo = new LibraryBuilderRepository(project);
	}

	protected void createFormContent(IManagedForm managedForm) {
		// The list is recreated here, before creatResultCompo fills it from the stored
		// configuration.
		resultEnties = new ArrayList<ResultEntry>();
		ScrolledForm form1 = managedForm.getForm();
		this.toolkit = managedForm.getToolkit();
		form = form1;

		form.setText("Component Configuration Page");
		form.setImage(AutoPilotLibraryUIImage
				.getImage("component_image"));
		
		TableWrapLayout layout = new TableWrapLayout();
		form.getBody().setLayout(layout);
		composite = toolkit.createComposite(form.getBody(), SWT.NONE);
		
		layout = new TableWrapLayout();
		composite.setLayout(layout);
		
		TableWrapData wrapData = new TableWrapData(TableWrapData.FILL_GRAB);
		composite.setLayoutData(wrapData);

		createEditCompo(composite);
		creatResultCompo(composite);

		// Checked once after loading: an empty stored configuration shows an error in the form
		// header, keyed by the same text that removeMessage uses.
		if(resultEnties.isEmpty()){
			
			managedForm.getMessageManager().addMessage("The result can be not empty", "The result can be not empty", null, IMessageProvider.ERROR);
			
		}else{
			managedForm.getMessageManager().removeMessage("The result can be not empty");
		}
		
		// Registered only after both parts exist. createModuleComposite selects the first row
		// while moduleImageLabel and currentModuleText are still unset, so a listener added
		// earlier would reach null labels.
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				ISelection selection = event.getSelection();
				if (!(selection instanceof IStructuredSelection)) {
					return;
				}
				IStructuredSelection iss = (IStructuredSelection) selection;
				ModuleEntry entry = (ModuleEntry) iss.getFirstElement();
				String name = entry.getName();
				moduleImageLabel.setImage(AutoPilotLibraryUIImage.getImage(name));
				currentModuleText.setText(name);
				// Only the multiplexer row enables the input-number combo; other rows disable it
				// but keep its last value.
				if (name.equals(ModuleType.MULTIPLEXER.getLiteral())) {
					inputNumCombo.setEnabled(true);
				} else {
					inputNumCombo.setEnabled(false);
				}
			}
		});
		super.createFormContent(managedForm);
	}

	private void creatResultCompo(
			Composite resultComposite) {
		
		Section resultSection = toolkit.createSection(resultComposite, Section.SHORT_TITLE_BAR);
		resultSection.setText("Result");
		resultSection.setExpanded(true);
		
		TableWrapData wrapData = new TableWrapData(TableWrapData.FILL_GRAB);
		resultSection.setLayoutData(wrapData);
		
		toolkit.createCompositeSeparator(resultSection);
		
		this.resultCompo = toolkit.createComposite(resultSection, SWT.None);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 5;
		resultCompo.setLayout(gridLayout);
		
		wrapData = new TableWrapData(TableWrapData.FILL_GRAB);
		resultCompo.setLayoutData(wrapData);
		
		resultSection.setClient(resultCompo);
		
		// Each stored ComponentItem becomes one ResultEntry, in stored order. The input number is
		// turned into text, so 3 becomes "3", and the bit width string is kept as is.
		DocumentRoot root = repo.loadConfigureXMLFile();
		List<ComponentItem> cItems = root.getComponentConfigure().getItems();
		for(int i= 0; i < cItems.size(); i++){
			ComponentItem item = cItems.get(i);
			ModuleType type = item.getType();
			ResultEntry entry = new ResultEntry(AutoPilotLibraryUIImage.getImage(type.getLiteral()), 
					type.getLiteral(), 
					item.getInputNumber()+"", 
					item.getBitWidth());
			resultEnties.add(entry);
		}
		
		// Draws the rows for the entries just loaded.
		updateResultComposite();
	}

	/**
	 * Data cell that fills its grid column horizontally; align sets the text alignment within it.
	 */
	private Label createLabelContentText(Composite topCompo, String name, int align) {
		Label result = toolkit.createLabel(topCompo, name, align);
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		result.setLayoutData(gridData);
		return result;
	}
	
	/**
	 * Header cell in the bold default font; it has no fill, so it takes only its text width.
	 */
	private Label creatLabelTitleText(Composite topCompo, String name){
		Label result = toolkit.createLabel(topCompo, name, SWT.CENTER);
		GridData gridData = new GridData();
		result.setLayoutData(gridData);
		result.setFont(JFaceResources.getFontRegistry().getBold(JFaceResources.DEFAULT_FONT));
		return result;
	}

	/**
	 * Create the configuration part
	 * @param composite 
	 */
	public void createEditCompo(Composite composite) {
		
		Section configureSection = toolkit.createSection(composite, Section.SHORT_TITLE_BAR);
		configureSection.setText("Add Module Configuration");
		
		TableWrapData wrapData = new TableWrapData(TableWrapData.FILL_GRAB);
		configureSection.setLayoutData(wrapData);
		configureSection.setExpanded(true);
		
		toolkit.createCompositeSeparator(configureSection);
		
		Composite topCompo = toolkit.createComposite(configureSection, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		topCompo.setLayout(gridLayout);
		
		configureSection.setClient(topCompo);
		
		// The left column holds the module type table; the right column holds the inputs, the bit
		// width range and the add button.
		Composite moduleCompo = toolkit.createComposite(topCompo, SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		moduleCompo.setLayoutData(gridData);
		createModuleComposite(moduleCompo);
		
		Composite rightCompo = toolkit.createComposite(topCompo, SWT.NONE);
		gridData = new GridData(GridData.FILL_BOTH);
		rightCompo.setLayoutData(gridData);
		rightCompo.setLayout(new GridLayout());
		
		// Create the input part.
		Composite inputCompo = toolkit.createComposite(rightCompo, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		inputCompo.setLayoutData(gridData);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		inputCompo.setLayout(gridLayout);
		
		Label currentModuleLabel = toolkit.createLabel(inputCompo, "Module: ");
		currentModuleLabel.setForeground(toolkit.getColors().getColor("org.eclipse.ui.forms.TITLE"));
		// Starts on the adder, which is shown until the viewer listener reports a selected row.
		moduleImageLabel = toolkit.createLabel(inputCompo, "");
		moduleImageLabel.setImage(AutoPilotLibraryUIImage.getImage(ModuleType.ADDER.getLiteral()));
		currentModuleText = toolkit.createLabel(inputCompo, ModuleType.ADDER.getLiteral());
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		currentModuleText.setLayoutData(gridData);
		
		Label inputNumLabel = toolkit.createLabel(inputCompo, "Number of input: ");
		inputNumLabel.setForeground(toolkit.getColors().getColor("org.eclipse.ui.forms.TITLE"));
		
		// Add a combo to recognize the input value
		inputNumCombo = new Combo(inputCompo, SWT.None);
		inputNumCombo.setItems(new String[] { "1", "2", "3", "4", "5", "6" });
		inputNumCombo.select(1); // The default value is 2.
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		inputNumCombo.setLayoutData(gridData);
		// Stays disabled until the multiplexer row is selected.
		inputNumCombo.setEnabled(false);
		
		// Bit Width Section
		Group bitGroup = new Group(rightCompo, SWT.None);
		bitGroup.setText("Bit Width(power of 2) ");
		bitGroup.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
		bitGroup.setForeground(toolkit.getColors().getColor("org.eclipse.ui.forms.TITLE"));
		
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		bitGroup.setLayoutData(gridData);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 5;
		bitGroup.setLayout(gridLayout);
		
		toolkit.createLabel(bitGroup, "Select:");
		toolkit.createLabel(bitGroup, "from");
		// Both range combos offer exponents 1 to 6; the defaults 1 and 6 match the initial text
		// 2,4,8,16,32,64.
		final Combo lowCombo = new Combo(bitGroup, SWT.None);
		gridData = new GridData();
		gridData.widthHint = 50;
		lowCombo.setLayoutData(gridData);
		lowCombo.setText("text");
		lowCombo.setItems(new String[] { "1", "2", "3", "4", "5", "6" });
		lowCombo.select(0);
		
		toolkit.createLabel(bitGroup, "to");
		final Combo maxCombo = new Combo(bitGroup, SWT.None);
		gridData = new GridData();
		gridData.widthHint = 50;
		maxCombo.setLayoutData(gridData);
		maxCombo.setItems(new String[] { "1", "2", "3", "4", "5", "6" });
		maxCombo.select(maxCombo.getItemCount() - 1);
		
		toolkit.createLabel(bitGroup, "Current Value: ");
		showBitValueText = toolkit.createText(bitGroup, "2,4,8,16,32,64");
		showBitValueText.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_BLUE));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 4;
		showBitValueText.setLayoutData(gridData);
		
		// Lists the powers of 2 between the two selected exponents
		SelectionListener comboSelectionListener = new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				// Both combo texts are read as decimal exponents.
				int min = Integer.parseInt(lowCombo.getText());
				int max = Integer.parseInt(maxCombo.getText());
				StringBuilder sBuilder = new StringBuilder();
				// The range is inclusive and does not depend on order. From 2 to 4 gives "4,8,16",
				// and from 5 to 3 gives "8,16,32", listed from the smaller exponent up. No comma
				// follows the last value.
				if (min <= max) {
					for (int i = min; i <= max; i++) {
						sBuilder.append(new Double(Math.pow(2, i)).intValue());
						if (i != max) {
							sBuilder.append(",");
						}
					}
					showBitValueText.setText(sBuilder.toString());
				} else {
					for (int i = max; i <= min; i++) {
						sBuilder.append(new Double(Math.pow(2, i)).intValue());
						if (i != min) {
							sBuilder.append(",");
						}
					}
					showBitValueText.setText(sBuilder.toString());
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {

			}
		};
		lowCombo.addSelectionListener(comboSelectionListener);
		maxCombo.addSelectionListener(comboSelectionListener);

		Composite addCompo = toolkit.createComposite(rightCompo, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		addCompo.setLayoutData(gridData);
		addCompo.setLayout(new GridLayout());

		// Add to result button
		Button addToResultButton = toolkit.createButton(addCompo,
				"Add To Result", SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		addToResultButton.setLayoutData(gridData);
		addToResultButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				// Takes the module, input number and bit width texts as they are shown at click
				// time.
				ResultEntry resultEntry = new ResultEntry(moduleImageLabel.getImage(), 
						currentModuleText.getText(), 
						inputNumCombo.getText(),
						showBitValueText.getText());
				// contains compares with ResultEntry's equals; a match shows a notice and adds
				// nothing.
				if(resultEnties.contains(resultEntry)) {
					MessageDialog.openConfirm(getSite().getShell(), "Confirm Dialog", 
						"The module configuration already exists!");
					return;
				}
				resultEnties.add(resultEntry);
				// Marks the page dirty before redrawing so the editor shows unsaved changes.
				setDirty(true);
				updateResultComposite();
		}

			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
		});
	}
	
	/**
	 * Rebuilds the whole Result grid from resultEnties: all old children are disposed, then a
	 * header row and one row per entry are added in list order. Each row fills the five columns as
	 * image, name, input number, bit width and an edit/remove toolbar. For that reason the Module
	 * header spans two columns and an empty header sits over the toolbar column.
	 */
	private void updateResultComposite() {
		
		Control[] controls = resultCompo.getChildren();
		for(int i= 0; i < controls.length; i++) {
			controls[i].dispose();
		}

		Label moduleLabel = this.creatLabelTitleText(resultCompo, "  Module     ");
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		moduleLabel.setLayoutData(gridData);
		this.creatLabelTitleText(resultCompo, " Input Number  ");
		this.creatLabelTitleText(resultCompo, " Bit Width  ");
		this.creatLabelTitleText(resultCompo, "");

		// One row per result entry
		for (int i = 0; i < resultEnties.size(); i++) {
			// final so the edit and remove listeners act on this row's own entry object.
			final ResultEntry entry = resultEnties.get(i);
			String moduleName = resultEnties.get(i).getModuleName();
			Label imageLabel = toolkit.createLabel(resultCompo, "");
			imageLabel.setImage(AutoPilotLibraryUIImage.getImage(moduleName));
			this.createLabelContentText(resultCompo, moduleName, SWT.None);
			this.createLabelContentText(resultCompo, entry.getInputNumLabel(), SWT.CENTER);
			this.createLabelContentText(resultCompo, entry.getBitWidthLabel(), SWT.CENTER);
			// edit & remove actions
			ToolBar toolbar = new ToolBar(resultCompo, SWT.FLAT | SWT.BORDER);
			toolbar.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
			final ToolItem editItem = new ToolItem(toolbar, SWT.PUSH);
			editItem.setToolTipText("Edit");
			editItem.setImage(AutoPilotLibraryUIImage.getImage("result_viewer_edit"));
			editItem.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					// Only the input number and bit width are copied back from the dialog's new
					// entry; the row's module name stays the same.
					ModuleEditDialog editDialog = new ModuleEditDialog(getSite().getShell(),entry);
					if (editDialog.open() == Window.OK) {
						entry.setInputNumLabel(editDialog.getNewEntry().getInputNumLabel());
						entry.setBitWidthLabel(editDialog.getNewEntry().getBitWidthLabel());
						updateResultComposite();
						setDirty(true);
					}
				}

				public void widgetDefaultSelected(SelectionEvent e) {
					
				}
			});
			ToolItem removeItem = new ToolItem(toolbar, SWT.PUSH);
			removeItem.setToolTipText("Remove");;
			removeItem.setImage(AutoPilotLibraryUIImage
					.getImage("result_viewer_remove"));
			removeItem.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					// Removes the entry by equality only while it is still listed, then redraws
					// without it.
					if(resultEnties.contains(entry)) {
						setDirty(true);
						resultEnties.remove(entry);
						updateResultComposite();
					}
				}
				public void widgetDefaultSelected(SelectionEvent e) {
					
				}
			});
		}
		
		// The new or disposed rows change the grid's size, so the composite is laid out again and
		// the scrolled form reflowed to match.
		resultCompo.layout(true);
		form.reflow(true);

	}
	
	/**
	 * Fills the module table with one ModuleEntry per ModuleType literal, in ModuleType.VALUES
	 * order, and selects the first row when the list is not empty.
	 */
	private void createModuleComposite(Composite moduleCompo) {
		moduleCompo.setLayout(new GridLayout());
		Table moduleTable = toolkit.createTable(moduleCompo, SWT.BORDER);
		moduleTable.setLinesVisible(true);
		viewer = new TableViewer(moduleTable);
		moduleTable.setLayoutData(new GridData(GridData.FILL_BOTH));
		List<ModuleEntry> input = new ArrayList<ModuleEntry>();
		List<ModuleType> moduleTypes = ModuleType.VALUES;
		for (int i = 0; i < moduleTypes.size(); i++) {
			ModuleEntry entry = new ModuleEntry();
			entry.setName(moduleTypes.get(i).getLiteral());
			input.add(entry);
		}
		viewer.setLabelProvider(new ILabelProvider() {
			public void addListener(ILabelProviderListener listener) {

			}

			public void dispose() {

			}

			public boolean isLabelProperty(Object element, String property) {
				return false;
			}

			public void removeListener(ILabelProviderListener listener) {

			}

			// The literal doubles as the image key, the same key used for the module label and the
			// result rows.
			public Image getImage(Object element) {
				ModuleEntry entry = (ModuleEntry) element;
				return AutoPilotLibraryUIImage.getImage(entry.getName());
			}

			public String getText(Object element) {
				ModuleEntry entry = (ModuleEntry) element;
				return entry.getName();
			}
		});
		viewer.setContentProvider(new IStructuredContentProvider() {

			public Object[] getElements(Object inputElement) {
				// Only a List input yields rows; any other input gives an empty table.
				if (inputElement instanceof List<?>) {
					return ((List<?>) inputElement).toArray();
				}
				return new Object[0];
			}

			public void dispose() {

			}

			public void inputChanged(Viewer viewer, Object oldInput,
					Object newInput) {

			}

		});

		// A single weighted column takes the full table width.
		TableLayout layout = new TableLayout();
		layout.addColumnData(new ColumnWeightData(100));
		TableColumn column = new TableColumn(moduleTable, SWT.None);
		column.setText("test");
		moduleTable.setLayout(layout);
		viewer.setInput(input);
		if (!input.isEmpty()) {
			viewer.setSelection(new StructuredSelection(input.get(0)));
		}
	}
	
	/**
	 * Wraps one module type literal for the viewer; the label provider shows this name and the
	 * selection listener reads it.
	 */
	private class ModuleEntry {

		private String name;
		
		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
		
	}
	
	public boolean isDirty() {
		return isDirty;
	}
	
	/**
	 * Also tells the editor, so its dirty marker and save state refresh.
	 */
	public void setDirty(boolean isDirty) {
		this.isDirty = isDirty;
		this.getEditor().editorDirtyStateChanged();
	}
	
	/**
	 * Writes resultEnties into root's component configuration. Problem markers on alb_config.xml
	 * are removed first. Every input number must then parse as an integer; the first one that
	 * fails shows an error and returns before the model is touched, leaving the page dirty.
	 * Otherwise the stored items are replaced by one item per entry in list order, the dirty flag
	 * is cleared and the form page's own save runs.
	 */
	public void doSave(IProgressMonitor monitor, DocumentRoot root) {
		IFile configureFile = project.getFile("alb_config.xml");
		try {
			configureFile.deleteMarkers(
					IMarker.PROBLEM, false, IResource.DEPTH_ZERO);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		for(int i= 0; i < resultEnties.size(); i++) {
			try {
				Integer.parseInt(resultEnties.get(i).getInputNumLabel());
			} catch (NumberFormatException e) {
				MessageDialog.openError(getSite().getShell(), "Error Dialog", 
					"The input number must be an integer!");
				return;
			}
		}
		
		// Clearing happens only after validation, so a failed save never leaves the model half
		// replaced.
		root.getComponentConfigure().getItems().clear();
		for(int i= 0; i < resultEnties.size(); i++) {
			ResultEntry entry = resultEnties.get(i);
			ComponentItem item = LibrarybuilderFactory.eINSTANCE.createComponentItem();
			// The module name is a ModuleType literal, so ModuleType.get maps it back to its type.
			item.setType(ModuleType.get(entry.getModuleName()));
			item.setInputNumber(Integer.parseInt(entry.getInputNumLabel()));
			item.setBitWidth(entry.getBitWidthLabel());
			root.getComponentConfigure().getItems().add(item);
		}
		
		isDirty = false;
		this.getEditor().editorDirtyStateChanged();
		super.doSave(monitor);
	}
	
}

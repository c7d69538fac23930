/*
 * An Eclipse editor part that edits a workspace file of IP core definitions. During init it opens
 * an IPCoreFactoryRepository over the file; createPartControl then builds a form with a core list
 * table and a detail panel of text fields, check boxes and a type combo. Selecting a row copies
 * that row's IPCore into the detail widgets and tags each widget with the row's IPCoreTableModel
 * through setData. Any later edit in a tagged widget calls modifyTableModelInMemory, which builds
 * a new IPCore from every widget and puts it on that row's IPOperation. The isSwithModel flag
 * turns that rebuild off while widgets are filled by code. doSave passes the rows' operations back
 * to the repository, and Export writes a .lib file.
 */
package com.obdanix.autopilot.librarybuilder.ui.editor;

import com.obdanix.autopilot.lb.model.IPCoreFactory.ConnectorOperationType;
import com.obdanix.autopilot.lb.model.IPCoreFactory.CoreConnector;
import com.obdanix.autopilot.lb.model.IPCoreFactory.CoreIPBlock;
import com.obdanix.autopilot.lb.model.IPCoreFactory.CoreOperationType;
import com.obdanix.autopilot.lb.model.IPCoreFactory.CoreStorage;
import com.obdanix.autopilot.lb.model.IPCoreFactory.FunctionUnitOperationType;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryFactory;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreOperations;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreType;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPOperation;
import com.obdanix.autopilot.lb.model.IPCoreFactory.PortType;
import com.obdanix.autopilot.lb.model.IPCoreFactory.ResourceType;
import com.obdanix.autopilot.lb.model.IPCoreFactory.StorageOperationType;
import com.obdanix.autopilot.librarybuilder.ui.AutoPilotLibraryUIImage;
import com.obdanix.autopilot.librarybuilder.ui.IPCoreFactoryRepository;
import com.obdanix.autopilot.librarybuilder.ui.listeners.LibraryBuilderInputFileListener;
import com.obdanix.autopilot.librarybuilder.ui.util.IPCoreUtil;
import com.obdanix.autopilot.librarybuilder.ui.viewer.providers.LibraryUITableContentProvider;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.forms.widgets.TableWrapData;
import org.eclipse.ui.forms.widgets.TableWrapLayout;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.FileEditorInput;

public class IPCoreEditor extends EditorPart {

	/**
	 * Creates every form widget in the editor and is disposed together with the form in dispose.
	 */
	private FormToolkit toolkit;
	private ScrolledForm form;
	/**
	 * Built in init from the editor's file. It supplies the table rows through
	 * convertAllCoreOperationToADDCore and receives the operations on save.
	 */
	private IPCoreFactoryRepository IPCoreRepo;
	private IPCoreFormEntryFactory factory;
	/**
	 * Backing value for isDirty(). It should be changed only through setDirty, so the workbench
	 * gets the PROP_DIRTY notification.
	 */
	private boolean isDirty;
	/**
	 * Its input is one mutable List<IPCoreTableModel>. The Add and Remove buttons change that list
	 * in place and set it again, and doSave reads it in table order.
	 */
	private TableViewer viewer;

	// UI elements
	private Combo typeCombo;
	private Text platformText;
	private Text bitWidthText;
	private Text latencyText;
	private Text regInputText;
	private Text rateText;
	private Text delayText;
	private Text delayBudgetText;
	private Text assignedVddText;
	private Text assignedVthText;
	private Text delayFunctionText;
	private Text usageFunctionText;
	private Text latencyFunctionText;
	private Text rateFunctionText;
	private Text generatorText;
	private Text implStyleText;
	private Text inputsText;
	private Text outputsText;
	/**
	 * Client of the "Core Details" section. It is laid out again whenever the operation buttons
	 * are rebuilt, so the section takes their new size.
	 */
	private Composite coreDetailCompo;
	/**
	 * Starts empty. refreshOperationTypeGroup disposes its check buttons and recreates them for
	 * the kind of core being shown.
	 */
	private Group operationGroup;
	private Text cellsText;
	/**
	 * Recreated by createOtherCompo each time a storage core is shown. Once the other composite is
	 * rebuilt the old buttons are disposed, which is why readers test isDisposed.
	 */
	private Button[] portButtons;
	private Text depthText;
	private Text logicTypeText;
	/**
	 * Maps each ResourceType literal to its check box and text pair. showTheDataToUI uses it to
	 * apply a parsed resource string by name.
	 */
	private Map<String, ResourceUIModel> map;
	/**
	 * The same pairs as in map, kept in ResourceType declaration order. modifyTableModelInMemory
	 * walks this list, so the resource string it builds always follows that order.
	 */
	private List<ResourceUIModel> resourceUIModelList = new ArrayList<ResourceUIModel>();
	/**
	 * Starts as an empty array so showTheDataToUI can loop over it before the operation group has
	 * ever been built. It is replaced each time the group is rebuilt.
	 */
	private Button[] operationButtons = new Button[0];
	private Composite detailCompo;
	private Composite otherCompo;
	private IFile ipcoreFile;
	/**
	 * True while widgets are filled by code. Listeners then only mark the editor dirty and skip
	 * modifyTableModelInMemory, so a row's core is not rebuilt from widgets that are still half
	 * filled with the previous row's values.
	 */
	private boolean isSwithModel = false;

	// listen the source file change
	private LibraryBuilderInputFileListener inputFileListener;

	/**
	 * The rows are read from the viewer's input in table order, each row contributes its
	 * IPOperation, and the whole list goes to the repository in one call. The dirty flag is
	 * cleared after that call returns.
	 */
	@Override
	public void doSave(IProgressMonitor monitor) {

		List<IPCoreTableModel> tableModels = (List<IPCoreTableModel>) viewer
				.getInput();
		List<IPOperation> ipOperations = new ArrayList<IPOperation>();
		for (int i = 0; i < tableModels.size(); i++) {

			ipOperations.add(tableModels.get(i).getIpOperation());
		}
		IPCoreRepo.saveIPCoreXMLFile(ipOperations);
		setDirty(false);
	}

	@Override
	public void doSaveAs() {

	}

	/**
	 * The input is cast to FileEditorInput, so any other kind of input fails here with a
	 * ClassCastException. The repository, the part name and the tooltip all come from the file.
	 */
	@Override
	public void init(IEditorSite site, IEditorInput input)
			throws PartInitException {

		setSite(site);
		setInput(input);
		FileEditorInput fileEditorInput = (FileEditorInput) input;
		this.ipcoreFile = fileEditorInput.getFile();
		IPCoreRepo = new IPCoreFactoryRepository(ipcoreFile);
		factory = new IPCoreFormEntryFactory();
		this.setPartName(ipcoreFile.getName());
		this.setTitleToolTip(ipcoreFile.getFullPath().toOSString());
		// The workspace listener registered here is removed again in dispose.
		this.inputFileListener = new LibraryBuilderInputFileListener(this);
		ResourcesPlugin.getWorkspace().addResourceChangeListener(
				inputFileListener);
	}

	@Override
	public boolean isDirty() {

		return isDirty;
	}

	/**
	 * Save As is never offered, so the empty doSaveAs has nothing to do.
	 */
	@Override
	public boolean isSaveAsAllowed() {

		return false;
	}

	/**
	 * The core list must be built before the details. createDetailComop adds a listener to viewer
	 * and reads its input, both of which are set up in createCoreListCompo.
	 */
	@Override
	public void createPartControl(Composite parent) {
		toolkit = new FormToolkit(Display.getCurrent());
		form = toolkit.createScrolledForm(parent);
		form.setText(ObdaNixVersionControlUtil.productName + " IP Core Editor");
		form.setImage(AutoPilotLibraryUIImage
				.getImage("ipcore_editor_image"));
		toolkit.decorateFormHeading(form.getForm());
		Composite body = form.getBody();
		TableWrapLayout wrapLayout = new TableWrapLayout();
		body.setLayout(wrapLayout);
		Composite container = toolkit.createComposite(body);

		TableWrapData wrapData = new TableWrapData(TableWrapData.FILL_GRAB);
		container.setLayoutData(wrapData);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		container.setLayout(gridLayout);
		// craete core list
		Composite coreListCompo = createTitleSection(container, "Core List");
		createCoreListCompo(coreListCompo);
		// create core detail information
		coreDetailCompo = createTitleSection(container, "Core Details");
		createDetailComop(coreDetailCompo);
		// Filling the detail widgets during construction fires modify listeners, and
		// refreshOtherComposite calls setDirty(true). Clearing the flag here lets a freshly opened
		// editor start clean.
		setDirty(false);
	}

	/**
	 * create a title section
	 */
	private Composite createTitleSection(Composite container, String sectionText) {
		// Adds an expanded section with a title bar to the two-column container and returns a new
		// composite set as the section's client, for the caller to fill.
		Section section = toolkit.createSection(container,
				Section.TITLE_BAR | Section.EXPANDED | Section.FOCUS_TITLE);
		section.setText(sectionText);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_FILL);
		section.setLayoutData(gridData);
		Composite resultCompo = toolkit.createComposite(section, SWT.NONE);
		section.setClient(resultCompo);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		resultCompo.setLayoutData(gridData);
		return resultCompo;
	}

	/**
	 * create core detail Composite
	 * 
	 * @param compo
	 */
	@SuppressWarnings("unchecked")
	private void createDetailComop(Composite compo) {

		// Two columns: the type combo spans both, then the General section and the Other Options
		// section.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		compo.setLayout(gridLayout);
		IPCoreType[] coreTypes = IPCoreType.values();
		// The combo offers only the first three IPCoreType values, in declaration order.
		// getComboIndex falls back to the first item for a core type that is not among them.
		String[] items = new String[3];
		for (int i = 0; i < items.length; i++) {
			items[i] = coreTypes[i].getLiteral();
		}
		// The factory already attaches IPCoreEditorSelectionListener to the combo. The refresh
		// listener added further down is registered after it, so SWT calls it second.
		typeCombo = factory.createIPCoreComboEntry(toolkit, compo, "Type",
				items);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		typeCombo.setLayoutData(gridData);
		Section generalSection = toolkit.createSection(compo,
				Section.EXPANDED | Section.FOCUS_TITLE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		generalSection.setText("General");
		gridData.horizontalSpan = 2;
		generalSection.setLayoutData(gridData);

		detailCompo = toolkit.createComposite(generalSection);
		generalSection.setClient(detailCompo);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 4;
		detailCompo.setLayout(gridLayout);

		// Each entry adds a label and a text field, so the four-column grid holds two fields per
		// row.
		platformText = factory.createIPCoreTextEntry(toolkit, detailCompo,
				"PlatForm Name");
		bitWidthText = factory.createIPCoreTextEntry(toolkit, detailCompo,
				"Bit Width");
		latencyText = factory.createIPCoreTextEntry(toolkit, detailCompo,
				"latency");
		regInputText = factory.createIPCoreTextEntry(toolkit, detailCompo,
				"Reg Input");
		rateText = factory.createIPCoreTextEntry(toolkit, detailCompo, "Rate");
		delayText = factory.createIPCoreTextEntry(toolkit, detailCompo, "Delay");
		delayBudgetText = factory.createIPCoreTextEntry(toolkit, detailCompo,
				"Delay Budget");
		assignedVddText = factory.createIPCoreTextEntry(toolkit, detailCompo,
				"Assigned Vdd");
		assignedVthText = factory.createIPCoreTextEntry(toolkit, detailCompo,
				"Assigned Vth");
		delayFunctionText = factory.createIPCoreTextEntry(toolkit, detailCompo,
				"Delay Function");
		usageFunctionText = factory.createIPCoreTextEntry(toolkit, detailCompo,
				"Usage Function");
		latencyFunctionText = factory.createIPCoreTextEntry(toolkit,
				detailCompo, "Latency Function");
		rateFunctionText = factory.createIPCoreTextEntry(toolkit, detailCompo,
				"Rate Function");
		generatorText = factory.createIPCoreTextEntry(toolkit, detailCompo,
				"Generator");
		implStyleText = factory.createIPCoreTextEntry(toolkit, detailCompo,
				"Impl Style");
		inputsText = factory.createIPCoreTextEntry(toolkit, detailCompo,
				"Inputs");
		outputsText = factory.createIPCoreTextEntry(toolkit, detailCompo,
				"Outputs");

		/* craete resource part group */
		Group resourceGroup = new Group(detailCompo, SWT.NONE);
		// The resource group spans the full width of the four-column General grid.
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 4;
		resourceGroup.setLayoutData(gridData);

		resourceGroup.setBackground(Display.getDefault().getSystemColor(
				SWT.COLOR_WHITE));
		resourceGroup.setForeground(toolkit.getColors().getColor(
				IFormColors.TITLE));
		resourceGroup.setText("Resource");
		gridLayout = new GridLayout();
		gridLayout.numColumns = 6;
		resourceGroup.setLayout(gridLayout);
		ResourceType resources[] = ResourceType.values();
		map = new HashMap<String, ResourceUIModel>();
		// One check box and one text field per ResourceType. The field holds an optional value and
		// is editable only while its box is checked.
		for (int i = 0; i < resources.length; i++) {

			final Button button = toolkit.createButton(resourceGroup,
					resources[i].getLiteral(), SWT.CHECK);

			final Text text = toolkit.createText(resourceGroup, "");
			gridData = new GridData(GridData.FILL_HORIZONTAL);
			text.setLayoutData(gridData);
			gridData = new GridData(GridData.FILL_HORIZONTAL);
			button.setLayoutData(gridData);
			ResourceUIModel model = new ResourceUIModel(button, text);
			resourceUIModelList.add(model);
			map.put(resources[i].getLiteral(), model);
			// Edits in the value field go through the shared modify listener. That rebuilds the
			// tagged row's core, or only sets dirty if no row is tagged yet.
			text.addModifyListener(new IPCoreEditorTextModifyListener());
			// A newly created SWT check box is unchecked, so every value field starts disabled.
			if (button.getSelection()) {
				text.setEnabled(true);
			} else {

				text.setEnabled(false);
			}
			// Programmatic setSelection on the check box does not fire this listener.
			// showTheDataToUI therefore enables and disables the text fields itself.
			button.addSelectionListener(new SelectionListener() {

				@Override
				public void widgetDefaultSelected(SelectionEvent arg0) {

				}

				@Override
				public void widgetSelected(SelectionEvent arg0) {

					if (button.getSelection()) {
						text.setEnabled(true);
						text.forceFocus();

					} else {
						text.setEnabled(false);
					}
					// The button's data is the row tagged by showTheDataToUI. Before any row has
					// been shown it is null, and the click only marks the editor dirty.
					Widget widget = (Widget) arg0.getSource();
					if (widget.getData() instanceof IPCoreTableModel) {

						IPCoreTableModel model = (IPCoreTableModel) widget
								.getData();
						if (!isSwithModel) {
							modifyTableModelInMemory(model);
						}
					}
					setDirty(true);
				}
			});

		}
		toolkit.paintBordersFor(resourceGroup);
		// Left empty here. refreshOperationTypeGroup fills it with check buttons for the kind of
		// core being shown.
		operationGroup = new Group(detailCompo, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 4;
		operationGroup.setLayoutData(gridData);
		 operationGroup.setText("Operation Type");
		operationGroup.setBackground(Display.getDefault().getSystemColor(
				SWT.COLOR_WHITE));
		operationGroup.setForeground(toolkit.getColors().getColor(IFormColors.TITLE));
		gridLayout = new GridLayout();
		gridLayout.numColumns = 6;
		operationGroup.setLayout(gridLayout);

		// Holds the fields that exist only for some core kinds (cells and ports, depth, logic
		// type). createOtherCompo rebuilds it.
		Section otherSection = toolkit.createSection(compo,
				Section.EXPANDED | Section.FOCUS_TITLE);
		otherSection.setText("Other Options");
		gridData = new GridData(GridData.FILL_BOTH);
		otherSection.setLayoutData(gridData);
		otherCompo = toolkit.createComposite(otherSection, SWT.NULL);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		otherCompo.setLayoutData(gridData);
		otherSection.setClient(otherCompo);
		otherSection.setExpanded(true);

		// When the user picks a type, the combo's earlier IPCoreEditorSelectionListener has
		// already rebuilt the row's core with the new type. Both refreshes below then read the new
		// core kind from the row held in the combo's data.
		typeCombo.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {

			}

			@Override
			public void widgetSelected(SelectionEvent arg0) {

				refreshOperationTypeGroup(typeCombo, operationGroup,
						(IPCoreTableModel) typeCombo.getData());
				refreshOtherComposite(typeCombo, otherCompo,
						(IPCoreTableModel) typeCombo.getData());

			}
		});

		// Loads the selected row into the detail panel. Switching rows is not an edit, so the
		// dirty state saved before loading is put back afterwards.
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {

				// showTheDataToUI calls refreshOtherComposite, which always sets dirty, so the
				// state is captured before the load.
				boolean currentDirty = isDirty();

				isSwithModel = true;

				IPCoreTableModel model = (IPCoreTableModel) ((IStructuredSelection) event
						.getSelection()).getFirstElement();
				if (model == null) {
					return;
				}
				// get core selection by the table viewer
				showTheDataToUI(model);
				// Undoes the setDirty(true) done during loading, so a plain change of selection
				// never marks the editor dirty.
				setDirty(currentDirty);
				isSwithModel = false;
			}
		});
		// createCoreListCompo selected the first row before this listener existed, so no event
		// filled the panel. The first row is loaded here explicitly, with rebuilding switched off.
		if (!((List<IPCoreTableModel>) viewer.getInput()).isEmpty()) {
			IPCoreTableModel model = ((List<IPCoreTableModel>) viewer
					.getInput()).get(0);
			isSwithModel = true;
			showTheDataToUI(model);
			isSwithModel = false;

		}

	}

	/**
	 * A null value shows as an empty field. The field is tagged with the row so that later edits
	 * are routed to that row. The setText call fires the modify listener, which under isSwithModel
	 * only sets dirty.
	 */
	private void setTextStringValue(Text text, String string,
			IPCoreTableModel tableModel) {

		if (string != null) {
			text.setText(string);
		} else {
			text.setText("");
		}
		text.setData(tableModel);
	}

	/**
	 * Linear search for an exact, case-sensitive match. For example items {"a","b","c"} with text
	 * "c" gives 2. A missing text, or null, gives 0, so the first item is selected.
	 */
	public int getComboIndex(String[] items, String text) {

		for (int i = 0; i < items.length; i++) {
			if (items[i].equals(text)) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Fills every detail widget from the row's core and tags each widget with the row. Callers set
	 * isSwithModel around it so the resulting modify events do not rebuild the core.
	 */
	private void showTheDataToUI(IPCoreTableModel tableModel) {

		// The operation group and the other composite are rebuilt first, so that the buttons
		// matching this core's kind exist before their check states are set further down.
		IPCore ipcore = tableModel.getIpOperation().getIpCore();

		// first refresh the operation composite group
		refreshOperationTypeGroup(typeCombo, operationGroup, tableModel);

		refreshOtherComposite(typeCombo, otherCompo, tableModel);
		String operationType = ipcore.getType();

		// Programmatic select does not fire the combo's selection listeners, so no refresh or
		// rebuild is triggered here.
		typeCombo.select(getComboIndex(typeCombo.getItems(), operationType));
		typeCombo.setData(tableModel);

		setTextStringValue(platformText, ipcore.getPlatformname(), tableModel);
		setTextStringValue(bitWidthText, ipcore.getBitwidth(), tableModel);
		setTextStringValue(latencyText, ipcore.getLatency(), tableModel);
		setTextStringValue(regInputText, ipcore.getRegInput(), tableModel);
		setTextStringValue(rateText, ipcore.getRate(), tableModel);
		setTextStringValue(delayText, ipcore.getDelay(), tableModel);
		setTextStringValue(delayBudgetText, ipcore.getDelaybudget(), tableModel);
		setTextStringValue(assignedVddText, ipcore.getAssignedvdd(), tableModel);
		setTextStringValue(assignedVthText, ipcore.getAssignedvth(), tableModel);
		setTextStringValue(delayFunctionText, ipcore.getDelayfunction(),
				tableModel);
		setTextStringValue(usageFunctionText, ipcore.getUsagefunction(),
				tableModel);
		setTextStringValue(latencyFunctionText, ipcore.getLatencyfunction(),
				tableModel);
		setTextStringValue(rateFunctionText, ipcore.getRatefunction(),
				tableModel);
		setTextStringValue(generatorText, ipcore.getGenerator(), tableModel);

		// Rows created through Add carry the new-model flag. Their generator field is emptied and
		// locked, while loaded rows keep it editable.
		if (tableModel.getIpOperation().isIsNewModel()) {
			generatorText.setText("");
			generatorText.setEnabled(false);
		} else {
			generatorText.setEnabled(true);
		}

		setTextStringValue(implStyleText, ipcore.getImplstyle(), tableModel);
		setTextStringValue(inputsText, ipcore.getInputs(), tableModel);
		setTextStringValue(outputsText, ipcore.getOutputs(), tableModel);
		// show the resource control in the resource control table
		String res = ipcore.getResource();
		map.entrySet();
		// Every resource pair is first unchecked, emptied, disabled and tagged with this row, so
		// nothing from the previously shown row remains.
		Set<Map.Entry<String, ResourceUIModel>> set = map.entrySet();
		Iterator<Map.Entry<String, ResourceUIModel>> iter = set.iterator();
		while (iter.hasNext()) {
			Map.Entry<String, ResourceUIModel> entry = iter.next();
			ResourceUIModel uiModel = entry.getValue();
			uiModel.getButton().setSelection(false);
			uiModel.getText().setText("");
			uiModel.getText().setEnabled(false);
			uiModel.getButton().setData(tableModel);
			uiModel.getText().setData(tableModel);
		}
		if (res != null) {
			List<ResourceDataModel> resourceDataModels = new ArrayList<IPCoreEditor.ResourceDataModel>();
			// The resource string is a space-separated list of tokens, each "name" or
			// "name:value". For example "R1:4 R2" checks R1 with value 4 and checks R2 with an
			// empty value.
			String[] resources = res.trim().split(" ");
			String[] string;
			for (int i = 0; i < resources.length; i++) {

				// A token with more than one colon gives more than two parts and is skipped. An
				// empty token from a double space gives a name of "" that has no entry in map.
				string = resources[i].split(":");
				if (string.length == 1) {
					ResourceDataModel dataModel = new ResourceDataModel(
							string[0], null);
					resourceDataModels.add(dataModel);
				} else if (string.length == 2) {
					ResourceDataModel dataModel = new ResourceDataModel(
							string[0], string[1]);
					resourceDataModels.add(dataModel);
				}
			}
			for (int i = 0; i < resourceDataModels.size(); i++) {
				ResourceDataModel dataModel = resourceDataModels.get(i);
				String name = dataModel.getName();
				String value = dataModel.getValue();
				// Names that are not a ResourceType literal have no entry in map and are ignored.
				ResourceUIModel uiModel = map.get(name);
				if (uiModel != null) {
					(uiModel.getButton()).setSelection(true);
					(uiModel.getText()).setEnabled(true);
					if (value == null) {
						(uiModel.getText()).setText("");
					} else {
						(uiModel.getText()).setText(value);
					}
				}
			}
		}
		// The operation string is a space-separated list of operation literals, compared with the
		// button labels.
		String operation = ipcore.getOperation();

		if (operation == null) {

			// Without an operation string every existing button is unchecked and tagged, and the
			// method ends here.
			for (int i = 0; i < operationButtons.length; i++) {

				Button button = operationButtons[i];
				if (!button.isDisposed()) {
					button.setSelection(false);
					button.setData(tableModel);
				}
			}
			return;
		}
		// For example "A B" checks the buttons labelled A and B and unchecks all others. Buttons
		// disposed by an earlier rebuild are skipped.
		String[] operations = operation.split(" ");
		List<String> oprationsValues = new ArrayList<String>();
		for (int i = 0; i < operations.length; i++) {

			oprationsValues.add(operations[i]);
		}
		// set the operation type of the selected data table
		for (int i = 0; i < operationButtons.length; i++) {

			Button buttion = operationButtons[i];
			if (!buttion.isDisposed()) {
				buttion.setData(tableModel);
				if (oprationsValues.contains((buttion.getText()))) {
					buttion.setSelection(true);
				} else {
					buttion.setSelection(false);
				}
			}
		}
	}

	/**
	 * refresh the operation type group in the detail information according to
	 * the core of the given table model
	 * 
	 * @param typeCombo
	 * @param operationGroup
	 * @param data
	 */
	private void refreshOperationTypeGroup(Combo typeCombo,
			Group operationGroup, IPCoreTableModel data) {

		// With no row there is no core to choose buttons for, so the group is left unchanged.
		if (data == null) {
			return;
		}
		IPCore ipcore = data.getIpOperation().getIpCore();
		// remove other control
		Control[] controls = operationGroup.getChildren();
		// Clears the previous set of check buttons before the new set is added.
		for (int i = 0; i < controls.length; i++) {

			controls[i].dispose();
		}
		operationGroup.layout(true);

		// The functional unit case is chosen by the core's type string, while the connector and
		// storage cases below are chosen by the Java type of the core object.
		if (ipcore.getType().equals(IPCoreType.FUNCTIONAL_UNIT.getLiteral())) {
			FunctionUnitOperationType operationTypes[] = FunctionUnitOperationType
					.values();
			operationButtons = new Button[operationTypes.length];
			for (int i = 0; i < operationTypes.length; i++) {

				operationButtons[i] = toolkit.createButton(operationGroup,
						operationTypes[i].getLiteral(), SWT.CHECK);
				operationButtons[i]
						.addSelectionListener(new IPCoreEditorSelectionListener());
				operationButtons[i].setData(data);
			}
		}

		// Each branch replaces operationButtons with one check button per enum literal, tagged
		// with the row. For a core that matches none of the three checks the field keeps its
		// previous array, whose buttons were just disposed.
		if (ipcore instanceof CoreConnector) {

			ConnectorOperationType operationTypes[] = ConnectorOperationType
					.values();
			operationButtons = new Button[operationTypes.length];
			for (int i = 0; i < operationTypes.length; i++) {

				operationButtons[i] = toolkit.createButton(operationGroup,
						operationTypes[i].getLiteral(), SWT.CHECK);
				operationButtons[i]
						.addSelectionListener(new IPCoreEditorSelectionListener());
				operationButtons[i].setData(data);
			}
		}
		if (ipcore instanceof CoreStorage) {
			StorageOperationType operationTypes[] = StorageOperationType
					.values();
			operationButtons = new Button[operationTypes.length];
			for (int i = 0; i < operationTypes.length; i++) {

				operationButtons[i] = toolkit.createButton(operationGroup,
						operationTypes[i].getLiteral(), SWT.CHECK);
				operationButtons[i]
						.addSelectionListener(new IPCoreEditorSelectionListener());
				operationButtons[i].setData(data);
			}

		}
		// Lays out the group and its parents again and reflows the scrolled form, so the section
		// resizes to the new number of buttons.
		detailCompo.layout(true);
		operationGroup.layout(true);
		coreDetailCompo.layout(true);
		form.reflow(true);
	}

	/**
	 * refresh the other composite in the detail information eg: connector:depth
	 * eg: Storage:num of cells eg: IPBlock
	 * 
	 * @param typeCombo
	 * @param otherCompo
	 * @param tableModel
	 */
	private void refreshOtherComposite(Combo typeCombo, Composite otherCompo,
			IPCoreTableModel tableModel) {

		// remove other control
		Control[] controls = otherCompo.getChildren();
		// Disposes the fields of the previous core kind. The field references such as depthText
		// keep pointing at disposed widgets until they are recreated.
		for (int i = 0; i < controls.length; i++) {

			controls[i].dispose();
		}
		otherCompo.layout(true);
		String typeValue = typeCombo.getText();
		// The combo text, upper-cased, must equal an IPCoreType constant name. Otherwise valueOf
		// throws IllegalArgumentException.
		IPCoreType coreType = IPCoreType.valueOf(typeValue.toUpperCase());
		// createOtherCompo picks its fields from the Java type of the row's core, not from
		// coreType.
		createOtherCompo(otherCompo, coreType, tableModel);
		form.reflow(true);
		// Always marks the editor dirty. That is why the row-selection listener restores the
		// previous dirty state after loading.
		setDirty(true);

	}

	/**
	 * create other composite's components
	 * 
	 * @param otherCompo
	 * @param coreType
	 * @param tableModel
	 */
	private void createOtherCompo(Composite otherCompo, IPCoreType coreType,
			IPCoreTableModel tableModel) {

		// Four columns: two label and text pairs per row, and the port group spans all four.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 4;
		otherCompo.setLayout(gridLayout);
		IPCore ipcore = tableModel.getIpOperation().getIpCore();
		// A storage core gets a cells field and a group of port check boxes. The row is tagged
		// before setText, so the modify event already sees it.
		if (ipcore instanceof CoreStorage) {
			CoreStorage cs = (CoreStorage) ipcore;
			cellsText = factory.createIPCoreTextEntry(toolkit, otherCompo,
					"Num Cells");
			cellsText.setData(tableModel);
			if (cs.getCells() != null) {
				cellsText.setText(cs.getCells());
			} else {
				cellsText.setText("");
			}
			Group portGroup = new Group(otherCompo, SWT.NONE);
			portGroup.setText("Port Type");
			portGroup.setBackground(Display.getDefault().getSystemColor(
					SWT.COLOR_WHITE));
			portGroup.setForeground(toolkit.getColors().getColor(
					IFormColors.TITLE));

			GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
			gridData.horizontalSpan = 4;
			portGroup.setLayoutData(gridData);
			gridLayout = new GridLayout();
			gridLayout.numColumns = 3;
			portGroup.setLayout(gridLayout);
			PortType portTypes[] = PortType.values();
			// One check box per PortType, tagged with the row. A click rebuilds the core through
			// IPCoreEditorSelectionListener.
			portButtons = new Button[portTypes.length];
			for (int i = 0; i < portTypes.length; i++) {

				Button button = toolkit.createButton(portGroup,
						portTypes[i].getLiteral(), SWT.CHECK);
				button.addSelectionListener(new IPCoreEditorSelectionListener());
				portButtons[i] = button;
				button.setData(tableModel);
			}

			String ports = cs.getPorts();
			for (int i = 0; i < portButtons.length; i++) {

				Button button = portButtons[i];
				button.setSelection(false);
			}
			// Same format as operations: port literals separated by spaces. For example "P1 P2"
			// checks those two boxes and unchecks the rest.
			if (ports != null) {
				String[] portValues = ports.split(" ");

				List<String> portList = new ArrayList<String>();
				for (int i = 0; i < portValues.length; i++) {

					portList.add(portValues[i]);
				}

				for (int i = 0; i < portButtons.length; i++) {

					Button button = portButtons[i];
					if (portList.contains(button.getText())) {
						button.setSelection(true);
					} else {
						button.setSelection(false);
					}
				}
			}
		}
		// A connector core gets a single depth field, filled from the core or left empty when the
		// depth is null.
		if (ipcore instanceof CoreConnector) {

			CoreConnector cc = (CoreConnector) ipcore;
			depthText = factory.createIPCoreTextEntry(toolkit, otherCompo,
					"Depth");
			depthText.setData(tableModel);
			if (cc.getDepth() != null) {
				depthText.setText(cc.getDepth());
			} else {
				depthText.setText("");
			}
		}
		// An IP block core gets a logic type field tagged with the row. modifyTableModelInMemory
		// reads it when the type is IPBLOCK.
		if (ipcore instanceof CoreIPBlock) {
			logicTypeText = factory.createIPCoreTextEntry(toolkit, otherCompo,
					"Logic Type");
			logicTypeText.setData(tableModel);

		}
		// The borders are painted and the composite is laid out only after all fields for this
		// kind have been added.
		toolkit.paintBordersFor(otherCompo);
		otherCompo.layout(true);
	}

	/**
	 * create core list Compoiste
	 * 
	 * @param coreListCompo
	 */
	private void createCoreListCompo(Composite coreListCompo) {
		// Two columns: the table on the left and a column of Add, Remove and Export buttons on the
		// right.
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.horizontalSpacing = 0;
		coreListCompo.setLayout(layout);
		Composite tableCompo = toolkit.createComposite(coreListCompo);
		layout = new GridLayout();
		layout.horizontalSpacing = 0;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		tableCompo.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		tableCompo.setLayoutData(gridData);
		viewer = new TableViewer(tableCompo, SWT.BORDER | SWT.V_SCROLL);
		Table table = viewer.getTable();
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.heightHint = 700;
		gridData.widthHint = 150;
		table.setLayoutData(gridData);
		TableLayout tableLayout = new TableLayout();
		table.setLayout(tableLayout);
		tableLayout.addColumnData(new ColumnWeightData(80));
		new TableColumn(table, SWT.NONE).setText("Description");
		table.setLinesVisible(true);
		// Row labels go through the workbench's label decorator.
		viewer.setLabelProvider(new DecoratingLabelProvider(
				new IPCoreTableViewerLabelProvider(), PlatformUI.getWorkbench()
						.getDecoratorManager().getLabelDecorator()));
		viewer.setContentProvider(new LibraryUITableContentProvider());
		// input the core name into the table
		List<IPCoreTableModel> input = new ArrayList<IPCoreTableModel>();

		// convert the add_core xml file into the table data
		List<IPOperation> ipoperations = IPCoreRepo
				.convertAllCoreOperationToADDCore();

		// One row per operation returned by the repository, named after the core's name. The list
		// built here becomes the viewer's shared, mutable input.
		for (int i = 0; i < ipoperations.size(); i++) {

			IPOperation operation = ipoperations.get(i);
			IPCore ipCore = operation.getIpCore();
			IPCoreTableModel model = new IPCoreTableModel(
					ipCore.getCorename(), operation);
			input.add(model);
		}

		viewer.setInput(input);
		// The first row is selected before the selection listener is added in createDetailComop,
		// so this causes no panel load. That load is done separately there.
		if(!ipoperations.isEmpty()){
			viewer.setSelection(new StructuredSelection(input.get(0)));
		}
		Composite buttonsCompo = toolkit.createComposite(coreListCompo,
				SWT.NONE);

		buttonsCompo.setLayout(new GridLayout());
		gridData = new GridData(GridData.VERTICAL_ALIGN_FILL
				| GridData.GRAB_VERTICAL);
		buttonsCompo.setLayoutData(gridData);
		Button addButton = toolkit.createButton(buttonsCompo, "Add", SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		addButton.setLayoutData(gridData);
		addButton.addSelectionListener(new SelectionAdapter() {

			// Offers the existing core names to the dialog. On OK it appends a new ADD_CORE row
			// and selects it.
			public void widgetSelected(SelectionEvent arg0) {

				// create dialog to choose from add core information
				// get the input from the viewer's input
				List<String> exsitCoreNames = new ArrayList<>();
				List<IPCoreTableModel> inputModels = (List<IPCoreTableModel>) viewer
						.getInput();
				for (int i = 0; i < inputModels.size(); i++) {

					exsitCoreNames.add(inputModels.get(i).getName());
				}
				IPCoreAddCoreDialog dialog = new IPCoreAddCoreDialog(getSite()
						.getShell(), exsitCoreNames);
				int open = dialog.open();
				// By default the new core is a functional unit that has only a name and type, and
				// every other field is empty.
				if (open == Dialog.OK) {
					// first create the IPOPeration object
					IPOperation ipOperation = IPCoreFactoryFactory.eINSTANCE
							.createIPOperation();
					// first create the add Core type
					ipOperation
							.setOperationtype(CoreOperationType.ADD_CORE.getLiteral());
					IPCore ipCore = IPCoreFactoryFactory.eINSTANCE
							.createCoreFunctionUnit();
					ipCore.setCorename(dialog.getNewCoreName());
					ipCore.setType(IPCoreType.FUNCTIONAL_UNIT.getLiteral());
					// When a source core is named and found, its values are copied. A connector or
					// storage source first gets a core object of the same kind, so that depth or
					// cells and ports can be carried over.
					if (dialog.getDeriveCoreName() != null) {

						IPCoreTableModel tableModel = findIPCoreTableModel(dialog
								.getDeriveCoreName());

						if (tableModel != null) {

							IPCore tableIpcore = tableModel.getIpOperation()
									.getIpCore();
							String ipcoreType = tableModel.getIpOperation()
									.getIpCore().getType();
							if (ipcoreType.equals(IPCoreType.CONNECTOR
									.getLiteral())) {

								ipCore = IPCoreFactoryFactory.eINSTANCE
										.createCoreConnector();
								ipCore.setCorename(dialog.getNewCoreName());
								((CoreConnector) ipCore)
										.setDepth(((CoreConnector) tableIpcore)
												.getDepth());
							}
							if (ipcoreType.equals(IPCoreType.STORAGE
									.getLiteral())) {

								ipCore = IPCoreFactoryFactory.eINSTANCE
										.createCoreStorage();
								ipCore.setCorename(dialog.getNewCoreName());
								((CoreStorage) ipCore)
										.setCells(((CoreStorage) tableIpcore)
												.getCells());
								((CoreStorage) ipCore)
										.setPorts(((CoreStorage) tableIpcore)
												.getPorts());
							}

							// For a source of any other type the object stays a function-unit
							// core, while its type string is copied from the source.
							ipCore.setType(tableIpcore.getType());
							ipCore.setAssignedvdd(tableIpcore.getAssignedvdd());
							ipCore.setAssignedvth(tableIpcore.getAssignedvth());
							ipCore.setBase(tableIpcore.getBase());
							ipCore.setBitwidth(tableIpcore.getBitwidth());
							ipCore.setDelay(tableIpcore.getDelay());
							ipCore.setDelaybudget(tableIpcore.getDelaybudget());
							ipCore.setDelayfunction(tableIpcore
									.getDelayfunction());
							ipCore.setGenerator(tableIpcore.getGenerator());
							ipCore.setImplstyle(tableIpcore.getImplstyle());
							ipCore.setInputs(tableIpcore.getInputs());
							ipCore.setLatency(tableIpcore.getLatency());
							ipCore.setLatencyfunction(tableIpcore
									.getLatencyfunction());
							ipCore.setOperation(tableIpcore.getOperation());
							ipCore.setOutputs(tableIpcore.getOutputs());
							ipCore.setPlatformname(tableIpcore
									.getPlatformname());
							ipCore.setRate(tableIpcore.getRate());
							ipCore.setRatefunction(tableIpcore
									.getRatefunction());
							ipCore.setRegInput(tableIpcore.getRegInput());
							ipCore.setResource(tableIpcore.getResource());
							ipCore.setUsagefunction(tableIpcore
									.getUsagefunction());
						}
					}
					ipOperation.setIpCore(ipCore);
					IPCoreTableModel tableModel = new IPCoreTableModel(
							dialog.getNewCoreName(), ipOperation);
					// The new-row flag is set on both the operation and the table model.
					// showTheDataToUI reads the operation's flag to clear and lock the generator
					// field.
					tableModel.getIpOperation().setIsNewModel(true);
					tableModel.setNewModel(true);

					List<IPCoreTableModel> input = (List<IPCoreTableModel>) viewer
							.getInput();
					input.add(tableModel);
					viewer.setInput(input);
					// Selecting the row fires the selection listener, which loads it and restores
					// the earlier dirty state. Dirty is set after that, so the addition counts as
					// an edit.
					viewer.setSelection(new StructuredSelection(tableModel));
					setDirty(true);
				}

			}

			// Returns the first row whose core name equals the given name, or null when no row
			// matches.
			private IPCoreTableModel findIPCoreTableModel(String deriveCoreName) {
				List<IPCoreTableModel> inputModels = (List<IPCoreTableModel>) viewer
						.getInput();
				for (Iterator iterator = inputModels.iterator(); iterator
						.hasNext();) {
					IPCoreTableModel ipCoreTableModel = (IPCoreTableModel) iterator
							.next();
					if (ipCoreTableModel.getIpOperation().getIpCore()
							.getCorename().equals(deriveCoreName)) {
						return ipCoreTableModel;
					}
				}

				return null;
			}
		});

		Button removeButton = toolkit.createButton(buttonsCompo, "Remove",
				SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		removeButton.setLayoutData(gridData);
		removeButton.addSelectionListener(new SelectionAdapter() {

			// Removes the selected row, then selects a neighbour, or clears the panel when no row
			// is left.
			public void widgetSelected(SelectionEvent arg0) {

				IStructuredSelection iss = (IStructuredSelection) viewer
						.getSelection();
				if (iss.isEmpty()) {
					return;
				}

				IPCoreTableModel tableModel = (IPCoreTableModel) iss
						.getFirstElement();
				List<IPCoreTableModel> input = (List<IPCoreTableModel>) viewer
						.getInput();
				int index = input.indexOf(tableModel);
				int size = input.size();

				IPCoreTableModel selectionModel = null;
				// The neighbour is the following row, or the previous one when the last row is
				// removed. With 3 rows, removing index 2 selects index 1; removing index 0 selects
				// the row at index 1, which then moves to index 0.
				if (size > 1) {
					if (index == size - 1) {
						// get the before one
						selectionModel = input.get(size - 2);
					} else {
						selectionModel = input.get(index + 1);
					}
				}

				input.remove(tableModel);
				setDirty(true);
				viewer.setInput(input);
				// setSelection already loads the neighbour through the listener and restores
				// dirty. The explicit load that follows runs with rebuilding switched off.
				if (selectionModel != null) {
					viewer.setSelection(new StructuredSelection(selectionModel));
					isSwithModel = true;
					showTheDataToUI(selectionModel);
					isSwithModel = false;
				} else {

					// With no rows left, an empty functional-unit core in a row that is not in the
					// list is shown. Edits made in the widgets then go to that row, which doSave
					// never sees.
					IPOperation coreOperation = IPCoreFactoryFactory.eINSTANCE
							.createIPOperation();
					IPCore ipcore = IPCoreFactoryFactory.eINSTANCE
							.createIPCore();
					ipcore.setType(IPCoreType.FUNCTIONAL_UNIT.getLiteral());
					coreOperation.setIpCore(ipcore);
					IPCoreTableModel emptyTableModel = new IPCoreTableModel("",
							coreOperation);
					showTheDataToUI(emptyTableModel);
				}

			}
		});

		// add the export button, this button used to export the .lib file

		Button exportButton = toolkit.createButton(buttonsCompo, "Export",
				SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		exportButton.setLayoutData(gridData);
		exportButton.addSelectionListener(new SelectionAdapter() {

			// Asks for a target path and writes a .lib file there. Cancelling the dialog returns
			// null and nothing is written.
			public void widgetSelected(SelectionEvent arg0) {

				FileDialog dialog = new FileDialog(getSite().getShell(),
						SWT.SAVE);
				// The suggested name drops the last seven characters of the editor file's name and
				// appends ".lib". For example, a 12-character name keeps its first 5 characters.
				dialog.setFileName(ipcoreFile.getName().substring(0,
						ipcoreFile.getName().length() - 7)
						+ ".lib");
				String path = dialog.open();
				if (path != null) {
					
					// A fresh repository over the same file supplies the operations, so the export
					// uses what the repository returns rather than the rows in the table.
					IPCoreFactoryRepository repo = new IPCoreFactoryRepository(
							ipcoreFile);
					// collect the operations of the file into one IPCoreOperations object
					IPCoreOperations operations = IPCoreFactoryFactory.eINSTANCE.createIPCoreOperations();
					operations.getIpOperation().addAll(repo.convertAllCoreOperationToADDCore());
					// create the .lib file
					IPCoreUtil.updateLibFile(operations, path);
				}

			}
		});

	}

	@Override
	public void setFocus() {

		form.setFocus();

	}

	/**
	 * Creates the labelled input widgets of the detail panel and wires each one to the shared
	 * dirty and rebuild listeners.
	 */
	private class IPCoreFormEntryFactory {

		/**
		 * Each call adds two grid cells, a title-coloured label followed by a single-line text
		 * field with a 100-pixel width hint. It then repaints the borders of the parent.
		 */
		public Text createIPCoreTextEntry(FormToolkit toolkit,
				Composite parent, String name) {

			final Label label = toolkit.createLabel(parent, name + ": ");
			label.setForeground(toolkit.getColors().getColor(IFormColors.TITLE));
			Text text = toolkit.createText(parent, "", SWT.SINGLE);
			GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
			gridData.widthHint = 100;
			text.setLayoutData(gridData);
			gridData = new GridData(GridData.FILL_HORIZONTAL);
			label.setLayoutData(gridData);
			text.addModifyListener(new IPCoreEditorTextModifyListener());
			toolkit.paintBordersFor(parent);
			return text;
		}

		/**
		 * A read-only combo that starts on its first item. The selection listener attached here
		 * runs before any listener the caller adds later.
		 */
		public Combo createIPCoreComboEntry(FormToolkit toolkit,
				Composite parent, String name, String[] items) {

			final Label label = toolkit.createLabel(parent, name + ": ");
			label.setForeground(toolkit.getColors().getColor(IFormColors.TITLE));
			Combo combo = new Combo(parent, SWT.READ_ONLY);
			combo.setItems(items);
			if (items.length != 0) {

				combo.select(0);
			}
			combo.addSelectionListener(new IPCoreEditorSelectionListener());
			return combo;
		}
	}

	/**
	 * this listener is used to when any text changed, the related ui should be
	 * saved dirty
	 * 
	 */
	private class IPCoreEditorTextModifyListener implements ModifyListener {

		/**
		 * Text fields tagged with a row rebuild that row's core unless widgets are being filled by
		 * code. Every change marks the editor dirty.
		 */
		@Override
		public void modifyText(ModifyEvent arg0) {

			Text text = (Text) arg0.getSource();
			// Untagged fields, meaning none shown since the editor opened, only mark the editor
			// dirty.
			if (text.getData() instanceof IPCoreTableModel) {

				IPCoreTableModel model = (IPCoreTableModel) text.getData();
				// first modify the current model in the memory
				if (!isSwithModel) {
					modifyTableModelInMemory(model);
				}
			}
			setDirty(true);
		}
	}

	/**
	 * this listener is used to when any selection changed, the related ui
	 * should be saved dirty
	 * 
	 */
	private class IPCoreEditorSelectionListener implements SelectionListener {

		@Override
		public void widgetDefaultSelected(SelectionEvent arg0) {

		}

		/**
		 * Same rule as the text listener, for check boxes and the type combo: rebuild the tagged
		 * row's core unless isSwithModel is set, and always set dirty.
		 */
		@Override
		public void widgetSelected(SelectionEvent arg0) {

			Widget widget = (Widget) arg0.getSource();
			if (widget.getData() instanceof IPCoreTableModel) {

				IPCoreTableModel model = (IPCoreTableModel) widget.getData();
				// first modify the current model in the memory
				if (!isSwithModel) {
					modifyTableModelInMemory(model);
				}
			}
			setDirty(true);
		}
	}

	// set dirty state of this
	public void setDirty(boolean isDirty) {
		// PROP_DIRTY is fired on every call, even when the value does not change, so the workbench
		// asks isDirty again each time.
		this.isDirty = isDirty;
		this.firePropertyChange(IEditorPart.PROP_DIRTY);
	}

	/**
	 * this class is the model data of the resource of ui the model has a button
	 * and a text object
	 * 
	 * 
	 */
	private class ResourceUIModel {

		/**
		 * The check box whose label is the ResourceType literal, and the value field it enables.
		 */
		private Button button;
		private Text text;

		public ResourceUIModel(Button button, Text text) {
			this.button = button;
			this.text = text;
		}

		public Button getButton() {
			return button;
		}

		public Text getText() {
			return text;
		}

	}

	/**
	 * this class is the resource data class, it has two fields: the resource
	 * name and the optional resource value
	 * 
	 */

	private class ResourceDataModel {

		private String name;
		/**
		 * Null when the resource token had no colon part.
		 */
		private String value;

		public ResourceDataModel(String name, String value) {
			this.name = name;
			this.value = value;
		}

		public String getName() {
			return name;
		}

		public String getValue() {
			return value;
		}

	}

	/**
	 * rebuild the core of the given table model from the current values of the
	 * UI controls
	 * 
	 * @param model
	 */
	private void modifyTableModelInMemory(IPCoreTableModel model) {

		// The row's core is replaced by a fresh object whose kind follows the combo text. Only
		// attributes that have a widget end up in it, and a field that is empty after trimming
		// leaves its attribute unset instead of "".
		String typeString = typeCombo.getText();
		Object o = null;
		if (typeString.equals(IPCoreType.FUNCTIONAL_UNIT.getLiteral())) {
			o = IPCoreFactoryFactory.eINSTANCE.createCoreFunctionUnit();
		}

		if (typeString.equals(IPCoreType.CONNECTOR.getLiteral())) {

			o = IPCoreFactoryFactory.eINSTANCE.createCoreConnector();
			if (depthText != null && !depthText.isDisposed()) {

				String depth = depthText.getText().trim();
				if (!depth.equals("")) {

					((CoreConnector) o).setDepth(depth);
				}
			}
		}

		if (typeString.equals(IPCoreType.STORAGE.getLiteral())) {

			o = IPCoreFactoryFactory.eINSTANCE.createCoreStorage();
			if (cellsText != null && !cellsText.isDisposed()) {

				String cells = cellsText.getText().trim();
				if (!cells.equals("")) {

					((CoreStorage) o).setCells(cells);
				}
			}
			// Ports are joined from the checked, non-disposed boxes in PortType order. For example
			// P1 and P3 checked gives "P1 P3", and nothing checked leaves ports unset.
			if (portButtons != null) {

				StringBuilder portBuilder = new StringBuilder();
				portBuilder.append("");
				for (int i = 0; i < portButtons.length; i++) {

					Button button = portButtons[i];
					if (!button.isDisposed() && button.getSelection()) {

						portBuilder.append(button.getText()).append(" ");
					}
				}

				String portValue = portBuilder.toString().trim();
				if (!portValue.equals("")) {

					((CoreStorage) o).setPorts(portValue);
				}
			}
		}
		if (typeString.equals(IPCoreType.IPBLOCK.getLiteral())) {

			o = IPCoreFactoryFactory.eINSTANCE.createCoreIPBlock();
			if (logicTypeText != null && !logicTypeText.isDisposed()) {

				String logicType = logicTypeText.getText().trim();
				if (!logicType.equals("")) {

					((CoreIPBlock) o).setLogicType(logicType);
				}
			}
		}

		((IPCore) o).setCorename(model.getName());
		// The core is attached to the operation before it is filled. It is the same object, so the
		// setters below still reach the row.
		model.getIpOperation().setIpCore((IPCore) o);
		((IPCore) o).setType(typeString);

		String platFormString = platformText.getText().trim();
		if (!platFormString.equals("")) {

			((IPCore) o).setPlatformname(platFormString);
		}
		String bitWidthString = bitWidthText.getText().trim();
		if (!bitWidthString.equals("")) {

			((IPCore) o).setBitwidth(bitWidthString);
		}
		String latencyString = latencyText.getText().trim();
		if (!latencyString.equals("")) {

			((IPCore) o).setLatency(latencyString);
		}
		String regInputString = regInputText.getText().trim();
		if (!regInputString.equals("")) {

			((IPCore) o).setRegInput(regInputString);
		}
		String rateString = rateText.getText().trim();
		if (!rateString.equals("")) {

			((IPCore) o).setRate(rateString);
		}
		String delayString = delayText.getText().trim();
		if (!delayString.equals("")) {

			((IPCore) o).setDelay(delayString);
		}
		String delayBudgetString = delayBudgetText.getText().trim();
		if (!delayBudgetString.equals("")) {

			((IPCore) o).setDelaybudget(delayBudgetString);
		}
		String assignedVddString = assignedVddText.getText().trim();
		if (!assignedVddString.equals("")) {

			((IPCore) o).setAssignedvdd(assignedVddString);
		}
		String assignedVthString = assignedVthText.getText().trim();
		if (!assignedVthString.equals("")) {

			((IPCore) o).setAssignedvth(assignedVthString);
		}
		String delayFunctionString = delayFunctionText.getText().trim();
		if (!delayFunctionString.equals("")) {

			((IPCore) o).setDelayfunction(delayFunctionString);
		}
		String usageFunctionString = usageFunctionText.getText().trim();
		if (!usageFunctionString.equals("")) {

			((IPCore) o).setUsagefunction(usageFunctionString);
		}
		String latencyFunctionString = latencyFunctionText.getText().trim();
		if (!latencyFunctionString.equals("")) {

			((IPCore) o).setLatencyfunction(latencyFunctionString);
		}
		String rateFunctionString = rateFunctionText.getText().trim();
		if (!rateFunctionString.equals("")) {

			((IPCore) o).setRatefunction(rateFunctionString);
		}
		String generatorString = generatorText.getText().trim();
		if (!generatorString.equals("")) {

			((IPCore) o).setGenerator(generatorString);
		}
		String implStyleString = implStyleText.getText().trim();
		if (!implStyleString.equals("")) {

			((IPCore) o).setImplstyle(implStyleString);
		}
		String inputsString = inputsText.getText().trim();
		if (!inputsString.equals("")) {

			((IPCore) o).setInputs(inputsString);
		}
		String outputsString = outputsText.getText().trim();
		if (!outputsString.equals("")) {

			((IPCore) o).setOutputs(outputsString);
		}

		// res is the resource string
		StringBuilder resource = new StringBuilder();
		resource.append("");
		// Pairs are visited in ResourceType order. A checked box with value "4" gives "R1:4", a
		// checked box with an empty value gives "R2", and the tokens are joined with spaces, as in
		// "R1:4 R2". Unchecked boxes are skipped.
		for (int i = 0; i < resourceUIModelList.size(); i++) {

			ResourceUIModel uiModel = resourceUIModelList.get(i);
			Button button = uiModel.getButton();
			if (button.getSelection()) {

				String textContent = uiModel.getText().getText().trim();
				if (textContent.equals("")) {
					resource.append(button.getText()).append(" ");
				} else {
					resource.append(button.getText() + ":" + textContent)
							.append(" ");
				}
			}
		}
		String res = resource.toString().trim();
		if (!res.equals("")) {

			((IPCore) o).setResource(res);
		}
		// Operations are built like ports, from the checked, non-disposed buttons in the order
		// they were created. Buttons disposed by a rebuild are ignored.
		if (operationButtons != null) {

			StringBuilder operationTypes = new StringBuilder();
			operationTypes.append("");
			for (int i = 0; i < operationButtons.length; i++) {

				Button button = operationButtons[i];
				if (!button.isDisposed() && button.getSelection()) {

					operationTypes.append(button.getText()).append(" ");
				}
			}
			String ot = operationTypes.toString().trim();
			if (!ot.equals("")) {

				((IPCore) o).setOperation(ot);
			}
		}

	}

	/**
	 * The workspace listener is removed here, matching its registration in init.
	 */
	@Override
	public void dispose() {

		toolkit.dispose();
		form.dispose();
		if (inputFileListener != null) {

			ResourcesPlugin.getWorkspace().removeResourceChangeListener(
					inputFileListener);
			inputFileListener = null;
		}
		super.dispose();
	}

}

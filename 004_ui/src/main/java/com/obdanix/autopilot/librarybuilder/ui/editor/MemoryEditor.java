/*
 * Shows an EMF memory model as a form editor, with one section of global memory settings and a
 * list of up to five access ports, and writes it back to the workspace file on save.
 * createPartControl gets the Resource and MemoryRoot for the input file from LBMemoryRepository,
 * then builds widgets whose starting values come from the model. Every control change calls
 * setDirty(true). Most global values and all ports are copied from the widgets into the model only
 * in saveAllDataToFile, which rebuilds the port list from the PortUIModel holders. The chip enable
 * and reset settings are written into the model objects directly by listeners as soon as their
 * widgets change. The workbench calls init before createPartControl, and doSave relies on the
 * fields that createPartControl fills.
 */
package com.obdanix.autopilot.librarybuilder.ui.editor;

import com.obdanix.autopilot.lb.model.albmemory.AlbmemoryFactory;
import com.obdanix.autopilot.lb.model.albmemory.ClockEnable;
import com.obdanix.autopilot.lb.model.albmemory.GlobalSetting;
import com.obdanix.autopilot.lb.model.albmemory.MemoryRoot;
import com.obdanix.autopilot.lb.model.albmemory.OutputEnable;
import com.obdanix.autopilot.lb.model.albmemory.Port;
import com.obdanix.autopilot.lb.model.albmemory.PortChipEnable;
import com.obdanix.autopilot.lb.model.albmemory.PortList;
import com.obdanix.autopilot.lb.model.albmemory.PortReset;
import com.obdanix.autopilot.lb.model.albmemory.PortType;
import com.obdanix.autopilot.lb.model.albmemory.WriteEnable;
import com.obdanix.autopilot.librarybuilder.ui.AutoPilotLibraryUIImage;
import com.obdanix.autopilot.librarybuilder.ui.LBMemoryRepository;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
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
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.forms.widgets.TableWrapData;
import org.eclipse.ui.forms.widgets.TableWrapLayout;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Editor part for one memory file. Only plain Save is supported: doSaveAs does nothing and
 * isSaveAsAllowed returns false.
 */
public class MemoryEditor extends EditorPart {

	private FormToolkit toolkit;
	private ScrolledForm form;
	/**
	 * Model root from the repository. saveAllDataToFile writes into its global setting and port
	 * list before saving resource.
	 */
	private MemoryRoot root;
	/**
	 * EMF resource that holds root. Saving it writes every change made to root to the file,
	 * including the reset and chip enable values that listeners set directly.
	 */
	private Resource resource;
	/**
	 * Workspace file behind the editor input. After a save, its parent folder is refreshed so the
	 * workspace sees the new contents.
	 */
	private IFile file;

	/**
	 * Global settings of root, read once in createPartControl. Its values seed the widgets, and
	 * its reset and chip enable children are edited in place by listeners.
	 */
	private GlobalSetting globalSetting;
	/**
	 * Port list of root, read only while building the form to set the port count and the starting
	 * port widgets. Saving replaces its ports through root.
	 */
	private PortList portList;

	/**
	 * One widget holder per port section, in display order. The combo listener removes entry i-1
	 * when it disposes section i-1, so index i must always belong to the section titled "Port
	 * #(i+1)". Save writes one Port per entry.
	 */
	private List<PortUIModel> portUIModels = new ArrayList<PortUIModel>();

	// Global Setting
	private Text wordSizeText;
	/**
	 * These numeric fields must hold decimal integers (surrounding spaces allowed) when saving,
	 * because Integer.parseInt reads their trimmed text.
	 */
	private Text numberwordsText;
	private Text addressWidthText;
	private Text areaText;
	private Text romdfText;

	private Text setupText;
	private Text delayText;

	/**
	 * Only the "High" radio of the clock polarity pair is kept. The "Low" radio in the same
	 * composite is always its opposite, so this selection alone gives the active-high value.
	 */
	private Button gsActiveHighButton;
	private Text gsClockPortNameText;
	private Text gsClockLatencyText;
	private Button gsClockPipelinedButton;

	/**
	 * Backs isDirty(). setDirty and doSave change it and then fire PROP_DIRTY so the workbench
	 * asks again.
	 */
	private boolean isDirty = false;

	/**
	 * The flag is cleared only if saveAllDataToFile returns normally. A parse failure or the
	 * RuntimeException thrown for an IOException leaves the editor dirty.
	 */
	@Override
	public void doSave(IProgressMonitor monitor) {
		saveAllDataToFile(monitor);
		isDirty = false;
		firePropertyChange(PROP_DIRTY);
	}

	/**
	 * Copies widget values into root in this order: general fields, timing, clock, then the port
	 * list, which is rebuilt from portUIModels. It then saves the resource and refreshes the
	 * folder. Reset and chip enable are not read here because their listeners have already written
	 * them into the model.
	 */
	private void saveAllDataToFile(IProgressMonitor monitor) {
		// A field with non-integer text throws NumberFormatException here, and the resource is not
		// saved. Setters above the failing line have already run on the model.
		root.getGlobalSetting().setWordSize(
				Integer.parseInt(wordSizeText.getText().trim()));
		root.getGlobalSetting().setWordNumber(
				Integer.parseInt(numberwordsText.getText().trim()));
		root.getGlobalSetting().setAddressWidth(
				Integer.parseInt(addressWidthText.getText().trim()));
		root.getGlobalSetting().setArea(
				Integer.parseInt(areaText.getText().trim()));
		// The ROM data path is stored exactly as typed, without trim. This differs from the
		// numeric fields.
		root.getGlobalSetting().setRomDataFilePath(romdfText.getText());

		root.getGlobalSetting().getTiming().setSetup(
				Integer.parseInt(setupText.getText().trim()));
		root.getGlobalSetting().getTiming().setOutputDelay(
				Integer.parseInt(delayText.getText().trim()));

		// Polarity is taken from the High radio. If High is unselected, the value is false, which
		// means Low.
		root.getGlobalSetting().getClock().setActiveHigh(
				gsActiveHighButton.getSelection());
		root.getGlobalSetting().getClock().setPortName(
				gsClockPortNameText.getText());
		root.getGlobalSetting().getClock().setLatency(
				Integer.parseInt(gsClockLatencyText.getText().trim()));
		root.getGlobalSetting().getClock().setPiplelined(
				gsClockPipelinedButton.getSelection());

		// The old Port objects are dropped and new ones are created from the widgets, so ports
		// removed in the UI disappear. For example, three sections give portsNumber 3 and three
		// new Ports, in section order.
		root.getPortList().getPorts().clear();
		root.getPortList().setPortsNumber(this.portUIModels.size());
		for (int i = 0; i < portUIModels.size(); i++) {
			PortUIModel portUIModel = portUIModels.get(i);
			Port port = AlbmemoryFactory.eINSTANCE.createPort();
			root.getPortList().getPorts().add(port);

			// Radios that share a parent are exclusive, so at most one of these three is set. If
			// none is selected, setType is skipped and the new Port keeps whatever type createPort
			// gives it.
			PortType portType = null;
			if (portUIModel.getRButton().getSelection()) {
				portType = PortType.READ_ONLY;
			}
			if (portUIModel.getWButton().getSelection()) {
				portType = PortType.WRITE_ONLY;
			}
			if (portUIModel.getRwButton().getSelection()) {
				portType = PortType.READ_WRITE;
			}
			if (portType != null) {
				port.setType(portType);
			}

			// Port signal names are trimmed before storing. An empty field is stored as an empty
			// string.
			port.setAddress(portUIModel.getAddressText().getText().trim());
			port.setDataIn(portUIModel.getDataInText().getText().trim());
			port.setDataOut(portUIModel.getDataOutText().getText().trim());

			// A new ClockEnable is always attached. Its polarity is copied only when Has CE is
			// checked. Otherwise it keeps the value a fresh ClockEnable starts with, so a polarity
			// set while the group was disabled is not saved.
			ClockEnable ce = AlbmemoryFactory.eINSTANCE.createClockEnable();
			boolean hasCE = portUIModel.getHasClockEnableButton().getSelection();
			ce.setHasCE(hasCE);
			if (hasCE) {
				ce.setActiveHigh(portUIModel.getCeActiveHighButton()
						.getSelection());
			}
			port.setClockEnable(ce);

			// Write enable has no on/off checkbox, so its polarity is always saved from the High
			// radio for every port type.
			WriteEnable writeEnable = AlbmemoryFactory.eINSTANCE
					.createWriteEnable();
			writeEnable.setActiveHigh(portUIModel
					.getWriteEnableActiveHighButton().getSelection());
			port.setWriteEnable(writeEnable);

			OutputEnable oe = AlbmemoryFactory.eINSTANCE
					.createOutputEnable();
			boolean hasOE = portUIModel
					.getHasOutputButton().getSelection();
			oe.setHasOE(hasOE);
			// The OE port name and polarity are taken from the fields only when Has OE is checked.
			// When it is unchecked, text left in the disabled fields is not saved and the name is
			// saved empty, as a new port starts, so that the file reopens.
			oe.setPortName("");
			if (hasOE) {
				oe.setPortName(portUIModel.getPortNameText()
						.getText().trim());
				oe.setActiveHigh(portUIModel.getOutputActiveHighButton()
						.getSelection());
			}
			port.setOutputEnable(oe);
		}

		// An IOException is printed and rethrown, so the refresh below is skipped and doSave
		// keeps the dirty flag when the file was not written.
		try {
			resource.save(null);
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		// Refresh the parent folder in the workspace
		try {
			file.getParent().refreshLocal(IResource.DEPTH_INFINITE, monitor);
		} catch (CoreException e) {
			// A failed refresh is only printed. The file was already written, so doSave still
			// clears the dirty flag.
			e.printStackTrace();
		}
	}

	@Override
	public void doSaveAs() {
	}

	/**
	 * The input must be a FileEditorInput. Any other input throws ClassCastException at the cast
	 * below. The part title is set to the file name.
	 */
	@Override
	public void init(IEditorSite site, IEditorInput input)
			throws PartInitException {
		setSite(site);
		setInput(input);
		FileEditorInput fi = (FileEditorInput) input;
		this.setPartName(fi.getFile().getName());
	}

	@Override
	public boolean isDirty() {
		return isDirty;
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	/**
	 * Builds the whole form once. It first loads the file, resource, root and its settings from
	 * the repository, because every create* method reads initial values from globalSetting or
	 * portList. It then creates the Globals section and the Port list section in a TableWrapLayout
	 * body.
	 */
	public void createPartControl(Composite parent) {
		FileEditorInput editorInput = ((FileEditorInput) this.getEditorInput());
		this.file = editorInput.getFile();
		this.setPartName(file.getName());
		// The repository supplies both the Resource and the MemoryRoot for this file. The editor
		// only edits that root and later saves that resource.
		LBMemoryRepository repo = LBMemoryRepository.getInstance(file);
		this.resource = repo.getResource();
		this.root = repo.getRoot();
		this.globalSetting = root.getGlobalSetting();
		this.portList = root.getPortList();

		// UI
		toolkit = new FormToolkit(Display.getCurrent());
		// The scrolled form hosts all sections. Removing ports calls form.reflow so the scrolled
		// area shrinks with the content.
		form = toolkit.createScrolledForm(parent);
		form.setText(ObdaNixVersionControlUtil.productName
				+ " Library Builder Memory Editor");
		form.setImage(AutoPilotLibraryUIImage
				.getImage("memory_editor_image"));
		toolkit.decorateFormHeading(form.getForm());
		Composite body = form.getBody();
		TableWrapLayout wrapLayout = new TableWrapLayout();
		body.setLayout(wrapLayout);

		// Globals section: general information, timing, clock, chip enable and reset, built by
		// createGlobalComposite into its client composite.
		Section globalSection = toolkit.createSection(body, Section.DESCRIPTION
				| Section.FOCUS_TITLE);
		globalSection.setText("Globals");
		globalSection
				.setDescription(" This section specify characteristics of the memory that are independent of the access ports.");
		TableWrapData wrapData = new TableWrapData(256);
		globalSection.setLayoutData(wrapData);
		Composite sepparatorCompo = toolkit
				.createCompositeSeparator(globalSection);
		wrapData = new TableWrapData(256);
		sepparatorCompo.setLayoutData(wrapData);
		Composite globalCompo = toolkit.createComposite(globalSection);
		globalSection.setClient(globalCompo);

		createGlobalComposite(globalCompo);

		// Port list section: a port-count combo plus one collapsible section per port, built by
		// createPortsComposite.
		Section portsSection = toolkit.createSection(body, Section.DESCRIPTION
				| Section.FOCUS_TITLE);
		portsSection.setText("Port list");
		portsSection.setDescription("The list of memory access ports.");
		wrapData = new TableWrapData(256);
		portsSection.setLayoutData(wrapData);

		Composite separatorCompo = toolkit.createCompositeSeparator(portsSection);
		wrapData = new TableWrapData(256);
		separatorCompo.setLayoutData(wrapData);

		Composite portsCompo = toolkit.createComposite(portsSection);
		portsSection.setClient(portsCompo);
		createPortsComposite(portsCompo);
	}

	/**
	 * Lays out a two-column grid: the "Number of Ports" label and a read-only combo in the first
	 * row, then a composite spanning both columns that holds one Section per port. The combo
	 * listener adds or disposes port sections and keeps portUIModels in step, so the section count
	 * always equals the selected number.
	 */
	private void createPortsComposite(Composite portsCompo) {
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		portsCompo.setLayout(layout);
		Label numberLabel = toolkit.createLabel(portsCompo,
				"Number of Ports: ");
		numberLabel.setToolTipText("Number of memory access ports.");
		numberLabel.setForeground(toolkit.getColors().getColor(
				IFormColors.TITLE));
		final Combo numberCombo = new Combo(portsCompo, SWT.READ_ONLY);
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.widthHint = 100;
		numberCombo.setLayoutData(gridData);
		numberCombo.setBackground(Display.getDefault().getSystemColor(
				SWT.COLOR_WHITE));
		// Combo items are "1" through "5", so item index = port count - 1. Five is the largest
		// count the UI offers.
		String[] items = new String[5];
		for (int i = 0; i < items.length; i++) {
			items[i] = (i + 1) + "";
		}
		numberCombo.setItems(items);
		// A stored count of 3 selects index 2 ("3"). SWT ignores out-of-range indexes, so a count
		// of 0 or above 5 leaves the combo with no selection.
		numberCombo.select(portList.getPortsNumber() - 1);

		final Composite portListCompo = toolkit.createComposite(portsCompo);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 2;
		portListCompo.setLayoutData(gridData);
		createPortListCompo(portListCompo);

		// Reacts only to widgetSelected. It parses the chosen item text, which is always "1" to
		// "5" because the combo is read-only.
		numberCombo.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			@Override
			public void widgetSelected(SelectionEvent e) {
				// The editor is marked dirty before comparing counts, so picking the current count
				// again still sets the dirty flag.
				setDirty(true);
				int number = Integer.parseInt(numberCombo.getText());
				// Only Section children are counted. Their order matches creation order, and
				// therefore the order of portUIModels.
				Control[] controls = portListCompo.getChildren();
				List<Section> sectionList = new ArrayList<Section>();
				for (int i = 0; i < controls.length; i++) {
					if (controls[i] instanceof Section) {
						sectionList.add((Section) controls[i]);
					}
				}
				if (sectionList.size() == number) {
					return;
				}
				// Growing from 2 to 4 creates sections for i=2 and i=3, titled "Port #3" and "Port
				// #4". Each is filled from a fresh default Port.
				if (sectionList.size() < number) {
					for (int i = sectionList.size(); i < number; i++) {
						Section portSection = toolkit.createSection(
								portListCompo, Section.SHORT_TITLE_BAR
										| Section.FOCUS_TITLE | Section.TWISTIE);
						GridData gridData = new GridData(GridData.FILL_BOTH);
						portSection.setLayoutData(gridData);
						portSection.setText("Port #" + (i + 1));
						portSection.setToolTipText("Attributes of an access port.");
						Composite portSectionCompo = toolkit.createComposite(
								portSection, SWT.NONE);
						portSection.setClient(portSectionCompo);

						// This Port only seeds the new widgets: read only, empty signal names, no
						// CE, no OE with an empty name, active-high write enable. It is not added
						// to the model. Save creates the real Port from the widgets.
						Port port = AlbmemoryFactory.eINSTANCE.createPort();
						port.setType(PortType.READ_ONLY);
						port.setAddress("");
						port.setDataIn("");
						port.setDataOut("");
						ClockEnable clockEnable = AlbmemoryFactory.eINSTANCE
								.createClockEnable();
						port.setClockEnable(clockEnable);
						port.getClockEnable().setHasCE(false);
						
						OutputEnable outputEnable = AlbmemoryFactory.eINSTANCE
								.createOutputEnable();
						port.setOutputEnable(outputEnable);
						port.getOutputEnable().setPortName("");
						port.getOutputEnable().setHasOE(false);
						
						WriteEnable writeEnable = AlbmemoryFactory.eINSTANCE
								.createWriteEnable();
						port.setWriteEnable(writeEnable);
						port.getWriteEnable().setActiveHigh(true);

						createPortSectionComposite(portSectionCompo, port);
						portSection.setExpanded(true);
						// A relayout is needed after each added section so it gets space in the
						// grid.
						portListCompo.layout(true);
					}
				}
				// Shrinking from 4 to 1 runs i=4,3,2. Each step disposes sectionList[i-1] and
				// removes portUIModels[i-1], working from the end, so the remaining indexes stay
				// aligned.
				if (sectionList.size() > number) {
					for (int i = sectionList.size(); i > number; i--) {
						Section section = sectionList.get(i - 1);
						section.dispose();
						portUIModels.remove(i - 1);
						form.reflow(true);
					}
				}
			}
		});
	}

	/**
	 * Creates one expanded section per stored port, with index i titled "Port #(i+1)". Requires
	 * getPorts() to hold at least getPortsNumber() entries, since ports are read by index up to
	 * that count.
	 */
	private void createPortListCompo(Composite portListCompo) {
		GridLayout layout = new GridLayout();
		portListCompo.setLayout(layout);

		for (int i = 0; i < portList.getPortsNumber(); i++) {
			Section portSection = toolkit.createSection(portListCompo,
					Section.SHORT_TITLE_BAR | Section.FOCUS_TITLE | Section.TWISTIE);
			GridData gridData = new GridData(GridData.FILL_BOTH);
			portSection.setLayoutData(gridData);
			portSection.setText("Port #" + (i + 1));
			portSection.setToolTipText("Attributes of an access port.");
			Composite portSectionCompo = toolkit.createComposite(portSection,
					SWT.NONE);
			portSection.setClient(portSectionCompo);
			createPortSectionComposite(portSectionCompo, portList
					.getPorts().get(i));
			portSection.setExpanded(true);
		}
	}

	/**
	 * Builds the widgets of one port from port's current values and appends a PortUIModel for
	 * them. The port object is not kept. Save reads the widgets through that PortUIModel. Layout
	 * is two equal columns: type and address in the first row, data in and data out in the second,
	 * and a row spanning both columns with the clock, write and output enable groups.
	 */
	private void createPortSectionComposite(Composite portSectionCompo,
			Port port) {
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = true;
		portSectionCompo.setLayout(layout);

		// Port Type Composite
		Composite typeCompo = toolkit.createComposite(portSectionCompo,
				SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		typeCompo.setLayoutData(gridData);
		layout = new GridLayout();
		layout.numColumns = 4;
		typeCompo.setLayout(layout);

		Label typeLabel = toolkit.createLabel(typeCompo, "Port Type: ");
		typeLabel.setForeground(toolkit.getColors().getColor(IFormColors.TITLE));
		typeLabel.setToolTipText("read only, write only, or read/write.");

		// The three type radios share typeCompo, so SWT keeps them mutually exclusive. Each
		// selection marks the editor dirty.
		Button rButton = toolkit.createButton(typeCompo, "read only", SWT.RADIO);
		rButton.addSelectionListener(new MemoryEditorSelectionListener());

		Button wButton = toolkit.createButton(typeCompo, "write only",
				SWT.RADIO);
		wButton.addSelectionListener(new MemoryEditorSelectionListener());

		Button rwButton = toolkit
				.createButton(typeCompo, "read/write", SWT.RADIO);
		rwButton.addSelectionListener(new MemoryEditorSelectionListener());

		// port.getType() must be non-null here. A type matching none of the three constants leaves
		// every radio unselected.
		if (port.getType().equals(PortType.READ_ONLY)) {
			rButton.setSelection(true);
		}
		if (port.getType().equals(PortType.WRITE_ONLY)) {
			wButton.setSelection(true);
		}
		if (port.getType().equals(PortType.READ_WRITE)) {
			rwButton.setSelection(true);
		}

		// Address composite
		Composite addressCompo = toolkit.createComposite(portSectionCompo);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		addressCompo.setLayoutData(gridData);
		layout = new GridLayout();
		layout.numColumns = 3;
		addressCompo.setLayout(layout);
		toolkit.paintBordersFor(addressCompo);
		// Signal name fields use createMEFormEntry without browse, so each fills label plus a
		// two-column text in a three-column layout.
		Text addressText = createMEFormEntry(addressCompo, "Address: ",
				port.getAddress(), "The name of the address port.", false);

		// Data In composite
		Composite dataInCompo = toolkit.createComposite(portSectionCompo);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		dataInCompo.setLayoutData(gridData);
		layout = new GridLayout();
		layout.numColumns = 3;
		dataInCompo.setLayout(layout);
		Text dataInText = createMEFormEntry(dataInCompo, "Data In: ",
				port.getDataIn(), "The name of the data input port.", false);

		// Data Out compoiste
		Composite dataOutCompo = toolkit.createComposite(portSectionCompo);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		dataOutCompo.setLayoutData(gridData);
		layout = new GridLayout();
		layout.numColumns = 3;
		dataOutCompo.setLayout(layout);
		Text dataOutText = createMEFormEntry(dataOutCompo, "Data Out: ",
				port.getDataOut(), "The name of the data output port.", false);

		// Enable Composite
		Composite enableCompo = toolkit.createComposite(portSectionCompo,
				SWT.NONE);
		// Spans both port columns and holds the three enable groups side by side in its three
		// columns.
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		enableCompo.setLayoutData(gridData);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		enableCompo.setLayout(gridLayout);

		// Clock Enable
		Group clockEnableGroup = new Group(enableCompo, SWT.NONE);
		clockEnableGroup
				.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
		clockEnableGroup.setForeground(toolkit.getColors().getColor(
				IFormColors.TITLE));
		clockEnableGroup.setText("Clock Enable");
		clockEnableGroup.setToolTipText("Clock enable of the address decoder.");
		layout = new GridLayout();
		layout.numColumns = 3;
		gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		clockEnableGroup.setLayout(layout);
		clockEnableGroup.setLayoutData(gridData);

		// Has CE does not use MemoryEditorSelectionListener. Its own listener below marks dirty
		// and enables or disables the CE polarity widgets.
		final Button hasCEButton = toolkit.createButton(clockEnableGroup,
				"Has CE", SWT.CHECK);
		gridData = new GridData();
		gridData.horizontalSpan = 3;
		hasCEButton.setLayoutData(gridData);
		hasCEButton.setSelection(port.getClockEnable().isHasCE());

		final Composite ceDetailCompo = toolkit
				.createComposite(clockEnableGroup);
		layout = new GridLayout();
		layout.numColumns = 3;
		ceDetailCompo.setLayout(layout);
		Button ceActiveHighButton = createActiveButton(ceDetailCompo, port.getClockEnable().isActiveHigh());
		// Polarity widgets start disabled when the port has no clock enable. Their radios still
		// show the stored polarity.
		setDetailCompositeEnable(ceDetailCompo, hasCEButton.getSelection());
		hasCEButton.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				setDirty(true);
				setDetailCompositeEnable(ceDetailCompo, hasCEButton
						.getSelection());
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		// Write Enable
		Group writeEnableGroup = new Group(enableCompo, SWT.NONE);
		writeEnableGroup.setBackground(Display.getDefault().getSystemColor(
				SWT.COLOR_WHITE));
		writeEnableGroup.setForeground(toolkit.getColors().getColor(
				IFormColors.TITLE));
		writeEnableGroup.setText("Write Enable");
		writeEnableGroup
				.setToolTipText("Write Enable control line. Only available for write (including read/write) port.");
		layout = new GridLayout();
		layout.numColumns = 3;
		gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		writeEnableGroup.setLayout(layout);
		writeEnableGroup.setLayoutData(gridData);

		// Write enable has only a polarity choice and no checkbox, so it stays enabled whatever
		// the port type.
		Button writeEnableActiveHighButton = 
			createActiveButton(writeEnableGroup, port.getWriteEnable().isActiveHigh());

		// Output Enable
		Group outputEnableGroup = new Group(enableCompo, SWT.NONE);
		outputEnableGroup.setBackground(Display.getDefault().getSystemColor(
				SWT.COLOR_WHITE));
		outputEnableGroup.setForeground(toolkit.getColors().getColor(
				IFormColors.TITLE));
		outputEnableGroup.setText("Output Enable");
		outputEnableGroup
				.setToolTipText("Output Enable control line. Only available for read (including read/write) port.");
		layout = new GridLayout();
		layout.numColumns = 3;
		gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		outputEnableGroup.setLayout(layout);
		outputEnableGroup.setLayoutData(gridData);
		
		// Has OE controls both the OE port name field and the OE polarity radios placed in
		// coDetailCompo.
		final Button hasOEButton = toolkit.createButton(outputEnableGroup, "Has OE", SWT.CHECK);
		hasOEButton.setSelection(port.getOutputEnable().isHasOE());
		gridData = new GridData();
		gridData.horizontalSpan = 3;
		hasOEButton.setLayoutData(gridData);
		
		final Composite coDetailCompo = toolkit.createComposite(outputEnableGroup);
		layout = new GridLayout();
		layout.numColumns = 3;
		coDetailCompo.setLayout(layout);
		
		// The OE port name field gets an empty tooltip. Its text is saved only while Has OE is
		// checked.
		Text portNameText = createMEFormEntry(coDetailCompo, "Port Name", port.getOutputEnable().getPortName(), "", false);
		Button outputActiveHighButton = createActiveButton(coDetailCompo, port.getOutputEnable().isActiveHigh());
		
		setDetailCompositeEnable(coDetailCompo, hasOEButton.getSelection());
		
		hasOEButton.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				setDirty(true);
				setDetailCompositeEnable(coDetailCompo, hasOEButton.getSelection());
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		
		// The argument order must match the PortUIModel constructor. The tenth argument is the Has
		// OE checkbox and the last is the OE High radio, even though the parameter names say
		// reset.
		PortUIModel portUIModel = new PortUIModel(rButton, wButton, rwButton,
				addressText, dataInText, dataOutText, hasCEButton,
				ceActiveHighButton, writeEnableActiveHighButton,
				hasOEButton,
				portNameText, outputActiveHighButton);
		// Appending keeps portUIModels in the same order as the sections, which the combo listener
		// relies on when it removes from the end.
		portUIModels.add(portUIModel);
	}

	/**
	 * Adds an "Active:" label and a High/Low radio pair, selected from isActiveHigh, to a
	 * three-column composite. The pair spans the last two columns. Both radios mark the editor
	 * dirty.
	 */
	private Button createActiveButton(Composite composite, boolean isActiveHigh) {
		Label activeLabel = toolkit.createLabel(composite, "Active: ");
		activeLabel
				.setToolTipText("This is the state needed on the control line to reset the part.");
		activeLabel.setForeground(toolkit.getColors().getColor(IFormColors.TITLE));
		Composite activeCompo = toolkit.createComposite(composite,
				SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		activeCompo.setLayoutData(gridData);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		activeCompo.setLayout(layout);
		Button highButton = toolkit.createButton(activeCompo,
				"High", SWT.RADIO);
		highButton
				.addSelectionListener(new MemoryEditorSelectionListener());
		Button lowButton = toolkit.createButton(activeCompo, "Low",
				SWT.RADIO);
		lowButton.addSelectionListener(new MemoryEditorSelectionListener());
		if (isActiveHigh) {
			highButton.setSelection(true);
		} else {
			lowButton.setSelection(true);
		}
		// Only High is returned. Callers read High's selection as the active-high value, because
		// Low is its exclusive partner.
		return highButton;
	}

	/**
	 * Places four titled sections in a two-column equal-width grid, filled row by row: General
	 * Information and Clock, then Chip Enable and Reset. Each section's client composite is built
	 * by its own method. The fields created here are the ones saveAllDataToFile parses.
	 */
	private void createGlobalComposite(Composite globalCompo) {
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = true;
		globalCompo.setLayout(layout);

		Section generalSection = toolkit.createSection(globalCompo, Section.TITLE_BAR | Section.EXPANDED | Section.FOCUS_TITLE);
		generalSection.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
		generalSection.setText("General Information");
		Composite generalCompo = toolkit.createComposite(generalSection);
		generalSection.setClient(generalCompo);
		layout = new GridLayout();
		layout.numColumns = 3;
		generalCompo.setLayout(layout);
		// Initial text is the integer value concatenated with "", for example a word size of 16
		// shows "16".
		wordSizeText = createMEFormEntry(generalCompo, "Word Size: ",
				globalSetting.getWordSize() + "",
				"This is the number of bits contained in a single word of data. ",
				false);
		numberwordsText = createMEFormEntry(generalCompo,
				"Number of Words: ", globalSetting.getWordNumber() + "",
				" This determines the size of the array for the memory. ",
				false);
		addressWidthText = createMEFormEntry(generalCompo, "Address Width ",
				globalSetting.getAddressWidth() + "",
				" The width of the address ports; if not specified, it is automatically calculated as: ceiling( log[2]( number_of_words ))",
				false);
		areaText = createMEFormEntry(generalCompo, "Area", globalSetting
				.getArea()
				+ "",
				"This field specifies the area of the memory in square micrometers,"
						+ "for AP synthesis reporting. ", false);
		// The only browse entry in the editor. Its text takes one column and the Browse button
		// takes the third.
		romdfText = createMEFormEntry(generalCompo, "ROM Data File",
				globalSetting.getRomDataFilePath(),
				"The path to a file containing initialization data for a ROM. "
						+ "This field applies to ROMs; "
						+ "it is available only when all enabled ports are read-only.",
				true);

		// Timing fields sit in a bordered group spanning all three columns of generalCompo. Setup
		// and output delay are read back as integers on save.
		Group group = new Group(generalCompo, SWT.BORDER);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		group.setLayoutData(gridData);
		group.setText("Timing");
		group.setForeground(toolkit.getColors().getColor(
				IFormColors.TITLE));
		layout = new GridLayout();
		layout.numColumns = 3;
		group.setLayout(layout);
		setupText = createMEFormEntry(
				group,
				"Setup: ",
				globalSetting.getTiming().getSetup() + "",
				"In nanosecond. The setup time represents the time that control signals must be present prior to the clock change. If the setup time equals 0, AP shall allocate a register at the memory\u00e2\u20ac\u2122s input ports; ",
				false);
		delayText = createMEFormEntry(
				group,
				"Output Delay: ",
				globalSetting.getTiming().getOutputDelay() + "",
				" In nanosecond. The delay represents the time required for the output to appear after the last control signal or clock change. If the output delay equals 0, AP shall allocate a register at the memory\u00e2\u20ac\u2122s output ports",
				false);
		toolkit.paintBordersFor(group);

		toolkit.paintBordersFor(generalCompo);

		Section clockSection = toolkit.createSection(globalCompo,
				Section.FOCUS_TITLE | Section.TITLE_BAR | Section.DESCRIPTION);
		clockSection.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
		clockSection.setText("Clock");
		clockSection
				.setDescription("The fields in this section allow you to specify information about the clock for the memory.");
		Composite clockCompo = toolkit.createComposite(clockSection);
		clockSection.setClient(clockCompo);
		createClockComposite(clockCompo);

		Section chipSection = toolkit.createSection(globalCompo,
				Section.FOCUS_TITLE | Section.TITLE_BAR | Section.DESCRIPTION);
		chipSection.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		chipSection.setText("Chip Enable");
		chipSection
				.setDescription("The fields in this section allow you to specify information about the chip enable features of the memory.");
		Composite chipCompo = toolkit.createComposite(chipSection);
		chipSection.setClient(chipCompo);
		createChipCompo(chipCompo);

		Section resetSection = toolkit.createSection(globalCompo,
				Section.FOCUS_TITLE | Section.TITLE_BAR | Section.DESCRIPTION);
		resetSection.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
		resetSection.setText("Reset");
		resetSection
				.setDescription("The fields in this section allow you to specify information about the reset features of the memory.");
		Composite resetCompo = toolkit.createComposite(resetSection);
		resetSection.setClient(resetCompo);
		createResetCompo(resetCompo);
	}

	/**
	 * Builds the reset controls on globalSetting's PortReset: Has Reset, High/Low polarity and
	 * port name. Unlike most fields, these are written to the model by resetWriter on each change
	 * instead of at save. The detail widgets are enabled only while Has Reset is checked.
	 */
	private void createResetCompo(Composite resetCompo) {
		final PortReset reset = globalSetting.getReset();
		GridLayout layout = new GridLayout();
		resetCompo.setLayout(layout);

		final Button hasResetButton = toolkit.createButton(resetCompo,
				"Has Reset", SWT.CHECK);
		// The checkbox starts from isHasPortRest. Its listeners mark dirty, write the model and
		// toggle the detail widgets.
		hasResetButton.setSelection(reset.isHasPortRest());
		hasResetButton.addSelectionListener(new MemoryEditorSelectionListener());
		final Composite resetDetailCompo = toolkit.createComposite(resetCompo);
		layout = new GridLayout();
		layout.numColumns = 3;
		resetDetailCompo.setLayout(layout);

		Label activeLabel = toolkit.createLabel(resetDetailCompo, "Active: ");
		activeLabel
				.setToolTipText("This is the state needed on the control line to reset the part.");
		activeLabel.setForeground(toolkit.getColors().getColor(
				IFormColors.TITLE));
		Composite activeCompo = toolkit.createComposite(resetDetailCompo,
				SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		activeCompo.setLayoutData(gridData);
		layout = new GridLayout();
		layout.numColumns = 2;
		activeCompo.setLayout(layout);
		Button highButton = toolkit.createButton(activeCompo,
				"High", SWT.RADIO);
		highButton
				.addSelectionListener(new MemoryEditorSelectionListener());
		Button lowButton = toolkit.createButton(activeCompo, "Low",
				SWT.RADIO);
		lowButton.addSelectionListener(new MemoryEditorSelectionListener());
		if (reset.isActiveHigh()) {
			highButton.setSelection(true);
		} else {
			lowButton.setSelection(true);
		}

		final Text resetPortText = createMEFormEntry(resetDetailCompo, "Port Name:", reset.getPortName(),
				" This is the name of the port associated with the clock.",
				false);
		// Copies all three widget values into reset on every event. Changing any one control
		// rewrites all three fields from the current widget state. Low has no field of its own:
		// selecting it clears High, so active-high becomes false.
		Listener resetWriter = e -> { reset.setHasPortRest(hasResetButton.getSelection()); reset.setActiveHigh(highButton.getSelection()); reset.setPortName(resetPortText.getText()); };
		hasResetButton.addListener(SWT.Selection, resetWriter);
		highButton.addListener(SWT.Selection, resetWriter);
		lowButton.addListener(SWT.Selection, resetWriter);
		resetPortText.addListener(SWT.Modify, resetWriter);
		// Sets the starting enablement. Values in disabled widgets stay in the model because
		// resetWriter writes them regardless of Has Reset.
		setDetailCompositeEnable(resetDetailCompo, hasResetButton
				.getSelection());
		hasResetButton.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				setDirty(true);
				setDetailCompositeEnable(resetDetailCompo, hasResetButton
						.getSelection());
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
	}

	/**
	 * Mirrors createResetCompo for globalSetting's PortChipEnable. A checkbox, High/Low radios and
	 * a port name write into the model through chipWriter on each change, and the detail widgets
	 * are disabled while Has Chip Enable is unchecked.
	 */
	private void createChipCompo(Composite chipCompo) {
		final PortChipEnable portChipEnable = globalSetting.getChipEnable();

		GridLayout layout = new GridLayout();
		chipCompo.setLayout(layout);

		final Button hasChipButton = toolkit.createButton(chipCompo,
				"Has Chip Enable", SWT.CHECK);
		hasChipButton.setSelection(portChipEnable.isHasChipEnable());
		hasChipButton.addSelectionListener(new MemoryEditorSelectionListener());
		final Composite chipDetailCompo = toolkit.createComposite(chipCompo);
		layout = new GridLayout();
		layout.numColumns = 3;
		chipDetailCompo.setLayout(layout);

		Label activeLabel = toolkit.createLabel(chipDetailCompo, "Active: ");
		activeLabel
				.setToolTipText("Choose whether the clock is active high or low. With active"
						+ "high, the memory is sensitive to the positive edge of the clock; with active"
						+ "low, the memory is sensitive to the negative edge.");
		activeLabel.setForeground(toolkit.getColors().getColor(
				IFormColors.TITLE));
		Composite activeCompo = toolkit.createComposite(chipDetailCompo,
				SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		activeCompo.setLayoutData(gridData);
		layout = new GridLayout();
		layout.numColumns = 2;
		activeCompo.setLayout(layout);
		Button highButton = toolkit.createButton(activeCompo,
				"High", SWT.RADIO);
		highButton
				.addSelectionListener(new MemoryEditorSelectionListener());
		Button lowButton = toolkit.createButton(activeCompo, "Low",
				SWT.RADIO);
		lowButton.addSelectionListener(new MemoryEditorSelectionListener());
		if (portChipEnable.isActiveHigh()) {
			highButton.setSelection(true);
		} else {
			lowButton.setSelection(true);
		}

		final Text chipPortText = createMEFormEntry(chipDetailCompo, "Port Name:", portChipEnable
				.getPortName(),
				" This is the name of the port associated with the clock.",
				false);
		// Same pattern as resetWriter: any change rewrites has-chip-enable, polarity from the High
		// radio, and the untrimmed port name.
		Listener chipWriter = e -> { portChipEnable.setHasChipEnable(hasChipButton.getSelection()); portChipEnable.setActiveHigh(highButton.getSelection()); portChipEnable.setPortName(chipPortText.getText()); };
		hasChipButton.addListener(SWT.Selection, chipWriter);
		highButton.addListener(SWT.Selection, chipWriter);
		lowButton.addListener(SWT.Selection, chipWriter);
		chipPortText.addListener(SWT.Modify, chipWriter);

		setDetailCompositeEnable(chipDetailCompo, hasChipButton.getSelection());
		hasChipButton.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				setDirty(true);
				setDetailCompositeEnable(chipDetailCompo, hasChipButton
						.getSelection());
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
	}

	/**
	 * Enables or disables every Label, Button and Text under detailCompo at any depth. Widget
	 * values are kept, so checking the box again shows them unchanged.
	 */
	private void setDetailCompositeEnable(Composite detailCompo,
			boolean selection) {
		List<Control> allChildrenControls = new ArrayList<Control>();
		computeAllChildren(detailCompo, allChildrenControls);

		for (int i = 0; i < allChildrenControls.size(); i++) {
			Control control = allChildrenControls.get(i);
			control.setEnabled(selection);

		}
	}

	/**
	 * Walks the tree depth first and appends matching controls to allChildrenControls. Composites
	 * and Groups are searched but not collected themselves. Controls of other kinds, such as
	 * Combo, are skipped.
	 */
	private void computeAllChildren(Composite detailCompo,
			List<Control> allChildrenControls) {
		Control[] chilren = detailCompo.getChildren();
		for (int i = 0; i < chilren.length; i++) {
			Control control = chilren[i];
			if (control instanceof Label) {
				allChildrenControls.add(control);
			}
			if (control instanceof Button) {
				allChildrenControls.add(control);
			}

			if (control instanceof Text) {
				allChildrenControls.add(control);
			}

			if (control instanceof Composite) {
				computeAllChildren((Composite) control, allChildrenControls);
			}
		}

	}

	/**
	 * Adds a title-colored label with labelTooltips and a single-line Text set to
	 * textDefaultValue, and takes three grid columns. With isBrowse, the text takes one column and
	 * a Browse button takes the third. Otherwise the text spans two columns. The returned Text
	 * marks the editor dirty when edited.
	 */
	private Text createMEFormEntry(Composite compoiste, String labelText, String textDefaultValue, String labelTooltips, boolean isBrowse) {
		Text result;
		Label label = toolkit.createLabel(compoiste, labelText);
		label.setToolTipText(labelTooltips);
		label.setForeground(toolkit.getColors().getColor(IFormColors.TITLE));
		if (isBrowse) {
			final Text text = toolkit.createText(compoiste, "", SWT.SINGLE);
			GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
			text.setText(textDefaultValue);
			text.setLayoutData(gridData);
			result = text;
			Button browse = toolkit.createButton(compoiste, "Browse...", SWT.NONE);
			browse.addSelectionListener(new SelectionListener() {

				@Override
				public void widgetSelected(SelectionEvent e) {
					// Opens a file-open dialog on the editor's shell. Cancel returns null and
					// leaves the text unchanged. A chosen path replaces the text, which fires the
					// modify listener and marks the editor dirty.
					FileDialog dialog = new FileDialog(getSite().getShell(), SWT.OPEN);
					String path = dialog.open();
					if (path != null) {
						text.setText(path);
					}
				}

				@Override
				public void widgetDefaultSelected(SelectionEvent e) {
				}

			});
			this.toolkit.paintBordersFor(compoiste);
		} else {
			// Spanning two columns keeps label plus text at three columns, matching the browse
			// variant.
			Text text = toolkit.createText(compoiste, "", SWT.SINGLE);
			GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
			gridData.horizontalSpan = 2;
			text.setText(textDefaultValue);
			text.setLayoutData(gridData);
			result = text;
		}

		// The dirty listener is added after setText, so filling in the starting value while the
		// form is built does not mark the editor dirty.
		result.addModifyListener(new MemoryEditorTextModifyListener());
		this.toolkit.paintBordersFor(compoiste);
		return result;
	}

	/**
	 * Builds the global clock controls in three columns: the High/Low row, port name, latency and
	 * a full-width Pipelined checkbox. Only gsActiveHighButton, the two texts and the checkbox are
	 * kept, and saveAllDataToFile reads them.
	 */
	private void createClockComposite(Composite clockCompo) {
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		clockCompo.setLayout(layout);
		Label activeLabel = toolkit.createLabel(clockCompo, "Active: ");
		activeLabel
				.setToolTipText("Choose whether the clock is active high or low. With active"
						+ "high, the memory is sensitive to the positive edge of the clock; with active"
						+ "low, the memory is sensitive to the negative edge.");
		activeLabel.setForeground(toolkit.getColors().getColor(
				IFormColors.TITLE));
		Composite activeCompo = toolkit.createComposite(clockCompo, SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		activeCompo.setLayoutData(gridData);
		layout = new GridLayout();
		layout.numColumns = 2;
		activeCompo.setLayout(layout);
		gsActiveHighButton = toolkit.createButton(activeCompo,
				"High", SWT.RADIO);
		gsActiveHighButton.addSelectionListener(new MemoryEditorSelectionListener());
		Button lowButton = toolkit.createButton(activeCompo, "Low",
				SWT.RADIO);
		lowButton.addSelectionListener(new MemoryEditorSelectionListener());
		// Exactly one radio starts selected, so the saved value equals the stored one until the
		// user changes it.
		if (globalSetting.getClock().isActiveHigh()) {
			gsActiveHighButton.setSelection(true);
		} else {
			lowButton.setSelection(true);
		}
		gsClockPortNameText = createMEFormEntry(clockCompo, "Port Name:", globalSetting.getClock().getPortName(),
				" This is the name of the port associated with the clock.", false);
		// Latency is parsed with Integer.parseInt on save, so it must stay an integer.
		gsClockLatencyText = createMEFormEntry(
				clockCompo,
				"Latency:",
				globalSetting.getClock().getLatency() + "",
				"  The latency is used to specify how many clock cycles are required from the time the address is applied until the output is available for clocked parts.",
				false);
		gsClockPortNameText.addModifyListener(new MemoryEditorTextModifyListener());
		gsClockPortNameText.addModifyListener(new MemoryEditorTextModifyListener());

		// The Pipelined state is read with getSelection on save and written with setPiplelined.
		gsClockPipelinedButton = toolkit
				.createButton(clockCompo, "Pipelined", SWT.CHECK);
		gsClockPipelinedButton.setSelection(globalSetting.getClock().isPiplelined());
		gsClockPipelinedButton.addSelectionListener(new MemoryEditorSelectionListener());
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		gsClockPipelinedButton.setLayoutData(gridData);
		gsClockPipelinedButton
				.setToolTipText("Indicate whether the memory load operation is pipelined or not. ");
		this.toolkit.paintBordersFor(clockCompo);
	}

	public void setFocus() {
		form.setFocus();
	}

	/**
	 * Shared by radios and checkboxes. Any selection, including one that keeps the same value,
	 * marks the editor dirty.
	 */
	private class MemoryEditorSelectionListener implements SelectionListener {

		@Override
		public void widgetDefaultSelected(SelectionEvent e) {
		}

		@Override
		public void widgetSelected(SelectionEvent e) {
			setDirty(true);
		}
	}

	/**
	 * Attached to every text from createMEFormEntry. Any edit, including one from the Browse
	 * dialog, marks the editor dirty.
	 */
	private class MemoryEditorTextModifyListener implements ModifyListener {

		@Override
		public void modifyText(ModifyEvent e) {
			setDirty(true);
		}
	}

	/**
	 * Holds the widgets of one port section so saveAllDataToFile can read them after the section
	 * is built. It stores no values itself, and its entries are valid only while their section is
	 * not disposed.
	 */
	private class PortUIModel {
		private Button rButton;
		private Button wButton;
		private Button rwButton;
		private Text addressText;
		private Text dataInText;
		private Text dataOutText;
		private Button hasClockEnableButton;
		
		private Button ceActiveHighButton;

		private Button writeEnableActiveHighButton;
		
		private Button hasOutputButton;
		private Text portNameText;
		private Button outputActiveHighButton;

		/**
		 * @return the rButton
		 */
		public Button getRButton() {
			return rButton;
		}

		/**
		 * @return the wButton
		 */
		public Button getWButton() {
			return wButton;
		}

		/**
		 * @return the rwButton
		 */
		public Button getRwButton() {
			return rwButton;
		}

		/**
		 * @return the addressText
		 */
		public Text getAddressText() {
			return addressText;
		}

		/**
		 * @return the dataInText
		 */
		public Text getDataInText() {
			return dataInText;
		}

		/**
		 * @return the dataOutText
		 */
		public Text getDataOutText() {
			return dataOutText;
		}

		/**
		 * @return the hasClockEnableButton
		 */
		public Button getHasClockEnableButton() {
			return hasClockEnableButton;
		}

		/**
		 * @return the writeEnableActiveHighButton
		 */
		public Button getWriteEnableActiveHighButton() {
			return writeEnableActiveHighButton;
		}

		/**
		 * @return the portNameText
		 */
		public Text getPortNameText() {
			return portNameText;
		}

		/**
		 * Stores each widget in the field matching its role. hasResetButton goes to
		 * hasOutputButton and resetActiveHighButton goes to outputActiveHighButton, which is how
		 * createPortSectionComposite passes the Has OE checkbox and the OE High radio.
		 */
		public PortUIModel(Button rButton, Button wButton, Button rwButton,
						Text addressText, Text dataInText, Text dataOutText,
						Button hasClockEnableButton, Button ceActiveHighButton,
						Button writeEnableActiveHighButton, Button hasResetButton,
						Text portNameText, Button resetActiveHighButton) {
			super();
			this.rButton = rButton;
			this.wButton = wButton;
			this.rwButton = rwButton;
			this.addressText = addressText;
			this.dataInText = dataInText;
			this.dataOutText = dataOutText;
			this.hasClockEnableButton = hasClockEnableButton;
			this.writeEnableActiveHighButton = writeEnableActiveHighButton;
			this.hasOutputButton = hasResetButton;
			this.portNameText = portNameText;
			this.outputActiveHighButton = resetActiveHighButton;
			this.ceActiveHighButton = ceActiveHighButton;
		}

		/**
		 * @return the hasOutputButton
		 */
		public Button getHasOutputButton() {
			return hasOutputButton;
		}

		/**
		 * @return the outputActiveHighButton
		 */
		public Button getOutputActiveHighButton() {
			return outputActiveHighButton;
		}

		/**
		 * @return the ceActiveHighButton
		 */
		public Button getCeActiveHighButton() {
			return ceActiveHighButton;
		}
	}

	/**
	 * Public so listeners and other callers can flag changes. Firing PROP_DIRTY makes the
	 * workbench call isDirty() again and update the save state and title marker.
	 */
	public void setDirty(boolean isDirty) {
		this.isDirty = isDirty;
		firePropertyChange(PROP_DIRTY);
	}

}

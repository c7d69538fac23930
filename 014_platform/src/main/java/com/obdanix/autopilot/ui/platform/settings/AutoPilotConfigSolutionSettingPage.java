/*
 * Provides a settings page that lists a solution's configuration commands in a two-column table
 * and lets the user add, remove or edit them. On creation, the page loads a Config from the APS
 * repository of the page's file. It shows one row for each of config_interface, config_bind and
 * config_rtl that is set. The Add and Edit buttons open a nested dialog that builds a new section
 * object from its text fields and rebuilds the table rows. Remove clears a section, and all edits
 * change only the shared in-memory Config until performOk writes it back and saves the repository.
 */
package com.obdanix.autopilot.ui.platform.settings;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.common.treeviewer.AutoPilotCommonTableViewerContentProvider;
import com.obdanix.autopilot.ui.models.SolutionFile.Config;
import com.obdanix.autopilot.ui.models.SolutionFile.ConfigBind;
import com.obdanix.autopilot.ui.models.SolutionFile.ConfigInterface;
import com.obdanix.autopilot.ui.models.SolutionFile.ConfigRtl;
import com.obdanix.autopilot.ui.models.SolutionFile.SolutionFileFactory;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * Page shown inside AutoPilotSettingsDialog. createContents must run before performOk or any
 * button handler, because it sets tv, solutionFile, config and the three buttons that the other
 * members read.
 */
public class AutoPilotConfigSolutionSettingPage extends
		AutoPilotSettingDialogPage {
	
	/**
	 * Command config_interface.
	 */
	private static final String COMMAND_CONFIG_INTERFACE = "config_interface";
	
	/**
	 * Command config_bind.
	 */
	private static final String COMMAND_CONFIG_BIND = "config_bind";
	
	/**
	 * Command config_rtl.
	 */
	private static final String COMMAND_CONFIG_RTGEN = "config_rtl";
	
	/**
	 * Viewer whose input is always a freshly built List of ConfigCommandTableEntry. The nested
	 * dialog also reads that list to work out which commands are still free.
	 */
	private TableViewer tv;

	/**
	 * Stays null unless the page resource is an IFile. It is the key passed to
	 * AutoPilotApsRepository.getInstance both on load and on save.
	 */
	private IFile solutionFile;

	/**
	 * The single Config object read from the repository. The dialog receives this same reference
	 * and replaces its sections in place, so table, dialog and performOk all see one shared state.
	 */
	private Config config;

	/**
	 * Enabled only while fewer than three rows exist, because each of the three commands can
	 * appear at most once.
	 */
	private Button addButton;

	/**
	 * Enabled only while a table row is selected, as is editButton.
	 */
	private Button removeButton;

	private Button editButton;
	
	/**
	 * Passes the page image, the shell and the owning dialog to the base page. No widgets or model
	 * are created until createContents.
	 */
	public AutoPilotConfigSolutionSettingPage(Shell shell,
			AutoPilotSettingsDialog containerDialog) {
		super(AutoPilotPlatFormImages.getImage("config_cores_image"),
				shell, containerDialog);
	}
	
	/*
	 * We need to save the new config to the APS file.
	 * @see com.obdanix.autopilot.ui.platform.settings.AutoPilotSettingDialogPage#performOk()
	 */
	@Override
	public void performOk() {
		// Hands the edited Config back to the repository for the same file it was loaded from,
		// then saves. Removals made with the Remove button are written to storage only here.
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository
				.getInstance(solutionFile);
		apsRepo.setConfig(config);
		apsRepo.save();
		// Base handling runs after the save, so the repository already holds the new config when
		// the base class completes.
		super.performOk();
	}

	/*
	 * Display all the commands in a table;
	 * And also support "Add" "Remove" and "Edit" methods.
	 * 
	 * @see com.obdanix.autopilot.ui.platform.settings.AutoPilotSettingDialogPage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Composite createContents(final Composite parent) {
		// Only an IFile resource sets solutionFile. For any other resource the field keeps its
		// previous value, which is null on first creation.
		IResource resource = this.getResource();
		if (resource instanceof IFile) {
			solutionFile = (IFile) resource;
		}

		// Outer composite fills its parent. The Commands group inside uses two grid columns: the
		// table on the left and the button column on the right.
		final Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		composite.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));

		Group configCoresGroup = new Group(composite, SWT.NONE);
		configCoresGroup.setText("Commands");
		configCoresGroup.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		configCoresGroup.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(2));
		
		Composite tableComposite = new Composite(configCoresGroup, SWT.NONE);
		tableComposite.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		tableComposite.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
		
		// Single-selection table (no SWT.MULTI), so getFirstElement in the Remove and Edit
		// handlers covers the whole selection.
		tv = new TableViewer(tableComposite, SWT.BORDER);
		Table table = tv.getTable();
		GridData gd = new GridData(GridData.FILL_BOTH);
		tv.getTable().setLayoutData(gd);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		TableLayout layout = new TableLayout();
		table.setLayout(layout);
	
		// Column weights 80 and 140 split the table width at roughly 36% and 64%. The weights are
		// added in the same order as the columns they size.
		layout.addColumnData(new ColumnWeightData(80));
		new TableColumn(table, SWT.NONE).setText("Command");
		
		layout.addColumnData(new ColumnWeightData(140));
		new TableColumn(table, SWT.NONE).setText("Parameters");
		
		// A shared content provider turns the List input into rows. The label provider below
		// expects every element to be a ConfigCommandTableEntry.
		tv.setContentProvider(new AutoPilotCommonTableViewerContentProvider());
		// Text-only labels with no images. Because isLabelProperty returns false, rows are only
		// refreshed when setInput is called again.
		tv.setLabelProvider(new ITableLabelProvider() {

			@Override
			public void addListener(ILabelProviderListener arg0) {
			}

			@Override
			public void dispose() {
			}

			@Override
			public boolean isLabelProperty(Object arg0, String arg1) {
				return false;
			}

			@Override
			public void removeListener(ILabelProviderListener arg0) {
			}

			@Override
			public Image getColumnImage(Object element, int columnIndex) {
				return null;
			}
			
			@SuppressWarnings("boxing")
			@Override
			public String getColumnText(Object object, int column) {
				// The cast holds because every input list is filled only by
				// updateTableViewerInput, which adds nothing but ConfigCommandTableEntry objects.
				ConfigCommandTableEntry entry=(ConfigCommandTableEntry)object;
				if(column==0){
					return entry.getCommand();
				}
				else if(column==1){
					return entry.getParameters();
				}
				// The table has exactly two columns, so this fallback is never reached in
				// practice.
				return null;
			}
		});

		// Loads the config once per page creation. From here on, the table rows are only a view of
		// the config field and are rebuilt from it after every change.
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository
				.getInstance(solutionFile);
		config = apsRepo.getConfig();
		// A new list is filled and then set as input, rather than mutating the old one, so the
		// viewer re-reads every row.
		List<ConfigCommandTableEntry> input = new ArrayList<ConfigCommandTableEntry>();
		updateTableViewerInput(input, config);
		tv.setInput(input);

		// Button column fills vertically in the group's second grid column, and each button
		// stretches to the column width.
		Composite buttonComposite = new Composite(configCoresGroup, SWT.NONE);
		buttonComposite.setLayoutData(AutoPilotGridLayoutFactory.createFillVerticalGridData(1));
		buttonComposite.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));

		addButton = new Button(buttonComposite, SWT.NONE);
		addButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		addButton.setText("Add...   ");
		addButton.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			@Override
			public void widgetSelected(SelectionEvent e) {
				// A null entry puts the dialog in add mode. The dialog itself writes to config and
				// resets tv's input when OK is pressed, so this handler only refreshes button
				// states afterwards.
				ConfigCommandDialog configCommandDialog = new ConfigCommandDialog(
						getShell(), config, null);
				configCommandDialog.open();
				// Runs after open returns, because the dialog is modal. If OK added a third row,
				// this call disables Add.
				updateButtonsEnable();
			}
		});

		removeButton = new Button(buttonComposite, SWT.NONE);
		removeButton.setText("Remove   ");
		removeButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		removeButton.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Reads only the first selected element. An empty selection gives null, which
				// fails the instanceof test and ends the handler.
				IStructuredSelection iss = (IStructuredSelection) tv
						.getSelection();
				Object object = iss.getFirstElement();
				if (!(object instanceof ConfigCommandTableEntry)) {
					return;
				}
				String command = ((ConfigCommandTableEntry) object)
						.getCommand();
				// The selected row's command decides which Config section is set to null. That
				// section then disappears from the rebuilt rows.
				if (command.equals(COMMAND_CONFIG_INTERFACE)) {
					config.setConfig_interface(null);
				}
				if (command.equals(COMMAND_CONFIG_BIND)) {
					config.setConfig_bind(null);
				}
				if (command.equals(COMMAND_CONFIG_RTGEN)) {
					config.setConfig_rtl(null);
				}

				// Rebuilding the input after the null assignment is what removes the row. Setting
				// new input also clears the selection, so the next call disables Remove and Edit.
				List<ConfigCommandTableEntry> input = new ArrayList<ConfigCommandTableEntry>();
				updateTableViewerInput(input, config);
				tv.setInput(input);

				updateButtonsEnable();

			}
		});

		editButton = new Button(buttonComposite, SWT.NONE);
		editButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		editButton.setText("Edit...   ");
		editButton.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {

			}

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Same guard as Remove: without a selected entry there is nothing to edit.
				IStructuredSelection iss = (IStructuredSelection) tv
						.getSelection();
				Object object = iss.getFirstElement();
				if (!(object instanceof ConfigCommandTableEntry)) {
					return;
				}
				// Passing the entry puts the dialog in edit mode for that command. Its fields are
				// pre-filled from the matching config section.
				ConfigCommandDialog configCommandDialog = new ConfigCommandDialog(
						getShell(), config, (ConfigCommandTableEntry) object);
				configCommandDialog.open();
				updateButtonsEnable();
			}
		});

		// Keeps Remove and Edit in step with the selection whenever the user clicks a row.
		tv.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				updateButtonsEnable();
			}
		});

		// Sets the starting states: nothing is selected yet, so Remove and Edit start disabled,
		// and Add depends on how many sections were loaded.
		updateButtonsEnable();

		return composite;
	}

	/**
	 * Derives button states from the viewer alone. Remove and Edit need a non-empty selection, and
	 * Add needs fewer than three rows. Example: with interface and rtl set there are two rows, so
	 * Add stays enabled; after adding bind there are three rows, so Add is disabled.
	 */
	private void updateButtonsEnable() {
		ISelection selection = tv.getSelection();
		// Compares against the shared EMPTY constant through equals, which covers the empty
		// selection the viewer reports when no row is chosen.
		if (selection.equals(StructuredSelection.EMPTY)) {
			removeButton.setEnabled(false);
			editButton.setEnabled(false);
		} else {
			removeButton.setEnabled(true);
			editButton.setEnabled(true);
		}

		// The instanceof check leaves Add untouched if the input is not a List, which happens only
		// before setInput has been called.
		Object input = tv.getInput();
		if (input instanceof List) {
			// Three is the number of distinct commands: interface, bind and rtl.
			if (((List) input).size() == 3) {
				addButton.setEnabled(false);
			} else {
				addButton.setEnabled(true);
			}
		}

	}

	/**
	 * Appends one row to input for each non-null section of config, in the fixed order interface,
	 * bind, rtl. Each row's parameter text is a space-separated list of name=value pairs, one pair
	 * for each non-null field. Callers always pass an empty list.
	 */
	private void updateTableViewerInput(List<ConfigCommandTableEntry> input,
			Config config) {
		ConfigInterface configInterface = config.getConfig_interface();
		ConfigBind configBind = config.getConfig_bind();
		ConfigRtl configRtGen = config.getConfig_rtl();

		// A present section always gets a row, even if all of its fields are null; in that case
		// the parameter text is empty.
		if (configInterface != null) {
			// Each pair is followed by a space, and the trailing space is trimmed at the end.
			// Example: all="a" and reset="r" give "all=a reset=r ", which trims to "all=a
			// reset=r".
			String value = "";
			if (configInterface.getAll() != null) {
				value += "all=" + configInterface.getAll() + " ";
			}
			if (configInterface.getClock_enable() != null) {
				value += "clock_enable=" + configInterface.getClock_enable()
						+ " ";
			}
			if (configInterface.getExpose_global() != null) {
				value += "expose_global=" + configInterface.getExpose_global()
						+ " ";
			}
			if (configInterface.getIn() != null) {
				value += "in=" + configInterface.getIn() + " ";
			}
			if (configInterface.getInout() != null) {
				value += "inout=" + configInterface.getInout() + " ";
			}
			if (configInterface.getOut() != null) {
				value += "out=" + configInterface.getOut() + " ";
			}
			if (configInterface.getReset() != null) {
				value += "reset=" + configInterface.getReset() + " ";
			}
			if (configInterface.getReturn() != null) {
				value += "return=" + configInterface.getReturn() + " ";
			}
			// trim removes only the final separator and any blank edges of the outer values.
			// Spaces inside values are kept.
			value = value.trim();
			ConfigCommandTableEntry entry = new ConfigCommandTableEntry(
					COMMAND_CONFIG_INTERFACE, value);
			input.add(entry);
		}

		// Bind pairs follow the same pattern. Some printed keys differ from the getter names, for
		// example min_reg for getMinreg.
		if (configBind != null) {
			String value = "";
			if (configBind.getEffort() != null) {
				value += "effort=" + configBind.getEffort() + " ";
			}
			if (configBind.getFu_weight() != null) {
				value += "fu_weight=" + configBind.getFu_weight() + " ";
			}
			if (configBind.getGlobal_opt() != null) {
				value += "global_opt=" + configBind.getGlobal_opt() + " ";
			}
			if (configBind.getMin_mem_port() != null) {
				value += "min_mem_port=" + configBind.getMin_mem_port() + " ";
			}
			if (configBind.getMin_op() != null) {
				value += "min_op=" + configBind.getMin_op() + " ";
			}
			if (configBind.getMinreg() != null) {
				value += "min_reg=" + configBind.getMinreg() + " ";
			}
			// The key is printed as MI while the value comes from getMl. The add and edit dialog
			// uses the same MI label for that field.
			if (configBind.getMl() != null) {
				value += "MI=" + configBind.getMl() + " ";
			}
			if (configBind.getReg_weight() != null) {
				value += "reg_weight=" + configBind.getReg_weight() + " ";
			}
			if (configBind.getReset() != null) {
				value += "reset=" + configBind.getReset() + " ";
			}
			value = value.trim();
			ConfigCommandTableEntry entry = new ConfigCommandTableEntry(
					COMMAND_CONFIG_BIND, value);
			input.add(entry);
		}

		// The rtl section uses the same pattern with nineteen possible pairs. getMfsm is printed
		// as m_fsm.
		if (configRtGen != null) {
			String value = "";
			if (configRtGen.getClock_gate() != null) {
				value += "clock_gate=" + configRtGen.getClock_gate() + " ";
			}
			if (configRtGen.getEncoding() != null) {
				value += "encoding=" + configRtGen.getEncoding() + " ";
			}
			if (configRtGen.getFast_mode() != null) {
				value += "fast_mode=" + configRtGen.getFast_mode() + " ";
			}
			if (configRtGen.getFsm_extract() != null) {
				value += "fsm_extract=" + configRtGen.getFsm_extract() + " ";
			}
			if (configRtGen.getKeep_cascade() != null) {
				value += "keep_cascade=" + configRtGen.getKeep_cascade() + " ";
			}
			if (configRtGen.getMfsm() != null) {
				value += "m_fsm=" + configRtGen.getMfsm() + " ";
			}
			if (configRtGen.getMg() != null) {
				value += "mg=" + configRtGen.getMg() + " ";
			}
			if (configRtGen.getMg_file() != null) {
				value += "mg_file=" + configRtGen.getMg_file() + " ";
			}
			if (configRtGen.getModel_name() != null) {
				value += "model_name=" + configRtGen.getModel_name() + " ";
			}
			if (configRtGen.getMux_decomp() != null) {
				value += "mux_decomp=" + configRtGen.getMux_decomp() + " ";
			}
			if (configRtGen.getNoembed() != null) {
				value += "noembed=" + configRtGen.getNoembed() + " ";
			}
			if (configRtGen.getNopipe() != null) {
				value += "nopipe=" + configRtGen.getNopipe() + " ";
			}
			if (configRtGen.getOp_isolate() != null) {
				value += "op_isolate=" + configRtGen.getOp_isolate() + " ";
			}
			if (configRtGen.getReport() != null) {
				value += "report=" + configRtGen.getReport() + " ";
			}
			if (configRtGen.getReset_all() != null) {
				value += "reset_all=" + configRtGen.getReset_all() + " ";
			}
			if (configRtGen.getReset_level() != null) {
				value += "reset_level=" + configRtGen.getReset_level() + " ";
			}
			if (configRtGen.getReset_sync() != null) {
				value += "reset_sync=" + configRtGen.getReset_sync() + " ";
			}
			if (configRtGen.getStgopt() != null) {
				value += "stgopt=" + configRtGen.getStgopt() + " ";
			}
			if (configRtGen.getVendor() != null) {
				value += "vendor=" + configRtGen.getVendor() + " ";
			}
			// The row for config_rtl is always added last, so when all three sections are set the
			// table order is interface, bind, rtl.
			value = value.trim();
			ConfigCommandTableEntry entry = new ConfigCommandTableEntry(
					COMMAND_CONFIG_RTGEN, value);
			input.add(entry);
		}

	}

	/**
	 * Immutable row holding the command name and its pre-built parameter text. Rows are snapshots:
	 * they are rebuilt from config after every change, not updated in place.
	 */
	private class ConfigCommandTableEntry {

		private String command;
		private String parameters;

		@SuppressWarnings("synthetic-access")
		public ConfigCommandTableEntry(String command, String parameters) {
			this.command = command;
			this.parameters = parameters;
		}

		@SuppressWarnings("synthetic-access")
		public String getCommand() {
			return command;
		}

		@SuppressWarnings("synthetic-access")
		public String getParameters() {
			return parameters;
		}
	}

	/**
	 * Modal add/edit dialog. Its editTableEntry decides the mode: null means add, with a combo to
	 * choose a free command; non-null means edit, with a fixed command shown as a label. On OK it
	 * writes a new section object into the shared config and resets the page table's input.
	 */
	private class ConfigCommandDialog extends Dialog {

		/**
		 * The same Config instance the page holds, so changes made in okPressed are visible to the
		 * page and saved by performOk.
		 */
		private Config config;
		/**
		 * Null in add mode. In edit mode it is the selected row, and only its command name is used
		 * to pick which section to load and replace.
		 */
		private ConfigCommandTableEntry editTableEntry;

		@SuppressWarnings("synthetic-access")
		protected ConfigCommandDialog(Shell parentShell, Config config,
				ConfigCommandTableEntry editTableEntry) {
			super(parentShell);
			this.config = config;
			this.editTableEntry = editTableEntry;
		}

		/**
		 * Created in createDialogArea and read by updateOKButtonEable and updateShowComposite. In
		 * edit mode it exists but is hidden.
		 */
		private Combo commandCombo;

		/*
		 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
		 */
		@SuppressWarnings("synthetic-access")
		@Override
		protected Control createDialogArea(Composite parent) {
			// Builds the command selector and three stacked parameter panels, shows the panel that
			// matches the chosen or edited command, and pre-fills fields in edit mode. Text
			// listeners are added last. JFace builds the button bar only after this method
			// returns, so the OK button does not exist yet here.
			final Composite composite = (Composite) super
					.createDialogArea(parent);
			
			Composite container = new Composite(composite, SWT.NONE);
			container.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
			GridLayout containerGridLayout=AutoPilotGridLayoutFactory.createCommonGridLayout(2);
			container.setLayout(containerGridLayout);

			Label commandLabel = new Label(container, SWT.NONE);
			commandLabel.setText("Command:");

			// Second cell of the first grid row. In edit mode it shows the fixed command name; in
			// add mode it is hidden but still takes its grid cell.
			Label commandNameForEditLabel = new Label(container, SWT.NONE);
			if (editTableEntry == null) {
				commandNameForEditLabel.setVisible(false);
			} else {
				commandNameForEditLabel.setVisible(true);
				commandNameForEditLabel.setText(editTableEntry.getCommand());
			}

			// The full command list in the same order the table uses. The combo gets the subset
			// not yet present in the table.
			final String[] items = new String[] { COMMAND_CONFIG_INTERFACE,
					COMMAND_CONFIG_BIND, COMMAND_CONFIG_RTGEN };

			List<ConfigCommandTableEntry> input = (List<ConfigCommandTableEntry>) tv
					.getInput();
			List<String> inputNames = new ArrayList<String>();
			for (ConfigCommandTableEntry entry : input) {
				inputNames.add(entry.getCommand());
			}
			// Array length is the number of unused commands, because every table row holds a
			// distinct command from items. Example: with only config_bind in the table, the length
			// is 3 - 1 = 2, and the loop fills it with config_interface and config_rtl.
			String[] newItems = new String[items.length - input.size()];
			int j = 0;
			// Copies unused commands in their fixed order, and j counts the filled slots. In edit
			// mode the edited command is itself in the table, so it is left out, but the combo is
			// hidden in that mode.
			for (int i = 0; i < items.length; i++) {
				if (!inputNames.contains(items[i])) {
					newItems[j] = items[i];
					j++;
				}
			}

			commandCombo = new Combo(container, SWT.NONE);
			GridData commandComboGd = AutoPilotGridLayoutFactory.createFillHorizontalGridData(2);
			commandCombo.setLayoutData(commandComboGd);			
			commandCombo.setItems(newItems);

			// A StackLayout shows only one of the three parameter panels at a time. All three
			// panels are built now, so their Text fields exist for both filling and reading.
			final Group itemComposite = new Group(container, SWT.BORDER);
			itemComposite.setText("Parameters");
			itemComposite.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(2));
			final StackLayout stackLayout = new StackLayout();
			itemComposite.setLayout(stackLayout);

			// Each create method also fills its own list of Text fields. Those lists must be
			// complete before the listener loops and OK checks below use them.
			final Composite configInterfaceComposite = createConfigInterfaceComposite(itemComposite);
			final Composite configBindComposite = createConfigBindComposite(itemComposite);
			final Composite configRtgenComposite = createConfigRtgenComposite(itemComposite);

			// Default panel until the combo or the edited entry picks another one.
			stackLayout.topControl = configInterfaceComposite;
			itemComposite.layout();

			// A change of combo text swaps the visible panel and re-checks whether the new panel
			// has any non-empty field. Typing a value that is not a command name leaves the panel
			// as it was.
			commandCombo.addModifyListener(new ModifyListener() {

				@SuppressWarnings("synthetic-access")
				@Override
				public void modifyText(ModifyEvent event) {
					updateOKButtonEable();
					updateShowComposite(itemComposite, stackLayout,
							configInterfaceComposite, configBindComposite,
							configRtgenComposite);
				}
			});

			// Edit mode: show the entry's panel and copy each non-null field of the matching
			// config section into its Text. The section is non-null here because a row exists only
			// for sets that are set.
			if (editTableEntry != null) {
				if (editTableEntry.getCommand().equals(COMMAND_CONFIG_INTERFACE)) {
					stackLayout.topControl = configInterfaceComposite;
					// Reads the live section from config, not the row text, so values are copied
					// exactly and not re-parsed from the name=value string.
					ConfigInterface configInterface = config
							.getConfig_interface();
					if (configInterface.getAll() != null) {
						interface_allText.setText(configInterface.getAll());
					}
					if (configInterface.getClock_enable() != null) {
						interface_clock_enableText.setText(configInterface
								.getClock_enable());
					}
					if (configInterface.getExpose_global() != null) {
						interface_expose_globalText.setText(configInterface
								.getExpose_global());
					}
					if (configInterface.getIn() != null) {
						interface_inText.setText(configInterface.getIn());
					}
					if (configInterface.getInout() != null) {
						interface_inoutText.setText(configInterface.getInout());
					}
					if (configInterface.getOut() != null) {
						interface_outText.setText(configInterface.getOut());
					}
					if (configInterface.getReset() != null) {
						interface_resetText.setText(configInterface.getReset());
					}
					if (configInterface.getReturn() != null) {
						interface_returnText.setText(configInterface
								.getReturn());
					}
				}

				if (editTableEntry.getCommand().equals(COMMAND_CONFIG_BIND)) {
					stackLayout.topControl = configBindComposite;
					ConfigBind configBind = config.getConfig_bind();
					if (configBind.getEffort() != null) {
						bind_effortText.setText(configBind.getEffort());
					}
					if (configBind.getFu_weight() != null) {
						bind_fu_weightText.setText(configBind.getFu_weight());
					}
					if (configBind.getGlobal_opt() != null) {
						bind_global_optText.setText(configBind.getGlobal_opt());
					}
					if (configBind.getMin_mem_port() != null) {
						bind_min_mem_portText.setText(configBind
								.getMin_mem_port());
					}
					if (configBind.getMin_op() != null) {
						bind_min_opText.setText(configBind.getMin_op());
					}
					if (configBind.getMinreg() != null) {
						bind_min_regText.setText(configBind.getMinreg());
					}
					if (configBind.getMl() != null) {
						bind_MIText.setText(configBind.getMl());
					}
					if (configBind.getReg_weight() != null) {
						bind_reg_weightText.setText(configBind.getReg_weight());
					}
					if (configBind.getReset() != null) {
						bind_resetText.setText(configBind.getReset());
					}
				}

				if (editTableEntry.getCommand().equals(COMMAND_CONFIG_RTGEN)) {
					stackLayout.topControl = configRtgenComposite;
					ConfigRtl configRtGen = config.getConfig_rtl();
					if (configRtGen.getClock_gate() != null) {
						rtgen_clock_gateText.setText(configRtGen
								.getClock_gate());
					}
					if (configRtGen.getEncoding() != null) {
						rtgen_encodingText.setText(configRtGen.getEncoding());
					}
					if (configRtGen.getFast_mode() != null) {
						rtgen_fast_modeText.setText(configRtGen.getFast_mode());
					}
					if (configRtGen.getFsm_extract() != null) {
						rtgen_fsm_extractText.setText(configRtGen
								.getFsm_extract());
					}
					if (configRtGen.getKeep_cascade() != null) {
						rtgen_keep_cascadeText.setText(configRtGen
								.getKeep_cascade());
					}
					if (configRtGen.getMfsm() != null) {
						rtgen_m_fsmText.setText(configRtGen.getMfsm());
					}
					if (configRtGen.getMg() != null) {
						rtgen_mgText.setText(configRtGen.getMg());
					}
					if (configRtGen.getMg_file() != null) {
						rtgen_mg_fileText.setText(configRtGen.getMg_file());
					}
					if (configRtGen.getModel_name() != null) {
						rtgen_model_nameText.setText(configRtGen
								.getModel_name());
					}
					if (configRtGen.getMux_decomp() != null) {
						rtgen_mux_decompText.setText(configRtGen
								.getMux_decomp());
					}
					if (configRtGen.getNoembed() != null) {
						rtgen_noembedText.setText(configRtGen.getNoembed());
					}
					if (configRtGen.getNopipe() != null) {
						rtgen_nopipeText.setText(configRtGen.getNopipe());
					}
					if (configRtGen.getOp_isolate() != null) {
						rtgen_op_isolateText.setText(configRtGen
								.getOp_isolate());
					}
					if (configRtGen.getReport() != null) {
						rtgen_reportText.setText(configRtGen.getReport());
					}
					if (configRtGen.getReset_all() != null) {
						rtgen_reset_allText.setText(configRtGen.getReset_all());
					}
					if (configRtGen.getReset_level() != null) {
						rtgen_reset_levelText.setText(configRtGen
								.getReset_level());
					}
					if (configRtGen.getReset_sync() != null) {
						rtgen_reset_syncText.setText(configRtGen
								.getReset_sync());
					}
					if (configRtGen.getStgopt() != null) {
						rtgen_stgoptText.setText(configRtGen.getStgopt());
					}
					if (configRtGen.getVendor() != null) {
						rtgen_vendorText.setText(configRtGen.getVendor());
					}
				}
				// Hiding alone would leave an empty row in the grid; setting exclude also drops
				// the combo from layout until container.layout runs below.
				commandCombo.setVisible(false);
				// Setting exclude to true removes the combo from layout calculation.
				commandComboGd.exclude=true;
				getShell().setText("Edit Config Command Dialog");
			} else {
				// Add mode: selecting the first free command fills the combo text, and the
				// explicit updateShowComposite call makes sure the panel matches it. If bind is
				// the first free command, the bind panel is shown instead of the default interface
				// panel.
				commandCombo.select(0);
				updateShowComposite(itemComposite, stackLayout,
						configInterfaceComposite, configBindComposite,
						configRtgenComposite);
				commandCombo.setVisible(true);
				commandComboGd.exclude=false;
				getShell().setText("Add Config Command Dialog");
			}
			
			// Re-lays out the container so that label visibility and the combo's exclude flag take
			// effect.
			container.layout();
			
			// Listeners are attached after edit-mode pre-filling, so filling the fields does not
			// fire them. Every field of all three panels is covered, but updateOKButtonEable
			// checks only the list for the current command.
			for(Text text:allInterfaceTexts){
				text.addModifyListener(new TextModifyListener());
			}
			for(Text text:allBindTexts){
				text.addModifyListener(new TextModifyListener());
			}
			for(Text text:allRtgenTexts){
				text.addModifyListener(new TextModifyListener());
			}

			return composite;
		}

		/**
		 * Re-validates the OK button on every keystroke in any parameter field.
		 */
		private class TextModifyListener implements ModifyListener{

			@Override
			public void modifyText(ModifyEvent event) {
				updateOKButtonEable();
			}
		}
		
		/**
		 * Enables OK only when the current command's panel has at least one non-blank field. The
		 * command comes from the combo in add mode and from the fixed entry in edit mode. A
		 * command text that matches none of the three leaves the button state unchanged.
		 */
		@SuppressWarnings("synthetic-access")
		private void updateOKButtonEable(){
			String commandName = "";
			if (editTableEntry == null) {
				commandName = commandCombo.getText();
			} else {
				commandName = editTableEntry.getCommand();
			}
			// getButton returns null while createDialogArea is still running, because the button
			// bar has not been built yet. The early return covers combo changes fired during
			// setup.
			Button okButton = getButton(IDialogConstants.OK_ID);
			if (okButton == null) {
				return;
			}
			// Each branch checks only its own panel's list, so text left in a hidden panel does
			// not enable OK for another command.
			if(commandName.equals(COMMAND_CONFIG_INTERFACE)){
				boolean allEmpty=isAllEmptyForAllTexts(allInterfaceTexts);
				okButton.setEnabled(!allEmpty);
			}
			if(commandName.equals(COMMAND_CONFIG_BIND)){
				boolean allEmpty=isAllEmptyForAllTexts(allBindTexts);
				okButton.setEnabled(!allEmpty);
			}
			if(commandName.equals(COMMAND_CONFIG_RTGEN)){
				boolean allEmpty=isAllEmptyForAllTexts(allRtgenTexts);
				okButton.setEnabled(!allEmpty);
			}
		}
		
		/**
		 * Returns true when every field is empty or only whitespace, and also for an empty list.
		 * Example: the texts "  " and "" give true, while "  x" gives false.
		 */
		private boolean isAllEmptyForAllTexts(List<Text> allTexts){
			for(Text text:allTexts){
				if(!text.getText().trim().equals("")){
					return false;
				}
			}
			return true;
		}

		/**
		 * Brings the panel for the combo's current text to the top. Text matching no command
		 * leaves the current top panel in place.
		 */
		@SuppressWarnings("synthetic-access")
		private void updateShowComposite(Composite itemComposite,
				StackLayout stackLayout, Composite configInterfaceComposite,
				Composite configBindComposite, Composite configRtgenComposite) {
			if (commandCombo.getText().equals(COMMAND_CONFIG_INTERFACE)) {
				stackLayout.topControl = configInterfaceComposite;
			}
			if (commandCombo.getText().equals(COMMAND_CONFIG_BIND)) {
				stackLayout.topControl = configBindComposite;
			}
			if (commandCombo.getText().equals(COMMAND_CONFIG_RTGEN)) {
				stackLayout.topControl = configRtgenComposite;
			}
			// StackLayout changes take effect only after layout is called on the parent.
			itemComposite.layout();
		}
		
		/**
		 * Runs after createDialogArea, once the OK button exists. In add mode OK starts disabled
		 * because every field is empty. In edit mode it is left enabled to match the pre-filled
		 * values.
		 */
		@SuppressWarnings("synthetic-access")
		@Override
		protected Control createButtonBar(Composite parent) {
			Control result=super.createButtonBar(parent);
			Button okButton = getButton(IDialogConstants.OK_ID);
			if (editTableEntry == null) {				
				okButton.setEnabled(false);				
			} 	
			return result;
		}


		/**
		 * Builds a brand-new section for the command and stores it in config, replacing any
		 * previous section. Only non-blank trimmed field values are set, so a field cleared during
		 * edit becomes unset rather than empty. The page table is then rebuilt before the dialog
		 * closes.
		 */
		@SuppressWarnings("synthetic-access")
		@Override
		protected void okPressed() {
			String commandName = "";
			if (editTableEntry == null) {
				commandName = commandCombo.getText();
			} else {
				commandName = editTableEntry.getCommand();
			}

			if (commandName.equals(COMMAND_CONFIG_INTERFACE)) {
				// A new object is created instead of changing the old one, so fields not copied
				// below are left unset in the replacement.
				ConfigInterface configInterface = SolutionFileFactory.eINSTANCE
						.createConfigInterface();
				config.setConfig_interface(configInterface);
				// Blank or whitespace-only input is skipped, and stored values are trimmed.
				// Example: " 8 " is stored as "8", and "   " leaves the field unset.
				if (!interface_allText.getText().trim().equals("")) {
					configInterface
							.setAll(interface_allText.getText().trim());
				}

				if (!interface_clock_enableText.getText().trim().equals("")) {
					configInterface.setClock_enable(interface_clock_enableText
							.getText().trim());
				}
				if (!interface_expose_globalText.getText().trim().equals("")) {
					configInterface
							.setExpose_global(interface_expose_globalText
									.getText().trim());
				}
				if (!interface_inText.getText().trim().equals("")) {
					configInterface.setIn(interface_inText.getText().trim());
				}
				if (!interface_inoutText.getText().trim().equals("")) {
					configInterface.setInout(interface_inoutText.getText()
							.trim());
				}
				if (!interface_outText.getText().trim().equals("")) {
					configInterface.setOut(interface_outText.getText().trim());
				}
				if (!interface_resetText.getText().trim().equals("")) {
					configInterface.setReset(interface_resetText.getText()
							.trim());
				}
				if (!interface_returnText.getText().trim().equals("")) {
					configInterface.setReturn(interface_returnText.getText()
							.trim());
				}
			}

			if (commandName.equals(COMMAND_CONFIG_BIND)) {
				ConfigBind configBind = SolutionFileFactory.eINSTANCE
						.createConfigBind();
				config.setConfig_bind(configBind);
				if (!bind_effortText.getText().trim().equals("")) {
					configBind.setEffort(bind_effortText.getText().trim());
				}
				if (!bind_fu_weightText.getText().trim().equals("")) {
					configBind.setFu_weight(bind_fu_weightText.getText().trim());
				}
				if (!bind_global_optText.getText().trim().equals("")) {
					configBind.setGlobal_opt(bind_global_optText.getText()
							.trim());
				}
				if (!bind_min_mem_portText.getText().trim().equals("")) {
					configBind.setMin_mem_port(bind_min_mem_portText.getText()
							.trim());
				}
				if (!bind_min_opText.getText().trim().equals("")) {
					configBind.setMin_op(bind_min_opText.getText().trim());
				}
				if (!bind_min_regText.getText().trim().equals("")) {
					configBind.setMinreg(bind_min_regText.getText().trim());
				}
				if (!bind_MIText.getText().trim().equals("")) {
					configBind.setMl(bind_MIText.getText().trim());
				}
				if (!bind_reg_weightText.getText().trim().equals("")) {
					configBind.setReg_weight(bind_reg_weightText.getText()
							.trim());
				}
				if (!bind_resetText.getText().trim().equals("")) {
					configBind.setReset(bind_resetText.getText().trim());
				}
			}

			if (commandName.equals(COMMAND_CONFIG_RTGEN)) {
				ConfigRtl configRtGen = SolutionFileFactory.eINSTANCE
						.createConfigRtl();
				config.setConfig_rtl(configRtGen);
				if (!rtgen_clock_gateText.getText().trim().equals("")) {
					configRtGen.setClock_gate(rtgen_clock_gateText.getText()
							.trim());
				}
				if (!rtgen_encodingText.getText().trim().equals("")) {
					configRtGen.setEncoding(rtgen_encodingText.getText()
							.trim());
				}
				if (!rtgen_fast_modeText.getText().trim().equals("")) {
					configRtGen.setFast_mode(rtgen_fast_modeText.getText()
							.trim());
				}
				if (!rtgen_fsm_extractText.getText().trim().equals("")) {
					configRtGen.setFsm_extract(rtgen_fsm_extractText.getText()
							.trim());
				}
				if (!rtgen_keep_cascadeText.getText().trim().equals("")) {
					configRtGen.setKeep_cascade(rtgen_keep_cascadeText
							.getText().trim());
				}
				if (!rtgen_m_fsmText.getText().trim().equals("")) {
					configRtGen.setMfsm(rtgen_m_fsmText.getText().trim());
				}
				if (!rtgen_mgText.getText().trim().equals("")) {
					configRtGen.setMg(rtgen_mgText.getText().trim());
				}
				if (!rtgen_mg_fileText.getText().trim().equals("")) {
					configRtGen.setMg_file(rtgen_mg_fileText.getText().trim());
				}
				if (!rtgen_model_nameText.getText().trim().equals("")) {
					configRtGen.setModel_name(rtgen_model_nameText.getText()
							.trim());
				}
				if (!rtgen_mux_decompText.getText().trim().equals("")) {
					configRtGen.setMux_decomp(rtgen_mux_decompText.getText()
							.trim());
				}
				if (!rtgen_noembedText.getText().trim().equals("")) {
					configRtGen.setNoembed(rtgen_noembedText.getText().trim());
				}
				if (!rtgen_nopipeText.getText().trim().equals("")) {
					configRtGen.setNopipe(rtgen_nopipeText.getText().trim());
				}
				if (!rtgen_op_isolateText.getText().trim().equals("")) {
					configRtGen.setOp_isolate(rtgen_op_isolateText.getText()
							.trim());
				}
				if (!rtgen_reportText.getText().trim().equals("")) {
					configRtGen.setReport(rtgen_reportText.getText().trim());
				}
				if (!rtgen_reset_allText.getText().trim().equals("")) {
					configRtGen.setReset_all(rtgen_reset_allText.getText()
							.trim());
				}
				if (!rtgen_reset_levelText.getText().trim().equals("")) {
					configRtGen.setReset_level(rtgen_reset_levelText.getText()
							.trim());
				}
				if (!rtgen_reset_syncText.getText().trim().equals("")) {
					configRtGen.setReset_sync(rtgen_reset_syncText.getText()
							.trim());
				}
				if (!rtgen_stgoptText.getText().trim().equals("")) {
					configRtGen.setStgopt(rtgen_stgoptText.getText().trim());
				}
				if (!rtgen_vendorText.getText().trim().equals("")) {
					configRtGen.setVendor(rtgen_vendorText.getText().trim());
				}
			}

			// Rebuilding the table here, before closing, lets the page's updateButtonsEnable after
			// open() see the new row count.
			List<ConfigCommandTableEntry> input = new ArrayList<ConfigCommandTableEntry>();
			updateTableViewerInput(input, config);
			tv.setInput(input);

			// Closes the dialog with the OK return code. The page then refreshes its button
			// states; config is written to the repository only when the page's performOk runs.
			super.okPressed();
		}

		/**
		 * Text fields for the rtl panel. They are assigned in createConfigRtgenComposite, and
		 * okPressed reads them only when the command is config_rtl.
		 */
		private Text rtgen_clock_gateText;
		private Text rtgen_encodingText;
		private Text rtgen_fast_modeText;
		private Text rtgen_fsm_extractText;
		private Text rtgen_keep_cascadeText;
		private Text rtgen_m_fsmText;
		private Text rtgen_mgText;
		private Text rtgen_mg_fileText;
		private Text rtgen_model_nameText;
		private Text rtgen_mux_decompText;
		private Text rtgen_noembedText;
		private Text rtgen_nopipeText;
		private Text rtgen_op_isolateText;
		private Text rtgen_reportText;
		private Text rtgen_reset_allText;
		private Text rtgen_reset_levelText;
		private Text rtgen_reset_syncText;
		private Text rtgen_stgoptText;
		private Text rtgen_vendorText;
		/**
		 * Every rtl field in creation order, used both to attach modify listeners and to decide
		 * whether the OK button is enabled.
		 */
		private List<Text> allRtgenTexts=new ArrayList<Text>();

		/**
		 * Builds the rtl panel as label/field pairs in a four-column grid, giving two pairs per
		 * row. Each Text is stored in its field and added to allRtgenTexts. These lists are filled
		 * once per dialog, because each dialog instance builds the panel only once.
		 */
		@SuppressWarnings("synthetic-access")
		private Composite createConfigRtgenComposite(Composite itemComposite) {
			Composite result = new Composite(itemComposite, SWT.NONE);
			// Four columns hold two label-and-text pairs per row. Only the Text cells stretch
			// horizontally.
			result.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(4));
			Label clock_gateLabel = new Label(result, SWT.NONE);
			clock_gateLabel.setText("clock_gate: ");
			rtgen_clock_gateText = new Text(result, SWT.BORDER);
			rtgen_clock_gateText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allRtgenTexts.add(rtgen_clock_gateText);
			Label encodingLabel = new Label(result, SWT.NONE);
			encodingLabel.setText("encoding: ");
			rtgen_encodingText = new Text(result, SWT.BORDER);
			rtgen_encodingText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allRtgenTexts.add(rtgen_encodingText);
			Label fast_modeLabel = new Label(result, SWT.NONE);
			fast_modeLabel.setText("fast_mode: ");
			rtgen_fast_modeText = new Text(result, SWT.BORDER);
			rtgen_fast_modeText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allRtgenTexts.add(rtgen_fast_modeText);
			Label fsm_extractLabel = new Label(result, SWT.NONE);
			fsm_extractLabel.setText("fsm_extract: ");
			rtgen_fsm_extractText = new Text(result, SWT.BORDER);
			rtgen_fsm_extractText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allRtgenTexts.add(rtgen_fsm_extractText);
			Label keep_cascadeLabel = new Label(result, SWT.NONE);
			keep_cascadeLabel.setText("keep_cascade: ");
			rtgen_keep_cascadeText = new Text(result, SWT.BORDER);
			rtgen_keep_cascadeText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allRtgenTexts.add(rtgen_keep_cascadeText);
			Label m_fsmLabel = new Label(result, SWT.NONE);
			m_fsmLabel.setText("m_fsm: ");
			rtgen_m_fsmText = new Text(result, SWT.BORDER);
			rtgen_m_fsmText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allRtgenTexts.add(rtgen_m_fsmText);
			Label mgLabel = new Label(result, SWT.NONE);
			mgLabel.setText("mg: ");
			rtgen_mgText = new Text(result, SWT.BORDER);
			rtgen_mgText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allRtgenTexts.add(rtgen_mgText);
			Label mg_fileLabel = new Label(result, SWT.NONE);
			mg_fileLabel.setText("mg_file: ");
			rtgen_mg_fileText = new Text(result, SWT.BORDER);
			rtgen_mg_fileText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allRtgenTexts.add(rtgen_mg_fileText);
			Label model_nameLabel = new Label(result, SWT.NONE);
			model_nameLabel.setText("model_name: ");
			rtgen_model_nameText = new Text(result, SWT.BORDER);
			rtgen_model_nameText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allRtgenTexts.add(rtgen_model_nameText);
			Label mux_decompLabel = new Label(result, SWT.NONE);
			mux_decompLabel.setText("mux_decomp: ");
			rtgen_mux_decompText = new Text(result, SWT.BORDER);
			rtgen_mux_decompText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allRtgenTexts.add(rtgen_mux_decompText);
			Label noembedLabel = new Label(result, SWT.NONE);
			noembedLabel.setText("noembed: ");
			rtgen_noembedText = new Text(result, SWT.BORDER);
			rtgen_noembedText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allRtgenTexts.add(rtgen_noembedText);
			Label nopipeLabel = new Label(result, SWT.NONE);
			nopipeLabel.setText("nopipe");
			rtgen_nopipeText = new Text(result, SWT.BORDER);
			rtgen_nopipeText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allRtgenTexts.add(rtgen_nopipeText);
			Label op_isolateLabel = new Label(result, SWT.NONE);
			op_isolateLabel.setText("op_isolate: ");
			rtgen_op_isolateText = new Text(result, SWT.BORDER);
			rtgen_op_isolateText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allRtgenTexts.add(rtgen_op_isolateText);
			Label reportLabel = new Label(result, SWT.NONE);
			reportLabel.setText("report: ");
			rtgen_reportText = new Text(result, SWT.BORDER);
			rtgen_reportText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allRtgenTexts.add(rtgen_reportText);
			Label reset_allLabel = new Label(result, SWT.NONE);
			reset_allLabel.setText("reset_all: ");
			rtgen_reset_allText = new Text(result, SWT.BORDER);
			rtgen_reset_allText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allRtgenTexts.add(rtgen_reset_allText);
			Label reset_levelLabel = new Label(result, SWT.NONE);
			reset_levelLabel.setText("reset_level: ");
			rtgen_reset_levelText = new Text(result, SWT.BORDER);
			rtgen_reset_levelText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allRtgenTexts.add(rtgen_reset_levelText);
			Label reset_syncLabel = new Label(result, SWT.NONE);
			reset_syncLabel.setText("reset_sync: ");
			rtgen_reset_syncText = new Text(result, SWT.BORDER);
			rtgen_reset_syncText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allRtgenTexts.add(rtgen_reset_syncText);
			Label stgoptLabel = new Label(result, SWT.NONE);
			stgoptLabel.setText("stgopt: ");
			rtgen_stgoptText = new Text(result, SWT.BORDER);
			rtgen_stgoptText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allRtgenTexts.add(rtgen_stgoptText);
			Label vendorLabel = new Label(result, SWT.NONE);
			vendorLabel.setText("vendor: ");
			rtgen_vendorText = new Text(result, SWT.BORDER);
			rtgen_vendorText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allRtgenTexts.add(rtgen_vendorText);
			return result;
		}

		/**
		 * Text fields for the bind panel. okPressed reads them only when the command is
		 * config_bind.
		 */
		private Text bind_effortText;
		private Text bind_fu_weightText;
		private Text bind_global_optText;
		private Text bind_min_mem_portText;
		private Text bind_min_opText;
		private Text bind_min_regText;
		private Text bind_MIText;
		private Text bind_reg_weightText;
		private Text bind_resetText;
		/**
		 * All bind fields, used for listener attachment and for the empty check behind OK.
		 */
		private List<Text> allBindTexts=new ArrayList<Text>();

		/**
		 * Builds the bind panel the same way as the rtl panel: nine label/field pairs in two pairs
		 * per row, each Text also added to allBindTexts.
		 */
		@SuppressWarnings("synthetic-access")
		private Composite createConfigBindComposite(Composite itemComposite) {
			Composite result = new Composite(itemComposite, SWT.NONE);
			result.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(4));
			Label effortLabel = new Label(result, SWT.NONE);
			effortLabel.setText("effort: ");
			bind_effortText = new Text(result, SWT.BORDER);
			bind_effortText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allBindTexts.add(bind_effortText);
			Label fu_weightLabel = new Label(result, SWT.NONE);
			fu_weightLabel.setText("fu_weight: ");
			bind_fu_weightText = new Text(result, SWT.BORDER);
			bind_fu_weightText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allBindTexts.add(bind_fu_weightText);
			Label global_optLabel = new Label(result, SWT.NONE);
			global_optLabel.setText("global_opt: ");
			bind_global_optText = new Text(result, SWT.BORDER);
			bind_global_optText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allBindTexts.add(bind_global_optText);
			Label min_mem_portLabel = new Label(result, SWT.NONE);
			min_mem_portLabel.setText("min_mem_port: ");
			bind_min_mem_portText = new Text(result, SWT.BORDER);
			bind_min_mem_portText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allBindTexts.add(bind_min_mem_portText);
			Label min_opLabel = new Label(result, SWT.NONE);
			min_opLabel.setText("min_op: ");
			bind_min_opText = new Text(result, SWT.BORDER);
			bind_min_opText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allBindTexts.add(bind_min_opText);
			Label min_regLabel = new Label(result, SWT.NONE);
			min_regLabel.setText("min_reg: ");
			bind_min_regText = new Text(result, SWT.BORDER);
			bind_min_regText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allBindTexts.add(bind_min_regText);
			Label MILabel = new Label(result, SWT.NONE);
			MILabel.setText("MI: ");
			bind_MIText = new Text(result, SWT.BORDER);
			bind_MIText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allBindTexts.add(bind_MIText);
			Label reg_weightLabel = new Label(result, SWT.NONE);
			reg_weightLabel.setText("reg_weight: ");
			bind_reg_weightText = new Text(result, SWT.BORDER);
			bind_reg_weightText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allBindTexts.add(bind_reg_weightText);
			Label resetLabel = new Label(result, SWT.NONE);
			resetLabel.setText("reset: ");
			bind_resetText = new Text(result, SWT.BORDER);
			bind_resetText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allBindTexts.add(bind_resetText);
			return result;
		}

		/**
		 * Text fields for the interface panel. okPressed reads them only when the command is
		 * config_interface.
		 */
		private Text interface_allText;
		private Text interface_clock_enableText;
		private Text interface_expose_globalText;
		private Text interface_inText;
		private Text interface_inoutText;
		private Text interface_outText;
		private Text interface_resetText;
		private Text interface_returnText;
		/**
		 * All interface fields, used for listener attachment and for the empty check behind OK.
		 */
		private List<Text> allInterfaceTexts=new ArrayList<Text>();

		/**
		 * Builds the interface panel: eight label/field pairs in a four-column grid, each Text
		 * added to allInterfaceTexts. This panel is the default top of the stack.
		 */
		@SuppressWarnings("synthetic-access")
		private Composite createConfigInterfaceComposite(Composite itemComposite) {
			Composite result = new Composite(itemComposite, SWT.NONE);
			result.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(4));

			Label allLabel = new Label(result, SWT.NONE);
			allLabel.setText("all: ");
			interface_allText = new Text(result, SWT.BORDER);
			interface_allText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allInterfaceTexts.add(interface_allText);
			
			Label clock_enableLabel = new Label(result, SWT.NONE);
			clock_enableLabel.setText("clock_enable: ");
			interface_clock_enableText = new Text(result, SWT.BORDER);
			interface_clock_enableText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allInterfaceTexts.add(interface_clock_enableText);
			
			Label expose_globalLabel = new Label(result, SWT.NONE);
			expose_globalLabel.setText("expose_global: ");
			interface_expose_globalText = new Text(result, SWT.BORDER);
			interface_expose_globalText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allInterfaceTexts.add(interface_expose_globalText);
			
			Label inLabel = new Label(result, SWT.NONE);
			inLabel.setText("in: ");
			interface_inText = new Text(result, SWT.BORDER);
			interface_inText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allInterfaceTexts.add(interface_inText);
			
			Label inoutLabel = new Label(result, SWT.NONE);
			inoutLabel.setText("inout: ");
			interface_inoutText = new Text(result, SWT.BORDER);
			interface_inoutText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allInterfaceTexts.add(interface_inoutText);
			
			Label outLabel = new Label(result, SWT.NONE);
			outLabel.setText("out: ");
			interface_outText = new Text(result, SWT.BORDER);
			interface_outText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allInterfaceTexts.add(interface_outText);
			
			Label resetLabel = new Label(result, SWT.NONE);
			resetLabel.setText("reset: ");
			interface_resetText = new Text(result, SWT.BORDER);
			interface_resetText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allInterfaceTexts.add(interface_resetText);
			
			Label returnLabel = new Label(result, SWT.NONE);
			returnLabel.setText("return: ");
			interface_returnText = new Text(result, SWT.BORDER);
			interface_returnText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			allInterfaceTexts.add(interface_returnText);

			return result;
		}
		
		/*
		 * Fixed initial size of the dialog.
		 * @see org.eclipse.jface.dialogs.Dialog#getInitialSize()
		 */
		@Override
		protected Point getInitialSize() {
			// Width 500 and height 520 in pixels, used as the dialog's starting size in place of
			// the computed preferred size.
			return new Point(500, 520);
		}
	}

}

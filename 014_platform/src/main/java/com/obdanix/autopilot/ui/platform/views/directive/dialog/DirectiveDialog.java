package com.obdanix.autopilot.ui.platform.views.directive.dialog;

import PelneRex.Pragma;
import PelneRex.PragmaOption;

import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotImages;
import com.obdanix.autopilot.ui.models.manpages.APManPageCommand;
import com.obdanix.autopilot.ui.platform.util.AutoPilotDirectiveViewUtil;
import com.obdanix.autopilot.ui.platform.views.AutoPilotManpageView;
import com.obdanix.autopilot.ui.platform.views.directive.exception.InvalidOptionValueException;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.DirectiveName;
import com.obdanix.autopilot.ui.platform.views.directive.model.NodeType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Modal dialog that picks a directive for one tree node, edits its options and chooses where it is
 * written. Callers read the outcome through getPragma, getPragmaInfo, getVariableValueOfPragma and
 * isToPelneRex after OK.
 */
public class DirectiveDialog extends Dialog {

	/**
	 * The node with which this dialog is associated.
	 */
	private AutoPilotNode selectedNode;

	/**
	 * Template item whose panel is on top; set by the combo listener, reOrderPragmasInCombo and
	 * readOldOptionValue, and okPressed does nothing while it is null.
	 */
	private IDirectiveItem selectedItem;

	/** whether the directive should be inserted into the directive file. */
	private boolean isToPelneRex = true;
	
	/** whether the edited directive comes from the directive file */
	private boolean isFromPelneRex = false;

	/**
	 * Filled in createOptions for every template directive, including ones the combo never lists,
	 * so lookups by a listed name find a panel.
	 */
	private Map<DirectiveName, Composite> directive2Option = new HashMap<DirectiveName, Composite>();


	/**
	 * Option names whose value is prefilled with the node's tree label by setVarNameForAllOption.
	 */
	private static final String OPTION_VARIABLE = "variable";

	private static final String OPTION_PORT = "port";

	/**
	 * Raw statement text from setOldValue; null means a new directive and readOldOptionValue skips
	 * parsing.
	 */
	private String oldPragmaStatement;

	private Combo directiveCombo;

	private Button intoSourceFileButton;

	private Group directiveOptionsGroup;

	/** used to switch the composite of each pragma */
	private StackLayout directiveStackLayout = new StackLayout();


	/**
	 * Trimmed string from the selected item, built in okPressed and returned by getPragmaInfo.
	 */
	private String directiveString;

	private Pragma directive;


	/**
	 * Only source of the per-option positional boolean values in getPositionalBooleanValue.
	 */
	private Pragma oldPragma;



	/**
	 * Value of the "variable" option at OK; it keeps its previous value, null at first, when the
	 * chosen item has no such option.
	 */
	private String viriableName;

	
	/**
	 * Exists only while help is open: created by createManPage and disposed when help closes.
	 */
	private Group manPageGroup;

	
	private StyledText manPageTextArea;

	private Composite pragmaComposite;
	
	/** 
	 * whether (TRUE) or not (FALSE) the help is opened
	 */
	private boolean isHelpOpened = false;
	
	/**
	 * Right column of the two-column area; it stays empty until the help group is created inside
	 * it.
	 */
	private Composite helpComposite;

	/**
	 * Creates a dialog
	 * @param parentShell The parent of this dialog
	 * @param selectedNode The node associated with this dialog.
	 */
	public DirectiveDialog(Shell parentShell, AutoPilotNode selectedNode) {
		super(parentShell);
		this.selectedNode = selectedNode;
		PragmaTemplate.resetOptionValues();

	}

	/**
	 * Order matters: panels must exist before the combo is built, since reOrderPragmasInCombo and
	 * the combo listener look them up in directive2Option, and readOldOptionValue runs last so a
	 * parsed statement overrides the first-item default.
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
	
		Composite composite_all = new Composite(parent, SWT.NONE);
		composite_all.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		composite_all.setLayout(new GridLayout(2, false));
		
		pragmaComposite = new Composite(composite_all, SWT.NONE);
		pragmaComposite.setLayout(new GridLayout(1, false));
		pragmaComposite.setLayoutData(new GridData(SWT.LEFT, SWT.FILL, false, true, 1, 1));
		
		Group pragmaGroup = new Group(pragmaComposite, SWT.NONE);
		pragmaGroup.setText("Type");
		pragmaGroup.setLayout(new GridLayout(2, false));
		pragmaGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Group destinationGroup = new Group(pragmaComposite, SWT.NONE);
		destinationGroup.setText("Destination");
		destinationGroup.setLayout(new GridLayout(1, false));
		destinationGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		directiveOptionsGroup = new Group(pragmaComposite, SWT.NONE);
		directiveOptionsGroup.setText("Options");
		
		directiveOptionsGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The stack layout keeps every directive panel as a child of one group but shows only
		// topControl.
		directiveOptionsGroup.setLayout(directiveStackLayout);

		
		helpComposite = new Composite(composite_all, SWT.NONE);
		helpComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		helpComposite.setSize(73, 21);
		helpComposite.setLayout(new FillLayout(SWT.HORIZONTAL));
		
		createOptions();

		createPragmaGroup(pragmaGroup);
		createDestinationGroup(destinationGroup);

		readOldOptionValue();
		return parent;
	}

	@Override
	public Shell getShell() {
		return super.getShell();
	}

	/**
	 * Binds the node to each template item before drawOn, then records the drawn panel under the
	 * item's name.
	 */
	private void createOptions() {
		for (IDirectiveItem item : PragmaTemplate.getDirectives()) {
			item.setApplyNode(selectedNode);
			Composite group = item.drawOn(directiveOptionsGroup);
			this.directive2Option.put(item.getName(), group);
		}
	}

	/**
	 * Fills the combo, prefills variable/port options, then sorts and selects the first entry.
	 */
	private void createPragmaGroup(Composite comp) {
		this.directiveCombo = this.createPragmaCombo(comp);
		generatePragmaForCombo(this.directiveCombo);
		initialPrgmaOption();
		reOrderPragmasInCombo(this.directiveCombo);
	}

	private Combo createPragmaCombo(Composite comp) {

		Label label = new Label(comp, SWT.NONE);
		label.setText("Directive:");
		Combo pragmaCombo = new Combo(comp, SWT.READ_ONLY);
		pragmaCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		pragmaCombo.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {

				// Maps the visible combo text back to a DirectiveName, raises its panel and
				// switches selectedItem so okPressed reads that item's options.
				Combo combo = (Combo) e.getSource();
				String selectedPragma = combo.getText();
				DirectiveName name = DirectiveName.getName(selectedPragma);
				DirectiveDialog.this.directiveStackLayout.topControl = DirectiveDialog.this.directive2Option
						.get(name);

				DirectiveDialog.this.directiveOptionsGroup.layout();
				DirectiveDialog.this.selectedItem = PragmaTemplate
						.getName2item().get(name);
				
				if(DirectiveDialog.this.isHelpOpened)
					changeHelpContent();
			}
		});

		return pragmaCombo;
	}

	/**
	 * Allowed set is the union of directives for each applied node type plus the type's extra
	 * directives, minus its banned ones; the HashSet drops duplicates, such as PIPELINE coming
	 * from two node types, and has no order, so reOrderPragmasInCombo sorts afterwards.
	 */
	private void generatePragmaForCombo(Combo pragmaCombo) {
		
		Set<NodeType> nodeTypes = this.selectedNode.getType().getAppliedTypes();
		Set<DirectiveName> directives = new HashSet<DirectiveName>();
		
		for (NodeType type : nodeTypes) {
			for (IDirectiveItem directive : PragmaTemplate.getNodeType2Directive().get(type)) {
				directives.add(directive.getName());
			}
		}
		for (DirectiveName type : this.selectedNode.getType().getExtraDirective()) {
			directives.add(type);
		}
		for (DirectiveName type : this.selectedNode.getType().getBannedDirective()) {
			if (directives.contains(type)) {
				directives.remove(type);
			}
		}
		for (DirectiveName directive : directives) {
			pragmaCombo.add(directive.toString());
		}
		
	}

	private void initialPrgmaOption() {
		initializeVariableName();
		this.directiveOptionsGroup.layout();

	}

	private void initializeVariableName() {
		if (this.selectedNode.isParent() || this.selectedNode.isPragmaNode()) {
			return;
		}
		String name = this.selectedNode.getTreeLabel();
		setVarNameForAllOption(name);

	}

	

	private void setVarNameForAllOption(String name) {

		for (IDirectiveItem item : PragmaTemplate.getDirectives()) {

			List<IOption> options = item.getOption();

			for (IOption option : options) {
				if (option.getName().equals(OPTION_VARIABLE)
						|| option.getName().equals(OPTION_PORT)) {
					option.setValue(name);
				}
			}

		}

	}

	/**
	 * Sorts the entries in natural String order, rebuilds the combo and selects the first entry,
	 * raising its panel and setting selectedItem so OK works without a user selection; an empty
	 * combo leaves selectedItem null.
	 */
	private void reOrderPragmasInCombo(Combo pragmaCombo) {
		String[] items = pragmaCombo.getItems();
		if (items == null || items.length == 0)
			return;
		Arrays.sort(items);
		pragmaCombo.removeAll();
		pragmaCombo.setItems(items);
		pragmaCombo.setText(items[0]);
		String firstPragmaName = items[0];
		DirectiveName name = DirectiveName.getName(firstPragmaName);
		DirectiveDialog.this.selectedItem = PragmaTemplate.getName2item().get(
				name);
		this.directiveStackLayout.topControl = this.directive2Option.get(name);
		this.directiveOptionsGroup.layout();

	}

	private void createDestinationGroup(Group destinationGroup) {
		
		intoSourceFileButton = new Button(destinationGroup, SWT.RADIO);
		intoSourceFileButton.setText("Source File");
		intoSourceFileButton.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				isToPelneRex = false;
			}
		});
		
		Button intoPelneRexButton = new Button(destinationGroup, SWT.RADIO);
		intoPelneRexButton.setText("Directive File");
		intoPelneRexButton.setSelection(true);
		intoPelneRexButton.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				isToPelneRex = true;
			}
		});
		
		if(selectedNode != null && !selectedNode.isPragmaNode()) 
			return;
	
		if(isFromPelneRex) {
		    intoSourceFileButton.setSelection(false);
			intoPelneRexButton.setSelection(true);
		} else {
		    intoSourceFileButton.setSelection(true);
			intoPelneRexButton.setSelection(false);
		}
	
		
	}

	

	/**
	 * For "HLS pipeline II=1 rewind", seperateOptions yields bare tokens [pipeline, rewind] and
	 * map {ii=1}; "PIPELINE" is selected, removed from the list, and [rewind], the map and
	 * positional booleans go to the item's readValueFrom.
	 */
	private void readOldOptionValue() {

		if (this.oldPragmaStatement == null)
			return;

		ArrayList<String> comboValue = new ArrayList<String>();
		HashMap<String, String> nameValuemap = new HashMap<String, String>();

		this.seperateOptions(comboValue, nameValuemap);

		String directiveName = comboValue.get(0).toUpperCase();
		this.selectTargetPragmaAndOption(directiveName);
		comboValue.remove(0);

		Map<String, String> namePrositionBooleanMap = this
				.getPositionalBooleanValue();

		DirectiveName name = DirectiveName.getName(directiveName);
		this.selectedItem = PragmaTemplate.getName2item().get(name);
		this.selectedItem.readValueFrom(comboValue, nameValuemap,
				namePrositionBooleanMap);
	}

	private Map<String, String> getPositionalBooleanValue() {
		Map<String, String> namePrositionBooleanMap = new HashMap<String, String>();
		if (this.oldPragma == null || this.selectedNode == null || !this.selectedNode.isPragmaNode() || !this.isFromPelneRex)
			return namePrositionBooleanMap;
		for (PragmaOption option : this.oldPragma.getOption()) {

			String name = option.getName();
			if (name == null)
				continue;
			namePrositionBooleanMap.put(name, option.getPositionalBoolean());
		}
		return namePrositionBooleanMap;
	}

	/**
	 * Combo entries are compared by exact string equality, so when none matches, the combo keeps
	 * its current selection while the panel still changes.
	 */
	private void selectTargetPragmaAndOption(String selectedPragma) {
		DirectiveName name = DirectiveName.getName(selectedPragma);
		this.directiveStackLayout.topControl = this.directive2Option.get(name);
		this.directiveOptionsGroup.layout();

		for (int i = 0; i < this.directiveCombo.getItemCount(); i++) {
			if (this.directiveCombo.getItem(i).equals(selectedPragma)) {
				this.directiveCombo.select(i);
				break;
			}
		}

	}

	/**
	 * Splits the old statement into bare tokens (comboValue) and name/value pairs (map with
	 * lower-cased keys), after dropping the leading AUTOPILOT or AP prefix, or else everything up
	 * to and including the first "HLS".
	 */
	private void seperateOptions(ArrayList<String> comboValue,
			HashMap<String, String> map) {

		String subString = "";
		
		String pragma = this.oldPragmaStatement;
		
		
		if (pragma.startsWith("AUTOPILOT ")) {
			
			subString = pragma.substring(pragma.indexOf("AUTOPILOT")
					+ "AUTOPILOT".length());
			
		} else if (pragma.startsWith("AP ")) {
			
			subString = pragma.substring(pragma.indexOf("AP") + "AP".length());
			
		} else {
			
			subString = pragma.substring(pragma.indexOf("HLS") + "HLS".length());
			
		}

		ArrayList<String> array = new ArrayList<String>();
		// metadata and port_map values are cut out of the text and appended after the split
		// tokens, so each stays a single token even if it contains spaces.
		array.addAll(AutoPilotDirectiveViewUtil.getMatchValue(subString, "metadata", "\"", "\""));
		array.addAll(AutoPilotDirectiveViewUtil.getMatchValue(subString, "metadata", "\\{", "\\}"));
		array.addAll(AutoPilotDirectiveViewUtil.getMatchValue(subString, "port_map", "\"", "\""));
		array.addAll(AutoPilotDirectiveViewUtil.getMatchValue4PortMap(subString, "port_map", "\\{", "\\}"));
		for (String value : array) {
			subString = subString.replace(value, "");
		}
		
		String[] pragmaItems = subString.split(" ");
		String key = "";
		String value = "";
		int index = -1;
		ArrayList<String> list = new ArrayList<String>();
		for (int j = 0; j < pragmaItems.length; j++) {
			if ("".equals(pragmaItems[j].trim()))
				continue;
			list.add(pragmaItems[j]);
		}
		list.addAll(array);
		Object[] pragmaValues = list.toArray();
		for (int j = 0; j < pragmaValues.length; j++) {
			String currentItem = pragmaValues[j].toString();
			if ("".equals(currentItem) || " ".equals(currentItem))
				continue;
			// Handles "k=v", "k= v", "k =v" and "k = v"; a value containing quotes is reduced to
			// the trimmed text between its first and last quote.
			if (currentItem.contains("=")) {
				// Lone "=": the previous token is the key, already recorded as a bare token, so it
				// is removed from comboValue; the value is the next token, or empty when "=" ends
				// the statement.
				if (currentItem.equals("=")) {
					if (j == pragmaValues.length - 1)
					{
						key = pragmaValues[j - 1].toString().trim();
						value = "";
						map.put(key.toLowerCase(), value);
						index = comboValue.indexOf(key);
						comboValue.remove(index);
					} else {
						key = pragmaValues[j - 1].toString().trim();
						value = pragmaValues[j + 1].toString().trim();
						if (value.contains("\""))
							value = value.substring(value.indexOf("\"") + 1,
									value.lastIndexOf("\"")).trim();
						map.put(key.toLowerCase(), value);
						index = comboValue.indexOf(key);
						comboValue.remove(index);
					}
				} else {

					// "k=": the value is the next token, which the bare-token branch later skips
					// because its predecessor ends with "="; the key was never added to
					// comboValue, so nothing is removed.
					if (currentItem.endsWith("="))
					{
						if (j < pragmaValues.length - 1) {
							key = currentItem.substring(0,
									currentItem.lastIndexOf("="));
							value = pragmaValues[j + 1].toString().trim();
							if (value.contains("\""))
								value = value.substring(
										value.indexOf("\"") + 1,
										value.lastIndexOf("\"")).trim();
							map.put(key.toLowerCase(), value);
						} else {
							key = currentItem.substring(0,
									currentItem.lastIndexOf("="));
							value = "";
							map.put(key.toLowerCase(), value);
						}
					} else if (currentItem.startsWith("=")) {
						key = pragmaValues[j - 1].toString();
						value = currentItem.substring(1);
						if (value.contains("\""))
							value = value.substring(value.indexOf("\"") + 1,
									value.lastIndexOf("\"")).trim();
						map.put(key.toLowerCase(), value);
						index = comboValue.indexOf(key);
						comboValue.remove(index);
					} else {
						key = currentItem.substring(0,
								currentItem.lastIndexOf("="));
						value = currentItem.substring(currentItem
								.lastIndexOf("=") + 1);
						if (value.contains("\""))
							value = value.substring(value.indexOf("\"") + 1,
									value.lastIndexOf("\"")).trim();
						map.put(key.toLowerCase(), value);
					}
				}
			} else {
				// A token without "=" counts as bare unless it follows "=" or a token ending in
				// "=", because then it was already consumed as a value.
				if ((j == 0)
						|| (j != 0 && !pragmaValues[j - 1].toString().equals("=") && !pragmaValues[j - 1]
								.toString().endsWith("="))) {
					comboValue.add(currentItem);
				} else if (j == 0)
					comboValue.add(currentItem);
			}
		}
	}

	public boolean isFromPelneRex() {
		return this.isFromPelneRex;
	}

	public void setFromPelneRex(boolean isFromPelneRex) {
		this.isFromPelneRex = isFromPelneRex;
	}

	public boolean isToPelneRex() {
		return this.isToPelneRex;
	}

	public void setToPelneRex(boolean isToPelneRex) {
		this.isToPelneRex = isToPelneRex;
	}

	public String getPragmaInfo() {
		return this.directiveString;
	}

	public Pragma getPragma() {
		return this.directive;
	}

	public void setOldValue(String oldPragmaStatement) {
		this.oldPragmaStatement = oldPragmaStatement;
	}

	public String getVariableValueOfPragma() {
		return this.viriableName;
	}

	@Override
	protected void okPressed() {
		if (this.selectedItem == null)
			return;

		this.saveInsertDirection();

		this.saveVariableName();
		try {
			this.saveOptionInfo();
			this.checkRequiredOptionNotNull();
		} catch (InvalidOptionValueException e) {
			this.showErrorMessage(e.getMessage());
			return;
		}
		super.okPressed();

	}

	/**
	 * Whitespace-only counts as empty, so "  " in a required option fails the same as null.
	 */
	private void checkRequiredOptionNotNull()
			throws InvalidOptionValueException {

		for (IOption option : this.selectedItem.getOption()) {
			if (option.isRequired()
					&& (option.getValue() == null || option.getValue().trim()
							.length() == 0)) {
				String message = "Option value of \"" + option.getName()
						+ "\" " + "must not be empty";
				throw new InvalidOptionValueException(message);
			}
		}

	}

	private void saveOptionInfo() throws InvalidOptionValueException {

		this.directive = this.selectedItem.getPragma();
		this.directiveString = this.selectedItem.getPragmaString().trim();

	}

	private void saveVariableName() {

		// If several options are named "variable", the last one wins.
		for (IOption option : this.selectedItem.getOption()) {
			if (option.getName().equals(OPTION_VARIABLE))
				this.viriableName = option.getValue();
		}

	}

	private void saveInsertDirection() {

		if (this.intoSourceFileButton.getSelection()) {

			this.setToPelneRex(false);

		} else {

			this.setToPelneRex(true);

		}

	}

	private void showErrorMessage(final String message) {

		// asyncExec opens the error box after the current event handling returns, parented to
		// whichever shell is active at that time.
		Display.getDefault().asyncExec(new Runnable() {

			public void run() {
				MessageDialog.openError(Display.getCurrent().getActiveShell(),
						"Error Message", message);
			}
		});
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(ObdaNixVersionControlUtil.productName  + " Directive Editor");
		Image icon = AutoPilotImages.get("com.obdanix.autopilot.ui.plugin.AutoPilotPlugin.AutoESLIDE16.gif");
		newShell.setImage(icon);

	}

	protected int getShellStyle() {
		// Modal, titled and resizable; the style has no SWT.CLOSE bit.
		return SWT.APPLICATION_MODAL | SWT.TITLE | SWT.RESIZE;
	}
	
	
	/**
	 * Field initializers run before the constructor body, so the man page list is loaded once per
	 * dialog instance.
	 */
	private List<APManPageCommand> allManPageCommands = AutoPilotManpageView.getAllManPageCommands();
	
	/**
	 * Shows the first command in list order whose name starts with "set_directive" and contains
	 * the directive name, ignoring case; for example, "pipeline" matches "set_directive_pipeline".
	 * When nothing matches, the old text stays.
	 */
	private void changeHelpContent() {
		
		String currentDirective = selectedItem.getName().toString(); 
		
		for (APManPageCommand currentCommand : allManPageCommands) {
			String commandName = currentCommand.getName();
			if (commandName.startsWith("set_directive")
					&& commandName.toLowerCase().contains(
							currentDirective.toLowerCase())) {
				manPageTextArea.setText(currentCommand.toString());
				getShell().layout();
				break;
			}
		}
		
	}
	
	
	
	
	/**
	 * Called on each opening of help, since closing disposes the group and its text area.
	 */
	private void createManPage(Composite comp) {
		
		// Group
		manPageGroup = new Group(comp, SWT.NONE);
		manPageGroup.setText("Help");		
		GridLayout manPageGroupLayout = new GridLayout(1, false);
		manPageGroup.setLayout(manPageGroupLayout);
		
		
		// manPageTextArea
	    manPageTextArea = new StyledText(manPageGroup, SWT.V_SCROLL | SWT.H_SCROLL);
		GridData manPageTextAreaLayoutData = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		manPageTextArea.setLayoutData(manPageTextAreaLayoutData);
		manPageTextArea.setEditable(false);
		
	}
	
	
	
	
	protected void createButtonsForButtonBar(Composite parent) {

		final Button helpButton = createButton(parent, IDialogConstants.HELP_ID,
				IDialogConstants.HELP_LABEL, false);
		helpButton.addSelectionListener(new SelectionListener() {

			// Closing shrinks the shell by the help group's current width, read before dispose;
			// opening builds the pane, fills it for the selected item and widens the shell by 600
			// pixels.
			public void widgetSelected(SelectionEvent e) {
				if (isHelpOpened) {
					
					// shrink Shell
					addShellwidth(-manPageGroup.getSize().x);
					// dispose the Help
					manPageGroup.dispose();
					
					isHelpOpened = false;
					helpButton.setText("Help");
				} else {
					// create the Help in helpComposite
					createManPage(helpComposite);
					changeHelpContent();
					
					// enlarge Shell
					addShellwidth(600);
					
					isHelpOpened = true;
					helpButton.setText("Close Help");
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
			
			// Keeps the height, adds width (negative to shrink) and lays the shell out again.
			private void addShellwidth(int width) {
				getShell().setSize(
						getShell().getSize().x
								+ width,
						getShell().getSize().y);
				getShell().layout();
			}

		});
		// OK is created last and is the default button.
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL,
				true);
	}

	/**
	 * Must be called before the dialog opens, because getPositionalBooleanValue reads it during
	 * createDialogArea.
	 */
	public void setOldPragma(Pragma oldPragma) {
		this.oldPragma = oldPragma;
	}
}

package com.obdanix.autopilot.ui.platform.dialogs;

import PelneRex.PelneRexFactory;
import PelneRex.Pragma;
import PelneRex.PragmaOption;

import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotImages;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.models.CoreList.Core;
import com.obdanix.autopilot.ui.models.manpages.APManPageCommand;
import com.obdanix.autopilot.ui.platform.util.AutoPilotDirectiveViewUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.views.AutoPilotManpageView;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotFunctionNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotParameterNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.Directive;
import com.obdanix.autopilot.ui.platform.views.directive.model.DirectiveName;
import com.obdanix.autopilot.ui.platform.views.directive.model.NodeType;
import com.obdanix.autopilot.ui.platform.views.directive.model.OptionInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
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
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class AutoPilotPragmaDialogV2 extends Dialog {
	/**
	 * Shell title: the version-control utility's product name followed by " Directive Editor".
	 */
	private static final String SHELLTITLE = new StringBuilder(ObdaNixVersionControlUtil.productName).append(" Directive Editor").toString();
	
	/**
	 * Data keys for the variable and port Text widgets in a panel; setVarNameForAllOption fills
	 * both in every panel that has them.
	 */
	private static final String OPTION_VARIABLE = "variable";
	private static final String OPTION_PORT = "port";
	
	/**
	 * One option panel per directive that is not hidden in the template, filled by
	 * createPragmaOptionsGroup and looked up by every later step.
	 */
	private Hashtable<DirectiveName, Composite> pragmaHashtable ;
	private final StackLayout stackLayout = new StackLayout();
	private Composite comp;
	private boolean isTransferFromSourceToDirective = false;
	private Group pragmaOptionsGroup;
	/**
	 * True after OK closes the dialog, false after Cancel.
	 */
	public  boolean okPressed;
	private String pragmaInfo ;
	/**
	 * Set by a failed validation so buttonPressed keeps the dialog open; buttonPressed clears it
	 * again for the next attempt.
	 */
	private boolean hasErrorMessage;
	private Combo pragmaCombo;
	/**
	 * Directive text to load into the widgets; create only reads it when non-empty.
	 */
	private String oldValue;
	/**
	 * These three flags are read in createDestinationGroup, so they must be set before the dialog
	 * is created to affect the radio buttons.
	 */
	private boolean isFromPelneRex = false;
	private boolean isToPelneRex = true;
	private boolean isModification = false;
	/**
	 * Rebuilt from scratch by each setPragmaInfo call.
	 */
	private Pragma currentPragma;
	/**
	 * When true, the directive-file radio is disabled and the source-file radio is forced on.
	 */
	private boolean withoutLabel = false;
	private Button intoSourceFileButton;
	private AutoPilotNode selectedObject;
	/**
	 * Which directives apply to which node type, as read from the template's appliedObject
	 * attributes.
	 */
	private Map<NodeType,Set<Directive>> nodeType2Directive = new HashMap<NodeType, Set<Directive>>();
	/**
	 * Option keys are the template names with underscores replaced by spaces, so a template option
	 * "last_write_notify" is stored under "last write notify" and its label under "last write
	 * notifyLabel".
	 */
	private String lastWriteNotifyOptionLabel = "last write notifyLabel";
	private String lastWriteNotifyOption = "last write notify";
	/**
	 * Data key marking hidden or deprecated option widgets with "true"; setPragmaInfo skips
	 * widgets carrying it.
	 */
	private String hiddenData = "hidden";

	/**
	 * Set by setPragmaInfo when the chosen directive name matches, and read by callers through the
	 * matching getters.
	 */
	private boolean isResourcePragma = false;
	private boolean isDataPackPragma = false;
	private boolean isFunctionInstPragma = false;
	private boolean isDependencePragma = false;
	/**
	 * Value of the "variable" text option for directives in DirectiveName.variablePragma, captured
	 * even when that field is hidden.
	 */
	private String variableValueOfPragma = "";
	
	/**
	 * One set of widgets for the ALLOCATION "instances" option: a text field, a core button and an
	 * operation button stacked under allocationLayout.
	 */
	private Text allocationText = null;
	private Button allocationCoreButton;
	private Button allocationOperationButton;
	private StackLayout allocationLayout;
	private Composite allocationInstanceGroup;
	
	public AutoPilotPragmaDialogV2(Shell parentShell, AutoPilotNode selectedNode) {
		super(parentShell);
		pragmaHashtable = new Hashtable<DirectiveName, Composite>();
		this.pragmaInfo = "";
		this.hasErrorMessage = false;
		// Only stores state; no widgets exist until create builds the dialog area.
		this.selectedObject = selectedNode;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		// Vertical container for the Type, Destination and Options groups, in that order.
		comp = new Composite(parent, SWT.NONE);
		comp.setLayout(new GridLayout());
		comp.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		Group pragmaGroup = new Group(comp,SWT.NONE);
		pragmaGroup.setText("Type");
		pragmaGroup.setLayout(new GridLayout(2,false));
		pragmaGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Group destinationGroup = new Group(comp,SWT.NONE);
		destinationGroup.setText("Destination");
		destinationGroup.setLayout(new GridLayout(1,false));
		destinationGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		pragmaOptionsGroup = new Group(comp, SWT.NONE);
		pragmaOptionsGroup.setText("Options");
		pragmaOptionsGroup.setLayoutData(new GridData(GridData.FILL_BOTH));
		// The options group uses the stack layout so only one directive panel shows at a time.
		pragmaOptionsGroup.setLayout(stackLayout);

		createPragmaOptionsGroup(pragmaOptionsGroup);
		createPragmaGroup(pragmaGroup);
		createDestinationGroup(destinationGroup);

		// Returns the parent composite; comp sits inside it.
		return parent;
	}
	
	/**
	 * Creates two radio buttons; the directive-file button starts selected, matching the default
	 * of isToPelneRex.
	 */
	private void createDestinationGroup(Group destinationGroup)
	{
		intoSourceFileButton = new Button(destinationGroup, SWT.RADIO);
		intoSourceFileButton.setText("Source File");
		intoSourceFileButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleIntoSourceFileButton();
			}
		});
		final Button intoPelneRexButton = new Button(destinationGroup, SWT.RADIO);
		intoPelneRexButton.setText("Directive File");
		intoPelneRexButton.setSelection(true);
		intoPelneRexButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleIntoPelneRexButton();
			}
		});
		// A directive read from the directive file cannot be moved to the source file; a
		// modification of a source directive preselects the source-file radio.
		if(isFromPelneRex) {
			intoSourceFileButton.setEnabled(false);
		} else if(isModification) {
			intoPelneRexButton.setEnabled(true);
			intoSourceFileButton.setSelection(true);
			intoPelneRexButton.setSelection(false);
		}
		
		// Checked last so it overrides the choices above.
		if(withoutLabel)
		{
			intoPelneRexButton.setEnabled(false);
			intoPelneRexButton.setSelection(false);
			intoSourceFileButton.setSelection(true);
		}
		
	}
	
	/**
	 * Radio handlers only track the choice; updateDestinationInfo reads the radio state again when
	 * OK is pressed.
	 */
	protected void handleIntoPelneRexButton() {
		isToPelneRex = true;
	}
	protected void handleIntoSourceFileButton() {
		isToPelneRex = false;
	}

	/**
	 * Parses the template file and, for every directive element whose optInfo is not hidden,
	 * registers it under its applied node types and builds a panel of option widgets. Each widget
	 * is also stored in the panel's data under its option name and each label under the name plus
	 * "Label", so later code can find them by name.
	 */
	private void createPragmaOptionsGroup(Group pragmaOptionsGroup) {
		DocumentBuilderFactory df = DocumentBuilderFactory.newInstance();
		Composite group;
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		try {
			DocumentBuilder builder = df.newDocumentBuilder();
			try {
				// The template path comes from the directive-view utility.
				File templateFile = new File(AutoPilotDirectiveViewUtil.getPragmaTemplateFile());

				Document doc = builder.parse(templateFile);
				Element root = doc.getDocumentElement();

				NodeList pragmaNodeList = root.getChildNodes();
				// getChildNodes also returns whitespace text nodes, so only Element children are
				// treated as directives.
				for (int i = 0; i < pragmaNodeList.getLength(); i++) {
					Node pragmaNode = pragmaNodeList.item(i);
					if (pragmaNode instanceof Element) {
						Element pragmaElement = (Element) pragmaNode;
						DirectiveName directvieName = DirectiveName.getName(
								pragmaElement.getAttribute("name")
								);
						String appliedObjects = pragmaElement.getAttribute("appliedObject");
						String pragmaOptInfo = pragmaElement.getAttribute("optInfo");
						Set<NodeType> appliedTypes = NodeType.getTypes(appliedObjects);
						
						// Hidden directives get neither a panel nor a combo entry.
						if(OptionInfo.getInfo(pragmaOptInfo).equals(OptionInfo.HIDDEN))
							continue;
							
						Directive directive = new Directive(directvieName, OptionInfo.getInfo(pragmaOptInfo));
						// A directive that applies to several node types goes into each type's
						// set.
						for(NodeType type: appliedTypes)
						{
							if(nodeType2Directive.get(type) == null)
							{
								nodeType2Directive.put(type, new HashSet<Directive>());
							}
							nodeType2Directive.get(type).add(directive);
						}
						
						NodeList pragmaOptionNodeList = pragmaElement.getChildNodes();	
						group = new Composite(pragmaOptionsGroup, SWT.NONE);
						GridLayout layout = new GridLayout(2, false);
						// On MinGW the rows get 12 pixels of vertical spacing.
						if(AutoPilotUtil.isMinGW())
						{
							layout.verticalSpacing = 12;
						}
						group.setLayout(layout);
						group.setLayoutData(gd);
						for (int j = 0; j < pragmaOptionNodeList.getLength(); j++) {
							Label label;
							Combo combo;
							Node pragmaOptionNode = pragmaOptionNodeList.item(j);
							if (pragmaOptionNode instanceof Element) {
								Element pragmaOptionElement = (Element) pragmaOptionNode;
								String pragmaOptionName = pragmaOptionElement.getAttribute("name");
								// The option name with spaces becomes the label text and the data
								// key for this widget.
								if(pragmaOptionName.contains("_"))
									pragmaOptionName = pragmaOptionName.replaceAll("_", " ");

								String required = pragmaOptionElement.getAttribute("required");
								String type = pragmaOptionElement.getAttribute("type");
								String preparedValue = pragmaOptionElement.getAttribute("preparedValue").trim();
								String optInfo = pragmaOptionElement.getAttribute("optInfo").trim();
								String defaultValue = pragmaOptionElement.getAttribute("defaultValue").trim();

								// An empty preparedValue still splits into one empty token, so an
								// untyped option with no prepared values becomes a check button.
								String[] values = preparedValue.split(" ");
								
								// getAttribute returns an empty string for a missing attribute, so
								// an option without a type counts as untyped: one prepared value
								// gives a check button, several give a combo.
								if (type == null || "".equals(type.trim())) {
									label = new Label(group, SWT.NONE);
									label.setData("labelName", pragmaOptionName);
									if (values.length == 1) {
										Button button = new Button(group, SWT.CHECK);
										label.setText(pragmaOptionName + ":");
										button.setData("relatedValue", values[0].trim());
										button.setData("labelName", pragmaOptionName);
																		
										// A required flag is forced on and disabled; setPragmaInfo
										// later uses the disabled state to choose its positional
										// flag.
										if ("true".equals(required)) {
											button.setSelection(true);
											//make the check button disabled.
											button.setEnabled(false);
										}
										// Any non-empty defaultValue turns the check on, whatever
										// the value says.
										if (defaultValue != null && !defaultValue.equals("")) {
											button.setSelection(true);
										}
										// Hidden and deprecated options stay in the panel but are
										// invisible and marked so setPragmaInfo ignores them.
										if(
												optInfo.equals(AutoPilotDirectiveViewUtil.hiddenOption) || 
												optInfo.equals(AutoPilotDirectiveViewUtil.deprecatedOption)
											)
										{
											label.setVisible(false);
											button.setVisible(false);
											button.setData(hiddenData, "true");
										}
										// For a function node the loop-rewinding check under
										// PIPELINE is only made invisible; without the hiddenData
										// mark it is still read by setPragmaInfo.
										if (pragmaOptionName.trim().contains("enable loop rewinding")
												&& directvieName.equals(DirectiveName.PIPELINE)) {
											AutoPilotNode selectedNode = selectedObject;
											if (selectedNode instanceof AutoPilotFunctionNode) {
												label.setVisible(false);
												button.setVisible(false);
											}

										}
										group.setData(pragmaOptionName, button);
										group.setData(pragmaOptionName+"Label", label);
									}else{
										// Several prepared values give a read-only combo of
										// choices.
										combo = new Combo(group, SWT.READ_ONLY);
										combo.setLayoutData(gd);
										
										// Optional combos start with an empty entry so the user
										// can leave the option out; setPragmaInfo skips an empty
										// combo.
										if ("true".equals(required)) {
											label.setText(pragmaOptionName + " (required)" + ":");
										} else {
											label.setText(pragmaOptionName + " (optional)" + ":");
											combo.add("");
										}
										
										// Double spaces in preparedValue leave empty tokens, which
										// are skipped.
										for (int m = 0; m < values.length; m++) {
											if ("".equals(values[m]) || " ".equals(values[m])) {
												continue;
											}
											combo.add(values[m]);
										}

										// indexOf returns -1 when the default is not among the
										// items, and SWT ignores select(-1), leaving no selection.
										if (defaultValue != null
												&& !defaultValue.equals("")) {
											int index = combo.indexOf(defaultValue);
											combo.select(index);
										}
										
										if(
												optInfo.equals(AutoPilotDirectiveViewUtil.hiddenOption) ||
												optInfo.equals(AutoPilotDirectiveViewUtil.deprecatedOption)
											)
										{
											label.setVisible(false);
											combo.setVisible(false);
											combo.setData(hiddenData,"true");
										}
										
										combo.setData("optionName", pragmaOptionName);
										
										// Required combos have no empty entry, so item 0 is the
										// first prepared value; this runs after the default
										// selection, so a required combo ends on its first item.
										if ("true".equals(required)) {
											combo.setText(combo.getItem(0));
										}
										group.setData(pragmaOptionName, combo);
										
										group.setData(pragmaOptionName+"Label", label);
										
										// ComboxSelectionListener uses these two entries to find
										// the panel and the directive of the changed combo.
										combo.setData("widgetGroup", group);
										combo.setData("pragmaName", directvieName);
										//attach listener.
										combo.addSelectionListener(new ComboxSelectionListener());
									}
									
									
								}else {
									
									// Typed options become a core-picker button, the allocation
									// instances stack or a text field.
									label = new Label(group, SWT.NONE);
									// An option named core, in any case, gets a button that opens
									// the core selection dialog instead of a text field.
									if(pragmaOptionName.trim().toLowerCase().equals("core"))
									{
										Button button = new Button(group, SWT.NONE);
										dealWithCoreSelection(button);
										button.setToolTipText("Click here to select the core.");
										GridData gdBoth = getButtonGridData();
										if(gdBoth != null)
											button.setLayoutData(gdBoth);
										label.setText(pragmaOptionName + " (required)" + ":");
										button.setData("required", "true");
										// Each non-empty prepared token overwrites optionName, so
										// the last one wins; with preparedValue "a core" the
										// button's optionName is "core", which setPragmaInfo
										// checks.
										for (int m = 0; m < values.length; m++) {
											if ("".equals(values[m]) || " ".equals(values[m])) {
												continue;
											}
											String optionName = values[m];
											button.setData("optionName", optionName);
										}
										
										if (defaultValue != null && !defaultValue.equals("")) {
											button.setText(defaultValue);
										}
										
										button.setData("type", type);
										button.setData("relatedLabel", label.getText());
										if(
												optInfo.equals(AutoPilotDirectiveViewUtil.hiddenOption) ||
												optInfo.equals(AutoPilotDirectiveViewUtil.deprecatedOption)
												)
											{
												label.setVisible(false);
												button.setVisible(false);
												button.setData(hiddenData,"true");
											}
										
										
										group.setData(pragmaOptionName, button);
										
										group.setData(pragmaOptionName+"Label", label);	
										
										
										// Skips the text-field code below for the core option.
										continue;
									}
									
									//only the instances option of allocation gets the special input.
									if (directvieName.equals(DirectiveName.ALLOCATION) && pragmaOptionName.contains(
											"instances")) {
										setTextLabel(pragmaOptionName, required, label,null);
										specialTreat4Allocation(group,pragmaOptionName);
										continue;
									}
									
									final Text text = new Text(group, SWT.NONE);
									text.setLayoutData(gd);
									
									setTextLabel(pragmaOptionName, required, label,text);
									
									// Same rule as for the core button: the text's optionName is
									// the last non-empty prepared token, and it is the key written
									// before "=".
									for (int m = 0; m < values.length; m++) {
										if ("".equals(values[m]) || " ".equals(values[m])) {
											continue;
										}
										String optionName = values[m];
										text.setData("optionName", optionName);
									}
									
									if (defaultValue != null && !defaultValue.equals("")) {
										text.setText(defaultValue);
									}
									
									text.setData("type", type);
									text.setData("relatedLabel", label.getText());
									if(
										optInfo.equals(AutoPilotDirectiveViewUtil.hiddenOption) ||
										optInfo.equals(AutoPilotDirectiveViewUtil.deprecatedOption)
										)
									{
										label.setVisible(false);
										text.setVisible(false);
										text.setData(hiddenData,"true");
									}
									
									
									group.setData(pragmaOptionName, text);
									group.setData(pragmaOptionName+"Label", label);
									
									
									// Only the ALLOCATION limit field gets the positive-number
									// check on focus loss.
									if(directvieName.equals(DirectiveName.ALLOCATION) && pragmaOptionName.contains("limit"))
									{
										limitValueCheck(text);
									}
									
								}
							}
						}
						
						// A directive with no option elements still gets an empty panel.
						pragmaHashtable.put(directvieName, group);
					}
				}
			} catch (SAXException e) {
				// Parse and I/O failures are only printed, leaving whatever panels were built
				// before the failure.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * On MinGW buttons get a fixed 120 by 30 hint, otherwise they fill their cell; the result is
	 * never null.
	 */
	private GridData getButtonGridData() {
		GridData gdBoth;
		if(AutoPilotUtil.isMinGW())
		{
			gdBoth = new GridData();
			gdBoth.widthHint = 120;
			gdBoth.heightHint = 30;
		}else{
			gdBoth = new GridData(GridData.FILL_BOTH);

		}
		return gdBoth;
	}

	/**
	 * Label gets " (required):" or " (optional):"; setPragmaInfo later cuts the label at "(" to
	 * name the option in error messages. With a null text only the label is set.
	 */
	private void setTextLabel(String pragmaOptionName, String required,	Label label,Text text) {
		if ("true".equals(required)) {
			label.setText(pragmaOptionName + " (required)" + ":");
			if(text != null)
				text.setData("required", "true");
		}else{
			label.setText(pragmaOptionName + " (optional)" + ":");
			if(text != null)		
				text.setData("required", "false");

		}
	}

	
	/**
	 * Builds the stacked instances input for ALLOCATION; the text field is on top at first and
	 * modeOptionOfALLOCATION swaps in a button when the type combo chooses core or operation.
	 */
	private void specialTreat4Allocation(Composite group,String pragmaOptionName) {
		allocationInstanceGroup = new Composite(group,SWT.NONE);
		
		allocationInstanceGroup.setData("optionName","type");
		
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		allocationLayout = new StackLayout();
		allocationInstanceGroup.setLayout(allocationLayout);
		allocationInstanceGroup.setLayoutData(gridData);
		
		createAllocationTextInput(allocationInstanceGroup, gridData);
		createAllocationCoreButton(allocationInstanceGroup);
		createAllocationInstanceButton(allocationInstanceGroup);
		
		// The text field is the initial input until a type is chosen.
		allocationLayout.topControl = allocationText;
	}
	
	/**
	 * The operation button opens the instance selection dialog and shows the chosen name as its
	 * text, which setPragmaInfo writes as the instances value.
	 */
	private void createAllocationInstanceButton(
			Composite allocationInstanceGroup) {
		allocationOperationButton = new Button(allocationInstanceGroup, SWT.NONE);
		GridData gridData = getButtonGridData();
		allocationOperationButton.setLayoutData(gridData);
		allocationOperationButton.setData("optionName", "instances");
		allocationOperationButton.addSelectionListener(new SelectionListener()
		{

			public void widgetDefaultSelected(SelectionEvent e) {
				setText();
			}

			public void widgetSelected(SelectionEvent e) {
				setText();
			}

			private void setText() {
				// A cancelled dialog returns null and keeps the previous text.
				String text = openOperationDialog();
				if(text != null)
				{
					allocationOperationButton.setText(text);
				}
			}
			
		});
	}

	private void createAllocationCoreButton(Composite allocationInstanceGroup) {
		allocationCoreButton = new Button(allocationInstanceGroup, SWT.NONE);
		GridData gridData = getButtonGridData();
		allocationCoreButton.setLayoutData(gridData);
		// Marked required like the other core button; setPragmaInfo reads its text when it is the
		// top control.
		allocationCoreButton.setData("required", "true");
		allocationCoreButton.setData("optionName", "instances");
		dealWithCoreSelection(allocationCoreButton);
	}

	private void createAllocationTextInput(
			Composite allocationInstanceGroup, GridData gridData) {
		allocationText = new Text(allocationInstanceGroup, SWT.NONE);
		allocationText.setData("optionName", "instances");
		allocationText.setLayoutData(gridData);
	}

	/**
	 * Returns the selected item name on OK, or null on cancel.
	 */
	private String openOperationDialog() {
		AutoPilotDirectiveViewInstanceSelectionDialog dialog = new AutoPilotDirectiveViewInstanceSelectionDialog(this.getShell());
		if(dialog.open() == OK)
		{
			return dialog.getSelectedItemName();
		}
		return null;
	}

	/**
	 * Adds a focus-out check: empty input is allowed, but "0", "-2", "abc" or a value past int
	 * range such as "99999999999" shows a warning and clears the field, while "5" is kept.
	 */
	private void limitValueCheck(final Text text) {
		text.addFocusListener(new FocusListener()
		{

			public void focusGained(FocusEvent e) {
			}

			public void focusLost(FocusEvent e) {
				String input = text.getText();
				if(input == null || input.equals(""))
					return ;
				try
				{
					int number = Integer.valueOf(input);
					if(number <= 0)
					{
						AutoPilotDirectiveViewUtil.messageBox("Warning", "Option value of \"limit\" must be a positive number.");
						text.setText("");
					}
				}catch(NumberFormatException e1)
				{
					AutoPilotDirectiveViewUtil.messageBox("Warning", "Option value of \"limit\" must be a positive number.");
					text.setText("");
				}
			}
			
		});
	}
	
	

	/**
	 * Clicking the button opens the core dialog with the current text preselected; a chosen core
	 * replaces the text, cancel leaves it unchanged.
	 */
	private void dealWithCoreSelection(final Button button) {
		button.addSelectionListener(new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent e) {
				
			}

			public void widgetSelected(SelectionEvent e) {
				String selectedCoreName = button.getText();
				String newCoreName = openCoreSelectionDialog(selectedCoreName);
				if(newCoreName != null)
				{
					button.setText(newCoreName);
				}
			}
			
		});
	}

	/**
	 * Returns the chosen core's name, or null when the dialog is cancelled or nothing is selected.
	 */
	private String openCoreSelectionDialog(String selectedCoreName) {
		AutoPilotCoreSelectionDialog1 coreDialog = new AutoPilotCoreSelectionDialog1(this.getShell());
		coreDialog.setSelectedItemName(selectedCoreName);
		if(coreDialog.open() == OK)
		{
			Core selectedCore = coreDialog.getSelectedItem();
			if(selectedCore != null)
				return selectedCore.getName();
		}
		return null;
	}

	/**
	 * Fills the directive combo, pre-fills names and the interface panel, then sorts the entries;
	 * reOrderPragmasInCombo runs last, so the first entry in sorted order is the panel left
	 * showing.
	 */
	private void createPragmaGroup(Composite comp) {
		createPragmaCombo(comp);

		generatePragmaForCombo();

		// initializeInterfaceVariable makes the INTERFACE panel the top control, but
		// reOrderPragmasInCombo replaces it just after.
		initialPrgmaOption();
		reOrderPragmasInCombo(pragmaCombo);

	}

	/**
	 * Fills variable and port names, adjusts the interface panel for the selected node kind, then
	 * lays out the options group.
	 */
	private void initialPrgmaOption() {
		initializeVariableName();
		initializeInterfaceVariable();
		
		pragmaOptionsGroup.layout();
	}

	private void createPragmaCombo(Composite comp) {
		Label label = new Label(comp, SWT.NONE);
		label.setText("Directive:");
		pragmaCombo = new Combo(comp,SWT.READ_ONLY);
		pragmaCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Each selection switches the shown panel to the one for the chosen directive name.
		pragmaCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Combo combo = (Combo) e.getSource();
				String selectedPragma = combo.getText();
				handleCombo(DirectiveName.getName(selectedPragma));
			}
		});
	}

	/**
	 * Collects the directives for every node type the selected node applies to, adds the node
	 * type's extra directives and removes its banned ones. A HashSet gives no stable order, which
	 * is why the entries are sorted afterwards.
	 */
	private void generatePragmaForCombo(){
		
		Set<NodeType> nodeTypes = selectedObject.getType().getAppliedTypes();
		
		Set<DirectiveName> directives = new HashSet<DirectiveName>();
		
		for(NodeType type: nodeTypes)
		{
			for(Directive directive: nodeType2Directive.get(type))
			{
				directives.add(directive.getType());
			}
		}
		
		for(DirectiveName type: selectedObject.getType().getExtraDirective())
		{
			directives.add(type);
		}
		
		
		for(DirectiveName type: selectedObject.getType().getBannedDirective())
		{
			if(directives.contains(type))
				directives.remove(type);
		}
		
		for(DirectiveName directive: directives)
		{
			pragmaCombo.add(directive.toString());
		}
		
	}

	/**
	 * Sorts the entries alphabetically, selects the first and shows its panel; an empty combo is
	 * left as is.
	 */
	private void reOrderPragmasInCombo(Combo pragmaCombo2) {
		String[] items = pragmaCombo2.getItems();
		if(items == null || items.length == 0)
			return ;
		Arrays.sort(items);
		pragmaCombo2.removeAll();
		pragmaCombo2.setItems(items);
		pragmaCombo.setText(items[0]);
		stackLayout.topControl = pragmaHashtable.get(DirectiveName.getName(items[0]));
		pragmaOptionsGroup.layout();
	}
	
	/**
	 * Adapts the INTERFACE panel to the node kind. For a function node the port becomes "return"
	 * and is hidden, and the mode combo keeps only entries with the interface prefix. For a
	 * parameter node those prefixed entries are removed instead.
	 */
	private void initializeInterfaceVariable()
	{
		Composite group = pragmaHashtable.get(DirectiveName.INTERFACE);
		stackLayout.topControl = group;
		
		if(selectedObject instanceof AutoPilotFunctionNode)
		{
			Label nameLabel = (Label)group.getData(OPTION_PORT+"Label");
			nameLabel.setVisible(false);
			Text nameItem = (Text)group.getData(OPTION_PORT);
			nameItem.setText("return");
			nameItem.setVisible(false);
			

			// The mode option is a check button when the template gives it a single value,
			// otherwise a combo.
			Object modeItemObject = group.getData("mode");
			if(!(modeItemObject instanceof Button))
			{
				Combo modeItem = (Combo)modeItemObject;
				String[] items = modeItem.getItems();
				modeItem.removeAll();
				
				for(String item: items)
				{
					if(item.startsWith(AutoPilotDirectiveViewUtil.prefix4InterfaceDirective))
						modeItem.add(item);
				}
				// After removeAll only prefixed entries remain, so any empty entry is gone and the
				// first prefixed mode is selected.
				modeItem.select(0);
			}else{
				Button modelButton = (Button)modeItemObject;
				modelButton.setSelection(true);
			}
				
			
			
			// Pipeline and last-write-notify options do not apply to a return port and are hidden
			// when present.
			Label pipelineLabel = (Label)group.getData("pipelineLabel");
			if(pipelineLabel != null)
				pipelineLabel.setVisible(false);
			Control pipelineItem = (Control)group.getData("pipeline");
			if(pipelineItem != null)
				pipelineItem.setVisible(false);
			
			Label last_write_notifyLabel = (Label)group.getData(lastWriteNotifyOptionLabel);
			if(last_write_notifyLabel != null)
				last_write_notifyLabel.setVisible(false);
			Control last_write_notifyItem = (Control)group.getData(lastWriteNotifyOption);
			if(last_write_notifyItem != null)
				last_write_notifyItem.setVisible(false);
		}
		
		if(selectedObject instanceof AutoPilotParameterNode)
		{
			Object modeItemObject = group.getData("mode");
			if(!(modeItemObject instanceof Button))
			{
				Combo modeItem = (Combo)modeItemObject;
				String[] items = modeItem.getItems();
				for(String item: items)
				{
					if(item.startsWith(AutoPilotDirectiveViewUtil.prefix4InterfaceDirective))
						modeItem.remove(item);
				}
				// Here an optional mode combo keeps its leading empty entry, so select(0) leaves
				// the mode blank.
				modeItem.select(0);
			}else{
				Button modelButton = (Button)modeItemObject;
				modelButton.setSelection(true);
			}
			
			

		}
	}

	private void initializeVariableName() {
		if(selectedObject.isParent() || selectedObject.isPragmaNode())
		{
			return ;
		}
		String name = selectedObject.getTreeLabel();
		setVarNameForAllOption(name);
	}

	/**
	 * Writes the trimmed name into the port and variable text fields of every panel that has them,
	 * so switching directive keeps the same name.
	 */
	private void setVarNameForAllOption(String name) {
		for(DirectiveName type: DirectiveName.values())
		{
			Composite option = pragmaHashtable.get(type);
			
			if(option != null)
			{
				Text nameItem = (Text)option.getData(OPTION_PORT);
				if(nameItem != null)
					nameItem.setText(name.trim());
				nameItem = (Text)option.getData(OPTION_VARIABLE);
				if(nameItem != null)
					nameItem.setText(name.trim());

			}
		}
	}

	/**
	 * Shows the chosen directive's panel; the other panels keep their values.
	 */
	protected void handleCombo(DirectiveName selectedPragma) {
		stackLayout.topControl = pragmaHashtable.get(selectedPragma);
		pragmaOptionsGroup.layout();
	}
	
	private void setPragmaInfo(Combo combo){
		String typeOfArrayPartition = "";
		String factorOfArrayPartition ="";
		currentPragma = PelneRexFactory.eINSTANCE.createPragma();
		String pragmaName = combo.getText();
		
		if(("").endsWith(pragmaName))
		{
			return ;
		}
		Composite pragmaOptionGroup = pragmaHashtable.get(DirectiveName.getName(pragmaName));

		// Lower case is used for name checks; the model name and text line use upper case.
		String originalName = pragmaName.toLowerCase();
		currentPragma.setName(originalName.toUpperCase());
		
		final Display display = Display.getDefault();
		// Error dialogs use a new shell and asyncExec, so they appear after the button handler has
		// returned.
		final Shell shell = new Shell(display);
		
		pragmaInfo = new StringBuilder("#pragma HLS ").append(originalName.toUpperCase()).append(" ").toString(); 
		
		if(originalName.equals("resource"))
			isResourcePragma = true;
		if(originalName.equals("data_pack"))
			isDataPackPragma = true;
		if(originalName.equals("function_instantiate"))
			isFunctionInstPragma = true;
		if(originalName.equals("dependence"))
			isDependencePragma = true;
		
		Control[] childrenControl = pragmaOptionGroup.getChildren();
		for (int i = 0; i < childrenControl.length; i++) {
			PragmaOption pragmaOption = null;
			
			// The allocation stack is a plain Composite, so only this identity check handles it;
			// its value comes from whichever control is on top.
			if(childrenControl[i] instanceof Composite && childrenControl[i] == allocationInstanceGroup)
			{
				Control topControl = allocationLayout.topControl;
				pragmaOption = PelneRexFactory.eINSTANCE.createPragmaOption();
				String value = null;
				String name = (String) topControl.getData("optionName");
				if(topControl == allocationOperationButton)
				{
					value = allocationOperationButton.getText();
				}
				if(topControl == allocationCoreButton)
					value = allocationCoreButton.getText();
				if(topControl == allocationText)
				{
					value = allocationText.getText();
				}
				// An empty instances value stops the build with an error naming the option.
				if(value == null || value.trim().equals(""))
				{
					final String message = new StringBuilder("Option value of ").append(name).append(" must not be empty.").toString();
					display.asyncExec(new Runnable(){

						public void run() {
							MessageDialog.openError(shell,"Error Message", message);
						}
						
					});
					hasErrorMessage = true;
					return ;
				}else{

					pragmaOption.setName(name);
					pragmaOption.setValue(value);
					
					pragmaInfo = new StringBuilder(pragmaInfo).append(name).append("=").append(value).append(" ").toString();
					pragmaOption.setPositionalBoolean(AutoPilotDirectiveViewUtil.positionBooleanTextRequired);
				}
				
				
			}
			

			// A non-empty combo adds its selected word, such as "ap_fifo ", as an option whose
			// value is a space and whose positional flag is the combo's option name.
			if (childrenControl[i] instanceof Combo) {
				Combo currentCombo = (Combo) childrenControl[i];
				
				Object hiddenInfo = currentCombo.getData(hiddenData);
				if(hiddenInfo != null && hiddenInfo.equals("true"))
					continue;
				
				String value = currentCombo.getText();
				
				// The array partition type is captured before the empty check, for the factor rule
				// at the end.
				if(originalName.equals("array_partition"))
				{
					typeOfArrayPartition = value;
				}
				if (!("").equals(value)) {
					pragmaInfo = pragmaInfo + value + " ";
					pragmaOption = PelneRexFactory.eINSTANCE
							.createPragmaOption();
					pragmaOption.setName(value);
					pragmaOption.setValue(" ");
					pragmaOption.setPositionalBoolean(currentCombo.getData(
							"optionName").toString());
				}

			} else if (childrenControl[i] instanceof Button) {
				Button currentButton = (Button) childrenControl[i];
				
				// A core button is written as core=<name>; an empty button text adds nothing.
				Object optionName = currentButton.getData("optionName");
				//the core option is written as core=<name>.
				
				if(optionName != null && optionName.toString().trim().equals("core"))
				{
					String value = currentButton.getText();
					if (!("").equals(value)) {
						pragmaInfo = new StringBuilder(pragmaInfo).append(optionName).append("=").append(value).append(" ").toString();
						pragmaOption = PelneRexFactory.eINSTANCE
								.createPragmaOption();
						pragmaOption.setName((String)optionName);
						pragmaOption.setValue(value);
					}
					
				}else{
				
				
					Object hiddenInfo = currentButton.getData(hiddenData);
					if(hiddenInfo != null && hiddenInfo.equals("true"))
						continue;
					
					
					// A selected check button writes its relatedValue as a bare word.
					if (currentButton.getSelection()) {
						String optionValue = (String) currentButton
								.getData("relatedValue");
						pragmaInfo = pragmaInfo + optionValue + " ";
						pragmaOption = PelneRexFactory.eINSTANCE
								.createPragmaOption();
						pragmaOption.setName(optionValue);
						pragmaOption.setValue(" ");
						// Disabled buttons are the required ones made in createPragmaOptionsGroup;
						// they get a different positional flag from user-chosen ones.
						if (!currentButton.isEnabled()) {
							Object commandOption = currentButton.getData(
									"command");
							if (commandOption != null) {
								if (commandOption.equals("command")) {
									pragmaOption
											.setPositionalBoolean(AutoPilotDirectiveViewUtil
													.positionBooleanCmdValue);
								} else {
									pragmaOption
											.setPositionalBoolean(AutoPilotDirectiveViewUtil
													.positionBooleanValue2);
								}
							} else {
								pragmaOption
										.setPositionalBoolean(AutoPilotDirectiveViewUtil
												.positionBooleanValue2);
							}
						} else {
							pragmaOption
									.setPositionalBoolean(AutoPilotDirectiveViewUtil
											.positionBooleanValue1);
						}
	
					}
				}

			} else
				if (childrenControl[i] instanceof Text) {
					String required = (String) childrenControl[i].getData("required");
					String type = (String) childrenControl[i].getData("type");
					String optionName = (String) childrenControl[i].getData("optionName");
					String relatedLabel = (String) childrenControl[i].getData("relatedLabel");
					// Cuts the label at "(", so "factor (optional):" gives "factor " for error
					// messages; setTextLabel always puts a "(" in it.
					relatedLabel = relatedLabel.substring(0, relatedLabel.indexOf("("));
					String value = ((Text) childrenControl[i]).getText();
					
					//check stream pragma properties
					if(originalName.equals("stream") && optionName.equals("depth")) {
						if(value != null && value.length() > 0) {
							boolean correct = true;
							long depth = 0;
							try {
								depth = Long.parseLong(value);
							} catch (Exception e2) {
								correct = false;
							}
							if(depth < 1) {
								correct = false;
							}
							if(!correct) {
								final String message = "Option value of \""+ relatedLabel + "\" " +"must be a positive long number";
								display.asyncExec(new Runnable(){

									public void run() {
										MessageDialog.openError(shell,"Error Message", message);
									}
									
								});
								hasErrorMessage = true;
								return ;
							}
						}
					}
					
					// Captured before the hidden check, so a hidden variable field still supplies
					// getVariableValueOfPragma.
					if(DirectiveName.variablePragma.contains(DirectiveName.getName(originalName)) && optionName.equals("variable")){
						variableValueOfPragma = value;
					}
					
					Object hiddenInfo = ((Text)childrenControl[i]).getData(hiddenData);
					if(hiddenInfo != null && hiddenInfo.equals("true"))
						continue;
					
					if(originalName.equals("array_partition") && optionName.equals("factor"))
					{
						factorOfArrayPartition = value;
					}
															
					// A required field that is empty or a single space stops the build with an
					// error.
					if ("true".equals(required) && ("".equals(value) || " ".equals(value))) {
						optionValueNotNullMessage(relatedLabel);
						hasErrorMessage = true;
						return;
					} else if ("int".equals(type.trim())
							&& !value.matches("[0-9]+") && !"".equals(value)) {
						final String message = "Option value of \""+ relatedLabel + "\" " +"must be int";
						display.asyncExec(new Runnable(){

							public void run() {
								MessageDialog.openError(shell,"Error Message", message);
							}
							
						});
						hasErrorMessage = true;
						return;
					} 
					// An empty optional text adds nothing.
					if ("".equals(value)) {
						//don't deal anything;
					} else {
						
						// Metadata values are wrapped in double quotes, so my tag becomes "my
						// tag".
						if(optionName != null && optionName.toLowerCase().equals("metadata")) {
							value = new StringBuilder("\"").append(value).append("\"").toString();
						}
						// A port map gets braces unless it already starts or ends with one: "a b"
						// becomes {a b}, "{a b" stays unchanged.
						if(optionName != null && optionName.toLowerCase().equals("port_map") && value != null) {
							if(!value.trim().startsWith("{") && !value.trim().endsWith("}"))
								value = new StringBuilder("{").append(value).append("}").toString();
						}
						pragmaInfo = pragmaInfo + optionName + "=" + value
								+ " ";
						pragmaOption = PelneRexFactory.eINSTANCE
								.createPragmaOption();
						pragmaOption.setName(optionName);
						pragmaOption.setValue(value);
						
						// Only required text options get the required positional flag.
						if ("true".equals(required)) {

							pragmaOption
									.setPositionalBoolean(AutoPilotDirectiveViewUtil
											.positionBooleanTextRequired);

						}
					}

				}
			// The utility decides whether the option goes into the model; the text line already
			// contains it either way.
			if(pragmaOption != null && AutoPilotDirectiveViewUtil.dealwithInterfacePragmaForFunctionObject(originalName,pragmaOption)){
				currentPragma.getOption().add(pragmaOption);
			}

		}
		
		// Block and cyclic partitions need a factor, checked after all children have been read.
		if(originalName.equals("array_partition") && 
				(typeOfArrayPartition.equals("block") || typeOfArrayPartition.equals("cyclic")) && 
				factorOfArrayPartition.equals("")){
			display.asyncExec(new Runnable(){

				public void run() {
					MessageDialog.openError(shell,"Error Message", "Option value of \"factor\" must not be empty!");
				}
				
			});
			hasErrorMessage = true;
			return ;		
		}

	}

	/**
	 * Queues an error saying the named option must not be empty; callers set hasErrorMessage
	 * themselves where needed.
	 */
	private void optionValueNotNullMessage(String relatedLabel) {
		final Display display = Display.getDefault();
		final Shell shell = new Shell(display);
		final String message = new StringBuilder("Option value of \"").append(relatedLabel).append("\" ")
		.append("must not be empty")
		.toString();
		display.asyncExec(new Runnable(){

			public void run() {
				MessageDialog.openError(shell,"Error Message", message);
			}
			
		});
	}

	public Pragma getPragma(){
		return currentPragma;
	}

	/**
	 * Trimmed because every appended part ends with a space.
	 */
	public String getPragmaInfo() {
		return pragmaInfo.trim();
	}



	protected void buttonPressed(int buttonId) {
		if (buttonId == IDialogConstants.OK_ID) {
			setPragmaInfo(pragmaCombo);
			if(coreOptionIsNull())
			{
				optionValueNotNullMessage("core");
				return ;
			}
			if (hasErrorMessage) {
				hasErrorMessage = false;
			} else {
				okPressed();
			}
		} else if(IDialogConstants.CANCEL_ID == buttonId){
			cancelPressed();
		}
		

	}
	
	/**
	 * @return true: core option name of resource pragma not found 
	 * 		   false  : core option name of resource pragma found
	 */
	@Deprecated
	private boolean coreOptionIsNull() {
		if(!currentPragma.getName().toUpperCase().equals(DirectiveName.RESOURCE.toString()))
			return false;
		boolean notFound = true;
		EList<PragmaOption> options = currentPragma.getOption();
		for(PragmaOption option: options)
		{
			if(option.getName().toLowerCase().equals("core") && (option.getValue()!=null &&
					option.getValue().length() > 0))
			{
				notFound = false;
			}
		}
		return notFound;
	}
	
	/**
	 * Reads the destination radio before close disposes the widgets.
	 */
	protected void okPressed() {
		setReturnCode(OK);
		okPressed = true;
		updateDestinationInfo();
		close();
	}
	
	private void updateDestinationInfo() {
		if(intoSourceFileButton.getSelection())
			setToPelneRex(false);
		else
			setToPelneRex(true);
	}

	protected void cancelPressed(){
		setReturnCode(CANCEL);
		okPressed = false;
		close();
	}

	/**
	 * Title bar and resizing only; there is no close box in this style.
	 */
	protected int getShellStyle() {
		return SWT.TITLE | SWT.RESIZE;
	}
	
	/**
	 * super.create builds the widgets, so the old value can be loaded only afterwards.
	 */
	public void create(){
		if(oldValue != null && !"".equals(oldValue))
		{
			super.create();
			readOldValueToPanel(oldValue);
		}else{
			super.create();
		}
	}

	/**
	 * Parses a directive line back into the widgets. The prefix up to "AUTOPILOT ", "AP " or "HLS"
	 * is dropped, name=value tokens go into a map with lower-case keys, and bare words go into
	 * comboValue with the directive name first. For "HLS pipeline II=2 enable_flush" the map holds
	 * ii=2 and comboValue holds pipeline and enable_flush.
	 */
	public void readOldValueToPanel(String pragma) {
		ArrayList<String> comboValue = new ArrayList<String>();
		String value,key;
		int index;
		HashMap<String, String> map = new HashMap<String, String>();
		String subString = "";
		if(pragma.startsWith("AUTOPILOT "))
		{
			subString = pragma.substring(
						pragma.indexOf("AUTOPILOT") + "AUTOPILOT".length()
						);
		}else if(pragma.startsWith("AP ")){
			subString = pragma.substring(
					pragma.indexOf("AP") + "AP".length()
					);

		}else
			subString = pragma.substring(pragma.indexOf("HLS") + "HLS".length());
		
		ArrayList<String> array = new ArrayList<String>();
		// Metadata and port map values can contain spaces, so they are pulled out before the
		// split.
		array.addAll(AutoPilotDirectiveViewUtil.getMatchValue(subString,"metadata","\"","\""));
		array.addAll(AutoPilotDirectiveViewUtil.getMatchValue(subString,"metadata","\\{","\\}"));
		array.addAll(AutoPilotDirectiveViewUtil.getMatchValue(subString,"port_map","\"","\""));
		array.addAll(AutoPilotDirectiveViewUtil.getMatchValue4PortMap(subString,"port_map","\\{","\\}"));
		
		// Removing them keeps their inner spaces from breaking the split below.
		for(String v: array)
		{
			subString = subString.replace(v,"");
		}
		
		String[] pragmaItems = subString.split(" ");

		
		key = ""; 
		value = "";
		index = -1;
		ArrayList<String> list = new ArrayList<String>();
		for(int j = 0; j < pragmaItems.length; j++){
			if(!"".equals(pragmaItems[j].trim()))
				list.add(pragmaItems[j]);
		}
		// The extracted values are added after the ordinary tokens.
		list.addAll(array);
		
		Object[] pragmaValues = list.toArray();
		for (int j = 0; j < pragmaValues.length; j++) {
			String currentItem = pragmaValues[j].toString();
			if("".equals(currentItem) || " ".equals(currentItem))
				continue;
			
			if(currentItem.contains("=")){
				// A lone "=" takes the previous token as key and the next as value; the key was
				// already added as a bare word, so it is removed from comboValue.
				if(currentItem.equals("=")){
					if(j == pragmaValues.length - 1)
					{
						key = pragmaValues[j-1].toString().trim();
						value = "";
						map.put(key.toLowerCase(), value);
						index = comboValue.indexOf(key);
						comboValue.remove(index);
					}else{
						key = pragmaValues[j-1].toString().trim();
						value = pragmaValues[j + 1].toString().trim();
						if(value.contains("\""))
							value = value.substring(value.indexOf("\"") + 1, value.lastIndexOf("\"")).trim();
						map.put(key.toLowerCase(), value);
						index = comboValue.indexOf(key);
						comboValue.remove(index);
					}
				}else
					if(currentItem.endsWith("="))
					{
						if(j < pragmaValues.length - 1)
						{
							key = currentItem.substring(0, currentItem.lastIndexOf("="));
							value = pragmaValues[j + 1].toString().trim();
							if(value.contains("\""))
								value = value.substring(value.indexOf("\"") + 1, value.lastIndexOf("\"")).trim();
							map.put(key.toLowerCase(), value);
						}
						else{
							key = currentItem.substring(0, currentItem.lastIndexOf("="));
							value = "";
							map.put(key.toLowerCase(), value);
						}
					}else
						if(currentItem.startsWith("="))
						{
							key = pragmaValues[j-1].toString();
							value = currentItem.substring(1);
							if(value.contains("\""))
								value = value.substring(value.indexOf("\"") + 1, value.lastIndexOf("\"")).trim();
							map.put(key.toLowerCase(), value);
							index = comboValue.indexOf(key);
							comboValue.remove(index);
						}else{
				// A "key=value" token splits at its last "=": "depth=16" gives depth and 16;
				// values in quotes lose the quotes.
				key = currentItem.substring(0, currentItem.lastIndexOf("="));
				value = currentItem.substring(currentItem.lastIndexOf("=") + 1); 
				if(value.contains("\""))
					value = value.substring(value.indexOf("\"") + 1, value.lastIndexOf("\"")).trim();

				map.put(key.toLowerCase(), value);
					}
			}else
			{
				// The first word is always kept; a word right after "=" or "key=" is a value, not
				// a bare option.
				if(j == 0 || pragmaValues[j-1].toString().equals("=")|| pragmaValues[j-1].toString().endsWith("="))
				{
					if(j == 0 )
						comboValue.add(currentItem);
				}else
					comboValue.add(currentItem);
			}
		}

		// The first bare word names the directive, upper-cased to match the combo entries.
		String selectedPragmaName = comboValue.get(0).toUpperCase();
		pragmaCombo.setText(selectedPragmaName);
		pragmaCombo.getItemCount();
		Composite group = pragmaHashtable.get(DirectiveName.getName(selectedPragmaName));
		Control[] controls = group.getChildren();
		for (int i = 0; i < controls.length; i++) {
			
			// For ALLOCATION the second bare word is the type, such as core, and the map's
			// instances value goes into the matching stacked input.
			if(controls[i] == allocationInstanceGroup && selectedPragmaName.equals("ALLOCATION") && 
					comboValue.size() > 1)
			{
				if(map.get("instances") != null)
					modeOptionOfALLOCATION(comboValue.get(1).toString(), map.get("instances"));
			}
			
			// Every bare word after the name is tried against each combo, and a later match
			// replaces an earlier one.
			if (controls[i] instanceof Combo) {
				Combo currentCombo = (Combo)controls[i];
				Object[] values = comboValue.toArray();
				for (int j = 1; j < values.length ; j++) {
					value = (String) values[j];
					
					index = currentCombo.indexOf(value.toLowerCase());
					
					if(index != -1)
						currentCombo.select(index);
				
				}

			}else
			if (controls[i] instanceof Button) {
				Button currentButton = (Button)controls[i];
				Object optionName = currentButton.getData("optionName");
				// The core button takes its value from the map; the allocation buttons sit inside
				// the allocation stack, not in the panel itself.
				if(optionName != null && optionName.toString().trim().equals("core"))
				{
					value = map.get(optionName.toString().toLowerCase());
					if(value != null)
						currentButton.setText(value);
				}else
				{
					// A check button is selected when its relatedValue equals any bare word in
					// lower case.
					Object[] values = comboValue.toArray();
					for (int j = 1; j < values.length ; j++) {						
						value = (String)values[j];	
						if (currentButton.getData("relatedValue").equals(value.toLowerCase())) {
							currentButton.setSelection(true);	
						}
					}
				}

			}else
			if (controls[i] instanceof Text) {
				String optionNameOnControl = (String)controls[i].getData("optionName");
				if(optionNameOnControl == null || "".equals(optionNameOnControl))
					continue;
					
				Text currentText = (Text)controls[i];
				
				// Text fields are filled by option name; begin and end fields with no value are
				// disabled.
				value = map.get(optionNameOnControl.toLowerCase());
				if(value != null)
					currentText.setText(value);
				else
				{
					if(optionNameOnControl.equals("begin") || optionNameOnControl.equals("end"))
					{
						currentText.setEnabled(false);
					}
				}
			}
		}
		
		if(selectedPragmaName.equals("INTERFACE")){
			dealWithInterface(group);
		}
		// Runs last so the variable or port name found in the line overrides the names in every
		// panel.
		readVarName(pragma);
		
		stackLayout.topControl = group;
		pragmaOptionsGroup.layout();
	}

	/**
	 * Uses the value after "=" in the first token that starts with port or variable, e.g.
	 * "variable=a" gives a; no such token leaves the names unchanged.
	 */
	private void readVarName(String pragma) {
		pragma.matches("variable=");
		String[] options = pragma.split(" ");
		String value = null;
		for(String option: options)
		{
			if(option.startsWith("port") || option.startsWith("variable"))
			{
				String[] parts = option.split("=");
				if(parts.length > 1)
				{
					value = parts[1];
					break;
				}
			}
		}
		if(value == null)
		{
			return ;
		}
		this.setVarNameForAllOption(value);
	}

	/**
	 * Redoes the interface adjustments after loading, keeping the loaded mode. A return port gets
	 * the function-level view; any other port loses the prefixed modes, and the register check is
	 * hidden and cleared for ap_fifo, ap_bus and ap_memory.
	 */
	private void dealWithInterface(Composite group) {
		Text nameItem = (Text)group.getData(OPTION_PORT);
		String nameValue = nameItem.getText();
		
		
		if(nameValue.trim().equals("return"))
		{
			Object modeItemObject = group.getData("mode");
			if(!(modeItemObject instanceof Button))
			{
				Combo modeItem = (Combo)modeItemObject;
				String modeValue = modeItem.getText();
				
				String[] items = modeItem.getItems();
				modeItem.removeAll();
				
				for(String item: items)
				{
					if(item.startsWith(AutoPilotDirectiveViewUtil.prefix4InterfaceDirective))
						modeItem.add(item);
				}
				// Combo entries are lower case, so the loaded mode is matched in lower case.
				int index = modeItem.indexOf(modeValue.toLowerCase());
				
				if(index != -1)
					modeItem.select(index);
			}else{
				Button modelButton = (Button)modeItemObject;
				// Sets the selection to its current value, so the check button is left as it was.
				modelButton.setSelection(modelButton.getSelection());
			}
			
			
			
			Label nameLabel = (Label)group.getData(OPTION_PORT+"Label");
			nameLabel.setVisible(false);
			Text textItem = (Text)group.getData(OPTION_PORT);
			textItem.setVisible(false);
			
			

			Label pipelineLabel = (Label)group.getData("pipelineLabel");
			if(pipelineLabel != null)
				pipelineLabel.setVisible(false);
			Control pipelineItem = (Control)group.getData("pipeline");
			if(pipelineItem != null)
				pipelineItem.setVisible(false);
			
			Label last_write_notifyLabel = (Label)group.getData(lastWriteNotifyOptionLabel);
			if(last_write_notifyLabel != null)
				last_write_notifyLabel.setVisible(false);
			Control last_write_notifyItem = (Control)group.getData(lastWriteNotifyOption);
			if(last_write_notifyItem != null)
				last_write_notifyItem.setVisible(false);
			
		}else{
			Object modeItemObject = group.getData("mode");
			if(!(modeItemObject instanceof Button))
			{
				Combo modeItem = (Combo)modeItemObject;
				String modeValue = modeItem.getText();
				
				String[] items = modeItem.getItems();
				for(String item: items)
				{
					if(item.startsWith(AutoPilotDirectiveViewUtil.prefix4InterfaceDirective))
						modeItem.remove(item);
				}
				int index = modeItem.indexOf(modeValue.toLowerCase());
				
				if(index != -1)
					modeItem.select(index);
				//the register option is hidden for these modes
				ArrayList<String> modeItems = new ArrayList<String>();
				modeItems.add("ap_fifo");
				modeItems.add("ap_bus");
				modeItems.add("ap_memory");
				String selectValue = modeItem.getText();
				if(selectValue != null && modeItems.contains(selectValue.trim()))
				{
					Control[] children = group.getChildren();
					for(int i = 0;  i < children.length; i++)
					{
						Control currentControl = children[i];
						
						if(currentControl instanceof Button)
						{
							Button currentCheckBox = (Button)currentControl;
							String labelName = (String)currentCheckBox.getData("labelName");
							if(labelName != null)
							{
								if(labelName.trim().equals("register"))
								{
									currentCheckBox.setVisible(false);
									currentCheckBox.setSelection(false);
								}
							}
						}
						if(currentControl instanceof Label)
						{
							Label currentLabel = (Label)currentControl;
							String currentLabelName = (String)currentLabel.getData("labelName");
							if(currentLabelName != null)
							{
								if(currentLabelName.trim().equals("register"))
								{
									currentLabel.setVisible(false);
								}
							}
						}
						
					}
				}
			}else{
				Button modelButton = (Button)modeItemObject;
				modelButton.setSelection(modelButton.getSelection());
			}
			
			
		}
		
	}
	
	/**
	 * Must be called before create to have any effect.
	 */
	public void setOldValue(String oldValue){
		this.oldValue = oldValue;
	}
	public Combo getPragmaCombo(){
		return this.pragmaCombo;
	}
	
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(SHELLTITLE);
		// Uses the plug-in image registry key for the window icon.
		newShell.setImage(AutoPilotImages.get("com.obdanix.autopilot.ui.plugin.AutoPilotPlugin.AutoESLIDE16.gif"));
	}

	public boolean isFromPelneRex() {
		return isFromPelneRex;
	}
	public void setFromPelneRex(boolean isFromPelneRex) {
		this.isFromPelneRex = isFromPelneRex;
	}

	public boolean isToPelneRex() {
		return isToPelneRex;
	}

	public void setToPelneRex(boolean isToPelneRex) {
		this.isToPelneRex = isToPelneRex;
	}

	public boolean isModification() {
		return isModification;
	}

	public void setModification(boolean isModification) {
		this.isModification = isModification;
	}

	public boolean isWithoutLabel() {
		return withoutLabel;
	}
	
	public void setWithoutLabel(boolean withoutLabel) {
		this.withoutLabel = withoutLabel;
	}
	
	public boolean isResourcePragma() {
		return isResourcePragma;
	}
	
	public boolean isFunctionInstPragma() {
		return isFunctionInstPragma;
	}
	
	public boolean isDependencePragma() {
		return isDependencePragma;
	}
	
	public boolean isDataPackPragma() {
		return isDataPackPragma;
	}
	
	public String getVariableValueOfPragma() {
		return variableValueOfPragma;
	}

	/**
	 * Adds Help, Cancel and OK, with OK as the default button. Help opens the manual page view and
	 * selects the first command starting with "set_directive" whose name contains the chosen
	 * directive in any case, so PIPELINE matches set_directive_pipeline.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		Button helpButton = createButton(parent, IDialogConstants.HELP_ID,	IDialogConstants.HELP_LABEL, false);
		helpButton.addSelectionListener(new SelectionListener()
		{

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			
			public void widgetSelected(SelectionEvent e) {
				String currentDirective = pragmaCombo.getText();
				// Without a chosen directive or an active workbench page Help does nothing.
				if(currentDirective == null || currentDirective.trim().equals(""))
					return ;
				IWorkbenchPage page = AutoPilotPlatformUtil.getCurrentWorkbenchPage();
				if(page == null)
					return ;
				try {
					page.showView("com.obdanix.autopilot.ui.platform.views.AutoPilotManpageView");
					IViewReference manpageView = AutoPilotPlatformUtil.getViewReference("com.obdanix.autopilot.ui.platform.views.AutoPilotManpageView");
					if(manpageView != null)
					{
						IViewPart manpageViewPart = manpageView.getView(true);
						if(manpageViewPart instanceof AutoPilotManpageView)
						{
							AutoPilotManpageView apManpageView = (AutoPilotManpageView)manpageViewPart;
							APManPageCommand[] commands = apManpageView.getCommands();
							APManPageCommand selectedCommand = null;
							for(APManPageCommand currentCommand: commands)
							{
								String commandName = currentCommand.getName();
								if(commandName.startsWith("set_directive") && commandName.toLowerCase().contains(currentDirective.toLowerCase()))
								{
									selectedCommand = currentCommand;
									break;
								}
							}
							if(selectedCommand != null)
							{
								ListViewer listViewer = apManpageView.getListViewer();
								listViewer.setSelection(new StructuredSelection(selectedCommand));
								listViewer.reveal(selectedCommand);
							}
							return ;
						}
					}
				} catch (PartInitException e1) {
					e1.printStackTrace();
				}
			}			
		});

		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
	}
	
	/**
	 * Attached to every option combo; reacts only to interface and allocation combos, and ignores
	 * an empty selection.
	 */
	class ComboxSelectionListener extends SelectionAdapter
	{
		public void widgetSelected(SelectionEvent e) {
			super.widgetSelected(e);
			//modes for which the register option is hidden
			ArrayList<String> modeItems = new ArrayList<String>();
			modeItems.add("ap_fifo");
			modeItems.add("ap_bus");
			modeItems.add("ap_memory");
			Object widgetControl = e.getSource();
			if(!isCombo(widgetControl))
			{
				return ;
			}
			Combo currentCombo = (Combo) widgetControl;
			DirectiveName currentPragma = (DirectiveName) currentCombo.getData("pragmaName");
			String selectedText = currentCombo.getText();
			
			if(isNullSelectedText(selectedText))
				return ;
			
			// INTERFACE combos toggle the register option; ALLOCATION combos swap the instances
			// input and clear its value.
			if(isINTERFACE(currentPragma))
			{
				modeOptionOfINTERFACE(modeItems, currentCombo, selectedText);
			}else if(isALLOCATION(currentPragma))
			{
				modeOptionOfALLOCATION(selectedText,"");
			}
		}

		private boolean isALLOCATION(DirectiveName currentPragma) {
			return currentPragma.equals(DirectiveName.ALLOCATION);
		}

		private boolean isNullSelectedText(String selectedText) {
			if(selectedText == null || selectedText.equals(""))
			{
				
				return true;
			}
			return false;
		}

		private boolean isCombo(Object widgetControl) {
			return widgetControl instanceof Combo;
		}

		private boolean isINTERFACE(DirectiveName currentPragma) {
			return currentPragma.equals(DirectiveName.INTERFACE);
		}

		/**
		 * Hides and clears the register check and its label when the chosen mode is ap_fifo,
		 * ap_bus or ap_memory, and shows them again for any other mode.
		 */
		private void modeOptionOfINTERFACE(ArrayList<String> modeItems,
				Combo currentCombo, String selectedText) {
			Composite widgetGroup = (Composite)currentCombo.getData("widgetGroup");
			Control[] children = widgetGroup.getChildren();
			for(int i = 0; i < children.length ; i++)
			{
				Control currentControl = children[i];
				if(currentControl instanceof Button)
				{
					Button currentCheckBox = (Button)currentControl;
					String labelName = (String)currentCheckBox.getData("labelName");
					if(labelName != null)
					{
						if(labelName.trim().equals("register") && modeItems.contains(selectedText.trim()))
						{
							currentCheckBox.setVisible(false);
							currentCheckBox.setSelection(false);
						}
						else if(labelName.trim().equals("register") && !modeItems.contains(selectedText.trim()))
						{
							currentCheckBox.setVisible(true);
						}
					}
				}
				if(currentControl instanceof Label)
				{
					Label currentLabel = (Label)currentControl;
					String labelName = (String)currentLabel.getData("labelName");
					if(labelName != null)
					{
						if(labelName.trim().equals("register") && modeItems.contains(selectedText.trim()))
						{
							currentLabel.setVisible(false);
						}else if(labelName.trim().equals("register") && !modeItems.contains(selectedText.trim()))
						{
							currentLabel.setVisible(true);
						}
					}
				}
			}
			
		}
	}

	/**
	 * Puts the core button, the operation button or the text field on top of the allocation stack
	 * for type core, operation or anything else, and sets its text to defaultValue.
	 */
	private void modeOptionOfALLOCATION(String selectedText,String defaultValue) {
		if(selectedText.trim().equals("core"))
		{
			allocationLayout.topControl = allocationCoreButton;
			allocationCoreButton.setText(defaultValue);
		}
		else
			if(selectedText.trim().equals("operation"))
			{
				allocationLayout.topControl = allocationOperationButton;
				allocationOperationButton.setText(defaultValue);
			}else{
				allocationLayout.topControl = allocationText;
				allocationText.setText(defaultValue);
			}
		// Relayout is needed for the new top control to appear.
		allocationInstanceGroup.layout();
	}

	public boolean isTransferFromSourceToDirective() {
		return isTransferFromSourceToDirective;
	}
	
	
}

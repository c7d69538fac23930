/*
 * Shows the configuration commands stored in a solution XML file as a two-column table and writes
 * the edited list back to that file. createContents loads the catalog of known commands, and
 * computeInputForTable parses the file and keeps each child of a root-level config element whose
 * tag names a known command. That list becomes the table's input and is the working model: Add and
 * Edit change it through the nested dialog, and Remove deletes from it directly. performOk turns
 * each entry into a new element, replaces the known-command children of each config element,
 * writes the document to disk and then saves and reloads the repository. The catalog must be
 * loaded before any table or lookup code runs, because both search it by command name.
 */
package com.obdanix.autopilot.ui.platform.settings;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.common.treeviewer.AutoPilotCommonTableViewerContentProvider;
import com.obdanix.autopilot.ui.models.configCommand.ConfigCommand;
import com.obdanix.autopilot.ui.models.configCommand.ConfigCommandRoot;
import com.obdanix.autopilot.ui.models.configCommand.ConfigOption;
import com.obdanix.autopilot.ui.models.configCommand.ConfigOptionEnumValue;
import com.obdanix.autopilot.ui.models.configCommand.ConfigOptionValue;
import com.obdanix.autopilot.ui.platform.common.CommonUIUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotConfigCommandUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.sun.org.apache.xml.internal.serialize.OutputFormat;
import com.sun.org.apache.xml.internal.serialize.XMLSerializer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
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
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class AutoPilotConfigCoresSolutionSettingPage extends AutoPilotSettingDialogPage
{
	/**
	 * Set only when the page's resource is an IFile. Every parse, write and workspace refresh of
	 * the XML goes through this file.
	 */
	private IFile solutionFile;
	private Button addButton;
	private Button removeButton;
	private Button editButton;
	/**
	 * The table's input is a mutable ArrayList of CommandsTableEntry. The page and the dialog both
	 * change that list in place and pass it back through setInput to redraw.
	 */
	private TableViewer tv;
	/**
	 * Catalog of known commands, read once in createContents. Command lookups, the Add combo and
	 * the Add button limit all depend on it.
	 */
	private ConfigCommandRoot configCommandRoot;

	public AutoPilotConfigCoresSolutionSettingPage(Shell shell,
			AutoPilotSettingsDialog containerDialog)
	{
		super(AutoPilotPlatFormImages.getImage("config_cores_image"), shell,
				containerDialog);
		
	}

	@Override
	protected Composite createContents(Composite parent)
	{
		IResource resources = this.getResource();
		
		if( resources instanceof IFile )
		{
			this.solutionFile = (IFile)resources;
		}
		
		// The catalog is loaded before createContainer runs, because computeInputForTable needs it
		// to decide which XML children are commands.
		configCommandRoot = AutoPilotConfigCommandUtil.readConfigCommandData();
		
		Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
        composite.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));

        createContainer(composite);
		return composite;
	}
	
	/**
	 * Builds the group that holds the table and the Add, Remove and Edit buttons, fills the table
	 * from the file, and wires the listeners that keep button states in step with the selection.
	 */
	private void createContainer(Composite composite)
	{
		IResource resource = this.getResource();
		
		if( resource instanceof IFile )
		{
			this.solutionFile = (IFile)resource;
		}
		
		Group configCoresGroup = new Group( composite, SWT.NONE );
		configCoresGroup.setText("Commands");
		configCoresGroup.setLayoutData(AutoPilotGridLayoutFactory
				.createFillBothGridData(1));
		configCoresGroup
				.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(2));
		
		Composite tableComposite = new Composite( configCoresGroup, SWT.NONE );
		tableComposite.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		tableComposite.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
		
		tv = new TableViewer(tableComposite, SWT.BORDER);
		
		Table table = tv.getTable();
		GridData gd = new GridData(GridData.FILL_BOTH);
		this.tv.getTable().setLayoutData(gd);
		
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		
		TableLayout layout = new TableLayout();
		table.setLayout(layout);
		
		// The weights split the table width 80 to 140, so the Command column gets about 36 percent
		// and Parameters about 64 percent.
		layout.addColumnData(new ColumnWeightData(80));
		new TableColumn(table, SWT.NONE).setText("Command");
		
		layout.addColumnData(new ColumnWeightData(140));
		new TableColumn(table, SWT.NONE).setText("Parameters");
		
		tv.setContentProvider(new AutoPilotCommonTableViewerContentProvider());
		tv.setLabelProvider(new ITableLabelProvider() {

			public void addListener(ILabelProviderListener listener) {
			}

			public void dispose() {
			}

			public boolean isLabelProperty(Object element, String property) {
				return false;
			}

			public void removeListener(ILabelProviderListener listener) {
			}

			public Image getColumnImage(Object element, int column) {
				return null;
			}

			// Each row element is a CommandsTableEntry. Column 0 shows its name and column 1 its
			// option map, and any other column index yields no text.
			public String getColumnText(Object object, int column) {
				CommandsTableEntry entry = (CommandsTableEntry)object;
				if( column == 0 )
				{
					return entry.getCommandName();
				}
				else if( column == 1 )
				{
					// The map is a HashMap, so the order of the pairs shown is not fixed. Flags
					// appear as true or false, and other options appear as their stored strings.
					return entry.getOptionsMap().toString();
				}
				return null;
			}		
		});
		
		// Builds the initial rows from the file. If the file cannot be parsed this is an empty
		// list, so the table starts empty but can still be edited.
		List<CommandsTableEntry> input = this.computeInputForTable();
		this.tv.setInput( input );	
		
		Composite buttonComposite = new Composite( configCoresGroup, SWT.NONE );
		buttonComposite.setLayoutData(AutoPilotGridLayoutFactory.createFillVerticalGridData(1));
		buttonComposite.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
		
		this.addButton = new Button( buttonComposite, SWT.NONE);
		addButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		addButton.setText("Add...   ");
		this.addButton.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			// Opening the dialog with a null entry puts it in add mode. The dialog appends the new
			// row itself and marks the page modified on OK.
			public void widgetSelected(SelectionEvent e) {
				updateButtonsEnable();
				
				ConfigCommandDialog2 configCommandDialog = new ConfigCommandDialog2( getShell(), null );
				configCommandDialog.open();
			}
			
		});
		
		this.removeButton =  new Button( buttonComposite, SWT.NONE);
		this.removeButton.setText("Remove   ");
		this.removeButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		this.removeButton.addSelectionListener( new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				// Only the first selected row is acted on. Anything that is not an entry,
				// including an empty selection, leaves the table unchanged.
				IStructuredSelection iss = (IStructuredSelection)tv.getSelection();
				
				Object object = iss.getFirstElement();
				if(!( object instanceof CommandsTableEntry ) )
				{
					return;
				}
				
				List<CommandsTableEntry> input = (List<CommandsTableEntry>)tv.getInput();
				// List.remove uses CommandsTableEntry.equals, which compares the command name and
				// the whole option map. It therefore removes the first row equal to the selected
				// one.
				input.remove( object );
				tv.setInput( input );
				
				updateButtonsEnable();
				
				isPageContentModified = true;
			}
			
		});
		
		this.editButton = new Button( buttonComposite, SWT.NONE);
		editButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		editButton.setText("Edit...   ");
		this.editButton.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				IStructuredSelection iss = (IStructuredSelection)tv.getSelection();
				
				Object object = iss.getFirstElement();
				if(!( object instanceof CommandsTableEntry ) )
				{
					return;
				}
				
				// Passing the selected entry puts the dialog in edit mode. On OK the dialog writes
				// the new values into this same object, so no replacement is needed.
				ConfigCommandDialog2 configCommandDialog = new ConfigCommandDialog2( getShell(), (CommandsTableEntry)object );
				configCommandDialog.open();
				
				updateButtonsEnable();
			}			
		});
		
		
		// Enables or disables Remove and Edit whenever the table selection changes.
		this.tv.addSelectionChangedListener(new ISelectionChangedListener() {
			
			public void selectionChanged(SelectionChangedEvent event) {
				updateButtonsEnable();
				
			}
		});
		
	}
	
	/**
	 * Reads the solution file and returns one entry for each element child of a root-level config
	 * element whose tag names a known command. Elements with unknown tags are skipped here, and
	 * updateDoc does not remove them either, so they survive a save unchanged.
	 */
	private List<CommandsTableEntry> computeInputForTable()
	{
		List<CommandsTableEntry> result = new ArrayList<CommandsTableEntry>();
		
		Document doc = this.getApsFileDocument();
		if( doc == null )
		{
			return result;
		}
		
		Element root = doc.getDocumentElement();
		NodeList children = root.getChildNodes();
		
		// Only direct children of the root are examined, and every child named config contributes
		// rows.
		for(int i = 0; i < children.getLength(); i++ )
		{
			Node node = children.item(i);
			
			if( node.getNodeName().equals("config") )
			{
			    NodeList configChildren = node.getChildNodes();
			    for( int j=0; j<configChildren.getLength(); j++ )
			    {
			    	Node configNode = configChildren.item(j);
			    	
			    	// Text and comment nodes inside config are skipped because only Element nodes
			    	// can be commands.
			    	if( configNode instanceof Element ) 
					{
			    		ConfigCommand cc = this.getConfigCommand( configNode.getNodeName() );
			    		if( cc != null )
			    		{
			    			Element configElement = (Element)configNode;
			    			
			    			CommandsTableEntry entry = new CommandsTableEntry( configNode.getNodeName() );
			    			
			    			List<ConfigOption> configOptions = cc.getOptions();
			    			for( ConfigOption option : configOptions )
			    			{
			    				// Hidden options are never shown or stored. performOk skips them
			    				// too, so a save drops their attributes.
			    				boolean isHidden = option.isHidden();
			    				if( isHidden )
			    				{
			    					continue;
			    				}
			    				
			    				String argName = option.getArgName();
			    				String attr = configElement.getAttribute( argName );
			    				
			    				// DOM getAttribute returns an empty string for a missing
			    				// attribute, so an empty attr means the attribute is absent or
			    				// blank.
			    				if( !option.getEnumValues().isEmpty() )
			    				{
			    					// A numeric default for an enum option is an index into its
			    					// enum values. For example, a missing attribute with default
			    					// "2" stores the name of the third enum value.
			    					if ( attr.equals("") 
			    							&& option.getDefaultValue() != null
			    							&& option.getDefaultValue().matches("[0-9]+"))
			    					{
			    						attr = option.getEnumValues().get( Integer.parseInt( option.getDefaultValue() ) ).getName();
			    					}
			    					entry.getOptionsMap().put( argName, attr);
			    					continue;
			    				}
			    				
			    				// An option with a value keeps the raw attribute string, which may
			    				// be empty. No default is applied here.
			    				if( option.getValue() != null )
			    				{
			    					entry.getOptionsMap().put( argName, attr );
			    				}				
			    				else
			    				{				
			    					// A missing flag takes the option default when there is one. Only
			    					// "true" or "1" count as set; "0", "false" or anything else become false.
			    					if( attr.equals("") && option.getDefaultValue() != null )	
			    					{				
			    						attr = option.getDefaultValue();
			    					}					
			    					if( !attr.equals("true") && !attr.equals("1") )
			    					{				
			    						entry.getOptionsMap().put( argName, false );
			    					}					
			    					else				
			    					{				
			    						entry.getOptionsMap().put( argName, true );
			    					}					
			    				}
			    			}
			    			// The entry is added even when all of its options are hidden, in which
			    			// case its map is empty.
			    			result.add( entry );
			    		}
					}
			    }
			}
			
		}
		
		return result;
	}


    /**
     * Writes the table back: builds a fresh element for each entry, swaps it into the parsed
     * document, saves the file and then saves and reloads the repository.
     */
    @Override
	public void performOk()
	{
		// This repository save runs before the file is parsed below, so its write comes before
		// this page's changes.
		AutoPilotApsRepository.getInstance(this.solutionFile).save();
		
		List<CommandsTableEntry> entrys = (List<CommandsTableEntry>)tv.getInput();
		
		Document doc = this.getApsFileDocument();
		
		// If the file cannot be parsed, nothing is written, and the final repository reload does
		// not run.
		if( doc == null )
		{
			return;
		}
		
		List<Element> newElements = new ArrayList<Element>();
		
		// Entries whose command is no longer in the catalog produce no element. updateDoc also
		// cannot remove such elements, because it only matches catalog names.
		for( int i=0; i<entrys.size(); i++ )
		{
		    String commandName = entrys.get(i).getCommandName();
		    ConfigCommand cc = this.getConfigCommand( commandName );
			if( cc != null )
			{
			    Element newElement = doc.createElement( commandName );
			    newElements.add(newElement);
			    
			    Map<String, Object> optionMaps = entrys.get(i).getOptionsMap();
			    List<ConfigOption> configOptions = cc.getOptions();
			    for( ConfigOption co : configOptions )
			    {
			    	// Hidden options get no attribute, so the new element carries only the visible
			    	// options.
			    	if( co.isHidden() )
			    	{
			    		continue;
			    	}
			    	
			    	String argName = co.getArgName();
			    	Attr attr = doc.createAttribute(argName);
			    	// Flags were stored as Boolean and become "true" or "false". Text and enum
			    	// values were stored as strings and are written unchanged. For example, a
			    	// checked box gives an attribute value of true.
			    	attr.setValue(optionMaps.get(argName).toString());
			    	newElement.setAttributeNode(attr);
			    }
			}
			
		}
		
		// The document is changed in memory first and then written in a single pass.
		this.updateDoc(doc, newElements);
		this.saveDoc(doc);
		
		AutoPilotApsRepository.saveAndReloadRepoFromFile(AutoPilotApsRepository.getInstance(solutionFile));
	}
	
	/**
	 * Writes the whole document to the file's local file-system path and then refreshes the
	 * workspace resource. An IOException is printed rather than thrown, and the refresh still runs
	 * afterwards.
	 */
	private void saveDoc( Document doc )
	{
		FileOutputStream fos = null;
		
		try
		{
			// Writing through java.io goes around the workspace API, which is why refreshLocal
			// follows. Without it the workspace would still see the file as out of sync with the
			// disk.
			fos = new FileOutputStream(solutionFile.getLocation().toFile());
			OutputFormat of = new OutputFormat();
			XMLSerializer xs = new XMLSerializer(fos, of);
			xs.serialize(doc);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		} 
		finally
		{
			if(fos != null)
			{
				try 
				{
					fos.close();
				} catch (IOException e) 
				{
					e.printStackTrace();
				}
			}
		}
		
		try 
		{
			solutionFile.refreshLocal( IResource.DEPTH_ONE, new NullProgressMonitor() );
		} catch (CoreException e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * For every config element under the root, removes each child whose name is a known command,
	 * then appends the newly built elements. Child nodes with other names, including text nodes,
	 * stay in place.
	 */
	private void updateDoc( Document doc, List<Element> newElements )
	{
		Element root = doc.getDocumentElement();
		NodeList children = root.getChildNodes();
		
		for(int i=0; i<children.getLength(); i++ )
		{
			Node node = children.item(i);
			if( node.getNodeName().equals("config") )
			{
				NodeList configChildren = node.getChildNodes();
				List<Node> toBeRemoveNodes = new ArrayList<Node>();
				
				// NodeList is live, so removing children inside this loop would shift the indexes
				// and skip nodes. The removals are therefore collected first and done in a second
				// loop.
				for( int j=0; j<configChildren.getLength(); j++ )
				{
					Node configNode = configChildren.item(j);
					String configNodeName = configNode.getNodeName();					
					if( this.isBelongToConfigComand( configNodeName ) )
					{
						toBeRemoveNodes.add( configNode );
					}
				}
				
				for(Node removeNode : toBeRemoveNodes)
				{
					node.removeChild(removeNode);
				}
				
				// New elements go after the remaining children, so edited commands move to the end
				// of config, in table order.
				for( Element newElemet : newElements )
				{
					node.appendChild( newElemet );
				}
			}
		}
	}
	
	/**
	 * Linear search of the catalog by exact, case-sensitive name. It decides which XML children
	 * count as commands that this page owns.
	 */
	private boolean isBelongToConfigComand( String configNodeName )
	{
		List<ConfigCommand> configCommands = this.configCommandRoot.getCommands();
		for( ConfigCommand command : configCommands )
		{
			if( command.getName().equals(configNodeName) )
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Returns the first catalog command whose name exactly matches, or null. Callers use null to
	 * skip unknown names.
	 */
	private ConfigCommand getConfigCommand( String commandName )
	{
		List<ConfigCommand> configCommands = this.configCommandRoot.getCommands();
		for(ConfigCommand c : configCommands )
		{
			if( c.getName().equals(commandName) )
			{
				return c;
			}
		}
		
		return null;
	}
	
	/**
	 * Parses the solution file into a DOM Document, or returns null if building the parser,
	 * reading the file or parsing fails. Each failure is printed rather than thrown.
	 */
	private Document getApsFileDocument()
	{
		DocumentBuilderFactory df = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = null;		
		try 
		{
			// do not resolve external entities or DTDs from the solution file
			df.setFeature("http://xml.org/sax/features/external-general-entities", false);
			df.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			df.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			df.setExpandEntityReferences(false);
			builder = df.newDocumentBuilder();
		} catch (ParserConfigurationException e) 
		{
			e.printStackTrace();
		}
		
		try 
		{
			// The workspace is refreshed before getContents so that the contents read match what
			// is on disk after an earlier direct write.
			solutionFile.refreshLocal( IResource.DEPTH_ONE, new NullProgressMonitor() );
		} 
		catch (CoreException e1) 
		{
			e1.printStackTrace();
		}
		
		try 
		{	
			Document	doc = builder.parse(solutionFile.getContents());
			return doc;
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		return null;
	}

	
	/**
	 * Modal dialog for a single command. A null entry means add mode, where the user picks a
	 * command not already in the table. A non-null entry means edit mode, where the command is
	 * fixed and the controls start from the entry's values. On OK it updates the page's table
	 * list.
	 */
	private class ConfigCommandDialog2 extends Dialog
	{
	
		private Combo commandCombo;
		/**
		 * Maps each visible option to the control that edits it. okPressed reads values through
		 * this map, so it must match the controls currently shown.
		 */
		private Map<ConfigOption, Control> optionControlMap = new HashMap<ConfigOption, Control>();
		private CommandsTableEntry entry;
		
		protected ConfigCommandDialog2(Shell parentShell, CommandsTableEntry entry)
		{
			super(parentShell);
			
			this.entry = entry;
		}
		
		@Override
		protected Control createDialogArea( Composite parent )
		{	
			Composite composite = (Composite)super.createDialogArea(parent);
			
			Composite container = new Composite( composite, SWT.NONE );
			container.setLayoutData(AutoPilotGridLayoutFactory
					.createFillBothGridData(1));

			GridLayout containerGridLayout = AutoPilotGridLayoutFactory
					.createCommonGridLayout(2);
			
			Label commandLabel = new Label( container, SWT.NONE );
			commandLabel.setText("Command:");
			
			this.commandCombo = new Combo( container, SWT.READ_ONLY );
			GridData commandComboGd = AutoPilotGridLayoutFactory
					.createFillHorizontalGridData(2);
			this.commandCombo.setLayoutData( commandComboGd );
			
			container.setLayout(containerGridLayout);
			
			final Group itemComposite = new Group(container, SWT.BORDER);
			itemComposite.setText("Parameters");
			itemComposite.setLayoutData(AutoPilotGridLayoutFactory
					.createFillBothGridData(2));
			itemComposite
					.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(2));
			
			// In add mode each command name is stored as combo data pointing to its ConfigCommand,
			// so that the listener and okPressed can get the command back from the selected text.
			if( this.entry == null )
			{
				List<ConfigCommand> commands = configCommandRoot.getCommands();
				String[] items = new String[commands.size()];
				for(int i=0; i<commands.size(); i++)
				{
					items[i] = commands.get(i).getName();
					commandCombo.setData(items[i], commands.get(i));
				}
				
				// exclude items which are showed in the table
				String[] newItems = computeShowItems(items);
				
				// The combo only offers commands that have no row yet, so Add never creates a
				// second row for a command.
				commandCombo.setItems( newItems );
				commandCombo.addModifyListener( new ModifyListener(){

					public void modifyText(ModifyEvent e)
					{
						// Each change of command first disposes the old parameter controls and
						// clears the map, so values from the previous command cannot reach
						// okPressed.
						Control[] controls = itemComposite.getChildren();
						for( Control c : controls )
						{
							c.dispose();
						}
						optionControlMap.clear();
						
						String comboContent = commandCombo.getText();
						// An empty or blank selection leaves the parameter area empty.
						if( comboContent.trim().equals("") )
						{
							return;
						}
						ConfigCommand command = (ConfigCommand)commandCombo.getData(comboContent);
						List<ConfigOption> configOptions = command.getOptions();
						
						for( ConfigOption option : configOptions )
						{
							boolean isHidden = option.isHidden();
							
							if( isHidden )
							{
								continue;
							}
							
							String argName = option.getArgName();
							Label argNameLabel = new Label( itemComposite, SWT.NONE );
							argNameLabel.setText( argName );
							argNameLabel.setToolTipText( option.getHelp() );
							
							ConfigOptionValue configOptionValue = option.getValue();
							List<ConfigOptionEnumValue> configOptionEnumValues = option.getEnumValues();
							
							// The kind of control depends on the option. Options with enum values
							// get a read-only combo, options with a value get a text field, and
							// all other options get a checkbox. computeInputForTable and okPressed
							// use this same three-way split.
							if( !configOptionEnumValues.isEmpty() )
							{
								Combo  combo = new Combo( itemComposite, SWT.READ_ONLY );
								combo.setLayoutData( AutoPilotGridLayoutFactory.createFillHorizontalGridData( 1 ) );
								String[] comboItems = new String[ configOptionEnumValues.size() ];
								for(int i=0; i<configOptionEnumValues.size(); i++)
								{
									comboItems[i] = configOptionEnumValues.get(i).getName();
								}
								combo.setItems(comboItems);
								String defaultValue = option.getDefaultValue();
								// A numeric default is used as the combo index. For example, "1"
								// selects the second enum name, and a non-numeric default leaves
								// nothing selected.
								if( defaultValue != null && defaultValue.matches("[0-9]+") )
								{
									combo.select( Integer.parseInt(defaultValue) );
								}
								
								optionControlMap.put(option, combo);
							}
							else if( configOptionValue != null )
							{
								Text argText =new Text( itemComposite, SWT.BORDER );
								argText.setLayoutData( AutoPilotGridLayoutFactory.createFillHorizontalGridData(1) );
								// A null default shows as an empty field, so okPressed stores an
								// empty string.
								argText.setText( option.getDefaultValue() == null ? "" : option.getDefaultValue() );
								
								optionControlMap.put(option, argText);
							}
							else
							{
								Button argButton = new Button( itemComposite, SWT.CHECK );
								argButton.setText("");
								argButton.setLayoutData( AutoPilotGridLayoutFactory.createFillHorizontalGridData(1) );
								
								String defaultValue = option.getDefaultValue();
								// Only a missing default or one of exactly "0" starts unchecked. Any
								// other value checks the box.
								if( defaultValue != null && !defaultValue.equals("0") )
								{
									argButton.setSelection(true);
								}
								else
								{
									argButton.setSelection(false);
								}
								
								optionControlMap.put(option, argButton);
							}
							
						}
						
						// Re-layout is needed because the controls were created after the group
						// was first laid out.
						itemComposite.layout();
					}
					
				});
				
				commandCombo.select(0);
			}
			else
			{
				// Edit mode shows only the entry's own command and disables the combo, so the user
				// can change values but not the command.
				this.optionControlMap.clear();
				
				String[] items = new String[1];
				items[0] = entry.getCommandName();
				this.commandCombo.setItems(items);
				this.commandCombo.select(0);
				this.commandCombo.setEnabled( false );
				
				String comboContent = this.commandCombo.getText();
				
				ConfigCommand configCommand = getConfigCommand( comboContent );
				// Storing the command as combo data lets okPressed use the same lookup as in add
				// mode.
				this.commandCombo.setData( entry.getCommandName(), configCommand );
				
				if( configCommand != null )
				{
					List<ConfigOption> configOptions = configCommand.getOptions();
					
					for( ConfigOption option : configOptions )
					{
						if( option.isHidden() )
						{
							continue;
						}
						
						String argName = option.getArgName();
						Label argNameLabel = new Label( itemComposite, SWT.NONE );
						argNameLabel.setText(argName);
						argNameLabel.setToolTipText( option.getHelp() );
						
						// The type stored here depends on the option kind. computeInputForTable
						// and okPressed store strings for enum and text options and Boolean for
						// flags, which the casts below rely on.
						Object optionCurrentValue = this.entry.getOptionsMap().get( option.getArgName() );
						
						ConfigOptionValue configOptionValue = option.getValue();
						List<ConfigOptionEnumValue> configOptionEnumValues = option.getEnumValues();
						if( !configOptionEnumValues.isEmpty() )
						{
							Combo  combo = new Combo( itemComposite, SWT.READ_ONLY );
							combo.setLayoutData( AutoPilotGridLayoutFactory.createFillHorizontalGridData( 1 ) );
							String[] comboItems = new String[ configOptionEnumValues.size() ];
							for(int i=0; i<configOptionEnumValues.size(); i++)
							{
								comboItems[i] = configOptionEnumValues.get(i).getName();
							}
							combo.setItems(comboItems);
							
							combo.select( CommonUIUtil.computeIndexForCombo(combo, (String)optionCurrentValue) );
							
							this.optionControlMap.put(option, combo);							
						} 
						else if( configOptionValue != null )
						{
							Text argText =new Text( itemComposite, SWT.BORDER );
							argText.setLayoutData( AutoPilotGridLayoutFactory.createFillHorizontalGridData(1) );
							
							
							argText.setText( (String)optionCurrentValue );
							
							this.optionControlMap.put(option, argText);
						}
						else
						{
							Button argButton = new Button( itemComposite, SWT.CHECK );
							argButton.setText("");
							argButton.setLayoutData( AutoPilotGridLayoutFactory.createFillHorizontalGridData(1) );
							
							argButton.setSelection( (Boolean)optionCurrentValue );
							
							this.optionControlMap.put(option, argButton);
						}
						
					}				
					itemComposite.layout();
				}

			}
		
		
			// Refreshes the page's button states whenever the dialog content is built.
			updateButtonsEnable();
			return composite;	
		}
		
		/**
		 * Returns the catalog names that no table row uses, in catalog order.
		 */
		private String[] computeShowItems(String[] items)
		{
			List<CommandsTableEntry> entrys = (List<CommandsTableEntry>)tv.getInput();
			
			// The array is sized for the expected count of remaining names. toArray returns it
			// as-is when the filtered list fits.
			String[] result = new String[items.length - entrys.size()];
			List<String> resultArray = new ArrayList<String>();
			
			for( String s : items )
			{
				if( !this.hasShowInTable( entrys, s ) )
				{
					resultArray.add(s);
				}
			}
			
			return resultArray.toArray(result);
		}
		
		/**
		 * True when any row has exactly this command name.
		 */
		private boolean hasShowInTable(List<CommandsTableEntry> entrys, String s)
		{
			for( CommandsTableEntry entry : entrys )
			{
				if( entry.getCommandName().equals(s) )
				{
					return true;
				}
			}			
			return false;
		}
		
		/**
		 * Builds an option map from the controls: text fields and combos give strings, and
		 * checkboxes give Boolean. In add mode the map goes into a new row appended to the table;
		 * in edit mode it overwrites the edited entry's values.
		 */
		@SuppressWarnings("unchecked")
		@Override
		protected void okPressed()
		{
			String commandName = commandCombo.getText();
			
			if( this.entry == null )
			{
				CommandsTableEntry commandsTableEntry = new CommandsTableEntry( commandName );	
				
				// Looks up the command through the combo data that was stored when the dialog was
				// built.
				ConfigCommand configCommand = (ConfigCommand)commandCombo.getData( commandName );
				List<ConfigOption> configOptions = configCommand.getOptions();
				for( ConfigOption co : configOptions )
				{
					if( co.isHidden() )
					{
						continue;
					}
					
					Control control = optionControlMap.get(co);
					if( control instanceof Text )
					{
						String value = ((Text)control).getText();
						commandsTableEntry.getOptionsMap().put(co.getArgName(), value);
					}
					else if( control instanceof Combo )
					{
						String value = ((Combo)control).getText();
						commandsTableEntry.getOptionsMap().put(co.getArgName(), value);
					}
					else if( control instanceof Button )
					{
						Boolean value = ((Button)control).getSelection();
						commandsTableEntry.getOptionsMap().put(co.getArgName(), value);
					}
				}			
				
				
				// The shared table list is changed in place and passed back to setInput so the
				// viewer redraws with the new row.
				List<CommandsTableEntry> input = (List<CommandsTableEntry>)tv.getInput();
				input.add(commandsTableEntry);
				tv.setInput(input);
				
				isPageContentModified = true;
			}
			else
			{		
				// Edit mode writes into the same entry object that the table already holds, so
				// only a refresh is needed afterwards.
				CommandsTableEntry commandsTableEntry = this.entry;				
				ConfigCommand configCommand = (ConfigCommand)commandCombo.getData( commandName );
				List<ConfigOption> configOptions = configCommand.getOptions();
				for( ConfigOption co : configOptions )
				{
					if( co.isHidden() )
					{
						continue;
					}
					
					Control control = optionControlMap.get(co);
					if( control instanceof Text )
					{
						String value = ((Text)control).getText();
						commandsTableEntry.getOptionsMap().put(co.getArgName(), value);
					}
					else if( control instanceof Combo )
					{
						String value = ((Combo)control).getText();
						commandsTableEntry.getOptionsMap().put(co.getArgName(), value);
					}
					else if( control instanceof Button )
					{
						Boolean value = ((Button)control).getSelection();
						commandsTableEntry.getOptionsMap().put(co.getArgName(), value);
					}
				}		
				
				// Setting the same list again makes the viewer redraw the updated parameters
				// column.
				List<CommandsTableEntry> input = (List<CommandsTableEntry>)tv.getInput();
				tv.setInput(input);
				
				isPageContentModified = true;
			}
			
			// The base implementation closes the dialog with an OK result after the table has been
			// updated.
			super.okPressed();
		}
		
		
		@Override
		protected Point getInitialSize()
		{
			// Opens the dialog at a fixed 500 by 500 pixels.
			return new Point(500,500);
		}
	}
	
	/**
	 * One table row: a command name and a map from option argument name to a String or Boolean
	 * value. Entries are equal when both the name and the map are equal.
	 */
	private class CommandsTableEntry
	{
		private String commandName;
		private Map<String, Object> optionsMap;
		
		public CommandsTableEntry(String commandName)
		{
			this.optionsMap = new HashMap<String, Object>();
			this.commandName = commandName;
		}
		
		public String getCommandName()
		{
			return commandName;
		}

		public Map<String, Object> getOptionsMap()
		{
			return optionsMap;
		}
		
		/**
		 * The hash combines the name and the map, matching equals. Because the map can change
		 * after creation, the hash can change too.
		 */
		@Override
		public int hashCode()
		{
			return this.commandName.hashCode() + optionsMap.hashCode();
		}
		
		/**
		 * Compares by value, so two rows for the same command with identical options are equal.
		 * The Remove button relies on this when it calls List.remove.
		 */
		@Override
	    public boolean equals(Object obj)
		{
	        if(obj==this)
	            return true;
	        if(!(obj instanceof CommandsTableEntry))
	            return false;
	        
	        CommandsTableEntry commandEntry = (CommandsTableEntry)obj;
	        if( commandEntry.commandName.equals( this.commandName ) && 
	        		commandEntry.optionsMap.equals( this.optionsMap ))
	        {
	        	return true;
	        }
	        
	        return false;
	    }	
	}
	
	/**
	 * Remove and Edit are enabled only while some row is selected. Add depends on how many rows
	 * there are compared with the catalog size.
	 */
	private void updateButtonsEnable()
	{
		ISelection selection = tv.getSelection();
		// StructuredSelection equality compares elements, so any selection with no elements
		// matches EMPTY.
		if(selection.equals(StructuredSelection.EMPTY))
		{
			this.removeButton.setEnabled(false);
			this.editButton.setEnabled(false);
		}
		else
		{
			this.removeButton.setEnabled(true);		
			this.editButton.setEnabled(true);
		}
		
		Object input = tv.getInput();
		if( input instanceof List<?> )
		{	
			// Add is disabled exactly when the row count is one less than the catalog size. For
			// example, with 5 known commands, 4 rows disable Add.
			if( ((List<?>)input).size() == this.configCommandRoot.getCommands().size()-1 )
			{
				this.addButton.setEnabled(false);
			}
			else
			{
				this.addButton.setEnabled(true);
			}
		}
	}

}

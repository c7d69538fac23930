/*
 * Fills the shared selection table with the active solution's cores, one row per core. Rows are
 * labelled with the name and type and sorted by name, with cores that share a name kept together.
 * Hovering over a row opens a small tip shell with the core's description. Clicking the tip
 * selects that row and sends a Selection event, so itemSelected runs just as it does for a direct
 * click. The chosen Core ends up in selectedItem and is read through getSelectedItem.
 */
package com.obdanix.autopilot.ui.platform.dialogs;

import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotImages;
import com.obdanix.autopilot.ui.models.CoreList.Core;
import com.obdanix.autopilot.ui.models.CoreList.CoreList;
import com.obdanix.autopilot.ui.models.CoreList.Library;
import com.obdanix.autopilot.ui.models.SolutionFile.LibraryList;
import com.obdanix.autopilot.ui.models.SolutionFile.library;
import com.obdanix.autopilot.ui.platform.util.AutoPilotDirectiveViewUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class AutoPilotCoreSelectionDialog1 extends AutoPilotDirectiveViewSelectionDialog {

	public AutoPilotCoreSelectionDialog1(Shell parentShell) {
		super(parentShell);
	}
	
	@Override
	protected void addTableContent(final Composite composite, final Display display, final Table table) {
		ArrayList<TableItem> tableItemArray = new ArrayList<TableItem>();
		ArrayList<Core> coreArray = getAllCoreList();
		for(Core core : coreArray){
			TableItem item = new TableItem(table, SWT.NONE);
			// A core named X of type Y shows as "X [Y]". The Core itself is stored under the key
			// "obj", which the hover tip, the search and itemSelected all read back.
			item.setText(core.getName() + " " + "[" + core.getType() + "]");
			item.setData("obj", core);
			tableItemArray.add(item);
		}
		
		// Gives the table itself empty tooltip text, leaving the description to the custom tip
		// shell.
		table.setToolTipText ("");
		 
		// Handles the tip label. A mouse down selects the label's row and notifies the table, then
		// falls through so that both a click and the pointer leaving the tip dispose it.
		Listener labelListener = new Listener () {
			@Override
			public void handleEvent (Event event) {
				Label label = (Label)event.widget;
				Shell shell = label.getShell ();
				switch (event.type) {
					case SWT.MouseDown:
						// notifyListeners fills in the table as the event's widget, so
						// itemSelected can cast getSource to Table and read the selection set just
						// before.
						Event e = new Event ();
						e.item = (TableItem) label.getData ("_TABLEITEM");
						table.setSelection (new TableItem []{(TableItem) e.item});
						table.notifyListeners (SWT.Selection, e);
						/* fall through */
					case SWT.MouseExit:
						shell.dispose ();
						break;
				}
			}
		};

		// Shows the core description in a tooltip shell while hovering over an item
		Listener tableListener = new Listener () {
			// Only one tip shell and its label exist at a time, and they are shared across all
			// events the table sends here.
			Shell tip = null;
			Label lab = null;
			 
			@Override
			public void handleEvent (Event event) {
				switch (event.type) {
					// Any of these table events closes an open tip; when no tip is open they do
					// nothing.
					case SWT.Dispose:
					case SWT.KeyDown:
					case SWT.MouseMove: {
						if (tip == null) break;
						tip.dispose ();
						tip = null;
						lab = null;
						break;
					}
					case SWT.MouseHover: {
						// Hover coordinates are relative to the table, and the lookup returns null
						// over empty space below the last row.
						TableItem item = table.getItem(new Point(event.x, event.y));
						if (item != null) {
							Core core = (Core)item.getData("obj");
							String description = core.getDescription();
							// After trimming, a description that is null, empty, "NA" or "N/A"
							// gets no tip.
							if(description != null 
									&& ! description.trim().equals("NA")
									&& ! description.trim().equals("N/A")
									&& ! description.trim().equals("")){
								// An earlier tip still open is replaced rather than stacked.
								if (tip != null  && !  tip.isDisposed ()) tip.dispose ();
								tip = new Shell (composite.getShell(), SWT.ON_TOP | SWT.TOOL);
								tip.setLayout (new FillLayout ());
								lab = new Label (tip, SWT.NONE);
								lab.setForeground (display.getSystemColor (SWT.COLOR_INFO_FOREGROUND));
								lab.setBackground (display.getSystemColor (SWT.COLOR_INFO_BACKGROUND));
								// The label keeps a reference to its row so that a click on the
								// tip can select that row.
								lab.setData ("_TABLEITEM", item);
								lab.setText (description);
								lab.addListener (SWT.MouseExit, labelListener);
								lab.addListener (SWT.MouseDown, labelListener);
								// The tip takes the size its text needs and is placed with its
								// top-left corner on the row's first cell, converted to screen
								// coordinates.
								Point size = tip.computeSize (SWT.DEFAULT, SWT.DEFAULT);
								Rectangle rect = item.getBounds (0);
								Point pt = table.toDisplay (rect.x, rect.y);
								tip.setBounds (pt.x, pt.y , size.x, size.y);
								tip.setVisible (true);
							}
						}
					}
				}
			}
		};
		
		table.addListener(SWT.Dispose, tableListener);
		table.addListener(SWT.KeyDown, tableListener);
		table.addListener(SWT.MouseMove, tableListener);
		table.addListener(SWT.MouseHover, tableListener);
		
		// SWT's Table.setSelection sends no Selection event, so this preselection leaves
		// selectedItem null until the user clicks a row or a tip.
		if(getSelectedItemName() != null && ! getSelectedItemName().equals("")){
	    	TableItem selectedItem = searchTheSpecifiedCore(getSelectedItemName(), tableItemArray);
	    	if(selectedItem != null){
	    		table.setSelection(new TableItem[]{selectedItem});
	    	}
	    }
	}
	
	/**
	 * Returns the first row whose stored Core name equals coreName exactly, or null if none does.
	 */
	private TableItem searchTheSpecifiedCore(String coreName, ArrayList<TableItem> tableItems){
		TableItem targetItem = null;
		for(TableItem item : tableItems){
			Core relativeCore = (Core)item.getData("obj");
			if(coreName.equals(relativeCore.getName())){
				targetItem = item;
				break;
			}
		}
		return targetItem;
	}
	
	/**
	 * Uses the same matching as the other dialog: each solution library value is compared with the
	 * trimmed core-list library paths, and all cores of the first match are collected.
	 */
	private ArrayList<Core> getAllCoreList(){
		ArrayList<Core> coreArray = new ArrayList<Core>();
		CoreList coreList = AutoPilotDirectiveViewUtil.getCoreList();
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(AutoPilotSolutionUtil.getActiveSolution(AutoPilotPlatformUtil.getRCPAutoPilotProject()));
		LibraryList libList = apsRepo.getLibraryList();
		EList<library> libraries = libList.getLibrary();
		for(library currentLib : libraries){
			String libValue = currentLib.getValue();
			EList<Library> librariesInCoreFile = coreList.getLibrary();
			for(Library libInCoreFile : librariesInCoreFile){
				String path = libInCoreFile.getPath();
				if(path.trim().equals(libValue.trim())){
					EList<Core> cores = libInCoreFile.getCore();
					for(Core core : cores){
						coreArray.add(core);
					}
					break;
				}
			}
		}
		coreArray = sequenceCoreList(coreArray);
		return coreArray;
	}
	
	/**
	 * The first core with a given name starts a group and adds the name once to the list; later
	 * cores with the same name join that group. The names are then sorted and the groups appended.
	 * For example, cores named b, a, b come out as a, then both b cores in their original order.
	 */
	private ArrayList<Core> sequenceCoreList(ArrayList<Core> coreArray){
		ArrayList<Core> coreArrayCopy = new ArrayList<Core>(coreArray);
		
		ArrayList<String> nameArray = new ArrayList<String>();
		HashMap<String, ArrayList<Core>> nameCoreMap = new HashMap<String, ArrayList<Core>>();
		for(Core core : coreArrayCopy){
			ArrayList<Core> sameNameCores = nameCoreMap.get(core.getName());
			if(sameNameCores == null){
				sameNameCores = new ArrayList<Core>();
				nameCoreMap.put(core.getName(), sameNameCores);
				nameArray.add(core.getName());
			}
			sameNameCores.add(core);
		}
		
		String[] namesGroup = new String[nameArray.size()];
		namesGroup = nameArray.toArray(namesGroup);
		
		Arrays.sort(namesGroup);
		
		ArrayList<Core> sequentialCoreArrayCopy = new ArrayList<Core>();
		for(String name : namesGroup){
			sequentialCoreArrayCopy.addAll(nameCoreMap.get(name));
		}
		
		return sequentialCoreArrayCopy;
	}

	@Override
	protected Point getInitialSize() {
		// The dialog opens 350 pixels wide and 560 high.
		return new Point(350, 560);
	}

	@Override
	protected int getShellStyle() {
		return super.getShellStyle()|SWT.RESIZE|SWT.MAX;
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(ObdaNixVersionControlUtil.productName + " core selection dialog");
		newShell.setImage(AutoPilotImages.get("com.obdanix.autopilot.ui.plugin.AutoPilotPlugin.AutoESLIDE16.gif"));
	}
	
	@Override
	protected void okPressed() {
		super.okPressed();
	}
	
	@Override
	public Core getSelectedItem(){
		// The cast holds because itemSelected stores only Core objects in selectedItem.
		return (Core) super.getSelectedItem();
	}

	@Override
	protected void itemSelected(SelectionEvent e) {
		// Reads the first selected row and sets only selectedItem; selectedItemName keeps whatever
		// was set before the dialog opened.
		Table table = (Table)e.getSource();
		TableItem[] tableItems = table.getSelection();
		if(tableItems[0] != null){
	    	selectedItem = (Core)tableItems[0].getData("obj");
	    }
	}
}

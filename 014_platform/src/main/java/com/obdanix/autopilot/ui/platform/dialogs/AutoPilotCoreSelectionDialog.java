/*
 * Shows a dialog for picking one core from the libraries of the active solution. getAllCoreList
 * gathers the cores, and the list on the left shows them sorted by name. Selecting a core puts its
 * name, type and description in the read-only text on the right and stores it in selectedCore,
 * which callers read through getSelectedCore after the dialog closes. If setSelectedCoreName is
 * called before the dialog opens, the core with that name is selected when the area is built.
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
import com.obdanix.autopilot.ui.platform.util.AutoPilotFormatUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class AutoPilotCoreSelectionDialog extends Dialog {
	
	/**
	 * Set only by the list's selection listener, and null while nothing is selected.
	 */
	private Core selectedCore = null;
	/**
	 * Read once, when createDialogArea runs, so it must be set before the dialog opens; null or
	 * empty means nothing is preselected.
	 */
	private String selectedCoreName = "";
	
	public String getSelectedCoreName() {
		return selectedCoreName;
	}

	public void setSelectedCoreName(String selectedCoreName) {
		this.selectedCoreName = selectedCoreName;
	}

	protected AutoPilotCoreSelectionDialog(Shell parentShell) {
	   super(parentShell);
	}
	
	
	@Override
	protected Control createDialogArea(Composite parent) {
	    Composite composite = (Composite) super.createDialogArea(parent);
	    // The horizontal sash holds two bordered panes, with the core list on the left and the
	    // attributes text on the right.
	    SashForm sashForm = new SashForm(composite, SWT.HORIZONTAL);
	    sashForm.setLayout(new GridLayout());
	    sashForm.setLayoutData(new GridData(GridData.FILL_BOTH));
	    
	    Composite leftComp = new Composite(sashForm, SWT.BORDER);
		leftComp.setLayout(new GridLayout());
		leftComp.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		Composite rightComp = new Composite(sashForm, SWT.BORDER);
		rightComp.setLayout(new GridLayout());
		rightComp.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		Label label1 = new Label(leftComp, SWT.BORDER);
	    label1.setText("Core List:");
	    // Despite where it is created, this GridData is given to the attributes text area further
	    // down, not to the label.
	    GridData gdSpan2 = new GridData(GridData.FILL_BOTH);
	    label1.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	    
	    Label label2 = new Label(rightComp, SWT.BORDER);
		label2.setText("Attributes:");
		label2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
	    ListViewer listViewer = new ListViewer(leftComp);
	    listViewer.getList().setLayoutData(new GridData(GridData.FILL_BOTH));
	    // The input is the Core array passed to setInput below, and its elements are returned
	    // unchanged.
	    listViewer.setContentProvider(new IStructuredContentProvider() {

			@Override
			public void dispose() {
			}

			@Override
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}

			@Override
			public Object[] getElements(Object inputElement) {
				Core[] coreList = (Core[])inputElement;
				return coreList;
			}});
	    listViewer.setLabelProvider(new ILabelProvider() {
			
			@Override
			public void removeListener(ILabelProviderListener listener) {
			}
			
			@Override
			public boolean isLabelProperty(Object element, String property) {
				return false;
			}
			
			@Override
			public void dispose() {
			}
			
			@Override
			public void addListener(ILabelProviderListener listener) {
			}
			
			// Each row shows the core name, which is also the text the comparator sorts on.
			@Override
			public String getText(Object element) {
				Core core = (Core)element;
				return core.getName();
			}
			
			@Override
			public Image getImage(Object element) {
				return null;
			}
		});
	    
	    final StyledText textArea = new StyledText(rightComp, SWT.H_SCROLL|SWT.V_SCROLL);
        textArea.setEditable(false);
        textArea.setLayoutData(gdSpan2);

        
	    // The listener is registered before the input and the preselection are set, so the
	    // programmatic selection below also fills the text area and selectedCore.
	    listViewer.addSelectionChangedListener(new ISelectionChangedListener(){

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection currentSelection = (IStructuredSelection)event.getSelection();
                Core core = (Core)currentSelection.getFirstElement();
                AutoPilotCoreSelectionDialog.this.setSelectedCore(core);
                
                // An empty selection gives a null first element, so selectedCore becomes null and
                // the text is cleared.
                if (core != null) {
                    updateTextContent(textArea, core);
                } else {
                    textArea.setText("");
                }
			}});
	    // The default ViewerComparator orders rows by their label text, so the viewer sorts by
	    // core name again whatever the array order is.
	    listViewer.setComparator(new ViewerComparator(){});
	    ArrayList<Core> coreArray = getAllCoreList();
	    Core[] cores = new Core[coreArray.size()];
	    coreArray.toArray(cores);
	    listViewer.setInput(cores);
	    
	    // Preselects the named core if it is in the list; if no core has that name, nothing is
	    // selected and selectedCore stays null.
	    if(selectedCoreName != null && ! selectedCoreName.equals("")){
	    	Core selectedCore = searchTheSpecifiedCore(selectedCoreName, cores);
	    	if(selectedCore != null){
	    		listViewer.setSelection(new StructuredSelection(selectedCore));
	    	}
	    }
	    
	    return composite;
	 }
	
	/**
	 * Linear search that returns the first core whose name equals coreName exactly
	 * (case-sensitive), or null if there is none.
	 */
	private Core searchTheSpecifiedCore(String coreName, Core[] cores){
		Core core = null;
		for(Core currentCore : cores){
			if(coreName.equals(currentCore.getName())){
				core = currentCore;
				break;
			}
		}
		return core;
	}
	
	/**
	 * For each library in the active solution, finds the first library in the core list whose path
	 * equals the library value once both are trimmed. It adds all of that library's cores and
	 * stops searching for that value. For example, the value " lib/a " matches the path "lib/a". A
	 * value with no match adds nothing, and a value that appears twice adds its cores twice.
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
	 * Builds a new list ordered by core name and leaves the argument unchanged. It maps each name
	 * to its core, sorts the names by String natural order, then looks each core up again. That
	 * order is case-sensitive, so "Zed" sorts before "alu".
	 */
	private ArrayList<Core> sequenceCoreList(ArrayList<Core> coreArray){
		ArrayList<Core> coreArrayCopy = new ArrayList<Core>(coreArray);
		
		ArrayList<String> nameArray = new ArrayList<String>();
		HashMap<String, Core> nameCoreMap = new HashMap<String, Core>();
		for(Core core : coreArrayCopy){
			nameCoreMap.put(core.getName(), core);
			nameArray.add(core.getName());
		}
		
		String[] namesGroup = new String[nameArray.size()];
		namesGroup = nameArray.toArray(namesGroup);
		
		Arrays.sort(namesGroup);
		
		ArrayList<Core> sequentialCoreArrayCopy = new ArrayList<Core>();
		for(String name : namesGroup){
			sequentialCoreArrayCopy.add(nameCoreMap.get(name));
		}
		
		return sequentialCoreArrayCopy;
	}
	
	/**
	 * Writes three blocks, each made of a heading, the value indented by four spaces and a blank
	 * line. For example, a core named alu starts with CORENAME:, then "    alu". Because of string
	 * concatenation, a null type or description shows as the text null.
	 */
	private void updateTextContent(StyledText textArea, Core core){
		String indent = "    ";
    	String doubleIndent = indent + indent;
        StringBuffer sb = new StringBuffer();
        
        sb.append("CORENAME:");
        sb.append(AutoPilotFormatUtil.newline);
        sb.append(indent + core.getName());
        sb.append(AutoPilotFormatUtil.newline);
        sb.append(AutoPilotFormatUtil.newline);
        
        sb.append("TYPE:");
        sb.append(AutoPilotFormatUtil.newline);
        sb.append(indent + core.getType());
        sb.append(AutoPilotFormatUtil.newline);
        sb.append(AutoPilotFormatUtil.newline);
        
        sb.append("DESCRIPTIION:");
        sb.append(AutoPilotFormatUtil.newline);
        sb.append(indent + core.getDescription());
        sb.append(AutoPilotFormatUtil.newline);
        sb.append(AutoPilotFormatUtil.newline);
		
		textArea.setText(sb.toString());
	}
	
	@Override
	protected Point getInitialSize() {
		// The dialog opens 550 pixels wide and 560 high.
		return new Point(550, 560);
	}

	@Override
	protected int getShellStyle() {
		// Adds resizing and a maximize button to the standard dialog shell style.
		return super.getShellStyle()|SWT.RESIZE|SWT.MAX;
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		// The title is the product name followed by " core selection dialog".
		newShell.setText(ObdaNixVersionControlUtil.productName + " core selection dialog");
		newShell.setImage(AutoPilotImages.get("com.obdanix.autopilot.ui.plugin.AutoPilotPlugin.AutoESLIDE16.gif"));
	}

	public Core getSelectedCore() {
		return selectedCore;
	}

	public void setSelectedCore(Core selectedCore) {
		this.selectedCore = selectedCore;
	}
	@Override
	protected void okPressed() {
		// No extra work is needed here, because selectedCore already holds the list's current
		// selection when OK closes the dialog.
		super.okPressed();
	}
}

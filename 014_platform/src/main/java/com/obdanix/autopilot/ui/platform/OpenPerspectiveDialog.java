/*
 * A modal dialog that lists three perspective labels and opens the chosen one in the active
 * workbench window. The constructor maps each label to a perspective id. A double-click and the OK
 * button both go through openSelectedPerspective, which looks up the selected label and closes the
 * dialog once the perspective is shown.
 */
package com.obdanix.autopilot.ui.platform;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;

class OpenPerspectiveDialog extends Dialog {
    private org.eclipse.swt.widgets.List list;
    /**
     * The keys must match the list texts exactly, because the selected item's text is the lookup
     * key.
     */
    private Map<String, String> perspectiveMap = new HashMap<String, String>();
    private static final String analysis = "Analysis";
    private static final String synthesys = "Synthesis";
    private static final String debug = "Debug";

    
    @Override
    protected Control createDialogArea(Composite parent) {	
	Composite composite = new Composite(parent, SWT.NONE);
	
	composite.setLayout(new GridLayout(1, false));

	GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true,
			1, 1);
	composite.setLayoutData(gridData);
	
	// Items are added in the order Analysis, Synthesis, Debug, and the selection index follows
	// this order.
	list = new List(composite, SWT.BORDER);
	gridData = new GridData(SWT.FILL, SWT.FILL, true, true,
			1, 1);
	list.setLayoutData(gridData);
	
	list.add(analysis);
	list.add(synthesys);
	list.add(debug);
	
	list.addMouseListener(new MouseListener(){

	@Override
	public void mouseDoubleClick(MouseEvent e) {
	    // Double-clicking an item opens its perspective without pressing OK.
	    openSelectedPerspective();
	    
	}

	@Override
	public void mouseDown(MouseEvent e) {
	    
	}

	@Override
	public void mouseUp(MouseEvent e) {
	    
	}
	
    });
	return parent;
    }
    
    protected OpenPerspectiveDialog() {
        // The parent shell belongs to the active window, so the dialog can only be constructed
        // while a workbench window is active.
        super(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
        perspectiveMap.put(OpenPerspectiveDialog.synthesys, Perspective.ID);
        perspectiveMap.put(OpenPerspectiveDialog.analysis, DesignViewerPerspective.ID);
        perspectiveMap.put(OpenPerspectiveDialog.debug, "org.eclipse.debug.ui.DebugPerspective");
    }
    
    @Override
    protected void createButtonsForButtonBar(Composite parent) {	
	createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	// OK is created last and as the default button, so pressing Enter triggers okPressed.
	createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
    }
 
    @Override
    protected void okPressed() {
	openSelectedPerspective();
	super.okPressed();
    }

    private void openSelectedPerspective() {
	int selectionIndex = list.getSelectionIndex();
	
	// An index of -1 means nothing is selected, so nothing is opened.
	if (selectionIndex >= 0) {
	    String text = list.getItem(selectionIndex);
	    
	    String id = perspectiveMap.get(text);
	    
	    
	    try {
		PlatformUI.getWorkbench().showPerspective(id, PlatformUI.getWorkbench().getActiveWorkbenchWindow());
		
		this.close();
		
		
	    } catch (WorkbenchException e) {
		// On a WorkbenchException the trace is printed and the dialog is not closed here.
		e.printStackTrace();
	    }

	}
	
    }
    
    @Override
    protected void configureShell(Shell newShell) {
	super.configureShell(newShell);
	newShell.setText("Open Perspective");
    }
    
    @Override
    protected Point getInitialSize() {
	Point initialSize = super.getInitialSize();
	// Adds 100 pixels to the default height so the list gets more room.
	initialSize.y = initialSize.y + 100;
	return initialSize;
    }
}

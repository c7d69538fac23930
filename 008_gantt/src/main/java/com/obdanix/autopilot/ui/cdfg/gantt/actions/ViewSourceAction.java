/*
 * Opens a workbench view, named by the ID given at construction, for the single Gantt element
 * selected in the editor's graphical viewer. isEnabled decides whether that element has anything
 * the view can show. For the C source view, getLineNumber must return nonzero. For the Verilog and
 * VHDL views, the RTL name must be other than "N/A". run shows the view, then on the display
 * thread reactivates the active editor and selects the same edit part again.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.actions;

import com.obdanix.autopilot.ui.cdfg.CFGRegion;
import com.obdanix.autopilot.ui.cdfg.CdfgObj;
import com.obdanix.autopilot.ui.cdfg.gantt.editors.GanttViewEditor;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ITableModel;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ViewSourceAction extends Action {
    private GanttViewEditor editor;
    private String viewID;
    
    public ViewSourceAction(GanttViewEditor editor, String viewID) {
        this.editor = editor;
        this.viewID = viewID;
    }
    
    @Override
    public void run() {
        // The viewer is reached through the editor's adapter. An empty or multiple selection makes
        // run return silently.
        GraphicalViewer viewer = (GraphicalViewer)this.editor.getAdapter(GraphicalViewer.class);        
        List<EditPart> list = viewer.getSelectedEditParts();
        if (list == null || list.size() != 1) {
            return;
        }
        final EditPart selectedEP = list.get(0);
        ITableModel m = (ITableModel)selectedEP.getModel();        
        Object data = m.getData();
        
        // Only EObject data opens the view. Any other data does nothing.
        if (data instanceof EObject) {
            try
            {
                IWorkbenchPage activePage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                activePage.showView(this.viewID);
                //gain source view focus.
                Display.getDefault().asyncExec( new Thread() {
                    public void run() {
                        // The active editor is read again inside the queued work, at the time it
                        // runs.
                        IEditorPart ed = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
                        activePage.activate( ed);
                        viewer.deselectAll();
                        viewer.setSelection( new StructuredSelection(Arrays.asList(new EditPart[] {selectedEP})));
                   }
                } );
            } catch( PartInitException e) {
                // A view that fails to open is reported in an error dialog with no parent shell.
                MessageDialog.openError( null, "Error open source view", e.getMessage());
            }
        }
   }
    
    @Override
    public boolean isEnabled() {
        GraphicalViewer viewer = (GraphicalViewer)this.editor.getAdapter(GraphicalViewer.class);        
        List<EditPart> list = viewer.getSelectedEditParts();
        if (list == null || list.size() != 1) {
            return false;
        }
        EditPart selectedEP = list.get(0);
        ITableModel m = (ITableModel)selectedEP.getModel();        
        Object data = m.getData();
        // Region rows keep the action disabled whatever their other properties.
        if (data instanceof CFGRegion) {            
            return false;
        }
        if (!(data instanceof CdfgObj)) {
            return false;           
        }
        CdfgObj obj = (CdfgObj)data;
        // Each view ID has its own test. A C-source object whose getLineNumber returns 0 stays
        // disabled. For Verilog or VHDL, a null rtlName or "N/A" also stays disabled. Any other
        // view ID falls through to false.
        if ("com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerCSourceView".equals(this.viewID)) {
            int lineNumber = obj.getLineNumber();
            if (lineNumber != 0)
                return true;
        } else if ("com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerVerilogSourceView".equals(this.viewID) ||
                "com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerVHDLSourceView".equals(this.viewID)) {
            String rtlName = obj.getRtlName();
            if (rtlName != null && !rtlName.equals("N/A")) {
                return true;
            }
        }
                    
        return false;
    }
}

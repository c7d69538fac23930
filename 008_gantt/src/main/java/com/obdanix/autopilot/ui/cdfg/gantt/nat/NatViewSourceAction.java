/*
 * Opens a source view for the single object selected in a Gantt editor, then reapplies that
 * selection from the UI thread. run shows the view and queues work that reactivates the active
 * editor and sends the selection again. isEnabled gates the action by view id. The C source view
 * needs a nonzero line number, and the Verilog or VHDL views need an RTL name other than N/A.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.nat;

import com.obdanix.autopilot.ui.cdfg.CFGRegion;
import com.obdanix.autopilot.ui.cdfg.CdfgObj;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class NatViewSourceAction extends Action {

    private NatGanttViewEditor editor;

    /**
     * View id passed to showView; it also decides which property isEnabled checks.
     */
    private String viewID;

    public NatViewSourceAction(NatGanttViewEditor editor, String viewID) {
        this.editor = editor;
        this.viewID = viewID;
    }

    public void run() {
        ISelectionProvider provider = editor.getSite().getSelectionProvider();
        ISelection sel = provider.getSelection();
        Object data = toTableModel(sel);
        // Selections that are not structured, do not hold exactly one element, or hold a
        // non-EObject end the action without any message.
        if(!(data instanceof EObject)) {
            return;
        }

        try {
            IWorkbenchPage activePage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            activePage.showView(viewID);
            // Queued so it runs after showView returns; asyncExec calls the Thread's run on the UI
            // thread, and the thread itself is never started.
            Display.getDefault().asyncExec(new Thread() {
                        public void run() {
                            IEditorPart ed = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
                            activePage.activate(ed);
                            // Setting an empty selection before restoring sel makes the restore a
                            // change from empty to sel rather than a repeat of the same selection.
                            provider.setSelection(new StructuredSelection());
                            provider.setSelection(sel);
                        }
                    });
        } catch (PartInitException e) {
            MessageDialog.openError(null, "Error open source view", e.getMessage());
        }
    }

    /**
     * Returns the sole element of a structured selection, or null for other selection types or for
     * any size other than one.
     */
    protected Object toTableModel(ISelection sel) {
        if(!(sel instanceof StructuredSelection)) return null;
        StructuredSelection ss = (StructuredSelection) sel;
        List<EObject> list = ss.toList();
        if(list == null || list.size() != 1) {
            return null;
        }
        Object data = list.get(0);
        return data;
    }

    public boolean isEnabled() {
        ISelectionProvider provider = editor.getSite().getSelectionProvider();
        ISelection sel = provider.getSelection();
        Object data = toTableModel(sel);

        // Regions are excluded before the CdfgObj check; any other kind of selection also disables
        // the action.
        if(data instanceof CFGRegion) return false;
        if(!(data instanceof CdfgObj)) return false;

        CdfgObj obj = (CdfgObj) data;
        if("com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerCSourceView".equals(viewID)) {
            int lineNumber = obj.getLineNumber();
            if(lineNumber == 0) return false;
            return true;
        } else if("com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerVerilogSourceView".equals(viewID)
                || "com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerVHDLSourceView".equals(viewID)) {
            String rtlName = obj.getRtlName();
            if(rtlName == null || rtlName.equals("N/A")) return false;
            return true;
        }

        // Any view id not matched above leaves the action disabled.
        return false;
    }
}

/*
 * Context-menu delegate that enables "go to C source" only when the selection maps to a model
 * object with source line data, and on run passes that object to AutoPilotGotoCSourceHandler.
 * selectionChanged adapts the first selected element to an EObject: a CdfgBlock needs at least one
 * file entry and a CdfgObj needs a nonzero line number. doRun adapts the selection again and does
 * nothing when no EObject results.
 */
package com.obdanix.autopilot.ui.cdfg.custom.actions;

import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.CdfgObj;
import com.obdanix.autopilot.ui.cdfg.FileValidLineNumbersEntry;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.ui.action.AbstractActionDelegate;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;

/**
 * Auto Pilot Goto C source view context menu
 */
@SuppressWarnings("restriction")
public class AutoPilotGotoCSourceContextAction extends AbstractActionDelegate
        implements IObjectActionDelegate {
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction,
     * org.eclipse.jface.viewers.ISelection)
     */
    @Override
    public void selectionChanged(IAction act, ISelection selection) {
        // The base delegate receives the selection first; doRun later reads it back through
        // getStructuredSelection.
        super.selectionChanged(act, selection);

        if (selection instanceof IStructuredSelection) {
            IStructuredSelection iss = (IStructuredSelection) selection;

            Object object = iss.getFirstElement();

            EObject eobject = null;
            // If the first element is not IAdaptable, eobject stays null, none of the checks below
            // match, and the enabled state is left as it was.
            if (object instanceof IAdaptable) {
                IAdaptable adaptable = (IAdaptable) object;
                eobject = adaptable.getAdapter(EObject.class);

                if (eobject == null) {
                    this.getAction().setEnabled(false);
                    return;
                } else {
                    this.getAction().setEnabled(true);
                }
            }

            // Blocks are handled first and return, so for a block only its file entries decide the
            // state. For example, a block with entries for two files is enabled, and the handler
            // then shows a file choice dialog.
            if (eobject instanceof CdfgBlock) {
                CdfgBlock block = (CdfgBlock) eobject;
                List<FileValidLineNumbersEntry> fileValidLineNumberEntrys = block
                        .getFileValidLineNumbers();
                int validLineNumberEntrysSize = fileValidLineNumberEntrys
						.size();

                if (validLineNumberEntrysSize == 0) {
                    this.getAction().setEnabled(false);
                } else {
                    this.getAction().setEnabled(true);
                }
                return;
            }

            if (eobject instanceof CdfgObj) {
                CdfgObj obj = (CdfgObj) eobject;
                int lineNumber = obj.getLineNumber();

                // A line number of 0 is treated as "no source position", so the menu item is
                // disabled.
                if (lineNumber == 0) {
                    this.getAction().setEnabled(false);
                } else {
                    this.getAction().setEnabled(true);
                }
            }
        }
    }

    @Override
    protected void doRun(IProgressMonitor progressMonitor) {
        // An empty selection yields null here, which leaves eobject null and ends the run.
        Object object = getStructuredSelection().getFirstElement();

        EObject eobject = null;
        if (object instanceof IAdaptable) {
            IAdaptable adaptable = (IAdaptable) object;
            eobject = adaptable.getAdapter(EObject.class);
        }

        if (eobject == null)
            return;

        // Every further choice, such as which file and which lines to show, is made by the
        // handler.
        AutoPilotGotoCSourceHandler gotoCSourceHandler = new AutoPilotGotoCSourceHandler(
                eobject);
        gotoCSourceHandler.go();
    }
}

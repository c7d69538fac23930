/*
 * Editor action for a C editor that wraps the selected code in a pair of labels, "<name>Begin:;"
 * and "<name>End:;", by editing the file's working-copy buffer. setActiveEditor records the
 * editor, and runWithEvent checks the selection. markAsRegion asks for a label name and makes two
 * insertions through modifySourceCode, which changes the buffer only while the directive view is
 * open and not refreshing. The selection and a name counter stay in fields between runs.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.platform.dialogs.AutoPilotInsertStatementLabelDialog;
import com.obdanix.autopilot.ui.platform.views.AutoPilotDirectiveViewPage;
import com.obdanix.autopilot.ui.platform.views.AutoPilotDirectiveViewV2;

import org.eclipse.cdt.core.model.CModelException;
import org.eclipse.cdt.core.model.IBuffer;
import org.eclipse.cdt.core.model.IWorkingCopy;
import org.eclipse.cdt.internal.ui.editor.CEditor;
import org.eclipse.cdt.ui.CUIPlugin;
import org.eclipse.cdt.ui.IWorkingCopyManager;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.ActionDelegate;

/**
 * function: surround the selected code with begin and end labels that mark it as a region.
 */
public class AutoPilotSurroundWithRegionV2 extends ActionDelegate implements IEditorActionDelegate {

    /**
     * Stays at the last C editor seen; a non-C editor does not clear it.
     */
    private CEditor editor; 
    
    /**
     * Kept between runs: if the current selection is not a TextSelection, the previous one is
     * reused.
     */
    TextSelection selection = null;
    /**
     * Per-instance counter for suggested label names. It advances each time the dialog opens, even
     * if the user cancels.
     */
    private int number = 0;
    
    public void setActiveEditor(IAction action, IEditorPart targetEditor) {
        if (targetEditor instanceof CEditor)
            editor = (CEditor) targetEditor;
    }
    
    public void runWithEvent(IAction action, Event event){
        
        if (editor != null && editor.getSelectionProvider().getSelection() instanceof TextSelection) 
            selection = (TextSelection) editor.getSelectionProvider().getSelection();
        
        if(selection == null) {
            MessageDialog.openError(new Shell(Display.getDefault()),"Message Dialog", "Selection Error: no content is selected!!!");
        }
        else{
            String textValue = selection.getText();
            // A selection of only whitespace counts as empty.
            if(textValue == null || "".equals(textValue.trim())){
                MessageDialog.openError(new Shell(Display.getDefault()),"Message Dialog", "Selection Error: no content is selected!!!");
            }
            else{
                markAsRegion();
            }
        }
    }
    
    private void markAsRegion(){
        // The first use proposes "region0" and the next "region1". The user may replace the name
        // in the dialog.
        String labelName = "region" +   number;
        AutoPilotInsertStatementLabelDialog dialog = new AutoPilotInsertStatementLabelDialog(editor.getEditorSite().getShell());
        dialog.setTextContent(labelName);
        ++number;
        dialog.open();
        String newline = System.getProperty("line.separator");
        labelName = dialog.getTextContent().trim();
        if(dialog.isOkPressed()){
            int offSetOfBegin = selection.getOffset();
            int offSetOfEnd = selection.getOffset() + selection.getLength();
            // Example: label "loop" with a selection at offsets 10 to 25 puts "\nloopEnd:;" at 25
            // and then "loopBegin:;\n" at 10, each with the platform line separator.
            String regionBegin = labelName + "Begin:;" + newline;
            String regionEnd = newline + labelName + "End:;";
            // insert the end label first so the begin offset stays valid
            modifySourceCode(offSetOfEnd, 0, regionEnd);
            modifySourceCode(offSetOfBegin, 0, regionBegin);
        }
    }
    
    /**
     * Only runs when the directive view is open. If it is closed, the edit is skipped without a
     * message; if it is refreshing, the user is told to wait and the edit is skipped.
     */
    private void modifySourceCode(int offSet, int length, String content){
        AutoPilotDirectiveViewPage page = getActiveDirectivePage();
        if(page != null){
            if(page.isRefreshing()){
                MessageDialog.openInformation(new Shell(editor.getEditorSite().getShell()), "Refreshing is in progress...", "Please wait until the Directive View is finished refreshing.");
                return;
            }
            IWorkingCopyManager workingCopyManager = CUIPlugin.getDefault()
                    .getWorkingCopyManager();
            try {
                IEditorInput editorInput = editor.getEditorInput();
                // Connecting makes the working copy available for this input, and the matching
                // disconnect releases it once the change is reconciled.
                workingCopyManager.connect(editorInput);
                IWorkingCopy workingCopy = workingCopyManager
                        .getWorkingCopy(editorInput);
                IBuffer buffer = workingCopy.getBuffer();
                // Offsets are positions in the working-copy buffer, the same ones the editor's
                // TextSelection reported.
                buffer.replace(offSet, length, content);
                synchronized (workingCopy) {
                    // Reconciling under the working copy's lock updates its model after the buffer
                    // change.
                    workingCopy.reconcile(false, false, null);
                }
                workingCopyManager.disconnect(editorInput);
                if (offSet == selection.getOffset() && getActiveDirectivePage() != null) { // once, after the last (begin) label
                    getActiveDirectivePage().refreshTreeViewer();
                }
            } catch (CModelException e) {
                // Failures are only printed, and the method returns normally.
                e.printStackTrace();
            } catch (CoreException coreException) {
                coreException.printStackTrace();
            }
        }
    }
    
    private AutoPilotDirectiveViewPage getActiveDirectivePage(){
        // findView returns null when the directive view is not open in the active page, which
        // makes modifySourceCode skip the edit.
        AutoPilotDirectiveViewV2 directiveViewV2 = (AutoPilotDirectiveViewV2)
                editor.getEditorSite().getWorkbenchWindow().getActivePage().findView("com.obdanix.autopilot.ui.platform.views.AutoPilotDirectiveViewV2");
        if (directiveViewV2 == null)
            return null;
        AutoPilotDirectiveViewPage directivePage = directiveViewV2.getDirectivePage();
        return directivePage;
    }
}

/*
 * Shows two Gantt views of the same input as pages of one editor: a performance page at index 0
 * and a resource page at index 1. createPages builds both editors, stores them in the editors
 * array by page index and adds the pages in index order so that page numbers match the constants.
 * The part name follows the active page's title when the page changes and when the input changes.
 * A global print action forwards to whichever page is active, and adapter lookups go to the active
 * page first.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.nat;

import com.obdanix.autopilot.ui.cdfg.gantt.editors.IUpdatableEditor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.MultiPageEditorPart;

public class MultiPageGanttViewEditor extends MultiPageEditorPart implements IUpdatableEditor {

    private static final int IDX_PERF = 0;

    private static final int IDX_RES = 1;

    private static final String PERF = "Performance";

    private static final String RES = "Resource";

    /**
     * Indexed by IDX_PERF and IDX_RES; both entries stay null until createPages fills them.
     */
    private IEditorPart[] editors = new IEditorPart[2];

    @Override
    protected void createPages() {
        IUpdatableEditor resEditor = createEditor(IDX_RES);
        IUpdatableEditor perfEditor = createEditor(IDX_PERF);
        editors[IDX_RES] = resEditor;
        editors[IDX_PERF] = perfEditor;

        try {
            // The performance page is added first so addPage assigns indices 0 and 1, which match
            // IDX_PERF and IDX_RES as used by setPageText and pageChange.
            addPage(perfEditor, getEditorInput());
            addPage(resEditor, getEditorInput());
            setPageText(IDX_PERF, PERF);
            setPageText(IDX_RES, RES);
        } catch (PartInitException e) {
            e.printStackTrace();
        }

        // Runs after the pages exist, because the print action casts whichever page editor is
        // active.
        initActions();
    }

    protected void initActions() {
        // for printing the diagram
        IAction printHandler = new Action("Print Action") {
            public void run() {
                // Both page editors are created as NatGanttViewEditor subclasses, so this cast
                // holds on either page.
                NatGanttViewEditor editor = (NatGanttViewEditor) getActiveEditor();
                editor.printDiagram();
            }

            public boolean isEnabled() {
                return super.isEnabled();
            }
        };
        printHandler.setActionDefinitionId("org.eclipse.ui.file.print");
        printHandler.setId("print");
        IActionBars actionBars = getEditorSite().getActionBars();
        // Registered under the workbench print action id so that the standard Print command
        // reaches this handler.
        actionBars.setGlobalActionHandler(ActionFactory.PRINT.getId(), printHandler);
    }

    /**
     * Any index other than IDX_RES yields the performance editor.
     */
    protected IUpdatableEditor createEditor(int pageIndex) {
        if(pageIndex == IDX_RES) {
            return createResEditor();
        }
        return createPerfEditor();
    }

    protected NatGanttViewEditor createResEditor() {
        return new NatResourceViewer();
    }

    protected NatGanttViewEditor createPerfEditor() {
        return new NatPerformanceViewer();
    }

    protected void pageChange(int newPageIndex) {
        super.pageChange(newPageIndex);
        // Copies the newly shown page's title, such as Resource - followed by the diagram title,
        // into the part name.
        String partText = editors[newPageIndex].getTitle();
        setPartName(partText);
    }

    @Override
    public void setInput(IEditorInput input) {
        super.setInput(input);
        // Passes the new input to each page editor created so far; null slots fail the instanceof
        // test and are skipped.
        for(IEditorPart editor:editors) {
            if(editor instanceof IUpdatableEditor) {
                IUpdatableEditor e = (IUpdatableEditor) editor;
                e.setInput(input);
            }
        }
        // The input must adapt to an IFile that has an extension; the extension and its dot are
        // cut off, so design.sched gives design.
        IFile file = input.getAdapter(IFile.class);
        String name = file.getName();
        String ext = file.getFileExtension();
        name = name.substring(0, name.length() - ext.length() - 1);
        firePartPropertyChanged("input", null, name);
        // While no page is active (index -1) a default performance title is built from the file
        // name; otherwise the active page supplies its own title.
        int idx = getActivePage();
        if(idx == -1) {
            setPartName("Performance - " + name);
        } else if (editors[idx] != null) {
            String t = editors[idx].getTitle();
            setPartName(t);
        }
    }

    @Override
    public void doSave(IProgressMonitor monitor) {}

    @Override
    public void doSaveAs() {}

    @Override
    public boolean isSaveAsAllowed() {
        return false;
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public Object getAdapter(Class adapter) {
        // The active page gets the first chance to supply the adapter, and the multi-page part's
        // own lookup is the fallback.
        IEditorPart active = getActiveEditor();
        Object obj = active != null ? active.getAdapter(adapter) : null;
        if(obj != null) {
            return obj;
        } else {
            return super.getAdapter(adapter);
        }
    }

}

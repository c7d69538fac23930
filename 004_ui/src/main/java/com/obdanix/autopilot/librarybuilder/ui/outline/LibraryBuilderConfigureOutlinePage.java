/*
 * Shows the configure editor's contents as an expandable tree in the workbench outline view and
 * uses that tree to move between the editor's pages. createControl builds the tree viewer, gets
 * the node list that LibraryBuilderUIUtil computes from the editor, and expands it fully. It then
 * walks every node so that the parents of invalid third-level entries are opened. Selecting a root
 * node switches the editor to the page that matches the node's name.
 */
package com.obdanix.autopilot.librarybuilder.ui.outline;

import com.obdanix.autopilot.librarybuilder.ui.editor.LBConfigureEditor;
import com.obdanix.autopilot.librarybuilder.ui.util.LibraryBuilderUIUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;

/**
 * Outline page for the library builder configure editor.
 */
public class LibraryBuilderConfigureOutlinePage extends
        ContentOutlinePage {
    
    /** The configure editor. */
    private LBConfigureEditor configureEditor;
    
    /** The viewer. */
    private TreeViewer viewer = null;
    
    /**
     * Instantiates a new library builder configure outline page.
     *
     * @param configureEditor the configure editor
     */
    public LibraryBuilderConfigureOutlinePage(LBConfigureEditor configureEditor) {
        // Kept for the page's lifetime: createControl reads it to build the tree input, and the
        // selection listener calls it to change pages.
        this.configureEditor = configureEditor;
    }

    /**
     * Creates the control.
     *
     * @param parent the parent
     */
    @Override
    public void createControl(Composite parent) {
        // Must come first, because the superclass creates the tree viewer that getTreeViewer
        // returns.
        super.createControl(parent);
        viewer = getTreeViewer();
        viewer.setContentProvider(new OutlineTreeViewerContentProvider());
        // Labels come from the outline label provider wrapped in the workbench decorator, so the
        // page's site must be set before createControl runs.
        viewer.setLabelProvider(new DecoratingLabelProvider(
                new OutlineTreeViewerLabelProvider(), getSite()
                        .getWorkbenchWindow().getWorkbench()
                        .getDecoratorManager().getLabelDecorator()));
        viewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                ISelection selection = event.getSelection();
                IStructuredSelection structuredSelection = (IStructuredSelection) selection;
                Object object = structuredSelection.getFirstElement();
                // Only root nodes react. Names starting with "Library" or "Component" map to the
                // editor's fixed page titles, and any other name is passed on as the page itself;
                // e.g. "Library options" selects LIBRARYPAGE_TITLE.
                if (object instanceof OutlineRootModel) {
                    OutlineRootModel topEntity = (OutlineRootModel) object;
                    String name = topEntity.getName();
                    configureEditor.setActivePage(name.startsWith("Library") ? LBConfigureEditor.LIBRARYPAGE_TITLE
                            : name.startsWith("Component") ? LBConfigureEditor.COMPONENTPAGE_TITLE : name);
                }
            }
        });

        // On a CoreException or IOException the stack trace is printed and input stays null.
        List<OutlineAbstractModel> input = null;
        try {
            input = LibraryBuilderUIUtil.computeOutlineViewerInput2(configureEditor);
        } catch (CoreException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        viewer.setInput(input);
        viewer.expandAll();

        List<OutlineAbstractModel> allModels = new ArrayList<OutlineAbstractModel>();
        computeAllModels(allModels, input);

        // Each third-level node whose isValid is false has its parent expanded to every level, -1
        // being TreeViewer's all-levels value.
        for (int i = 0; i < allModels.size(); i++) {
            if (allModels.get(i) instanceof OutlineModuleThirdModel) {
                OutlineModuleThirdModel content = (OutlineModuleThirdModel) allModels
                        .get(i);
                if (!content.isValid()) {
                    viewer.expandToLevel(content.getParent(), -1);
                }
            }
        }
    }

    /**
     * Compute all models.
     *
     * @param allModels the all models
     * @param input the input
     */
    private void computeAllModels(List<OutlineAbstractModel> allModels,
            List<OutlineAbstractModel> input) {
        // Depth-first, each node is added before its children, so the list holds the whole tree in
        // preorder; getChildren must return a list.
        for (int i = 0; i < input.size(); i++) {
            allModels.add(input.get(i));
            computeAllModels(allModels, input.get(i).getChildren());
        }
    }

    /** 
     * Dispose.
     */ 
    @Override
    public void dispose() {
        super.dispose();
    }

    /**
     * Gets the viewer.
     *
     * @return the viewer
     */
    public TreeViewer getViewer() {
        // Returns null until createControl has run.
        return viewer;
    }

}

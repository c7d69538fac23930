/*
 * Replaces the explorer's delete action with special handling for projects and solution folders.
 * When a single project is selected, run asks for confirmation, deletes the project, refreshes it
 * and fires state and solution-change events. When solution folders are selected, each one is
 * removed from the app file and its logs are cleared. Then its linked files, its constraints
 * folder and the folder itself are deleted, and a new active solution is chosen if needed. Any
 * other selection is handed to the inherited delete. updateSelection only enables the action when
 * the selection holds no protected item and is not a mix of solution folders and other items.
 */
package com.obdanix.autopilot.ui.platform.views;

import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.models.ProjectFile.project;
import com.obdanix.autopilot.ui.models.ProjectFile.solution;
import com.obdanix.autopilot.ui.platform.repository.ApLogRepository;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotResourceStateUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * This class is used to wrap deleting resource handler in explorer view
 */

public class AutoPilotDeleteResourceWrapAction extends
    AutoPilotExplorerDeleteResourceAction {

    /**
     * Kept so this class's confirmation dialogs use the same shell given to the inherited action.
     */
    private Shell shell;

    public AutoPilotDeleteResourceWrapAction(Shell shell) {
        super(shell);
        this.shell = shell;
    }

    public void run() {
        final List<IResource> deleteResouces = getSelectedResources();
        // The project branch applies only when exactly one resource is selected; a single
        // non-project resource falls through to the checks below.
        if (deleteResouces.size() == 1) {
            for (IResource res : deleteResouces) {
                if (res instanceof IProject) {
                    IProject project = (IProject)res;
                    boolean isOk =
                            MessageDialog.openConfirm(shell,
                                                      "Delete Project",
                                                      "Are you sure that you want to delete project '" +
                                                      project.getName().trim() +
                                                      "'" + " and all contents under the project" +
                                                      " (" +
                                                      project.getLocation().toOSString() +
                                                      ")" + " ?" + "\n" +
                                                      "Please click 'OK' to permanently remove the corresponding files and directories;\n" +
                                                      "Click 'Cancel' to cancel the operation.");
                    if (isOk) {
                        try {
                            // A failed delete is printed, and the refresh and events below still
                            // run.
                            project.delete(true, new NullProgressMonitor());
                        } catch (CoreException e1) {
                            e1.printStackTrace();
                        }
                        IWorkbenchWindow window =
                            PlatformUI.getWorkbench().getActiveWorkbenchWindow();
                        // The refresh and the state events are skipped when there is no active
                        // workbench window.
                        if (window != null) {
                            try {
                                project.refreshLocal(IResource.DEPTH_INFINITE,
                                                     new NullProgressMonitor());
                            } catch (CoreException e) {
                                e.printStackTrace();
                            }
                            AutoPilotResourceStateUtil.fireSelectionChangedEventForStateUpdate(window.getActivePage());
                            AutoPilotPlatformUtil.fireSolutionChanged();
                        }
                    }
                    // Returns whether or not the user confirmed, so a lone project never reaches
                    // the inherited delete.
                    return;
                }
            }
        }

        final List<IFolder> deleteSolutionFolders = new ArrayList<IFolder>();
        for (IResource res : deleteResouces) {
            if (res instanceof IFolder) {
                if (AutoPilotSolutionUtil.isSolutionFolder((IFolder)res)) {
                    deleteSolutionFolders.add((IFolder)res);
                }
            }
        }
        if (!deleteSolutionFolders.isEmpty()) {
            // Names are joined with trailing spaces and trimmed for the message; for example,
            // "solA solB " becomes "solA solB".
            String solutionsName = "";
            for (IFolder f : deleteSolutionFolders) {
                solutionsName += f.getName() + " ";
            }
            boolean isOk = MessageDialog.openConfirm(shell,
                                                     "Delete Solution",
                                                     "Are you sure that you want to delete solution '" +
                                                     solutionsName.trim() +
                                                     "'" +
                                                     " and all associated data?"
                                                         +
                                                         "\n" +
                                                         "Please click 'OK' to permanently remove the corresponding files and directories;\n" +
                                                         "Click 'Cancel' to cancel the operation.");
            if (isOk) {
                for (IFolder folder : deleteSolutionFolders) {
                    try {
                        // Read before anything is deleted, because the active-solution handling
                        // after deletion depends on it.
                        boolean isActiveFolder =
                            AutoPilotPlatformUtil.isActiveSolutionFolder(folder);
                        // The app-file entry and the logs are removed by folder name before any
                        // files are deleted.
                        deleteSolutionFromAppFile(folder.getProject(),
                                                  folder.getName());
                        deleteLogsForThisSolution(isActiveFolder,
                                                  folder.getName());
                        final List<IResource> linkedResourceInSolutions =
                            new ArrayList<IResource>();
                        // Linked files are only collected during the walk and deleted after it
                        // ends, so the tree is not changed while being visited; returning true
                        // walks every level.
                        folder.accept(new IResourceVisitor() {

                                @Override
                                public boolean visit(IResource resource) throws CoreException {
                                    if (resource instanceof IFile &&
                                        resource.isLinked()) {
                                        linkedResourceInSolutions.add(resource);
                                    }
                                    return true;
                                }
                            });
                        for (IResource r :
                             linkedResourceInSolutions) {
                            r.delete(true, new NullProgressMonitor());
                        }
                        // The constraints subfolder is deleted on its own before the solution
                        // folder itself.
                        IFolder constraintsFolder =
                            folder.getFolder("constraints");
                        if (constraintsFolder.exists()) {
                            constraintsFolder.delete(true,
                                                     new NullProgressMonitor());
                        }
                        folder.delete(true, new NullProgressMonitor());
                        folder.refreshLocal(IResource.DEPTH_INFINITE,
                                            new NullProgressMonitor());
                        
                        // If the deleted folder was the active solution, the first remaining
                        // solution folder's "<name>.aps" file becomes current; for example,
                        // "solution2" gives "solution2/solution2.aps". If no solution folders
                        // remain, nothing is set.
                        if (isActiveFolder) {
                            List<IFolder> folders =
                                AutoPilotPlatformUtil.getAllSolutionFolder(AutoPilotPlatformUtil.getRCPAutoPilotProject());
                            if (!folders.isEmpty()) {
                                IFile solutionFile =
                                    folders.get(0).getFile(folders.get(0).getName() +
                                                           ".aps");
                                AutoPilotPlatformUtil.setFileToCurrentSolution(solutionFile);
                            }

                        }
                    } catch (CoreException e) {
                        // A CoreException stops the remaining steps for this folder only, after
                        // its app entry and logs are already gone; the loop continues with the
                        // next folder.
                        e.printStackTrace();
                    }
                }
            } else {
                return;
            }

        } else {
            // Selections without any solution folder use the inherited delete behaviour.
            super.run();
        }
    }

    /**
     * Clears both log sets (true and false) for the named solution, then saves once; the
     * output-updated event fires only when the active solution was removed.
     */
    private void deleteLogsForThisSolution(boolean isActiveFolder,
                                           String name) {
        ApLogRepository logRepository = ApLogRepository.getInstance();
        logRepository.clearAllFlowLogsForSpecifiedSolution(name, true);
        logRepository.clearAllFlowLogsForSpecifiedSolution(name, false);
        logRepository.save();
        if (isActiveFolder) {
            AutoPilotPlatformUtil.fireOutputUpdated();
        }
    }

    /*
     * Delete the specified solution from apps file
     */
    private void deleteSolutionFromAppFile(IProject appProject, String name) {
        // Keeps every non-null solution whose name differs and writes the result back into the
        // same live list before saving. For example, [a, b, a] with name "a" becomes [b]; null
        // entries are dropped too.
        AutoPilotAppRepository appRepo =
            AutoPilotAppRepository.getInstance(appProject);
        project root = appRepo.getRoot();
        List<solution> solutions = root.getSolutions().getSolution();
        List<solution> newSolutions = new ArrayList<solution>();
        for (solution so : solutions) {
            if (so != null && !so.getName().equals(name)) {
                newSolutions.add(so);
            }
        }
        root.getSolutions().getSolution().clear();
        root.getSolutions().getSolution().addAll(newSolutions);
        appRepo.save();
    }

    /**
     * Disables the action for an empty selection, for any protected item, or for a mix of solution
     * folders and other items; otherwise the inherited checks decide.
     */
    protected boolean updateSelection(IStructuredSelection selection) {
        if (selection.isEmpty()) {
            return false;
        }
        Iterator iterator = selection.iterator();
        List<Object> allSelectedObjects = new ArrayList<Object>();
        for (; iterator.hasNext(); ) {
            Object object = iterator.next();
            allSelectedObjects.add(object);
            // The first protected item is enough to disable the action.
            if (isNotDeleteObject(object)) {
                return false;
            }
        }
        if (!isAllOrNonSolutionFolders(allSelectedObjects)) {
            return false;
        }
        return super.updateSelection(selection);
    }
    
    /**
     * True when none of the objects is a solution folder, or when all of them are; a solution
     * folder selected together with a file or a plain folder gives false.
     */
    private boolean isAllOrNonSolutionFolders(List<Object> allSelectedObjects){
        boolean hasSolutionFolder = false;
        for(Object object: allSelectedObjects){
            if (object instanceof IFolder) {
                IFolder folder = (IFolder)object;
                if(AutoPilotSolutionUtil.isSolutionFolder(folder)){
                    hasSolutionFolder = true;
                }
            }
        }
        if(!hasSolutionFolder){
            return true;
        }else{
            for(Object object: allSelectedObjects){
                if(!(object instanceof IFolder)){
                    return false;
                }
                IFolder folder = (IFolder)object;
                if(!AutoPilotSolutionUtil.isSolutionFolder(folder)){
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Protected items are: null, any folder named source, constraints or testbench at any depth,
     * solution default TCL files, and anything nested deeper than the direct children of the
     * project's testbench folder.
     */
    private boolean isNotDeleteObject(Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof IFolder) {
            IFolder folder = (IFolder)object;
            if (folder.getName().equals("source") ||
                folder.getName().equals("constraints") ||
                folder.getName().equals("testbench")) {
                return true;
            }
            if (isBelongToTestbench((IFolder)object)) {
                return true;
            }
        }
        if (object instanceof IFile) {
            IFile file = (IFile)object;
            if (file.getFileExtension() != null &&
                file.getFileExtension().equals("tcl") &&
                AutoPilotSolutionUtil.isSolutionDefaultTCLFile(file)) {
                return true;
            }
            if (isBelongToTestbench((IFile)object)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for resources at least two levels inside the project's testbench folder
     * (including the folder itself). For example, testbench/a.c gives false and testbench/sub/a.c
     * gives true.
     */
    private boolean isBelongToTestbench(IResource res) {
        IProject project = res.getProject();
        if (project != null) {
            IFolder testbenchFolder = project.getFolder("testbench");
            if (testbenchFolder.exists()) {
                // Direct children of testbench stay deletable, so the walk is skipped for them.
                if (res.getParent().equals(testbenchFolder)) {
                    return false;
                }
                final List<IResource> children = new ArrayList<IResource>();
                try {
                    // Collects the testbench folder and all its descendants, phantoms included, at
                    // every depth; membership is then tested with equals.
                    testbenchFolder.accept(new IResourceVisitor() {

                 
                            @Override
                            public boolean visit(IResource resource) throws CoreException {
                                children.add(resource);
                                return true;
                            }
                        }, IResource.DEPTH_INFINITE, true);
                } catch (CoreException e) {
                    // If the walk fails, the answer is based on whatever was collected before the
                    // failure.
                    e.printStackTrace();
                }
                return children.contains(res);
            }
        }
        return false;
    }
}

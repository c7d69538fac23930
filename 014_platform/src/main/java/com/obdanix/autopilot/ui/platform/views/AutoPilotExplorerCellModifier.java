/*
 * Renames a folder shown in an explorer tree when its label is edited in place. For solution
 * folders it also keeps the project's solution list and the solution's linked files in step with
 * the new name. modify checks the new name, then records which subfolders are expanded, keyed by
 * their path relative to the folder. It then renames the files, moves the folder and recreates the
 * links inside one workspace run, undoing what it can if a step fails. Last, it restores the
 * expansion state on the UI thread.
 */
package com.obdanix.autopilot.ui.platform.views;

import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotResourceManagementUtil;
import com.obdanix.autopilot.ui.platform.util.guiflow.VivadoHLSGUIFlowUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;

public class AutoPilotExplorerCellModifier implements ICellModifier{

	private TreeViewer treeViewer;
	/**
	 * Editing is allowed only after setCanModify(true), because the field starts false and
	 * canModify returns it for every element and property.
	 */
	private boolean canModify;
	
	public AutoPilotExplorerCellModifier(TreeViewer treeViewer) {
		this.treeViewer = treeViewer;
	}
	
	public boolean canModify(Object element, String property) {
		return canModify;
	}


	/**
	 * Supplies the editor's starting text. An element that adapts to a folder shows the folder's
	 * name; anything else shows an empty string.
	 */
	public Object getValue(Object element, String property) {
		if(element instanceof IAdaptable) {
			IAdaptable adaptable = (IAdaptable) element;
			IFolder folder = adaptable.getAdapter(IFolder.class);
			if(folder != null) {
				return folder.getName();
			}
		}
		return "";
	}

	public void modify(Object element, String property, final Object value) {
		// The viewer passes the edited TreeItem, not the model element, so the resource is taken
		// from the item's data.
		TreeItem item = (TreeItem) element;
		if(item.getData() instanceof IAdaptable) {
			IAdaptable adaptable = (IAdaptable) item.getData();
			//1. get the old solution folder and check the value validation
			final IFolder folder = adaptable.getAdapter(IFolder.class);
			if(folder==null) {
				return;
			}
			final String newName = (String) value;
			// The checks run in order: an unacceptable name, an unchanged name, then a name
			// already used by another solution. Only the last one tells the user why the rename
			// stopped.
			if(inValidSolutionName(folder,newName)) {
				return;
			}
			if(unRenamed(folder,newName)) {
				return;
			}
			if(existedSolutionName(newName)) {
				MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), 
						 "Error", "Existed solution name '"+newName+"', please choose another one.");
				return;
			}
			
			/*******record some information used by refresh************/
			//record the solution expanded status and its sub tree node expanded status
			final boolean isSolutionFolderExpanded = treeViewer.getExpandedState(folder);
			final Map<String, Boolean> expandStatusMap = new HashMap<String, Boolean>();
			
			try {
				// accept also visits the folder itself, so its own entry is recorded along with
				// every folder below it.
				folder.accept(new IResourceVisitor() {
					public boolean visit(IResource resource) throws CoreException {
						if(!(resource instanceof IFolder)) {
							return true;
						}
						String relativeSolutionFolderPath = getRelativeSolutionFolderPath(folder,resource);
						boolean isExpanded = treeViewer.getExpandedState(resource);
						expandStatusMap.put(relativeSolutionFolderPath,isExpanded);
						return true;
					}
				});
			} catch (CoreException e1) {
				e1.printStackTrace();
			}
			/*******record some information used by refresh************/
			
			IWorkspaceRunnable workspaceRunnable = new IWorkspaceRunnable(){
				public void run(IProgressMonitor monitor) throws CoreException {
					if(newName==null) {
						return;
					}
					// The target path sits in the same parent, so the rename never changes where
					// the folder lives.
					IPath path = folder.getParent().getFolder(new Path(newName)).getFullPath();
					// Both checks must run before the move, while the old folder still exists.
					boolean isActiveSolution = AutoPilotSolutionUtil.isActiveSolutionFolder(folder);
					boolean isSolutionFolder = AutoPilotSolutionUtil.isSolutionFolder(folder);
					
					// Spaces are refused only for solution folders; other folders skip this check.
					if(isSolutionFolder&&newName.contains(" ")) {
						showIllegalSolutionNameWarning();
						return;
					}
					
					// These handles point at the old .aps and .directive files. Their new paths
					// keep the old folder, because the files are renamed in place before the
					// folder itself moves.
					IFile apsFile = folder.getFile(folder.getName()+".aps");
					IPath newApsFilePath = folder.getFile(newName+".aps").getFullPath();
					IFile pelneRex = folder.getFile(folder.getName()+".directive");
					IPath newPelneRexPath = folder.getFile(newName+".directive").getFullPath();
			
					final IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();
					if(project!=null) {
						AutoPilotAppRepository appRepo = AutoPilotAppRepository.getInstance(project);
						// The repository entry is swapped before any file changes. If the move
						// then fails, the rollback below puts the old entry back.
						if(isSolutionFolder) {
							appRepo.removeSolution(folder.getName());
							appRepo.addSolution(newName, isActiveSolution);
							appRepo.save();
						}
						
						IFolder oldConstainsLinkFolder = folder.getFolder("constraints"); 
						IFile oldDirectiveLinkFile = folder.getFolder("constraints").getFile(".xml.directive");
						IFile oldTclDirectiveLinkFile = folder.getFolder("constraints").getFile("directives.tcl");
						IFile oldScriptLinkFile = folder.getFolder("constraints").getFile(VivadoHLSGUIFlowUtil.TclFileName.script.toString());
						
						try {
							// The old link files and the constraints link folder are removed so
							// that links with the right targets can be made under the new name. A
							// failure here is only printed, and the rename continues.
							if(isSolutionFolder) {
								oldDirectiveLinkFile.delete(true, new NullProgressMonitor());
								oldTclDirectiveLinkFile.delete(true, new NullProgressMonitor());
								oldScriptLinkFile.delete(true, new NullProgressMonitor());
								oldConstainsLinkFolder.delete(true, new NullProgressMonitor());
							}
						} catch (CoreException e2) {
							e2.printStackTrace();
						}
						
						// newFolder and newConstainsLinkFolder both come from the old folder's
						// parent, so they name the moved folder wherever it sits.
						final IFolder newFolder = folder.getParent().getFolder(new Path(newName));
						IFolder newConstainsLinkFolder = folder.getParent().getFolder(new Path(newName)).getFolder("constraints");
						IFolder newTclFolder = newFolder.getFolder(".tcls");
						IFile newDirectiveLinkFile = newFolder.getFolder("constraints").getFile(AutoPilotPlatformUtil.directivesXMLFileName);
						IFile newPelneRex = newFolder.getFile(newName+".directive");
						IFile newTclDirectiveLinkFile = newFolder.getFolder("constraints").getFile("directives.tcl");
						IFile newTclPelneRex = newFolder.getFile(AutoPilotPlatformUtil.directivesFileName);
						IFile newScriptLinkFile = newFolder.getFolder("constraints").getFile(VivadoHLSGUIFlowUtil.TclFileName.script.toString());
						IFile newScriptFile = newFolder.getFile(VivadoHLSGUIFlowUtil.TclFileName.script.toString());
						// Order matters: files are renamed first, then the folder is moved, then
						// the links are created from the moved folder's locations. If any step
						// throws, the remaining steps are skipped and the user is told; when the
						// folder has not moved, the repository entry, the renamed files and the
						// deleted links are put back.
						try {
							if(isSolutionFolder) {
								apsFile.move(newApsFilePath, true, new NullProgressMonitor());
								pelneRex.move(newPelneRexPath, true, new NullProgressMonitor());
							}
							
							// The boolean flags passed here are force and keepHistory.
							folder.move(path, true, true, new NullProgressMonitor());
							
							if(isSolutionFolder) {
								newConstainsLinkFolder.createLink(newTclFolder.getLocation(), 16, new NullProgressMonitor());
								
								newDirectiveLinkFile.createLink(newPelneRex.getLocation(), 16, new NullProgressMonitor());
								newTclDirectiveLinkFile.createLink(newTclPelneRex.getLocation(), 16, new NullProgressMonitor());
								
								newScriptLinkFile.createLink(newScriptFile.getLocation(), 16, new NullProgressMonitor());
							}
						} catch (CoreException e) {
							e.printStackTrace();
							// A folder that still exists means the move did not happen, so the old
							// repository entry, the file names and the links are restored. If the
							// failure came after the move, nothing is undone and only the error is
							// shown.
							if(isSolutionFolder&&folder.exists()) {
								appRepo.removeSolution(newName);
								appRepo.addSolution(folder.getName(), isActiveSolution);
								appRepo.save();
								try {
									if(!apsFile.exists()) {
										folder.getFile(newName+".aps").move(apsFile.getFullPath(), true, new NullProgressMonitor());
									}
									if(!pelneRex.exists()) {
										folder.getFile(newName+".directive").move(pelneRex.getFullPath(), true, new NullProgressMonitor());
									}
									// The links are rebuilt in the same way as for the new name,
									// but with targets inside the old folder.
									oldConstainsLinkFolder.createLink(folder.getFolder(".tcls").getLocation(), 16, new NullProgressMonitor());
									oldDirectiveLinkFile.createLink(pelneRex.getLocation(), 16, new NullProgressMonitor());
									oldTclDirectiveLinkFile.createLink(folder.getFile(AutoPilotPlatformUtil.directivesFileName).getLocation(), 16, new NullProgressMonitor());
									oldScriptLinkFile.createLink(folder.getFile(VivadoHLSGUIFlowUtil.TclFileName.script.toString()).getLocation(), 16, new NullProgressMonitor());
								} catch (CoreException e3) {
									e3.printStackTrace();
								}
							}
							MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
									 "Error", "Cannot rename '"+folder.getName()+"' to '"+newName+"': "+e.getMessage());
						}
						// The tree work is deferred to the UI thread. By then the workspace
						// operation has finished, so the tree can hold items for the new folder.
						Display.getDefault().asyncExec(new Runnable() {
							public void run() {
								try {
									// newFolder is refreshed even after a failed move, and in that
									// case it may not exist.
									newFolder.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
								} catch (CoreException e1) {
									e1.printStackTrace();
								}
								treeViewer.setExpandedState(newFolder, 
										isSolutionFolderExpanded);
								try {
									newFolder.accept(new IResourceVisitor() {
										public boolean visit(IResource resource) throws CoreException {
											if(!(resource instanceof IFolder)) {
												return true;
											}
											String relativeSolutionFolderPath = getRelativeSolutionFolderPath(newFolder,resource);
											// A folder with no recorded state keeps whatever
											// expansion the tree gives it.
											Boolean isExpanded = expandStatusMap.get(relativeSolutionFolderPath);
											if(isExpanded!=null) {
												treeViewer.setExpandedState(resource, isExpanded);
											}
											
											return true;
										}
									}, IResource.DEPTH_INFINITE, IContainer.INCLUDE_TEAM_PRIVATE_MEMBERS);
								} catch (CoreException e) {
									e.printStackTrace();
								}
								// The project's Tcl files are updated last, after the folder has
								// its new name.
								AutoPilotResourceManagementUtil.updateAllTclFiles(project);
							}
						});
					}
				}
				private void showIllegalSolutionNameWarning() {
					MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), 
							 "Message Dialog", "The solution name contains illegal character ' '.");
				}
			};
			
			try {
				// Running the steps as one workspace operation batches the resource change
				// notifications, so views see a single change set rather than each move and link
				// on its own.
				ResourcesPlugin.getWorkspace().run(workspaceRunnable, new NullProgressMonitor());
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Compares trimmed names, so " sol1" counts as a clash with "sol1". The name is checked
	 * against every solution folder in the project, including the one being renamed.
	 */
	private boolean existedSolutionName(String newName) {
		List<IFolder> folers = AutoPilotSolutionUtil.getAllSolutionFolders(AutoPilotProjectUtil.getRCPAutoPilotProject());
    	for(IFolder folder:folers) {
    		if(folder.getName().trim().equals(newName.trim())) {
    			return true;
    		}
    	}
    	return false;
	}

	//not changed the folder name
	private boolean unRenamed(IFolder folder,String newName) {
		return folder.getName().equals(newName);
	}

	/**
	 * The rename may go ahead only when this returns false, which means the name contains no
	 * non-word character and is not blank. For example, "sol_1" returns false and proceeds, "sol
	 * 1" returns true because the space matches \W, and "" returns true.
	 */
	private boolean inValidSolutionName(IFolder folder,String newName) {
		if(!isValidName(newName)&&((newName.trim().length())!=0)) {
			return false;
		}else{
			return true;
		}
	}

	/**
	 * Returns true when text contains at least one character outside letters, digits and
	 * underscore.
	 */
	public boolean isValidName(String text) {
		Pattern pattern = Pattern.compile("\\W+");
		Matcher matcher = pattern.matcher(text);
		boolean find = matcher.find();
		return find;
	}   
	/**
	 * Callers switch in-place editing on or off through this flag; canModify hands the flag to the
	 * viewer for every cell.
	 */
	public void setCanModify(boolean canModify) {
		this.canModify = canModify;
	}
	
	/**
	 * Builds a key from the resource's name and the names of its ancestors, stopping below folder.
	 * The same builder runs on the old tree and on the renamed one, so a subfolder gets the same
	 * key before and after the move.
	 */
	private String getRelativeSolutionFolderPath(IFolder folder,IResource resource) {
		IResource current = resource;
		String relativePath = current.getName();
		while(current != null&&current.getParent()!=null&&!current.getParent().equals(folder)) {
			relativePath = relativePath+current.getParent().getName()+"/"+relativePath;
			current = current.getParent();
		}
		
		return relativePath;
	}
	
}

/*
 * Builds the context menu, action bars and key handling for a project explorer view whose tree
 * holds projects, solution folders, source, testbench and constraints folders, and files.
 * Long-lived actions are created once in makeActions, many are registered in the plugin
 * activator's process-state list, and fillContextMenu reconfigures and adds them on each menu
 * request according to the first selected resource and the selection size. Open, refactor,
 * run-and-debug, workspace and undo/redo behaviour comes from sub-groups that share this group's
 * ActionContext through setContext. A workspace listener refreshes task, refactor and workspace
 * state on the UI thread when a selected project is opened, closed or has its description changed.
 */
package com.obdanix.autopilot.ui.platform.views;

import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.common.utils.VivadoPlatformUtil;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.actions.AddRemoveFileAction;
import com.obdanix.autopilot.ui.platform.actions.AddRemoveTbTclFolderAction;
import com.obdanix.autopilot.ui.platform.actions.AddTbFolderAction;
import com.obdanix.autopilot.ui.platform.actions.AutoPilotFilePropertiesAction;
import com.obdanix.autopilot.ui.platform.actions.AutoPilotNewProjectAction;
import com.obdanix.autopilot.ui.platform.actions.AutoPilotNewSolutionAction;
import com.obdanix.autopilot.ui.platform.actions.AutoPilotRTLPackageWorkbenchAction;
import com.obdanix.autopilot.ui.platform.actions.AutoPilotSIMWorkbenchActionV2;
import com.obdanix.autopilot.ui.platform.actions.AutoPilotSetToCurrentSolutionFolderAction;
import com.obdanix.autopilot.ui.platform.actions.AutoPilotSynthesisAllSolutionsAction;
import com.obdanix.autopilot.ui.platform.actions.AutoPilotSynthesisSelectedSolutionAction;
import com.obdanix.autopilot.ui.platform.actions.AutoPilotSynthesisWorkbenchAction;
import com.obdanix.autopilot.ui.platform.actions.CompareReportsAction;
import com.obdanix.autopilot.ui.platform.actions.CompareReportsSolutionAction;
import com.obdanix.autopilot.ui.platform.actions.NewSourceFileAction;
import com.obdanix.autopilot.ui.platform.actions.NewTbFile;
import com.obdanix.autopilot.ui.platform.actions.OpenImplementationReportAction;
import com.obdanix.autopilot.ui.platform.actions.OpenProjectAction;
import com.obdanix.autopilot.ui.platform.actions.OpenProjectOptionsAction;
import com.obdanix.autopilot.ui.platform.actions.OpenReportAction;
import com.obdanix.autopilot.ui.platform.actions.OpenSimulationReportAction;
import com.obdanix.autopilot.ui.platform.actions.SolutionSettingFolderAction;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotResourceStateUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.actions.AddTaskAction;
import org.eclipse.ui.actions.NewWizardMenu;
import org.eclipse.ui.dialogs.PropertyDialogAction;
import org.eclipse.ui.ide.IDEActionFactory;
import org.eclipse.ui.operations.UndoRedoActionGroup;
import org.eclipse.ui.views.navigator.IResourceNavigator;
import org.eclipse.ui.views.navigator.ResourceNavigatorActionGroup;
import org.eclipse.ui.views.navigator.ResourceSelectionUtil;
import org.eclipse.ui.views.navigator.WorkspaceActionGroup;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class AutoPilotProjectExplorerActionGroup extends ResourceNavigatorActionGroup{
	// Shared with the workspace listener, which re-feeds it the current project selection after
	// open-state or description changes, and installed as the global Add Task handler in
	// fillActionBars.
	protected AddTaskAction addTaskAction;
	protected PropertyDialogAction propertyDialogAction;
	// The sub-group fields below are created in makeSubGroups, so setContext, the menu and
	// action-bar methods and dispose all rely on the constructor having finished.
	protected AutoPilotOpenActionGroup openGroup;
	protected AutoPilotRefactorActionGroup refactorGroup;
	
	protected AutoPilotRunAndDebugActionGroup runAdnDebugGroup;
	protected UndoRedoActionGroup undoRedoGroup;
	protected WorkspaceActionGroup workspaceGroup;

	// Registered in the constructor and removed first in dispose. Every callback is forwarded to
	// handleResourceChanged, which runs on whichever thread delivers the workspace event.
	private IResourceChangeListener resourceChangeListener = new IResourceChangeListener() {
		public void resourceChanged(IResourceChangeEvent event) {
			handleResourceChanged(event);
		}
	};
	
	// makeActions is called from the base class constructor, so the action fields declared without
	// initializers at the end of the class keep those values. Giving one of them an initializer
	// would reset it after super returns. The sub-groups are built only after the listener is
	// registered.
	public AutoPilotProjectExplorerActionGroup(IResourceNavigator navigator) {
		super(navigator);
		ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceChangeListener,
				IResourceChangeEvent.POST_CHANGE);
		makeSubGroups();
	}
	
	// Exits early when no context has been set, when the selection holds anything but projects, or
	// when the event carries no delta. Otherwise it refreshes the UI for each changed top-level
	// project.
	protected void handleResourceChanged(final IResourceChangeEvent event) {
		ActionContext context = getContext();
		if (context == null) {
			return;
		}
		final IStructuredSelection selection = (IStructuredSelection) context
				.getSelection();
		if (!ResourceSelectionUtil.allResourcesAreOfType(selection,
				IResource.PROJECT)) {
			return;
		}
		List sel = selection.toList();

		IResourceDelta delta = event.getDelta();
		if (delta == null) {
			return;
		}
		// Only top-level project children of the workspace delta are examined. Deeper resource
		// changes never trigger a refresh here.
		IResourceDelta[] projDeltas = delta.getAffectedChildren(IResource.PROJECT);
		for (int i = 0; i < projDeltas.length; i++) {
			IResourceDelta projDelta = projDeltas[i];
			// Example: with project P selected, closing P sets the OPEN flag on its delta and sel
			// contains P, so the refresh runs. A content-only change to P sets neither flag and is
			// ignored.
			if ((projDelta.getFlags() & (IResourceDelta.OPEN | IResourceDelta.DESCRIPTION)) != 0
					&& sel.contains(projDelta.getResource())) {
				// syncExec moves the update onto the UI thread and blocks until it is done.
				// Several matching projects in one event cause one refresh per project.
				getNavigator().getSite().getShell().getDisplay().syncExec(
						new Runnable() {
							public void run() {
								addTaskAction.selectionChanged(selection);
								refactorGroup.updateActionBars();
								workspaceGroup.updateActionBars();
							}
						});
			}
		}

	}
	
	// Each custom action is created once here and reused for every context menu, which is why
	// fillContextMenu re-applies text, window, project or folder before adding one.
	protected void makeActions() {
		Shell shell = navigator.getSite().getShell();
		IWorkbenchWindow window = navigator.getSite().getWorkbenchWindow();
		newWizardMenu = new NewWizardMenu(navigator.getSite().getWorkbenchWindow());
		addTaskAction = new AddTaskAction(shell);
		propertyDialogAction = new PropertyDialogAction(navigator.getSite(),
				navigator.getViewer());
		
		newSolutionAction = new AutoPilotNewSolutionAction();
		// Adding to the activator's process-state list lets code elsewhere enable or disable this
		// instance. The synthesis, simulation and packaging actions are not added to this list and
		// are exposed through the activator setters further down instead.
		Activator.getDefault().getAllBasedOnProcessStateActions().add(newSolutionAction);
		
		solutionSettingsAction = new SolutionSettingFolderAction(window);
		Activator.getDefault().getAllBasedOnProcessStateActions().add(solutionSettingsAction);
		
		projectSettingsOption = new OpenProjectOptionsAction();
		Activator.getDefault().getAllBasedOnProcessStateActions().add(projectSettingsOption);
		
		setToActiveSolutionAction = new AutoPilotSetToCurrentSolutionFolderAction();
		Activator.getDefault().getAllBasedOnProcessStateActions().add(setToActiveSolutionAction);
		
		addSourceAction = new AddRemoveFileAction();
		Activator.getDefault().getAllBasedOnProcessStateActions().add(addSourceAction);
		
		newSourceFileAction = new NewSourceFileAction();
		Activator.getDefault().getAllBasedOnProcessStateActions().add(newSourceFileAction);
		
		artfa = new AddRemoveTbTclFolderAction(window);
		Activator.getDefault().getAllBasedOnProcessStateActions().add(artfa);
		atbfa = new AddTbFolderAction(window);
		Activator.getDefault().getAllBasedOnProcessStateActions().add(atbfa);
		
		newTbFile = new NewTbFile(window);
		Activator.getDefault().getAllBasedOnProcessStateActions().add(newTbFile);
		
		// Synthesis, simulation and RTL packaging actions need init with the workbench window
		// before use. The three synthesis variants get short labels because they appear together
		// under a "C Synthesis" submenu.
		synAction = new AutoPilotSynthesisWorkbenchAction();
		synAction.init(window);
		synAction.setText("Active Solution");
		synAllAction = new AutoPilotSynthesisAllSolutionsAction();
		synAllAction.init(window);
		synAllAction.setText("All Solutions");
		synAllAction.setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor("auto_syn_action_image"));
		synSelectAction = new AutoPilotSynthesisSelectedSolutionAction();
		synSelectAction.init(window);
		synSelectAction.setText("Select Solutions...");
		synSelectAction.setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor("auto_syn_action_image"));
		simAction = new AutoPilotSIMWorkbenchActionV2();
		simAction.init(window);
		rtlPackagingAction = new AutoPilotRTLPackageWorkbenchAction();
		rtlPackagingAction.init(window);
		
		compareReportActions = new CompareReportsAction();
		compareReportActions.init(window);
		Activator.getDefault().getAllBasedOnProcessStateActions().add(compareReportActions);
		
		compareReportsSolutionActions = new CompareReportsSolutionAction(window);
		Activator.getDefault().getAllBasedOnProcessStateActions().add(compareReportsSolutionActions);
		
		Activator.getDefault().setSynAction(synAction);
		Activator.getDefault().setSimAction(simAction);
		Activator.getDefault().setRtlPackagingAction(rtlPackagingAction);
		Activator.getDefault().setSynAllAction(synAllAction);
		Activator.getDefault().setSynSelectAction(synSelectAction);
		
		// The cast requires the navigator to be an AutoPilotProjectExplorer, or construction fails
		// with ClassCastException.
		renameSolutionAction = new AutoPilotRenameSolutionAction((AutoPilotProjectExplorer) navigator);
		Activator.getDefault().getAllBasedOnProcessStateActions().add(renameSolutionAction);
	}
	// Creates the open, refactor and run-and-debug groups, a standard workspace group, and
	// undo/redo bound to the workspace's undo context.
	protected void makeSubGroups() {
		openGroup = new AutoPilotOpenActionGroup(navigator);
		refactorGroup = new AutoPilotRefactorActionGroup(navigator);
		runAdnDebugGroup = new AutoPilotRunAndDebugActionGroup(navigator);
		IPropertyChangeListener workingSetListener = new IPropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				String property = event.getProperty();
				if ("changeWorkingSet".equals(property)) {
					IResourceNavigator navigator = getNavigator();
					Object newValue = event.getNewValue();
					if (newValue instanceof IWorkingSet)
						navigator.setWorkingSet((IWorkingSet) newValue);
					else if (newValue == null)
						navigator.setWorkingSet(null);
				}
			}
		};
		TreeViewer treeView =  navigator.getViewer();
		Shell parent = treeView.getControl().getShell();
		workspaceGroup = new WorkspaceActionGroup(navigator);
		// The workspace adapts to its IUndoContext, so undo and redo in this view act on
		// workspace-level operations.
		IUndoContext workspaceContext = ResourcesPlugin
				.getWorkspace().getAdapter(IUndoContext.class);
		undoRedoGroup = new UndoRedoActionGroup(getNavigator().getSite(),
				workspaceContext, true);
	}
	// The base context is set first, then the same context is passed to every sub-group so they
	// all see one selection when filling menus or updating.
	public void setContext(ActionContext context) {
		super.setContext(context);
		openGroup.setContext(context);
		refactorGroup.setContext(context);
		runAdnDebugGroup.setContext(context);
		workspaceGroup.setContext(context);
		undoRedoGroup.setContext(context);
	}
	// getContext() must be non-null here. Only the first selected element decides the resource
	// type (res), while size counts the whole selection and hides single-target entries when
	// several items are selected. Example: two projects selected gives res as a project and size
	// 2, so refactor and Compare Reports appear but Project Settings, Run/Debug and New Solution
	// do not.
	public void fillContextMenu(IMenuManager menu) {
		IWorkbenchWindow window = navigator.getSite().getWorkbenchWindow();
		final IStructuredSelection selecition = (IStructuredSelection) getContext().getSelection();
		List selectionList = selecition.toList();
		int size = selectionList.size();
	    Object obj = selecition.getFirstElement();
		IResource res = null;
		// Tree elements are adapted to IResource instead of cast, so wrapper elements still
		// resolve. A non-adaptable element leaves res null and skips every resource-specific
		// section.
		if (obj instanceof IAdaptable) {
			IAdaptable adaptable = (IAdaptable)obj;
			res = adaptable.getAdapter(IResource.class);
		}
		if (res instanceof IProject) {
			IProject project = (IProject)res;
			menu.add(new Separator());
			projectSettingsOption.setAutopilotProject(project);
			projectSettingsOption.setWindow(window);
			projectSettingsOption.setText("Project Settings...");
			projectSettingsOption.setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor("project_option_image"));			
			if (size == 1) {menu.add(projectSettingsOption);}			
			menu.add(new Separator());
			if (size == 1) {
				runAdnDebugGroup.fillContextMenu(menu);
			}
			menu.add(new Separator());
			refactorGroup.fillContextMenu(menu);
			menu.add(new Separator());
			newSolutionAction.init(window);
			if (size == 1) {menu.add(newSolutionAction);}
			menu.add(new Separator());
			
			// Enablement is recomputed on each menu request because the same CompareReportsAction
			// instance is reused.
			compareReportActions.setEnabled(AutoPilotResourceStateUtil.canCompareReports());
			menu.add(compareReportActions);
			
		}
		
		openGroup.fillContextMenu(menu);
		menu.add(new Separator());
		
		// An empty selection, such as a right-click on blank space, offers project creation and
		// opening. res is null in that case, so no other resource section runs.
		if (selecition.equals(StructuredSelection.EMPTY)) {
			AutoPilotNewProjectAction newProjectAction = new AutoPilotNewProjectAction();
			newProjectAction.init(navigator.getSite().getWorkbenchWindow());
			newProjectAction.setText("New Project..");
			menu.add(newProjectAction);
			menu.add(new OpenProjectAction(window));
			menu.add(new Separator());
		}
		
		if (res instanceof IFolder) {
			IFolder folder = (IFolder)res;
			
			// Folders are recognized by exact name. A "source" folder gets file add and create
			// entries, and a "testbench" folder gets its three testbench actions tied to the
			// folder's owning project.
			if (folder.getName().equals("source")) {
				menu.add(new Separator());
				addSourceAction.setText("Add Files...");
				addSourceAction.setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor("addremove_file_image"));
				addSourceAction.setWindow(window);
				newSourceFileAction.setText("New File...");
				newSourceFileAction.setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor("new_file_image"));
				newSourceFileAction.setWindow(window);
				if (size == 1) {
					menu.add(addSourceAction);
	    			menu.add(newSourceFileAction);
				}
			}
			if (folder.getName().equals("testbench")) {
				menu.add(new Separator());
				if (size == 1) {
					artfa.setProject(folder.getProject());
	    			menu.add(artfa);
	    			newTbFile.setProject(folder.getProject());
	    			menu.add(newTbFile);
	    			atbfa.setProject(folder.getProject());
	    			menu.add(atbfa);
				}				
				//test bench
				menu.add(new Separator());
			}
			
			// The solution-folder test comes before the name-based exclusions, so a solution
			// folder is always handled here even if its name matched one of those names.
			if (AutoPilotPlatformUtil.isSolutionFolder(folder)) {
				menu.add(new Separator());
				
				solutionSettingsAction.setSolutionFolder(folder);
				if (size == 1) {
					menu.add(solutionSettingsAction);
					menu.add(new Separator());
				}
				menu.add(new Separator());
				
				// "Set as active" is offered only for a solution that is not already active, and
				// the build and report entries further down only for the active one.
				if (!AutoPilotPlatformUtil.isActiveSolutionFolder(folder)) {
					setToActiveSolutionAction.setSolutionFolder(folder);
					if (size == 1) {
						menu.add(setToActiveSolutionAction);
					}					
				}
				menu.add(new Separator());
				if (size == 1) {					
					menu.add(renameSolutionAction);
				}
				
				refactorGroup.fillContextMenu(menu);
				// Build, simulation, packaging and report entries require the active solution and
				// a single selection. The report actions are new objects each time, but the sim,
				// syn and packaging actions are shared.
				if (AutoPilotPlatformUtil.isActiveSolutionFolder(folder) && size == 1) {
					menu.add(new Separator());
					MenuManager synMenuManager = new MenuManager("C Synthesis");
					menu.add(synMenuManager);
					synMenuManager.add(synAction);
					synMenuManager.add(synAllAction);
					synMenuManager.add(synSelectAction);
					menu.add(simAction);
					menu.add(rtlPackagingAction);
					menu.add(new Separator());
					MenuManager mm = new MenuManager("Open Report");
					menu.add(mm);
					OpenReportAction opa = new OpenReportAction();
					opa.setText("Synthesis");
					opa.setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor("open_report_image"));
					opa.init(window);
					mm.add(opa);
					OpenSimulationReportAction osra = new OpenSimulationReportAction();
					osra.setText("Cosimulation");
					osra.init(window);
					osra.setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor("open_report_image"));
					mm.add(osra);
					OpenImplementationReportAction oira = new OpenImplementationReportAction();
					if (ObdaNixVersionControlUtil.isVivado()) {
						oira.setText(ObdaNixVersionControlUtil.rtlPackager);
			        }
					else {oira.setText("RTL Implementation");}
					oira.init(window);
					oira.setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor("open_report_image"));
					mm.add(oira);
					String topModule = VivadoPlatformUtil.getTopModule();
					IFolder simReportFolder = folder.getFolder("sim").getFolder("report");
					// Cosimulation reports are enabled only when the solution's sim/report folder
					// exists.
					if (!simReportFolder.exists()) {osra.setEnabled(false);}
					IFolder implReportFolder = folder.getFolder("impl").getFolder("report");					
					IFile vhdlReportFile = VivadoPlatformUtil.getImplementationReportFile(implReportFolder.getFolder("vhdl"), topModule);
					IFile verilogReportFile = VivadoPlatformUtil.getImplementationReportFile(implReportFolder.getFolder("verilog"), topModule);
					// The implementation report stays enabled if either the VHDL or the Verilog
					// report file for the top module exists under impl/report.
					if ((!vhdlReportFile.exists()) && (!verilogReportFile.exists())) {oira.setEnabled(false);}
					// Both branches set the shared simulation and packaging actions explicitly,
					// because an earlier menu may have disabled them and the same instances are
					// reused. The synthesis report action is new per menu, so only its disabling
					// is needed.
					if (!AutoPilotResourceStateUtil.isSolutionSynFolderExist()) {
						simAction.setEnabled(false);
						rtlPackagingAction.setEnabled(false);
						opa.setEnabled(false);
					}
					else {
						simAction.setEnabled(true);
						rtlPackagingAction.setEnabled(true);
					}
				}
				menu.add(new Separator());
			}
			else if (folder.getName().equals("constraints") ||
					folder.getName().equals("source") ||
					folder.getName().equals("testbench")) {
				// these folders get no refactor entries
			}
			else {
				// Any other folder, outside source, testbench and constraints and not a solution
				// folder, gets the refactor entries.
				refactorGroup.fillContextMenu(menu);
			}
		}
		if (res instanceof IFile) {			
			refactorGroup.fillContextMenu(menu);
			final IFile file = (IFile)res;
			menu.add(new Separator());
			Action refreshFileAction = new Action() {
				public void run() {
					try {
						// Refresh re-syncs the file with the file system. DEPTH_INFINITE has no
						// effect beyond the file itself.
						file.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
					} catch (CoreException e) {
						e.printStackTrace();
					}					
				}
			};
			refreshFileAction.setText("Refresh");
			refreshFileAction.setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor("refresh_file_image"));
			menu.add(refreshFileAction);
			String fileExtension = file.getFileExtension();
			String extensionWithDotStr =  "." + file.getFileExtension();
			// A file with no extension gives a null fileExtension, so "." + null is never compared
			// and the properties entry is shown. Example: "top.aps" has extension "aps", matches
			// ".aps", and gets no properties entry.
			if (fileExtension != null && extensionWithDotStr.equals(".aps")) {
				// this is the case when selecting .aps file
			} else {
				AutoPilotFilePropertiesAction propertiesAction = new AutoPilotFilePropertiesAction(file, window);
				menu.add(new Separator());
				if (size == 1) {
					menu.add(propertiesAction);
				}
			}
			
			
			menu.add(new Separator());
		}
		menu.add(new Separator());
		
		// Multi-solution report comparison appears only when two or more items are selected and
		// each adapts to a solution folder.
		if (allMultiSelectionsAreSolutionFolders(selectionList)) {
			List selectionSolutionFolders = new ArrayList();
			// Only elements that are IFolder instances themselves are collected for the compare
			// action.
			for (Object o : selectionList) {
				if (o instanceof IFolder) {
					selectionSolutionFolders.add((IFolder)o);
				}
			}
			compareReportsSolutionActions.setSolutionFolders(selectionSolutionFolders);
			compareReportsSolutionActions.setEnabled(allCanCompareReports(selectionSolutionFolders));
			menu.add(compareReportsSolutionActions);
			menu.add(new Separator());
		}
		
		
		// Named separators give extension contributions their standard "additions" insertion
		// points.
		menu.add(new Separator("additions"));
		menu.add(new Separator("additions-end"));
		menu.add(new Separator());
		// The standard property dialog is offered only for a single selected project and is fed
		// the current selection before being added.
		if (selecition.size() == 1 && res instanceof IProject) {
			propertyDialogAction.selectionChanged(selecition);
			menu.add(propertyDialogAction);
		}
	}
	
	// Stops at the first folder whose top-module report is missing. An empty list yields true.
	private boolean allCanCompareReports(List selectionSolutionFolders) {
		Iterator iterator = selectionSolutionFolders.iterator();
		while (iterator.hasNext()) {
			IFolder solutionFolder = (IFolder) iterator.next();
			if (!AutoPilotResourceStateUtil.isSolutionTopModuleReportExist(solutionFolder))
				return false;
		}
		return true;
	}
	// Example: one solution folder returns false at the size check. A solution folder plus a
	// source folder returns false when the second fails isSolutionFolder. Two solution folders
	// return true.
	private boolean allMultiSelectionsAreSolutionFolders(List selectionList) {
		if (selectionList.size() < 2)
			return false;
		for (Object selectionObj : selectionList) {
			IFolder folder = null;
			if (selectionObj instanceof IAdaptable) {
			    folder = ((IAdaptable)selectionObj).getAdapter(IFolder.class);
			}
			if (folder == null)
				return false;
			if (!AutoPilotSolutionUtil.isSolutionFolder(folder))
				return false;
		}
		return true;
	}
	// Add Task is bound to the workbench's global ADD_TASK id, so the view reuses the standard
	// command. Open, refactor and undo/redo groups contribute their own handlers.
	public void fillActionBars(IActionBars actionBars) {
		actionBars.setGlobalActionHandler(IDEActionFactory.ADD_TASK.getId(),
				addTaskAction);
		openGroup.fillActionBars(actionBars);
		refactorGroup.fillActionBars(actionBars);
		undoRedoGroup.fillActionBars(actionBars);
		IMenuManager menuManager = actionBars.getMenuManager();
		IToolBarManager toolBar =  actionBars.getToolBarManager();
		Separator separator = new Separator();
		toolBar.add(separator);
	}
	
	// Delegates to the four sub-groups that hold selection-dependent state.
	public void updateActionBars() {
		final IStructuredSelection selection = (IStructuredSelection) getContext()
				.getSelection();
		openGroup.updateActionBars();
		refactorGroup.updateActionBars();
		workspaceGroup.updateActionBars();
		undoRedoGroup.updateActionBars();
		
	}
	
	// Default activation of a selection is handled wholly by the open group.
	public void runDefaultAction(IStructuredSelection selection) {
		openGroup.runDefaultAction(selection);
	}
	
	// Keys go to the refactor group first, then the workspace group.
	public void handleKeyPressed(KeyEvent event) {
		refactorGroup.handleKeyPressed(event);
		workspaceGroup.handleKeyPressed(event);
	}

	// The workspace listener is removed before the sub-groups are disposed, so no late resource
	// event reaches a disposed group. The base class is disposed last.
	public void dispose() {
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(
				resourceChangeListener);
		newWizardMenu.dispose();
		openGroup.dispose();
		refactorGroup.dispose();
		workspaceGroup.dispose();
		undoRedoGroup.dispose();
		super.dispose();
	}
	
	// The fields below are assigned in makeActions, which runs inside the superclass constructor.
	// They must stay without initializers so that those assignments are not reset after super
	// returns.
	private NewWizardMenu newWizardMenu;
	private AutoPilotNewSolutionAction newSolutionAction;
	private AutoPilotSynthesisWorkbenchAction synAction;
	private AutoPilotSIMWorkbenchActionV2 simAction;
	private AutoPilotRTLPackageWorkbenchAction rtlPackagingAction;
	private AutoPilotSynthesisAllSolutionsAction synAllAction;
	private AutoPilotSynthesisSelectedSolutionAction synSelectAction;
	private CompareReportsAction compareReportActions;
	private CompareReportsSolutionAction compareReportsSolutionActions;
	private AutoPilotRenameSolutionAction renameSolutionAction;
	private SolutionSettingFolderAction solutionSettingsAction;
	private OpenProjectOptionsAction projectSettingsOption;
	private AutoPilotSetToCurrentSolutionFolderAction setToActiveSolutionAction;
	private AddRemoveFileAction addSourceAction;
	private NewSourceFileAction newSourceFileAction;
	// artfa and atbfa are the two testbench folder actions. They get the selected folder's project
	// before being added to a testbench folder's menu.
	private AddRemoveTbTclFolderAction artfa;
	private AddTbFolderAction atbfa;
	private NewTbFile newTbFile;
	
}

/*
 * Adapts a workbench window action delegate into a JFace action whose enabled state follows the
 * project lookup and the state of the running process. The constructor stores the delegate and
 * adds the wrapper to the activator's list of process-state-based actions. init records the
 * window, registers a process listener and passes the window on to delegates that accept it;
 * dispose removes that listener. Each run path calls beforeRun first, which subclasses extend, and
 * forwards to the delegate only when it returns true. selectionChanged caches the proxy IAction
 * that later runs and process events act on.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.listeners.AutoPilotProcessListenerEvent;
import com.obdanix.autopilot.ui.platform.listeners.IAutoPilotProcessListener;
import com.obdanix.autopilot.ui.platform.util.ObdaNixPlatformCDTUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotLaunchUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.IActionDelegate2;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.IWorkbenchWindowPulldownDelegate;
import org.eclipse.ui.IWorkbenchWindowPulldownDelegate2;

/**
 * @Title: ObdaNixActionWrapper.java
 * @Description: Wrapper for ObdaNix action, establish the relation of action and enabled/disabled status. some action should be enabled only when
 *               ObdaNix project has been opened.
 *               
 */
public abstract class ObdaNixActionWrapper extends Action implements IAutoPilotProcessListener,
        IWorkbenchWindowPulldownDelegate2 {
    /**
     * Placeholder delegate whose methods do nothing, used by the no-argument constructor so
     * actionDelegate is never null; subclasses replace it through setActionDelegate.
     */
    private static final IActionDelegate DUMMY = new IActionDelegate() {
        @Override
        public void selectionChanged(IAction action, ISelection selection) {
            // do nothing
        }

        @Override
        public void run(IAction action) {
            // do nothing
        }
    };
    
    private IWorkbenchWindow window;
    
    public IWorkbenchWindow getWindow() {
        return window;
    }

    /**
     * Proxy action last seen in selectionChanged; it stays null until the first selection event,
     * and both run() and processStateChanged use whatever is stored here.
     */
    protected IAction action;
    protected IActionDelegate actionDelegate;

    /**
     * constructor
     */
    public ObdaNixActionWrapper() {
        this(DUMMY);
    }
    
    /**
     * constructor
     */
    public ObdaNixActionWrapper(IActionDelegate actDelg) {
        if (actDelg == null) {
            throw new IllegalArgumentException("action delegate is null");
        }
        actionDelegate = actDelg;
        // This registration happens for every instance at construction, separately from the
        // process listener that init adds.
        Activator.getDefault().getAllBasedOnProcessStateActions().add(this);
    }

    @Override
    public void run() {
        boolean ok = beforeRun();
        if (!ok) {
            return;
        }
        // Passes the cached proxy, which is still null if no selection event has arrived yet.
        actionDelegate.run(action);
    }
    
    @Override
    public void run(IAction action) {
        boolean ok = beforeRun();
        if (!ok) {
            return;
        }
        // Unlike run(), this forwards the proxy given by the caller rather than the cached one.
        actionDelegate.run(action);
    }
    
    @Override
    public void runWithEvent(Event event) {
        // Delegates that take events get beforeRun here; the others go through run(), which calls
        // beforeRun itself, so the check runs once on either path.
        if (actionDelegate instanceof IActionDelegate2) {
            IActionDelegate2 ad2 = (IActionDelegate2) actionDelegate;
            boolean ok = beforeRun();
            if (!ok) {
                return;
            }
            ad2.runWithEvent(action, event);
        } else {
            run();
        }
    }

    @Override
    public void selectionChanged(IAction action, ISelection selection) {
        this.action = action;
    
        if (Activator.getDefault().getRunningProcess() != null) {
            // run process, may the launch operation will cause resource refresh event, this will cause the selection
            // change event and it is not the
            // real selection change.
            return;
        }
    
        // to avoid disable the action for CEditor, check the selection whether instance of TextSelection
        if (selection instanceof TextSelection) {
            return;
        }
    
        // Enablement uses the RCP AutoPilot project lookup, while beforeRun uses the first
        // workspace project from getCurrentProject; the two lookups are separate.
        IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();
        if (project == null) {
            action.setEnabled(false);
            return;
        }
        
        action.setEnabled(calculateEnable());
        
        // The delegate is only updated when a project exists, and it always receives that project
        // as its selection, never the user's actual selection.
        actionDelegate.selectionChanged(action, new StructuredSelection(project));        
    }
    
    /**
     * @return if action should be enabled, enabled by default. Child class can override it to add more logic.
     */
    protected boolean calculateEnable() {
        return true;
    }

    @Override
    public void dispose() {
        Activator.getDefault().removeProcessChangedListener(this);
    }

    @Override
    public void init(IWorkbenchWindow window) {
        this.window = window;
        // Listener registration is tied to init, so an instance that is never initialised receives
        // no process state events.
        Activator.getDefault().addProcessChangedListener(this);
        
        if (actionDelegate instanceof IWorkbenchWindowActionDelegate) {
            IWorkbenchWindowActionDelegate wad = (IWorkbenchWindowActionDelegate) actionDelegate;
            wad.init(window);
        }
    }

    @Override
    public void processStateChanged(AutoPilotProcessListenerEvent event) {
        // State 4 disables the cached action and states 5 or 6 enable it; any other state leaves
        // it unchanged. Enabling here does not consult calculateEnable or the project check, and
        // nothing happens while no action is cached.
        if (event.getProcessState() == 4) {
            if (action != null) {
                action.setEnabled(false);
            }
        }
        
        if ((event.getProcessState() == 6) || ((event.getProcessState() == 5))) {
            if (action != null) {
                action.setEnabled(true);           
            }
        }
    }

    @Override
    public Menu getMenu(Control parent) {
        // The pulldown menu comes from the delegate when it supports one; otherwise null is
        // returned and no menu is shown.
        if (actionDelegate instanceof IWorkbenchWindowPulldownDelegate) {
            IWorkbenchWindowPulldownDelegate pulldown = (IWorkbenchWindowPulldownDelegate) actionDelegate;
            return pulldown.getMenu(parent);
        }
        
        return null;
    }

    @Override
    public Menu getMenu(Menu parent) {
        // Same rule for menus nested in another menu, which needs the Delegate2 interface.
        if (actionDelegate instanceof IWorkbenchWindowPulldownDelegate2) {
            IWorkbenchWindowPulldownDelegate2 pulldown = (IWorkbenchWindowPulldownDelegate2) actionDelegate;
            return pulldown.getMenu(parent);
        }
        
        return null;
    }

    /**
     * Get current project from the workspace, the first one found.
     * 
     * @return the current project, null if none are found
     */
    protected static IProject getCurrentProject() {
        IProject currentProject = null;

        // Takes whatever project the workspace root lists first, open or closed; with an empty
        // workspace the result is null.
        IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
        if (projects.length != 0) {
            currentProject = projects[0];
        }
        return currentProject;
    }
    
    protected IActionDelegate getActionDelegate() {
        return actionDelegate;
    }
    
    protected void setActionDelegate(IActionDelegate actionDelegate) {
        if (actionDelegate == null) {
            throw new IllegalArgumentException("action delegate is null");
        }
        this.actionDelegate = actionDelegate;
    }
    
    /**
     * this method will be invoked before running action
     *   
     * @return false, not run action and run action otherwise.
     */
    protected boolean beforeRun() {
        IProject proj = getCurrentProject();
        if (proj == null) {
            return false;
        }
        
        ObdaNixPlatformCDTUtil.refreshProjectFolder();

        if (proj != null && !proj.getFolder(AutoPilotLaunchUtil.SETTING_FOLDER_PATH).exists()) {
            // set up the launch configuration when the setting folder is missing
            try {
                // A CoreException here is only printed; the run still continues and beforeRun
                // returns true.
                AutoPilotLaunchUtil.setupProjectLaunchConfig(proj);
            } catch (CoreException e) {
                e.printStackTrace();
            }
        }
    
        // Test bench files are linked on every successful check, just before the action proceeds.
        ObdaNixPlatformCDTUtil.linkTestBenchFiles();
		return true;
    }
    
    /**
     * Judge if current active project is apcc toolchain.
     */
    protected static boolean isAutoccProject() {
    	// True only for an open C project whose C compiler command is exactly apcc; a missing or
    	// closed project, a non-C project, another compiler or a CoreException while reading it
    	// all give false.
    	IProject proj = ObdaNixActionWrapper.getCurrentProject();    	
		if (proj == null || !proj.isOpen()) {
			return false;
		}
    	
		if (AutoPilotAppRepository.getInstance(proj).isCProject()) {
			try {
				String cc = AutoPilotPlatformUtil.getCCompilerCommand(proj);
				if (!"apcc".equals(cc)) {
					return false;
				}
			} catch (CoreException e) {
				return false;
			}
		} else {
			return false;
		}
		 	
    	return true;
    }

}

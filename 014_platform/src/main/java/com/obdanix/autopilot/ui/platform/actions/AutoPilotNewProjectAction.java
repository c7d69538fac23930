/*
 * A "New Project" action, also usable as a command handler and as a clickable intro item. Before
 * starting the wizard it closes any accessible open project. This happens only after the user
 * confirms, and after the user agrees to kill a running process if one exists. It then opens the
 * project wizard in a fixed-size dialog and closes the intro page when the wizard finishes with
 * OK. Every entry point funnels into run(null), and getWindow falls back to the active window when
 * none was set.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.intro.IClickAble;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformProjectUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotResourceStateUtil;
import com.obdanix.autopilot.ui.platform.wizard.AutoPilotNewCDTProjectWizard;
import com.obdanix.autopilot.ui.platform.wizard.AutoPilotWizardDialog;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class AutoPilotNewProjectAction extends AutoPilotProjectEnableWorkbenchWindowAction implements IClickAble,IHandler{
    public String getId(){
    	// This is a fixed identifier string that the method returns for this action.
    	return "com.obdanix.autopilot.ui.platform.actions.AutoPilotNewProjectAction";
    }
	
	public AutoPilotNewProjectAction() {
		this.setText("New Project...");
		this.setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor("new_proj_image"));
	}
	
	@Override
	public void run(final IAction action) {

		IProject project=AutoPilotProjectUtil.getRCPAutoPilotProject();
		// A project that exists but is not accessible is not closed, and the wizard opens straight
		// away.
		if(project!=null && project.isAccessible()){
			boolean isOk=MessageDialog.openConfirm(getWindow().getShell(), "Close Opened Project", "A project is still open. It will be closed before a new project can be created.\n" +
					"Please click 'OK' to proceed and create a new project;\n"+
					"Click 'Cancel' to keep the current project open.");
			// Declining either confirmation returns before anything is closed, so the current
			// project stays open.
			if(!isOk){
				return;
			}
			Process runningProcess=Activator.getDefault().getRunningProcess();
			if(runningProcess!=null){
				boolean confirm=MessageDialog.openConfirm(getWindow().getShell(), "Warning", "The process is running now, kill it and continue ?");
				if(confirm){
					Activator.getDefault().killRunningProcess();	
				}else{
					return;
				}
			}
			// The project is closed first, and only then are selection state, solution listeners
			// and the stored selection path refreshed, so they see that no project is open.
			AutoPilotPlatformProjectUtil.closeProject(project);
			AutoPilotResourceStateUtil.fireSelectionChangedEventForStateUpdate(getWindow().getActivePage());
			AutoPilotPlatformUtil.fireSolutionChanged();
			Activator.getDefault().clearUserSelectionPath();
		}
    	
    	
		AutoPilotNewCDTProjectWizard wizard = new AutoPilotNewCDTProjectWizard(getWindow());
		AutoPilotWizardDialog dialog = new AutoPilotWizardDialog(getWindow().getShell(),
				wizard) {
			
			@Override
			protected void configureShell(final Shell newShell) {
				super.configureShell(newShell);					
			}
			
			@Override
			public Button getNextButton() {
				// This makes the wizard's Next button reachable from outside the dialog.
				return getButton(IDialogConstants.NEXT_ID);
			}
		};	
		// The wizard receives its dialog before create, so the link already exists while the pages
		// are being built.
		wizard.setWizardDilaog(dialog);
		dialog.create();
		// The shell only exists after create, so the size of 580 by 585 has to be set between
		// create and open.
		dialog.getShell().setSize(580, 585);

		int ans = dialog.open();

		if (ans == IDialogConstants.OK_ID) {	
			// Only a finished wizard closes the intro page; cancelling leaves it showing.
			AutoPilotPlatformUtil.closeIntroPage();
		}
	
	}

	@Override
	public IWorkbenchWindow getWindow() {	
		IWorkbenchWindow w=super.getWindow();
		if(w !=null){
			return w;
		}
		// The no-argument constructor sets no window, so the clicked and command paths rely on
		// this fallback to the active window.
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow();
	}

	@Override
	public void clicked() {
		this.run(null);		
	}
	
	@Override
	public void addHandlerListener(IHandlerListener handlerListener) {	
	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {	
		this.run(null);
		return null;
	}

	@Override
	public void removeHandlerListener(IHandlerListener handlerListener) {	
	}

}

/*
 * A run action, marked deprecated, that hands a delegate to its launch base class. The delegate
 * runs the project's launch configuration for run mode, or falls back to the standard Run toolbar
 * action when no configuration is found.
 */
package com.obdanix.autopilot.ui.platform.actions;

import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.internal.ui.actions.RunToolbarAction;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IActionDelegate;

@Deprecated
public class ObdaNixRunAction extends ObdaNixBaseLauchAction {


	public ObdaNixRunAction() {
		super(new IActionDelegate(){

			@Override
			public void selectionChanged(IAction action, ISelection selection) {
			}

			@Override
			public void run(IAction action) {
				  String mode = ILaunchManager.RUN_MODE;
					// The current project and the lookup of the configuration by mode both come
					// from the base class.
					ILaunchConfiguration targetConfig = getLauchConfigByMode(getCurrentProject(), mode);
					if(targetConfig != null){
						// A matching configuration is launched directly in run mode, with no
						// launch dialog.
						DebugUITools.launch(targetConfig,mode);
					}else{
						(new RunToolbarAction()).run(action);
					}
				
			}
			
		});

	}



}

package org.eclipse.cdt.internal.ui.cview;

import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.BuildAction;

/** Stands in for CDT UI's C view build group; only its build action is used. */
public class BuildGroup {

	/** Builds the selected projects with the given build kind. */
	public static class CDTBuildAction extends BuildAction {
		public CDTBuildAction(IWorkbenchWindow window, int type) {
			super(window, type);
		}
	}
}

/*
 * Re-indexes the C/C++ sources of the current project in the background, as a wrapped action or as
 * a command handler. The wrapped delegate's run and runWithEvent both call doIndex, which
 * schedules a workspace job. The job turns the project into a CDT C project, enables its indexer,
 * and asks the CDT index manager to rebuild its index.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.index.IIndexManager;
import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IActionDelegate2;

public class HLSIndexProjectAction extends ObdaNixActionWrapper implements IHandler{

	/**
	 * The constructor.
	 */
	public HLSIndexProjectAction() {
		super(new IActionDelegate2() {


			public void selectionChanged(IAction action, ISelection selection) {

			}

			@Override
			public void run(IAction action) {
				doIndex();
			}

			@Override
			public void runWithEvent(IAction action, Event event) {
				doIndex();
			}

			// Only schedules the job and returns at once; the indexing itself runs later in the
			// job.
			private void doIndex() {
				WorkspaceJob indexJob = new WorkspaceJob("Index C Source") {

					@Override
					public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
						IProject currentProject = AutoPilotProjectUtil.getRCPAutoPilotProject();
						if(currentProject!= null){
							ICProject cproject = CoreModel.getDefault().create(currentProject);
							// The indexer is enabled first so that reindex runs with it switched
							// on.
							AutoPilotPlatformUtil.enableIndexer(currentProject);
							IIndexManager pdomManager = CCorePlugin.getIndexManager();
							pdomManager.reindex(cproject);
						}
						// OK is also returned when no project is open, in which case nothing is
						// indexed.
						return Status.OK_STATUS;
					}
				};
				indexJob.schedule();
			}

			public void init(IAction action) {

			}

			public void dispose() {

			}


		});
	}

	@Override
	public void addHandlerListener(IHandlerListener handlerListener) {
	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		run();
		return null;
	}

	@Override
	public void removeHandlerListener(IHandlerListener handlerListener) {
	}
}

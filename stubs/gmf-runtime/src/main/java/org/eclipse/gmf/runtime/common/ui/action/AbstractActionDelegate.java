// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.common.ui.action;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/** An action delegate that keeps its action, part and selection and runs doRun. */
public abstract class AbstractActionDelegate implements IObjectActionDelegate {
	private IAction action;
	private IWorkbenchPart workbenchPart;
	private ISelection selection;

	public void setActivePart(IAction action, IWorkbenchPart part) {
		this.action = action;
		this.workbenchPart = part;
	}

	public void selectionChanged(IAction action, ISelection selection) {
		this.action = action;
		this.selection = selection;
	}

	public void run(IAction action) {
		this.action = action;
		doRun(new NullProgressMonitor());
	}

	protected abstract void doRun(IProgressMonitor progressMonitor);

	protected IAction getAction() {
		return action;
	}

	protected IWorkbenchPart getWorkbenchPart() {
		return workbenchPart;
	}

	protected IStructuredSelection getStructuredSelection() {
		return selection instanceof IStructuredSelection ? (IStructuredSelection) selection : StructuredSelection.EMPTY;
	}
}

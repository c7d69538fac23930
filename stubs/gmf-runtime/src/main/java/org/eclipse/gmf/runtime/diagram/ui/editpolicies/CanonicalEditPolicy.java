// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.View;

/** Keeps the host's child views in line with its semantic children: creates missing views, deletes orphaned ones. */
public abstract class CanonicalEditPolicy extends AbstractEditPolicy {
	private EObject semanticHost;
	private final AdapterImpl listener = new AdapterImpl() {
		public void notifyChanged(Notification event) {
			Set features = getFeaturesToSynchronize();
			if (event.getEventType() != Notification.REMOVING_ADAPTER && (features == null || features.contains(event.getFeature())))
				refresh();
		}
	};

	public void activate() {
		super.activate();
		semanticHost = host().resolveSemanticElement();
		if (semanticHost != null)
			semanticHost.eAdapters().add(listener);
		// This stub synchronizes on every activation. GMF's CanonicalEditPolicy first checks
		// whether the policy is enabled, which a view's CanonicalStyle can turn off, so in GMF a
		// disabled policy leaves the views alone.
		refresh();
	}

	public void deactivate() {
		if (semanticHost != null)
			semanticHost.eAdapters().remove(listener);
		super.deactivate();
	}

	/** Synchronizes in a write transaction of the host's editing domain, outside the undo history. */
	public void refresh() {
		try {
			new AbstractTransactionalCommand(host().getEditingDomain(), "Synchronize", null) {
				protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {
					refreshSemantic();
					return CommandResult.newOKCommandResult();
				}
			}.execute(new NullProgressMonitor(), null);
		} catch (ExecutionException e) {
			throw new IllegalStateException(e);
		}
	}

	protected IGraphicalEditPart host() {
		return (IGraphicalEditPart) getHost();
	}

	protected abstract List getSemanticChildrenList();

	protected Set getFeaturesToSynchronize() {
		return null;
	}

	protected boolean isOrphaned(Collection semanticChildren, View view) {
		return !semanticChildren.contains(view.getElement());
	}

	protected boolean shouldDeleteView(View view) {
		return true;
	}

	protected String getDefaultFactoryHint() {
		return null;
	}

	protected void refreshSemantic() {
		makeViewsImmutable(refreshSemanticChildren());
	}

	/** Returns the views created. */
	protected List refreshSemanticChildren() {
		View container = host().getNotationView();
		List semanticChildren = getSemanticChildrenList();
		Set present = new HashSet();
		for (Object o : new ArrayList(container.getChildren())) {
			View view = (View) o;
			if (!isOrphaned(semanticChildren, view))
				present.add(view.getElement());
			else if (shouldDeleteView(view))
				deleteView(view);
		}
		List created = new ArrayList();
		for (Object element : semanticChildren) {
			if (present.contains(element))
				continue;
			View view = ViewService.getInstance().createNode(new EObjectAdapter((EObject) element), container,
					getDefaultFactoryHint(), -1, null);
			if (view != null)
				created.add(view);
		}
		return created;
	}

	static void deleteView(View view) {
		List edges = new ArrayList(view.getSourceEdges());
		edges.addAll(view.getTargetEdges());
		for (Object edge : edges)
			EcoreUtil.remove((EObject) edge);
		EcoreUtil.remove(view);
	}

	protected void executeCommand(Command command) {
		command.execute();
	}

	protected void makeViewsImmutable(List views) {
		for (Object view : views)
			((View) view).setMutable(false);
	}
}

/*
 * Context action that turns a selected model file into a diagram. selectionChanged records the
 * platform URI of the first selected file and enables the action only then. setActivePart records
 * the part whose shell hosts the dialogs. run loads the file in a new editing domain and hands its
 * first root object to the new diagram file wizard, so both earlier calls must have happened
 * first.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.part;

import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.DBCdfgEditPart;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Context action of a .cdfg file: asks for a diagram file and the root element with the new
 * diagram file wizard, then opens the diagram.
 */
public class CdfgInitDiagramFileAction implements IObjectActionDelegate {

	/**
	 * Only its site's shell is used, as the parent of the error dialog and of the wizard.
	 */
	private IWorkbenchPart targetPart;

	private URI domainModelURI;

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		this.targetPart = targetPart;
	}

	public void selectionChanged(IAction action, ISelection selection) {
		// Cleared first, so a later selection that is not a file disables the action instead of
		// keeping an older URI.
		domainModelURI = null;
		if (selection instanceof IStructuredSelection && ((IStructuredSelection) selection).getFirstElement() instanceof IFile) {
			IFile file = (IFile) ((IStructuredSelection) selection).getFirstElement();
			// Encoded platform resource URI of the file's full workspace path.
			domainModelURI = URI.createPlatformResourceURI(file.getFullPath().toString(), true);
		}
		action.setEnabled(domainModelURI != null);
	}

	public void run(IAction action) {
		TransactionalEditingDomain editingDomain = GMFEditingDomainFactory.INSTANCE.createEditingDomain();
		EObject diagramRoot = null;
		try {
			// Loads on demand; EMF reports load failures as runtime exceptions, which are logged
			// and leave diagramRoot null.
			Resource resource = editingDomain.getResourceSet().getResource(domainModelURI, true);
			// Only the first root object is used; an empty resource gives null.
			diagramRoot = resource.getContents().isEmpty() ? null : resource.getContents().get(0);
		} catch (RuntimeException ex) {
			CdfgDiagramEditorPlugin.getInstance().logError("Unable to load resource: " + domainModelURI, ex); //$NON-NLS-1$
		}
		// Null covers both a failed load and an empty resource; either shows the error dialog and
		// stops.
		if (diagramRoot == null) {
			MessageDialog.openError(targetPart.getSite().getShell(), Messages.CdfgInitDiagramFileAction_InitDiagramFileResourceErrorDialogTitle,
					Messages.CdfgInitDiagramFileAction_InitDiagramFileResourceErrorDialogMessage);
			return;
		}
		// The wizard receives the domain that already holds the loaded resource, together with its
		// root object.
		CdfgNewDiagramFileWizard wizard = new CdfgNewDiagramFileWizard(domainModelURI, diagramRoot, editingDomain);
		// The title is the localized pattern filled with the diagram kind MODEL_ID.
		wizard.setWindowTitle(NLS.bind(Messages.CdfgInitDiagramFileAction_InitDiagramFileWizardTitle, DBCdfgEditPart.MODEL_ID));
		new WizardDialog(targetPart.getSite().getShell(), wizard).open();
	}
}

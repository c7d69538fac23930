/*
 * Wizard page that shows the root of the given element's model and all its contents in one flat
 * list, from which the user picks one. setModelElement must be called before createControl, or the
 * list stays empty; the list then starts with that element selected. Each selection change updates
 * selectedModelElement and the page's completion through validatePage, which subclasses can
 * override along with getSelectionTitle.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.part;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Lets the user pick an element of the model the given element belongs to.
 */
public class ModelElementSelectionPage extends WizardPage {

	/**
	 * Current choice; it is null when the list's selection is cleared.
	 */
	protected EObject selectedModelElement;

	public ModelElementSelectionPage(String pageName) {
		super(pageName);
	}

	public EObject getModelElement() {
		return selectedModelElement;
	}

	public void setModelElement(EObject modelElement) {
		selectedModelElement = modelElement;
	}

	public void createControl(Composite parent) {
		Composite plate = new Composite(parent, SWT.NONE);
		plate.setLayout(new GridLayout());
		new Label(plate, SWT.NONE).setText(getSelectionTitle());
		ListViewer viewer = new ListViewer(plate, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);
		viewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
		viewer.setContentProvider(new ArrayContentProvider());
		viewer.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				// The label is the class name, plus the value of a feature called name when the
				// class has one; for example, a class Port with name a shows "Port a", and a null
				// name value shows "Port null".
				EStructuralFeature name = ((EObject) element).eClass().getEStructuralFeature("name"); //$NON-NLS-1$
				return ((EObject) element).eClass().getName() + (name == null ? "" : " " + ((EObject) element).eGet(name)); //$NON-NLS-1$ //$NON-NLS-2$
			}
		});
		if (selectedModelElement != null) {
			// Starts at the root container, so the list covers the whole model and not only the
			// element's subtree.
			EObject root = EcoreUtil.getRootContainer(selectedModelElement);
			List elements = new ArrayList();
			elements.add(root);
			// eAllContents visits the containment tree depth first, parents before children, which
			// is the order listed.
			root.eAllContents().forEachRemaining(elements::add);
			viewer.setInput(elements);
			// true scrolls the selected element into view.
			viewer.setSelection(new StructuredSelection(selectedModelElement), true);
		}
		viewer.addSelectionChangedListener(event -> {
			selectedModelElement = (EObject) ((IStructuredSelection) event.getSelection()).getFirstElement();
			setPageComplete(validatePage());
		});
		setControl(plate);
		// Sets the completion state before any selection change happens.
		setPageComplete(validatePage());
	}

	protected String getSelectionTitle() {
		return Messages.ModelElementSelectionPageMessage;
	}

	protected boolean validatePage() {
		return true;
	}
}

/*
 * Location page of the examples wizard, built on the shared project page with the project-type
 * group hidden and the name fixed; the selection page looks it up by PAGE_NAME and fills in the
 * name.
 */
package com.obdanix.autopilot.ui.platform.wizard;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Composite;

public class ExampleProjectLocationWizardPage extends AutoPilotCDTMainWizardPage {
	public static final String PAGE_NAME = "example.project.location.select";

	/**
	 * Creates the example project location page
	 */
	public ExampleProjectLocationWizardPage() {
		super(PAGE_NAME, null);
	}

	public ExampleProjectLocationWizardPage(String pageName) {
		super(pageName, null);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizardPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		// These options are set before the superclass builds the controls.
		setShowProjectTypeGroup(false);
		setProjectNameReadonly(true);

		super.createControl(parent);

		setTitle("Specify Example Project Location");
		setMessage("Specify where to create the example project.");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.WizardPage#getNextPage()
	 */
	public IWizardPage getNextPage() {
		IWizardPage next = super.getNextPage();

		return next;
	}
}

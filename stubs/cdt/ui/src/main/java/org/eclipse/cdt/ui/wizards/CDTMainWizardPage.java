package org.eclipse.cdt.ui.wizards;

import java.net.URI;

import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;

/** Stands in for CDT UI's main page of the new C project wizard: the project name and location. */
public class CDTMainWizardPage extends WizardNewProjectCreationPage {

	public CDTMainWizardPage(String pageName) {
		super(pageName);
	}

	/** The chosen location, or null when the workspace default is used. */
	public URI getProjectLocation() {
		return useDefaults() ? null : getLocationURI();
	}
}

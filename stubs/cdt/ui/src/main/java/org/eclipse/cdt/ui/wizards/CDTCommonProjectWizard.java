package org.eclipse.cdt.ui.wizards;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

/** Stands in for CDT UI's new C project wizard base: its main page, the project it makes and its wizard element. */
public abstract class CDTCommonProjectWizard extends BasicNewResourceWizard implements IExecutableExtension {
	protected CDTMainWizardPage fMainPage;
	protected IProject newProject;
	protected IConfigurationElement fConfigElement;

	@Override
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
		fConfigElement = config;
	}
}

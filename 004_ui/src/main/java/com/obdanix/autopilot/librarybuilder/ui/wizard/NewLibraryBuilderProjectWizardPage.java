/*
 * Project name and location page for the library builder wizard; it reuses the standard
 * new-project page and only replaces its title, image and message.
 */
package com.obdanix.autopilot.librarybuilder.ui.wizard;

import com.obdanix.autopilot.librarybuilder.ui.AutoPilotLibraryUIImage;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;

public class NewLibraryBuilderProjectWizardPage extends WizardNewProjectCreationPage {

    public NewLibraryBuilderProjectWizardPage(String pageName) {
        super(pageName);
    }

    @Override
    public void createControl(Composite parent) {
        // Called first so the inherited name and location controls exist before the title, image
        // and message are set.
        super.createControl(parent);
        this.setTitle(ObdaNixVersionControlUtil.productName + " Library Builder Project");
        this.setImageDescriptor(AutoPilotLibraryUIImage.getImageDescriptor("new_project_wizard"));
        this.setMessage("Create a new " + ObdaNixVersionControlUtil.productName + " library builder project");
    }

}

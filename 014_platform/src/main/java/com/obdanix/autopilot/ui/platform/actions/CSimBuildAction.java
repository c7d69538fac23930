package com.obdanix.autopilot.ui.platform.actions;

/**
 * Build-only variant: it skips the dialog, uses the build image and reports with event type 5.
 */
public class CSimBuildAction extends CSimAction
{
	@Override
	protected void init()
	{
		super.init();

		/*enable behavior of not show pop-up dialog.*/
		donotShowDialog = true;

		titleImage = "build_project_image";
		flowActionImage = titleImage;

		eventType = 5;
	}

	/*replace every option with the "-setup" option*/
	public String[] getAutoSimOption()
	{
		String[] options = super.getAutoSimOption(currentProject);
		if (options != null) {
			// Every option is replaced by " -setup", which drops any ldflags and argv.
			for (int i=0; i<options.length; ++i) {
				options[i]=" -setup";
			}
			return options;
		}
		return options;
	}
}

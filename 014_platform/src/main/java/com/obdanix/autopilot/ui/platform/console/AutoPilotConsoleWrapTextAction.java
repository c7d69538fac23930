/*
 * A checkbox action that turns word wrap on or off in the console page's text widget. It matches
 * the checked state and does nothing if the page, viewer or widget is missing.
 */
package com.obdanix.autopilot.ui.platform.console;

import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.ui.console.TextConsoleViewer;

public class AutoPilotConsoleWrapTextAction extends Action{

	private AutoPilotConsolePage consolePage = null;
	
	public AutoPilotConsoleWrapTextAction(AutoPilotConsolePage consolePage){
		// AS_CHECK_BOX makes the action keep its checked state between clicks, and run reads that
		// state.
		super("Word Wrap",AS_CHECK_BOX);
		this.setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor("console_wrap_text_image"));
		this.consolePage = consolePage;
	}

	public void run() {
		
		if(consolePage == null){
			return;
		}
		TextConsoleViewer controlViewer = consolePage.getViewer();
		
		if(controlViewer == null){
			return;
		}
		
		StyledText sText = controlViewer.getTextWidget();

		if(sText == null){
			return;
		}
		
		// The wrap state follows the checkbox directly, so clicking again undoes it.
		sText.setWordWrap(this.isChecked());
		
	}
}

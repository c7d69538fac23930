/*
 * Extends the console page so the tool console gets one extra tool bar action; the page's own
 * actions are added first, and the wrap action then joins their output group.
 */
package com.obdanix.autopilot.ui.platform.console;

import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.ui.console.IConsoleConstants;
import org.eclipse.ui.console.IConsoleView;
import org.eclipse.ui.internal.console.IOConsolePage;

/** The page of the tool console: the message console's page with the "Word Wrap" action on its tool bar. */
public class AutoPilotConsolePage extends IOConsolePage {

	public AutoPilotConsolePage(AutoPilotConsole console, IConsoleView view) {
		super(console, view);
	}

	@Override
	protected void configureToolBar(IToolBarManager mgr) {
		super.configureToolBar(mgr);
		mgr.appendToGroup(IConsoleConstants.OUTPUT_GROUP, new AutoPilotConsoleWrapTextAction(this));
	}
}

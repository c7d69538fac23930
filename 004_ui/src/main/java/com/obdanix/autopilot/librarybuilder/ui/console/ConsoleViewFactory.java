/*
 * Finds the message console named Library Builder among the registered consoles, or creates and
 * registers it, so every caller writes to the same console.
 */
package com.obdanix.autopilot.librarybuilder.ui.console;

import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.IConsoleManager;
import org.eclipse.ui.console.MessageConsole;

/**
 * The one Library Builder console of the console view, created on first use.
 */
public class ConsoleViewFactory {
	public static final String CONSOLE_NAME = "Library Builder";

	public static MessageConsole getConsole() {
		IConsoleManager manager = ConsolePlugin.getDefault().getConsoleManager();
		for (IConsole console : manager.getConsoles()) {
			// Both the name and the type must match; a console of another kind with the same name
			// is passed over, and a new console is added beside it.
			if (CONSOLE_NAME.equals(console.getName()) && console instanceof MessageConsole)
				return (MessageConsole) console;
		}
		MessageConsole console = new MessageConsole(CONSOLE_NAME, null);
		// Registering the new console lets the next call find it instead of creating a duplicate.
		manager.addConsoles(new IConsole[] { console });
		return console;
	}

	public static void showConsole() {
		ConsolePlugin.getDefault().getConsoleManager().showConsoleView(getConsole());
	}
}

/*
 * Handles the preferences command in two steps: it imports the preference file first, then opens
 * the preference dialog, so the pages show the imported values. The dialog opens on the page named
 * by the optional "preferencePageId" command parameter. isEnabled and isHandled both always return
 * true.
 */
package com.obdanix.autopilot.ui.platform.handlers;

import com.obdanix.autopilot.ui.platform.prefrences.AutoPilotPreferenceUtil;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;

/**
 * handler for command: load the preference file and open the preference dialog
 */
public class PreferencesCommandHandler implements IHandler {

	public PreferencesCommandHandler() {
	}

	@Override
	public void addHandlerListener(IHandlerListener handlerListener) {
		// empty body
	}

	@Override
	public void dispose() {
		// empty body
	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		loadCurrentPreferenceFile();
		openPreferenceDialog(event);
		return null;
	}

	private void loadCurrentPreferenceFile() {
		AutoPilotPreferenceUtil.importPreferenceFile();
	}

	private void openPreferenceDialog(ExecutionEvent event) {
		// Null when the command carries no such parameter; the dialog then opens without
		// preselecting a page.
		String preferencePageId = event.getParameter("preferencePageId");
		NorveDexPreferenceDialog dialog = NorveDexPreferenceDialog.createDialogOn(preferencePageId);
		dialog.open();
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public boolean isHandled() {
		return true;
	}

	@Override
	public void removeHandlerListener(IHandlerListener handlerListener) {
		// empty body
	}

}

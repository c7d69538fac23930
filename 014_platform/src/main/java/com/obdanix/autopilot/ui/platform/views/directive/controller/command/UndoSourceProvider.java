/*
 * Concrete source provider that publishes undo enablement under the undo ID.
 */
package com.obdanix.autopilot.ui.platform.views.directive.controller.command;

public class UndoSourceProvider extends SourceProvider {

	@Override
	protected String getSourceID() {
		return SourceProvider.UNDO_ID;
	}

}

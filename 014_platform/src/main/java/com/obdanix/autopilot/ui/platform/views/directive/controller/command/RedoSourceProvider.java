/*
 * Concrete source provider that publishes redo enablement under the redo ID.
 */
package com.obdanix.autopilot.ui.platform.views.directive.controller.command;

public class RedoSourceProvider extends SourceProvider {

	@Override
	protected String getSourceID() {
		return SourceProvider.REDO_ID;
	}
}

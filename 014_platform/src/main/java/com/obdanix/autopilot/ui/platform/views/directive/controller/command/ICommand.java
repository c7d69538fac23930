/*
 * Contract for an action that can be performed and later reversed.
 */
package com.obdanix.autopilot.ui.platform.views.directive.controller.command;

public interface ICommand {

	void execute();

	void unExecute();

}

package com.obdanix.autopilot.ui.platform.views.directive.dialog;

/**
 * enumeration type for the control types for the options in the dialog
 */
public enum OptionType {

	/**
	 * Text control whose value must be all digits or empty when the directive is saved.
	 */
	INT,

	/**
	 * text control for getting the value
	 */
	STRING,

	/**
	 * reserved type name for combo box and check box controls, which is not
	 * defined in the template file.
	 */
	BOX,
}

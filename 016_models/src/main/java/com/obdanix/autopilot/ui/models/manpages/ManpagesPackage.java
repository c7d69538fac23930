/*
 * The man page model as a singleton, built from its name, namespace URI and factory, with
 * APManPageCommand and APManPageOption as its two classes.
 */
package com.obdanix.autopilot.ui.models.manpages;

import com.obdanix.autopilot.ui.models.ModelPackage;

/** The man page model (common/man/EN/*.xml). */
public class ManpagesPackage extends ModelPackage {

	public static final String eNS_URI = "http://www.obdanix.com/autopilot/manpages";

	public static final ManpagesPackage eINSTANCE = new ManpagesPackage();

	private ManpagesPackage() {
		super("manpages", eNS_URI, ManpagesFactory.eINSTANCE, "",
				APManPageCommand.class, APManPageOption.class);
	}
}

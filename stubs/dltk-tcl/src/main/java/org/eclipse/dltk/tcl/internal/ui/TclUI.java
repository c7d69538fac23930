package org.eclipse.dltk.tcl.internal.ui;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/** Stands in for DLTK's Tcl UI plug-in: the activator whose preference store holds the Tcl editor settings. */
public class TclUI extends AbstractUIPlugin {
	public static final String PLUGIN_ID = "org.eclipse.dltk.tcl.ui";
	private static TclUI plugin;

	public TclUI() {
		plugin = this;
	}

	public static TclUI getDefault() {
		return plugin;
	}
}

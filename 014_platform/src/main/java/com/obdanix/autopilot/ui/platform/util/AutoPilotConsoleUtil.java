/*
 * Holds two project setup helpers. One creates a project's .reference folder; the other turns off
 * automatic console opening in the debug UI plugin's instance-scope preferences.
 */
package com.obdanix.autopilot.ui.platform.util;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.debug.internal.ui.DebugUIPlugin;
import org.osgi.service.prefs.BackingStoreException;

public class AutoPilotConsoleUtil {
	public static enum NorveDexAction{
		CSIMULATION, SYNTHESIS, SIMULATION, EXPORTRTL
	}
	
	/**
	 * The folder handle is returned even when creation fails with a CoreException, so callers
	 * should check exists() before using it. Creation passes true for both the force and local
	 * flags.
	 */
	public static IFolder createReferenceFolder(IProject currentProject){
		IFolder referenceFolder = currentProject.getFolder(".reference");
		try {
			if(!referenceFolder.exists()){
				referenceFolder.create(true, true, new NullProgressMonitor());
			}
		} catch (CoreException e1) {
			e1.printStackTrace();
		}
		return referenceFolder;
	}
	
	public static void setupDebugConsoleSetting(){
		String id = DebugUIPlugin.getUniqueIdentifier();
		IEclipsePreferences pref = InstanceScope.INSTANCE.getNode(id);
		// Both keys default to true when unset. So the first call on a fresh workspace writes
		// false to both, and later calls find false and write nothing.
		boolean openOnError = pref.getBoolean("DEBUG.consoleOpenOnErr", true);
		boolean openOnOut = pref.getBoolean("DEBUG.consoleOpenOnOut", true);

		boolean changed = false;
		if(openOnError){
			pref.putBoolean("DEBUG.consoleOpenOnErr", false);
			changed = true;
		}
		if(openOnOut){
			pref.putBoolean("DEBUG.consoleOpenOnOut", false);
			changed = true;
		}
		
		try {
			if(changed){
				// Flushing and syncing happen only after a change. A BackingStoreException is
				// reported on standard output, and the method still returns normally.
				pref.flush();
				pref.sync();
			}
		} catch (BackingStoreException e) {
			System.out.println("Cannot change Debug Console Preference" + e.getMessage());
		}
	}
}

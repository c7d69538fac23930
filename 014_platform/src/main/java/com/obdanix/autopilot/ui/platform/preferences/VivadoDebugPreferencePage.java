package com.obdanix.autopilot.ui.platform.preferences;

import org.eclipse.debug.internal.ui.preferences.DebugPreferencePage;

/**
 * Used to present debug preference pages
 * 
 */
public class VivadoDebugPreferencePage extends DebugPreferencePage {
}

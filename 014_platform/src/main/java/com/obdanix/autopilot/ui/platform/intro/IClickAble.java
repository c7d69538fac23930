/*
 * Callback run when a welcome-page icon tile gets a mouse release.
 */
package com.obdanix.autopilot.ui.platform.intro;

public interface IClickAble {
	
	public void clicked();

}

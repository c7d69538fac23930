package com.obdanix.autopilot.ui.platform.listeners;

public interface IAutoPilotProcessListener {
	
	public static int TYPE_SYNTHESIS = 0;
	public static int TYPE_SIMULATION = 1;
	public static int TYPE_MG = 2;
	public static int TYPE_PACKAGE = 3;
	
	public static int TYPE_CSIM = 4;
	public static int TYPE_CSIM_BUILD = 5;
	public static int TYPE_CSIM_DEBUG = 6;
	
	/**
	 * The state values 4 to 6 equal TYPE_CSIM to TYPE_CSIM_DEBUG, so a type and a state must never
	 * be compared with each other.
	 */
	public static int PROCESS_START = 4;
	public static int PROCESS_STOP = 5;
	public static int PROCESS_END = 6;
	/**
	 * when the process state changed, this method will be invoked.
	 * which type of process, what it state, user stop it or end normally.
	 * 
	 * @param event
	 * 
	 */
	public void processStateChanged(AutoPilotProcessListenerEvent event);

}

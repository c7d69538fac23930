package com.obdanix.autopilot.ui.platform.listeners;

import org.eclipse.core.runtime.jobs.Job;

/**
 * 
 * 
 * this class is for the processes invoked by the solution, for example,
 * csynthesis, simulation and generate the solution. the process may be end normally,
 * or end abnormally like abort by user.
 * 
 * we need know that when and in which process the solution be in.
 * 
 */

public class AutoPilotProcessListenerEvent {
	/**
	 * Fields are set only in the constructor, so an event does not change after creation.
	 */
	private int type;
	private int processState;
	
	/*
	 * the job running the process.
	 */
	private Job runJob; 
	
	
	/**
	 * runJob is stored as given; nothing here checks it for null.
	 */
	public AutoPilotProcessListenerEvent(int type, int processState, Job runJob) {
		super();
		this.type = type;
		this.processState = processState;
		this.runJob = runJob;
	}

	public int getType() {
		return type;
	}

	public int getProcessState() {
		return processState;
	}

	public Job getRunJob() {
		return runJob;
	}
	
}

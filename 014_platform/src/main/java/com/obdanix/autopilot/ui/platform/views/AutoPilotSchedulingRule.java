/*
 * Scheduling rule that makes jobs holding any instance of this class run one at a time, while
 * staying independent of every other rule.
 */
package com.obdanix.autopilot.ui.platform.views;

import org.eclipse.core.runtime.jobs.ISchedulingRule;

public class AutoPilotSchedulingRule implements ISchedulingRule {

	@Override
	public boolean contains(ISchedulingRule rule) {

		if (this == rule || rule instanceof AutoPilotSchedulingRule) {
			return true;
		}

		return false;
	}

	@Override
	public boolean isConflicting(ISchedulingRule rule) {


		if (this == rule || rule instanceof AutoPilotSchedulingRule) {
			return true;
		}
		
		return false;
	}

}

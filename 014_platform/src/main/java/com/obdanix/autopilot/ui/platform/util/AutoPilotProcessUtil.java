/*
 * Notifies each process listener held by the plugin activator of a process state change, packing
 * the type, state and job into one event. Nothing is sent when Activator.getDefault() returns
 * null. SafeRunnable.run runs the loop and passes any exception to handleException, which ignores
 * it. A listener that throws therefore stops delivery to the listeners after it, but the caller
 * never sees the error.
 */
package com.obdanix.autopilot.ui.platform.util;

import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.listeners.AutoPilotProcessListenerEvent;
import com.obdanix.autopilot.ui.platform.listeners.IAutoPilotProcessListener;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.util.SafeRunnable;

public class AutoPilotProcessUtil {

	public static void fireProcessChanged(final int type, final int processState, final Job runJob) {
		SafeRunnable.run(new ISafeRunnable() {
			public void run() throws Exception {
				AutoPilotProcessListenerEvent event = new AutoPilotProcessListenerEvent(type, processState, runJob);
				if (Activator.getDefault() != null) {
					// A copy: a listener may register new listeners (actions made while the event is handled).
					List<IAutoPilotProcessListener> listeners = new ArrayList<IAutoPilotProcessListener>(Activator.getDefault().getProcessChangedListeners());
					for (IAutoPilotProcessListener processListener : listeners) {
						processListener.processStateChanged(event);
					}
				}
			}

			public void handleException(Throwable exception) {
			}
		});
	}
}

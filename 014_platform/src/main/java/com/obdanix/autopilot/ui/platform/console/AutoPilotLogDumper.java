/*
 * Copies console lines into a log file while an open writer exists and the state is 4. Opening a
 * writer appends to a file looked up by type, and the console's line notifier calls lineAppended
 * for each line. setConsole must be called before any line can be read, because the text is taken
 * from that console's document.
 */
package com.obdanix.autopilot.ui.platform.console;

import com.obdanix.autopilot.ui.platform.listeners.AutoPilotProcessListenerEvent;
import com.obdanix.autopilot.ui.platform.listeners.IAutoPilotProcessListener;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.debug.ui.console.IConsole;
import org.eclipse.debug.ui.console.IConsoleLineTracker;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IRegion;

public class AutoPilotLogDumper implements IConsoleLineTracker, IAutoPilotProcessListener {

	/**
	 * Maps types 0 to 3 to log file names, which are relative and so resolve against the process
	 * working directory; any other type maps to null.
	 */
	private static Map<Integer, String> _log_files = new HashMap<Integer, String>();

	/**
	 * The -1 start value matches neither 4 nor 6, so nothing is written until the state is set to
	 * 4.
	 */
	private int state = -1;
	private BufferedWriter output = null;
	private AutoPilotConsole console = null;

	static {
		_log_files.put(3, "vivado_hls.log");
		_log_files.put(2, "vivado_hls.log");
		_log_files.put(1, "vivado_hls.log");
		_log_files.put(0, AutoPilotPlatformUtil.synthesisLog);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obdanix.autopilot.ui.platform.listeners.IAutoPilotProcessListener#
	 * processStateChanged(com.obdanix.autopilot.ui.platform.listeners.
	 * AutoPilotProcessListenerEvent)
	 */
	@Override
	public void processStateChanged(AutoPilotProcessListenerEvent e) {
		String logName = null;
		if (logName == null) {
			return;
		}
		switch (e.getProcessState()) {
		case 4:
			this.state = 4;
			try {
				this.startDumping(e.getType());
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			break;
		case 5:
		case 6:
			this.state = 6;
			try {
				this.stopDumping();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.debug.ui.console.IConsoleLineTracker#init(org.eclipse.debug.ui.
	 * console.IConsole)
	 */
	@Override
	public void init(IConsole console) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.debug.ui.console.IConsoleLineTracker#lineAppended(org.eclipse.
	 * jface.text.IRegion)
	 */
	@Override
	public void lineAppended(IRegion line) {
		// Writing needs the writer, the console and state 4 all at once; a missing one drops the
		// line.
		if ((this.output != null && this.console != null) && this.state == 4) {
			try {
				// The region comes without its delimiter, so a platform newline is added after the
				// text.
				String text = this.console.getDocument().get(line.getOffset(), line.getLength());
				this.output.write(text);
				this.output.write(AutoPilotPlatformUtil.newline);
			} catch (IOException e) {
			} catch (BadLocationException e) {
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.debug.ui.console.IConsoleLineTracker#dispose()
	 */
	@Override
	public void dispose() {
	}

	private String getLogFileName(int type) {
		return _log_files.get(type);
	}

	private void stopDumping() throws IOException {
		if (this.output != null) {
			this.output.close();
		}
	}

	private void startDumping(int type) throws IOException {
		// The second FileWriter argument, true, appends to an existing log instead of replacing
		// it.
		BufferedWriter output = new BufferedWriter(new FileWriter(this.getLogFileName(type), true));
		// Replaces any earlier writer field without closing that writer.
		this.output = output;
	}

	public void setConsole(AutoPilotConsole console) {
		this.console = console;
	}

}

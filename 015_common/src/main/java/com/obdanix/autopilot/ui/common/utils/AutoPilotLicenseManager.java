/*
 * Keeps one shared tool process and the licence state in static fields, with every public method
 * locked on the class. getInstance first runs a separate short-lived check process and starts the
 * shared process only when that run exits with 0, clearing the feature flags either way.
 * consumeLicense and isHLSBETAExist then query the shared process line by line and set the flags,
 * releaseLicense gives back what was checked out, and exitNorveDexProcess ends the process. The
 * flag getters are true only while the licence is valid and the matching feature has been granted
 * since the last getInstance.
 */
package com.obdanix.autopilot.ui.common.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The GUI's licence logic. The licence source is the tool in its licence role (obdanix
 * -notclline, a Tcl shell on standard input): a check run that is told to exit grants the licence
 * when it ends with status 0. Only then is the shared tool process started, and the features are
 * checked out through it. Every feature answers "not licensed" until the tool has granted it.
 */
public class AutoPilotLicenseManager {
	static final String LICENCE_TOOL = "obdanix";
	static final String LICENCE_ROLE = "-notclline";
	static final String HLS = "hls";
	static final String HLS_FULL = "hls_full";
	static final String HLS_BETA = "hls_beta";

	private static Process process;
	/**
	 * Starts true, so every feature reads as absent until a check has passed.
	 */
	private static boolean invalidLicense = true;
	private static boolean hlsExist;
	private static boolean fullHlsExist;
	private static boolean betaExist;

	/**
	 * Asks the tool for the licence and gives the shared tool process, started when none runs;
	 * null when the licence is refused.
	 */
	public static synchronized Process getInstance() {
		// A live process with a valid licence is reused; otherwise the licence is checked again
		// and a new process is started.
		if (process != null && process.isAlive() && !invalidLicense)
			return process;
		process = null;
		invalidLicense = !check();
		// Cleared on every new check, so features must be asked for again on the new process.
		hlsExist = fullHlsExist = betaExist = false;
		if (invalidLicense)
			return null;
		try {
			process = start();
		} catch (IOException e) {
			// A granted licence whose process cannot start is treated as refused.
			invalidLicense = true;
		}
		return process;
	}

	private static Process start() throws IOException {
		return new ProcessBuilder(AutoPilotUtil.getToolCmd(LICENCE_TOOL), LICENCE_ROLE).redirectErrorStream(true).start();
	}

	/** Runs the tool in its licence role, tells it to exit and reads its status: 0 grants. */
	private static boolean check() {
		try {
			Process p = start();
			try (OutputStream out = p.getOutputStream()) {
				// Closing the stream after the command also gives the tool end of input.
				out.write("exit\n".getBytes());
			} catch (IOException e) {
				// the tool has already ended: its status tells
			}
			try (InputStream in = p.getInputStream()) {
				// Draining the output keeps the tool from blocking on a full pipe before it can
				// exit.
				in.transferTo(OutputStream.nullOutputStream());
			}
			return p.waitFor() == 0;
		} catch (IOException e) {
			return false;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return false;
		}
	}

	public static synchronized boolean isInvalidLicense() {
		return invalidLicense;
	}

	/**
	 * Sends one licence command to the tool and gives its one-line answer, read without buffering
	 * so the callers' own reads of the shared process find the rest; null on failure.
	 */
	private static String ask(Process p, String command) {
		if (invalidLicense || p == null || !p.isAlive())
			return null;
		try {
			OutputStream out = p.getOutputStream();
			out.write((command + "\n").getBytes());
			out.flush();
			StringBuilder line = new StringBuilder();
			InputStream in = p.getInputStream();
			// Reads byte by byte so nothing past the newline is taken from the stream; a trailing
			// carriage return stays in the line.
			for (int c = in.read(); c != '\n'; c = in.read()) {
				if (c == -1)
					return null;
				line.append((char) c);
			}
			return line.toString();
		} catch (IOException e) {
			return null;
		}
	}

	private static boolean granted(Process p, String command, String feature) {
		String answer = ask(p, "license " + command + " " + feature);
		// Only the answer "1", with spaces trimmed, grants; no answer denies.
		return answer != null && answer.trim().equals("1");
	}

	/** The feature the tool checked out when it started, "" for none. */
	public static synchronized String getInitialCheckedutFeature() {
		String feature = ask(process, "license initial");
		return feature == null ? "" : feature.trim();
	}

	public static synchronized void checkedInSpecifiedFeature(Process p, String feature) {
		ask(p, "license checkin " + feature);
	}

	/** Checks out the full and the restricted synthesis features; each one that is granted exists. */
	public static synchronized void consumeLicense(Process p) {
		// Each flag is set from its own answer, so releaseLicense later returns only the features
		// that were granted.
		fullHlsExist = granted(p, "checkout", HLS_FULL);
		hlsExist = granted(p, "checkout", HLS);
	}

	public static synchronized void releaseLicense(Process p) {
		if (fullHlsExist)
			checkedInSpecifiedFeature(p, HLS_FULL);
		if (hlsExist)
			checkedInSpecifiedFeature(p, HLS);
	}

	public static synchronized void isHLSBETAExist(Process p) {
		betaExist = granted(p, "exists", HLS_BETA);
	}

	/** Tells the tool process to exit and waits a moment for it; a process that stays is killed. */
	public static synchronized void exitNorveDexProcess(Process p) {
		if (p == null)
			return;
		// Closing standard input after the exit command also ends a tool that is still waiting for
		// input.
		try (OutputStream out = p.getOutputStream()) {
			out.write("exit\n".getBytes());
		} catch (IOException e) {
			// already ended
		}
		try {
			if (!p.waitFor(5, TimeUnit.SECONDS))
				p.destroy();
		} catch (InterruptedException e) {
			p.destroy();
			Thread.currentThread().interrupt();
		}
		// Only the shared process is forgotten here; any other process passed in is ended but
		// leaves the shared one in place.
		if (p == process)
			process = null;
	}

	public static synchronized boolean isEnableBeatFeature() {
		return !invalidLicense && betaExist;
	}

	public static synchronized boolean isHls_exist() {
		return !invalidLicense && hlsExist;
	}

	public static synchronized boolean isVivado_hls_exist() {
		return !invalidLicense && fullHlsExist;
	}
}

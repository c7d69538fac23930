/*
 * Starts the command in the folder with its error output merged into standard output, reads that
 * stream to its end, then waits for the process to exit; the exit status is not returned.
 */
package com.obdanix.autopilot.ui.common.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Runs a system command (zip, ...) in a folder and waits for it.
 */
public class NorveDexSystemCmdUtil {

	/** Output is read and dropped so the command cannot block on it; failures are printed. */
	public static void runSystemCmd(String[] cmd, File workDir) {
		try {
			Process process = new ProcessBuilder(cmd).directory(workDir).redirectErrorStream(true).start();
			try (InputStream in = process.getInputStream()) {
				byte[] buffer = new byte[4096];
				while (in.read(buffer) != -1) {
				}
			}
			process.waitFor();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			// Restores the interrupt flag that waitFor cleared, so callers further up can still
			// see it.
			Thread.currentThread().interrupt();
		}
	}
}

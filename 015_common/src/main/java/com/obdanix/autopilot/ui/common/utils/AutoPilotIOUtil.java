/*
 * Reads, writes and copies whole files as UTF-8 text or raw bytes; every I/O error is printed and
 * swallowed, so callers only see failure as an empty read or a missing file.
 */
package com.obdanix.autopilot.ui.common.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Whole-file reads, writes and copies; failures are printed.
 */
public class AutoPilotIOUtil {

	public static void fileCopy(File from, File to) {
		try {
			// An existing target is overwritten; a missing target folder makes the copy fail.
			Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The file's text, "" when it cannot be read. */
	public static String getFileStringContent(File file) {
		try {
			return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	public static void writeStringToFile(String content, File file) {
		try {
			// Creates the file, or truncates it first when it exists.
			Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

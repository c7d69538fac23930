/*
 * Works out the host type, the install root and the tool command line, and reads and writes the
 * GUI's ini file in the user's home. The host checks build on each other: isWindows comes from the
 * OS name, isCygwin means a Windows host whose root is in POSIX form, isMinGW is any other Windows
 * host, and getToolCmd picks the command form from them. The ini file is read afresh on every
 * query and rewritten whole on every change, with nothing cached.
 */
package com.obdanix.autopilot.ui.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Shell;

import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;

/**
 * Host, install root and tool command of the GUI, and the settings kept in its ini file.
 */
public class AutoPilotUtil {
	/** The name of the command-line tool under the install root's bin folder. */
	public static final String TOOL = "autopilot";
	/** Tells the tool that the next argument is the Tcl script to run. */
	static final String LOADER_OPTION = "-f";
	static final String DOC_STYLE_KEY = "OPENDOC_NAV";

	public static boolean isWindows() {
		// Read from os.name on each call; an unset property counts as not Windows.
		return System.getProperty("os.name", "").startsWith("Windows");
	}

	/** A native Windows host, one that runs without a Cygwin shell. */
	public static boolean isMinGW() {
		return isWindows() && !AutoPilotCygwinUtil.isCygwin();
	}

	/** The install root from the AUTOPILOT_ROOT environment variable, null when it is not set. */
	public static String getAutoPilotRoot() {
		String root = System.getenv("AUTOPILOT_ROOT");
		if (root == null || root.length() == 0)
			return null;
		// Trailing separators are cut but never the last character, so "/opt/ap/" gives "/opt/ap"
		// and "/" stays "/".
		while (root.length() > 1 && (root.endsWith("/") || root.endsWith("\\")))
			root = root.substring(0, root.length() - 1);
		return root;
	}

	/**
	 * The tool under the install root: POSIX form on Linux and Cygwin (the Cygwin form runs in its
	 * bash), forward slashes and the batch launcher on MinGW; the bare name, found on the PATH, when
	 * no root is set.
	 */
	public static String getAutoPilotCmd() {
		return getToolCmd(TOOL);
	}

	static String getToolCmd(String tool) {
		String root = getAutoPilotRoot();
		// With no root the bare name is returned and left to the PATH.
		if (root == null)
			return tool;
		if (isMinGW())
			return AutoPilotMinGWUtil.convertBackSlash(root) + "/bin/" + tool + ".bat";
		if (isWindows())
			return AutoPilotCygwinUtil.winFilePathToLinuxFilePath(root) + "/bin/" + tool;
		return root + "/bin/" + tool;
	}

	/** Puts the loader option after the tool command, before the script the caller adds next. */
	public static void checkLoaderOption(ArrayList<String> cmdArray) {
		// Added at the end and only once; a list that already holds it anywhere is left unchanged.
		if (!cmdArray.contains(LOADER_OPTION))
			cmdArray.add(LOADER_OPTION);
	}

	/** The command as it is printed: with the loader option that checkLoaderOption adds. */
	public static String dealwithLoaderOption(String cmd) {
		// "tool" gives "tool -f", and "tool -f" is kept as it is.
		return cmd.endsWith(" " + LOADER_OPTION) ? cmd : cmd + " " + LOADER_OPTION;
	}

	/** "x86_64" on a 64-bit machine, "x86" otherwise, as the install's Linux_<arch> folders. */
	public static String getArchitecture() {
		// Any os.arch that contains "64", as "amd64", counts as 64-bit.
		return System.getProperty("os.arch", "").contains("64") ? "x86_64" : "x86";
	}

	/** The ini file of the GUI (keys OPENDOC_NAV and Location), in the user's home folder. */
	public static String getConfigFile() {
		return System.getProperty("user.home") + File.separator + "." + TOOL + "_gui.ini";
	}

	/**
	 * A missing file gives empty properties; after a read error, which is printed, the keys read
	 * so far are returned.
	 */
	static Properties readConfig() {
		Properties props = new Properties();
		File file = new File(getConfigFile());
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				props.load(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return props;
	}

	/** Whether documents open in the documentation navigator (true unless switched off). */
	public static boolean getDocStyle() {
		// Only "true" in any letter case, or a missing key, gives true.
		return Boolean.parseBoolean(readConfig().getProperty(DOC_STYLE_KEY, "true"));
	}

	/** Sets one key of the ini file and writes it back. */
	public static void changeDocStyle(String key, String value) {
		// Any key can be set this way; the file is read first and rewritten whole, so the other
		// keys are kept.
		Properties props = readConfig();
		props.setProperty(key, value);
		try (OutputStream out = new FileOutputStream(getConfigFile())) {
			props.store(out, null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	static File getDocFile(String topic) {
		return new File(getAutoPilotRoot() + "/doc/" + topic + ".html");
	}

	/** Opens the install's document of the topic; false when it is missing or cannot be shown. */
	public static boolean openDocNav(String topic) {
		if (getAutoPilotRoot() == null)
			return false;
		File doc = getDocFile(topic);
		// Program.launch hands the file to the host's default program and reports whether that
		// started.
		return doc.exists() && Program.launch(doc.getAbsolutePath());
	}

	public static void showDocNavDialog(Shell shell, String topic) {
		MessageDialog.openWarning(shell, "Documentation", "The document '" + topic
				+ "' could not be opened. The documentation is in " + getAutoPilotRoot() + "/doc.");
	}

	/** The install's part list (common/config/partlist.txt), null when it cannot be read. */
	public static String getVivadoPartListFileContent() {
		// Read as UTF-8; any read error, a missing root included, gives null.
		File file = new File(getAutoPilotRoot() + "/common/config/partlist.txt");
		try {
			return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return null;
		}
	}

	public static IProject getRCPAutoPilotProject() {
		return AutoPilotProjectUtil.getRCPAutoPilotProject();
	}
}

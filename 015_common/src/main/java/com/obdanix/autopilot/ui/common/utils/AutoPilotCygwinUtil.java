/*
 * Converts paths between the Windows drive form and Cygwin's /cygdrive form, picks the program
 * names used for shell commands, and gives default folders for projects. Whether the host is
 * Cygwin is decided from the install root on every call.
 */
package com.obdanix.autopilot.ui.common.utils;

/**
 * Paths and commands of a Windows host whose tool runs in a Cygwin shell. Such a host is known by
 * its install root, which is then given in POSIX form (as /cygdrive/c/...).
 */
public class AutoPilotCygwinUtil {

	public static boolean isCygwin() {
		String root = AutoPilotUtil.getAutoPilotRoot();
		return AutoPilotUtil.isWindows() && root != null && root.startsWith("/");
	}

	/** "C:\a\b" gives "/cygdrive/c/a/b"; a path without a drive only gets forward slashes. */
	public static String winFilePathToLinuxFilePath(String path) {
		String p = path.replace('\\', '/');
		// Only a colon in the second position marks a drive; "a\b" just becomes "a/b".
		if (p.length() > 1 && p.charAt(1) == ':')
			p = "/cygdrive/" + Character.toLowerCase(p.charAt(0)) + p.substring(2);
		return p;
	}

	public static String convertFromWinIntoLinuxFormat(String path) {
		return winFilePathToLinuxFilePath(path);
	}

	/** "/cygdrive/c/a/b" gives "C:\a\b"; other paths only get backslashes. */
	public static String linuxFilePathToWinFilePath(String path) {
		String p = path;
		// Index 10 is the drive letter after "/cygdrive/"; "/cygdrive/c" alone becomes "C:\".
		if (p.startsWith("/cygdrive/") && p.length() > 10) {
			String rest = p.substring(11);
			p = Character.toUpperCase(p.charAt(10)) + ":" + (rest.length() == 0 ? "/" : rest);
		}
		return p.replace('/', '\\');
	}

	public static String getBashCommand() {
		return command("bash");
	}

	public static String getUnameCommand() {
		return command("uname");
	}

	public static String getPstreeCommand() {
		return command("pstree");
	}

	public static String getKillCommand() {
		return command("kill");
	}

	/** The program from the shell's PATH; Cygwin's ones carry the .exe suffix. */
	private static String command(String name) {
		return isCygwin() ? name + ".exe" : name;
	}

	/** Cygwin's home folder (HOME of the shell), in Windows form. */
	public static String getDefaultProjectLocation() {
		String home = System.getenv("HOME");
		return home == null ? getUserProfileLocation() : linuxFilePathToWinFilePath(home);
	}

	/** Where new and example projects go: the Location of the ini file, else the current folder. */
	public static String getExmpleProLocation() {
		// Read from the ini file on each call, so a changed Location applies at once.
		return AutoPilotUtil.readConfig().getProperty("Location", System.getProperty("user.dir"));
	}

	public static String getUserProfileLocation() {
		String profile = System.getenv("USERPROFILE");
		return profile == null ? System.getProperty("user.home") : profile;
	}
}

package org.eclipse.cdt.utils.spawner;

import java.util.Properties;

/**
 * Stands in for CDT's environment reader (of the native-spawner bundle, which the served core does not include):
 * the environment variables of this process.
 */
public class EnvironmentReader {

	public static Properties getEnvVars() {
		Properties p = new Properties();
		// Copied anew on each call; CDT's reader caches the variables after the first read.
		p.putAll(System.getenv());
		return p;
	}

	public static String getEnvVar(String name) {
		return System.getenv(name);
	}
}

/*
 * Starts the workbench with a subclass of the program's advisor whose postStartup queues runTests
 * unless -try is given. runTests stores the failure count in failed and closes the workbench,
 * which ends createAndRunWorkbench in start. start then turns failed into the exit code.
 */
package com.obdanix.autopilot.tests;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

import com.obdanix.autopilot.ui.platform.ApplicationWorkbenchAdvisor;

/**
 * Starts the program's workbench behind the licence check, with the program's own advisor. Without
 * arguments it runs every *Test class of this bundle on the UI thread, prints "N passed, N failed" and
 * closes; with -try it leaves the workbench open for a person to use.
 */
public class TestApplication implements IApplication {

	/**
	 * Stays -1 unless runTests reaches its count, so a run that throws exits with 1.
	 */
	private int failed = -1;

	public Object start(IApplicationContext context) throws Exception {
		List<String> args = Arrays.asList((String[]) context.getArguments().get(IApplicationContext.APPLICATION_ARGS));
		final boolean tryOnly = args.contains("-try");
		// The word after -test is matched in testClasses as a class-name suffix; null selects
		// every test class.
		final String only = args.indexOf("-test") >= 0 ? args.get(args.indexOf("-test") + 1) : null;
		Display display = PlatformUI.createDisplay();
		try {
			PlatformUI.createAndRunWorkbench(display, new ApplicationWorkbenchAdvisor() {
				@Override
				public void postStartup() {
					super.postStartup();
					System.out.println("workbench ready");
					if (!tryOnly)
						Display.getCurrent().asyncExec(() -> runTests(only));
				}
			});
		} finally {
			display.dispose();
		}
		// The exit code is 0 only when no test failed; 2 failures, or the -1 left by a run that
		// threw, give 1.
		return tryOnly ? IApplication.EXIT_OK : Integer.valueOf(failed == 0 ? 0 : 1);
	}

	private void runTests(String only) {
		try {
			Result result = new JUnitCore().run(testClasses(only));
			for (Failure f : result.getFailures())
				System.out.println("FAILED " + f.getTestHeader() + ": " + f.getTrace());
			failed = result.getFailureCount();
			System.out.println((result.getRunCount() - failed) + " passed, " + failed + " failed");
		} catch (Throwable t) {
			t.printStackTrace();
		} finally {
			// Closing in finally ends createAndRunWorkbench even when the run throws.
			PlatformUI.getWorkbench().close();
		}
	}

	private Class<?>[] testClasses(String only) throws ClassNotFoundException {
		Bundle bundle = FrameworkUtil.getBundle(getClass());
		List<Class<?>> classes = new ArrayList<>();
		// findEntries gives null when nothing matches, hence the empty list.
		Enumeration<URL> entries = bundle.findEntries("/", "*Test.class", true);
		for (URL url : entries == null ? Collections.<URL> emptyList() : Collections.list(entries)) {
			// A bundle path such as /a/b/FooTest.class becomes the class name a.b.FooTest.
			String name = url.getPath().substring(1).replace(".class", "").replace('/', '.');
			if (only == null || name.endsWith(only))
				classes.add(bundle.loadClass(name));
		}
		return classes.toArray(new Class<?>[0]);
	}

	public void stop() {
	}
}

/*
 * Holds the steps the project and solution tests share: copying and opening the example, closing
 * all projects, pressing buttons in dialogs, and waiting for events and jobs. Each method must run
 * on the UI thread, because Display.getCurrent, used for pumping and timers, is null on any other
 * thread.
 */
package com.obdanix.autopilot.tests.projects;

import com.obdanix.autopilot.ui.platform.common.OpenProjectOperation;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformProjectUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/** Shared steps of the project and solution tests: the example project, dialog answers, waiting. */
class Ui {

	/**
	 * Dispatches events until ms milliseconds pass, draining the queue and then sleeping 20 ms, so
	 * timers and queued work run while the test waits. An interrupt is ignored.
	 */
	static void pump(long ms) {
		Display d = Display.getCurrent();
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			while (d.readAndDispatch()) {
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
			}
		}
	}

	/** Waits until no job runs (at most 30 s). */
	static void idle() {
		// 300 rounds of 100 ms make the 30 s cap; the last 200 ms lets UI work queued by the final
		// jobs run.
		for (int i = 0; i < 300 && !Job.getJobManager().isIdle(); i++)
			pump(100);
		pump(200);
	}

	/** Presses the button of that label in the next dialogs (count of them) that show one, within a minute. */
	static void pressLater(final String label, final int count) {
		final Display d = Display.getCurrent();
		// Every 300 ms, up to 200 tries (one minute), searches the open shells and presses at most
		// one button per tick.
		d.timerExec(300, new Runnable() {
			int tries = 200, left = count;

			public void run() {
				for (Shell s : d.getShells())
					if (!s.isDisposed() && s.isVisible() && s.getParent() != null) {
						Button b = find(s, label);
						if (b != null) {
							b.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
							left--;
							break;
						}
					}
				// The timer sets itself again until count presses are made or the tries run out.
				if (left > 0 && --tries > 0)
					d.timerExec(300, this);
			}
		});
	}

	/**
	 * Depth-first search under c for the first enabled Button whose text equals label; it returns
	 * null when there is none.
	 */
	static Button find(Composite c, String label) {
		for (Control k : c.getChildren()) {
			if (k instanceof Button && label.equals(((Button) k).getText()) && k.isEnabled())
				return (Button) k;
			if (k instanceof Composite) {
				Button b = find((Composite) k, label);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	/** A copy of the install's example under a new folder, opened as the project. */
	static IProject openExample() throws IOException {
		closeAll();
		// AUTOPILOT_ROOT must name the install. Files.walk lists each folder before its contents,
		// so folders are created before the files inside them are copied.
		Path from = new File(System.getenv("AUTOPILOT_ROOT"), "examples/design/fir").toPath();
		Path to = Files.createTempDirectory("h014a").resolve("fir");
		try (Stream<Path> all = Files.walk(from)) {
			for (Path p : (Iterable<Path>) all::iterator)
				Files.copy(p, to.resolve(from.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
		}
		// Opens the fir_prj folder of the copy, waits for jobs, then looks the project up by name.
		new OpenProjectOperation().openAutoPilotProject(to.resolve("fir_prj").toFile());
		idle();
		return ResourcesPlugin.getWorkspace().getRoot().getProject("fir_prj");
	}

	static void closeAll() {
		// Closes each project through the product's own close path, then waits for the jobs this
		// starts.
		for (IProject p : ResourcesPlugin.getWorkspace().getRoot().getProjects())
			AutoPilotPlatformProjectUtil.closeProject(p);
		idle();
	}
}

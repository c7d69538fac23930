/*
 * Runs a single shared message console that writes colored text, turns compiler error lines into
 * clickable links to source files, and passes every completed line to a log dumper. getInstance
 * builds the console on first call, attaches two pattern listeners, sets buffer trimming and links
 * the static line notifier to the static dumper. It then makes sure the console manager holds the
 * console and brings it to the front. produceLink parses an error line into a file and line
 * number, trying project folders before falling back to external files. dispose closes the streams
 * and clears the singleton so the next getInstance builds a fresh console.
 */
package com.obdanix.autopilot.ui.platform.console;

import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.common.utils.AutopilotColors;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.internal.ui.views.console.ConsoleLineNotifier;
import org.eclipse.debug.ui.console.FileLink;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Region;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.IConsoleConstants;
import org.eclipse.ui.console.IConsoleManager;
import org.eclipse.ui.console.IConsoleView;
import org.eclipse.ui.console.IPatternMatchListener;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.console.MessageConsoleStream;
import org.eclipse.ui.console.PatternMatchEvent;
import org.eclipse.ui.console.TextConsole;
import org.eclipse.ui.part.IPageBookViewPage;

public class AutoPilotConsole extends MessageConsole {

	private Color redColor = null;

	private Color blackColor = null;

	private Color blueColor = null;

	private Color pinkColor = null;

	private MessageConsoleStream redStream = null;

	private MessageConsoleStream blackStream = null;

	private MessageConsoleStream blueStream = null;

	private MessageConsoleStream pinkStream = null;

	/**
	 * The one live console; set and cleared only while holding the class lock, which getInstance
	 * takes because it is static synchronized.
	 */
	private static AutoPilotConsole ioConsole = null;

	/**
	 * Line notifier shared by every console built here; its overrides use the static ioConsole
	 * rather than the console passed to them.
	 */
	private static ConsoleLineNotifier consoleLineNotifier = new ConsoleLineNotifier() {

		@Override
		public void connect(TextConsole console) {
			// Listens for property changes on the singleton so propertyChange can see when output
			// is complete.
			ioConsole.addPropertyChangeListener(this);
		}

		@Override
		public synchronized void disconnect() {
			super.disconnect();
			ioConsole.removePropertyChangeListener(this);
		}

		@Override
		public void matchFound(PatternMatchEvent event) {
			try {
				IDocument doc = ioConsole.getDocument();
				// The line is found from the match start, so the delimiter removed below is the
				// one ending that line.
				int lineNumber = doc.getLineOfOffset(event.getOffset());
				String delim = doc.getLineDelimiter(lineNumber);
				int endOffset = 0;
				if (delim != null) {
					endOffset = delim.length();
				}
				// Drops the delimiter so trackers read only the line text; a match at offset 100
				// with length 12 ending in "\n" gives region (100, 11).
				Region r = new Region(event.getOffset(), event.getLength() - endOffset);
				// Passes the trimmed region to the registered console listeners, which include the
				// dumper.
				lineAppended(r);
			} catch (BadLocationException e) {
			}
		}

		@Override
		public void propertyChange(PropertyChangeEvent event) {
			if (event.getProperty().equals(IConsoleConstants.P_CONSOLE_OUTPUT_COMPLETE)) {
				// this means there will be no more lines
				ioConsole.removePropertyChangeListener(this);
				// The listener is removed first so this end-of-output step runs at most once per
				// registration.
				consoleClosed();
			}
		}

	}; // consoleLineNotifier

	private static AutoPilotLogDumper dumper = new AutoPilotLogDumper();

	/**
	 * Return the console, creating it on first use. The console is added to the
	 * console manager if it is not registered there, then shown and activated.
	 * 
	 * @return the console instance
	 */
	public synchronized static AutoPilotConsole getInstance() {

		if (ioConsole == null) {
			// No image descriptor is given, so the console tab shows no icon.
			ioConsole = new AutoPilotConsole(ObdaNixVersionControlUtil.productName + " Console", null);
			/// the regex for locate error's source link from console to editor
			ioConsole.addPatternMatchListener(new IPatternMatchListener() {
				public int getCompilerFlags() {
					return 0;
				}

				public String getLineQualifier() {
					return null;
				}

				public String getPattern() {
					// pattern for locating the file link for "error"s in console
					return ".+:[0-9]+: error:.+";
				}

				public void connect(TextConsole console) {
				}

				public void disconnect() {
				}

				public void matchFound(PatternMatchEvent event) {
					AutoPilotConsole console = (AutoPilotConsole) event.getSource();
					try {
						// Reads exactly the matched text, which becomes the input to produceLink.
						String temp = console.getDocument().get(event.getOffset(), event.getLength());
						FileLink fileLink = console.produceLink(temp);
						// The hyperlink covers the whole matched error line.
						console.addHyperlink(fileLink, event.getOffset(), event.getLength());
					} catch (BadLocationException e) {
						e.printStackTrace();
					}
				}
			});
			// set water marks to avoid buffer overflow
			ioConsole.setWaterMarks(131072, 524288);
			ioConsole.addPatternMatchListener(AutoPilotConsole.consoleLineNotifier);
			// Lines reported by the notifier reach the dumper through this listener link.
			AutoPilotConsole.consoleLineNotifier.addConsoleListener(AutoPilotConsole.dumper);
			AutoPilotConsole.dumper.setConsole(ioConsole);
			Activator.getDefault().addProcessChangedListener(AutoPilotConsole.dumper);
		}
		// Add the console to the console manager
		IConsoleManager manager = ConsolePlugin.getDefault().getConsoleManager();
		IConsole[] consoles = manager.getConsoles();
		boolean existing = false;
		// Compares by reference, so only this exact instance counts as registered.
		for (int i = 0; i < consoles.length; i++) {
			if (AutoPilotConsole.ioConsole == consoles[i]) {
				existing = true;
			}
		}
		if (!existing) {
			// Adds the console again if it is missing from the manager, so every call leaves it
			// registered.
			manager.addConsoles(new IConsole[] { AutoPilotConsole.ioConsole });
		}
		// show the console view
		ConsolePlugin.getDefault().getConsoleManager().showConsoleView(AutoPilotConsole.ioConsole);
		// activate the tab
		ioConsole.activate();
		// The console is also shown and activated on every call, not only when it is first
		// created.
		return AutoPilotConsole.ioConsole;
	}

	/**
	 * Constructor.
	 * 
	 * @param name      of the console
	 * @param imageDesc image to display with console
	 */
	private AutoPilotConsole(String name, ImageDescriptor imageDesc) {
		super(name, imageDesc);

		// System colors belong to the display and are not created here.
		redColor = Display.getDefault().getSystemColor(SWT.COLOR_RED);

		blackColor = Display.getDefault().getSystemColor(SWT.COLOR_BLACK);

		blueColor = Display.getDefault().getSystemColor(SWT.COLOR_BLUE);

		pinkColor = AutopilotColors.getColor("console_stream_pink");
	}

	@Override
	public void clearConsole() {
		super.clearConsole();
	}

	public IPageBookViewPage createPage(IConsoleView view) {
		AutoPilotConsolePage result = new AutoPilotConsolePage(this, view);
		// The page is read-only, so users can view the output but cannot type into the console.
		result.setReadOnly();
		return result;
	}

	public void addMsgToConsole(String msg, MessageConsoleStream stream) {
		// A null or closed stream makes the call a silent no-op; otherwise the message is written
		// with a trailing newline.
		if (stream != null && !stream.isClosed()) {
			stream.print(msg + "\n");
		}
	}

	public MessageConsoleStream getRedMessageConsoleStream() {
		// Each colored stream is created lazily on its first request and then reused.
		if (redStream == null) {
			redStream = newMessageStream();
			Runnable uiRunnable = new Runnable() {
				@Override
				public void run() {
					redStream.setColor(redColor);
				}
			};
			// syncExec runs setColor on the display thread and blocks the caller until it
			// finishes.
			Display.getDefault().syncExec(uiRunnable);
		}
		return redStream;
	}

	public MessageConsoleStream getBlackMessageConsoleStream() {
		if (blackStream == null) {
			blackStream = newMessageStream();
			Runnable uiRunnable = new Runnable() {
				@Override
				public void run() {
					blackStream.setColor(blackColor);
				}
			};
			Display.getDefault().syncExec(uiRunnable);
		}
		return blackStream;
	}

	public MessageConsoleStream getBlueMessageConsoleStream() {
		if (blueStream == null) {
			blueStream = newMessageStream();
			Runnable uiRunnable = new Runnable() {
				@Override
				public void run() {
					blueStream.setColor(blueColor);
				}
			};
			Display.getDefault().syncExec(uiRunnable);
		}
		return blueStream;
	}

	public MessageConsoleStream getPinkMessageConsoleStream() {
		if (pinkStream == null) {
			pinkStream = newMessageStream();
			Runnable uiRunnable = new Runnable() {
				@Override
				public void run() {
					pinkStream.setColor(pinkColor);
				}
			};
			Display.getDefault().syncExec(uiRunnable);
		}
		return pinkStream;
	}

	@Override
	protected void dispose() {
		// One IOException stops the closing of any streams that come after it, but super.dispose
		// still runs.
		try {
			if (redStream != null)
				redStream.close();
			if (blackStream != null)
				blackStream.close();
			if (blueStream != null)
				blueStream.close();
			if (pinkStream != null)
				pinkStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		super.dispose();
		// Takes the same class lock as getInstance, so a console that was already replaced does
		// not clear its successor.
		synchronized (AutoPilotConsole.class) {
			if (ioConsole == this) {
				ioConsole = null;
			}
		}
	}

	/// create the filelink for the current error line
	public FileLink produceLink(String errInfo) {
		FileLink fileLink = null;
		// For "src/top.cpp:42: error: bad type", partsInfo[0] is "src/top.cpp:42:".
		String[] partsInfo = errInfo.split("\\s+error:\\s+");
		String errorSourceFile = "";
		Integer lineNumber = new Integer(0);
		if (AutoPilotUtil.isMinGW()) {
			// "C:\work\top.cpp:42:" splits into "C", "\work\top.cpp" and "42"; because parts[1] is
			// not all digits, the drive letter is joined back in.
			String[] parts = partsInfo[0].split(":");
			String justtifyString = parts[1];
			if (justtifyString.matches("[0-9]+")) {
				errorSourceFile = parts[0].trim();
				lineNumber = new Integer(parts[1]);
			} else {
				/// the path contains a drive letter.
				errorSourceFile = parts[0].trim() + ":" + parts[1].trim();
				lineNumber = new Integer(parts[2].trim());
			}
		} else {
			// Outside MinGW the path is taken to hold no colon, so "src/top.cpp" and 42 come from
			// the first two parts.
			String[] parts = partsInfo[0].split(":");
			errorSourceFile = parts[0].trim();
			lineNumber = new Integer(parts[1]);
		}
		IFile errFile = null;
		// remove the type information in header
		if (errorSourceFile.contains("]")) {
			// Keeps only the text after the first "]", so "[X] top.cpp" becomes "top.cpp".
			errorSourceFile = errorSourceFile.substring(errorSourceFile.indexOf("]") + 1).trim();
		}
		File currentFile = new File(errorSourceFile);
		if (currentFile.isAbsolute()) {
			String trimmedPath = errorSourceFile.trim();
			// Takes the last "/" or "\" so both separator styles work; with neither, index -1
			// keeps the whole name.
			int separatorIndex = Math.max(trimmedPath.lastIndexOf("/"), trimmedPath.lastIndexOf("\\"));
			String fileName = "/" + trimmedPath.substring(separatorIndex + 1);
			if (AutoPilotUtil.isMinGW()) {
				errFile = getIFileInProject("source", fileName);
				if (!errFile.exists()) {
					errFile = getIFileInProject("testbench",
							fileName);
				}
			} else {
				/// for mac OS or linux
				errFile = getIFileInProject("testbench",
						fileName);
			}
			// If the file is not found in the project, the link points at a reference file built
			// from the full absolute path.
			if (!errFile.exists()) {
				errFile = AutoPilotPlatformUtil.createReferenceFile(errorSourceFile);
			}
		} else {
			if (errorSourceFile.contains("/")) {
				// The substring keeps its leading "/", which getIFileInProject accepts as is.
				String sourceFile = errorSourceFile.substring(errorSourceFile.lastIndexOf("/")).trim();
				errFile = getIFileInProject("source", sourceFile);
				if (!errFile.exists()) {
					errFile = getIFileInProject("testbench",
							sourceFile);
				}
			} else {
				String sourceFile = errorSourceFile;
				errFile = getIFileInProject("source", sourceFile);
				if (!errFile.exists()) {
					errFile = getIFileInProject("testbench",
							sourceFile);
				}
			}
			if (!errFile.exists()) {
				// Looks for the path relative to each design folder; an empty result means nothing
				// was found and errFile stays unchanged.
				String absolutePath = this.searchTheIncludeFile(errorSourceFile);
				if (!absolutePath.equals("")) {
					errFile = AutoPilotPlatformUtil.createReferenceFile(absolutePath);
				}
			}
		}
		// The start and length of -1 leave the location to the line number, and the file opens in
		// the editor with this id.
		fileLink = new FileLink(errFile, "com.obdanix.autopilot.ui.platform.editor.ceditor", -1,
				-1, lineNumber);
		return fileLink;
	}

	/**
	 * 
	 * @param folderName: "source"; "testbench"
	 * @param fileName:   the short name of the file.
	 * @return the IFile handle for the file in the project folder; it may not
	 *         exist, so check with exists().
	 */
	private IFile getIFileInProject(String folderName, String fileName) {
		IProject currentProject = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		IFile targetFile = null;
		// Adds a leading slash when missing, so "top.cpp" and "/top.cpp" both resolve to
		// folderName + "/top.cpp".
		if (!fileName.startsWith("/")) {
			fileName = "/" + fileName;
		}
		// Returns a handle without checking that the file exists.
		targetFile = currentProject.getFile(new Path(folderName + fileName));
		return targetFile;
	}

	private String searchTheIncludeFile(String fileName) {

		String absolutePath = "";
		IProject currentProject = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		ArrayList<String> allDesignFolders = AutoPilotPlatformUtil.getAllDesignFolders(currentProject);
		Iterator<String> folderIterator = allDesignFolders.iterator();
		while (folderIterator.hasNext()) {
			String currentFolder = folderIterator.next();
			File designFolder = new File(currentFolder);
			// The name is joined to each folder in list order, and the first existing match wins.
			File targetFile = new File(designFolder.getAbsolutePath() + File.separator + fileName);
			if (targetFile.exists()) {
				absolutePath = targetFile.getAbsolutePath();
				break;
			}
		}
		return absolutePath;
	}
}

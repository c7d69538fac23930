package com.obdanix.autopilot.ui.platform.console;

import com.obdanix.autopilot.ui.common.parsers.AutoPilotCDT7Parser;
import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.models.ProjectFile.file;
import com.obdanix.autopilot.ui.platform.repository.ApLogRepository;
import com.obdanix.autopilot.ui.platform.util.AutoPilotConsoleUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.cdt.core.model.CModelException;
import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.cdt.core.model.IInclude;
import org.eclipse.cdt.core.model.ITranslationUnit;
import org.eclipse.cdt.internal.core.model.CModelManager;
import org.eclipse.cdt.internal.core.model.Include;
import org.eclipse.cdt.ui.CUIPlugin;
import org.eclipse.core.filesystem.URIUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.console.IHyperlink;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.texteditor.AbstractTextEditor;

/**
 * Reads process output one character at a time, colours each line by the state of the message it
 * belongs to, collects warning and error messages into the caller's lists, then links
 * "file.ext:line" references in the console to an editor.
 */
public class StreamToConsole {
	private static final int STATE_INFO = 0;
	private static final int STATE_WARNING = 1;
	private static final int STATE_ERROR = 2;
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");
	private boolean isClosed = false;
	private boolean endOfStream = false;

	/**
	 * close input stream
	 */
	public void close() {
		isClosed = true;
	}

	/**
	 * open input stream
	 */
	public void open() {
		isClosed = false;
		endOfStream = false;
	}

	/**
	 * check whether input stream is closed
	 * 
	 * @return yes if input stream is closed
	 */
	private boolean isClosed() {
		// Checked before every character read, so close(), loss of the project or end of input
		// stops reading even in the middle of a line.
		if (isClosed || isProjectClosed() || endOfStream)
			return true;
		return false;
	}

	/**
	 * write input stream to console
	 * 
	 * @param input
	 *            : stream is written to console
	 * @param console
	 *            : AutoPilotConseole is used to write to console
	 * @param errorList
	 *            : list of error messages
	 * @param warningList
	 *            : list of warning messages
	 * @param flowName
	 *            : name of execution flow
	 */
	public void writeToConsole(BufferedReader input, AutoPilotConsole console, List<String> errorList,
			List<String> warningList, AutoPilotConsoleUtil.NorveDexAction flowName) {
		// currState is the state of the message being buffered; state is the state of the last
		// marker line. A line with no marker continues the current message and keeps its colour.
		int currState = STATE_INFO;
		int state = STATE_INFO;
		String line = null;
		StringBuilder buf = new StringBuilder(2048);
		// read input stream
		try {
			while ((line = readLineFrom(input)) != null) {
				// check the start of new message
				boolean newMsg = true;
				// Error markers are tested before warning markers, so a line holding both counts
				// as an error.
				if (line.contains("@E") || line.contains("** Error") || line.contains("Error:")
						|| line.contains("Error-")) {
					state = STATE_ERROR;
				} else if (line.contains("@W") || line.contains("** Warning") || line.contains("Warning:")
						|| line.contains("Warning-")) {
					state = STATE_WARNING;
				} else if (line.contains("@I")) {
					state = STATE_INFO;
				} else
					newMsg = false;
				// A marker line closes the buffered message. It is stored without its trailing
				// separator, and info messages are never stored.
				if (newMsg) {
					// if new message, process old message
					if (buf.length() > 0 && buf.toString().endsWith(LINE_SEPARATOR))
						buf.delete(buf.length() - LINE_SEPARATOR.length(), buf.length());
					if (buf.length() > 0 && currState != STATE_INFO) {
						String msg = buf.toString();
						addToList(console, currState, msg, errorList, warningList, flowName);
					}
					buf.delete(0, buf.length());
					currState = state;
				}
				// update status and buf
				if (currState != STATE_INFO)
					buf.append(line).append(LINE_SEPARATOR);
				// write line
				writeToConsole(console, currState, line);
				// return if input stream is closed
				if (isClosed())
					break;
			}
			// When the project disappears the console is cleared and no hyperlinks or final
			// message are added.
			if (isProjectClosed()) {
				console.clearConsole();
				return;
			}
		} catch (Exception e) {
			// Any failure still falls through to hyperlink creation and storing of the last
			// message.
			e.printStackTrace();
		}
		// add error hyperlink
		addErrorHyperLink(console);
		// process old message
		addToList(console, state, buf.toString(), errorList, warningList, flowName);
	}

	/**
	 * read a line from input stream
	 * 
	 * @param input
	 *            : stream is read
	 * @return message line
	 * @throws IOException
	 */
	private String readLineFrom(BufferedReader input) throws IOException {
		// Never returns null. Closure or end of input yields the partial or empty text, so the
		// caller's loop ends through isClosed().
		StringBuilder buffer = new StringBuilder();
		while (true) {
			if (isClosed())
				break;
			int value = input.read();
			if (value == -1) {
				// input when input stream is closed
				endOfStream = true;
				break;
			}
			char ch = (char) value;
			buffer.append(ch);
			if (ch == '\n') {
				// "\r\n" and "\n" are stripped. A line that is only "\n" has length 1 and is
				// returned unchanged.
				if (buffer.length() >= 2 && buffer.charAt(buffer.length() - 2) == '\r')
					buffer.delete(buffer.length() - 2, buffer.length());
				else if (buffer.length() >= 2)
					buffer.delete(buffer.length() - 1, buffer.length());
				break;
			}
			// Longer lines are split into pieces of 2046 characters, and the rest comes on the
			// next call.
			if (buffer.length() == 2046)
				break;
		}
		return buffer.toString();
	}

	/**
	 * check whether project is closed
	 * 
	 * @return true if project is closed
	 */
	private boolean isProjectClosed() {
		IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();
		// No open project counts as closed.
		if (project == null)
			return true;
		return false;
	}

	/**
	 * add message to list
	 * 
	 * @param console
	 *            AutoPilotConsole instance
	 * @param state
	 *            state of the message
	 * @param msg
	 *            : message to add to list
	 * @param errorList
	 *            : list of error messages
	 * @param warningList
	 *            : list of warning messages
	 * @param flowName
	 *            : name of execution flow
	 */
	private void addToList(AutoPilotConsole console, int state, String msg, List<String> errorList,
			List<String> warningList, AutoPilotConsoleUtil.NorveDexAction flowName) {
		final ArrayList<String> newWarningmsg = new ArrayList<String>();
		final ArrayList<String> newErrmsg = new ArrayList<String>();
		switch (state) {
		case STATE_INFO:
			break;
		case STATE_WARNING:
			// add message to list
			if (warningList.size() > 1000)
				warningList.remove(0);
			warningList.add(msg);
			newWarningmsg.add(msg);
			break;
		case STATE_ERROR:
			// add message to list
			if (errorList.size() > 1000)
				errorList.remove(0);
			errorList.add(msg);
			newErrmsg.add(msg);
			break;
		default:
			break;
		}
		// The flow's log store takes the new message, where the error and warning log views read it.
		boolean isError = !newErrmsg.isEmpty();
		List<String> newMsg = isError ? newErrmsg : newWarningmsg;
		if (newMsg.isEmpty() || flowName == null)
			return;
		ApLogRepository apLogRepo = ApLogRepository.getInstance();
		switch (flowName) {
		case SYNTHESIS: apLogRepo.addSynLog(newMsg, isError); break;
		case SIMULATION: apLogRepo.addSimLog(newMsg, isError); break;
		case CSIMULATION: apLogRepo.addCSimLog(newMsg, isError); break;
		case EXPORTRTL: apLogRepo.addPackageLog(newMsg, isError); break;
		}
		apLogRepo.save();
		AutoPilotPlatformUtil.fireOutputUpdated();
	}

	/**
	 * write message to console
	 * 
	 * @param console
	 *            : AutoPilotConsole instance
	 * @param state
	 *            : state of the message
	 * @param msg
	 *            : message to write
	 */
	private void writeToConsole(AutoPilotConsole console, int state, String msg) {
		switch (state) {
		case STATE_WARNING:
			console.addMsgToConsole(msg, console.getBlueMessageConsoleStream());
			break;
		case STATE_ERROR:
			console.addMsgToConsole(msg, console.getRedMessageConsoleStream());
			break;
		case STATE_INFO:
		default:
			console.addMsgToConsole(msg, console.getBlackMessageConsoleStream());
			break;
		}
	}

	private void addErrorHyperLink(AutoPilotConsole console) {
		// Scans the whole console document on each call, not only the text just written.
		String msg = console.getDocument().get();
		if (msg == null)
			return;

		// pattern
		String regex = "(";
		regex += "(";
		regex += "[^/\\\\<>*?|\"\\s\\(]+";
		regex += ".";
		regex += "(c|cpp|h)";
		regex += ")";
		regex += ":";
		regex += "(\\d+)";
		regex += ")";

		// index of file name and line number
		int fileNameIndex = 2;
		int lineNumberIndex = 4;

		// add hyperlink
		final Pattern pattern = Pattern.compile(regex);
		final Matcher m = pattern.matcher(msg);
		while (m.find()) {
			try {
				// get file name and line number
				String filename = m.group(fileNameIndex);
				// A number too large for int throws here. It is caught per match, so later matches
				// are still linked.
				int lineNumber = Integer.valueOf(m.group(lineNumberIndex));
				// get File URI
				URI fileURI = getFileURI(filename);
				if (fileURI == null) {
					continue;
				}
				// link position
				int startOffset = m.start(1);
				int hightLightLength = m.group(1).length();
				addHyperLink(console, lineNumber, fileURI, startOffset, hightLightLength);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	private void addHyperLink(AutoPilotConsole console, int lineNumber, URI uri, int startOffset, int hightLightLength)
			throws BadLocationException {
		console.addHyperlink(new IHyperlink() {
			@Override
			public void linkEntered() {

			}

			@Override
			public void linkExited() {

			}

			private IEditorPart getTextEditor(URI uri) {
				IWorkbenchPage page = CUIPlugin.getActivePage();
				IEditorPart aPart = null;
				try {
					aPart = IDE.openEditor(page, uri, "com.obdanix.autopilot.ui.platform.editor.ceditor", true);
					if (aPart instanceof AbstractTextEditor)
						;
					else {
					}

				} catch (PartInitException e) {
					e.printStackTrace();
				}
				return aPart;
			}

			public void linkActivated() {
				IEditorPart aPart = getTextEditor(uri);
				if (aPart == null)
					return;
				try {
					// find the offset of the line need to be opened.
					IDocument doc = ((AbstractTextEditor) aPart).getDocumentProvider()
							.getDocument(aPart.getEditorInput());
					// Line numbers in messages are 1-based and document lines are 0-based. A line
					// past the end throws BadLocationException, which is printed.
					int lingOffset = doc.getLineOffset(lineNumber - 1);
					int lineLength = doc.getLineLength(lineNumber - 1);

					// select the offset.
					((AbstractTextEditor) aPart).selectAndReveal(lingOffset, lineLength);
				} catch (BadLocationException e) {
					e.printStackTrace();
				}
			}
		}, startOffset, hightLightLength);

	}

	/**
	 * Source files are searched first. Otherwise the first non-standard header reachable from
	 * source and testbench includes is used, but only if its path ends with the name.
	 */
	private URI getFileURI(String filename) {
		IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();
		AutoPilotAppRepository app = AutoPilotAppRepository.getInstance(project);
		/* search file */
		String targetFilePath = searchProjectFiles(filename, app);
		/* search header files */
		if (targetFilePath == null) {
			targetFilePath = searchHeaderFiles(app);
			if (targetFilePath == null || !targetFilePath.endsWith(filename))
				return null;
		}

		/* path */
		targetFilePath = AutoPilotPlatformUtil.getAbsolutePath(targetFilePath, false);
		java.nio.file.Path path = Paths.get(targetFilePath);
		// create URI
		return path.toUri();
	}

	private String searchProjectFiles(String filename, AutoPilotAppRepository app) {
		List<file> files = app.getSynSourceFiles();
		String filePath = null;
		for (file f : files) {
			String relativePath = f.getName();
			// This is a suffix match, and the last matching entry wins. For example, "a.c" also
			// matches "data.c".
			if (relativePath.endsWith(filename))
				filePath = relativePath;
		}
		return filePath;
	}

	/**
	 * search for header files
	 * 
	 * @param app
	 *            AutoPilotAppRepository instance
	 * @return absolute path of first header file
	 */
	private String searchHeaderFiles(AutoPilotAppRepository app) {
		List<file> sourceFiles = app.getSynSourceFiles();
		List<file> tbFiles = app.getTBFiles();
		List<String> foundFiles = new ArrayList<>();
		searchFile(sourceFiles, foundFiles);
		searchFile(tbFiles, foundFiles);
		if (foundFiles.size() > 0) {
			return foundFiles.get(0);
		}
		return null;
	}

	/**
	 * serach for header files
	 * 
	 * @param files
	 *            list of existing files
	 * @param foundFiles
	 *            list of header files
	 */
	private void searchFile(List<file> files, List<String> foundFiles) {
		for (file f : files) {
			String relativePath = f.getName();
			java.nio.file.Path path = Paths.get(relativePath);
			String fileName = path.getFileName().toString();
			// Only "false" or "0" after trimming mean a non-testbench file. Any other value,
			// including empty, means testbench.
			String tb = f.getTb().trim();
			boolean isTb = false;
			if (tb.equals("false") || tb.equals("0"))
				isTb = false;
			else
				isTb = true;
			IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();
			// The lookup uses the bare file name, not the relative path.
			ITranslationUnit translationUnit = AutoPilotCDT7Parser.getITranslationUnit(project, fileName, isTb);
			searchInclcudeFileRecursively(project, translationUnit, foundFiles);
		}
	}

	/**
	 * search included header file
	 * 
	 * @param currentProject
	 *            : current project
	 * @param tu
	 *            :translation unit
	 * @param foundFiles
	 *            list of header files
	 */
	private void searchInclcudeFileRecursively(IProject currentProject,
            ITranslationUnit tu, List<String> foundFiles) {
		try {
			if (tu == null)
				return;
			IInclude[] includes = tu.getIncludes();
			for (IInclude includeFile : includes) {
				if (includeFile instanceof Include) {
					Include include = (Include) includeFile;
					String includeFullPath = include.getFullFileName();
					// Standard headers are neither recorded nor followed.
					if (include.isStandard())
						// skip standard header
						continue;
					// foundFiles also acts as the visited set. This stops endless recursion on
					// cyclic includes and keeps first-seen order.
					if (foundFiles.contains(includeFullPath)) {
						continue;
					} else {
						foundFiles.add(includeFullPath);
					}
					CModelManager cmodelManager = CModelManager.getDefault();
					ICProject cproject = cmodelManager.create(currentProject);
					ITranslationUnit tanslationUnit = cmodelManager
							.createTranslationUnitFrom(cproject, URIUtil.toPath(URIUtil.toURI(includeFullPath)));
					searchInclcudeFileRecursively(currentProject, tanslationUnit, foundFiles);
				}
			}

		} catch (CModelException e) {
			e.printStackTrace();
		}
	}

}

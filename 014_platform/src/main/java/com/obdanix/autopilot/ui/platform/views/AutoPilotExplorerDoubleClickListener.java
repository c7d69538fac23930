/*
 * Responds to double-clicks in the explorer tree, acting on the first selected element. Any Tcl
 * workspace file is first refreshed from disk. A non-folder element that is a workspace C/C++
 * translation unit has its line endings normalized to LF and is saved; on Windows this applies
 * only to units directly inside a folder named "source". Double-clicking a solution folder other
 * than the active one makes the folder's own .aps file the current solution, after an optional
 * confirmation to kill the running process.
 */
package com.obdanix.autopilot.ui.platform.views;

import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import org.eclipse.cdt.core.model.CModelException;
import org.eclipse.cdt.internal.core.model.ExternalTranslationUnit;
import org.eclipse.cdt.internal.core.model.TranslationUnit;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class AutoPilotExplorerDoubleClickListener implements IDoubleClickListener {	
	public void doubleClick(DoubleClickEvent event) {
		// The cast assumes the viewer always delivers a structured selection.
		IStructuredSelection ss = (IStructuredSelection)event.getSelection();
		
		Object currentFile = ss.getFirstElement();

		if (!(currentFile instanceof IAdaptable)) {
			return;
		}
		
		IAdaptable resource = (IAdaptable)currentFile;
		
		// Runs for every adaptable element, before the folder check, but only acts on IFile
		// elements with a tcl extension.
		refreshTclFile(resource);
		
		// Non-folders adapt to null and go to line-ending conversion. Both converters are called,
		// but each returns at once on the other operating system, so at most one acts.
		IFolder folder = resource.getAdapter(IFolder.class);
		if (folder == null) {
			convertWindowsEOLUnderLinux(currentFile);
			convertLinuxEOLUnderWindows(currentFile);
			return;
		}
		
		//For solution folder only
		if (AutoPilotPlatformUtil.isSolutionFolder(folder)
				&& (!AutoPilotPlatformUtil.isActiveSolutionFolder(folder))) {
			// If no process is running or no workbench window is available, the switch goes ahead
			// without asking.
			Process p = Activator.getDefault().getRunningProcess();
			if (p != null) {
				IWorkbench wb = PlatformUI.getWorkbench();
				if (wb != null) {
					IWorkbenchWindow wbWin = wb.getActiveWorkbenchWindow();
					if (wbWin != null) {
						boolean result = MessageDialog.openConfirm(wbWin.getShell(),
								"Warning",
								"The process is running now, kill it and continue ?");
						// Cancelling leaves the current solution unchanged.
						if (!result) {
							return;
						}
						Activator.getDefault().killRunningProcess();
					}
				}
			}
			
			// The solution file is named after its folder, e.g. folder "solution1" gives
			// "solution1.aps". If that file does not exist, nothing changes.
			IFile file = folder.getFile(folder.getName() + ".aps");
			if (file.exists()) {
				AutoPilotPlatformUtil.setFileToCurrentSolution(file);
			}
		}
	}

	private void convertLinuxEOLUnderWindows(Object currentFile) {
		if (!AutoPilotUtil.isWindows()) {
			return;
		}
		
		if (!isSourceFile(currentFile)) {
			return;
		}
		
		// Limits the Windows conversion to files whose parent folder name, trimmed and
		// lower-cased, is "source".
		if (notSourceFile((TranslationUnit) currentFile)) {
			return;
		}
		
		try {
			if (isInvalidName(currentFile)) {
				return;
			}
			
			String content = ((TranslationUnit) currentFile).getBuffer().getContents();
			// CRLF must be replaced before lone CR, so that "a\r\nb\rc" becomes "a\nb\nc" rather
			// than "a\n\nb\nc".
			content = content.replaceAll("\\r\\n", "\n");// "\\r\\n" contains "\\r"
			content = content.replaceAll("\\r", "\n");
			
			((TranslationUnit) currentFile).getBuffer().setContents(content);
			((TranslationUnit) currentFile).getBuffer().save(null, true);
		} catch (CModelException e) {
			// Failures are only printed, so the double-click still completes.
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns false only when every link in the chain exists and the parent folder is named
	 * "source" in any case with optional spaces, e.g. " Source ".
	 */
	private boolean notSourceFile(TranslationUnit currentFile) {
		if (currentFile == null) {
			return true;
		}
		
		if (currentFile.getFile() == null) {
			return true;
		}
		
		if (currentFile.getFile().getParent() == null) {
			return true;
		}
		
		if (currentFile.getFile().getParent().getName() == null) {
			return true;
		}
		
		String reqParent = currentFile.getFile().getParent().getName();
		if (reqParent.trim().toLowerCase().equals("source")) {
			return false;
		}
		
		return true;
	}

	private void refreshTclFile(IAdaptable resource) {
		if (isTCLFile(resource)) {
			try {
				((IFile) resource).refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}

	private boolean isTCLFile(IAdaptable resource) {
		if (!(resource instanceof IFile)) {
			return false;
		}
		
		if (((IFile)resource).getFileExtension() == null) {
			return false;
		}
		
		// The comparison is case-insensitive, so "TCL" counts. A file with no extension returned
		// false above.
		String extension = ((IFile)resource).getFileExtension().toLowerCase();
		if (extension.equals("tcl")) {
			return true;
		}
		
		return false;
	}

	/**
	 * Unlike the Windows path, this has no "source" folder restriction, but it rewrites and saves
	 * only when parseFile finds at least one CR.
	 */
	private void convertWindowsEOLUnderLinux(Object currentFile) {
		if (AutoPilotUtil.isWindows()) {
			return;
		}
		
		if (!isSourceFile(currentFile)) {
			return;
		}
		
		StringBuilder sb = new StringBuilder();
		boolean isWin = false;
		try {
			isWin = parseFile(currentFile, sb);
			if (isWin) {
				convertToLinuxEOL(currentFile, sb);
			}
		} catch (CModelException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true when the element is null or has no buffer or buffer contents. Callers then skip
	 * the file.
	 */
	private boolean isInvalidName(Object currentFile) throws CModelException {
		if (currentFile == null
				|| ((TranslationUnit) currentFile).getBuffer() == null
				|| ((TranslationUnit) currentFile).getBuffer().getContents() == null) {
			return true;
		}
		return false;
	}

	/**
	 * Reports whether the buffer holds any CR character, filling sb with the characters, each CR
	 * appended as LF.
	 */
	private boolean parseFile(Object currentFile, StringBuilder sb) throws CModelException {
		boolean isWin = false;
		if (isInvalidName(currentFile)) {
			return false;
		}
		
		char[] characters = ((TranslationUnit) currentFile).getBuffer().getCharacters();
		for (char ch : characters) {
			if (ch == '\r') {
				sb.append("\n");
				isWin = true;
			} else {
				sb.append(ch);
			}
		}
		return isWin;
	}

	/**
	 * Rebuilds the content from the buffer with the same CRLF-then-CR replacement and saves it
	 * with force set to true.
	 */
	private void convertToLinuxEOL(Object currentFile, StringBuilder sb) {
		try {
			String content = ((TranslationUnit) currentFile).getBuffer().getContents();
			content = content.replaceAll("\\r\\n", "\n");// "\\r\\n" contains "\\r"
			content = content.replaceAll("\\r", "\n");
			
			((TranslationUnit) currentFile).getBuffer().setContents(content);
			((TranslationUnit) currentFile).getBuffer().save(null, true);
		} catch (CModelException e) {
			e.printStackTrace();
		}
	}

	private boolean isSourceFile(Object currentFile) {
		// External translation units are excluded, so only workspace units are ever rewritten.
		if (currentFile instanceof TranslationUnit && !(currentFile instanceof ExternalTranslationUnit)) {
			return true;
		}
		return false;
	}
}

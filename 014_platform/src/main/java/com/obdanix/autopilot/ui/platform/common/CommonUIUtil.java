/*
 * Static helpers for SWT and workbench UI code: finding a value's position in a combo, enabling a
 * composite with its direct children, closing open editors whose files lie under a folder, and
 * showing a result dialog. closeAllFileEditorsInFolder first gathers every file under the folder
 * with a resource visitor, then matches the file inputs of open editors against that list.
 * showResultMessage moves its work to the UI thread and reads the "stop asking" flag from the
 * current solution's repository. It builds the dialog text with generateResultMessage, whose two
 * helpers add one singular or plural line for each positive count. ErrorDialog uses
 * getApsRepository to write that same flag back.
 */
package com.obdanix.autopilot.ui.platform.common;

import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.FileEditorInput;

public class CommonUIUtil {
	/**
	 * Linear search using equals. An absent value, including null, yields 0, so the first item is
	 * chosen by default. For items {"a","b"}, "b" gives 1 and "c" gives 0.
	 */
	public static int computeIndexForCombo(Combo combo,String value) {
		String[] items = combo.getItems();
		for(int i =0; i < items.length;i++) {
			if(items[i].equals(value)) {
				return i;
			}
		}
		
		return 0;
	}
	
	/**
	 * Same search for a CCombo, but an absent value yields -1 instead of 0, so callers must check
	 * for it before using the index.
	 */
	public static int computeIndexForCombo(CCombo combo,String value) {
		String[] items = combo.getItems();
		for(int i =0; i < items.length;i++) {
			if(items[i].equals(value)) {
				return i;
			}
		}
		
		return -1;
	}
	
	/**
	 * Only the composite and its direct children change state; widgets nested inside child
	 * composites keep their own enabled flag.
	 */
	public static void setAllChildrenCompoEnable(Composite composite,boolean enabled) {
		composite.setEnabled(enabled);
		
		Control[] controls = composite.getChildren();
		for(Control c : controls) {
			c.setEnabled(enabled);
		}
	}
	
	public static void closeAllFileEditorsInFolder(IWorkbenchWindow window,IFolder folder) {
		
		// The file list is built before the editors are scanned. Matching uses IFile equality, so
		// only editors opened on a workspace file under this folder qualify.
		List<IFile> fileList = getAllFilesInFolder(folder);
		
		List<IEditorReference> closedFileEditorReferences = new ArrayList<IEditorReference>();
		// With no active page nothing is closed.
		IWorkbenchPage page = window.getActivePage();
		if(page != null) {
			IEditorReference[] iers = page.getEditorReferences();
			for(IEditorReference er : iers) {
				try {
					IEditorInput editorInput = er.getEditorInput();
					if(editorInput instanceof FileEditorInput) {
						FileEditorInput input = (FileEditorInput) editorInput;
						IFile file = input.getFile();
						if(fileList.contains(file)) {
							closedFileEditorReferences.add(er);
						}
					}
				} catch (PartInitException e) {
					// An editor whose input cannot be restored is skipped, and the scan goes on
					// with the rest.
					e.printStackTrace();
				}
			}
			
			if(!closedFileEditorReferences.isEmpty()) {
				boolean isOk = true;
				if(isOk) {
					// Closing happens after the scan, so the page's editors are not closed while
					// they are being matched. getEditor(true) restores a lazily created editor so
					// it can be closed, and the true flag saves dirty contents if required.
					for(IEditorReference er : closedFileEditorReferences) {
						page.closeEditor(er.getEditor(true), true);
					}
				}
				
			}
			
		}
	}
	
	/**
	 * Visits the folder and all its descendants at infinite depth and collects only files; the
	 * visitor returns true so every subfolder is entered. On a CoreException the trace is printed
	 * and whatever was gathered so far is returned, possibly an empty list.
	 */
	private static List<IFile> getAllFilesInFolder(IFolder folder) {
		final List<IFile> result = new ArrayList<IFile>();
		try {
			folder.accept(new IResourceVisitor() {
				@Override
				public boolean visit(IResource resource) throws CoreException {
					if(resource instanceof IFile) {
						IFile file = (IFile) resource;
						result.add(file);
					}
					
					return true;
				}
			},IResource.DEPTH_INFINITE,IResource.DEPTH_ONE);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * asyncExec returns at once, and the dialog opens later on the UI thread. The dialog is
	 * skipped when the user chose not to be asked again or when errors is 0, so warnings alone
	 * never show it.
	 */
	public static void showResultMessage(final int warnings, final int errors,final String type,final IWorkbenchWindow window) {
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				AutoPilotApsRepository apsRepo = getApsRepository();
				boolean stopAsk = apsRepo.getAutoSynConf().isStopAskAgain();
				
				if(stopAsk || errors == 0) {
					return ;
				}
				
				String message = generateResultMessage(warnings,errors,type);
				
				ErrorDialog box = new ErrorDialog(window.getShell(),message);
				box.open();
			}
		});
	}
	
	/**
	 * Example: type "Build", warnings 1, errors 2 gives the product-name line, the "Please check"
	 * line, "- There is 1 warning" and "- There are 2 errors", each ending in a newline. A count
	 * of 0 or less adds no line.
	 */
	public static String generateResultMessage(final int warnings, final int errors,final String type) {
		String warningMessage = "";
		String errorMessage = "";
		warningMessage = generateWarning(warnings,warningMessage);
		errorMessage = generateError(errors,errorMessage);
		
		String outputMessage = "";
		
		outputMessage +=  ObdaNixVersionControlUtil.productName + " " + type +" could not complete...\n";
		outputMessage += "Please check the error and warning messages:\n";
		outputMessage += warningMessage;
		outputMessage += errorMessage;
		return outputMessage;
	}

	/**
	 * Returns the passed-in text unchanged when errors is 0 or negative; generateResultMessage
	 * passes an empty string.
	 */
	private static String generateError(final int errors, String errorMessage) {
		if(errors == 1) {
			errorMessage = "- There is " + errors + " error\n";
		} else if(errors > 1){
			errorMessage = "- There are " + errors + " errors\n";
		}
		return errorMessage;
	}

	private static String generateWarning(final int warnings,
			String warningMessage) {
		if(warnings == 1) {
			warningMessage = "- There is " + warnings + " warning\n" ;
		}else if(warnings > 1) {
			warningMessage = "- There are " + warnings + " warnings\n" ;
		}
		return warningMessage;
	}
	
	/**
	 * replaceAll takes a regex: the pattern "\\\\" matches a single backslash and the replacement
	 * "\\/" yields a plain slash, so "C:\a\b" becomes "C:/a/b". A null argument throws
	 * NullPointerException.
	 */
	public static String changeWinSlashDirection(String flags) {
		return flags.replaceAll("\\\\","\\/");
	}
	
	/**
	 * Looks up the repository of the solution that AutoPilotPlatformUtil reports as current. The
	 * result message and ErrorDialog both use it, so they read and write the same stop-asking
	 * flag.
	 */
	protected static AutoPilotApsRepository getApsRepository() {
		IFile activeSolutionFile = AutoPilotPlatformUtil.getCurrentSolution();
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(activeSolutionFile);
		return apsRepo;
	}
}

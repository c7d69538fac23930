/*
 * Links CDFG model objects to lines of generated RTL and C source. getCurrentEditorInput finds the
 * active editor's file, and getModelName and the VHDL/Verilog lookups derive from that file the
 * model name and an RTL file path under syn. getAllMatchedLines scans the RTL file word by word,
 * using normalizeRtlName to strip surrounding punctuation, and returns the 1-based lines where a
 * word equals an object's RTL name. Those lines are then either highlighted in a text editor
 * through AutoPilotTextEditorHighLighter or passed to a source view handler, while the C source
 * case goes entirely to AutoPilotGotoCSourceHandler.
 */
package com.obdanix.autopilot.ui.cdfg.custom.util;

import com.obdanix.autopilot.ui.cdfg.CdfgObj;
import com.obdanix.autopilot.ui.cdfg.custom.actions.AutoPilotGotoCSourceHandler;
import com.obdanix.autopilot.ui.cdfg.custom.actions.ShowHighlightLinesInShowSourceViewerHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import org.eclipse.core.internal.resources.Container;
import org.eclipse.core.internal.resources.Folder;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.texteditor.ITextEditor;

public class AutoPilotCrossReferenceUtil {
	/**
	 * Characters that normalizeRtlName trims from word ends; filled on first use by
	 * initializePunctuations.
	 */
	private static ArrayList<String> punctuations = new ArrayList<String>();
	
	private static void initializePunctuations() {
		// The size check keeps repeated calls from adding the same entries again.
		if(punctuations.size() == 0) {
			punctuations.add("(");
			punctuations.add(")");
			punctuations.add("{");
			punctuations.add("}");
			punctuations.add("[");
			punctuations.add("]");
			punctuations.add(";");
			punctuations.add(",");
		}
	}
	
	/**
	 * Returns the active editor's file name without its extension, or an empty string when there
	 * is no editor input or the input does not adapt to IFile.
	 */
	public static String getModelName() {
		String modelName = "";
		IEditorInput editorInput = getCurrentEditorInput();
		if(editorInput != null) {
			IFile file = editorInput.getAdapter(IFile.class);
			if(file !=null) {
				String ext = file.getFileExtension();
				String fileName = file.getName();
				// Removes the extension and the dot before it, so "fir.xml" gives "fir".
				modelName = fileName.substring(0, fileName.length() - ext.length() - 1);
			}
		}
		return modelName;
	}
	
	/**
	 * Builds the handle <ancestor>/syn/vhdl/<modelName>.vhd, where the ancestor is three levels
	 * above the edited file, and returns null without an IFile editor input; the handle is
	 * returned whether or not the file exists.
	 */
	public static IFile getVhdlFile(String modelName) {
		IFile vhdlFile = null;
		IEditorInput editorInput = getCurrentEditorInput();
		if(editorInput != null) {
			IFile file = editorInput.getAdapter(IFile.class);
			if(file !=null) {
				Container solutionFolder= (Container) file.getParent().getParent().getParent();
				vhdlFile = solutionFolder.getFolder("syn").getFolder("vhdl").getFile(modelName + ".vhd");				
			}
		}
		return vhdlFile;
	}
	
	/**
	 * Same lookup as getVhdlFile, but for syn/verilog/<modelName>.v.
	 */
	public static IFile getVerilogFile(String modelName) {
		IFile verilogFile = null;
		IEditorInput editorInput = getCurrentEditorInput();
		if(editorInput != null) {
			IFile file = editorInput.getAdapter(IFile.class);
			if(file !=null) {
				Folder solutionFolder= (Folder) file.getParent().getParent().getParent();
				verilogFile = solutionFolder.getFolder("syn").getFolder("verilog").getFile(modelName + ".v");				
			}
		}
		return verilogFile;
	}
	/**
	 * Returns null when there is no workbench, no active window or no active editor.
	 */
	public static IEditorInput getCurrentEditorInput() {
		IEditorInput editorInput = null;
		IEditorPart editorPart;
		IWorkbench workbench = PlatformUI.getWorkbench();
		if (workbench != null) {
			IWorkbenchWindow iww = workbench.getActiveWorkbenchWindow();
			if (iww != null) {
				IWorkbenchPage page = iww.getActivePage();
				editorPart = page.getActiveEditor();
				if(editorPart != null) {
					editorInput = editorPart.getEditorInput();
				}
			}
		}
		return editorInput;
	}
	
	/**
	 * Returns the 1-based numbers of lines holding a whitespace-separated word that equals rtlName
	 * once punctuation is stripped. A line is listed once per matching word, so it can appear more
	 * than once. Read errors are printed, and the lines found so far are returned.
	 */
	public static ArrayList<Integer> getAllMatchedLines(File rtlFile, String rtlName){
		ArrayList<Integer> lineList= new ArrayList<Integer>();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(rtlFile));

			String line = "";
			int lineNumber = 0;
			while ((line = reader.readLine()) != null) {
				lineNumber++;
				// Splitting only on whitespace keeps "a_reg;" as one word; normalizeRtlName then
				// reduces it to "a_reg".
				String[] words = line.split("\\s+");
				for (String word : words) {
					word = normalizeRtlName(word);
					if(word.trim().equals(rtlName)){
						lineList.add(lineNumber);
					}
				}
			}
		}  catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					reader = null;
				}
			}
		}
			
		return lineList;
	}
	
	/**
	 * Strips the listed punctuation characters from both ends, recursing until none remain. For
	 * "(a_reg);", the "(" test recurses on "a_reg);", which loses ";" and then ")"; the later ";"
	 * test recurses on "(a_reg)", which also gives "a_reg", and that is the value returned.
	 */
	public static String normalizeRtlName(String rtlName) {
		initializePunctuations();
		String name = rtlName;
		for(String punctuation:punctuations) {
			// Each test reads the original rtlName, so a later match replaces the name set by an
			// earlier one; the recursion still leaves each result fully stripped.
			if(rtlName.startsWith(punctuation)) {
				name = rtlName.substring(1);
				name = normalizeRtlName(name);
			}
			if(rtlName.endsWith(punctuation)) {
				name = rtlName.substring(0, rtlName.length() -1);
				name = normalizeRtlName(name);
			}
		}
		return name;
	}
	
	/**
	 * Opens the RTL file in its editor, scrolls to the first matching line and highlights every
	 * matching line; does nothing when the file does not exist or no line matches.
	 */
	public static void hightRtlnameInRtlFile(String rtlName, IFile rtlFile) {
		//open the vhdl/verilog file in SourceEditor
		if (rtlFile.exists()) {			
			ArrayList<Integer> lineList =  getAllMatchedLines(rtlFile.getRawLocation().toFile(),rtlName);
			if(lineList.size() > 0) {
				IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
				if(null != window) {
					IWorkbenchPage page = window.getActivePage();
			
					if(null!= page) {			
		            	try {
		    				IEditorPart editorPart = IDE.openEditor(page, rtlFile);
		    				// The editor must adapt ITextOperationTarget to a source viewer for
		    				// the highlighter to attach.
		    				ITextViewer tv = (ISourceViewer) editorPart.getAdapter(ITextOperationTarget.class);
		    				// Each call creates a new highlighter, which registers itself as a
		    				// line background listener on the editor's text widget.
		    				AutoPilotTextEditorHighLighter highlight = new AutoPilotTextEditorHighLighter(tv);
		    				highlight.revealLine(lineList.get(0), (ITextEditor)editorPart);
		    				for(Integer line: lineList) {
		    					highlight.highLightLine(line);
		    				}
		    				highlight.drawHighlightLines();
		    			} catch (PartInitException e) {
		    				e.printStackTrace();
		    			}
					}
				}
			}
		}
	}
	
	/**
	 * Shows the lines matching the object's RTL name in the Verilog source view. The view is
	 * cleared instead when the object is not a CdfgObj, has no RTL name, has the name "N/A", or no
	 * Verilog file handle can be built.
	 */
	public static void showInVerilogView(EObject eobject) {
		ShowHighlightLinesInShowSourceViewerHandler showSourceViewerHandler = new ShowHighlightLinesInShowSourceViewerHandler("com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerVerilogSourceView");
		if(eobject instanceof CdfgObj){
			CdfgObj obj = (CdfgObj) eobject;
			String rtlName = obj.getRtlName();
			if(null != rtlName && !rtlName.equals("N/A")){
				String modelName = AutoPilotCrossReferenceUtil.getModelName();
				IFile verilogFile = AutoPilotCrossReferenceUtil.getVerilogFile(modelName);
				if(verilogFile != null) {
					ArrayList<Integer> lineList = AutoPilotCrossReferenceUtil.getAllMatchedLines(verilogFile.getRawLocation().toFile(), rtlName);
					showSourceViewerHandler.showHighLightLinesInShowSourceViewer(lineList, verilogFile.getName(), verilogFile.getRawLocation().toFile().getParent());
					// Returning here skips the clearViewer call that ends every other path.
					return;
				}
			}
		}
		showSourceViewerHandler.clearViewer();
	}
	
	/**
	 * VHDL counterpart of showInVerilogView, with the same fall-back to clearing the view.
	 */
	public static void showInVHDLView(EObject eobject) {
		ShowHighlightLinesInShowSourceViewerHandler showSourceViewerHandler = new ShowHighlightLinesInShowSourceViewerHandler("com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerVHDLSourceView");
		if(eobject instanceof CdfgObj){
			CdfgObj obj = (CdfgObj) eobject;
			String rtlName = obj.getRtlName();
			if(null != rtlName && !rtlName.equals("N/A")){
				String modelName = AutoPilotCrossReferenceUtil.getModelName();
				IFile vhdlFile = AutoPilotCrossReferenceUtil.getVhdlFile(modelName);
				if(vhdlFile != null) {
					ArrayList<Integer> lineList = AutoPilotCrossReferenceUtil.getAllMatchedLines(vhdlFile.getRawLocation().toFile(), rtlName);
					showSourceViewerHandler.showHighLightLinesInShowSourceViewer(lineList, vhdlFile.getName(), vhdlFile.getRawLocation().toFile().getParent());
					return;
				}
			}
		}
		showSourceViewerHandler.clearViewer();
	}
	
	/**
	 * Hands the object to AutoPilotGotoCSourceHandler, which does the whole C source navigation.
	 */
	public static void showInCSourceView(EObject eobj) {
		AutoPilotGotoCSourceHandler gotoCSourceHandler = new AutoPilotGotoCSourceHandler(eobj);
		gotoCSourceHandler.go();
	}
}

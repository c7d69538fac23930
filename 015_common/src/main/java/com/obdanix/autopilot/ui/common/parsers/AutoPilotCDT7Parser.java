/*
 * Turns project C/C++ files into CDT models. It gives a core-model translation unit for a file in
 * the source or testbench folder, or an AST parsed directly from an editor's text with empty
 * scanner settings, so no include paths or build macros apply.
 */
package com.obdanix.autopilot.ui.common.parsers;

import org.eclipse.cdt.core.dom.ast.IASTFunctionDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTTranslationUnit;
import org.eclipse.cdt.core.dom.ast.gnu.c.GCCLanguage;
import org.eclipse.cdt.core.dom.ast.gnu.cpp.GPPLanguage;
import org.eclipse.cdt.core.model.AbstractLanguage;
import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.model.ICElement;
import org.eclipse.cdt.core.model.ILanguage;
import org.eclipse.cdt.core.model.ITranslationUnit;
import org.eclipse.cdt.core.parser.DefaultLogService;
import org.eclipse.cdt.core.parser.FileContent;
import org.eclipse.cdt.core.parser.IncludeFileContentProvider;
import org.eclipse.cdt.core.parser.ScannerInfo;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * C/C++ sources of the project through the CDT parser.
 */
public class AutoPilotCDT7Parser {

	/** The translation unit of a design ("source") or testbench ("testbench") file; null if none. */
	public static ITranslationUnit getITranslationUnit(IProject project, String fileName, boolean isTb) {
		IFile file = project.getFolder(isTb ? "testbench" : "source").getFile(fileName);
		// Existence is checked in the workspace, so a file not yet refreshed from disk gives null.
		if (!file.exists())
			return null;
		ICElement element = CoreModel.getDefault().create(file);
		// A file that CoreModel does not see as a C/C++ unit gives null.
		return element instanceof ITranslationUnit ? (ITranslationUnit) element : null;
	}

	/**
	 * The AST of the (C) editor's current text, unsaved changes included: C for a ".c" file, C++
	 * otherwise. Includes are not followed. Null when the editor holds no workspace file.
	 */
	public static IASTTranslationUnit getASTTranslationUnitNewVersion(ITextEditor editor) {
		if (!(editor.getEditorInput() instanceof IFileEditorInput))
			return null;
		IFile file = ((IFileEditorInput) editor.getEditorInput()).getFile();
		String code = editor.getDocumentProvider().getDocument(editor.getEditorInput()).get();
		// The extension has no dot and is case-sensitive, so "a.C" and "a.h" parse as C++.
		AbstractLanguage language = "c".equals(file.getFileExtension()) ? GCCLanguage.getDefault() : GPPLanguage.getDefault();
		try {
			// The path only names the content, and the char array is what gets parsed; a null
			// index means no lookup across files.
			return language.getASTTranslationUnit(FileContent.create(file.getLocation().toOSString(), code.toCharArray()),
					new ScannerInfo(), IncludeFileContentProvider.getEmptyFilesProvider(), null,
					ILanguage.OPTION_IS_SOURCE_UNIT, new DefaultLogService());
		} catch (CoreException e) {
			// Failures are printed and returned as null, just like an editor that holds no
			// workspace file.
			e.printStackTrace();
			return null;
		}
	}

	/** The declarator as written, on one line with single spaces. */
	public static String getFixedRawSignature(IASTFunctionDeclarator declarator) {
		// Each run of whitespace, newlines included, becomes one space: "int\n  f( int a )" gives
		// "int f( int a )".
		return declarator.getRawSignature().replaceAll("\\s+", " ").trim();
	}
}

/*
 * Turns C, C++ or OpenCL sources into CDT translation units. The editor entry point checks the
 * file name: names ending in "cl" are read as UTF-8 and passed to parse(code, ...) in C++ mode
 * with a macro for __global; all other files go to AutoPilotCDT7Parser. parse(code, ...) pairs a
 * CPreprocessor from createScanner with a GNU C or C++ source parser, chosen by language and the
 * GNU flag. getTranslationUnit parses a workspace file whose extension maps to C or C++.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model.parser.opencl;

import com.obdanix.autopilot.ui.common.parsers.AutoPilotCDT7Parser;
import com.obdanix.autopilot.ui.platform.views.AutoPilotDirectiveViewEditor;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.cdt.core.dom.ast.IASTTranslationUnit;
import org.eclipse.cdt.core.dom.parser.IScannerExtensionConfiguration;
import org.eclipse.cdt.core.dom.parser.c.ANSICParserExtensionConfiguration;
import org.eclipse.cdt.core.dom.parser.c.GCCParserExtensionConfiguration;
import org.eclipse.cdt.core.dom.parser.c.GCCScannerExtensionConfiguration;
import org.eclipse.cdt.core.dom.parser.c.ICParserExtensionConfiguration;
import org.eclipse.cdt.core.dom.parser.cpp.GPPParserExtensionConfiguration;
import org.eclipse.cdt.core.dom.parser.cpp.GPPScannerExtensionConfiguration;
import org.eclipse.cdt.core.dom.parser.cpp.ICPPParserExtensionConfiguration;
import org.eclipse.cdt.core.parser.FileContent;
import org.eclipse.cdt.core.parser.IParserLogService;
import org.eclipse.cdt.core.parser.IScanner;
import org.eclipse.cdt.core.parser.IScannerInfo;
import org.eclipse.cdt.core.parser.NullLogService;
import org.eclipse.cdt.core.parser.ParserLanguage;
import org.eclipse.cdt.core.parser.ParserMode;
import org.eclipse.cdt.core.parser.ScannerInfo;
import org.eclipse.cdt.internal.core.dom.parser.AbstractGNUSourceCodeParser;
import org.eclipse.cdt.internal.core.dom.parser.c.GNUCSourceParser;
import org.eclipse.cdt.internal.core.dom.parser.cpp.GNUCPPSourceParser;
import org.eclipse.cdt.internal.core.parser.scanner.CPreprocessor;
import org.eclipse.core.resources.IFile;

public class ASTTranslationUnitParser {
	public static final String TEST_CODE = "<testcode>";
	public static final String FILE_STARTSWITH_FLAG = "file:";
	protected static final IParserLogService NULL_LOG = new NullLogService();

	/**
	 * The scanner configuration is GCC for C and GPP for any other language value. The
	 * preprocessor reads the given content with the macros held in scannerInfo.
	 */
	private IScanner createScanner(FileContent codeReader,
			ParserLanguage language, ParserMode parserMode,
			IScannerInfo scannerInfo) {
		IScanner scanner = null;
		Object scannerConfig = language == ParserLanguage.C ? GCCScannerExtensionConfiguration
				.getInstance() : GPPScannerExtensionConfiguration.getInstance();
		scanner = new CPreprocessor(codeReader, scannerInfo, language,
				NULL_LOG, (IScannerExtensionConfiguration) scannerConfig, null);

		return scanner;
	}

	/**
	 * The source text comes from code, and the file is used only for its name through toString, so
	 * a null file throws a NullPointerException. The macroDefinitions map is passed to ScannerInfo
	 * as predefined macros.
	 */
	public static IASTTranslationUnit parse(String code, File file,
			ParserLanguage language, boolean useGNUExtensions,
			boolean skipTrivialInitializers, Map<String, String> macroDefinitions) {

		ASTTranslationUnitParser astTranslationUnitCore = new ASTTranslationUnitParser();

		IScanner scanner = null;
		scanner = astTranslationUnitCore.createScanner(FileContent.create(
				file.toString(), code.toCharArray()), language,
				ParserMode.COMPLETE_PARSE, new ScannerInfo(macroDefinitions));

		AbstractGNUSourceCodeParser sourceCodeParser = null;
		// C++ uses the GPP configuration when GNU extensions are on and the OpenCL configuration
		// when they are off. C uses GCC or ANSI C in the same way.
		if (language == ParserLanguage.CPP) {
			Object extensionConfig;
			if (useGNUExtensions) {
				extensionConfig = new GPPParserExtensionConfiguration();
			} else {
				extensionConfig = new OpenClParserExtensionConfiguration();
			}

			sourceCodeParser = new GNUCPPSourceParser(scanner,
					ParserMode.COMPLETE_PARSE, NULL_LOG,
					(ICPPParserExtensionConfiguration) extensionConfig, null);
		} else {
			Object extensionConfig;
			if (useGNUExtensions) {
				extensionConfig = new GCCParserExtensionConfiguration();
			} else {
				extensionConfig = new ANSICParserExtensionConfiguration();
			}

			sourceCodeParser = new GNUCSourceParser(scanner,
					ParserMode.COMPLETE_PARSE, NULL_LOG,
					(ICParserExtensionConfiguration) extensionConfig, null);
		}
		return sourceCodeParser.parse();
	}

	/**
	 * Returns null when getFileLanguage cannot map the extension. For a C file only the language
	 * given to the preprocessor changes, because the scanner configuration and source parser below
	 * are the C++ ones.
	 */
	public static IASTTranslationUnit getTranslationUnit(IFile file,
			ParserMode parseMode) {
		String ext = file.getFileExtension();
		ParserLanguage parserLanguage = getFileLanguage(ext);
		if (parserLanguage == null)
			return null;

		IScannerExtensionConfiguration configuration = GPPScannerExtensionConfiguration
				.getInstance();
		IScanner scanner = new CPreprocessor(FileContent.create(file),
				new ScannerInfo(), parserLanguage, new NullLogService(),
				configuration, null);

		IASTTranslationUnit tu = null;
		AbstractGNUSourceCodeParser sourceCodeParser = new GNUCPPSourceParser(
				scanner, parseMode, new NullLogService(),
				new GPPParserExtensionConfiguration(), null);
		tu = sourceCodeParser.parse();
		return tu;
	}

	/**
	 * Matching is on the trimmed, lowercased suffix, and the C check runs first. "c", "C" and "cc"
	 * all give C, "cpp" gives C++ because it ends in "p", and "h" or "hpp" give null.
	 */
	private static ParserLanguage getFileLanguage(String ext) {
		if (ext == null)
			return null;
		if (ext.trim().toLowerCase().endsWith("c"))
			return ParserLanguage.C;
		else if (ext.trim().toLowerCase().endsWith("cpp"))
			return ParserLanguage.CPP;

		return null;
	}

	public static IASTTranslationUnit parse(AutoPilotDirectiveViewEditor cEditor) {
		Path filePath = Paths.get(cEditor.getFileRawlocation());
		String fileName = filePath.getFileName().toString().trim();
		// A plain suffix test, so "kernel.cl" and "KERNEL.cl" match, but "kernel.CL" does not.
		if (fileName.endsWith("cl")) {
			String content = getFileContent(filePath);
			// A read failure in getFileContent arrives here as null, so the editor gets no
			// translation unit.
			if (content == null)
				return null;

			Map<String, String> macroDefinitions = new HashMap<String, String>();
			ParserLanguage parseLanguage = ParserLanguage.CPP;
			// Replaces the OpenCL __global qualifier with a GNU attribute, which the parser
			// accepts because the OpenCL configuration enables attribute specifiers.
			macroDefinitions.put("__global", "__attribute__((address_space(1)))");
			// Passing false for GNU extensions makes the C++ branch pick
			// OpenClParserExtensionConfiguration.
			return parse(content, filePath.toFile(), parseLanguage, false,
					false, macroDefinitions);
		} else {
			return AutoPilotCDT7Parser.getASTTranslationUnitNewVersion(cEditor
					.getEditor());
		}
	}

	/**
	 * An IOException is printed and turned into a null return, so callers must check for null.
	 */
	private static String getFileContent(Path file) {
		String content = null;
		try {
			content = readFile(file, StandardCharsets.UTF_8);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return content;
	}

	/**
	 * Loads the whole file into memory before decoding. Charset.decode replaces malformed bytes
	 * instead of throwing.
	 */
	static String readFile(Path path, Charset encoding) throws IOException {
		byte[] encoded = Files.readAllBytes(path);
		return encoding.decode(ByteBuffer.wrap(encoded)).toString();
	}
}

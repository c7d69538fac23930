/*
 * Produces the text of library preparation Tcl scripts for ASIC back-end tools, each starting with
 * the same comment banner built from the product name. The Magma variant adds commands that import
 * each given library file into one library named outputLibName, prepare it, clear its read-only
 * flag and export it as a volcano file, then returns the text as an in-memory byte stream.
 */
package com.obdanix.autopilot.librarybuilder.ui.util;

import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.List;

public class TCLContentUtil {

	/**
	 * Builds the same banner as the Magma variant, with a description naming Design Compiler and a
	 * second step about target, symbol and link libraries.
	 */
	public static InputStream getSYNOPSYSRunLibTclInputStream(List<File> libraryFiles) {
		String lineSeparator = System.getProperty("line.separator");
		StringBuilder content = new StringBuilder();
		content
				.append(
						"##########################################################################")
				.append("\n");
		content
				.append(
						"# Copyright (C) 2009 "
								+ ObdaNixVersionControlUtil.productName
								+ " Design Technologies, Inc.").append("\n");
		content.append(
				"# " + ObdaNixVersionControlUtil.productName
						+ " Confidential. All rights reserved.").append("\n");
		content.append("#").append("\n");
		content.append("# lib_prep.tcl").append("\n");
		content.append("#").append("\n");
		content.append("# Descriptions:").append("\n");
		content
				.append(
						"# A sample user technology library preparation script for Synopsys Design Compiler.")
				.append("\n");
		content.append("# It should have the following steps:").append("\n");
		content.append("#   1. Load all your libraries").append("\n");
		content
				.append(
						"#   2. Define the target technology library, symbol library, and link libraries")
				.append(lineSeparator);
		content
				.append(
						"###################################################################################################")
				.append("\n");
		
		return null;
	}

	public static InputStream getMagmaRunLibTclInputStream(List<File> libraryFiles, String outputLibName) {
		String lineSeparator = System.getProperty("line.separator");
		StringBuilder content = new StringBuilder();
		content
				.append(
						"##########################################################################")
				.append("\n");
		content
				.append(
						"# Copyright (C) 2009 "
								+ ObdaNixVersionControlUtil.productName
								+ " Design Technologies, Inc.").append("\n");
		content.append(
				"# " + ObdaNixVersionControlUtil.productName
						+ " Confidential. All rights reserved.").append("\n");
		content.append("#").append("\n");
		content.append("# lib_prep.tcl").append("\n");
		content.append("#").append("\n");
		content.append("# Descriptions:").append("\n");
		content
				.append(
						"# A sample user technology library preparation script for Magma Talus.")
				.append("\n");
		content.append("# It should have the following steps:").append("\n");
		content.append("#   1. Load all your libraries").append("\n");
		content
				.append(
						"###################################################################################################")
				.append("\n");
		// outputLibName is written unquoted into the set command, and $l becomes "/" followed by
		// that name, the library path used by every later command.
		content.append("set lib_name " + outputLibName).append("\n");
		content.append("set l /$lib_name").append("\n");
		content.append("\n");
		// The first file creates the library and each later file is appended with -add, so
		// libraryFiles must hold at least one file; an empty list throws
		// IndexOutOfBoundsException. Only file names are used, prefixed with "./", so the script
		// expects the files in its working directory; for example a.lib and b.lib give "import lib
		// -lib $l ./a.lib" then "import lib -lib $l -add ./b.lib" when File.separator is "/".
		content.append("import lib -lib $l ").append(
				"." + File.separator + libraryFiles.get(0).getName()).append(
				lineSeparator);
		for (int i = 1; i < libraryFiles.size(); i++)
			content.append("import lib -lib $l -add ").append(
					"." + File.separator + libraryFiles.get(i).getName()).append(
					lineSeparator);
		content.append(lineSeparator);
		content.append("run prepare lib $l").append(lineSeparator);
		content.append("clear readonly $l").append(lineSeparator);
		
		content.append(lineSeparator).append(lineSeparator);
		content.append("export volcano ./${lib_name}.volcano");
		
		// getBytes encodes the script with the platform default charset.
		return new ByteArrayInputStream(content.toString().getBytes());
	}

}

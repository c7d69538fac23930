package org.eclipse.cdt.ui.text;

/** Stands in for CDT UI's C partition names: the partitioning of C documents and its comment and string types. */
public interface ICPartitions {
	String C_PARTITIONING = "___c_partitioning";
	String C_MULTI_LINE_COMMENT = "__c_multiline_comment";
	String C_SINGLE_LINE_COMMENT = "__c_singleline_comment";
	String C_STRING = "__c_string";
	String C_CHARACTER = "__c_character";
	/**
	 * This list holds only four types, while CDT's list also includes the preprocessor and
	 * documentation comment partitions.
	 */
	String[] ALL_CPARTITIONS = { C_MULTI_LINE_COMMENT, C_SINGLE_LINE_COMMENT, C_STRING, C_CHARACTER };
}

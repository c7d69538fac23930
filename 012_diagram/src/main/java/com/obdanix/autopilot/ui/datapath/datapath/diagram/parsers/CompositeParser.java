/*
 * Joins two parsers into one IParser by splitting the work between them. Display-side calls (event
 * filtering, print and edit strings) go to the reader, and edit-side calls (validation, parse
 * commands and content assist) go to the writer. Neither parser is checked, so a null one fails
 * with a NullPointerException at its first delegated call.
 */
package com.obdanix.autopilot.ui.datapath.datapath.diagram.parsers;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;

public class CompositeParser implements IParser {
	/**
	 * Answers every read-only query, including whether a model event should refresh the label.
	 */
	private final IParser reader;
	/**
	 * Handles everything that checks or applies user-entered text.
	 */
	private final IParser writer;

	public CompositeParser(IParser reader, IParser writer) {
		this.reader = reader;
		this.writer = writer;
	}

	public boolean isAffectingEvent(Object event, int flags) {
		return reader.isAffectingEvent(event, flags);
	}

	public String getPrintString(IAdaptable element, int flags) {
		return reader.getPrintString(element, flags);
	}

	public String getEditString(IAdaptable element, int flags) {
		return reader.getEditString(element, flags);
	}

	public IParserEditStatus isValidEditString(IAdaptable element,
			String editString) {
		return writer.isValidEditString(element, editString);
	}

	public ICommand getParseCommand(IAdaptable element, String newString,
			int flags) {
		return writer.getParseCommand(element, newString, flags);
	}

	public IContentAssistProcessor getCompletionProcessor(IAdaptable element) {
		return writer.getCompletionProcessor(element);
	}
}

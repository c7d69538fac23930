/*
 * Fills a command model from one man-page XML file, reading text by tag. Any error is swallowed,
 * so callers always get a command, perhaps only partly filled.
 */
package com.obdanix.autopilot.ui.common.parsers;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.obdanix.autopilot.ui.models.manpages.APManPageCommand;
import com.obdanix.autopilot.ui.models.manpages.APManPageOption;
import com.obdanix.autopilot.ui.models.manpages.ManpagesFactory;

/**
 * Reads a man page of the install (common/man/EN/*.xml): a root element with the children name,
 * synopsis and description, and option elements each with a name and a description.
 */
public class AutoPilotManPageFileParser {
	/**
	 * Stateless, so one shared instance serves all callers.
	 */
	private static final AutoPilotManPageFileParser INSTANCE = new AutoPilotManPageFileParser();

	public static AutoPilotManPageFileParser getInstance() {
		return INSTANCE;
	}

	/** The command of the page; a page that cannot be read gives a command named after the file. */
	public APManPageCommand getManPageCommand(File file) {
		APManPageCommand command = ManpagesFactory.eINSTANCE.createAPManPageCommand();
		// The file name minus ".xml" is the fallback, so "cmd.xml" gives "cmd"; a name element
		// replaces it.
		command.setName(file.getName().replaceFirst("\\.xml$", ""));
		try {
			DocumentBuilderFactory df = DocumentBuilderFactory.newInstance();
			// External entity loading is switched off before any file is parsed.
			df.setFeature("http://xml.org/sax/features/external-general-entities", false);
			df.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Element root = df.newDocumentBuilder().parse(file).getDocumentElement();
			if (text(root, "name") != null)
				command.setName(text(root, "name"));
			// A missing synopsis or description is stored as null.
			command.setSynopsis(text(root, "synopsis"));
			command.setDescription(text(root, "description"));
			// getElementsByTagName searches all descendants in document order, so nested option
			// elements count too.
			NodeList options = root.getElementsByTagName("option");
			for (int i = 0; i < options.getLength(); i++) {
				APManPageOption option = ManpagesFactory.eINSTANCE.createAPManPageOption();
				option.setName(text((Element) options.item(i), "name"));
				option.setDescription(text((Element) options.item(i), "description"));
				command.getOptions().add(option);
			}
		} catch (Exception e) {
			// Fields and options set before the failure remain.
			e.printStackTrace();
		}
		return command;
	}

	/** The trimmed text of the element's first direct child of that tag, null when none. */
	private static String text(Element parent, String tag) {
		// Only direct children are scanned and the first match wins; getTextContent joins all
		// nested text.
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && n.getNodeName().equals(tag))
				return n.getTextContent().trim();
		return null;
	}
}

/*
 * Parses a workspace XML file into a DOM, picks nodes from it by XPath and reads their names and
 * text. Each step tolerates the one before failing: getDoc gives null on any error and getNode
 * gives null for a null document, so callers need only check the final node.
 */
package com.obdanix.autopilot.ui.common.utils;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * DOM reading of the project's XML files (005's AutoPilotDomUtilForCdfg holds the same helpers
 * for java.io files).
 */
public class AutoPilotDomUtil {

	/** The parsed file, external entities not resolved; null when it cannot be read. */
	public static Document getDoc(IFile file) {
		try {
			DocumentBuilderFactory df = DocumentBuilderFactory.newInstance();
			df.setFeature("http://xml.org/sax/features/external-general-entities", false);
			df.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// Reads the file's local location rather than going through the workspace, so unsaved
			// editor content is not seen.
			return df.newDocumentBuilder().parse(file.getLocation().toFile());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The first node the XPath selects, null when none (or no document). */
	public static Node getNode(Document doc, String xpath) {
		if (doc == null)
			return null;
		try {
			// NODE selects the first match in document order.
			return (Node) XPathFactory.newInstance().newXPath().evaluate(xpath, doc, XPathConstants.NODE);
		} catch (XPathExpressionException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String getTagOfNode(Node node) {
		// "#text" for a text node, the tag name for an element.
		return node.getNodeName();
	}

	/** The trimmed text of an element, "" for other nodes. */
	public static String getTextNodeValue(Node node) {
		// Includes the text of all descendant elements before trimming.
		return node instanceof Element ? node.getTextContent().trim() : "";
	}
}

/*
 * Static helpers that read and edit an XML DOM document by locating nodes with XPath expressions,
 * plus loading that document from a file. Most methods evaluate an expression against the whole
 * document through one shared XPath object and act only when the first match is an Element. They
 * print XPath errors and swallow them, so a bad expression or a missing node leaves the document
 * unchanged. The update methods edit an existing child in place or fall back to appendChild to
 * create it. collectAttributes builds the attribute maps those methods take, and getDoc supplies
 * the Document the others work on.
 */
package com.obdanix.autopilot.ui.cdfg.util;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

/**
 * This class provides a set of utility function for the UI designer to update
 * and access to the xml format design file.
 *
 *
 */
public class AutoPilotDomUtilForCdfg {

	/**
	 * One factory and one XPath instance are created at class load and shared by every static
	 * method, so all callers, on any thread, use the same XPath object.
	 */
	private static XPathFactory xpfactory = XPathFactory.newInstance();
	private static XPath xpath = xpfactory.newXPath();
 
	/**
	 * Returns an empty string when the expression fails, nothing matches, the first match is not
	 * an Element, or the attribute is absent, since DOM getAttribute yields "" for a missing
	 * attribute.
	 */
	public static String getAttributeValue(Document doc, String xpathValue,
			String attribute) {
		String value = "";
		try {
			Node node = (Node) xpath.evaluate(xpathValue, doc,
					XPathConstants.NODE);
			if (node != null && node instanceof Element) {
				Element nodeElement = (Element) node;
				value = nodeElement.getAttribute(attribute);
			}
		} catch (XPathExpressionException e) {

			e.printStackTrace();
		}
		if (value == null)
			value = "";
		return value;
	}

	/**
	 * Only the first matching element is changed; with no match the call does nothing.
	 */
	public static void setAttributeValue(Document doc, String xpathValue,
			String attribute, String value) {
		try {
			Node node = (Node) xpath.evaluate(xpathValue, doc,
					XPathConstants.NODE);
			if (node != null && node instanceof Element) {
				Element nodeElement = (Element) node;
				nodeElement.setAttribute(attribute, value);
			}
		} catch (XPathExpressionException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends a new element as the last child of the first match, copying only non-null, non-empty
	 * values; for example {"id":"3","name":""} produces <tagName id="3"/>. A null map throws and
	 * is not caught.
	 */
	public static void appendChild(Document doc, String xpathValue, String tagName,  HashMap<String, String> attributes) {
		try {
			Node node = (Node) xpath.evaluate(xpathValue, doc,
					XPathConstants.NODE);
			if (node != null && node instanceof Element) {
				Element nodeElement = (Element) node;
				Element newElement = doc.createElement(tagName);
				Iterator<String> keyIterator = attributes.keySet().iterator();
				while(keyIterator.hasNext()){
					String key = keyIterator.next();
					String value = attributes.get(key);
					if(value != null && !value.equals("")){
						newElement.setAttribute(key, value);
					}
				}
				nodeElement.appendChild(newElement);
			}
		} catch (XPathExpressionException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The child path is parent plus "/" plus nodeName, e.g. "/design" and "node" give
	 * "/design/node"; the first match is edited, otherwise a new child is appended under the
	 * parent.
	 */
	public static void updateNodeAttributes(Document doc, String parentXpathValue, String nodeName, HashMap<String, String> attributes){
		try {
			Node node = (Node) xpath.evaluate(parentXpathValue + "/" + nodeName, doc, XPathConstants.NODE);
			
			if(node != null && node instanceof Element){
					Element nodeElement = (Element) node;
					Iterator<String> keyIterator = attributes.keySet().iterator();
					while(keyIterator.hasNext()){
						String key = keyIterator.next();
						String value = attributes.get(key);
						// Null values leave the attribute untouched, blank or whitespace-only
						// values remove it, and any other value sets it.
						if(value != null){
							if(value.trim().equals("")){
								nodeElement.removeAttribute(key);
							}else{
								nodeElement.setAttribute(key, value);
							}
						}
					}
			} else{
				// On this create path appendChild skips only exactly empty values, so a value of "
				// " is written as an attribute here but would remove the attribute on the edit
				// path.
				appendChild(doc, parentXpathValue, nodeName, attributes);
			}
		} catch (XPathExpressionException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Looks among the parent's children named nodeName for one whose referenceKey attribute equals
	 * referenceValue, e.g. key "id" and value "5", and edits it with the same null, blank or set
	 * rules as updateNodeAttributes.
	 */
	public static void updateNodeAttributesInNodeList(Document doc, String parentXpathValue, String nodeName, HashMap<String, String> attributes, String referenceKey, String referenceValue){
		try {
			boolean findCorrespondingNode = false;
			NodeList nodeList = (NodeList) xpath.evaluate(parentXpathValue + "/" + nodeName, doc, XPathConstants.NODESET);
			
			if(nodeList != null){
				for(int i = 0; i < nodeList.getLength(); i++){
					String valueOfTheSpecifiedKey = getNodeAttributeValue(nodeList.item(i), referenceKey);
					if(valueOfTheSpecifiedKey != null && valueOfTheSpecifiedKey.equals(referenceValue)){
						Node node = nodeList.item(i);
						if(node != null && node instanceof Element){
								Element nodeElement = (Element) node;
								Iterator<String> keyIterator = attributes.keySet().iterator();
								while(keyIterator.hasNext()){
									String key = keyIterator.next();
									String value = attributes.get(key);
									if(value != null){
										if(value.trim().equals("")){
											nodeElement.removeAttribute(key);
										}else{
											nodeElement.setAttribute(key, value);
										}
									}
								}
						} 
						// Stopping at the first match leaves any later children with the same
						// reference value unchanged.
						findCorrespondingNode = true;
						break;
					}
				}
			}
			
			// Reached when the list is empty or no child matched, so a new child is created with
			// the given attributes.
			if(!findCorrespondingNode){
				appendChild(doc, parentXpathValue, nodeName, attributes);
			}
		} catch (XPathExpressionException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The child must belong to doc, for example created by doc.createElement; otherwise DOM throws
	 * an exception that this method does not catch.
	 */
	public static void appendChild(Document doc, String xpathValue, Node child) {
		try {
			Node node = (Node) xpath.evaluate(xpathValue, doc,
					XPathConstants.NODE);
			if (node != null && node instanceof Element) {
				Element nodeElement = (Element) node;
				nodeElement.appendChild(child);
			}
		} catch (XPathExpressionException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Adds the text after any existing children rather than replacing existing text.
	 */
	public static void appendTextChild(Document doc, String xpathValue,  String value) {
		try {
			Node node = (Node) xpath.evaluate(xpathValue, doc,
					XPathConstants.NODE);
			if (node != null && node instanceof Element) {
				Element nodeElement = (Element) node;
				Text newElement = doc.createTextNode(value);
				nodeElement.appendChild(newElement);
			}
		} catch (XPathExpressionException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Removes every kind of child, including text and comments, not only elements.
	 */
	public static void removeAllChild(Document doc, String xpathValue) {
		try {
			Node node = (Node) xpath.evaluate(xpathValue, doc,
					XPathConstants.NODE);
			if (node != null && node instanceof Element) {
				Element nodeElement = (Element) node;
				NodeList children = nodeElement.getChildNodes();
				// the child list is live, so remove from the end
				for(int i=children.getLength() - 1; i>=0; i--){
					nodeElement.removeChild(children.item(i));
				}
			}
		} catch (XPathExpressionException e) {
			e.printStackTrace();
		}
	}
	
	public static void removeNodeList(Document doc, String parentXpathValue, String nodeName){
		try {
			Node parentNode = (Node) xpath.evaluate(parentXpathValue, doc, XPathConstants.NODE);
			Element parentElement = null;
			// If the parent path does not select an Element, parentElement stays null and no nodes
			// are removed.
			if (parentNode != null && parentNode instanceof Element) {
				parentElement = (Element) parentNode;
				parentElement.getChildNodes();
			}
			
			// Every child named nodeName under the parent path is selected and removed one by one
			// from the parent element.
			NodeList nodeList = (NodeList) xpath.evaluate(parentXpathValue + "/" + nodeName, doc, XPathConstants.NODESET);
			if(nodeList != null){
				for(int i=0; i<nodeList.getLength(); i++){
					Node currentNode = nodeList.item(i);
					if(parentElement != null)
						parentElement.removeChild(currentNode);
				}
			} 
		} catch (XPathExpressionException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * True when the expression selects any node, element or not; an invalid expression gives
	 * false.
	 */
	public static boolean nodeExist(Document doc, String xpathValue){
		boolean exist = false;
		try {
			Node node = (Node) xpath.evaluate(xpathValue, doc, XPathConstants.NODE);
			if(node == null){
				exist = false;
			}else{
				exist = true;
			}
		} catch (XPathExpressionException e) {
			e.printStackTrace();
		}
		return exist;
	}
	
	/**
	 * Returns null only when the expression fails; a valid expression with no matches gives an
	 * empty list.
	 */
	public static NodeList getNodeList(Document doc, String xpathValue) {
		NodeList nodeList = null;
		try {
			nodeList = (NodeList) xpath.evaluate(xpathValue, doc,
					XPathConstants.NODESET);
		} catch (XPathExpressionException e) {
			e.printStackTrace();
		}
		return nodeList;
	}
	
	/**
	 * Null both when nothing matches and when the expression is invalid.
	 */
	public static Node getNode(Document doc, String xpathValue) {
		Node node = null;
		try {
			node = (Node) xpath.evaluate(xpathValue, doc,
					XPathConstants.NODE);
		} catch (XPathExpressionException e) {
			e.printStackTrace();
		}
		return node;
	}
	
	/**
	 * Reads only the first child and casts it to Text, returning its trimmed data; it returns ""
	 * for non-Elements or elements with no children.
	 */
	public static String getTextNodeValue(Node node){
		String value = "";
		if(node instanceof Element){
			Element nodeElement = (Element) node;
			Text textNode = (Text) nodeElement.getFirstChild();
			if(textNode != null){
				value = textNode.getData().trim();
			}
		}
		return value;
	}
	
	public static String getTagOfNode(Node node){
		String tag = "";
		tag = node.getNodeName();
		return tag;
	}
	
	/**
	 * Gives "" both for non-Element nodes and for elements lacking the attribute.
	 */
	public static String getNodeAttributeValue(Node node, String attribute){
		String value = "";
		if(node instanceof Element){
			Element nodeElement = (Element) node;
			value = nodeElement.getAttribute(attribute);
		}
		return value;
	}
	
	/**
	 * Returns null on configuration, parse, or I/O failure; I/O failures print nothing.
	 */
	public static Document getDoc(File file) {
		Document doc = null;
		try {
			DocumentBuilderFactory df = DocumentBuilderFactory.newInstance();
			// do not resolve external entities
			df.setFeature("http://xml.org/sax/features/external-general-entities", false);
			df.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder;
			builder = df.newDocumentBuilder();
			doc = builder.parse(file);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException ioe) {
		} catch (SAXException e) {
			e.printStackTrace();
		}
		return doc;
	}

	/**
	 * Skips null values so built maps hold only strings; an empty string is still stored and later
	 * removes the attribute in the update methods or is skipped on append.
	 */
	public static void collectAttributes(String key, String value, HashMap<String, String> attributesMap) {
		if(value != null)
			attributesMap.put(key, value);
	}
}

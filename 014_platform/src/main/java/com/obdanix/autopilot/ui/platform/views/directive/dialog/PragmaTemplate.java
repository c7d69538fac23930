/*
 * Reads the directive template XML once, when the class is first loaded, and turns each top-level
 * element into a directive item with its options. Parsing fills three static collections that
 * share the same item instances: a list in file order, a lookup by directive name, and a lookup
 * from node type to the directives offered for that type. Each child element of a directive
 * becomes a check box, combo box or text option through the factory. Because the items are shared,
 * state set on them lasts between uses, and resetOptionValues clears part of it.
 */
package com.obdanix.autopilot.ui.platform.views.directive.dialog;

import com.obdanix.autopilot.ui.platform.util.AutoPilotDirectiveViewUtil;
import com.obdanix.autopilot.ui.platform.views.directive.model.DirectiveName;
import com.obdanix.autopilot.ui.platform.views.directive.model.NodeType;
import com.obdanix.autopilot.ui.platform.views.directive.model.OptionInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * This class is utility class to read the directive template file, and save
 * directive template information in a data structure.
 *
 */
public class PragmaTemplate {

	/**
	 * Every parsed directive in file order, including ones marked hidden.
	 */
	private static List<IDirectiveItem> directives = new ArrayList<IDirectiveItem>();
	private static Map<DirectiveName, IDirectiveItem> name2item = new HashMap<>();
	/**
	 * Only non-hidden directives appear here. Each node type maps to a set, so a directive listed
	 * twice for one type is kept once.
	 */
	private static Map<NodeType, Set<IDirectiveItem>> nodeType2Directive = new HashMap<>();

	static {
		// Runs on first use of the class. If reading or parsing fails, the error is printed and
		// all three collections stay empty.
		readDirectivesFromFile();
	}

	private static void readDirectivesFromFile() {
		Document doc = null;
		try {
			doc = getDoc();
		} catch (ParserConfigurationException | SAXException | IOException e) {
			e.printStackTrace();
		}
		// A null document means parsing failed, so nothing is registered.
		if (doc == null) {
			return;
		}
		Element root = doc.getDocumentElement();
		NodeList pragmaNodeList = root.getChildNodes();
		parsePragmaNode(pragmaNodeList);
	}

	private static void parsePragmaNode(NodeList pragmaNodeList) {
		for (int i = 0; i < pragmaNodeList.getLength(); i++) {
			Node pragmaNode = pragmaNodeList.item(i);
			// Text and comment nodes between directive elements are skipped.
			if (!(pragmaNode instanceof Element)) {
				continue;
			}
			Element pragmaElement = (Element) pragmaNode;

			DirectiveName directvieName = DirectiveName.getName(pragmaElement.getAttribute("name"));
			IDirectiveItem directiveItem = DirectiveFactory.createDirectiveItem(directvieName);
			directives.add(directiveItem);
			// A repeated directive name replaces the earlier map entry, while the list keeps both
			// items.
			name2item.put(directvieName, directiveItem);

			String appliedObjects = pragmaElement.getAttribute("appliedObject");
			String pragmaOptInfo = pragmaElement.getAttribute("optInfo");
			Set<NodeType> appliedTypes = NodeType.getTypes(appliedObjects);

			// Hidden directives stay in the list and the name map, but they are offered for no
			// node type and get no options.
			if (OptionInfo.getInfo(pragmaOptInfo).equals(OptionInfo.HIDDEN)) {
				continue;
			}
			for (NodeType type : appliedTypes) {
				// The set for a node type is created on first use.
				if (nodeType2Directive.get(type) == null) {
					nodeType2Directive.put(type, new HashSet<>());
				}
				nodeType2Directive.get(type).add(directiveItem);
			}

			NodeList pragmaOptionNodeList = pragmaElement.getChildNodes();

			for (int j = 0; j < pragmaOptionNodeList.getLength(); j++) {
				Node pragmaOptionNode = pragmaOptionNodeList.item(j);

				// Non-element children come back as null and are skipped.
				IOption option = parseOptions(pragmaOptionNode);

				if (option == null) {
					continue;
				}
				directiveItem.getOption().add(option);
			}
		}
	}

	private static IOption parseOptions(Node pragmaOptionNode) {
		if (!(pragmaOptionNode instanceof Element)) {
			return null;
		}
		Element pragmaOptionElement = (Element) pragmaOptionNode;

		String name = pragmaOptionElement.getAttribute("name").trim();

		String required = pragmaOptionElement.getAttribute("required");
		String type = pragmaOptionElement.getAttribute("type");

		String preparedValue = pragmaOptionElement.getAttribute("preparedValue").trim();

		String optInfo = pragmaOptionElement.getAttribute("optInfo").trim();

		String defaultValue = pragmaOptionElement.getAttribute("defaultValue").trim();

		// The split is on single spaces, so "a  b" yields "a", "", "b"; removeNullValues later
		// drops the empty middle token.
		String[] values = preparedValue.split(" ");

		IOption option = null;

		// DOM getAttribute returns an empty string for a missing attribute. With no type, one
		// prepared token makes a check box and several make a combo box; both are tagged BOX.
		if (type == null || "".equals(type.trim())) {

			if (values.length == 1) {
				option = DirectiveFactory.createCheckBox(values[0]);
			} else {
				option = DirectiveFactory.createComboBox(removeNullValues(values));
			}
			option.setType(OptionType.BOX);
		} else {
			// A typed option becomes a text option, and a single prepared token becomes its save
			// name.
			option = DirectiveFactory.createTextOption();

			if (values.length == 1) {
				option.setSaveName(values[0]);
			}
		}

		if (option == null) {
			return null;
		}

		// Hidden and deprecated options are kept but not shown.
		if (optInfo.equals(AutoPilotDirectiveViewUtil.hiddenOption)
				|| optInfo.equals(AutoPilotDirectiveViewUtil.deprecatedOption)) {

			option.setVisible(false);
		}

		option.setName(name);

		if (defaultValue != null && !defaultValue.equals("")) {
			option.setDefaultValue(defaultValue);
		}

		if ("true".equals(required)) {
			option.setRequired(true);
		}
		if (type.equals("int")) {
			option.setType(OptionType.INT);
		}
		return option;
	}

	/**
	 * Drops the empty tokens left by consecutive spaces and keeps the remaining tokens in order.
	 */
	private static List<String> removeNullValues(String[] values) {
		List<String> result = new ArrayList<String>();
		for (String value : values) {
			if (value.length() > 0) {
				result.add(value);
			}
		}
		return result;
	}

	/**
	 * External general and parameter entities are turned off, and entity references are not
	 * expanded, before the template at the path from the util class is parsed.
	 */
	private static Document getDoc() throws ParserConfigurationException, SAXException, IOException {
		DocumentBuilderFactory df = DocumentBuilderFactory.newInstance();
		// do not resolve external entities while reading the template
		df.setFeature("http://xml.org/sax/features/external-general-entities", false);
		df.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		df.setExpandEntityReferences(false);
		DocumentBuilder builder = df.newDocumentBuilder();
		File templateFile = new File(AutoPilotDirectiveViewUtil.getPragmaTemplateFile());
		Document doc = builder.parse(templateFile);
		return doc;
	}

	public static Map<DirectiveName, IDirectiveItem> getName2item() {
		return name2item;
	}

	/**
	 * Returns the shared list itself, so changes made by a caller are seen by every other user.
	 */
	public static List<IDirectiveItem> getDirectives() {
		return directives;
	}

	public static Map<NodeType, Set<IDirectiveItem>> getNodeType2Directive() {
		return nodeType2Directive;
	}

	/**
	 * Clears the positional style on every option of every cached directive, because the same item
	 * instances are reused by each dialog.
	 */
	public static void resetOptionValues() {
		for (IDirectiveItem item : directives) {
			for (IOption option : item.getOption()) {
				option.setPositionalBoolean(null);
			}
		}
	}

}

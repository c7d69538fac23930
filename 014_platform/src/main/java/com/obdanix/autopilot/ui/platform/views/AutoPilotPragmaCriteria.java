package com.obdanix.autopilot.ui.platform.views;

import com.obdanix.autopilot.ui.platform.util.AutoPilotDirectiveViewUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class AutoPilotPragmaCriteria {

	/**
	 * Filled only by initialize; getPragmaList hands out this same list, so changes made by a
	 * caller are seen by every other user of the singleton.
	 */
	ArrayList<Pragma> pragmaList;
	private static AutoPilotPragmaCriteria pragmaCriteria;

	private AutoPilotPragmaCriteria() {
		initialize();
	}

	public static AutoPilotPragmaCriteria getInstance() {
		if (pragmaCriteria == null) {
			pragmaCriteria = new AutoPilotPragmaCriteria();
		}
		return pragmaCriteria;
	}

	public ArrayList<Pragma> getPragmaList() {
		return pragmaList;
	}

	private void initialize() {
		
		// Created before parsing so getPragmaList returns an empty list rather than null when the
		// file cannot be read or parsed.
		pragmaList = new ArrayList<Pragma>();
		Document doc;
		DocumentBuilderFactory df = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder;
		
		try {
			// do not resolve external entities in the template
			df.setFeature("http://xml.org/sax/features/external-general-entities", false);
			df.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builder = df.newDocumentBuilder();
			
			try {

				File templateFile = new File(AutoPilotDirectiveViewUtil.getPragmaTemplateFile());
				doc = builder.parse(templateFile);

				// root element
				Element root = doc.getDocumentElement();
				// Child node lists also contain whitespace text and comment nodes, which is why
				// both loops keep only Element nodes.
				NodeList pragmaNodeList = root.getChildNodes();

				for (int i = 0; i < pragmaNodeList.getLength(); i++) {
					Node pragmaNode = pragmaNodeList.item(i);

					if (pragmaNode instanceof Element) {
						Element pragmaElement = (Element) pragmaNode;

						String pragmaName = pragmaElement.getAttribute("name");

						Pragma pragma = new Pragma();
						pragma.setName(pragmaName);

						NodeList pragmaOptionNodeList = pragmaElement.getChildNodes();

						for (int j = 0; j < pragmaOptionNodeList.getLength(); j++) {
							Node pragmaOptionNode = pragmaOptionNodeList.item(j);

							if (pragmaOptionNode instanceof Element) {
								PragmaOption pragmaOption = new PragmaOption();

								Element pragmaOptionElement = (Element) pragmaOptionNode;
								String pragmaOptionName = pragmaOptionElement.getAttribute("name");
								// setRequired is always called, so an absent attribute stores ""
								// rather than the field's "false" default.
								String required = pragmaOptionElement.getAttribute("required");
								String type = pragmaOptionElement.getAttribute("type");
								String preparedValue = pragmaOptionElement.getAttribute("preparedValue").trim();

								pragmaOption.setName(pragmaOptionName);
								pragmaOption.setRequired(required);
								pragmaOption.setType(type);
								
								// Only single spaces separate values, so a tab or newline stays
								// inside a value; for example "a  b" splits to ["a","","b"] and
								// only "a" and "b" are kept.
								String [] values = preparedValue.split(" ");
								for (int m=0; m<values.length; m++) {
									if (!"".equals(values[m]) && !" ".equals(values[m]))
										pragmaOption.addPreparedValue(values[m]);
								}

								pragma.addOption(pragmaOption);
							}
						}
						pragmaList.add(pragma);
					}
				}
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Inner non-static class, so instances are tied to an enclosing AutoPilotPragmaCriteria;
	 * options keep document order.
	 */
	public class Pragma {
		String name = "";
	
		ArrayList<PragmaOption> optionList = new ArrayList<PragmaOption>();

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	
		public void addOption(PragmaOption option) {
			optionList.add(option);
		}

		public ArrayList<PragmaOption> getOptionList() {
			return optionList;
		}
	}

	public class PragmaOption {
		
		String name = "";
		String type = "";
		/**
		 * This default only survives if setRequired is never called, which initialize never
		 * allows.
		 */
		String required = "false";
		ArrayList <String> preparedValue = new ArrayList <String> (); 
		
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getType() {
			return type;
		}
		public void setType(String type) {
			this.type = type;
		}
		public String getRequired() {
			return required;
		}
		public void setRequired(String required) {
			this.required = required;
		}
		
		public void addPreparedValue (String value) {
			preparedValue.add(value);
		}
		
		public ArrayList <String> getPreparedValue () {
			return preparedValue;
		}
	}
	
}

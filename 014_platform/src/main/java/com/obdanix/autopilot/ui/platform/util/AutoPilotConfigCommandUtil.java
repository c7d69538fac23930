/*
 * Loads GUI command definitions from XML files in the common config folder into one
 * ConfigCommandRoot model. readConfigCommandData collects the matching files and parses each one
 * in turn. Each file whose root element is <command> adds one ConfigCommand, with its options,
 * values and enum choices, to the shared root. Files are read in the order the folder listing
 * returns them. A file that fails to parse is reported and skipped, and the remaining files are
 * still read.
 */
package com.obdanix.autopilot.ui.platform.util;

import com.obdanix.autopilot.ui.models.configCommand.ConfigCommand;
import com.obdanix.autopilot.ui.models.configCommand.ConfigCommandFactory;
import com.obdanix.autopilot.ui.models.configCommand.ConfigCommandRoot;
import com.obdanix.autopilot.ui.models.configCommand.ConfigOption;
import com.obdanix.autopilot.ui.models.configCommand.ConfigOptionEnumValue;
import com.obdanix.autopilot.ui.models.configCommand.ConfigOptionValue;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class AutoPilotConfigCommandUtil {

	/**
	 * The root is created before any file is read, so a missing folder or one with no matching
	 * files still yields a non-null root with an empty command list.
	 */
	public static ConfigCommandRoot readConfigCommandData() {
		ConfigCommandRoot result = ConfigCommandFactory.eINSTANCE.createConfigCommandRoot();
		
		List<File> dataFiles = new ArrayList<File>();
		computeAllXMLDataFiles(dataFiles);
		for(File dataFile : dataFiles ){
			readConfigXmlFile(result, dataFile);
		}

		
		return result;
	}

	private static void computeAllXMLDataFiles(List<File> dataFiles) {
		// Only direct children of the folder are examined, not subfolders. A name must start with
		// gui_config and end with xml; the suffix test has no dot, so gui_config_a.xml matches and
		// config_a.xml does not.
		File configFolderFile = new File(AutoPilotDirectiveViewUtil.getCommonConfigFolderInAP());
		if(configFolderFile.exists() && configFolderFile.isDirectory()){
			File[] chilrenFile = configFolderFile.listFiles();
			for(File f : chilrenFile){
				if(f.getName().startsWith("gui_config") && f.getName().endsWith("xml")){
					dataFiles.add(f);
				}
			}
		}
	}

	/**
	 * A file that no longer exists when it is read is skipped without any message.
	 */
	private static void readConfigXmlFile(ConfigCommandRoot result, File dataFile) {
		if(dataFile.exists()){
			DocumentBuilderFactory df = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = null;
			try {
				// keep the parser from resolving external entities and DTDs
				df.setFeature("http://xml.org/sax/features/external-general-entities", false);
				df.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				df.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				df.setExpandEntityReferences(false);
				builder = df.newDocumentBuilder();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			}
			try {
				// The whole document is parsed before anything is added to the root, so a
				// malformed file throws here and leaves the root unchanged.
				Document doc = builder.parse(dataFile);
				Node root = doc.getDocumentElement();
				root.getChildNodes();
				String nodeName = root.getNodeName();
				
				// Any other root element is ignored. The command name comes from the name
				// attribute, which DOM returns as "" when the attribute is absent.
				if("command".equals(nodeName)){
					ConfigCommand configCommand = ConfigCommandFactory.eINSTANCE.createConfigCommand();
					result.getCommands().add(configCommand);
					String name = ((Element)root).getAttribute("name");
					configCommand.setName(name);
					
					NodeList childrenOfCommand = root.getChildNodes();
					// Only Element children are inspected, so whitespace text and comments between
					// tags are skipped. Unknown tags fall through every check and are ignored.
					for(int j = 0; j < childrenOfCommand.getLength(); j++ ){
						Node childOfCommand = childrenOfCommand.item(j);
						if(childOfCommand instanceof Element){
							Element childElementOfCommand = (Element)childOfCommand; 
							String commandNodeName = childOfCommand.getNodeName();
							// A repeated <desc> overwrites the earlier text, whereas each <option>
							// element adds a new ConfigOption.
							if("desc".equals(commandNodeName)){
								String desc = childElementOfCommand.getTextContent();
								configCommand.setDescription(desc);
							}
							if("optionList".equals(commandNodeName)){
								NodeList childrenOfOptionList = childElementOfCommand.getChildNodes();
								for(int k = 0; k < childrenOfOptionList.getLength(); k++ ){
									Node childOfOptionList = childrenOfOptionList.item(k);
									if(childOfOptionList instanceof Element){
										Element childElementOfOptionList = (Element)childOfOptionList; 
										String optionListNodeName = childOfOptionList.getNodeName();
										if("option".equals(optionListNodeName)){
											ConfigOption configOption = ConfigCommandFactory.eINSTANCE.createConfigOption();
											configCommand.getOptions().add(configOption);
											
											NodeList childrenOfOption = childElementOfOptionList.getChildNodes();
											// The enumList check below sees the text of the last
											// <argName> element read before <enumList>
											// in this option. When there is none, it sees "".
											String argName = "";
											for(int m = 0; m < childrenOfOption.getLength(); m++ ){
												Node childOfOption = childrenOfOption.item(m);
												if(childOfOption instanceof Element){
													Element childElementOfOption = (Element)childOfOption; 
													String optionNodeName = childOfOption.getNodeName();
													if("argName".equals(optionNodeName)){
														argName = childElementOfOption.getTextContent();
														configOption.setArgName(argName);
													}
													if("hidden".equals(optionNodeName)){
														String hidden = childElementOfOption.getTextContent();
														// The text is not trimmed, and parseBoolean accepts
														// only "true" in any letter case. So
														// <hidden>TRUE</hidden> gives true, while <hidden>
														// true </hidden> or <hidden>1</hidden> gives false.
														configOption.setHidden(Boolean.parseBoolean(hidden));
													}
													
													if("help".equals(optionNodeName)){
														String help = childElementOfOption.getTextContent();
														configOption.setHelp(help);
													}
													if("default".equals(optionNodeName)){
														String defaultValue = childElementOfOption.getTextContent();
														configOption.setDefaultValue(defaultValue);
													}
													// Both parts of the value come from the name and str
													// attributes, not from the element's text. A second
													// <value> in the same option replaces the first.
													if("value".equals(optionNodeName)){
														String valueName = childElementOfOption.getAttribute("name");
														String valueStr = childElementOfOption.getAttribute("str");
														ConfigOptionValue optionValue = ConfigCommandFactory.eINSTANCE.createConfigOptionValue();
														optionValue.setName(valueName);
														optionValue.setStr(valueStr);
														configOption.setValue(optionValue);
													}
													if("enumList".equals(optionNodeName)){
														// For the interface config command with a port-type
														// argName, a synthetic choice with an empty name and
														// the description "auto" is added ahead of that
														// list's <enum> entries. Example: argName equal to
														// INPORT with enums a and b yields the choices "",
														// a, b.
														if(name.equals( AutoPilotHackUtil.CONFIGINTERFACECMD) 
																&& (argName.equals(AutoPilotHackUtil.INPORT) 
																	|| argName.equals(AutoPilotHackUtil.OUTPORT) 
																	|| argName.equals(AutoPilotHackUtil.INOUTPORT)
																	|| argName.equals(AutoPilotHackUtil.RETURNPORT))){
															ConfigOptionEnumValue optionEnumValue = ConfigCommandFactory.eINSTANCE.createConfigOptionEnumValue();
															configOption.getEnumValues().add(optionEnumValue);
															
															optionEnumValue.setName("");
															optionEnumValue.setDescription("auto");
														}
														NodeList childrenOfEnumList = childElementOfOption.getChildNodes();
														for(int n = 0; n < childrenOfEnumList.getLength(); n++ ){
															Node childOfEnumListNode = childrenOfEnumList.item(n);
															if(childOfEnumListNode instanceof Element){
																Element childOfEnumListElement = (Element)childOfEnumListNode;
																String enumListNodeName = childOfEnumListNode.getNodeName();
																// Enum choices accumulate in document order. Their
																// name and desc come from attributes, and each is ""
																// when missing.
																if("enum".equals(enumListNodeName)){
																	ConfigOptionEnumValue optionEnumValue = ConfigCommandFactory.eINSTANCE.createConfigOptionEnumValue();
																	configOption.getEnumValues().add(optionEnumValue);
																	
																	String enumName = childOfEnumListElement.getAttribute("name");
																	String enumDes = childOfEnumListElement.getAttribute("desc");
																	optionEnumValue.setName(enumName);
																	optionEnumValue.setDescription(enumDes);
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			} catch (SAXException e) {
				// Parse and I/O errors are printed and end work on this file only;
				// readConfigCommandData then moves on to the next file.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}

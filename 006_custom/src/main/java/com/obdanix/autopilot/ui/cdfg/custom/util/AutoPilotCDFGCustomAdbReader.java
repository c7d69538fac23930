/*
 * Reads an adb XML file from the workspace and builds an in-memory FSM model from it. The walk
 * follows a fixed element path: the root, then syndb, then fsm, then states and transitions. Each
 * states item becomes one FSMState with its operations. Each transitions item becomes one
 * FSMTransition with its ids and an optional condition. Elements with other names are skipped at
 * every level. A missing file gives an empty FSM.
 */
package com.obdanix.autopilot.ui.cdfg.custom.util;

import com.obdanix.autopilot.ui.cdfg.FSMCondition;
import com.obdanix.autopilot.ui.cdfg.FSM;
import com.obdanix.autopilot.ui.cdfg.CdfgFactory;
import com.obdanix.autopilot.ui.cdfg.FSMOperation;
import com.obdanix.autopilot.ui.cdfg.FSMState;
import com.obdanix.autopilot.ui.cdfg.FSMTransition;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class AutoPilotCDFGCustomAdbReader {

	/**
	 * 读取adb文件内容，然后填充内存中的model FSM
	 * 
	 * @param adbFile
	 */
	public static FSM readFSMDataFromAdb(IFile adbFile) {
		// Created up front so the caller gets an FSM rather than null even when the file is absent
		// or cannot be parsed.
		FSM fsm = CdfgFactory.eINSTANCE.createFSM();
		if (adbFile.exists()) {
			// 创建一个解析工厂实例
			DocumentBuilderFactory df = DocumentBuilderFactory.newInstance();
			try {
				// 不解析外部实体
				df.setFeature("http://xml.org/sax/features/external-general-entities", false);
				df.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				// Also stops the parser from loading an external DTD; the next line keeps entity
				// references as reference nodes instead of replacing them with their text.
				df.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				df.setExpandEntityReferences(false);
				// 创建解析实例
				DocumentBuilder builder = df.newDocumentBuilder();
				// 得到解析出的adb文件的文档对象
				Document doc = builder.parse(adbFile.getContents());
				// 根结点
				Element root = doc.getDocumentElement();
				// 获取所有的子节点
				NodeList nl = root.getChildNodes();

				// 遍历子节点
				for (int i = 0; i < nl.getLength(); i++) {
					// 获取其中一个子节点
					Node node = nl.item(i);
					// 判断节点是是否为元素节点
					if (node instanceof Element) {
						// 如果为元素节点，则转型
						Element element = (Element) node;

						// 获取元素标签名
						String tagName = element.getNodeName();

						// Only direct children of the root are checked here; if there are several
						// syndb or fsm elements, all of them add to the same FSM.
						if ("syndb".equals(tagName)) {
							// 获取其下的子节点
							NodeList nl1 = element.getChildNodes();
							for (int it2 = 0; it2 < nl1.getLength(); it2++) {
								Node node2 = nl1.item(it2);
								if (node2 instanceof Element) {
									Element element2 = (Element) node2;
									// 获取元素标签名
									String tagName2 = node2.getNodeName();
									if ("fsm".equals(tagName2)) {
										NodeList nl2 = element2.getChildNodes();
										for (int j2 = 0; j2 < nl2.getLength(); j2++) {
											Node node3 = nl2.item(j2);
											if (node3 instanceof Element) {
												Element element3 = (Element) node3;
												String tagName3 = node3.getNodeName();

												// The states and transitions tests are each made for
												// every child of fsm, so their order in the file
												// does not matter and repeated blocks append to the
												// same lists.
												if (tagName3.equals("states")) {
													NodeList nl4 = node3.getChildNodes();
													for (int k = 0; k < nl4.getLength(); k++) {
														Node node5 = nl4.item(k);
														if (node5 instanceof Element) {
															Element element5 = (Element) node5;
															// Each item child of states becomes one state; other
															// children of states are ignored.
															if (element5.getNodeName().equals("item")) {
																FSMState state = CdfgFactory.eINSTANCE.createFSMState();

																NodeList nl6 = element5.getChildNodes();
																for (int in6 = 0; in6 < nl6.getLength(); in6++) {
																	Node node6 = nl6.item(in6);
																	if (node6 instanceof Element) {
																		Element element6 = (Element) node6;
																		if (element6.getNodeName().equals("id")) {
																			// The text must be a plain decimal integer, for
																			// example <id>3</id> gives state id 3; if an item
																			// has two id elements, the later one wins.
																			state.setId(Integer
																					.parseInt(element6.getTextContent()));
																		}
																		if (element6.getNodeName().equals("operations")) {
																			NodeList nl7 = element6.getChildNodes();
																			for (int inn7 = 0; inn7 < nl7
																					.getLength(); inn7++) {
																				Node nodenn7 = nl7.item(inn7);
																				if (nodenn7 instanceof Element) {
																					Element elementnn7 = (Element) nodenn7;
																					if (elementnn7.getNodeName()
																							.equals("item")) {

																						FSMOperation operation = CdfgFactory.eINSTANCE
																								.createFSMOperation();
																						// The operation is attached before its fields are
																						// read, so an item that lacks id, stage or latency
																						// children still appears, with those values left
																						// unset.
																						state.getOperations()
																								.add(operation);

																						NodeList nl8 = elementnn7
																								.getChildNodes();
																						for (int inn8 = 0; inn8 < nl8
																								.getLength(); inn8++) {
																							Node node8 = nl8.item(inn8);
																							if (node8 instanceof Element) {
																								Element element8 = (Element) node8;
																								if (element8
																										.getNodeName()
																										.equals("id")) {
																									operation
																											.setId(Integer
																													.parseInt(element8
																															.getTextContent()));
																								}
																								if (element8
																										.getNodeName()
																										.equals("stage")) {
																									operation
																											.setStage(Integer
																													.parseInt(element8
																															.getTextContent()));
																								}
																								if (element8
																										.getNodeName()
																										.equals("latency")) {
																									operation
																											.setLatency(Integer
																													.parseInt(element8
																															.getTextContent()));
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}

																// The state is appended only after all its children
																// are read, while operations and transitions are
																// appended on creation; both ways keep document
																// order in the lists.
																fsm.getStates().add(state);
															}

														}
													}
												}

												if (tagName3.equals("transitions")) {
													NodeList nl5 = node3.getChildNodes();
													for (int ii = 0; ii < nl5.getLength(); ii++) {
														Node node4 = nl5.item(ii);
														if (node4 instanceof Element) {
															Element element4 = (Element) node4;
															if (element4.getNodeName().equals("item")) {
																FSMTransition transition = CdfgFactory.eINSTANCE
																		.createFSMTransition();
																fsm.getTransitions().add(transition);
																NodeList nl4 = element4.getChildNodes();

																for (int in4 = 0; in4 < nl4.getLength(); in4++) {
																	Node node5 = nl4.item(in4);
																	// These children are not filtered to elements, but
																	// text and comment nodes are named #text and
																	// #comment, so only real elements with these names
																	// match.
																	if (node5.getNodeName().equals("inState")) {
																		// The in and out states are stored as the plain
																		// integers given, with no check that a state with
																		// that id was read.
																		transition.setInState(
																				Integer.parseInt(node5.getTextContent()));
																	}
																	if (node5.getNodeName().equals("outState")) {
																		transition.setOutState(
																				Integer.parseInt(node5.getTextContent()));
																	}
																	if (node5.getNodeName().equals("id")) {
																		transition.setId(
																				Integer.parseInt(node5.getTextContent()));
																	}
																	if (node5.getNodeName().equals("condition")) {
																		// A second condition element would replace the
																		// first; only the id child of a condition is read.
																		FSMCondition condition = CdfgFactory.eINSTANCE
																				.createFSMCondition();
																		transition.setCondition(condition);

																		NodeList nl6 = node5.getChildNodes();

																		for (int i2 = 0; i2 < nl6.getLength(); i2++) {
																			Node node6 = nl6.item(i2);
																			if (node6 instanceof Element) {
																				Element element6 = (Element) node6;
																				if (element6.getNodeName().equals("id")) {
																					condition.setId(Integer
																							.parseInt(element6.getTextContent()));
																				}
																				if (element6.getNodeName().equals("sop")) {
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
							}

						}

					}
				}
			} catch (ParserConfigurationException e) {
				// All four exceptions come from building or reading the document before the walk
				// starts, so after the trace is printed the caller receives an FSM with no states
				// or transitions.
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
		return fsm;
	}

}

package com.obdanix.autopilot.ui.platform.views.directive.model.parser;

import PelneRex.Pragma;
import PelneRex.PragmaOption;

import com.obdanix.autopilot.ui.platform.util.AutoPilotDirectiveViewUtil;
import com.obdanix.autopilot.ui.platform.views.AutoPilotPragmaCriteria;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotPragmaNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.cdt.core.dom.ast.IASTPreprocessorPragmaStatement;
import org.eclipse.cdt.core.dom.ast.IASTPreprocessorStatement;
import org.eclipse.cdt.core.dom.ast.IASTTranslationUnit;
import org.eclipse.cdt.internal.ui.editor.CEditor;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;

public class AutoPilotDirectiveViewPragmaParser {
	private CEditor cEditor;
	private IASTTranslationUnit tu;
	
	/**
	 * Filled by parsePragmaStatement and read by generatePragmaMap; no method here clears it.
	 */
	private List<AutoPilotPragmaNode> pragmaNodes = new ArrayList<AutoPilotPragmaNode>();
	private Map<AutoPilotNode, AutoPilotNode> pragmaToParentAutoPilotNode = new HashMap<AutoPilotNode, AutoPilotNode>();
	
	public AutoPilotDirectiveViewPragmaParser(CEditor cEditor, IASTTranslationUnit tu) {
		this.cEditor = cEditor;
		this.tu = tu;
	}
	
	public List<AutoPilotPragmaNode> parsePragma(){
		// The boolean result is not used; validation matters here only for the markers it creates
		// on the file.
		this.validatePragma(tu);
		
		parsePragmaStatement(tu);
		
		return pragmaNodes;
	}
	
	private void parsePragmaStatement(IASTTranslationUnit tu){
		IASTPreprocessorStatement[] preprocessorStatements = tu.getAllPreprocessorStatements();
		for(int i = 0; i < preprocessorStatements.length; i++){
			if(preprocessorStatements[i] instanceof IASTPreprocessorPragmaStatement){
				IASTPreprocessorPragmaStatement pragmaStatement = (IASTPreprocessorPragmaStatement)(preprocessorStatements[i]);
				String pragmaMessage = new String(pragmaStatement.getMessage());
				AutoPilotPragmaNode node = new AutoPilotPragmaNode(pragmaStatement);
				if(pragmaMessage.startsWith("HLS") || pragmaMessage.startsWith("AUTOPILOT ") || pragmaMessage.startsWith("AP "))
					node.setHLSPragma(true);
				else
					node.setHLSPragma(false);
				pragmaNodes.add(node);
			}
		}
	}

	/**
	 * Validate the pragmas in the C code
	 * 
	 * @param tu
	 * @return true if a warning marker was created
	 */
	private boolean validatePragma(IASTTranslationUnit tu) {

		// Set once any statement produces a warning; the loop still goes on through every
		// statement.
		boolean hasError = false;
		AutoPilotPragmaCriteria pragmaCriteria = AutoPilotPragmaCriteria.getInstance();
		ArrayList<AutoPilotPragmaCriteria.Pragma> pragmaList = pragmaCriteria.getPragmaList();

		if (tu==null) {
			return hasError;
		}

		IASTPreprocessorStatement[] preprocessorStatement = tu.getAllPreprocessorStatements();
		for (int i = 0; i < preprocessorStatement.length; i++) {
			// Reset for each statement; a marker is made only if text gets appended to this
			// prefix.
			String errorMessage = "@W[GUI]:";
			String lineNumber = "";
			if (preprocessorStatement[i] instanceof IASTPreprocessorPragmaStatement) {
				IASTPreprocessorPragmaStatement pragmaStatement = (IASTPreprocessorPragmaStatement) (preprocessorStatement[i]);
				String pragmaMessage = new String(pragmaStatement.getMessage());

				if (pragmaMessage.contains("//")) //$NON-NLS-1$
					pragmaMessage = pragmaMessage
							.substring(0, (pragmaMessage.indexOf("//") - 1));//$NON-NLS-1$
				else if(pragmaMessage.contains("/*")) //$NON-NLS-1$
					pragmaMessage = pragmaMessage
							.substring(0, (pragmaMessage.indexOf("/*") - 1));//$NON-NLS-1$
					
								
				if (pragmaMessage.startsWith("AUTOPILOT ") || pragmaMessage.startsWith("AP ") || pragmaMessage.startsWith("HLS ")) {
					
					ArrayList<String> comboValue = new ArrayList<String>();
					HashMap<String, String> map = new HashMap<String, String>();
					HashMap<String, String> mapCopy = new HashMap<String, String>();

					String subString = "";
					// Strips the prefix. HLS and AP are cut at a fixed width, which leaves a
					// leading space; the split below turns that space into an empty item, which is
					// dropped.
					if(pragmaMessage.contains("AUTOPILOT "))
						subString = pragmaMessage.substring(pragmaMessage.lastIndexOf("AUTOPILOT")+"AUTOPILOT".length());
					else if(pragmaMessage.startsWith("HLS "))
						subString = pragmaMessage.substring(3);
					else
						subString = pragmaMessage.substring(2);					
					ArrayList<String> matches = new ArrayList<String>();
					
					//prepare: remove the metadata between double quote in pragma
					matches.addAll(AutoPilotDirectiveViewUtil.getMatchValue(subString, "metadata", "\"", "\""));
					matches.addAll(AutoPilotDirectiveViewUtil.getMatchValue(subString, "metadata", "\\{", "\\}"));
					matches.addAll(AutoPilotDirectiveViewUtil.getMatchValue(subString, "port_map", "\"", "\""));
					matches.addAll(AutoPilotDirectiveViewUtil.getMatchValue4PortMap(subString, "port_map", "\\{", "\\}"));
					// Metadata and port_map values may hold spaces, so they are cut out before
					// splitting and added back afterwards as whole items.
					for(String value : matches){
						subString = subString.replace(value, "");
					}
					
					// Splits on single spaces, so runs of spaces produce empty strings, which the
					// next loop discards.
					String[] pragmaItems = subString.split(" ");	//$NON-NLS-1$
					String key = "", value = "";
					int index = -1;
					
					ArrayList<String> list = new ArrayList<String>();
					for (int j = 0; j < pragmaItems.length; j++) {
						if(!"".equals(pragmaItems[j].trim()))
							list.add(pragmaItems[j]);
					}
					// The extracted texts go after the ordinary tokens and are parsed as items in
					// that position.
					list.addAll(matches);
					Object[] pragmaValues = list.toArray();					
					
					// parser pragma into Map
					for (int j = 0; j < pragmaValues.length; j++) {
												
						String currentItem = pragmaValues[j].toString();						
						if(!"".equals(currentItem) && !" ".equals(currentItem)){
							// Four assignment forms are handled: a lone "=", "key=", "=value" and
							// "key=value". The lone "=" test must come first, because "=" also
							// ends and starts with "=". Trace "PIPELINE II = 2": PIPELINE is the
							// name and II is first taken as a bare word. The "=" item then maps II
							// to 2 and removes II from comboValue, and "2" is skipped because it
							// follows "=".
							if (currentItem.contains("=")) { //$NON-NLS-1$
								if (currentItem.equals("=")) { //$NON-NLS-1$

									// A lone "=" as the last item gives the previous item an empty
									// value.
									if (j == pragmaValues.length - 1) {
										key = pragmaValues[j - 1].toString()
												.trim();
										value = "";
										if (map.containsKey(key)) {
											errorMessage += "\"" + key + "\"" + " declared more than once; "; //$NON-NLS-1$ //$NON-NLS-2$
										}
										map.put(key, value);

										index = comboValue.indexOf(key);
										if (index != -1)
											comboValue.remove(index);
									} else {
										key = pragmaValues[j - 1].toString().trim();
										// Warns when the value slot looks like another assignment:
										// either the next item contains "=", or the one after it
										// starts with "=".
										if ((j + 2 < pragmaValues.length - 1 && pragmaValues[j + 2].toString().startsWith("=")) || pragmaValues[j + 1].toString().contains("=")) { //$NON-NLS-1$ //$NON-NLS-2$
											errorMessage += "\"" + key + "\"" //$NON-NLS-1$ //$NON-NLS-2$
													+ "must have a value;"; //$NON-NLS-1$
										}
										value = pragmaValues[j + 1].toString().trim();
										// A quoted value keeps only the text between its first and
										// last double quote, trimmed.
										if(value.contains("\""))
											value = value.substring(value.indexOf("\"") + 1, value.lastIndexOf("\"")).trim();
										
										if (map.containsKey(key)) {
											errorMessage += "\"" + key + "\""
													+ " declared more than once; "; //$NON-NLS-1$ //$NON-NLS-2$
										}
										map.put(key, value);

										index = comboValue.indexOf(key);
										if (index != -1)
											comboValue.remove(index);
									}
								} else if (currentItem.endsWith("=")) { //$NON-NLS-1$
									// In the key= form the key never entered comboValue, so
									// nothing is removed from it. The next item is the value, or
									// the value is empty when key= is the last item.
									if (j < pragmaValues.length - 1) {
										
										key = currentItem.substring(0, currentItem.lastIndexOf("="));
										if ((j + 2 < pragmaValues.length - 1 && pragmaValues[j + 2].toString().startsWith("=")) || pragmaValues[j + 1].toString().contains("=")) { //$NON-NLS-1$ //$NON-NLS-2$
											errorMessage += "\"" + key + "\"" //$NON-NLS-1$ //$NON-NLS-2$
													+ "must have a value;"; //$NON-NLS-1$ 
										}											


										value = pragmaValues[j + 1].toString().trim();
										if(value.contains("\""))
											value = value.substring(value.indexOf("\"") + 1, value.lastIndexOf("\"")).trim();										
										if (map.containsKey(key)) {
											errorMessage += "\"" + key + "\""
													+ " declared more than once; "; //$NON-NLS-1$ //$NON-NLS-2$
										}
										map.put(key, value);										

									} else {
										key = currentItem.substring(0,
												currentItem.lastIndexOf("="));
										value = "";
										if (map.containsKey(key)) {
											errorMessage += "\"" + key + "\""
													+ " declared more than once; "; //$NON-NLS-1$ //$NON-NLS-2$
										}
										map.put(key, value);
									}
								} else if (currentItem.startsWith("=")) { //$NON-NLS-1$
									// In the =value form the key is the previous item, which was
									// already stored as a bare word; it is removed from comboValue
									// and is not trimmed.
									key = pragmaValues[j - 1].toString();
									value = currentItem.substring(1);
									if(value.contains("\""))
										value = value.substring(value.indexOf("\"") + 1, value.lastIndexOf("\"")).trim();	
									if (map.containsKey(key)) {
										errorMessage += "\"" + key + "\""
												+ " declared more than once; "; //$NON-NLS-1$ //$NON-NLS-2$
									}
									map.put(key, value);

									index = comboValue.indexOf(key);
									if (index != -1)
										comboValue.remove(index);

								} else {
									// Splits at the last "=", so "a=b=c" gives key "a=b" and value
									// "c".
									key = currentItem.substring(0,
											currentItem.lastIndexOf("="));
									value = currentItem.substring(currentItem
											.lastIndexOf("=") + 1);
									if(value.contains("\""))
										value = value.substring(value.indexOf("\"") + 1, value.lastIndexOf("\"")).trim();	
									if (map.containsKey(key)) {
										errorMessage += "\"" + key + "\""
												+ " declared more than once; "; //$NON-NLS-1$ //$NON-NLS-2$
									}
									map.put(key, value);
								}

							} else if (j != 0
									&& !pragmaValues[j - 1].toString().equals("=")
									&& !pragmaValues[j - 1].toString().endsWith("=")) {
								if (comboValue.contains(currentItem)) {
									errorMessage += "\"" + currentItem + "\""
											+ " declared more than once; ";
								}
								comboValue.add(currentItem);
							} else if (j == 0) { // we should at least have one item
								// input
								comboValue.add(currentItem);
							}
						}
					}
					
					// mapCopy starts with every parsed option. Each option matched to a criteria
					// option is removed, so whatever is left gets reported as invalid.
					mapCopy = new HashMap<String, String>(map);
					Iterator<AutoPilotPragmaCriteria.Pragma> iterator = pragmaList.iterator();
					boolean hasThisPragma = false;
					while (iterator.hasNext()) { // loop to find the pragma type info
						AutoPilotPragmaCriteria.Pragma currentPragma = iterator.next();
						if (!hasThisPragma && comboValue.size() > 0
								&& comboValue.get(0) != null
								&& currentPragma.getName().equals(
										comboValue.get(0).toUpperCase())) {

							hasThisPragma = true;
							comboValue.remove(0);

							ArrayList<AutoPilotPragmaCriteria.PragmaOption> optionList = currentPragma.getOptionList();
							Iterator<AutoPilotPragmaCriteria.PragmaOption> optionIterator = optionList.iterator();
							while (optionIterator.hasNext()) {
								AutoPilotPragmaCriteria.PragmaOption currentOption = optionIterator.next();
								boolean hasThisOption = false;
								// An option with an empty type is a flag. It matches every bare
								// word whose lowercase form is among its prepared values, and each
								// matched word is removed from comboValue.
								if ("".equals(currentOption.getType().trim())) {
									Object[] items = comboValue.toArray();
									for (int k = 0; k < items.length; k++) {
										if (currentOption.getPreparedValue().contains(
												items[k].toString().toLowerCase())) {
											index = comboValue.indexOf(items[k]
													.toString());
											if (index != -1)
												comboValue.remove(index);
											hasThisOption = true;
										}
									}
								} else {
									// A typed option is matched by comparing its first prepared
									// value with each parsed key, ignoring case. A match with an
									// empty value gets a message, as does an "int" option whose
									// value is not all digits; "[0-9]+" rejects signs, so "-1"
									// fails.
									Iterator<String> keySet = map.keySet().iterator();
									while (keySet.hasNext()) {
										key = keySet.next();
										value = map.get(key);
										if (currentOption.getPreparedValue().get(0)
												.toLowerCase()
												.equals(key.toString().toLowerCase())) {

											mapCopy.remove(key);
											hasThisOption = true;
											if ("".equals(value)) {
												errorMessage += "\"" + key + "\""
														+ " must have a value; ";
											}
											if ("int".equals(currentOption.getType())) {
												if (!value.matches("[0-9]+")) {
													errorMessage += "\"" + key + "\""
															+ " must be int; ";
												}
											}
										}
									}
								}
								// An option counts as required only when getRequired returns
								// exactly "true".
								if (!hasThisOption
										&& "true".equals(currentOption.getRequired())) {
									errorMessage += "\""
											+ currentOption.getName() + "\""
											+ " is required; ";
								}

							}

							// Bare words still left after flag matching are listed as invalid.
							if (!comboValue.isEmpty()) {
								Object[] values = comboValue.toArray();
								for (int m = 0; m < values.length; m++) {
									errorMessage += "\"" + values[m].toString()
											+ "\"" + " ";
								}
								errorMessage += " invalid; ";
							}

							// Unrecognised options are listed by their values, not their keys.
							if (!mapCopy.isEmpty()) {
								Iterator<String> keySet = mapCopy.keySet().iterator();
								while (keySet.hasNext()) {
									key = keySet.next();
									errorMessage += "\"" + mapCopy.get(key)
											+ "\"" + " ";
								}
								errorMessage += " invalid; ";
							}
						}
					}
					
				}

				// A statement gets a marker, and its line is looked up, only when text was
				// appended after the "@W[GUI]:" prefix.
				if (!"@W[GUI]:".equals(errorMessage.trim())) {
					lineNumber = AutoPilotDirectiveViewUtil.getStartingLineNumber(preprocessorStatement[i]);
					this.createWarningMarker(lineNumber, errorMessage);
					hasError = true;
				}
			}
		}
		return hasError;
	}
	

	/**
	 * Create marker in pragma
	 * 
	 * @param lineNumber
	 * @param errorMessage
	 */
	private void createWarningMarker(String lineNumber, String errorMessage) {

		// The editor's input element must resolve to an IFile; the marker is attached to that
		// file.
		IFile currentFile = (IFile) cEditor.getInputCElement().getResource();
		try {
			if (currentFile != null && currentFile.exists()) {
				// Creates a generic problem marker with warning severity. lineNumber must be
				// decimal text, since Integer.parseInt is applied to it and a
				// NumberFormatException is not caught here. The same number is stored as both
				// LINE_NUMBER and LOCATION.
				IMarker marker = currentFile
						.createMarker("org.eclipse.core.resources.problemmarker");
				if (marker.exists()) {
					marker.setAttribute(IMarker.MESSAGE, errorMessage);
					marker.setAttribute(IMarker.LINE_NUMBER, Integer
							.parseInt(lineNumber));
					marker.setAttribute(IMarker.SEVERITY,
							IMarker.SEVERITY_WARNING);
					marker.setAttribute(IMarker.LOCATION, Integer
							.parseInt(lineNumber));
				}
			}
		} catch (CoreException e) {
			// A CoreException is printed, and validatePragma continues with the remaining
			// statements.
			e.printStackTrace();
		}
		return;

	}
	
	public Map<AutoPilotNode, AutoPilotNode> getPragmaToParentAutoPilotNode() {
		return pragmaToParentAutoPilotNode;
	}
	
	/**
	 * @param currentNodes
	 */
	protected void generatePragmaMap(List<AutoPilotNode> currentNodes) {

		pragmaToParentAutoPilotNode.clear();
		// Works on a copy, so the caller's list is not altered.
		List<AutoPilotNode> allNodes = new ArrayList<AutoPilotNode>();
		allNodes.addAll(currentNodes);
		for (AutoPilotPragmaNode pragmaNode : this.pragmaNodes) {
			AutoPilotNode parent = findParent(allNodes, pragmaNode);
			if (parent==null) {
				continue;
			}
			pragmaToParentAutoPilotNode.put(pragmaNode, parent);
			pragmaNode.setAppliedNode(parent);
		}

	}
	
	/**
	 * @param allNodes
	 * @param pragmaNode
	 */
	private AutoPilotNode findParent(List<AutoPilotNode> allNodes, AutoPilotPragmaNode pragmaNode) {
		// A null or empty list returns null, which ends that branch of the recursion.
		if (allNodes==null || allNodes.size()==0) {
			return null;
		}
		for (AutoPilotNode node : allNodes) {
			ArrayList<AutoPilotNode> children = node.getChildren();
			if (children == null || children.size() == 0) {
				continue;
			}
			if (children.contains(pragmaNode)) {
				AutoPilotNode target = findNodefromPragma(pragmaNode, children);
				if (target != null) {
					return target;
				}
				return node;
			}
			for (AutoPilotNode n : children) {
				AutoPilotNode found = findParent(n.getChildren(), pragmaNode);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
	
	private AutoPilotNode findNodefromPragma(AutoPilotPragmaNode pragmaNode, ArrayList<AutoPilotNode> targetNodes){
		Pragma pragma = AutoPilotDirectiveViewUtil.parsePragma(pragmaNode.getMessage());
		EList<PragmaOption> optionList = pragma.getOption();
		for(PragmaOption option : optionList){
			if(option.getName() != null && (option.getName().trim().toLowerCase().equals("variable") || option.getName().trim().toLowerCase().equals("port"))){
				String value = option.getValue();
				for(AutoPilotNode node : targetNodes){
					// A node matches when its tree label equals the option value exactly. When a
					// non-matching node has children, the loop ends there: the search goes into
					// those children, and their result, null included, is returned.
					if (node.getTreeLabel().equals(value))
						return node;
					else{
						if(node.getChildren() != null && node.getChildren().size() > 0)
							return findNodefromPragma(pragmaNode, node.getChildren());
					}
				}
			}
		}
		// Returns null when there is no variable or port option or no label matched; findParent
		// then falls back to the containing node.
		return null;
	}
}

/*
 * Collects label statements found during an AST walk, binds each to the function or loop node it
 * names, and flags labels repeated inside one function as error markers on the file. parse is fed
 * one label at a time; linkLabelWithFunctionOrLoop must then run with the full node list to
 * rebuild the lookup maps, and validateLabels reads the per-function lists that the last link
 * produced. The getters return the live maps themselves.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model.parser;

import com.obdanix.autopilot.ui.platform.util.AutoPilotDirectiveViewUtil;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.cdt.core.dom.ast.IASTCompoundStatement;
import org.eclipse.cdt.core.dom.ast.IASTDoStatement;
import org.eclipse.cdt.core.dom.ast.IASTForStatement;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition;
import org.eclipse.cdt.core.dom.ast.IASTLabelStatement;
import org.eclipse.cdt.core.dom.ast.IASTNode;
import org.eclipse.cdt.core.dom.ast.IASTStatement;
import org.eclipse.cdt.core.dom.ast.IASTWhileStatement;
import org.eclipse.cdt.internal.core.dom.parser.c.CASTNullStatement;
import org.eclipse.cdt.internal.core.dom.parser.cpp.CPPASTNullStatement;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;

public class AutoPilotDirectiveViewLabelParser {

	/**
	 * Label to the node it is bound to, kept in step with functionOrLoopToLabel, astNodeToLabel
	 * and labelToAstNode by addToLabelMap.
	 */
	private Map<IASTLabelStatement, AutoPilotNode> lableToFunctionOrLoop = new HashMap<IASTLabelStatement, AutoPilotNode>();
	/**
	 * Every label found inside a function, keyed by that function's node, including labels that
	 * lose the binding, so duplicates can still be checked.
	 */
	private Map<AutoPilotNode, List<IASTLabelStatement>> functionToLabels = new HashMap<AutoPilotNode, List<IASTLabelStatement>>();
	private Map<IASTLabelStatement, IASTNode> labelToAstNode = new HashMap<IASTLabelStatement, IASTNode>();
	private Map<AutoPilotNode,IASTLabelStatement> functionOrLoopToLabel = new HashMap<AutoPilotNode,IASTLabelStatement>();
	private Map<IASTNode, IASTLabelStatement> astNodeToLabel = new HashMap<IASTNode, IASTLabelStatement>();
	/**
	 * Labels in the order parse first saw them, without repeats; nothing here clears it.
	 */
	private List<IASTLabelStatement> lables = new ArrayList<IASTLabelStatement>();
	// labelled statement and the name of its label
	private Map<IASTStatement,String> labelMap = new HashMap<IASTStatement, String>();
	
	/**
	 * Clears and rebuilds the lookup maps. A label before a C++ empty statement binds to its
	 * enclosing function. A label before a loop, block or C empty statement binds to that
	 * statement's node, which is marked as having a region label, and is also listed under the
	 * enclosing function. Nodes are matched by equality of their AST node.
	 */
	public void linkLabelWithFunctionOrLoop(List<AutoPilotNode> allNodes) {
		clearLabelMap();
		Iterator<IASTLabelStatement>iterator = lables.iterator();
		while(iterator.hasNext()) {
			IASTLabelStatement currentLabel = iterator.next();
			// Null when no function definition encloses the label, so no node matches it below.
			IASTFunctionDefinition functionContainingTheLabel = getFunction(currentLabel);
			IASTStatement nestedStatement = currentLabel.getNestedStatement();
			if (nestedStatement == null) {
				continue;
				
			}
			if (isFunctionLabel(nestedStatement)) {
				Iterator<AutoPilotNode>allNoeIterator = allNodes.iterator();
				while(allNoeIterator.hasNext()) {
					AutoPilotNode currentNode = allNoeIterator.next();
					if (currentNode.getNode().equals(functionContainingTheLabel)) {
						// The label is listed before the check below, so a second label in the
						// same function still reaches validateLabels without taking over the
						// binding.
						addToFunctionContainedLabelList(currentLabel, currentNode);
						// Only the first such label binds, e.g. L1 then L2, each before an empty
						// statement, leave L1 bound to the function.
						if (functionOrLoopToLabel.get(currentNode) != null) {
							break;
						}
						addToLabelMap(currentLabel, currentNode);
					}
				}
			} else if (isLoopLabel(nestedStatement)) {
				Iterator<AutoPilotNode> allNodeIterator = allNodes.iterator();
				while(allNodeIterator.hasNext()) {
					AutoPilotNode currentNode = allNodeIterator.next();
					if (currentNode.getNode().equals(nestedStatement)) {
						addToLabelMap(currentLabel, currentNode);
						currentNode.setHasRegionLabel(true);
					}
					if (currentNode.getNode().equals(functionContainingTheLabel)) {
						addToFunctionContainedLabelList(currentLabel, currentNode);
					}
				}
			}
		}
	}
	
	private void clearLabelMap() {
		lableToFunctionOrLoop.clear();
		functionOrLoopToLabel.clear();
		functionToLabels.clear();
		astNodeToLabel.clear();
		labelToAstNode.clear();
	}
	
	/**
	 * Fills the four one-to-one maps together; put replaces any earlier entry for the same key.
	 */
	private void addToLabelMap(IASTLabelStatement currentLabel, AutoPilotNode currentNode) {
		lableToFunctionOrLoop.put(currentLabel, currentNode);
		functionOrLoopToLabel.put(currentNode, currentLabel);
		astNodeToLabel.put(currentNode.getNode(), currentLabel);
		labelToAstNode.put(currentLabel, currentNode.getNode());
	}
	
	private void addToFunctionContainedLabelList(IASTLabelStatement currentLabel, AutoPilotNode currentNode) {
		if (functionToLabels.get(currentNode) == null) {
			List<IASTLabelStatement> labelsArray = new ArrayList<IASTLabelStatement>();
			labelsArray.add(currentLabel);
			functionToLabels.put(currentNode, labelsArray);
		} else {
			functionToLabels.get(currentNode).add(currentLabel);
		}
	}

	/**
	 * Blocks and the C empty statement count here too, so the same empty-statement label binds to
	 * a region in C but to the function in C++.
	 */
	private boolean isLoopLabel(IASTStatement nestedStatement) {
		if (nestedStatement instanceof IASTDoStatement) {
			return true;
		}
		if (nestedStatement instanceof IASTForStatement) {
			return true;
		}
		if (nestedStatement instanceof IASTWhileStatement) {
			return true;
		}
		if (nestedStatement instanceof IASTCompoundStatement) {
			return true;
		}
		if (nestedStatement instanceof CASTNullStatement) {
			return true;
		}
		return false;
	}
	
	private boolean isFunctionLabel(IASTStatement nestedStatement) {
		if (nestedStatement instanceof CPPASTNullStatement) {
			return true;
		} else {
			return false;
		}
	}

	
	/**
	 * Climbs parent links until a function definition is reached, returning null past the root;
	 * each parent in between is cast to a statement.
	 */
	private IASTFunctionDefinition getFunction(IASTStatement labelStatement) {
		if (labelStatement.getParent() != null) {
			if (labelStatement.getParent() instanceof IASTFunctionDefinition) {
				return (IASTFunctionDefinition)labelStatement.getParent();
			} else {
				return getFunction((IASTStatement)labelStatement.getParent());
			}
		} else {
			return null;
		}
	}
	

	public List<IASTLabelStatement> getLables() {
		return lables;
	}
	

	/**
	 * Records the label's name under its nested statement; an equal label seen again overwrites
	 * that name but is not added to the list twice.
	 */
	public void parse(IASTLabelStatement statement) {
		IASTLabelStatement ls = statement;
		IASTStatement nestedStatement = ls.getNestedStatement();
		labelMap.put(nestedStatement, ls.getName().toString());
		if (!lables.contains(ls)) {
			lables.add(ls);
		}
		
	}
	
	public Map<IASTStatement,String> getLabelMap(){
		return labelMap;
	}
	
	public Map<IASTNode, IASTLabelStatement> getAstNodeToLabel() {
		return astNodeToLabel;
	}
	
	public Map<AutoPilotNode, List<IASTLabelStatement>> getFunctionToLabels() {
		return functionToLabels;
	}
	public Map<IASTLabelStatement, AutoPilotNode> getLableToFunctionOrLoop() {
		return lableToFunctionOrLoop;
	}
	
	// Put problem markers on duplicate labels within each function
	public void validateLabels(IFile currentFile) {
		// Each function is checked on its own, so one name used in two functions is not reported.
		Set<AutoPilotNode> keySet = functionToLabels.keySet();
		Iterator<AutoPilotNode>keyIterator = keySet.iterator();
		while(keyIterator.hasNext()) {
			AutoPilotNode currentNode = keyIterator.next();
			List<IASTLabelStatement> labelArray = functionToLabels.get(currentNode);
			// validate the labels of the current node
			markLabels(currentNode, labelArray,currentFile);
		}
		
	}
	
	/**
	 * Marks every label sharing the first label's name, then drops that group and recurses on the
	 * rest. For [a, b, a, b]: marks the second a and the first a, leaving [b, b]; that call marks
	 * both b labels and recurses on an empty list, which the size check stops.
	 */
	private void markLabels(AutoPilotNode function, List<IASTLabelStatement> labelArray, IFile currentFile) {
		List<IASTLabelStatement> labelArrayCopy = new ArrayList<IASTLabelStatement>();
		boolean hasDuplicateLabel = false;
		if (labelArray == null) {
			return;
		}
		
		if (labelArray.size() > 1) {
			String labelName = labelArray.get(0).getName().toString();
			Iterator<IASTLabelStatement> labelIterator = labelArray.iterator();
			while(labelIterator.hasNext()) {
				IASTLabelStatement currentLabel = labelIterator.next();
				labelArrayCopy.add(currentLabel);
				// indexOf returns the first equal element, so position 0 never counts as its own
				// duplicate.
				if (labelName.equals(currentLabel.getName().toString())&&(labelArray.indexOf(currentLabel)!=0)) {
					hasDuplicateLabel = true;
					labelArrayCopy.remove(currentLabel);
					try {
						// The message cites the first label's line while the marker sits on the
						// duplicate's line.
						String errorMessage = "Duplicate label "+"\""+currentLabel.getName().toString()+"\" with line:"+AutoPilotDirectiveViewUtil.getStartingLineNumber(labelArray.get(0));
						IMarker m = currentFile.createMarker("org.eclipse.core.resources.problemmarker");
						m.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
						m.setAttribute(IMarker.LOCATION, currentFile.getLocation().toString());
						int currentLineNumber = Integer.parseInt(AutoPilotDirectiveViewUtil.getStartingLineNumber(currentLabel));
						m.setAttribute(IMarker.LINE_NUMBER, currentLineNumber);
						m.setAttribute(IMarker.MESSAGE, errorMessage);
					} catch (CoreException e) {
						e.printStackTrace();
					}
				}
			}
			// The first label gets a single marker however many copies follow.
			if (hasDuplicateLabel) {
				String errorMessage = "Duplicate label "+"\""+labelArray.get(0).getName().toString()+"\"";
				try {
					IMarker m = currentFile.createMarker("org.eclipse.core.resources.problemmarker");
					m.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
					m.setAttribute(IMarker.LOCATION, currentFile.getLocation().toString());
					m.setAttribute(IMarker.LINE_NUMBER, Integer.parseInt(AutoPilotDirectiveViewUtil.getStartingLineNumber(labelArray.get(0))));
					m.setAttribute(IMarker.MESSAGE, errorMessage);
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
			// Position 0 of the copy is always the first label, since the loop never removes it.
			labelArrayCopy.remove(0);
			markLabels(function, labelArrayCopy,currentFile);
		}
	}

	public Map<AutoPilotNode,IASTLabelStatement> getFunctionOrLoopToLabel() {
		return functionOrLoopToLabel;
	}
	

}

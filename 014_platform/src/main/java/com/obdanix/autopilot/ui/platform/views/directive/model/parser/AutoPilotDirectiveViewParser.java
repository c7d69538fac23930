package com.obdanix.autopilot.ui.platform.views.directive.model.parser;

import com.obdanix.autopilot.ui.platform.views.AutoPilotDirectiveViewEditor;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotParentNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotSystemCNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.parser.opencl.ASTTranslationUnitParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.cdt.core.dom.ast.IASTLabelStatement;
import org.eclipse.cdt.core.dom.ast.IASTNode;
import org.eclipse.cdt.core.dom.ast.IASTTranslationUnit;
import org.eclipse.core.resources.IFile;

public class AutoPilotDirectiveViewParser {
	/**
	 * Passed by reference to the directive parser and the visitor; parse appends to it without
	 * clearing.
	 */
	private List<AutoPilotNode> allNodes = new ArrayList<AutoPilotNode>();
	private AutoPilotDirectiveViewPragmaParser pragmaParser;
	private AutoPilotDirectiveViewLabelParser labelParser = new AutoPilotDirectiveViewLabelParser();
	private AutoPilotDirectiveViewDirectiveParser directiveParser = new AutoPilotDirectiveViewDirectiveParser(allNodes,labelParser);
	/**
	 * Assigned only in parse, so the delegating getters need parse to have got past the
	 * active-file check.
	 */
	private AutoPilotVisitorV2 visitor;
	private Map<IASTNode, AutoPilotNode> astNodeToAutoNode = new HashMap<IASTNode, AutoPilotNode>();

	public void parse(AutoPilotDirectiveViewEditor cEditor,Map<AutoPilotNode, List<AutoPilotNode>> function2declarations) {
		IFile currentFile = cEditor.getActiveIFile();
		if (currentFile == null) {
			return;
		}
		IASTTranslationUnit tu = ASTTranslationUnitParser.parse(cEditor);

		pragmaParser = new AutoPilotDirectiveViewPragmaParser(cEditor.getEditor(),tu);
		allNodes.addAll(pragmaParser.parsePragma());

		visitor = new AutoPilotVisitorV2(true,cEditor.getCurrentFileName(),allNodes, labelParser,function2declarations);
		visitor.setCurrentTuLocation(currentFile.getLocation().toOSString());

		tu.accept(visitor);

		// Runs before the directive parser, which holds the same label parser and so sees the maps
		// linked here.
		visitor.linkLabelWithFunctionOrLoop();

		visitor.parseOverrideFunctions();
		directiveParser.parse(currentFile,visitor.getOverrideFunctions());

		visitor.updateTreeLabel(allNodes);


		visitor.generateClassFields();
		visitor.generateSystemCNodes(allNodes);

		visitor.generateSimpleDeclaration();	

		// sort the new set of nodes
		reorderAllNodes(allNodes);



		// Built after reordering, so nodes dropped from the top level are not indexed.
		formAstNodeMap();
												
		pragmaParser.generatePragmaMap(allNodes);
		removeClassFieldsForSystemCNode();
	}


	// SystemC nodes keep no class fields as children
	private void removeClassFieldsForSystemCNode() {
		Iterator<AutoPilotNode> iterator = allNodes.iterator();
		while(iterator.hasNext()) {
			AutoPilotNode currentNode = iterator.next();
			if (currentNode instanceof AutoPilotSystemCNode) {
				currentNode.removeAllChildren();
			}
		}
	}



	/**
	 * Each parent node gets the full list and a shared removal list; collected nodes are removed
	 * only after the loop. The top level is then sorted by natural order and each subtree sorted
	 * recursively.
	 */
	private void reorderAllNodes(List<AutoPilotNode> allNodes) {
		List<AutoPilotNode> removeNodes = new ArrayList<AutoPilotNode>();
		Iterator<AutoPilotNode> iterator = allNodes.iterator();
		while(iterator.hasNext()) {
			AutoPilotNode currentNode = iterator.next();
			if (currentNode instanceof AutoPilotParentNode) {
				((AutoPilotParentNode)currentNode).initialize(allNodes, removeNodes);
			}
		}
		allNodes.removeAll(removeNodes);
		Collections.sort(allNodes);
		Iterator<AutoPilotNode> allNodeIterator = allNodes.iterator();
		while(allNodeIterator.hasNext()) {
			AutoPilotNode currentNode= allNodeIterator.next();
			sortNodes(currentNode);
		}
	}

	/**
	 * Sorts children in place, then each child's children, depth first; null or empty child lists
	 * end the recursion.
	 */
	private void sortNodes(AutoPilotNode node) {
		if (node == null) {
			return;
		}
		ArrayList<AutoPilotNode> children = node.getChildren();
		if (children == null) {
			return;
		}
		if (children.size() == 0) {
			return;
		}
		int length = children.size();
		Collections.sort(children);
		for(int i = 0;i<length;i++) {
			sortNodes(children.get(i));
		}
	}


	public List<AutoPilotNode> getAllNodes() {
		return allNodes;
	}
	/**
	 * If two nodes share an AST node, the later one in sorted order wins.
	 */
	private void formAstNodeMap() {
		Iterator<AutoPilotNode> iterator = allNodes.iterator();
		while(iterator.hasNext()) {
			AutoPilotNode currentNode = iterator.next();
			astNodeToAutoNode.put(currentNode.getNode(), currentNode);
		}
	}

	public Map<AutoPilotNode, List<IASTLabelStatement>> getFunctionToLabels() {
		return visitor.getFunctionToLabels();
	}

	public Map<String, List<AutoPilotNode>> getOverrideFunctions() {
		return visitor.getOverrideFunctions();

	}

	public List<AutoPilotNode> getAllFunctionNodes() {
		return visitor.getAllFunctionNodes();
	}

	/**
	 * Fresh map from the visitor's node-to-label binding, keeping only the name, e.g. a loop bound
	 * to label L1 maps to "L1".
	 */
	public Map<AutoPilotNode,String> getFunctionOrLoopToLabelName() {
		Map<AutoPilotNode,String> labelMap = new HashMap<AutoPilotNode,String>();
		Set<Map.Entry<AutoPilotNode, IASTLabelStatement>> entries = visitor.getFunctionOrLoopToLabel().entrySet();
		Iterator<Map.Entry<AutoPilotNode, IASTLabelStatement>> iterator = entries.iterator();
		while(iterator.hasNext()) {
			Map.Entry<AutoPilotNode, IASTLabelStatement> currentEntry = iterator.next();
			labelMap.put(currentEntry.getKey(), currentEntry.getValue().getName().toString());
		}
		return labelMap;
	}



	/**
	 * Same walk, keeping the label's character offset in its file instead of the name.
	 */
	public Map<AutoPilotNode,Integer> getFunctionOrLoopToLabelOffset() {
		Map<AutoPilotNode,Integer> offsetMap = new HashMap<AutoPilotNode, Integer>();
		Set<Map.Entry<AutoPilotNode, IASTLabelStatement>> entries = visitor.getFunctionOrLoopToLabel().entrySet();
		Iterator<Map.Entry<AutoPilotNode, IASTLabelStatement>> iterator = entries.iterator();
		while (iterator.hasNext()) {
			Map.Entry<AutoPilotNode, IASTLabelStatement> currentEntry = iterator.next();
			offsetMap.put(currentEntry.getKey(), currentEntry.getValue().getFileLocation().getNodeOffset());
		}
		return offsetMap;
	}


	public Map<AutoPilotNode, AutoPilotNode> getPragmaToParentAutoPilotNode() {
		return pragmaParser.getPragmaToParentAutoPilotNode();
	}
}

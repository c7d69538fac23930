/*
 * Finds SystemC module declarations in one source file and remembers each module's constructor
 * along with its sibling members. It later regroups the view's tree nodes so those members hang
 * under the constructor node. parseDeclaration is fed declarations one at a time and fills
 * constructors and constructorToNodesMap. decorateNode must run afterwards on the flat node list:
 * it matches tree nodes to the recorded AST nodes and rewrites that list in place.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model.parser;

import com.obdanix.autopilot.ui.platform.util.AutoPilotDirectiveViewUtil;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotClassFieldNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotSystemCNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.cdt.core.dom.ast.IASTDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition;
import org.eclipse.cdt.core.dom.ast.IASTNode;
import org.eclipse.cdt.core.dom.ast.IASTSimpleDeclaration;
import org.eclipse.cdt.core.dom.ast.cpp.ICPPASTFunctionDefinition;

public class AutoPilotDirectiveViewSystemCParser {

	/**
	 * Short file name compared against each declaration's own location, so modules declared in
	 * other files, such as included headers, are ignored.
	 */
	private String fileName;
	private List<IASTNode> constructors = new ArrayList<IASTNode>();
	private List<AutoPilotNode> autoPilotConstructors = new ArrayList<AutoPilotNode>();
	/**
	 * Keyed by the constructor's AST node; the value holds every other simple declaration or
	 * function definition found directly in the same module body.
	 */
	private Map<IASTNode, List<IASTNode>> constructorToNodesMap = new HashMap<IASTNode, List<IASTNode>>();

	private final static String SYSTEMC_MODULE = "SC_MODULE";
	private final static String SYSTEMC_CONSTRCTOR = "SC_CTOR";
	
	public AutoPilotDirectiveViewSystemCParser(String fileName) {
		this.fileName = fileName;
	}

	public void parseDeclaration(IASTDeclaration declaration) {
		if (isSystemcModule(declaration)) {
			IASTSimpleDeclaration simpleDeclaration = (IASTSimpleDeclaration) declaration;
			IASTNode[] children = simpleDeclaration.getDeclSpecifier()
					.getChildren();
			IASTNode currentConstructor = null;
			// If a module body holds several SC_CTOR definitions, the last one in source order
			// overwrites the earlier ones and is the one recorded.
			for (IASTNode node : children) {
				if (isNodeStatement(node)) {
					if (isConstructor(node)) {
						currentConstructor = node;
					}
				}
			}

			// A module without a recognised constructor records nothing, so decorateNode leaves
			// its members where they were.
			if (currentConstructor == null) {
				return;
			}

			constructors.add(currentConstructor);
			List<IASTNode> nonConstructorNodes = new ArrayList<IASTNode>();
			for (IASTNode node : children) {
				if (isNodeStatement(node) && node != currentConstructor) {
					nonConstructorNodes.add(node);
				}
			}

			constructorToNodesMap.put(currentConstructor, nonConstructorNodes);
		}
	}

	private boolean isConstructor(IASTNode node) {
		if (node instanceof ICPPASTFunctionDefinition) {
			if (node.getRawSignature().startsWith(SYSTEMC_CONSTRCTOR)) {
				return true;
			}
		}
		return false;
	}
	
	private boolean isNodeStatement(IASTNode node) {
		if (node instanceof IASTSimpleDeclaration
				|| node instanceof IASTFunctionDefinition) {
			return true;
		}
		return false;
	}

	public void decorateNode(List<AutoPilotNode> currentNodes) {
		Map<IASTNode, AutoPilotNode> allNodeMap = createAllNodeAstMap(currentNodes);
		List<AutoPilotNode> removeNodes = new ArrayList<AutoPilotNode>();
		List<AutoPilotNode> addNodes = new ArrayList<AutoPilotNode>();
		// Originals are removed and wrappers added only after the loop, because changing
		// currentNodes while iterating it would throw ConcurrentModificationException.
		for (AutoPilotNode node : currentNodes) {
			if (constructors.contains(node.getNode())) {
				autoPilotConstructors.add(node);
				List<IASTNode> children = constructorToNodesMap.get(node.getNode());
				for (IASTNode child : children) {
					// Members for which no tree node was built are skipped rather than wrapped.
					AutoPilotNode autoPilotChild = allNodeMap.get(child);
					if (autoPilotChild == null) {
						continue;
					}
					AutoPilotSystemCNode systemcNode = new AutoPilotSystemCNode(autoPilotChild);
					systemcNode.setParent(node);
					node.addChild(systemcNode);
					addNodes.add(systemcNode);
					removeNodes.add(autoPilotChild);
					changeChildrenParent(systemcNode);
				}
			}
		}
		
		currentNodes.removeAll(removeNodes);
		currentNodes.addAll(addNodes);
	}
	
	/**
	 * Points each child the wrapper reports at the wrapper instead of the replaced original, and
	 * for class field nodes also updates their owning class.
	 */
	private void changeChildrenParent(AutoPilotSystemCNode systemcNode) {
		for (AutoPilotNode node : systemcNode.getChildren()) {
			node.setParent(systemcNode);
			if(node instanceof AutoPilotClassFieldNode){
				((AutoPilotClassFieldNode)node).updateParentClass(systemcNode);
			}
		}
	}

	/**
	 * If two tree nodes share an AST node, the later one in the list overwrites the earlier one.
	 */
	private Map<IASTNode, AutoPilotNode> createAllNodeAstMap(List<AutoPilotNode> currentNodes) {
		Map<IASTNode, AutoPilotNode> map = new HashMap<IASTNode, AutoPilotNode>();
		for (AutoPilotNode node : currentNodes) {
			map.put(node.getNode(), node);
		}
		return map;
	}
	
	private boolean isSystemcModule(IASTDeclaration declaration) {
		if ((declaration instanceof IASTSimpleDeclaration &&
				AutoPilotDirectiveViewUtil.getFileName(declaration.getFileLocation().getFileName()).equals(fileName) && 
				declaration.getRawSignature().startsWith(SYSTEMC_MODULE))) {
			return true;
		}
		return false;
	}

}

/*
 * Walks a CDT translation unit and builds the flat list of tree nodes shown in the directive view:
 * loops, braced regions, labelled blocks, functions, top-function parameters and several kinds of
 * variable declarations. The two visit overloads append to the caller's allNodes list and feed
 * helper parsers for classes, SystemC modules, labels, statics and arrays. The public
 * post-processing methods (generateClassFields, generateSystemCNodes, linkLabelWithFunctionOrLoop,
 * parseOverrideFunctions, generateSimpleDeclaration) read state gathered during the walk, so they
 * see full results only once traversal is done. allNodes and function2declarations belong to the
 * caller and are modified in place.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model.parser;

import com.obdanix.autopilot.ui.common.utils.VivadoPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotDoNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotForNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotFunctionNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotParameterNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotParentNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotRegionNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotWhileNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.NodeType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.cdt.core.dom.ast.ASTVisitor;
import org.eclipse.cdt.core.dom.ast.IASTCompoundStatement;
import org.eclipse.cdt.core.dom.ast.IASTDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTDoStatement;
import org.eclipse.cdt.core.dom.ast.IASTForStatement;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition;
import org.eclipse.cdt.core.dom.ast.IASTLabelStatement;
import org.eclipse.cdt.core.dom.ast.IASTNode;
import org.eclipse.cdt.core.dom.ast.IASTParameterDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTSimpleDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTStandardFunctionDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTStatement;
import org.eclipse.cdt.core.dom.ast.IASTWhileStatement;

public class AutoPilotVisitorV2 extends ASTVisitor {
	/**
	 * Full path of the file being visited; while it is empty, nothing is filtered by location.
	 */
	private String currentTuLocation = "";
	/**
	 * Stays the empty string unless the constructor is asked to visit a translation unit, and an
	 * empty value means no parameter nodes are ever created.
	 */
	private Object topModule = "";

	private AutoPilotDirectiveViewClassParser classParser;
	private AutoPilotDirectiveViewSystemCParser systemcParser;
	private AutoPilotDirectiveViewLabelParser labelParser;
	private AutoPilotDirectiveViewStaticParser staticParser;
	private AutoPilotDirectiveViewArrayParser arrayParser;

	private List<AutoPilotNode> allNodes ;
	private List<AutoPilotNode> allFunctionNodes = new ArrayList<AutoPilotNode>();
	private Map<IASTNode, AutoPilotNode> allArrayNodes = new HashMap<IASTNode, AutoPilotNode>();
	private Map<IASTNode, AutoPilotNode> allParameterNodes = new HashMap<IASTNode, AutoPilotNode>();
	/**
	 * Parameter AST nodes already handled, so a parameter reached twice yields at most one tree
	 * node.
	 */
	private List<IASTNode> parameterNodeArray = new ArrayList<IASTNode>();
	private Map<String,List<AutoPilotNode>> overrideFunctions = new HashMap<String, List<AutoPilotNode>>();

	/**
	 * Passed to each VariableVisitor built for a function node; generateSimpleDeclaration later
	 * prunes its lists.
	 */
	private Map<AutoPilotNode, List<AutoPilotNode>> function2declarations;


	public AutoPilotVisitorV2(boolean visitTu, String fileName, List<AutoPilotNode> allNodes, AutoPilotDirectiveViewLabelParser labelParser, 
			Map<AutoPilotNode, List<AutoPilotNode>> function2declarations) {
		// These flags make CDT call the visit overloads below for declarations and statements, and
		// also enable parameter declaration visits.
		shouldVisitDeclarations = true;
		shouldVisitStatements = true;
		shouldVisitParameterDeclarations = true;

		currentTuLocation = "";
		this.allNodes = allNodes;
		this.labelParser = labelParser;
		this.function2declarations = function2declarations;
		
		classParser = new AutoPilotDirectiveViewClassParser();
		systemcParser = new AutoPilotDirectiveViewSystemCParser(fileName);
		staticParser = new AutoPilotDirectiveViewStaticParser();
		// allArrayNodes is handed to the array parser here, and addClassFieldsToArray later reads
		// the same map.
		arrayParser = new AutoPilotDirectiveViewArrayParser(allArrayNodes);
		if (visitTu) {
			this.topModule = VivadoPlatformUtil.getTopModule();
		}
	}

	public void setCurrentTuLocation(String tuLocation) {
		this.currentTuLocation = tuLocation;
	}

	@Override
	public int visit(IASTStatement statement) {
		String fileLocation = "";
		if (statement.getFileLocation() != null)
			fileLocation = statement.getFileLocation().getFileName();
		// A statement with no location gets the empty file name, so it is skipped whenever a
		// translation unit location is set.
		if (!currentTuLocation.equals("")
				&& !currentTuLocation.equals(fileLocation))
			return PROCESS_CONTINUE;
		// Each loop kind gets its own node type and a fixed label, which updateTreeLabel may
		// replace later.
		if ((statement instanceof IASTDoStatement
				|| statement instanceof IASTForStatement
				|| statement instanceof IASTWhileStatement)
				&& !AutoPilotPlatformUtil.isLibrary(statement)) {
			AutoPilotParentNode node = null;
			if (statement instanceof IASTDoStatement) {
				node = new AutoPilotDoNode(statement);
				node.setTreeLabel("do Statement");
			}
			if (statement instanceof IASTForStatement) {
				node = new AutoPilotForNode(statement);
				node.setTreeLabel("for Statement");
			}
			if (statement instanceof IASTWhileStatement) {
				node = new AutoPilotWhileNode(statement);
				node.setTreeLabel("while Statement");
			}
			if (node != null) {
				node.setHasRegionLabel(true);
				allNodes.add(node);
			}
		}
		// Checked independently of the loop case above; an unlabelled block sitting directly
		// inside another block becomes a region with a generic label.
		if (isRegionStatement(statement)) {
			AutoPilotParentNode node = new AutoPilotRegionNode(statement);
			node.setHasRegionLabel(true);
			node.setTreeLabel("compound Statement");
			allNodes.add(node);
		}

		// A labelled braced block becomes a region named after its label, e.g. "L1: { ... }" gives
		// a region labelled L1; labels that do not wrap a block still reach the label parser.
		if (statement instanceof IASTLabelStatement
				&& !AutoPilotPlatformUtil.isLibrary(statement)) {
			IASTLabelStatement ls = (IASTLabelStatement) statement;
			IASTStatement nestedStatement = ls.getNestedStatement();
			if (nestedStatement instanceof IASTCompoundStatement) {
				AutoPilotRegionNode node = new AutoPilotRegionNode(
						nestedStatement);
				node.setHasRegionLabel(true);
				node.setTreeLabel(ls.getName().toString());
				allNodes.add(node);
			}
			labelParser.parse((IASTLabelStatement) statement);

		}

		// Continuing lets CDT descend into the statement, so nested loops and blocks are visited
		// too.
		return PROCESS_CONTINUE;

	}

	// A braced block nested directly inside another block
	private boolean isRegionStatement(IASTStatement statement) {
		if (statement instanceof IASTCompoundStatement
				&& statement.getParent() instanceof IASTCompoundStatement
				&& statement.getRawSignature().startsWith("{")
				&& statement.getRawSignature().endsWith("}"))
			return true;
		return false;
	}
	
	/**
	 * Replaces the label of any node whose AST node the label parser has mapped to a name;
	 * unmapped nodes keep their current label.
	 */
	public void updateTreeLabel(List<AutoPilotNode> nodes) {

		for(AutoPilotNode node : nodes) {
			String label = labelParser.getLabelMap().get(node.getNode());
			if(label != null) {
				node.setTreeLabel(label);
			}
		}
		
	}

	@Override
	public int visit(IASTDeclaration declaration) {
		String fileLocation = "";
		// These three parsers see every declaration before the location filter below, so class and
		// typedef information from other files is still collected; the SystemC parser applies its
		// own file-name check.
		classParser.createTypedefMap(declaration);
		classParser.parseClassDeclaration(declaration);
		systemcParser.parseDeclaration(declaration);
		// Unlike statements, a declaration without a location is treated as part of the current
		// file and kept.
		if (declaration.getFileLocation() != null)
			fileLocation = declaration.getFileLocation().getFileName();
		else {
			fileLocation = currentTuLocation;
		}
		if (!currentTuLocation.equals("")
				&& !currentTuLocation.equals(fileLocation))
			return PROCESS_CONTINUE;

		if (declaration instanceof IASTFunctionDefinition) {
			if (!AutoPilotPlatformUtil.isLibrary(declaration)) {

				IASTFunctionDefinition funcDefine = (IASTFunctionDefinition) declaration;
				IASTFunctionDeclarator funcDeclarator = funcDefine
						.getDeclarator();
				
				// Functions are skipped when unnamed, when their name starts with ap_generic, or
				// when their storage class code is 2.
				if (funcDeclarator.getName() != null
						&& (!funcDeclarator.getName().toString().trim()
								.startsWith("ap_generic"))
						&& funcDefine.getDeclSpecifier().getStorageClass() != 2) {

					AutoPilotParentNode functinNode = new AutoPilotFunctionNode(
							declaration);
					functinNode.setTreeLabel(((IASTFunctionDefinition) declaration).getDeclarator().getName().toString());
					allFunctionNodes.add(functinNode);
					allNodes.add(functinNode);
					// Hands the function node and the shared function2declarations map to a
					// VariableVisitor that walks this function's AST.
					addFunctionDecarations(functinNode);
					String functionName = funcDeclarator.getName().toString();

					// A null top module stops here, after the function node itself has already
					// been recorded.
					if (topModule == null)
						return PROCESS_CONTINUE;
					// Parameter nodes are built only for the definition whose name equals the top
					// module; e.g. with top module "dut", dut(int x, int *p) yields nodes labelled
					// x and p, with p marked as a pointer.
					if (functionName != null && !topModule.equals("")
							&& functionName.equals(topModule.toString())) {
						// The cast assumes the top function's declarator is a standard one with a
						// parameter list.
						IASTStandardFunctionDeclarator stdDeclarator = (IASTStandardFunctionDeclarator) funcDeclarator;
						IASTParameterDeclaration[] parameters = stdDeclarator
								.getParameters();
						for (int i=0; i < parameters.length ;i++) {
							// The parameter is remembered before the checks below, so one with an
							// empty name is skipped now and on every later visit.
							if (!parameterNodeArray.contains(parameters[i])) {
								parameterNodeArray.add(parameters[i]);
								AutoPilotParameterNode paraNode = new AutoPilotParameterNode(
										parameters[i]);
								paraNode.setParent(functinNode);
								if (classParser
										.isClassTypeParameter(parameters[i])) {
									paraNode.getType().addAppliedType(
											NodeType.STRUCT);
								}
								if (AutoPilotDirectiveViewArrayParser
										.isArrayParameter(parameters[i])) {
									paraNode.getType().addAppliedType(
											NodeType.ARRAY);
								}
								if ((parameters[i] != null)
										&& (parameters[i].getDeclarator() != null)
										&& (parameters[i].getDeclarator()
												.getName() != null)) {
									String treeLabel = parameters[i]
											.getDeclarator().getName()
											.toString();
									// An empty name leaves the parameter out of both allNodes and
									// allParameterNodes.
									if (treeLabel.length() < 1)
										continue;
									paraNode.setTreeLabel(treeLabel);
									if ((parameters[i].getDeclarator()
											.getPointerOperators() != null)
											&& (parameters[i].getDeclarator()
													.getPointerOperators().length > 0))
										paraNode.setPointer(true);
								}
								allNodes.add(paraNode);
								allParameterNodes.put(parameters[i], paraNode);
							}
						}

						
					}

				}
			}
		} else if (declaration instanceof IASTSimpleDeclaration) {
			IASTSimpleDeclaration simpleDeclaration = (IASTSimpleDeclaration) declaration;
			// The parsers are tried in order and the first that returns nodes ends the step, so
			// e.g. a class-type variable is never also offered to the static, array or global
			// parsers.
			List<AutoPilotNode> classNodes = classParser.parseClassVariable(simpleDeclaration);
			if (classNodes.size() > 0) {
				allNodes.addAll(classNodes);
				return PROCESS_CONTINUE;
			}
			
			List<AutoPilotNode> staticNodes = staticParser.parseStaticVariable(simpleDeclaration);
			if (staticNodes.size() > 0) {
				allNodes.addAll(staticNodes);
				return PROCESS_CONTINUE;
			}
			
			List<AutoPilotNode> arrayNodes = arrayParser.parseDeclaration(simpleDeclaration);
			if (arrayNodes.size() > 0) {
				allNodes.addAll(arrayNodes);
				return PROCESS_CONTINUE;
			}
			

			// Fallback for the remaining simple declarations; it returns an empty list when the
			// declaration does not qualify, adding nothing.
			GlobalSimpleVariableParser gsvParser = new GlobalSimpleVariableParser();
			List<AutoPilotNode> globalSimpleNodes = gsvParser.parse(simpleDeclaration);
			allNodes.addAll(globalSimpleNodes);
		}
		return PROCESS_CONTINUE;
	}

	private void addFunctionDecarations(AutoPilotParentNode functinNode) {
		VariableVisitor variableVisitor = new VariableVisitor(functinNode, function2declarations);
		functinNode.getNode().accept(variableVisitor);
	}

	/**
	 * Runs after traversal: the class parser first builds its field lists, then copies of a
	 * class's fields are attached under each top-function parameter and array node whose AST node
	 * it mapped to that class name.
	 */
	@SuppressWarnings("unchecked")
	public void generateClassFields(){
		classParser.generateClassFields();
		addClassFieldsToParamter();
		addClassFieldsToArray();
	}
	
	@SuppressWarnings("unchecked")
	private void addClassFieldsToArray() {
		for (Map.Entry<IASTNode, AutoPilotNode> paraNode : allArrayNodes.entrySet()) {
			IASTNode astNode = paraNode.getKey();
			AutoPilotNode node = paraNode.getValue();
			String className = classParser.getArrayClassNodes().get(astNode);
			if (className != null) {
				classParser.cloneClassFields(node, node, (List) classParser.getClassFieldsMap().get(className), node.getChildren());
				node.setClassNode(true);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void addClassFieldsToParamter() {
		for (Map.Entry<IASTNode, AutoPilotNode> paraNode : allParameterNodes.entrySet()) {
			IASTNode astNode = paraNode.getKey();
			AutoPilotNode node = paraNode.getValue();
			String className = classParser.getClassParameters().get(astNode);
			if (className != null) {
				classParser.cloneClassFields(node, node, (List) classParser.getClassFieldsMap().get(className), node.getChildren());
				node.setClassNode(true);
			}
		}
	}
	
	public List<AutoPilotNode> getAllNodes() {
		return allNodes;
	}

	/**
	 * Wraps SystemC module members under their constructor nodes, changing currentNodes in place;
	 * parseDeclaration must already have seen every declaration.
	 */
	public void generateSystemCNodes(List<AutoPilotNode> currentNodes) {
		systemcParser.decorateNode(currentNodes);
		
	}

	public void linkLabelWithFunctionOrLoop() {
		labelParser.linkLabelWithFunctionOrLoop(allNodes);
	}

	public Map<AutoPilotNode, List<IASTLabelStatement>> getFunctionToLabels() {
		return labelParser.getFunctionToLabels();
	}

	/**
	 * Groups every function definition node in allNodes by declarator name and stores the names
	 * seen more than once, such as two overloads of foo, with all their nodes. Entries from
	 * earlier calls remain unless the same name is stored again.
	 */
	public synchronized void parseOverrideFunctions() {
		HashMap<String,List<AutoPilotNode>> tmpHashMap = new HashMap<String, List<AutoPilotNode>>();
		Iterator<AutoPilotNode> iterator = allNodes.iterator();
		while(iterator.hasNext()){
			AutoPilotNode currentNode = iterator.next();
			if(currentNode.getNode() != null && currentNode.getNode() instanceof IASTFunctionDefinition){
				IASTFunctionDefinition functionDefinition = (IASTFunctionDefinition) currentNode.getNode();
				String functionName = functionDefinition.getDeclarator().getName().toString();
				if(tmpHashMap.get(functionName)!= null){
					tmpHashMap.get(functionName).add(currentNode);
				}else{
					List<AutoPilotNode> arrayList = new ArrayList<AutoPilotNode>();
					arrayList.add(currentNode);
					tmpHashMap.put(functionName, arrayList);
				}
			}
		}
		
		Iterator<String> entryIterator = tmpHashMap.keySet().iterator();
		while(entryIterator.hasNext()){
			String currentKey = entryIterator.next();
			List<AutoPilotNode> arrayList = tmpHashMap.get(currentKey);
			if(arrayList.size() > 1){
				overrideFunctions.put(currentKey, arrayList);
			}
		}
	}

	public Map<String, List<AutoPilotNode>> getOverrideFunctions() {
		return overrideFunctions;
	}

	public List<AutoPilotNode> getAllFunctionNodes() {
		return allFunctionNodes;
	}

	/**
	 * Looks the name up after trimming, so " foo " matches foo; an absent name or a single
	 * definition gives false.
	 */
	public boolean isOverideFunctionsExisted(String functionName) {
		if(overrideFunctions.get(functionName.trim()) == null){
			return false;
		}else if(overrideFunctions.get(functionName.trim()).size() > 1){
			return true;
		}
		return false;
	}


	public Map<AutoPilotNode, IASTLabelStatement> getFunctionOrLoopToLabel() {
		return labelParser.getFunctionOrLoopToLabel();
	}
	
	public AutoPilotDirectiveViewClassParser getClassParser() {
		return classParser;
	}

	/**
	 * Removes from each function's declaration list every node whose AST node already has a node
	 * in allNodes, so a declaration shown elsewhere in the tree is not listed a second time.
	 */
	public void generateSimpleDeclaration() {
		Set<IASTNode> nodesToBeShown = new HashSet<IASTNode>();
		for (AutoPilotNode node : allNodes) {
			nodesToBeShown.add(node.getNode());
		}
		
		List<AutoPilotNode> nodesToBeDeleted = new ArrayList<AutoPilotNode>();
		for (Map.Entry<AutoPilotNode, List<AutoPilotNode>> entry : function2declarations.entrySet()) {
			List<AutoPilotNode> simpleNodes = entry.getValue();
			for(AutoPilotNode node : simpleNodes) {
				if (nodesToBeShown.contains(node.getNode())) {
					nodesToBeDeleted.add(node);
				}
			}
			// The deletion list is emptied after each function because each function's list is
			// filtered separately.
			simpleNodes.removeAll(nodesToBeDeleted);
			nodesToBeDeleted.clear();
		}
		
	}
}

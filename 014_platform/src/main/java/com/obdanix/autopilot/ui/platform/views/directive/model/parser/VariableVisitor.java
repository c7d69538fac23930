/*
 * Collects each simple declaration met during a CDT AST walk and records it under one function
 * node in a map that the caller owns and that this visitor changes in place. The constructor
 * guarantees that the function's list exists, so visit can append to it without a null check.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model.parser;

import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotParentNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.VivadoSimpleDecarationNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.cdt.core.dom.ast.ASTVisitor;
import org.eclipse.cdt.core.dom.ast.IASTDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTSimpleDeclaration;

class VariableVisitor extends ASTVisitor {
	private AutoPilotParentNode functinNode;
	private Map<AutoPilotNode, List<AutoPilotNode>> function2declarations;

	public VariableVisitor(AutoPilotParentNode functinNode,
			Map<AutoPilotNode, List<AutoPilotNode>> function2declarations) {
		shouldVisitDeclarations = true;
		this.functinNode = functinNode;
		this.function2declarations = function2declarations;

		// A missing key or a null value gets a fresh list, but an existing list is kept, so a
		// second visitor for the same function node appends to the earlier entries.
		if (!function2declarations.containsKey(functinNode)
				|| function2declarations.get(functinNode) == null) {
			this.function2declarations.put(functinNode,
					new ArrayList<AutoPilotNode>());
		}
	}

	public int visit(IASTDeclaration declaration) {

		if (declaration instanceof IASTSimpleDeclaration) {
			IASTSimpleDeclaration simdecl = (IASTSimpleDeclaration) declaration;
			IASTDeclarator[] dectors = simdecl.getDeclarators();

			// One node is made per declarator, so "int a, b;" adds two nodes that share the same
			// declaration.
			for (int i = 0; i < dectors.length; i++) {
				VivadoSimpleDecarationNode node = new VivadoSimpleDecarationNode(
						declaration, dectors[i]);
				function2declarations.get(functinNode).add(node);
			}
			return PROCESS_CONTINUE;
		}
		return PROCESS_CONTINUE;
	}

}

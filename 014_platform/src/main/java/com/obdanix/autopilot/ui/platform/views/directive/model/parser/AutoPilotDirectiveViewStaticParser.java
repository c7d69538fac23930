/*
 * Turns a simple declaration into static-variable nodes, one per declarator, when the declaration
 * is static and is not a function, class or array declaration. The static and function tests read
 * the raw source text rather than the AST.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model.parser;

import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotStaticVariableNode;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.core.dom.ast.IASTDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTNode;
import org.eclipse.cdt.core.dom.ast.IASTSimpleDeclaration;

public class AutoPilotDirectiveViewStaticParser {
	/**
	 * @param simpleDeclaration
	 */
	public List<AutoPilotNode> parseStaticVariable(IASTSimpleDeclaration simpleDeclaration) {
		List<AutoPilotNode> nodes = new ArrayList<AutoPilotNode>();
		IASTDeclarator[] declarators = simpleDeclaration.getDeclarators();
		if(declarators == null || declarators.length < 1){			
			return nodes;
		}
		
		// Any raw text containing both "(" and ")" counts as a function, so a static variable with
		// a parenthesised initializer also yields no node.
		if(isFunctionDeclaration(simpleDeclaration)){
			return nodes;
		}
		
		if(AutoPilotDirectiveViewClassParser.isClassDeclaration(simpleDeclaration)){
			return nodes;
		}
		
		for(IASTDeclarator declarator : declarators){
			//1)array=> not handle.
			if(AutoPilotDirectiveViewArrayParser.isArray(declarator)){
				return nodes;
			}			
			
			String name = declarator.getName().toString();
			
			// isStatic looks at the whole declaration, not the declarator, so a non-static
			// declaration returns empty at the first declarator.
			if(!isStatic(simpleDeclaration)){
				return nodes;
			}
			
			nodes.add(createStaticNode(simpleDeclaration, name));
		}
		return nodes;
	}
	
	private AutoPilotNode createStaticNode(IASTNode simpleDeclaration, String name){
		AutoPilotStaticVariableNode node = new AutoPilotStaticVariableNode(simpleDeclaration, name);
		return node;		
	}
	
	public static boolean isStatic(IASTNode simpleDeclaration){
		String rawSignature = simpleDeclaration.getRawSignature();
		// A plain text test: "static " must start the signature or appear with a space on each
		// side. So "const static int x" matches, but "static\tint x" does not.
		if(rawSignature.startsWith("static ") || rawSignature.contains(" static ")){
			return true;
		}else{
			return false;
		}
	}
	
	private boolean isFunctionDeclaration(IASTSimpleDeclaration simpleDeclaration){
		String rawSignature = simpleDeclaration.getRawSignature();
		if(rawSignature.contains("(") && rawSignature.contains(")")){
			return true;
		}else{
			return false;
		}
	}
}

/*
 * Turns a file-scope declaration of a simple specifier type into tree nodes, one per declared
 * name, and returns an empty list for anything else.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model.parser;

import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.GlobalSimpleNode;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.core.dom.ast.IASTDeclSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTSimpleDeclaration;
import org.eclipse.cdt.internal.core.dom.parser.ASTTranslationUnit;
import org.eclipse.cdt.internal.core.dom.parser.cpp.CPPASTSimpleDeclSpecifier;

public class GlobalSimpleVariableParser {
	/**
	 * Example: "int a, b;" at file scope gives two nodes labelled a and b that both wrap the same
	 * declaration; a declaration inside a function gives an empty list.
	 */
	public List<AutoPilotNode> parse(IASTSimpleDeclaration simpleDeclaration) {
		List<AutoPilotNode> nodes = new ArrayList<AutoPilotNode>();
		if (!isGlobal(simpleDeclaration)) {
			return nodes;
		} else {
			IASTDeclSpecifier specifier = simpleDeclaration.getDeclSpecifier();
			if (!isSimpleDeclaration(specifier)) {
				return nodes;
			}
			IASTDeclarator[] declarators = simpleDeclaration.getDeclarators();
			for(IASTDeclarator dec : declarators){
				String name = dec.getName().toString();
				GlobalSimpleNode node = new GlobalSimpleNode(simpleDeclaration);
				node.setTreeLabel(name);
		
				nodes.add(node);
			}
		}
		
		return nodes;
		
	}
	
	private boolean isSimpleDeclaration(IASTDeclSpecifier specifier) {

		// Only the C++ parser's simple specifier passes, so named types such as a struct or
		// typedef name, and declarations from the C parser, are rejected.
		if (specifier instanceof CPPASTSimpleDeclSpecifier) {
			return true;
		}
		return false;
	}

	private boolean isGlobal(IASTSimpleDeclaration simpleDeclaration) {
		// Only a declaration whose direct parent is the translation unit counts as global.
		if (simpleDeclaration.getParent() != null
				&& simpleDeclaration.getParent() instanceof ASTTranslationUnit) {
			return true;
		}
		return false;
	}
}

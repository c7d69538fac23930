/*
 * Searches an AST for the first simple declaration that has a declarator named exactly like the
 * constructor argument, stores it and ends the walk. getDeclaration returns that declaration, or
 * null before a walk or when nothing matched.
 */
package com.obdanix.autopilot.ui.platform.views.visitors;

import org.eclipse.cdt.core.dom.ast.ASTVisitor;
import org.eclipse.cdt.core.dom.ast.IASTDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTSimpleDeclaration;

public class APVariableVisitor extends ASTVisitor {
	private IASTSimpleDeclaration decl;
	private String name;

	public APVariableVisitor(String name) {
		shouldVisitDeclarations = true;
		this.name = name;
	}

	public int visit(IASTDeclaration declaration) {
		if (declaration instanceof IASTSimpleDeclaration) {
			IASTSimpleDeclaration simdecl = (IASTSimpleDeclaration) declaration;
			IASTDeclarator[] dectors = simdecl.getDeclarators();
			for (int i = 0; i < dectors.length; i++) {
				IASTDeclarator declator = dectors[i];
				// Compares the declarator's name text exactly. Searching for "b" in "int a, b;"
				// stores the whole declaration, not just b.
				if (declator.getName().toString().equals(name)) {
					decl = simdecl;
					// PROCESS_ABORT stops the walk, so the first match in visit order is the one
					// kept.
					return PROCESS_ABORT;
				}
			}
			return PROCESS_CONTINUE;
		}
		return PROCESS_CONTINUE;
	}
	
	public IASTSimpleDeclaration getDeclaration() {
		return this.decl;
	}

}

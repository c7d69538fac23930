/*
 * Searches a CDT syntax tree for the simple declaration that declares a given variable name,
 * ignoring any array subscript in that name; the visitor is passed over a tree, and the match is
 * then read from getDeclaration.
 */
package com.obdanix.autopilot.ui.platform.CDTObjects;

import org.eclipse.cdt.core.dom.ast.ASTVisitor;
import org.eclipse.cdt.core.dom.ast.IASTDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTSimpleDeclaration;

public class AESLVariableVisitor extends ASTVisitor {

	private String name;
	private IASTSimpleDeclaration decl;

	public AESLVariableVisitor(String name) {
		super();
		this.shouldVisitDeclarations = true;
		// Keeps only the text before the first "[", so "buf[4]" is matched as "buf"; a null name
		// throws here.
		if (name.indexOf("[") != -1) {
			this.name = name.substring(0, name.indexOf("["));
		} else {
			this.name = name;
		}
	}

	@Override
	public int visit(IASTDeclaration declaration) {
		if (declaration instanceof IASTSimpleDeclaration) {
			IASTSimpleDeclaration simdecl = (IASTSimpleDeclaration) declaration;
			IASTDeclarator[] dectors = simdecl.getDeclarators();
			for (int i = 0; i < dectors.length; ++i) {
				// The declarator's name text must equal the stored name exactly; the first simple
				// declaration with such a declarator wins.
				if (dectors[i].getName().toString().equals(name)) {
					decl = simdecl;
					// PROCESS_ABORT stops the whole traversal, so later declarations of the same
					// name are never reached.
					return ASTVisitor.PROCESS_ABORT;
				}
			}
			return ASTVisitor.PROCESS_CONTINUE;
		}
		return ASTVisitor.PROCESS_CONTINUE;
	}

	/**
	 * Null until a visit has matched, and stays null if no declaration matched.
	 */
	public IASTSimpleDeclaration getDeclaration() {
		return decl;
	}
}

/*
 * Finds array declarations in CDT declarations and turns each one into an AutoPilotArrayNode. A
 * declaration counts as an array either through declarator syntax such as int a[3] or through a
 * named type whose typedef chain ends in an array type. Each node is stored in the caller's map,
 * keyed by its declarator. The instance remembers every declarator it has already turned into a
 * node, so later calls skip those declarators.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model.parser;

import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotArrayNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.cdt.core.dom.ast.IASTArrayDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTDeclSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTName;
import org.eclipse.cdt.core.dom.ast.IASTNamedTypeSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTNode;
import org.eclipse.cdt.core.dom.ast.IASTParameterDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTSimpleDeclaration;
import org.eclipse.cdt.core.dom.ast.IArrayType;
import org.eclipse.cdt.core.dom.ast.IBinding;
import org.eclipse.cdt.core.dom.ast.IType;
import org.eclipse.cdt.core.dom.ast.ITypedef;

public class AutoPilotDirectiveViewArrayParser {
	/**
	 * Declarators this instance has already turned into nodes; findPureArrayDeclarator skips them,
	 * so a declarator yields at most one node per parser.
	 */
	private List<IASTNode> astNodeArray = new ArrayList<IASTNode>();
	/**
	 * Caller-owned map from declarator to its array node, filled by createArayNode.
	 */
	private Map< IASTNode, AutoPilotNode> allArrayNodes;

	public AutoPilotDirectiveViewArrayParser(
			Map<IASTNode,AutoPilotNode> allArrayNodes) {
		this.allArrayNodes = allArrayNodes;
	}
	
	/**
	 * No map is set here, and createArayNode writes to allArrayNodes, so creating nodes needs the
	 * map constructor.
	 */
	public AutoPilotDirectiveViewArrayParser() {
	}

	/**
	 * Checks declarator syntax only; a variable whose array-ness comes from a typedef returns
	 * false here.
	 */
	public static boolean isArray(IASTDeclarator currentDeclarator) {
		if(currentDeclarator instanceof IASTArrayDeclarator){
			return true;
		}
		return false;
	}

	/**
	 * An extern parameter is rejected before any array test, so extern int a[4] gives false.
	 */
	public static boolean isArrayParameter(IASTParameterDeclaration declaration){
		IASTDeclSpecifier specifier = declaration.getDeclSpecifier();
		if (specifier.getStorageClass() == IASTDeclSpecifier.sc_extern) //extern
		{
			return false;
		}
		if (isTypedefArray(specifier)) {
			return true;
		}
		IASTDeclarator declarator = declaration.getDeclarator();
		//array
		if (declarator instanceof IASTArrayDeclarator) {
			return true;
		}
		return false;
	}
	
	/**
	 * Follows the typedef chain to its end: with typedef int row[4]; typedef row grid;, the name
	 * grid resolves to a typedef whose type row is itself a typedef, so the loop steps once more
	 * to int[4], which is an IArrayType. A specifier that is not a name, such as int, gives false.
	 */
	private static boolean isTypedefArray(IASTDeclSpecifier specifier) {
		if (specifier instanceof IASTNamedTypeSpecifier) {
			IASTNamedTypeSpecifier namedSpecifier = (IASTNamedTypeSpecifier) specifier;
			IASTName name = namedSpecifier.getName();
			IBinding binding = name.resolveBinding();
			if(binding instanceof ITypedef) {
				ITypedef typedefBinding = (ITypedef) binding;
				IType type = typedefBinding.getType();
				while(type instanceof ITypedef) {
					typedefBinding = (ITypedef) type;
					type = typedefBinding.getType();
				}
				if(type instanceof IArrayType) {
					return true;
				}
				return false;
			}
		}
		return false;
	}

	/**
	 * Uses the same search as parseDeclaration, so it also returns false once every array
	 * declarator in the declaration already has a node from this instance.
	 */
	public boolean hasArrayDeclarators(IASTSimpleDeclaration declaration) {
		List<IASTDeclarator> arrayDclarators = findPureArrayDeclarator(declaration);
		if (arrayDclarators.size() > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Every declarator found is recorded by createArayNode, so a second call on the same
	 * declaration returns an empty list.
	 */
	public List<AutoPilotNode> parseDeclaration(IASTSimpleDeclaration declaration) {
		List<AutoPilotNode> nodes = new ArrayList<AutoPilotNode>();
		
		List<IASTDeclarator> declarators = findPureArrayDeclarator(declaration);
		if (declarators.size() > 0) {
			for (IASTDeclarator currentDeclarator : declarators) {
				nodes.add(createArayNode(declaration, currentDeclarator));
			}
			return nodes;
		}
		
		return nodes;
	}
	
	private List<IASTDeclarator> findPureArrayDeclarator(
			IASTSimpleDeclaration declaration) {
		IASTSimpleDeclaration simpleDeclaration = declaration;
		IASTDeclSpecifier specifier = simpleDeclaration.getDeclSpecifier();
		List<IASTDeclarator> arrayDeclarators = new ArrayList<IASTDeclarator>();
		// Extern declarations and typedef declarations yield no arrays; a typedef is detected by
		// its raw source text starting with "typedef".
		if (specifier.getStorageClass() == IASTDeclSpecifier.sc_extern) {
			return arrayDeclarators;
		}
		if (declaration.getRawSignature().trim().startsWith("typedef")) {
			return arrayDeclarators;
		}
		IASTDeclarator[] declarators = simpleDeclaration.getDeclarators();
		// When the type itself is an array typedef, each declarator is an array whatever its
		// shape, so row a, b; yields both a and b.
		if (isTypedefArray(specifier)) {
			for (int i = 0; i < declarators.length; i++) {
				IASTDeclarator currentDeclarator = declarators[i];
				// Declarators that AutoPilotPlatformUtil.isLibrary reports are skipped in both
				// passes.
				if(AutoPilotPlatformUtil.isLibrary(currentDeclarator))
				{
					continue;
				}
				if(astNodeArray.contains(currentDeclarator) == false)
				{
					arrayDeclarators.add(currentDeclarator);
				}
			}
		}
		// Second pass adds declarators written with brackets; the extra contains check stops row
		// c[2]; from being added by both passes.
		for (int i = 0; i < declarators.length; i++) {
			IASTDeclarator currentDeclarator = declarators[i];
			if(AutoPilotPlatformUtil.isLibrary(currentDeclarator))
			{
				continue;
			}
			if(currentDeclarator instanceof IASTArrayDeclarator)
			{
				if(astNodeArray.contains(currentDeclarator) == false
						&& arrayDeclarators.contains(currentDeclarator) == false)
				{
					arrayDeclarators.add(currentDeclarator);
				}
			}
		}
		return arrayDeclarators;
	}
	
	private AutoPilotArrayNode createArayNode(IASTSimpleDeclaration declaration,
			IASTDeclarator currentDeclarator) {
		// Recorded before the node is built, so later searches by this instance exclude it.
		astNodeArray.add(currentDeclarator);
		boolean isPointer = isPointer(currentDeclarator);
		AutoPilotArrayNode arrayNode = new AutoPilotArrayNode(declaration, currentDeclarator);
		addLabelToArrayNode(currentDeclarator, arrayNode);
		arrayNode.setPointer(isPointer);
		allArrayNodes.put(currentDeclarator, arrayNode);
		return arrayNode;
	}
	
	
	/**
	 * Any pointer operator counts: an array of pointers such as int *p[3] carries one and gives
	 * true.
	 */
	private boolean isPointer(IASTDeclarator currentDeclarator) {
		if(currentDeclarator.getPointerOperators() != null
				&& currentDeclarator.getPointerOperators().length > 0)
		{
			return true;
		}
		return false;
	}

	/**
	 * The tree label stays unset when the declarator has no name.
	 */
	private void addLabelToArrayNode(IASTDeclarator currentDeclarator,AutoPilotArrayNode arrayNode) {
		if(currentDeclarator.getName() != null)
		{
			arrayNode.setTreeLabel(currentDeclarator.getName().toString());
		}
	}
}

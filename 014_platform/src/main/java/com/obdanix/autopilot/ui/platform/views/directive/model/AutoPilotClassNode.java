/*
 * Tree node for a class, whose children are its field nodes. Equality includes the tree label, and
 * the insert offset falls just past the end of the class text. setAppliedType gives the node a
 * fixed set of extra directives and unions in the applied types of its current fields.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import org.eclipse.cdt.core.dom.ast.IASTNode;

public class AutoPilotClassNode extends AutoPilotNode {

	private int length;
	private String typeName;

	/**
	 * Concatenates the AST node's string form with the label, so two class nodes on the same AST
	 * node but with different labels are not equal.
	 */
	@Override
	protected Object getFeature() {
		return super.getFeature() + getTreeLabel();
	}

	public AutoPilotClassNode(IASTNode node, String treeLabel) {
		super(node);
		super.setTreeLabel(treeLabel);
		super.setClassNode(true);
	}

	public void addChildren(Collection<? extends AutoPilotNode> children) {
		this.children.addAll(0, children);
	}

	/**
	 * Offset just past the class text: file offset plus length, or the first node location plus
	 * raw text length when there is no file location.
	 */
	@Override
	protected void initialInsertOffset() {
	    if(node.getFileLocation() == null){
            insertOffSet = node.getNodeLocations()[0].getNodeOffset()+node.getRawSignature().length();
        }else {
            insertOffSet=node.getFileLocation().getNodeOffset()+node.getFileLocation().getNodeLength();
        }
	}

	@Override
	public String getImageKey() {
		return "com.obdanix.autopilot.ui.plugin.AutoPilotPlugin.class_obj.gif";
	}

	@Override
	public int getLength() {
		return length;
	}

	public String getTypeName() {
		return typeName;
	}

	@Override
	public void setLength(int length) {
		this.length = length;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	@Override
	public void setAppliedType() {
		type.addExtraDirective(DirectiveName.DEPENDENCE);
		type.addExtraDirective(DirectiveName.RESOURCE);
		type.addExtraDirective(DirectiveName.ARRAY_MAP);
		type.addExtraDirective(DirectiveName.ARRAY_PARTITION);
		type.addExtraDirective(DirectiveName.ARRAY_RESHAPE);
		type.addExtraDirective(DirectiveName.STREAM);
		type.addExtraDirective(DirectiveName.DATA_PACK);
		type.addExtraDirective(DirectiveName.FUNCTION_INSTANTIATE);
		type.addExtraDirective(DirectiveName.RESET);
		/*
		 * A class node contains class field nodes. We need to generate the type of the class by its fields.
		 */
		ArrayList<AutoPilotNode> fields = getChildren();
		// When this runs from the base constructor the child list is still empty, so field types
		// are merged only when setAppliedType is called again after the fields are added.
		for (AutoPilotNode field : fields) {
			Set<NodeType> types = field.getType().getAppliedTypes();
			for (NodeType fieldType : types) {
				getType().addAppliedType(fieldType);
			}
		}
	}

}

/*
 * Outline tree node for a module notation node, labelled with the module's name and shown with the
 * module icon. Its children are gathered two levels down: grandchild nodes whose semantic element
 * is a submodule, caller module or port. The intermediate child nodes are not shown themselves.
 * getText requires the node's element to be an IModule.
 */
package com.obdanix.autopilot.ui.datapath.datapath.diagram.custom;

import com.obdanix.autopilot.ui.datapath.datapath.CallerModule;
import com.obdanix.autopilot.ui.datapath.datapath.DataPathPort;
import com.obdanix.autopilot.ui.datapath.datapath.IModule;
import com.obdanix.autopilot.ui.datapath.datapath.SubModule;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.TreeContainerEditPart;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.swt.graphics.Image;

public class DataPathTreeContainerEditPart extends TreeContainerEditPart {

	public DataPathTreeContainerEditPart(Object model) {
		super(model);
	}

	protected List getModelChildren() {
		List<Node> result = new ArrayList<Node>();
		computeAllSubModuleNode(result,(Node)getModel());
		return result;
	}
	
	/**
	 * Looks exactly two levels down. A matching node sitting directly under the module, or nested
	 * deeper than its grandchildren, is not listed.
	 */
	private void computeAllSubModuleNode(List<Node> result,Node model) {
		List<Node> nodes = model.getChildren();
		
		for(int i=0;i<nodes.size();i++) {
			Node node = nodes.get(i);
			List<Node> subNodes = node.getChildren();
			
			for(int j=0;j<subNodes.size();j++) {
				EObject eobject = subNodes.get(j).getElement();
				if(eobject instanceof SubModule || 
						eobject instanceof CallerModule || 
						eobject instanceof DataPathPort) {
					result.add(subNodes.get(j));
				}
			}
		}
		
	}
	

	protected String getText() {
		EObject element = ((Node) getModel()).getElement();
		return ((IModule) element).getName();
	}

	protected Image getImage() {
		return DataPathDiagramImages.getImage(DataPathDiagramImages.OUTLINE_MODULE_IMAGE);

	}

}

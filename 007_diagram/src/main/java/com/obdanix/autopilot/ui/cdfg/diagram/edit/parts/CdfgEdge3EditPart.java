package com.obdanix.autopilot.ui.cdfg.diagram.edit.parts;

import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotTooltipLabelFactory;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.policies.CdfgEdge3ItemSemanticEditPolicy;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineDecoration;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class CdfgEdge3EditPart extends ConnectionNodeEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 4006;

	/**
	 * @generated
	 */
	public CdfgEdge3EditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE,
				new CdfgEdge3ItemSemanticEditPolicy());
	}

	/**
	 * @generated
	 */
	protected Connection createConnectionFigure() {
		return new VirtEdgeFigure();
	}

	/**
	 * @generated
	 */
	public VirtEdgeFigure getPrimaryShape() {
		return (VirtEdgeFigure) getFigure();
	}

	/**
	 * @generated
	 */
	public class VirtEdgeFigure extends PolylineConnectionEx {

		/**
		 * @generated
		 */
		public VirtEdgeFigure() {
			this.setLineWidth(2);
			this.setLineStyle(Graphics.LINE_DOT);
			this.setTargetDecoration(createTargetDecoration());
			
			
		}

		/**
		 * @generated
		 */
		private RotatableDecoration createTargetDecoration() {
			PolylineDecoration df = new PolylineDecoration();
			df.setLineStyle(Graphics.LINE_DOT);
			return df;
		}
		
		private IFigure tooltips;
		public IFigure getToolTip() {
	        if (tooltips==null) {
	            tooltips = AutoPilotTooltipLabelFactory.getTooltipLabel(CdfgEdge3EditPart.this);
	        }
	        return tooltips;
	    }

	}

}

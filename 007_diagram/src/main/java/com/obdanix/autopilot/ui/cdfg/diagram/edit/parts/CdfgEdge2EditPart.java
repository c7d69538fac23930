package com.obdanix.autopilot.ui.cdfg.diagram.edit.parts;

import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotTooltipLabelFactory;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.policies.CdfgEdge2ItemSemanticEditPolicy;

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
public class CdfgEdge2EditPart extends ConnectionNodeEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 4005;

	/**
	 * @generated
	 */
	public CdfgEdge2EditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE,
				new CdfgEdge2ItemSemanticEditPolicy());
	}

	/**
	 * @generated
	 */
	protected Connection createConnectionFigure() {
		return new CtrlEdgeFigure();
	}

	/**
	 * @generated
	 */
	public CtrlEdgeFigure getPrimaryShape() {
		return (CtrlEdgeFigure) getFigure();
	}

	/**
	 * @generated
	 */
	public class CtrlEdgeFigure extends PolylineConnectionEx {

		/**
		 * @generated
		 */
		public CtrlEdgeFigure() {
			this.setLineWidth(2);
			this.setLineStyle(Graphics.LINE_DASH);

			this.setTargetDecoration(createTargetDecoration());

		}

		/**
		 * @generated
		 */
		private RotatableDecoration createTargetDecoration() {
			PolylineDecoration df = new PolylineDecoration();
			df.setLineStyle(Graphics.LINE_DASH);
			return df;
		}


		private IFigure tooltips;
		public IFigure getToolTip() {
	        if (tooltips==null) {
	            tooltips = AutoPilotTooltipLabelFactory.getTooltipLabel(CdfgEdge2EditPart.this);
	        }
	        return tooltips;
	    }

	}

}

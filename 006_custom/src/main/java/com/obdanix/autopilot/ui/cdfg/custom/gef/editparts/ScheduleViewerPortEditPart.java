package com.obdanix.autopilot.ui.cdfg.custom.gef.editparts;

import com.obdanix.autopilot.ui.cdfg.CdfgPort;
import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotCDFGCustomFont;
import com.obdanix.autopilot.ui.cdfg.custom.gef.editor.DataFlowDesignViewerTooltipLabelFactory;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.PortShape;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.GridData;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

public
class ScheduleViewerPortEditPart extends ShapeEditPart {

	private PortShape modelElement;
	private Figure shapeFigure;
	
	public Figure getShapeFigure() {
		return shapeFigure;
	}
	
	public PortShape getModelElement () {
		return this.modelElement;
	}

	public ScheduleViewerPortEditPart (PortShape element) {
		super();

		this.modelElement = element;

	}

	protected IFigure createFigure () {
		this.shapeFigure = new PortFigure();
		return this.shapeFigure ;
	}
	/**
	 * The Figure class represents the edit part's graphical representation, a
	 * translucent rounded rectangle holding the port name label and, in the
	 * top level viewer, its interface type and bit width.
	 */

	public class PortFigure extends RoundedRectangle {

		private Label fFigurePortNameFigure;
		
		/**
		 * Constructor sets the layout manager, and color, and adds the label.
		 */
		public PortFigure() {
			super();
			
			GridLayout layoutThis = new GridLayout();
			layoutThis.numColumns = 1;
			layoutThis.makeColumnsEqualWidth = true;
			// Rows are packed 1 pixel apart vertically.
			layoutThis.verticalSpacing = 1;
			this.setLayoutManager(layoutThis);
			this.setBackgroundColor(THIS_BACK);
			// In the top level viewer the yellow system color replaces THIS_BACK, and 40 x 40
			// corners make the shape rounder.
			if (modelElement.isTopLevelViewer()) {
				this.setBackgroundColor(Display.getDefault().getSystemColor(org.eclipse.swt.SWT.COLOR_YELLOW));
				this.setCornerDimensions(new Dimension(40, 40));
				
			}
			this.setOpaque(false);
			// Alpha 160 of 255 with opacity off keeps the figure translucent.
			
			this.createContents();
		}

		public void paintFigure(org.eclipse.draw2d.Graphics graphics) {
			graphics.setAlpha(160);
			super.paintFigure(graphics);
		}

		/**
		 * Creates the panel and it's contents.
		 *
		 */
		private void createContents() {
			fFigurePortNameFigure = new Label();

			if(modelElement.isTopLevelViewer()){
				
				CdfgPort cdfgPort = modelElement.getCdfgPort();
				// In the top level viewer a port may lack a CDFG port; its RTL port model then
				// supplies both the name and the bit width. Outside the top level the CDFG port
				// must be non-null.
				if(cdfgPort == null){
					fFigurePortNameFigure.setText(modelElement.getRtlPortModel().getName());
				}else{
					fFigurePortNameFigure.setText(modelElement.getCdfgPort().getName());
				}
				
			}else{
				fFigurePortNameFigure.setText(modelElement.getPrefix()+modelElement.getCdfgPort().getName());
			}
			GridData constraintFFigurePortNameFigure = new GridData(32);
			constraintFFigurePortNameFigure.grabExcessHorizontalSpace = true;
			this.add(fFigurePortNameFigure, constraintFFigurePortNameFigure);
			if(modelElement.isTopLevelViewer()){
				
				int gdStyle = 32;
				
				Label typeLabel = new Label();
				GridData gd = new GridData(gdStyle);
				CdfgPort cdfgPort = modelElement.getCdfgPort();
				if(cdfgPort != null){
					String ifType = modelElement.getCdfgPort().getIftype().getLiteral();
					// The first 6 characters of the interface type literal are dropped, so the
					// literal must be at least 6 long. For example, a 10 character literal shows
					// its last 4.
					typeLabel.setText(ifType.substring(6,ifType.length()));
				}
				typeLabel.setFont(AutoPilotCDFGCustomFont.getFont("data_flow_viewer_hardware_info_font"));
				// The type label is added even when empty, so bit width always stays on the third
				// row.
				this.add(typeLabel, gd);
				
				Label bitwidthLabel = new Label();
				gd = new GridData(gdStyle);
				if(cdfgPort==null){
					bitwidthLabel.setText("BitWidth: "+modelElement.getRtlPortModel().getBits());
				}else{
					bitwidthLabel.setText("BitWidth: "+modelElement.getCdfgPort().getBitwidth());
				}
				
				bitwidthLabel.setFont(AutoPilotCDFGCustomFont.getFont("data_flow_viewer_hardware_info_font"));
				this.add(bitwidthLabel, gd);
				
			}
		}

		/**
		 * Returns a boolean indicating whether children should be positioned
		 * using local coordinates (false by default).
		 */
		private boolean myUseLocalCoordinates = false;

		protected boolean useLocalCoordinates() {
			return myUseLocalCoordinates;
		}

		/**
		 * If set to true, children will be positioned using local coordinates.
		 * If set to false, absolute coordinates are used.
		 */
		protected void setUseLocalCoordinates(boolean useLocalCoordinates) {
			myUseLocalCoordinates = useLocalCoordinates;
		}

		/**
		 * Returns the label that describes the current port name for
		 * this PortFigure.
		 *
		 * @return the port name label
		 */
		public Label getFigurePortNameFigure() {
			return fFigurePortNameFigure;
		}

		private IFigure tooltips;
		
		public IFigure getToolTip() {
			if(tooltips == null){
				// The tooltip is built on first request and then reused.
				tooltips  = DataFlowDesignViewerTooltipLabelFactory.getTooltipLabel(ScheduleViewerPortEditPart.this);
			}
			return tooltips ;
		}

	}
	static final Color THIS_BACK =   new Color( null, 177, 193,224 );

}

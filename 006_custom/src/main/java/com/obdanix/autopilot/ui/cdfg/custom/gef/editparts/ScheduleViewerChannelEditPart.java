package com.obdanix.autopilot.ui.cdfg.custom.gef.editparts;

import com.obdanix.autopilot.ui.cdfg.MDfPipeChannel;
import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotCDFGCustomFont;
import com.obdanix.autopilot.ui.cdfg.custom.gef.editor.DataFlowDesignViewerTooltipLabelFactory;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.ChannelShape;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.GridData;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.swt.graphics.Color;

public
class ScheduleViewerChannelEditPart extends ShapeEditPart {

	private ChannelShape modelElement;
	private Figure shapeFigure;

	public Figure getShapeFigure() {
		return shapeFigure;
	}

	public ChannelShape getModelElement () {
		return this.modelElement;
	}

	public ScheduleViewerChannelEditPart (ChannelShape element) {
		super();

		// createFigure reads this element, so it must be non-null by the time the figure is first
		// built.
		this.modelElement = element;

	}

	protected IFigure createFigure () {
		this.shapeFigure = new CdfgChannelFigure();
		return this.shapeFigure ;
	}
	/**
	 * The Figure class represents the edit part's graphical representation, a
	 * rounded rectangle holding the channel name, type, bit width and depth.
	 */
	public class CdfgChannelFigure extends RoundedRectangle {
		
		private Label fFigureCdfgNodeNameFigure;
		/**
		 * Constructor sets the layout manager, and color, and adds the label.
		 */
		public CdfgChannelFigure() {
			super();

			GridLayout layoutThis = new GridLayout();
			layoutThis.numColumns = 1;
			layoutThis.makeColumnsEqualWidth = true;
			this.setLayoutManager(layoutThis);
			this.setBackgroundColor(THIS_BACK);
			
			this.createContents();
		}

		/**
		 * Creates the panel and it's contents.
		 *
		 */
		private void createContents() {
			fFigureCdfgNodeNameFigure = new Label();

			// The name row is shown as prefix, a colon, then the name.
			fFigureCdfgNodeNameFigure.setText(modelElement.getPrefix()+":"+modelElement.getName());
			GridData gd = new GridData(32);
			gd.grabExcessHorizontalSpace = true;
			this.add(fFigureCdfgNodeNameFigure, gd);

			// The channel and its type must be non-null, or building the figure fails.
			MDfPipeChannel channelModel = modelElement.getChannel();

			// With a single column, rows appear top to bottom in the order they are added: name,
			// type, bit width, depth.
			Label figureChannelTypeFigure = new Label();
			gd = new GridData(32);
			figureChannelTypeFigure.setText(channelModel.getType().getLiteral());
			figureChannelTypeFigure.setFont(AutoPilotCDFGCustomFont.getFont("data_flow_viewer_hardware_info_font"));
			this.add(figureChannelTypeFigure, gd);

			Label figureBitWidthformFigure = new Label();
			gd = new GridData(32);
			// The bit width comes from the CDFG node, not from the channel, so getCdfgNode() must
			// be non-null as well.
			figureBitWidthformFigure.setText("Bit width:" +modelElement.getCdfgNode().getBitwidth());
			figureBitWidthformFigure.setFont(AutoPilotCDFGCustomFont.getFont("data_flow_viewer_hardware_info_font"));
			
			this.add(figureBitWidthformFigure, gd);
			
			Label figureDepthFormFigure = new Label();
			gd = new GridData(32);
			figureDepthFormFigure.setText("Depth:" +channelModel.getDepth());
			figureDepthFormFigure.setFont(AutoPilotCDFGCustomFont.getFont("data_flow_viewer_hardware_info_font"));
			this.add(figureDepthFormFigure, gd);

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
		 * Returns the label that describes the current channel name for
		 * this CdfgChannelFigure.
		 *
		 * @return the channel name label
		 */
		public Label getFigureCdfgNodeNameFigure() {
			return fFigureCdfgNodeNameFigure;
		}

		private IFigure tooltips;
		
		public IFigure getToolTip() {
			// The tooltip is built once on first request and then cached, so later model changes
			// do not reach it.
			if(tooltips == null){
				tooltips  = DataFlowDesignViewerTooltipLabelFactory.getTooltipLabel(ScheduleViewerChannelEditPart.this);
			}
			return tooltips ;
		}

	}
	/**
	 * Shared by every channel figure.
	 */
	static final Color THIS_BACK = new Color(null, 255, 251, 209);

}

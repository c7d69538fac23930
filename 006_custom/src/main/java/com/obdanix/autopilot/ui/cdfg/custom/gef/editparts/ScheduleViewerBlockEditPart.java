package com.obdanix.autopilot.ui.cdfg.custom.gef.editparts;

import org.eclipse.draw2d.GridData;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.swt.graphics.Color;

public
class ScheduleViewerBlockEditPart extends ShapeEditPart {

	public ScheduleViewerBlockEditPart () {
		super();
		// The edit part is deactivated right after construction, so it starts out inactive.
		this.deactivate();
	}

	protected IFigure createFigure () {
		return new BlockFigure();
	}
	/**
	* The Figure class represents the edit part's graphical representation,
	* a translucent rounded rectangle holding its block name label.
	*/
	public class BlockFigure extends RoundedRectangle{

		private Label fFigureBlockNameFigure;
		/**
		* Constructor sets the layout manager, and color, and adds the label.
		*/
		public BlockFigure () {
			super();
			
			GridLayout layoutThis = new GridLayout();
			layoutThis.numColumns = 1;
			
			this.setLayoutManager(layoutThis );
			// The fill is needed to paint the background; with opacity off and alpha 100 of 255 it
			// comes out translucent.
			this.setFill(true);
			this.setOpaque(false );
			this.setLineWidth(2);
			this.setForegroundColor(THIS_FORE);
			this.setBackgroundColor(THIS_BACKGROUND);

			this.createContents();
		}

		public void paintFigure(org.eclipse.draw2d.Graphics graphics) {
			graphics.setAlpha(100);
			super.paintFigure(graphics);
		}


		/**
		*  Creates the panel and it's contents.
		*
		*/
		private void createContents () {
			fFigureBlockNameFigure = new Label();

			fFigureBlockNameFigure.setText("block");
			// Style 32 is GridData.HORIZONTAL_ALIGN_BEGINNING, so the label sits at the left of
			// its single-column cell.
			GridData gd = new GridData(32);
			this.add(fFigureBlockNameFigure, gd);

		}

		/**
		* Returns a boolean indicating whether children should be
		* positioned using local coordinates (false by default).
		*/
		private boolean myUseLocalCoordinates = false; 

		protected boolean useLocalCoordinates () { 
			return myUseLocalCoordinates; 
		} 

		/**
		* If set to true, children will be positioned using local coordinates.
		* If set to false, absolute coordinates are used.
		*/ 
		protected void
		setUseLocalCoordinates (boolean useLocalCoordinates) { 
			myUseLocalCoordinates = useLocalCoordinates; 
		}

		/**
		* Returns the label that describes the current blockName for this BlockFigure.
		* @return the block name label
		*/
		public Label getFigureBlockNameFigure () {
			return fFigureBlockNameFigure;
		}

		private IFigure tooltips;
		public IFigure getToolTip()	{
			return tooltips;
		}

	}
	/**
	 * Both colors are static, so every BlockFigure shares the same instances.
	 */
	static final Color THIS_FORE =   new Color( null, 0, 0,0 );
static final Color THIS_BACKGROUND =   new Color( null, 232, 239,246 );

}

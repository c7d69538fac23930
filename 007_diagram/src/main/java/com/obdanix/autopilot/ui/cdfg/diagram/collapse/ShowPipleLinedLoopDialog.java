/*
 * Shows a region's pipelined schedule in a resizable dialog. Each clock cycle is a striped
 * vertical column, and all of the region's nodes are drawn as bars over the cycles they occupy.
 * The bars are repeated in several stacked copies, each shifted right by the region's interval.
 * createDialogArea resolves the region and builds a description label, a zoom toolbar and a
 * FigureCanvas. creatFigure then walks the region edit part's compartments down to node edit
 * parts, derives the cycle span and copy count, and places columns and copies with XYLayout, using
 * createNodesContainerFigure for each copy. A paint listener keeps the cycle numbers pinned to the
 * top of the visible area while scrolling.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.collapse;

import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.CdfgRegion;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramColors;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramImages;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotTooltipLabelFactory;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlock2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlockNodeOfBlockCompartment2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNode2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgRegionBlockOfRegionCompartmentEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgRegionEditPart;
import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class ShowPipleLinedLoopDialog extends TitleAreaDialog {
	private CdfgRegionEditPart regionEditPart;
	/**
	 * Set only when createDialogArea runs, and creatFigure reads it, so the figure cannot be built
	 * any earlier.
	 */
	private CdfgRegion region;
	

	/**
	 * Pixel width of one clock column; a node bar is this times (latency + 1) wide, and each copy
	 * sits interval times this further right.
	 */
	private static final int SCHEDULE_WIDTH = 50;
	/**
	 * Height of one node row; every copy holds one row per node.
	 */
	private static final int NODE_HEIGHT = 23;
	/**
	 * Gap between stacked copies, also used whole or halved as a vertical offset inside a bar by
	 * the connection point helpers.
	 */
	private static final int NODE_CONTAINERS_VERTICAL_SPACE = 15;
	/**
	 * Padding: columns start at x = SPACE and bars sit SPACE into a container whose own x starts
	 * at 0, so a bar with label t lines up with column t.
	 */
	private static final int SPACE = 5;

	/**
	 * Filled in by creatFigure with interval and depth, so it must exist before creatFigure runs,
	 * as createDialogArea ensures.
	 */
	private Label descriptionLabel;
	/**
	 * Top y of the first copy, leaving a band above it, and the horizontal step the connection
	 * points take past the end bar.
	 */
	private static final int CONNECTION_SPACE = 30;

	public ShowPipleLinedLoopDialog(Shell parentShell, CdfgRegionEditPart regionEditPart) {
		super(new Shell(Display.getDefault()));
		// The semantic region is resolved later, when the dialog area is built.
		this.regionEditPart = regionEditPart;
	}

	@Override
	protected int getShellStyle() {
		// Adds maximize and resize so a wide schedule can be enlarged beyond the starting size.
		return super.getShellStyle() | SWT.MAX | SWT.RESIZE;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		// Must come first, because the message below and creatFigure both read region.
		region = (CdfgRegion) regionEditPart.resolveSemanticElement();
		
		setTitle("Loop details");
		setMessage("Show the loops for region (id=" + region.getId() + ")");
		setTitleImage(AutoPilotDiagramImages.getImage("region_loop_details_dialog_image"));

		Composite composite = (Composite)super.createDialogArea(parent);
		composite.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
		Composite container = new Composite(composite, SWT.NONE);
		container.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		// Two columns: the description label and toolbar share the first row, and the canvas below
		// spans both.
		container.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(2));
		
		descriptionLabel = new Label(container, SWT.NONE);
		descriptionLabel.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		
		ToolBar toolbar = new ToolBar(container, SWT.FLAT);
		GridData gd = new GridData(3);
		toolbar.setLayoutData(gd);
		//容器的元素
		ToolItem zoomInItem = new ToolItem(toolbar, SWT.NONE);
		zoomInItem.setImage(AutoPilotDiagramImages.getImage("zoom_in_image"));
		ToolItem zoomOutItem = new ToolItem(toolbar, SWT.NONE);
		zoomOutItem.setImage(AutoPilotDiagramImages.getImage("zoom_out_image"));
		ToolItem zoomFullItem = new ToolItem(toolbar, SWT.NONE);
		zoomFullItem.setImage(AutoPilotDiagramImages.getImage("zoom_full_image"));
		
		FigureCanvas canvas = new FigureCanvas(container);
		canvas.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(2));
		canvas.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
		
		// Starts at zoom 1; the toolbar items change only this figure's zoom, and the paint
		// listener in creatFigure reads it.
		final GuidelineZoomContainer figure = new GuidelineZoomContainer();
		figure.setZoom(1);
		figure.setBackgroundColor(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));

		// Adds the columns and copies and registers the label-pinning paint listener before the
		// figure is set as canvas contents.
		creatFigure(figure, canvas);
		
		canvas.setContents(figure);
		canvas.setFocus();
		
		zoomInItem.addSelectionListener(new SelectionListener(){
			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
				//Empty implementation
			}
			
			@Override
			public void widgetSelected(SelectionEvent arg0) {
				float oldZoom = figure.getZoom();
				// Steps up by 0.2 only while the zoom is below 3, so the largest zoom reached
				// stays under 3.2.
				if(oldZoom < 3){
					figure.setZoom(oldZoom+(float)0.2);
				}
			}
		});
		
		zoomOutItem.addSelectionListener(new SelectionListener(){
			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
				//Empty implementation
			}
			
			@Override
			public void widgetSelected(SelectionEvent arg0) {
				float oldZoom = figure.getZoom();
				// Steps down by 0.2 only while above 0.40; from 1 it goes 0.8, 0.6, about 0.4, and
				// since the float near 0.4 compares above the double 0.40, one more step reaches
				// about 0.2.
				if(oldZoom > 0.40){
					figure.setZoom(oldZoom-(float)0.2);
				}
			}
		});
		
		zoomFullItem.addSelectionListener(new SelectionListener(){
			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
				//Empty implementation
			}
			
			@Override
			public void widgetSelected(SelectionEvent arg0) {
				figure.setZoom(1);
			}
		});
		
		return composite;
	}
	
	@Override
	protected void configureShell(Shell newShell) {
		newShell.setText("Loop details Dialog");
		super.configureShell(newShell);
	}
	
	/**
	 * 画图
	 */
	private void creatFigure(final GuidelineZoomContainer figure, final FigureCanvas canvas) {
		// Absolute layout: each column and copy below is placed with an explicit Rectangle
		// constraint.
		final XYLayout xyLayout = new XYLayout();
		figure.setLayoutManager(xyLayout);
		List<CdfgBlock2EditPart> block2EditParts = new ArrayList<CdfgBlock2EditPart>();
		// First level: region compartment children to block edit parts; children of any other type
		// are skipped.
		List regionChildren = regionEditPart.getChildren();
		for(Iterator regionIterator = regionChildren.iterator(); regionIterator.hasNext();) {
			Object object = regionIterator.next();
			if(object instanceof CdfgRegionBlockOfRegionCompartmentEditPart) {
				CdfgRegionBlockOfRegionCompartmentEditPart blockRegionCompartmentEditPart = (CdfgRegionBlockOfRegionCompartmentEditPart)object;
				List blockCompartChildren = blockRegionCompartmentEditPart.getChildren();
				for(Object o:blockCompartChildren) {
					if(o instanceof CdfgBlock2EditPart) {
						block2EditParts.add((CdfgBlock2EditPart)o);
					}
				}
			}
		}
		
		final List<CdfgNode2EditPart> node2EditParts = new ArrayList<CdfgNode2EditPart>();
		// Second level: each block's node compartment to node edit parts, in block order then
		// child order, which becomes the row order of every copy.
		for(Iterator block2Iterator = block2EditParts.iterator(); block2Iterator.hasNext();) {
			CdfgBlock2EditPart block2EditPart = (CdfgBlock2EditPart)block2Iterator.next();
			List block2Children = block2EditPart.getChildren();
			for(Object object : block2Children) {
				if(object instanceof CdfgBlockNodeOfBlockCompartment2EditPart) {
					CdfgBlockNodeOfBlockCompartment2EditPart nodeCompartment = (CdfgBlockNodeOfBlockCompartment2EditPart)object;
					List blockChildren = nodeCompartment.getChildren();
					for(Object o : blockChildren){
						if(o instanceof CdfgNode2EditPart) {
							node2EditParts.add((CdfgNode2EditPart)o);
						}
					}
				}
			}
		}
		
		final List<CdfgNode> nodes = new ArrayList<CdfgNode>();
		// Maps each semantic node back to its edit part so copies can reuse its colour and name;
		// if two edit parts resolve to one node, the list keeps both entries but the map keeps the
		// last edit part.
		final Map<CdfgNode, CdfgNode2EditPart> nodeEditPartMap = new HashMap<CdfgNode, CdfgNode2EditPart>();
		for(Iterator node2Iterator = node2EditParts.iterator(); node2Iterator.hasNext();) {
			CdfgNode2EditPart node2EditPart = (CdfgNode2EditPart)node2Iterator.next();
			CdfgNode node = (CdfgNode)node2EditPart.resolveSemanticElement();
			nodeEditPartMap.put(node, node2EditPart);
			nodes.add(node);
		}
		
		//开始信息，结束信息
		int minTime = Integer.MAX_VALUE;
		int maxTime = Integer.MIN_VALUE;
		int maxTimeNodeLength = 1;//node的延迟长度，例如开始时间为0，延迟为2表示该节点时钟0、时钟1、时钟2都被占用
		for(Iterator nodeIterator = nodes.iterator(); nodeIterator.hasNext();) {
			CdfgNode node = (CdfgNode)nodeIterator.next();
			if(node.getNodeLabel() < minTime) {
				minTime = node.getNodeLabel();
			}
			
		
			// Only a strictly later label replaces the maximum, so among nodes tied at the latest
			// label the first one's latency sets maxTimeNodeLength.
			if(node.getNodeLabel() > maxTime) {
				maxTime = node.getNodeLabel();
				maxTimeNodeLength = node.getNodeLatency() + 1;
			}
		
		}
		
		int interval = region.getInterval();
		int depth  = region.getPipe_depth();
		int nodesContainerStart = minTime;//nodes数量所在的时间区间起始值
		// Only the latest-starting node's latency is counted; e.g. labels 0 to 3 with latency 1 on
		// the label-3 node give 3 + 2 - 0 = 5 cycles.
		int nodesContainerLength = maxTime + maxTimeNodeLength - minTime;//node数量所在的时间区间的长度
		descriptionLabel.setText("Region: II=" + region.getInterval() + " Depth=" + depth);
		
		//计算要创建的nodes数量的container的数量
		int nodesContainerNumber  = new Double(Math.ceil((new Integer(depth).doubleValue()/new Integer(interval).doubleValue()))).intValue();
		if(nodesContainerNumber < 2) nodesContainerNumber = 2;
		//id图上部分的宽度为控制的时钟数目，高度为容纳nodesContainerNumber和NODE_CONTAINERS_VERTICAL_SPACE的高度
		int allScheduleNumbers = nodesContainerLength + (nodesContainerNumber - 1) * interval;
		
		//创建schedule id
		final List<ScheduleFigure> scheduleFigures = new ArrayList<ScheduleFigure>();
		int initX = SPACE;
		// One row per node per copy, one gap per copy, plus SCHEDULE_WIDTH more pixels.
		int scheduleHeight =nodes.size() * NODE_HEIGHT * nodesContainerNumber + nodesContainerNumber * NODE_CONTAINERS_VERTICAL_SPACE + SCHEDULE_WIDTH;
		// Runs over allScheduleNumbers columns, the span plus (copies - 1) × interval because each
		// copy starts interval cycles later; span 5, 3 copies and II 2 give 9 columns labelled
		// minTime to minTime + 8.
		for(int i = nodesContainerStart; i < allScheduleNumbers+nodesContainerStart;i++) {
			ScheduleFigure scheduleFigure = new ScheduleFigure(i);
			
			Rectangle bound = new Rectangle(initX,0,SCHEDULE_WIDTH,scheduleHeight);
			// Columns abut, so column k starts at SPACE + k × SCHEDULE_WIDTH.
			initX += SCHEDULE_WIDTH;
			figure.add(scheduleFigure,bound);
			scheduleFigures.add(scheduleFigure);
			
			GridLayout layout = new GridLayout();
			scheduleFigure.setLayoutManager(layout);
			org.eclipse.draw2d.Label timeLabel = new org.eclipse.draw2d.Label();
			timeLabel.setText(i+"");
			org.eclipse.draw2d.GridData gd = new org.eclipse.draw2d.GridData(GridData.FILL_HORIZONTAL);
			scheduleFigure.setTimeLabel(timeLabel);
			scheduleFigure.add(timeLabel,gd);
		}
		
		int nodeContainerY = CONNECTION_SPACE;
		int nodeContainerX = 0;
		//创建nodes集合容器
		for(int i = 0; i < nodesContainerNumber; i++) {
			// Wide enough for the span plus padding on both sides, tall enough for one row per
			// node plus padding, e.g. 4 nodes give 4 × 23 + 10 = 102.
			Rectangle rec  = new Rectangle(nodeContainerX, nodeContainerY, nodesContainerLength * SCHEDULE_WIDTH + 2 * SPACE, nodes.size() * NODE_HEIGHT + 2 * SPACE);
			// Every copy gets the same start, minTime, so bar offsets are identical inside each
			// copy and only the copy's own position differs.
			NodesContainerFigure nodesContainerFigure = createNodesContainerFigure(figure, nodes, nodeEditPartMap, nodesContainerStart, rec);
			figure.add(nodesContainerFigure,rec);
			// The next copy moves right by interval columns and below this one plus the gap, so
			// copy k begins k × interval cycles after the first.
			nodeContainerX += interval * SCHEDULE_WIDTH;
			nodeContainerY = nodeContainerY + rec.height + NODE_CONTAINERS_VERTICAL_SPACE;
		}
		
		//time label随着滚动条滚动，保持在原来的位置
		canvas.addPaintListener(new PaintListener(){
			@Override
			public void paintControl(PaintEvent arg0) {
				// Runs on every canvas paint, scrolling included: each label keeps its x but takes
				// the viewport's top y divided by the zoom, e.g. an offset of 120 at zoom 1.2
				// gives y 100.
				double zoom = figure.getZoom();
				for(ScheduleFigure scheduleFigure : scheduleFigures){
					org.eclipse.draw2d.Label wl = scheduleFigure.getTimeLabel();
					int x = wl.getLocation().x;
					int y = canvas.getViewport().getViewLocation().y;
					y = new Double(y / zoom).intValue();
					wl.setLocation(new Point(x,y));
				}
			}
		});
	}
	
	/**
	 * 创建一个nodes集合容器
	 * @param figure
	 * @param nodes
	 * @param nodeEditPartMap
	 * @param nodesContainerStart 该容器中node的开始时间
	 */
	private NodesContainerFigure createNodesContainerFigure(GuidelineZoomContainer figure,List<CdfgNode> nodes,
			Map<CdfgNode, CdfgNode2EditPart> nodeEditPartMap, int nodesContainerStart, Rectangle nodeContainerGroupBound) {
		// Builds one copy with one row per node in list order; the caller's constraint positions
		// the copy, so bars here use container-relative coordinates.
		final NodesContainerFigure nodesContainerFigure = new NodesContainerFigure();
		nodesContainerFigure.setLayoutManager(new XYLayout());
		
		List<NodeFigure> nodeFigures = new ArrayList<NodeFigure>();
		int y = SPACE;
		for(Iterator nodeIterator = nodes.iterator(); nodeIterator.hasNext();){
			final NodeFigure nodeFigure = new NodeFigure();
			
			CdfgNode node = (CdfgNode)nodeIterator.next();
			CdfgNode2EditPart node2EditPart = nodeEditPartMap.get(node);
			// Colour and name are read from the node's figure in the main diagram, so each node
			// must have an entry in nodeEditPartMap.
			nodeFigure.setBackgroundColor(node2EditPart.getPrimaryShape().getBackgroundColor());
			nodeFigure.setNodeName(node2EditPart.getPrimaryShape().getFigureCdfgNodeNameFigure().getText());
			nodeFigure.setToolTip(AutoPilotTooltipLabelFactory.getTooltipLabel(node));
			
			int nodeLabel = node.getNodeLabel();
			int nodeLatency = node.getNodeLatency();
			// A bar starts at its label's column and covers latency + 1 columns; label 2, start 0
			// and latency 1 give x = 105 and width 100, i.e. cycles 2 and 3.
			int x = (nodeLabel - nodesContainerStart) * SCHEDULE_WIDTH + SPACE;
			int width = SCHEDULE_WIDTH * (nodeLatency+1);
			final Rectangle bound = new Rectangle(x,y,width,NODE_HEIGHT);

			nodeFigure.setBounds(bound);
			nodeFigure.setLocation(new Point(x,y));
			nodesContainerFigure.add(nodeFigure,bound);
			nodeFigures.add(nodeFigure);
			
			// Rows stack with no gap between them.
			y += NODE_HEIGHT;
		}
		
		return nodesContainerFigure;
	}

	/**
	 * Second bend: the same x as the first bend but at the end point's height, e.g. end (200, 57)
	 * gives (230, 57).
	 */
	private Point computeSecondPoint(Point startPoint, Point endPoint, int absoluteNodeContainerX, int absoluteNodeContainerY) {
		int x = endPoint.x + CONNECTION_SPACE;
		int y = endPoint.y;
		return new Point(x, y);
	}

	/**
	 * First bend of a start-to-end route: CONNECTION_SPACE right of the end point, at the start
	 * point's height.
	 */
	private Point computeFirstPoint(Point startPoint, Point endPoint, int absoluteNodeContainerX, int absoluteNodeContainerY) {
		int x = endPoint.x + CONNECTION_SPACE;
		int y = startPoint.y;
		return new Point(x, y);
	}

	/**
	 * Right edge of the end bar, 7 pixels (15 / 2 in integer division) below its top, shifted into
	 * canvas coordinates by the container's absolute position.
	 */
	private Point computeEndPoint(NodeFigure endNodeFigure, int absoluteNodeContainerX, int absoluteNodeContainerY) {
		int x = endNodeFigure.getLocation().x + endNodeFigure.getBounds().width + absoluteNodeContainerX;
		int y = endNodeFigure.getLocation().y + (NODE_CONTAINERS_VERTICAL_SPACE/2) + absoluteNodeContainerY;
		return new Point(x, y);
	}

	/**
	 * Right edge of the start bar, NODE_CONTAINERS_VERTICAL_SPACE below its top, shifted into
	 * canvas coordinates by the container's absolute position.
	 */
	private Point computeStartPoint(NodeFigure startNodeFigure, int absoluteNodeContainerX, int absoluteNodeContainerY) {
		int x = startNodeFigure.getLocation().x + startNodeFigure.getBounds().width + absoluteNodeContainerX;
		int y = startNodeFigure.getLocation().y + NODE_CONTAINERS_VERTICAL_SPACE + absoluteNodeContainerY;
		return new Point(x, y);
	}

	//集合容器的图形
	private class NodesContainerFigure extends RectangleFigure {
		/**
		 * Thick dash-dot-dot outline with no fill, so the striped columns behind show through the
		 * copy.
		 */
		public NodesContainerFigure(){
			setLineWidth(3);
			setLineStyle(SWT.LINE_DASHDOTDOT);
			setOpaque(false);
			setFill(false);
		}
	}

	//时钟所占的图形
	private class ScheduleFigure extends RectangleFigure {
		private int scheduleTime;
		private org.eclipse.draw2d.Label timeLabel;

		public ScheduleFigure(int scheduleTime) {
			this.scheduleTime = scheduleTime;
			// Alternates colours by cycle parity to stripe neighbouring columns; a negative odd
			// cycle has remainder -1 and also takes the odd colour.
			if(scheduleTime % 2 == 0) {
				setBackgroundColor(AutoPilotDiagramColors.getColor("schedule_shape_background_even"));
			} else {
				setBackgroundColor(AutoPilotDiagramColors.getColor("schedule_shape_background_odd"));
			}
			setOutline(false);
		}
		
		public org.eclipse.draw2d.Label getTimeLabel() {
			return timeLabel;
		}
		
		public void setTimeLabel(org.eclipse.draw2d.Label timeLabel) {
			this.timeLabel = timeLabel;
		}
		
	}
	
	//Nodes图形
	private class NodeFigure extends RectangleFigure {
		/**
		 * The grid layout lets the label added by setNodeName fill the bar.
		 */
		public NodeFigure() {
			GridLayout layout = new GridLayout();
			setLayoutManager(layout);
		}
		
		/**
		 * Adds a new label on each call, so calling it twice shows two names.
		 */
		public void setNodeName(final String name) {
			org.eclipse.draw2d.Label nameLabel = new org.eclipse.draw2d.Label();
			nameLabel.setText(name);
			org.eclipse.draw2d.GridData gd = new org.eclipse.draw2d.GridData(GridData.FILL_BOTH);
			add(nameLabel,gd);
		}	
	}
	
	/**
	 * Starting size is 500 by 500 pixels.
	 */
	protected org.eclipse.swt.graphics.Point getInitialSize() {
		return new org.eclipse.swt.graphics.Point(500, 500);
	}

}

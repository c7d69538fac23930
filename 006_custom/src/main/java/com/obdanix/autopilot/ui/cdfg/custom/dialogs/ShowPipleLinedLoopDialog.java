/*
 * Builds a zoomable diagram of a pipelined loop's schedule for one region. `creatFigure` walks the
 * region edit part's children down to the node edit parts and reads each node's time step
 * (`getNodeLabel`) and latency. It then draws one striped column per time step and stacks several
 * copies of the node set, each shifted right by the region's interval, so overlapping iterations
 * line up against the shared time axis. `createDialogArea` must run `creatFigure` only after
 * `descriptionLabel` exists. A paint listener keeps the column time labels pinned to the top of
 * the visible area while scrolling.
 */
package com.obdanix.autopilot.ui.cdfg.custom.dialogs;

import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.CdfgRegion;
import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotCustomImages;
import com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout.GuidelineZoomContainer;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramColors;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotTooltipLabelFactory;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlock2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlockNodeOfBlockCompartment2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNode2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgRegionBlockOfRegionCompartmentEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgRegionEditPart;
import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.Graphics;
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
	
	/**The region which current pipeline loop lays in*/
	private CdfgRegionEditPart regionEditPart;
	/**The width of each schedule*/
	private static final int SCHEDULE_WIDTH=50;
	/**The height of each node*/
	private static final int NODE_HEIGHT=23;
	/**The vertical space between the two nodes containers*/
	private static final int NODE_CONTAINERS_VERTICAL_SPACE=15;
	/**The space between the schedules area and nodes area */
	private static final int SPACE =5;
	/**The region object*/
	private CdfgRegion region;
	/**The connection's x coordinate increment*/
	private static final int CONNECTION_SPACE = 30;
	private Label descriptionLabel;

	public ShowPipleLinedLoopDialog(Shell parentShell,
			CdfgRegionEditPart regionEditPart) {
		// The edit part is only stored here; the semantic region is resolved later in
		// `createDialogArea`.
		super(new Shell(Display.getDefault()));
		
		this.regionEditPart=regionEditPart;
	}

	/**
	 * Adds maximize and resize to the default dialog style, since the schedule can grow wider than
	 * the initial 500x500 size.
	 */
	protected int getShellStyle() {
		return super.getShellStyle()|SWT.MAX|SWT.RESIZE;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		// Resolved first because the message on the next lines uses the region id, and
		// `creatFigure` reads the interval and depth from `region`.
		region=(CdfgRegion)regionEditPart.resolveSemanticElement();
		setTitle("Loop details");
		setMessage("Show the loops for region (id="+region.getId()+")");
		setTitleImage(AutoPilotCustomImages.getImage("region_loop_details_dialog_image"));
		Composite composite=(Composite)super.createDialogArea(parent);
		composite.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
		
		Composite container =new Composite(composite, SWT.NONE);
		container.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		container.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(2));
		
		// Must be created before `creatFigure` is called below, which sets its text to the
		// interval and depth.
		descriptionLabel=new Label(container, SWT.NONE);
		descriptionLabel.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		ToolBar toolbar = new ToolBar (container, SWT.FLAT);
		GridData gd = new GridData(3);
		toolbar.setLayoutData(gd);
		final ToolItem zoomInItem = new ToolItem (toolbar, SWT.NONE);
		zoomInItem.setImage(AutoPilotCustomImages.getImage("zoom_in_image"));
		final ToolItem zoomOutItem = new ToolItem (toolbar, SWT.NONE);
		zoomOutItem.setImage(AutoPilotCustomImages.getImage("zoom_out_image"));
		final ToolItem zoomFullItem = new ToolItem (toolbar, SWT.NONE);
		zoomFullItem.setImage(AutoPilotCustomImages.getImage("zoom_full_image"));
		FigureCanvas canvas=new FigureCanvas(container);
		canvas.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(2));
		canvas.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
		final GuidelineZoomContainer figure = new  GuidelineZoomContainer();
		
		figure.setZoom(1.0f);
		figure.setBackgroundColor(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
		creatFigure(figure,canvas);
		canvas.setContents(figure);
		canvas.setFocus ();
		
		// Zoom in adds 0.2 and is refused once the zoom reaches about 3, so the zoom level stays
		// bounded.
		zoomInItem.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent arg0) {
				float oldZoom=figure.getZoom();
				if(oldZoom<3){
				figure.setZoom(oldZoom+0.2f);}
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
		});
		// Zoom out subtracts 0.2 only while the zoom is above 0.4, so the zoom never drops to zero
		// or below.
		zoomOutItem.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent arg0) {
				float oldZoom=figure.getZoom();
				if(oldZoom>0.4){
				figure.setZoom(oldZoom-0.2f);}
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
		});
		// Restores the unscaled 1.0 zoom used when the figure was built.
		zoomFullItem.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent arg0) {
				figure.setZoom(1.0f);
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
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
	 * Create the schedules and nodes
	 * @param figure
	 */
	private void creatFigure(final GuidelineZoomContainer figure, final FigureCanvas canvas){
		
		XYLayout xyLayout=new XYLayout();
		
		figure.setLayoutManager(xyLayout);
		//Iterate over each editpart
		List<CdfgBlock2EditPart> block2EditParts=new ArrayList<CdfgBlock2EditPart>();
		List regionChildren=regionEditPart.getChildren();
		for(Object object:regionChildren){
			if(object instanceof CdfgRegionBlockOfRegionCompartmentEditPart){
				CdfgRegionBlockOfRegionCompartmentEditPart blockRegionCompartmentEditPart=(CdfgRegionBlockOfRegionCompartmentEditPart)object;
				List blockCompartChildren=blockRegionCompartmentEditPart.getChildren();
				for(Object o:blockCompartChildren){
					if(o instanceof CdfgBlock2EditPart){
						block2EditParts.add((CdfgBlock2EditPart)o);
					}
				}
			}
		}
		
		List<CdfgNode2EditPart> node2EditParts=new ArrayList<CdfgNode2EditPart>();
		for(CdfgBlock2EditPart block2EditPart:block2EditParts){
			List block2Children=block2EditPart.getChildren();
			for(Object object:block2Children){
				if(object instanceof CdfgBlockNodeOfBlockCompartment2EditPart){
					CdfgBlockNodeOfBlockCompartment2EditPart nodeCompartment=(CdfgBlockNodeOfBlockCompartment2EditPart)object;
					List blockChildren=nodeCompartment.getChildren();
					for(Object o:blockChildren){
						if(o instanceof CdfgNode2EditPart){
							node2EditParts.add((CdfgNode2EditPart)o);
						}
					}
				}
			}
		}
		
		List<CdfgNode> nodes=new ArrayList<CdfgNode>();
		// Keyed by semantic node. If two edit parts resolved to the same node, the list would hold
		// it twice, but the map would keep only the last edit part.
		Map<CdfgNode,CdfgNode2EditPart> nodeEditPartMap=new HashMap<CdfgNode,CdfgNode2EditPart>();
		for(CdfgNode2EditPart node2EditPart:node2EditParts){
			CdfgNode node=(CdfgNode)node2EditPart.resolveSemanticElement();
			nodeEditPartMap.put(node,node2EditPart);
			nodes.add(node);
		}
		
		int minTime=Integer.MAX_VALUE;
		int maxTime=Integer.MIN_VALUE;
		// The latency is taken only from the first node that reaches a new maximum time; later
		// nodes with the same time do not change it.
		int maxTimeNodeLength=1;
		for(CdfgNode node:nodes){
			if(node.getNodeLabel()<minTime){
				minTime=node.getNodeLabel();
			}
			if(node.getNodeLabel()>maxTime){
				maxTime=node.getNodeLabel();
				maxTimeNodeLength=node.getNodeLatency()+1;
			}
		}
		int ii=region.getInterval();
		int depth=region.getPipe_depth();
		final int nodesContainerStart=minTime;
		// Spans from the first time step to the end of the latest-starting node. For example,
		// labels 1 to 4 where the node at 4 has latency 1 give 4+2-1=5 steps.
		final int nodesContainerLength=maxTime+maxTimeNodeLength-minTime;
		descriptionLabel.setText("Region: II="+region.getInterval()+" Depth="+depth);
		// Number of overlapping iterations is ceil(depth/ii), raised to at least 2. For example,
		// depth 5 and ii 2 give ceil(2.5)=3 containers.
		int nodesContainerNumber=new Double(Math.ceil(new Integer(depth).doubleValue()/new Integer(ii).doubleValue())).intValue();
		if(nodesContainerNumber<2){
			nodesContainerNumber=2;
		}
		// Each extra iteration starts ii steps later, so the axis is extended by
		// (containers-1)*ii. With length 5, 3 containers and ii 2, that is 9 columns.
		int allScheduleNumbers=nodesContainerLength+(nodesContainerNumber-1)*ii;
		final List<ScheduleFigure> scheduleFigures=new ArrayList<ScheduleFigure>();
		int initX=SPACE;
		// Tall enough for every container's node rows plus the gaps between containers, with 50
		// extra pixels.
		int scheduleHeight=nodes.size()*NODE_HEIGHT*nodesContainerNumber+nodesContainerNumber*NODE_CONTAINERS_VERTICAL_SPACE+50;
		// Columns are numbered with real time steps starting at `minTime`. They start at x=SPACE,
		// so column k sits at SPACE+(k-minTime)*SCHEDULE_WIDTH.
		for(int i=nodesContainerStart;i<allScheduleNumbers+nodesContainerStart;i++){
			ScheduleFigure scheduleFigure=new ScheduleFigure(i);
			Rectangle bound=new Rectangle(initX, 0, SCHEDULE_WIDTH, scheduleHeight);
			initX+=SCHEDULE_WIDTH;
			figure.add(scheduleFigure, bound);
			scheduleFigures.add(scheduleFigure);
			GridLayout layout=new GridLayout();
			scheduleFigure.setLayoutManager(layout);
			
			org.eclipse.draw2d.Label timeLabel=new org.eclipse.draw2d.Label();
			timeLabel.setText(i+"");
			org.eclipse.draw2d.GridData gd=new org.eclipse.draw2d.GridData(org.eclipse.draw2d.GridData.FILL_HORIZONTAL);
			scheduleFigure.setTimeLabel(timeLabel);
			scheduleFigure.add(timeLabel,gd);
			
		}
		
		// Containers start below the time labels, which sit at the top of each column.
		int nodeContainerY=NODE_CONTAINERS_VERTICAL_SPACE+15;
		int nodeContainerX=0;
		
		for(int i=0;i<nodesContainerNumber;i++){
			// The x origin is 0 while nodes inside are offset by SPACE, so node boxes line up with
			// the columns that also start at SPACE.
			Rectangle rec=new Rectangle(nodeContainerX, nodeContainerY, nodesContainerLength*50+10, nodes.size()*NODE_HEIGHT+SPACE+SPACE);
			NodesContainerFigure nodesContainerFigure=createNodesContainerFigure(figure, nodes,nodeEditPartMap,nodesContainerStart, rec);
			figure.add(nodesContainerFigure, rec);
			// Shifts the next iteration right by ii columns, because each new iteration begins ii
			// time steps after the previous one.
			nodeContainerX+=ii*50;
			
			nodeContainerY=nodeContainerY+rec.height+NODE_CONTAINERS_VERTICAL_SPACE;
			int height=rec.height;
		}
		
		
		// The viewport's scroll position is in zoomed pixels, so it is divided by the zoom to get
		// figure coordinates. For example, a scroll of 200 at zoom 2.0 places the labels at y=100,
		// the top of the visible area.
		canvas.addPaintListener(new PaintListener() {
			
			@Override
			public void paintControl(PaintEvent arg0) {
				double zoom=figure.getZoom();
				for(ScheduleFigure scheduleFigure:scheduleFigures){
					org.eclipse.draw2d.Label wl=scheduleFigure.getTimeLabel();
					
					int x=wl.getLocation().x;
					
					int y=canvas.getViewport().getViewLocation().y;
					y=new Double(y/zoom).intValue();
					wl.setLocation(new Point(x,y));
				}

			}
		});
		
	}
	
	/**
	 * Every container holds all nodes, one row each, in list order. The rows are positioned
	 * relative to the container's own origin.
	 */
	private NodesContainerFigure createNodesContainerFigure(GuidelineZoomContainer figure,List<CdfgNode> nodes,Map<CdfgNode,CdfgNode2EditPart> nodeEditPartMap,int nodesContainerStart,Rectangle nodeContainerGroupBound){
		NodesContainerFigure nodesContainerFigure=new NodesContainerFigure();
		nodesContainerFigure.setLayoutManager(new XYLayout());

		int y=SPACE;
		List<NodeFigure> nodeFigures=new ArrayList<NodeFigure>();
		for(CdfgNode node:nodes){
			NodeFigure nodeFigure=new NodeFigure();
			CdfgNode2EditPart node2EditPart=nodeEditPartMap.get(node);
			// Copies the color and name from the node's diagram shape so the dialog matches the
			// main diagram.
			nodeFigure.setBackgroundColor(node2EditPart.getPrimaryShape().getBackgroundColor());
			nodeFigure.setNodeName(node2EditPart.getPrimaryShape().getFigureCdfgNodeNameFigure().getText());
			nodeFigure.setToolTip(AutoPilotTooltipLabelFactory.getTooltipLabel(node));
			
			int nodeLabel=node.getNodeLabel();
			int nodeLatency=node.getNodeLatency();
			// Aligns the node with its start column. For example, label 3 with start 1 gives
			// x=2*50+5=105, and latency 1 gives width 100, covering the time 3 and time 4 columns.
			int x=((nodeLabel-nodesContainerStart)*SCHEDULE_WIDTH)+SPACE;
			int width=SCHEDULE_WIDTH*(nodeLatency+1);
			Rectangle bound=new Rectangle(x,y, width, NODE_HEIGHT);
			nodeFigure.setBounds(bound);
			nodeFigure.setLocation(new Point(x, y));
			nodesContainerFigure.add(nodeFigure, bound);
			nodeFigures.add(nodeFigure);
			y=y+NODE_HEIGHT;
		}
		
		return nodesContainerFigure;
	}
	
	/**
	 * Second bend of a connection route: the vertical segment sits CONNECTION_SPACE to the right
	 * of the end point, and this point is at the end point's height.
	 */
	private Point computeSecondPoint( Point startPoint, Point endPoint,int absoluteNodeContainerX,int absoluteNodeContainerY){
		int x=endPoint.x+CONNECTION_SPACE;
		int y=endPoint.y;
		return new Point(x,y);
	}
	/**
	 * First bend: the same x as the second bend but at the start point's height, so start, first,
	 * second and end form a right-angled path.
	 */
	private Point computeFirstPoint( Point startPoint, Point endPoint,int absoluteNodeContainerX,int absoluteNodeContainerY){
		int x=endPoint.x+CONNECTION_SPACE;
		int y=startPoint.y;
		return new Point(x,y);
	}
	/**
	 * Right edge of the end node, about mid-height (23/2-4 = 7 px below its top), shifted into
	 * absolute coordinates by the container offset.
	 */
	private Point computeEndPoint(NodeFigure endNodeFigure,int absoluteNodeContainerX,int absoluteNodeContainerY){
		int x=endNodeFigure.getLocation().x+endNodeFigure.getBounds().width+absoluteNodeContainerX;
		int y=endNodeFigure.getLocation().y+NODE_HEIGHT/2-4+absoluteNodeContainerY;
		return new Point(x,y);
	}
	/**
	 * Right edge of the start node, 15 px below its top, in absolute coordinates, so it sits lower
	 * than an end point on the same row.
	 */
	private Point computeStartPoint(NodeFigure startNodeFigure,int absoluteNodeContainerX,int absoluteNodeContainerY){
		int x=startNodeFigure.getLocation().x+startNodeFigure.getBounds().width+absoluteNodeContainerX;
		int y=startNodeFigure.getLocation().y+15+absoluteNodeContainerY;
		return new Point(x,y);
	}

	
	/**
	 * One column of the time axis. Even and odd times get different colors to form stripes;
	 * negative odd times give a non-zero remainder and take the odd color.
	 */
	private class ScheduleFigure extends RectangleFigure{
		private int scheduleTime;
		/**
		 * Kept so the canvas paint listener can move the label when the view scrolls.
		 */
		private org.eclipse.draw2d.Label timeLabel;
		public ScheduleFigure(int scheduleTime){
			this.scheduleTime=scheduleTime;
			if(scheduleTime%2==0){
			setBackgroundColor(AutoPilotDiagramColors.getColor("schedule_shape_background_even"));}
			else{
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
	
	/**
	 * Outlines one loop iteration with a dashed border. It has no fill, so the schedule stripes
	 * behind it stay visible.
	 */
	private class NodesContainerFigure extends RectangleFigure{
		public NodesContainerFigure() {
			setLineWidth(3);
	        setLineStyle(Graphics.LINE_DASHDOTDOT);
	        setOpaque(false);
	        setFill(false);
		}
	}
	
	
	private class NodeFigure extends RectangleFigure {
		
		public NodeFigure() {
			
			GridLayout layout=new GridLayout();
			setLayoutManager(layout);
			
		}

		/**
		 * Each call adds another label filling the node's grid layout; it is called once per node
		 * here.
		 */
		public void setNodeName(String name){
			org.eclipse.draw2d.Label nameLabel=new org.eclipse.draw2d.Label();
			nameLabel.setText(name);
			org.eclipse.draw2d.GridData gd=new org.eclipse.draw2d.GridData(org.eclipse.draw2d.GridData.FILL_BOTH);
			add(nameLabel,gd);
		}

	}
	
	/**
	 * Fixed starting size; the shell is resizable and maximizable for larger schedules.
	 */
	protected org.eclipse.swt.graphics.Point getInitialSize() {
        return new org.eclipse.swt.graphics.Point(500, 500); 
    }

}

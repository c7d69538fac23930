/*
 * Shows the schedule of one pipelined loop region as a cycle-by-cycle chart, with two overlapping
 * copies of the loop body. init picks the region of type 8 from the input's DBCdfg, names the tab
 * after the .adb file and starts cross-referencing. createPartControl builds a label, a toolbar
 * and a FigureCanvas, then creatFigure lays out one shaded column per cycle and one row per node.
 * Each body copy is shifted right by the initiation interval. creatFigure also fills idMap and
 * nodeFigureMap; the selection methods and crSupport later use these maps to outline and scroll to
 * nodes picked in other views.
 */
package com.obdanix.autopilot.ui.cdfg.custom.editor;

import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.CdfgRegion;
import com.obdanix.autopilot.ui.cdfg.DBCdfg;
import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotCDFGCustomFont;
import com.obdanix.autopilot.ui.cdfg.custom.gef.editor.toplevel.OpenTopModuleDesignViewerHandler;
import com.obdanix.autopilot.ui.cdfg.custom.gef.util.CrossReferencingSupport;
import com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerCSourceViewPage;
import com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout.GuidelineZoomContainer;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramColors;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotTooltipLabelFactory;
import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

public class LoopPipelineEditor extends EditorPart implements ISelectionProvider
{
    /**
     * Pixel width of one cycle column; a node's width is this times its latency plus one.
     */
    private static final int SCHEDULE_WIDTH = 75;

    /**
     * Height of each node row; also the y offset of the first body copy, below the cycle labels.
     */
    private static final int NODE_HEIGHT = 30;

    /**
     * Vertical gap between the two body copies.
     */
    private static final int NODE_CONTAINERS_VERTICAL_SPACE = 15;

    /**
     * Left margin of the first column and top padding of the first node row in a body copy.
     */
    private static final int SPACE = 5;

    /**
     * Read only through map(); opcodes not listed here are shown unchanged.
     */
    private static final Map<String, String> _opcode_map = new HashMap<String, String>();

    // Display names for opcodes shown in node figures
    static
    {
        _opcode_map.put( "sub", "-" );
        _opcode_map.put( "mul", "*" );
        _opcode_map.put( "add", "+" );
        _opcode_map.put( "and", "&" );
        _opcode_map.put( "or", "|" );
        _opcode_map.put( "xor", "^" );
        _opcode_map.put( "buffread", "reg_read" );
        _opcode_map.put( "buffwrite", "reg_write" );
        _opcode_map.put( "wireread", "wire_read" );
        _opcode_map.put( "wirewrite", "wire_write" );
        _opcode_map.put( "fiforead", "fifo_read" );
        _opcode_map.put( "fifowrite", "fifo_write" );
        _opcode_map.put( "read", "bus_read" );
        _opcode_map.put( "write", "bus_write" );
        _opcode_map.put( "memshiftread", "shift_read" );
    }

    /**
     * The zoom actions use this; it stays null until createPartControl has run.
     */
    public GuidelineZoomContainer getFigure()
    {
        return zoomContainer;
    }

    /**
     * Nothing is saved: isDirty always returns false, so the workbench never asks for a save.
     */
    @Override
    public void doSave( IProgressMonitor monitor )
    {

    }

    @Override
    public void doSaveAs()
    {

    }

    /**
     * Must run before createPartControl, because creatFigure reads the region chosen here.
     */
    @Override
    public void init( IEditorSite site, IEditorInput input ) throws PartInitException
    {
        if (input instanceof LoopPipelineEditorInput)
        {
            LoopPipelineEditorInput lpInput = ((LoopPipelineEditorInput) input);
            DBCdfg dbCdfg = lpInput.getDbCdfg();
            List<CdfgRegion> regions = dbCdfg.getRegions();
            for (CdfgRegion region : regions)
            {
                // There is no break, so if several regions have type 8, the last one is kept.
                if (region.getRegion_type() == 8)
                {
                    this.region = region;
                }
            }
        }
        setSite( site );
        setInput( input );
        // Here the input is cast without a check, so it must be a LoopPipelineEditorInput.
        IFile adbFile = ((LoopPipelineEditorInput) input).getAdbFile();
        String adbName = adbFile.getName();
        StringBuilder sb = new StringBuilder();
        // Drops the last four characters. For example, "top.adb" becomes "top", and the tab reads
        // "top Pipeline" followed by the beta flag.
        sb.append(adbName.substring( 0, adbName.length() - 4 ));
        sb.append( " Pipeline" );
        sb.append(ObdaNixVersionControlUtil.BETA_FLAG);
        setPartName( sb.toString() );
        // Starts cross-referencing; dispose releases it again.
        crSupport.init();
    }

    @Override
    public void dispose()
    {
        super.dispose();
        crSupport.dispose();
    }

    @Override
    public boolean isDirty()
    {
        return false;
    }

    @Override
    public boolean isSaveAsAllowed()
    {
        return false;
    }

    /**
     * Uses a two-column grid: the description label and the toolbar share the first row, and the
     * canvas fills both columns below them.
     */
    @Override
    public void createPartControl( Composite parent )
    {

        Composite container = new Composite( parent, SWT.NONE );
        container.setLayoutData( AutoPilotGridLayoutFactory.createFillBothGridData( 1 ) );
        container.setLayout( AutoPilotGridLayoutFactory.createCommonGridLayout( 2 ) );

        descriptionLabel = new Label( container, SWT.NONE );
        descriptionLabel.setLayoutData( AutoPilotGridLayoutFactory.createFillHorizontalGridData( 1 ) );
        ToolBar toolbar = new ToolBar( container, SWT.FLAT );
        GridData gd = new GridData( 3 );
        toolbar.setLayoutData( gd );

        canvas = new FigureCanvas( container );
        canvas.setLayoutData( AutoPilotGridLayoutFactory.createFillBothGridData( 2 ) );
        canvas.setBackground( Display.getDefault().getSystemColor( SWT.COLOR_WHITE ) );
        // Zoom starts at 1. The zoom actions change it in steps of 0.2 from here.
        zoomContainer = new GuidelineZoomContainer();
        zoomContainer.setZoom( 1 );
        zoomContainer.setBackgroundColor( Display.getDefault().getSystemColor( SWT.COLOR_WHITE ) );
        // Must come after descriptionLabel is created, because creatFigure writes the region
        // summary into it.
        creatFigure( zoomContainer, canvas );
        canvas.setContents( zoomContainer );
        canvas.setFocus();
        MenuManager menuMgr = new MenuManager( "#PopupMenu" );

        Menu menu = menuMgr.createContextMenu( canvas );
        canvas.setMenu( menu );
        // This editor is passed as the selection provider for menu contributions registered under
        // this id.
        getSite().registerContextMenu( "loop_pipeline_menu", menuMgr, this );
    }

    /**
     * Builds the chart inside the zoom container. Cycle columns are added first, then two body
     * copies, then the cycle labels. Draw2d paints later children above earlier ones, so the
     * labels end up on top.
     */
    private void creatFigure( final GuidelineZoomContainer figure, final FigureCanvas canvas )
    {
        XYLayout xyLayout = new XYLayout();
        figure.setLayoutManager( xyLayout );
        // The region's block list may hold other objects, and only CdfgBlock entries are kept.
        List<CdfgBlock> cdfgBlocks = new ArrayList<CdfgBlock>();
        List regionChildren = region.getBasic_blocks();
        for (Iterator iterator = regionChildren.iterator(); iterator.hasNext();)
        {
            Object item = iterator.next();
            if (item instanceof CdfgBlock)
            {
                cdfgBlocks.add( (CdfgBlock) item );
            }
        }

        List<CdfgNode> nodes = new ArrayList<CdfgNode>();
        for (CdfgBlock block : cdfgBlocks)
        {
            nodes.addAll( block.getNode_objs() );
        }

        // Finds the earliest and latest start cycle (node label) and registers each node by id.
        // maxTimeNodeLength is taken from the first node to reach the highest label, because the
        // comparison is strict.
        int minTime = Integer.MAX_VALUE;
        int maxTime = Integer.MIN_VALUE;
        int maxTimeNodeLength = 1;// default is 1
        for (CdfgNode node : nodes)
        {
            idMap.put( node.getId(), node );
            if (node.getNodeLabel() < minTime)
            {
                minTime = node.getNodeLabel();
            }
            if (node.getNodeLabel() > maxTime)
            {
                maxTime = node.getNodeLabel();
                maxTimeNodeLength = node.getNodeLatency() + 1;
            }
        }
        int interval = region.getInterval();
        int depth = region.getPipe_depth();
        int nodesContainerStart = minTime;
        // The body's length in cycles. For example, minTime 2, maxTime 6 and latency 1 give 6 + 2
        // - 2 = 6 columns.
        int nodesContainerLength = maxTime + maxTimeNodeLength - minTime;
        descriptionLabel.setText( "Region: II=" + region.getInterval() + " Depth=" + depth );
        int nodesContainerNumber = 2;
        // Two copies need the body length plus one interval. For example, length 6 and II 2 give 8
        // columns.
        int allScheduleNumbers = nodesContainerLength + (nodesContainerNumber - 1) * interval;
        final List<org.eclipse.draw2d.Label> timeFigures = new ArrayList<org.eclipse.draw2d.Label>();
        final List<ScheduleFigure> scheduleFigures = new ArrayList<ScheduleFigure>();
        int initX = SPACE;
        // For example, 10 nodes give 10*30*2 + 15*2 + 50 = 680 pixels, and the height is capped at
        // MAX_SCHED_HEIGHT.
        int scheduleHeight = nodes.size() * NODE_HEIGHT * nodesContainerNumber + NODE_CONTAINERS_VERTICAL_SPACE
                * nodesContainerNumber + 50;
        if (scheduleHeight > MAX_SCHED_HEIGHT)
        {
            scheduleHeight = MAX_SCHED_HEIGHT;
        }
        for (int i = nodesContainerStart; i < allScheduleNumbers + nodesContainerStart; i++)
        {
            ScheduleFigure scheduleFigure = new ScheduleFigure( i );
            Rectangle bound = new Rectangle( initX, 0, SCHEDULE_WIDTH, scheduleHeight );
            initX += SCHEDULE_WIDTH;
            figure.add( scheduleFigure, bound );
            scheduleFigures.add( scheduleFigure );
            GridLayout layout = new GridLayout();
            scheduleFigure.setLayoutManager( layout );

            // Labels count from 1 at the first column, whatever the absolute start cycle is.
            int cycle = i - nodesContainerStart + 1;
            org.eclipse.draw2d.Label timeLabel = new org.eclipse.draw2d.Label();
            timeLabel.setText( "" + cycle );
            timeLabel.setForegroundColor( LABEL_COLOR );
            // Shading follows the parity of the absolute cycle i, as ScheduleFigure does, so each
            // label's color matches its column.
            Color color = AutoPilotDiagramColors.getColor( i % 2 == 0 ? "schedule_shape_background_even"
                    : "schedule_shape_background_odd" );
            timeLabel.setBackgroundColor( color );
            timeLabel.setOpaque( true );

            timeFigures.add( timeLabel );
        }

        int nodeContainerY = NODE_HEIGHT;
        int nodeContainerX = 0;

        for (int i = 0; i < nodesContainerNumber; i++)
        {
            // Containers start at x 0, while nodes inside are offset by SPACE, so they line up
            // with the columns that start at x 5. The extra 10 pixels pad the dashed outline.
            Rectangle rec = new Rectangle( nodeContainerX, nodeContainerY, nodesContainerLength * SCHEDULE_WIDTH + 10,
                    nodes.size() * NODE_HEIGHT + 10 );
            NodesContainerFigure nodesContainerFigure = createNodesContainerFigure( figure, nodes, nodesContainerStart, rec );
            figure.add( nodesContainerFigure, rec );
            // The second copy moves right by II columns (for example, II 2 gives x 150) and moves
            // down below the first copy and the gap.
            nodeContainerX += interval * SCHEDULE_WIDTH;
            nodeContainerY = nodeContainerY + NODE_CONTAINERS_VERTICAL_SPACE + rec.height;
        }

        initX = SPACE;
        for (IFigure timeLabel : timeFigures)
        {
            Rectangle bound = new Rectangle( initX, 0, SCHEDULE_WIDTH, 37 );
            initX += SCHEDULE_WIDTH;
            figure.add( timeLabel, bound );
        }

        // Keep the time labels and schedule columns pinned to the top of the visible area
        canvas.addPaintListener( new PaintListener()
        {
            public void paintControl( PaintEvent arg0 )
            {
                // Only y changes, so horizontal scrolling still works. The viewport offset is in
                // zoomed pixels and figure coordinates are not. For example, a view y of 200 at
                // zoom 2 puts the labels and columns at y 100.
                double zoom = figure.getZoom();
                for (int i = 0; i < timeFigures.size(); i++)
                {
                    org.eclipse.draw2d.Label wl = timeFigures.get( i );
                    int x = wl.getLocation().x;
                    int y = canvas.getViewport().getViewLocation().y;
                    y = new Double( y / zoom ).intValue();
                    wl.setLocation( new Point( x, y ) );
                    scheduleFigures.get( i ).setLocation( new Point( x, y ) );
                }
            }
        } );

    }

    @Override
    public void setFocus()
    {
    }

    /**
     * Clears before the null check, so passing null or an empty list just removes the current
     * highlight.
     */
    public void selectNodes( List<CdfgNode> nodes )
    {
        clearSelection();
        if (nodes == null || nodes.isEmpty())
            return;
        showSelection( nodes );
    }

    /**
     * Puts back the gray one-pixel border that each node figure is created with.
     */
    private void clearSelection()
    {
        for (CdfgNode node : selection.keySet())
        {
            IFigure f = selection.get( node );
            f.setBorder( new LineBorder( UNSELECTION_COLOR ) );
        }
        selection.clear();
    }

    /**
     * Nodes without a figure are skipped. The view scrolls so the first matched figure sits 100
     * pixels in from the top-left corner, shifted right and down from the corner.
     */
    private void showSelection( List<CdfgNode> nodes )
    {
        IFigure first = null;
        for (CdfgNode node : nodes)
        {
            IFigure fig = nodeFigureMap.get( node );
            if (fig != null)
            {
                if (first == null)
                {
                    first = fig;
                }
                selection.put( node, fig );
                fig.setBorder( new LineBorder( SELECTION_COLOR, 2 ) );
            }
        }
        if (first != null)
        {
            canvas.getViewport().setViewLocation( first.getBounds().getTopLeft().getCopy().translate( -100, -100 ) );
        }
    }

    /**
     * Stacks one row per node, starting at y 5. Each node's x comes from its start cycle and its
     * width from its latency.
     */
    private NodesContainerFigure createNodesContainerFigure( final GuidelineZoomContainer figure, List<CdfgNode> nodes, int nodesContainerStart,
            Rectangle nodeContainerGroupBound )
    {

        NodesContainerFigure nodesContainerFigure = new NodesContainerFigure();
        nodesContainerFigure.setLayoutManager( new XYLayout() );

        List<NodeFigure> nodeFigures = new ArrayList<NodeFigure>();
        int y = SPACE;
        for (final CdfgNode node : nodes)
        {
            NodeFigure nodeFigure = new NodeFigure();
            nodeFigure.setBackgroundColor( THIS_BACK );
            nodeFigure.setBorder( new LineBorder( UNSELECTION_COLOR ) );
            // Each node appears in both copies, but only the figure from the first copy is kept,
            // so selection highlights only that copy.
            if (!nodeFigureMap.containsKey( node ))
                nodeFigureMap.put( node, nodeFigure );
            // Call nodes show "call:" plus the first constant name. Double-clicking one opens the
            // design viewer for that called module.
            if (node.getOpcode().equals( "call" ))
            {
                nodeFigure.setNodeName( node.getOpcode() + ":" + node.getConstName().get( 0 ).toString() );
                nodeFigure.setFont( AutoPilotCDFGCustomFont.getFont( "loop_pipeline_call_node_font" ) );
                nodeFigure.addMouseListener( new MouseListener()
                {

                    @Override
                    public void mouseDoubleClicked( MouseEvent me )
                    {
                        String moduleName = node.getConstName().get( 0 ).toString();
                        // Looks for moduleName + ".adb" in the same folder as this editor's .adb
                        // file.
                        IFile adbFile = ((LoopPipelineEditorInput) getEditorInput()).getAdbFile().getParent().getFile( new Path( moduleName + ".adb" ) );
                        OpenTopModuleDesignViewerHandler openTopLevelDesignViewerHandle = new OpenTopModuleDesignViewerHandler( adbFile );
                        openTopLevelDesignViewerHandle.open();
                    }

                    @Override
                    public void mousePressed( MouseEvent me )
                    {
                    }

                    @Override
                    public void mouseReleased( MouseEvent me )
                    {
                    }
                } );
            }
            else
            {
                nodeFigure.setNodeName( map( node.getOpcode() ) );
            }
            nodeFigure.setToolTip( AutoPilotTooltipLabelFactory.getTooltipLabel( node ) );
            int nodeLabel = node.getNodeLabel();
            int nodeLatency = node.getNodeLatency();

            // For example, label 4 with start 2 gives x = 2*75 + 5 = 155, and latency 1 gives
            // width 150, which spans two columns.
            int x = (nodeLabel - nodesContainerStart) * SCHEDULE_WIDTH + SPACE;
            int width = SCHEDULE_WIDTH * (nodeLatency + 1);
            Rectangle bound = new Rectangle( x, y, width, NODE_HEIGHT );
            nodeFigure.setBounds( bound );
            nodeFigure.setLocation( new Point( x, y ) );
            nodesContainerFigure.add( nodeFigure, bound );
            nodeFigures.add( nodeFigure );
            y += NODE_HEIGHT;

        }

        return nodesContainerFigure;
    }

    /**
     * Unknown opcodes pass through as they are.
     */
    private String map( String opcode )
    {
        if (_opcode_map.containsKey( opcode ))
            return _opcode_map.get( opcode );
        return opcode;
    }

    /**
     * A full-height background column for one cycle, shaded by the parity of its cycle number.
     */
    private class ScheduleFigure extends RectangleFigure
    {

        public ScheduleFigure( int scheduleTime )
        {
            if (scheduleTime % 2 == 0)
                setBackgroundColor( AutoPilotDiagramColors.getColor( "schedule_shape_background_even" ) );
            else
                setBackgroundColor( AutoPilotDiagramColors.getColor( "schedule_shape_background_odd" ) );
            setOutline( false );
        }
    };

    /**
     * Draws only a thick dash-dot-dot outline with no fill, so the cycle columns show through.
     */
    private class NodesContainerFigure extends RectangleFigure
    {
        public NodesContainerFigure()
        {
            setLineWidth( 3 );
            setLineStyle( SWT.LINE_DASHDOTDOT );
            setOpaque( false );
            setFill( false );
        }
    };

    /**
     * Uses a grid layout so the name label fills the node's box.
     */
    private class NodeFigure extends RectangleFigure
    {
        public NodeFigure()
        {
            GridLayout layout = new GridLayout();
            setLayoutManager( layout );
        }

        /**
         * Each call adds one more label, so calling it twice shows two names.
         */
        public void setNodeName( String name )
        {
            org.eclipse.draw2d.Label nameLabel = new org.eclipse.draw2d.Label();
            nameLabel.setText( name );
            org.eclipse.draw2d.GridData gd = new org.eclipse.draw2d.GridData( org.eclipse.draw2d.GridData.FILL_BOTH );
            add( nameLabel, gd );
        }

    };

    /**
     * Set in init and read by creatFigure and the label text.
     */
    private CdfgRegion region;

    private Label descriptionLabel;

    private static final Color SELECTION_COLOR = Display.getDefault().getSystemColor( SWT.COLOR_RED );

    private static final Color LABEL_COLOR = Display.getDefault().getSystemColor( SWT.COLOR_BLUE );

    private static final Color UNSELECTION_COLOR = Display.getDefault().getSystemColor( SWT.COLOR_GRAY );

    /**
     * Light blue fill used for every node figure.
     */
    final static Color THIS_BACK = new org.eclipse.swt.graphics.Color( null, 153, 204, 255 );

    /**
     * Upper limit on column height, however many nodes there are.
     */
    private static final int MAX_SCHED_HEIGHT = 2000;

    private GuidelineZoomContainer zoomContainer;

    /**
     * Maps each node to its figure in the first body copy; filled in createNodesContainerFigure.
     */
    private HashMap<CdfgNode, IFigure> nodeFigureMap = new HashMap<CdfgNode, IFigure>();

    /**
     * Maps node id to node; filled in creatFigure so crSupport can resolve ids from other views.
     */
    private HashMap<Integer, CdfgNode> idMap = new HashMap<Integer, CdfgNode>();

    /**
     * Holds the nodes whose figures currently have the red border, so clearSelection can restore
     * them.
     */
    private HashMap<CdfgNode, IFigure> selection = new HashMap<CdfgNode, IFigure>();

    /**
     * Handles selections from other parts. It adapts the first element to an Integer id and
     * selects the matching node. If no Integer adapter exists, the current highlight is left as it
     * is; an unknown id clears it.
     */
    private CrossReferencingSupport crSupport = new CrossReferencingSupport( this )
    {
        @Override
        protected void handleSelection( IStructuredSelection selection )
        {
            Object first = selection.getFirstElement();
            if (first instanceof IAdaptable)
            {
                IAdaptable adaptable = (IAdaptable) first;
                Integer id = adaptable.getAdapter( Integer.class );
                if (id == null)
                    return;
                CdfgNode node = idMap.get( id );
                clearSelection();
                if (node == null)
                    return;
                selectNodes( Arrays.asList( new CdfgNode[] { node } ) );
            }
        }
    };

    private FigureCanvas canvas;

    /**
     * This editor produces no selection events, so the listener methods are empty and getSelection
     * returns null.
     */
    @Override
    public void addSelectionChangedListener( ISelectionChangedListener listener )
    {

    }

    /**
     * Gives out the input's .adb file and DBCdfg. A new ScheduleViewerCSourceViewPage is created
     * on each request, and other types go to EditorPart.
     */
    @Override
    public Object getAdapter( Class type )
    {
        if (type == IFile.class)
        {
            LoopPipelineEditorInput dei = (LoopPipelineEditorInput) this.getEditorInput();
            return dei.getAdbFile();
        }
        else if (type == DBCdfg.class)
        {
            LoopPipelineEditorInput dei = (LoopPipelineEditorInput) this.getEditorInput();
            return dei.getDbCdfg();
        }
        else if (ScheduleViewerCSourceViewPage.class == type)
        {
            return new ScheduleViewerCSourceViewPage();
        }
        return super.getAdapter( type );
    }

    @Override
    public ISelection getSelection()
    {
        return null;
    }

    @Override
    public void removeSelectionChangedListener( ISelectionChangedListener listener )
    {
    }

    @Override
    public void setSelection( ISelection selection )
    {
    }

    /**
     * Always null; zooming goes through getFigure instead.
     */
    public ZoomManager getZoomManager()
    {
        return null;
    }

}

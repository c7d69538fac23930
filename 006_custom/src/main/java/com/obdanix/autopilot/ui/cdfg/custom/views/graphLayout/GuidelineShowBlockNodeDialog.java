/*
 * Shows the scheduled nodes of one CDFG block as a table in a resizable dialog, with the block's
 * id and name and zoom buttons above the table. The constructor resolves the block and fills
 * colorMap before any widget exists, so the table can read node colors when it is built.
 * createDialogArea builds the header row first and the canvas second. creatContainer assigns the
 * figure field, which the zoom listeners read only when clicked. creatFigure turns the nodes found
 * under the edit part into one header row of schedule steps plus one row per node, where the
 * node's cell spans its latency.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout;

import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.DBCdfg;
import com.obdanix.autopilot.ui.cdfg.NodeGroupInfo;
import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotCustomImages;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramColors;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramFont;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotTooltipLabelFactory;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNode2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNodeEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.util.AutoPilotCustomColors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * A dialog that shows all of the nodes of the specified configured block; besides, on the dialog's top,
 * the information of the block is also shown.
 */
public class GuidelineShowBlockNodeDialog extends TitleAreaDialog {
    /**
     * Edit part of the shown block; both the semantic block and the nodes that become table rows
     * are derived from it.
     */
    private ShapeNodeEditPart shapeNodeEditPart;
    /**
     * Zoomable root figure of the canvas; set in creatContainer and read by the three zoom tool
     * items.
     */
    private GuidelineZoomContainer figure;
    private CdfgBlock cdfgBlock;
    
    /**
     * Maps a node id to the color of the node group it belongs to. Ids with no entry get the
     * default node background in creatFigure.
     */
    private Map<Integer, Color> colorMap=new HashMap<Integer, Color>();
    
    public GuidelineShowBlockNodeDialog(
            Shell parentShell,
            ShapeNodeEditPart shapeNodeEditPart) {
        super(parentShell);
        this.shapeNodeEditPart = shapeNodeEditPart;
        // The semantic element must be a CdfgBlock; this field is set before initializeColorMap,
        // which reads the block's nodes.
        this.cdfgBlock = (CdfgBlock)this.shapeNodeEditPart.resolveSemanticElement();
        
        initializeColorMap();
    }

    /**
     * Colors the nodes that share a node group with at least one other node of this block. Group
     * membership comes from the diagram's DBCdfg. Each group is cut down to the ids of this
     * block's nodes, and groups left with zero or one id are dropped, so a lone node keeps the
     * default color. Surviving group i, counting from zero, uses color key
     * node_group_information_color_(i+1).
     */
    private void initializeColorMap() {
        DiagramEditPart diagramEditPart=(DiagramEditPart)shapeNodeEditPart.getRoot().getContents();

        EObject eobject=diagramEditPart.resolveSemanticElement();
        
        // Without a DBCdfg root there is no group data, so colorMap stays empty and every node
        // gets the default background.
        if(!(eobject instanceof DBCdfg)) return;
        
        DBCdfg dbcdfg=(DBCdfg)eobject;
        
        List<CdfgNode> cdfgNodes=this.cdfgBlock.getNode_objs();
        List<Integer> ids=new ArrayList<Integer>(cdfgNodes.size());
        
        for(int i=0;i<cdfgNodes.size();i++){
            ids.add(cdfgNodes.get(i).getId());
        }

        List<NodeGroupInfo> nodesGroups=dbcdfg.getNodeGroupInformations();
        List<List> processNodesGroup=new ArrayList<List>();
        
        // Group order is kept, so a group's color index depends on its position in the database
        // list after filtering.
        for(int i=0;i<nodesGroups.size();i++){
            NodeGroupInfo info=nodesGroups.get(i);
            List<Integer> list=new ArrayList<Integer>();
            List<Integer> nodeIds=info.getNodeIDs();
            
            for(int j=0;j<nodeIds.size();j++){
                if(ids.contains(nodeIds.get(j))) list.add(nodeIds.get(j));
            }
            processNodesGroup.add(list);
        }

        List<List> resultNodesGroup=new ArrayList<List>();
        
        for(int i=0;i<processNodesGroup.size();i++){
            List list=processNodesGroup.get(i);
            // Example: a group with ids 3, 7 and 9, where only 7 is in this block, becomes [7] and
            // is skipped.
            if(list.size()<=1) continue;
            resultNodesGroup.add(list);
        }

        // Keys are registered here only from 11 upward. With more than ten groups, each group past
        // the tenth gets a random color.
        if(resultNodesGroup.size()>10){
            Random random=new Random();
            for(int i=10;i<resultNodesGroup.size();i++){
                ColorRegistry colorRegistry=AutoPilotDiagramColors.getColorRegistry();
                int r=-1,g=-1,b=-1;
                
                // Starting at -1 forces at least one draw. Redrawing until r+g+b exceeds 384 keeps
                // only fairly light colors: (200, 150, 40) sums to 390 and is accepted, while
                // (100, 100, 100) is rejected.
                while(r+g+b<=384){
                    r=random.nextInt(256);
                    g=random.nextInt(256);
                    b=random.nextInt(256);
                }

                colorRegistry.put("node_group_information_color_"+(i+1),new RGB(r,g,b));
            }
        }

        for(int i=0;i<resultNodesGroup.size();i++){
            List<Integer> list=(List<Integer>)resultNodesGroup.get(i);
            // A node listed in several groups ends up with the color of the last such group,
            // because later puts overwrite earlier ones.
            for(int j=0;j<list.size();j++){
                colorMap.put(list.get(j),AutoPilotDiagramColors.getColor("node_group_information_color_"+(i+1)));
           
            }
        }
    }

    /**
     * Builds a header row holding the block label and the zoom toolbar. Below it goes a bordered,
     * zero-margin area that holds the figure canvas and takes all remaining space.
     */
    protected Control createDialogArea(Composite parent){
        Composite composite=(Composite)super.createDialogArea(parent);
        GridData gridData=null;
        
        setTitle("Show the nodes of block");
        setTitleImage(AutoPilotCustomImages.getImage("block_detail_dialog_image"));

        setHelpAvailable(false);
        
        Composite zoomContainer=new Composite(composite,SWT.NONE);
        gridData=new GridData(GridData.FILL_HORIZONTAL);
        zoomContainer.setLayoutData(gridData);
        creatZoomContainer(zoomContainer);
        
        Composite container=new Composite(composite,SWT.BORDER);
        gridData=new GridData(GridData.FILL_BOTH);
        container.setLayoutData(gridData);
        GridLayout gridLayout=new GridLayout();
        gridLayout.marginWidth=0;
        gridLayout.marginHeight=0;
        container.setLayout(gridLayout);
        // Runs after the toolbar exists. This is fine because the zoom listeners touch figure only
        // when clicked, and by then this call has set it.
        creatContainer(container);
        
        return composite;
    }

    /**
     * A two-column row: the block label fills the left side and the toolbar is aligned to the
     * right end.
     */
    private void creatZoomContainer(Composite zoomContainer){
        GridLayout gridLayout=new GridLayout();
        gridLayout.numColumns=2;
        gridLayout.marginHeight=0;
        zoomContainer.setLayout(gridLayout);
        
        GridData gridData=new GridData(GridData.FILL_BOTH);

        Label label=new Label(zoomContainer,SWT.NONE);
        label.setText("Block ID: "+this.cdfgBlock.getId()+"  "+"Name: "+this.cdfgBlock.getName());
        label.setLayoutData(gridData);
        
        gridData=new GridData(GridData.HORIZONTAL_ALIGN_END);

        ToolBar toolbar=new ToolBar(zoomContainer,SWT.NONE);
        toolbar.setLayoutData(gridData);
        
        ToolItem zoomInItem=new ToolItem(toolbar,SWT.NONE);
        zoomInItem.setImage(AutoPilotCustomImages.getImage("zoom_in_image"));
        zoomInItem.addSelectionListener(new SelectionListener(){
            public void widgetDefaultSelected(SelectionEvent event){
                
            }

            public void widgetSelected(SelectionEvent event){
                float oldZoom=figure.getZoom();
                
                // Steps up by 0.2 only while the current zoom is below 3, so repeated clicks stop
                // growing the figure at about 3.
                if(oldZoom<3){
                    figure.setZoom(oldZoom+0.2f);
                }
            }
        });

        ToolItem zoomOutItem=new ToolItem(toolbar,SWT.NONE);
        zoomOutItem.setImage(AutoPilotCustomImages.getImage("zoom_out_image"));
        zoomOutItem.addSelectionListener(new SelectionListener(){
            public void widgetDefaultSelected(SelectionEvent event){
                
            }

            public void widgetSelected(SelectionEvent event){
                float oldZoom=figure.getZoom();
                
                // Steps down by 0.2 only while the current zoom is above 0.4, so clicks have no
                // effect once the zoom has fallen to that bound.
                if(oldZoom>0.4){
                    figure.setZoom(oldZoom-0.2f);
                }
            }
        });

        ToolItem zoomFullItem=new ToolItem(toolbar,SWT.NONE);
        zoomFullItem.setImage(AutoPilotCustomImages.getImage("zoom_full_image"));
        zoomFullItem.addSelectionListener(new SelectionListener(){
            public void widgetDefaultSelected(SelectionEvent event){
                
            }

            public void widgetSelected(SelectionEvent event){
                // Resets to the 1:1 scale that creatContainer starts with.
                figure.setZoom(1f);
            }
        });
    }

    /**
     * Creates the white canvas, stores the zoomable figure in the field the zoom listeners use,
     * and fills the figure before handing it to the canvas.
     */
    private void creatContainer(Composite container){
        FigureCanvas canvas=new FigureCanvas(container);
        GridData griData=new GridData(GridData.FILL_BOTH);
        canvas.setLayoutData(griData);
        canvas.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
        
        figure=new GuidelineZoomContainer();
        figure.setZoom(1f);
        figure.setBackgroundColor(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
        
        creatFigure(figure);
        canvas.setContents(figure);        
        canvas.setFocus();
    }

    /**
     * Builds the schedule table. Columns cover every step from the smallest node label to the
     * largest label plus latency. Each node row adds filler cells before and after its node cell
     * so that the row holds exactly numColumns cells, which keeps the rows of the grid aligned.
     */
    private void creatFigure(Figure figure){
        List<CdfgNode> cdfgNodes=new ArrayList<CdfgNode>();
        computeCdfgNodes(cdfgNodes,shapeNodeEditPart);
        
        // With no nodes the figure stays empty and no layout manager is set.
        if(cdfgNodes.isEmpty()) return;
        
        int start=0, end=0;

        for(int i=0;i<cdfgNodes.size();i++){
            CdfgNode cdfgNode=cdfgNodes.get(i);
            int nodeLabel=cdfgNode.getNodeLabel();
            int nodeLatency=cdfgNode.getNodeLatency();

            if(i==0){
                start=nodeLabel;
                end=nodeLatency+nodeLabel;
            } else{
                if(nodeLabel<start){
                    start=nodeLabel;
                }
                
                if((nodeLatency+nodeLabel)>end){
                    end=nodeLabel+nodeLatency;
                }
            }
        }
        
        // Example: nodes (label 2, latency 1) and (label 4, latency 0) give start 2 and end 4, so
        // there are 3 columns headed 2, 3 and 4.
        int numColumns=end-start+1;

        /*set the layout manager of figure */
        org.eclipse.draw2d.GridLayout gridLayout=new org.eclipse.draw2d.GridLayout();
        gridLayout.horizontalSpacing=0;
        gridLayout.verticalSpacing=0;
        gridLayout.numColumns=numColumns;
        gridLayout.makeColumnsEqualWidth=true;
        figure.setLayoutManager(gridLayout);

        /*first: add the schedule information */
        for(int i=0;i<numColumns;i++){
            RectangleFigure scheduleRectangFigure=creatTableCellRectangleFigure();
            scheduleRectangFigure.setBackgroundColor(AutoPilotCustomColors.getColor("guideline_dialog_schedule_info_background"));

            org.eclipse.draw2d.Label label=new org.eclipse.draw2d.Label();
            // Header text is the absolute step, i + start, not the column index.
            label.setText(i+start+"");

            org.eclipse.draw2d.GridData d2GridData=new org.eclipse.draw2d.GridData(org.eclipse.draw2d.GridData.FILL_BOTH);
            scheduleRectangFigure.add(label,d2GridData);
            
            d2GridData=new org.eclipse.draw2d.GridData();
            figure.add(scheduleRectangFigure,d2GridData);
        }
        
        /*second: add the nodes information of the block */
        for(int i=0;i<cdfgNodes.size();i++){
            CdfgNode cdfgNode=cdfgNodes.get(i);
            
            int nodeId=cdfgNode.getId();
            int nodeLabel=cdfgNode.getNodeLabel();
            int nodeLatency=cdfgNode.getNodeLatency();
            
            String opcode=cdfgNode.getOpcode();

            /*add the table cell before the first cell of the node */
            for(int j=start;j<nodeLabel;j++){
                RectangleFigure cellRectangFigure=creatTableCellRectangleFigure();
                cellRectangFigure.setBackgroundColor(AutoPilotCustomColors.getColor("guideline_dialog_cell_background"));
                org.eclipse.draw2d.GridData d2GridData=new org.eclipse.draw2d.GridData();
                figure.add(cellRectangFigure,d2GridData);
            }
            
            RectangleFigure nodeRectangFigure=new RectangleFigure();
            nodeRectangFigure.setPreferredSize(80,30);
            nodeRectangFigure.setBorder(new LineBorder(ColorConstants.black,1));
            org.eclipse.draw2d.GridData d2GridData=new org.eclipse.draw2d.GridData(org.eclipse.draw2d.GridData.HORIZONTAL_ALIGN_FILL);
            // Spanning latency + 1 columns means a node with latency 0 still takes one step. In
            // the example, the first node has no leading filler, spans steps 2 and 3, and gets one
            // trailing filler. The second node gets two leading fillers, one cell and nothing
            // after.
            d2GridData.horizontalSpan=nodeLatency+1;
            
            // Nodes that are not in a multi-node group of this block have no map entry and fall
            // back to the default node background.
            Color backgroundColor=colorMap.get(nodeId);
    
            if(backgroundColor==null){
                nodeRectangFigure.setBackgroundColor(AutoPilotCustomColors.getColor("guideline_dialog_node_background"));
            }else{
                nodeRectangFigure.setBackgroundColor(backgroundColor);
            }
            
            nodeRectangFigure.setToolTip(AutoPilotTooltipLabelFactory.getTooltipLabel(cdfgNode));
            figure.add(nodeRectangFigure,d2GridData);
            
            org.eclipse.draw2d.GridLayout d2GridLayout=new org.eclipse.draw2d.GridLayout();
            d2GridLayout.marginHeight=0;
            d2GridLayout.marginWidth=0;
            d2GridLayout.verticalSpacing=0;
            d2GridLayout.horizontalSpacing=0;
            nodeRectangFigure.setLayoutManager(d2GridLayout);
            
            org.eclipse.draw2d.Label label=new org.eclipse.draw2d.Label();
            label.setOpaque(true);
            
            // Call nodes show the first entry of their const names in italics instead of the bare
            // opcode.
            if(opcode.equals("call")){
                label.setFont(AutoPilotDiagramFont.getFont("italic_style_font"));
                label.setText("call: "+cdfgNode.getConstName().get(0));
            }else{
                label.setText(opcode);
            }

            d2GridData=new org.eclipse.draw2d.GridData(org.eclipse.draw2d.GridData.FILL_BOTH);
            d2GridData.grabExcessHorizontalSpace=true;
            d2GridData.grabExcessVerticalSpace=true;
            nodeRectangFigure.add(label,d2GridData);
            
            /*add the table cell after the last cell of the node */
            for(int k=nodeLabel+nodeLatency+1;k<numColumns+start;k++){
                // Fills the steps after the node's last step up to end, since k < numColumns +
                // start is the same as k <= end.
                RectangleFigure cellRectangFigure=creatTableCellRectangleFigure();
                cellRectangFigure.setBackgroundColor(AutoPilotCustomColors.getColor("guideline_dialog_cell_background"));
                d2GridData=new org.eclipse.draw2d.GridData();
                figure.add(cellRectangFigure,d2GridData);
            }
        }
    }

    private RectangleFigure creatTableCellRectangleFigure(){
        RectangleFigure result=new RectangleFigure();
        result.setPreferredSize(80,30);
        result.setBorder(new LineBorder(ColorConstants.black,1));
        org.eclipse.draw2d.GridLayout d2GridLayout=new org.eclipse.draw2d.GridLayout();
        result.setLayoutManager(d2GridLayout);
        
        return result;
    }

    /**
     * Walks the edit part tree depth-first in pre-order and collects the semantic node of each
     * CdfgNodeEditPart or CdfgNode2EditPart. That traversal order becomes the row order of the
     * table. Children of node edit parts are visited as well.
     */
    private void computeCdfgNodes(List<CdfgNode> cdfgNodes,EditPart editPart){
        if(editPart instanceof CdfgNodeEditPart){
            CdfgNodeEditPart nodeEditPart=(CdfgNodeEditPart)editPart;
            cdfgNodes.add((CdfgNode)nodeEditPart.resolveSemanticElement());
        }

        if(editPart instanceof CdfgNode2EditPart){
            CdfgNode2EditPart node2EditPart=(CdfgNode2EditPart)editPart;
            cdfgNodes.add((CdfgNode)node2EditPart.resolveSemanticElement());
        }

        for(int i=0;i<editPart.getChildren().size();i++){
            computeCdfgNodes(cdfgNodes,(EditPart)editPart.getChildren().get(i));
        }
    }
    
    /**
     * Fixed 600 x 500 starting size; the shell style added below lets the user resize or maximize
     * it.
     */
    protected Point getInitialSize(){
        return new Point(600,500);
    }

    @Override
    protected void configureShell(Shell newShell){
        // Sets the window caption, which is separate from the title drawn in the title area.
        newShell.setText("Block Detail Dialog");
        super.configureShell(newShell);
    }

    /**
     * Adds maximize, resize and minimize to the inherited dialog style.
     */
    protected int getShellStyle(){
        return super.getShellStyle()|SWT.MAX|SWT.RESIZE|SWT.MIN;
    }
}

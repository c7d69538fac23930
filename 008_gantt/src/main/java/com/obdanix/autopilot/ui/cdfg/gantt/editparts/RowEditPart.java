/*
 * Edit part for one table row. It builds a RowFigure whose title is hidden only for the
 * placeholder row, and it uses that figure's content figure as the pane for child edit parts. Once
 * attached, it limits its scroll pane to the width of the nearest fixed-header ancestor table. A
 * left-button release during selection becomes an open request, which either toggles the enclosing
 * ExpandableTable or opens the module of a call node, depending on the row's model data.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.editparts;

import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.OperationNode;
import com.obdanix.autopilot.ui.cdfg.gantt.editpolicies.GanttSelectionEditPolicy;
import com.obdanix.autopilot.ui.cdfg.gantt.figures.RowFigure;
import com.obdanix.autopilot.ui.cdfg.gantt.figures.TableFigure;
import com.obdanix.autopilot.ui.cdfg.gantt.models.EObjectModelUtil;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ExpandableTable;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ITableModel;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.tools.SelectEditPartTracker;

/**
 * 一行数据。行内的具体内容由本类的子edit part来实现，
 * 子edit part的图形放在本行的内容Figure中。
 */
public class RowEditPart extends AbstractGanntEditPart
{

    @Override
    protected IFigure doCreateFigure()
    {
        // The placeholder row is recognised by identity with ITableModel.DATA_PLACEHOLDER_ROW. It
        // gets a RowFigure whose title has no fill or outline. The first argument keeps the
        // horizontal scroll bar off for every row.
        Object data = getModel().getData();
        boolean isPlaceHolder = data == ITableModel.DATA_PLACEHOLDER_ROW;
        RowFigure f = new RowFigure(false, !isPlaceHolder);
        return f;
    }

    @Override
    protected void handleOpenRequest(Request req)
    /*
     *  pipline 和 EStructuralFeature 行展开/折叠所在表格，调用节点则打开对应模块
     */
    {
        // Data that is not an EObject ends the request with no effect.
        Object data = getModel().getData();
        if (!(data instanceof EObject))
            return;
        EObject eobj = (EObject) data;
        if (EObjectModelUtil.isPipline(eobj) || eobj instanceof EStructuralFeature)
        {
            // The parent edit part's model is cast to ExpandableTable, so such rows must sit
            // directly under a table part backed by one. The toggle is made on the model, not on
            // any figure.
            ExpandableTable subTable = (ExpandableTable) getParent().getModel();
            subTable.toggle();
        }
        else
        {
            CdfgNode callNode = null;
            if (EObjectModelUtil.isCallNode(eobj))
            {
                callNode = (CdfgNode) eobj;
            }
            else if (eobj instanceof OperationNode)
            {
                // For an OperationNode row, the first model child whose data is a call node is
                // opened and later children are ignored. With no such child, nothing opens. Each
                // child's data is cast to EObject before the check.
                List<? extends ITableModel> mcs = getModelChildren();
                for (ITableModel cm : mcs)
                {
                    Object cData = cm.getData();
                    if (EObjectModelUtil.isCallNode((EObject) cData))
                    {
                        callNode = (CdfgNode) cData;
                        break;
                    }
                }
            }
            if (callNode != null)
            {
                openModuleByNode(callNode);
            }
        }
    }

    @Override
    public void addNotify()
    {
        super.addNotify();
        // Starts at the row figure's parent, skips figures that are not TableFigures and stops at
        // the first one with a fixed header. If the root is reached, topTableFigure stays null and
        // the row gets no size limit.
        TableFigure topTableFigure = null;
        IFigure f = getFigure();
        while (f != null)
        {
            f = f.getParent();
            if (!(f instanceof TableFigure))
                continue;
            TableFigure tf = (TableFigure) f;
            if (tf.isFixHeader())
            {
                topTableFigure = tf;
                break;
            }
        }
        if (topTableFigure != null)
        {
            Dimension m = topTableFigure.getMaxScrollPaneSize();
            if (m != null)
            {
                RowFigure figure = (RowFigure) getFigure();
                // The copy keeps the table's own dimension unchanged when its height is replaced.
                // The width comes from the table and the height is fixed at the 24 px title
                // height, so a table limit of 800x552 gives the row 800x24.
                m = m.getCopy();
                m.height = 24;
                figure.setMaxScrollPaneSize(m);
            }
        }
    }

    @Override
    public IFigure getContentPane()
    {
        // Child figures go into the content figure inside the row's scroll pane, not beside the
        // title label.
        RowFigure f = (RowFigure) getFigure();
        return f.getContentFigure();
    }

    @Override
    protected void createEditPolicies()
    {
        installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new GanttSelectionEditPolicy());
    }

    /**
     * Returns the tracker used to select and drag this part
     */
    public DragTracker getDragTracker(Request request)
    {
        // Only selection requests get the custom tracker; every other request type uses the
        // inherited tracker.
        if (request.getType().equals(org.eclipse.gef.RequestConstants.REQ_SELECTION))
        {
            return new SelectEditPartTracker(this)
            {
                /*
                 * @see org.eclipse.gef.tools.AbstractTool#handleButtonUp(int)
                 */
                protected boolean handleButtonUp(int button)
                {
                    // The inherited handling runs first so the selection is complete before the
                    // open. Button 1 then also opens, so a single left click both selects and
                    // opens, while other buttons only select.
                    boolean ok = super.handleButtonUp(button);
                    if (button == 1)
                    {
                        performOpen();
                    }
                    return ok;
                }

            };
        }
        return super.getDragTracker(request);
    }
}

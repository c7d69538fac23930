/*
 * Edit part for a table or sub-table backed by an ExpandableTable. It listens for property changes
 * on its model from setModel until unregister. On any change it refreshes its children, forces a
 * relayout by briefly changing the canvas size and the root table's scroll bar value, and updates
 * its title. The fixed-header table also follows the viewport's moves and resizes to cap its
 * scroll pane size, and RowEditPart reads that cap when rows attach.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.editparts;

import com.obdanix.autopilot.ui.cdfg.gantt.figures.TableFigure;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ExpandableTable;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ITableModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ScrollBar;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.graphics.Point;

/**
 * 创建与{@link TableFigure}对应的edit part以及为{@link ExpandableTable}的数据子元素创建相应的
 * edit part
 * 
 */
public class TableEditPart extends AbstractGanntEditPart implements PropertyChangeListener
{

    public TableEditPart()
    {
    }

    @Override
    public void setModel(Object model)
    {
        // The model must be an ITableModel. The listener added here is removed in unregister.
        super.setModel(model);
        ITableModel m = (ITableModel) model;
        m.addPropertyChangeListener(this);
    }

    @Override
    protected void unregister()
    {
        // The null check lets unregister run even when no model was set.
        if (getModel() != null)
        {
            getModel().removePropertyChangeListener(this);
        }
        super.unregister();
    }

    @Override
    protected IFigure doCreateFigure()
    {
        ExpandableTable m = (ExpandableTable) getModel();
        // Level 0 marks the top table and is passed as the figure's second constructor flag. The
        // column count is taken from the model's width.
        boolean isTop = m.getLevel() == 0;
        TableFigure mf = new TableFigure(false, isTop);
        mf.setColumnNumber(m.getWidth());
        return mf;
    }

    
    @Override
    public void addNotify()
    {
        super.addNotify();
        TableFigure tf = (TableFigure) getFigure();
        // Only the fixed-header table gets this listener. It is kept in a field so removeNotify
        // can detach it from the same viewport.
        if (tf.isFixHeader())
        {
            viewportListener = new FigureListener()
            {
                public void figureMoved(IFigure source)
                {
                    // The viewport size minus 48 px of height becomes the scroll pane limit, so an
                    // 800x600 viewport gives 800x552. The copy keeps the viewport's own size
                    // unchanged.
                    Dimension vpSize = source.getSize().getCopy();
                    vpSize.shrink(0, 48);
                    tf.setMaxScrollPaneSize(vpSize);
                }
            };
            getViewport().addFigureListener(viewportListener);
        }
    }

    private FigureListener viewportListener;

    
    
    @Override
    public void removeNotify()
    {
        if (viewportListener != null)
        {
            getViewport().removeFigureListener(viewportListener);
        }
        super.removeNotify();
    }

    @Override
    protected void createEditPolicies()
    {
    }

    public void propertyChange(PropertyChangeEvent evt)
    {
        // Children are refreshed before the viewer check, so the model sync still happens when the
        // part is not in a viewer.
        refreshChildren();
        if (getViewer() == null)
        {
            return;
        }
        GraphicalEditPart dia = (GraphicalEditPart) getViewer().getRootEditPart().getContents();
        if (dia == null)
        {
            return;
        }
        // The viewer's control is cast to FigureCanvas. It grows by one pixel in each direction
        // and is then restored, so its net size is unchanged.
        FigureCanvas fc = (FigureCanvas) getViewer().getControl();
        Point cSize = fc.getSize();
        fc.setSize(cSize.x + 1, cSize.y + 1);
        fc.setSize(cSize);
    	
        // NOTE:上面的代码用以刷新所有图形
        TableEditPart rootTable;
        {
            // Climbs from the parent until it finds the part whose parent is the
            // GanttDiagramEditPart, then casts that part to TableEditPart. If none is found,
            // including when this part sits directly under the diagram, this part is used.
            rootTable = this;
            for (EditPart p = rootTable.getParent(); p != null; p = p.getParent())
            {
                if (p.getParent() instanceof GanttDiagramEditPart)
                {
                    rootTable = (TableEditPart) p;
                    break;
                }
            }
        }
        TableFigure topTableFigure = (TableFigure) rootTable.getFigure();
        ScrollBar bar = topTableFigure.getVerticalRowScrollPan().getHorizontalScrollBar();
        // The horizontal bar of the root table's row scroll pane is moved by one and put back,
        // leaving the scroll position unchanged.
        int v = bar.getValue();
        bar.setValue(v + 1);
        bar.setValue(v);
        updateTitle();
    }

    private void updateTitle()
    {
        TableFigure f = (TableFigure) getFigure();
        String text = getModelText();
        int len = text.length();
        // Titles longer than 24 characters keep their first 21 characters plus "...", so a
        // 30-character text becomes exactly 24 characters.
        if (len > 24)
        {
            text = text.substring(0, 21) + "...";
        }
        f.getTitleLabel().setText(text);
    }
}

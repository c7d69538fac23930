/*
 * Board-selection table over board models, with five columns: Board, Part, Family, Package and
 * Speed. It fills the hooks declared by AbstractPartSelectionTableViewer: column creation, cell
 * text, the row image, sorting and the content provider. Column numbers 0 to 4 mean the same field
 * in getTableColumnText and compareColumnData. The list passed to setTableInput is both set as
 * viewer input and kept for getTableInput.
 */
package com.obdanix.autopilot.ui.platform.viewer;

import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotCustomImages;
import com.obdanix.autopilot.ui.platform.library.XilinxBoardModel;
import com.obdanix.autopilot.ui.platform.wizard.AbstractPartSelectionTableViewer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public class NorveDexBoardSelectionTableViewer extends AbstractPartSelectionTableViewer{

    /**
     * Holds the list most recently given to setTableInput, the same reference rather than a copy;
     * it starts empty until that is called.
     */
    private List<XilinxBoardModel> tableInput = new ArrayList<XilinxBoardModel>();

    public NorveDexBoardSelectionTableViewer(Composite parent, int style) {
        super(parent, style);
    }

    /**
     * The order and indices here must stay in step with the column numbers switched on in
     * getTableColumnText and compareColumnData.
     */
    protected void createColumns(TableLayout layout) {
        addColumn(layout, "Board", 0);
        addColumn(layout, "Part", 1);
        addColumn(layout, "Family", 2);
        addColumn(layout, "Package", 3);
        addColumn(layout, "Speed", 4);
    }

    @Override
    protected String getTableColumnText(Object object, int column) {
        // The cast assumes every row is a board model; other element types throw
        // ClassCastException.
        XilinxBoardModel board = (XilinxBoardModel)object;
        if (column == 0) {
            return board.getDisplay_name();
        }
        if (column == 1) {
            return board.getPart();
        }
        if (column == 2) {
            return board.getFamily();
        }
        if (column == 3) {
            return board.getX_package();
        }
        if (column == 4) {
            return board.getSpeedGrade();
        }
        return null;
    }

    @Override
    protected Image getTableColumnImage() {
        // Takes no element, so every row shows the same boards image.
        return AutoPilotCustomImages.getImage("boards");
    }

    @Override
    protected int compareColumnData(Viewer viewer, Object e1, Object e2,
                                    int propertyIndex, int direction) {
        XilinxBoardModel board1 = (XilinxBoardModel)e1;
        XilinxBoardModel board2 = (XilinxBoardModel)e2;
        // Fields are compared with String.compareTo, so sorting is case-sensitive and
        // character-based: a speed grade of "10" sorts before "9". A null field value throws
        // NullPointerException.
        int rc = 0;
        switch (propertyIndex) {
        case 0:
            rc = board1.getDisplay_name().compareTo(board2.getDisplay_name());
            break;
        case 1:
            rc = board1.getPart().compareTo(board2.getPart());
            break;
        case 2:
            rc = board1.getFamily().compareTo(board2.getFamily());
            break;
        case 3:
            rc = board1.getX_package().compareTo(board2.getX_package());
            break;
        case 4:
            rc = board1.getSpeedGrade().compareTo(board2.getSpeedGrade());
            break;
        default:
            rc = 0;
        }
        // Reverse the result for direction 1
        if (direction == 1) {
            // For example, rc = 3 becomes -3, which inverts the order; any direction other than 1
            // keeps the plain compareTo order.
            rc = -rc;
        }
        return rc;
    }

    @Override
    protected IStructuredContentProvider getTableContentProvider() {
        return new NorveDexBoardSelectionContentProvider();
    }

    public List<XilinxBoardModel> getTableInput() {
        return tableInput;
    }

    public void setTableInput(List<XilinxBoardModel> tableInput) {
        // The viewer is given the list first, then the field is pointed at that same list, so
        // later changes to it are visible through getTableInput.
        setInput(tableInput);
        this.tableInput = tableInput;
    }


}

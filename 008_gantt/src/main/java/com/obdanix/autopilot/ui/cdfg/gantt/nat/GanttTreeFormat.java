/*
 * Tells a Glazed Lists TreeList where each table model row sits in the tree and how sibling rows
 * are ordered. getPath walks the row's parent chain up to the root, drops the two topmost
 * ancestors, and replays the rest from the top down, putting an expandable table's first child in
 * the table's place. Sibling order follows each row's position in the row list given at
 * construction. Rows missing from that list fall back to comparing x positions and finally hash
 * codes.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.nat;

import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.TreeList;

import com.obdanix.autopilot.ui.cdfg.gantt.models.ExpandableTable;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ITableModel;

import java.util.Comparator;
import java.util.List;
import java.util.Stack;

public class GanttTreeFormat implements TreeList.Format<ITableModel> {

    /**
     * Flat list whose index order defines sibling order in the comparator; rows must be in this
     * same list for the index comparison to apply.
     */
    private EventList<ITableModel> rowList;

    public GanttTreeFormat(EventList<ITableModel> rowList) {
        this.rowList = rowList;
    }

    @Override
    public void getPath(List<ITableModel> path, ITableModel element) {
        // Collects the element and every ancestor, so the root ends up on top and popping yields
        // the ancestors root first.
        Stack<ITableModel> parents = new Stack<>();
        while(element != null) {
            parents.add(element);
            element = element.getParent();
        }
        // Discards the root and the level below it, so the chain must be at least two deep or pop
        // throws EmptyStackException; for root > A > B > row the path becomes B, row.
        parents.pop();
        parents.pop();
        while(!parents.isEmpty()) {
            ITableModel m = parents.pop();
            // An expandable table is represented in the path by its first child, which must exist,
            // so that child can appear twice in a row.
            if(m instanceof ExpandableTable) {
                ExpandableTable table = (ExpandableTable) m;
                m = (ITableModel) table.getChildren().get(0);
            }
            path.add(m);
        }
        // Trims the repeat that occurs when the element is itself the first child standing in for
        // its table parent T: the path ends C, C and is cut to end at a single C.
        if (path.size() > 1 && path.get(path.size() - 1) == path.get(path.size() - 2)) {
            path.remove(path.size() - 1);
        }
    }

    @Override
    public boolean allowsChildren(ITableModel element) {
        // Every row may have children, so the format never makes a node a leaf.
        return true;
    }

    @Override
    public Comparator<? super ITableModel> getComparator(int depth) {
        return new Comparator<ITableModel>() {
            @Override
            public int compare(ITableModel o1, ITableModel o2) {
                int idx1 = rowList.indexOf(o1);
                int idx2 = rowList.indexOf(o2);
                if (idx1 != -1 && idx2 != -1) {
                    // When both rows are in the list, the earlier one sorts first; indices 3 and 7
                    // give -4.
                    return idx1 - idx2;
                }
                System.out.println("GTF: Some of the model is not in rowList");
                if(o1 == o2) return 0;
                // First data-bearing cells are compared only when both rows report type 2.
                if(o1.getType() == 2 && o2.getType() == 2) {
                    int x1 = findFirstCellX(o1);
                    int x2 = findFirstCellX(o2);
                    if((x1 - x2) != 0) {
                        return (x1 - x2);
                    }
                }
                if((o1.getX() - o2.getX()) != 0) {
                    return (o1.getX() - o2.getX());
                }
                // Last tie-breaker for distinct rows whose x positions are equal.
                return o1.hashCode() - o2.hashCode();
            }
        };
    }

    /**
     * Returns the x of the first child cell whose data is non-null, or 0 when the row has no
     * children or none of them has data.
     */
    protected int findFirstCellX(ITableModel row) {
        List<? extends ITableModel> cells = row.getChildren();
        for(ITableModel cell:cells) {
            if(cell.getData() != null) {
                return cell.getX();
            }
        }
        return 0;
    }
}

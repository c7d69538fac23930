/*
 * Draws gray vertical separators between tree columns, painting over the tree after each paint
 * event; on Windows nothing is added.
 */
package com.obdanix.autopilot.ui.platform.views;

import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;

public class UIUtil {

	public static void drawVerticalLines( final Tree tree ) {
		
		// vertical lines are not drawn on Windows
		if (AutoPilotUtil.isWindows()) {
			return;
		}
		
	    // The default display supplies the gray system color, and system colors need no disposal.
	    final Display display = Display.getDefault();

        tree.addPaintListener(new PaintListener() {
            @Override
            public void paintControl(PaintEvent e) {
                GC gc = e.gc;
                Rectangle rect = tree.getClientArea();
                TreeColumn[] clms = tree.getColumns();
                Color foreground = gc.getForeground();
                gc.setForeground( display.getSystemColor(SWT.COLOR_GRAY) );
                // Lines sit at the left edge of each column: widths 120 and 60 give lines at x 0
                // and 120, with none after the last column.
                int x = 0;
   
                for (TreeColumn col : clms) {
                    gc.drawLine(x, rect.y, x, rect.height + rect.y);
                    int w = col.getWidth();
                    x += w;
                }
                // The previous color is restored so later painting with the same GC is unaffected.
                gc.setForeground( foreground );
            }
        });  
	}
	
}

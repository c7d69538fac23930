/*
 * Builds tooltip figures as two-column grids of bordered labels, either from an EObject's property
 * list or from a map of key/value pairs. Entries fill the cells from left to right, so even
 * indexes fall in the first column and odd indexes in the second.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.figures;

import com.obdanix.autopilot.ui.cdfg.gantt.FigureConstants;
import com.obdanix.autopilot.ui.cdfg.gantt.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.GridData;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.resource.JFaceResources;

/**
 * 提供一些方法实现 Module Table中的组件的Figure
 *
 */
public class FigureUtil implements FigureConstants
{
    public static  IFigure getTooltipLabel(EObject eobject) {
      List<String> contents = Util.getPropertyList(eobject);
      return getShowFigure(contents);
    }

    public static IFigure getShowFigure(List<String> contents) {
      IFigure result = new Figure();
      GridLayout layout = new GridLayout();
      layout.numColumns = 2;
      layout.horizontalSpacing = 0;
      layout.marginHeight = 0;
      layout.marginWidth = 0;
      layout.verticalSpacing = 0;

      result.setLayoutManager(layout);

      // Even-indexed entries, which make up the first column, get the banner font. An odd-length
      // list leaves the second cell of the last row empty. Each text is padded with one space on
      // each side.
      for (int i = 0; i < contents.size(); i++) {
        Label label = new Label();
        GridData gridData = new GridData(GridData.FILL_BOTH);
        label.setBorder(new LineBorder());
        if (i % 2 == 0) {
          label.setFont(JFaceResources.getBannerFont());
        }

        label.setText(" " + contents.get(i) + " ");
        result.add(label, gridData);

      }
      return result;
    }

    public static IFigure getTooltipLabel(Map<String, String> map) {
      List<String> contents = new ArrayList<String>();
      // Each map entry contributes "key:" followed by its normalized value, which keeps each pair
      // on one grid row. Row order follows the map's iteration order.
      for (String key : map.keySet()) {
        contents.add(key + ":");
        contents.add(Util.normalizeValue(map.get(key)));
      }
      return getShowFigure(contents);
    }
    
}

/*
 * Returns a darker SWT color by halving each red, green and blue component, and returns null for a
 * null input.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.nat;

import org.eclipse.swt.graphics.Color;

class DARKEN {

  static Color darken(Color oldColor) {
    if (oldColor == null) return null;
    int[] rgbs = { oldColor.getRed(), oldColor.getGreen(), oldColor.getBlue() };
    for (int i = 0; i < rgbs.length; ++i) {
      // Integer division rounds down, so 255 becomes 127 and 1 becomes 0.
      rgbs[i] /= 2;
    }
    return new Color(null, rgbs[0], rgbs[1], rgbs[2]);
  }
  
}

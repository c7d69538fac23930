/*
 * A draw2d Label subclass that adds nothing beyond a no-argument constructor.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.collapse;

import org.eclipse.draw2d.Label;

public class ObdaNixCollapseExpandIconLabel extends Label {

    public ObdaNixCollapseExpandIconLabel() {
    }

}

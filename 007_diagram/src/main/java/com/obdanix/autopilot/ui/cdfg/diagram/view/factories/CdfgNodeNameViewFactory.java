/*
 * Supplies an empty, newly created style list from createStyles, so this node view factory
 * contributes no notation styles to views.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.view.factories;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.notation.View;

public class CdfgNodeNameViewFactory extends BasicNodeViewFactory {

    protected List createStyles(View view) {
        List styles = new ArrayList();
        return styles;
    }

}

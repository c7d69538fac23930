/*
 * A PageBook subclass that adds nothing and passes parent and style straight to the PageBook
 * constructor.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.PageBook;

public class AutoPilotGuideLinePageBook extends PageBook{

	public AutoPilotGuideLinePageBook(Composite parent, int style) {
		super(parent, style);
	}

}

/*
 * Draws the pipeline directive's options through the base item and then fits one of them to the
 * node the directive applies to. The "enable loop rewinding" option is hidden when that node is a
 * function node and shown for any other node.
 */
package com.obdanix.autopilot.ui.platform.views.directive.dialog.item;

import com.obdanix.autopilot.ui.platform.views.directive.dialog.IOption;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotFunctionNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.DirectiveName;

import org.eclipse.swt.widgets.Composite;

/**
 * Class for pipeline directive item.
 * @see DirectiveItem
 */
public class ItemPipeline extends DirectiveItem {

	/**
	 * Construction
	 */
	public ItemPipeline() {
		super(DirectiveName.PIPELINE);

	}

	/**
	 * @see DirectiveItem#drawOn(Composite)
	 */
	@Override
	public Composite drawOn(Composite parent) {
		Composite result = super.drawOn(parent);
		// With no apply node, the option keeps whatever visibility the base drawing gave it.
		if (getApplyNode() != null) {
			AutoPilotNode selectedNode = getApplyNode();
			IOption enableLoopRewinding = findOptionByName("enable loop rewinding");
			if (selectedNode instanceof AutoPilotFunctionNode) {
				enableLoopRewinding.setVisible(false);
			} else {
				enableLoopRewinding.setVisible(true);
			}
		}
		return result;
	}
}

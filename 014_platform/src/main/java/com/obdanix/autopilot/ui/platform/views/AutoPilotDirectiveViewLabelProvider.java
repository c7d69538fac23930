/*
 * Gives each AutoPilotNode in the directive tree its text and icon. The text is the node's tree
 * label. The icon is the node's own image key unless that key is the default pound image. In that
 * case a statement node gets the statement icon, a preprocessor node gets the define icon, and any
 * other node keeps the pound image.
 */
package com.obdanix.autopilot.ui.platform.views;

import com.obdanix.autopilot.ui.common.utils.AutoPilotImages;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotNode;

import org.eclipse.cdt.core.dom.ast.IASTPreprocessorStatement;
import org.eclipse.cdt.core.dom.ast.IASTStatement;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/* map element to its label representation */
public class AutoPilotDirectiveViewLabelProvider extends LabelProvider {

	AutoPilotDirectiveViewPage directivePage = null;

	public AutoPilotDirectiveViewLabelProvider(AutoPilotDirectiveViewPage page) {
		this.directivePage = page;
	}

	@Override
	public String getText(Object element) {
		AutoPilotNode node = (AutoPilotNode) element;
		return node.getTreeLabel();
	}

	@Override
	public Image getImage(Object obj) {
		String imageKey = "com.obdanix.autopilot.ui.plugin.AutoPilotPlugin.Pound-1.gif";
		AutoPilotNode node = (AutoPilotNode) obj;
		if (!node.getImageKey().equals(
				"com.obdanix.autopilot.ui.plugin.AutoPilotPlugin.Pound-1.gif")) {
			return AutoPilotImages.get(node.getImageKey());
		} else {
			// Statements are checked before preprocessor statements. If the AST node is neither,
			// or is null, the default pound key stays.
			if (node.getNode() instanceof IASTStatement) {
				imageKey = "com.obdanix.autopilot.ui.plugin.AutoPilotPlugin.statement_obj.gif";
			} else if (node.getNode() instanceof IASTPreprocessorStatement) {
				imageKey = "com.obdanix.autopilot.ui.plugin.AutoPilotPlugin.define_obj.gif";
			}
		}

		return AutoPilotImages.get(imageKey);
	}
}

package com.obdanix.autopilot.ui.platform.views.directive.controller;

import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotPragmaNode;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public class AutoPilotRemoveDirective extends AutoPilotPragmaOperator {

	@Override
	public boolean runOperation(AutoPilotNode selectedNode) {
		for (AutoPilotNode node : allSelectedNodes) {
			removeNode(node);
		}
		return true;
	}

	private void removeNode(AutoPilotNode node) {
		AutoPilotPragmaNode selectedPragmaNode = (AutoPilotPragmaNode) node;
		if (selectedPragmaNode.isFromPelneRex()) {
			removeFromPelneRex(selectedPragmaNode);
			controller.removeNode(selectedPragmaNode, true);
		} else {
			removeFromSourceFile(
					selectedPragmaNode.getInsertOffset() - EOL_LENGTH,
					selectedPragmaNode.getPragmaLength()
							+ pragmaNonCharacterLength());
			controller.removeNode(selectedPragmaNode, true);
		}
		removeLabelIfNoPragmaUseIt(selectedPragmaNode);
	}

	private void removeLabelIfNoPragmaUseIt(AutoPilotNode selectedNode) {
		AutoPilotNode appliedNode = ((AutoPilotPragmaNode) selectedNode)
				.getAppliedNode();
		if (appliedNode == null || !appliedNode.hasRegionLabel())
			return;
		boolean hasAttachedPragma = controller.isAnyPragmaUseThisLabel(
				appliedNode, (AutoPilotPragmaNode) selectedNode);
		if (hasAttachedPragma)
			return;
		boolean remove = MessageDialog.openQuestion(
				Display.getDefault().getActiveShell(),
				"",
				"There are no directives attached to this node '"
						+ appliedNode.getTreeLabel()
						+ "'. \nDo you want to remove the lable?");
		if (!remove)
			return;
		// The label spans from its recorded offset up to the node's highlight offset: a label at
		// 120 with highlight 128 removes 8 characters.
		int labelOffset = controller.getNodeToLabelOffsetMap().get(
				appliedNode);
		int labelLength = appliedNode.getHighLightOffset() - labelOffset;
		removeFromSourceFile(labelOffset, labelLength);
		appliedNode.setTreeLabel(appliedNode.getLastTreeLabel());
		controller.refreshTree();
	}

}

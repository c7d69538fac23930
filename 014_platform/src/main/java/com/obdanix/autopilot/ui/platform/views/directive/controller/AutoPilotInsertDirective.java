package com.obdanix.autopilot.ui.platform.views.directive.controller;

import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotPragmaNode;

import org.eclipse.jface.window.Window;

public class AutoPilotInsertDirective extends AutoPilotPragmaOperator {

    /**
     * open the directive dialog and insert the new pragma into the directive
     * file or the c source file
     * 
     * @param selectedNode :
     *            selected tree node
     * @return true: get pragma value and insert it;false :do nothing
     */
    @Override
    protected boolean runOperation(AutoPilotNode selectedNode) {

		String oldLabelName = selectedNode.getTreeLabel();
		// When a class field path and parent are set, the dialog shows the field path as the
		// label. The old label is restored after the dialog closes, whichever button was pressed.
		if (controller.getClassFieldPath() != null
				&& controller.getClassFieldParentNode() != null)
			selectedNode.setTreeLabel(controller.getClassFieldPath());

		this.pragmaDialog = AutoPilotDirectiveViewDialogFactory
				.getPragmaDialog(selectedNode);

		if (selectedNode instanceof AutoPilotPragmaNode) {
			this.pragmaDialog
					.setFromPelneRex(((AutoPilotPragmaNode) selectedNode)
							.isFromPelneRex());
		}

		int isOKPressed = pragmaDialog.open();

		if (controller.getClassFieldPath() != null
				&& controller.getClassFieldParentNode() != null)
			selectedNode.setTreeLabel(oldLabelName);

		if (isOKPressed == Window.OK) {

			newPragmaMessage = pragmaDialog.getPragmaInfo();
			newPragmaData = pragmaDialog.getPragma();
			// Stored trimmed so the next tree refresh receives it. A cancel returns false, so
			// nothing enters the undo history.
			controller.setLastModifiedPragma(newPragmaMessage.trim());

			if (pragmaDialog.isToPelneRex()) {
				insertPragmaIntoPelneRex(selectedNode);
			} else {
				insertIntoSourceCode(selectedNode);
			}
			return true;
		}

		return false;
	}

}

/*
 * Moves the co-simulation settings between an `.aps` repository and one tool combo plus three
 * language checkboxes. `updateUIValue` sets the widgets and then calls `updateToolStatus` so the
 * tool control matches the checkboxes.
 */
package com.obdanix.autopilot.ui.platform.common;

import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.models.SolutionFile.SimFlow;
import com.obdanix.autopilot.ui.models.SolutionFile.UIAutoSimTools;
import com.obdanix.autopilot.ui.platform.models.AutoSimRTLSelectionModelV2;

public class AutoSimOperationV2 {

	private AutoSimRTLSelectionModelV2 rtlSelectionModel;

	public AutoSimOperationV2(AutoSimRTLSelectionModelV2 rtlSelectionModel) {
		this.rtlSelectionModel = rtlSelectionModel;
	}

	public void updateUIValue(AutoPilotApsRepository repo) {
		SimFlow cosimFlow = repo.getCoSimFlow();
		rtlSelectionModel.getToolCombo().select(
				CommonUIUtil.computeIndexForCombo(
						rtlSelectionModel.getToolCombo(),
						cosimFlow.getToolName().getLiteral()));
		rtlSelectionModel.getScButton().setSelection(repo.getSystemCSimRTL().isActive());
		rtlSelectionModel.getVerilogButton().setSelection(repo.getVerilogSimRTL().isActive());
		rtlSelectionModel.getVhdlButton().setSelection(repo.getVHDLSimRTL().isActive());
		rtlSelectionModel.updateToolStatus();
	}

	/**
	 * The tool name is always written from the combo text, even when no language box is checked;
	 * the three active flags follow the checkboxes directly.
	 */
	public void saveUIValue(AutoPilotApsRepository repo) {
		SimFlow cosimFlow = repo.getCoSimFlow();
		
		repo.getSystemCSimRTL().setActive(rtlSelectionModel.getScButton().getSelection());
		repo.getVerilogSimRTL().setActive(rtlSelectionModel.getVerilogButton().getSelection());
		repo.getVHDLSimRTL().setActive(rtlSelectionModel.getVhdlButton().getSelection());
		
		cosimFlow.setToolName(UIAutoSimTools.get(rtlSelectionModel.getToolCombo().getText()));
		repo.save();
	}

}

/*
 * Moves the co-simulation settings between a solution's `.aps` repository and three combos, one
 * each for VHDL, Verilog and SystemC. Index 0 in a combo means that language's RTL simulation is
 * off. All three combos share the single tool name in the cosim flow. So `updateUIValue` shows the
 * same tool in each active combo, and `saveUIValue` saves the result to the repository.
 */
package com.obdanix.autopilot.ui.platform.common;

import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.models.SolutionFile.SimFlow;
import com.obdanix.autopilot.ui.models.SolutionFile.UIAutoSimTools;
import com.obdanix.autopilot.ui.platform.models.AutoSimRTLSelectionModel;

public class AutoSimOperation {

	private AutoSimRTLSelectionModel rtlSelectionModel;

	public AutoSimOperation(AutoSimRTLSelectionModel rtlSelectionModel) {
		this.rtlSelectionModel = rtlSelectionModel;
	}

	/**
	 * A combo whose language is inactive is reset to entry 0, whatever the stored tool is.
	 */
	public void updateUIValue(AutoPilotApsRepository repo) {
		SimFlow cosimFlow = repo.getCoSimFlow();
		if (repo.getVHDLSimRTL().isActive()) {
			rtlSelectionModel.getVhdlCombo().select(
					CommonUIUtil.computeIndexForCombo(
							rtlSelectionModel.getVhdlCombo(),
							cosimFlow.getToolName().getLiteral()));
		} else {
			rtlSelectionModel.getVhdlCombo().select(0);
		}
		if (repo.getVerilogSimRTL().isActive()) {
			rtlSelectionModel.getVerilogCombo().select(
					CommonUIUtil.computeIndexForCombo(
							rtlSelectionModel.getVerilogCombo(),
							cosimFlow.getToolName().getLiteral()));
		} else {
			rtlSelectionModel.getVerilogCombo().select(0);
		}
		if (repo.getSystemCSimRTL().isActive()) {
			rtlSelectionModel.getScCombo().select(
					CommonUIUtil.computeIndexForCombo(
							rtlSelectionModel.getScCombo(),
							cosimFlow.getToolName().getLiteral()));
		} else {
			rtlSelectionModel.getScCombo().select(0);
		}
	}

	/**
	 * Each active combo overwrites the same tool name in turn, so the last active one wins. For
	 * example, with VHDL set to tool A and SystemC to tool B, B is saved.
	 */
	public void saveUIValue(AutoPilotApsRepository repo) {
		int vhdlSelection = rtlSelectionModel.getVhdlCombo()
				.getSelectionIndex();
		SimFlow cosimFlow = repo.getCoSimFlow();
		if (vhdlSelection == 0) {
			repo.getVHDLSimRTL().setActive(false);
		} else {
			repo.getVHDLSimRTL().setActive(true);
			cosimFlow.setToolName(UIAutoSimTools.get(rtlSelectionModel.getVhdlCombo().getText()));
		}
		int verilogSelection = rtlSelectionModel.getVerilogCombo()
				.getSelectionIndex();
		if (verilogSelection == 0) {
			repo.getVerilogSimRTL().setActive(false);
		} else {
			repo.getVerilogSimRTL().setActive(true);
			cosimFlow.setToolName(UIAutoSimTools
					.get(rtlSelectionModel.getVerilogCombo().getText()));
		}
		int scSelection = rtlSelectionModel.getScCombo().getSelectionIndex();
		if (scSelection == 0) {
			repo.getSystemCSimRTL().setActive(false);
		} else {
			repo.getSystemCSimRTL().setActive(true);
			cosimFlow.setToolName(UIAutoSimTools.get(rtlSelectionModel.getScCombo().getText()));
		}
		repo.save();
	}

}

/*
 * Syncs the implementation settings with an AutoImplRTLSelectionModelV2, which has one selection
 * button per language and a single tool combo shared by both. The button states mirror the VHDL
 * and Verilog selection flags, and the combo shows the VHDL entry's tool. On save, the combo's
 * tool is written to both entries before the repository is saved.
 */
package com.obdanix.autopilot.ui.platform.common;

import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.models.SolutionFile.UIAutoImplTools;
import com.obdanix.autopilot.ui.platform.models.AutoImplRTLSelectionModelV2;

public class AutoImplOperationV2
{
	private AutoImplRTLSelectionModelV2 rtlSelectionModel;

	public AutoImplOperationV2(AutoImplRTLSelectionModelV2 rtlSelectionModel)
	{
		this.rtlSelectionModel = rtlSelectionModel;
	}

	public void updateUIValue(AutoPilotApsRepository repo)
	{
		this.rtlSelectionModel.getVhdlButton().setSelection(repo.getImplVHDLRTL().isSelection());
		this.rtlSelectionModel.getVerilogButton().setSelection(repo.getImplVerilogRTL().isSelection());
		
		this.rtlSelectionModel
			.getToolCombo()
			.select(
					CommonUIUtil.computeIndexForCombo(this.rtlSelectionModel.getToolCombo(), ObdaNixVersionControlUtil
						.getToolReverseHashMap().get(repo.getImplVHDLRTL().getTool().getLiteral())));
	}

	public void saveUIValue(AutoPilotApsRepository repo)
	{
		repo.getImplVHDLRTL().setSelection(this.rtlSelectionModel.getVhdlButton().getSelection());
		// The tool is stored even when the button is not selected, so an unselected entry still
		// carries the combo's tool.
		repo.getImplVHDLRTL().setTool(
				UIAutoImplTools.get(ObdaNixVersionControlUtil.getToolHashMap().get(
						this.rtlSelectionModel.getToolCombo().getText())));
		
		repo.getImplVerilogRTL().setSelection(this.rtlSelectionModel.getVerilogButton().getSelection());
		repo.getImplVerilogRTL().setTool(
				UIAutoImplTools.get(ObdaNixVersionControlUtil.getToolHashMap().get(
						this.rtlSelectionModel.getToolCombo().getText())));

		repo.save();
	}
}

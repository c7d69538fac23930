/*
 * Copies the VHDL and Verilog implementation settings between the repository and two combos of an
 * AutoImplRTLSelectionModel. In each combo, index 0 stands for "not selected" and the other
 * entries are tools. Loading turns a stored tool literal into a label through the reverse tool map
 * and selects the matching index. Saving turns the combo text back into a UIAutoImplTools value
 * and then calls save on the repository.
 */
package com.obdanix.autopilot.ui.platform.common;

import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.models.SolutionFile.UIAutoImplTools;
import com.obdanix.autopilot.ui.platform.models.AutoImplRTLSelectionModel;

public class AutoImplOperation
{
	private AutoImplRTLSelectionModel rtlSelectionModel;

	public AutoImplOperation(AutoImplRTLSelectionModel rtlSelectionModel)
	{
		this.rtlSelectionModel = rtlSelectionModel;
	}

	public void updateUIValue(AutoPilotApsRepository repo)
	{
		if (repo.getImplVHDLRTL().isSelection())
		{
			this.rtlSelectionModel
				.getVhdlCombo()
				.select(
						CommonUIUtil.computeIndexForCombo(rtlSelectionModel.getVhdlCombo(), ObdaNixVersionControlUtil
							.getToolReverseHashMap().get(repo.getImplVHDLRTL().getTool().getLiteral())));
		}
		else
		{
			// When the entry is not selected, index 0 is shown whatever tool is stored.
			this.rtlSelectionModel.getVhdlCombo().select(0);
		}

		if (repo.getImplVerilogRTL().isSelection())
		{
			this.rtlSelectionModel.getVerilogCombo().select(
					CommonUIUtil.computeIndexForCombo(rtlSelectionModel.getVerilogCombo(),
							ObdaNixVersionControlUtil.getToolReverseHashMap().get(
									repo.getImplVerilogRTL().getTool().getLiteral())));
		}
		else
		{
			this.rtlSelectionModel.getVerilogCombo().select(0);
		}
	}

	public void saveUIValue(AutoPilotApsRepository repo)
	{
		int vhdlSelection = this.rtlSelectionModel.getVhdlCombo().getSelectionIndex();

		// Index 0 only clears the selection flag, and the tool stored earlier is kept.
		if (vhdlSelection == 0)
		{
			repo.getImplVHDLRTL().setSelection(false);
		}
		else
		{
			repo.getImplVHDLRTL().setSelection(true);
			// The tool comes from the combo's visible text, not its index, mapped through the tool
			// map to the enum literal.
			repo.getImplVHDLRTL().setTool(
					UIAutoImplTools.get(ObdaNixVersionControlUtil.getToolHashMap().get(
							this.rtlSelectionModel.getVhdlCombo().getText())));
		}

		int verilogSelection = this.rtlSelectionModel.getVerilogCombo().getSelectionIndex();

		if (verilogSelection == 0)
		{
			repo.getImplVerilogRTL().setSelection(false);
		}
		else
		{
			repo.getImplVerilogRTL().setSelection(true);
			repo.getImplVerilogRTL().setTool(
					UIAutoImplTools.get(ObdaNixVersionControlUtil.getToolHashMap().get(
							this.rtlSelectionModel.getVerilogCombo().getText())));
		}

		repo.save();
	}
}

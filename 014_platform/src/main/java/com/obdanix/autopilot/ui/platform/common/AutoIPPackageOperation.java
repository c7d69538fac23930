/*
 * Keeps the RTL export format in the repository in step with the tool combo of an
 * AutoImplRTLSelectionModelV2. updateUIValue selects the combo entry whose label maps to the
 * stored format, and saveUIValue maps the chosen label back to an ExportDesignFormatName and saves
 * the repository.
 */
package com.obdanix.autopilot.ui.platform.common;

import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.models.SolutionFile.ExportDesignFormatName;
import com.obdanix.autopilot.ui.platform.models.AutoImplRTLSelectionModelV2;

import org.eclipse.swt.widgets.Combo;

public class AutoIPPackageOperation
{
	private AutoImplRTLSelectionModelV2 rtlSelectionModel;

	public AutoIPPackageOperation(AutoImplRTLSelectionModelV2 rtlSelectionModel)
	{
		this.rtlSelectionModel = rtlSelectionModel;
	}

	public void updateUIValue(AutoPilotApsRepository repo)
	{
		Combo methodCombo = this.rtlSelectionModel.getToolCombo();

		ExportDesignFormatName formatName = repo.getExportRTLDesign().getFormatName();

		int itemCount = methodCombo.getItemCount();

		// Each label is passed through the method map and then compared, ignoring case, with the
		// format literal. The first match is selected, and with no match the combo keeps its
		// current selection.
		for (int i = 0; i < itemCount; i++)
		{
			String item = methodCombo.getItem(i);
			item = ObdaNixVersionControlUtil.getMethodHashMap().get(item);
			if (item.trim().toLowerCase().equals(formatName.getLiteral().toLowerCase()))
			{
				methodCombo.select(i);
				break;
			}
		}
	}

	public void saveUIValue(AutoPilotApsRepository repo)
	{
		String formatSelection = this.rtlSelectionModel.getToolCombo().getText().trim();

		if (formatSelection == null)
		{
			return;
		}

		// If the label is not in the map, or the name matches no format constant, the method
		// returns without changing or saving the repository.
		String name = ObdaNixVersionControlUtil.getMethodHashMap().get(formatSelection);

		if (name == null)
		{
			return;
		}

		ExportDesignFormatName formatName = ExportDesignFormatName.get(name.trim().toLowerCase());

		if (formatName == null)
		{
			return;
		}

		repo.getExportRTLDesign().setFormatName(formatName);
		repo.save();
	}
}

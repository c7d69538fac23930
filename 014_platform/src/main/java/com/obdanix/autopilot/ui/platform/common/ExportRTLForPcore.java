/*
 * Binds the PCORE export format of a solution repository to the version text field and netlist
 * combo held by a PcoreSelectionModel. updateUIValue copies the stored values into the widgets,
 * and saveUIValue copies them back and saves.
 */
package com.obdanix.autopilot.ui.platform.common;

import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.models.SolutionFile.ExportDesignFormatName;
import com.obdanix.autopilot.ui.models.SolutionFile.Format;
import com.obdanix.autopilot.ui.platform.models.PcoreSelectionModel;

import org.eclipse.swt.widgets.Combo;

public class ExportRTLForPcore {
	private PcoreSelectionModel pcoreSelectionModel;
	
	public ExportRTLForPcore(PcoreSelectionModel pcoreSelectionModel) {
		this.pcoreSelectionModel = pcoreSelectionModel;
	}

	public void updateUIValue(AutoPilotApsRepository repo) {
		Format pcore = repo.getExportRTLFormat(ExportDesignFormatName.PCORE);
		pcoreSelectionModel.getVersionText().setText(pcore.getVersion());
		Combo netListCombo = pcoreSelectionModel.getNetListCombo();
		String selectedNetList = pcore.getUse_netlist();
		// indexOf gives -1 when the stored netlist is not one of the combo items; SWT ignores that
		// out-of-range index, so the current selection stays.
		int index = netListCombo.indexOf(selectedNetList);
		netListCombo.select(index);
	}
	
	public void saveUIValue(AutoPilotApsRepository repo) {
		Format pcore = repo.getExportRTLFormat(ExportDesignFormatName.PCORE);
		pcore.setVersion(pcoreSelectionModel.getVersionText().getText());
		pcore.setUse_netlist(pcoreSelectionModel.getNetListCombo().getText());
    	// Both fields are copied before the single save, so they are persisted together.
    	repo.save();
	}

}

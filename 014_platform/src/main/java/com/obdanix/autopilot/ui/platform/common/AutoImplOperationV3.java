/*
 * Moves IP catalog metadata between the IP_CATALOG export format in the repository and six text
 * widgets of an AutoImplRTLSelectionModelV3. The fields are vendor, version, library, description,
 * taxonomy and display name. updateUIValue fills the widgets from the format, and saveUIValue
 * writes the widget text back into that Format object and then calls save on the repository.
 */
package com.obdanix.autopilot.ui.platform.common;

import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.models.SolutionFile.ExportDesignFormatName;
import com.obdanix.autopilot.ui.models.SolutionFile.Format;
import com.obdanix.autopilot.ui.platform.models.AutoImplRTLSelectionModelV3;

public class AutoImplOperationV3
{
	private AutoImplRTLSelectionModelV3 rtlSelectionModel;

	public AutoImplOperationV3(AutoImplRTLSelectionModelV3 rtlSelectionModel)
	{
		this.rtlSelectionModel = rtlSelectionModel;
	}

	public void updateUIValue(AutoPilotApsRepository repo)
	{
		// The format is looked up by its IP_CATALOG name on each call, so load and save both work
		// on whatever object the repository returns for that name.
		Format ipcatalog = repo.getExportRTLFormat(ExportDesignFormatName.IP_CATALOG);		
		
		this.rtlSelectionModel.getVendorText().setText(ipcatalog.getVendor());
		this.rtlSelectionModel.getVersionText().setText(ipcatalog.getVersion());
		this.rtlSelectionModel.getLibraryText().setText(ipcatalog.getLibrary()); 
		this.rtlSelectionModel.getDescriptionText().setText(ipcatalog.getDescription());
		this.rtlSelectionModel.getTaxonomy().setText(ipcatalog.getTaxonomy());
		this.rtlSelectionModel.getDisplayName().setText(ipcatalog.getDisplay_name());
	}

	public void saveUIValue(AutoPilotApsRepository repo)
	{
		Format ipcatalog = repo.getExportRTLFormat(ExportDesignFormatName.IP_CATALOG);
		
		// Widget text is stored as typed, with no trimming or checks.
		ipcatalog.setVendor(this.rtlSelectionModel.getVendorText().getText());
		ipcatalog.setVersion(this.rtlSelectionModel.getVersionText().getText());
		ipcatalog.setLibrary(this.rtlSelectionModel.getLibraryText().getText());
		ipcatalog.setDescription(this.rtlSelectionModel.getDescriptionText().getText());
		ipcatalog.setDisplay_name(this.rtlSelectionModel.getDisplayName().getText());
		ipcatalog.setTaxonomy(this.rtlSelectionModel.getTaxonomy().getText());

		repo.save();
	}
}

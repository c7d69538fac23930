/*
 * Restores the platform widgets from the settings a repository holds. updatePlatformUI splits each
 * stored platform path into vendor, family and library, then selects the matching vendor and
 * technology rows and checks the matching libraries. It fills the device combos from the first
 * checked library through LibraryViewerCheckStateListener. Last, it shows the device panel and
 * selects the saved device values for the "xilinx" or "altera" vendor, or hides the panel for any
 * other vendor or when no platform is stored. The four models passed to the constructor are the
 * only state it uses.
 */
package com.obdanix.autopilot.ui.platform.library;

import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.platform.common.CommonUIUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotTemplateUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.layout.GridData;

/**
 * 
 *
 *All the method takes effect on the autopilot platform widgets
 */
public class AutoPilotPlatformOperation {
	private AllTableViewersModel allViewersModel;
	private DeviceVisibleModel deviceVisibleModel;
	private XilinxDeviceGroupModel xilinxDeviceGroupModel;
	private AlteraDeviceGroupModel alteraDeviceGroupModel;
	public AutoPilotPlatformOperation(AllTableViewersModel allViewersModel,DeviceVisibleModel deviceVisibleModel,XilinxDeviceGroupModel xilinxDeviceGroupModel,AlteraDeviceGroupModel alteraDeviceGroupModel){
		this.allViewersModel=allViewersModel;
		this.deviceVisibleModel=deviceVisibleModel;
		this.xilinxDeviceGroupModel=xilinxDeviceGroupModel;
		this.alteraDeviceGroupModel=alteraDeviceGroupModel;
	}
	/**
	 * update the platform selection table
	 * @param repo
	 */
	public void updatePlatformUI(AutoPilotApsRepository repo) {
		List<String> platforms = repo.getPlatforms();
		
		List<String> addCustomLibs = new ArrayList<String>();
		for (String lib : repo.getCustomInSearchPathLibs()) {
			addCustomLibs.add(AutoPilotTemplateUtil.CUSTOM_IN_SEARCH_PATH_NAME
					+ "/" + lib);
		}
		// Custom search path libraries are prefixed with CUSTOM_IN_SEARCH_PATH_NAME and a slash,
		// so they split into vendor and library like the other entries; this adds them to the list
		// returned by getPlatforms.
		platforms.addAll(addCustomLibs);

		if (!platforms.isEmpty()) {
			List<String> libs = new ArrayList<String>();
			String vendor = "";
			String family = "";
			// vendor and family are overwritten on each pass, so the last entry decides which
			// vendor and technology rows get selected, while libs collects the last segment of
			// every entry.
			for (String platform : platforms) {
				String[] values = platform.split("/");
				if (values.length == 3) {
					vendor = values[0];
					family = values[1];
					libs.add(values[2]);
				} else {
					vendor = values[0];
					String value = "";
					for (int i = 1; i < values.length - 1; i++) {
						value = value + values[i];
						if (i != values.length - 2) {
							value = value + File.separator;
						}
					}
					family = value.trim();
					libs.add(values[values.length - 1]);
				}
	
			}
	
			VendorModel vm = AutoPilotTemplateUtil.getVendorModel(vendor,
					allViewersModel.getVendorViewer());
			if (vm != null) {
				allViewersModel.getVendorViewer().setSelection(
						new StructuredSelection(vm));
			}
			TechnologyModel tm = AutoPilotTemplateUtil.getTechModel(family, libs,
					allViewersModel.getTechViewer());
			if (tm != null) {
				allViewersModel.getTechViewer().setSelection(
						new StructuredSelection(tm));
			}
	
			// Library names with no row in the library viewer are skipped, and the checked set is
			// replaced by the models that were found.
			List<LibraryModel> checkedModels = new ArrayList<LibraryModel>();
			for (String lib : libs) {
				LibraryModel model = AutoPilotTemplateUtil.getLibraryModel(lib,
						allViewersModel.getLibraryViewer());
				if (model != null) {
					checkedModels.add(model);
				}
			}
			Object[] elements = new Object[checkedModels.size()];
			checkedModels.toArray(elements);
			allViewersModel.getLibraryViewer().setCheckedElements(elements);
	
			// Only the first checked library fills the device combos; a fresh listener is built
			// just to reuse libraryCheckChanged.
			if (!checkedModels.isEmpty()) {
				LibraryViewerCheckStateListener listener = new LibraryViewerCheckStateListener(xilinxDeviceGroupModel,alteraDeviceGroupModel);
				listener.libraryCheckChanged(checkedModels.get(0));
			}
			
			if (vendor.equals("xilinx")) {
				setDeviceVisible(true);
				
				String targetInfo = repo.getTargetInformation();
				if(targetInfo == null || targetInfo.trim().equals("")){
					return;
				}
				String deviceValue = "";
				String packageValue = "";
				String speedValue = "";
				// The target is expected as device:package:speed, e.g. "d:p:s". A blank target or
				// any other part count returns with the panel shown but nothing selected.
				String[] values = targetInfo.split(":");
				if (values.length == 3) {
					deviceValue = values[0];
					packageValue = values[1];
					speedValue = values[2];
				} else {
					return;
				}
				// Each combo gets the index CommonUIUtil computes for its saved value.
				xilinxDeviceGroupModel.getDeviceCombo().select(CommonUIUtil.computeIndexForCombo(xilinxDeviceGroupModel.getDeviceCombo(), deviceValue));
				xilinxDeviceGroupModel.getPackageCombo().select(
						CommonUIUtil.computeIndexForCombo(xilinxDeviceGroupModel.getPackageCombo(),
								packageValue));
				xilinxDeviceGroupModel.getSpeedCombo().select(CommonUIUtil.computeIndexForCombo(xilinxDeviceGroupModel.getSpeedCombo(), speedValue));
			}else if(vendor.equals("altera")){
				setDeviceVisible(true);
				String targetInfo = repo.getTargetInformation();
				String alteraSpeed = repo.getAlteraSpeed();
				if(targetInfo == null || targetInfo.trim().equals("")){
					return;
				}
				// Speed and device are selected only when the Altera device combo carries a List
				// as its data.
				Object object = alteraDeviceGroupModel.getDeviceCombo().getData();
				if(object instanceof List){
					alteraDeviceGroupModel.getSpeedCombo().select(CommonUIUtil.computeIndexForCombo(alteraDeviceGroupModel.getSpeedCombo(), alteraSpeed));
					alteraDeviceGroupModel.getDeviceCombo().select(CommonUIUtil.computeIndexForCombo(alteraDeviceGroupModel.getDeviceCombo(), targetInfo));
				}
			}
			else {
				setDeviceVisible(false);
			}
		}else{
			setDeviceVisible(false);
			return;
		}
	}
	
	/**
	 * Setting GridData.exclude together with visibility makes the grid layout give the hidden
	 * composite's space to its siblings, and rightCompo is laid out again to apply it. The cast
	 * requires the composite's layout data to be a GridData.
	 */
	private void setDeviceVisible(boolean visible){
		deviceVisibleModel.getDeviceComposite().setVisible(visible);
		GridData gd = (GridData) deviceVisibleModel.getDeviceComposite().getLayoutData();
		gd.exclude = !visible;
		deviceVisibleModel.getRightCompo().layout();
	}

}

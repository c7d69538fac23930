/*
 * When the device combo's text changes, it fills the package combo with the chosen device's
 * packages and selects one of them. The device combo's data must be a list of XilinxDeviceModel in
 * the same order as its items, because the item index is used to look up that list.
 */
package com.obdanix.autopilot.ui.platform.library;

import java.util.List;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

public class XilinxDeviceComboModifyListener implements ModifyListener {

	private XilinxDeviceGroupModel deviceGroupModel;
	
	
	public XilinxDeviceComboModifyListener(XilinxDeviceGroupModel deviceGroupModel) {
		this.deviceGroupModel = deviceGroupModel;
	}

	@Override
	public void modifyText(ModifyEvent arg0) {
		String text = deviceGroupModel.getDeviceCombo().getText();
		int index = deviceGroupModel.getDeviceCombo().indexOf(text);
		// Text that matches no item, such as a partly typed value, gives -1, and nothing is
		// changed.
		if (index < 0) {
			return;
		}
		List<XilinxDeviceModel> dm = (List<XilinxDeviceModel>) deviceGroupModel.getDeviceCombo().getData();
		XilinxDeviceModel selectedDeviceModel = dm.get(index);
		List<XilinxPackageModel> pms = selectedDeviceModel.getPackageModels();
		int selectedIndex=-1;
		String[] items = new String[pms.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = pms.get(i).getName();
			// If several packages are flagged as default, the last one wins. For example, packages
			// [a, b*, c] select index 1.
			if (pms.get(i).isDefaultPackage()) {
				selectedIndex=i;
			}
		}
		deviceGroupModel.getPackageCombo().setItems(items);
		// The package listener reads this list by item index, so it is stored together with the
		// new items and before the selection.
		deviceGroupModel.getPackageCombo().setData(pms);
		if (selectedIndex != -1) {
			deviceGroupModel.getPackageCombo().select(selectedIndex);
		}else {
			deviceGroupModel.getPackageCombo().select(0);
		}
	}
}

/*
 * When the package combo's text changes, it fills the speed combo with the chosen package's speed
 * grades. It selects the speed grade flagged as default, or else index 0. The package combo's data
 * must be a list of XilinxPackageModel in the same order as its items.
 */
package com.obdanix.autopilot.ui.platform.library;

import java.util.List;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

public class XilinxPackageComboModifyListener implements ModifyListener {

	private XilinxDeviceGroupModel deviceGroupModel;
	
	public XilinxPackageComboModifyListener(XilinxDeviceGroupModel deviceGroupModel) {
		this.deviceGroupModel = deviceGroupModel;
	}

	@Override
	public void modifyText(ModifyEvent arg0) {
		String text = deviceGroupModel.getPackageCombo().getText();
		int index = deviceGroupModel.getPackageCombo().indexOf(text);
		// Text that matches no item gives -1, and the speed combo is left as it was.
		if (index < 0) {
			return;
		}
		List<XilinxPackageModel> pms = (List<XilinxPackageModel>) deviceGroupModel.getPackageCombo().getData();
		XilinxPackageModel selectedPackageModel = pms.get(index);
		List<XilinxSpeedModel> sms = selectedPackageModel.getSpeedModels();
		int selectedIndex=-1;
		String[] items = new String[sms.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = sms.get(i).getName();
			// If several speeds are flagged as default, the last one wins.
			if (sms.get(i).isDefaultSpeed()) {
				selectedIndex=i;
			}
		}
		deviceGroupModel.getSpeedCombo().setItems(items);
		if (selectedIndex != -1) {
			deviceGroupModel.getSpeedCombo().select(selectedIndex);
		}else {
			deviceGroupModel.getSpeedCombo().select(0);
		}
	}
}

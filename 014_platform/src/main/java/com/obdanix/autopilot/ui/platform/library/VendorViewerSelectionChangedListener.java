/*
 * Swaps the device-selection area when a vendor is chosen. It loads the vendor's technologies into
 * the technology viewer and selects the first one if nothing is selected. For xilinx or altera it
 * shows the device composite, gives the library table a fixed height, and puts the matching vendor
 * composite on top of the stack layout. For any other vendor it hides the device composite and
 * lets the library table fill the space. The vendor names are compared exactly and are
 * case-sensitive.
 */
package com.obdanix.autopilot.ui.platform.library;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class VendorViewerSelectionChangedListener implements ISelectionChangedListener {

	private AllTableViewersModel allViewerModel;
	private DeviceVisibleModel deviceVisibleModel;
	
	public VendorViewerSelectionChangedListener(AllTableViewersModel allViewerModel, DeviceVisibleModel deviceVisibleModel) {
		this.allViewerModel = allViewerModel;
		this.deviceVisibleModel = deviceVisibleModel;
	}
	
	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		IStructuredSelection iss=(IStructuredSelection) event.getSelection();
		VendorModel vm = (VendorModel) iss.getFirstElement();
		if(vm == null){
			return;
		}
		allViewerModel.getTechViewer().setInput(vm.getTechModels());
		// The list's first entry is read here, so this expects each vendor to have at least one
		// technology.
		if (allViewerModel.getTechViewer().getSelection().equals(StructuredSelection.EMPTY)) {
			allViewerModel.getTechViewer().setSelection(new StructuredSelection(vm.getTechModels().get(0)));
		}
		if (vm.getName().equals("xilinx")) {
			setDeviceVisible(true);
			Composite treeCompo = allViewerModel.getLibraryViewer().getTable().getParent();
			Object object = treeCompo.getLayoutData();
			if (object instanceof GridData) {				
				// The height hint is 90 in a wizard for an existing project, 120 in a wizard for a
				// new project, and 170 outside a wizard. The later checks override the default.
				GridData gd = AutoPilotGridLayoutFactory.createFillHorizontalGridData(2);
				gd.heightHint = 90;
				if (deviceVisibleModel.isWizard() && deviceVisibleModel.isNewProject()) {
					gd.heightHint = 120;
				}
				if (!deviceVisibleModel.isWizard()) {
					gd.heightHint = 170;
				}
				// New layout data is set only when the old layout data is already GridData, so
				// other layouts are left untouched.
				treeCompo.setLayoutData(gd);
				// The right composite is laid out again so the new height takes effect.
				deviceVisibleModel.getRightCompo().layout();
			}
			// Swapping the stack top takes effect only after the composites below are laid out
			// again.
			deviceVisibleModel.getStackLayout().topControl = deviceVisibleModel.getXilinxCompo();
			deviceVisibleModel.getXilinxCompo().layout();
			deviceVisibleModel.getDeviceComposite().layout();
			deviceVisibleModel.getRightCompo().layout();

		}else if(vm.getName().equals("altera")){
			setDeviceVisible(true);
			Composite treeCompo = allViewerModel.getLibraryViewer().getTable().getParent();
			Object object = treeCompo.getLayoutData();
			if (object instanceof GridData) {				
				GridData gd = AutoPilotGridLayoutFactory.createFillHorizontalGridData(2);
				gd.heightHint = 90;
				if (deviceVisibleModel.isWizard() && deviceVisibleModel.isNewProject()) {
					gd.heightHint = 120;
				}
				if (!deviceVisibleModel.isWizard()) {
					gd.heightHint = 170;
				}
				treeCompo.setLayoutData(gd);
				deviceVisibleModel.getRightCompo().layout();
			}
			deviceVisibleModel.getStackLayout().topControl = deviceVisibleModel.getAlteraCompo();
			deviceVisibleModel.getAlteraCompo().layout();
			deviceVisibleModel.getDeviceComposite().layout();
			deviceVisibleModel.getRightCompo().layout();
		}else {
			setDeviceVisible(false);
			Composite treeCompo = allViewerModel.getLibraryViewer().getTable().getParent();
			Object object = treeCompo.getLayoutData();
			if (object instanceof GridData) {
				// With no device panel shown, the library table grows to fill both directions.
				treeCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(2));
				deviceVisibleModel.getRightCompo().layout();
			}
		}
	}
	
	/**
	 * Hiding a control alone still leaves its space in a GridLayout. Setting exclude removes that
	 * space, and the layout call applies it. The cast expects the device composite's layout data
	 * to be GridData.
	 */
	private void setDeviceVisible(boolean visible) {
		deviceVisibleModel.getDeviceComposite().setVisible(visible);
		GridData gd=(GridData) deviceVisibleModel.getDeviceComposite().getLayoutData();
		gd.exclude=!visible;
		deviceVisibleModel.getRightCompo().layout();
	}

}

/*
 * Reacts to check changes in the library table by loading the device combo and applying the
 * checked library's require, include and exclude rules. checkStateChanged clears every device
 * combo when nothing is checked; otherwise it hands the changed library to libraryCheckChanged,
 * which AutoPilotPlatformOperation also calls directly. The library table is reached through the
 * Xilinx device group model, and its input must be a List of LibraryModel.
 */
package com.obdanix.autopilot.ui.platform.library;

import java.util.List;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;

/**
 * 
 *
 * Handler for lib table viewer
 */
public class LibraryViewerCheckStateListener implements ICheckStateListener{
	private XilinxDeviceGroupModel xilinxDeviceGroupModel;
	private AlteraDeviceGroupModel alteraDeviceGroupModel;
	
	public LibraryViewerCheckStateListener(XilinxDeviceGroupModel deviceGroupModel,AlteraDeviceGroupModel alteraDeviceGroupModel){
		this.xilinxDeviceGroupModel=deviceGroupModel;
		this.alteraDeviceGroupModel=alteraDeviceGroupModel;
	}
	
	@Override
	public void checkStateChanged(CheckStateChangedEvent event) {
		// With no library checked, all combos are emptied and the rules are skipped.
		if (xilinxDeviceGroupModel.getLibraryTableViewer().getCheckedElements().length == 0) {
			uncheckDeviceGroupWidgets();
			return;
		}
		
		// The event fires on both checking and unchecking, so the rules run in both cases.
		LibraryModel lm = (LibraryModel) event.getElement();
		if(lm == null)
			return;
		libraryCheckChanged(lm);
	}
	
	private void uncheckDeviceGroupWidgets(){
		xilinxDeviceGroupModel.getDeviceCombo().setItems(new String[0]);
		xilinxDeviceGroupModel.getPackageCombo().setItems(new String[0]);
		xilinxDeviceGroupModel.getSpeedCombo().setItems(new String[0]);
		alteraDeviceGroupModel.getSpeedCombo().setItems(new String[0]);
		alteraDeviceGroupModel.getDeviceCombo().setItems(new String[0]);
		return;
	}
	
	/**
	 * Set the device group data when the state of lib table viewer changes
	 * @param lm
	 */
	public void libraryCheckChanged(LibraryModel lm){
		List<XilinxDeviceModel> dms = null;
		dms = lm.getParent().getDeviceModels();
		//When check the library,check other releate library
		checkOtherLibraryState(lm);
		// If several devices are marked default, the last one wins; -1 leaves the combo
		// unselected. For example, devices A, B(default), C give items [A, B, C] and select index
		// 1.
		int index = -1;
		String[] items = new String[dms.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = dms.get(i).getName();
			if (dms.get(i).isDefaultDevice()) {
				index = i;
			}
		}
		xilinxDeviceGroupModel.getDeviceCombo().setItems(items);
		// The device list is kept as combo data so that a selected index can be mapped back to its
		// XilinxDeviceModel.
		xilinxDeviceGroupModel.getDeviceCombo().setData(dms);
		if (index != -1){
			xilinxDeviceGroupModel.getDeviceCombo().select(index);
		}
		// An exclude rule that names the only checked library can leave nothing checked, so the
		// combos are cleared again.
		if(xilinxDeviceGroupModel.getLibraryTableViewer().getCheckedElements().length==0){
			uncheckDeviceGroupWidgets();
		}
	}
	private void checkOtherLibraryState(LibraryModel lm){
		List<String> requreList=lm.getRequireList();
		// Required libraries are checked whether lm itself was checked or unchecked; the same
		// holds for excluded libraries below.
		for(String s:requreList){
			LibraryModel model=getLibraryModel(s);
			if(model!=null){
				xilinxDeviceGroupModel.getLibraryTableViewer().setChecked(model, true);
			}
		}
		List<String> includeList=lm.getIncluedList();
		for(String s:includeList){
			LibraryModel model=getLibraryModel(s);
			if(model!=null){
				/*
				 * Uncheck the included lib when this lib is not checked
				 */
				boolean isChecked=xilinxDeviceGroupModel.getLibraryTableViewer().getChecked(lm);
				if(!isChecked){
					xilinxDeviceGroupModel.getLibraryTableViewer().setChecked(model,false);
				}
			}
		}
		List<String> excludeList=lm.getExcludeList();
		for(String s:excludeList){
			LibraryModel model=getLibraryModel(s);
			if(model!=null){
				xilinxDeviceGroupModel.getLibraryTableViewer().setChecked(model, false);
			}
		}
	}
	
	/**
	 * Finds the first input row whose name matches exactly, or returns null if none does.
	 */
	private LibraryModel getLibraryModel(String s){
		@SuppressWarnings("unchecked")
		List<LibraryModel> input=(List<LibraryModel>)xilinxDeviceGroupModel.getLibraryTableViewer().getInput();
		for(LibraryModel model:input){
			if(model.getName().equals(s)){
				return model;
			}
		}
		return null;
	}
}

/*
 * Reacts to a new technology selection by loading that technology's library models into the
 * library checkbox table. When the table then has no checked libraries, it clears the Xilinx
 * device, package and speed combos and the Altera speed and device combos. This keeps those combos
 * from listing choices for a technology that is no longer selected. Both device-group models are
 * supplied at construction and shared with the other listeners.
 */
package com.obdanix.autopilot.ui.platform.library;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

public class TechnologyViewerSelectionChangedListener implements ISelectionChangedListener {

	private XilinxDeviceGroupModel xilinxDeviceGroupModel;
	private AlteraDeviceGroupModel alteraDeviceGroupModel;
	
	public TechnologyViewerSelectionChangedListener(XilinxDeviceGroupModel xilinxDeviceGroupModel,AlteraDeviceGroupModel alteraDeviceGroupModel) {
		this.xilinxDeviceGroupModel = xilinxDeviceGroupModel;
		this.alteraDeviceGroupModel = alteraDeviceGroupModel;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		IStructuredSelection iss=(IStructuredSelection) event.getSelection();
		TechnologyModel tm = (TechnologyModel) iss.getFirstElement();
		// An empty selection gives a null first element, and then nothing is changed.
		if(tm == null){
			return;
		}
		xilinxDeviceGroupModel.getLibraryTableViewer().setInput(tm.getLibModels());
		// The combos are cleared only when nothing is checked, so checked libraries keep their
		// device choices.
		if (xilinxDeviceGroupModel.getLibraryTableViewer() != null && xilinxDeviceGroupModel.getLibraryTableViewer().getCheckedElements().length == 0) {
			xilinxDeviceGroupModel.getDeviceCombo().setItems(new String[]{});
			xilinxDeviceGroupModel.getPackageCombo().setItems(new String[]{});
			xilinxDeviceGroupModel.getSpeedCombo().setItems(new String[]{});
			alteraDeviceGroupModel.getSpeedCombo().setItems(new String[]{});
			alteraDeviceGroupModel.getDeviceCombo().setItems(new String[]{});
		}
	}	
}

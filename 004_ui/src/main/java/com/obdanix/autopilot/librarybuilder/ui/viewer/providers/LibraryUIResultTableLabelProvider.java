/*
 * Supplies the cells of the component result table from its row model. The five columns are module
 * type, input count, bit width, clock periods and implementations, and only the first column gets
 * an icon, keyed by the module type literal.
 */
package com.obdanix.autopilot.librarybuilder.ui.viewer.providers;

import com.obdanix.autopilot.librarybuilder.ui.AutoPilotLibraryUIImage;
import com.obdanix.autopilot.librarybuilder.ui.viewer.model.ComponentResultTableModel;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class LibraryUIResultTableLabelProvider implements ITableLabelProvider {

	@Override
	public void addListener(ILabelProviderListener listener) {
		
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	@Override
	public void removeListener(ILabelProviderListener listener) {
		
	}

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		// Every other column, and any element that is not a row, gets a null image.
		if(columnIndex==0 && element instanceof ComponentResultTableModel){
			String name=((ComponentResultTableModel)element).getModuleType().getLiteral();
			return  AutoPilotLibraryUIImage.getImage(name);
		}
		return null;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		if(element instanceof ComponentResultTableModel){
			ComponentResultTableModel module=(ComponentResultTableModel) element;
			if(columnIndex==0){
				return module.getModuleType().getLiteral();
			}else if(columnIndex==1){
				return String.valueOf(module.getInputNum());
			}else if(columnIndex==2){
				return module.getBitWidth();
			}else if(columnIndex==3){
				// A null or blank value, such as "  ", shows as All Clock Periods instead of an
				// empty cell.
				if(module.getClockPeriods()==null || module.getClockPeriods().trim().equals("")){
					return "All Clock Periods";
				}else{
					return module.getClockPeriods();
				}
			}else if(columnIndex==4){
				// Same rule for implementations: a null or blank value shows All Implements.
				if(module.getImples()==null || module.getImples().trim().equals("")){
					return "All Implements";
				}else{
					return module.getImples();
				}
			}
		}
		// Column indexes above 4 and elements that are not rows give null text.
		return null;
	}

}

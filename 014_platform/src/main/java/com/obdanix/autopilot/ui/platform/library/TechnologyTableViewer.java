/*
 * Shows technology entries in a one-column table with no header and no grid lines, and hides the
 * entries that cannot be used. A filter built once in the constructor keeps every custom entry. It
 * keeps a built-in entry only when a matching folder exists under the install root's
 * common/technology directory, and it drops anything that is not a TechnologyModel. The label
 * provider shows the name for built-in entries and a trimmed path for custom ones, with the full
 * name as the tooltip.
 */
package com.obdanix.autopilot.ui.platform.library;

import com.obdanix.autopilot.ui.common.treeviewer.AutoPilotCommonTableViewerContentProvider;
import com.obdanix.autopilot.ui.common.utils.AutoPilotCygwinUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;

import java.io.File;
import java.util.regex.Pattern;

import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

public class TechnologyTableViewer extends TableViewer {

	public TechnologyTableViewer(Composite parent){
		super(parent);
		configureTableViewer();
	}

	private void configureTableViewer() {

		this.setLabelProvider(new TableLabelProvider());
		this.setContentProvider(new AutoPilotCommonTableViewerContentProvider());
		
		Table table=this.getTable();
		table.setHeaderVisible(false);
		table.setLinesVisible(false);
		
		// Without this, the tooltips from getToolTipText below are never shown.
		ColumnViewerToolTipSupport.enableFor(this);
		
		String autoPilotRoot = AutoPilotUtil.getAutoPilotRoot();
		if(AutoPilotCygwinUtil.isCygwin()){
			autoPilotRoot = AutoPilotCygwinUtil.linuxFilePathToWinFilePath(autoPilotRoot);
		}
		
		// This path is resolved once, so the filter always checks against the root found at
		// construction time.
		final File technologyFile= new File(autoPilotRoot + File.separator + "common" + File.separator + "technology");
		
		this.addFilter(new ViewerFilter() {
			
			@Override
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				
				if (element instanceof TechnologyModel) {
					TechnologyModel model = (TechnologyModel) element;
					// Custom entries skip the disk check and stay visible.
					if(model.isCustom()){
						return true;
					}
					// For example, an entry named virtex whose parent is named xilinx stays only
					// if technology/xilinx/virtex exists on disk.
					File techFile= new File(technologyFile.getAbsolutePath()+File.separator+model.getParent().getName()+File.separator+model.getName());
					return techFile.exists();
				}else {
					return false;
				}
			}
		});
	}
	
	private class TableLabelProvider extends CellLabelProvider {

		@Override
		public void update(ViewerCell cell) {
			Object object = cell.getElement();
			if (object instanceof TechnologyModel) {
				TechnologyModel tm = (TechnologyModel) object;
				if (tm.isCustom()) {
					String relativePath = tm.getName();
					// Under Cygwin the whole converted path is shown, and it is not cut down to
					// its last segment.
					if(AutoPilotCygwinUtil.isCygwin()){
						relativePath = AutoPilotCygwinUtil.linuxFilePathToWinFilePath(relativePath);
						cell.setText(relativePath);
						return;
					}
					// Pattern.quote keeps a backslash separator from being read as a regex. For
					// example, /home/u/mytech shows mytech. Because split drops trailing empty
					// strings, a name made only of separators gives an empty array, and the cell
					// text is left unchanged.
					String[] values = relativePath.split(Pattern.quote(File.separator));
					if (values.length != 0) {
						cell.setText(values[values.length - 1]);
					}
				} else{
					cell.setText(tm.getName());
				}
			}
		}
		
		@Override
		public String getToolTipText(Object element) {
			if (element instanceof TechnologyModel) {
				TechnologyModel tm = (TechnologyModel) element;
				if(tm.isCustom()){
					return tm.getName();
				}
			}
			// Built-in entries get no tooltip.
			return null;
		}
		
	}
	
}

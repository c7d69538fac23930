/*
 * Adds a Remove entry to the result table's context menu. When run, it deletes the selected rows
 * from the table's input list, refreshes the viewer and marks the owning configure page dirty so
 * the editor can offer to save.
 */
package com.obdanix.autopilot.librarybuilder.ui.viewer;

import com.obdanix.autopilot.librarybuilder.ui.AutoPilotLibraryUIImage;
import com.obdanix.autopilot.librarybuilder.ui.editor.ComponentConfigurePage;
import com.obdanix.autopilot.librarybuilder.ui.viewer.model.ComponentResultTableModel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.actions.ActionGroup;

public class ResultViewerActionGroup extends ActionGroup {

	private TableViewer tv;
	private ComponentConfigurePage componentConfPage;
	
	public ResultViewerActionGroup(TableViewer tv,ComponentConfigurePage componentConfPage) {
		this.tv=tv;
		this.componentConfPage=componentConfPage;
	}
	
	/**
	 * Casts to MenuManager because createContextMenu is needed to build the SWT menu that is then
	 * attached to the table.
	 */
	public void fillContextMenu(IMenuManager menu) {
		MenuManager menuManager = (MenuManager) menu;
		menuManager.add(new RemoveAction("Remove"));
		
		Table table=tv.getTable();
		Menu me=menuManager.createContextMenu(table);
		table.setMenu(me);
	}
	
	private class RemoveAction extends Action{

		public RemoveAction(String text) {
			super(text);
			setImageDescriptor(AutoPilotLibraryUIImage.getImageDescriptor(
					"result_viewer_remove"));
		}

		public void run() {
			ISelection selection=tv.getSelection();
			if(!(selection instanceof IStructuredSelection)){
				return;
			}
			IStructuredSelection iss=(IStructuredSelection) selection;
			// The viewer's input is taken to be the mutable list of rows, and rows are removed
			// from that list in place.
			List<ComponentResultTableModel> input=(List<ComponentResultTableModel>) tv.getInput();
			Iterator it=iss.iterator();
			while(it.hasNext()){
				Object object=it.next();
				ComponentResultTableModel model=(ComponentResultTableModel) object;
				// Removal goes through the row's equals, so the first row equal on all five fields
				// is the one dropped.
				input.remove(model);
			}
			tv.setInput(input);
			componentConfPage.setDirty(true);
			componentConfPage.getEditor().editorDirtyStateChanged();
		}
		
	}
}

/*
 * Handles the new-file button of a file table: it asks for a new file starting at the remembered
 * selection path, remembers the chosen path, and appends the file to the list the viewer holds as
 * input, asking first when getExistFileInInput finds an entry for it.
 */
package com.obdanix.autopilot.ui.platform.wizard;

import com.obdanix.autopilot.ui.common.dialogs.AutoPilotMessageDialog2;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.dialogs.AddRemoveFileModel;
import com.obdanix.autopilot.ui.platform.util.AutoPilotResourceManagementUtil;

import java.io.File;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

class NewFileSelectionListener extends AddRemoveFileSelectionListener {
	public NewFileSelectionListener(Shell shell,
			TableViewer viewer) {
		super(shell, viewer);
	}

	@Override
	public void widgetSelected(SelectionEvent event) {
		
		String fullFilePath = AutoPilotResourceManagementUtil.newFileOperation(
				getShell(), 
				Activator.getDefault().getUserSelectionPath()
				);
		// cancelled
		if(fullFilePath == null ) {
			return;
		}
		@SuppressWarnings("unchecked")
		List<AddRemoveFileModel> input = (List<AddRemoveFileModel>)viewer.getInput();
		File file = new File(fullFilePath);
		Activator.getDefault().setUserSelectionPath(file.getAbsolutePath());
		AddRemoveFileModel fileModel = new AddRemoveFileModel(file.getName(), file);
		AddRemoveFileModel model = getExistFileInInput(input, file);
		if(model != null) {
			String message = "'" + file.getName() +"' exists. Do you want to overwrite?";
			
			AutoPilotMessageDialog2 messageDialog = new AutoPilotMessageDialog2(new Shell(), "Confirm Overwriting", null, message, MessageDialog.QUESTION, null, 0);
			messageDialog.open();
			// OK removes the old entry so the new one replaces it; any other answer leaves the
			// list unchanged.
			if(messageDialog.isOkPressed()){		
				input.remove(model);
			}else{
				return;
			}
		}
		
		// add the new file
		input.add(fileModel);
		viewer.setInput(input);
		updateInput(input);
	}
}

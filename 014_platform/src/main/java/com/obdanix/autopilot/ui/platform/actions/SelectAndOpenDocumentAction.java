/*
 * Shows a list dialog of tutorial titles and launches the document path mapped to the chosen title
 * with the platform's associated program. The constructor pairs titles with paths into a map that
 * serves both as the dialog input and as the lookup after selection. If launching fails, an error
 * dialog names the path.
 */
package com.obdanix.autopilot.ui.platform.actions;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.program.Program;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ListDialog;

public class SelectAndOpenDocumentAction extends 
	Action {
	
	/**
	 * Title to document path; a repeated title keeps the path given last.
	 */
	private Map<String, String> docs = new HashMap<String, String>();
	
	public SelectAndOpenDocumentAction(String[] titles,
									   String[] docPaths) {
		
		// Iterates over docPaths, so titles must hold at least as many entries as docPaths, and
		// extra titles are ignored.
		for (int i = 0; i < docPaths.length; i++) {
			docs.put(titles[i], docPaths[i]);
		}
	}
	
	@Override
	public void run() {

		ListDialog dlg = new ListDialog(null);
		dlg.setMessage("Select a tutorial document and open it");
		dlg.setTitle("Tutorials");
		dlg.setInput(docs);
		dlg.setContentProvider(new IStructuredContentProvider() {
					
					@Override
					public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
						
					}
					
					@Override
					public void dispose() {
						
					}
					
					@Override
					public Object[] getElements(Object inputElement) {
						
						// The titles come from a HashMap key set, so their order in the list is
						// not defined by insertion.
						return docs.keySet().toArray();
					}
				});
		
		dlg.setLabelProvider(new ILabelProvider(){

			@Override
			public void removeListener(ILabelProviderListener listener) {
				
			}

			@Override
			public boolean isLabelProperty(Object element, String property) {
				return false;
			}

			@Override
			public void dispose() {
				
			}

			@Override
			public void addListener(ILabelProviderListener listener) {
				
			}

			@Override
			public String getText(Object element) {
				// Elements are the title strings themselves, so the label is the title.
				return element.toString();
			}

			@Override
			public Image getImage(Object element) {
				return null;
			}			
		});

		int ans = dlg.open();
		
		// A return code other than 0 (Window.OK) or an empty result means the user did not pick
		// anything, so nothing is launched.
		if (ans != 0 || dlg.getResult().length == 0) {
			
			return;
		}
		
		String title = dlg.getResult()[0].toString();
		
		String docPath = docs.get(title);
		
		// Program.launch returns false when no program could open the path, which triggers the
		// error below.
		boolean ok = Program.launch(docPath);
		
		if (!ok) {
			
			MessageDialog.openError(PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getShell(), "Error",
					"Fail to open " + docPath);

		}
	}
}

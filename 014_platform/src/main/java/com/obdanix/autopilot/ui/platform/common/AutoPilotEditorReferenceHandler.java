/*
 * Wraps one IEditorReference to read its editor input and to reach the tab folders that sit beside
 * the editor's pane.
 */
package com.obdanix.autopilot.ui.platform.common;

import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.internal.EditorReference;
import org.eclipse.ui.internal.PartPane;

public class AutoPilotEditorReferenceHandler
{
	private IEditorReference editorReference;

	public AutoPilotEditorReferenceHandler(IEditorReference editorReference)
	{
		this.editorReference = editorReference;
	}

	public IEditorInput getEditorInputFile()
	{
		// A PartInitException is printed and turned into a null return, so callers must handle
		// null.
		try
		{
			return this.editorReference.getEditorInput();
		}
		catch (PartInitException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public void setActiveSolutionTitle(boolean belongToActiveSolutionFolder)
	{
		// Reaching the pane needs the internal EditorReference class, so any other reference type,
		// or a reference with no pane, ends the method early.
		if (!(this.editorReference instanceof EditorReference))
		{
			return;
		}

		EditorReference eRef = (EditorReference) this.editorReference;
		PartPane partPane = eRef.getPane();

		if (partPane == null)
		{
			return;
		}

		// The tab folders are found among the children of the parent composite of the pane's
		// control.
		Composite parent = partPane.getControl().getParent();

		for (Control c : parent.getChildren())
		{
			if (c instanceof CTabFolder)
			{
				CTabFolder tabFolder = (CTabFolder) c;

				for (CTabItem item : tabFolder.getItems())
				{
				}
			}
		}

	}
}

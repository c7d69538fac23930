/*
 * Supplies text and icons for a table of AddRemoveFileModel rows. Column 0 shows the origin file's
 * name and an icon taken from the current project's workspace resource, or a fixed image when
 * there is no project. Column 1 shows the flag string, and any other column is blank. The
 * check-state methods do nothing and report every element as unchecked.
 */
package com.obdanix.autopilot.ui.platform.dialogs;

import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class AddRemoveFileTableLabelProvider extends WorkbenchLabelProvider implements
		ITableLabelProvider
{

	@Override
	public Image getColumnImage(Object element, int columnIndex)
	{
		// The cast is unchecked, so the viewer's input must hold only AddRemoveFileModel elements.
		AddRemoveFileModel model = (AddRemoveFileModel) element;
		IProject project = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		if (columnIndex == 0)
		{
			if (project == null)
			{
				return AutoPilotPlatFormImages.getImage("file_object_image");
			}
			else
			{
				// The model's folder flag decides whether an IFolder or an IFile handle is built
				// from the same relative path. The decorating provider picks the workbench icon
				// from that handle.
				if (model.isFolder())
				{
					IFolder folder = project.getFolder(model
							.getProjectRelativePath());
					return WorkbenchLabelProvider
							.getDecoratingWorkbenchLabelProvider().getImage(
									folder);
				}
				else
				{
					IFile file = project.getFile(model
							.getProjectRelativePath());
					return WorkbenchLabelProvider
							.getDecoratingWorkbenchLabelProvider().getImage(
									file);
				}

			}
		}
		// Only column 0 has an image.
		return null;
	}

	@Override
	public String getColumnText(Object element, int columnIndex)
	{
		AddRemoveFileModel model = (AddRemoveFileModel) element;
		File file = model.getOriginFile();
		if (columnIndex == 0)
		{
			// The text comes from the origin file's name, not from the project-relative path that
			// the icon is built from.
			return file.getName();
		}
		else if (columnIndex == 1)
		{
			return model.getCflag();
		}
		else
		{
			return "";
		}
	}

	public void addCheckStateListener(ICheckStateListener checkStateListener)
	{

	}

	public boolean getChecked(Object element)
	{
		return false;
	}

	public void removeCheckStateListener(ICheckStateListener checkStateListener)
	{

	}

	public boolean setChecked(Object element, boolean state)
	{
		return false;
	}

	@Override
	protected ImageDescriptor decorateImage(ImageDescriptor input,
			Object element)
	{
		return super.decorateImage(input, element);
	}
}

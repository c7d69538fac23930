/*
 * Creates and deletes a workspace folder linked to a folder on disk, and records the link in the
 * project's file mapping repository. Delete failures are only printed, while link failures open an
 * error dialog with no parent shell.
 */
package com.obdanix.autopilot.ui.platform.common;

import com.obdanix.autopilot.ui.common.repositories.AutoPilotFileMappingRepository;
import com.obdanix.autopilot.ui.platform.util.AutoPilotFileMappingUtil;

import java.io.File;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;

public class AutoPilotFolderOperation
{
	private IFolder folder;

	public AutoPilotFolderOperation(IFolder folder)
	{
		this.folder = folder;
	}

	public void deleteLinkFolder()
	{
		try
		{
			// The delete is forced, so a folder out of sync with the file system is still removed,
			// and the mapping file is refreshed even if the delete threw.
			folder.delete(true, new NullProgressMonitor());
		}
		catch (CoreException e)
		{
			e.printStackTrace();
		}

		AutoPilotFileMappingUtil.updateFileMappingFile();
	}

	public void createLinkFolder(File targetFile, boolean isSynsource)
	{
		try
		{
			folder.createLink(new Path(targetFile.getAbsolutePath()), IResource.ALLOW_MISSING_LOCAL, new NullProgressMonitor());
		}
		catch (CoreException e)
		{
			MessageDialog.openError(null, "Error", e.getMessage());
		}

		// The folder, its target and the isSynsource flag are stored and saved even when the link
		// could not be created.
		AutoPilotFileMappingRepository fileMappingRepository = AutoPilotFileMappingRepository.getInstance(this.folder.getProject());
		fileMappingRepository.addFileMapping(this.folder, targetFile, isSynsource);
		fileMappingRepository.save();
	}

}

/*
 * Creates and deletes a workspace file that links to a file on disk, keeping the project's file
 * mapping records in step. Both operations show a CoreException in an error dialog and carry on,
 * then refresh the mapping file through AutoPilotFileMappingUtil.
 */
package com.obdanix.autopilot.ui.platform.common;

import com.obdanix.autopilot.ui.common.repositories.AutoPilotFileMappingRepository;
import com.obdanix.autopilot.ui.platform.util.AutoPilotFileMappingUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotMessageDialogUtil;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;

public class AutoPilotFileOperation
{
	private IFile file;

	public AutoPilotFileOperation(IFile file)
	{
		this.file = file;
	}

	public void deleteLinkFile()
	{
		try
		{
			// The delete is forced, so the file is removed even if it is out of sync with the file
			// system.
			file.delete(true, new NullProgressMonitor());
		}
		catch (CoreException e)
		{
			AutoPilotMessageDialogUtil.openErrorMessageDialog(e.getMessage());
			e.printStackTrace();
		}

		AutoPilotFileMappingUtil.updateFileMappingFile();
	}

	public void createLinkFile(File targetFile, boolean isSynsource)
	{
		try
		{
			// ALLOW_MISSING_LOCAL lets the link be created even when the target path does not
			// exist yet.
			file.createLink(new Path(targetFile.getAbsolutePath()), IResource.ALLOW_MISSING_LOCAL, new NullProgressMonitor());
		}
		catch (CoreException e)
		{
			AutoPilotMessageDialogUtil.openErrorMessageDialog(e.getMessage());
			e.printStackTrace();
		}

		// The mapping is added and saved after the try block, so it is recorded whether or not
		// createLink succeeded.
		AutoPilotFileMappingRepository fileMappingRepository = AutoPilotFileMappingRepository.getInstance(this.file.getProject());
		fileMappingRepository.addFileMapping(this.file, targetFile, isSynsource);
		fileMappingRepository.save();

		AutoPilotFileMappingUtil.updateFileMappingFile();
	}
}

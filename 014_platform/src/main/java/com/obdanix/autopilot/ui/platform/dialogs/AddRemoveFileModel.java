/*
 * Holds one table row for adding or removing a file: the file on disk, its path relative to the
 * project, a flag string that starts empty, and whether the entry is a folder. Two rows are equal
 * when their project-relative paths match, whatever their file, flag or folder setting.
 */
package com.obdanix.autopilot.ui.platform.dialogs;

import java.io.File;

public class AddRemoveFileModel
{
	public File getOriginFile()
	{
		return originFile;
	}

	private File originFile;

	private String projectRelativePath;
	private String cflag;
	private boolean isFolder;

	public AddRemoveFileModel(String projectRelativePath, File originFile)
	{
		this.cflag = "";
		this.originFile = originFile;
		this.projectRelativePath = projectRelativePath;
		this.isFolder = false;
	}

	@Override
	public boolean equals(Object obj)
	{
		
		if (obj == this)
		{
			return true;
		}
		
		if (obj instanceof AddRemoveFileModel)
		{
			AddRemoveFileModel m = (AddRemoveFileModel)obj;
			return m.getProjectRelativePath().equals(this.getProjectRelativePath());
		}
		
		return super.equals(obj);
	}
	
	@Override
	public int hashCode()
	{
		int result = 37;
		
		// The hash uses only the path, as equals does. Changing the path with
		// setProjectRelativePath while the object is in a hash set or map leaves it filed under
		// the old hash.
		result = result * 17 + getProjectRelativePath().hashCode();
		
		return result;
	}
	
	public String getProjectRelativePath()
	{
		return projectRelativePath;
	}
	
	public void setProjectRelativePath(String prjctRelativePath)
	{
		this.projectRelativePath = prjctRelativePath;
	}
	
	public String getCflag()
	{
		return cflag;
	}
	
	public void setCflag(String cflag)
	{
		this.cflag = cflag;
	}
	
	public boolean isFolder()
	{
		return isFolder;
	}

	public void setFolder(boolean isFolder)
	{
		this.isFolder = isFolder;
	}
}

/*
 * Pairs a path's relative and absolute forms, shown as the two columns of the include path table.
 */
package com.obdanix.autopilot.ui.platform.library;

/**
 * 
 *
 * Model of a general path with its relative and absolute form
 */
public class GeneralPathModel {
	private String relativePath;
	private String absolutePath;
	
	public GeneralPathModel(String relativePath,String absolutePath){
		this.relativePath=relativePath;
		this.absolutePath=absolutePath;
	}
	
	public String getRelativePath() {
		return relativePath;
	}

	public String getAbsolutePath() {
		return absolutePath;
	}

	/**
	 * Only the relative path counts, so two entries with the same relative path but different
	 * absolute paths are treated as duplicates. A null relative path throws in equals and
	 * hashCode.
	 */
	@Override
	public boolean equals(Object obj) {
	    if (obj instanceof GeneralPathModel) {
	    	GeneralPathModel model = (GeneralPathModel) obj;
	        return getRelativePath().equals(model.getRelativePath());
	    }
	    return super.equals(obj);
	}
	
	@Override
	public int hashCode() {
	    int result = 17;
	    result = 31 * result + getRelativePath().hashCode();
	    return result;
	}

	/**
	 * Changing the relative path changes the hash, so an instance already held in a hash-based
	 * collection must be removed before it is changed.
	 */
	public void setRelativePath(String relativePath) {
		this.relativePath = relativePath;
	}
}

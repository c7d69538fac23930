/*
 * Describes one custom library entry, either an editable path or a file found in a library search
 * path, and renders it as colon-separated text through toString. Equality and hash depend only on
 * the absolute path.
 */
package com.obdanix.autopilot.ui.platform.library;

import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

/**
 * 
 *
 * Model of custom lib files
 */
public class CustomLibraryModel {
	private String name;
	private boolean editable;
	private boolean checked;
	private String parentPath;
	private String absolutePath;
	
	public CustomLibraryModel(String name,String parentPath,boolean editable,boolean checked){
		this.name=name;
		this.parentPath=parentPath;
		this.editable=editable;
		this.checked=checked;
		// The "-" placeholder gets no absolute path; it stays null until setAbsolutePath is
		// called.
		if(!name.equals("-")){
			absolutePath=AutoPilotPlatformUtil.getAbsolutePath(name, false);
		}
	}
	public String getName() {
		return name;
	}
	public boolean isEditable() {
		return editable;
	}
	public boolean isChecked() {
		return checked;
	}
	public String getParentPath() {
		return parentPath;
	}


	@Override
	public String toString() {
		// Editable entries render as "name:checked", e.g. "x.lib:true", and others as
		// "parentPath:name:checked". The placeholder swap below is stored, so getName returns the
		// absolute path afterwards.
		if(editable){
			//Replace the "-" placeholder name with the absolute path
			if(name.equals("-")){
				name=absolutePath;
			}
			return name+":"+Boolean.toString(checked);
		}else{
			return parentPath+":"+name+":"+Boolean.toString(checked);
		}
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	public String getAbsolutePath() {
		return absolutePath;
	}
	
	
	public void setAbsolutePath(String absolutePath) {
		this.absolutePath = absolutePath;
	}
	@Override
	public boolean equals(Object obj) {
		if(obj instanceof CustomLibraryModel){
			CustomLibraryModel model=(CustomLibraryModel)obj;
			// Two entries with null paths, such as unresolved placeholders, are equal, which
			// matches the hash code of 0.
			return absolutePath==null ? model.getAbsolutePath()==null : absolutePath.equals(model.getAbsolutePath());
		}
		return super.equals(obj);
	}
	@Override
	public int hashCode() {
		return absolutePath==null ? 0 : absolutePath.hashCode();
	}
	
	
}

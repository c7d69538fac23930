/*
 * Groups six text widgets created by a caller (vendor, version, description, library, display name
 * and taxonomy) so they can be read together later. Every field has a setter, so a holder can be
 * pointed at different widgets after construction, and each getter returns whatever was last
 * stored. Nothing here reads, checks or changes the text in the widgets.
 */
package com.obdanix.autopilot.ui.platform.models;

import org.eclipse.swt.widgets.Text;

public class AutoImplRTLSelectionModelV3 {
	private Text vendorText;
	private Text versionText;
	private Text descriptionText;
    private Text libraryText;
    private Text displayName;
    private Text taxonomy;
    
    /**
     * Arguments are stored exactly as given, and null is not rejected.
     */
    public AutoImplRTLSelectionModelV3(Text vendorText, Text versionText,
                                       Text descriptionText, Text libraryText,
                                       Text displayName, Text taxonomy) {
    	this.vendorText = vendorText;
    	this.versionText = versionText;
    	this.descriptionText = descriptionText;
    	this.libraryText = libraryText;
        this.displayName = displayName;
        this.taxonomy = taxonomy;
    }
    
    public Text getVendorText() {
		return vendorText;
	}
	public void setVendorText(Text vendorText) {
		this.vendorText = vendorText;
	}
	public Text getVersionText() {
		return versionText;
	}
	public void setVersionText(Text versionText) {
		this.versionText = versionText;
	}
	public Text getDescriptionText() {
		return descriptionText;
	}
	public void setDescriptionText(Text descriptionText) {
		this.descriptionText = descriptionText;
	}
	public Text getLibraryText() {
		return libraryText;
	}
	public void setLibraryText(Text libraryTest) {
		this.libraryText = libraryTest;
	}
    public Text getDisplayName() {
        return displayName;
    }
    public void setDisplayName(Text displayName) {
        this.displayName = displayName;
    }
    public Text getTaxonomy() {
        return taxonomy;
    }
    public void setTaxonomy(Text taxonomy) {
        this.taxonomy = taxonomy;
    }
	
}

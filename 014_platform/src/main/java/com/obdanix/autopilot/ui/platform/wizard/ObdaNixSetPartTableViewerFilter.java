/*
 * Decides which parts stay visible in the part table from three combo choices and a free-text
 * search. Each combo keeps only parts whose trimmed property equals the choice, unless the choice
 * is Any. After that, the trimmed search text, if any, must match at least one property under the
 * chosen match mode, with or without case. Elements that are not parts always pass.
 */
package com.obdanix.autopilot.ui.platform.wizard;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class ObdaNixSetPartTableViewerFilter extends ViewerFilter {

	private String familyComboString;
	private String packageComboString;
	private String speedComboString;
	private String searchString;
	private int searchMatchCode;
	private boolean isCaseSensitive;
	
	/**
	 * There are no setters, so changed criteria need a new filter; the three combo strings and the
	 * search string must be non-null because equals and trim are called on them.
	 */
	public ObdaNixSetPartTableViewerFilter(String familyComboString,
			String packageComboString, String speedComboString,
			String searchString, int searchMatchCode, boolean isCaseSensitive) {
		super();
		this.familyComboString = familyComboString;
		this.packageComboString = packageComboString;
		this.speedComboString = speedComboString;
		this.searchString = searchString;
		this.searchMatchCode = searchMatchCode;
		this.isCaseSensitive = isCaseSensitive;
	}

	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if (element instanceof ObdaNixSetPartModel){
			ObdaNixSetPartModel dtm = (ObdaNixSetPartModel)element;
			// The family combo is compared with the sub-family, and the package combo with the
			// combo form of the package.
			if (!familyComboString.equals("Any") && !dtm.getSubFamily().trim().equals(familyComboString)){
				return false;
			}
			if (!packageComboString.equals("Any") && 
					!dtm.getX_package4Combo().trim().equals(packageComboString)){
				return false;
			}
			if (!speedComboString.equals("Any") && 
					!dtm.getSpeed().trim().equals(speedComboString)){
				return false;
			}
			// Blank or whitespace-only search text applies no search test.
			String searchContent = searchString.trim();
			// match codes: 2 = contains, 1 = exact, 0 = starts with
			if (!searchContent.equals("")){
				if (isCaseSensitive){
					// Contains mode checks only the show item and sub-family, while exact and
					// prefix modes also check the raw package and speed. For example, prefix ab
					// keeps a part whose show item starts with ab.
					if (searchMatchCode == 2){
						if (!dtm.getShowItem().contains(searchContent) &&
								!dtm.getSubFamily().contains(searchContent)){
							return false;
						}
					}
					else if (searchMatchCode == 1){
						if (!dtm.getShowItem().equals(searchContent) &&
								!dtm.getSubFamily().equals(searchContent) &&
									!dtm.getX_package().equals(searchContent) &&
										!dtm.getSpeed().equals(searchContent)){
							return false;
						}
					}
					else if (searchMatchCode == 0){
						if (!dtm.getShowItem().startsWith(searchContent) &&
								!dtm.getSubFamily().startsWith(searchContent) &&
									!dtm.getX_package().startsWith(searchContent) &&
										!dtm.getSpeed().startsWith(searchContent)){
							return false;
						}
					}
				}
				else {
					// The same three modes with both sides lowercased; a match code other than 0,
					// 1 or 2 applies no search test.
					if (searchMatchCode == 2){
						if (!dtm.getShowItem().toLowerCase().contains(searchContent.toLowerCase()) &&
								!dtm.getSubFamily().toLowerCase().contains(searchContent.toLowerCase())){
							return false;
						}
					}
					else if (searchMatchCode == 1){
						if (!dtm.getShowItem().toLowerCase().equals(searchContent.toLowerCase()) &&
								!dtm.getSubFamily().toLowerCase().equals(searchContent.toLowerCase()) &&
										!dtm.getX_package().toLowerCase().equals(searchContent.toLowerCase()) &&
											!dtm.getSpeed().toLowerCase().equals(searchContent.toLowerCase())){
							return false;
						}
					}
					else if (searchMatchCode == 0){
						if (!dtm.getShowItem().toLowerCase().startsWith(searchContent.toLowerCase()) &&
								!dtm.getSubFamily().toLowerCase().startsWith(searchContent.toLowerCase()) &&
										!dtm.getX_package().toLowerCase().startsWith(searchContent.toLowerCase()) &&
											!dtm.getSpeed().toLowerCase().startsWith(searchContent.toLowerCase())){
							return false;
						}
					}
				}
			}
		}
		return true;
	}

}

/*
 * Gives viewers display text for man-page command elements.
 */
package com.obdanix.autopilot.ui.platform.views;

import com.obdanix.autopilot.ui.models.manpages.APManPageCommand;

import org.eclipse.jface.viewers.LabelProvider;

/** Labels a man-page command with its name. */
public class ManPageLabelProvider extends LabelProvider {

	@Override
	public String getText(Object element) {
		if (element instanceof APManPageCommand) {
			return ((APManPageCommand) element).getName();
		}
		// Other elements get LabelProvider's default, which is toString, or an empty string for
		// null.
		return super.getText(element);
	}
}

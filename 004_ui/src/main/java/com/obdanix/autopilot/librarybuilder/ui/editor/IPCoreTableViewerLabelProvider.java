/*
 * Gives every IP core row the same module icon and uses the name of its IPCoreTableModel as the
 * text.
 */
package com.obdanix.autopilot.librarybuilder.ui.editor;

import com.obdanix.autopilot.librarybuilder.ui.AutoPilotLibraryUIImage;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Labels a row of the IP core list with its core name.
 */
public class IPCoreTableViewerLabelProvider extends LabelProvider {

    @Override
    public Image getImage(Object element) {
        return AutoPilotLibraryUIImage.getImage(AutoPilotLibraryUIImage.IPCORE_EDITOR_MODULE_NAME_IMAGE);
    }

    @Override
    public String getText(Object element) {
        // Any element that is not an IPCoreTableModel throws ClassCastException here.
        return ((IPCoreTableModel) element).getName();
    }
}

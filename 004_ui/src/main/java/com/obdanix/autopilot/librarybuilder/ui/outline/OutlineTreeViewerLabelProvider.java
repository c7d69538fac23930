/*
 * Shows each outline node's name and icon, and uses the workbench's shared error image in place of
 * the icon for invalid nodes.
 */
package com.obdanix.autopilot.librarybuilder.ui.outline;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Labels the outline nodes; a node whose value is not valid shows the error icon.
 */
public class OutlineTreeViewerLabelProvider extends LabelProvider {

    @Override
    public Image getImage(Object element) {
        OutlineAbstractModel model = (OutlineAbstractModel) element;
        // Invalidity wins over the node's own image, so a node needs no error icon of its own.
        if (!model.isValid())
            return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_ERROR_TSK);
        return model.getImage();
    }

    @Override
    public String getText(Object element) {
        String name = ((OutlineAbstractModel) element).getName();
        // A null name shows as empty text.
        return name == null ? "" : name;
    }
}

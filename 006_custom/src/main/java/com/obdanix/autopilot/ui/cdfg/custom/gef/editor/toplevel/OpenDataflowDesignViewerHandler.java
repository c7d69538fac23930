/*
 * Opens an adb file's dataflow model in the shapes editor by passing that editor's ID to the
 * shared opener.
 */
package com.obdanix.autopilot.ui.cdfg.custom.gef.editor.toplevel;

import org.eclipse.core.resources.IFile;

public class OpenDataflowDesignViewerHandler extends OpenDesignViewerHandler {

    public OpenDataflowDesignViewerHandler(IFile adbFile) {
        super(adbFile, "com.obdanix.autopilot.ui.cdfg.custom.gef.editor.ShapesEditor");
    }
}

/*
 * Opens an adb file's model in the top-level design viewer by passing that editor's ID to the
 * shared opener.
 */
package com.obdanix.autopilot.ui.cdfg.custom.gef.editor.toplevel;

import org.eclipse.core.resources.IFile;

public class OpenTopModuleDesignViewerHandler extends OpenDesignViewerHandler{

    public OpenTopModuleDesignViewerHandler(IFile adbFile) {
        super(adbFile, "com.obdanix.autopilot.ui.cdfg.custom.gef.editor.toplevel.TopLevelDesignViewerShapesEditor");
    }

}

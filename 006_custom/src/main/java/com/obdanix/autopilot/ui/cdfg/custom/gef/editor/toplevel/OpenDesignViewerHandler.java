/*
 * Opens a GEF editor on an adb file. It derives the sibling .aemf path and loads the DBCdfg model
 * through the AEMF repository. It then wraps the adb file and the model in a DataFlowEditorInput
 * and opens that input in the active workbench page, using the editor ID that the subclass passed
 * in.
 */
package com.obdanix.autopilot.ui.cdfg.custom.gef.editor.toplevel;

import com.obdanix.autopilot.ui.cdfg.DBCdfg;
import com.obdanix.autopilot.ui.cdfg.diagram.part.DataFlowEditorInput;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAEMFFileRepository;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Open editor from adb file
 */
public class OpenDesignViewerHandler {

    private IFile adbFile;
    private String editorID;

    public OpenDesignViewerHandler(IFile adbFile, String editorID) {
        this.adbFile = adbFile;
        this.editorID = editorID;
    }

    public void open(){
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        String ext = adbFile.getFileExtension();
        // Cuts the extension and its dot off the OS path, then appends .aemf, so /work/top.adb
        // becomes /work/top.aemf beside the adb file.
        File aemfFile = new File(adbFile.getLocation().toOSString().substring(0, adbFile.getLocation().toOSString().length()-ext.length()-1) + ".aemf");
        AutoPilotAEMFFileRepository aemfRepository = new AutoPilotAEMFFileRepository(aemfFile, adbFile.getLocation().toFile());
        DBCdfg cdfg = aemfRepository.getDBCdfgEMFModel();
        try {
            // The editor ID picks which editor class receives the same DataFlowEditorInput.
            page.openEditor(new DataFlowEditorInput(adbFile, cdfg), this.editorID);
        } catch (PartInitException e) {
            // A failed editor start is only printed, and open returns normally to its caller.
            e.printStackTrace();
        }

    }

}

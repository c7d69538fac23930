/*
 * Carries the DBCdfg and its .adb file into LoopPipelineEditor, which casts its input to this type
 * to read both. exists returns false and there is no persistable element, so this input is not
 * offered in the recent-files list or restored later.
 */
package com.obdanix.autopilot.ui.cdfg.custom.editor;

import com.obdanix.autopilot.ui.cdfg.DBCdfg;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

public class LoopPipelineEditorInput implements IEditorInput
{
    private DBCdfg dbCdfg;
    
    private IFile adbFile;

    /**
     * @return the adbFile
     */
    public IFile getAdbFile()
    {
        return adbFile;
    }

    /**
     * @return the dbCdfg
     */
    public DBCdfg getDbCdfg()
    {
        return dbCdfg;
    }
    

    /**
     * Stores the given references; neither is checked for null.
     */
    public LoopPipelineEditorInput( DBCdfg dbCdfg, IFile adbFile )
    {
        this.dbCdfg = dbCdfg;
        this.adbFile = adbFile;
    }


    /**
     * Only IFile is supported; any other type gives null.
     */
    @Override
    public Object getAdapter( Class adapter )
    {
        if(adapter == IFile.class)
        {
            return this.adbFile;
        }
        return null;
    }

    @Override
    public boolean exists()
    {
        return false;
    }

    @Override
    public ImageDescriptor getImageDescriptor()
    {
        return null;
    }

    @Override
    public String getName()
    {
        return "LoopPipeline Design Viewer";
    }

    @Override
    public IPersistableElement getPersistable()
    {
        return null;
    }

    @Override
    public String getToolTipText()
    {
        return "LoopPipeline Design Viewer";
    }

}

package com.obdanix.autopilot.ui.cdfg.diagram.part;

import com.obdanix.autopilot.ui.cdfg.DBCdfg;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.part.FileEditorInput;

/**
 * A subclass of {@link org.eclipse.ui.part.FileEditorInput} that pairs a
 * {@link DBCdfg} model with the {@link IFile} of the editor input.
 */
public class DataFlowEditorInput extends FileEditorInput
{
    /**
     * Not included in equals or hashCode, which FileEditorInput bases on the file, so inputs
     * differing only in model compare equal.
     */
    private DBCdfg dbCdfg;

    /**
     * Creates an instance.
     * 
     * @param file
     *            an {@link IFile}
     * @param dbCdfg
     *            the model to show in the editor
     */
    public DataFlowEditorInput( IFile file, DBCdfg dbCdfg )
    {
        super( file );

        this.dbCdfg = dbCdfg;
    }

    public DBCdfg getDbCdfg()
    {
        return dbCdfg;
    }
}

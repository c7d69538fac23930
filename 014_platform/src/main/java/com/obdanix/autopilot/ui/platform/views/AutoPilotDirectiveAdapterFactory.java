/*
 * Adapter factory that turns a CDT CEditor into a new AutoPilotDirectiveViewEditor wrapping it,
 * but only when that adapter type is requested. Any other object or type yields null, and every
 * call creates a fresh wrapper.
 */
package com.obdanix.autopilot.ui.platform.views;

import org.eclipse.cdt.internal.ui.editor.CEditor;
import org.eclipse.core.runtime.IAdapterFactory;

/**
 * Adapts C editors to AutoPilotDirectiveViewEditor.
 *
 */
public class AutoPilotDirectiveAdapterFactory implements IAdapterFactory {


    @Override
    public Object getAdapter(Object adaptableObject, Class adapterType) { 
        if (adaptableObject instanceof CEditor && 
            adapterType == AutoPilotDirectiveViewEditor.class) { 
            return new AutoPilotDirectiveViewEditor((CEditor)adaptableObject); 
        } 
        else { 
            return null; 
        }   
    }

    @Override
    public Class[] getAdapterList() {
        // Advertises the only adapter type that getAdapter can return; the two must name the same
        // class.
        return new Class[] { AutoPilotDirectiveViewEditor.class };
    }

}

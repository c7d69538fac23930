/*
 * Viewer filter that hides XML files whose parent folder, or whose grandparent folder, is named
 * "report"; every other element is shown. It matches the internal File and Folder resource
 * classes, so only those concrete types are tested.
 */
package com.obdanix.autopilot.ui.platform.views;

import org.eclipse.core.internal.resources.File;
import org.eclipse.core.internal.resources.Folder;
import org.eclipse.core.resources.IContainer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class ObdaNixExplorerViewFilter extends ViewerFilter {


    @Override
    public boolean select(Viewer viewer, Object parentElement, Object element) {
        if(element!=null && element instanceof File){
            File f = (File)element;
            String ext = f.getFileExtension();
            // The extension check is case-sensitive, so a file ending in ".XML" stays visible.
            if(ext!=null && ext.equals("xml")){
                // When the parent element the viewer passes is not a Folder, the file is shown.
                if(parentElement!=null && parentElement instanceof Folder){
                    Folder fo = (Folder)parentElement;
                    if(fo.getName().equals("report")){
                        return false;
                    }
                    // One level up is also checked, so report/sub/a.xml is hidden while
                    // report/sub/deeper/a.xml stays visible.
                    IContainer co = fo.getParent();
                    if(co!=null && co instanceof Folder){
                        Folder p_of = (Folder)co;
                        if(p_of.getName().equals("report")){
                            return false;
                        }
                    }
                }
            }
        }
        
        return true;
    }

}

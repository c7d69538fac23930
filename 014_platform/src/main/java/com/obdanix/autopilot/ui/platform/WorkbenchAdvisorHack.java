/*
 * Base workbench advisor that declares the standard IDE images itself and supplies the IDE
 * adapters and a navigator root as default page input. Each image is found inside the
 * org.eclipse.ui.ide bundle by its "$nl$" path, wrapped in an ImageDescriptor and declared on the
 * advisor's workbench configurer under a symbolic name. initialize turns on save and restore and
 * declares the images, and preStartup registers the IDE adapters and declares the same images
 * again. Subclasses still have to supply the abstract parts of WorkbenchAdvisor, such as the
 * initial perspective id.
 */
package com.obdanix.autopilot.ui.platform;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.application.IWorkbenchConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.ide.IDE;
import org.osgi.framework.Bundle;

public abstract class WorkbenchAdvisorHack extends WorkbenchAdvisor {

    /**
     * The calls fall into two groups by the shared flag: toolbar and wizard or dialog banner
     * images are declared with false, and project, marker, task, welcome, path, layout and problem
     * images with true.
     */
    protected void declareWorkbenchImages() {
        // Every image path below is resolved relative to this one bundle.
        Bundle ideBundle = Platform.getBundle("org.eclipse.ui.ide"); //$NON-NLS-1$
        
		// Hover variants reuse the same etool16 file as the normal image, while disabled variants
		// come from the matching dtool16 folder.
		declareWorkbenchImage(ideBundle, "IMG_ETOOL_BUILD_EXEC", "$nl$/icons/full/etool16/build_exec.gif", false); //$NON-NLS-1$ //$NON-NLS-2$
		declareWorkbenchImage(ideBundle, "IMG_ETOOL_BUILD_EXEC_HOVER", "$nl$/icons/full/etool16/build_exec.gif", false); //$NON-NLS-1$ //$NON-NLS-2$
		declareWorkbenchImage(ideBundle, "IMG_ETOOL_BUILD_EXEC_DISABLED", "$nl$/icons/full/dtool16/build_exec.gif", false); //$NON-NLS-1$ //$NON-NLS-2$
		declareWorkbenchImage(ideBundle, "IMG_ETOOL_SEARCH_SRC", "$nl$/icons/full/etool16/search_src.gif", false); //$NON-NLS-1$ //$NON-NLS-2$
		declareWorkbenchImage(ideBundle, "IMG_ETOOL_SEARCH_SRC_HOVER", "$nl$/icons/full/etool16/search_src.gif", false); //$NON-NLS-1$ //$NON-NLS-2$
		declareWorkbenchImage(ideBundle, "IMG_ETOOL_SEARCH_SRC_DISABLED", "$nl$/icons/full/dtool16/search_src.gif", false); //$NON-NLS-1$ //$NON-NLS-2$
		declareWorkbenchImage(ideBundle, "IMG_ETOOL_NEXT_NAV", "$nl$/icons/full/etool16/next_nav.gif", false); //$NON-NLS-1$ //$NON-NLS-2$
		declareWorkbenchImage(ideBundle, "IMG_ETOOL_PREVIOUS_NAV", "$nl$/icons/full/etool16/prev_nav.gif", false); //$NON-NLS-1$ //$NON-NLS-2$
		declareWorkbenchImage(ideBundle, "IMG_WIZBAN_NEWPRJ_WIZ", "$nl$/icons/full/wizban/newprj_wiz.png", false); //$NON-NLS-1$ //$NON-NLS-2$
		declareWorkbenchImage(ideBundle, "IMG_WIZBAN_NEWFOLDER_WIZ", "$nl$/icons/full/wizban/newfolder_wiz.png", false); //$NON-NLS-1$ //$NON-NLS-2$
		declareWorkbenchImage(ideBundle, "IMG_WIZBAN_NEWFILE_WIZ", "$nl$/icons/full/wizban/newfile_wiz.png", false); //$NON-NLS-1$ //$NON-NLS-2$
		declareWorkbenchImage(ideBundle, "IMG_WIZBAN_IMPORTDIR_WIZ", "$nl$/icons/full/wizban/importdir_wiz.png", false); //$NON-NLS-1$ //$NON-NLS-2$
		declareWorkbenchImage(ideBundle, "IMG_WIZBAN_IMPORTZIP_WIZ", "$nl$/icons/full/wizban/importzip_wiz.png", false); //$NON-NLS-1$ //$NON-NLS-2$
		declareWorkbenchImage(ideBundle, "IMG_WIZBAN_EXPORTDIR_WIZ", "$nl$/icons/full/wizban/exportdir_wiz.png", false); //$NON-NLS-1$ //$NON-NLS-2$
		declareWorkbenchImage(ideBundle, "IMG_WIZBAN_EXPORTZIP_WIZ", "$nl$/icons/full/wizban/exportzip_wiz.png", false); //$NON-NLS-1$ //$NON-NLS-2$
		declareWorkbenchImage(ideBundle, "IMG_WIZBAN_EXPORTZIP_WIZ", "$nl$/icons/full/wizban/workset_wiz.png", false); //$NON-NLS-1$ //$NON-NLS-2$
		declareWorkbenchImage(ideBundle, "IMG_DLGBAN_SAVEAS_DLG", "$nl$/icons/full/wizban/saveas_wiz.png", false); //$NON-NLS-1$ //$NON-NLS-2$
		declareWorkbenchImage(ideBundle, "IMG_DLGBAN_QUICKFIX_DLG", "$nl$/icons/full/wizban/quick_fix.png", false); //$NON-NLS-1$ //$NON-NLS-2$
        
		// From here on images are declared with shared set to true, marking them as shared images
		// in the workbench registry, unlike the false ones above.
		declareWorkbenchImage(ideBundle, "IMG_OBJ_PROJECT", "$nl$/icons/full/obj16/prj_obj.gif", true); //$NON-NLS-1$ //$NON-NLS-2$
		declareWorkbenchImage(ideBundle, "IMG_OBJ_PROJECT_CLOSED", "$nl$/icons/full/obj16/cprj_obj.gif", true); //$NON-NLS-1$ //$NON-NLS-2$
        
		// The quick-fix toggle has an enabled image from elcl16 and a disabled one from dlcl16,
		// following the same enabled and disabled folder split as the toolbar images.
		declareWorkbenchImage(ideBundle, "IMG_OPEN_MARKER", "$nl$/icons/full/elcl16/gotoobj_tsk.gif", true); //$NON-NLS-1$ //$NON-NLS-2$
		declareWorkbenchImage(ideBundle, "IMG_ELCL_QUICK_FIX_ENABLED", "$nl$/icons/full/elcl16/smartmode_co.gif", true);//$NON-NLS-1$ //$NON-NLS-2$
		declareWorkbenchImage(ideBundle, "IMG_DLCL_QUICK_FIX_DISABLED", "$nl$/icons/full/dlcl16/smartmode_co.gif", true); //$NON-NLS-1$ //$NON-NLS-2$
		declareWorkbenchImage(ideBundle, "IMG_OBJS_TASK_TSK", "$nl$/icons/full/obj16/taskmrk_tsk.gif", true); //$NON-NLS-1$ //$NON-NLS-2$
		declareWorkbenchImage(ideBundle, "IMG_OBJS_BKMRK_TSK", "$nl$/icons/full/obj16/bkmrk_tsk.gif", true); //$NON-NLS-1$ //$NON-NLS-2$
		declareWorkbenchImage(ideBundle, "IMG_OBJS_COMPLETE_TSK", "$nl$/icons/full/obj16/complete_tsk.gif", true); //$NON-NLS-1$ //$NON-NLS-2$
		declareWorkbenchImage(ideBundle, "IMG_OBJS_INCOMPLETE_TSK", "$nl$/icons/full/obj16/incomplete_tsk.gif", true);//$NON-NLS-1$ //$NON-NLS-2$
		declareWorkbenchImage(ideBundle, "IMG_OBJS_WELCOME_ITEM", "$nl$/icons/full/obj16/welcome_item.gif", true); //$NON-NLS-1$ //$NON-NLS-2$
		declareWorkbenchImage(ideBundle, "IMG_OBJS_WELCOME_BANNER", "$nl$/icons/full/obj16/welcome_banner.gif", true); //$NON-NLS-1$ //$NON-NLS-2$
		declareWorkbenchImage(ideBundle, "IMG_OBJS_ERROR_PATH", "$nl$/icons/full/obj16/error_tsk.gif", true); //$NON-NLS-1$ //$NON-NLS-2$
		declareWorkbenchImage(ideBundle, "IMG_OBJS_WARNING_PATH", "$nl$/icons/full/obj16/warn_tsk.gif", true); //$NON-NLS-1$ //$NON-NLS-2$
		declareWorkbenchImage(ideBundle, "IMG_OBJS_INFO_PATH", "$nl$/icons/full/obj16/info_tsk.gif", true); //$NON-NLS-1$ //$NON-NLS-2$
		declareWorkbenchImage(ideBundle, "IMG_LCL_FLAT_LAYOUT", "$nl$/icons/full/elcl16/flatLayout.gif", true); //$NON-NLS-1$ //$NON-NLS-2$
		declareWorkbenchImage(ideBundle, "IMG_LCL_HIERARCHICAL_LAYOUT", "$nl$/icons/full/elcl16/hierarchicalLayout.gif", true); //$NON-NLS-1$ //$NON-NLS-2$
		declareWorkbenchImage(ideBundle, "IMG_ETOOL_PROBLEM_CATEGORY", "$nl$/icons/full/etool16/problem_category.gif", true); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * FileLocator.find resolves "$nl$" to locale-specific folders in the bundle and gives null
     * when no file is found; the descriptor is then built from that URL as is. The declaration
     * goes to the advisor's own configurer, not to the one passed into initialize.
     */
    private void declareWorkbenchImage(Bundle ideBundle, String symbolicName, String path, boolean shared) {
        URL url = FileLocator.find(ideBundle, new Path(path), null);
        ImageDescriptor desc = ImageDescriptor.createFromURL(url);
        getWorkbenchConfigurer().declareImage(symbolicName, desc, shared);
    }

    /**
     * Save and restore lets the workbench keep its window layout between sessions; the images are
     * declared right after it.
     */
    public void initialize(IWorkbenchConfigurer configurer) {
        configurer.setSaveAndRestore(true);
        declareWorkbenchImages();
    }

    @Override
    public IAdaptable getDefaultPageInput() {
        // Each call builds a new NavigatorRoot as the input for new workbench pages.
        return new NavigatorRoot();
    }
    
    @Override
    public void preStartup() {
        // IDE.registerAdapters installs the adapters the IDE views use for workspace resources,
        // before the images are declared again through the same helper, names and paths as in
        // initialize.
        IDE.registerAdapters();
        declareWorkbenchImages();
    }
}

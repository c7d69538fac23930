/*
 * Listens for perspective activation and adjusts the workbench to match. On each activation it
 * runs four steps in order: it publishes a source variable naming the current mode, refreshes the
 * module hierarchy view, opens, closes or focuses the Gantt editor in the design viewer
 * perspective, and shows or hides edit items on the cool bar. Only the SOURCE_ID variable is
 * exposed to the workbench, and its value is kept in currentPespective.
 */
package com.obdanix.autopilot.ui.platform.service;

import com.obdanix.autopilot.ui.common.AutoPilotViewIDs;
import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.common.utils.VivadoPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.views.NorveDexModuleHierarchyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.ToolBarContributionItem;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.AbstractSourceProvider;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveListener;
import org.eclipse.ui.ISources;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.internal.WorkbenchWindow;

public class ToolbarServiceProvider extends AbstractSourceProvider implements IPerspectiveListener {

  /**
   * This is the only source variable name this provider supplies.
   */
  public static final String SOURCE_ID = "hls.pespectiveSwitchService"; //$NON-NLS-1$

  /**
   * These three strings are the only values the source variable takes.
   */
  public static final String DEBUG = "debugPespective"; //$NON-NLS-1$
  public static final String AYALYSIS = "analysisPespective"; //$NON-NLS-1$
  public static final String SYNTHESIS = "synthesisPespective"; //$NON-NLS-1$

  /**
   * This stays SYNTHESIS until a matching perspective is activated.
   */
  private String currentPespective = SYNTHESIS;

  @Override
  public void dispose() {
  }

  @Override
  public Map<String, String> getCurrentState() {
    // The map holds exactly one entry, so its initial capacity is 1.
    Map<String, String> currentState = new HashMap<String, String>(1);
    currentState.put(SOURCE_ID, currentPespective);
    return currentState;
  }

  @Override
  public String[] getProvidedSourceNames() {
    String[] providedNames = new String[] { SOURCE_ID };
    return providedNames;
  }

  @Override
  public void perspectiveActivated(final IWorkbenchPage page, final IPerspectiveDescriptor perspective) {
    // The source variable is refreshed first, so command enablement tied to it is updated before
    // the views and editors are touched.
    updateToolbar(perspective);
    updateModuleHierarchyViwer(page);
    updateAnalysisPespective(perspective, page);
    updateOldActionToolbarIcons(page, perspective);
  }

  private void updateToolbar(IPerspectiveDescriptor perspective) {
    // The three checks are independent. A perspective id that matches none of them keeps the
    // previous value, and that value is still fired again.
    if (perspective.getId().equals("com.obdanix.autopilot.ui.platform.DesignViewerPerspective")) {
      currentPespective = AYALYSIS;
    }
    if (perspective.getId().equals("org.eclipse.debug.ui.DebugPerspective")) {
      currentPespective = DEBUG;
    }
    if (perspective.getId().equals("com.obdanix.autopilot.ui.platform.perspective")) {
      currentPespective = SYNTHESIS;
    }
    fireSourceChanged(ISources.WORKBENCH, SOURCE_ID, currentPespective);
  }

  /** Update analysis pespective */
  private void updateAnalysisPespective(IPerspectiveDescriptor perspective, final IWorkbenchPage page) {
    // Nothing happens here for any perspective other than the design viewer.
    if (perspective.getId().equals("com.obdanix.autopilot.ui.platform.DesignViewerPerspective")) {
      final String topModule = VivadoPlatformUtil.getTopModule();
      final IFile adbFile = AutoPilotPlatformUtil.getAdbFileforActiveSolution(topModule);
      boolean exists = true;
      // A missing or nonexistent adb file warns the user and switches the logic below to cleanup
      // mode.
      if (adbFile == null || !adbFile.exists()) {
        exists = false;
        MessageDialog.openWarning(Display.getDefault().getActiveShell(), "Cannot find diagram file",
                "Cannot find diagram file, please run synthesis first!");

      }
      // found records whether any Gantt editor is open, and toClose collects every one of them.
      boolean found = false;
      IEditorReference[] edRefs = page.getEditorReferences();
      List<IEditorReference> toClose = new ArrayList<IEditorReference>();
      for (IEditorReference ref : edRefs) {
        final String id = ref.getId();
        if ("com.obdanix.autopilot.ui.cdfg.gantt.editors.GanttViewEditor".equals(id)) {
          found = true;
          toClose.add(ref);
        }
      }

      // When there is no diagram file, all open Gantt editors are closed with save set to false.
      if (found && !exists) {
        page.closeEditors(toClose.toArray(new IEditorReference[0]), false);
      }

      // When the file exists but no Gantt editor is open, the diagram is opened synchronously on
      // the UI thread. Nothing is opened when there is no RCP project.
      if (exists && !found) {
        Display.getDefault().syncExec(new Runnable() {
          public void run() {
            IProject proj = AutoPilotProjectUtil.getRCPAutoPilotProject();
            if (proj == null) {
              return;
            }
            AutoPilotPlatformUtil.openGanttDiagram(page, adbFile);
          }
        });
      }

      // When the file exists and Gantt editors are already open, the first one is activated rather
      // than opened again.
      if (exists && found) {
        page.activate(toClose.get(0).getPart(false));
      }
    }
  }

  /**
   * Update module hierarchy view
   */
  private void updateModuleHierarchyViwer(final IWorkbenchPage page) {
    // findView returns null when the view is not open in this page, and in that case it is
    // skipped.
    NorveDexModuleHierarchyView moduleHierarchyView = (NorveDexModuleHierarchyView) page
            .findView(AutoPilotViewIDs.ID_NORVEDEX_MODULE_HIERARCHY);
    if (moduleHierarchyView != null) {
      page.activate(moduleHierarchyView);
      moduleHierarchyView.refreshModuleHierarchyView();
    }
  }

  /**
   * Only activation triggers updates; other perspective changes are ignored.
   */
  @Override
  public void perspectiveChanged(IWorkbenchPage page, IPerspectiveDescriptor perspective, String changeId) {
  }

  private void updateOldActionToolbarIcons(IWorkbenchPage page, IPerspectiveDescriptor perspective) {
    IWorkbenchWindow iww = page.getWorkbenchWindow();
    // The cast to the internal WorkbenchWindow is what gives access to getCoolBarManager2.
    WorkbenchWindow ww = (WorkbenchWindow) iww;
    ICoolBarManager coolBarManager = ww.getCoolBarManager2();
    IContributionItem[] ics = coolBarManager.getItems();
    // The flag is cleared only for the synthesis and design viewer perspectives. For example, the
    // Debug perspective leaves it true.
    boolean hideSynthesisButtons = true;
    if (perspective.getId().equals("com.obdanix.autopilot.ui.platform.perspective")
            || perspective.getId().equals("com.obdanix.autopilot.ui.platform.DesignViewerPerspective")) {
      hideSynthesisButtons = false;
    }

    for (IContributionItem item : ics) {
      String itemID = item.getId();
      if (itemID == null) {
        continue;
      }
      if (itemID == null) {
	      continue;
      }
      // Only the "main" and "edit" contribution groups are inspected.
      if (itemID.equals("main") || itemID.equals("edit")) {
        boolean isDesignViewerPerspective = perspective.getId()
                .equals("com.obdanix.autopilot.ui.platform.DesignViewerPerspective");
        // The empty default means any item type other than a menu or toolbar contributes no
        // sub-items.
        IContributionItem[] subItems = new IContributionItem[] {};
        if (item instanceof IMenuManager) {
          IMenuManager mm = (IMenuManager) item;
          subItems = mm.getItems();
        } else if (item instanceof ToolBarContributionItem) {
          ToolBarContributionItem tc = (ToolBarContributionItem) item;
          IToolBarManager toolbarMgr = tc.getToolBarManager();
          if (toolbarMgr != null) {
            subItems = toolbarMgr.getItems();
          }
        }

        for (IContributionItem subItem : subItems) {
          if (subItem.getId() == null) {
            continue;
          }
          if (subItem.getId().equals("cut") || subItem.getId().equals("copy") || subItem.getId().equals("paste")
                  || subItem.getId().equals("new_file") || subItem.getId().equals("save")
                  || subItem.getId().equals("save_as") || subItem.getId().equals("saveAll")) {
            // File and clipboard actions are hidden only in the design viewer perspective and are
            // shown in every other perspective.
            subItem.setVisible(!isDesignViewerPerspective);
          } else if (subItem.getId().equals("delete")) {
            // Delete is hidden whenever hideSynthesisButtons is set. For example, it is hidden in
            // Debug, but it stays visible in the design viewer, where cut and copy are hidden.
            boolean isDebug = hideSynthesisButtons;
	          subItem.setVisible(!isDebug);
          }

        }
      }
    }
  }

}

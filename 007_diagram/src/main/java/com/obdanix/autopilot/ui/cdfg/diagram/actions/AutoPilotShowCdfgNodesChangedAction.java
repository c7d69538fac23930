/*
 * Does the same as the arrange-all delegate: when the workbench part is a diagram editor, a new
 * AutoPilotDiagramEditorConfigurer wrapping it calls selectAndArrangeAllShapes and then
 * addToolTipsToEditParts.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.actions;

import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramEditorConfigurer;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.ui.action.AbstractActionDelegate;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.ui.IObjectActionDelegate;

public class AutoPilotShowCdfgNodesChangedAction extends AbstractActionDelegate
		implements IObjectActionDelegate {

  /**
   * Arranges all shapes of the diagram editor and adds tool tips to the edit parts.
   */
  protected void doRun(IProgressMonitor progressMonitor) {
    // Any other kind of workbench part makes the run a no-op, and the cast below relies on this
    // check.
    if (getWorkbenchPart() instanceof DiagramEditor) {
      AutoPilotDiagramEditorConfigurer configurer = new AutoPilotDiagramEditorConfigurer(
          (DiagramEditor)getWorkbenchPart());
      configurer.selectAndArrangeAllShapes();
      configurer.addToolTipsToEditParts();
    }
  }

}

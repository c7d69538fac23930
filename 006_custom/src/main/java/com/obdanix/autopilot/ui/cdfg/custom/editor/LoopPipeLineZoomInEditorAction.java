/*
 * Enlarges the loop pipeline editor's diagram by 0.2 on each run. Eclipse must call
 * setActiveEditor before run, because run casts the stored editor to LoopPipelineEditor and reads
 * its zoom container.
 */
package com.obdanix.autopilot.ui.cdfg.custom.editor;

import com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout.GuidelineZoomContainer;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;

public class LoopPipeLineZoomInEditorAction implements IEditorActionDelegate {
	private IEditorPart targetEditor;

	@Override
	public void run(IAction action) {
	  LoopPipelineEditor lpEditor = (LoopPipelineEditor) targetEditor;
      GuidelineZoomContainer figure = lpEditor.getFigure();
      float oldZoom = figure.getZoom();
      // The limit is checked before adding, so the last step can go past 3 by up to 0.2, and then
      // further runs do nothing.
      if(oldZoom < 3)
      figure.setZoom(oldZoom + 0.2f);
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		
	}


	@Override
	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		this.targetEditor = targetEditor;
	}

}

/*
 * Builds draw2d tooltip figures for FSM states and operations. getTooltipLabel turns the model
 * object into a flat list of alternating caption and value strings. getShowFigure then lays that
 * list out as a two-column table of bordered labels.
 */
package com.obdanix.autopilot.ui.cdfg.custom;

import com.obdanix.autopilot.ui.cdfg.FSMOperation;
import com.obdanix.autopilot.ui.cdfg.FSMState;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.GridData;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.resource.JFaceResources;

public class AutoPilotFSMTooltipsLabelFactory {
	/**
	 * Captions placed at even positions in the content list, each directly before its value.
	 */
	private static final String ID = "ID:"; //$NON-NLS-1$

	private static final String STAGE = "Stage:"; //$NON-NLS-1$

	private static final String LATENCY = "Latency:"; //$NON-NLS-1$

	/**
	 * Builds the tooltip figure for a state or an operation.
	 */
	public static IFigure getTooltipLabel(EObject eobject) {
		// The list stays empty for any object that is neither a state nor an operation, which
		// gives a figure with no labels.
		List<String> contents = new ArrayList<String>();

		if (eobject instanceof FSMState) {
			FSMState state = (FSMState) eobject;
			contents.add(ID);
			contents.add(state.getId() + ""); //$NON-NLS-1$
		}

		// Operations add three caption/value pairs in the order ID, stage, latency, so the grid
		// shows three rows.
		if (eobject instanceof FSMOperation) {
			FSMOperation op = (FSMOperation) eobject;
			contents.add(ID);
			contents.add(op.getId() + ""); //$NON-NLS-1$
			contents.add(STAGE);
			contents.add(op.getStage() + ""); //$NON-NLS-1$
			contents.add(LATENCY);
			contents.add(op.getLatency() + ""); //$NON-NLS-1$
		}

		return getShowFigure(contents);
	}

	/**
	 * Lays out the contents as a two-column grid of bordered labels; entries
	 * at even positions are the captions.
	 */
	public static IFigure getShowFigure(List<String> contents) {
		IFigure figure = new Figure();
		GridLayout gl = new GridLayout();
		// With two columns, entry i lands in row i/2, so the pairing depends on the list
		// alternating caption and value; an odd-length list leaves the last row with one cell.
		gl.numColumns = 2;
		// Zero spacing and margins let the adjacent LineBorders meet as one table grid.
		gl.horizontalSpacing = 0;
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		gl.verticalSpacing = 0;
		figure.setLayoutManager(gl);
		for (int i = 0; i < contents.size(); i++) {
			Label label = new Label();
			GridData gd = new GridData(GridData.FILL_BOTH);
			label.setBorder(new LineBorder());
			if ((i % 2) == 0) {
				// Captions get the JFace banner font; values at odd positions keep the default
				// font.
				label.setFont(JFaceResources.getBannerFont());
			}
			// Spaces on both sides keep the text off the border lines.
			label.setText(" " + contents.get(i) + " "); //$NON-NLS-1$//$NON-NLS-2$
			figure.add(label, gd);
		}
		return figure;
	}
}

/*
 * Builds draw2d tooltip figures for diagram parts from their semantic model objects.
 * getTooltipLabel resolves the edit part's element. For a port it builds a bordered caption/value
 * table through getShowFigure; for a submodule or caller module it builds a single label holding
 * the name. Every other case returns null, which leaves the figure with no tooltip.
 */
package com.obdanix.autopilot.ui.datapath.datapath.diagram.custom;

import com.obdanix.autopilot.ui.datapath.datapath.CallerModule;
import com.obdanix.autopilot.ui.datapath.datapath.DataPathPort;
import com.obdanix.autopilot.ui.datapath.datapath.SubModule;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.CallerModuleEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.InputPortEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.OutputPortEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.SubModuleEditPart;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.GridData;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.resource.JFaceResources;

public class AutoPilotDataPathTooltipLabelFactory {

	private static final String ID = "ID:";
	private static final String NAME = "Name:";
	private static final String TYPE = "Type:";

	private static final String BIT_WIDTH = "Bit Width:";

	private static final String PORT_BIT_VECS = "Bit Vecs:";
	private static final String PORT_IFTYPE = "IfType:";
	private static final String PORT_ARRAY_SIZE = "Array Size:";
	private static final String PORT_DIRECTION = "Direction:";

	/**
	 * Only the four edit part types tested below resolve an element. Any other part leaves object
	 * null, and null fails every instanceof test that follows, so the method returns null.
	 */
	public static IFigure getTooltipLabel(EditPart editPart) {
		EObject object = null;
		
		if (editPart instanceof InputPortEditPart) {
			object = ((InputPortEditPart) editPart)
					.resolveSemanticElement();
		} else if (editPart instanceof OutputPortEditPart) {
			object = ((OutputPortEditPart) editPart)
					.resolveSemanticElement();
		} else if (editPart instanceof SubModuleEditPart) {
			object = ((SubModuleEditPart) editPart)
					.resolveSemanticElement();
		} else if (editPart instanceof CallerModuleEditPart) {
			object = ((CallerModuleEditPart) editPart)
					.resolveSemanticElement();
		}

		// Contents alternate caption then value, eight pairs in all, and getShowFigure's two
		// columns pair each caption with its value. Adding a field needs both entries, or every
		// later row shifts by one cell.
		if (object instanceof DataPathPort) {
			DataPathPort port = (DataPathPort) object;
			List<String> contents = new ArrayList<String>();
			
			contents.add(ID);
			contents.add(String.valueOf(port.getId()));
			
			contents.add(NAME);
			contents.add(port.getName());
			
			contents.add(TYPE);
			contents.add("Port");
			
			contents.add(PORT_BIT_VECS);
			contents.add(port.getBitVecs());
			
			contents.add(BIT_WIDTH);
			contents.add(String.valueOf(port.getBitWidth()));
			
			contents.add(PORT_IFTYPE);
			// The port must have both ifType and direction set, since their literals are read
			// directly.
			contents.add(port.getIfType().getLiteral());
			
			contents.add(PORT_ARRAY_SIZE);
			contents.add(String.valueOf(port.getArraySize()));
			
			contents.add(PORT_DIRECTION);
			contents.add(port.getDirection().getLiteral());
			
			return getShowFigure(contents);
		}

		// A single-cell grid with zero margins and spacing, so the tooltip is just the name label.
		if (object instanceof SubModule) {
			IFigure result = new Figure();
			GridLayout layout = new GridLayout();
			result.setLayoutManager(layout);
			layout.horizontalSpacing = 0;
			layout.marginHeight = 0;
			layout.marginWidth = 0;
			layout.verticalSpacing = 0;
			result.setLayoutManager(layout);
			Label label = new Label();
			label.setText(((SubModule) object).getName());
			GridData gridData = new GridData(GridData.FILL_BOTH);
			result.add(label, gridData);
			return result;
		}
		if (object instanceof CallerModule) {
			IFigure result = new Figure();
			GridLayout layout = new GridLayout();
			result.setLayoutManager(layout);
			layout.horizontalSpacing = 0;
			layout.marginHeight = 0;
			layout.marginWidth = 0;
			layout.verticalSpacing = 0;
			result.setLayoutManager(layout);
			Label label = new Label();
			label.setText(((CallerModule) object).getName());
			GridData gridData = new GridData(GridData.FILL_BOTH);
			result.add(label, gridData);
			return result;
		}
		
		return null;
	}
	
	/**
	 * Lays the strings out row by row in a two-column grid. For contents [ID:, 7, Name:, x],
	 * indices 0 and 2 are captions in the banner font in the first column, and indices 1 and 3 are
	 * values in the second. Each cell gets a line border and one space of padding on each side. A
	 * null value appears as the text null through string concatenation, and an odd count leaves
	 * the last row with a single cell.
	 */
	public static IFigure getShowFigure(List<String> contents) {
		IFigure result = new Figure();
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.horizontalSpacing = 0;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		result.setLayoutManager(layout);

		for (int i = 0; i < contents.size(); i++) {
			Label label = new Label();
			GridData gridData = new GridData(GridData.FILL_BOTH);
			label.setBorder(new LineBorder());

			// even entries are captions
			if (i % 2 == 0) {
				label.setFont(JFaceResources.getBannerFont());
			}

			label.setText(" " + contents.get(i) + " ");
			result.add(label, gridData);
		}

		return result;
	}
}

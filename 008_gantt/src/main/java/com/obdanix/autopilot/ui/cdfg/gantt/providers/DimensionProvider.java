/*
 * Reads each element's x and width from a CdfgModelTree and falls back to the span stored in a
 * wrapped CellPlaceHolder; when neither applies, both are reported as -1. getX and getWidth each
 * look the span up again, and the context argument is not used.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.providers;

import com.obdanix.autopilot.ui.cdfg.gantt.models.CdfgModelTree;
import com.obdanix.autopilot.ui.cdfg.gantt.models.EObjectModelUtil;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ITableModel;

import org.eclipse.emf.ecore.EObject;

public class DimensionProvider implements IDimensionProvider<EObject> {
	private CdfgModelTree modelTree;

	public DimensionProvider(CdfgModelTree tree) {
		if (tree == null) {
			throw new IllegalArgumentException("model tree is null");
		}
		this.modelTree = tree;
	}

	@Override
	public int getX(EObject context, EObject elem) {
		int[] dim = getSpan(context, elem);
		return dim == null ? -1 : dim[0];
	}

	// returns {x, width}, or null if unknown
	protected int[] getSpan(EObject context, EObject elem) {
		if (elem == null) {
			throw new IllegalArgumentException("eobj is null");
		}

		// A recorded model dimension takes precedence; only elements without one are tried as
		// wrappers.
		int[] dim = modelTree.getDimension(elem);

		if (dim == null) {
			// when the element is a wrapped object for a table cell
			Object obj = EObjectModelUtil.unwrap(elem);
			if (obj instanceof ITableModel.CellPlaceHolder) {
				ITableModel.CellPlaceHolder holder = (ITableModel.CellPlaceHolder) obj;
				dim = new int[] { holder.x, holder.width };
			}
		}

		return dim;
	}

	@Override
	public int getWidth(EObject context, EObject elem) {
		int[] dim = getSpan(context, elem);
		return dim == null ? -1 : dim[1];
	}
}

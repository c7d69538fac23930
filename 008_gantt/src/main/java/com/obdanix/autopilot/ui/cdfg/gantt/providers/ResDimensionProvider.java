/*
 * Gives element dimensions for the resource view. Elements with a span recorded in the underlying
 * CdfgModelTree use that span. Other elements get a span computed from their children in the
 * ResModelTree, and that span is cached per element.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.providers;

import com.obdanix.autopilot.ui.cdfg.gantt.models.CdfgModelTree;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ResModelTree;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;

public class ResDimensionProvider implements IDimensionProvider<EObject> {

	private ResModelTree modelTree;
	private CdfgModelTree cdfgModelTree;

	private Map<EObject, int[]> _cache = new HashMap<EObject, int[]>();

	public ResDimensionProvider(ResModelTree modelTree) {
		this.modelTree = modelTree;
		cdfgModelTree = (CdfgModelTree) modelTree.getAdapted();
	}

	@Override
	public int getX(EObject context, EObject elem) {
		return _getSize(elem, 0);
	}

	@Override
	public int getWidth(EObject context, EObject elem) {
		return _getSize(elem, 1);
	}

	protected int _getSize(EObject elem, int idx) {
		int[] dim = cdfgModelTree.getDimension(elem);
		if (dim != null) {
			return dim[idx];
		} else {
			if (_cache.get(elem) != null) {
				return _cache.get(elem)[idx];
			}

			dim = calcDimension(elem);
			_cache.put(elem, dim);
			return dim[idx];
		}
	}

	// span covering all children that have a dimension
	protected int[] calcDimension(EObject elem) {
		List<EObject> cs = modelTree.getChildren(elem);

		// Example: children at (2,3) and (6,1) give x 2 and right edge 7, so the span is {2,5};
		// with no measured children, x becomes 0 and the span is {0,0}.
		int x = Integer.MAX_VALUE;
		int y = 0;
		for (EObject c : cs) {
			int[] d = cdfgModelTree.getDimension(c);
			if (d != null) {
				if (x > d[0]) {
					x = d[0];
				}
				if (y < d[0] + d[1]) {
					y = d[0] + d[1];
				}
			}
		}
		if (x == Integer.MAX_VALUE) {
			x = 0;
		}

		int[] dim = { x, y - x };
		return dim;
	}

}

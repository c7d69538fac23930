/*
 * Hides CdfgNode children whose opcode is in a configured set; every other child passes.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.providers;

import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.gantt.models.IModelTree;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;

public class OpcodeFilter extends ModelTreeFilter<EObject> {

	private Set<String> toHide = new HashSet<String>();

	public OpcodeFilter(IModelTree<EObject> adapted) {
		super(adapted);
	}

	@Override
	protected boolean accept(EObject child) {
		if (child instanceof CdfgNode) {
			CdfgNode cn = (CdfgNode) child;
			if (toHide.contains(cn.getOpcode())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * A null collection leaves the current set as it is; otherwise the set is replaced, so an
	 * empty collection shows every opcode again.
	 */
	public void setHiddenOpcodes(Collection<String> opcodesToHide) {
		if (opcodesToHide == null) {
			return;
		}
		toHide.clear();
		toHide.addAll(opcodesToHide);
	}

}

/*
 * Context-menu action that is enabled only when the first selected element adapts to a CdfgObj
 * whose RTL name is present and not "N/A". When run, it passes the adapted model object to the
 * cross-reference helper, which shows it in the Verilog view. selectionChanged recomputes the
 * enabled state on every selection change, and doRun reads the same first element again when the
 * user invokes the action.
 */
package com.obdanix.autopilot.ui.cdfg.custom.actions;

import com.obdanix.autopilot.ui.cdfg.CdfgObj;
import com.obdanix.autopilot.ui.cdfg.custom.util.AutoPilotCrossReferenceUtil;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.ui.action.AbstractActionDelegate;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;

public class AutoPilotGotoVERILOGContextAction extends AbstractActionDelegate implements IObjectActionDelegate{
	@Override
	public void selectionChanged(IAction act, ISelection selection){
		super.selectionChanged(act, selection);
		// Selections that are not structured leave the enabled state as the superclass set it.
		if(selection instanceof IStructuredSelection){
			IStructuredSelection iss = (IStructuredSelection) selection;
			Object object = iss.getFirstElement();
			EObject eobject = null;
			if (object instanceof IAdaptable) {
				IAdaptable adaptable = (IAdaptable) object;
				eobject = adaptable
						.getAdapter(EObject.class);
				if(eobject == null){
					getAction().setEnabled(false);
					return;
				}
			}
			// A first element that is not IAdaptable leaves eobject null, which fails this test,
			// so it also disables the action.
			if (!(eobject instanceof CdfgObj)) {
				getAction().setEnabled(false);
				return;
			}
			CdfgObj cdfgObj = (CdfgObj)eobject;
			String rtlName = cdfgObj.getRtlName();
			// An RTL name that is null or "N/A" means there is no RTL counterpart to jump to, so
			// the action stays disabled.
			if(rtlName==null || rtlName.equals("N/A")){
				getAction().setEnabled(false);
				return;
			}
			getAction().setEnabled(true);
		}
	}

	@Override
	protected void doRun(IProgressMonitor progressMonitor) {

		// Relies on selectionChanged having enabled the action only for adaptable elements, so the
		// cast is not checked again here.
		Object object = getStructuredSelection().getFirstElement();
		 IAdaptable adaptable = (IAdaptable) object;
		 EObject eobject = adaptable.getAdapter(EObject.class);
		if(eobject==null){
			return;
		}
		AutoPilotCrossReferenceUtil.showInVerilogView(eobject);
	}
}

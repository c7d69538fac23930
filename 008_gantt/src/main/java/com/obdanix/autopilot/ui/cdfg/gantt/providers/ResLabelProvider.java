/*
 * Supplies the texts and background colours for a resource-oriented table view by filling in the
 * hooks that TableLabelProvider calls from getRawText and getBackgroundColor. Cells show either a
 * placeholder's own text or a CdfgNode's short opcode. Rows under the module-node reference are
 * labelled with the first RTL name found among their cells. Cell colours follow the containing
 * feature of the parent row's object.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.providers;

import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.gantt.FigureConstants;
import com.obdanix.autopilot.ui.cdfg.gantt.models.EObjectModelUtil;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ITableModel;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

public class ResLabelProvider extends TableLabelProvider {

	@Override
	protected String getRootTableTitle() {
		// The doubled backslash in the literal yields a single backslash in the shown title:
		// Resource\Control Step.
		return "Resource\\Control Step";
	}

	@Override
	protected String getDiagramTitlePrefix() {
		// decorateRawText prepends this to the text of type 4 models, so a diagram whose text is
		// top reads Resource View of top.
		return "Resource View of ";
	}

	@Override
	protected String getCellText(ITableModel element, Object data) {
		if (data == null)
			return "";
		if (data instanceof EObject) {
			EObject eobj = (EObject) data;
			/**
			 * filter-out dummy node.
			 */
			if (EObjectModelUtil.isObjectWrapper(eobj)) {
				// A wrapped CellPlaceHolder returns its stored text directly; any other wrapped
				// object falls through to the generic name and node checks below.
				Object o = EObjectModelUtil.unwrap(eobj);
				if (o instanceof ITableModel.CellPlaceHolder) {
					ITableModel.CellPlaceHolder holder = (ITableModel.CellPlaceHolder) o;
					return holder.text;
				}
			}
			// The generic text is computed first, but for a CdfgNode the short opcode name
			// replaces it.
			String name = EObjectModelUtil.getText(eobj);
			if (eobj instanceof CdfgNode) {
				CdfgNode cn = (CdfgNode)eobj;
				String opcode = EObjectModelUtil.getSimpleOpcodeName(cn);
				return opcode;
			}
			return name;
		} else {
			return data.toString();
		}
	}

	@Override
	protected String getRowText(ITableModel element, Object data) {
		// Placeholder rows get no text, and decorateRawText passes that null through unchanged.
		if(data == null || data == ITableModel.DATA_PLACEHOLDER_ROW)
			return null;
		// When this is reached through getRawText, data is already an EObject or null, so the cast
		// holds.
		EObject eobj = (EObject)data;
		// For rows directly under the module-node reference, the first cell holding a CdfgNode
		// with a non-null RTL name supplies the label. Cells without one are skipped, and if no
		// cell has one the generic name below is used.
		if(element.getParent().getData() == CdfgPackage.Literals.DB_CDFG__MODULE_NODES) {
			List<? extends ITableModel> children = element.getChildren();
			for(ITableModel cell : children) {
				Object childEobj = cell.getData();
				if(childEobj instanceof CdfgNode) {
					CdfgNode cn = (CdfgNode)childEobj;
					String rtl = cn.getRtlName();
					if(rtl != null)
						return rtl;
				}
			}
		}
		String name = EObjectModelUtil.getText(eobj);
		return name;
	}

	@Override
	protected String getTableText(ITableModel element, Object data) {
		return super.getTableText(element, data);
	}

	@Override
	protected String getDiagramText(ITableModel element, Object data) {
		return super.getDiagramText(element, data);
	}
	@Override
	protected Color getBackground(ITableModel model, EObject eobj) {
		/*
		 * selectively override background color for various types of objects.
		 */
		if(model.getType() == 3) {
			if(EObjectModelUtil.isObjectWrapper(eobj)){
				return FigureConstants.COLOR_LABEL;
			}
			ITableModel pm = model.getParent();
			Object pData = pm.getData();
			EStructuralFeature f = null;
			if(pData instanceof EReference) {
				return FigureConstants.COLOR_LABEL;
			} else if(pData instanceof EObject) {
				EObject pEobj = (EObject)pData;
				// f stays null when the parent data is neither an EReference nor an EObject, and
				// then the switch is skipped.
				f= pEobj.eContainingFeature();
			}
			if(null != f) {
				// color by the feature ID of the feature containing the row object
				switch (f.getFeatureID()) {
				case 9:
					return FigureConstants.COLOR_REG;
				case 14:
					return FigureConstants.COLOR_NODE;
				case 15:
					return FigureConstants.COLOR_MODULE;
				case 17:
					return FigureConstants.COLOR_MEMORY;
				case 18:
					return FigureConstants.COLOR_IO;
				// Feature IDs not listed fall through to the inherited pipeline, call or node
				// colouring.
				default:
					break;
				}
			}
		}
		return super.getBackground(model, eobj);
	}

	@Override
	protected Image getImage(ITableModel element, EObject eobj) {
		if (System.currentTimeMillis() > 0L)
			return null;
		return super.getImage(element, eobj);
	}

}

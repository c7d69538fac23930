/*
 * Supplies the text, icons and colours for a performance table whose rows are LoopInfo or
 * ModuleInfo objects. getColumnText picks one field per column index and passes most values
 * through normalize, so a missing, blank or "undef" value shows as "-". Only column 0 gets an
 * icon. Fonts and colours return null, so the viewer's defaults apply. The listener methods do
 * nothing, and isLabelProperty always returns false.
 */
package com.obdanix.autopilot.ui.platform.views;

import com.obdanix.autopilot.model.module.LoopInfo;
import com.obdanix.autopilot.model.module.ModuleInfo;
import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotCustomImages;

import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableFontProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

public class NorveDexPerformanceViewLabelProvider implements
		ITableLabelProvider, IColorProvider, ILabelProvider,ITableFontProvider {

	/**
	 * normalize compares against this marker only after trimming, so " undef " also becomes "-".
	 */
	private static final String UNDEF = "undef";
	private static final String EMPTY = "-";

	public void addListener(ILabelProviderListener listener) {

	}

	public void dispose() {

	}

	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {

	}

	/**
	 * Returning null leaves every cell in the viewer's default font.
	 */
	public Font getFont(Object element, int columnIndex) {
		return null;
	}

	public Image getImage(Object element) {
		return AutoPilotCustomImages
				.getImage("function_module_image");
	}

	public String getText(Object element) {
		return element.toString();
	}

	public Color getForeground(Object element) {
		return null;
	}

	public Color getBackground(Object element) {
		return null;
	}

	public Image getColumnImage(Object element, int columnIndex) {
		if (columnIndex == 0) {
			return AutoPilotCustomImages
					.getImage("function_module_image");
		}
		return null;

	}

	/**
	 * Loop rows map columns 0–5 to name, pipelined flag, latency, II, depth and trip count, and
	 * columns 6–7 show "-". The pipelined flag is returned as is, without normalize, so it can be
	 * null. Module rows have no trip count: column 5 falls to the final else and shows "-". A loop
	 * column above 7, or any other element type, reaches the "-" at the end.
	 */
	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof LoopInfo) {
			LoopInfo currentLoopInfo = (LoopInfo) element;
			if (0 == columnIndex) {
				return currentLoopInfo.getName();
			} else if (1 == columnIndex) {
				return currentLoopInfo.getPipelined();
			} else if (2 == columnIndex) {
				return normalize(currentLoopInfo.getLatency());
			} else if (3 == columnIndex) {
				return normalize(currentLoopInfo.getPipeLineII());
			} else if (4 == columnIndex) {
				return normalize(currentLoopInfo.getPipeLineDepth());
			} else if (5 == columnIndex) {
				return normalize(currentLoopInfo.getTripCount());
			} else if (6 == columnIndex) {
				return EMPTY;
			} else if (7 == columnIndex) {
				return EMPTY;
			}
		} else if (element instanceof ModuleInfo) {
			ModuleInfo mi = (ModuleInfo) element;

			if (0 == columnIndex) {
				return mi.getName();
			} else if (2 == columnIndex) {
				// Shows a latency range only when the best and worst values differ. Best "10" and
				// worst "20" give "10~20". Worst "undef" and best null both normalize to "-", so
				// only "-" is shown.
				String w = normalize(mi.getWorstLatency());
				String b = normalize(mi.getBestLatency());
				if (w.equals(b)) {
					return w;
				} else {
					return b + "~" + w;
				}
			} else if(1==columnIndex){
				return EMPTY;
			}
			else if(3==columnIndex){
				return normalize(mi.getPipelineII());
			}
			else if(4==columnIndex){
				return normalize(mi.getPipelineDepth());
			}
			else if(7==columnIndex){
				return EMPTY;
			}
			else if(6==columnIndex){
				return EMPTY;
			}

			else {
				return EMPTY;
			}
		}
		return EMPTY;
	}

	/**
	 * Maps null, empty, whitespace-only and "undef" input to "-". Any other input comes back
	 * trimmed, so " 12 " returns "12".
	 */
	private String normalize(String str) {
		if (str == null) {
			str = EMPTY;
		}
		str = str.trim();
		if (UNDEF.equals(str)) {
			str = EMPTY;
		}
		if("".equals(str)){
			str=EMPTY;
		}
		return str;
	}
}

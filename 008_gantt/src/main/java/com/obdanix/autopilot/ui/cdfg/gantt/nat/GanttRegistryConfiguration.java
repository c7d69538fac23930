/*
 * Registers cell styles in the NatTable config registry, keyed by cell label, using colors and
 * fonts from the NatConstants maps. Each label in the background map gets a normal-mode background
 * and a select-mode background taken from the darkened map. The foreground and font maps then
 * register more normal-mode styles. Each CELL_STYLE registration for the same mode and label
 * replaces the one before it, so for a label found in several maps, the later loop's style wins.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.nat;

import java.util.Map;

import org.eclipse.nebula.widgets.nattable.config.AbstractRegistryConfiguration;
import org.eclipse.nebula.widgets.nattable.config.CellConfigAttributes;
import org.eclipse.nebula.widgets.nattable.config.IConfigRegistry;
import org.eclipse.nebula.widgets.nattable.style.CellStyleAttributes;
import org.eclipse.nebula.widgets.nattable.style.DisplayMode;
import org.eclipse.nebula.widgets.nattable.style.Style;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

public class GanttRegistryConfiguration extends AbstractRegistryConfiguration {

	@Override
	public void configureRegistry(IConfigRegistry configRegistry) {
		Map<String, Color> labelColorMap = NatConstants.LABEL_COLOR_MAP;
		Map<String, Color> labelDarkenColorMap = NatConstants.LABEL_DARKEN_COLOR_MAP;
		for (String label : labelColorMap.keySet()) {
			Color color = labelColorMap.get(label);
			Style cellStyle = new Style();
			cellStyle.setAttributeValue(CellStyleAttributes.BACKGROUND_COLOR, color);
			configRegistry.registerConfigAttribute(CellConfigAttributes.CELL_STYLE, cellStyle, DisplayMode.NORMAL, label);

			// If the darkened map has no entry for this label, the select-mode style carries a
			// null background.
			color = labelDarkenColorMap.get(label);
			cellStyle = new Style();
			cellStyle.setAttributeValue(CellStyleAttributes.BACKGROUND_COLOR, color);
			configRegistry.registerConfigAttribute(CellConfigAttributes.CELL_STYLE, cellStyle, DisplayMode.SELECT, label);
		}

		// A label that also appears in the background map loses its normal-mode background here,
		// because this style replaces that registration.
		Map<String, Color> labelFColorMap = NatConstants.LABEL_FCOLOR_MAP;
		for (String label : labelFColorMap.keySet()) {
			Color color = labelFColorMap.get(label);
			Style cellStyle = new Style();
			cellStyle.setAttributeValue(CellStyleAttributes.FOREGROUND_COLOR, color);
			configRegistry.registerConfigAttribute(CellConfigAttributes.CELL_STYLE, cellStyle, DisplayMode.NORMAL, label);
		}

		// Registered last, so for labels it shares with the other maps, the font style is the
		// normal-mode style that remains.
		Map<String, Font> labelFontMap = NatConstants.LABEL_FONT_MAP;
		for (String label : labelFontMap.keySet()) {
			Font font = labelFontMap.get(label);
			Style cellStyle = new Style();
			cellStyle.setAttributeValue(CellStyleAttributes.FONT, font);
			configRegistry.registerConfigAttribute(CellConfigAttributes.CELL_STYLE, cellStyle, DisplayMode.NORMAL, label);
		}
	}
}

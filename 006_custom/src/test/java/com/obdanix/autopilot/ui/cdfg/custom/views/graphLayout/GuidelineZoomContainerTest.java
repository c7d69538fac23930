/*
 * Builds one 80 by 40 box at (100,50) in a zoom-2 chart. It then checks both the scaled preferred
 * size and that scaled clicks hit the box drawn there.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout;

import static org.junit.Assert.assertEquals;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.junit.Test;

/** Zooming a chart: it grows on the canvas, while a click still lands on the box drawn there. */
public class GuidelineZoomContainerTest {

	@Test
	public void zoomScalesSizeAndClicks() {
		GuidelineZoomContainer chart = new GuidelineZoomContainer();
		chart.setLayoutManager(new XYLayout());
		Figure box = new Figure();
		chart.add(box, new Rectangle(100, 50, 80, 40));
		chart.setZoom(2f);
		// Bounds must be set and validate run before hit testing, so the layout has placed the
		// box.
		chart.setBounds(new Rectangle(new Point(0, 0), chart.getPreferredSize()));
		chart.validate();
		// The unscaled extent from the origin is 180 by 90 (100+80, 50+40), doubled by the zoom.
		assertEquals(new Dimension(360, 180), chart.getPreferredSize());
		// (300,140) maps back to (150,70), inside the box's span 100–180 by 50–90.
		assertEquals(box, chart.findFigureAt(2 * 150, 2 * 70));
		// (180,140) maps to (90,70), left of the box, so the chart itself is hit.
		assertEquals(chart, chart.findFigureAt(2 * 90, 2 * 70));
	}
}

/*
 * Writes a small left-to-right digraph of three fixed-size boxes, runs the dot command from
 * DataflowScheduleViewerUtil on it with -Tdot, and parses the result with DotResultFileParser. The
 * assertions check three things: nodes are keyed by their dot name and carry the numeric id, rank
 * order shows up as increasing x, and the routed edge starts and ends on the box borders.
 */
package com.obdanix.autopilot.ui.cdfg.custom.gef.dotlayout.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obdanix.autopilot.ui.cdfg.custom.gef.dotlayout.models.DotGraph;
import com.obdanix.autopilot.ui.cdfg.custom.gef.dotlayout.models.DotNode;
import com.obdanix.autopilot.ui.cdfg.custom.gef.util.DataflowScheduleViewerUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** The layout the install tree's dot gives a chain of three boxes, read back by the dataflow viewer's parser. */
public class DotResultFileParserTest {

	@Test
	public void readsPositionsAndRoutesDotProduced() throws Exception {
		// The result path is the source path plus a suffix, so /tmp/ap_test42.dot gives
		// /tmp/ap_test42.dot.result.dot beside it.
		File src = File.createTempFile("ap_test", ".dot"), out = new File(src.getPath() + ".result.dot");
		Files.writeString(src.toPath(), "digraph ap_test{\ngraph [splines=ortho]\nrankdir=LR;\n"
				+ "1 [shape=box fixedsize=true width=1 height=0.25]\n5[shape=box fixedsize=true width=1.75 height=2]\n"
				+ "9[shape=box fixedsize=true width=1.5 height=1.5]\n1 -> 5\n5 -> 9\n}");
		Process dot = new ProcessBuilder(DataflowScheduleViewerUtil.getDotCmd(), "-Tdot", src.getPath())
				.redirectOutput(out).start();
		// Waiting for exit code 0 ensures dot has finished writing the result file before the
		// parser reads it.
		assertEquals(0, dot.waitFor());

		DotGraph graph = DotResultFileParser.parseDotGraph(out);
		DotNode port = graph.getNodes().get("1"), process = graph.getNodes().get("5"), channel = graph.getNodes().get("9");
		assertEquals(3, graph.getNodes().size());
		assertEquals(5, process.getId());
		assertTrue(port.getX() < process.getX() && process.getX() < channel.getX());
		assertEquals(process.getY(), channel.getY());
		double[] route = graph.getEdges().get("5 9").getPoints();
		// Points are x,y pairs, so index 0 and length-2 are the x of the first and last point. Dot
		// works in points, 72 per inch, so the 1.75 inch box reaches 63 right of its centre and
		// the 1.5 inch box 54 left of its centre, each within 1.
		assertEquals(process.getX() + 63, route[0], 1);
		assertEquals(channel.getX() - 54, route[route.length - 2], 1);
		assertEquals(2, graph.getEdges().size());
	}
}

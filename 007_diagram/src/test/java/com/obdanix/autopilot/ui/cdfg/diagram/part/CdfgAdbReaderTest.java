/*
 * Checks that CdfgAdbReader.read turns the hand-written top.adb into a DBCdfg. The first test
 * checks the counts of ports, constants, blocks, regions, edges and schedule entries, the step and
 * latency of every operation in the loop body, two edges picked by index, and the FSM states and
 * CFG regions. A second read, with the flag set to true, checks that trivial operations are
 * dropped and that edges are re-linked around them. A third read takes a copy with one nodeLabel
 * attribute removed and expects an IOException that names it.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.part;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.CdfgEdge;
import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.CdfgRegion;
import com.obdanix.autopilot.ui.cdfg.DBCdfg;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;

/** The hand-written design database of the in-workbench tests: module top, blocks entry and exit, loop L1. */
public class CdfgAdbReaderTest {

	/**
	 * A relative File resolves against the working directory, so the tests find the database only
	 * when run from a folder that sits beside workbench-tests.
	 */
	private static final File ADB = new File("../workbench-tests/src/main/resources/com/obdanix/autopilot/tests/cdfg/top.adb");

	/**
	 * Renders edge i as type:source>sink, for example "DataEdge:a_ext>prod", so one string
	 * compares the kind and both ends. The index relies on the order in which the reader appends
	 * edges.
	 */
	private static String edge(DBCdfg m, int i) {
		CdfgEdge e = (CdfgEdge) m.getEdges().get(i);
		return e.getEdge_type() + ":" + e.getSource_obj().getName() + ">" + e.getSink_obj().getName();
	}

	@Test
	public void readsPortsBlocksRegionOperationsEdgesAndSteps() throws Exception {
		DBCdfg m = CdfgAdbReader.read(ADB, false);
		// Joins the name and six counts into one string, so a failure shows every count at once
		// instead of stopping at the first.
		assertEquals("top 3 1 2 1 12 6", m.getName() + " " + m.getPorts().size() + " " + m.getConsts().size() + " " + m.getBlocks().size() + " "
				+ m.getRegions().size() + " " + m.getEdges().size() + " " + m.getScheduleInfo().size());
		CdfgBlock body = (CdfgBlock) ((CdfgRegion) m.getRegions().get(0)).getBasic_blocks().get(0);
		String steps = body.getName();
		for (Object node : body.getNode_objs())
			steps += " " + ((CdfgNode) node).getName() + "@" + ((CdfgNode) node).getNodeLabel() + "+" + ((CdfgNode) node).getNodeLatency();
		// Each operation is written as name@step+latency. Here prod sits in step 2 with latency 2,
		// and all other operations have latency 0.
		assertEquals("loop_body i@1+0 i_next@1+0 exitcond@2+0 prod@2+2 br_loop@4+0", steps);
		assertEquals("DataEdge:a_ext>prod", edge(m, 2));
		assertEquals("CtrlEdge:entry>loop_body", edge(m, 9));
		assertEquals(4, m.getFsm().getStates().size());
		assertEquals(4, m.getCFGRegionsRoot().getCfgRegions().size());
	}

	@Test
	public void hidingTrivialOperationsLinksAroundThem() throws Exception {
		DBCdfg m = CdfgAdbReader.read(ADB, true);
		// With hiding on, the first block keeps only 2 operations and the edge count drops from 12
		// to 11.
		assertEquals(2, ((CdfgBlock) m.getBlocks().get(0)).getNode_objs().size());
		assertEquals(11, m.getEdges().size());
		// After re-linking, the data edge into prod starts at a_read instead of a_ext.
		assertEquals("DataEdge:a_read>prod", edge(m, 10));
	}

	@Test
	public void anOperationWithoutItsStepIsNotRead() throws Exception {
		File bad = File.createTempFile("bad", ".adb");
		// Drops nodeLabel from the mul operation only and writes the result to a temporary copy,
		// so every other part of the file stays valid.
		Files.writeString(bad.toPath(), Files.readString(ADB.toPath()).replace("opcode=\"mul\" nodeLabel=\"2\"", "opcode=\"mul\""));
		try {
			CdfgAdbReader.read(bad, false);
			// Reached only if the reader accepted the broken file.
			fail();
		} catch (IOException e) {
			// The actual message is passed as the assertion text, so a mismatch shows what the
			// reader reported.
			assertTrue(e.getMessage(), e.getMessage().endsWith("node_objs item of CdfgNode lacks attribute nodeLabel"));
		}
	}
}

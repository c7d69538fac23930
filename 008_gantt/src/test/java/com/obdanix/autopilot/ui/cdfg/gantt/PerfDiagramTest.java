/*
 * Builds small DBCdfg models in memory and checks the views derived from them. The first test has
 * two blocks, a top region holding block 1 and a loop region holding block 2. It runs the model
 * through CdfgModelTree, PerfModelTree, OpcodeFilter and DiagramBuilder, then reads rows and cells
 * through GanttColumnPropertyAccessor with a PerfLabelProvider. The second test checks that
 * ResModelTree lists the operations of every content of an I/O port under that port.
 */
package com.obdanix.autopilot.ui.cdfg.gantt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obdanix.autopilot.ui.cdfg.CFGRegion;
import com.obdanix.autopilot.ui.cdfg.CFGRegionsRoot;
import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.CdfgFactory;
import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.DBCdfg;
import com.obdanix.autopilot.ui.cdfg.IOPortContentNode;
import com.obdanix.autopilot.ui.cdfg.IOPortNode;
import com.obdanix.autopilot.ui.cdfg.gantt.models.CdfgModelTree;
import com.obdanix.autopilot.ui.cdfg.gantt.models.EObjectModelUtil;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ExpandableTable;
import com.obdanix.autopilot.ui.cdfg.gantt.models.GanttDiagram;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ITableModel;
import com.obdanix.autopilot.ui.cdfg.gantt.models.PerfModelTree;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ResModelTree;
import com.obdanix.autopilot.ui.cdfg.gantt.nat.GanttColumnPropertyAccessor;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.DiagramBuilder;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.DimensionProvider;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.OpcodeFilter;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.PerfLabelProvider;

import java.util.List;

import org.junit.Test;

/** The performance gantt of a module: one row per shown operation, one column per control step, loops as tables. */
public class PerfDiagramTest {
	/**
	 * The one EMF factory that creates all model objects in these tests.
	 */
	private static final CdfgFactory F = CdfgFactory.eINSTANCE;

	@SuppressWarnings("unchecked")
	private static void op(CdfgBlock b, int id, String opcode, int step, int latency) {
		CdfgNode n = F.createCdfgNode();
		n.setId(id);
		n.setName("n" + id);
		n.setOpcode(opcode);
		n.setNodeLabel(step);
		n.setNodeLatency(latency);
		b.getNode_objs().add(n);
	}

	@SuppressWarnings("unchecked")
	private static CFGRegion region(CFGRegionsRoot root, int id, String tag, int type, int block, Integer sub) {
		CFGRegion r = F.createCFGRegion();
		r.setMId(id);
		r.setMTag(tag);
		r.setMType(type);
		r.getBasicBlocks().add(block);
		if (sub != null)
			r.getSubRegions().add(sub);
		root.getCfgRegions().add(r);
		return r;
	}

	@SuppressWarnings("unchecked")
	@Test
	public void rowsAreOperationsAndColumnsControlSteps() {
		DBCdfg cdfg = F.createDBCdfg();
		cdfg.setName("top");
		CdfgBlock b1 = F.createCdfgBlock(), b2 = F.createCdfgBlock();
		b1.setId(1);
		b2.setId(2);
		op(b1, 10, "read", 0, 0);
		op(b1, 11, "add", 1, 1);
		op(b1, 12, "br", 2, 0);
		op(b2, 20, "mul", 3, 2);
		op(b2, 21, "store", 5, 0);
		cdfg.getBlocks().add(b1);
		cdfg.getBlocks().add(b2);
		cdfg.setCFGRegionsRoot(F.createCFGRegionsRoot());
		// Region 1, tagged top, holds block 1 and names region 2 as its sub-region. Region 2,
		// tagged Loop1, holds block 2.
		region(cdfg.getCFGRegionsRoot(), 1, "top", 0, 1, 2);
		region(cdfg.getCFGRegionsRoot(), 2, "Loop1", 1, 2, null);

		CdfgModelTree tree = new CdfgModelTree(cdfg);
		OpcodeFilter perf = new OpcodeFilter(new PerfModelTree(tree));
		// The test expects br to be among these opcodes, since n12 gets no row.
		perf.setHiddenOpcodes(EObjectModelUtil.FILTERED_OPCODES);
		DiagramBuilder builder = new DiagramBuilder();
		// With a minimum width of zero, the test expects the columns to follow the operations'
		// steps exactly.
		builder.setMinTotalWidth(0);
		builder.setDimensionProvider(new DimensionProvider(tree));
		GanttDiagram diagram = builder.buildDiagram(perf);

		PerfLabelProvider lp = new PerfLabelProvider();
		GanttColumnPropertyAccessor cols = new GanttColumnPropertyAccessor(diagram, lp);
		// The highest step is 5, from the store, so steps 0 to 5 give six columns, plus one label
		// column for 7.
		assertEquals("label column + steps 0..5", 7, cols.getColumnCount());
		// The diagram's first child is the module's table, and that table's children are its rows.
		List<? extends ITableModel> rows = diagram.getChildren().get(0).getChildren();
		// header, read, add (br hidden), then the loop as a collapsed table
		assertEquals(4, rows.size());
		assertEquals("n10(read)", cols.getDataValue(rows.get(1), 0));
		// The label is name(opcode as shown): read keeps its word, add becomes "+" and mul becomes
		// "*".
		assertEquals("n11(+)", cols.getDataValue(rows.get(2), 0));
		ExpandableTable loop = (ExpandableTable) rows.get(3);
		assertTrue(loop.isCollapsed());
		assertEquals("Loop1", cols.getDataValue(loop.getHeaderRow(), 0));
		List<ITableModel> loopRows = loop.getRealChildren();
		// The loop table holds its header, n20 and n21.
		assertEquals(3, loopRows.size());
		assertEquals("n20(*)", cols.getDataValue(loopRows.get(1), 0));
		// The mul row's second child is its bar.
		ITableModel mul = loopRows.get(1).getChildren().get(1);
		assertEquals(3, mul.getX());
		// Starting at step 3 with latency 2, the bar covers steps 3, 4 and 5, which gives x 3 and
		// width 3.
		assertEquals(3, mul.getWidth());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void anIoPortsResourceRowHoldsTheOperationsOfAllItsContents() {
		DBCdfg cdfg = F.createDBCdfg();
		CdfgBlock b = F.createCdfgBlock();
		b.setId(1);
		op(b, 10, "read", 0, 0);
		// Two reads, at steps 0 and 2.
		op(b, 11, "read", 2, 0);
		cdfg.getBlocks().add(b);
		cdfg.setCFGRegionsRoot(F.createCFGRegionsRoot());
		region(cdfg.getCFGRegionsRoot(), 1, "top", 0, 1, null);
		IOPortNode port = F.createIOPortNode();
		// One content per read, holding node id 10 and then node id 11.
		for (int id = 10; id < 12; id++) {
			IOPortContentNode c = F.createIOPortContentNode();
			c.getNodeIds().add(id);
			port.getContents().add(c);
		}
		cdfg.getIoPorts().add(port);
		// Both reads appear as children of the port, one from each content.
		assertEquals(2, new ResModelTree(new CdfgModelTree(cdfg)).getChildren(port).size());
	}
}

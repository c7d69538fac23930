/*
 * Builds a small CDFG that touches most kinds of content: a port, a pipelined region with a block,
 * nodes in two blocks, an edge between them, a schedule step, a register node, an FSM and a
 * dataflow pipe. It saves the model as XMI to a temporary file. It then loads the file into a
 * fresh resource set and checks deep equality with EcoreUtil.equals. Further assertions check that
 * references between objects come back pointing at the loaded objects themselves.
 */
package com.obdanix.autopilot.ui.cdfg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Collections;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A CDFG as the .adb conversion fills it is saved as .cdfg and loads back equal. */
public class CdfgResourceTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static final CdfgFactory F = CdfgFactory.eINSTANCE;

	/**
	 * Adds a CdfgNode to the block's node_objs and a NodeModel with the same id and control step
	 * to its allnodes, so both views of the node are saved; the latency of 1 is set on the node
	 * only, leaving the model's latency at its default.
	 */
	private static CdfgNode node(CdfgBlock block, int id, String opcode, int step) {
		CdfgNode node = F.createCdfgNode();
		node.setId(id);
		node.setName("n" + id);
		node.setOpcode(opcode);
		node.setNodeLabel(step);
		node.setNodeLatency(1);
		block.getNode_objs().add(node);
		NodeModel model = F.createNodeModel();
		model.setId(id);
		model.setNodeLabel(step);
		block.getAllnodes().add(model);
		return node;
	}

	private static Resource resource(File file) {
		ResourceSet set = new ResourceSetImpl();
		// Registering the XMI factory for the cdfg extension on this resource set alone keeps the
		// test independent of any global registry.
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("cdfg", new XMIResourceFactoryImpl());
		return set.createResource(URI.createFileURI(file.getAbsolutePath()));
	}

	@Test
	public void cdfgRoundTrips() throws Exception {
		DBCdfg cdfg = F.createDBCdfg();
		cdfg.setName("top");
		cdfg.setTimeStamp(1700000000000L);
		CdfgPort port = F.createCdfgPort();
		port.setName("a");
		port.setDirection(Direction.DIR_OUT_LITERAL);
		port.setIftype(IfType.IF_TYPE_FIFO_LITERAL);
		cdfg.getPorts().add(port);
		CdfgRegion loop = F.createCdfgRegion();
		loop.setRegion_type(RegionType.REGION_PIPELINE);
		loop.setTypeName("Loop");
		cdfg.getRegions().add(loop);
		CdfgBlock entry = F.createCdfgBlock(), body = F.createCdfgBlock();
		cdfg.getBlocks().add(entry);
		loop.getBasic_blocks().add(body);
		// read sits in the entry block and add in the loop's body block, so the edge below links
		// nodes held in different containers.
		CdfgNode read = node(entry, 1, "read", 0), add = node(body, 2, "add", 1);
		add.getConstName().add("c1");
		CdfgEdge edge = F.createCdfgEdge();
		edge.setEdge_type(EdgeType.CTRL_EDGE_LITERAL);
		// Both nodes are already held by their blocks; the assertions after loading check that the
		// edge still points at those same nodes.
		edge.setSource_obj(read);
		edge.setSink_obj(add);
		cdfg.getEdges().add(edge);
		CdfgSchedule step = F.createCdfgSchedule();
		step.setTime("1");
		step.setVisible(false);
		cdfg.getScheduleInfo().add(step);
		OperationNode reg = F.createOperationNode();
		reg.getNodeIds().add(Integer.valueOf(2));
		cdfg.getRegnodes().add(reg);
		FSM fsm = F.createFSM();
		FSMState state = F.createFSMState();
		FSMOperation op = F.createFSMOperation();
		op.setId(2);
		op.setStage(1);
		state.getOperations().add(op);
		fsm.getStates().add(state);
		FSMTransition transition = F.createFSMTransition();
		transition.setOutState(2);
		transition.setCondition(F.createFSMCondition());
		fsm.getTransitions().add(transition);
		cdfg.setFsm(fsm);
		CFGRegionsRoot root = F.createCFGRegionsRoot();
		CFGRegion region = F.createCFGRegion();
		MDfPipe pipe = F.createMDfPipe();
		MDfPipeChannel channel = F.createMDfPipeChannel();
		MDfPipePin pin = F.createMDfPipePin();
		pin.setPort(F.createMDfPipePinPort());
		pin.setInst(F.createMDfPipePinInst());
		channel.setSource(pin);
		channel.setType(MDfPipeChannelType.PIPO_LITERAL);
		pipe.getChannel_list().add(channel);
		pipe.getAllPipePinInst().add(pin.getInst());
		region.setMDfPipe(pipe);
		root.getCfgRegions().add(region);
		cdfg.setCFGRegionsRoot(root);

		File file = new File(tmp.getRoot(), "top.cdfg");
		Resource out = resource(file);
		out.getContents().add(cdfg);
		out.save(Collections.emptyMap());
		// A second resource on the same path, in its own resource set, forces a real parse of the
		// file instead of reusing the objects in memory.
		Resource in = resource(file);
		in.load(Collections.emptyMap());
		DBCdfg loaded = (DBCdfg) in.getContents().get(0);

		// EcoreUtil.equals compares the two trees feature by feature, so any attribute or
		// reference that fails to save or load makes this fail.
		assertTrue(EcoreUtil.equals(cdfg, loaded));
		CdfgEdge loadedEdge = (CdfgEdge) loaded.getEdges().get(0);
		CdfgRegion loadedLoop = (CdfgRegion) loaded.getRegions().get(0);
		// assertSame rather than equality: the edge's sink must be the very node inside the loaded
		// loop body.
		assertSame(((CdfgBlock) loadedLoop.getBasic_blocks().get(0)).getNode_objs().get(0), loadedEdge.getSink_obj());
		assertEquals(EdgeType.CTRL_EDGE_LITERAL, loadedEdge.getEdge_type());
		assertEquals(2, ((FSMTransition) loaded.getFsm().getTransitions().get(0)).getOutState());
		MDfPipe loadedPipe = ((CFGRegion) loaded.getCFGRegionsRoot().getCfgRegions().get(0)).getMDfPipe();
		// The channel's source pin instance and the pipe's list entry must be one object after
		// loading, as they were when the model was built above.
		assertSame(((MDfPipeChannel) loadedPipe.getChannel_list().get(0)).getSource().getInst(), loadedPipe.getAllPipePinInst().get(0));
	}
}

/*
 * Feeds literal report text through the two registries using IFile proxies, then checks the parsed
 * trees and the cache. The registries are static and shared, but each proxy equals only itself, so
 * every file gets its own cache entry.
 */
package com.obdanix.autopilot.model.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.obdanix.autopilot.model.module.LoopInfo;
import com.obdanix.autopilot.model.module.ModuleInfo;
import com.obdanix.autopilot.model.module.ResourceMap;
import com.obdanix.autopilot.model.module.ResourceMap.ResourceType;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IFile;
import org.junit.Test;

/** The report model reads hand-written synthesis files through the registries, as the views do. */
public class RegistryServiceTest {

	/**
	 * Every proxy reads this on each call, so incrementing it makes a file look changed to the
	 * cache.
	 */
	private long stamp = 1;

	/** A workspace file with this content; its modification stamp is the field above. */
	private IFile file(String content) {
		// Each proxy answers only the methods the registries need; getLocation and getParent fall
		// through to null, which gives a 0 disk timestamp and no location folder.
		return (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class<?>[] { IFile.class }, (p, m, a) -> {
			switch (m.getName()) {
			// A new stream is built on every call, because parse closes the stream it reads.
			case "getContents": return new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8));
			case "getModificationStamp": return stamp;
			// Identity hashCode and equals let a proxy serve as a HashMap key in the cache.
			case "hashCode": return System.identityHashCode(p);
			case "equals": return p == a[0];
			default: return null;
			}
		});
	}

	@Test
	public void readsModulesLoopsAndLatencies() throws Exception {
		// The report omits SLICE, PipelineDepth and the timing section, which the model leaves
		// null; L1_1 is nested in L1 beside its figures.
		IFile f = file("<module name=\"top\"><AreaEstimates><Resources><BRAM_18K>2</BRAM_18K><DSP48E>3</DSP48E>"
				+ "<FF>120</FF><LUT>340</LUT></Resources></AreaEstimates><PerformanceEstimates><SummaryOfOverallLatency>"
				+ "<Best-caseLatency>10</Best-caseLatency><Worst-caseLatency>25</Worst-caseLatency>"
				+ "<PipelineInitiationInterval>26</PipelineInitiationInterval><PipelineType>none</PipelineType>"
				+ "</SummaryOfOverallLatency><SummaryOfLoopLatency><L1><TripCount>4</TripCount><Latency>20</Latency>"
				+ "<Pipelined>no</Pipelined><L1_1><TripCount>8</TripCount><PipelineII>1</PipelineII></L1_1></L1>"
				+ "</SummaryOfLoopLatency></PerformanceEstimates><module name=\"mac\"/></module>");
		ModuleInfo top = (ModuleInfo) RegistryService.getRegistry("ModuleInfo").getCached(f);
		assertEquals("25", top.getWorstLatency());
		assertEquals("340", top.getAreaEstimate().getLut());
		assertEquals("mac", top.getChildrenList().get(0).getName());
		assertSame(top, top.getChildrenList().get(0).getParent());
		LoopInfo l1 = top.getLoopLatencyInfoList().get(0);
		LoopInfo l11 = l1.getChildrenList().get(0);
		assertEquals("L1 20 4 L1_1 8 1", l1.getName() + " " + l1.getLatency() + " " + l1.getTripCount() + " "
				+ l11.getName() + " " + l11.getTripCount() + " " + l11.getPipeLineII());
		assertSame(l1, l11.getParent());
		assertSame(top, l11.getContainingModule());
		// The stamp is unchanged, so the cached object comes back instead of a new read.
		assertSame(top, RegistryService.getRegistry("ModuleInfo").getCached(f));
		// Raising the stamp from 1 to 2 turns 1:0 into 2:0, forcing a new read and a new object.
		stamp++;
		assertNotSame(top, RegistryService.getRegistry("ModuleInfo").getCached(f));
	}

	@Test
	public void readsTheResourcesOfAnAdb() throws Exception {
		// The resources element sits under syndb below a root with another name, so read must
		// follow the path; the IO_PORT instance has no nodeIds.
		IFile adb = file("<db><syndb><resources name=\"top\"><category type=\"EXPRESSION\"><group name=\"add\">"
				+ "<instance name=\"add_ln5_fu_100\" nodeIds=\"3 7\" LUT=\"39\" P0=\"32\"/></group></category>"
				+ "<category type=\"IO_PORT\"><instance name=\"a\" direction=\"0\" Bits=\"32\"/></category></resources></syndb></db>");
		ResourceMap root = (ResourceMap) RegistryService.getRegistry("ResourceMap").getCached(adb);
		ResourceMap expr = (ResourceMap) root.get("EXPRESSION");
		ResourceMap add = (ResourceMap) ((ResourceMap) expr.get("add")).get("add_ln5_fu_100");
		// The levels read as root 1, category 2, group 3 and instance 4.
		assertEquals("top 1 2 3 4", root.getName() + " " + root.getType() + " " + expr.getType() + " "
				+ ((ResourceMap) expr.get("add")).getType() + " " + add.getType());
		assertEquals(ResourceType.EXPRESSION, add.getResourceType());
		assertEquals("39", add.get("LUT"));
		// The first of the ids 3 and 7.
		assertEquals(3, add.getAdapter(Integer.class));
		assertEquals("[3, 7]", add.nodeIds.toString());
		assertEquals("0", ((ResourceMap) ((ResourceMap) root.get("IO_PORT")).get("a")).get("direction"));
	}
}

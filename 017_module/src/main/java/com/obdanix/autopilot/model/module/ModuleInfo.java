/*
 * Reads a module tree from a design report. read parses the stream to its root element, and the
 * private constructor walks it. It copies area figures into a ResourceInfo and latency and
 * pipeline figures into strings. Each child of SummaryOfLoopLatency becomes a top-level LoopInfo,
 * and each nested module element becomes a child ModuleInfo that shares the same location folder.
 * A figure is the trimmed text of its element, or null when any element on its path is missing,
 * because the helpers treat a null element as having no children. LoopInfo and ResourceMap reuse
 * the static parsing helpers.
 */
package com.obdanix.autopilot.model.module;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IAdaptable;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A module of the synthesized design with its resources, latencies, loops and sub-modules, as
 * &lt;solution&gt;/.autopilot/db/&lt;top&gt;.design.xml holds them:
 * <pre>
 * &lt;module name="top"&gt;
 *   &lt;AreaEstimates&gt;&lt;Resources&gt;&lt;BRAM_18K/&gt;&lt;DSP48E/&gt;&lt;FF/&gt;&lt;LUT/&gt;&lt;SLICE/&gt;&lt;/Resources&gt;&lt;/AreaEstimates&gt;
 *   &lt;PerformanceEstimates&gt;
 *     &lt;SummaryOfTimingAnalysis&gt;&lt;EstimatedClockPeriod/&gt;&lt;/SummaryOfTimingAnalysis&gt;
 *     &lt;SummaryOfOverallLatency&gt;&lt;Best-caseLatency/&gt;&lt;Average-caseLatency/&gt;&lt;Worst-caseLatency/&gt;
 *       &lt;PipelineInitiationInterval/&gt;&lt;PipelineDepth/&gt;&lt;PipelineType/&gt;&lt;/SummaryOfOverallLatency&gt;
 *     &lt;SummaryOfLoopLatency&gt;
 *       &lt;loop_name&gt;&lt;TripCount/&gt;&lt;Latency/&gt;&lt;PipelineII/&gt;&lt;PipelineDepth/&gt;&lt;Pipelined/&gt; nested loops &lt;/loop_name&gt;
 *     &lt;/SummaryOfLoopLatency&gt;
 *   &lt;/PerformanceEstimates&gt;
 *   &lt;module name="sub"&gt;...&lt;/module&gt;
 * &lt;/module&gt;
 * </pre>
 */
public class ModuleInfo implements IAdaptable {

	private String name;
	private String bestLatency;
	private String worstLatency;
	@SuppressWarnings("unused")
	private String averageLatency;
	@SuppressWarnings("unused")
	private String estimatedClockPeriod;
	private String pipelineII;
	private String pipelineDepth;
	private String pipelineType;
	private ResourceInfo areaEstimate;
	private ModuleInfo parent;
	/**
	 * Folder in which getAdapter looks for the module's .adb file; one folder serves the whole
	 * tree.
	 */
	private IFolder locationFolder;
	private final List<ModuleInfo> childrenList = new ArrayList<ModuleInfo>();
	private final List<LoopInfo> loopLatencyInfoList = new ArrayList<LoopInfo>();

	/**
	 * Leaves every field null and both lists empty, for callers that fill the object through
	 * setters.
	 */
	public ModuleInfo() {
	}

	private ModuleInfo(Element e, ModuleInfo parent, IFolder locationFolder) {
		// Per the DOM API, getAttribute returns an empty string, not null, when the name attribute
		// is absent.
		this.name = e.getAttribute("name");
		this.parent = parent;
		this.locationFolder = locationFolder;
		// child of null yields null, so a report without AreaEstimates still gets a ResourceInfo
		// whose fields are all null, instead of an exception.
		Element res = child(child(e, "AreaEstimates"), "Resources");
		areaEstimate = new ResourceInfo();
		areaEstimate.setBram_18k(text(res, "BRAM_18K"));
		areaEstimate.setDsp48e(text(res, "DSP48E"));
		areaEstimate.setFf(text(res, "FF"));
		areaEstimate.setLut(text(res, "LUT"));
		areaEstimate.setSlice(text(res, "SLICE"));
		Element perf = child(e, "PerformanceEstimates");
		estimatedClockPeriod = text(child(perf, "SummaryOfTimingAnalysis"), "EstimatedClockPeriod");
		Element lat = child(perf, "SummaryOfOverallLatency");
		bestLatency = text(lat, "Best-caseLatency");
		averageLatency = text(lat, "Average-caseLatency");
		worstLatency = text(lat, "Worst-caseLatency");
		pipelineII = text(lat, "PipelineInitiationInterval");
		pipelineDepth = text(lat, "PipelineDepth");
		pipelineType = text(lat, "PipelineType");
		// Loops directly under SummaryOfLoopLatency start with no parent; LoopInfo handles the
		// nesting below them.
		for (Element loop : children(child(perf, "SummaryOfLoopLatency"))) {
			loopLatencyInfoList.add(new LoopInfo(loop, null, this));
		}
		// Only direct children named module become sub-modules, and each builds its own
		// sub-modules in turn; in the test, mac under top becomes top's first child with top as
		// parent.
		for (Element m : children(e)) {
			if (m.getNodeName().equals("module")) childrenList.add(new ModuleInfo(m, this, locationFolder));
		}
	}

	/** The top module of a design file; its modules are located in the given folder. */
	public static ModuleInfo read(InputStream in, IFolder locationFolder) throws Exception {
		// parse closes the stream, so callers need not close it.
		return new ModuleInfo(parse(in), null, locationFolder);
	}

	/** The root element of an XML file, read without external entities or DTDs. */
	static Element parse(InputStream in) throws Exception {
		// setFeature throws ParserConfigurationException if the underlying parser does not support
		// one of these features, and read then fails before anything is parsed.
		DocumentBuilderFactory df = DocumentBuilderFactory.newInstance();
		df.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		df.setFeature("http://xml.org/sax/features/external-general-entities", false);
		df.setExpandEntityReferences(false);
		try {
			return df.newDocumentBuilder().parse(in).getDocumentElement();
		} finally {
			// The stream is closed even when parsing throws.
			in.close();
		}
	}

	/** The child elements of e; none when e is null. */
	static List<Element> children(Element e) {
		List<Element> result = new ArrayList<Element>();
		// Only element nodes are kept, so whitespace text and comments between elements are
		// skipped; a null e starts the loop at null and returns an empty list.
		for (Node n = e == null ? null : e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) result.add((Element) n);
		}
		return result;
	}

	/** The first child element of e with this name, or null. */
	static Element child(Element e, String name) {
		// When names repeat, the first match wins and later siblings with the same name are
		// ignored.
		for (Element c : children(e)) {
			if (c.getNodeName().equals(name)) return c;
		}
		return null;
	}

	/** The trimmed text of the first child element of e with this name, or null. */
	static String text(Element e, String name) {
		Element c = child(e, name);
		// getTextContent joins all descendant text, so an element with nested elements yields
		// their combined text; trim drops surrounding whitespace such as the newlines of indented
		// files.
		return c == null ? null : c.getTextContent().trim();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ModuleInfo getParent() {
		return parent;
	}

	public List<ModuleInfo> getChildrenList() {
		return childrenList;
	}

	/** A module adapts to IFile as its design database, <name>.adb in its location folder. */
	public <T> T getAdapter(Class<T> adapter) {
		// For a module named top in folder f this returns the handle f/top.adb, whether or not
		// that file exists; any other adapter class, or a null folder, gives null.
		return adapter == IFile.class && locationFolder != null ? adapter.cast(locationFolder.getFile(name + ".adb")) : null;
	}

	public IFolder getLocationFolder() {
		return locationFolder;
	}

	public ResourceInfo getAreaEstimate() {
		return areaEstimate;
	}

	public void setAreaEstimate(ResourceInfo areaEstimate) {
		this.areaEstimate = areaEstimate;
	}

	public String getBestLatency() {
		return bestLatency;
	}

	public void setBestLatency(String bestLatency) {
		this.bestLatency = bestLatency;
	}

	public String getWorstLatency() {
		return worstLatency;
	}

	public void setWorstLatency(String worstLatency) {
		this.worstLatency = worstLatency;
	}

	public void setAverageLatency(String averageLatency) {
		this.averageLatency = averageLatency;
	}

	public void setEstimatedClockPeriod(String estimatedClockPeriod) {
		this.estimatedClockPeriod = estimatedClockPeriod;
	}

	public String getPipelineII() {
		return pipelineII;
	}

	public String getPipelineDepth() {
		return pipelineDepth;
	}

	public String getPipelineType() {
		return pipelineType;
	}

	/**
	 * The live list is returned, so callers that change it change the tree.
	 */
	public List<LoopInfo> getLoopLatencyInfoList() {
		return loopLatencyInfoList;
	}
}

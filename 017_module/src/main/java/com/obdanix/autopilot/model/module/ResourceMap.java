/*
 * Builds a tree of maps from a resources element. read finds the element and the private
 * constructor recurses, storing each child under its name. An instance is a leaf that stores its
 * attributes as strings and parses nodeIds into a list. Categories take their ResourceType from
 * the type attribute and pass it down to their groups and instances. compareTo and getAdapter rely
 * on the type and id fields this sets.
 */
package com.obdanix.autopilot.model.module;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * The resources of a module as a tree of maps (the same model as the CDFG view's own
 * views.ResourceMap, which this bundle cannot see): the root maps category names to categories,
 * one per {@link ResourceType}; a category maps names to groups or instances, a group likewise;
 * an instance maps column names ("BRAM", "DSP", "FF", "LUT", "Bits", "P0".., "direction") to
 * values. Read from the resources element under syndb of a module's .adb file:
 * <pre>
 * &lt;resources name="top"&gt;&lt;category type="EXPRESSION"&gt;&lt;group name="add"&gt;
 *   &lt;instance name="add_ln5_fu_100" nodeIds="3 7" FF="0" LUT="39" P0="32" P1="32"/&gt;
 * </pre>
 */
public class ResourceMap extends HashMap<String, Object> implements Comparable<ResourceMap>, IAdaptable {

	private static final long serialVersionUID = 1L;

	/**
	 * Levels of the tree; the public constructor accepts any int, but reading produces only these
	 * four.
	 */
	private static final int _TYPE_ROOT = 1;
	private static final int _TYPE_CATEGORY = 2;
	private static final int _TYPE_GROUP = 3;
	private static final int _TYPE_INSTANCE = 4;

	public static enum ResourceType {
		/** The first entry is the row label and the other eight are column headers; "" marks an unused column. */
		IO_PORT("I/O Ports", "", "", "", "", "Bits", "", "", ""),
		COMPONENT("Modules", "BRAM", "DSP", "FF", "LUT", "", "", "", ""),
		MEMORY("Memories", "BRAM", "", "FF", "LUT", "Bits", "", "", "Banks"),
		EXPRESSION("Expressions", "BRAM", "DSP", "FF", "LUT", "P0", "P1", "P2", ""),
		REGISTER("Registers", "", "", "FF", "", "Bits", "", "", ""),
		FIFO("FIFO", "BRAM", "", "FF", "LUT", "Bits", "", "", "Depth"),
		MULTIPLEXER("Multiplexers", "BRAM", "", "FF", "LUT", "Bits", "", "", "Depth");

		public final String[] columns;

		ResourceType(String... columns) {
			this.columns = columns;
		}
	}

	public int type = -1;

	public ResourceType resourceType;

	private String name;

	/** For an instance: the ids of the CDFG nodes it implements. */
	public List<Integer> nodeIds = new ArrayList<Integer>();

	public ResourceMap(int type) {
		this.type = type;
	}

	private ResourceMap(Element e, int type, ResourceType resourceType) {
		this(type);
		this.resourceType = resourceType;
		// A category is keyed by its enum name, such as EXPRESSION, not by any name attribute;
		// other levels use name, which is empty when absent.
		this.name = type == _TYPE_CATEGORY ? resourceType.name() : e.getAttribute("name");
		if (type == _TYPE_INSTANCE) {
			NamedNodeMap attrs = e.getAttributes();
			for (int i = 0; i < attrs.getLength(); i++) {
				Attr a = (Attr) attrs.item(i);
				// Every attribute except name and nodeIds becomes a string entry, so columns
				// outside the ResourceType list are kept as well; the test's IO_PORT instance
				// keeps direction as 0.
				if (!a.getName().equals("name") && !a.getName().equals("nodeIds")) put(a.getName(), a.getValue());
			}
			// nodeIds "3 7" splits into 3 and 7; a missing attribute reads as empty, splits into
			// one empty string that is skipped, and leaves the list empty; a non-numeric id throws
			// NumberFormatException.
			for (String id : e.getAttribute("nodeIds").trim().split("\\s+")) {
				if (!id.isEmpty()) nodeIds.add(Integer.valueOf(id));
			}
			// Instances are leaves, so any child elements of an instance are ignored.
			return;
		}
		for (Element c : ModuleInfo.children(e)) {
			String tag = c.getNodeName();
			// An unknown type value makes ResourceType.valueOf throw IllegalArgumentException and
			// aborts the whole read; groups and instances inherit the enclosing type, and elements
			// with other tags are skipped.
			ResourceMap m = tag.equals("category") ? new ResourceMap(c, _TYPE_CATEGORY, ResourceType.valueOf(c.getAttribute("type")))
					: tag.equals("group") ? new ResourceMap(c, _TYPE_GROUP, resourceType)
					: tag.equals("instance") ? new ResourceMap(c, _TYPE_INSTANCE, resourceType) : null;
			// Entries are keyed by name, so a later sibling with the same name replaces the
			// earlier one.
			if (m != null) put(m.getName(), m);
		}
	}

	/** The resources of a module's .adb file (or of a file whose root is the resources element); null if it has none. */
	public static ResourceMap read(InputStream in) throws Exception {
		Element root = ModuleInfo.parse(in);
		// A root named resources is used as is; otherwise the path syndb then resources is
		// followed, and a missing step gives null rather than an exception.
		Element res = root.getNodeName().equals("resources") ? root
				: ModuleInfo.child(ModuleInfo.child(root, "syndb"), "resources");
		return res == null ? null : new ResourceMap(res, _TYPE_ROOT, null);
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public ResourceType getResourceType() {
		return resourceType;
	}

	/** Two categories sort by the declaration order of their ResourceType, any other pair by name. */
	public int compareTo(ResourceMap o) {
		// Enum declaration order applies only when both nodes are categories, so IO_PORT sorts
		// before EXPRESSION; all other pairs compare names, which throws NullPointerException for
		// a node made by the public constructor.
		if (o.getType() == _TYPE_CATEGORY && getType() == _TYPE_CATEGORY) {
			return getResourceType().compareTo(o.getResourceType());
		}
		return getName().compareTo(o.getName());
	}

	/** An instance adapts to Integer as the id of its first node. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Object getAdapter(Class adapter) {
		// For the test instance with ids 3 and 7 this returns 3; the root, categories, groups and
		// instances without ids give null.
		if (adapter == Integer.class && type == _TYPE_INSTANCE && !nodeIds.isEmpty()) {
			return nodeIds.get(0);
		}
		return null;
	}
}

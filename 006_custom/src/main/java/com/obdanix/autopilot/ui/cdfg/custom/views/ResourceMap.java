/*
 * Models one row of the resource tree, either a category row or a resource instance row, fixed by
 * an integer type code at construction. Being a HashMap, it also carries string-keyed values. A
 * pair of categories sorts by the declaration order of their ResourceType, and any other pair
 * sorts by name. Instance rows adapt to their first node id or their first model object, so a
 * selected row can be mapped back to the model.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;

/**
 * 
 * Data model for {@link CDFGResourceTreePageV2}
 */
public class ResourceMap extends HashMap<String, Object> implements Comparable<ResourceMap>, IAdaptable {
	
	private static final long serialVersionUID = 1L;
	
	private final static int _TYPE_CATEGORY = 2;
	private final static int _TYPE_INSTANCE = 4;
	
	/**
	 * Each constant stores its nine strings in columns in the order given: a title, then eight
	 * headings, some of them empty.
	 */
	public static enum ResourceType {
		IO_PORT("I/O Ports", "", "", "", "", "Bits", "", "", ""),
		COMPONENT("Modules", "BRAM", "DSP", "FF", "LUT", "", "", "", ""),
		MEMORY("Memories", "BRAM", "", "FF", "LUT", "Bits", "", "", "Banks"),
		EXPRESSION("Expressions", "BRAM", "DSP", "FF", "LUT", "P0", "P1", "P2", ""),
		REGISTER("Registers", "", "", "FF", "", "Bits", "", "", ""),
		FIFO("FIFO", "BRAM", "", "FF", "LUT", "Bits", "", "", "Depth"),
		MULTIPLEXER("Multiplexers", "BRAM", "", "FF", "LUT", "Bits", "", "", "Depth");
		
		String[] columns;
		ResourceType(String... columns) {
			this.columns = columns;
		}
	}
	
	int type = -1;
	
	ResourceType resourceType;
	
	private String name;
	private String group;
	
	/*
	 * For a resource instance: the ids and model objects it belongs to.
	 */
	public List<Integer> nodeIds = new ArrayList<Integer>();
	public List<EObject> nodes = new ArrayList<EObject>();
	
	public List<Integer> getNodeIds() {
		return nodeIds;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * Only 2 (category) and 4 (instance) change behaviour; any other code sorts by name and adapts
	 * to nothing.
	 */
	public ResourceMap(int type) {
		this.type = type;
	}
	
	public int getType() {
		return type;
	}
	
	public ResourceType getResourceType() {
		return resourceType;
	}
	
	public void setResourceType(ResourceType resourceType) {
		this.resourceType = resourceType;
	}
	
	public String getGroup() {
		return group;
	}
	
	public void setGroup(String group) {
		this.group = group;
	}

	public int compareTo(ResourceMap o) {
		//for _TYPE_CATEGORY compare
		if(o.getType() == _TYPE_CATEGORY && getType() == _TYPE_CATEGORY) {
			// Uses enum order, so an I/O Ports category sorts before a Memories category.
			return getResourceType().compareTo(o.getResourceType());
		} else {
		
			// Mixed category and instance pairs also land here, so both names must be set.
			return getName().compareTo(o.getName());
		}
	}

	@SuppressWarnings("unchecked")
	public Object getAdapter(Class adapter) {
		if(adapter == Integer.class) {
			if(_TYPE_INSTANCE == getType()) {
				List<Integer> ids = getNodeIds();
				if(ids == null || ids.isEmpty()) {
					return null;
				} else {
					for(Integer id : ids) {
						return id;
					}
				}
			} else {
				return null;
			}
		} else if(adapter == EObject.class) {
			if(_TYPE_INSTANCE == getType()) {
				// Only the first object is returned; an empty list falls through to null.
				for(EObject eobj : nodes) {
					return eobj;
				}
			} else {
				return null;
			}
		}
		return null;
	}
}

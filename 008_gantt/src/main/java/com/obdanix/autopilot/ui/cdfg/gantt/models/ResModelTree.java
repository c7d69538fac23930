/*
 * Builds a resource-sharing tree over a CDFG model tree for display. The root DBCdfg has
 * containing features as children, each feature lists its resource objects (operation, memory-port
 * and IO-port nodes), and each resource lists the CdfgNodes that share it. The constructor first
 * runs loadShareInfo to fill sharingInfo (resource to sorted shared nodes) and parentMap (shared
 * node back to its resource). It then derives the flat resource list and the feature-to-subgroup
 * map from sharingInfo, so that call has to come first. The adaptChildren, adaptParent and
 * adaptRoot overrides answer tree queries from these maps, and getSharedObject and findByName
 * search them.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.models;

import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.DBCdfg;
import com.obdanix.autopilot.ui.cdfg.IOPortContentNode;
import com.obdanix.autopilot.ui.cdfg.IOPortNode;
import com.obdanix.autopilot.ui.cdfg.MemoryPortNode;
import com.obdanix.autopilot.ui.cdfg.OperationNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

public class ResModelTree extends ModelTreeAdapter<EObject>
{
    /**
     * Each resource object maps to the CdfgNodes resolved from its node IDs, sorted by ascending
     * node label; filled once by loadShareInfo.
     */
    private Map<EObject,List<EObject>> sharingInfo = new HashMap<EObject,List<EObject>>();
    /**
     * Reverse of sharingInfo, from each shared CdfgNode to its resource; if two resources list the
     * same node, the one processed last wins.
     */
    private Map<EObject,EObject> parentMap = new HashMap<EObject,EObject>();
    /**
     * Every key of sharingInfo, including resources that groupSharingInfo later drops; findByName
     * searches this list.
     */
    private List<EObject> resouceNodes;
    /**
     * Sorted containing features that serve as the children of the DBCdfg root.
     */
    private List<EObject> resouceGroups;
    /**
     * Containing feature to sub-group key to resources; the key is empty except for the feature
     * with ID 14, where it is an opcode.
     */
    private Map<EObject, Map<String,List<EObject>>> sharingGroups;

    /**
     * Matches a suffix such as "(p3)" that findByName accepts after a name.
     */
    private static String MEM_PORT_PATTERN = "\\(p[0-9]+\\)";
    /**
     * Display order of feature groups; a feature missing from this list has index -1 and so sorts
     * before all listed ones.
     */
    private static List<EObject> RESOURCE_ORDERS = new ArrayList<EObject>();
    static
    {
    	RESOURCE_ORDERS.add(CdfgPackage.Literals.DB_CDFG__IO_PORTS);
    	RESOURCE_ORDERS.add(CdfgPackage.Literals.DB_CDFG__MODULE_NODES);
    	RESOURCE_ORDERS.add(CdfgPackage.Literals.DB_CDFG__MEMORY_PORTS);
    	RESOURCE_ORDERS.add(CdfgPackage.Literals.DB_CDFG__EXPRESSION_NODES);
    	RESOURCE_ORDERS.add(CdfgPackage.Literals.DB_CDFG__REGNODES);
    }
    
    public ResModelTree(CdfgModelTree adapted)
    {
        super(adapted);
        loadShareInfo(adapted);
        //extract all the ssharing nodes
        resouceNodes = new ArrayList<EObject>();
        resouceNodes.addAll(sharingInfo.keySet());
        
        sharingGroups = groupSharingInfo(sharingInfo);
        // sort the EStructuralFeatures
        resouceGroups = new ArrayList<EObject>();
        resouceGroups.addAll(sharingGroups.keySet());
        Collections.sort(resouceGroups, new Comparator<EObject>()
        {
			public int compare(EObject o1, EObject o2) 
			{
				// Example: IO ports (index 0) minus memory ports (index 2) gives -2, so IO ports
				// come first.
				return RESOURCE_ORDERS.indexOf(o1) - RESOURCE_ORDERS.indexOf(o2);
			}
        });
    }
    
    /**
     * Groups each resource by the feature that contains it, then by a sub-group key. Only the
     * feature with ID 14 gets a non-empty key, the opcode of the resource's first shared node, and
     * such a resource is dropped when it shares no node or its opcode is in
     * EObjectModelUtil.FILTERED_OPCODES. The feature's outer map is created before that check, so
     * a feature whose resources are all dropped still appears with an empty map.
     */
    private Map<EObject,Map<String, List<EObject>>> groupSharingInfo(
			Map<EObject, List<EObject>> sharingInfo) 
    {
    	Map<EObject,Map<String, List<EObject>>> groups = new HashMap<EObject,Map<String, List<EObject>>>();
    	
    	for(EObject eobj: sharingInfo.keySet())
    	{
    		EStructuralFeature f = eobj.eContainingFeature();
    		Map<String, List<EObject>> group = groups.get(f);
    		if(group == null)
    		{
    			group = new HashMap<String, List<EObject>>();
    			groups.put(f, group);
    		}
    		List<EObject> list = sharingInfo.get(eobj);
    		EObject first = null;
    		if(list.size() > 0)
    			first = list.get(0);

    		String subGroup = "";
    		switch(f.getFeatureID())
    		{
				case 14:
				{
					// sub-group by the opcode of the first shared node
					if(first == null)
						continue;
					subGroup = ((CdfgNode)first).getOpcode();
					if(EObjectModelUtil.FILTERED_OPCODES.contains(subGroup))
						continue;
					break;
				}
				default:
					break;
    		}
			List<EObject> subg = group.get(subGroup);
			if(subg == null)
			{
				subg = new ArrayList<EObject>();
				group.put(subGroup, subg);
			}
			subg.add(eobj);
    	}
		return groups;
	}

	public Map<EObject, List<EObject>> getSharingInfo()
    {
        return sharingInfo;
    }
    
    /**
     * Returns a resource whose sharing IDs include the node's ID, or null if none does; when
     * several match, the first in sharingInfo's hash iteration order is returned.
     */
    public EObject getSharedObject(CdfgNode node)
    {
    	List<EObject> result = new ArrayList<EObject>();
    	Map<EObject, List<EObject>> si = sharingInfo;
		for (EObject key : si.keySet()) 
		{
			Set<Integer> ids = getSharingIDs(key);
			if (ids.contains(node.getId()))
			{
				result.add(key);
			}
		}
		if(result.isEmpty())
			return null;
    	return result.get(0);
    }

	/**
	 * Collects the node IDs a resource covers; an IO port takes the union of its contents' IDs,
	 * and any other type yields an empty set. Duplicate IDs collapse in the set.
	 */
	protected Set<Integer> getSharingIDs(EObject key) 
	{
		Set<Integer> ids = new HashSet<Integer>();
		if (key instanceof OperationNode) 
		{
			OperationNode on = (OperationNode) key;
			ids.addAll(on.getNodeIds());
		} 
		else if(key instanceof MemoryPortNode)
		{
			MemoryPortNode mpn = (MemoryPortNode) key;
			ids.addAll(mpn.getNodeIds());
		}
		else if(key instanceof IOPortNode)
		{
			IOPortNode ion = (IOPortNode) key;
			List<IOPortContentNode> cs = ion.getContents();
			for(IOPortContentNode c:cs)
			{
				 ids.addAll(c.getNodeIds());
			}
			return ids;
		}
		return ids;
	}

	/**
	 * Builds a label: an operation with real name x in a feature named f gives "x[f]", a memory
	 * port uses its data string the same way, an IO port gives its bare name, and any other object
	 * gives null.
	 */
	protected String getSharedNodeName(EObject key) 
	{
		if(key instanceof OperationNode)
		{
			OperationNode on = (OperationNode) key;
			return on.getRealName()+"["+on.eContainingFeature().getName()+"]";
		}
		else if(key instanceof MemoryPortNode)	
		{
			MemoryPortNode mpn = (MemoryPortNode) key;
			return mpn.getDataString()+ "["+mpn.eContainingFeature().getName()+"]";
		}
		else if(key instanceof IOPortNode)			
		{
			IOPortNode ion = (IOPortNode) key;
			return ion.getName();	
		}
		return null;
	}

	/**
	 * Fills sharingInfo and parentMap. It walks eight list features of the DBCdfg, keeping every
	 * operation, memory-port and IO-port node found, then resolves each one's node IDs through the
	 * model tree's ID lookup. IDs that do not resolve to a CdfgNode are skipped, so a resource may
	 * end up with an empty list.
	 */
	private void loadShareInfo(CdfgModelTree cdfgModelTree)
    {
    	final boolean debug = false;
        DBCdfg cdfg = (DBCdfg) cdfgModelTree.getTreeRoot();
        
        //get all nodes's id by type
        EReference[] featureRefs = 
        {
        		CdfgPackage.Literals.DB_CDFG__BLOCKS,
        		CdfgPackage.Literals.DB_CDFG__PORTS,
        		CdfgPackage.Literals.DB_CDFG__MODULE_NODES,
        		CdfgPackage.Literals.DB_CDFG__IO_PORTS,
        		CdfgPackage.Literals.DB_CDFG__EXPRESSION_NODES,
        		CdfgPackage.Literals.DB_CDFG__MEMORY_PORTS,
        		CdfgPackage.Literals.DB_CDFG__REGIONS,
        		CdfgPackage.Literals.DB_CDFG__REGPHIS,
        };
        
        List<EObject> shared = new ArrayList<EObject>();
        if(debug )
        	System.out.println("___________[CDFG]" + cdfg.getName()+"_____________"); 
        for (EReference ref : featureRefs) 
        {
        	if(debug)
        		System.out.println("______"+ref.getName()+"___________");
        	// eGet with resolve set to true returns list features as an EList; any other value is
        	// ignored.
        	Object obj = cdfg.eGet(ref, true);
            if(obj instanceof EList)
            {
    			EList<?> list = (EList<?>)obj;
            	for(Object o: list)
            	{
            		if(o instanceof OperationNode)
            		{
            			OperationNode node = (OperationNode) o;
            			shared.add(node);
            			if(debug)
            				System.out.println("\t Found Op Node: "+EObjectModelUtil.getText((EObject) o) + " id=" + node.getNodeIds());
            		}
                    else if(o instanceof MemoryPortNode)
                    {
                    	MemoryPortNode mpn = (MemoryPortNode) o;
            			shared.add(mpn);
                        if(debug)
            				System.out.println("\t Found MemPort Node: "+EObjectModelUtil.getText((EObject) o));
                    }
                    else if(o instanceof IOPortNode)
            		{
            			IOPortNode node = (IOPortNode) o;
            			shared.add(node);
            			if(debug)
            				System.out.println("\t Found IOPort Node: "+EObjectModelUtil.getText((EObject) o));
            		}
            	} 
            }
        }
        Map<EObject,List<EObject>> result = sharingInfo;
		for (EObject op : shared) 
		{
			List<Integer> ids = null;
			// The name feeds only the debug output below.
			String name = null;
			if(op instanceof OperationNode)
			{
                OperationNode on = (OperationNode) op;
                ids = on.getNodeIds();
                name = on.getRealName() +"("+on.eContainingFeature().getName()+")";
			}
			else if(op instanceof IOPortNode)
			{
				IOPortNode iopn = (IOPortNode) op;
				name = iopn.getName();
				EList<EObject> cs = iopn.getContents();
				// An IO port has no ID list of its own, so its contents' IDs are concatenated;
				// duplicates across contents are kept here, unlike in getSharingIDs.
				ids = new ArrayList<Integer>();
				for(EObject c:cs)
				{
					IOPortContentNode cn = (IOPortContentNode) c;
					ids.addAll(cn.getNodeIds());
				}
			}
			else
			{
				// Anything that is neither an operation nor an IO port is a memory port, since
				// only those three types were collected above.
				MemoryPortNode mpn = (MemoryPortNode) op;
				ids = mpn.getNodeIds();
				name = mpn.getDataString()+"("+mpn.eContainingFeature().getName()+")";
			}
			if (ids.size() > 1)
			{
				if(debug)
					System.out.println(name+" MULTIPLE sharing " + ids);
			}
			List<EObject> list = new ArrayList<EObject>();
			for(Integer id: ids)
			{
				EObject obj = cdfgModelTree.getEObjectByID(id);
				if(obj instanceof CdfgNode)
				{
					CdfgNode cn = (CdfgNode) obj;
					list.add(cn);
					parentMap.put(cn, op);
				}
				else
				{
					if(debug)
						System.out.println("RMT: skip non cdfg node : "+id);			
				}
			}
	        // Orders shared nodes by ascending node label; adaptChildren relies on the first
	        // element having the lowest label.
	        Collections.sort(list, new Comparator<EObject>()
	        {
				public int compare(EObject o1, EObject o2) 
				{
		            int x1 = ((CdfgNode)o1).getNodeLabel();
		            int x2 = ((CdfgNode)o2).getNodeLabel();
		            return x1 - x2;
				}
	        });
			result.put(op, list);
		}
    }
    
    /**
     * Three tree levels: the DBCdfg root yields the sorted features, a feature yields its
     * resources, and a resource yields its shared nodes; anything else has no children.
     */
    @Override
    protected List<EObject> adaptChildren(EObject parent,	List<EObject> children) 
    {
    	if(parent instanceof DBCdfg)
    		return resouceGroups;
    	if(parent instanceof EStructuralFeature)
    	{
    		EStructuralFeature feature = (EStructuralFeature) parent;
    		Map<String, List<EObject>> subGroups = this.sharingGroups.get(feature);
    		List<EObject> list = new ArrayList<EObject>();
    		// Both branches flatten the sub-groups into one list, so sub-grouping only decides
    		// which resources were kept.
    		if(subGroups.size() == 1 && subGroups.keySet().iterator().next().length() == 0)
    		{
    			list.addAll(subGroups.get(""));
    		}
    		else
    		{
	    		for(String g: subGroups.keySet())
	    		{
	    			List<EObject> l = subGroups.get(g);
	    			list.addAll(l);
	    		}
    		}
	        // Orders resources by the label of their first, lowest-labelled shared node; a
	        // resource with no shared nodes is placed before the others.
	        Collections.sort(list, new Comparator<EObject>()
	        {
				public int compare(EObject e1, EObject e2)
				{
					List<EObject> l1 = sharingInfo.get(e1);
					List<EObject> l2 = sharingInfo.get(e2);
					if(l1 == null || l1.isEmpty())
						return -1;
					if(l2 == null || l2.isEmpty())
						return 1;
					CdfgNode n1 = (CdfgNode) l1.get(0);
					CdfgNode n2 = (CdfgNode) l2.get(0);
		            return n1.getNodeLabel() - n2.getNodeLabel();
				}
	        });
    		return list;
    	}
    	if (sharingInfo.containsKey(parent))
    	{
    		List<EObject> list = sharingInfo.get(parent);
    		return list;
    	}
    	return Collections.emptyList();
    }

    /**
     * Inverse of adaptChildren: a feature's parent is the tree root, a resource's parent is its
     * containing feature, and a shared node's parent comes from parentMap.
     */
    @Override
    protected EObject adaptParent(EObject child, EObject p)
    {
    	if(child instanceof EStructuralFeature)
    	{
    		return this.getAdapted().getTreeRoot();
    	}
    	// Checked before the CdfgNode case so an object that is a resource key resolves to its
    	// feature.
    	if (sharingInfo.containsKey(child))
            return child.eContainingFeature();
    	if(child instanceof CdfgNode)
    	{
    		CdfgNode cn = (CdfgNode) child;
    		return parentMap.get(cn);
    	}
        return null;
    }

    @Override
    protected EObject adaptRoot(EObject treeRoot)
    {
        return treeRoot;
    }

    public void printSharingInfo()
    {
        Map<EObject,List<EObject>> si = this.getSharingInfo();
		for (EObject key : si.keySet()) 
		{
			Set<Integer> ids = getSharingIDs(key);
			if (ids.size() < 2)
				continue; // not sharing
		}
    }

	/**
	 * Finds a resource whose display text equals the name, or equals the name followed by a port
	 * suffix; for example "buf" matches "buf(p0)" but not "buffer". Returns null for a null name
	 * or no match.
	 */
	public EObject findByName(String name)
	{
		if(name == null)
			return null;
		List<EObject> list = resouceNodes;
		for(EObject o:list)
		{
			String n = EObjectModelUtil.getText(o);
			if (name.equals(n))
				return o;
			// The null check guards objects without text before the prefix test.
			if(n != null && n.startsWith(name))
			{
				String suffix = n.substring(name.length());
				if(Pattern.matches(MEM_PORT_PATTERN, suffix))
					return o;
			}
		}
		return null;
	}
}

/*
 * Static helpers that turn CDFG model objects into display text and sort them into kinds for a
 * Gantt view. A private Ecore package is built once in the static block and supplies the
 * ObjectWrapper class, so any Java object can be carried inside an EObject through wrap and read
 * back with unwrap. Lookup tables filled in the same static block map raw opcodes to short
 * symbols, give some DBCdfg features friendly labels and list opcodes to hide. Other helpers
 * decide whether an object is a call, a region or a pipeline, and build a key-ordered map of a
 * module's estimates.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.models;

import com.obdanix.autopilot.model.module.ModuleInfo;
import com.obdanix.autopilot.ui.cdfg.CFGRegion;
import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.CdfgObj;
import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.CdfgRegion;
import com.obdanix.autopilot.ui.cdfg.DBCdfg;
import com.obdanix.autopilot.ui.cdfg.IOPortNode;
import com.obdanix.autopilot.ui.cdfg.MemoryPortNode;
import com.obdanix.autopilot.ui.cdfg.OperationNode;
import com.obdanix.autopilot.ui.cdfg.gantt.Constants;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;

public class EObjectModelUtil implements Constants {
	/**
	 * Maps a raw opcode to its display name; getSimpleOpcodeName shows any opcode missing from
	 * this map unchanged.
	 */
	private static final Map<String, String> _opcode_map = new HashMap<String, String>();
	/**
	 * Holds display labels for some DBCdfg containment features and is read by getText; any other
	 * feature falls back to its own name.
	 */
	private static final Map<EStructuralFeature, String> _feature_name_map = new HashMap<EStructuralFeature, String>();
	/**
	 * Holds the opcodes that are exposed read-only through FILTERED_OPCODES.
	 */
	private static final Set<String> _filter_set = new HashSet<String>();
	
	public static final String OBJECT_WRAPPER = "ObjectWrapper";
	public static final String PROP_DATA = "data";
	
	private static final EPackage _virtual_package;
	public static final EClass ECLASS_OBJECT_WRAPPER;		// wrapper eclass
	public static final EAttribute EATTR_DATA;				// attribute for wrapping real data
	
	static {
		_opcode_map.put("sub", "-");
		_opcode_map.put("mul", "*");
		_opcode_map.put("add", "+");
		_opcode_map.put("and", "&");
		_opcode_map.put("or", "|");
		_opcode_map.put("xor", "^");
		
		_opcode_map.put("load", "read");
		_opcode_map.put("store", "write");
		
		_opcode_map.put("buffread", "reg_read");
		_opcode_map.put("buffwrite", "reg_write");
		_opcode_map.put("wireread", "wire_read");
		_opcode_map.put("wirewrite", "wire_write");
		_opcode_map.put("fiforead", "fifo_read");
		_opcode_map.put("fifowrite", "fifo_write");
		_opcode_map.put("busread", "bus_read");
		_opcode_map.put("buswrite", "bus_write");
		_opcode_map.put("memshiftread", "shift_read");
		
		_opcode_map.put("phi", "phi_mux");
		
		_feature_name_map.put(CdfgPackage.Literals.DB_CDFG__EXPRESSION_NODES, "Expressions");
		_feature_name_map.put(CdfgPackage.Literals.DB_CDFG__MEMORY_PORTS, "Memory Ports");
		_feature_name_map.put(CdfgPackage.Literals.DB_CDFG__REGNODES, "Registers");
		_feature_name_map.put(CdfgPackage.Literals.DB_CDFG__MODULE_NODES, "Instances");
		_feature_name_map.put(CdfgPackage.Literals.DB_CDFG__IO_PORTS, "I/O Ports");
		
		_filter_set.add("alloca");
		_filter_set.add("br");
		_filter_set.add("ret");
		_filter_set.add("poll");
		
		// The unmodifiable set is a view, so it would still follow _filter_set, but nothing in
		// this class changes that set after this point.
		FILTERED_OPCODES =  Collections.unmodifiableSet(_filter_set);
		
		// The wrapper class and attribute are looked up by the names createVirtualEPackage gave
		// them, so those names must match; if they differ, the lookup returns null and class
		// initialisation fails.
		_virtual_package = createVirtualEPackage();
		ECLASS_OBJECT_WRAPPER = (EClass)_virtual_package.getEClassifier("ObjectWrapper");
		EATTR_DATA = (EAttribute)ECLASS_OBJECT_WRAPPER.getEStructuralFeature("data");
	}
	
	public static final Set<String> FILTERED_OPCODES;
	
	/**
	 * Builds an in-memory EPackage with one EClass, ObjectWrapper, whose only feature is the data
	 * attribute; that attribute is typed EJavaObject, so it accepts any Java value.
	 */
	private static EPackage createVirtualEPackage() { 
		  EcoreFactory theCoreFactory = EcoreFactory.eINSTANCE; 
		  EClass rowClass = theCoreFactory.createEClass();
		  rowClass.setName("ObjectWrapper");
		  
		  EPackage virtualRowPackage = theCoreFactory.createEPackage(); 
		  virtualRowPackage.setName("VirtualPackage"); 
		  virtualRowPackage.setNsPrefix("virtual");
		  virtualRowPackage.setNsURI("http:///com.xilinx.hls.virtual"); 
		  EcorePackage theCorePackage = EcorePackage.eINSTANCE;
		  
		  EAttribute dataAttr = theCoreFactory.createEAttribute();
		  dataAttr.setName(PROP_DATA);
		  dataAttr.setEType(theCorePackage.getEJavaObject());
		  rowClass.getEStructuralFeatures().add(dataAttr);
		  
		  virtualRowPackage.getEClassifiers().add(rowClass);
		  
		  return virtualRowPackage;
	}
	
	public static EObject wrap(Object obj) {
		// The class was built at run time, so the package's default factory makes a dynamic
		// EObject for it.
		EObject wrapper = _virtual_package.getEFactoryInstance().create(ECLASS_OBJECT_WRAPPER);
		wrapper.eSet(EATTR_DATA, obj);
		return wrapper;
	}
	
	/**
	 * Returns false for null instead of throwing, unlike unwrap.
	 */
	public static boolean isObjectWrapper(EObject wrapper) {
		if (wrapper == null) return false;
		return wrapper.eClass().equals(ECLASS_OBJECT_WRAPPER);
	}
	
	/**
	 * Throws on null and returns null for any EObject that is not a wrapper, so a null result can
	 * mean either a non-wrapper or a wrapper that holds null.
	 */
	public static Object unwrap(EObject wrapper) {
		if (wrapper == null) {
			throw new IllegalArgumentException("wrapper is null");
		}
		
		if (!wrapper.eClass().equals(ECLASS_OBJECT_WRAPPER)) {
			return null;
		}
		
		return wrapper.eGet(EATTR_DATA);
	}
	
	/**
	 * Picks a label from the first instanceof test that matches, in the order written, so a type
	 * matching several tests gets the earliest branch; anything unmatched falls back to toString.
	 * For example, a MemoryPortNode with data string "A" on port 1 gives "A(p1)".
	 */
	public static String getText(EObject m) {
		if (m == null) {
			throw new IllegalArgumentException("EObject is null");
		}
		
		if (m instanceof DBCdfg) {
			DBCdfg db = (DBCdfg)m;
			return db.getName();
		}
		if (m instanceof CdfgRegion) {
			CdfgRegion reg = (CdfgRegion)m;
			
			return reg.getRegionName();
		}
		if (m instanceof CFGRegion) {
			CFGRegion reg = (CFGRegion)m;
			
			return reg.getMTag();
		}
		if (m instanceof CdfgObj) {
			CdfgObj obj = (CdfgObj)m;
			
			return obj.getName();
		}
		if (m instanceof OperationNode) {
			OperationNode opn = (OperationNode)m;
			
			return opn.getRealName();
		}
		if (m instanceof MemoryPortNode) {
			MemoryPortNode mpn = (MemoryPortNode)m;
			
			int portId = mpn.getPortID();
			
			return mpn.getDataString() + "(p" + portId + ')';
		}
		if (m instanceof IOPortNode) {
			IOPortNode ion = (IOPortNode)m;
			
			return ion.getName();
		}
		// A feature found in _feature_name_map shows its friendly label, so DB_CDFG__IO_PORTS
		// shows "I/O Ports"; any other feature shows its own name.
		if (m instanceof EStructuralFeature) {
			EStructuralFeature esf = (EStructuralFeature)m;
			String name = _feature_name_map.get(esf);
			if (name == null) {
				name = esf.getName();
			}
			return name;
		}
		
		return m.toString();
	}
	
	/**
	 * Maps the opcode through _opcode_map, so "add" becomes "+" and "phi" becomes "phi_mux"; an
	 * opcode not in the map, such as "icmp", is returned as is.
	 */
	public static String getSimpleOpcodeName(CdfgNode eObject) {
		if (eObject == null) {
			throw new IllegalArgumentException("node is null");
		}
		final String op = _opcode_map.get(eObject.getOpcode());
		return op == null ? eObject.getOpcode() : op;
	}
	
	/**
	 * True only for a CdfgNode with opcode "call" whose target from getCallTarget is not null.
	 */
	public static boolean isCallNode(EObject eobj) {
		if (eobj instanceof CdfgNode) {
			CdfgNode node = (CdfgNode)eobj;
			if ("call".equals(node.getOpcode())) {
				String module = getCallTarget(eobj);
				if (module != null) return true;
			}
		}
		return false;
	}
	
	/**
	 * For a "call" node the first entry of its constant-name list is taken as the callee; non-call
	 * objects and null give null.
	 */
	public static String getCallTarget(EObject eobj) {
		if (eobj instanceof CdfgNode) {
			CdfgNode node = (CdfgNode)eobj;
			if ("call".equals(node.getOpcode())) {
				return node.getConstName().get(0);
			}
		}
		return null;
	}
	/**
	 * A CdfgRegion counts as a pipeline when its region type is 8, and a CFGRegion when its type
	 * is 1; any other object does not.
	 */
	public static boolean isPipline(EObject eobj) {
		if (eobj instanceof CdfgRegion) {
			CdfgRegion rg = (CdfgRegion)eobj;
			if (rg.getRegion_type() == 8) {
				return true;
			}
		} else if (eobj instanceof CFGRegion) {
			CFGRegion rg = (CFGRegion)eobj;
			if (rg.getMType() == 1) return true;
		}
		
		return false;
	}
	public static boolean isRegion(EObject eobj) {
		if (eobj instanceof CdfgRegion) {
			return true;
		}
		return false;
	}
	public static String getOpcodeName(CdfgNode data) {
		return data.getOpcode();
	}
	/**
	 * Prefixes the text with one space per level, so level 2 and "x" give "  x".
	 */
	private static String decorateRowLabel(String text, int level) {
		StringBuilder buf = new StringBuilder();
		
		for (int i = 0; i < level; ++i) {
			buf.append(' ');
		}
		buf.append(text);
		return buf.toString();
	}
	
	/**
	 * Chooses by the EClass classifier ID rather than by instanceof. IDs 8 and 30 share the region
	 * branch, where isPipline picks "Pipeline" or "Region", and any unlisted ID gives an empty
	 * string.
	 */
	public static String getEObjectTypeName(EObject data) {
		if (data == null) {
			throw new IllegalArgumentException("data is null");
		}
		
		switch (data.eClass().getClassifierID()) {
		case 0:
			return "Module";
		case 2:
			return "Operation";
		case 8:
		case 30:
			if (isPipline(data)) {
				return "Pipeline";
			} else {
				return "Region";
			}
		case 4:
			return "Block";
		default:
			return "";
		}
	}
	
	/**
	 * An object is clickable only if it is a pipeline region, an EStructuralFeature or a call node
	 * with a target.
	 */
	public static boolean isClickable(EObject eobj) {
		if (!isPipline(eobj) && 
				!(eobj instanceof EStructuralFeature) &&
				!isCallNode(eobj)) return false;
		
		return true;
	}
	/**
	 * The keys are indexed in step with the column numbers in _moduleValue, so their order must
	 * match its branches.
	 */
	private static String[] MODULE_INFO_KEYS = new String[] {
		"Name",
		"BRAM",
		"DSP",
		"FF",
		"LUT",
		"Latency",
		"Interval",
		"Pipeline type"
	};
	private static String EMPTY = "";
	private static String UNDEF = "undef";
	
	/**
	 * The loop starts at index 1, so the map holds BRAM through Pipeline type but no Name entry;
	 * LinkedHashMap keeps the keys in array order.
	 */
	public static Map<String, String> getModuleProperties(ModuleInfo mi) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		
		for (int i = 1; i < MODULE_INFO_KEYS.length; ++i) {
			map.put(MODULE_INFO_KEYS[i], _moduleValue(i, mi));
		}
		
		return map;
	}
	
	private static String _moduleValue(int columnIndex, ModuleInfo currentModule) {
		if (columnIndex == 0) {
			return currentModule.getName();
		} else if (columnIndex == 1) {
			return currentModule.getAreaEstimate().getBram_18k();
		} else if (columnIndex == 2) {
			return currentModule.getAreaEstimate().getDsp48e();
		} else if (columnIndex == 3) {
			return currentModule.getAreaEstimate().getFf();
		} else if (columnIndex == 4) {
			return currentModule.getAreaEstimate().getLut();
		} else if (columnIndex == 5) {
			// Latency shows one value when best and worst agree, otherwise "best~worst"; best "10"
			// with worst "undef" gives "10~".
			String w = normalize(currentModule.getWorstLatency());
			String b = normalize(currentModule.getBestLatency());
			if (w.equals(b)) {
				return w;
			} else {
				return b + "~" + w;
			}
		} else if (columnIndex == 6) {
			return currentModule.getPipelineII();
		} else if (columnIndex == 7) {
			return currentModule.getPipelineType();
		} else {
			return EMPTY;
		}
	}
	
	/**
	 * Treats null and the literal "undef" the same, as empty, so the latency comparison never sees
	 * null.
	 */
	private static String normalize(String str) {
		if (str == null) str = EMPTY;
		if (UNDEF.equals(str)) str = EMPTY;
		return str;
	}
}

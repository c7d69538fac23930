/*
 * Builds a DBCdfg by reading the XML design database reflectively. readObject walks the model's
 * features, creates contained objects recursively and registers every CdfgObj by id, while
 * references are only noted as pending ends. read then resolves those ends against the id map,
 * optionally drops trivial operations and adds bypass edges, sorts each block's operations by
 * control step, and adds one CdfgSchedule per step. The id map and the pending ends belong to one
 * reader instance, so every static read uses a fresh reader; the public constructor serves only
 * the adapter factory.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.part;

import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.CdfgEdge;
import com.obdanix.autopilot.ui.cdfg.CdfgFactory;
import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.CdfgObj;
import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.CdfgSchedule;
import com.obdanix.autopilot.ui.cdfg.DBCdfg;
import com.obdanix.autopilot.ui.cdfg.FSM;
import com.obdanix.autopilot.ui.cdfg.ObjectType;
import com.obdanix.autopilot.ui.cdfg.util.AutoPilotDomUtilForCdfg;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the CDFG of a module from the tool's design database (.adb, XML). Under the root,
 * {@code syndb/cdfg} holds the DBCdfg and {@code syndb/fsm} its state machine. An element stands
 * for a model object; its fields are attributes or child elements named as the model's features
 * (text for a value, whitespace separated values for a list), a list of objects is a child element
 * named as the feature with one {@code item} per object, and edge ends name the ids of the objects.
 * The operations of a block are taken in the order of their control steps.
 * Also adapts a java.io.File of a design database to its DBCdfg, for the EMF snapshots of the
 * common layer.
 */
public class CdfgAdbReader implements IAdapterFactory {

	/** Opcodes of the operations "hide trivial operations" leaves out. */
	public static final List<String> TRIVIAL_OPCODES = Arrays.asList("sext", "trunc", "bitselect", "bitcast", "zext"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	private static final CdfgPackage P = CdfgPackage.eINSTANCE;

	/** Fields without which an object of a class (or its subclasses) cannot be read. */
	private static final Object[][] REQUIRED = { { P.getCdfgObj(), "id" }, { P.getCdfgNode(), "opcode", "nodeLabel" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{ P.getCdfgRegion(), "id" }, { P.getCdfgEdge(), "edge_type", "source_obj", "sink_obj" } }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	/**
	 * Null for the adapter-factory instance, which never reads with it and creates a new reader
	 * per file instead.
	 */
	private final File adbFile;

	/**
	 * Every CdfgObj read so far, by id; a later object whose id is already present replaces the
	 * earlier one.
	 */
	private final Map<Integer, CdfgObj> objects = new HashMap<Integer, CdfgObj>();

	/**
	 * Pending references as {object, reference, id text}. They are set only after the whole
	 * document is read, because an object may refer to one that appears later.
	 */
	private final List<Object[]> ends = new ArrayList<Object[]>();

	private CdfgAdbReader(File adbFile) {
		this.adbFile = adbFile;
	}

	public CdfgAdbReader() {
		this(null);
	}

	/** The CDFG of a design database, without its trivial operations when hideTrivialOp is set. */
	public static DBCdfg read(File adbFile, boolean hideTrivialOp) throws IOException {
		return new CdfgAdbReader(adbFile).read(hideTrivialOp);
	}

	private DBCdfg read(boolean hideTrivialOp) throws IOException {
		// A missing file and a document without syndb/cdfg both end in the same IOException.
		Document doc = adbFile.isFile() ? AutoPilotDomUtilForCdfg.getDoc(adbFile) : null;
		Node cdfg = doc == null ? null : AutoPilotDomUtilForCdfg.getNode(doc, "/*/syndb/cdfg"); //$NON-NLS-1$
		if (cdfg == null) {
			throw new IOException(adbFile + ": no design database with a CDFG (syndb/cdfg)"); //$NON-NLS-1$
		}
		DBCdfg model = (DBCdfg) readObject((Element) cdfg, P.getDBCdfg());
		Node fsm = AutoPilotDomUtilForCdfg.getNode(doc, "/*/syndb/fsm"); //$NON-NLS-1$
		if (fsm != null) {
			model.setFsm((FSM) readObject((Element) fsm, P.getFSM()));
		}
		// Ends are resolved only after both cdfg and fsm are read, so references between them and
		// forward references find their targets. An unknown id aborts the read, and a non-numeric
		// id fails in Integer.valueOf.
		for (Object[] end : ends) {
			CdfgObj target = objects.get(Integer.valueOf((String) end[2]));
			if (target == null) {
				throw new IOException(adbFile + ": " + ((EObject) end[0]).eClass().getName() + " refers to no object with id " + end[2]); //$NON-NLS-1$ //$NON-NLS-2$
			}
			((EObject) end[0]).eSet((EReference) end[1], target);
		}
		// Hiding runs after resolution because it matches edges by their resolved source and sink
		// objects.
		if (hideTrivialOp) {
			hideTrivialOperations(model);
		}
		int steps = 0;
		// A hidden operation stays in the id map but has no container, so the eContainer check
		// keeps it from counting toward the number of steps.
		for (CdfgObj obj : objects.values()) {
			if (obj instanceof CdfgBlock) {
				ECollections.sort(((CdfgBlock) obj).getNode_objs(), Comparator.comparingInt(node -> ((CdfgNode) node).getNodeLabel()));
			} else if (obj instanceof CdfgNode && obj.eContainer() != null) {
				// Steps needed to cover an operation's last cycle: label 3 with latency 2 needs
				// steps 0 to 5, so 6; a negative latency counts as 0.
				steps = Math.max(steps, ((CdfgNode) obj).getNodeLabel() + Math.max(((CdfgNode) obj).getNodeLatency(), 0) + 1);
			}
		}
		// Schedules are named by step number from "0" to steps-1; when there are no contained
		// operations, none are added.
		for (int step = 0; step < steps; step++) {
			CdfgSchedule schedule = CdfgFactory.eINSTANCE.createCdfgSchedule();
			schedule.setTime(Integer.toString(step));
			model.getScheduleInfo().add(schedule);
		}
		model.setTimeStamp(adbFile.lastModified());
		return model;
	}

	/** Reads an element as an object of the given class, with its fields and contained objects. */
	private EObject readObject(Element element, EClass eClass) throws IOException {
		EObject object = CdfgFactory.eINSTANCE.create(eClass);
		for (Object[] required : REQUIRED) {
			// Each REQUIRED row is a class followed by field names. The row applies when its class
			// is eClass or a supertype of it, so a CdfgNode needs id as well as opcode and
			// nodeLabel. A field counts as present if value() finds it as an attribute or as a
			// leaf child.
			for (int i = 1; i < required.length && ((EClass) required[0]).isSuperTypeOf(eClass); i++) {
				if (value(element, (String) required[i]) == null) {
					throw new IOException(adbFile + ": " + element.getParentNode().getNodeName() + " item of " + eClass.getName() //$NON-NLS-1$ //$NON-NLS-2$
							+ " lacks attribute " + required[i]); //$NON-NLS-1$
				}
			}
		}
		for (EStructuralFeature feature : eClass.getEAllStructuralFeatures()) {
			String text = value(element, feature.getName());
			if (feature instanceof EAttribute) {
				List<String> values = feature.isMany() ? items(element, feature.getName()) : null;
				if (values == null && text != null) {
					// A list attribute prefers item children; otherwise its text is split on
					// whitespace, so " 1 2  3 " gives 1, 2 and 3. A single value is its trimmed
					// text.
					values = feature.isMany() ? Arrays.asList(text.trim().split("\\s+")) : Arrays.asList(text.trim()); //$NON-NLS-1$
				}
				// An absent field adds nothing, so the object keeps its default.
				for (String v : values == null ? new ArrayList<String>() : values) {
					Object value = EcoreUtil.createFromString(((EAttribute) feature).getEAttributeType(), v);
					if (feature.isMany()) {
						((List) object.eGet(feature)).add(value);
					} else {
						object.eSet(feature, value);
					}
				}
			} else if (!((EReference) feature).isContainment()) {
				if (text != null) {
					// Only the id text is kept for now; the target is set in read once all objects
					// exist.
					ends.add(new Object[] { object, feature, text.trim() });
				}
			} else {
				// A containment typed CdfgObj is read as CdfgNode, so its items become operations.
				EClass type = ((EReference) feature).getEReferenceType() == P.getCdfgObj() ? P.getCdfgNode() : ((EReference) feature).getEReferenceType();
				Element child = child(element, feature.getName());
				if (child != null && feature.isMany()) {
					for (Element item : children(child, "item")) { //$NON-NLS-1$
						((List) object.eGet(feature)).add(readObject(item, type));
					}
				} else if (child != null) {
					object.eSet(feature, readObject(child, type));
				}
			}
		}
		if (object instanceof CdfgObj) {
			CdfgObj obj = (CdfgObj) object;
			// Node, port and const classes get their own ObjectType; every other CdfgObj class is
			// marked BLOCK_TYPE.
			obj.setType(ObjectType.get(eClass == P.getCdfgNode() ? ObjectType.NODE_TYPE : eClass == P.getCdfgPort() ? ObjectType.PORT_TYPE
					: eClass == P.getCdfgConst() ? ObjectType.CONST_TYPE : ObjectType.BLOCK_TYPE));
			// An object is registered after its contents, so children enter the map before their
			// container.
			objects.put(Integer.valueOf(obj.getId()), obj);
		}
		return object;
	}

	/** A field given as an attribute, or as the text of a child element without elements. */
	private static String value(Element element, String name) {
		if (element.hasAttribute(name)) {
			return element.getAttribute(name);
		}
		Element child = child(element, name);
		// A child that has element children of its own is a structured field rather than a value,
		// so null is returned for it.
		return child == null || !children(child, null).isEmpty() ? null : child.getTextContent();
	}

	/** The values of a list field given as item child elements, null when there are none. */
	private static List<String> items(Element element, String name) {
		Element child = child(element, name);
		// Returning null rather than an empty list lets readObject fall back to the element's
		// whitespace-separated text.
		if (child == null || children(child, "item").isEmpty()) { //$NON-NLS-1$
			return null;
		}
		List<String> result = new ArrayList<String>();
		for (Element item : children(child, "item")) { //$NON-NLS-1$
			result.add(AutoPilotDomUtilForCdfg.getTextNodeValue(item));
		}
		return result;
	}

	private static Element child(Element element, String name) {
		// Only the first child with that tag counts.
		List<Element> children = children(element, name);
		return children.isEmpty() ? null : children.get(0);
	}

	private static List<Element> children(Element element, String name) {
		List<Element> result = new ArrayList<Element>();
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			// A null name accepts every element child; text and comment nodes are always skipped.
			if (nodes.item(i) instanceof Element && (name == null || name.equals(AutoPilotDomUtilForCdfg.getTagOfNode(nodes.item(i))))) {
				result.add((Element) nodes.item(i));
			}
		}
		return result;
	}

	/**
	 * Takes the trivial operations out of their blocks; each edge out of one now starts at every
	 * object whose edge led into it, so the data flow through it stays shown.
	 */
	private void hideTrivialOperations(DBCdfg model) {
		// Chains of trivial operations still collapse. For A→t1→t2→B, handling t1 first gives A→t2
		// and then t2 gives A→B, and the reverse order ends the same way.
		for (CdfgObj obj : objects.values()) {
			if (!trivial(obj)) {
				continue;
			}
			List<CdfgEdge> in = new ArrayList<CdfgEdge>();
			List<CdfgEdge> out = new ArrayList<CdfgEdge>();
			for (Object o : model.getEdges()) {
				if (((CdfgEdge) o).getSink_obj() == obj) {
					in.add((CdfgEdge) o);
				} else if (((CdfgEdge) o).getSource_obj() == obj) {
					out.add((CdfgEdge) o);
				}
			}
			model.getEdges().removeAll(in);
			model.getEdges().removeAll(out);
			// Each outgoing edge is copied once per incoming edge, taking the incoming edge's
			// source. One incoming and two outgoing edges give two bypasses; with no incoming
			// edge, the outgoing edges simply vanish.
			for (CdfgEdge o : out) {
				for (CdfgEdge i : in) {
					CdfgEdge bypass = EcoreUtil.copy(o);
					bypass.setSource_obj(i.getSource_obj());
					model.getEdges().add(bypass);
				}
			}
			// Detaches the operation from its block while it stays in the id map.
			EcoreUtil.remove(obj);
		}
	}

	private static boolean trivial(CdfgObj obj) {
		// Matches the opcode string exactly against TRIVIAL_OPCODES.
		return obj instanceof CdfgNode && TRIVIAL_OPCODES.contains(((CdfgNode) obj).getOpcode());
	}

	/**
	 * The CDFG of a design database file, without trivial operations unless the solution the file
	 * belongs to (solution/.autopilot/db/module.adb) shows them; null when it cannot be read.
	 */
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		File adb = (File) adaptableObject;
		boolean hide = true;
		IFile[] files = ResourcesPlugin.getWorkspace().getRoot().findFilesForLocationURI(adb.toURI());
		// Three levels up from a workspace file at solution/.autopilot/db/module.adb is the
		// solution folder; the first workspace match is used.
		IContainer solution = files.length == 0 ? null : files[0].getParent().getParent().getParent();
		// Only a folder holding its own <name>.aps, such as sol1/sol1.aps, supplies the setting;
		// otherwise trivial operations are hidden.
		if (solution instanceof IFolder && ((IFolder) solution).getFile(solution.getName() + ".aps").exists()) { //$NON-NLS-1$
			hide = AutoPilotApsRepository.getInstance((IFolder) solution).isHideTrivialOp();
		}
		try {
			return read(adb, hide);
		} catch (IOException | RuntimeException e) {
			CdfgDiagramEditorPlugin.getInstance().logError(e.getMessage(), e);
			return null;
		}
	}

	public Class[] getAdapterList() {
		// Tells the adapter manager that this factory only produces DBCdfg.
		return new Class[] { DBCdfg.class };
	}
}

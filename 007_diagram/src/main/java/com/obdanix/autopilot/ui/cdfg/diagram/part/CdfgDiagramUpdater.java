/*
 * Maps a CDFG model onto GMF diagram views by working out, for a given notation View, which model
 * elements it should show as children and which edges it should show as links. Each public entry
 * point reads the view's visual ID from CdfgVisualIDRegistry and dispatches to a per-ID method;
 * IDs it does not handle yield the shared immutable empty list. Children come back as
 * CdfgNodeDescriptor objects, kept only if the registry gives the candidate the expected ID in the
 * context of the view. Links come back as CdfgLinkDescriptor objects built from CdfgEdge elements
 * whose registry link ID is 4004, 4005 or 4006. Contained and outgoing links come from scanning
 * the edges list of a DBCdfg, while incoming links come from an EMF cross-reference map over the
 * whole resource set, matched on each edge's sink_obj. No state is kept between calls, so every
 * result is recomputed from the model at call time.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.part;

import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.CdfgConst;
import com.obdanix.autopilot.ui.cdfg.CdfgEdge;
import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.CdfgObj;
import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.CdfgPort;
import com.obdanix.autopilot.ui.cdfg.CdfgRegion;
import com.obdanix.autopilot.ui.cdfg.CdfgSchedule;
import com.obdanix.autopilot.ui.cdfg.DBCdfg;
import com.obdanix.autopilot.ui.cdfg.diagram.providers.CdfgElementTypes;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Only static methods and no fields, so callers can invoke them in any order. The lists are raw
 * java.util.List values whose elements callers must cast themselves.
 */
public class CdfgDiagramUpdater {

	/**
	 * Returns node descriptors for a diagram or compartment view. Only IDs 1000, 7001, 7002 and
	 * 7003 produce children. Any other ID, including a node or link view, gets
	 * Collections.EMPTY_LIST, which throws UnsupportedOperationException if a caller tries to add
	 * to it.
	 */
	public static List getSemanticChildren(View view) {
		switch (CdfgVisualIDRegistry.getVisualID(view)) {
		case 1000:
			return getDBCdfg_1000SemanticChildren(view);
		case 7001:
			return getCdfgBlockNodeOfBlockCompartment_7001SemanticChildren(view);
		case 7002:
			return getCdfgRegionBlockOfRegionCompartment_7002SemanticChildren(view);
		case 7003:
			return getCdfgBlockNodeOfBlockCompartment_7003SemanticChildren(view);
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * The compartment view carries no semantic element of its own; its parent view does. A
	 * compartment whose container is not a View, or whose parent has no element set, yields an
	 * empty list instead of failing.
	 */
	public static List getCdfgBlockNodeOfBlockCompartment_7001SemanticChildren(
			View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.EMPTY_LIST;
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		// The parent view's element must be a CdfgBlock; any other type throws ClassCastException
		// here.
		CdfgBlock modelElement = (CdfgBlock) containerView.getElement();
		List result = new LinkedList();
		for (Iterator it = modelElement.getNode_objs().iterator(); it
				.hasNext();) {
			CdfgObj childElement = (CdfgObj) it.next();
			// The ID is computed relative to this compartment view, so the registry can classify
			// the same CdfgObj differently under another compartment. Example: node_objs [a, b, c]
			// with IDs 3001, 3003, 3001 here gives the list [a, c], in model order.
			int visualID = CdfgVisualIDRegistry.getNodeVisualID(view,
					childElement);
			if (visualID == 3001) {
				result.add(new CdfgNodeDescriptor(childElement, visualID));
				continue;
			}
		}
		return result;
	}

	/**
	 * Uses the same parent-view lookup as the block compartment. Here the children are the basic
	 * blocks of a CdfgRegion, and a block is kept only when the registry assigns it 3002 in this
	 * compartment.
	 */
	public static List getCdfgRegionBlockOfRegionCompartment_7002SemanticChildren(
			View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.EMPTY_LIST;
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		// The parent view's element must be a CdfgRegion, or the cast throws.
		CdfgRegion modelElement = (CdfgRegion) containerView.getElement();
		List result = new LinkedList();
		for (Iterator it = modelElement.getBasic_blocks().iterator(); it
				.hasNext();) {
			CdfgBlock childElement = (CdfgBlock) it.next();
			int visualID = CdfgVisualIDRegistry.getNodeVisualID(view,
					childElement);
			if (visualID == 3002) {
				result.add(new CdfgNodeDescriptor(childElement, visualID));
				continue;
			}
		}
		return result;
	}

	/**
	 * Reads the same node_objs list as the 7001 method. The two differ only in the accepted ID:
	 * 3003 here instead of 3001.
	 */
	public static List getCdfgBlockNodeOfBlockCompartment_7003SemanticChildren(
			View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.EMPTY_LIST;
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		CdfgBlock modelElement = (CdfgBlock) containerView.getElement();
		List result = new LinkedList();
		for (Iterator it = modelElement.getNode_objs().iterator(); it
				.hasNext();) {
			CdfgObj childElement = (CdfgObj) it.next();
			int visualID = CdfgVisualIDRegistry.getNodeVisualID(view,
					childElement);
			if (visualID == 3003) {
				result.add(new CdfgNodeDescriptor(childElement, visualID));
				continue;
			}
		}
		return result;
	}

	/**
	 * Unlike the compartment methods, the root view carries its DBCdfg directly. Five containment
	 * lists are scanned in a fixed order (ports, schedule info, consts, blocks, regions). The
	 * result therefore lists every accepted port before any schedule entry, and so on. Edges are
	 * not children; they are returned as links by getDBCdfg_1000ContainedLinks.
	 */
	public static List getDBCdfg_1000SemanticChildren(View view) {
		// A root view with no element set yields an empty list, so no children are produced for
		// it.
		if (!view.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		DBCdfg modelElement = (DBCdfg) view.getElement();
		List result = new LinkedList();
		for (Iterator it = modelElement.getPorts().iterator(); it.hasNext();) {
			CdfgPort childElement = (CdfgPort) it.next();
			int visualID = CdfgVisualIDRegistry.getNodeVisualID(view,
					childElement);
			// Each list has its own accepted ID: 2006 for ports, 2010 for schedule info, 2007 for
			// consts, 2008 for blocks and 2009 for regions. An element the registry gives any
			// other ID is skipped without error.
			if (visualID == 2006) {
				result.add(new CdfgNodeDescriptor(childElement, visualID));
				continue;
			}
		}
		for (Iterator it = modelElement.getScheduleInfo().iterator(); it
				.hasNext();) {
			CdfgSchedule childElement = (CdfgSchedule) it.next();
			int visualID = CdfgVisualIDRegistry.getNodeVisualID(view,
					childElement);
			if (visualID == 2010) {
				result.add(new CdfgNodeDescriptor(childElement, visualID));
				continue;
			}
		}
		for (Iterator it = modelElement.getConsts().iterator(); it.hasNext();) {
			CdfgConst childElement = (CdfgConst) it.next();
			int visualID = CdfgVisualIDRegistry.getNodeVisualID(view,
					childElement);
			if (visualID == 2007) {
				result.add(new CdfgNodeDescriptor(childElement, visualID));
				continue;
			}
		}
		for (Iterator it = modelElement.getBlocks().iterator(); it.hasNext();) {
			CdfgBlock childElement = (CdfgBlock) it.next();
			int visualID = CdfgVisualIDRegistry.getNodeVisualID(view,
					childElement);
			if (visualID == 2008) {
				result.add(new CdfgNodeDescriptor(childElement, visualID));
				continue;
			}
		}
		for (Iterator it = modelElement.getRegions().iterator(); it.hasNext();) {
			CdfgRegion childElement = (CdfgRegion) it.next();
			int visualID = CdfgVisualIDRegistry.getNodeVisualID(view,
					childElement);
			if (visualID == 2009) {
				result.add(new CdfgNodeDescriptor(childElement, visualID));
				continue;
			}
		}
		return result;
	}

	/**
	 * Only the root ID 1000 yields contained links. Every node and edge ID maps to a method that
	 * returns the empty list, because edges are read from the DBCdfg's edges list.
	 */
	public static List getContainedLinks(View view) {
		switch (CdfgVisualIDRegistry.getVisualID(view)) {
		case 1000:
			return getDBCdfg_1000ContainedLinks(view);
		case 2006:
			return getCdfgPort_2006ContainedLinks(view);
		case 2007:
			return getCdfgConst_2007ContainedLinks(view);
		case 2008:
			return getCdfgBlock_2008ContainedLinks(view);
		case 2009:
			return getCdfgRegion_2009ContainedLinks(view);
		case 2010:
			return getCdfgSchedule_2010ContainedLinks(view);
		case 3001:
			return getCdfgNode_3001ContainedLinks(view);
		case 3002:
			return getCdfgBlock_3002ContainedLinks(view);
		case 3003:
			return getCdfgNode_3003ContainedLinks(view);
		case 4004:
			return getCdfgEdge_4004ContainedLinks(view);
		case 4005:
			return getCdfgEdge_4005ContainedLinks(view);
		case 4006:
			return getCdfgEdge_4006ContainedLinks(view);
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * There is no case for 1000, so asking the root diagram view for incoming links returns the
	 * empty list.
	 */
	public static List getIncomingLinks(View view) {
		switch (CdfgVisualIDRegistry.getVisualID(view)) {
		case 2006:
			return getCdfgPort_2006IncomingLinks(view);
		case 2007:
			return getCdfgConst_2007IncomingLinks(view);
		case 2008:
			return getCdfgBlock_2008IncomingLinks(view);
		case 2009:
			return getCdfgRegion_2009IncomingLinks(view);
		case 2010:
			return getCdfgSchedule_2010IncomingLinks(view);
		case 3001:
			return getCdfgNode_3001IncomingLinks(view);
		case 3002:
			return getCdfgBlock_3002IncomingLinks(view);
		case 3003:
			return getCdfgNode_3003IncomingLinks(view);
		case 4004:
			return getCdfgEdge_4004IncomingLinks(view);
		case 4005:
			return getCdfgEdge_4005IncomingLinks(view);
		case 4006:
			return getCdfgEdge_4006IncomingLinks(view);
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * As with incoming links, the root ID 1000 has no case and falls through to the empty list.
	 */
	public static List getOutgoingLinks(View view) {
		switch (CdfgVisualIDRegistry.getVisualID(view)) {
		case 2006:
			return getCdfgPort_2006OutgoingLinks(view);
		case 2007:
			return getCdfgConst_2007OutgoingLinks(view);
		case 2008:
			return getCdfgBlock_2008OutgoingLinks(view);
		case 2009:
			return getCdfgRegion_2009OutgoingLinks(view);
		case 2010:
			return getCdfgSchedule_2010OutgoingLinks(view);
		case 3001:
			return getCdfgNode_3001OutgoingLinks(view);
		case 3002:
			return getCdfgBlock_3002OutgoingLinks(view);
		case 3003:
			return getCdfgNode_3003OutgoingLinks(view);
		case 4004:
			return getCdfgEdge_4004OutgoingLinks(view);
		case 4005:
			return getCdfgEdge_4005OutgoingLinks(view);
		case 4006:
			return getCdfgEdge_4006OutgoingLinks(view);
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * Unlike getDBCdfg_1000SemanticChildren, this does not check isSetElement, so the view is
	 * expected to carry a DBCdfg. The result is grouped by link ID: all 4004 edges, then 4005,
	 * then 4006, each group in edges-list order. An edge whose ID is none of the three is left
	 * out.
	 */
	public static List getDBCdfg_1000ContainedLinks(View view) {
		DBCdfg modelElement = (DBCdfg) view.getElement();
		List result = new LinkedList();
		result.addAll(getContainedTypeModelFacetLinks_CdfgEdge_4004(modelElement));
		result.addAll(getContainedTypeModelFacetLinks_CdfgEdge_4005(modelElement));
		result.addAll(getContainedTypeModelFacetLinks_CdfgEdge_4006(modelElement));
		return result;
	}

	/**
	 * This method and the other ContainedLinks methods below, through
	 * getCdfgEdge_4006ContainedLinks, return the empty list. Only the root view's DBCdfg supplies
	 * contained links.
	 */
	public static List getCdfgPort_2006ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getCdfgSchedule_2010ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getCdfgConst_2007ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getCdfgBlock_2008ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getCdfgRegion_2009ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getCdfgNode_3001ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getCdfgBlock_3002ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getCdfgNode_3003ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getCdfgEdge_4004ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getCdfgEdge_4005ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getCdfgEdge_4006ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Incoming links of a port are the edges whose sink_obj references it, gathered for each of
	 * the three link IDs in turn.
	 */
	public static List getCdfgPort_2006IncomingLinks(View view) {
		CdfgPort modelElement = (CdfgPort) view.getElement();
		// Builds a map from every referenced EObject to the settings that reference it, across all
		// resources of the view's resource set. The view must therefore sit in a resource that
		// belongs to a resource set. The map is built once per call and shared by the three
		// helpers below, but it is rebuilt on every call, and its cost grows with the whole
		// resource set.
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_CdfgEdge_4004(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_CdfgEdge_4005(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_CdfgEdge_4006(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * A schedule view gets no incoming links; the cross-reference lookup used for ports, consts,
	 * blocks and nodes is not done here.
	 */
	public static List getCdfgSchedule_2010IncomingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Same three-step lookup as for ports; the view's element is cast to CdfgConst.
	 */
	public static List getCdfgConst_2007IncomingLinks(View view) {
		CdfgConst modelElement = (CdfgConst) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_CdfgEdge_4004(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_CdfgEdge_4005(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_CdfgEdge_4006(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Handles a top-level block view (2008); getCdfgBlock_3002IncomingLinks does the same for ID
	 * 3002. Both pass the CdfgBlock itself to the helpers, so a block gets the same incoming links
	 * whichever of the two IDs its view has.
	 */
	public static List getCdfgBlock_2008IncomingLinks(View view) {
		CdfgBlock modelElement = (CdfgBlock) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_CdfgEdge_4004(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_CdfgEdge_4005(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_CdfgEdge_4006(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * A region view gets no incoming links from this method.
	 */
	public static List getCdfgRegion_2009IncomingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Node views with ID 3001 and 3003 run identical logic; the view's element must be a CdfgNode.
	 */
	public static List getCdfgNode_3001IncomingLinks(View view) {
		CdfgNode modelElement = (CdfgNode) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_CdfgEdge_4004(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_CdfgEdge_4005(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_CdfgEdge_4006(
				modelElement, crossReferences));
		return result;
	}

	public static List getCdfgBlock_3002IncomingLinks(View view) {
		CdfgBlock modelElement = (CdfgBlock) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_CdfgEdge_4004(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_CdfgEdge_4005(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_CdfgEdge_4006(
				modelElement, crossReferences));
		return result;
	}

	public static List getCdfgNode_3003IncomingLinks(View view) {
		CdfgNode modelElement = (CdfgNode) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_CdfgEdge_4004(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_CdfgEdge_4005(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_CdfgEdge_4006(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Edge views are not treated as endpoints, so no links end at them.
	 */
	public static List getCdfgEdge_4004IncomingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getCdfgEdge_4005IncomingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getCdfgEdge_4006IncomingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Outgoing links do not use the cross-reference map. Each helper climbs to the port's
	 * enclosing DBCdfg and scans that model's edges for ones whose source_obj is this port.
	 */
	public static List getCdfgPort_2006OutgoingLinks(View view) {
		CdfgPort modelElement = (CdfgPort) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_CdfgEdge_4004(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_CdfgEdge_4005(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_CdfgEdge_4006(modelElement));
		return result;
	}

	/**
	 * A schedule view gets no outgoing links.
	 */
	public static List getCdfgSchedule_2010OutgoingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getCdfgConst_2007OutgoingLinks(View view) {
		CdfgConst modelElement = (CdfgConst) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_CdfgEdge_4004(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_CdfgEdge_4005(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_CdfgEdge_4006(modelElement));
		return result;
	}

	/**
	 * As with incoming links, the 2008 and 3002 block methods pass the same CdfgBlock, so both IDs
	 * give the same outgoing links.
	 */
	public static List getCdfgBlock_2008OutgoingLinks(View view) {
		CdfgBlock modelElement = (CdfgBlock) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_CdfgEdge_4004(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_CdfgEdge_4005(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_CdfgEdge_4006(modelElement));
		return result;
	}

	/**
	 * A region view gets no outgoing links from this method.
	 */
	public static List getCdfgRegion_2009OutgoingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getCdfgNode_3001OutgoingLinks(View view) {
		CdfgNode modelElement = (CdfgNode) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_CdfgEdge_4004(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_CdfgEdge_4005(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_CdfgEdge_4006(modelElement));
		return result;
	}

	public static List getCdfgBlock_3002OutgoingLinks(View view) {
		CdfgBlock modelElement = (CdfgBlock) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_CdfgEdge_4004(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_CdfgEdge_4005(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_CdfgEdge_4006(modelElement));
		return result;
	}

	public static List getCdfgNode_3003OutgoingLinks(View view) {
		CdfgNode modelElement = (CdfgNode) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_CdfgEdge_4004(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_CdfgEdge_4005(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_CdfgEdge_4006(modelElement));
		return result;
	}

	/**
	 * Edge views have no outgoing links; the same holds for the 4005 and 4006 methods below.
	 */
	public static List getCdfgEdge_4004OutgoingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getCdfgEdge_4005OutgoingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getCdfgEdge_4006OutgoingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Scans the edges list of the given DBCdfg and keeps each CdfgEdge that the registry assigns
	 * link ID 4004.
	 */
	private static Collection getContainedTypeModelFacetLinks_CdfgEdge_4004(
			DBCdfg container) {
		Collection result = new LinkedList();
		for (Iterator links = container.getEdges().iterator(); links.hasNext();) {
			Object linkObject = links.next();
			// Entries that are not CdfgEdge instances are skipped instead of cast, so a foreign
			// object in the list cannot cause a ClassCastException.
			if (false == linkObject instanceof CdfgEdge) {
				continue;
			}
			CdfgEdge link = (CdfgEdge) linkObject;
			// The link ID is computed from the edge alone, with no view as context. The sibling
			// helpers test 4005 and 4006, so for a given registry answer each edge lands in at
			// most one group.
			if (4004 != CdfgVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			CdfgObj dst = link.getSink_obj();
			CdfgObj src = link.getSource_obj();
			// The descriptor carries both endpoints as stored on the edge, the edge itself, the
			// matching element type and the numeric ID.
			result.add(new CdfgLinkDescriptor(src, dst, link,
					CdfgElementTypes.CdfgEdge_4004,
					4004));
		}
		return result;
	}

	/**
	 * Same scan as the 4004 helper, keeping only edges whose registry link ID is 4005.
	 */
	private static Collection getContainedTypeModelFacetLinks_CdfgEdge_4005(
			DBCdfg container) {
		Collection result = new LinkedList();
		for (Iterator links = container.getEdges().iterator(); links.hasNext();) {
			Object linkObject = links.next();
			if (false == linkObject instanceof CdfgEdge) {
				continue;
			}
			CdfgEdge link = (CdfgEdge) linkObject;
			if (4005 != CdfgVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			CdfgObj dst = link.getSink_obj();
			CdfgObj src = link.getSource_obj();
			result.add(new CdfgLinkDescriptor(src, dst, link,
					CdfgElementTypes.CdfgEdge_4005,
					4005));
		}
		return result;
	}

	/**
	 * Same scan as the 4004 helper, keeping only edges whose registry link ID is 4006.
	 */
	private static Collection getContainedTypeModelFacetLinks_CdfgEdge_4006(
			DBCdfg container) {
		Collection result = new LinkedList();
		for (Iterator links = container.getEdges().iterator(); links.hasNext();) {
			Object linkObject = links.next();
			if (false == linkObject instanceof CdfgEdge) {
				continue;
			}
			CdfgEdge link = (CdfgEdge) linkObject;
			if (4006 != CdfgVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			CdfgObj dst = link.getSink_obj();
			CdfgObj src = link.getSource_obj();
			result.add(new CdfgLinkDescriptor(src, dst, link,
					CdfgElementTypes.CdfgEdge_4006,
					4006));
		}
		return result;
	}

	/**
	 * Keeps the settings that point at target through a CdfgEdge's sink_obj, for edges the
	 * registry assigns link ID 4004. The map spans the resource set, so matching edges are found
	 * in any loaded resource, not only in the DBCdfg that holds target.
	 */
	private static Collection getIncomingTypeModelFacetLinks_CdfgEdge_4004(
			CdfgObj target, Map crossReferences) {
		Collection result = new LinkedList();
		// The map value for target is the collection of settings; each setting names a referencing
		// object and the feature through which it references target.
		Collection settings = (Collection) crossReferences.get(target);
		for (Iterator it = settings.iterator(); it.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) it
					.next();
			// Identity test against the package's sink_obj feature, so references through
			// source_obj or any other feature are ignored. Example: edges e1 (source p, sink n)
			// and e2 (source n, sink p), both 4004. Incoming links for p yield only e2, with src n
			// and dst p.
			if (setting.getEStructuralFeature() != CdfgPackage.eINSTANCE
					.getCdfgEdge_Sink_obj()) {
				continue;
			}
			if (setting.getEObject() instanceof CdfgEdge == false) {
				continue;
			}
			// The setting's holder is known to be a CdfgEdge after the check above, so this cast
			// cannot fail.
			CdfgEdge link = (CdfgEdge) setting.getEObject();
			if (4004 != CdfgVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			// target is passed as the destination instead of reading sink_obj again, because the
			// matched setting already shows the edge's sink is target.
			CdfgObj src = link.getSource_obj();
			result.add(new CdfgLinkDescriptor(src, target, link,
					CdfgElementTypes.CdfgEdge_4004,
					4004));
		}
		return result;
	}

	/**
	 * Identical to the 4004 incoming helper except that only edges with registry link ID 4005 are
	 * kept.
	 */
	private static Collection getIncomingTypeModelFacetLinks_CdfgEdge_4005(
			CdfgObj target, Map crossReferences) {
		Collection result = new LinkedList();
		Collection settings = (Collection) crossReferences.get(target);
		for (Iterator it = settings.iterator(); it.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) it
					.next();
			if (setting.getEStructuralFeature() != CdfgPackage.eINSTANCE
					.getCdfgEdge_Sink_obj()) {
				continue;
			}
			if (setting.getEObject() instanceof CdfgEdge == false) {
				continue;
			}
			CdfgEdge link = (CdfgEdge) setting.getEObject();
			if (4005 != CdfgVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			CdfgObj src = link.getSource_obj();
			result.add(new CdfgLinkDescriptor(src, target, link,
					CdfgElementTypes.CdfgEdge_4005,
					4005));
		}
		return result;
	}

	/**
	 * Identical to the 4004 incoming helper except that only edges with registry link ID 4006 are
	 * kept.
	 */
	private static Collection getIncomingTypeModelFacetLinks_CdfgEdge_4006(
			CdfgObj target, Map crossReferences) {
		Collection result = new LinkedList();
		Collection settings = (Collection) crossReferences.get(target);
		for (Iterator it = settings.iterator(); it.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) it
					.next();
			if (setting.getEStructuralFeature() != CdfgPackage.eINSTANCE
					.getCdfgEdge_Sink_obj()) {
				continue;
			}
			if (setting.getEObject() instanceof CdfgEdge == false) {
				continue;
			}
			CdfgEdge link = (CdfgEdge) setting.getEObject();
			if (4006 != CdfgVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			CdfgObj src = link.getSource_obj();
			result.add(new CdfgLinkDescriptor(src, target, link,
					CdfgElementTypes.CdfgEdge_4006,
					4006));
		}
		return result;
	}

	/**
	 * Finds the edges with link ID 4004 that start at source. It walks up the containment chain to
	 * the nearest DBCdfg, then filters that model's edges by source_obj.
	 */
	private static Collection getOutgoingTypeModelFacetLinks_CdfgEdge_4004(
			CdfgObj source) {
		DBCdfg container = null;
		// Find container element for the link.
		// Climb up by containment hierarchy starting from the source
		// and return the first element that is instance of the container class.
		for (EObject element = source; element != null && container == null; element = element
				.eContainer()) {
			if (element instanceof DBCdfg) {
				container = (DBCdfg) element;
			}
		}
		// A source not contained in any DBCdfg has no outgoing links, and the shared empty list is
		// returned.
		if (container == null) {
			return Collections.EMPTY_LIST;
		}
		Collection result = new LinkedList();
		for (Iterator links = container.getEdges().iterator(); links.hasNext();) {
			Object linkObject = links.next();
			if (false == linkObject instanceof CdfgEdge) {
				continue;
			}
			CdfgEdge link = (CdfgEdge) linkObject;
			if (4004 != CdfgVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			CdfgObj dst = link.getSink_obj();
			CdfgObj src = link.getSource_obj();
			// Reference equality: only edges whose source_obj is this exact object count. With e1
			// and e2 from the incoming example, outgoing links for p yield only e1, with src p and
			// dst n.
			if (src != source) {
				continue;
			}
			result.add(new CdfgLinkDescriptor(src, dst, link,
					CdfgElementTypes.CdfgEdge_4004,
					4004));
		}
		return result;
	}

	/**
	 * Same containment climb and source filter as the 4004 helper, keeping edges with registry
	 * link ID 4005.
	 */
	private static Collection getOutgoingTypeModelFacetLinks_CdfgEdge_4005(
			CdfgObj source) {
		DBCdfg container = null;
		// Find container element for the link.
		// Climb up by containment hierarchy starting from the source
		// and return the first element that is instance of the container class.
		for (EObject element = source; element != null && container == null; element = element
				.eContainer()) {
			if (element instanceof DBCdfg) {
				container = (DBCdfg) element;
			}
		}
		if (container == null) {
			return Collections.EMPTY_LIST;
		}
		Collection result = new LinkedList();
		for (Iterator links = container.getEdges().iterator(); links.hasNext();) {
			Object linkObject = links.next();
			if (false == linkObject instanceof CdfgEdge) {
				continue;
			}
			CdfgEdge link = (CdfgEdge) linkObject;
			if (4005 != CdfgVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			CdfgObj dst = link.getSink_obj();
			CdfgObj src = link.getSource_obj();
			if (src != source) {
				continue;
			}
			result.add(new CdfgLinkDescriptor(src, dst, link,
					CdfgElementTypes.CdfgEdge_4005,
					4005));
		}
		return result;
	}

	/**
	 * Same containment climb and source filter as the 4004 helper, keeping edges with registry
	 * link ID 4006.
	 */
	private static Collection getOutgoingTypeModelFacetLinks_CdfgEdge_4006(
			CdfgObj source) {
		DBCdfg container = null;
		// Find container element for the link.
		// Climb up by containment hierarchy starting from the source
		// and return the first element that is instance of the container class.
		for (EObject element = source; element != null && container == null; element = element
				.eContainer()) {
			if (element instanceof DBCdfg) {
				container = (DBCdfg) element;
			}
		}
		if (container == null) {
			return Collections.EMPTY_LIST;
		}
		Collection result = new LinkedList();
		for (Iterator links = container.getEdges().iterator(); links.hasNext();) {
			Object linkObject = links.next();
			if (false == linkObject instanceof CdfgEdge) {
				continue;
			}
			CdfgEdge link = (CdfgEdge) linkObject;
			if (4006 != CdfgVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			CdfgObj dst = link.getSink_obj();
			CdfgObj src = link.getSource_obj();
			if (src != source) {
				continue;
			}
			result.add(new CdfgLinkDescriptor(src, dst, link,
					CdfgElementTypes.CdfgEdge_4006,
					4006));
		}
		return result;
	}

}

/*
 * Holds one CDFG model object as an EMF EObject with three plain attributes (name, ret_bitwidth,
 * timeStamp), seventeen lazily created containment lists and two single contained children, an FSM
 * and a CFGRegionsRoot. Typed getters and setters store the values and, when listeners are
 * attached, emit SET notifications tagged with numeric feature IDs 0 to 21. The reflective eGet,
 * eSet, eUnset and eIsSet switch on those same IDs and route to the typed accessors, so generic
 * EMF code reaches every feature through one numbering. eInverseRemove uses the IDs to detach a
 * child when the framework moves it out of this container.
 */
package com.obdanix.autopilot.ui.cdfg.impl;

import com.obdanix.autopilot.ui.cdfg.CFGRegionsRoot;
import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.CdfgConst;
import com.obdanix.autopilot.ui.cdfg.CdfgEdge;
import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.CdfgPort;
import com.obdanix.autopilot.ui.cdfg.CdfgRegion;
import com.obdanix.autopilot.ui.cdfg.CdfgSchedule;
import com.obdanix.autopilot.ui.cdfg.DBCdfg;
import com.obdanix.autopilot.ui.cdfg.FSM;
import com.obdanix.autopilot.ui.cdfg.IOPortNode;
import com.obdanix.autopilot.ui.cdfg.MemoryPortNode;
import com.obdanix.autopilot.ui.cdfg.NodeGroupInfo;
import com.obdanix.autopilot.ui.cdfg.NodeNameMappingEntry;
import com.obdanix.autopilot.ui.cdfg.OperationNode;
import com.obdanix.autopilot.ui.cdfg.RegisterPhi;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class DBCdfgImpl extends EObjectImpl implements DBCdfg {
	/**
	 * The default name is null, so a fresh object's name reads as null and eIsSet(0) reports it
	 * unset until a non-null value is stored.
	 */
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	/**
	 * A bitwidth of 0 is the default; eIsSet(1) treats any other value, for example 32, as set,
	 * and treats 0 as unset even when 0 was assigned explicitly.
	 */
	protected static final int RET_BITWIDTH_EDEFAULT = 0;

	protected int ret_bitwidth = RET_BITWIDTH_EDEFAULT;

	/**
	 * Each list field below stays null until its getter first runs. The getter then builds a
	 * containment list that owns its elements, so adding an element makes this object its
	 * container.
	 */
	protected EList ports;

	protected EList edges;

	protected EList consts;

	protected EList blocks;

	protected EList regions;

	protected EList scheduleInfo;

	protected EList nodeGroupInformations;

	/**
	 * regnodes, expressionNodes, moduleNodes and ioNodes all hold OperationNode elements and
	 * differ only by feature ID (9, 14, 15, 16), which is how notifications and the reflective
	 * switches tell them apart.
	 */
	protected EList regnodes;

	protected EList regphis;

	/**
	 * The three name maps (IDs 11, 12, 13) share the NodeNameMappingEntry element type.
	 */
	protected EList fuNodeNameMap;

	protected EList regNodeNameMap;

	protected EList regPhiNameMap;

	protected EList expressionNodes;

	protected EList moduleNodes;

	protected EList ioNodes;

	protected EList memoryPorts;

	protected EList ioPorts;

	/**
	 * fsm and cfgRegionsRoot are single contained children; change them through their setters
	 * rather than writing the fields, so container links and notifications stay consistent.
	 */
	protected FSM fsm;

	protected CFGRegionsRoot cfgRegionsRoot;

	/**
	 * The stamp is a plain long with default 0. eGet boxes it as a Long and eSet casts to Long, so
	 * passing an Integer there fails with ClassCastException.
	 */
	protected static final long TIME_STAMP_EDEFAULT = 0L;

	protected long timeStamp = TIME_STAMP_EDEFAULT;

	/**
	 * The constructor is protected, so only subclasses and code in this package can instantiate
	 * the class directly.
	 */
	protected DBCdfgImpl() {
		super();
	}

	/**
	 * Names the metaclass that describes this object; reflective feature lookups are resolved
	 * against it.
	 */
	protected EClass eStaticClass() {
		return CdfgPackage.Literals.DB_CDFG;
	}

	public String getName() {
		return name;
	}

	/**
	 * The field is assigned before notifying, so a listener that calls getName() during the
	 * callback already sees the new value; no notification object is built when no adapter needs
	 * one.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
	}

	public int getRet_bitwidth() {
		return ret_bitwidth;
	}

	public void setRet_bitwidth(int newRet_bitwidth) {
		int oldRet_bitwidth = ret_bitwidth;
		ret_bitwidth = newRet_bitwidth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldRet_bitwidth, ret_bitwidth));
	}

	public EList getPorts() {
		if (ports == null) {
			// The third argument is the feature ID. It must equal this list's case label in eGet,
			// eSet, eUnset, eIsSet and eInverseRemove, here 2.
			ports = new EObjectContainmentEList(CdfgPort.class, this, 2);
		}
		return ports;
	}

	public EList getEdges() {
		if (edges == null) {
			edges = new EObjectContainmentEList(CdfgEdge.class, this, 3);
		}
		return edges;
	}

	public EList getConsts() {
		if (consts == null) {
			consts = new EObjectContainmentEList(CdfgConst.class, this, 4);
		}
		return consts;
	}

	public EList getBlocks() {
		if (blocks == null) {
			blocks = new EObjectContainmentEList(CdfgBlock.class, this, 5);
		}
		return blocks;
	}

	public EList getRegions() {
		if (regions == null) {
			regions = new EObjectContainmentEList(CdfgRegion.class, this, 6);
		}
		return regions;
	}

	public EList getScheduleInfo() {
		if (scheduleInfo == null) {
			scheduleInfo = new EObjectContainmentEList(CdfgSchedule.class, this, 7);
		}
		return scheduleInfo;
	}

	public EList getNodeGroupInformations() {
		if (nodeGroupInformations == null) {
			nodeGroupInformations = new EObjectContainmentEList(NodeGroupInfo.class, this, 8);
		}
		return nodeGroupInformations;
	}

	public EList getRegnodes() {
		if (regnodes == null) {
			regnodes = new EObjectContainmentEList(OperationNode.class, this, 9);
		}
		return regnodes;
	}

	public EList getRegphis() {
		if (regphis == null) {
			regphis = new EObjectContainmentEList(RegisterPhi.class, this, 10);
		}
		return regphis;
	}

	public EList getFuNodeNameMap() {
		if (fuNodeNameMap == null) {
			fuNodeNameMap = new EObjectContainmentEList(NodeNameMappingEntry.class, this, 11);
		}
		return fuNodeNameMap;
	}

	public EList getRegNodeNameMap() {
		if (regNodeNameMap == null) {
			regNodeNameMap = new EObjectContainmentEList(NodeNameMappingEntry.class, this, 12);
		}
		return regNodeNameMap;
	}

	public EList getRegPhiNameMap() {
		if (regPhiNameMap == null) {
			regPhiNameMap = new EObjectContainmentEList(NodeNameMappingEntry.class, this, 13);
		}
		return regPhiNameMap;
	}

	public EList getExpressionNodes() {
		if (expressionNodes == null) {
			expressionNodes = new EObjectContainmentEList(OperationNode.class, this, 14);
		}
		return expressionNodes;
	}

	public EList getModuleNodes() {
		if (moduleNodes == null) {
			moduleNodes = new EObjectContainmentEList(OperationNode.class, this, 15);
		}
		return moduleNodes;
	}

	public EList getIoNodes() {
		if (ioNodes == null) {
			ioNodes = new EObjectContainmentEList(OperationNode.class, this, 16);
		}
		return ioNodes;
	}

	public EList getMemoryPorts() {
		if (memoryPorts == null) {
			memoryPorts = new EObjectContainmentEList(MemoryPortNode.class, this, 17);
		}
		return memoryPorts;
	}

	public EList getIoPorts() {
		if (ioPorts == null) {
			ioPorts = new EObjectContainmentEList(IOPortNode.class, this, 18);
		}
		return ioPorts;
	}

	public FSM getFsm() {
		return fsm;
	}

	/**
	 * Only swaps the field and queues a SET notification onto msgs, starting a new chain when msgs
	 * is null. It leaves the old and new child's container links alone; setFsm and eInverseRemove
	 * handle those.
	 */
	public NotificationChain basicSetFsm(FSM newFsm, NotificationChain msgs) {
		FSM oldFsm = fsm;
		fsm = newFsm;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 19, oldFsm, newFsm);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setFsm(FSM newFsm) {
		// Identity comparison: passing the same FSM instance skips the container updates and only
		// re-announces the unchanged value.
		if (newFsm != fsm) {
			NotificationChain msgs = null;
			// containment without an opposite reference: the child is addressed by the negated feature offset
			if (fsm != null)
				msgs = ((InternalEObject)fsm).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 19, null, msgs);
			// The new FSM is attached after the old one is released; eInverseAdd first detaches it
			// from any previous container, so an FSM never ends up in two containers.
			if (newFsm != null)
				msgs = ((InternalEObject)newFsm).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 19, null, msgs);
			// The field changes only after both inverse calls. All queued notifications are
			// dispatched together at the end, so listeners observe one consistent state.
			msgs = basicSetFsm(newFsm, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, newFsm, newFsm));
	}

	public CFGRegionsRoot getCFGRegionsRoot() {
		return cfgRegionsRoot;
	}

	/**
	 * Same contract as basicSetFsm, applied to feature 20.
	 */
	public NotificationChain basicSetCFGRegionsRoot(CFGRegionsRoot newCFGRegionsRoot, NotificationChain msgs) {
		CFGRegionsRoot oldCFGRegionsRoot = cfgRegionsRoot;
		cfgRegionsRoot = newCFGRegionsRoot;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 20, oldCFGRegionsRoot, newCFGRegionsRoot);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Mirrors setFsm. It releases the old root, adopts the new one, stores it, then dispatches the
	 * batched notifications; an unchanged root only triggers a notification whose old and new
	 * values are equal.
	 */
	public void setCFGRegionsRoot(CFGRegionsRoot newCFGRegionsRoot) {
		if (newCFGRegionsRoot != cfgRegionsRoot) {
			NotificationChain msgs = null;
			// containment without an opposite reference: the child is addressed by the negated feature offset
			if (cfgRegionsRoot != null)
				msgs = ((InternalEObject)cfgRegionsRoot).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 20, null, msgs);
			if (newCFGRegionsRoot != null)
				msgs = ((InternalEObject)newCFGRegionsRoot).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 20, null, msgs);
			msgs = basicSetCFGRegionsRoot(newCFGRegionsRoot, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, newCFGRegionsRoot, newCFGRegionsRoot));
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(long newTimeStamp) {
		long oldTimeStamp = timeStamp;
		timeStamp = newTimeStamp;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldTimeStamp, timeStamp));
	}

	/**
	 * Called by the framework when a contained child leaves this object, for instance when it is
	 * added to another container. basicRemove drops the child from the matching list without
	 * calling back into it, and references 19 and 20 are simply nulled. IDs 0, 1 and 21 are
	 * attributes, not containments, and fall through to the superclass.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 2:
				return ((InternalEList)getPorts()).basicRemove(otherEnd, msgs);
			case 3:
				return ((InternalEList)getEdges()).basicRemove(otherEnd, msgs);
			case 4:
				return ((InternalEList)getConsts()).basicRemove(otherEnd, msgs);
			case 5:
				return ((InternalEList)getBlocks()).basicRemove(otherEnd, msgs);
			case 6:
				return ((InternalEList)getRegions()).basicRemove(otherEnd, msgs);
			case 7:
				return ((InternalEList)getScheduleInfo()).basicRemove(otherEnd, msgs);
			case 8:
				return ((InternalEList)getNodeGroupInformations()).basicRemove(otherEnd, msgs);
			case 9:
				return ((InternalEList)getRegnodes()).basicRemove(otherEnd, msgs);
			case 10:
				return ((InternalEList)getRegphis()).basicRemove(otherEnd, msgs);
			case 11:
				return ((InternalEList)getFuNodeNameMap()).basicRemove(otherEnd, msgs);
			case 12:
				return ((InternalEList)getRegNodeNameMap()).basicRemove(otherEnd, msgs);
			case 13:
				return ((InternalEList)getRegPhiNameMap()).basicRemove(otherEnd, msgs);
			case 14:
				return ((InternalEList)getExpressionNodes()).basicRemove(otherEnd, msgs);
			case 15:
				return ((InternalEList)getModuleNodes()).basicRemove(otherEnd, msgs);
			case 16:
				return ((InternalEList)getIoNodes()).basicRemove(otherEnd, msgs);
			case 17:
				return ((InternalEList)getMemoryPorts()).basicRemove(otherEnd, msgs);
			case 18:
				return ((InternalEList)getIoPorts()).basicRemove(otherEnd, msgs);
			case 19:
				return basicSetFsm(null, msgs);
			case 20:
				return basicSetCFGRegionsRoot(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * resolve and coreType do not change the result for any ID handled here. Lists are returned
	 * live, so callers edit this object's own contents. Primitives are boxed, so a bitwidth of 32
	 * comes back as Integer 32, and IDs outside 0 to 21 go to the superclass.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getName();
			case 1:
				return new Integer(getRet_bitwidth());
			case 2:
				return getPorts();
			case 3:
				return getEdges();
			case 4:
				return getConsts();
			case 5:
				return getBlocks();
			case 6:
				return getRegions();
			case 7:
				return getScheduleInfo();
			case 8:
				return getNodeGroupInformations();
			case 9:
				return getRegnodes();
			case 10:
				return getRegphis();
			case 11:
				return getFuNodeNameMap();
			case 12:
				return getRegNodeNameMap();
			case 13:
				return getRegPhiNameMap();
			case 14:
				return getExpressionNodes();
			case 15:
				return getModuleNodes();
			case 16:
				return getIoNodes();
			case 17:
				return getMemoryPorts();
			case 18:
				return getIoPorts();
			case 19:
				return getFsm();
			case 20:
				return getCFGRegionsRoot();
			case 21:
				return new Long(getTimeStamp());
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * For list features, clearing releases the old children and addAll adopts each element of the
	 * given collection, moving it into this object. newValue must be a Collection for IDs 2 to 18.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setName((String)newValue);
				return;
			case 1:
				// Unboxing needs an Integer; a null newValue throws NullPointerException here.
				setRet_bitwidth(((Integer)newValue).intValue());
				return;
			case 2:
				getPorts().clear();
				getPorts().addAll((Collection)newValue);
				return;
			case 3:
				getEdges().clear();
				getEdges().addAll((Collection)newValue);
				return;
			case 4:
				getConsts().clear();
				getConsts().addAll((Collection)newValue);
				return;
			case 5:
				getBlocks().clear();
				getBlocks().addAll((Collection)newValue);
				return;
			case 6:
				getRegions().clear();
				getRegions().addAll((Collection)newValue);
				return;
			case 7:
				getScheduleInfo().clear();
				getScheduleInfo().addAll((Collection)newValue);
				return;
			case 8:
				getNodeGroupInformations().clear();
				getNodeGroupInformations().addAll((Collection)newValue);
				return;
			case 9:
				getRegnodes().clear();
				getRegnodes().addAll((Collection)newValue);
				return;
			case 10:
				getRegphis().clear();
				getRegphis().addAll((Collection)newValue);
				return;
			case 11:
				getFuNodeNameMap().clear();
				getFuNodeNameMap().addAll((Collection)newValue);
				return;
			case 12:
				getRegNodeNameMap().clear();
				getRegNodeNameMap().addAll((Collection)newValue);
				return;
			case 13:
				getRegPhiNameMap().clear();
				getRegPhiNameMap().addAll((Collection)newValue);
				return;
			case 14:
				getExpressionNodes().clear();
				getExpressionNodes().addAll((Collection)newValue);
				return;
			case 15:
				getModuleNodes().clear();
				getModuleNodes().addAll((Collection)newValue);
				return;
			case 16:
				getIoNodes().clear();
				getIoNodes().addAll((Collection)newValue);
				return;
			case 17:
				getMemoryPorts().clear();
				getMemoryPorts().addAll((Collection)newValue);
				return;
			case 18:
				getIoPorts().clear();
				getIoPorts().addAll((Collection)newValue);
				return;
			case 19:
				setFsm((FSM)newValue);
				return;
			case 20:
				setCFGRegionsRoot((CFGRegionsRoot)newValue);
				return;
			case 21:
				setTimeStamp(((Long)newValue).longValue());
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Restores each feature to its default. Attributes get their EDEFAULT constants, lists are
	 * emptied, and the two children are set to null through their setters so their container links
	 * are released.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setName(NAME_EDEFAULT);
				return;
			case 1:
				setRet_bitwidth(RET_BITWIDTH_EDEFAULT);
				return;
			case 2:
				getPorts().clear();
				return;
			case 3:
				getEdges().clear();
				return;
			case 4:
				getConsts().clear();
				return;
			case 5:
				getBlocks().clear();
				return;
			case 6:
				getRegions().clear();
				return;
			case 7:
				getScheduleInfo().clear();
				return;
			case 8:
				getNodeGroupInformations().clear();
				return;
			case 9:
				getRegnodes().clear();
				return;
			case 10:
				getRegphis().clear();
				return;
			case 11:
				getFuNodeNameMap().clear();
				return;
			case 12:
				getRegNodeNameMap().clear();
				return;
			case 13:
				getRegPhiNameMap().clear();
				return;
			case 14:
				getExpressionNodes().clear();
				return;
			case 15:
				getModuleNodes().clear();
				return;
			case 16:
				getIoNodes().clear();
				return;
			case 17:
				getMemoryPorts().clear();
				return;
			case 18:
				getIoPorts().clear();
				return;
			case 19:
				setFsm((FSM)null);
				return;
			case 20:
				setCFGRegionsRoot((CFGRegionsRoot)null);
				return;
			case 21:
				setTimeStamp(TIME_STAMP_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Reads the fields directly instead of calling the getters, so checking a list never creates
	 * it. An empty list and a never-created list both count as unset, which matches the state
	 * eUnset leaves behind.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// With a null default this reduces to name != null; the equals branch would matter
				// only for a non-null default.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				return ret_bitwidth != RET_BITWIDTH_EDEFAULT;
			case 2:
				return ports != null && !ports.isEmpty();
			case 3:
				return edges != null && !edges.isEmpty();
			case 4:
				return consts != null && !consts.isEmpty();
			case 5:
				return blocks != null && !blocks.isEmpty();
			case 6:
				return regions != null && !regions.isEmpty();
			case 7:
				return scheduleInfo != null && !scheduleInfo.isEmpty();
			case 8:
				return nodeGroupInformations != null && !nodeGroupInformations.isEmpty();
			case 9:
				return regnodes != null && !regnodes.isEmpty();
			case 10:
				return regphis != null && !regphis.isEmpty();
			case 11:
				return fuNodeNameMap != null && !fuNodeNameMap.isEmpty();
			case 12:
				return regNodeNameMap != null && !regNodeNameMap.isEmpty();
			case 13:
				return regPhiNameMap != null && !regPhiNameMap.isEmpty();
			case 14:
				return expressionNodes != null && !expressionNodes.isEmpty();
			case 15:
				return moduleNodes != null && !moduleNodes.isEmpty();
			case 16:
				return ioNodes != null && !ioNodes.isEmpty();
			case 17:
				return memoryPorts != null && !memoryPorts.isEmpty();
			case 18:
				return ioPorts != null && !ioPorts.isEmpty();
			case 19:
				return fsm != null;
			case 20:
				return cfgRegionsRoot != null;
			case 21:
				return timeStamp != TIME_STAMP_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy prints only the superclass text. Otherwise the three attributes are appended, so
	 * name top, bitwidth 32 and stamp 0 give "... (name: top, ret_bitwidth: 32, timeStamp: 0)".
	 * Contained lists and children are not printed.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", ret_bitwidth: ");
		result.append(ret_bitwidth);
		result.append(", timeStamp: ");
		result.append(timeStamp);
		result.append(')');
		return result.toString();
	}

} //DBCdfgImpl

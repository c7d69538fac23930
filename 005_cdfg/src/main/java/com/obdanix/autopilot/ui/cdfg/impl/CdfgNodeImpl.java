package com.obdanix.autopilot.ui.cdfg.impl;

import com.obdanix.autopilot.ui.cdfg.CdfgEdge;
import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.CdfgPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Node</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CdfgNodeImpl#getOpcode <em>Opcode</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CdfgNodeImpl#getOprand_edges <em>Oprand edges</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CdfgNodeImpl#getNodeLabel <em>Node Label</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CdfgNodeImpl#getNodeLatency <em>Node Latency</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CdfgNodeImpl#getConstName <em>Const Name</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CdfgNodeImpl#getSharedIds <em>Shared Ids</em>}</li>
 * </ul>
 */
public class CdfgNodeImpl extends CdfgValueImpl implements CdfgNode {
	/**
	 * The default value of the '{@link #getOpcode() <em>Opcode</em>}' attribute.
	 * @see #getOpcode()
	 */
	protected static final String OPCODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOpcode() <em>Opcode</em>}' attribute.
	 * @see #getOpcode()
	 */
	protected String opcode = OPCODE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getOprand_edges() <em>Oprand edges</em>}' containment reference list.
	 * @see #getOprand_edges()
	 */
	protected EList oprand_edges;

	/**
	 * The default value of the '{@link #getNodeLabel() <em>Node Label</em>}' attribute.
	 * @see #getNodeLabel()
	 */
	protected static final int NODE_LABEL_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getNodeLabel() <em>Node Label</em>}' attribute.
	 * @see #getNodeLabel()
	 */
	protected int nodeLabel = NODE_LABEL_EDEFAULT;

	/**
	 * The default value of the '{@link #getNodeLatency() <em>Node Latency</em>}' attribute.
	 * @see #getNodeLatency()
	 */
	protected static final int NODE_LATENCY_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getNodeLatency() <em>Node Latency</em>}' attribute.
	 * @see #getNodeLatency()
	 */
	protected int nodeLatency = NODE_LATENCY_EDEFAULT;

	/**
	 * The cached value of the '{@link #getConstName() <em>Const Name</em>}' attribute list.
	 * @see #getConstName()
	 */
	protected EList constName;

	/**
	 * The cached value of the '{@link #getSharedIds() <em>Shared Ids</em>}' attribute list.
	 * @see #getSharedIds()
	 */
	protected EList sharedIds;

	protected CdfgNodeImpl() {
		super();
	}

	/**
	 * Feature IDs 16 to 21 used in the methods below must match this class's features in
	 * CDFG_NODE.
	 */
	protected EClass eStaticClass() {
		return CdfgPackage.Literals.CDFG_NODE;
	}

	public String getOpcode() {
		return opcode;
	}

	/**
	 * Notifies with feature ID 16 only when adapters are attached. There is no equality check, so
	 * setting the same opcode still notifies.
	 */
	public void setOpcode(String newOpcode) {
		String oldOpcode = opcode;
		opcode = newOpcode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldOpcode, opcode));
	}

	/**
	 * Created on first call. The list owns its edges: adding an edge makes this node its container
	 * and takes it out of any previous one.
	 */
	public EList getOprand_edges() {
		if (oprand_edges == null) {
			oprand_edges = new EObjectContainmentEList(CdfgEdge.class, this, 17);
		}
		return oprand_edges;
	}

	public int getNodeLabel() {
		return nodeLabel;
	}

	public void setNodeLabel(int newNodeLabel) {
		int oldNodeLabel = nodeLabel;
		nodeLabel = newNodeLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldNodeLabel, nodeLabel));
	}

	public int getNodeLatency() {
		return nodeLatency;
	}

	public void setNodeLatency(int newNodeLatency) {
		int oldNodeLatency = nodeLatency;
		nodeLatency = newNodeLatency;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldNodeLatency, nodeLatency));
	}

	/**
	 * Unique list: adding a name that is already present is ignored, so duplicates never appear.
	 */
	public EList getConstName() {
		if (constName == null) {
			constName = new EDataTypeUniqueEList(String.class, this, 20);
		}
		return constName;
	}

	/**
	 * Holds boxed Integers and is unique like constName, so an id already present is not added
	 * again.
	 */
	public EList getSharedIds() {
		if (sharedIds == null) {
			sharedIds = new EDataTypeUniqueEList(Integer.class, this, 21);
		}
		return sharedIds;
	}

	/**
	 * Called from the other end when a contained edge leaves this node, for example when it is
	 * moved into another container. basicRemove takes it out of oprand_edges without sending a
	 * second inverse call back. Any other feature ID goes to the superclass.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 17:
				return ((InternalEList)getOprand_edges()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Reflective read by feature ID. The int features come back as a new Integer on every call, so
	 * compare results with equals, not ==. Reading 17, 20 or 21 creates the list if it is still
	 * null.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 16:
				return getOpcode();
			case 17:
				return getOprand_edges();
			case 18:
				return new Integer(getNodeLabel());
			case 19:
				return new Integer(getNodeLatency());
			case 20:
				return getConstName();
			case 21:
				return getSharedIds();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Reflective write. List features are replaced wholesale: cleared, then refilled from
	 * newValue, which must be a Collection. The int features unbox newValue, so a null value
	 * throws NullPointerException.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 16:
				setOpcode((String)newValue);
				return;
			case 17:
				getOprand_edges().clear();
				getOprand_edges().addAll((Collection)newValue);
				return;
			case 18:
				setNodeLabel(((Integer)newValue).intValue());
				return;
			case 19:
				setNodeLatency(((Integer)newValue).intValue());
				return;
			case 20:
				getConstName().clear();
				getConstName().addAll((Collection)newValue);
				return;
			case 21:
				getSharedIds().clear();
				getSharedIds().addAll((Collection)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Restores defaults: a null opcode, 0 for label and latency, and empty lists. The list objects
	 * stay allocated.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case 16:
				setOpcode(OPCODE_EDEFAULT);
				return;
			case 17:
				getOprand_edges().clear();
				return;
			case 18:
				setNodeLabel(NODE_LABEL_EDEFAULT);
				return;
			case 19:
				setNodeLatency(NODE_LATENCY_EDEFAULT);
				return;
			case 20:
				getConstName().clear();
				return;
			case 21:
				getSharedIds().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Reads the fields directly, so checking never creates a list. A value equal to its default
	 * counts as unset: a label or latency of 0, a null opcode or an empty list all report false,
	 * even after an explicit set.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 16:
				return OPCODE_EDEFAULT == null ? opcode != null : !OPCODE_EDEFAULT.equals(opcode);
			case 17:
				return oprand_edges != null && !oprand_edges.isEmpty();
			case 18:
				return nodeLabel != NODE_LABEL_EDEFAULT;
			case 19:
				return nodeLatency != NODE_LATENCY_EDEFAULT;
			case 20:
				return constName != null && !constName.isEmpty();
			case 21:
				return sharedIds != null && !sharedIds.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Proxies print only the superclass form. Oprand edges are left out, and a list never accessed
	 * prints as null, e.g. "constName: null".
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (opcode: ");
		result.append(opcode);
		result.append(", nodeLabel: ");
		result.append(nodeLabel);
		result.append(", nodeLatency: ");
		result.append(nodeLatency);
		result.append(", constName: ");
		result.append(constName);
		result.append(", sharedIds: ");
		result.append(sharedIds);
		result.append(')');
		return result.toString();
	}

} //CdfgNodeImpl

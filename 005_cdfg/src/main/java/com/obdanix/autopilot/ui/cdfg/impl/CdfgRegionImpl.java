package com.obdanix.autopilot.ui.cdfg.impl;

import com.obdanix.autopilot.ui.cdfg.BlockBounds;
import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.CdfgRegion;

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

/**
 * A region holds numeric attributes, two names, a contained list of CdfgBlock objects (feature 4)
 * and an optional contained BlockBounds (feature 7). Feature IDs 0 to 8 must agree across every
 * notification and switch below.
 */
public class CdfgRegionImpl extends EObjectImpl implements CdfgRegion {
	/**
	 * The default value of the '{@link #getAnchor_node() <em>Anchor node</em>}' attribute.
	 * @see #getAnchor_node()
	 */
	protected static final int ANCHOR_NODE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getAnchor_node() <em>Anchor node</em>}' attribute.
	 * @see #getAnchor_node()
	 */
	protected int anchor_node = ANCHOR_NODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getRegion_type() <em>Region type</em>}' attribute.
	 * @see #getRegion_type()
	 */
	protected static final int REGION_TYPE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getRegion_type() <em>Region type</em>}' attribute.
	 * @see #getRegion_type()
	 */
	protected int region_type = REGION_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getInterval() <em>Interval</em>}' attribute.
	 * @see #getInterval()
	 */
	protected static final int INTERVAL_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getInterval() <em>Interval</em>}' attribute.
	 * @see #getInterval()
	 */
	protected int interval = INTERVAL_EDEFAULT;

	/**
	 * The default value of the '{@link #getTypeName() <em>Type Name</em>}' attribute.
	 * @see #getTypeName()
	 */
	protected static final String TYPE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTypeName() <em>Type Name</em>}' attribute.
	 * @see #getTypeName()
	 */
	protected String typeName = TYPE_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getBasic_blocks() <em>Basic blocks</em>}' containment reference list.
	 * @see #getBasic_blocks()
	 */
	protected EList basic_blocks;

	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * @see #getId()
	 */
	protected static final int ID_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 * @see #getId()
	 */
	protected int id = ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getPipe_depth() <em>Pipe depth</em>}' attribute.
	 * @see #getPipe_depth()
	 */
	protected static final int PIPE_DEPTH_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getPipe_depth() <em>Pipe depth</em>}' attribute.
	 * @see #getPipe_depth()
	 */
	protected int pipe_depth = PIPE_DEPTH_EDEFAULT;

	/**
	 * The cached value of the '{@link #getBounds() <em>Bounds</em>}' containment reference.
	 * @see #getBounds()
	 */
	protected BlockBounds bounds;

	/**
	 * The default value of the '{@link #getRegionName() <em>Region Name</em>}' attribute.
	 * @see #getRegionName()
	 */
	protected static final String REGION_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRegionName() <em>Region Name</em>}' attribute.
	 * @see #getRegionName()
	 */
	protected String regionName = REGION_NAME_EDEFAULT;

	protected CdfgRegionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CdfgPackage.Literals.CDFG_REGION;
	}

	public int getAnchor_node() {
		return anchor_node;
	}

	public void setAnchor_node(int newAnchor_node) {
		int oldAnchor_node = anchor_node;
		anchor_node = newAnchor_node;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldAnchor_node, anchor_node));
	}

	public int getRegion_type() {
		return region_type;
	}

	public void setRegion_type(int newRegion_type) {
		int oldRegion_type = region_type;
		region_type = newRegion_type;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldRegion_type, region_type));
	}

	public int getInterval() {
		return interval;
	}

	public void setInterval(int newInterval) {
		int oldInterval = interval;
		interval = newInterval;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldInterval, interval));
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String newTypeName) {
		String oldTypeName = typeName;
		typeName = newTypeName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldTypeName, typeName));
	}

	public EList getBasic_blocks() {
		if (basic_blocks == null) {
			// Created lazily on first access, so this getter never returns null. Because it is a
			// containment list, adding a block makes this region its container and removes it from
			// any previous container.
			basic_blocks = new EObjectContainmentEList(CdfgBlock.class, this, 4);
		}
		return basic_blocks;
	}

	public int getId() {
		return id;
	}

	public void setId(int newId) {
		int oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldId, id));
	}

	public int getPipe_depth() {
		return pipe_depth;
	}

	public void setPipe_depth(int newPipe_depth) {
		int oldPipe_depth = pipe_depth;
		pipe_depth = newPipe_depth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldPipe_depth, pipe_depth));
	}

	public BlockBounds getBounds() {
		return bounds;
	}

	/**
	 * Assigns the field without changing the container link of either bounds object. The SET
	 * notification is appended to msgs, or becomes the chain when msgs is null, and the caller
	 * must dispatch it.
	 */
	public NotificationChain basicSetBounds(BlockBounds newBounds, NotificationChain msgs) {
		BlockBounds oldBounds = bounds;
		bounds = newBounds;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldBounds, newBounds);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setBounds(BlockBounds newBounds) {
		// For a different object, the old bounds is detached first, then the new one attached,
		// then the field assigned, and all queued notifications go out in one dispatch. For the
		// same object, including null to null, only a SET notification with equal old and new
		// values is sent.
		if (newBounds != bounds) {
			NotificationChain msgs = null;
			if (bounds != null)
				msgs = ((InternalEObject)bounds).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			if (newBounds != null)
				msgs = ((InternalEObject)newBounds).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			msgs = basicSetBounds(newBounds, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newBounds, newBounds));
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String newRegionName) {
		String oldRegionName = regionName;
		regionName = newRegionName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldRegionName, regionName));
	}

	/**
	 * Called when a contained child leaves this region. The block is dropped from the list or the
	 * bounds field is cleared, without a further inverse call back to the child.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 4:
				return ((InternalEList)getBasic_blocks()).basicRemove(otherEnd, msgs);
			case 7:
				return basicSetBounds(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return new Integer(getAnchor_node());
			case 1:
				return new Integer(getRegion_type());
			case 2:
				return new Integer(getInterval());
			case 3:
				return getTypeName();
			case 4:
				return getBasic_blocks();
			case 5:
				return new Integer(getId());
			case 6:
				return new Integer(getPipe_depth());
			case 7:
				return getBounds();
			case 8:
				return getRegionName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setAnchor_node(((Integer)newValue).intValue());
				return;
			case 1:
				setRegion_type(((Integer)newValue).intValue());
				return;
			case 2:
				setInterval(((Integer)newValue).intValue());
				return;
			case 3:
				setTypeName((String)newValue);
				return;
			case 4:
				// Replaces the whole list: clear, then add each element of the given Collection. A
				// null or non-Collection value throws.
				getBasic_blocks().clear();
				getBasic_blocks().addAll((Collection)newValue);
				return;
			case 5:
				setId(((Integer)newValue).intValue());
				return;
			case 6:
				setPipe_depth(((Integer)newValue).intValue());
				return;
			case 7:
				setBounds((BlockBounds)newValue);
				return;
			case 8:
				setRegionName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setAnchor_node(ANCHOR_NODE_EDEFAULT);
				return;
			case 1:
				setRegion_type(REGION_TYPE_EDEFAULT);
				return;
			case 2:
				setInterval(INTERVAL_EDEFAULT);
				return;
			case 3:
				setTypeName(TYPE_NAME_EDEFAULT);
				return;
			case 4:
				// Empties the list but keeps the instance, which eIsSet then reports as unset.
				getBasic_blocks().clear();
				return;
			case 5:
				setId(ID_EDEFAULT);
				return;
			case 6:
				setPipe_depth(PIPE_DEPTH_EDEFAULT);
				return;
			case 7:
				// Goes through setBounds, so the old bounds also loses its container link.
				setBounds((BlockBounds)null);
				return;
			case 8:
				setRegionName(REGION_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// The int attributes here all default to 0, so an explicit 0 reads as unset.
				return anchor_node != ANCHOR_NODE_EDEFAULT;
			case 1:
				return region_type != REGION_TYPE_EDEFAULT;
			case 2:
				return interval != INTERVAL_EDEFAULT;
			case 3:
				// With a null default, any non-null name, even an empty one, counts as set.
				return TYPE_NAME_EDEFAULT == null ? typeName != null : !TYPE_NAME_EDEFAULT.equals(typeName);
			case 4:
				// A list that was never created and an empty list both count as unset.
				return basic_blocks != null && !basic_blocks.isEmpty();
			case 5:
				return id != ID_EDEFAULT;
			case 6:
				return pipe_depth != PIPE_DEPTH_EDEFAULT;
			case 7:
				return bounds != null;
			case 8:
				return REGION_NAME_EDEFAULT == null ? regionName != null : !REGION_NAME_EDEFAULT.equals(regionName);
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (anchor_node: ");
		result.append(anchor_node);
		result.append(", region_type: ");
		result.append(region_type);
		result.append(", interval: ");
		result.append(interval);
		result.append(", typeName: ");
		result.append(typeName);
		result.append(", id: ");
		result.append(id);
		result.append(", pipe_depth: ");
		result.append(pipe_depth);
		result.append(", RegionName: ");
		result.append(regionName);
		result.append(')');
		return result.toString();
	}

} //CdfgRegionImpl

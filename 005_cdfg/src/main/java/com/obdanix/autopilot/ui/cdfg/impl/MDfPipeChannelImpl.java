/*
 * Holds one pipe channel as an EMF object with four string attributes, a type enum, and two pins
 * it contains as source and sink. Each setter stores the value and, only when listeners are
 * attached, sends a SET notification tagged with a feature number. The reflective eGet, eSet,
 * eUnset and eIsSet methods switch on those same numbers, 0 to 6, so generic editors and
 * serializers reach the same fields as the typed accessors. Pins are moved in and out through
 * eInverseAdd and eInverseRemove, so each pin records this channel as its container.
 */
package com.obdanix.autopilot.ui.cdfg.impl;

import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.MDfPipeChannel;
import com.obdanix.autopilot.ui.cdfg.MDfPipeChannelType;
import com.obdanix.autopilot.ui.cdfg.MDfPipePin;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * A channel of a dataflow pipe, owning its source and sink pins.
 */
public class MDfPipeChannelImpl extends EObjectImpl implements MDfPipeChannel {
	/**
	 * The null default is shared with eIsSet and eUnset, so depth counts as set whenever it holds
	 * any non-null value.
	 */
	protected static final String DEPTH_EDEFAULT = null;

	protected String depth = DEPTH_EDEFAULT;

	protected static final String BITWIDTH_EDEFAULT = null;

	protected String bitwidth = BITWIDTH_EDEFAULT;

	protected MDfPipePin source;

	protected MDfPipePin sink;

	/**
	 * setType(null) and eUnset both store this literal, after which eIsSet reports the type as
	 * unset.
	 */
	protected static final MDfPipeChannelType TYPE_EDEFAULT = MDfPipeChannelType.FIFO_LITERAL;

	protected MDfPipeChannelType type = TYPE_EDEFAULT;

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String SSDMOBJ_ID_EDEFAULT = null;

	protected String ssdmobj_id = SSDMOBJ_ID_EDEFAULT;

	protected MDfPipeChannelImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CdfgPackage.Literals.M_DF_PIPE_CHANNEL;
	}

	public String getDepth() {
		return depth;
	}

	/**
	 * There is no change check, so setting the same value again still sends a SET notification
	 * whose old and new values are equal.
	 */
	public void setDepth(String newDepth) {
		String oldDepth = depth;
		depth = newDepth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDepth, depth));
	}

	public String getBitwidth() {
		return bitwidth;
	}

	public void setBitwidth(String newBitwidth) {
		String oldBitwidth = bitwidth;
		bitwidth = newBitwidth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldBitwidth, bitwidth));
	}

	public MDfPipePin getSource() {
		return source;
	}

	/**
	 * Stores the pin without touching the pin's container link. Its notification is appended to
	 * msgs rather than sent, so the caller decides when the whole chain is dispatched. setSource
	 * calls it after the container update, and eInverseRemove calls it when another owner takes
	 * the pin away.
	 */
	public NotificationChain basicSetSource(MDfPipePin newSource, NotificationChain msgs) {
		MDfPipePin oldSource = source;
		source = newSource;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldSource, newSource);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * If the same pin is passed again, no container change happens and only a notification with
	 * equal old and new values is sent.
	 */
	public void setSource(MDfPipePin newSource) {
		// The order matters: the old pin is detached, then the new pin is attached, which also
		// takes it out of any previous container, and only then is the field changed. For example,
		// passing a pin that is currently another channel's sink clears that channel's sink
		// through its eInverseRemove with feature 3.
		if (newSource != source) {
			NotificationChain msgs = null;
			if (source != null)
				msgs = ((InternalEObject)source).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newSource != null)
				msgs = ((InternalEObject)newSource).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetSource(newSource, msgs);
			// All notifications from the detach, attach and field change are sent together here,
			// so listeners never see a half-moved pin.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newSource, newSource));
	}

	public MDfPipePin getSink() {
		return sink;
	}

	public NotificationChain basicSetSink(MDfPipePin newSink, NotificationChain msgs) {
		MDfPipePin oldSink = sink;
		sink = newSink;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldSink, newSink);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setSink(MDfPipePin newSink) {
		if (newSink != sink) {
			NotificationChain msgs = null;
			if (sink != null)
				msgs = ((InternalEObject)sink).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			if (newSink != null)
				msgs = ((InternalEObject)newSink).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			msgs = basicSetSink(newSink, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newSink, newSink));
	}

	public MDfPipeChannelType getType() {
		return type;
	}

	/**
	 * A null argument is replaced by the default before storing, so getType never returns null.
	 */
	public void setType(MDfPipeChannelType newType) {
		MDfPipeChannelType oldType = type;
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldType, type));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldName, name));
	}

	public String getSsdmobj_id() {
		return ssdmobj_id;
	}

	public void setSsdmobj_id(String newSsdmobj_id) {
		String oldSsdmobj_id = ssdmobj_id;
		ssdmobj_id = newSsdmobj_id;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldSsdmobj_id, ssdmobj_id));
	}

	/**
	 * Called back when a contained pin is taken by another container. Features 2 and 3 clear the
	 * matching field through basicSet, so no second inverse call is made, and other ids go to the
	 * base class.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 2:
				return basicSetSource(null, msgs);
			case 3:
				return basicSetSink(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getDepth();
			case 1:
				return getBitwidth();
			case 2:
				return getSource();
			case 3:
				return getSink();
			case 4:
				return getType();
			case 5:
				return getName();
			case 6:
				return getSsdmobj_id();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setDepth((String)newValue);
				return;
			case 1:
				setBitwidth((String)newValue);
				return;
			case 2:
				setSource((MDfPipePin)newValue);
				return;
			case 3:
				setSink((MDfPipePin)newValue);
				return;
			case 4:
				setType((MDfPipeChannelType)newValue);
				return;
			case 5:
				setName((String)newValue);
				return;
			case 6:
				setSsdmobj_id((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setDepth(DEPTH_EDEFAULT);
				return;
			case 1:
				setBitwidth(BITWIDTH_EDEFAULT);
				return;
			case 2:
				setSource((MDfPipePin)null);
				return;
			case 3:
				setSink((MDfPipePin)null);
				return;
			case 4:
				setType(TYPE_EDEFAULT);
				return;
			case 5:
				setName(NAME_EDEFAULT);
				return;
			case 6:
				setSsdmobj_id(SSDMOBJ_ID_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return DEPTH_EDEFAULT == null ? depth != null : !DEPTH_EDEFAULT.equals(depth);
			case 1:
				return BITWIDTH_EDEFAULT == null ? bitwidth != null : !BITWIDTH_EDEFAULT.equals(bitwidth);
			case 2:
				return source != null;
			case 3:
				return sink != null;
			case 4:
				return type != TYPE_EDEFAULT;
			case 5:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 6:
				return SSDMOBJ_ID_EDEFAULT == null ? ssdmobj_id != null : !SSDMOBJ_ID_EDEFAULT.equals(ssdmobj_id);
		}
		return super.eIsSet(featureID);
	}

} //MDfPipeChannelImpl

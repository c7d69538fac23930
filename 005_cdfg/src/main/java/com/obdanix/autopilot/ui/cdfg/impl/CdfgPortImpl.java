/*
 * Holds a port's direction, interface type, array size and bit_vecs string on top of the bitwidth
 * inherited from CdfgValueImpl, readable through typed accessors and through EMF's reflective
 * eGet/eSet/eUnset/eIsSet. Each setter stores the value and, only when eNotificationRequired() is
 * true, sends a SET notification with old and new values under feature IDs 16 to 19. The
 * reflective switches use those same hard-coded IDs and pass any other ID up to the superclass, so
 * a renumbering has to be made in both places at once.
 */
package com.obdanix.autopilot.ui.cdfg.impl;

import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.CdfgPort;
import com.obdanix.autopilot.ui.cdfg.Direction;
import com.obdanix.autopilot.ui.cdfg.IfType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Any feature ID other than 16–19 falls through to CdfgValueImpl, which handles 15 and passes the
 * rest further up.
 */
public class CdfgPortImpl extends CdfgValueImpl implements CdfgPort {
	/**
	 * The default value of the '{@link #getDirection() <em>Direction</em>}' attribute.
	 * @see #getDirection()
	 */
	protected static final Direction DIRECTION_EDEFAULT = Direction.DIR_IN_LITERAL;

	/**
	 * The cached value of the '{@link #getDirection() <em>Direction</em>}' attribute.
	 * @see #getDirection()
	 */
	protected Direction direction = DIRECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getIftype() <em>Iftype</em>}' attribute.
	 * @see #getIftype()
	 */
	protected static final IfType IFTYPE_EDEFAULT = IfType.IF_TYPE_WIRE_LITERAL;

	/**
	 * The cached value of the '{@link #getIftype() <em>Iftype</em>}' attribute.
	 * @see #getIftype()
	 */
	protected IfType iftype = IFTYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getArraysize() <em>Arraysize</em>}' attribute.
	 * @see #getArraysize()
	 */
	protected static final int ARRAYSIZE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getArraysize() <em>Arraysize</em>}' attribute.
	 * @see #getArraysize()
	 */
	protected int arraysize = ARRAYSIZE_EDEFAULT;

	/**
	 * The default value of the '{@link #getBit_vecs() <em>Bit vecs</em>}' attribute.
	 * @see #getBit_vecs()
	 */
	protected static final String BIT_VECS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBit_vecs() <em>Bit vecs</em>}' attribute.
	 * @see #getBit_vecs()
	 */
	protected String bit_vecs = BIT_VECS_EDEFAULT;

	/**
	 * All four fields start at their EDEFAULT values: DIR_IN_LITERAL, IF_TYPE_WIRE_LITERAL, 0 and
	 * null.
	 */
	protected CdfgPortImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CdfgPackage.Literals.CDFG_PORT;
	}

	public Direction getDirection() {
		return direction;
	}

	public void setDirection(Direction newDirection) {
		Direction oldDirection = direction;
		// A null argument becomes DIR_IN_LITERAL, so direction is never null and
		// setDirection(null) reads back as the default.
		direction = newDirection == null ? DIRECTION_EDEFAULT : newDirection;
		// The notification object is only allocated when listeners need it.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldDirection, direction));
	}

	public IfType getIftype() {
		return iftype;
	}

	public void setIftype(IfType newIftype) {
		IfType oldIftype = iftype;
		// Same null-to-default rule as direction, with IF_TYPE_WIRE_LITERAL as the fallback.
		iftype = newIftype == null ? IFTYPE_EDEFAULT : newIftype;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldIftype, iftype));
	}

	public int getArraysize() {
		return arraysize;
	}

	public void setArraysize(int newArraysize) {
		int oldArraysize = arraysize;
		// No range check: negative sizes are stored as given.
		arraysize = newArraysize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldArraysize, arraysize));
	}

	public String getBit_vecs() {
		return bit_vecs;
	}

	public void setBit_vecs(String newBit_vecs) {
		String oldBit_vecs = bit_vecs;
		// Unlike the enum setters, null is kept as null here.
		bit_vecs = newBit_vecs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldBit_vecs, bit_vecs));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 16:
				return getDirection();
			case 17:
				return getIftype();
			case 18:
				// Boxed because the reflective API returns Object.
				return new Integer(getArraysize());
			case 19:
				return getBit_vecs();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 16:
				// A value of another type throws ClassCastException, while null reaches
				// setDirection and becomes the default.
				setDirection((Direction)newValue);
				return;
			case 17:
				setIftype((IfType)newValue);
				return;
			case 18:
				// A null newValue throws NullPointerException when unboxed.
				setArraysize(((Integer)newValue).intValue());
				return;
			case 19:
				setBit_vecs((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 16:
				// Unsetting goes through the setter, so listeners see a SET notification back to
				// the default value.
				setDirection(DIRECTION_EDEFAULT);
				return;
			case 17:
				setIftype(IFTYPE_EDEFAULT);
				return;
			case 18:
				setArraysize(ARRAYSIZE_EDEFAULT);
				return;
			case 19:
				setBit_vecs(BIT_VECS_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 16:
				// Because null maps to the default, explicitly setting DIR_IN_LITERAL still makes
				// eIsSet(16) return false.
				return direction != DIRECTION_EDEFAULT;
			case 17:
				return iftype != IFTYPE_EDEFAULT;
			case 18:
				return arraysize != ARRAYSIZE_EDEFAULT;
			case 19:
				// With a null default this reduces to bit_vecs != null, so an empty string counts
				// as set.
				return BIT_VECS_EDEFAULT == null ? bit_vecs != null : !BIT_VECS_EDEFAULT.equals(bit_vecs);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the superclass text, without the attribute values.
		if (eIsProxy()) return super.toString();

		// Yields the superclass text, including CdfgValueImpl's bitwidth group, followed by "
		// (direction: …, iftype: …, arraysize: …, bit_vecs: …)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (direction: ");
		result.append(direction);
		result.append(", iftype: ");
		result.append(iftype);
		result.append(", arraysize: ");
		result.append(arraysize);
		result.append(", bit_vecs: ");
		result.append(bit_vecs);
		result.append(')');
		return result.toString();
	}

} //CdfgPortImpl

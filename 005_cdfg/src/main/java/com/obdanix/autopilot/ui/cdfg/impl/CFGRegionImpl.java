package com.obdanix.autopilot.ui.cdfg.impl;

import com.obdanix.autopilot.ui.cdfg.CFGRegion;
import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.MDfPipe;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 * An implementation of the model object '<em><b>CFG Region</b></em>'.
 * <p>
 * The following features are implemented, with feature IDs 0 to 12 in this
 * order:
 * <ul>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CFGRegionImpl#getMId <em>MId</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CFGRegionImpl#getMTag <em>MTag</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CFGRegionImpl#getMII <em>MII</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CFGRegionImpl#getMDepth <em>MDepth</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CFGRegionImpl#getMMinTripCount <em>MMin Trip Count</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CFGRegionImpl#getMMaxTripCount <em>MMax Trip Count</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CFGRegionImpl#getMMinLatency <em>MMin Latency</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CFGRegionImpl#getMMaxLatency <em>MMax Latency</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CFGRegionImpl#getBasicBlocks <em>Basic Blocks</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CFGRegionImpl#getSubRegions <em>Sub Regions</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CFGRegionImpl#isMIsDfPipe <em>MIs Df Pipe</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CFGRegionImpl#getMDfPipe <em>MDf Pipe</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CFGRegionImpl#getMType <em>MType</em>}</li>
 * </ul>
 * </p>
 */
public class CFGRegionImpl extends EObjectImpl implements CFGRegion {
	/**
	 * The default value of the '{@link #getMId() <em>MId</em>}' attribute.
	 *
	 * @see #getMId()
	 */
	protected static final int MID_EDEFAULT = 0;
	/**
	 * The cached value of the '{@link #getMId() <em>MId</em>}' attribute.
	 *
	 * @see #getMId()
	 */
	protected int mId = MID_EDEFAULT;

	/**
	 * The default value of the '{@link #getMTag() <em>MTag</em>}' attribute.
	 *
	 * @see #getMTag()
	 */
	protected static final String MTAG_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getMTag() <em>MTag</em>}' attribute.
	 *
	 * @see #getMTag()
	 */
	protected String mTag = MTAG_EDEFAULT;

	/**
	 * The default value of the '{@link #getMII() <em>MII</em>}' attribute.
	 *
	 * @see #getMII()
	 */
	protected static final int MII_EDEFAULT = 0;
	/**
	 * The cached value of the '{@link #getMII() <em>MII</em>}' attribute.
	 *
	 * @see #getMII()
	 */
	protected int mII = MII_EDEFAULT;

	/**
	 * The default value of the '{@link #getMDepth() <em>MDepth</em>}'
	 * attribute.
	 *
	 * @see #getMDepth()
	 */
	protected static final int MDEPTH_EDEFAULT = 0;
	/**
	 * The cached value of the '{@link #getMDepth() <em>MDepth</em>}' attribute.
	 *
	 * @see #getMDepth()
	 */
	protected int mDepth = MDEPTH_EDEFAULT;

	/**
	 * The default value of the '{@link #getMMinTripCount()
	 * <em>MMin Trip Count</em>}' attribute.
	 *
	 * @see #getMMinTripCount()
	 */
	protected static final int MMIN_TRIP_COUNT_EDEFAULT = 0;
	/**
	 * The cached value of the '{@link #getMMinTripCount()
	 * <em>MMin Trip Count</em>}' attribute.
	 *
	 * @see #getMMinTripCount()
	 */
	protected int mMinTripCount = MMIN_TRIP_COUNT_EDEFAULT;

	/**
	 * The default value of the '{@link #getMMaxTripCount()
	 * <em>MMax Trip Count</em>}' attribute.
	 *
	 * @see #getMMaxTripCount()
	 */
	protected static final int MMAX_TRIP_COUNT_EDEFAULT = 0;
	/**
	 * The cached value of the '{@link #getMMaxTripCount()
	 * <em>MMax Trip Count</em>}' attribute.
	 *
	 * @see #getMMaxTripCount()
	 */
	protected int mMaxTripCount = MMAX_TRIP_COUNT_EDEFAULT;

	/**
	 * The default value of the '{@link #getMMinLatency() <em>MMin Latency</em>}
	 * ' attribute.
	 *
	 * @see #getMMinLatency()
	 */
	protected static final int MMIN_LATENCY_EDEFAULT = 0;
	/**
	 * The cached value of the '{@link #getMMinLatency() <em>MMin Latency</em>}'
	 * attribute.
	 *
	 * @see #getMMinLatency()
	 */
	protected int mMinLatency = MMIN_LATENCY_EDEFAULT;

	/**
	 * The default value of the '{@link #getMMaxLatency() <em>MMax Latency</em>}
	 * ' attribute.
	 *
	 * @see #getMMaxLatency()
	 */
	protected static final int MMAX_LATENCY_EDEFAULT = 0;
	/**
	 * The cached value of the '{@link #getMMaxLatency() <em>MMax Latency</em>}'
	 * attribute.
	 *
	 * @see #getMMaxLatency()
	 */
	protected int mMaxLatency = MMAX_LATENCY_EDEFAULT;

	/**
	 * The cached value of the '{@link #getBasicBlocks() <em>Basic Blocks</em>}'
	 * attribute list.
	 *
	 * @see #getBasicBlocks()
	 */
	protected EList basicBlocks;

	/**
	 * The cached value of the '{@link #getSubRegions() <em>Sub Regions</em>}'
	 * attribute list.
	 *
	 * @see #getSubRegions()
	 */
	protected EList subRegions;

	/**
	 * The default value of the '{@link #isMIsDfPipe() <em>MIs Df Pipe</em>}'
	 * attribute.
	 *
	 * @see #isMIsDfPipe()
	 */
	protected static final boolean MIS_DF_PIPE_EDEFAULT = false;
	/**
	 * The cached value of the '{@link #isMIsDfPipe() <em>MIs Df Pipe</em>}'
	 * attribute.
	 *
	 * @see #isMIsDfPipe()
	 */
	protected boolean mIsDfPipe = MIS_DF_PIPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getMDfPipe() <em>MDf Pipe</em>}'
	 * reference.
	 *
	 * @see #getMDfPipe()
	 */
	protected MDfPipe mDfPipe;

	/**
	 * The default value of the '{@link #getMType() <em>MType</em>}' attribute.
	 *
	 * @see #getMType()
	 */
	protected static final int MTYPE_EDEFAULT = 0;
	/**
	 * The cached value of the '{@link #getMType() <em>MType</em>}' attribute.
	 *
	 * @see #getMType()
	 */
	protected int mType = MTYPE_EDEFAULT;

	protected CFGRegionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The feature IDs used throughout this class, 0 to 12, must match the order of the
		// features in this EClass. Reordering those features without renumbering the switch cases
		// and notifications would break eGet, eSet and listeners.
		return CdfgPackage.Literals.CFG_REGION;
	}

	@Override
	public int getMId() {
		return mId;
	}

	@Override
	public void setMId(int newMId) {
		// Plain setters notify even when the new value equals the old one, so listeners may see
		// SET events whose old and new values are identical.
		int oldMId = mId;
		mId = newMId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					0, oldMId, mId));
	}

	@Override
	public String getMTag() {
		return mTag;
	}

	@Override
	public void setMTag(String newMTag) {
		String oldMTag = mTag;
		mTag = newMTag;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					1, oldMTag, mTag));
	}

	@Override
	public int getMII() {
		return mII;
	}

	@Override
	public void setMII(int newMII) {
		int oldMII = mII;
		mII = newMII;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					2, oldMII, mII));
	}

	@Override
	public int getMDepth() {
		return mDepth;
	}

	@Override
	public void setMDepth(int newMDepth) {
		int oldMDepth = mDepth;
		mDepth = newMDepth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					3, oldMDepth, mDepth));
	}

	@Override
	public int getMMinTripCount() {
		return mMinTripCount;
	}

	@Override
	public void setMMinTripCount(int newMMinTripCount) {
		int oldMMinTripCount = mMinTripCount;
		mMinTripCount = newMMinTripCount;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					4, oldMMinTripCount,
					mMinTripCount));
	}

	@Override
	public int getMMaxTripCount() {
		return mMaxTripCount;
	}

	@Override
	public void setMMaxTripCount(int newMMaxTripCount) {
		int oldMMaxTripCount = mMaxTripCount;
		mMaxTripCount = newMMaxTripCount;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					5, oldMMaxTripCount,
					mMaxTripCount));
	}

	@Override
	public int getMMinLatency() {
		return mMinLatency;
	}

	@Override
	public void setMMinLatency(int newMMinLatency) {
		int oldMMinLatency = mMinLatency;
		mMinLatency = newMMinLatency;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					6, oldMMinLatency,
					mMinLatency));
	}

	@Override
	public int getMMaxLatency() {
		return mMaxLatency;
	}

	@Override
	public void setMMaxLatency(int newMMaxLatency) {
		int oldMMaxLatency = mMaxLatency;
		mMaxLatency = newMMaxLatency;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					7, oldMMaxLatency,
					mMaxLatency));
	}

	@Override
	public EList getBasicBlocks() {
		if (basicBlocks == null) {
			// The list is created on first access, so a region that never touches its blocks holds
			// no list. It rejects duplicates: adding a block number that is already present leaves
			// the list unchanged. Feature ID 8 tags its notifications.
			basicBlocks = new EDataTypeUniqueEList(Integer.class, this,
					8);
		}
		return basicBlocks;
	}

	@Override
	public EList getSubRegions() {
		if (subRegions == null) {
			// This is the same lazily created, duplicate-free Integer list as the basic blocks,
			// tagged with feature ID 9.
			subRegions = new EDataTypeUniqueEList(Integer.class, this,
					9);
		}
		return subRegions;
	}

	@Override
	public boolean isMIsDfPipe() {
		return mIsDfPipe;
	}

	@Override
	public void setMIsDfPipe(boolean newMIsDfPipe) {
		boolean oldMIsDfPipe = mIsDfPipe;
		mIsDfPipe = newMIsDfPipe;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					10, oldMIsDfPipe,
					mIsDfPipe));
	}

	@Override
	public MDfPipe getMDfPipe() {
		return mDfPipe;
	}

	public NotificationChain basicSetMDfPipe(MDfPipe newMDfPipe,
			NotificationChain msgs) {
		// This updates only this side. Callers must already have detached the old pipe and
		// attached the new one. The notification is added to msgs instead of being sent, and the
		// result is null when msgs was null and nobody listens.
		MDfPipe oldMDfPipe = mDfPipe;
		mDfPipe = newMDfPipe;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, 11,
					oldMDfPipe, newMDfPipe);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setMDfPipe(MDfPipe newMDfPipe) {
		// The comparison is by identity. Setting the same pipe again skips the container
		// bookkeeping and only sends a SET whose old and new values are the same object.
		if (newMDfPipe != mDfPipe) {
			NotificationChain msgs = null;
			// The EOPPOSITE_FEATURE_BASE offset ties the pipe to this region as its container
			// through feature 11. The old pipe is released, and the new one is taken from any
			// former container, before the field changes.
			if (mDfPipe != null)
				msgs = ((InternalEObject) mDfPipe).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- 11, null, msgs);
			if (newMDfPipe != null)
				msgs = ((InternalEObject) newMDfPipe).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- 11, null, msgs);
			msgs = basicSetMDfPipe(newMDfPipe, msgs);
			// All notifications collected above go out together, and only after the field already
			// holds the new pipe.
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					11, newMDfPipe, newMDfPipe));
	}

	@Override
	public int getMType() {
		return mType;
	}

	@Override
	public void setMType(int newMType) {
		int oldMType = mType;
		mType = newMType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					12, oldMType, mType));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 11:
			// This runs when the pipe is taken over by another container. It clears the field
			// without calling back into the pipe.
			return basicSetMDfPipe(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			// Primitive values are boxed, so eGet never returns null for the int and boolean
			// features.
			return new Integer(getMId());
		case 1:
			return getMTag();
		case 2:
			return new Integer(getMII());
		case 3:
			return new Integer(getMDepth());
		case 4:
			return new Integer(getMMinTripCount());
		case 5:
			return new Integer(getMMaxTripCount());
		case 6:
			return new Integer(getMMinLatency());
		case 7:
			return new Integer(getMMaxLatency());
		case 8:
			return getBasicBlocks();
		case 9:
			return getSubRegions();
		case 10:
			return isMIsDfPipe() ? Boolean.TRUE : Boolean.FALSE;
		case 11:
			return getMDfPipe();
		case 12:
			return new Integer(getMType());
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			// newValue must be a non-null Integer. Null or any other type throws before the field
			// changes.
			setMId(((Integer) newValue).intValue());
			return;
		case 1:
			setMTag((String) newValue);
			return;
		case 2:
			setMII(((Integer) newValue).intValue());
			return;
		case 3:
			setMDepth(((Integer) newValue).intValue());
			return;
		case 4:
			setMMinTripCount(((Integer) newValue).intValue());
			return;
		case 5:
			setMMaxTripCount(((Integer) newValue).intValue());
			return;
		case 6:
			setMMinLatency(((Integer) newValue).intValue());
			return;
		case 7:
			setMMaxLatency(((Integer) newValue).intValue());
			return;
		case 8:
			// Replacing a list clears it first, so listeners see the removals before the
			// additions. A null collection throws after the list has already been emptied. A value
			// repeated in newValue is kept only once.
			getBasicBlocks().clear();
			getBasicBlocks().addAll((Collection) newValue);
			return;
		case 9:
			getSubRegions().clear();
			getSubRegions().addAll((Collection) newValue);
			return;
		case 10:
			setMIsDfPipe(((Boolean) newValue).booleanValue());
			return;
		case 11:
			setMDfPipe((MDfPipe) newValue);
			return;
		case 12:
			setMType(((Integer) newValue).intValue());
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			setMId(MID_EDEFAULT);
			return;
		case 1:
			setMTag(MTAG_EDEFAULT);
			return;
		case 2:
			setMII(MII_EDEFAULT);
			return;
		case 3:
			setMDepth(MDEPTH_EDEFAULT);
			return;
		case 4:
			setMMinTripCount(MMIN_TRIP_COUNT_EDEFAULT);
			return;
		case 5:
			setMMaxTripCount(MMAX_TRIP_COUNT_EDEFAULT);
			return;
		case 6:
			setMMinLatency(MMIN_LATENCY_EDEFAULT);
			return;
		case 7:
			setMMaxLatency(MMAX_LATENCY_EDEFAULT);
			return;
		case 8:
			getBasicBlocks().clear();
			return;
		case 9:
			getSubRegions().clear();
			return;
		case 10:
			setMIsDfPipe(MIS_DF_PIPE_EDEFAULT);
			return;
		case 11:
			// Setting null releases the current pipe from this region as its container.
			setMDfPipe((MDfPipe) null);
			return;
		case 12:
			setMType(MTYPE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			// A value equal to the default counts as unset, so after setMId(0) eIsSet reports
			// false.
			return mId != MID_EDEFAULT;
		case 1:
			// With a null default, this reduces to mTag != null.
			return MTAG_EDEFAULT == null ? mTag != null : !MTAG_EDEFAULT
					.equals(mTag);
		case 2:
			return mII != MII_EDEFAULT;
		case 3:
			return mDepth != MDEPTH_EDEFAULT;
		case 4:
			return mMinTripCount != MMIN_TRIP_COUNT_EDEFAULT;
		case 5:
			return mMaxTripCount != MMAX_TRIP_COUNT_EDEFAULT;
		case 6:
			return mMinLatency != MMIN_LATENCY_EDEFAULT;
		case 7:
			return mMaxLatency != MMAX_LATENCY_EDEFAULT;
		case 8:
			// This reads the field instead of the getter, so asking whether the feature is set
			// never creates the list.
			return basicBlocks != null && !basicBlocks.isEmpty();
		case 9:
			return subRegions != null && !subRegions.isEmpty();
		case 10:
			return mIsDfPipe != MIS_DF_PIPE_EDEFAULT;
		case 11:
			return mDfPipe != null;
		case 12:
			return mType != MTYPE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the base form, without any feature values.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mId: ");
		result.append(mId);
		result.append(", mTag: ");
		result.append(mTag);
		result.append(", mII: ");
		result.append(mII);
		result.append(", mDepth: ");
		result.append(mDepth);
		result.append(", mMinTripCount: ");
		result.append(mMinTripCount);
		result.append(", mMaxTripCount: ");
		result.append(mMaxTripCount);
		result.append(", mMinLatency: ");
		result.append(mMinLatency);
		result.append(", mMaxLatency: ");
		result.append(mMaxLatency);
		result.append(", basicBlocks: ");
		result.append(basicBlocks);
		result.append(", subRegions: ");
		result.append(subRegions);
		result.append(", mIsDfPipe: ");
		result.append(mIsDfPipe);
		// mDfPipe is not part of the printed form.
		result.append(", mType: ");
		result.append(mType);
		result.append(')');
		return result.toString();
	}

} // CFGRegionImpl

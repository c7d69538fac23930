/*
 * Extends the inherited object model with block contents under feature IDs 15 to 18: three
 * containment lists (node objects, all nodes, valid line numbers per file) and one single
 * containment reference for the bounds. Each list is created on first access, with this block as
 * its container. Setting the bounds detaches the old child, attaches the new one, updates the
 * field, and then sends all the gathered notifications together. The reflective methods route IDs
 * 15 to 18 to these members and pass any other ID to CdfgObjImpl.
 */
package com.obdanix.autopilot.ui.cdfg.impl;

import com.obdanix.autopilot.ui.cdfg.BlockBounds;
import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.CdfgObj;
import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.FileValidLineNumbersEntry;
import com.obdanix.autopilot.ui.cdfg.NodeModel;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Block</b></em>'.
 * <p>
 * The following features are implemented, with feature IDs 15 to 18 in this
 * order:
 * <ul>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CdfgBlockImpl#getNode_objs <em>Node objs</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CdfgBlockImpl#getBounds <em>Bounds</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CdfgBlockImpl#getAllnodes <em>Allnodes</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CdfgBlockImpl#getFileValidLineNumbers <em>File Valid Line Numbers</em>}</li>
 * </ul>
 * </p>
 */
public class CdfgBlockImpl extends CdfgObjImpl implements CdfgBlock {
	/**
	 * The cached value of the '{@link #getNode_objs() <em>Node objs</em>}'
	 * containment reference list.
	 * 
	 * @see #getNode_objs()
	 */
	protected EList node_objs;

	/**
	 * The cached value of the '{@link #getBounds() <em>Bounds</em>}'
	 * containment reference.
	 * 
	 * @see #getBounds()
	 */
	protected BlockBounds bounds;

	/**
	 * The cached value of the '{@link #getAllnodes() <em>Allnodes</em>}'
	 * containment reference list.
	 * 
	 * @see #getAllnodes()
	 */
	protected EList allnodes;

	/**
	 * The cached value of the '{@link #getFileValidLineNumbers()
	 * <em>File Valid Line Numbers</em>}' containment reference list.
	 * 
	 * @see #getFileValidLineNumbers()
	 */
	protected EList fileValidLineNumbers;

	protected CdfgBlockImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CdfgPackage.Literals.CDFG_BLOCK;
	}

	@Override
	public EList getNode_objs() {
		// Created lazily with element type CdfgObj and feature ID 15; the getter returns the live
		// list itself, so changes made by callers go straight into the model.
		if (node_objs == null) {
			node_objs = new EObjectContainmentEList(CdfgObj.class, this,
					15);
		}
		return node_objs;
	}

	@Override
	public BlockBounds getBounds() {
		return bounds;
	}

	/**
	 * Swaps the field only and never touches the child's container. It adds a SET notification to
	 * the chain, or starts the chain when msgs is null, and the caller must dispatch the chain.
	 * Both setBounds and eInverseRemove use this method.
	 */
	public NotificationChain basicSetBounds(BlockBounds newBounds,
			NotificationChain msgs) {
		BlockBounds oldBounds = bounds;
		bounds = newBounds;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, 16,
					oldBounds, newBounds);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setBounds(BlockBounds newBounds) {
		// The comparison uses identity. Passing the same instance changes nothing and only fires a
		// SET notification whose old and new values are equal; a different instance always goes
		// through the full detach and attach.
		if (newBounds != bounds) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE - 16 tells the old bounds that it is leaving this block's
			// feature 16, so its container link is cleared.
			if (bounds != null)
				msgs = ((InternalEObject) bounds).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- 16, null, msgs);
			// Attaching the new bounds makes this block its container and removes it from any
			// previous container, so one BlockBounds is never held by two blocks.
			if (newBounds != null)
				msgs = ((InternalEObject) newBounds).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- 16, null, msgs);
			// The field is set only after both inverse calls, and every notification from the
			// three steps goes out in a single dispatch.
			msgs = basicSetBounds(newBounds, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					16, newBounds, newBounds));
	}

	@Override
	public EList getAllnodes() {
		if (allnodes == null) {
			// Created lazily with element type NodeModel and feature ID 17.
			allnodes = new EObjectContainmentEList(NodeModel.class, this,
					17);
		}
		return allnodes;
	}

	@Override
	public EList getFileValidLineNumbers() {
		if (fileValidLineNumbers == null) {
			// Created lazily with element type FileValidLineNumbersEntry and feature ID 18.
			fileValidLineNumbers = new EObjectContainmentEList(
					FileValidLineNumbersEntry.class, this,
					18);
		}
		return fileValidLineNumbers;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 15:
			return ((InternalEList) getNode_objs()).basicRemove(otherEnd, msgs);
		case 16:
			// The bounds child is leaving, so only the field is cleared; calling setBounds here
			// would call back into the child a second time.
			return basicSetBounds(null, msgs);
		case 17:
			return ((InternalEList) getAllnodes()).basicRemove(otherEnd, msgs);
		case 18:
			return ((InternalEList) getFileValidLineNumbers()).basicRemove(
					otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 15:
			return getNode_objs();
		case 16:
			return getBounds();
		case 17:
			return getAllnodes();
		case 18:
			return getFileValidLineNumbers();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 15:
			// Each list feature is replaced as a whole by clearing it and then adding all elements
			// of newValue, which must be a Collection.
			getNode_objs().clear();
			getNode_objs().addAll((Collection) newValue);
			return;
		case 16:
			// Goes through setBounds so that the container links of the old and new bounds are
			// updated.
			setBounds((BlockBounds) newValue);
			return;
		case 17:
			getAllnodes().clear();
			getAllnodes().addAll((Collection) newValue);
			return;
		case 18:
			getFileValidLineNumbers().clear();
			getFileValidLineNumbers().addAll((Collection) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 15:
			getNode_objs().clear();
			return;
		case 16:
			// Unsetting goes through setBounds with null, so the old bounds is detached and loses
			// this block as its container.
			setBounds((BlockBounds) null);
			return;
		case 17:
			getAllnodes().clear();
			return;
		case 18:
			getFileValidLineNumbers().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 15:
			// An empty list counts as unset, and so does a list that was never created; bounds
			// counts as set only when it is non-null.
			return node_objs != null && !node_objs.isEmpty();
		case 16:
			return bounds != null;
		case 17:
			return allnodes != null && !allnodes.isEmpty();
		case 18:
			return fileValidLineNumbers != null
					&& !fileValidLineNumbers.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} // CdfgBlockImpl

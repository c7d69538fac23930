/*
 * Models a pipe as three lists: the processes and channels it contains, and pin instances it only
 * refers to. Each list is created on first access, so getters never return null, while eIsSet can
 * test the field without allocating. Adding a process or channel makes this pipe its container.
 * Adding to allPipePinInst leaves the pin instance owned by whichever pin holds it.
 */
package com.obdanix.autopilot.ui.cdfg.impl;

import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.MDfPipe;
import com.obdanix.autopilot.ui.cdfg.MDfPipeChannel;
import com.obdanix.autopilot.ui.cdfg.MDfPipePinInst;
import com.obdanix.autopilot.ui.cdfg.MDfPipeProcess;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * A dataflow pipe: its processes and channels, and (not owned) all pin instances.
 */
public class MDfPipeImpl extends EObjectImpl implements MDfPipe {
	protected EList processe_list;

	protected EList channel_list;

	protected EList allPipePinInst;

	protected MDfPipeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CdfgPackage.Literals.M_DF_PIPE;
	}

	/**
	 * On the first call this allocates the containment list with feature id 0, which the list uses
	 * in its notifications and in each child's container link.
	 */
	public EList getProcesse_list() {
		if (processe_list == null) {
			processe_list = new EObjectContainmentEList(MDfPipeProcess.class, this, 0);
		}
		return processe_list;
	}

	public EList getChannel_list() {
		if (channel_list == null) {
			channel_list = new EObjectContainmentEList(MDfPipeChannel.class, this, 1);
		}
		return channel_list;
	}

	/**
	 * This is a non-containment list: elements keep their own container, and proxies are resolved
	 * when read.
	 */
	public EList getAllPipePinInst() {
		if (allPipePinInst == null) {
			allPipePinInst = new EObjectResolvingEList(MDfPipePinInst.class, this, 2);
		}
		return allPipePinInst;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return ((InternalEList)getProcesse_list()).basicRemove(otherEnd, msgs);
			case 1:
				return ((InternalEList)getChannel_list()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getProcesse_list();
			case 1:
				return getChannel_list();
			case 2:
				return getAllPipePinInst();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				getProcesse_list().clear();
				getProcesse_list().addAll((Collection)newValue);
				return;
			case 1:
				getChannel_list().clear();
				getChannel_list().addAll((Collection)newValue);
				return;
			case 2:
				getAllPipePinInst().clear();
				getAllPipePinInst().addAll((Collection)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				getProcesse_list().clear();
				return;
			case 1:
				getChannel_list().clear();
				return;
			case 2:
				getAllPipePinInst().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return processe_list != null && !processe_list.isEmpty();
			case 1:
				return channel_list != null && !channel_list.isEmpty();
			case 2:
				return allPipePinInst != null && !allPipePinInst.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //MDfPipeImpl

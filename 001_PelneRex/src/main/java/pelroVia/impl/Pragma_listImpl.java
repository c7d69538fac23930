package pelroVia.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

import pelroVia.PelroViaPackage;
import pelroVia.Pragma;
import pelroVia.Pragma_list;

public class Pragma_listImpl extends EObjectImpl implements Pragma_list {
	/**
	 * Null until getPragma first runs; eIsSet reads the field so that it never creates the list.
	 */
	protected EList<Pragma> pragma;

	protected Pragma_listImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PelroViaPackage.Literals.PRAGMA_LIST;
	}

	@Override
	public EList<Pragma> getPragma() {
		if (pragma == null) {
			pragma = new EObjectContainmentEList<Pragma>(Pragma.class, this, PelroViaPackage.PRAGMA_LIST__PRAGMA);
		}
		return pragma;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case PelroViaPackage.PRAGMA_LIST__PRAGMA:
				return ((InternalEList<?>) getPragma()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case PelroViaPackage.PRAGMA_LIST__PRAGMA:
				return getPragma();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case PelroViaPackage.PRAGMA_LIST__PRAGMA:
				getPragma().clear();
				getPragma().addAll((Collection<? extends Pragma>) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case PelroViaPackage.PRAGMA_LIST__PRAGMA:
				getPragma().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case PelroViaPackage.PRAGMA_LIST__PRAGMA:
				// An empty list reads as unset, the same as a list never created.
				return pragma != null && !pragma.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} // Pragma_listImpl

package com.obdanix.autopilot.ui.cdfg.impl;

import com.obdanix.autopilot.ui.cdfg.CdfgEdge;
import com.obdanix.autopilot.ui.cdfg.CdfgObj;
import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.EdgeType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Cdfg Edge</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CdfgEdgeImpl#getId <em>Id</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CdfgEdgeImpl#getEdge_type <em>Edge type</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CdfgEdgeImpl#getSource_obj <em>Source obj</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CdfgEdgeImpl#getSink_obj <em>Sink obj</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CdfgEdgeImpl#getName <em>Name</em>}</li>
 * </ul>
 */
public class CdfgEdgeImpl extends EObjectImpl implements CdfgEdge {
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
	 * The default value of the '{@link #getEdge_type() <em>Edge type</em>}' attribute.
	 * @see #getEdge_type()
	 */
	protected static final EdgeType EDGE_TYPE_EDEFAULT = EdgeType.DATA_EDGE_LITERAL;

	/**
	 * The cached value of the '{@link #getEdge_type() <em>Edge type</em>}' attribute.
	 * @see #getEdge_type()
	 */
	protected EdgeType edge_type = EDGE_TYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getSource_obj() <em>Source obj</em>}' reference.
	 * @see #getSource_obj()
	 */
	protected CdfgObj source_obj;

	/**
	 * The cached value of the '{@link #getSink_obj() <em>Sink obj</em>}' reference.
	 * @see #getSink_obj()
	 */
	protected CdfgObj sink_obj;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	protected CdfgEdgeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CdfgPackage.Literals.CDFG_EDGE;
	}

	public int getId() {
		return id;
	}

	public void setId(int newId) {
		int oldId = id;
		id = newId;
		// The notification is built only when adapters listen, so an unobserved edge allocates
		// nothing.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldId, id));
	}

	public EdgeType getEdge_type() {
		return edge_type;
	}

	public void setEdge_type(EdgeType newEdge_type) {
		EdgeType oldEdge_type = edge_type;
		// A null type is stored as DATA_EDGE_LITERAL, so edge_type is never null and eUnset
		// reduces to setting that default.
		edge_type = newEdge_type == null ? EDGE_TYPE_EDEFAULT : newEdge_type;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldEdge_type, edge_type));
	}

	public CdfgObj getSource_obj() {
		// Resolves a cross-document proxy on first access and caches the result in the field.
		// RESOLVE is sent only when resolution yields a different object, and eIsProxy stays true
		// if it cannot be resolved.
		if (source_obj != null && source_obj.eIsProxy()) {
			InternalEObject oldSource_obj = (InternalEObject)source_obj;
			source_obj = (CdfgObj)eResolveProxy(oldSource_obj);
			if (source_obj != oldSource_obj) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 2, oldSource_obj, source_obj));
			}
		}
		return source_obj;
	}

	/**
	 * Returns the stored reference without resolving, so it may be an unresolved proxy.
	 */
	public CdfgObj basicGetSource_obj() {
		return source_obj;
	}

	public void setSource_obj(CdfgObj newSource_obj) {
		CdfgObj oldSource_obj = source_obj;
		source_obj = newSource_obj;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSource_obj, source_obj));
	}

	public CdfgObj getSink_obj() {
		if (sink_obj != null && sink_obj.eIsProxy()) {
			InternalEObject oldSink_obj = (InternalEObject)sink_obj;
			sink_obj = (CdfgObj)eResolveProxy(oldSink_obj);
			if (sink_obj != oldSink_obj) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 3, oldSink_obj, sink_obj));
			}
		}
		return sink_obj;
	}

	public CdfgObj basicGetSink_obj() {
		return sink_obj;
	}

	public void setSink_obj(CdfgObj newSink_obj) {
		CdfgObj oldSink_obj = sink_obj;
		sink_obj = newSink_obj;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldSink_obj, sink_obj));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldName, name));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Feature IDs 0 to 4 must match those passed to ENotificationImpl in the setters; a
		// mismatch sends listeners the wrong feature.
		switch (featureID) {
			case 0:
				return new Integer(getId());
			case 1:
				return getEdge_type();
			case 2:
				// The resolve flag picks the resolving getter or the raw field, letting callers
				// read the reference without loading its target.
				if (resolve) return getSource_obj();
				return basicGetSource_obj();
			case 3:
				if (resolve) return getSink_obj();
				return basicGetSink_obj();
			case 4:
				return getName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// Unboxing a null value here throws NullPointerException; to clear the id, use
				// eUnset, which restores 0.
				setId((Integer)newValue);
				return;
			case 1:
				setEdge_type((EdgeType)newValue);
				return;
			case 2:
				setSource_obj((CdfgObj)newValue);
				return;
			case 3:
				setSink_obj((CdfgObj)newValue);
				return;
			case 4:
				setName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setId(ID_EDEFAULT);
				return;
			case 1:
				setEdge_type(EDGE_TYPE_EDEFAULT);
				return;
			case 2:
				setSource_obj((CdfgObj)null);
				return;
			case 3:
				setSink_obj((CdfgObj)null);
				return;
			case 4:
				setName(NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return id != ID_EDEFAULT;
			case 1:
				// An edge explicitly set to DATA_EDGE_LITERAL reports as unset, since only the
				// default is compared; the same holds for id 0 below.
				return edge_type != EDGE_TYPE_EDEFAULT;
			case 2:
				return source_obj != null;
			case 3:
				return sink_obj != null;
			case 4:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only its base form, since its fields are not loaded; source and sink are
		// never printed.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(", edge_type: ");
		result.append(edge_type);
		result.append(", name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

} //CdfgEdgeImpl

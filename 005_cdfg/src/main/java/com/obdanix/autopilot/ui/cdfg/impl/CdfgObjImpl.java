package com.obdanix.autopilot.ui.cdfg.impl;

import com.obdanix.autopilot.ui.cdfg.CdfgObj;
import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.InlineStackInfo;
import com.obdanix.autopilot.ui.cdfg.ObjectType;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Obj</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CdfgObjImpl#getId <em>Id</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CdfgObjImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CdfgObjImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CdfgObjImpl#getLineNumber <em>Line Number</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CdfgObjImpl#getOriginalName <em>Original Name</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CdfgObjImpl#getFileName <em>File Name</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CdfgObjImpl#getFileDirectory <em>File Directory</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CdfgObjImpl#getRtlName <em>Rtl Name</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CdfgObjImpl#getCoreName <em>Core Name</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CdfgObjImpl#getInlineStackInfo <em>Inline Stack Info</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CdfgObjImpl#getContextFuncName <em>Context Func Name</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CdfgObjImpl#getDataInputObjs <em>Data Input Objs</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CdfgObjImpl#getDataOutputObjs <em>Data Output Objs</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CdfgObjImpl#getControlInputObjs <em>Control Input Objs</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.impl.CdfgObjImpl#getControlOutputObjs <em>Control Output Objs</em>}</li>
 * </ul>
 */
public class CdfgObjImpl extends EObjectImpl implements CdfgObj {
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
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected static final ObjectType TYPE_EDEFAULT = ObjectType.NODE_TYPE_LITERAL;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected ObjectType type = TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getLineNumber() <em>Line Number</em>}' attribute.
	 * @see #getLineNumber()
	 */
	protected static final int LINE_NUMBER_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getLineNumber() <em>Line Number</em>}' attribute.
	 * @see #getLineNumber()
	 */
	protected int lineNumber = LINE_NUMBER_EDEFAULT;

	/**
	 * The default value of the '{@link #getOriginalName() <em>Original Name</em>}' attribute.
	 * @see #getOriginalName()
	 */
	protected static final String ORIGINAL_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOriginalName() <em>Original Name</em>}' attribute.
	 * @see #getOriginalName()
	 */
	protected String originalName = ORIGINAL_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getFileName() <em>File Name</em>}' attribute.
	 * @see #getFileName()
	 */
	protected static final String FILE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFileName() <em>File Name</em>}' attribute.
	 * @see #getFileName()
	 */
	protected String fileName = FILE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getFileDirectory() <em>File Directory</em>}' attribute.
	 * @see #getFileDirectory()
	 */
	protected static final String FILE_DIRECTORY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFileDirectory() <em>File Directory</em>}' attribute.
	 * @see #getFileDirectory()
	 */
	protected String fileDirectory = FILE_DIRECTORY_EDEFAULT;

	/**
	 * The default value of the '{@link #getRtlName() <em>Rtl Name</em>}' attribute.
	 * @see #getRtlName()
	 */
	protected static final String RTL_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRtlName() <em>Rtl Name</em>}' attribute.
	 * @see #getRtlName()
	 */
	protected String rtlName = RTL_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getCoreName() <em>Core Name</em>}' attribute.
	 * @see #getCoreName()
	 */
	protected static final String CORE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCoreName() <em>Core Name</em>}' attribute.
	 * @see #getCoreName()
	 */
	protected String coreName = CORE_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getInlineStackInfo() <em>Inline Stack Info</em>}' containment reference list.
	 * @see #getInlineStackInfo()
	 */
	protected EList inlineStackInfo;

	/**
	 * The default value of the '{@link #getContextFuncName() <em>Context Func Name</em>}' attribute.
	 * @see #getContextFuncName()
	 */
	protected static final String CONTEXT_FUNC_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getContextFuncName() <em>Context Func Name</em>}' attribute.
	 * @see #getContextFuncName()
	 */
	protected String contextFuncName = CONTEXT_FUNC_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDataInputObjs() <em>Data Input Objs</em>}' attribute list.
	 * @see #getDataInputObjs()
	 */
	protected EList dataInputObjs;

	/**
	 * The cached value of the '{@link #getDataOutputObjs() <em>Data Output Objs</em>}' attribute list.
	 * @see #getDataOutputObjs()
	 */
	protected EList dataOutputObjs;

	/**
	 * The cached value of the '{@link #getControlInputObjs() <em>Control Input Objs</em>}' attribute list.
	 * @see #getControlInputObjs()
	 */
	protected EList controlInputObjs;

	/**
	 * The cached value of the '{@link #getControlOutputObjs() <em>Control Output Objs</em>}' attribute list.
	 * @see #getControlOutputObjs()
	 */
	protected EList controlOutputObjs;

	/**
	 * All fields start at their defaults: id and lineNumber 0, strings null, type
	 * NODE_TYPE_LITERAL, and lists null until first accessed.
	 */
	protected CdfgObjImpl() {
		super();
	}

	/**
	 * Feature IDs 0 to 14 in the methods below must follow the features of CDFG_OBJ. They must
	 * also agree across the setter notifications and eGet, eSet, eUnset and eIsSet; changing a
	 * number in one place alone sends reads and writes to the wrong feature.
	 */
	protected EClass eStaticClass() {
		return CdfgPackage.Literals.CDFG_OBJ;
	}

	public int getId() {
		return id;
	}

	/**
	 * Notifies with feature ID 0 only when adapters are attached. There is no equality check, so
	 * setting the same id still notifies.
	 */
	public void setId(int newId) {
		int oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldId, id));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldName, name));
	}

	public ObjectType getType() {
		return type;
	}

	/**
	 * A null type falls back to NODE_TYPE_LITERAL, so type is never null. The notification carries
	 * the stored value: setType(null) on an object of another type reports that type replaced by
	 * NODE_TYPE_LITERAL, not by null.
	 */
	public void setType(ObjectType newType) {
		ObjectType oldType = type;
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldType, type));
	}

	public int getLineNumber() {
		return lineNumber;
	}

	/**
	 * Any int is stored as given, with no range check. A line number of 0 equals the default and
	 * so reports as unset.
	 */
	public void setLineNumber(int newLineNumber) {
		int oldLineNumber = lineNumber;
		lineNumber = newLineNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldLineNumber, lineNumber));
	}

	public String getOriginalName() {
		return originalName;
	}

	public void setOriginalName(String newOriginalName) {
		String oldOriginalName = originalName;
		originalName = newOriginalName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldOriginalName, originalName));
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String newFileName) {
		String oldFileName = fileName;
		fileName = newFileName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldFileName, fileName));
	}

	public String getFileDirectory() {
		return fileDirectory;
	}

	public void setFileDirectory(String newFileDirectory) {
		String oldFileDirectory = fileDirectory;
		fileDirectory = newFileDirectory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldFileDirectory, fileDirectory));
	}

	public String getRtlName() {
		return rtlName;
	}

	public void setRtlName(String newRtlName) {
		String oldRtlName = rtlName;
		rtlName = newRtlName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldRtlName, rtlName));
	}

	public String getCoreName() {
		return coreName;
	}

	public void setCoreName(String newCoreName) {
		String oldCoreName = coreName;
		coreName = newCoreName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldCoreName, coreName));
	}

	/**
	 * Created on first call. Containment list: adding an InlineStackInfo makes this object its
	 * container and removes it from any previous container. Entry order is kept.
	 */
	public EList getInlineStackInfo() {
		if (inlineStackInfo == null) {
			inlineStackInfo = new EObjectContainmentEList(InlineStackInfo.class, this, 9);
		}
		return inlineStackInfo;
	}

	public String getContextFuncName() {
		return contextFuncName;
	}

	/**
	 * Feature ID 10 sits between the list features 9 and 11, so it must not be renumbered along
	 * with them.
	 */
	public void setContextFuncName(String newContextFuncName) {
		String oldContextFuncName = contextFuncName;
		contextFuncName = newContextFuncName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldContextFuncName, contextFuncName));
	}

	/**
	 * Plain data list of strings, not a unique list, so duplicates are kept in the order they are
	 * added.
	 */
	public EList getDataInputObjs() {
		if (dataInputObjs == null) {
			dataInputObjs = new EDataTypeEList(String.class, this, 11);
		}
		return dataInputObjs;
	}

	/**
	 * Same kind of list as dataInputObjs, under feature ID 12.
	 */
	public EList getDataOutputObjs() {
		if (dataOutputObjs == null) {
			dataOutputObjs = new EDataTypeEList(String.class, this, 12);
		}
		return dataOutputObjs;
	}

	/**
	 * Same kind of list as dataInputObjs, under feature ID 13.
	 */
	public EList getControlInputObjs() {
		if (controlInputObjs == null) {
			controlInputObjs = new EDataTypeEList(String.class, this, 13);
		}
		return controlInputObjs;
	}

	/**
	 * Same kind of list as dataInputObjs, under feature ID 14.
	 */
	public EList getControlOutputObjs() {
		if (controlOutputObjs == null) {
			controlOutputObjs = new EDataTypeEList(String.class, this, 14);
		}
		return controlOutputObjs;
	}

	/**
	 * Called from the other end when a contained InlineStackInfo leaves this object, for example
	 * when it is moved to another container. basicRemove drops it without sending a second inverse
	 * call. Any other ID goes to the superclass.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 9:
				return ((InternalEList)getInlineStackInfo()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Reflective read by feature ID. The int features come back as a new Integer on each call, so
	 * compare results with equals, not ==. Reading a list feature creates it if it is still null.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return new Integer(getId());
			case 1:
				return getName();
			case 2:
				return getType();
			case 3:
				return new Integer(getLineNumber());
			case 4:
				return getOriginalName();
			case 5:
				return getFileName();
			case 6:
				return getFileDirectory();
			case 7:
				return getRtlName();
			case 8:
				return getCoreName();
			case 9:
				return getInlineStackInfo();
			case 10:
				return getContextFuncName();
			case 11:
				return getDataInputObjs();
			case 12:
				return getDataOutputObjs();
			case 13:
				return getControlInputObjs();
			case 14:
				return getControlOutputObjs();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Case 2 goes through setType, so a null newValue becomes NODE_TYPE_LITERAL. The int cases
	 * throw NullPointerException on null. List cases replace the content: clear, then addAll,
	 * which needs a Collection.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setId(((Integer)newValue).intValue());
				return;
			case 1:
				setName((String)newValue);
				return;
			case 2:
				setType((ObjectType)newValue);
				return;
			case 3:
				setLineNumber(((Integer)newValue).intValue());
				return;
			case 4:
				setOriginalName((String)newValue);
				return;
			case 5:
				setFileName((String)newValue);
				return;
			case 6:
				setFileDirectory((String)newValue);
				return;
			case 7:
				setRtlName((String)newValue);
				return;
			case 8:
				setCoreName((String)newValue);
				return;
			case 9:
				getInlineStackInfo().clear();
				getInlineStackInfo().addAll((Collection)newValue);
				return;
			case 10:
				setContextFuncName((String)newValue);
				return;
			case 11:
				getDataInputObjs().clear();
				getDataInputObjs().addAll((Collection)newValue);
				return;
			case 12:
				getDataOutputObjs().clear();
				getDataOutputObjs().addAll((Collection)newValue);
				return;
			case 13:
				getControlInputObjs().clear();
				getControlInputObjs().addAll((Collection)newValue);
				return;
			case 14:
				getControlOutputObjs().clear();
				getControlOutputObjs().addAll((Collection)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Restores each default. Lists are emptied but stay allocated, and eIsSet then reports false
	 * because it tests emptiness as well as null.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setId(ID_EDEFAULT);
				return;
			case 1:
				setName(NAME_EDEFAULT);
				return;
			case 2:
				setType(TYPE_EDEFAULT);
				return;
			case 3:
				setLineNumber(LINE_NUMBER_EDEFAULT);
				return;
			case 4:
				setOriginalName(ORIGINAL_NAME_EDEFAULT);
				return;
			case 5:
				setFileName(FILE_NAME_EDEFAULT);
				return;
			case 6:
				setFileDirectory(FILE_DIRECTORY_EDEFAULT);
				return;
			case 7:
				setRtlName(RTL_NAME_EDEFAULT);
				return;
			case 8:
				setCoreName(CORE_NAME_EDEFAULT);
				return;
			case 9:
				getInlineStackInfo().clear();
				return;
			case 10:
				setContextFuncName(CONTEXT_FUNC_NAME_EDEFAULT);
				return;
			case 11:
				getDataInputObjs().clear();
				return;
			case 12:
				getDataOutputObjs().clear();
				return;
			case 13:
				getControlInputObjs().clear();
				return;
			case 14:
				getControlOutputObjs().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Checks fields, not getters, so no list gets created. Setting a feature to its default cannot
	 * be told apart from never setting it: id 0, lineNumber 0, a null string or type
	 * NODE_TYPE_LITERAL all report false.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return id != ID_EDEFAULT;
			case 1:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2:
				// type is never null after construction or setType, so no null guard is needed
				// here.
				return type != TYPE_EDEFAULT;
			case 3:
				return lineNumber != LINE_NUMBER_EDEFAULT;
			case 4:
				return ORIGINAL_NAME_EDEFAULT == null ? originalName != null : !ORIGINAL_NAME_EDEFAULT.equals(originalName);
			case 5:
				return FILE_NAME_EDEFAULT == null ? fileName != null : !FILE_NAME_EDEFAULT.equals(fileName);
			case 6:
				return FILE_DIRECTORY_EDEFAULT == null ? fileDirectory != null : !FILE_DIRECTORY_EDEFAULT.equals(fileDirectory);
			case 7:
				return RTL_NAME_EDEFAULT == null ? rtlName != null : !RTL_NAME_EDEFAULT.equals(rtlName);
			case 8:
				return CORE_NAME_EDEFAULT == null ? coreName != null : !CORE_NAME_EDEFAULT.equals(coreName);
			case 9:
				return inlineStackInfo != null && !inlineStackInfo.isEmpty();
			case 10:
				return CONTEXT_FUNC_NAME_EDEFAULT == null ? contextFuncName != null : !CONTEXT_FUNC_NAME_EDEFAULT.equals(contextFuncName);
			case 11:
				return dataInputObjs != null && !dataInputObjs.isEmpty();
			case 12:
				return dataOutputObjs != null && !dataOutputObjs.isEmpty();
			case 13:
				return controlInputObjs != null && !controlInputObjs.isEmpty();
			case 14:
				return controlOutputObjs != null && !controlOutputObjs.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Proxies print only the superclass form. InlineStackInfo is left out, and a list never
	 * accessed prints as null, e.g. "dataInputObjs: null", while an accessed empty list prints
	 * "[]".
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(", name: ");
		result.append(name);
		result.append(", type: ");
		result.append(type);
		result.append(", lineNumber: ");
		result.append(lineNumber);
		result.append(", originalName: ");
		result.append(originalName);
		result.append(", fileName: ");
		result.append(fileName);
		result.append(", fileDirectory: ");
		result.append(fileDirectory);
		result.append(", rtlName: ");
		result.append(rtlName);
		result.append(", coreName: ");
		result.append(coreName);
		result.append(", contextFuncName: ");
		result.append(contextFuncName);
		result.append(", dataInputObjs: ");
		result.append(dataInputObjs);
		result.append(", dataOutputObjs: ");
		result.append(dataOutputObjs);
		result.append(", controlInputObjs: ");
		result.append(controlInputObjs);
		result.append(", controlOutputObjs: ");
		result.append(controlOutputObjs);
		result.append(')');
		return result.toString();
	}

} //CdfgObjImpl

/*
 * Holds the root of a memory model as an EMF object: two contained children (a global setting and
 * a port list) and three path strings. Each feature has an integer ID from 0 to 4, in the order
 * getGlobalSetting, getPortList, getLibFilePath, getHlpFilePath, getOutputFolderPath. That ID is
 * used in every notification and in the reflective eGet, eSet, eUnset and eIsSet switches, so a
 * new feature must be added to all of them together. Replacing a child detaches the old one,
 * attaches the new one and stores the field, and all of their notifications go out as one chain.
 */
package com.obdanix.autopilot.lb.model.albmemory.impl;

import com.obdanix.autopilot.lb.model.albmemory.AlbmemoryPackage;
import com.obdanix.autopilot.lb.model.albmemory.GlobalSetting;
import com.obdanix.autopilot.lb.model.albmemory.MemoryRoot;
import com.obdanix.autopilot.lb.model.albmemory.PortList;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Root</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.obdanix.autopilot.lb.model.albmemory.impl.MemoryRootImpl#getGlobalSetting <em>Global Setting</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.albmemory.impl.MemoryRootImpl#getPortList <em>Port List</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.albmemory.impl.MemoryRootImpl#getLibFilePath <em>Lib File Path</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.albmemory.impl.MemoryRootImpl#getHlpFilePath <em>Hlp File Path</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.albmemory.impl.MemoryRootImpl#getOutputFolderPath <em>Output Folder Path</em>}</li>
 * </ul>
 */
public class MemoryRootImpl extends EObjectImpl implements MemoryRoot {
    /**
     * The cached value of the '{@link #getGlobalSetting() <em>Global Setting</em>}' containment reference.
     * @see #getGlobalSetting()
     */
    protected GlobalSetting globalSetting;

    /**
     * The cached value of the '{@link #getPortList() <em>Port List</em>}' containment reference.
     * @see #getPortList()
     */
    protected PortList portList;

    /**
     * The default value of the '{@link #getLibFilePath() <em>Lib File Path</em>}' attribute.
     * @see #getLibFilePath()
     */
    protected static final String LIB_FILE_PATH_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getLibFilePath() <em>Lib File Path</em>}' attribute.
     * @see #getLibFilePath()
     */
    protected String libFilePath = LIB_FILE_PATH_EDEFAULT;

    /**
     * The default value of the '{@link #getHlpFilePath() <em>Hlp File Path</em>}' attribute.
     * @see #getHlpFilePath()
     */
    protected static final String HLP_FILE_PATH_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getHlpFilePath() <em>Hlp File Path</em>}' attribute.
     * @see #getHlpFilePath()
     */
    protected String hlpFilePath = HLP_FILE_PATH_EDEFAULT;

    /**
     * The default value of the '{@link #getOutputFolderPath() <em>Output Folder Path</em>}' attribute.
     * @see #getOutputFolderPath()
     */
    protected static final String OUTPUT_FOLDER_PATH_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getOutputFolderPath() <em>Output Folder Path</em>}' attribute.
     * @see #getOutputFolderPath()
     */
    protected String outputFolderPath = OUTPUT_FOLDER_PATH_EDEFAULT;

    /**
     * Every field starts at its default, so a new root has no children and all three paths are
     * null.
     */
    protected MemoryRootImpl() {
        super();
    }

    /**
     * The feature IDs used below are positions within this class, so their order must match the
     * class returned here.
     */
    @Override
	protected EClass eStaticClass() {
        return AlbmemoryPackage.Literals.MEMORY_ROOT;
    }

    @Override
	public GlobalSetting getGlobalSetting() {
        return globalSetting;
    }

    /**
     * Only stores the field and records a SET notification; it never updates the child's container
     * link. That is left to setGlobalSetting or to the child leaving through eInverseRemove.
     * Callers must dispatch the returned chain themselves.
     */
    public NotificationChain basicSetGlobalSetting(GlobalSetting newGlobalSetting, NotificationChain msgs) {
        GlobalSetting oldGlobalSetting = globalSetting;
        globalSetting = newGlobalSetting;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldGlobalSetting, newGlobalSetting);
            // With no chain yet, the notification itself becomes the chain that is passed back.
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    @Override
	public void setGlobalSetting(GlobalSetting newGlobalSetting) {
        // Compared by identity, so an equal but distinct object still counts as a replacement.
        if (newGlobalSetting != globalSetting) {
            NotificationChain msgs = null;
            // EMF encodes the container side of feature 0 as -1 - 0 = -1, which tells the old
            // child that it is leaving this feature.
            if (globalSetting != null)
                msgs = ((InternalEObject)globalSetting).eInverseRemove(this, -1, null, msgs);
            if (newGlobalSetting != null)
                msgs = ((InternalEObject)newGlobalSetting).eInverseAdd(this, -1, null, msgs);
            // Example: replacing child A with B builds a chain from A's removal, then B's
            // addition, then SET(0, A, B), and the next line dispatches them all at once.
            msgs = basicSetGlobalSetting(newGlobalSetting, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, newGlobalSetting, newGlobalSetting));
    }

    @Override
	public PortList getPortList() {
        return portList;
    }

    /**
     * Works like basicSetGlobalSetting, but for feature 1, the port list.
     */
    public NotificationChain basicSetPortList(PortList newPortList, NotificationChain msgs) {
        PortList oldPortList = portList;
        portList = newPortList;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldPortList, newPortList);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    @Override
	public void setPortList(PortList newPortList) {
        if (newPortList != portList) {
            NotificationChain msgs = null;
            if (portList != null)
                msgs = ((InternalEObject)portList).eInverseRemove(this, -2, null, msgs);
            if (newPortList != null)
                msgs = ((InternalEObject)newPortList).eInverseAdd(this, -2, null, msgs);
            msgs = basicSetPortList(newPortList, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, newPortList, newPortList));
    }

    @Override
	public String getLibFilePath() {
        return libFilePath;
    }

    /**
     * Unlike the reference setters, the three path setters notify on every call, even when the
     * value does not change, and null is accepted and stored.
     */
    @Override
	public void setLibFilePath(String newLibFilePath) {
        String oldLibFilePath = libFilePath;
        libFilePath = newLibFilePath;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldLibFilePath, libFilePath));
    }

    @Override
	public String getHlpFilePath() {
        return hlpFilePath;
    }

    @Override
	public void setHlpFilePath(String newHlpFilePath) {
        String oldHlpFilePath = hlpFilePath;
        hlpFilePath = newHlpFilePath;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldHlpFilePath, hlpFilePath));
    }

    @Override
	public String getOutputFolderPath() {
        return outputFolderPath;
    }

    @Override
	public void setOutputFolderPath(String newOutputFolderPath) {
        String oldOutputFolderPath = outputFolderPath;
        outputFolderPath = newOutputFolderPath;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldOutputFolderPath, outputFolderPath));
    }

    /**
     * Called when a contained child is moved away or removed from the inverse side. It only clears
     * the matching field and returns the chain, since the child already handles its own side. Any
     * other ID goes to the superclass.
     */
    @Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case 0:
                return basicSetGlobalSetting(null, msgs);
            case 1:
                return basicSetPortList(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0:
                return getGlobalSetting();
            case 1:
                return getPortList();
            case 2:
                return getLibFilePath();
            case 3:
                return getHlpFilePath();
            case 4:
                return getOutputFolderPath();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
	public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 0:
                setGlobalSetting((GlobalSetting)newValue);
                return;
            case 1:
                setPortList((PortList)newValue);
                return;
            case 2:
                setLibFilePath((String)newValue);
                return;
            case 3:
                setHlpFilePath((String)newValue);
                return;
            case 4:
                setOutputFolderPath((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
	public void eUnset(int featureID) {
        switch (featureID) {
            case 0:
                setGlobalSetting((GlobalSetting)null);
                return;
            case 1:
                setPortList((PortList)null);
                return;
            case 2:
                setLibFilePath(LIB_FILE_PATH_EDEFAULT);
                return;
            case 3:
                setHlpFilePath(HLP_FILE_PATH_EDEFAULT);
                return;
            case 4:
                setOutputFolderPath(OUTPUT_FOLDER_PATH_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
	public boolean eIsSet(int featureID) {
        // A reference counts as set whenever it is non-null.
        switch (featureID) {
            case 0:
                return globalSetting != null;
            case 1:
                return portList != null;
            case 2:
                // Because every path default is null, each of these checks reduces to whether the
                // path is non-null.
                return LIB_FILE_PATH_EDEFAULT == null ? libFilePath != null : !LIB_FILE_PATH_EDEFAULT.equals(libFilePath);
            case 3:
                return HLP_FILE_PATH_EDEFAULT == null ? hlpFilePath != null : !HLP_FILE_PATH_EDEFAULT.equals(hlpFilePath);
            case 4:
                return OUTPUT_FOLDER_PATH_EDEFAULT == null ? outputFolderPath != null : !OUTPUT_FOLDER_PATH_EDEFAULT.equals(outputFolderPath);
        }
        return super.eIsSet(featureID);
    }

    @Override
	public String toString() {
        // A proxy is not yet resolved, so its fields are not printed and only the superclass text
        // is returned.
        if (eIsProxy()) return super.toString();

        // A fresh root prints its superclass text followed by " (libFilePath: null, hlpFilePath:
        // null, outputFolderPath: null)". The two child references are never included.
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (libFilePath: ");
        result.append(libFilePath);
        result.append(", hlpFilePath: ");
        result.append(hlpFilePath);
        result.append(", outputFolderPath: ");
        result.append(outputFolderPath);
        result.append(')');
        return result.toString();
    }

} //MemoryRootImpl

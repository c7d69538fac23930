package com.obdanix.autopilot.lb.model.IPCoreFactory.impl;

import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>IP Core</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.impl.IPCoreImpl#getCorename
 * <em>Corename</em>}</li>
 * <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.impl.IPCoreImpl#getType
 * <em>Type</em>}</li>
 * <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.impl.IPCoreImpl#getPlatformname
 * <em>Platformname</em>}</li>
 * <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.impl.IPCoreImpl#getBitwidth
 * <em>Bitwidth</em>}</li>
 * <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.impl.IPCoreImpl#getLatency
 * <em>Latency</em>}</li>
 * <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.impl.IPCoreImpl#getRegInput
 * <em>Reg Input</em>}</li>
 * <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.impl.IPCoreImpl#getRate
 * <em>Rate</em>}</li>
 * <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.impl.IPCoreImpl#getDelay
 * <em>Delay</em>}</li>
 * <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.impl.IPCoreImpl#getDelaybudget
 * <em>Delaybudget</em>}</li>
 * <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.impl.IPCoreImpl#getAssignedvdd
 * <em>Assignedvdd</em>}</li>
 * <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.impl.IPCoreImpl#getAssignedvth
 * <em>Assignedvth</em>}</li>
 * <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.impl.IPCoreImpl#getDelayfunction
 * <em>Delayfunction</em>}</li>
 * <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.impl.IPCoreImpl#getUsagefunction
 * <em>Usagefunction</em>}</li>
 * <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.impl.IPCoreImpl#getLatencyfunction
 * <em>Latencyfunction</em>}</li>
 * <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.impl.IPCoreImpl#getRatefunction
 * <em>Ratefunction</em>}</li>
 * <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.impl.IPCoreImpl#getGenerator
 * <em>Generator</em>}</li>
 * <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.impl.IPCoreImpl#getImplstyle
 * <em>Implstyle</em>}</li>
 * <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.impl.IPCoreImpl#getInputs
 * <em>Inputs</em>}</li>
 * <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.impl.IPCoreImpl#getOutputs
 * <em>Outputs</em>}</li>
 * <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.impl.IPCoreImpl#getOperation
 * <em>Operation</em>}</li>
 * <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.impl.IPCoreImpl#getResource
 * <em>Resource</em>}</li>
 * <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.impl.IPCoreImpl#getBase
 * <em>Base</em>}</li>
 * </ul>
 * 
 * @generated
 */
public class IPCoreImpl extends EObjectImpl implements IPCore {
	protected static final String CORENAME_EDEFAULT = null;

	/**
	 * <!-- begin-user-doc --> The cached value of the '{@link #getCorename()
	 * <em>Corename</em>}' attribute. <!-- end-user-doc -->
	 * 
	 * @see #getCorename()
	 * @generated
	 * @ordered
	 */
	protected String corename = CORENAME_EDEFAULT;

	protected static final String TYPE_EDEFAULT = null;

	/**
	 * <!-- begin-user-doc --> The cached value of the '{@link #getType()
	 * <em>Type</em>}' attribute. <!-- end-user-doc -->
	 * 
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
	protected String type = TYPE_EDEFAULT;

	protected static final String PLATFORMNAME_EDEFAULT = null;

	/**
	 * <!-- begin-user-doc --> The cached value of the '{@link #getPlatformname()
	 * <em>Platformname</em>}' attribute. <!-- end-user-doc -->
	 * 
	 * @see #getPlatformname()
	 * @generated
	 * @ordered
	 */
	protected String platformname = PLATFORMNAME_EDEFAULT;

	protected static final String BITWIDTH_EDEFAULT = null;

	/**
	 * <!-- begin-user-doc --> The cached value of the '{@link #getBitwidth()
	 * <em>Bitwidth</em>}' attribute. <!-- end-user-doc -->
	 * 
	 * @see #getBitwidth()
	 * @generated
	 * @ordered
	 */
	protected String bitwidth = BITWIDTH_EDEFAULT;

	protected static final String LATENCY_EDEFAULT = null;

	/**
	 * <!-- begin-user-doc --> The cached value of the '{@link #getLatency()
	 * <em>Latency</em>}' attribute. <!-- end-user-doc -->
	 * 
	 * @see #getLatency()
	 * @generated
	 * @ordered
	 */
	protected String latency = LATENCY_EDEFAULT;

	protected static final String REG_INPUT_EDEFAULT = null;

	/**
	 * <!-- begin-user-doc --> The cached value of the '{@link #getRegInput()
	 * <em>Reg Input</em>}' attribute. <!-- end-user-doc -->
	 * 
	 * @see #getRegInput()
	 * @generated
	 * @ordered
	 */
	protected String regInput = REG_INPUT_EDEFAULT;

	protected static final String RATE_EDEFAULT = null;

	/**
	 * <!-- begin-user-doc --> The cached value of the '{@link #getRate()
	 * <em>Rate</em>}' attribute. <!-- end-user-doc -->
	 * 
	 * @see #getRate()
	 * @generated
	 * @ordered
	 */
	protected String rate = RATE_EDEFAULT;

	protected static final String DELAY_EDEFAULT = null;

	/**
	 * <!-- begin-user-doc --> The cached value of the '{@link #getDelay()
	 * <em>Delay</em>}' attribute. <!-- end-user-doc -->
	 * 
	 * @see #getDelay()
	 * @generated
	 * @ordered
	 */
	protected String delay = DELAY_EDEFAULT;

	protected static final String DELAYBUDGET_EDEFAULT = null;

	/**
	 * <!-- begin-user-doc --> The cached value of the
	 * '{@link #getDelaybudget() <em>Delaybudget</em>}' attribute.
	 * <!-- end-user-doc -->
	 * 
	 * @see #getDelaybudget()
	 * @generated
	 * @ordered
	 */
	protected String delaybudget = DELAYBUDGET_EDEFAULT;

	protected static final String ASSIGNEDVDD_EDEFAULT = null;

	/**
	 * <!-- begin-user-doc --> The cached value of the
	 * '{@link #getAssignedvdd() <em>Assignedvdd</em>}' attribute.
	 * <!-- end-user-doc -->
	 * 
	 * @see #getAssignedvdd()
	 * @generated
	 * @ordered
	 */
	protected String assignedvdd = ASSIGNEDVDD_EDEFAULT;

	protected static final String ASSIGNEDVTH_EDEFAULT = null;

	/**
	 * <!-- begin-user-doc --> The cached value of the
	 * '{@link #getAssignedvth() <em>Assignedvth</em>}' attribute.
	 * <!-- end-user-doc -->
	 * 
	 * @see #getAssignedvth()
	 * @generated
	 * @ordered
	 */
	protected String assignedvth = ASSIGNEDVTH_EDEFAULT;

	protected static final String DELAYFUNCTION_EDEFAULT = null;

	/**
	 * <!-- begin-user-doc --> The cached value of the
	 * '{@link #getDelayfunction() <em>Delayfunction</em>}' attribute.
	 * <!-- end-user-doc -->
	 * 
	 * @see #getDelayfunction()
	 * @generated
	 * @ordered
	 */
	protected String delayfunction = DELAYFUNCTION_EDEFAULT;

	protected static final String USAGEFUNCTION_EDEFAULT = null;

	/**
	 * <!-- begin-user-doc --> The cached value of the
	 * '{@link #getUsagefunction() <em>Usagefunction</em>}' attribute.
	 * <!-- end-user-doc -->
	 * 
	 * @see #getUsagefunction()
	 * @generated
	 * @ordered
	 */
	protected String usagefunction = USAGEFUNCTION_EDEFAULT;

	protected static final String LATENCYFUNCTION_EDEFAULT = null;

	/**
	 * <!-- begin-user-doc --> The cached value of the
	 * '{@link #getLatencyfunction() <em>Latencyfunction</em>}' attribute.
	 * <!-- end-user-doc -->
	 * 
	 * @see #getLatencyfunction()
	 * @generated
	 * @ordered
	 */
	protected String latencyfunction = LATENCYFUNCTION_EDEFAULT;

	protected static final String RATEFUNCTION_EDEFAULT = null;

	/**
	 * <!-- begin-user-doc --> The cached value of the
	 * '{@link #getRatefunction() <em>Ratefunction</em>}' attribute.
	 * <!-- end-user-doc -->
	 * 
	 * @see #getRatefunction()
	 * @generated
	 * @ordered
	 */
	protected String ratefunction = RATEFUNCTION_EDEFAULT;

	protected static final String GENERATOR_EDEFAULT = null;

	/**
	 * <!-- begin-user-doc --> The cached value of the '{@link #getGenerator()
	 * <em>Generator</em>}' attribute. <!-- end-user-doc -->
	 * 
	 * @see #getGenerator()
	 * @generated
	 * @ordered
	 */
	protected String generator = GENERATOR_EDEFAULT;

	protected static final String IMPLSTYLE_EDEFAULT = null;

	/**
	 * <!-- begin-user-doc --> The cached value of the '{@link #getImplstyle()
	 * <em>Implstyle</em>}' attribute. <!-- end-user-doc -->
	 * 
	 * @see #getImplstyle()
	 * @generated
	 * @ordered
	 */
	protected String implstyle = IMPLSTYLE_EDEFAULT;

	protected static final String INPUTS_EDEFAULT = null;

	/**
	 * <!-- begin-user-doc --> The cached value of the '{@link #getInputs()
	 * <em>Inputs</em>}' attribute. <!-- end-user-doc -->
	 * 
	 * @see #getInputs()
	 * @generated
	 * @ordered
	 */
	protected String inputs = INPUTS_EDEFAULT;

	protected static final String OUTPUTS_EDEFAULT = null;

	/**
	 * <!-- begin-user-doc --> The cached value of the '{@link #getOutputs()
	 * <em>Outputs</em>}' attribute. <!-- end-user-doc -->
	 * 
	 * @see #getOutputs()
	 * @generated
	 * @ordered
	 */
	protected String outputs = OUTPUTS_EDEFAULT;

	protected static final String OPERATION_EDEFAULT = null;

	/**
	 * <!-- begin-user-doc --> The cached value of the '{@link #getOperation()
	 * <em>Operation</em>}' attribute. <!-- end-user-doc -->
	 * 
	 * @see #getOperation()
	 * @generated
	 * @ordered
	 */
	protected String operation = OPERATION_EDEFAULT;

	protected static final String RESOURCE_EDEFAULT = null;

	/**
	 * <!-- begin-user-doc --> The cached value of the '{@link #getResource()
	 * <em>Resource</em>}' attribute. <!-- end-user-doc -->
	 * 
	 * @see #getResource()
	 * @generated
	 * @ordered
	 */
	protected String resource = RESOURCE_EDEFAULT;

	protected static final String BASE_EDEFAULT = null;

	/**
	 * <!-- begin-user-doc --> The cached value of the '{@link #getBase()
	 * <em>Base</em>}' attribute. <!-- end-user-doc -->
	 * 
	 * @see #getBase()
	 * @generated
	 * @ordered
	 */
	protected String base = BASE_EDEFAULT;

	protected IPCoreImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return IPCoreFactoryPackage.Literals.IP_CORE;
	}

	@Override
	public String getCorename() {
		return corename;
	}

	@Override
	public void setCorename(String newCorename) {
		String oldCorename = corename;
		corename = newCorename;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IPCoreFactoryPackage.IP_CORE__CORENAME, oldCorename,
					corename));
	}

	@Override
	public String getType() {
		return type;
	}

	@Override
	public void setType(String newType) {
		String oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IPCoreFactoryPackage.IP_CORE__TYPE, oldType, type));
	}

	@Override
	public String getPlatformname() {
		return platformname;
	}

	@Override
	public void setPlatformname(String newPlatformname) {
		String oldPlatformname = platformname;
		platformname = newPlatformname;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IPCoreFactoryPackage.IP_CORE__PLATFORMNAME,
					oldPlatformname, platformname));
	}

	@Override
	public String getBitwidth() {
		return bitwidth;
	}

	@Override
	public void setBitwidth(String newBitwidth) {
		String oldBitwidth = bitwidth;
		bitwidth = newBitwidth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IPCoreFactoryPackage.IP_CORE__BITWIDTH, oldBitwidth,
					bitwidth));
	}

	@Override
	public String getLatency() {
		return latency;
	}

	@Override
	public void setLatency(String newLatency) {
		String oldLatency = latency;
		latency = newLatency;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IPCoreFactoryPackage.IP_CORE__LATENCY, oldLatency, latency));
	}

	@Override
	public String getRegInput() {
		return regInput;
	}

	@Override
	public void setRegInput(String newRegInput) {
		String oldRegInput = regInput;
		regInput = newRegInput;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IPCoreFactoryPackage.IP_CORE__REG_INPUT, oldRegInput,
					regInput));
	}

	@Override
	public String getRate() {
		return rate;
	}

	@Override
	public void setRate(String newRate) {
		String oldRate = rate;
		rate = newRate;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IPCoreFactoryPackage.IP_CORE__RATE, oldRate, rate));
	}

	@Override
	public String getDelay() {
		return delay;
	}

	@Override
	public void setDelay(String newDelay) {
		String oldDelay = delay;
		delay = newDelay;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IPCoreFactoryPackage.IP_CORE__DELAY, oldDelay, delay));
	}

	@Override
	public String getDelaybudget() {
		return delaybudget;
	}

	@Override
	public void setDelaybudget(String newDelaybudget) {
		String oldDelaybudget = delaybudget;
		delaybudget = newDelaybudget;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IPCoreFactoryPackage.IP_CORE__DELAYBUDGET, oldDelaybudget,
					delaybudget));
	}

	@Override
	public String getAssignedvdd() {
		return assignedvdd;
	}

	@Override
	public void setAssignedvdd(String newAssignedvdd) {
		String oldAssignedvdd = assignedvdd;
		assignedvdd = newAssignedvdd;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IPCoreFactoryPackage.IP_CORE__ASSIGNEDVDD, oldAssignedvdd,
					assignedvdd));
	}

	@Override
	public String getAssignedvth() {
		return assignedvth;
	}

	@Override
	public void setAssignedvth(String newAssignedvth) {
		String oldAssignedvth = assignedvth;
		assignedvth = newAssignedvth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IPCoreFactoryPackage.IP_CORE__ASSIGNEDVTH, oldAssignedvth,
					assignedvth));
	}

	@Override
	public String getDelayfunction() {
		return delayfunction;
	}

	@Override
	public void setDelayfunction(String newDelayfunction) {
		String oldDelayfunction = delayfunction;
		delayfunction = newDelayfunction;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IPCoreFactoryPackage.IP_CORE__DELAYFUNCTION,
					oldDelayfunction, delayfunction));
	}

	@Override
	public String getUsagefunction() {
		return usagefunction;
	}

	@Override
	public void setUsagefunction(String newUsagefunction) {
		String oldUsagefunction = usagefunction;
		usagefunction = newUsagefunction;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IPCoreFactoryPackage.IP_CORE__USAGEFUNCTION,
					oldUsagefunction, usagefunction));
	}

	@Override
	public String getLatencyfunction() {
		return latencyfunction;
	}

	@Override
	public void setLatencyfunction(String newLatencyfunction) {
		String oldLatencyfunction = latencyfunction;
		latencyfunction = newLatencyfunction;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IPCoreFactoryPackage.IP_CORE__LATENCYFUNCTION,
					oldLatencyfunction, latencyfunction));
	}

	@Override
	public String getRatefunction() {
		return ratefunction;
	}

	@Override
	public void setRatefunction(String newRatefunction) {
		String oldRatefunction = ratefunction;
		ratefunction = newRatefunction;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IPCoreFactoryPackage.IP_CORE__RATEFUNCTION,
					oldRatefunction, ratefunction));
	}

	@Override
	public String getGenerator() {
		return generator;
	}

	@Override
	public void setGenerator(String newGenerator) {
		String oldGenerator = generator;
		generator = newGenerator;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IPCoreFactoryPackage.IP_CORE__GENERATOR, oldGenerator,
					generator));
	}

	@Override
	public String getImplstyle() {
		return implstyle;
	}

	@Override
	public void setImplstyle(String newImplstyle) {
		String oldImplstyle = implstyle;
		implstyle = newImplstyle;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IPCoreFactoryPackage.IP_CORE__IMPLSTYLE, oldImplstyle,
					implstyle));
	}

	@Override
	public String getInputs() {
		return inputs;
	}

	@Override
	public void setInputs(String newInputs) {
		String oldInputs = inputs;
		inputs = newInputs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IPCoreFactoryPackage.IP_CORE__INPUTS, oldInputs, inputs));
	}

	@Override
	public String getOutputs() {
		return outputs;
	}

	@Override
	public void setOutputs(String newOutputs) {
		String oldOutputs = outputs;
		outputs = newOutputs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IPCoreFactoryPackage.IP_CORE__OUTPUTS, oldOutputs, outputs));
	}

	@Override
	public String getOperation() {
		return operation;
	}

	@Override
	public void setOperation(String newOperation) {
		String oldOperation = operation;
		operation = newOperation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IPCoreFactoryPackage.IP_CORE__OPERATION, oldOperation,
					operation));
	}

	@Override
	public String getResource() {
		return resource;
	}

	@Override
	public void setResource(String newResource) {
		String oldResource = resource;
		resource = newResource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IPCoreFactoryPackage.IP_CORE__RESOURCE, oldResource,
					resource));
	}

	@Override
	public String getBase() {
		return base;
	}

	@Override
	public void setBase(String newBase) {
		String oldBase = base;
		base = newBase;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IPCoreFactoryPackage.IP_CORE__BASE, oldBase, base));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case IPCoreFactoryPackage.IP_CORE__CORENAME:
			return getCorename();
		case IPCoreFactoryPackage.IP_CORE__TYPE:
			return getType();
		case IPCoreFactoryPackage.IP_CORE__PLATFORMNAME:
			return getPlatformname();
		case IPCoreFactoryPackage.IP_CORE__BITWIDTH:
			return getBitwidth();
		case IPCoreFactoryPackage.IP_CORE__LATENCY:
			return getLatency();
		case IPCoreFactoryPackage.IP_CORE__REG_INPUT:
			return getRegInput();
		case IPCoreFactoryPackage.IP_CORE__RATE:
			return getRate();
		case IPCoreFactoryPackage.IP_CORE__DELAY:
			return getDelay();
		case IPCoreFactoryPackage.IP_CORE__DELAYBUDGET:
			return getDelaybudget();
		case IPCoreFactoryPackage.IP_CORE__ASSIGNEDVDD:
			return getAssignedvdd();
		case IPCoreFactoryPackage.IP_CORE__ASSIGNEDVTH:
			return getAssignedvth();
		case IPCoreFactoryPackage.IP_CORE__DELAYFUNCTION:
			return getDelayfunction();
		case IPCoreFactoryPackage.IP_CORE__USAGEFUNCTION:
			return getUsagefunction();
		case IPCoreFactoryPackage.IP_CORE__LATENCYFUNCTION:
			return getLatencyfunction();
		case IPCoreFactoryPackage.IP_CORE__RATEFUNCTION:
			return getRatefunction();
		case IPCoreFactoryPackage.IP_CORE__GENERATOR:
			return getGenerator();
		case IPCoreFactoryPackage.IP_CORE__IMPLSTYLE:
			return getImplstyle();
		case IPCoreFactoryPackage.IP_CORE__INPUTS:
			return getInputs();
		case IPCoreFactoryPackage.IP_CORE__OUTPUTS:
			return getOutputs();
		case IPCoreFactoryPackage.IP_CORE__OPERATION:
			return getOperation();
		case IPCoreFactoryPackage.IP_CORE__RESOURCE:
			return getResource();
		case IPCoreFactoryPackage.IP_CORE__BASE:
			return getBase();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case IPCoreFactoryPackage.IP_CORE__CORENAME:
			setCorename((String) newValue);
			return;
		case IPCoreFactoryPackage.IP_CORE__TYPE:
			setType((String) newValue);
			return;
		case IPCoreFactoryPackage.IP_CORE__PLATFORMNAME:
			setPlatformname((String) newValue);
			return;
		case IPCoreFactoryPackage.IP_CORE__BITWIDTH:
			setBitwidth((String) newValue);
			return;
		case IPCoreFactoryPackage.IP_CORE__LATENCY:
			setLatency((String) newValue);
			return;
		case IPCoreFactoryPackage.IP_CORE__REG_INPUT:
			setRegInput((String) newValue);
			return;
		case IPCoreFactoryPackage.IP_CORE__RATE:
			setRate((String) newValue);
			return;
		case IPCoreFactoryPackage.IP_CORE__DELAY:
			setDelay((String) newValue);
			return;
		case IPCoreFactoryPackage.IP_CORE__DELAYBUDGET:
			setDelaybudget((String) newValue);
			return;
		case IPCoreFactoryPackage.IP_CORE__ASSIGNEDVDD:
			setAssignedvdd((String) newValue);
			return;
		case IPCoreFactoryPackage.IP_CORE__ASSIGNEDVTH:
			setAssignedvth((String) newValue);
			return;
		case IPCoreFactoryPackage.IP_CORE__DELAYFUNCTION:
			setDelayfunction((String) newValue);
			return;
		case IPCoreFactoryPackage.IP_CORE__USAGEFUNCTION:
			setUsagefunction((String) newValue);
			return;
		case IPCoreFactoryPackage.IP_CORE__LATENCYFUNCTION:
			setLatencyfunction((String) newValue);
			return;
		case IPCoreFactoryPackage.IP_CORE__RATEFUNCTION:
			setRatefunction((String) newValue);
			return;
		case IPCoreFactoryPackage.IP_CORE__GENERATOR:
			setGenerator((String) newValue);
			return;
		case IPCoreFactoryPackage.IP_CORE__IMPLSTYLE:
			setImplstyle((String) newValue);
			return;
		case IPCoreFactoryPackage.IP_CORE__INPUTS:
			setInputs((String) newValue);
			return;
		case IPCoreFactoryPackage.IP_CORE__OUTPUTS:
			setOutputs((String) newValue);
			return;
		case IPCoreFactoryPackage.IP_CORE__OPERATION:
			setOperation((String) newValue);
			return;
		case IPCoreFactoryPackage.IP_CORE__RESOURCE:
			setResource((String) newValue);
			return;
		case IPCoreFactoryPackage.IP_CORE__BASE:
			setBase((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case IPCoreFactoryPackage.IP_CORE__CORENAME:
			setCorename(CORENAME_EDEFAULT);
			return;
		case IPCoreFactoryPackage.IP_CORE__TYPE:
			setType(TYPE_EDEFAULT);
			return;
		case IPCoreFactoryPackage.IP_CORE__PLATFORMNAME:
			setPlatformname(PLATFORMNAME_EDEFAULT);
			return;
		case IPCoreFactoryPackage.IP_CORE__BITWIDTH:
			setBitwidth(BITWIDTH_EDEFAULT);
			return;
		case IPCoreFactoryPackage.IP_CORE__LATENCY:
			setLatency(LATENCY_EDEFAULT);
			return;
		case IPCoreFactoryPackage.IP_CORE__REG_INPUT:
			setRegInput(REG_INPUT_EDEFAULT);
			return;
		case IPCoreFactoryPackage.IP_CORE__RATE:
			setRate(RATE_EDEFAULT);
			return;
		case IPCoreFactoryPackage.IP_CORE__DELAY:
			setDelay(DELAY_EDEFAULT);
			return;
		case IPCoreFactoryPackage.IP_CORE__DELAYBUDGET:
			setDelaybudget(DELAYBUDGET_EDEFAULT);
			return;
		case IPCoreFactoryPackage.IP_CORE__ASSIGNEDVDD:
			setAssignedvdd(ASSIGNEDVDD_EDEFAULT);
			return;
		case IPCoreFactoryPackage.IP_CORE__ASSIGNEDVTH:
			setAssignedvth(ASSIGNEDVTH_EDEFAULT);
			return;
		case IPCoreFactoryPackage.IP_CORE__DELAYFUNCTION:
			setDelayfunction(DELAYFUNCTION_EDEFAULT);
			return;
		case IPCoreFactoryPackage.IP_CORE__USAGEFUNCTION:
			setUsagefunction(USAGEFUNCTION_EDEFAULT);
			return;
		case IPCoreFactoryPackage.IP_CORE__LATENCYFUNCTION:
			setLatencyfunction(LATENCYFUNCTION_EDEFAULT);
			return;
		case IPCoreFactoryPackage.IP_CORE__RATEFUNCTION:
			setRatefunction(RATEFUNCTION_EDEFAULT);
			return;
		case IPCoreFactoryPackage.IP_CORE__GENERATOR:
			setGenerator(GENERATOR_EDEFAULT);
			return;
		case IPCoreFactoryPackage.IP_CORE__IMPLSTYLE:
			setImplstyle(IMPLSTYLE_EDEFAULT);
			return;
		case IPCoreFactoryPackage.IP_CORE__INPUTS:
			setInputs(INPUTS_EDEFAULT);
			return;
		case IPCoreFactoryPackage.IP_CORE__OUTPUTS:
			setOutputs(OUTPUTS_EDEFAULT);
			return;
		case IPCoreFactoryPackage.IP_CORE__OPERATION:
			setOperation(OPERATION_EDEFAULT);
			return;
		case IPCoreFactoryPackage.IP_CORE__RESOURCE:
			setResource(RESOURCE_EDEFAULT);
			return;
		case IPCoreFactoryPackage.IP_CORE__BASE:
			setBase(BASE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case IPCoreFactoryPackage.IP_CORE__CORENAME:
			return CORENAME_EDEFAULT == null ? corename != null : !CORENAME_EDEFAULT
					.equals(corename);
		case IPCoreFactoryPackage.IP_CORE__TYPE:
			return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT
					.equals(type);
		case IPCoreFactoryPackage.IP_CORE__PLATFORMNAME:
			return PLATFORMNAME_EDEFAULT == null ? platformname != null
					: !PLATFORMNAME_EDEFAULT.equals(platformname);
		case IPCoreFactoryPackage.IP_CORE__BITWIDTH:
			return BITWIDTH_EDEFAULT == null ? bitwidth != null : !BITWIDTH_EDEFAULT
					.equals(bitwidth);
		case IPCoreFactoryPackage.IP_CORE__LATENCY:
			return LATENCY_EDEFAULT == null ? latency != null : !LATENCY_EDEFAULT
					.equals(latency);
		case IPCoreFactoryPackage.IP_CORE__REG_INPUT:
			return REG_INPUT_EDEFAULT == null ? regInput != null : !REG_INPUT_EDEFAULT
					.equals(regInput);
		case IPCoreFactoryPackage.IP_CORE__RATE:
			return RATE_EDEFAULT == null ? rate != null : !RATE_EDEFAULT
					.equals(rate);
		case IPCoreFactoryPackage.IP_CORE__DELAY:
			return DELAY_EDEFAULT == null ? delay != null : !DELAY_EDEFAULT
					.equals(delay);
		case IPCoreFactoryPackage.IP_CORE__DELAYBUDGET:
			return DELAYBUDGET_EDEFAULT == null ? delaybudget != null
					: !DELAYBUDGET_EDEFAULT.equals(delaybudget);
		case IPCoreFactoryPackage.IP_CORE__ASSIGNEDVDD:
			return ASSIGNEDVDD_EDEFAULT == null ? assignedvdd != null
					: !ASSIGNEDVDD_EDEFAULT.equals(assignedvdd);
		case IPCoreFactoryPackage.IP_CORE__ASSIGNEDVTH:
			return ASSIGNEDVTH_EDEFAULT == null ? assignedvth != null
					: !ASSIGNEDVTH_EDEFAULT.equals(assignedvth);
		case IPCoreFactoryPackage.IP_CORE__DELAYFUNCTION:
			return DELAYFUNCTION_EDEFAULT == null ? delayfunction != null
					: !DELAYFUNCTION_EDEFAULT.equals(delayfunction);
		case IPCoreFactoryPackage.IP_CORE__USAGEFUNCTION:
			return USAGEFUNCTION_EDEFAULT == null ? usagefunction != null
					: !USAGEFUNCTION_EDEFAULT.equals(usagefunction);
		case IPCoreFactoryPackage.IP_CORE__LATENCYFUNCTION:
			return LATENCYFUNCTION_EDEFAULT == null ? latencyfunction != null
					: !LATENCYFUNCTION_EDEFAULT.equals(latencyfunction);
		case IPCoreFactoryPackage.IP_CORE__RATEFUNCTION:
			return RATEFUNCTION_EDEFAULT == null ? ratefunction != null
					: !RATEFUNCTION_EDEFAULT.equals(ratefunction);
		case IPCoreFactoryPackage.IP_CORE__GENERATOR:
			return GENERATOR_EDEFAULT == null ? generator != null : !GENERATOR_EDEFAULT
					.equals(generator);
		case IPCoreFactoryPackage.IP_CORE__IMPLSTYLE:
			return IMPLSTYLE_EDEFAULT == null ? implstyle != null
					: !IMPLSTYLE_EDEFAULT.equals(implstyle);
		case IPCoreFactoryPackage.IP_CORE__INPUTS:
			return INPUTS_EDEFAULT == null ? inputs != null : !INPUTS_EDEFAULT
					.equals(inputs);
		case IPCoreFactoryPackage.IP_CORE__OUTPUTS:
			return OUTPUTS_EDEFAULT == null ? outputs != null : !OUTPUTS_EDEFAULT
					.equals(outputs);
		case IPCoreFactoryPackage.IP_CORE__OPERATION:
			return OPERATION_EDEFAULT == null ? operation != null
					: !OPERATION_EDEFAULT.equals(operation);
		case IPCoreFactoryPackage.IP_CORE__RESOURCE:
			return RESOURCE_EDEFAULT == null ? resource != null : !RESOURCE_EDEFAULT
					.equals(resource);
		case IPCoreFactoryPackage.IP_CORE__BASE:
			return BASE_EDEFAULT == null ? base != null : !BASE_EDEFAULT
					.equals(base);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (corename: ");
		result.append(corename);
		result.append(", type: ");
		result.append(type);
		result.append(", platformname: ");
		result.append(platformname);
		result.append(", bitwidth: ");
		result.append(bitwidth);
		result.append(", latency: ");
		result.append(latency);
		result.append(", regInput: ");
		result.append(regInput);
		result.append(", rate: ");
		result.append(rate);
		result.append(", delay: ");
		result.append(delay);
		result.append(", delaybudget: ");
		result.append(delaybudget);
		result.append(", assignedvdd: ");
		result.append(assignedvdd);
		result.append(", assignedvth: ");
		result.append(assignedvth);
		result.append(", delayfunction: ");
		result.append(delayfunction);
		result.append(", usagefunction: ");
		result.append(usagefunction);
		result.append(", latencyfunction: ");
		result.append(latencyfunction);
		result.append(", ratefunction: ");
		result.append(ratefunction);
		result.append(", generator: ");
		result.append(generator);
		result.append(", implstyle: ");
		result.append(implstyle);
		result.append(", inputs: ");
		result.append(inputs);
		result.append(", outputs: ");
		result.append(outputs);
		result.append(", operation: ");
		result.append(operation);
		result.append(", resource: ");
		result.append(resource);
		result.append(", base: ");
		result.append(base);
		result.append(')');
		return result.toString();
	}

} // IPCoreImpl

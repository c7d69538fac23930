/*
 * Builds the objects and enumeration values of the Cdfg package for the Eclipse Modeling
 * Framework, which calls create, createFromString and convertToString with a classifier from that
 * package. Each of those three switches on the classifier ID. IDs 0 to 36 go through create to a
 * creator that returns a new implementation instance, and IDs 37 to 43 go through the two string
 * methods to a parser or printer for one enumeration. The static init method is the entry point:
 * it returns the factory already held by the global package registry, and builds a fresh one only
 * when none is found or the lookup fails. The class declares no fields; getCdfgPackage reads the
 * package held by the EFactoryImpl base.
 */
package com.obdanix.autopilot.ui.cdfg.impl;

import com.obdanix.autopilot.ui.cdfg.ObdaNixPort;
import com.obdanix.autopilot.ui.cdfg.BlockBounds;
import com.obdanix.autopilot.ui.cdfg.CFGRegion;
import com.obdanix.autopilot.ui.cdfg.CFGRegionsRoot;
import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.CdfgConst;
import com.obdanix.autopilot.ui.cdfg.CdfgEdge;
import com.obdanix.autopilot.ui.cdfg.CdfgFactory;
import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.CdfgObj;
import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.CdfgPort;
import com.obdanix.autopilot.ui.cdfg.CdfgRegion;
import com.obdanix.autopilot.ui.cdfg.CdfgSchedule;
import com.obdanix.autopilot.ui.cdfg.CdfgValue;
import com.obdanix.autopilot.ui.cdfg.DBCdfg;
import com.obdanix.autopilot.ui.cdfg.Direction;
import com.obdanix.autopilot.ui.cdfg.EdgeType;
import com.obdanix.autopilot.ui.cdfg.FSM;
import com.obdanix.autopilot.ui.cdfg.FSMCondition;
import com.obdanix.autopilot.ui.cdfg.FSMObject;
import com.obdanix.autopilot.ui.cdfg.FSMOperation;
import com.obdanix.autopilot.ui.cdfg.FSMState;
import com.obdanix.autopilot.ui.cdfg.FSMTransition;
import com.obdanix.autopilot.ui.cdfg.FileValidLineNumbersEntry;
import com.obdanix.autopilot.ui.cdfg.IOPortContentNode;
import com.obdanix.autopilot.ui.cdfg.IOPortNode;
import com.obdanix.autopilot.ui.cdfg.IfType;
import com.obdanix.autopilot.ui.cdfg.InlineStackInfo;
import com.obdanix.autopilot.ui.cdfg.MDfPipe;
import com.obdanix.autopilot.ui.cdfg.MDfPipeChannel;
import com.obdanix.autopilot.ui.cdfg.MDfPipeChannelType;
import com.obdanix.autopilot.ui.cdfg.MDfPipePin;
import com.obdanix.autopilot.ui.cdfg.MDfPipePinInst;
import com.obdanix.autopilot.ui.cdfg.MDfPipePinPort;
import com.obdanix.autopilot.ui.cdfg.MDfPipePinPortType;
import com.obdanix.autopilot.ui.cdfg.MDfPipeProcess;
import com.obdanix.autopilot.ui.cdfg.MemoryPortNode;
import com.obdanix.autopilot.ui.cdfg.NodeGroupInfo;
import com.obdanix.autopilot.ui.cdfg.NodeModel;
import com.obdanix.autopilot.ui.cdfg.NodeNameMappingEntry;
import com.obdanix.autopilot.ui.cdfg.ObjectType;
import com.obdanix.autopilot.ui.cdfg.OperationNode;
import com.obdanix.autopilot.ui.cdfg.RegionType;
import com.obdanix.autopilot.ui.cdfg.RegisterNode;
import com.obdanix.autopilot.ui.cdfg.RegisterPhi;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class CdfgFactoryImpl extends EFactoryImpl implements CdfgFactory {
	/**
	 * Looks up the factory registered for the package's namespace so callers share it. The cast
	 * assumes that entry implements CdfgFactory; a failing lookup or cast is caught below instead
	 * of propagating to the caller.
	 */
	public static CdfgFactory init() {
		try {
			CdfgFactory theCdfgFactory = (CdfgFactory)EPackage.Registry.INSTANCE.getEFactory("http://www.obdanix.com/DBCdfg"); 
			if (theCdfgFactory != null) {
				return theCdfgFactory;
			}
		}
		catch (Exception exception) {
			// Logging instead of rethrowing lets the call still return a usable factory. The
			// failure then shows up only in the plugin log, not to the caller.
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached both when the registry returns null and after an exception. This instance is not
		// registered here, so repeated calls in that situation return distinct factories.
		return new CdfgFactoryImpl();
	}

	/**
	 * Adds nothing to the base constructor. A factory built here has no state of its own beyond
	 * what EFactoryImpl keeps.
	 */
	public CdfgFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// The classifier ID alone selects the creator, so these numbers must match the IDs the
		// package gives its classes. For example, an EClass with ID 23 yields a new FSMImpl and ID
		// 36 a new MDfPipePinInstImpl. If a class changes position in the package and this switch
		// is not updated, the factory builds the wrong type without any error.
		switch (eClass.getClassifierID()) {
			case 0: return createDBCdfg();
			case 1: return createCdfgPort();
			case 2: return createCdfgNode();
			case 3: return createCdfgConst();
			case 4: return createCdfgBlock();
			case 5: return createCdfgEdge();
			case 6: return createCdfgObj();
			case 7: return createCdfgValue();
			case 8: return createCdfgRegion();
			case 9: return createCdfgSchedule();
			case 10: return createNodeGroupInfo();
			case 11: return createBlockBounds();
			case 12: return createNodeModel();
			case 13: return createRegisterNode();
			case 14: return createRegisterPhi();
			case 15: return createNodeNameMappingEntry();
			case 16: return createOperationNode();
			case 17: return createObdaNixPort();
			case 18: return createMemoryPortNode();
			case 19: return createIOPortNode();
			case 20: return createIOPortContentNode();
			case 21: return createFileValidLineNumbersEntry();
			case 22: return createInlineStackInfo();
			case 23: return createFSM();
			case 24: return createFSMObject();
			case 25: return createFSMState();
			case 26: return createFSMOperation();
			case 27: return createFSMTransition();
			case 28: return createFSMCondition();
			case 29: return createCFGRegionsRoot();
			case 30: return createCFGRegion();
			case 31: return createMDfPipe();
			case 32: return createMDfPipeProcess();
			case 33: return createMDfPipeChannel();
			case 34: return createMDfPipePin();
			case 35: return createMDfPipePinPort();
			case 36: return createMDfPipePinInst();
			// IDs 37 to 43 land here as well, because they belong to enumeration data types with
			// no instances to create. Any ID past 43 lands here too. The message names the
			// rejected class.
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		// Only the seven enumeration data types are parsed. An ID of 0 to 36, which is a class, or
		// anything past 43 falls to the default and throws. For instance, a data type with ID 39
		// sends the text to createDirectionFromString.
		switch (eDataType.getClassifierID()) {
			case 37:
				return createEdgeTypeFromString(eDataType, initialValue);
			case 38:
				return createObjectTypeFromString(eDataType, initialValue);
			case 39:
				return createDirectionFromString(eDataType, initialValue);
			case 40:
				return createIfTypeFromString(eDataType, initialValue);
			case 41:
				return createRegionTypeFromString(eDataType, initialValue);
			case 42:
				return createMDfPipePinPortTypeFromString(eDataType, initialValue);
			case 43:
				return createMDfPipeChannelTypeFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		// Uses the same IDs and the same seven enumerations as createFromString, case for case.
		// Every enumeration that can be read from text can therefore also be written back.
		switch (eDataType.getClassifierID()) {
			case 37:
				return convertEdgeTypeToString(eDataType, instanceValue);
			case 38:
				return convertObjectTypeToString(eDataType, instanceValue);
			case 39:
				return convertDirectionToString(eDataType, instanceValue);
			case 40:
				return convertIfTypeToString(eDataType, instanceValue);
			case 41:
				return convertRegionTypeToString(eDataType, instanceValue);
			case 42:
				return convertMDfPipePinPortTypeToString(eDataType, instanceValue);
			case 43:
				return convertMDfPipeChannelTypeToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Each createX method below only constructs its implementation class with no arguments and
	 * sets no features itself. Callers fill in attributes and references afterwards, and a new
	 * object has no container until it is added to one.
	 */
	public DBCdfg createDBCdfg() {
		DBCdfgImpl dbCdfg = new DBCdfgImpl();
		return dbCdfg;
	}

	public CdfgPort createCdfgPort() {
		CdfgPortImpl cdfgPort = new CdfgPortImpl();
		return cdfgPort;
	}

	public CdfgNode createCdfgNode() {
		CdfgNodeImpl cdfgNode = new CdfgNodeImpl();
		return cdfgNode;
	}

	public CdfgConst createCdfgConst() {
		CdfgConstImpl cdfgConst = new CdfgConstImpl();
		return cdfgConst;
	}

	public CdfgBlock createCdfgBlock() {
		CdfgBlockImpl cdfgBlock = new CdfgBlockImpl();
		return cdfgBlock;
	}

	public CdfgEdge createCdfgEdge() {
		CdfgEdgeImpl cdfgEdge = new CdfgEdgeImpl();
		return cdfgEdge;
	}

	public CdfgObj createCdfgObj() {
		CdfgObjImpl cdfgObj = new CdfgObjImpl();
		return cdfgObj;
	}

	public CdfgValue createCdfgValue() {
		CdfgValueImpl cdfgValue = new CdfgValueImpl();
		return cdfgValue;
	}

	public CdfgRegion createCdfgRegion() {
		CdfgRegionImpl cdfgRegion = new CdfgRegionImpl();
		return cdfgRegion;
	}

	public CdfgSchedule createCdfgSchedule() {
		CdfgScheduleImpl cdfgSchedule = new CdfgScheduleImpl();
		return cdfgSchedule;
	}

	public NodeGroupInfo createNodeGroupInfo() {
		NodeGroupInfoImpl nodeGroupInfo = new NodeGroupInfoImpl();
		return nodeGroupInfo;
	}

	public BlockBounds createBlockBounds() {
		BlockBoundsImpl blockBounds = new BlockBoundsImpl();
		return blockBounds;
	}

	public NodeModel createNodeModel() {
		NodeModelImpl nodeModel = new NodeModelImpl();
		return nodeModel;
	}

	public RegisterNode createRegisterNode() {
		RegisterNodeImpl registerNode = new RegisterNodeImpl();
		return registerNode;
	}

	public RegisterPhi createRegisterPhi() {
		RegisterPhiImpl registerPhi = new RegisterPhiImpl();
		return registerPhi;
	}

	public NodeNameMappingEntry createNodeNameMappingEntry() {
		NodeNameMappingEntryImpl nodeNameMappingEntry = new NodeNameMappingEntryImpl();
		return nodeNameMappingEntry;
	}

	public OperationNode createOperationNode() {
		OperationNodeImpl operationNode = new OperationNodeImpl();
		return operationNode;
	}

	public ObdaNixPort createObdaNixPort() {
		ObdaNixPortImpl obdaNixPort = new ObdaNixPortImpl();
		return obdaNixPort;
	}

	public MemoryPortNode createMemoryPortNode() {
		MemoryPortNodeImpl memoryPortNode = new MemoryPortNodeImpl();
		return memoryPortNode;
	}

	public IOPortNode createIOPortNode() {
		IOPortNodeImpl ioPortNode = new IOPortNodeImpl();
		return ioPortNode;
	}

	public IOPortContentNode createIOPortContentNode() {
		IOPortContentNodeImpl ioPortContentNode = new IOPortContentNodeImpl();
		return ioPortContentNode;
	}

	public FileValidLineNumbersEntry createFileValidLineNumbersEntry() {
		FileValidLineNumbersEntryImpl fileValidLineNumbersEntry = new FileValidLineNumbersEntryImpl();
		return fileValidLineNumbersEntry;
	}

	public InlineStackInfo createInlineStackInfo() {
		InlineStackInfoImpl inlineStackInfo = new InlineStackInfoImpl();
		return inlineStackInfo;
	}

	/**
	 * The FSM types occupy IDs 23 to 28 in the switch in create. When a class is added or removed,
	 * keep the creators and the cases in step.
	 */
	public FSM createFSM() {
		FSMImpl fsm = new FSMImpl();
		return fsm;
	}

	public FSMObject createFSMObject() {
		FSMObjectImpl fsmObject = new FSMObjectImpl();
		return fsmObject;
	}

	public FSMState createFSMState() {
		FSMStateImpl fsmState = new FSMStateImpl();
		return fsmState;
	}

	public FSMOperation createFSMOperation() {
		FSMOperationImpl fsmOperation = new FSMOperationImpl();
		return fsmOperation;
	}

	public FSMTransition createFSMTransition() {
		FSMTransitionImpl fsmTransition = new FSMTransitionImpl();
		return fsmTransition;
	}

	public FSMCondition createFSMCondition() {
		FSMConditionImpl fsmCondition = new FSMConditionImpl();
		return fsmCondition;
	}

	public CFGRegionsRoot createCFGRegionsRoot() {
		CFGRegionsRootImpl cfgRegionsRoot = new CFGRegionsRootImpl();
		return cfgRegionsRoot;
	}

	public CFGRegion createCFGRegion() {
		CFGRegionImpl cfgRegion = new CFGRegionImpl();
		return cfgRegion;
	}

	/**
	 * The MDfPipe creators serve IDs 31 to 36 in create. They can also be called directly when the
	 * concrete type is known at compile time.
	 */
	public MDfPipe createMDfPipe() {
		MDfPipeImpl mDfPipe = new MDfPipeImpl();
		return mDfPipe;
	}

	public MDfPipeProcess createMDfPipeProcess() {
		MDfPipeProcessImpl mDfPipeProcess = new MDfPipeProcessImpl();
		return mDfPipeProcess;
	}

	public MDfPipeChannel createMDfPipeChannel() {
		MDfPipeChannelImpl mDfPipeChannel = new MDfPipeChannelImpl();
		return mDfPipeChannel;
	}

	public MDfPipePin createMDfPipePin() {
		MDfPipePinImpl mDfPipePin = new MDfPipePinImpl();
		return mDfPipePin;
	}

	public MDfPipePinPort createMDfPipePinPort() {
		MDfPipePinPortImpl mDfPipePinPort = new MDfPipePinPortImpl();
		return mDfPipePinPort;
	}

	public MDfPipePinInst createMDfPipePinInst() {
		MDfPipePinInstImpl mDfPipePinInst = new MDfPipePinInstImpl();
		return mDfPipePinInst;
	}

	/**
	 * Looks the text up with EdgeType.get and treats a null result as "no enumerator matched".
	 * That case becomes an IllegalArgumentException naming both the text and the data type, so a
	 * bad value never comes back as null. For example, the text foo gives "The value 'foo' is not
	 * a valid enumerator of" followed by the data type name.
	 */
	public EdgeType createEdgeTypeFromString(EDataType eDataType, String initialValue) {
		EdgeType result = EdgeType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertEdgeTypeToString(EDataType eDataType, Object instanceValue) {
		// A null value gives null rather than throwing. Otherwise the enumerator's toString is the
		// stored text, so a round trip works only if EdgeType.get accepts what toString produces.
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * The six remaining enumeration pairs follow the EdgeType pattern. Reading calls get and
	 * throws on a null result; writing is a null-safe toString.
	 */
	public ObjectType createObjectTypeFromString(EDataType eDataType, String initialValue) {
		ObjectType result = ObjectType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertObjectTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public Direction createDirectionFromString(EDataType eDataType, String initialValue) {
		Direction result = Direction.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertDirectionToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public IfType createIfTypeFromString(EDataType eDataType, String initialValue) {
		IfType result = IfType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertIfTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public RegionType createRegionTypeFromString(EDataType eDataType, String initialValue) {
		RegionType result = RegionType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertRegionTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public MDfPipePinPortType createMDfPipePinPortTypeFromString(EDataType eDataType, String initialValue) {
		MDfPipePinPortType result = MDfPipePinPortType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertMDfPipePinPortTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * MDfPipeChannelType serves ID 43, the last data type ID handled by the two string switches. A
	 * new enumeration needs a case in both switches and a parser and printer like these.
	 */
	public MDfPipeChannelType createMDfPipeChannelTypeFromString(EDataType eDataType, String initialValue) {
		MDfPipeChannelType result = MDfPipeChannelType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertMDfPipeChannelTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Casts whatever package the base class holds for this factory. A package of another type
	 * throws ClassCastException, and a null package comes back as null.
	 */
	public CdfgPackage getCdfgPackage() {
		return (CdfgPackage)getEPackage();
	}

	/**
	 * Static, so it needs no factory instance. It reads CdfgPackage.eINSTANCE rather than the
	 * package attached to any factory, so it can be used without first calling init.
	 */
	public static CdfgPackage getPackage() {
		return CdfgPackage.eINSTANCE;
	}

}

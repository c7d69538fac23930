/*
 * Creates instances of the datapath model's classes and converts its two enum data types to and
 * from strings. init returns the factory registered in the global package registry under the
 * package namespace URI. It falls back to a fresh instance when none is registered or the lookup
 * throws. create and createFromString dispatch on the classifier ID to the typed create methods
 * and reject any other ID with IllegalArgumentException.
 */
package com.obdanix.autopilot.ui.datapath.datapath.impl;

import com.obdanix.autopilot.ui.datapath.datapath.CallerModule;
import com.obdanix.autopilot.ui.datapath.datapath.DataPathDiagram;
import com.obdanix.autopilot.ui.datapath.datapath.DataPathPort;
import com.obdanix.autopilot.ui.datapath.datapath.DatapathFactory;
import com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage;
import com.obdanix.autopilot.ui.datapath.datapath.Direction;
import com.obdanix.autopilot.ui.datapath.datapath.IfType;
import com.obdanix.autopilot.ui.datapath.datapath.InputPort;
import com.obdanix.autopilot.ui.datapath.datapath.Module;
import com.obdanix.autopilot.ui.datapath.datapath.OutputPort;
import com.obdanix.autopilot.ui.datapath.datapath.SubModule;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * The <b>Factory</b> of the datapath model: one create method per non-abstract class, and the
 * string forms of the two enums.
 */
public class DatapathFactoryImpl extends EFactoryImpl implements DatapathFactory {
	public static DatapathFactory init() {
		try {
			DatapathFactory theDatapathFactory = (DatapathFactory)EPackage.Registry.INSTANCE.getEFactory(DatapathPackage.eNS_URI);
			if (theDatapathFactory != null) {
				return theDatapathFactory;
			}
		}
		catch (Exception exception) {
			// A failed registry lookup is only logged, so init still returns a factory, though
			// then it is one not taken from the registry.
			EcorePlugin.INSTANCE.log(exception);
		}
		return new DatapathFactoryImpl();
	}

	public DatapathFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Dispatch uses only the classifier ID, not the EClass's package, so the EClass passed in
		// is expected to belong to DatapathPackage.
		switch (eClass.getClassifierID()) {
			case DatapathPackage.MODULE: return createModule();
			case DatapathPackage.SUB_MODULE: return createSubModule();
			case DatapathPackage.DATA_PATH_DIAGRAM: return createDataPathDiagram();
			case DatapathPackage.DATA_PATH_PORT: return createDataPathPort();
			case DatapathPackage.INPUT_PORT: return createInputPort();
			case DatapathPackage.OUTPUT_PORT: return createOutputPort();
			case DatapathPackage.CALLER_MODULE: return createCallerModule();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case DatapathPackage.IF_TYPE:
				return createIfTypeFromString(eDataType, initialValue);
			case DatapathPackage.DIRECTION:
				return createDirectionFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case DatapathPackage.IF_TYPE:
			case DatapathPackage.DIRECTION:
				// For Direction, toString returns the literal, so OUT is written as "out", which
				// createDirectionFromString reads back through Direction.get. A null value
				// converts to null instead of throwing.
				return instanceValue == null ? null : instanceValue.toString();
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public Module createModule() {
		return new ModuleImpl();
	}

	public SubModule createSubModule() {
		return new SubModuleImpl();
	}

	public DataPathDiagram createDataPathDiagram() {
		return new DataPathDiagramImpl();
	}

	public DataPathPort createDataPathPort() {
		return new DataPathPortImpl();
	}

	public InputPort createInputPort() {
		return new InputPortImpl();
	}

	public OutputPort createOutputPort() {
		return new OutputPortImpl();
	}

	public CallerModule createCallerModule() {
		return new CallerModuleImpl();
	}

	public IfType createIfTypeFromString(EDataType eDataType, String initialValue) {
		// Looks up IfType by literal. A miss throws, naming the offending value and the data type.
		IfType result = IfType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public Direction createDirectionFromString(EDataType eDataType, String initialValue) {
		// Looks up by literal, not by name. An unknown or null string such as "OUT" gives null
		// from Direction.get, and that null is turned into an IllegalArgumentException instead of
		// being returned.
		Direction result = Direction.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * The cast holds while this factory is the one attached to DatapathPackage. getEPackage is
	 * inherited from EFactoryImpl.
	 */
	public DatapathPackage getDatapathPackage() {
		return (DatapathPackage)getEPackage();
	}

} //DatapathFactoryImpl

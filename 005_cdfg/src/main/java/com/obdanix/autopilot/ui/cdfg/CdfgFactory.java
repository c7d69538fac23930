/*
 * Declares how objects of this model are created: a create method for each model object type, from
 * the graph root DBCdfg down to FSM and MDfPipe parts, plus access to the CdfgPackage. The
 * enumerator types Direction, EdgeType, IfType and MDfPipeChannelType have no create method,
 * because their instances are fixed constants reached through their own static lookups.
 */
package com.obdanix.autopilot.ui.cdfg;

import com.obdanix.autopilot.ui.cdfg.impl.CdfgFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface CdfgFactory extends EFactory {
	/**
	 * An interface field is implicitly static and final, so CdfgFactoryImpl.init() runs once, when
	 * the interface is first initialised, and every caller reading eINSTANCE shares that one
	 * factory.
	 */
	CdfgFactory eINSTANCE = CdfgFactoryImpl.init();

	DBCdfg createDBCdfg();

	CdfgPort createCdfgPort();

	CdfgNode createCdfgNode();

	CdfgConst createCdfgConst();

	CdfgBlock createCdfgBlock();

	CdfgEdge createCdfgEdge();

	CdfgObj createCdfgObj();

	CdfgValue createCdfgValue();

	CdfgRegion createCdfgRegion();

	CdfgSchedule createCdfgSchedule();

	NodeGroupInfo createNodeGroupInfo();

	BlockBounds createBlockBounds();

	NodeModel createNodeModel();

	RegisterNode createRegisterNode();

	RegisterPhi createRegisterPhi();

	NodeNameMappingEntry createNodeNameMappingEntry();

	OperationNode createOperationNode();

	ObdaNixPort createObdaNixPort();

	MemoryPortNode createMemoryPortNode();

	IOPortNode createIOPortNode();

	IOPortContentNode createIOPortContentNode();

	FileValidLineNumbersEntry createFileValidLineNumbersEntry();

	InlineStackInfo createInlineStackInfo();

	FSM createFSM();

	FSMObject createFSMObject();

	FSMState createFSMState();

	FSMOperation createFSMOperation();

	FSMTransition createFSMTransition();

	FSMCondition createFSMCondition();

	CFGRegionsRoot createCFGRegionsRoot();

	CFGRegion createCFGRegion();

	MDfPipe createMDfPipe();

	MDfPipeProcess createMDfPipeProcess();

	MDfPipeChannel createMDfPipeChannel();

	MDfPipePin createMDfPipePin();

	MDfPipePinPort createMDfPipePinPort();

	MDfPipePinInst createMDfPipePinInst();

	CdfgPackage getCdfgPackage();
}

/*
 * Loads an EMF-modelled IP core library file, sorts its operations into add, derive and config
 * lists, and flattens them into one list of add operations that can be written back. The
 * constructor loads the file and then fills the three lists, so the lists are ready before any
 * other call. convertAllCoreOperationToADDCore first merges each config core into the add core
 * with the same corename. It then builds a new add operation for each derive core from the derive
 * core's own values, with gaps filled from the add core named by its base. saveIPCoreXMLFile and
 * createEmptyXMLFile overwrite that same file and then refresh it in the workspace.
 */
package com.obdanix.autopilot.librarybuilder.ui;

import com.obdanix.autopilot.lb.model.IPCoreFactory.CoreConnector;
import com.obdanix.autopilot.lb.model.IPCoreFactory.CoreFunctionUnit;
import com.obdanix.autopilot.lb.model.IPCoreFactory.CoreIPBlock;
import com.obdanix.autopilot.lb.model.IPCoreFactory.CoreOperationType;
import com.obdanix.autopilot.lb.model.IPCoreFactory.CoreStorage;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryFactory;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreOperations;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPOperation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;

public class IPCoreFactoryRepository {
	/**
	 * Workspace file read at construction and overwritten by both save methods.
	 */
	private IFile ipcoreFile;
	private IPCoreOperations operations;
	/**
	 * Filled once by computeAllCoreOperations; the three lists share the IPOperation objects held
	 * by operations, and convertAllCoreOperationToADDCore later edits the add cores in place.
	 */
	private List<IPOperation> allADDCores=new ArrayList<IPOperation>();
	private List<IPOperation> allDERIVECores=new ArrayList<IPOperation>();
	private List<IPOperation> allCONFIGCores=new ArrayList<IPOperation>();

	public IPCoreFactoryRepository(IFile file){   //constructor target file information get here.
		ipcoreFile=file;
		operations= loadIPCoreXMLFile();
		// Must run after loading, because it walks the operations field that loadIPCoreXMLFile has
		// just set.
		computeAllCoreOperations();
	}

	/**
	 * load the XML IP core file to IPCoreOperations structure  
	 * using EMF APIs: ResourceSet, URI and Resource.
	 */
	public IPCoreOperations loadIPCoreXMLFile(){
		ResourceSet rset = new ResourceSetImpl();
		IPCoreFactoryPackage modelpackage = IPCoreFactoryPackage.eINSTANCE;
		// Registering the package under its namespace URI lets EMF map the file's root element to
		// the generated model classes.
		rset.getPackageRegistry().put(modelpackage.getNsURI(), modelpackage);
		// The workspace file is addressed by its file-system path, so EMF reads it straight from
		// disk.
		URI modelFileURI = URI.createFileURI(ipcoreFile.getLocation().toOSString());
		Resource resource = rset.getResource(modelFileURI , true);
		try {
			resource.load(Collections.EMPTY_MAP);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		//all user defined cores in the file.
		IPCoreOperations operations =(IPCoreOperations)resource.getContents().get(0);
		return operations;
	}

	/**
	 * All cores are collected and categorized into different core types.
	 */
	private void computeAllCoreOperations(){
		// Each operation is matched by its type string against the enum literals; one that matches
		// none of the three goes into no list, and order within each list follows the file.
		List<IPOperation> operationList = operations.getIpOperation();
		for(int i=0; i<operationList.size();i++){
			IPOperation operation=operationList.get(i);
			if(operation.getOperationtype().equals(CoreOperationType.ADD_CORE.getLiteral()))
				allADDCores.add(operation);
			if(operation.getOperationtype().equals(CoreOperationType.DERIVE_CORE.getLiteral()))
				allDERIVECores.add(operation);
			if(operation.getOperationtype().equals(CoreOperationType.CONFIG_CORE.getLiteral()))
				allCONFIGCores.add(operation);
		}
	}
	
	/**
	 * For the added core, find the corresponding config core if specified, otherwise return null;
	 */
	private IPOperation getCorrespondConfigCoreOperations(final IPOperation _addCoreOperation){
		//the config operation is requested based on the corename of AddOperation, since they should be same.
		IPOperation result = null;
		IPOperation addCoreOperation=_addCoreOperation;
		// Only add operations are looked up; an operation of any other type yields null.
		if(addCoreOperation.getOperationtype().equals(CoreOperationType.ADD_CORE.getLiteral())){
			String coreName = addCoreOperation.getIpCore().getCorename();
			// The loop does not stop on a match, so when several config cores share the corename,
			// the last one in file order is returned.
			for(int i=0;i<allCONFIGCores.size();i++)
				if(allCONFIGCores.get(i).getIpCore().getCorename().equals(coreName)){
					result = allCONFIGCores.get(i);
				}
		return result;
		}
		else
			return result;
	}

	
	/**
	 * Combine the DerivedCore and ConfigCore with it's "base" and return the result.
	 */
	public List<IPOperation> convertAllCoreOperationToADDCore(){
		List<IPOperation> result = new ArrayList<IPOperation>();
		
		// Config values are written into the add core objects themselves, not into copies, so
		// after this call getAllADDCores shows the merged values.
		for(int i=0;i<allADDCores.size();i++){
			final IPOperation addCore = allADDCores.get(i);
			final IPOperation configCore = getCorrespondConfigCoreOperations(addCore);
			if(configCore!=null){
				final IPCore cIPCore=configCore.getIpCore();
				final IPCore aIPCore=addCore.getIpCore();
				// Only non-null config attributes overwrite, so a config core that sets just
				// latency leaves every other attribute of the add core as it was.
				String type = cIPCore.getType(); 
				if(type!=null)
					aIPCore.setType(type);
				String platform = cIPCore.getPlatformname();
				if(platform!=null) 
					aIPCore.setPlatformname(platform);
				String bitWidth = cIPCore.getBitwidth();
				if(bitWidth!=null)
					aIPCore.setBitwidth(bitWidth);
				String latency = cIPCore.getLatency();
				if(latency!=null)
					aIPCore.setLatency(latency);
				String regInput = cIPCore.getRegInput();
				if(regInput!=null)
					aIPCore.setRegInput(regInput);
				String rate = cIPCore.getRate();
				if(rate!=null)
					aIPCore.setRate(rate);
				String delay=cIPCore.getDelay();
				if(delay!=null)
					aIPCore.setDelay(delay);
				String delayBudget=cIPCore.getDelaybudget();
				if(delayBudget!=null)
					aIPCore.setDelaybudget(delayBudget);
				String assVdd=cIPCore.getAssignedvdd();
				if(assVdd!=null)
					aIPCore.setAssignedvdd(assVdd);
				String assVth = cIPCore.getAssignedvth();
				if(assVth!=null)
					aIPCore.setAssignedvth(assVth);
				String delayFunction=cIPCore.getDelayfunction();
				if(delayFunction!=null)
					aIPCore.setDelayfunction(delayFunction);
				String usageFunction=cIPCore.getUsagefunction();
				if(usageFunction!=null)
					aIPCore.setUsagefunction(usageFunction);
				String latencyFunction=cIPCore.getLatencyfunction();
				if(latencyFunction!=null)
					aIPCore.setLatencyfunction(latencyFunction);
				String rateFunction=cIPCore.getRatefunction();
				if(rateFunction!=null)
					aIPCore.setRatefunction(rateFunction);
				String generator=cIPCore.getGenerator();
				if(generator!=null)
					aIPCore.setGenerator(generator);
				String implstyle=cIPCore.getImplstyle();
				if(implstyle!=null)
					aIPCore.setImplstyle(implstyle);
				String inputs=cIPCore.getInputs();
				if(inputs!=null)
					aIPCore.setInputs(inputs);
				String outputs=cIPCore.getOutputs();
				if(outputs!=null)
					aIPCore.setOutputs(outputs);
				String operation=cIPCore.getOperation();
				if(operation!=null)
					aIPCore.setOperation(operation);
				String resource = cIPCore.getResource();
				if(resource!=null)
					aIPCore.setResource(resource);
			}
			// Every add core is returned, with or without a matching config core, and all add
			// cores come before the derived ones in the result.
			result.add(addCore);
		}
		
		//for each DERIVECore, use the correspond ADDCore replace the 'base' attribute and set it back to ADDOperation.
		for( int i=0;i<allDERIVECores.size();i++){
			// This loop runs after the merge above, so a derived core whose base names an add core
			// inherits the values that add core took from its config core.
			IPOperation deriveCore = allDERIVECores.get(i);
			IPCore deriveIPCore = deriveCore.getIpCore();
			String base=deriveIPCore.getBase();
			// base must equal the corename of an ADD core; otherwise the derived core keeps only
			// its own values.
			IPOperation addCoreOperation=getCorrespondADDOperation(base);
			// With no matching add core, a fresh core of the derived core's kind stands in as
			// base, so the casts in the kind-specific blocks below see an object of that kind.
			IPCore addCore = addCoreOperation==null ? createCorrespondingIPCore(deriveIPCore) : addCoreOperation.getIpCore();
			// The result is a new add-type operation, so the derived core's own operation object
			// is left unchanged.
			IPOperation operation=IPCoreFactoryFactory.eINSTANCE.createIPOperation();
			operation.setOperationtype(CoreOperationType.ADD_CORE.getLiteral());
			result.add(operation);
			// The new core is created with the derived core's kind so the kind-specific setters
			// further down can be reached by casting.
			IPCore ipcore = createCorrespondingIPCore(deriveIPCore);
			operation.setIpCore(ipcore);
			//Properties from Operation IPCore.
			ipcore.setCorename(deriveIPCore.getCorename());
			//firstly compare to the deriveIPCore, if not use the base
			String dType=deriveIPCore.getType();
			String aType=addCore.getType();
			// Each attribute follows the same rule: the derived value wins, else the base value,
			// else the new core keeps its default; for example, derived latency null and base
			// latency 2 gives 2.
			if(dType!=null)
				ipcore.setType(dType);
			else if(aType!=null)
				ipcore.setType(aType);
			
			String dPlat=deriveIPCore.getPlatformname();
			String aPlat=addCore.getPlatformname();
			if(dPlat!=null)
				ipcore.setPlatformname(dPlat);
			else if(aPlat!=null)
				ipcore.setPlatformname(aPlat);
			
			String dBit=deriveIPCore.getBitwidth();
			String aBit=addCore.getBitwidth();
			if(dBit!=null)
				ipcore.setBitwidth(dBit);
			else if(aBit!=null)
				ipcore.setBitwidth(aBit);
			
			String dLatency=deriveIPCore.getLatency();
			String aLatency=addCore.getLatency();
			if( dLatency!=null)
				ipcore.setLatency(dLatency);
			else if(aLatency!=null)
				ipcore.setLatency(aLatency);
			
			String dRegInput=deriveIPCore.getRegInput();
			String aRegInput=addCore.getRegInput();
			if(dRegInput!=null)
				ipcore.setRegInput(dRegInput);
			else if(aRegInput!=null)
				ipcore.setRegInput(aRegInput);
			
			String dRate=deriveIPCore.getRate();
			String aRate=addCore.getRate();
			if(dRate!=null)
				ipcore.setRate(dRate);
			else if(aRate!=null)
				ipcore.setRate(aRate);
			
			String dDelay=deriveIPCore.getDelay();
			String aDelay=addCore.getDelay();
			if(dDelay!=null)
				ipcore.setDelay(dDelay);
			else if(aDelay!=null)
				ipcore.setDelay(aDelay);
			
			String dDelaybudget=deriveIPCore.getDelaybudget();
			String aDelaybudget=addCore.getDelaybudget();
			if(dDelaybudget!=null)
				ipcore.setDelaybudget(dDelaybudget);
			else if(aDelaybudget!=null)
				ipcore.setDelaybudget(aDelaybudget);
			
			String dAssignedvdd=deriveIPCore.getAssignedvdd();
			String aAssignedvdd=addCore.getAssignedvdd();
			if(dAssignedvdd!=null)
				ipcore.setAssignedvdd(dAssignedvdd);
			else if(aAssignedvdd!=null)
				ipcore.setAssignedvdd(aAssignedvdd);
			
			String dAssignedvth=deriveIPCore.getAssignedvth();
			String aAssignedvth=addCore.getAssignedvth();
			if(dAssignedvth!=null)
				ipcore.setAssignedvth(dAssignedvth);
			else if(aAssignedvth!=null)
				ipcore.setAssignedvth(aAssignedvth);
			
			String dDelayfunction=deriveIPCore.getDelayfunction();
			String aDelayfunction=addCore.getDelayfunction();
			if(dDelayfunction!=null)
				ipcore.setDelayfunction(dDelayfunction);
			else if(aDelayfunction!=null)
				ipcore.setDelayfunction(aDelayfunction);
			
			String dUsagefunction=deriveIPCore.getUsagefunction();
			String aUsagefunction=addCore.getUsagefunction();
			if(dUsagefunction!=null)
				ipcore.setUsagefunction(dUsagefunction);
			else if(aUsagefunction!=null)
				ipcore.setUsagefunction(aUsagefunction);
			
			String dLatencyfunction=deriveIPCore.getLatencyfunction();
			String aLatencyfunction=addCore.getLatencyfunction();
			if(dLatencyfunction!=null)
				ipcore.setLatencyfunction(dLatencyfunction);
			else if(aLatencyfunction!=null)
				ipcore.setLatencyfunction(aLatencyfunction);
			
			String dRatefunction=deriveIPCore.getRatefunction();
			String aRatefunction=addCore.getRatefunction();
			if(dRatefunction!=null)
				ipcore.setRatefunction(dRatefunction);
			else if(aRatefunction!=null)
				ipcore.setRatefunction(aRatefunction);
			
			String dGenerator=deriveIPCore.getGenerator();
			String aGenerator=addCore.getGenerator();
			if(dGenerator!=null)
				ipcore.setGenerator(dGenerator);
			else if(aGenerator!=null)
				ipcore.setGenerator(aGenerator);
			
			String dImplstyle=deriveIPCore.getImplstyle();
			String aImplstyle=addCore.getImplstyle();
			if(dImplstyle!=null)
				ipcore.setImplstyle(dImplstyle);
			else if(aImplstyle!=null)
				ipcore.setImplstyle(aImplstyle);
					
			String dInputs=deriveIPCore.getInputs();
			String aInputs=addCore.getInputs();
			if(dInputs!=null)
				ipcore.setInputs(dInputs);
			else if(aInputs!=null)
				ipcore.setInputs(aInputs);
			
			String dOutputs=deriveIPCore.getOutputs();
			String aOutputs=addCore.getOutputs();
			if(dOutputs!=null)
				ipcore.setOutputs(dOutputs);
			else if(aOutputs!=null)
				ipcore.setOutputs(aOutputs);
			
			String dOperation=deriveIPCore.getOperation();
			String aOperation=addCore.getOperation();
			if(dOperation!=null)
				ipcore.setOperation(dOperation);
			else if(aOperation!=null)
				ipcore.setOperation(aOperation);
			
			String dResource=deriveIPCore.getResource();
			String aResourc=addCore.getResource();
			if(dResource!=null)
				ipcore.setResource(dResource);
			else if(aResourc!=null)
				ipcore.setResource(aResourc);
			
			//Special attributes for components.
			if(deriveIPCore instanceof CoreConnector ){
				// Kind-specific attributes are copied only when the derived core is of that kind,
				// reading the base through the same cast and using the same derived-first rule.
				CoreConnector coreConnector =(CoreConnector)deriveIPCore;
				
				String dDepth=coreConnector.getDepth();
				String aDepth=((CoreConnector)addCore).getDepth();
				if(dDepth!=null)
					((CoreConnector)ipcore).setDepth(dDepth);
				else if(aDepth!=null)
					((CoreConnector)ipcore).setDepth(aDepth);
			}
			if(deriveIPCore instanceof CoreStorage){
				// Storage cores carry two extra attributes, cells and ports, each merged by the
				// same rule.
				CoreStorage coreStorage = (CoreStorage)deriveIPCore;
				
				String dCells=coreStorage.getCells();
				String aCells=((CoreStorage)addCore).getCells();
				if(dCells!=null)
					((CoreStorage)ipcore).setCells(dCells);
				else if (aCells!=null)
					((CoreStorage)ipcore).setCells(aCells);
				
				String dPorts=coreStorage.getPorts();
				String aPorts=((CoreStorage)addCore).getPorts();
				if(dPorts!=null)
					((CoreStorage)ipcore).setPorts(dPorts);
				else if (aPorts!=null)
					((CoreStorage)ipcore).setPorts(aPorts);
			}
			if(deriveIPCore instanceof CoreIPBlock){
				CoreIPBlock ipBlock = (CoreIPBlock)deriveIPCore;
				
				String dLogicType=ipBlock.getLogicType();
				String aLogicType=((CoreIPBlock)addCore).getLogicType();
				if(dLogicType!=null)
					((CoreIPBlock)ipcore).setLogicType(dLogicType);
				else if (aLogicType!=null)
					((CoreIPBlock)ipcore).setLogicType(aLogicType);
			}
		}//endfor
		// The result holds one entry per add core plus one per derived core; config cores never
		// appear on their own.
		return result;
	}
	
	/**
	 * For the Derived IPCORES, to see it's type and create correspondingly.
	 */
	private IPCore createCorrespondingIPCore(final IPCore deriveIPCore){
		IPCoreFactoryFactory factory=IPCoreFactoryFactory.eINSTANCE;
		IPCore o = factory.createIPCore();
		// The checks run in this order and each match overwrites the previous choice, so the last
		// matching kind among function unit, connector, storage and IP block decides; a core of
		// none of these kinds gets a plain IPCore.
		if(deriveIPCore instanceof CoreFunctionUnit){
			o = factory.createCoreFunctionUnit();
		}
		if(deriveIPCore instanceof CoreConnector){
			o = factory.createCoreConnector();
		}
		if(deriveIPCore instanceof CoreStorage){
			o = factory.createCoreStorage();
		}
		if(deriveIPCore instanceof CoreIPBlock){
			o = factory.createCoreIPBlock();
		}
		return o;
	}
	
	private IPOperation getCorrespondADDOperation(final String _base){
		// Returns the first add operation whose corename equals the base, or null when none does,
		// which includes a null base, since equals(null) is false.
		for(int i=0;i<allADDCores.size();i++){
			IPOperation operation = allADDCores.get(i);
			if(operation.getIpCore().getCorename().equals(_base))
				return operation;
		}
		return null;
	}
	
	
	/**
	 * The getters return the live lists rather than copies, so callers that modify them change
	 * this repository's state.
	 */
	public List<IPOperation> getAllADDCores(){
		return allADDCores;
	}
	
	public List<IPOperation> getAllDERIVECores(){
		return allDERIVECores;
	}
	
	public List<IPOperation> getAllCONFIGCores(){
		return allCONFIGCores;
	}
	
	public void saveIPCoreXMLFile(final List<IPOperation> operations){
		ResourceSet rset = new ResourceSetImpl();
		// Mapping the ipcore extension to the plain XML resource factory makes createResource
		// below build an XML resource for a file with that extension.
		rset.getResourceFactoryRegistry().getExtensionToFactoryMap().put("ipcore", new XMLResourceFactoryImpl());  
        URI modelFileURI = URI.createFileURI(ipcoreFile.getLocation().toOSString());
        Resource resource = rset.createResource(modelFileURI);
        // A new root is built, so the saved file holds exactly the passed operations and replaces
        // whatever the file held before.
        IPCoreOperations coreOperations = IPCoreFactoryFactory.eINSTANCE.createIPCoreOperations();
        resource.getContents().add(coreOperations);
        coreOperations.getIpOperation().addAll(operations);
        try {
			// A failed save is printed and rethrown, so the editor's save keeps it dirty.
			resource.save(Collections.EMPTY_MAP);
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
        try {
			// The file is written outside the workspace API, so this refresh makes the workspace
			// see the new contents; a refresh failure is only printed.
			ipcoreFile.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * create an empty xml file at the location of the ipcore file.
	 */
	public void createEmptyXMLFile(){
		// Same steps as saveIPCoreXMLFile but with no operations under the root, and here a failed
		// save is only printed, not rethrown.
		ResourceSet rset = new ResourceSetImpl();
		rset.getResourceFactoryRegistry().getExtensionToFactoryMap().put("ipcore", new XMLResourceFactoryImpl());  
        URI modelFileURI = URI.createFileURI(ipcoreFile.getLocation().toOSString());
        Resource resource = rset.createResource(modelFileURI);
        IPCoreOperations coreOperations = IPCoreFactoryFactory.eINSTANCE.createIPCoreOperations();
        resource.getContents().add(coreOperations);
        try {
			resource.save(Collections.EMPTY_MAP);
		} catch (IOException e) {
			e.printStackTrace();
		}
        try {
			ipcoreFile.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
	
}

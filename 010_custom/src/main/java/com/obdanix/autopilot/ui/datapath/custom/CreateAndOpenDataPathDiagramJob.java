/*
 * Builds a data-path diagram from the function-call model of the active solution and opens it in
 * the diagram editor. The job loads the `.fc.xml` report into an EMF resource set and takes its
 * first root as the top function. It then walks the call tree depth first, making one `Module` per
 * visited function with its ports, callers and called submodules. Modules that share a name are
 * then merged, so each name keeps only its first entry, with the callers of the later entries
 * added to it. The resulting model is handed with two platform URIs under the `.autopilot/db`
 * folder to the diagram-creation helper, and the editor is opened on what it returns.
 */
package com.obdanix.autopilot.ui.datapath.custom;

import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotFunctionCallRepository;
import com.obdanix.autopilot.ui.datapath.custom.util.AutoPilotDataPathUtil;
import com.obdanix.autopilot.ui.datapath.datapath.CallerModule;
import com.obdanix.autopilot.ui.datapath.datapath.DataPathDiagram;
import com.obdanix.autopilot.ui.datapath.datapath.DatapathFactory;
import com.obdanix.autopilot.ui.datapath.datapath.Direction;
import com.obdanix.autopilot.ui.datapath.datapath.IfType;
import com.obdanix.autopilot.ui.datapath.datapath.InputPort;
import com.obdanix.autopilot.ui.datapath.datapath.Module;
import com.obdanix.autopilot.ui.datapath.datapath.OutputPort;
import com.obdanix.autopilot.ui.datapath.datapath.SubModule;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.part.DatapathDiagramEditorUtil;
import com.obdanix.autopilot.ui.models.functioncall.AbstractFunctionModel;
import com.obdanix.autopilot.ui.models.functioncall.FunctionCallee;
import com.obdanix.autopilot.ui.models.functioncall.FunctioncallPackage;
import com.obdanix.autopilot.ui.models.functioncall.Port;
import com.obdanix.autopilot.ui.models.functioncall.TopModuleFunction;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.progress.UIJob;

public class CreateAndOpenDataPathDiagramJob extends UIJob{

	/**
	 * Project whose active solution supplies the report and database folders.
	 */
	private IProject project;
	/**
	 * Name of the module to mark as current; when null at run time it becomes the top module's
	 * name, and `visitFunctionCallModels` reads it afterwards.
	 */
	private String moduleName;
	
	public CreateAndOpenDataPathDiagramJob(IProject project,String moduleName){
		super("create and open datapath diagram..");
		// SHORT priority asks the job manager to schedule this ahead of longer background jobs.
		this.setPriority(SHORT);
		this.project = project;
		this.moduleName = moduleName;
	}
	
	@Override
	public IStatus runInUIThread(IProgressMonitor monitor) {
		// All paths are taken relative to the parent folder of the active solution; the cast
		// requires that parent to be a folder, not the project itself.
		IFolder syn = (IFolder) AutoPilotSolutionUtil.getActiveSolution(project).getParent();
    	IFolder report = syn.getFolder("syn").getFolder("report");
    	IFolder db = syn.getFolder(".autopilot").getFolder("db");
    	IFile fcFile =report.getFile(".fc.xml");
        // Create a resource set
        //
        ResourceSet rset = new ResourceSetImpl();

        // Register the package
        //
        FunctioncallPackage modelpackage = FunctioncallPackage.eINSTANCE;
        // Registering the package under its namespace URI lets the XML loader map elements in
        // `.fc.xml` to the function-call model classes.
        rset.getPackageRegistry().put(modelpackage.getNsURI(), modelpackage);
        // Register the default resource factory
        //
        rset.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xml", new XMLResourceFactoryImpl());
        // `getLocation` gives the file-system path, so the report is read through a file URI
        // rather than a platform URI.
        URI modelFileURI = URI.createFileURI(fcFile.getLocation().toOSString());
       
        Resource resource = rset.getResource(
                  modelFileURI, true);
        try {
                  resource.load(Collections.EMPTY_MAP);
        } catch (IOException ex) {
        	ex.printStackTrace();
        }
        // The first root object is taken as the top function; the load error above is only
        // printed, so an empty or unreadable report fails here.
        TopModuleFunction top = (TopModuleFunction) resource.getContents().get(0);
        
        if(moduleName == null)moduleName = top.getTopModule();//如果是第一次在工程上选择菜单则把top作为当前moudle
		// Both output files share this prefix, which always uses the top module's name, not
		// `moduleName`; for project `p`, a db folder at `s/.autopilot/db` and top `main`, it is
		// `/p/s/.autopilot/db/main`.
		String datapathFilePrefix = File.separator+project.getName()+File.separator+db.getProjectRelativePath().toOSString()+File.separator+top.getTopModule();		
		URI diagramURI = URI.createPlatformResourceURI(datapathFilePrefix+AutoPilotDataPathConstants.DATAPATH_DIAGRAM_EXTENSION, false);
		URI modelURI = URI.createPlatformResourceURI(datapathFilePrefix+".datapath", false);
		
		try {
			// The model is built before the call, so `moduleName` must already be set; a
			// `PartInitException` from opening is printed and the job still returns OK.
			DatapathDiagramEditorUtil.openDiagram(AutoPilotDataPathUtil.createDiagram(createInitialModel(top),diagramURI,modelURI,new NullProgressMonitor()));
		} catch (PartInitException e) {
			e.printStackTrace();
		}
		
		return Status.OK_STATUS;
	}

	/**
	 * Walks the call tree into a flat module list, then merges duplicates by name.
	 */
	private DataPathDiagram createInitialModel(TopModuleFunction top) {
		DataPathDiagram result = DatapathFactory.eINSTANCE.createDataPathDiagram();
		result.setTopmodule(top.getName());
		AutoPilotFunctionCallRepository fcRepo = new AutoPilotFunctionCallRepository(top);
		visitFunctionCallModels(top,result,fcRepo);
		return deleteDupModuleAndMergeParents(result);
	}

	/**
	 * Builds a fresh diagram holding one module per name, in first-seen order.
	 */
	private DataPathDiagram deleteDupModuleAndMergeParents(
			DataPathDiagram datapathDiagram) {
		DataPathDiagram result = DatapathFactory.eINSTANCE.createDataPathDiagram();
		result.setTopmodule(datapathDiagram.getTopmodule());
		EList<Module> modules = datapathDiagram.getModules();
		List<Module> newModules = new ArrayList<Module>();
		for(int i=0;i<modules.size();i++){
			isContain(modules.get(i), newModules);
		}
		result.getModules().addAll(newModules);
		return result;
	}

	/**
	 * Merges `module` into `newModules` by name. For example, with `[top, f]` already collected, a
	 * second `f` has its callers added to the first `f` and is dropped, so the list stays at two.
	 * The first entry keeps its own ports and submodules.
	 */
	private void isContain(Module module, List<Module> newModules) {
		List<Module> modules = new ArrayList<Module>();
		for(int i=0;i<newModules.size();i++){
			if(newModules.get(i).getName().equals(module.getName())){
				newModules.get(i).getCaller().addAll(module.getCaller());
				return;
			}
		}
		newModules.add(module);
		
	}

	/**
	 * Pre-order depth-first walk: each function adds its module before its callees are visited, so
	 * a function reached along several call paths yields one module per visit.
	 */
	private void visitFunctionCallModels(AbstractFunctionModel top,
			DataPathDiagram result, AutoPilotFunctionCallRepository fcRepo) {
		
		Module module = DatapathFactory.eINSTANCE.createModule();
		module.setName(top.getName());
		// This local shadows the `moduleName` field, which is why the comparison below uses
		// `this.moduleName`.
		String moduleName = top.getName();
		// Only a module whose name equals the selected name is flagged current.
		if(moduleName.equals(this.moduleName)){
			module.setCurrent(true);
		}else{
			module.setCurrent(false);
		}
		// Only callees carry parents; each parent becomes a `CallerModule` entry naming the
		// calling function.
		if(top instanceof FunctionCallee){
			EList<AbstractFunctionModel> parent = ((FunctionCallee)top).getParent();
			for(int i=0;i<parent.size();i++){
				CallerModule callerModule = DatapathFactory.eINSTANCE.createCallerModule();
				callerModule.setName(parent.get(i).getName());
				module.getCaller().add(callerModule);
			}
			
		}
		EList<Port> inputPorts = top.getInputPorts();
		for(int i=0;i<inputPorts.size();i++){
			InputPort inputPort = DatapathFactory.eINSTANCE.createInputPort();
			inputPort.setName(inputPorts.get(i).getName());
			inputPort.setId(inputPorts.get(i).getId());
			inputPort.setBitWidth(inputPorts.get(i).getBitwidth());
			inputPort.setBitVecs(inputPorts.get(i).getBitVecs());
			inputPort.setArraySize(inputPorts.get(i).getArraySize());
			// The enums are matched by numeric value, so the function-call and datapath
			// `Direction` and `IfType` literals must share the same values.
			inputPort.setDirection(Direction.get(inputPorts.get(i).getDirection().getValue()));
			inputPort.setIfType(IfType.get(inputPorts.get(i).getIfType().getValue()));
			module.getInputs().add(inputPort);	
		}
		EList<Port> outputPorts = top.getOutputPorts();
		for(int i=0;i<outputPorts.size();i++){
			OutputPort outputPort = DatapathFactory.eINSTANCE.createOutputPort();
			outputPort.setName(outputPorts.get(i).getName());
			outputPort.setId(outputPorts.get(i).getId());
			outputPort.setBitWidth(outputPorts.get(i).getBitwidth());
			outputPort.setBitVecs(outputPorts.get(i).getBitVecs());
			outputPort.setArraySize(outputPorts.get(i).getArraySize());
			outputPort.setDirection(Direction.get(outputPorts.get(i).getDirection().getValue()));
			outputPort.setIfType(IfType.get(outputPorts.get(i).getIfType().getValue()));
			module.getOutputs().add(outputPort);
		}
		
		result.getModules().add(module);
		// Each call adds a `SubModule` that only names the callee, then recurses to build the
		// callee's own module.
		EList<AbstractFunctionModel> call = top.getCall();
		for(int i=0;i<call.size();i++){
			SubModule sm = DatapathFactory.eINSTANCE.createSubModule();
			sm.setName(call.get(i).getName());
			module.getSubModules().add(sm);
			visitFunctionCallModels(call.get(i),result,fcRepo);
		}
	}

}

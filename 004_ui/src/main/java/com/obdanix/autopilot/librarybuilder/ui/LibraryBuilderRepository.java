/*
 * Reads and writes the library builder's XML configuration file through EMF. Each repository is
 * bound to one file system path when it is constructed: either a fixed config file inside a
 * project or a given workspace file. loadConfigureXMLFile parses that path into a DocumentRoot.
 * createDefaultConfigureXMLFile builds a new DocumentRoot from a platform choice plus ASIC or FPGA
 * wizard values and writes it to the same path. Every call creates its own ResourceSet, so no
 * model state is kept between calls.
 */
package com.obdanix.autopilot.librarybuilder.ui;

import com.obdanix.autopilot.lb.model.librarybuilder.ASICLibraryConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.ComponentConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.ComponentItem;
import com.obdanix.autopilot.lb.model.librarybuilder.DocumentRoot;
import com.obdanix.autopilot.lb.model.librarybuilder.FPGALibraryConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.LibrarybuilderFactory;
import com.obdanix.autopilot.lb.model.librarybuilder.LibrarybuilderPackage;
import com.obdanix.autopilot.lb.model.librarybuilder.ModuleType;
import com.obdanix.autopilot.lb.model.librarybuilder.MultiUserLibConfiguration;
import com.obdanix.autopilot.lb.model.librarybuilder.PlatformType;
import com.obdanix.autopilot.lb.model.librarybuilder.SingleUserLibConfiguration;
import com.obdanix.autopilot.librarybuilder.ui.wizard.ASICParameterModel;
import com.obdanix.autopilot.librarybuilder.ui.wizard.FPGAParameterModel;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;

public class LibraryBuilderRepository {
	/**
	 * Only one of project and file is set, depending on the constructor used; the other stays
	 * null.
	 */
	private IProject project;
	/**
	 * OS-level location used by every load and save.
	 */
	private String path;
	private IFile file;
	public LibraryBuilderRepository(IProject project){
		this.project=project;
		// Only the location of the config file is taken here, so the file need not exist yet and
		// can be written later by createDefaultConfigureXMLFile.
		path=this.project.getFile("alb_config.xml").getLocation().toOSString();
		
	}
	
	public LibraryBuilderRepository(IFile file){
		this.file=file;
		path=this.file.getLocation().toOSString();
	}
	
	public DocumentRoot loadConfigureXMLFile(){
		ResourceSet rset = new ResourceSetImpl();
		
		LibrarybuilderPackage modelpackage = LibrarybuilderPackage.eINSTANCE;
		// Registering the package under its namespace URI lets the parser map the document's
		// elements to the library builder model classes.
		rset.getPackageRegistry().put(modelpackage.getNsURI(), modelpackage);
		
		    Resource.Factory.Registry reg = rset.getResourceFactoryRegistry();
		    Map<String, Object> map = reg.getExtensionToFactoryMap();
		    
		    //We want our file to be serialized using XMLResourceFactory 
		    map.put("xml", new XMLResourceFactoryImpl());
		    
		    URI modelFileURI = URI.createFileURI(path);
		    Resource resource=rset.getResource(modelFileURI, true);
		    try {
				resource.load(Collections.EMPTY_MAP);
			} catch (IOException e) {
				// A load failure is only printed, and execution continues to read the resource
				// contents.
				e.printStackTrace();
			}
		    // Assumes the first root object is a DocumentRoot; an empty resource makes get(0)
		    // throw IndexOutOfBoundsException, and any other root type makes the cast fail.
		    DocumentRoot root=(DocumentRoot)resource.getContents().get(0);
		    return root;
	}
	
	public void createDefaultConfigureXMLFile(PlatformType platformType, ASICParameterModel asicModel, FPGAParameterModel fpgaModel){
		ResourceSet rset = new ResourceSetImpl();
	
	    Resource.Factory.Registry reg = rset.getResourceFactoryRegistry();
	    Map<String, Object> map = reg.getExtensionToFactoryMap();
	    
	    //We want our file to be serialized using XMLResourceFactory 
	    map.put("xml", new XMLResourceFactoryImpl());
	    
	    URI modelFileURI = URI.createFileURI(path);
	    // createResource does not read the existing file, so saving replaces whatever was at this
	    // path.
	    Resource resource = rset.createResource(modelFileURI);
	    LibrarybuilderFactory factory=LibrarybuilderFactory.eINSTANCE;
	    
	    DocumentRoot root=LibrarybuilderFactory.eINSTANCE.createDocumentRoot();
	    
	   
	    root.setPlatform(platformType);
	    
	    ComponentConfigure componentConf = factory.createComponentConfigure();
	    root.setComponentConfigure(componentConf);
	    
	    // Every default configuration starts with one two-input adder item covering bit widths 2,
	    // 4 and 8.
	    ComponentItem item=factory.createComponentItem();
	    item.setType(ModuleType.ADDER);
	    item.setInputNumber(2);
	    item.setBitWidth("2,4,8");
	    componentConf.getItems().add(item);
	    
	    // Only MAGMA and SYNOPSYS read asicModel, and only ALTERA and XILINX read fpgaModel, so
	    // the other model may be null. Any other platform type gets no library configure at all.
	    if(platformType == PlatformType.MAGMA || platformType == PlatformType.SYNOPSYS){
	    	ASICLibraryConfigure libraryConfigure = null;
	    	if(platformType == PlatformType.MAGMA){
	    		libraryConfigure = factory.createMagmaLibraryConfigure();
	    	}
	    	else{
	    		libraryConfigure = factory.createSynopsysLibraryConfigure();
	    	}
	    	root.setLibraryConfigure(libraryConfigure);
	    	libraryConfigure.setApLibName(asicModel.getLibraryName());
	    	boolean isAuto = asicModel.isAuto();
	    	// A non-auto ASIC setup stores the absolute path of each chosen library file plus an
	    	// output library name. An auto setup stores a single library file path instead.
	    	if(!isAuto){
	    		MultiUserLibConfiguration multiUsrLibConf = factory.createMultiUserLibConfiguration();
	    		List<File> libFiles = asicModel.getLibraryFiles();
	    		Iterator<File> iter = libFiles.iterator();
		    	while(iter.hasNext()){
		    		File file = iter.next();
		    		multiUsrLibConf.getLibFileName().add(file.getAbsolutePath());
		    	}
		    	String outputLibName = asicModel.getOutputLibName();
		    	multiUsrLibConf.setOutputLibName(outputLibName);
		    	libraryConfigure.setUserLibConfiguration(multiUsrLibConf);
	    	}
	    	else{
	    		SingleUserLibConfiguration singleUserLibConf = factory.createSingleUserLibConfiguration();
	    		singleUserLibConf.setLibFilePath(asicModel.getLibraryFilePath());
	    		libraryConfigure.setUserLibConfiguration(singleUserLibConf);
	    	}
	    }
	    
	    if(platformType == PlatformType.ALTERA || platformType == PlatformType.XILINX){
	    	FPGALibraryConfigure libraryConfigure =null;
	    	if(platformType == PlatformType.ALTERA){
	    		libraryConfigure = factory.createAlteraLibraryConfigure();
	    	}else{
	    		libraryConfigure = factory.createXilinxLibraryConfigure();
	    	}
	    	libraryConfigure.setApLibName(fpgaModel.getLibraryName());
	    	libraryConfigure.setFamily(fpgaModel.getFamily());
	    	libraryConfigure.setDevice(fpgaModel.getDevice());
	    	libraryConfigure.setPackage(fpgaModel.getPackageName());
	    	libraryConfigure.setSpeed(fpgaModel.getSpeed());
	    	root.setLibraryConfigure(libraryConfigure);
	    }
	    
	    // The root is added only after it is fully built, so the saved document holds the complete
	    // tree.
	    resource.getContents().add(root); 
	    
	    Map options = new HashMap();
	    // Forces UTF-8 as the encoding of the written XML.
	    options.put(XMLResource.OPTION_ENCODING, "UTF-8");
	   
	    try {
			// Save the contents of the resource to the file system.
			resource.save(options);
	    } catch (IOException e) {
	         // Save failures are printed and not reported to the caller, which cannot tell whether
	         // the file was written.
	         e.printStackTrace();
	    }
	}
	
		
}

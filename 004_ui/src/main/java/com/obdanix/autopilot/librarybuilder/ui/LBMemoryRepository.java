/*
 * Loads the first root object of an EMF memory model file and keeps it together with the resource
 * it came from, so callers get both the model and its container.
 */
package com.obdanix.autopilot.librarybuilder.ui;

import com.obdanix.autopilot.lb.model.albmemory.AlbmemoryPackage;
import com.obdanix.autopilot.lb.model.albmemory.MemoryRoot;

import java.io.IOException;
import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/***
 * LBMemoryRepository holds the MemoryRoot loaded from an EMF based XMI file
 * together with the resource it was loaded from.
 */
public class LBMemoryRepository {
	private MemoryRoot root;
	private Resource resource;
	public LBMemoryRepository(Resource resource,MemoryRoot root){
		this.root=root;		
		this.resource=resource;
	}
	
	public static LBMemoryRepository getInstance(IFile file){
		//get the model file from EMF.
		ResourceSet  rset = new ResourceSetImpl();
		AlbmemoryPackage modelpackage = AlbmemoryPackage.eINSTANCE;
		// The package is registered by namespace URI so the file's root is read into the generated
		// memory model classes.
		rset.getPackageRegistry().put(modelpackage.getNsURI(), modelpackage);
		URI modelFileURI = URI.createFileURI(file.getLocation().toOSString());
		Resource resource = rset.getResource(modelFileURI, true);
		try {
			resource.load(Collections.EMPTY_MAP);
		} catch (IOException ex){
			ex.printStackTrace();
		}
		// Only the first root object is read and cast to MemoryRoot; a load IOException above is
		// printed and not rethrown.
		MemoryRoot root = (MemoryRoot) resource.getContents().get(0);
		return new LBMemoryRepository(resource,root);
	}
	
	public MemoryRoot getRoot() {
		return root;
	}
	public Resource getResource(){
		return resource;
	}
	
}

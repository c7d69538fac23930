/*
 * Keeps an XMI snapshot of one module's graph in step with its database file and loads it back.
 * getDBCdfgEMFModel compares the two files' modification times and calls the static createAEMFFile
 * when the snapshot is absent or older. createAEMFFile asks the platform adapter manager to
 * convert the database file to DBCDFG_TYPE and saves the result. The getter then loads the
 * snapshot and returns its first root object. Each step builds a new resource in a new resource
 * set, so no EMF state is shared between calls.
 */
package com.obdanix.autopilot.ui.common.repositories;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

/**
 * The EMF snapshot (.aemf) of the design graph of one module, kept next to its design database
 * (.adb). A snapshot that is missing or older than the database is made again: the bundle of the
 * graph model converts the database, as the adapter of its java.io.File to the model's root type
 * (an adapter factory for java.io.File, type com.obdanix.autopilot.ui.cdfg.DBCdfg).
 */
public class AutoPilotAEMFFileRepository {
	/**
	 * Passed by name to loadAdapter, so it must match the type an installed adapter factory
	 * declares for java.io.File.
	 */
	public static final String DBCDFG_TYPE = "com.obdanix.autopilot.ui.cdfg.DBCdfg";
	private final File aemfFile;
	private final File adbFile;

	public AutoPilotAEMFFileRepository(File aemfFile, File adbFile) {
		this.aemfFile = aemfFile;
		this.adbFile = adbFile;
	}

	/** The graph of the module, null when there is no snapshot and it cannot be made. */
	@SuppressWarnings("unchecked")
	public <T extends EObject> T getDBCdfgEMFModel() {
		// A missing database has lastModified 0, so an existing snapshot is then kept. If
		// regeneration fails, an older snapshot is left on disk, and the check below still lets it
		// be loaded.
		if (!aemfFile.exists() || aemfFile.lastModified() < adbFile.lastModified())
			createAEMFFile(adbFile, aemfFile);
		if (!aemfFile.exists())
			return null;
		Resource resource = resource(aemfFile);
		try {
			resource.load(Collections.emptyMap());
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		// The cast is unchecked, so a wrong T fails only where the caller uses the result.
		return resource.getContents().isEmpty() ? null : (T) resource.getContents().get(0);
	}

	private static Resource resource(File file) {
		Resource resource = new XMIResourceFactoryImpl().createResource(URI.createFileURI(file.getAbsolutePath()));
		new ResourceSetImpl().getResources().add(resource);
		return resource;
	}

	/** Converts the database and writes the snapshot; false when no converter gave a graph. */
	public static boolean createAEMFFile(File adbFile, File aemfFile) {
		if (!adbFile.exists())
			return false;
		// loadAdapter may start a bundle to find the factory; null means no factory produced an
		// object.
		EObject graph = (EObject) Platform.getAdapterManager().loadAdapter(adbFile, DBCDFG_TYPE);
		if (graph == null)
			return false;
		Resource resource = resource(aemfFile);
		// Adding an object to a second resource's contents moves it out of the one that holds it,
		// so an object that already belongs to a resource is copied instead.
		resource.getContents().add(graph.eResource() == null ? graph : EcoreUtil.copy(graph));
		try {
			resource.save(Collections.emptyMap());
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}

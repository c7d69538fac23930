/*
 * Wraps one workspace file that holds an EMF model. load reads it into a fresh resource, setRoot
 * gives an empty resource its root, and save writes it and refreshes the workspace. A timestamp
 * taken at each load and save lets isStale tell when another writer has changed the file. load
 * must run before setRoot or save, which use the resource it creates, and all loads and saves of
 * every model file share one class-wide lock.
 */
package com.obdanix.autopilot.ui.common.repositories;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ICoreRunnable;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

import com.obdanix.autopilot.ui.models.ModelResourceFactory;

/**
 * One model file of the repositories: loaded through the models' XML resource, saved back, and
 * known to be out of date once the file on disk changed after the last load or save.
 */
class ModelFile {
	final IFile file;
	private final EPackage pkg;
	private Resource resource;
	/**
	 * Disk modification time seen at the last load or save; 0 before the first one.
	 */
	private long stamp;

	ModelFile(IFile file, EPackage pkg) {
		this.file = file;
		this.pkg = pkg;
	}

	private File local() {
		return file.getLocation().toFile();
	}

	boolean isStale() {
		// Compared for inequality, so a deleted file, whose modification time reads 0, also counts
		// as stale.
		return resource == null || stamp != local().lastModified();
	}

	/** The root of the file, null when the file is missing, empty or cannot be read. */
	EObject load() {
		synchronized (ModelFile.class) { return load0(); }
	}

	private EObject load0() {
		ResourceSet set = new ResourceSetImpl();
		// Registers the package under its namespace URI so the file's root element resolves to
		// this model's classes.
		set.getPackageRegistry().put(pkg.getNsURI(), pkg);
		resource = new ModelResourceFactory().createResource(URI.createFileURI(local().getAbsolutePath()));
		set.getResources().add(resource);
		// Taken before reading, so a change made during the read still shows as stale later.
		stamp = local().lastModified();
		// A missing or zero-length file is not parsed; the empty resource then yields null, which
		// callers treat as a new file. After a read error, which is printed, whatever content was
		// loaded decides the result.
		if (local().length() > 0) {
			try {
				resource.load(Collections.emptyMap());
			} catch (IOException | RuntimeException e) {
				e.printStackTrace();
			}
		}
		return resource.getContents().isEmpty() ? null : resource.getContents().get(0);
	}

	/** Makes the root the file's content (a new file when it had none). */
	void setRoot(EObject root) {
		// Inserted at index 0 only when it is not already first, so calling twice with the same
		// root adds it once.
		if (resource.getContents().isEmpty() || resource.getContents().get(0) != root)
			resource.getContents().add(0, root);
	}

	void save() {
		synchronized (ModelFile.class) { save0(); }
	}

	private void save0() {
		try {
			resource.save(Collections.emptyMap());
			// Recorded after writing, so this write does not make the file look stale to the next
			// check.
			stamp = local().lastModified();
			ISchedulingRule held = Job.getJobManager().currentRule();
			// Refreshing inline needs the file's refresh rule; inside a different rule held by
			// this thread that would conflict, so a job runs the refresh once the rule is
			// released.
			if (held == null || held.contains(file.getWorkspace().getRuleFactory().refreshRule(file)))
				file.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
			else // saved while this thread holds another resource's rule (a source file being saved): refresh after it
				Job.create("Refresh " + file.getName(), (ICoreRunnable) m -> file.refreshLocal(IResource.DEPTH_ZERO, m)).schedule();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
}

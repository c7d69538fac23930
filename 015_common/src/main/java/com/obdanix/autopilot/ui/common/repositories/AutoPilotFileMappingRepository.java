/*
 * Maps each link in a project to the file path the user chose, in two lists (synthesis sources and
 * testbench), stored as a model in the project's mapping file. getInstance keeps one repository
 * per mapping file and reloads the model whenever the file on disk has changed, so callers should
 * fetch the lists again after each getInstance rather than keep old ones. Writes change only the
 * in-memory model until save writes it back through ModelFile.
 */
package com.obdanix.autopilot.ui.common.repositories;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

import com.obdanix.autopilot.ui.models.autopilotfilemapping.AutopilotfilemappingFactory;
import com.obdanix.autopilot.ui.models.autopilotfilemapping.AutopilotfilemappingPackage;
import com.obdanix.autopilot.ui.models.autopilotfilemapping.FileMapping;
import com.obdanix.autopilot.ui.models.autopilotfilemapping.OriginFile;
import com.obdanix.autopilot.ui.models.autopilotfilemapping.SourceFiles;
import com.obdanix.autopilot.ui.models.autopilotfilemapping.TestBenchFiles;

/**
 * The user files the project links as source and testbench files, by link name, with the path the
 * user gave (which may pass through symbolic links). Kept in <project>/.apc/filemapping.xml.
 */
public class AutoPilotFileMappingRepository {
	static final String MAPPING_FILE = ".apc/filemapping.xml";
	/**
	 * One repository per mapping file, shared by all callers and guarded by the synchronized
	 * getInstance.
	 */
	private static final Map<IFile, AutoPilotFileMappingRepository> INSTANCES = new HashMap<IFile, AutoPilotFileMappingRepository>();
	private static final AutopilotfilemappingFactory F = AutopilotfilemappingFactory.eINSTANCE;

	private final ModelFile modelFile;
	private FileMapping root;

	private AutoPilotFileMappingRepository(IFile mappingFile) {
		modelFile = new ModelFile(mappingFile, AutopilotfilemappingPackage.eINSTANCE);
	}

	public static synchronized AutoPilotFileMappingRepository getInstance(IProject project) {
		IFile mappingFile = project.getFile(MAPPING_FILE);
		AutoPilotFileMappingRepository repo = INSTANCES.get(mappingFile);
		if (repo == null) {
			repo = new AutoPilotFileMappingRepository(mappingFile);
			INSTANCES.put(mappingFile, repo);
		}
		// True on first use and after any outside change to the file; a missing or empty file
		// loads as null and gets a fresh root that the next save writes.
		if (repo.modelFile.isStale()) {
			repo.root = (FileMapping) repo.modelFile.load();
			if (repo.root == null) {
				repo.root = F.createFileMapping();
				repo.modelFile.setRoot(repo.root);
			}
		}
		return repo;
	}

	/**
	 * Created on first access so callers never see null; the new element is part of the model and
	 * is written by the next save.
	 */
	public SourceFiles getSourceFiles() {
		if (root.getSourceFiles() == null)
			root.setSourceFiles(F.createSourceFiles());
		return root.getSourceFiles();
	}

	public TestBenchFiles getTestbenchFiles() {
		if (root.getTestbenchFiles() == null)
			root.setTestbenchFiles(F.createTestBenchFiles());
		return root.getTestbenchFiles();
	}

	private List<OriginFile> origins(boolean isSynsource) {
		return isSynsource ? getSourceFiles().getOriginFiles() : getTestbenchFiles().getOriginFiles();
	}

	/** Records the user file behind the linked file, replacing the entry of the same name. */
	public void addFileMapping(IFile link, File origin, boolean isSynsource) {
		add(link, origin, isSynsource);
	}

	public void addFileMapping(IFolder link, File origin, boolean isSynsource) {
		add(link, origin, isSynsource);
	}

	private void add(IResource link, File origin, boolean isSynsource) {
		// Removing by name first keeps names unique within each list; a replaced entry moves to
		// the end of the list.
		origins(isSynsource).removeIf(o -> link.getName().equals(o.getName()));
		OriginFile o = F.createOriginFile();
		o.setName(link.getName());
		// Stored absolute but not canonical, so the path the user gave through a symbolic link is
		// kept.
		o.setPath(origin.getAbsolutePath());
		origins(isSynsource).add(o);
	}

	/** The path the user gave for the linked file, else the link's location. */
	public String getSymlinkPath(IFile link, boolean isSynsource) {
		return linkPath(link, isSynsource);
	}

	public String getSymlinkPath(IFolder link, boolean isSynsource) {
		return linkPath(link, isSynsource);
	}

	/**
	 * Matches on the link's simple name only, and the first entry wins; without an entry the
	 * link's own workspace location is returned.
	 */
	private String linkPath(IResource link, boolean isSynsource) {
		for (OriginFile o : origins(isSynsource))
			if (link.getName().equals(o.getName()))
				return o.getPath();
		return link.getLocation().toOSString();
	}

	/** The path the user gave for this file (the same file, maybe reached another way), else its own. */
	public String getSymlinkPath(File file, boolean isSynsource) {
		// Both sides are resolved, so "/work/lnk/a.c" matches a stored path that resolves to the
		// same real file; entries without a path are skipped.
		String canonical = canonical(file);
		for (OriginFile o : origins(isSynsource))
			if (o.getPath() != null && canonical.equals(canonical(new File(o.getPath()))))
				return o.getPath();
		return file.getAbsolutePath();
	}

	/**
	 * Resolution can fail on I/O errors; the absolute path is then compared instead.
	 */
	private static String canonical(File file) {
		try {
			return file.getCanonicalPath();
		} catch (IOException e) {
			return file.getAbsolutePath();
		}
	}

	public void save() {
		modelFile.save();
	}
}

package com.obdanix.autopilot.ui.platform.repository;

import com.obdanix.autopilot.ui.common.utils.AutoPilotVersionInfoUtil;
import com.obdanix.autopilot.ui.common.utils.TODOUtil;
import com.obdanix.autopilot.ui.models.recentprojects.RecentProject;
import com.obdanix.autopilot.ui.models.recentprojects.RecentProjectRoot;
import com.obdanix.autopilot.ui.models.recentprojects.RecentprojectsFactory;
import com.obdanix.autopilot.ui.models.recentprojects.RecentprojectsPackage;
import com.obdanix.autopilot.ui.platform.Activator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;

/**
 * Keeps the most recently opened projects, newest first and at most MAX_PROJ_NUM, in
 * recentproject.xml. Entries whose application file no longer exists are pruned from both the
 * model and the file whenever the list is read.
 */
public class RecentProjectRepository {

	private static final int MAX_PROJ_NUM = 10;
	/** This property is used for adding the recent projects */
	private RecentProjectRoot root;

	private String rpFilePath;

	private RecentProjectRepository(RecentProjectRoot root, String rpFilePath) {
		super();
		this.root = root;
		this.rpFilePath = rpFilePath;
	}

	/**
	 * Load the recent project repository, creating its file if it does not exist yet
	 * 
	 * @return the repository
	 */
	static public RecentProjectRepository getInstance() {
		// The fourth ancestor of the plug-in state location is treated as a version directory.
		// When its name equals the current version, the file goes in that directory's parent;
		// otherwise it goes in the install location.
		File stateDiff = Activator.getDefault().getStateLocation().toFile();
		File versionDir = null;
		if (stateDiff != null) {
			File wsThreeUplevelState = stateDiff.getParentFile();
			if (wsThreeUplevelState != null) {
				File wsTwoUplevelState = wsThreeUplevelState.getParentFile();
				if (wsTwoUplevelState != null) {
					File wsUplevelState = wsTwoUplevelState.getParentFile();
					if (wsUplevelState != null) {
						versionDir = wsUplevelState.getParentFile();
					}
				}
			}
		}
		String rpFilePath = null;
		if (versionDir != null && versionDir.exists()
				&& versionDir.getName().equals(AutoPilotVersionInfoUtil.getVersion())) {
			rpFilePath = versionDir.getParentFile() + File.separator + "recentproject.xml";
		} else {
			// The file name is appended here without a separator, so this relies on the install
			// location path ending in one.
			String eclipseInstallPath = Platform.getInstallLocation().getURL().getPath();

			rpFilePath = eclipseInstallPath + "recentproject.xml";
		}
		File rpFile = new File(rpFilePath);

		// On first use an empty root is written out, so the load below always finds a root at
		// index 0. If that save fails, the empty root is used in memory without loading.
		if (!rpFile.exists()) {
			// Create a resource set.
			ResourceSet rset = new ResourceSetImpl();

			// Register the XML resource factory
			rset.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xml",
					new XMLResourceFactoryImpl());

			// Get the URI of the model file.
			//
			URI modelFileURI = URI.createFileURI(rpFilePath);

			// Create a resource for this file.
			//
			Resource resource = rset.createResource(modelFileURI);

			RecentProjectRoot root = RecentprojectsFactory.eINSTANCE.createRecentProjectRoot();
			// Add the initial model object to the contents.
			//
			resource.getContents().add(root);

			// Save the contents of the resource to the file system.
			//
			Map<Object, Object> options = new HashMap<Object, Object>();
			options.put(XMLResource.OPTION_ENCODING, "UTF-8");
			try {
				resource.save(options);
			} catch (IOException e) {
				e.printStackTrace();
				return new RecentProjectRepository(root, rpFilePath);
			}
		}

		// Create a resource set.
		ResourceSet rset = new ResourceSetImpl();

		// Register the package
		RecentprojectsPackage modelpackage = RecentprojectsPackage.eINSTANCE;
		// The package is registered so that the model's namespace in the file resolves to these
		// model classes on load.
		rset.getPackageRegistry().put(modelpackage.getNsURI(), modelpackage);

		// Get the URI of the model file.
		URI modelFileURI = URI.createFileURI(rpFilePath);

		// Get the resource
		Resource resource = TODOUtil.getEMFResource(rset, modelFileURI);

		// The root is the first content object, as written by getInstance and save.
		RecentProjectRoot root = (RecentProjectRoot) resource.getContents().get(0);

		return new RecentProjectRepository(root, rpFilePath);
	}

	/**
	 * Add project into the recent project list
	 * 
	 * @param appFile
	 *            application file of the HLS project
	 */
	public void addProjectToRecent(File appFile, IProject newProject) {
		// An entry with the same absolute path is moved to the front instead of being added twice.
		// The lookup goes through getRecentProjects, so missing entries may be pruned and saved
		// first.
		RecentProject rp = this.getExistRecentProject(appFile);
		if (rp != null) {
			root.getRprojects().remove(rp);
			root.getRprojects().add(0, rp);
		} else {
			RecentProject rProject = RecentprojectsFactory.eINSTANCE.createRecentProject();
			rProject.setAppPath(appFile.getAbsolutePath());
			rProject.setName(newProject.getName());
			root.getRprojects().add(0, rProject);
		}
		List<RecentProject> rps = root.getRprojects();
		// Only the first MAX_PROJ_NUM entries are kept, which are the newest. For example, an
		// eleventh entry is dropped.
		if (rps.size() > MAX_PROJ_NUM) {
			List<RecentProject> newRps = new ArrayList<RecentProject>();
			for (int i = 0; i < MAX_PROJ_NUM; i++) {
				newRps.add(rps.get(i));
			}
			root.getRprojects().clear();
			root.getRprojects().addAll(newRps);
		}
		this.save();
	}

	private RecentProject getExistRecentProject(File appFile) {
		List<RecentProject> rps = getRecentProjects();
		RecentProject existRP = null;
		// Paths must match exactly as strings. There is no break, so with duplicate paths the last
		// match is returned.
		for (RecentProject rp : rps) {
			if (rp.getAppPath().equals(appFile.getAbsolutePath())) {
				existRP = rp;
			}
		}
		return existRP;
	}

	/**
	 * Returns a new list holding only entries whose file exists. If any were dropped, the model is
	 * rewritten and saved as a side effect.
	 */
	public List<RecentProject> getRecentProjects() {
		List<RecentProject> result = new ArrayList<RecentProject>();
		List<RecentProject> rps = root.getRprojects();
		for (RecentProject p : rps) {
			File appFile = new File(p.getAppPath());
			if (appFile.exists()) {
				result.add(p);
			}
		}
		if (result.size() != rps.size()) {
			root.getRprojects().clear();
			root.getRprojects().addAll(result);
			this.save();
		}
		return result;
	}

	/**
	 * Each save uses a fresh resource. Adding the root to it moves the root out of any resource
	 * that held it before, because an EMF object can be a root of only one resource. IO errors are
	 * printed and not passed on.
	 */
	private void save() {
		// Create a resource set.
		ResourceSet rset = new ResourceSetImpl();

		// Register the XML resource factory
		rset.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xml",
				new XMLResourceFactoryImpl());

		// Get the URI of the model file.
		//
		URI modelFileURI = URI.createFileURI(rpFilePath);

		// Create a resource for this file.
		//
		Resource resource = rset.createResource(modelFileURI);

		// Add the root model object to the contents.
		//
		resource.getContents().add(root);

		// Save the contents of the resource to the file system.
		//
		Map<Object, Object> options = new HashMap<Object, Object>();
		options.put(XMLResource.OPTION_ENCODING, "UTF-8");
		try {
			resource.save(options);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

/*
 * Builds the target-platform models for the library and device pickers.
 * readPlatformInformationsFromTemplate and readBoardsInfo each parse technology.xml again, into
 * vendor, family, library, device, package and speed models or into board models;
 * getDefultTargetInfoValue searches that tree for a library path. The get*Model methods look
 * models up in the input lists of viewers that are already filled. The custom methods turn the
 * project's library search paths into one extra vendor whose families are the paths holding .lib
 * files. A template that cannot be read gives empty lists, not an exception.
 */
package com.obdanix.autopilot.ui.platform.util;

import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.common.utils.AutoPilotCygwinUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.models.ProjectFile.CustomerLibPaths;
import com.obdanix.autopilot.ui.models.ProjectFile.path;
import com.obdanix.autopilot.ui.platform.library.GeneralPathModel;
import com.obdanix.autopilot.ui.platform.library.LibFileNameFilter;
import com.obdanix.autopilot.ui.platform.library.LibraryModel;
import com.obdanix.autopilot.ui.platform.library.TechnologyModel;
import com.obdanix.autopilot.ui.platform.library.VendorModel;
import com.obdanix.autopilot.ui.platform.library.XilinxBoardModel;
import com.obdanix.autopilot.ui.platform.library.XilinxDeviceModel;
import com.obdanix.autopilot.ui.platform.library.XilinxPackageModel;
import com.obdanix.autopilot.ui.platform.library.XilinxSpeedModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the install's platform template, <root>/common/technology/technology.xml: vendor elements
 * holding family elements (name, parent, category) with their library and device/package/speed
 * elements, and board elements. A library's path is "vendor/family/library".
 */
public class AutoPilotTemplateUtil {

	/**
	 * Vendor name of the search-path libraries and the first segment of their paths, e.g.
	 * custom/adder.
	 */
	public static final String CUSTOM_IN_SEARCH_PATH_NAME = "custom";

	public static File getTechnologyFolder() {
		String root = AutoPilotUtil.getAutoPilotRoot();
		if (AutoPilotCygwinUtil.isCygwin()) {
			// Under Cygwin the root is converted to a Windows path before File uses it.
			root = AutoPilotCygwinUtil.linuxFilePathToWinFilePath(root);
		}
		return new File(root + File.separator + "common" + File.separator + "technology");
	}

	private static Element readTemplate() {
		try {
			DocumentBuilderFactory df = DocumentBuilderFactory.newInstance();
			df.setFeature("http://xml.org/sax/features/external-general-entities", false);
			Document doc = df.newDocumentBuilder().parse(new File(getTechnologyFolder(), "technology.xml"));
			return doc.getDocumentElement();
		} catch (Exception e) {
			// Any failure, such as a missing or malformed file, is printed and becomes null, which
			// every caller treats as an empty template.
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Only direct child elements with that tag are kept, in document order; deeper elements and
	 * text nodes are skipped.
	 */
	private static List<Element> children(Element parent, String tag) {
		List<Element> result = new ArrayList<Element>();
		NodeList nodes = parent.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			if (nodes.item(i) instanceof Element && nodes.item(i).getNodeName().equals(tag)) {
				result.add((Element) nodes.item(i));
			}
		}
		return result;
	}

	private static List<String> names(Element e, String attribute) {
		// A missing or blank attribute gives an empty list; otherwise the names are split on
		// whitespace, e.g. " a  b " gives [a, b].
		String value = e.getAttribute(attribute).trim();
		return value.isEmpty() ? new ArrayList<String>() : Arrays.asList(value.split("\\s+"));
	}

	private static boolean isDefault(Element e) {
		// Only the exact value "true" counts; a missing attribute or "TRUE" is false.
		return "true".equals(e.getAttribute("default"));
	}

	public static List<VendorModel> readPlatformInformationsFromTemplate() {
		List<VendorModel> result = new ArrayList<VendorModel>();
		Element root = readTemplate();
		if (root == null) {
			return result;
		}
		for (Element v : children(root, "vendor")) {
			VendorModel vm = new VendorModel(v.getAttribute("name"));
			result.add(vm);
			for (Element f : children(v, "family")) {
				// Template families pass false where search-path families pass true.
				TechnologyModel tm = new TechnologyModel(f.getAttribute("name"), false, vm);
				tm.setParentFamilyName(f.getAttribute("parent"));
				tm.setCategory(f.getAttribute("category"));
				vm.getTechModels().add(tm);
				for (Element l : children(f, "library")) {
					String name = l.getAttribute("name");
					// The path is vendor/family/library, e.g. v/f/l, the key that
					// getDefultTargetInfoValue compares against.
					LibraryModel lm = new LibraryModel(name, vm.getName() + "/" + tm.getName() + "/" + name, tm);
					lm.setDefaultFpvLibary("true".equals(l.getAttribute("fpv")));
					// An absent require, exclude or include attribute adds nothing.
					lm.getRequireList().addAll(names(l, "require"));
					lm.getExcludeList().addAll(names(l, "exclude"));
					lm.getIncluedList().addAll(names(l, "include"));
					tm.getLibModels().add(lm);
				}
				for (Element d : children(f, "device")) {
					XilinxDeviceModel dm = new XilinxDeviceModel(d.getAttribute("name"));
					// Default flags are only recorded here; callers such as
					// getDefultTargetInfoValue choose among them.
					dm.setDefaultDevice(isDefault(d));
					tm.getDeviceModels().add(dm);
					for (Element p : children(d, "package")) {
						XilinxPackageModel pm = new XilinxPackageModel(p.getAttribute("name"));
						pm.setDefaultPackage(isDefault(p));
						dm.getPackageModels().add(pm);
						for (Element s : children(p, "speed")) {
							XilinxSpeedModel sm = new XilinxSpeedModel(s.getAttribute("name"));
							sm.setDefaultSpeed(isDefault(s));
							pm.getSpeedModels().add(sm);
						}
					}
				}
			}
		}
		return result;
	}

	public static List<XilinxBoardModel> readBoardsInfo() {
		List<XilinxBoardModel> result = new ArrayList<XilinxBoardModel>();
		Element root = readTemplate();
		if (root == null) {
			return result;
		}
		// Boards are direct children of the root, beside the vendors; each missing attribute
		// becomes an empty string.
		for (Element b : children(root, "board")) {
			XilinxBoardModel board = new XilinxBoardModel();
			board.setName(b.getAttribute("name"));
			board.setDisplay_name(b.getAttribute("display_name"));
			board.setFamily(b.getAttribute("family"));
			board.setPart(b.getAttribute("part"));
			board.setDevice(b.getAttribute("device"));
			board.setX_package(b.getAttribute("package"));
			board.setSpeedGrade(b.getAttribute("speed"));
			board.setDownStreamTool(b.getAttribute("tool"));
			result.add(board);
		}
		return result;
	}

	/**
	 * "device:package:speed" of the default (else first) part of the library's family; "" when the
	 * library is not in the template.
	 */
	public static String getDefultTargetInfoValue(String libraryPath) {
		// The template is parsed again on every call.
		for (VendorModel vm : readPlatformInformationsFromTemplate()) {
			for (TechnologyModel tm : vm.getTechModels()) {
				for (LibraryModel lm : tm.getLibModels()) {
					// A matching library whose family has no devices is passed over and the search
					// goes on, ending in "" if nothing else matches.
					if (lm.getPath().equals(libraryPath) && !tm.getDeviceModels().isEmpty()) {
						// Starts from the first device and moves to each one flagged default, so
						// with several defaults the last one wins; packages and speeds are chosen
						// the same way.
						XilinxDeviceModel dm = tm.getDeviceModels().get(0);
						for (XilinxDeviceModel d : tm.getDeviceModels()) {
							if (d.isDefaultDevice()) dm = d;
						}
						String target = dm.getName();
						if (!dm.getPackageModels().isEmpty()) {
							XilinxPackageModel pm = dm.getPackageModels().get(0);
							for (XilinxPackageModel p : dm.getPackageModels()) {
								if (p.isDefaultPackage()) pm = p;
							}
							// A package without speeds leaves sm null, so the speed part is empty,
							// e.g. d:p: for device d and package p.
							XilinxSpeedModel sm = pm.getSpeedModels().isEmpty() ? null : pm.getSpeedModels().get(0);
							for (XilinxSpeedModel s : pm.getSpeedModels()) {
								if (s.isDefaultSpeed()) sm = s;
							}
							// E.g. device d with default package p and speeds s1, s2, neither
							// flagged default, gives d:p:s1; a device without packages gives just
							// d.
							target += ":" + pm.getName() + ":" + (sm == null ? "" : sm.getName());
						}
						return target;
					}
				}
			}
		}
		return "";
	}

	@SuppressWarnings("unchecked")
	public static VendorModel getVendorModel(String vendor, TableViewer vendorViewer) {
		// The viewer's input must be a list of VendorModel; the first one with an equal name is
		// returned, null when none matches.
		for (VendorModel vm : (List<VendorModel>) vendorViewer.getInput()) {
			if (vm.getName().equals(vendor)) return vm;
		}
		return null;
	}

	/** The family of that name, else the first family holding one of the libraries. */
	@SuppressWarnings("unchecked")
	public static TechnologyModel getTechModel(String family, List<String> libs, TableViewer techViewer) {
		List<TechnologyModel> input = (List<TechnologyModel>) techViewer.getInput();
		if (input == null) return null;
		for (TechnologyModel tm : input) {
			if (tm.getName().equals(family)) return tm;
		}
		// Families are tried in list order, so the first that holds any listed name wins, e.g.
		// libs [x] with x in the second and third families gives the second.
		for (TechnologyModel tm : input) {
			for (LibraryModel lm : tm.getLibModels()) {
				if (libs.contains(lm.getName())) return tm;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public static LibraryModel getLibraryModel(String lib, CheckboxTableViewer libraryViewer) {
		List<LibraryModel> input = (List<LibraryModel>) libraryViewer.getInput();
		if (input == null) return null;
		// First library of that name in the viewer's input; null when there is no input or no
		// match.
		for (LibraryModel lm : input) {
			if (lm.getName().equals(lib)) return lm;
		}
		return null;
	}

	public static List<VendorModel> getCustomPlatformInforFromSearchPath(IProject project) {
		List<GeneralPathModel> models = new ArrayList<GeneralPathModel>();
		// A project without library paths gives an empty model list and so an empty result.
		CustomerLibPaths libPaths = AutoPilotAppRepository.getInstance(project).getRoot().getLibraryPaths();
		if (libPaths != null) {
			for (path p : libPaths.getPath()) {
				// Each stored path keeps its name as given and is paired with the absolute path
				// that getAbsolutePath makes of it.
				models.add(new GeneralPathModel(p.getName(), AutoPilotPlatformUtil.getAbsolutePath(p.getName(), false)));
			}
		}
		return getCustomPlatformInforFromPathModels(models);
	}

	/**
	 * One custom vendor with a family per search path holding its *.lib files; empty when no path
	 * holds one.
	 */
	public static List<VendorModel> getCustomPlatformInforFromPathModels(List<GeneralPathModel> models) {
		List<VendorModel> result = new ArrayList<VendorModel>();
		VendorModel vm = new VendorModel(CUSTOM_IN_SEARCH_PATH_NAME);
		for (GeneralPathModel model : models) {
			// listFiles gives null when the path is not a readable folder; that case and a folder
			// without .lib files are both skipped.
			File[] libFiles = new File(model.getAbsolutePath()).listFiles(new LibFileNameFilter());
			if (libFiles == null || libFiles.length == 0) continue;
			// The family is named by the path as the user gave it.
			TechnologyModel tm = new TechnologyModel(model.getRelativePath(), true, vm);
			for (File f : libFiles) {
				// Drops the last four characters, the .lib suffix, e.g. adder.lib becomes adder.
				String name = f.getName().substring(0, f.getName().length() - 4);
				// Custom library paths leave out the family, so the same file name in two search
				// paths gives the same path, custom/name.
				LibraryModel lm = new LibraryModel(name, CUSTOM_IN_SEARCH_PATH_NAME + "/" + name, tm);
				lm.setSearchpathCustom(true);
				tm.getLibModels().add(lm);
			}
			vm.getTechModels().add(tm);
		}
		if (!vm.getTechModels().isEmpty()) result.add(vm);
		return result;
	}
}

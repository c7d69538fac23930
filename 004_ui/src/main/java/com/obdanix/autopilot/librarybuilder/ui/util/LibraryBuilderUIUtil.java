/*
 * Builds and refreshes the outline tree for a library builder project's configuration editor, and
 * manages one error marker on a file. computeOutlineViewerInput2 loads alb_config.xml from the
 * editor's project and turns it into three root nodes (platform, component configure, library
 * configure), whose children depend on the platform type. verifyAbstractEntity fills each value
 * node, or flags it and all its ancestors invalid when the value is blank. refreshOutlineView
 * finds the outline tree viewer on the editor's page and gives it that list. addErrorMarkerToFile
 * keeps the created marker in a static field, which removeErrorMarkerFromFile later deletes and
 * clears, so the two calls work as a pair.
 */
package com.obdanix.autopilot.librarybuilder.ui.util;

import com.obdanix.autopilot.lb.model.librarybuilder.ASICLibraryConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.AbstractUserLibConfiguration;
import com.obdanix.autopilot.lb.model.librarybuilder.ComponentConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.ComponentItem;
import com.obdanix.autopilot.lb.model.librarybuilder.DocumentRoot;
import com.obdanix.autopilot.lb.model.librarybuilder.FPGALibraryConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.LibraryConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.MultiUserLibConfiguration;
import com.obdanix.autopilot.lb.model.librarybuilder.PlatformType;
import com.obdanix.autopilot.lb.model.librarybuilder.SingleUserLibConfiguration;
import com.obdanix.autopilot.librarybuilder.ui.AutoPilotLibraryUIImage;
import com.obdanix.autopilot.librarybuilder.ui.LibraryBuilderRepository;
import com.obdanix.autopilot.librarybuilder.ui.outline.LibraryBuilderConfigureOutlinePage;
import com.obdanix.autopilot.librarybuilder.ui.outline.OutlineAbstractModel;
import com.obdanix.autopilot.librarybuilder.ui.outline.OutlineModuleThirdModel;
import com.obdanix.autopilot.librarybuilder.ui.outline.OutlineRootModel;
import com.obdanix.autopilot.librarybuilder.ui.outline.OutlineSecondModel;
import com.obdanix.autopilot.librarybuilder.ui.project.LibraryBuilderProjectNature;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.views.contentoutline.ContentOutline;

public class LibraryBuilderUIUtil {

	/**
	 * Holds only the most recent marker made by addErrorMarkerToFile; it is shared by all callers
	 * and reset to null once deleted.
	 */
	private static IMarker marker = null;

	/**
	 * 得到ASIC的类型，SYNOPSYS或者MAGMA
	 * 
	 * @param configureFile
	 *            配置文件
	 * @return
	 * @throws CoreException
	 * @throws IOException
	 */
	public static PlatformType getProjectTypeCode(IFile configureFile)
			throws CoreException, IOException {
		// The platform type comes from the project nature, not from the file's contents; the cast
		// and the call after it assume the project carries this nature.
		IProject project = configureFile.getProject();
		LibraryBuilderProjectNature lbpn = (LibraryBuilderProjectNature) project
				.getNature("com.obdanix.autopilot.librarybuilder.ui.project.LibraryBuilderProjectNature");
		return lbpn.getPlatformType();
	}

	// configureFile: The alb_config.xml.
	public static void setProjectTypeCode(IFile configureFile,
			PlatformType TypeCode) throws CoreException {
		// The file only serves to find its project, so any file of the same project gives the same
		// nature.
		IProject project = configureFile.getProject();
		LibraryBuilderProjectNature lbpn = (LibraryBuilderProjectNature) project
				.getNature("com.obdanix.autopilot.librarybuilder.ui.project.LibraryBuilderProjectNature");
		lbpn.setPlatformType(TypeCode);
	}

	/**
	 * 计算得到outline的内容
	 * 
	 * @param editor
	 *            编辑器
	 * @return
	 * @throws CoreException
	 * @throws IOException
	 */
	public static List computeOutlineViewerInput2(FormEditor editor)
			throws CoreException, IOException {
		// Roots are added in a fixed order: platform, then component configure, then library
		// configure.
		List result = new ArrayList();

		FileEditorInput fileInput = (FileEditorInput) editor.getEditorInput();
		// The outline is always built from alb_config.xml at the project root, whichever file of
		// the project the editor has open; the cast assumes a file-based editor input.
		IFile configureFile = fileInput.getFile().getProject()
				.getFile("alb_config.xml");

		// Refreshing the folder to full depth before loading lets the workspace see edits made on
		// disk before the XML is read.
		configureFile.getParent().refreshLocal(IResource.DEPTH_INFINITE,
				new NullProgressMonitor());

		// 加载库配置数据
		LibraryBuilderRepository repo = new LibraryBuilderRepository(
				configureFile);
		DocumentRoot root = repo.loadConfigureXMLFile();
		PlatformType type = root.getPlatform();

		IProject project = configureFile.getProject();
		IFolder libgenFolder = project.getFolder("libgen");
		IFile componentFile = libgenFolder.getFile("config_comp.tcl");
		IFile libraryFile = libgenFolder.getFile("config_lib.tcl");

		OutlineRootModel platform = new OutlineRootModel();
		platform.setName("Platform: " + type.getLiteral());
		platform.setImage(AutoPilotLibraryUIImage
				.getImage("outline_configure_platform_image"));

		OutlineModuleThirdModel projectEntity = new OutlineModuleThirdModel();
		projectEntity
				.setName("Project: " + configureFile.getProject().getName());
		projectEntity.setImage(AutoPilotLibraryUIImage
				.getImage("library_builder_project_image"));
		platform.getChildren().add(projectEntity);

		result.add(platform);

		OutlineRootModel component = new OutlineRootModel();
		component.setName("Component Configure");
		component.setImage(AutoPilotLibraryUIImage
				.getImage("component_image"));
		result.add(component);

		OutlineRootModel lib = new OutlineRootModel();
		lib.setName("Library Configure");
		lib.setImage(AutoPilotLibraryUIImage.getImage("library_obj_image"));
		result.add(lib);

		//component
		ComponentConfigure componentConfigure = root.getComponentConfigure();
		List<ComponentItem> cItems = componentConfigure.getItems();

		// The component root is valid only when at least one item exists; an empty item list marks
		// it invalid.
		if(cItems.isEmpty()) {
			component.setValid(false);
		}else {
			component.setValid(true);
		}

		// Each item becomes a node named after its type literal, which is also its image key, with
		// two leaf nodes; for example an item with input number 2 and bit width 32 shows 'Input
		// No. : 2' and 'Bit Width : 32'.
		for(int i = 0; i < cItems.size(); i++ ){
			ComponentItem item = cItems.get(i);
			OutlineSecondModel childModel = new OutlineSecondModel();
			childModel.setName(item.getType().getLiteral());
			childModel.setImage(AutoPilotLibraryUIImage.getImage(item.getType().getLiteral()));
			component.getChildren().add(childModel);

			OutlineModuleThirdModel inputNo = new OutlineModuleThirdModel();
			inputNo.setName("Input No. : "+item.getInputNumber());
			inputNo.setImage(AutoPilotLibraryUIImage.getImage("outline_configure_info_image"));
			childModel.getChildren().add(inputNo);

			OutlineModuleThirdModel bitWidth = new OutlineModuleThirdModel();
			bitWidth.setName("Bit Width : "+item.getBitWidth());
			bitWidth.setImage(AutoPilotLibraryUIImage.getImage("outline_configure_info_image"));
			childModel.getChildren().add(bitWidth);
		}

		// lib widgets
		LibraryConfigure lc = root.getLibraryConfigure();
		OutlineSecondModel nameTop = new OutlineSecondModel();
		nameTop.setName(ObdaNixVersionControlUtil.productName
				+ " Library Name");
		nameTop.setImage(AutoPilotLibraryUIImage
				.getImage("outline_configure_info_image"));
		OutlineModuleThirdModel nameContent = new OutlineModuleThirdModel();

		// The name node is not named here; verifyAbstractEntity sets its name from this value, or
		// leaves it unnamed and marks it invalid.
		String nameString = lc.getApLibName();
		nameContent.setImage(AutoPilotLibraryUIImage
				.getImage("outline_configure_content_image"));
		nameContent.setId(1);

		nameTop.getChildren().add(nameContent);
		lib.getChildren().add(nameTop);

		// Parent links must exist before verifyAbstractEntity runs, because an invalid value walks
		// up through getParent to mark nameTop and lib.
		nameContent.setParent(nameTop);
		nameTop.setParent(lib);

		verifyAbstractEntity(nameContent, nameString);

		// For ASIC platforms the library configure is cast to ASICLibraryConfigure, so the loaded
		// object must match the platform. A single-user library adds one path node; a multi-user
		// library adds an output name node plus one node per library file.
		if (type == PlatformType.MAGMA || type == PlatformType.SYNOPSYS) {

			AbstractUserLibConfiguration aulc = ((ASICLibraryConfigure) lc)
					.getUserLibConfiguration();

			if (aulc instanceof SingleUserLibConfiguration) {
				OutlineSecondModel dirTop = new OutlineSecondModel();
				dirTop.setName("Single User Library");
				dirTop.setImage(AutoPilotLibraryUIImage.getImage(
						"outline_configure_info_image"));
				OutlineModuleThirdModel dirContent = new OutlineModuleThirdModel();

				String dirString = ((SingleUserLibConfiguration) aulc)
						.getLibFilePath();
				dirContent.setImage(AutoPilotLibraryUIImage
						.getImage("outline_configure_content_image"));
				dirContent.setId(0);

				dirTop.getChildren().add(dirContent);
				lib.getChildren().add(dirTop);

				dirContent.setParent(dirTop);
				dirTop.setParent(lib);
				verifyAbstractEntity(dirContent, dirString);
			}
			// Multi-user nodes are named directly and never pass through verifyAbstractEntity, so
			// an empty output name or file list leaves validity unchanged.
			if (aulc instanceof MultiUserLibConfiguration) {

				MultiUserLibConfiguration mulc = (MultiUserLibConfiguration) aulc;

				OutlineSecondModel top = new OutlineSecondModel();
				top.setName("Multi User Library");
				top.setImage(AutoPilotLibraryUIImage
						.getImage("outline_configure_info_image"));

				OutlineModuleThirdModel outputNameContent = new OutlineModuleThirdModel();

				String outputName = mulc.getOutputLibName();
				outputNameContent.setName("Output Lib Name: " + outputName);
				outputNameContent.setImage(AutoPilotLibraryUIImage
						.getImage("outline_configure_content_image"));
				outputNameContent.setId(0);

				outputNameContent.setParent(top);
				top.getChildren().add(outputNameContent);

				lib.getChildren().add(top);
				top.setParent(lib);

				List<String> files = mulc.getLibFileName();

				for (String s : files) {
					OutlineModuleThirdModel content = new OutlineModuleThirdModel();
					content.setName("lib: " + s);
					content.setImage(AutoPilotLibraryUIImage
							.getImage("outline_configure_content_image"));
					content.setParent(top);
					top.getChildren().add(content);
				}

			}
		}

		// FPGA platforms add four header nodes, family, device, package and speed, each with one
		// value node checked in turn; any blank value marks its header and the Library Configure
		// root invalid.
		if (type == PlatformType.ALTERA || type == PlatformType.XILINX) {

			FPGALibraryConfigure fpgaLc = (FPGALibraryConfigure) lc;

			OutlineSecondModel familyTop = new OutlineSecondModel();
			familyTop.setName("Family");
			familyTop.setImage(AutoPilotLibraryUIImage
					.getImage("outline_configure_info_image"));
			OutlineModuleThirdModel familyContent = new OutlineModuleThirdModel();

			String familyString = fpgaLc.getFamily();
			familyContent.setImage(AutoPilotLibraryUIImage
					.getImage("outline_configure_content_image"));
			familyContent.setId(4);

			familyTop.getChildren().add(familyContent);
			lib.getChildren().add(familyTop);

			familyContent.setParent(familyTop);
			familyTop.setParent(lib);
			verifyAbstractEntity(familyContent, familyString);

			OutlineSecondModel deviceTop = new OutlineSecondModel();
			deviceTop.setName("Device");
			deviceTop.setImage(AutoPilotLibraryUIImage
					.getImage("outline_configure_info_image"));
			OutlineModuleThirdModel deviceContent = new OutlineModuleThirdModel();

			String deviceString = fpgaLc.getDevice();
			deviceContent.setImage(AutoPilotLibraryUIImage
					.getImage("outline_configure_content_image"));
			deviceContent.setId(5);

			deviceTop.getChildren().add(deviceContent);
			lib.getChildren().add(deviceTop);

			deviceContent.setParent(deviceTop);
			deviceTop.setParent(lib);
			verifyAbstractEntity(deviceContent, deviceString);

			OutlineSecondModel packageTop = new OutlineSecondModel();
			packageTop.setName("Package");
			packageTop.setImage(AutoPilotLibraryUIImage
					.getImage("outline_configure_info_image"));
			OutlineModuleThirdModel packageContent = new OutlineModuleThirdModel();

			String packageString = fpgaLc.getPackage();
			// Unlike family and device, the package and speed nodes are named before the check, so
			// a whitespace-only value such as "  " stays as the name even when the node is marked
			// invalid.
			packageContent.setName(packageString);
			packageContent.setImage(AutoPilotLibraryUIImage
					.getImage("outline_configure_content_image"));
			packageContent.setId(10);

			packageTop.getChildren().add(packageContent);
			lib.getChildren().add(packageTop);

			packageContent.setParent(packageTop);
			packageTop.setParent(lib);
			verifyAbstractEntity(packageContent, packageString);

			OutlineSecondModel speedTop = new OutlineSecondModel();
			speedTop.setName("Speed");
			speedTop.setImage(AutoPilotLibraryUIImage
					.getImage("outline_configure_info_image"));
			OutlineModuleThirdModel speedContent = new OutlineModuleThirdModel();

			speedContent.setName(fpgaLc.getSpeed());
			speedContent.setImage(AutoPilotLibraryUIImage
					.getImage("outline_configure_content_image"));
			speedContent.setId(6);

			speedTop.getChildren().add(speedContent);
			lib.getChildren().add(speedTop);

			speedContent.setParent(speedTop);
			speedTop.setParent(lib);
			verifyAbstractEntity(speedContent, fpgaLc.getSpeed());
		}
		return result;
	}

	/**
	 * Returns true and uses the string as the node's name when it has non-whitespace text;
	 * otherwise marks the node invalid and pushes false to every ancestor. Nothing here sets a
	 * node valid, so ancestor validity can only be lowered.
	 */
	private static boolean verifyAbstractEntity(
			OutlineAbstractModel entity, String string) {
		if (string == null || string.trim().equals("")) {
			entity.setValid(false);
			setParentValie(entity, false);
			return false;
		} else {
			entity.setName(string);
			return true;
		}
	}

	/**
	 * Walks the parent chain to the top, setting each ancestor's validity to b; a node with no
	 * parent link changes nothing above it.
	 */
	private static void setParentValie(OutlineAbstractModel entity, boolean b) {
		OutlineAbstractModel current = entity.getParent();
		while (current != null) {
			current.setValid(b);
			current = current.getParent();
		}
	}

	/**
	 * Returns null when there is no editor or when its input is not a FileEditorInput.
	 */
	public static IFile computeIFile(FormEditor editor) {
		if (editor == null)
			return null;
		
		if(! (editor.getEditorInput() instanceof FileEditorInput))
			return null;
		
		FileEditorInput editorInput = (FileEditorInput) editor.getEditorInput();
		IFile file = editorInput.getFile();
		return file;
	}

	public static void addErrorMarkerToFile(final IFile file)
			throws CoreException {
		// Creating the marker and setting its attributes inside one workspace runnable batches
		// them, so resource listeners are notified once for both changes.
		IWorkspaceRunnable runnable = new IWorkspaceRunnable() {
			public void run(IProgressMonitor monitor) throws CoreException {
				// Overwrites the static field, so a marker from an earlier call is no longer
				// reachable through removeErrorMarkerFromFile.
				marker = file
						.createMarker("org.eclipse.core.resources.problemmarker");
				Map attributes = new HashMap(3);
				attributes.put(IMarker.SEVERITY,
						IMarker.SEVERITY_ERROR);
				attributes.put(IMarker.MESSAGE, "the file has an error");
				// The location attribute holds the file's absolute file-system path, which needs
				// the file to have a local location.
				attributes.put(IMarker.LOCATION, file.getLocation()
						.toOSString());
				marker.setAttributes(attributes);
			}
		};
		file.getWorkspace().run(runnable, new NullProgressMonitor());
	}

	/**
	 * Does nothing when no marker is held; a delete failure is only printed, and the field is
	 * cleared either way.
	 */
	public static void removeErrorMarkerFromFile() {
		if (marker == null) {
			return;
		}
		try {
			marker.delete();
		} catch (CoreException e) {
			e.printStackTrace();
		}
		marker = null;
	}

	/**
	 * Does nothing unless the outline view shows a library builder outline page; otherwise
	 * rebuilds the whole tree input from alb_config.xml, and on a load error the stack trace is
	 * printed and the viewer keeps its old input.
	 */
	public static void refreshOutlineView(FormEditor editor) {
		TreeViewer treeviewer = getOutlineTreeViewer(editor);
		if (treeviewer == null)
			return;
		try {
			List outlineViewerInput = computeOutlineViewerInput2(editor);
			treeviewer.setInput(outlineViewerInput);
		} catch (CoreException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks the outline view up by its standard id on the editor's page; returns null when the
	 * view is not open or its current page is of another type.
	 */
	private static TreeViewer getOutlineTreeViewer(FormEditor editor) {
		IWorkbenchPartSite site = editor.getEditorSite();
		IWorkbenchPage page = site.getPage();
		IViewPart findView = page
				.findView("org.eclipse.ui.views.ContentOutline");
		ContentOutline outline = (ContentOutline) findView;
		if (outline == null)
			return null;
		IPage currentPage = outline.getCurrentPage();
		if (!(currentPage instanceof LibraryBuilderConfigureOutlinePage))
			return null;
		LibraryBuilderConfigureOutlinePage outlinePage = (LibraryBuilderConfigureOutlinePage) currentPage;
		TreeViewer treeViewer = outlinePage.getViewer();
		return treeViewer;
	}
}

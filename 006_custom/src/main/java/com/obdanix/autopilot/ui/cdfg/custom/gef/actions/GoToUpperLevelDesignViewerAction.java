/*
 * Finds and opens the design viewer of the module one level up from the module shown in the active
 * editor. run works out the module's .adb file from whichever editor type is active and takes the
 * module name from it. computeParentModuleName returns null for the project's top module; for any
 * other module it calls parseRptFile. parseRptFile walks the verbose report XML files depth-first,
 * starting at the top module, to find which module lists this one as a sub-module. The .adb file
 * with the parent's name, in the same folder, is then opened through
 * OpenTopModuleDesignViewerHandler.
 */
package com.obdanix.autopilot.ui.cdfg.custom.gef.actions;

import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotCustomImages;
import com.obdanix.autopilot.ui.cdfg.custom.editor.LoopPipelineEditor;
import com.obdanix.autopilot.ui.cdfg.custom.editor.LoopPipelineEditorInput;
import com.obdanix.autopilot.ui.cdfg.custom.gef.editor.DataflowDesignViewerShapesEditor;
import com.obdanix.autopilot.ui.cdfg.custom.gef.editor.toplevel.OpenTopModuleDesignViewerHandler;
import com.obdanix.autopilot.ui.cdfg.custom.gef.editor.toplevel.TopLevelDesignViewerShapesEditor;
import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditor;
import com.obdanix.autopilot.ui.cdfg.diagram.part.DataFlowEditorInput;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.FileEditorInput;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Opens the design viewer of the parent module of the module shown in the
 * active editor.
 */
public class GoToUpperLevelDesignViewerAction extends SelectionAction
		implements IObjectActionDelegate {

	/**
	 * Action id, set on both constructors through setId.
	 */
	public final static String ID = "com.obdanix.autopilot.ui.cdfg.custom.gef.actions.GoToUpperLevelDesignViewerAction";

	/**
	 * Set by the one-argument constructor or by setActivePart. It stays null after the no-argument
	 * constructor until setActivePart is called, and run does nothing while it is not an
	 * IEditorPart.
	 */
	private IWorkbenchPart part;

	public GoToUpperLevelDesignViewerAction(IWorkbenchPart part) {
		super(part);
		setId(ID);
		setText("Go to upper design viewer");
		setImageDescriptor(AutoPilotCustomImages
				.getImageDescriptor("back_image"));
		this.part = part;
	}

	/**
	 * Same id, text and image as the other constructor, but with no part. The part must arrive
	 * later through setActivePart.
	 */
	public GoToUpperLevelDesignViewerAction() {
		super(null);
		setId(ID);
		setText("Go to upper design viewer");
		setImageDescriptor(AutoPilotCustomImages
				.getImageDescriptor("back_image"));
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		// Do nothing
	}

	/**
	 * Keeps the workbench's current target part so the next run acts on that editor.
	 */
	@Override
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		this.part = targetPart;
	}

	/**
	 * The delegate entry point just runs the action itself, so both routes share one
	 * implementation.
	 */
	@Override
	public void run(IAction action) {
		this.run();
	}

	@Override
	public void run() {
		super.run();
		IFile adbFile = null;
		// instanceof is false for null, so a missing part also ends here quietly.
		if (!(part instanceof IEditorPart)) {
			return;
		}
		IEditorPart targetEditor = (IEditorPart) part;
		// These checks are separate ifs, not else-ifs, so a later matching type would overwrite
		// adbFile set by an earlier one.
		if (targetEditor instanceof TopLevelDesignViewerShapesEditor) {
			adbFile = ((DataFlowEditorInput) ((TopLevelDesignViewerShapesEditor) targetEditor)
					.getEditorInput()).getFile();
		}
		if (targetEditor instanceof DataflowDesignViewerShapesEditor) {
			adbFile = ((DataFlowEditorInput) ((DataflowDesignViewerShapesEditor) targetEditor)
					.getEditorInput()).getFile();
		}
		if (targetEditor instanceof LoopPipelineEditor) {
			adbFile = ((LoopPipelineEditorInput) ((LoopPipelineEditor) targetEditor)
					.getEditorInput()).getAdbFile();
		}
		// The diagram editor's input is the diagram file, not the .adb file. The .adb file is
		// found beside it by dropping the last 13 characters of its name and adding ".adb".
		if (targetEditor instanceof CdfgDiagramEditor) {
			IFile diagramFile = ((FileEditorInput) ((CdfgDiagramEditor) targetEditor)
					.getEditorInput()).getFile();
			adbFile = diagramFile
					.getParent()
					.getFile(
							(new Path(diagramFile.getName().substring(0,
									diagramFile.getName().length() - 13)
									+ ".adb")));
		}

		// Drops the last four characters, the ".adb" extension, so "fir.adb" gives the module name
		// "fir".
		String moduleName = adbFile.getName().substring(0,
				adbFile.getName().length() - 4);
		String parentModuleName = computeParentModuleName(moduleName, adbFile);
		// A null result covers both the top module and a module that no report lists as a
		// sub-module. Both show this dialog.
		if (parentModuleName == null) {
			MessageDialog.openInformation(
					targetEditor.getSite().getShell(),
					"Top Module", "This module is the top-module");
			return;
		}
		// The parent's .adb file is taken from the same folder as the current one.
		IFile parentAdbFile = adbFile.getParent().getFile(
				new Path(parentModuleName + ".adb"));
		OpenTopModuleDesignViewerHandler openTopModuleDesignViewerHandler = new OpenTopModuleDesignViewerHandler(
				parentAdbFile);
		openTopModuleDesignViewerHandler.open();
	}

	/**
	 * The top module comes from the project's AutoPilotAppRepository. A module with that exact
	 * name has no parent; every other module is searched for from the top down.
	 */
	private String computeParentModuleName(String moduleName, IFile adbFile) {
		AutoPilotAppRepository appRepo = AutoPilotAppRepository
				.getInstance(adbFile.getProject());
		String topmodule = appRepo.getTopModule();
		if (moduleName.equals(topmodule)) {
			return null;
		} else {
			return parseRptFile(topmodule, moduleName, adbFile);
		}

	}

	/**
	 * Returns the name of the module whose report lists moduleName as a sub-module. The search
	 * starts at topmodule and recurses into each listed sub-module. It returns null if no report
	 * file on the way lists it, or if topmodule's report does not exist.
	 */
	private String parseRptFile(String topmodule, String moduleName,
			IFile adbFile) {
		// Each module's report sits in the .adb file's folder, named after the module plus
		// ".verbose.rpt.xml".
		IFile rptXmlFile = adbFile.getParent().getFile(
				new Path(topmodule + ".verbose.rpt.xml"));
		if (!rptXmlFile.exists()) {
			return null;
		}
		List<String> subModules = new ArrayList<String>();
		DocumentBuilderFactory df = DocumentBuilderFactory.newInstance();
		try {
			// Do not resolve external entities or DTDs of the report file
			df.setFeature("http://xml.org/sax/features/external-general-entities", false);
			df.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			df.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder builder = df.newDocumentBuilder();
			if (builder != null) {
				Document doc = null;
				try {
					// If the workspace cannot supply the file contents, the search along this
					// branch stops with null.
					doc = builder.parse(rptXmlFile.getContents());
				} catch (CoreException e) {
					e.printStackTrace();
					return null;
				}

				// Sub-module names come from this path: root, then section "Area Estimates", then
				// item "Details", then any section, then item "Component", then table, then the
				// name of each column.
				Element root = doc.getDocumentElement();
				NodeList nodeList = root.getChildNodes();
				for (int i = 0; i < nodeList.getLength(); i++) {
					Node sectionNode = nodeList.item(i);
					if (sectionNode instanceof Element) {
						Element sectionEle = (Element) sectionNode;

						if (sectionEle.getNodeName().equals("section")) {
							if (sectionEle.getAttribute("name").equals(
									"Area Estimates")) {
								NodeList nl = sectionEle.getChildNodes();
								for (int j = 0; j < nl.getLength(); j++) {
									Node itemNode = nl.item(j);
									if (itemNode instanceof Element) {
										Element itemEl = (Element) itemNode;
										if (itemEl.getNodeName()
												.equals(("item"))) {
											if (itemEl.getAttribute("name")
													.equals("Details")) {
												NodeList itemNl = itemEl
														.getChildNodes();
												for (int k = 0; k < itemNl
														.getLength(); k++) {
													Node iNode = itemNl.item(k);
													if (iNode instanceof Element
															&& iNode.getNodeName()
																	.equals("section")) {
														NodeList sectionItemNl = iNode
																.getChildNodes();
														for (int l = 0; l < sectionItemNl
																.getLength(); l++) {
															Node siNode = sectionItemNl
																	.item(l);
															if (siNode instanceof Element) {
																Element siEle = (Element) siNode;
																if (siEle.getNodeName()
																		.equals("item")
																		&& siEle.getAttribute(
																				"name")
																				.equals("Component")) {
																	NodeList siChildren = siEle
																			.getChildNodes();
																	for (int m = 0; m < siChildren
																			.getLength(); m++) {
																		Node siChild = siChildren
																				.item(m);
																		if (siChild.getNodeName()
																				.equals("table")) {
																			NodeList tbChildren = siChild
																					.getChildNodes();
																			for (int n = 0; n < tbChildren
																					.getLength(); n++) {
																				Node tbNode = tbChildren
																						.item(n);
																				if (tbNode instanceof Element) {
																					Element tbEle = (Element) tbNode;
																					if (tbEle
																							.getNodeName()
																							.equals("column")) {
																						// The sub-module name is the text between the first
																						// "(" and the first ")". For example, a column named
																						// "inst (filt)" adds "filt".
																						String content = tbEle
																								.getAttribute("name");
																						int startIndex = content
																								.indexOf("(");
																						int endIndex = content
																								.indexOf(")");
																						String subModuleName = content
																								.substring(
																										startIndex + 1,
																										endIndex);
																						subModules
																								.add(subModuleName);
																					}
																				}
																			}
																		}
																	}
																}
															}
														}

													}
												}
											}
										}
									}
								}
							}
						}

					}
				}
			}
		} catch (ParserConfigurationException e) {
			// Parse errors are only printed. The loop below still runs over any names gathered
			// before the failure.
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Depth-first: a direct match returns the module whose report is being read as the parent.
		// Otherwise that sub-module's own report is searched, and the first non-null answer wins.
		for (String module : subModules) {
			if (module.equals(moduleName)) {
				return topmodule;
			} else {
				String value = parseRptFile(module, moduleName, adbFile);
				if (value != null) {
					return value;
				}
			}
		}

		return null;
	}

	/**
	 * The action is always enabled, whatever the selection. Editors that don't fit are handled
	 * inside run.
	 */
	@Override
	protected boolean calculateEnabled() {		
		return true;
	}
}

/*
 * Static helpers for the schedule viewers. getEObject resolves an editor input to its design
 * model: it uses the model the input adapts to, or otherwise builds one from the input's .adb file
 * through an AutoPilotAEMFFileRepository. openSingletonGanttView finds a module's .adb file and
 * reuses the active gantt editor for it rather than opening another one. The remaining methods
 * search module and loop trees by name and turn a model object's set attributes into display
 * strings.
 */
package com.obdanix.autopilot.ui.cdfg.gantt;

import com.obdanix.autopilot.model.module.LoopInfo;
import com.obdanix.autopilot.model.module.ModuleInfo;
import com.obdanix.autopilot.ui.cdfg.gantt.editors.IUpdatableEditor;
import com.obdanix.autopilot.ui.cdfg.gantt.models.EObjectModelUtil;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAEMFFileRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.FileEditorInput;

/** Helpers of the gantt viewers: their model, module lookups, tooltips, and opening a module. */
public class Util {
	/**
	 * Compared with the active editor's site id to decide whether to reuse it, and passed to
	 * IDE.openEditor otherwise.
	 */
	public static final String GANTT_EDITOR_ID = "com.obdanix.autopilot.ui.cdfg.gantt.editors.GanttViewEditor";

	/** The input's own model, else the design graph of its .adb file (through the .aemf snapshot beside it). */
	public static EObject getEObject(IEditorInput input) {
		EObject eobj = input.getAdapter(EObject.class);
		IFile file = input.getAdapter(IFile.class);
		// Returns the adapted model when there is one. It returns null when the input has neither
		// a model nor a file with a local location.
		if (eobj != null || file == null || file.getLocation() == null)
			return eobj;
		File adb = file.getLocation().toFile();
		String path = adb.getPath();
		// Replaces the file extension with "aemf", for example /ws/p/top.adb becomes
		// /ws/p/top.aemf, which is where the repository keeps its snapshot.
		File aemf = new File(path.substring(0, path.length() - file.getFileExtension().length()) + "aemf");
		// Builds a new repository on every call.
		return new AutoPilotAEMFFileRepository(aemf, adb).getDBCdfgEMFModel();
	}

	/** Shows the module's &lt;module&gt;.adb of the folder in the active gantt editor, or opens one. */
	public static void openSingletonGanttView(String module, IContainer folder) {
		// A module "foo" maps to foo.adb directly inside the folder.
		IFile file = folder.getFile(new Path(module + ".adb"));
		if (!file.exists()) {
			MessageDialog.openError(null, "Schedule Viewer", "No schedule of module " + module + " (" + file.getFullPath() + ")");
			return;
		}
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IEditorPart active = page.getActiveEditor();
		try {
			// The active editor is reused only when it is both updatable and has the gantt editor
			// id. In every other case a new gantt editor is opened and activated.
			if (active instanceof IUpdatableEditor && GANTT_EDITOR_ID.equals(active.getSite().getId()))
				((IUpdatableEditor) active).setInput(new FileEditorInput(file));
			else
				IDE.openEditor(page, file, GANTT_EDITOR_ID, true);
		} catch (PartInitException e) {
			// A failure to open the editor is reported in a dialog rather than thrown.
			MessageDialog.openError(null, "Schedule Viewer", e.getMessage());
		}
	}

	/** The module a call node calls; the text of any other object. */
	public static String getModuleName(EObject eobj) {
		return EObjectModelUtil.isCallNode(eobj) ? EObjectModelUtil.getCallTarget(eobj) : EObjectModelUtil.getText(eobj);
	}

	/** The module of that name in mi and its sub-modules, depth-first; null if none. */
	public static ModuleInfo findModuleInfo(ModuleInfo mi, String name) {
		if (mi == null)
			return null;
		// Checks the node itself before its children, so the first match in a pre-order walk wins
		// when names repeat.
		if (mi.getName().equals(name))
			return mi;
		for (ModuleInfo c : mi.getChildrenList()) {
			ModuleInfo m = findModuleInfo(c, name);
			if (m != null)
				return m;
		}
		return null;
	}

	/** The loop of that name in loop and its nested loops, depth-first; null if none. */
	public static LoopInfo findLoopInfo(LoopInfo loop, String name) {
		if (loop == null)
			return null;
		// Uses the same pre-order, first-match rule as findModuleInfo.
		if (loop.getName().equals(name))
			return loop;
		for (LoopInfo c : loop.getChildrenList()) {
			LoopInfo l = findLoopInfo(c, name);
			if (l != null)
				return l;
		}
		return null;
	}

	/** "name:" and value of each attribute set on the object, alternately. */
	public static List<String> getPropertyList(EObject eobj) {
		List<String> list = new ArrayList<String>();
		// getEAllAttributes includes inherited attributes. Unset ones are skipped, so the list
		// always holds two entries per set attribute, for example ["name:", "add_ln5"].
		for (EAttribute a : eobj.eClass().getEAllAttributes()) {
			if (eobj.eIsSet(a)) {
				list.add(a.getName() + ":");
				// The value is passed through normalizeValue, so empty or "undef" values show as
				// "N/A".
				list.add(normalizeValue(String.valueOf(eobj.eGet(a))));
			}
		}
		return list;
	}

	/** The value as shown: "N/A" for a missing, empty or undefined one. */
	public static String normalizeValue(String value) {
		// Surrounding blanks are ignored, so " undef " gives "N/A" and " 5 " gives "5".
		if (value == null || value.trim().isEmpty() || "undef".equals(value.trim()))
			return "N/A";
		return value.trim();
	}
}

/*
 * Reacts to workbench part events to keep the CDFG views in step with the active editor, to attach
 * change listeners to settings files, and to swap external C files for linked local files.
 * Activation, bring-to-top and close events show or hide views by id, and each change is queued on
 * the display thread with asyncExec. Hiding is skipped while the CDFG diagram editor is the page's
 * active editor. The first activation of each file-backed text editor adds property listeners for
 * solution tcl files or for project source and testbench files. Opening an external file in a
 * CEditor closes it and reopens a linked local copy, and partVisible activates a matching editor
 * when the resource or outline view shows only a message page.
 */
package com.obdanix.autopilot.ui.platform.listeners;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.obdanix.autopilot.ui.cdfg.custom.views.CDFGResourceTreeView;
import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotLicenseManager;
import com.obdanix.autopilot.ui.common.utils.AutoPilotMinGWUtil;
import com.obdanix.autopilot.ui.platform.common.AutoPilotEditorReferenceHandler;
import com.obdanix.autopilot.ui.platform.util.AutoPilotDirectiveViewUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import org.eclipse.cdt.core.model.IWorkingCopy;
import org.eclipse.cdt.internal.core.model.WorkingCopy;
import org.eclipse.cdt.internal.ui.editor.CEditor;
import org.eclipse.cdt.internal.ui.util.ExternalEditorInput;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.internal.EditorReference;
import org.eclipse.ui.internal.WorkbenchPartReference;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.part.MessagePage;
import org.eclipse.ui.texteditor.AbstractTextEditor;
import org.eclipse.ui.views.contentoutline.ContentOutline;

public class AutoPilotEditorPartListener implements IPartListener2 {

	/**
	 * Editors that already have their property listeners. The add call returns false for an editor
	 * already present, so listeners are not attached twice. Because the keys are weak, an editor
	 * drops out of the set once nothing else refers to it.
	 */
	private final Set<IEditorPart> monitoredEditors = Collections.newSetFromMap(new WeakHashMap<IEditorPart, Boolean>());

	public AutoPilotEditorPartListener() {
	}

	@Override
	public void partActivated(IWorkbenchPartReference partRef) {
		// Only editor references are handled here, and view activations fall through. The cfg view
		// is closed only when the beat feature is off, but the search view is closed on every
		// editor activation, subject to closeView's diagram-editor exception.
		if (partRef instanceof EditorReference) {

			if (!AutoPilotLicenseManager.isEnableBeatFeature()) {
				closeView((EditorReference) partRef, "com.obdanix.autopilot.ui.cdfg.custom.views.AutoPilotCfgView");
			}
			closeView((EditorReference)partRef, "com.obdanix.autopilot.ui.cdfg.custom.views.SearchCDFGNodesView");

			EditorReference er = (EditorReference) partRef;
			// getEditor(false) does not restore the editor, so an editor that is not yet created
			// yields null and fails the instanceof test below.
			IEditorPart editorPart = er.getEditor(false);

			if (editorPart instanceof AbstractTextEditor) {
				AbstractTextEditor te = (AbstractTextEditor) editorPart;

				IEditorInput editorInput = te.getEditorInput();
				// The add call both checks and records the editor, so the setup below runs on its
				// first activation only. Non-file inputs such as external files are not recorded,
				// because the && stops before add.
				if (editorInput instanceof FileEditorInput && monitoredEditors.add(editorPart)) {
					FileEditorInput fEditorInput = (FileEditorInput) editorInput;

					IFile file = fEditorInput.getFile();

					// tcl file
					IFolder solutionMonitorSolutionFolder = getSolutionSettingsMonitorFileSolutionFolder(file);
					// This runs only on the first activation of this editor.
					if (solutionMonitorSolutionFolder != null) {
						/**
						 * add change listener to the file.
						 */
						editorPart.addPropertyListener(new TclFilesChangeListener(te, solutionMonitorSolutionFolder));
					}

					// source or testbench file
					boolean isProjectMonitorFile = this.isProjectSettingsMonitorFile(file);
					// The two checks require different parent folder names, constraints versus
					// source or testbench, so at most one listener is attached per editor.
					if (isProjectMonitorFile) {
						/**
						 * add change listener to the file.
						 */
						editorPart.addPropertyListener(new SourceFilesChangeListener(te, file));
					}

				}
			}

		}
	}

	/**
	 * Returns the solution folder that owns a monitored tcl file, or null. Example: for
	 * solution1/constraints/script.tcl the parent is constraints, and its parent solution1 is
	 * returned if isSolutionFolder accepts it; constraints/run.tcl returns null because of its
	 * name.
	 */
	private IFolder getSolutionSettingsMonitorFileSolutionFolder(IFile file) {
		if (file == null) {
			return null;
		}

		/**
		 * 1: check script.tcl and directives.tcl parent folder is constraints.
		 *
		 * 2: check constraints parent folder is a solution folder
		 */

		if (file.getParent() instanceof IFolder && file.getParent().getName().equals("constraints")
				&& (file.getName().equals("script.tcl") || file.getName().equals("directives.tcl"))) {

			IFolder constraintFolder = (IFolder) file.getParent();

			// step 2
			if (constraintFolder.getParent() != null
					&& AutoPilotPlatformUtil.isSolutionFolder((IFolder) constraintFolder.getParent())) {
				return (IFolder) constraintFolder.getParent();
			} else {
				return null;
			}
		} else {
			return null;
		}

	}

	/**
	 * 1: check the file is under "source" or "testbench" folder.
	 * 2: check the parent of "source" or "testbench" folder is project.
	 *
	 * @param file
	 */
	private boolean isProjectSettingsMonitorFile(IFile file) {
		if(file == null){
			return false;
		}

		/**
		 * 1: check the parent of "source" or "testbench" folder is project.
		 *
		 */
		if(file.getParent() != null && file.getParent().getParent() instanceof IProject
				&&  (file.getParent().getName().equals("source")||file.getParent().getName().equals("testbench"))) {

				return true;

		}else{
			return false;
		}
	}

	@Override
	public void partBroughtToTop(IWorkbenchPartReference partRef) {

		if (partRef instanceof EditorReference) {
			EditorReference editorRef = (EditorReference) partRef;

			String id = editorRef.getId();
			// The four ids cover the CDFG diagram, shapes, top-level design viewer and loop
			// pipeline editors. Bringing any of them to the top shows the supporting views, and
			// any other editor closes five CDFG and schedule views.
			if (id != null && (id.equals("com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditorID")// cdfg editor
					|| id.equals("com.obdanix.autopilot.ui.cdfg.custom.gef.editor.ShapesEditor") // cdfg editor
                    || id.equals("com.obdanix.autopilot.ui.cdfg.custom.gef.editor.toplevel.TopLevelDesignViewerShapesEditor") // TopLevelDesignViewerShapesEditor editor
                    || id.equals("com.obdanix.autopilot.ui.cdfg.custom.editor.LoopPipelineEditor")) // loop pipeline editor
			) {

				IWorkbenchPage page = editorRef.getPage();

				if (page == null || page == null) {
					return;
				}

				// As in partActivated, the cfg view is managed only when the beat feature is
				// disabled.
				if (!AutoPilotLicenseManager.isEnableBeatFeature()) {
					showView(page, "com.obdanix.autopilot.ui.cdfg.custom.views.AutoPilotCfgView");
				}

                showView(page, "com.obdanix.autopilot.ui.cdfg.custom.views.CDFGResourceTreeView");

            } else {
				/**
				 * other editor.
				 * close cfg, search, C source, VHDL and Verilog views.
				 */

				if (!AutoPilotLicenseManager.isEnableBeatFeature()) {
					closeView((EditorReference) partRef, "com.obdanix.autopilot.ui.cdfg.custom.views.AutoPilotCfgView");
				}
				closeView((EditorReference)partRef, "com.obdanix.autopilot.ui.cdfg.custom.views.SearchCDFGNodesView");
				closeView((EditorReference)partRef, "com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerCSourceView");
				closeView((EditorReference)partRef, "com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerVHDLSourceView");
				closeView((EditorReference)partRef, "com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerVerilogSourceView");
			}

		}

	}

	/**
	 * Shows a view only when it is missing or hidden, so repeated bring-to-top events cause no
	 * extra showView calls. The call itself is queued with asyncExec and runs later on the display
	 * thread, and a failed creation is printed and otherwise ignored.
	 */
	private void showView(IWorkbenchPage page, final String viewId) {
		IViewPart view = page.findView(viewId);
		if (view == null || page.isPartVisible(view) == false) {
			Display.getDefault().asyncExec(new Runnable() {
				@Override
				public void run() {
					try {
						page.showView(viewId);
					} catch (PartInitException e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	private void closeView(final EditorReference editorRef, final String viewId) {
		if (editorRef == null) {
			return;
		}
		// The view is looked up on the editor's page at call time; if it is not open, there is
		// nothing to hide.
		final IViewPart guidlineView = editorRef.getPage().findView(viewId);

		if (guidlineView != null) {
			/**
			 * keep the view while the cdfg diagram editor is active.
			 */
			IEditorPart editorPart = editorRef.getPage().getActiveEditor();
			// The check uses the page's active editor rather than editorRef, so closing or topping
			// another editor still leaves the views open while the diagram editor is active.
			if (editorPart != null && "com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditorID".equals(editorPart.getSite().getId())) {
                // ignore
            } else {

				// Hiding is queued with asyncExec, so it runs after the current part event returns
				// rather than inside the listener callback.
				Display.getDefault().asyncExec(new Runnable() {

					@Override
					public void run() {
						editorRef.getPage().hideView(guidlineView);
					}

				});
			}
		}
	}

	@Override
	public void partClosed(IWorkbenchPartReference partRef) {
		// Closing any editor hides the same five views that partBroughtToTop hides for non-CDFG
		// editors. They are still kept while the diagram editor is the page's active editor.
		if (partRef instanceof EditorReference) {
			if (!AutoPilotLicenseManager.isEnableBeatFeature()) {
				closeView((EditorReference) partRef, "com.obdanix.autopilot.ui.cdfg.custom.views.AutoPilotCfgView");
			}
			closeView((EditorReference)partRef, "com.obdanix.autopilot.ui.cdfg.custom.views.SearchCDFGNodesView");
			closeView((EditorReference)partRef, "com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerCSourceView");
			closeView((EditorReference) partRef, "com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerVHDLSourceView");
			closeView((EditorReference) partRef, "com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerVerilogSourceView");
		}
	}

	/**
	 * Deactivation, hiding and input changes need no action; the IPartListener2 interface requires
	 * these methods.
	 */
	@Override
	public void partDeactivated(IWorkbenchPartReference partRef) {

	}

	@Override
	public void partHidden(IWorkbenchPartReference partRef) {

	}

	@Override
	public void partInputChanged(IWorkbenchPartReference partRef) {

	}

	@Override
	public void partOpened(IWorkbenchPartReference partRef) {
		// getEditorInput returns null both for non-editor references and for inputs that fail to
		// load, so the EditorReference cast below only sees editor references.
		IEditorInput editorInput = this.getEditorInput(partRef);
		if (editorInput == null) {
			return;
		}

		/**
		 * part opened, invoke listener.
		 *
		 * find out whether this is a external file.
		 */
		EditorReference editorRef = (EditorReference) partRef;
		// External inputs are handled only for CEditor instances. A successful conversion replaces
		// the editor with one on a linked workspace file.
		if (this.isExternalFile(editorInput)) {
			IEditorPart editor = editorRef.getEditor(false);
			if (!(editor instanceof CEditor)) {
				return;
			}
			/**
			 * create a local file.
			 */
			IFile localFile = this.convertExternalFileToLocalFile(editor);
			// Null means the working copy had no location or the current perspective is not the
			// platform perspective; the external editor then stays open.
			if (localFile == null) {
				return;
			}

			// open new local file.
			this.openNewLocalFile(editor, localFile);

		} else {
			/**
			 * local file.
			 */

			if (editorInput instanceof IFileEditorInput) {
				IFileEditorInput fileEditorInput = (IFileEditorInput) editorInput;
				IFile file = fileEditorInput.getFile();

				// Files outside the active solution folder get no title change.
				boolean isBelongTo = AutoPilotSolutionUtil.isBelongToActiveSolutionFolder(file);
				if (!isBelongTo) {
					return;
				}

				AutoPilotEditorReferenceHandler editorReferHandler = new AutoPilotEditorReferenceHandler(editorRef);
				editorReferHandler.setActiveSolutionTitle(true);

			}

		}

	}

	/**
	 * A PartInitException is printed and null is returned, which callers treat like a non-editor
	 * part.
	 */
	private IEditorInput getEditorInput(IWorkbenchPartReference partRef) {
		if (!(partRef instanceof EditorReference)) {
			return null;
		}
		EditorReference editorRef = (EditorReference) partRef;
		IEditorInput editorInput = null;
		try {
			editorInput = editorRef.getEditorInput();
		} catch (PartInitException e) {
			e.printStackTrace();
		}
		return editorInput;
	}

	private void openNewLocalFile(final IEditorPart editor, final IFile inputFile) {
		// The close-then-open sequence is deferred with asyncExec, so it runs after the current
		// partOpened notification has finished.
		Display.getDefault().asyncExec(new Runnable() {

			@Override
			public void run() {

				/*
				 * close old editor
				 */
				boolean closeSuccess = this.closeOldEditor(editor);
				// closeEditor with save set to true can prompt for a dirty editor and returns
				// false if the user cancels. The local file is then not opened, and the original
				// editor stays in place.
				if (closeSuccess == false) {
					return;
				}

				/*
				 * open new editor
				 */
				this.openNewEditor(inputFile);
			}

			private void openNewEditor(IFile inputFile) {
              IWorkbenchPage page = AutoPilotDirectiveViewUtil.getActiveWorkbenchPage();
                if (page == null) {
                    return;
                }

				try {
					// Opens the linked file with the platform's C editor id rather than the
					// default editor for its extension.
					IDE.openEditor(page, inputFile, "com.obdanix.autopilot.ui.platform.editor.ceditor");
				} catch (PartInitException e) {
					e.printStackTrace();
				}
			}

			private boolean closeOldEditor(IEditorPart editor) {
				return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeEditor(editor, true);
			}

		});

	}

	/**
	 * convert the external file into local file.
	 *
	 * @param editor
	 */
	private IFile convertExternalFileToLocalFile(IEditorPart editor) {

		// The cast holds because partOpened calls this only for CEditor instances.
		CEditor cEditor = (CEditor) editor;
		IWorkingCopy inputCElement = cEditor.getInputCElement();
		/*
		 * cast API
		 */
		if (!(inputCElement instanceof WorkingCopy)) {
			return null;
		}

		WorkingCopy workCopy = (WorkingCopy) inputCElement;

		IPath location = workCopy.getLocation();
		// A working copy without a location cannot be linked, so the conversion stops here.
		if (location == null) {
			return null;
		}

		/*
		 * current perspective must be the AutoPilot perspective.
		 */
		if (!this.getCurrentPerspectiveId().equals("com.obdanix.autopilot.ui.platform.perspective")) {
			return null;
		}

		/*
		 * create reference file.
		 */
		return AutoPilotPlatformUtil.createReferenceFile(AutoPilotMinGWUtil.convertBackSlash(location.toOSString()));
	}

	private boolean isExternalFile(IEditorInput editorInput) {
		return (editorInput instanceof ExternalEditorInput);
	}

	private String getCurrentPerspectiveId() {
		String perspectiveID = "";

		IWorkbench workbench = PlatformUI.getWorkbench();
		if (workbench == null) {
			return perspectiveID;
		}

		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		if (window == null) {
			// Falls back to the first workbench window when none is active.
			window = workbench.getWorkbenchWindows()[0];
		}

		if (window == null) {
			return perspectiveID;
		}

		IWorkbenchPage activePage = window.getActivePage();
		if (activePage == null) {
			return perspectiveID;
		}

		IPerspectiveDescriptor currentPerspective = activePage.getPerspective();
		if (currentPerspective == null) {
			return perspectiveID;
		}

		perspectiveID = currentPerspective.getId();

		return perspectiveID;
	}

	@Override
	public void partVisible(final IWorkbenchPartReference partRef) {

		// Both branches act only when the view is showing a MessagePage, the placeholder page it
		// shows with no editor to draw from. Activating a matching editor gives the view a source;
		// with several matches each is activated in turn, so the last in the page's editor order
		// ends up active.
		if (partRef instanceof WorkbenchPartReference) {

			WorkbenchPartReference wpr = (WorkbenchPartReference) partRef;

			/**
			 * resource view
			 */
			if ("com.obdanix.autopilot.ui.cdfg.custom.views.CDFGResourceTreeView".equals(wpr.getId())) {
                // getPart(false) returns the view only if it is already created, without restoring
                // it.
                CDFGResourceTreeView resView = (CDFGResourceTreeView) wpr.getPart(false);

                IPage currentPage = resView.getCurrentPage();
                if (currentPage instanceof MessagePage) {
                    IEditorReference[] editorReferences = resView.getSite().getPage().getEditorReferences();
                    for (IEditorReference editorReference : editorReferences) {
                        if ("com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditorID".equals(editorReference.getId())) {
                            resView.getViewSite().getPage().activate(editorReference.getPart(false));
                        }
                    }
                }
            }

            /**
             * content outline
             */
            if ("org.eclipse.ui.views.ContentOutline".equals(wpr.getId())) {
                ContentOutline outlineView = (ContentOutline) wpr.getPart(false);
                IPage currentPage = outlineView.getCurrentPage();
                if (currentPage instanceof MessagePage) {
                    IEditorReference[] editorReferences = outlineView.getSite().getPage().getEditorReferences();
                    for (IEditorReference editorReference : editorReferences) {
                        // The outline is filled only from report file editors; other editors are
                        // ignored here.
                        if ("com.obdanix.autopilot.ui.report.editors.AutoPilotRPTFileEditor".equals(editorReference.getId())) {
                            outlineView.getViewSite().getPage().activate(editorReference.getPart(false));
                        }
                    }
                }
            }

		}

	}

}

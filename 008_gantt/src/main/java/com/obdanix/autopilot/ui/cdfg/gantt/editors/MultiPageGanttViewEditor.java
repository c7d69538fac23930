package com.obdanix.autopilot.ui.cdfg.gantt.editors;

import com.obdanix.autopilot.ui.cdfg.gantt.GanttEditPartFactory;
import com.obdanix.autopilot.ui.cdfg.gantt.models.CdfgModelTree;
import com.obdanix.autopilot.ui.cdfg.gantt.models.EObjectModelUtil;
import com.obdanix.autopilot.ui.cdfg.gantt.models.IModelTree;
import com.obdanix.autopilot.ui.cdfg.gantt.models.PerfModelTree;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ResModelTree;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.IDimensionProvider;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.IModelLocator;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.OpcodeFilter;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.PerfLabelProvider;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.PerfModelLocator;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.ResLabelProvider;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.ResModelLocator;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.TableLabelProvider;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.MultiPageEditorPart;

/**
 * Hosts two Gantt pages over the same input: performance at page 0 and resource at page 1. The
 * part name follows the title of the active page.
 */
public class MultiPageGanttViewEditor extends MultiPageEditorPart implements
		IUpdatableEditor {

	/**
	 * These constants are both page indices and indices into editors. They stay valid only while
	 * addPage is called in the same order.
	 */
	private static final int IDX_PERF = 0;
	private static final int IDX_RES = 1;
	private static final String PERF = "Performance";
	private static final String RES = "Resource";
	private IEditorPart[] editors = new IEditorPart[2];

	/**
	 * Creates the performance and resource pages of the multi-page editor.
	 */
	protected void createPages() {
		// Creation order does not matter. Page indices come from the order of the addPage calls
		// below.
		IUpdatableEditor resEditor = createEditor(IDX_RES);
		IUpdatableEditor perfEditor = createEditor(IDX_PERF);

		// pageChange and setInput read editors by page index, so each slot must hold the editor of
		// the page with that index.
		editors[IDX_RES] = resEditor;
		editors[IDX_PERF] = perfEditor;

		try {
			// The performance page must be added first so that setPageText(IDX_PERF) names page 0.
			addPage(perfEditor, getEditorInput());
			addPage(resEditor, getEditorInput());
			setPageText(IDX_PERF, PERF);
			setPageText(IDX_RES, RES);
		} catch (PartInitException e) {
			// If a page fails to initialize, the error is only printed. The editor stays open with
			// whatever pages were added, and page texts may be unset.
			e.printStackTrace();
		}
	}

	/**
	 * Creates and returns the {@code IUpdatableEditor}, of the specified page.
	 * 
	 * @param page
	 *            the page the editor needs to be at
	 * @return the editor for the specified page
	 */
	protected IUpdatableEditor createEditor(int page) {
		// Any index other than IDX_RES yields a performance editor.
		return page == IDX_RES ? createResEditor() : createPerfEditor();
	}

	/**
	 * Creates and returns the resource editor.
	 * 
	 * @return the resource editor
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected GanttViewEditor createResEditor() {
		GanttViewEditor resEditor = new GanttViewEditor() {
			private ResLabelProvider resLabelProvider;
			private ResModelTree resTree;

			// hides structural features with feature ID 9 besides the filtered opcodes
			@Override
			protected IModelTree<EObject> createAdaptedModelTree(CdfgModelTree modelTree) {
				resTree = new ResModelTree(modelTree);

				OpcodeFilter filtered = new OpcodeFilter(resTree) {

					@Override
					protected boolean accept(EObject child) {
						if (child instanceof EStructuralFeature) {
							EStructuralFeature esf = (EStructuralFeature) child;
							if (esf.getFeatureID() == 9)
								return false;
						}
						// Children not rejected above still go through the superclass's opcode
						// filtering.
						return super.accept(child);
					}

				};

				// Both pages hide the same opcode set.
				filtered.setHiddenOpcodes(EObjectModelUtil.FILTERED_OPCODES);
				return filtered;
			}

			/**
			 * @see com.obdanix.autopilot.ui.cdfg.gantt.editors.GanttViewEditor#createEditPartFactory()
			 */
			@Override
			protected EditPartFactory createEditPartFactory() {
				resLabelProvider = new ResLabelProvider();

				EditPartFactory factory = new GanttEditPartFactory(
						resLabelProvider);
				return factory;
			}

			@Override
			protected IDimensionProvider<EObject> createDimensionProvider(
					CdfgModelTree modelTree) {
				return super.createDimensionProvider(modelTree);
			}

			@Override
			protected IModelLocator createModelLocator() {
				return new ResModelLocator();
			}

			@Override
			public String getTitle() {
				// This title becomes the part name while this page is active; see pageChange and
				// setInput.
				return "Resource - " + getDiagramTitle();
			}

			@Override
			protected String suffix() {
				return RES;
			}

		};
		return resEditor;
	}

	/**
	 * Creates and returns the performance editor.
	 * 
	 * @return the performance editor
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected GanttViewEditor createPerfEditor() {
		GanttViewEditor perfEditor = new GanttViewEditor() {

			@Override
			protected EditPartFactory createEditPartFactory() {
				TableLabelProvider lp = new PerfLabelProvider();
				EditPartFactory factory = new GanttEditPartFactory(lp);
				return factory;
			}

			@Override
			protected IModelTree<EObject> createAdaptedModelTree(CdfgModelTree modelTree) {
				PerfModelTree tree = new PerfModelTree(modelTree);
				OpcodeFilter filtered = new OpcodeFilter(tree);
				filtered.setHiddenOpcodes(EObjectModelUtil.FILTERED_OPCODES);
				return filtered;
			}

			@Override
			protected IModelLocator createModelLocator() {
				return new PerfModelLocator();
			}

			@Override
			public String getTitle() {
				return "Performance - " + getDiagramTitle();
			}

			@Override
			protected String suffix() {
				return PERF;
			}

		};
		return perfEditor;
	}

	/**
	 * Changes the editor's name when switching between pages.
	 * 
	 * @param newPageIndex
	 *            the selected page
	 */
	@Override
	protected void pageChange(int newPageIndex) {
		super.pageChange(newPageIndex);

		// The page index is used directly as the editors index, so page order must match the IDX
		// constants.
		String partText = editors[newPageIndex].getTitle();
		this.setPartName(partText);
	}

	/**
	 * Called whenever a new {@code IEditorInput} is set. Updates all
	 * sub-editors and the part name.
	 * 
	 * @param input
	 *            the new input
	 */
	@Override
	public void setInput(IEditorInput input) {
		super.setInput(input);

		// update the data in each of the editors
		for (IEditorPart editor : editors) {
			if (editor instanceof IUpdatableEditor) {
				IUpdatableEditor gve = (IUpdatableEditor) editor;
				gve.setInput(input);
			}
		}

		// update the part name
		IFile file = input.getAdapter(IFile.class);
		String name = file != null ? file.getName() : input.getName();
		String ext = file != null ? file.getFileExtension() : null;
		if (ext != null)
			name = name.substring(0, name.length() - ext.length() - 1);
		this.firePartPropertyChanged("input", null, name);

		// With no active page yet, the name falls back to the performance title, matching page 0.
		int idx = this.getActivePage();
		if (idx == -1) {
			this.setPartName("Performance - " + name);
			return;
		} else {
			if (editors[idx] != null) {
				String t = editors[idx].getTitle();
				this.setPartName(t);
			}
		}
	}

	/**
	 * Saving of this editor is disallowed.
	 * 
	 * @see org.eclipse.ui.ISaveablePart#doSave(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void doSave(IProgressMonitor monitor) {
	}

	/*
	 * @see org.eclipse.ui.ISaveablePart#doSaveAs()
	 */
	public void doSaveAs() {
	}

	/**
	 * Saving of this editor is disallowed.
	 * 
	 * @see org.eclipse.ui.ISaveablePart#isSaveAsAllowed()
	 */
	public boolean isSaveAsAllowed() {
		return false;
	}

	/**
	 * Ensures output of current part is the adapted object of the target type.
	 * 
	 * @param adapter
	 *            the type to obtain the desired adapted reference
	 * @return the object that is adapted; null if it is not adaptable
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public Object getAdapter(Class adapter) {
		// The active page's adapter takes precedence. This part's own adapter is used only when
		// the page returns null.
		IEditorPart active = getActiveEditor();
		Object obj = active != null ? active.getAdapter(adapter) : null;
		if (obj != null) // target found
			return obj;
		return super.getAdapter(adapter);
	}

}

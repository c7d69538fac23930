/*
 * Builds a modal dialog for picking either a chip part or a board, narrowing the candidates with
 * cascading combos and a text search, and choosing the RTL tool. On opening, createDialogArea lays
 * out the widgets, loads part and board data from templates, prunes it by license checks, a
 * part-list file and the chosen tool, then fills the combos and two stacked table viewers. Combo,
 * search and Specify-table listeners rebuild ViewerFilters that snapshot the widget texts, and
 * turn the OK button on or off. On OK the selections are kept for getters, the tool is written to
 * the solution repository and the filter texts go into dialog settings.
 */
package com.obdanix.autopilot.ui.platform.dialogs;

import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotCustomImages;
import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotLicenseManager;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.common.utils.VivadoPlatformUtil;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.library.TechnologyModel;
import com.obdanix.autopilot.ui.platform.library.VendorModel;
import com.obdanix.autopilot.ui.platform.library.XilinxBoardModel;
import com.obdanix.autopilot.ui.platform.library.XilinxDeviceModel;
import com.obdanix.autopilot.ui.platform.library.XilinxPackageModel;
import com.obdanix.autopilot.ui.platform.library.XilinxSpeedModel;
import com.obdanix.autopilot.ui.platform.settings.ObdaNixPartSelectionSpeedComparator;
import com.obdanix.autopilot.ui.platform.util.AutoPilotDirectiveViewUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotTemplateUtil;
import com.obdanix.autopilot.ui.platform.viewer.NorveDexBoardSelectionTableViewer;
import com.obdanix.autopilot.ui.platform.wizard.ObdaNixSetPartModel;
import com.obdanix.autopilot.ui.platform.wizard.ObdaNixSetPartSelectionTableViewer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * Callers construct it with the part name to preselect and open it. After OK they read
 * getSelectedDeviceTableModel or getSelectedBoardModel, according to isPartSelection. Most fields
 * are widgets or lists filled during createDialogArea, so they stay null or empty until the dialog
 * opens.
 */
@SuppressWarnings("deprecation")
public class PartSelectionDialog extends Dialog {

	/**
	 * Row texts of the Specify table. The label provider picks the icon by them, and the Specify
	 * listener tests the selection text for PARTS to choose the mode.
	 */
	private static final String PARTS = "Parts";
	private static final String BOARDS = "Boards";
	/**
	 * Sentinel for "no constraint". Every filter combo carries it as its last item, and both
	 * viewer filters skip a check when the combo text equals it.
	 */
	public static final String ANY_STRING = "All";
	/**
	 * Key under which saveSelectedFilterState stores the six part-filter combo texts as one string
	 * array.
	 */
	private static final String DIALOG_SETTINGS_FILTER_INDEX_KEY = "dialog_settings_filter_index_key";

	private CCombo categoryCombo;
	private CCombo familyCombo;
	private CCombo subFamilyCombo;
	private CCombo packageCombo;
	private CCombo speedCombo;
	private CCombo tempGradeCombo;

	/**
	 * Family models keyed by the unconverted parent family name; computePartsInfoForFilters
	 * creates the map anew.
	 */
	private Map<String, FamilyModel> familyModelMap;

	private Text searchText;

	private ObdaNixSetPartSelectionTableViewer tableViewerForParts;
	/**
	 * Search options copied from SetPartSearchFunctionSelectionDialog after it closes, and read by
	 * both filters on every select call. match_code starts at 2, the contains mode described above
	 * the board filter.
	 */
	private boolean isCaseSensitive = false;
	private int match_code = 2;
	/**
	 * Distinct values gathered while parts are built. initialUIWithData appends ANY_STRING last to
	 * each list and copies it into its combo.
	 */
	private List<String> allParentFamilys = new ArrayList<String>();
	private List<String> allSubFamilys = new ArrayList<String>();
	private List<String> allPackages = new ArrayList<String>();
	private List<String> allSpeeds = new ArrayList<String>();
	private List<String> allTempGrades = new ArrayList<String>();

	@Override
	protected void configureShell(Shell newShell) {
		newShell.setText("Device Selection Dialog");
		super.configureShell(newShell);
	}

	/**
	 * Maps the category code that TechnologyModel.getCategory returns to its display model.
	 * initialCategoryMap must fill it before parts are built, because computePartsInfoForFilters
	 * dereferences the lookup result without a null check.
	 */
	private Map<String, CategoryModel> categoryModelMap = new HashMap<String, CategoryModel>();
	private Map<String, SubFamilyModel> subFamilyModelMap2 = new HashMap<String, SubFamilyModel>();
	/**
	 * Family-to-package-to-speed tree for boards. computeBoardsInfoForFilters builds it, and the
	 * board combo resets read it to narrow their choices.
	 */
	private Map<String, FamilyModelForBoard> familyModelForBoardMap = new HashMap<String, FamilyModelForBoard>();
	private IDialogSettings dialogSettings;
	private ObdaNixSetPartModel selectedDeviceTableModel;
	private XilinxBoardModel selectedBoardModel;
	private String selectedPartName;
	private Composite stackCompsiteForFilter;
	private StackLayout stackLayoutForFilter;
	private CCombo familyComboForBoards;
	private StackLayout stackLayoutForTableViewer;
	private NorveDexBoardSelectionTableViewer tableViewerForBoards;
	private Group filterGroupForParts;
	private Group filterGroupForBoards;
	private Composite compositeForTableViewer;
	/**
	 * True while the Parts row is active. It decides whose row count the search label shows and
	 * tells callers which result from okPressed applies.
	 */
	private boolean isPartSelection = true;
	private TableViewer tableViewerForSpecify;
	private CCombo packageComboForBoards;
	private CCombo speedComboForBoards;
	/**
	 * Flat distinct value lists for the board combos. Each computeBoardsInfoForFilters call
	 * creates them anew and ends them with ANY_STRING.
	 */
	private ArrayList<String> allFamilyForBoards;
	private ArrayList<String> allPackageForBoards;
	private ArrayList<String> allSpeedForBoards;
	private Label resultLabel;
	private CCombo downStreamToolCombo;
	/**
	 * boardsInfo and allParts hold everything that passed part-list and license pruning. The
	 * ForVivadoOnly lists are the keyword-matched subsets shown when the RTL tool combo holds its
	 * second item.
	 */
	private List<XilinxBoardModel> boardsInfo;
	private List<XilinxBoardModel> boardsInfoForVivadoOnly;
	private List<ObdaNixSetPartModel> allParts;
	private ArrayList<ObdaNixSetPartModel> partsInfoForVivadoOnly;
	private List<VendorModel> internalLibraryList;
	/**
	 * Solution repository that supplies the saved tool and board/part mode and receives the tool
	 * on OK. When null, it is looked up from the current solution the first time it is needed.
	 */
	private AutoPilotApsRepository apsRepo;

	/**
	 * Leaves apsRepo null, so initialWithDefaultApsFile and saveToSelectedAps fall back to the
	 * current solution's repository.
	 */
	public PartSelectionDialog(Shell parentShell, String selectedPartName) {
		super(parentShell);
		dialogSettings = Activator.getDefault().getDialogSettings();
		this.selectedPartName = selectedPartName;
	}
	
	public PartSelectionDialog(Shell parentShell, String selectedPartName, AutoPilotApsRepository apsRepo) {
		super(parentShell);
		dialogSettings = Activator.getDefault().getDialogSettings();
		this.selectedPartName = selectedPartName;
		this.apsRepo = apsRepo;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);
		createUI(container);
		removeUnnecessaryData();
		initialUIWithData();
		addListeners();
		this.selectTartgetInTheTable(this.selectedPartName);
		return container;
	}

	/**
	 * Selects, in both tables, each row whose show item (parts) or part string (boards) is a
	 * substring of target. setSelection replaces the previous selection, so when several rows
	 * match, the last in table order stays selected. A null or empty target leaves both tables
	 * untouched.
	 */
	private void selectTartgetInTheTable(String target) {
		if (target == null || target.equals("")) {
			return;
		}

		//select target in the part table
		List<ObdaNixSetPartModel> parts = tableViewerForParts.getTableInput();
		for (ObdaNixSetPartModel part : parts) {
			// A substring test against the whole target: a target "AB-1" matches the show items
			// "AB-1" and "B-1" alike.
			if (target.contains(part.getShowItem().trim())) {
				tableViewerForParts.getTable().setFocus();
				tableViewerForParts.setSelection(new StructuredSelection(part));
				tableViewerForParts.reveal(part);
			}
		}

		//select target in the board table
		List<XilinxBoardModel> boards = tableViewerForBoards.getTableInput();
		for (XilinxBoardModel board : boards) {
			if (target.contains(board.getPart().trim())) {
				tableViewerForBoards.getTable().setFocus();
				tableViewerForBoards.setSelection(new StructuredSelection(board));
				tableViewerForBoards.reveal(board);
			}
		}
	}

	/**
	 * Wires the search box, the six part combos and both tables. Each change ends by rebuilding
	 * filters and re-checking whether OK should be enabled.
	 */
	private void addListeners() {

		searchText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				// Both tables are refiltered, so switching mode later shows results for the same
				// search text. The verify calls run in this order, so the OK state ends up
				// following the board table's selection.
				updateTableViewerFilters();
				updateTableViewerFiltersForBoards();
				verifyDeviceSelection();
				verifyDeviceSelectionForBoard();

				// The count is the number of rows the active table shows after filtering. An empty
				// search clears the label.
				if (searchText.getText().trim().equals("")) {
					resultLabel.setText("");
				} else {
					if (isPartSelection) {
						resultLabel.setText("(" + tableViewerForParts.getTable().getItems().length + " matches)");
					} else {
						resultLabel.setText("(" + tableViewerForBoards.getTable().getItems().length + " matches)");
					}
				}
			}
		});

		// A single listener serves all six part combos. On any change it re-derives every child
		// combo from the top down, so a parent choice narrows the choices below it.
		SelectionAdapter comboSelectionListener = new SelectionAdapter() {
			@Override
			public synchronized void widgetSelected(SelectionEvent e) {
				// Works on a copy, so narrowing never changes allParts.
				List<ObdaNixSetPartModel> parts = new LinkedList<ObdaNixSetPartModel>(allParts);
				// Each step keeps the parts matching the parent combo, refills the child from
				// them, and hands the survivors to the next level. The category combo itself is
				// never refilled.
				parts = updateCombo(parts, categoryCombo, familyCombo, ObdaNixSetPartModel.BY_CATEGORY,
						ObdaNixSetPartModel.GET_FAMILY);
				parts = updateCombo(parts, familyCombo, subFamilyCombo, ObdaNixSetPartModel.BY_FAMILY,
						ObdaNixSetPartModel.GET_SUB_FAMILY);
				parts = updateCombo(parts, subFamilyCombo, packageCombo, ObdaNixSetPartModel.BY_SUB_FAMILY,
						ObdaNixSetPartModel.GET_PACKAGE);
				parts = updateCombo(parts, packageCombo, speedCombo, ObdaNixSetPartModel.BY_PACKAGE,
						ObdaNixSetPartModel.GET_SPEED);
				parts = updateCombo(parts, speedCombo, tempGradeCombo, ObdaNixSetPartModel.BY_SPEED,
						ObdaNixSetPartModel.GET_TEMP);
				updateTableViewerFilters();
				verifyDeviceSelection();
			}

			// Returns the parts the comparator reports equal (0) to the parent's selection, or all
			// of them when that selection is ANY_STRING. Refills child with the sorted distinct
			// child values of those parts. For example, parent "F1" with parts in sub-families S2
			// and S1 leaves child as S1, S2, All.
			private List<ObdaNixSetPartModel> updateCombo(List<ObdaNixSetPartModel> parts, CCombo parent, CCombo child,
					ObdaNixSetPartModel.PartComparator comparator, ObdaNixSetPartModel.getProperty childProperty) {
				String parentSelection = parent.getText();
				String childSelection = child.getText();
				Set<String> childItems = new TreeSet<String>();
				List<ObdaNixSetPartModel> newParts = new LinkedList<ObdaNixSetPartModel>();
				// With no constraint, the input list itself is passed on rather than copied.
				if (parentSelection.equals(ANY_STRING)) {
					for (ObdaNixSetPartModel part : parts) {
						childItems.add(childProperty.from(part));
					}
					newParts = parts;
				} else {
					for (ObdaNixSetPartModel part : parts) {
						if (comparator.compare(part, parentSelection) == 0) {
							childItems.add(childProperty.from(part));
							newParts.add(part);
						}
					}
				}
				// The child text is read before refilling, so a choice that is still valid can be
				// restored.
				setNewItemsTo(child, childSelection, childItems);

				return newParts;
			}

			// Rebuilds combo as the sorted items plus ANY_STRING last. The old selection is kept
			// if still offered; otherwise the combo falls back to ANY_STRING.
			private void setNewItemsTo(CCombo combo, String selection, Set<String> newItems) {
				String[] comboData = new String[newItems.size() + 1];
				// The array has one spare slot. toArray fills the first size entries, and the last
				// slot then gets ANY_STRING, so {B, A} becomes [A, B, All].
				newItems.toArray(comboData);
				comboData[comboData.length - 1] = ANY_STRING;
				combo.removeAll();
				combo.setItems(comboData);
				if (newItems.contains(selection)) {
					combo.select(combo.indexOf(selection));
				} else {
					combo.select(combo.indexOf(ANY_STRING));
				}
			}
		};
		categoryCombo.addSelectionListener(comboSelectionListener);
		familyCombo.addSelectionListener(comboSelectionListener);
		subFamilyCombo.addSelectionListener(comboSelectionListener);
		packageCombo.addSelectionListener(comboSelectionListener);
		speedCombo.addSelectionListener(comboSelectionListener);
		tempGradeCombo.addSelectionListener(comboSelectionListener);
		// Enables OK only while a part row is selected; the board listener below does the same for
		// board rows.
		tableViewerForParts.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				verifyDeviceSelection();
			}
		});
		tableViewerForParts.getTable().setFocus();

		tableViewerForBoards.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				verifyDeviceSelectionForBoard();
			}
		});
	}

	/**
	 * Fills the part combos from the lists pruned in removeUnnecessaryData. Each combo starts on
	 * ANY_STRING, which is always its last item.
	 */
	private void initialUIWithData() {

		// Fixed category names. They equal the names initialCategoryMap gives, which is what the
		// part filter compares against each part's category.
		String[] categoryComboInput = { "Automotive", "General Purpose", "Military/Hi-Reliability",
				"Radiation Tolerant", ANY_STRING };
		categoryCombo.setItems(categoryComboInput);
		categoryCombo.select(categoryComboInput.length - 1);

		// resetFamilyCombo sorts the names and moves this entry back to the end.
		allParentFamilys.add(ANY_STRING);
		resetFamilyCombo();

		// Drops sub-families that no remaining part belongs to, and sorts the rest. This happens
		// before the sentinel is appended, so the sentinel stays last.
		removeNoDeviceSubFamily(allSubFamilys);
		allSubFamilys.add(ANY_STRING);
		resetSubFamilyCombo();

		initialPackageCombo();

		// Speeds are ordered by the custom comparator rather than by string order. Temp grades
		// below keep the order in which they were found.
		Collections.sort(allSpeeds, new ObdaNixPartSelectionSpeedComparator());
		allSpeeds.add(ANY_STRING);
		resetSpeedCombo();

		allTempGrades.add(ANY_STRING);
		resetTempGradeCombo();

	}

	private void createUI(Composite container) {

		addSupportInfo(container);
		createFilterGroup(container);
		createSearchGroup(container);
		createTableViewer(container);
		// The category map is filled here, so it is ready when removeUnnecessaryData builds the
		// parts.
		initialCategoryMap(categoryModelMap);
	}

	/**
	 * Loads template data and narrows it in a fixed order. Boards are pruned by part list, license
	 * and tool. Parts are then built, pruned by part list, families without parts are dropped, and
	 * license and tool filters applied. Finally the viewers get their input from the repository
	 * state.
	 */
	private void removeUnnecessaryData() {
		// read data from template
		allParts = new ArrayList<ObdaNixSetPartModel>();
		internalLibraryList = AutoPilotTemplateUtil.readPlatformInformationsFromTemplate();
		boardsInfo = AutoPilotTemplateUtil.readBoardsInfo();
		
		//remove boards first
		removeBoardNotInVivadoPartList(boardsInfo);		
		// The license filter returns either the same list or a new one, so the field is reassigned
		// rather than changed in place.
		boardsInfo = filterOutBoardsBasedOnLicenseFeature(boardsInfo);
	    boardsInfoForVivadoOnly = filterOutBoardsInfoBasedOnDownstreamTool(boardsInfo);

		computePartsInfoForFilters(allParts, internalLibraryList);

		removePartNotInVivadoPartList(allParts);
		// Runs after part-list pruning, so a family whose parts were all removed drops out of the
		// family combo.
		removeNoDeviceFamily(allParentFamilys);
		allParts =  filterOutPartsBasedOnLicenseFeature(allParts);
		partsInfoForVivadoOnly = filterOutPartsInfoBasedOnDownstreamTool(allParts);
		// Must follow the tool-restricted lists, because the saved tool chooses between them and
		// the full lists.
		initialWithDefaultApsFile();
	}

	/**
	 * Keeps, sorted, only names that are the sub-family of at least one part in allParts. The
	 * labeled continue moves to the next name after the first match, so each name is added once.
	 * Changes the passed list in place.
	 */
	private void removeNoDeviceSubFamily(List<String> allSubFamilys) {
		List<String> newFamily = new ArrayList<String>();
		l1: for (String family : allSubFamilys) {
			for (ObdaNixSetPartModel part : allParts) {
				if (part.getSubFamily().equals(family)) {
					newFamily.add(family);
					continue l1;
				}
			}
		}
		allSubFamilys.clear();
		allSubFamilys.addAll(newFamily);
		Collections.sort(allSubFamilys);
	}

	/**
	 * Same pruning for parent family names, tested against each part's family.
	 */
	private void removeNoDeviceFamily(List<String> allParentFamilys) {
		List<String> newFamily = new ArrayList<String>();
		l1: for (String family : allParentFamilys) {
			for (ObdaNixSetPartModel part : allParts) {
				if (part.getFamily().equals(family)) {
					newFamily.add(family);
					continue l1;
				}
			}
		}
		allParentFamilys.clear();
		allParentFamilys.addAll(newFamily);
		Collections.sort(allParentFamilys);
	}

	/**
	 * Prunes boards in place, but only when isVivado_hls_exist is false and the part-list text is
	 * non-null. A board stays if its trimmed device string occurs anywhere in that text; in every
	 * other case the list is unchanged.
	 */
	private void removeBoardNotInVivadoPartList(List<XilinxBoardModel> oldBoards) {

		if (AutoPilotLicenseManager.isVivado_hls_exist()) {
			return;
		}
		String partList = AutoPilotUtil.getVivadoPartListFileContent();

		if (partList == null) {
			return;
		}

		List<XilinxBoardModel> newBoards = new ArrayList<XilinxBoardModel>();
		for (XilinxBoardModel board : oldBoards) {
			if (partList.contains(board.getDevice().trim())) {
				newBoards.add(board);
			}
		}

		// Clearing and refilling keeps the caller's list object, so boardsInfo still refers to the
		// pruned data.
		oldBoards.clear();
		oldBoards.addAll(newBoards);
	}

	/**
	 * Same in-place pruning for parts, keyed on each part's trimmed device.
	 */
	private void removePartNotInVivadoPartList(List<ObdaNixSetPartModel> oldParts) {

		if (AutoPilotLicenseManager.isVivado_hls_exist()) {
			return;
		}

		String partList = AutoPilotUtil.getVivadoPartListFileContent();

		if (partList == null) {
			return;
		}

		List<ObdaNixSetPartModel> newParts = new ArrayList<ObdaNixSetPartModel>();
		for (ObdaNixSetPartModel part : oldParts) {
			if (partList.contains(part.getDevice().trim())) {
				newParts.add(part);
			}
		}

		oldParts.clear();
		oldParts.addAll(newParts);
	}

	/**
	 * Without a repository, the dialog opens in Parts mode with the full lists and the tool combo
	 * on Auto. Otherwise the saved state is applied.
	 */
	private void initialWithDefaultApsFile() {

		if (apsRepo == null) {
			IFile activeSolutionFile = AutoPilotPlatformUtil.getCurrentSolution();
			if (activeSolutionFile != null) {
				apsRepo = AutoPilotApsRepository.getInstance(activeSolutionFile);
			}
		}
		if (apsRepo == null) {
			// The board combos are refilled from this list before the tables receive their input.
			computeBoardsInfoForFilters(boardsInfo);
			
			tableViewerForParts.setTableInput(allParts);
			tableViewerForBoards.setTableInput(boardsInfo);
			tableViewerForSpecify.setSelection(new StructuredSelection(PARTS));
			stackLayoutForFilter.topControl = filterGroupForParts;
			stackCompsiteForFilter.layout();
			stackLayoutForTableViewer.topControl = tableViewerForParts.getControl();
			compositeForTableViewer.layout();
			downStreamToolCombo.setText("Auto");
			setPartSelection(true);
		} else {
			readValueFromApsFile(apsRepo);
		}

	}

	/**
	 * A saved tool name equal, ignoring case, to the tool combo's second item loads the restricted
	 * lists; any other name loads the full ones. The saved board flag then picks the Specify row
	 * and puts the matching filter group and table on top of their stacks.
	 */
	private void readValueFromApsFile(AutoPilotApsRepository apsRepo) {

		String downStreamToolName = apsRepo.getDownStreamToolName();
		if (downStreamToolName.toLowerCase().equals("Vivado".toLowerCase())) {
			computeBoardsInfoForFilters(boardsInfoForVivadoOnly);
			tableViewerForParts.setTableInput(partsInfoForVivadoOnly);
			tableViewerForBoards.setTableInput(boardsInfoForVivadoOnly);
		} else {
			computeBoardsInfoForFilters(boardsInfo);
			tableViewerForParts.setTableInput(allParts);
			tableViewerForBoards.setTableInput(boardsInfo);
		}

		boolean isBasedOnBoard = apsRepo.isBasedOnBoard();
		// The lowercased saved name is looked up in VivadoPlatformUtil's map to get the text shown
		// in the combo.
		downStreamToolCombo.setText(VivadoPlatformUtil.UPPER_CASES_MAP_FORRTLTOOL.get(downStreamToolName.toLowerCase()));

		if (isBasedOnBoard) {
			tableViewerForSpecify.setSelection(new StructuredSelection(BOARDS));
			setPartSelection(false);
			stackLayoutForFilter.topControl = filterGroupForBoards;
			stackCompsiteForFilter.layout();
			stackLayoutForTableViewer.topControl = tableViewerForBoards.getControl();
			compositeForTableViewer.layout();
		} else {
			tableViewerForSpecify.setSelection(new StructuredSelection(PARTS));
			stackLayoutForFilter.topControl = filterGroupForParts;
			stackCompsiteForFilter.layout();
			stackLayoutForTableViewer.topControl = tableViewerForParts.getControl();
			compositeForTableViewer.layout();
			setPartSelection(true);
		}

	}

	/**
	 * Adds up to two notice labels above the filters. Nothing is added when isVivado_hls_exist is
	 * true. Otherwise the first label's text depends on isHls_exist.
	 */
	private void addSupportInfo(Composite container) {

		if (AutoPilotLicenseManager.isVivado_hls_exist()) {
			return;
		}

		if (AutoPilotLicenseManager.isHls_exist()) {
			// Vivado HLS is not existed, but HLS is existed. Add the following
			// lines of info
			Label label = new Label(container, SWT.NONE);
			label.setText("Support for devices prior to series 7 and Zynq requires an additional license.");
		} else {
			Label label = new Label(container, SWT.NONE);
			label.setText("Neither Vivado HLS nor HLS feathers were found.");
		}

		Label label = new Label(container, SWT.NONE);
		label.setText("Please contact your Xilinx representative for more details.");

	}

	/**
	 * Returns a new list of boards whose family contains any keyword from keywordsFor7Series. The
	 * break stops at the first hit, so each board is added once.
	 */
	private List<XilinxBoardModel> filterOutBoardsInfoBasedOnDownstreamTool(List<XilinxBoardModel> boardsInfo2) {
		List<XilinxBoardModel> boardForVivado = new ArrayList<XilinxBoardModel>();
		for (XilinxBoardModel board : boardsInfo2) {
			String family = board.getFamily();
			for (String keyWord : ObdaNixVersionControlUtil.keywordsFor7Series) {
				if (family.contains(keyWord)) {
					boardForVivado.add(board);
					break;
				}
			}
		}
		return boardForVivado;
	}

	/**
	 * Same selection for parts, except the test is made on the sub-family, not the family.
	 */
	private ArrayList<ObdaNixSetPartModel> filterOutPartsInfoBasedOnDownstreamTool(List<ObdaNixSetPartModel> input2) {
		ArrayList<ObdaNixSetPartModel> partForVivado = new ArrayList<ObdaNixSetPartModel>();
		for (ObdaNixSetPartModel part : input2) {
			String family = part.getSubFamily();
			for (String keyWord : ObdaNixVersionControlUtil.keywordsFor7Series) {
				if (family.contains(keyWord)) {
					partForVivado.add(part);
					break;
				}
			}
		}
		return partForVivado;
	}

	/**
	 * When isVivado_hls_exist is true, the list is returned unchanged. When only isHls_exist is
	 * true, a new list holds the parts whose family contains a keyword after mapping through
	 * changeToOldFamlyIfNecessary. With neither, the result is an empty list.
	 */
	private List<ObdaNixSetPartModel> filterOutPartsBasedOnLicenseFeature(List<ObdaNixSetPartModel> partsInfo) {

		if (AutoPilotLicenseManager.isVivado_hls_exist()) {
			return partsInfo;
		} else {

			if (AutoPilotLicenseManager.isHls_exist()) {
				List<ObdaNixSetPartModel> partFor7Series = new ArrayList<ObdaNixSetPartModel>();
				for (ObdaNixSetPartModel part : partsInfo) {
					String parentFamily = part.getFamily();
					parentFamily = changeToOldFamlyIfNecessary(parentFamily);
					for (String keyWord : ObdaNixVersionControlUtil.keywordsFor7Series) {
						if (parentFamily.contains(keyWord)) {
							partFor7Series.add(part);
							break;
						}
					}
				}
				return partFor7Series;
			} else {
				return new ArrayList<ObdaNixSetPartModel>();
			}
		}

	}

	/**
	 * Same three license cases for boards, tested on each board's mapped family.
	 */
	private List<XilinxBoardModel> filterOutBoardsBasedOnLicenseFeature(List<XilinxBoardModel> boardsInfo) {

		if (AutoPilotLicenseManager.isVivado_hls_exist()) {
			return boardsInfo;
		} else {

			if (AutoPilotLicenseManager.isHls_exist()) {
				List<XilinxBoardModel> boardsFor7Series = new ArrayList<XilinxBoardModel>();

				for (XilinxBoardModel board : boardsInfo) {
					for (String keyWord : ObdaNixVersionControlUtil.keywordsFor7Series) {
						String family = board.getFamily();
						family = changeToOldFamlyIfNecessary(family);
						if (family.contains(keyWord)) {
							boardsFor7Series.add(board);
						}
					}
				}
				return boardsFor7Series;
			} else {
				return new ArrayList<XilinxBoardModel>();
			}
		}
	}

	/**
	 * Returns the name from getOldFamilyNameFrom when it is non-null and differs from the input;
	 * otherwise returns the input unchanged.
	 */
	private String changeToOldFamlyIfNecessary(String family) {

		String oldFamilyName = AutoPilotDirectiveViewUtil.getOldFamilyNameFrom(family);
		if (oldFamilyName != null && !family.equals(oldFamilyName)) {
			return oldFamilyName;
		}
		return family;
	}

	/**
	 * Rebuilds the flat board value lists and adds to the family tree in familyModelForBoardMap
	 * from the given boards. It then refills the three board combos, each left on ANY_STRING. The
	 * tool combo calls it again whenever it swaps the board list.
	 */
	private void computeBoardsInfoForFilters(List<XilinxBoardModel> boardsInfo) {

		allFamilyForBoards = new ArrayList<String>();
		allPackageForBoards = new ArrayList<String>();
		allSpeedForBoards = new ArrayList<String>();

		for (XilinxBoardModel board : boardsInfo) {
			String family = board.getFamily();
			String packageInfo = board.getX_package();
			String speedInfo = board.getSpeedGrade();
			// The first sighting of a family creates its model; later boards of that family reuse
			// it.
			if (!allFamilyForBoards.contains(family)) {
				allFamilyForBoards.add(family);
				FamilyModelForBoard familyForBoard = new FamilyModelForBoard();
				familyForBoard.setName(family);
				familyModelForBoardMap.put(family, familyForBoard);
			}
			if (!allPackageForBoards.contains(packageInfo)) {
				allPackageForBoards.add(packageInfo);
			}
			// Each package is recorded once per family, in three places: the model list, the
			// lookup map and the name list.
			if (!familyModelForBoardMap.get(family).getPackageValues().contains(packageInfo)) {
				PackageModelForBoard packageForBoard = new PackageModelForBoard();
				packageForBoard.setName(packageInfo);
				familyModelForBoardMap.get(family).getPackageHashMap().put(packageInfo, packageForBoard);
				familyModelForBoardMap.get(family).getPackages().add(packageForBoard);
				familyModelForBoardMap.get(family).getPackageValues().add(packageInfo);
			}

			if (!allSpeedForBoards.contains(speedInfo)) {
				allSpeedForBoards.add(speedInfo);
			}
			// Speeds are recorded once per family-and-package pair. The map lookup is non-null
			// because the block above added the package if it was missing.
			if (!familyModelForBoardMap.get(family).getPackageHashMap().get(packageInfo).getSpeedValues()
					.contains(speedInfo)) {
				familyModelForBoardMap.get(family).getPackageHashMap().get(packageInfo).getSpeedValues()
						.add(speedInfo);
			}
		}
		// Appended after the loop, so the sentinel sits last in each list.
		allFamilyForBoards.add(ANY_STRING);
		allPackageForBoards.add(ANY_STRING);
		allSpeedForBoards.add(ANY_STRING);
		resetFamilyComboForBoard();
		resetPackageComboForBoard();
		resetSpeedComboForBoard();
	}

	public void resetFamilyComboForBoard() {
		String[] familyComboForBoardInput = new String[allFamilyForBoards.size()];
		allFamilyForBoards.toArray(familyComboForBoardInput);
		familyComboForBoards.setItems(familyComboForBoardInput);
		familyComboForBoards.select(familyComboForBoardInput.length - 1);
	}

	/**
	 * Offers the chosen family's packages, or every board package when the family is ANY_STRING.
	 * Either way, ANY_STRING is last and selected.
	 */
	public void resetPackageComboForBoard() {
		String currentFamily = familyComboForBoards.getText();

		if (currentFamily == null || !currentFamily.equals(ANY_STRING)) {
			FamilyModelForBoard familyModelForBoard = familyModelForBoardMap.get(currentFamily);
			List<String> packageValues = familyModelForBoard.getPackageValues();
			// The sentinel is added to the family model's own list only once; the contains check
			// stops repeated resets from adding it again.
			if (!packageValues.contains(ANY_STRING)) {
				packageValues.add(ANY_STRING);
			}
			String[] packageComboForBoardInput = new String[packageValues.size()];
			packageValues.toArray(packageComboForBoardInput);
			packageComboForBoards.setItems(packageComboForBoardInput);
			packageComboForBoards.select(packageComboForBoardInput.length - 1);
		} else {
			String[] packageComboForBoardInput = new String[allPackageForBoards.size()];
			allPackageForBoards.toArray(packageComboForBoardInput);
			packageComboForBoards.setItems(packageComboForBoardInput);
			packageComboForBoards.select(packageComboForBoardInput.length - 1);
		}

	}

	/**
	 * Picks speeds from the family and package combos. Family set, package ANY: all speeds of that
	 * family's packages. Both set: that package's speeds. Family ANY, package set: that package's
	 * speeds across every family. Both ANY: every board speed.
	 */
	public void resetSpeedComboForBoard() {
		String currentPackage = packageComboForBoards.getText();
		String currentFamily = familyComboForBoards.getText();
		if (currentFamily == null || !currentFamily.equals(ANY_STRING)) {
			// Example: family F, package All, where F's packages are P1 {-1,-2} and P2 {-2}. The
			// input becomes -1, -2, -2, All; setSpeedGrade4BoradData removes the duplicate.
			if (currentPackage != null && currentPackage.equals(ANY_STRING)) {
				FamilyModelForBoard family = familyModelForBoardMap.get(currentFamily);
				List<PackageModelForBoard> packages = family.getPackages();
				List<String> allSpeedInput = new ArrayList<String>();
				for (PackageModelForBoard packageModel : packages) {
					for (String speed : packageModel.getSpeedValues()) {
						allSpeedInput.add(speed);
					}
				}
				if (!allSpeedInput.contains(ANY_STRING)) {
					allSpeedInput.add(ANY_STRING);
				}
				setSpeedGrade4BoradData(allSpeedInput);
			} else {
				FamilyModelForBoard family = familyModelForBoardMap.get(currentFamily);
				PackageModelForBoard packageModel = family.getPackageHashMap().get(currentPackage);
				List<String> speeds = packageModel.getSpeedValues();
				if (!speeds.contains(ANY_STRING)) {
					// As with packages, the sentinel is stored in the package model only once.
					speeds.add(ANY_STRING);
				}
				setSpeedGrade4BoradData(speeds);
			}
		} else {
			if (currentPackage == null || !currentPackage.equals(ANY_STRING)) {
				List<String> allSpeedInput = new ArrayList<String>();
				for (String family : familyModelForBoardMap.keySet()) {
					FamilyModelForBoard eachFamily = familyModelForBoardMap.get(family);
					PackageModelForBoard packageModel = eachFamily.getPackageHashMap().get(currentPackage);
					if (packageModel != null) {
						for (String speed : packageModel.getSpeedValues()) {
							allSpeedInput.add(speed);
						}
					}
				}
				if (!allSpeedInput.contains(ANY_STRING)) {
					allSpeedInput.add(ANY_STRING);
				}
				setSpeedGrade4BoradData(allSpeedInput);
			} else {
				setSpeedGrade4BoradData(allSpeedForBoards);
			}
		}
	}

	/**
	 * Removes duplicates through a HashSet. Its order is arbitrary, so moveAnyToEnd puts
	 * ANY_STRING back in the last slot before that slot is selected.
	 */
	private void setSpeedGrade4BoradData(List<String> allSpeedInput) {
		Set<String> nonDupilcateSpeedSet = new HashSet<String>();
		nonDupilcateSpeedSet.addAll(allSpeedInput);
		String[] speedArray = new String[nonDupilcateSpeedSet.size()];
		nonDupilcateSpeedSet.toArray(speedArray);
		moveAnyToEnd(speedArray);
		speedComboForBoards.setItems(speedArray);
		speedComboForBoards.select(speedArray.length - 1);
	}

	/**
	 * Walks vendor, technology, device, package and speed models, skipping technologies the
	 * license checks exclude. It adds one part per device, package and speed to input, and
	 * collects the distinct families, sub-families, packages, speeds and temp grades. Sub-family
	 * models are linked into their category and family models.
	 */
	private void computePartsInfoForFilters(List<ObdaNixSetPartModel> input,
			List<VendorModel> internalLibraryList) {

		familyModelMap = new HashMap<String, FamilyModel>();

		for (VendorModel vm : internalLibraryList) {
			List<TechnologyModel> tms = vm.getTechModels();

			for (TechnologyModel tm : tms) {
				String familyName = tm.getParentFamilyName();
				// The mapped name is used only for the keyword test; models and parts keep
				// tm.getParentFamilyName().
				familyName = changeToOldFamlyIfNecessary(familyName);
				// When isVivado_hls_exist is true, every technology passes. When only isHls_exist
				// is true, the family must contain a keyword. With neither, the technology is
				// skipped.
				if (AutoPilotLicenseManager.isVivado_hls_exist()) {

				} else if (AutoPilotLicenseManager.isHls_exist()) {

					boolean flag = false;
					for (String keyWord : ObdaNixVersionControlUtil.keywordsFor7Series) {
						if (familyName.contains(keyWord)) {
							flag = true;
							break;
						}
					}
					if (!flag) {
						continue;
					}
				} else {
					continue;
				}

				SubFamilyModel subFamilyModel = new SubFamilyModel();
				subFamilyModel.setName(tm.getName());
				subFamilyModelMap2.put(subFamilyModel.getName(), subFamilyModel);

				// Relies on initialCategoryMap having an entry for tm.getCategory().
				CategoryModel categoryModel = categoryModelMap.get(tm.getCategory());
				subFamilyModel.setCategory(categoryModel);
				categoryModel.getSubFamilyChildren().add(subFamilyModel);

				FamilyModel familyModel = familyModelMap.get(tm.getParentFamilyName());
				if (familyModel == null) {
					familyModel = new FamilyModel();
					familyModel.setName(tm.getParentFamilyName());
					familyModelMap.put(tm.getParentFamilyName(), familyModel);
				}

				subFamilyModel.setParent(familyModel);
				familyModel.getChildren().add(subFamilyModel);

				if (!allParentFamilys.contains(tm.getParentFamilyName())) {
					allParentFamilys.add(tm.getParentFamilyName());
				}

				if (!allSubFamilys.contains(tm.getName())) {
					allSubFamilys.add(tm.getName());
				}

				List<XilinxDeviceModel> xdms = tm.getDeviceModels();
				for (XilinxDeviceModel xdm : xdms) {
					List<XilinxPackageModel> pms = xdm.getPackageModels();
					for (XilinxPackageModel pm : pms) {
						if (!allPackages.contains(pm.getName())) {
							allPackages.add(pm.getName());
						}

						if (!subFamilyModel.getAllPackages().contains(pm.getName())) {
							subFamilyModel.getAllPackages().add(pm.getName());
						}

						List<XilinxSpeedModel> sms = pm.getSpeedModels();
						for (XilinxSpeedModel sm : sms) {
							String speed = sm.getName();
							// get the tempgrade
							String endCharString = "";
							if (speed.endsWith("ies")) {
								endCharString = speed.substring(3, 4);
							} else {
								endCharString = speed.substring(speed.length() - 1);
							}
							String tempGrade = "";
							try {
								Integer.valueOf(endCharString);
							} catch (Exception e) {
								tempGrade = endCharString;
							}

							if (!allSpeeds.contains(speed)) {
								allSpeeds.add(speed);
							}

							if (!subFamilyModel.getAllSpeeds().contains(speed)) {
								subFamilyModel.getAllSpeeds().add(speed);
							}

							// Empty temp grades are not listed, so parts without one are shown
							// only when the temp grade combo is on ANY_STRING.
							if (!tempGrade.equals("") && !allTempGrades.contains(tempGrade)) {
								allTempGrades.add(tempGrade);
							}

							if (!tempGrade.equals("") && !subFamilyModel.getAllTempgrade().contains(tempGrade)) {
								subFamilyModel.getAllTempgrade().add(tempGrade);
							}

							// All strings are trimmed. The category is stored as its display name
							// from the map, which is what the part filter compares with the
							// category combo.
							ObdaNixSetPartModel dModel = new ObdaNixSetPartModel(xdm.getName().trim(),
									pm.getName().trim(), sm.getName().trim(), sm.getName().trim(),
									tm.getName().trim());

							dModel.setTempGrade(tempGrade);
							dModel.setFamily(tm.getParentFamilyName());
							dModel.setCategory(categoryModelMap.get(tm.getCategory()).getName());

							input.add(dModel);

						}
					}
				}
			}
		}
	}

	/**
	 * Stacks the part and board tables in one composite. The StackLayout's topControl decides
	 * which is visible; each table keeps its own input, filters and selection.
	 */
	private void createTableViewer(Composite container) {

		compositeForTableViewer = new Composite(container, SWT.NONE);
		stackLayoutForTableViewer = new StackLayout();
		compositeForTableViewer.setLayout(stackLayoutForTableViewer);
		compositeForTableViewer.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));

		tableViewerForParts = new ObdaNixSetPartSelectionTableViewer(compositeForTableViewer, SWT.FULL_SELECTION |
				SWT.BORDER);
		tableViewerForParts.getTable().setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(2));

		tableViewerForBoards = new NorveDexBoardSelectionTableViewer(compositeForTableViewer, SWT.FULL_SELECTION |
				SWT.BORDER);
		tableViewerForBoards.getTable().setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(2));
	}

	/**
	 * A row holding a label, the options icon, the search text and the match-count label. Text
	 * edits are handled in addListeners.
	 */
	private void createSearchGroup(Composite container) {
		Composite searchCompo = new Composite(container, SWT.NONE);
		searchCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(4));
		searchCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(3));

		Label searchLabel = new Label(searchCompo, SWT.NONE);
		searchLabel.setText("Search:");

		final Label imageLabel = new Label(searchCompo, SWT.NONE);
		imageLabel.setImage(AutoPilotPlatFormImages.getImage("pop_menu_action_image"));

		searchText = new Text(searchCompo, SWT.BORDER);
		searchText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));

		resultLabel = new Label(searchCompo, SWT.NONE);
		GridData gd = new GridData(3);
		gd.widthHint = 100;
		resultLabel.setLayoutData(gd);

		// The instance initializer builds the options dialog once, so its choices carry over
		// between clicks.
		imageLabel.addMouseListener(new MouseListener() {

			SetPartSearchFunctionSelectionDialog dialog;
			{
				dialog = new SetPartSearchFunctionSelectionDialog(getShell(), imageLabel);
			}

			@Override
			public void mouseUp(MouseEvent e) {

			}

			// Once open returns, the chosen match mode and case flag are copied into the fields,
			// and both filters are rebuilt so the new options take effect.
			@Override
			public void mouseDown(MouseEvent e) {
				dialog.open();
				match_code = dialog.getMatch_code();
				isCaseSensitive = dialog.isCaseSensitive();
				updateTableViewerFilters();
				updateTableViewerFiltersForBoards();
			}

			@Override
			public void mouseDoubleClick(MouseEvent e) {

			}

		});
	}

	/**
	 * Copies allTempGrades into the combo and selects the last item, which initialUIWithData makes
	 * ANY_STRING; resetSpeedCombo below works the same way on allSpeeds.
	 */
	public void resetTempGradeCombo() {
		String[] tempGradeComboInput = new String[allTempGrades.size()];
		allTempGrades.toArray(tempGradeComboInput);
		tempGradeCombo.setItems(tempGradeComboInput);
		tempGradeCombo.select(tempGradeComboInput.length - 1);
	}

	public void resetSpeedCombo() {
		String[] speedComboInput = new String[allSpeeds.size()];
		allSpeeds.toArray(speedComboInput);
		speedCombo.setItems(speedComboInput);
		speedCombo.select(speedComboInput.length - 1);
	}

	/**
	 * Builds the package combo from the parts' combo-form package strings, made sorted and
	 * distinct by the TreeSet, with ANY_STRING last and selected.
	 */
	private void initialPackageCombo() {
		Set<String> packageData = new TreeSet<String>();
		for (ObdaNixSetPartModel part : allParts) {
			packageData.add(part.getX_package4Combo());
		}
		List<String> result = new LinkedList<String>(packageData);
		result.add(ANY_STRING);
		String[] packageComboInput = new String[result.size()];
		result.toArray(packageComboInput);
		packageCombo.setItems(packageComboInput);
		packageCombo.select(packageComboInput.length - 1);
	}

	/**
	 * Swaps the first ANY_STRING entry into the last slot, unless it is already there. Every
	 * caller passes an array that contains it. For example, [-2, All, -1] becomes [-2, -1, All].
	 */
	private void moveAnyToEnd(String[] result) {
		if (result.length == 0) {
			return;
		}
		if (result[result.length - 1].trim().equals(ANY_STRING)) {
			return;
		}
		int index = 0;
		for (int i = 0; i < result.length; i++) {
			if (result[i].trim().equals(ANY_STRING)) {
				index = i;
				break;
			}
		}
		String temp = result[result.length - 1];
		result[result.length - 1] = result[index];
		result[index] = temp;
	}

	/**
	 * Turns the Specify table's List input into its rows; any other input shows no rows.
	 */
	private class TableContentProviderForSpecifyGroup implements IStructuredContentProvider {

		@Override
		public Object[] getElements(Object inputElement) {
			if (inputElement instanceof List<?>) {
				return ((List<?>) inputElement).toArray();
			}
			return new Object[0];
		}

		@Override
		public void dispose() {

		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

		}

	}

	/**
	 * Shows each Specify row as its own text, with the icon for PARTS or BOARDS and none for
	 * anything else.
	 */
	private class TableLabelProviderForSpecifyGroup implements ITableLabelProvider {

		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			if (element.equals(BOARDS)) {
				return AutoPilotCustomImages.getImage("boards");
			} else if (element.equals(PARTS)) {
				return AutoPilotCustomImages.getImage("parts");
			} else {
				return null;
			}
		}

		@Override
		public String getColumnText(Object element, int columnIndex) {
			if (element instanceof String) {
				return (String) element;
			}
			return null;
		}

		@Override
		public void addListener(ILabelProviderListener listener) {

		}

		@Override
		public void dispose() {

		}

		@Override
		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		@Override
		public void removeListener(ILabelProviderListener listener) {

		}

	}

	/**
	 * Builds one row: the RTL tool combo, the Specify table, and a stacked area holding the part
	 * and board filter groups. Which filter group shows is decided later through
	 * stackLayoutForFilter.
	 */
	public void createFilterGroup(Composite container) {
		Composite comp1 = new Composite(container, SWT.NONE);
		comp1.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(7));
		comp1.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));

		Group downStreamToolGroup = new Group(comp1, SWT.NONE);
		downStreamToolGroup.setText("RTL Tool");
		downStreamToolGroup.setLayoutData(AutoPilotGridLayoutFactory.createAlighFillGridData(1));
		downStreamToolGroup.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));

		downStreamToolCombo = new CCombo(downStreamToolGroup, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
		downStreamToolCombo.setItems(new String[] { "Auto", "Vivado", "ISE" });
		downStreamToolCombo.setText("Auto");
		// Switching the tool swaps both tables' inputs between the full and restricted lists and
		// rebuilds the board combos. The part combos are not refilled.
		downStreamToolCombo.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				CCombo currentCombo = (CCombo) e.getSource();
				String currentSelection = currentCombo.getItem(currentCombo.getSelectionIndex());

				if (currentSelection.toLowerCase().equals("Vivado".toLowerCase())) {
					computeBoardsInfoForFilters(boardsInfoForVivadoOnly);
					tableViewerForParts.setTableInput(partsInfoForVivadoOnly);
					tableViewerForBoards.setTableInput(boardsInfoForVivadoOnly);
				} else {
					computeBoardsInfoForFilters(boardsInfo);
					tableViewerForParts.setTableInput(allParts);
					tableViewerForBoards.setTableInput(boardsInfo);
				}

			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {

			}
		});

		Group specifyGroup = new Group(comp1, SWT.NONE);
		specifyGroup.setText("Specify");
		specifyGroup.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(2));
		specifyGroup.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));

		tableViewerForSpecify = new TableViewer(specifyGroup, SWT.NONE);
		tableViewerForSpecify.getControl().setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		tableViewerForSpecify.setContentProvider(new TableContentProviderForSpecifyGroup());
		tableViewerForSpecify.setLabelProvider(new TableLabelProviderForSpecifyGroup());
		Table table = tableViewerForSpecify.getTable();
		table.setLinesVisible(true);
		ArrayList<String> specifyGroupInput = new ArrayList<String>();
		specifyGroupInput.add(PARTS);
		specifyGroupInput.add(BOARDS);
		tableViewerForSpecify.setInput(specifyGroupInput);
		// Switches the filter group, the table and the mode according to whether the selection's
		// toString contains PARTS. Any other selection, including BOARDS, selects board mode.
		tableViewerForSpecify.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {

				ISelection selection = event.getSelection();
				if (selection != null) {
					StructuredSelection currentSelection = (StructuredSelection) selection;
					String value = currentSelection.toString();
					if (value.contains(PARTS)) {
						stackLayoutForFilter.topControl = filterGroupForParts;
						stackCompsiteForFilter.layout();
						stackLayoutForTableViewer.topControl = tableViewerForParts.getControl();
						compositeForTableViewer.layout();
						setPartSelection(true);
					} else {
						setPartSelection(false);
						stackLayoutForFilter.topControl = filterGroupForBoards;
						stackCompsiteForFilter.layout();
						stackLayoutForTableViewer.topControl = tableViewerForBoards.getControl();
						compositeForTableViewer.layout();
					}
				}

				// Refreshes the match count for the table now shown, but only while a search is
				// active.
				if (searchText.getText() != null && !searchText.getText().trim().equals("")) {
					if (isPartSelection) {
						resultLabel.setText("(" + tableViewerForParts.getTable().getItems().length + " matches)");
					} else {
						resultLabel.setText("(" + tableViewerForBoards.getTable().getItems().length + " matches)");
					}
				}
			}
		});

		// Both filter groups are children of this composite. The StackLayout shows only
		// topControl, which initialWithDefaultApsFile or readValueFromApsFile sets.
		stackCompsiteForFilter = new Composite(comp1, SWT.NONE);
		stackLayoutForFilter = new StackLayout();
		stackCompsiteForFilter.setLayout(stackLayoutForFilter);
		stackCompsiteForFilter.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(4));
		filterGroupForParts = createFilterGroupForParts();
		filterGroupForBoards = createFilterGroupForBoards();
	}

	private Group createFilterGroupForBoards() {

		Group filterGroup = new Group(stackCompsiteForFilter, SWT.NONE);
		filterGroup.setText("Filter");
		filterGroup.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));

		GridLayout glayout = AutoPilotGridLayoutFactory.createCommonGridLayout(2);
		filterGroup.setLayout(glayout);

		Label familyLabel = new Label(filterGroup, SWT.NONE);
		familyLabel.setText("Family:");
		familyComboForBoards = new CCombo(filterGroup, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
		familyComboForBoards.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		// Changing the family refills package and speed to match it. Each reset also selects
		// ANY_STRING, so earlier narrower choices are cleared.
		familyComboForBoards.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				resetPackageComboForBoard();
				resetSpeedComboForBoard();
				updateTableViewerFiltersForBoards();
				verifyDeviceSelectionForBoard();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {

			}

		});

		Label packageLabel = new Label(filterGroup, SWT.NONE);
		packageLabel.setText("Package:");
		packageComboForBoards = new CCombo(filterGroup, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
		packageComboForBoards.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		// Changing the package rebuilds only the speed choices.
		packageComboForBoards.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				resetSpeedComboForBoard();
				updateTableViewerFiltersForBoards();
				verifyDeviceSelectionForBoard();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {

			}

		});

		Label speedGrade = new Label(filterGroup, SWT.NONE);
		speedGrade.setText("Speed Grade:");
		speedComboForBoards = new CCombo(filterGroup, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
		speedComboForBoards.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		speedComboForBoards.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				updateTableViewerFiltersForBoards();
				verifyDeviceSelectionForBoard();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {

			}

		});

		return filterGroup;
	}

	/**
	 * Six part combos in a four-column grid, as label/combo pairs: category and package, family
	 * and speed, sub-family and temp grade. Their items come later from initialUIWithData.
	 */
	private Group createFilterGroupForParts() {
		Group filterGroup = new Group(stackCompsiteForFilter, SWT.NONE);
		filterGroup.setText("Filter");
		filterGroup.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));

		GridLayout glayout = AutoPilotGridLayoutFactory.createCommonGridLayout(4);
		filterGroup.setLayout(glayout);

		Label categoryLabel = new Label(filterGroup, SWT.NONE);
		categoryLabel.setText("Product Category:");
		categoryCombo = new CCombo(filterGroup, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
		categoryCombo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));

		Label packageLabel = new Label(filterGroup, SWT.NONE);
		packageLabel.setText("Package:");
		packageCombo = new CCombo(filterGroup, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
		packageCombo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));

		Label familyLabel = new Label(filterGroup, SWT.NONE);
		familyLabel.setText("Family:");
		familyCombo = new CCombo(filterGroup, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
		familyCombo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));

		Label speedLabel = new Label(filterGroup, SWT.NONE);
		speedLabel.setText("Speed Grade:");
		speedCombo = new CCombo(filterGroup, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
		speedCombo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));

		Label subFamilyLabel = new Label(filterGroup, SWT.NONE);
		subFamilyLabel.setText("Sub-Family:");
		subFamilyCombo = new CCombo(filterGroup, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
		subFamilyCombo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));

		Label tempGradeLabel = new Label(filterGroup, SWT.NONE);
		tempGradeLabel.setText("Temp Grade:");
		tempGradeCombo = new CCombo(filterGroup, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
		tempGradeCombo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));

		return filterGroup;
	}

	/**
	 * Copies allSubFamilys, already sorted with ANY_STRING last, into the combo and selects that
	 * last item.
	 */
	public void resetSubFamilyCombo() {
		String[] subFamilyComboInput = new String[allSubFamilys.size()];
		allSubFamilys.toArray(subFamilyComboInput);
		subFamilyCombo.setItems(subFamilyComboInput);
		subFamilyCombo.select(subFamilyComboInput.length - 1);
	}

	/**
	 * Sorts the family names with ANY_STRING forced into the last slot, which is then selected.
	 */
	public void resetFamilyCombo() {
		String[] familyComboInput = new String[allParentFamilys.size()];
		allParentFamilys.toArray(familyComboInput);
		sortArray(familyComboInput);
		familyCombo.setItems(familyComboInput);
		familyCombo.select(familyComboInput.length - 1);
	}

	/**
	 * Moves ANY_STRING into the last slot, swapping it with whatever was there, then sorts the
	 * rest. For example, [All, C, A] becomes [A, C, All]. Expects a non-empty array.
	 */
	private void sortArray(String[] keys) {

		for (int i = 0; i < keys.length - 1; i++) {
			if (keys[i].equals(ANY_STRING)) {
				keys[i] = keys[keys.length - 1];
				keys[keys.length - 1] = ANY_STRING;
				break;
			}
		}
		Arrays.sort(keys, 0, keys.length - 1);
	}

	/**
	 * The codes are the category values read from the template. The names must equal the category
	 * combo items set in initialUIWithData.
	 */
	public void initialCategoryMap(Map<String, CategoryModel> categoryModelMap) {

		CategoryModel autoCategory = new CategoryModel();
		autoCategory.setName("Automotive");
		categoryModelMap.put("A", autoCategory);

		CategoryModel gpCategory = new CategoryModel();
		gpCategory.setName("General Purpose");
		categoryModelMap.put("G", gpCategory);

		CategoryModel mrCategory = new CategoryModel();
		mrCategory.setName("Military/Hi-Reliability");
		categoryModelMap.put("M", mrCategory);

		CategoryModel rtCategory = new CategoryModel();
		rtCategory.setName("Radiation Tolerant");
		categoryModelMap.put("R", rtCategory);
	}

	/**
	 * Enables OK only while a part row is selected. getButton returns null until JFace creates the
	 * button bar, hence the early return.
	 */
	private void verifyDeviceSelection() {

		ISelection selection = tableViewerForParts.getSelection();
		Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton == null) {
			return;
		}
		if (selection.equals(StructuredSelection.EMPTY)) {
			okButton.setEnabled(false);
		} else {
			okButton.setEnabled(true);
		}
	}

	private void verifyDeviceSelectionForBoard() {

		ISelection selection = tableViewerForBoards.getSelection();

		Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton == null) {
			return;
		}
		if (selection.equals(StructuredSelection.EMPTY)) {
			okButton.setEnabled(false);
		} else {
			okButton.setEnabled(true);
		}
	}

	/**
	 * A new filter is needed each time because the filter captures the combo and search texts in
	 * its constructor. setFilters replaces the old filter and refreshes the table.
	 */
	private void updateTableViewerFilters() {

		tableViewerForParts.setFilters(new ViewerFilter[] { new ObdaNixSetPartTableViewerFilter2() });
	}

	/**
	 * Same replacement for the board table, done as a reset followed by an add.
	 */
	private void updateTableViewerFiltersForBoards() {
		tableViewerForBoards.resetFilters();
		tableViewerForBoards.addFilter(new TableViewerFilterForBoards());
	}

	// match_code: 2 = contains, 1 = exact match, 0 = begins with
	public class TableViewerFilterForBoards extends ViewerFilter {

		private String familyComboStringForBoards;
		private String packageComboStringForBoards;
		private String speedComboStringForBoards;
		private String searchString;

		/**
		 * The texts are captured now, so later combo changes have no effect until a new filter is
		 * installed.
		 */
		public TableViewerFilterForBoards() {
			familyComboStringForBoards = familyComboForBoards.getText().trim();
			packageComboStringForBoards = packageComboForBoards.getText().trim();
			speedComboStringForBoards = speedComboForBoards.getText().trim();
			searchString = searchText.getText().trim();
		}

		/**
		 * Rejects a board when a non-ANY combo value differs from the board's trimmed field. The
		 * search then applies: contains mode checks part, family and display name; exact and
		 * begins-with modes check part, family, package, speed, device and display name. Any
		 * matching field keeps the board. Elements that are not boards always pass.
		 */
		@Override
		public boolean select(Viewer viewer, Object parentElement, Object element) {
			if (element instanceof XilinxBoardModel) {
				XilinxBoardModel board = (XilinxBoardModel) element;
				if (!familyComboStringForBoards.equals(ANY_STRING)) {
					if (!board.getFamily().trim().equals(familyComboStringForBoards)) {
						return false;
					}
				}

				if (!packageComboStringForBoards.equals(ANY_STRING)) {
					if (!board.getX_package().trim().equals(packageComboStringForBoards)) {
						return false;
					}
				}

				if (!speedComboStringForBoards.equals(ANY_STRING)) {
					if (!board.getSpeedGrade().trim().equals(speedComboStringForBoards)) {
						return false;
					}
				}

				String searchContent = searchString.trim();
				if (!searchContent.equals("")) {
					if (isCaseSensitive) {
						String boardPart = board.getPart();
						String family = board.getFamily();
						String packageInfo = board.getX_package();
						String device = board.getDevice();
						String speed = board.getSpeedGrade();
						String displayName = board.getDisplay_name();
						if (match_code == 2) {
							if (!boardPart.contains(searchContent)) {
								if (!family.contains(searchContent)) {

									if (!displayName.contains(searchContent)) {
										return false;
									}

								}
							}
						} else if (match_code == 1) {
							if (!boardPart.equals(searchContent)) {
								if (!family.equals(searchContent)) {
									if (!packageInfo.equals(searchContent)) {
										if (!speed.equals(searchContent)) {
											if (!device.equals(searchContent)) {
												if (!displayName.equals(searchContent)) {
													return false;
												}
											}
										}
									}
								}
							}
						} else if (match_code == 0) {
							if (!boardPart.startsWith(searchContent)) {
								if (!family.startsWith(searchContent)) {
									if (!packageInfo.startsWith(searchContent)) {
										if (!speed.startsWith(searchContent)) {
											if (!device.startsWith(searchContent)) {
												if (!displayName.startsWith(searchContent)) {
													return false;
												}
											}
										}
									}
								}
							}
						}
					} else {
						// In case-insensitive mode, both the search text and every field are
						// lowercased before comparing.
						String lowerCaseSearchContent = searchContent.toLowerCase();
						String boardPart = board.getPart().toLowerCase();
						String family = board.getFamily().toLowerCase();
						String packageInfo = board.getX_package().toLowerCase();
						String device = board.getDevice().toLowerCase();
						String speed = board.getSpeedGrade().toLowerCase();
						String displayName = board.getDisplay_name().toLowerCase();
						if (match_code == 2) {
							if (!boardPart.contains(lowerCaseSearchContent)) {
								if (!family.contains(lowerCaseSearchContent)) {

									if (!displayName.contains(lowerCaseSearchContent)) {
										return false;
									}

								}
							}
						} else if (match_code == 1) {
							if (!boardPart.equals(lowerCaseSearchContent)) {
								if (!family.equals(lowerCaseSearchContent)) {
									if (!packageInfo.equals(lowerCaseSearchContent)) {
										if (!speed.equals(lowerCaseSearchContent)) {
											if (!device.equals(lowerCaseSearchContent)) {
												if (!displayName.equals(lowerCaseSearchContent)) {
													return false;
												}
											}
										}
									}
								}
							}
						} else if (match_code == 0) {
							if (!boardPart.startsWith(lowerCaseSearchContent)) {
								if (!family.startsWith(lowerCaseSearchContent)) {
									if (!packageInfo.startsWith(lowerCaseSearchContent)) {
										if (!speed.startsWith(lowerCaseSearchContent)) {
											if (!device.startsWith(lowerCaseSearchContent)) {
												if (!displayName.startsWith(lowerCaseSearchContent)) {
													return false;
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
			return true;
		}

	}

	public class ObdaNixSetPartTableViewerFilter2 extends ViewerFilter {

		private String categoryComboString;
		private String familyComboString;
		private String subFamilyComboString;
		private String packageComboString;
		private String speedComboString;
		private String searchString;
		private String tempGradeString;

		/**
		 * Like the board filter, it captures every part combo and the search text at construction.
		 */
		public ObdaNixSetPartTableViewerFilter2() {
			categoryComboString = categoryCombo.getText().trim();
			familyComboString = familyCombo.getText().trim();
			subFamilyComboString = subFamilyCombo.getText().trim();
			packageComboString = packageCombo.getText().trim();
			speedComboString = speedCombo.getText().trim();
			searchString = searchText.getText().trim();
			tempGradeString = tempGradeCombo.getText().trim();
		}

		/**
		 * Each non-ANY combo must match the part's field. The search then applies: contains mode
		 * looks at show item and sub-family; exact and begins-with modes also look at package and
		 * speed. Any matching field keeps the part.
		 */
		@Override
		public boolean select(Viewer viewer, Object parentElement, Object element) {
			if (element instanceof ObdaNixSetPartModel) {
				ObdaNixSetPartModel dtm = (ObdaNixSetPartModel) element;

				// Tested as the combo text starting with the part's category. That category holds
				// the display name, so equal names match.
				if (!categoryComboString.equals(ANY_STRING)) {
					if (!categoryComboString.startsWith(dtm.getCategory())) {
						return false;
					}
				}

				if (!familyComboString.equals(ANY_STRING)) {
					if (!dtm.getFamily().trim().equals(familyComboString)) {
						return false;
					}
				}

				if (!subFamilyComboString.equals(ANY_STRING)) {
					if (!dtm.getSubFamily().trim().equals(subFamilyComboString)) {
						return false;
					}
				}

				if (!packageComboString.equals(ANY_STRING)) {
					if (!dtm.getX_package4Combo().trim().equals(packageComboString)) {
						return false;
					}
				}

				if (!speedComboString.equals(ANY_STRING)) {
					if (!dtm.getSpeed().trim().equals(speedComboString)) {
						return false;
					}
				}

				if (!tempGradeString.equals(ANY_STRING)) {
					if (!dtm.getTempGrade().trim().equals(tempGradeString)) {
						return false;
					}
				}

				String searchContent = searchString.trim();
				if (!searchContent.equals("")) {
					if (isCaseSensitive) {

						if (match_code == 2) {
							if (!dtm.getShowItem().contains(searchContent)) {
								if (!dtm.getSubFamily().contains(searchContent)) {
									return false;
								}
							}
						} else if (match_code == 1) {
							if (!dtm.getShowItem().equals(searchContent)) {
								if (!dtm.getSubFamily().equals(searchContent)) {
									if (!dtm.getX_package().equals(searchContent)) {
										if (!dtm.getSpeed().equals(searchContent)) {
											return false;
										}
									}
								}
							}
						} else if (match_code == 0) {
							if (!dtm.getShowItem().startsWith(searchContent)) {
								if (!dtm.getSubFamily().startsWith(searchContent)) {
									if (!dtm.getX_package().startsWith(searchContent)) {
										if (!dtm.getSpeed().startsWith(searchContent)) {
											return false;
										}
									}
								}
							}
						}
					} else {
						if (match_code == 2) {
							if (!dtm.getShowItem().toLowerCase().contains(searchContent.toLowerCase())) {
								if (!dtm.getSubFamily().toLowerCase().contains(searchContent.toLowerCase())) {
									return false;
								}
							}
						} else if (match_code == 1) {
							if (!dtm.getShowItem().toLowerCase().equals(searchContent.toLowerCase())) {
								if (!dtm.getSubFamily().toLowerCase().equals(searchContent.toLowerCase())) {
									if (!dtm.getX_package().toLowerCase().equals(searchContent.toLowerCase())) {
										if (!dtm.getSpeed().toLowerCase().equals(searchContent.toLowerCase())) {
											return false;
										}
									}
								}
							}
						} else if (match_code == 0) {
							if (!dtm.getShowItem().toLowerCase().startsWith(searchContent.toLowerCase())) {
								if (!dtm.getSubFamily().toLowerCase().startsWith(searchContent.toLowerCase())) {
									if (!dtm.getX_package().toLowerCase().startsWith(searchContent.toLowerCase())) {
										if (!dtm.getSpeed().toLowerCase().startsWith(searchContent.toLowerCase())) {
											return false;
										}
									}
								}
							}
						}
					}

				}
			}
			return true;
		}

	}

	/**
	 * Reads the first element of both tables' selections, whatever the active mode, and stamps
	 * each with the tool combo text. Callers choose between them through isPartSelection. The
	 * repository and settings are written before the dialog closes.
	 */
	@Override
	protected void okPressed() {
		ISelection partSelecton = tableViewerForParts.getSelection();
		ISelection boardSelection = tableViewerForBoards.getSelection();
		if (partSelecton != null) {
			selectedDeviceTableModel = (ObdaNixSetPartModel) ((IStructuredSelection) partSelecton).getFirstElement();
			if (selectedDeviceTableModel != null) {
				selectedDeviceTableModel.setDownStreamTool(downStreamToolCombo.getText());
			}
		}

		if (boardSelection != null) {
			selectedBoardModel = (XilinxBoardModel) ((IStructuredSelection) boardSelection).getFirstElement();
			if (selectedBoardModel != null) {
				selectedBoardModel.setDownStreamTool(downStreamToolCombo.getText());
			}
		}
		saveToSelectedAps();
		saveSelectedFilterState();
		super.okPressed();
	}

	/**
	 * Writes the tool to the repository, resolving the repository from the current solution if
	 * none was given. "Auto" is stored as an empty string; other choices are lowercased, so "ISE"
	 * becomes "ise". Nothing is saved when no repository is found.
	 */
	private void saveToSelectedAps() {

		if (apsRepo == null) {
			IFile activeSolutionFile = AutoPilotPlatformUtil.getCurrentSolution();
			if (activeSolutionFile != null) {
				apsRepo = AutoPilotApsRepository.getInstance(activeSolutionFile);
			}
		}

		if (apsRepo == null) {
			return;
		}

		if (downStreamToolCombo.getText().toLowerCase() != null
				&& downStreamToolCombo.getText().toLowerCase().equals("auto")) {
			apsRepo.setDownStreamToolName("");
		} else {
			apsRepo.setDownStreamToolName(downStreamToolCombo.getText().toLowerCase());
		}

		apsRepo.save();

	}

	/**
	 * The stored array is in this order: category, family, sub-family, package, speed, temp grade.
	 */
	private void saveSelectedFilterState() {
		String[] value = new String[] { categoryCombo.getText(), familyCombo.getText(), subFamilyCombo.getText(),
				packageCombo.getText(), speedCombo.getText(), tempGradeCombo.getText() };
		dialogSettings.put(DIALOG_SETTINGS_FILTER_INDEX_KEY, value);
	}

	/**
	 * Fixed starting size of 800 by 600 pixels.
	 */
	@Override
	protected Point getInitialSize() {
		return new Point(800, 600);
	}

	/**
	 * Base for the small in-dialog models; it carries only a name.
	 */
	private abstract class AbstractFilterComboModel {

		private String name;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	/**
	 * Category node holding the sub-family models that computePartsInfoForFilters attaches to it.
	 */
	private class CategoryModel extends AbstractFilterComboModel {

		private List<SubFamilyModel> subFamilyChildren = new ArrayList<SubFamilyModel>();

		private CategoryModel() {
			super();
		}

		public List<SubFamilyModel> getSubFamilyChildren() {
			return subFamilyChildren;
		}
	}

	/**
	 * Board family node. packages and packageValues list the same packages in first-seen order,
	 * and the map finds a package's model by name. packageValues may also hold ANY_STRING after a
	 * package reset.
	 */
	private class FamilyModelForBoard extends AbstractFilterComboModel {

		private List<PackageModelForBoard> packages = new ArrayList<PackageModelForBoard>();
		private List<String> packageValues = new ArrayList<String>();
		private HashMap<String, PackageModelForBoard> packageModelForBoardMap = new HashMap<String, PackageModelForBoard>();

		private FamilyModelForBoard() {
			super();
		}

		public List<PackageModelForBoard> getPackages() {
			return packages;
		}

		public List<String> getPackageValues() {
			return packageValues;
		}

		public HashMap<String, PackageModelForBoard> getPackageHashMap() {
			return packageModelForBoardMap;
		}
	}

	/**
	 * Board package node holding its distinct speeds, plus ANY_STRING once a speed reset has added
	 * it.
	 */
	private class PackageModelForBoard extends AbstractFilterComboModel {

		private List<String> speedValues = new ArrayList<String>();

		private PackageModelForBoard() {
			super();
		}

		public List<String> getSpeedValues() {
			return speedValues;
		}
	}

	/**
	 * Part family node holding the sub-family models whose technology names this family as parent.
	 */
	private class FamilyModel extends AbstractFilterComboModel {

		private List<SubFamilyModel> children = new ArrayList<SubFamilyModel>();

		private FamilyModel() {
			super();
		}

		public List<SubFamilyModel> getChildren() {
			return children;
		}
	}

	/**
	 * Sub-family node collecting the distinct packages, speeds and non-empty temp grades of its
	 * parts.
	 */
	private class SubFamilyModel extends AbstractFilterComboModel {

		private List<String> allPackages = new ArrayList<String>();
		private List<String> allSpeeds = new ArrayList<String>();
		private List<String> allTempgrade = new ArrayList<String>();

		private SubFamilyModel() {
			super();
		}

		public List<String> getAllTempgrade() {
			return allTempgrade;
		}

		public void setCategory(CategoryModel category) {
		}

		public void setParent(FamilyModel parent) {
		}

		public List<String> getAllPackages() {
			return allPackages;
		}

		public List<String> getAllSpeeds() {
			return allSpeeds;
		}
	}

	/**
	 * Null until OK is pressed with a part row selected.
	 */
	public ObdaNixSetPartModel getSelectedDeviceTableModel() {
		return selectedDeviceTableModel;
	}

	public boolean isPartSelection() {
		return isPartSelection;
	}

	/**
	 * Null until OK is pressed with a board row selected, unless the setter below sets it.
	 */
	public XilinxBoardModel getSelectedBoardModel() {
		return selectedBoardModel;
	}

	public void setSelectedBoardModel(XilinxBoardModel selectedBoardModel) {
		this.selectedBoardModel = selectedBoardModel;
	}

	/**
	 * Only records the mode; it does not switch the visible table or filter group.
	 */
	public void setPartSelection(boolean isPartSelection) {
		this.isPartSelection = isPartSelection;
	}
}

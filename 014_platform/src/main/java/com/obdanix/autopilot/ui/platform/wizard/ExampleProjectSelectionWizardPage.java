/*
 * Wizard page that shows the tool's example projects as a tree and lets the user pick exactly one
 * example folder, meaning a folder whose first child holds an app file. The tree is scanned once
 * from the examples directory under the tool root and cached in a static field shared by all
 * pages. Selection changes set templateProjectPath and rerun the validator to set page completion;
 * getNextPage then passes the chosen folder name to the location page, and the wizard copies from
 * templateProjectPath on finish.
 */
package com.obdanix.autopilot.ui.platform.wizard;

import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.common.utils.VivadoPlatformUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.swt.custom.CLabel;

public class ExampleProjectSelectionWizardPage extends WizardPage {

	public static final String PAGE_NAME = "example.project.template.select";
	
	private TreeViewer fViewer;
	private ILabelProvider fLabelProvider;
	private ITreeContentProvider fContentProvider;
	private ISelectionStatusValidator fValidator = null;
	private ViewerComparator fComparator;
	private boolean fAllowMultiple = true;
	private boolean fDoubleClickSelects = true;
	private IStatus fCurrStatus = new Status(IStatus.OK, "com.obdanix.autopilot.ui.platform", IStatus.OK, "", null);//$NON-NLS-1$
	/**
	 * Shared OK status; page completion compares against this instance, which the validator
	 * returns for a valid choice.
	 */
	private static IStatus OK = new Status(IStatus.OK, "com.obdanix.autopilot.ui.platform", ""); //$NON-NLS-1$ 
	private List fFilters;
	private boolean fIsEmpty;
	/**
	 * Size hints in characters, converted to pixels in createControl.
	 */
	private int fWidth = 60;
	private int fHeight = 18;
	/**
	 * Root of the scanned example tree, built lazily by loadExampleProjects and reused by later
	 * page instances.
	 */
	private static ExampleTreeNode examples;

	private String templateProjectPath;

	static final String FOLDER_CODING = "coding";
	static final String FOLDER_DESIGN = "design";

	private static String OBDANIX_ROOT = null;
	private static String EXAMPLE_DIR = null;
	private static String TUTORIAL_DIR = "tutorial";
	static {
		OBDANIX_ROOT = AutoPilotUtil.getAutoPilotRoot();
		// EXAMPLE_DIR stays null when the tool root is unknown.
		if (OBDANIX_ROOT != null) {
			EXAMPLE_DIR = OBDANIX_ROOT + "/examples";
		}
	}

	/**
	 * Creates the example selection page
	 */
	public ExampleProjectSelectionWizardPage() {
		super(PAGE_NAME);
	}

	public ExampleProjectSelectionWizardPage(String pageName) {
		super(pageName);
	}

	@Override
	public void createControl(Composite composite) {
		Composite parent = new Composite(composite, SWT.BORDER);

		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = convertWidthInCharsToPixels(fWidth);
		data.heightHint = convertHeightInCharsToPixels(fHeight);
		parent.setLayoutData(data);

		GridLayout layout = new GridLayout();
		parent.setLayout(layout);

		GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
		data2 = new GridData(GridData.FILL_BOTH);
		TreeViewer treeViewer = createTreeViewer(parent);
		Tree treeWidget = treeViewer.getTree();
		treeWidget.setLayoutData(data2);
		if (fIsEmpty) { // make the tree widget not tabbable
			treeWidget.setEnabled(false);
		}

		setControl(parent);

	}

	protected CLabel createMessageArea(Composite composite) {
		CLabel label = new CLabel(composite, SWT.NONE);
		label.setFont(composite.getFont());
		return label;
	}

	/*
	 * Creates the tree viewer, the main component of the class.
	 */
	protected TreeViewer createTreeViewer(Composite parent) {
		// Single selection is forced here, matching the validator, which rejects any selection
		// that is not exactly one node.
		fAllowMultiple = false;
		int flags = SWT.BORDER
				| (fAllowMultiple ? SWT.MULTI : SWT.SINGLE);

		fViewer = new TreeViewer(new Tree(parent, flags));
		fContentProvider = new ExampleContentProvider();
		fLabelProvider = new ExampleLabelProvider();
		fComparator = new ViewerComparator() {
			public int compare(Viewer viewer, Object e1, Object e2) {
				ExampleTreeNode n1 = (ExampleTreeNode) e1;
				ExampleTreeNode n2 = (ExampleTreeNode) e2;
				// Among top-level categories 'design' sorts first; nodes at other levels use the
				// default comparator.
				if (n1.getLevel() == n2.getLevel() && n1.getLevel() == 1) {
					if (FOLDER_DESIGN.equals(n1.name)) {
						return -1;
					} else {
						return 1;
					}
				}
				return super.compare(viewer, n1, n2);
			}
		};
		fValidator = new ISelectionStatusValidator() {
			public IStatus validate(Object[] selection) {
				// Valid only for one node whose first child is a project, e.g. picking a category
				// folder gives 'Selection is not an example'.
				if (selection.length != 1) {
					return new Status(IStatus.ERROR,"com.obdanix.autopilot.ui.platform", "Can only select one example");
				} else {
					ExampleTreeNode n = (ExampleTreeNode) selection[0];
					if(!n.children.isEmpty() && n.children.get(0).isProject) {
						return OK;
					}
					return new Status(IStatus.ERROR, "com.obdanix.autopilot.ui.platform", "Selection is not an example");
				}
			}
		};
		fViewer.setContentProvider(fContentProvider);
		fViewer.setLabelProvider(fLabelProvider);
		fViewer.setComparator(fComparator);
		fViewer.addSelectionChangedListener(new ISelectionChangedListener(){

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// The path is cleared for no selection, several nodes or a non-example folder, so
				// finish copies only an example folder.
				IStructuredSelection ss = (IStructuredSelection) fViewer.getSelection();
				Object[] arr = ss.toArray();
				if(arr.length != 1) {
					templateProjectPath = null;
				} else {
					if(arr[0] instanceof ExampleTreeNode) {
						ExampleTreeNode etn = (ExampleTreeNode)arr[0];
						if(etn.children.size() > 0 && etn.children.get(0).isProject) {
							templateProjectPath = ((ExampleTreeNode)arr[0]).path;	
						} else {
							templateProjectPath = null;
						}
					}
				}
				
				updateOKStatus();
			}
			
		});
		fViewer.setComparator(fComparator);

		if (fFilters != null) {
			for (int i = 0; i != fFilters.size(); i++) {
				fViewer.addFilter((ViewerFilter) fFilters.get(i));
			}
		}

		// Plain selection and default selection (Enter or double-click) on the tree widget also
		// refresh the status.
		if (fDoubleClickSelects) {
			Tree tree = fViewer.getTree();
			tree.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					updateOKStatus();
				}

				public void widgetDefaultSelected(SelectionEvent e) {
					updateOKStatus();
				}

			});
		}
		fViewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				updateOKStatus();
				// A double-click on anything but a valid example toggles its expansion by one
				// level instead of selecting it.
				if (!fDoubleClickSelects || !fCurrStatus.isOK()) {
					ISelection sel = event.getSelection();
					if (sel instanceof IStructuredSelection) {
						Object item = ((IStructuredSelection) sel)
								.getFirstElement();
						if (fViewer.getExpandedState(item)) {
							fViewer.collapseToLevel(item, 1);
						} else {
							fViewer.expandToLevel(item, 1);
						}
					}
				}
			}
		});
		
		// The tree is loaded before being set as input, so the viewer gets the cached root.
		loadExampleProjects();
		this.setTitle("Select an Example");
		fViewer.setInput(examples);
		fViewer.expandToLevel(1);
		return fViewer;
	}

	/**
	 * Synchronized and guarded by the null check so the directory is scanned at most once per
	 * class load; empty folders are pruned right after the scan.
	 */
	public static synchronized void loadExampleProjects() {
		if (examples == null) {
			long t = System.currentTimeMillis();
			examples = scanExamples(EXAMPLE_DIR, new FilenameFilter() {

				@Override
				public boolean accept(File dir, String name) {
					// Only a 'tutorial' folder directly under the examples directory is skipped;
					// one deeper in the tree is kept.
					if (dir.equals(new File(EXAMPLE_DIR))  && TUTORIAL_DIR.equals(name)) { // ignore
						return false;
					}
					return true;
				}
				
			});
			removeEmptyEntries(examples);
			t = System.currentTimeMillis() - t;
		}
	}
	
	@Override
	public boolean canFlipToNextPage() {
		// The Next button follows the validator on the live selection rather than the stored
		// status.
		IStructuredSelection sel = (IStructuredSelection) fViewer.getSelection();
		IStatus res = fValidator.validate(sel.toArray());
		if (res.getSeverity() != IStatus.OK) {
			return false;
		} else {
			return true;
		}
	}
	
	public IWizardPage getNextPage() {
		// The location page is found by its page name and gets the template folder's last segment
		// as project name, e.g. .../examples/design/fir gives fir; with no template path its name
		// is left as it was.
		ExampleProjectLocationWizardPage next = (ExampleProjectLocationWizardPage) getWizard().getPage(ExampleProjectLocationWizardPage.PAGE_NAME);
		if(templateProjectPath != null) {
			File f = new File(templateProjectPath);
			next.setProjectName(f.getName());
		}
		return next;
	}

	Object[] getResult() {
		IStructuredSelection sel = (IStructuredSelection) fViewer.getSelection();
		// An absent selection yields an empty array, which the validator rejects.
		if (sel == null) {
			return new Object[0];
		}
		return sel.toArray();
	}

	/*
	 * Updates the validator status and the page completion.
	 */
	protected void updateOKStatus() {
		fCurrStatus = fValidator.validate(getResult());
		setPageComplete(OK.equals(fCurrStatus));
	}
	
	/**
	 * Prunes non-project folders bottom-up: each subtree is pruned first, so a folder holding only
	 * empty folders is removed too. Removal runs after the loop because changing the list while
	 * iterating it would throw.
	 */
	private static void removeEmptyEntries(ExampleTreeNode node) {
		List<ExampleTreeNode> children = node.children;
		List<ExampleTreeNode> toDel = new ArrayList<>();
		for(ExampleTreeNode child : children) {
			if(!child.isProject) {
				removeEmptyEntries(child);
				if(child.children.isEmpty()) {
					toDel.add(child);
				}
			}
		}
		
		// removing...
		for(ExampleTreeNode n: toDel) {
			node.children.remove(n);
		}
	}

	private static ExampleTreeNode scanExamples(String dir, FilenameFilter filter) {
		File file = new File(dir);
		ExampleTreeNode node = new ExampleTreeNode();
		node.name = file.getName();
		node.path = file.getAbsolutePath();

		File child;
		boolean isProject = false;

		File[] children = file.listFiles(filter);
		// A non-null app file search result marks the directory as a project.
		isProject = VivadoPlatformUtil.searchAppFile(file) != null; // .appfile
		node.isProject = isProject;
		// A missing directory returns a childless node before the loop, since listFiles then
		// returns null.
		if (!file.exists()) {
			return node;
		}

		// Project directories are leaves; only subdirectories of other folders become child nodes,
		// each linked back to this parent.
		if (!isProject) {
			for (File cf : children) {
				child = cf;
				if (child.isDirectory()) {
					ExampleTreeNode ce = scanExamples(child.getAbsolutePath(), filter);
					ce.parent = node;
					node.children.add(ce);
				}
			}
		}
		return node;
	}

	public String getTemplateProjectPath() {
		return templateProjectPath;
	}
}

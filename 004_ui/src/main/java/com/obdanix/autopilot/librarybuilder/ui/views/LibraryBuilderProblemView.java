/*
 * Shows the warnings and errors of a library-builder project as a tree parsed from its
 * libgen/.runtime.log file. The view reacts both to workbench selection and to the plugin's
 * builder-run events; both paths call computeViewerInput, which parses the log into a project node
 * with Warnings and Errors groups and updates the count label, then make the tree visible with
 * that input. When the selection is not in a project with the library-builder nature, or the log
 * folder or file is absent, hideProblemTreeViewer empties and hides the tree and shows an
 * unavailable message.
 */
package com.obdanix.autopilot.librarybuilder.ui.views;

import com.obdanix.autopilot.librarybuilder.ui.AutoPilotLibraryUIPlugin;
import com.obdanix.autopilot.librarybuilder.ui.listeners.ILibraryBuilderRunListener;
import com.obdanix.autopilot.librarybuilder.ui.listeners.LibraryBuilderRunEvent;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.ViewPart;

public class LibraryBuilderProblemView extends ViewPart implements ISelectionListener, ILibraryBuilderRunListener {
	
	private Label infoLabel;
	
	private TreeViewer treeViewer;
	
	private Label descripLabel;
	
	/**
	 * Last project that passed the nature check in selectionChanged; read when the tree controls
	 * are created.
	 */
	private IProject seletedProject;
	
	public final static String ID = "com.obdanix.autopilot.librarybuilder.ui.views.LibraryBuilderProblemView";
	

	@Override
	public void createPartControl(Composite parent) {
		
		Composite container = new Composite(parent , SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		container.setLayoutData(gridData);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		container.setLayout(layout);

		//this view adds selection listener, all project selecting events on the workspace will be
		//listened by this view.
		getSite().getPage().addSelectionListener(this);
		// Both listeners added here are removed in dispose; the builder listener lets the view
		// reload when a run ends.
		AutoPilotLibraryUIPlugin.getDefault().addLibraryBuilderRunListener(this);
		
		/*Info label*/
		infoLabel = new Label(container, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		infoLabel.setLayoutData(gridData);
		
		/*Description label*/
		descripLabel = new Label(container , SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		descripLabel.setText("For furture details, please see the log files in logfiles folder.");
		descripLabel.setLayoutData(gridData);
		descripLabel.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_BLUE));
		
		// Two-column grid: the two labels share the top row and the tree composite spans both
		// columns below them.
		Composite treeComposite = new Composite(container, SWT.NONE);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 2;
		treeComposite.setLayoutData(gridData);
		// Built after the labels because createTreeComposite may call hideProblemTreeViewer, which
		// writes to both labels.
		createTreeComposite(treeComposite);
		
	}

	@Override
	public void dispose() {
		getSite().getPage().removeSelectionListener(this);
		AutoPilotLibraryUIPlugin.getDefault().removeLibraryBuilderRunListener(this);
		super.dispose();
	}
	
	private void setInfoTextContent(int errors , int warnings){
		infoLabel.setText(errors + " errors," + warnings + " warnings");
	}
	
	/**
	 * Create the tree composite.
	 * @param treeComposite
	 */
	private void createTreeComposite(Composite treeComposite){
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		treeComposite.setLayout(gridLayout);
		
		this.treeViewer = new TreeViewer(treeComposite,SWT.BORDER);
		Tree tree = treeViewer.getTree();
		tree.setLinesVisible(true);
		tree.setHeaderVisible(true);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		tree.setLayoutData(gridData);
		
		// With a single column, the weight of 80 gives that column the whole width of the tree.
		TableLayout layout = new TableLayout();
		tree.setLayout(layout);
		
		layout.addColumnData(new ColumnWeightData(80));
		
		TreeColumn dColumn = new TreeColumn(tree, SWT.NONE);
		dColumn.setText("Description");
		
		
		//create contents
		treeViewer.setLabelProvider(new LBProblemTreeViewerLabelProvider());
		treeViewer.setContentProvider(new LBProblemTreeViewerContentProvider());
		// With no project selected yet the tree starts hidden.
		if(seletedProject == null)
			this.hideProblemTreeViewer();
		else
			treeViewer.setInput(computeViewerInput(seletedProject));
		
	}
	
	/**
	 * Parse the log file. 
	 * All warnings and errors infomations will be parsed in the log file 
	 * and be displayed in this view.
	 * @param logFile
	 * @param projectModel
	 * @throws CoreException
	 * @throws IOException
	 */
	private void parseLogFile(IFile logFile , final ProblemProjectModel projectModel) throws CoreException, IOException{
		
		FileInputStream input = (FileInputStream)logFile.getContents();
		ProblemInfoModel warnigModel = new ProblemInfoModel("Warnings");
		ProblemInfoModel errorModel = new ProblemInfoModel("Errors");
		
		// Warnings is added before Errors, so it is listed first under the project node.
		projectModel.getChildren().add(warnigModel);
		projectModel.getChildren().add(errorModel);
		
		BufferedReader br = new BufferedReader(new InputStreamReader(input));
		try {
			String line = "";
			while((line = br.readLine()) != null){
				// Splits on runs of spaces; e.g. "WARNING:  missing   symbol" gives ["WARNING:",
				// "missing", "symbol"]. A line made only of spaces yields no tokens and is
				// skipped.
				String[] contents = line.split(" +");
				if(contents.length == 0)
					continue;
				if(contents[0].trim().equals("WARNING:")){
					ProblemContentModel content = new ProblemContentModel(computeDescription(contents),logFile.getProject());
					content.setType(IProblemModel.TYPE_WARNING);
					content.setLogFile(logFile);
					// contains relies on ProblemContentModel's equals; a repeated entry is still
					// added, but flagged so the duplicate filter can hide it.
					if(warnigModel.getChildren().contains(content)){
						content.setDuplicate(true);
					}else{
						content.setDuplicate(false);
					}
					warnigModel.getChildren().add(content);
				}
				if(contents[0].trim().equals("ERROR:")){
					ProblemContentModel content = new ProblemContentModel(computeDescription(contents),logFile.getProject());
					content.setType(IProblemModel.TYPE_ERROR);
					content.setLogFile(logFile);
					if(errorModel.getChildren().contains(content)){
						content.setDuplicate(true);
					}else{
						content.setDuplicate(false);
					}
					errorModel.getChildren().add(content);
				}
			}
		} finally {
			// Closing the reader in finally also closes the log stream, even when reading throws.
			br.close();
		}
		
		// Both counts include entries flagged as duplicates.
		setInfoTextContent(errorModel.getChildren().size(), warnigModel.getChildren().size());
	}
	
	/**
	 * Compute the description content.
	 * @param contents
	 * @return
	 */
	private String computeDescription(String[] contents){
		StringBuilder result = new StringBuilder();
		// Drops the first token, the WARNING: or ERROR: tag, and joins the rest with single
		// spaces, leaving a trailing space: ["ERROR:", "bad", "id"] gives "bad id ".
		for(int i = 1 ; i < contents.length ; i++){
			result.append(contents[i]);
			result.append(" ");
		}
		return result.toString();
	}
	
	@Override
	public void setFocus() {

	}

	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		if(!(selection instanceof IStructuredSelection))
			return;
		
		IStructuredSelection iss = (IStructuredSelection)selection;
		
		Object object = iss.getFirstElement();
		
		// A first element that is not adaptable, including an empty selection, leaves the view as
		// it was.
		if(!(object instanceof IAdaptable))
			return;
		
		Object adapter = ((IAdaptable)object).getAdapter(IResource.class);
		if(!(adapter instanceof IResource)){
			this.hideProblemTreeViewer();
			return;
		}
		
		IProject project = ((IResource)adapter).getProject();
		if(project == null){
			this.hideProblemTreeViewer();
			return;
		}
		
		try {
			// If the nature check throws, the error is printed and the project is treated as a
			// library-builder project.
			boolean isLBProject = project.hasNature("com.obdanix.autopilot.librarybuilder.ui.project.LibraryBuilderProjectNature");
			if(!isLBProject){
				this.hideProblemTreeViewer();
				return;
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		seletedProject = project;
		
		
		List input = computeViewerInput(project);
		
		// An empty list means computeViewerInput has already hidden the tree, so nothing more is
		// done here.
		if(!input.isEmpty()){
			treeViewer.getTree().setVisible(true);
			descripLabel.setVisible(true);
			treeViewer.setInput(input);
			treeViewer.expandAll();
		}
	}
	
	/**
	 * Returns an empty list, after hiding the tree, when libgen or its .runtime.log is missing;
	 * otherwise a one-element list holding the project node. If parsing throws, the error is
	 * printed and the node is still returned with whatever groups and entries were read.
	 */
	private List computeViewerInput(IProject project){
		List<ProblemProjectModel> result = new ArrayList<ProblemProjectModel>();
		ProblemProjectModel projectModel = new ProblemProjectModel(project.getName() , project);
		
		IFolder libgenFolder = project.getFolder("libgen");
		if(!libgenFolder.exists()){
			this.hideProblemTreeViewer();
			return result;
		}
		IFile runtimeLogFile = libgenFolder.getFile(".runtime.log");
		if(!runtimeLogFile.exists()){
			this.hideProblemTreeViewer();
			return result;
		}

		try {
			parseLogFile(runtimeLogFile, projectModel);
		} catch (CoreException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		result.add(projectModel);
		return result;
	}
	
	/**
	 * Covers every case where no log can be shown; the info label keeps the unavailable message
	 * until the next parse writes the counts.
	 */
	private void hideProblemTreeViewer(){
		treeViewer.setInput(new ArrayList());
		treeViewer.getTree().setVisible(false);
		infoLabel.setText("The view is not available.");
		descripLabel.setVisible(false);
	}
	
	/**
	 * Used by the duplicate filter action to add and reset filters on this tree.
	 */
	public TreeViewer getTreeViewer(){
		return this.treeViewer;
	}

	// **************************
	// ***** Event Listener *****
	// **************************
	
	@Override
	public void runningEnd(LibraryBuilderRunEvent event) {
		// Rebuilds from the project carried by the event, without the nature check that selections
		// go through, and leaves seletedProject unchanged.
		List<ProblemProjectModel> input = computeViewerInput(event.getProject());
		if(!input.isEmpty()){
			descripLabel.setVisible(true);
			treeViewer.getTree().setVisible(true);
			treeViewer.setInput(input);
			treeViewer.expandAll();
		}
	}
}

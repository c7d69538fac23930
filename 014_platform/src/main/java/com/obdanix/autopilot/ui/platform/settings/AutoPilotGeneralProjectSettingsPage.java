/*
 * Implements the project-level general settings page: it shows the project location, a table of
 * custom library search paths, and two checkboxes for C source indexing and header parsing.
 * createContents builds the widgets and then updateItemValues fills them from the project's
 * AutoPilotAppRepository; performOk writes them back. Add, Remove, Up and Down edit the list held
 * as the table viewer's input, and that list is what gets saved. Remove also writes at once to
 * every solution whose custom library search path matches the removed entry, before the dialog is
 * confirmed. The path group is hidden unless the vendor library is ASIC and the active solution's
 * platform type is neither 0 nor 1.
 */
package com.obdanix.autopilot.ui.platform.settings;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.common.treeviewer.AutoPilotCommonTableViewerContentProvider;
import com.obdanix.autopilot.ui.common.utils.AutoPilotCygwinUtil;
import com.obdanix.autopilot.ui.models.ProjectFile.CustomerLibPaths;
import com.obdanix.autopilot.ui.models.ProjectFile.ProjectFileFactory;
import com.obdanix.autopilot.ui.models.ProjectFile.path;
import com.obdanix.autopilot.ui.models.ProjectFile.project;
import com.obdanix.autopilot.ui.models.SolutionFile.UICustomLibsInSearchPath;
import com.obdanix.autopilot.ui.platform.library.GeneralPathModel;
import com.obdanix.autopilot.ui.platform.library.IncludeViewerLabelProvider;
import com.obdanix.autopilot.ui.platform.library.LibFileNameFilter;
import com.obdanix.autopilot.ui.platform.util.AutoPilotDirectiveViewUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotVendorLibraryUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class AutoPilotGeneralProjectSettingsPage extends AutoPilotSettingDialogPage {
	
	/**
	 * Set in createContainer from the page resource. Every later method reads it, so
	 * createContainer has to run first.
	 */
	private IProject project;
    private TableViewer libSearchViewer;
	private Button enableIndexerButton;
	private Button skipAllHeadersButton;
	private Button inDebugModeButton;
	/**
	 * Assigned inside createAutoPilotPathGroup and read afterwards by createContainer to hide the
	 * group.
	 */
	private Group includePathGroup;

	public AutoPilotGeneralProjectSettingsPage(Shell newShell,
			AutoPilotSettingsDialog containerDialog) {
		super(AutoPilotPlatFormImages.getImage("global_setting_image"), newShell, containerDialog);
	}
	@Override
	protected Composite createContents(Composite parent) {
		
		Composite composite = new Composite(parent,SWT.NONE);
		composite.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));		
		createContainer(composite);
		// Must follow createContainer, because it fills libSearchViewer and the checkboxes that
		// createContainer creates.
		updateItemValues();
		return composite;
	}
	
	private void createContainer(Composite composite) {
		IResource resources = this.getResource();
		if(resources instanceof IProject) {
			project = (IProject) resources;
		}
		composite.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));		
		Composite topCompo = new Composite(composite, SWT.NONE);
		topCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(2));
		topCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		Label projectLocationLabel = new Label(topCompo, SWT.NONE);
		projectLocationLabel.setText("Location: ");
		Label projectLocationContentLabel = new Label(topCompo, SWT.NONE);
		// Depends on getResource returning an IProject, since project is only assigned in that
		// case.
		projectLocationContentLabel.setText(project.getLocation().toOSString());	
		
		libSearchViewer = createAutoPilotPathGroup(composite,"Custom Library Search Path", true);
		// The group is hidden when the vendor library is not ASIC, or when the active solution's
		// platform type is 0 or 1. Example: ASIC with platform type 1 hides it; ASIC with platform
		// type 2 shows it.
		if(!AutoPilotVendorLibraryUtil.isAsic() || isFpgaLibrary()) {
			includePathGroup.setVisible(false);
			Object object = includePathGroup.getLayoutData();
			GridData gd = (GridData)object;
			gd.exclude = true;
		}
		
		Composite bottomCompo = new Composite(composite, SWT.NONE);
        bottomCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
        bottomCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
        
        enableIndexerButton = new Button(bottomCompo, SWT.CHECK);
        enableIndexerButton.setText("Indexing C Source");

        skipAllHeadersButton = new Button(bottomCompo, SWT.CHECK);
        skipAllHeadersButton.setText("Parse All Header Files");
	}
	/**
	 * Returns false when the project has no active solution; otherwise returns true only for
	 * platform type 0 or 1 in that solution's aps repository.
	 */
	private boolean isFpgaLibrary() {
		IFile activeSolution = AutoPilotSolutionUtil.getActiveSolution(project);
		if(activeSolution == null) {
			return false;
		}
		AutoPilotApsRepository  aprRepo = AutoPilotApsRepository.getInstance(activeSolution);
		int plarformType = aprRepo.getPlatformType();
		if(plarformType == 0  ||plarformType == 1) {
			return true;
		}
		return false;
	}
	/**
	 * Create TableViewer and return it 
	 * @param parent
	 * @param text
	 * @return TableViewer
	 */
	private TableViewer createAutoPilotPathGroup(final Composite parent, final String text, boolean noUpDownButtons) {
		// Stored in the field so that createContainer can hide the whole group, including the
		// table and buttons, after this method returns.
		includePathGroup = new Group(parent, SWT.NONE);
		includePathGroup.setText( text);
		
		includePathGroup.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		includePathGroup.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(4));
		
		final TableViewer viewer = new TableViewer(includePathGroup, SWT.BORDER);
		viewer.setContentProvider(new AutoPilotCommonTableViewerContentProvider());
		viewer.setLabelProvider(new IncludeViewerLabelProvider());
		
		// This list object is the single model shared by all button handlers; they change it in
		// place and then call setInput again to refresh the table.
		List<GeneralPathModel> input = new ArrayList<GeneralPathModel>();
		viewer.setInput(input);
		
		Table table = viewer.getTable();
		table.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(3));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		
		TableLayout layout = new TableLayout();
		table.setLayout(layout);
		layout.addColumnData(new ColumnWeightData(100));
		TableColumn relativePath = new TableColumn(table, SWT.NONE);
		relativePath.setText("Relative Path");
		layout.addColumnData(new ColumnWeightData(200));
		TableColumn absolutePath = new TableColumn(table, SWT.NONE);
		absolutePath.setText("Absolute Path");
		
		
		Composite buttonCompo = new Composite(includePathGroup, SWT.NONE);
		buttonCompo.setLayoutData(AutoPilotGridLayoutFactory.createAlighFillGridData(1));
		buttonCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
		Button addButton = new Button(buttonCompo, SWT.NONE);
		addButton.setText("Add Folder...");
		addButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		final Button removeButton = new Button(buttonCompo, SWT.NONE);
		removeButton.setText("     Remove     ");
		// Starts disabled; the selection listener turns it on only when a row is selected.
		removeButton.setEnabled(false);
		removeButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		addButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event) {
				DirectoryDialog dialog = new DirectoryDialog(getShell());
				String workingDirectory = AutoPilotPlatformUtil.getWorkingDirectory(false);
				dialog.setFilterPath(workingDirectory);
				// open returns null when the dialog is cancelled, and then nothing is added.
				String path = dialog.open();
				if(path == null){
					return;
				}
				File selecteFile = new File(path);
				File workingDirectoryPath = new File(workingDirectory);
				String canonicalPath = null;
				try {
					// If canonicalization throws, the stack trace is printed, canonicalPath stays
					// null and the folder is not added.
					canonicalPath = selecteFile.getCanonicalPath();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if(canonicalPath != null) {
					// The stored relative path is computed against the working directory used as
					// the dialog's start folder. On Cygwin it is then turned into a Linux-style
					// path.
					String relativePath = AutoPilotPlatformUtil.getWorkingDirectoryRelativePath(workingDirectoryPath, canonicalPath);
					if(AutoPilotCygwinUtil.isCygwin()){
						relativePath = AutoPilotCygwinUtil.winFilePathToLinuxFilePath(relativePath);
					}
					if(path != null){
						// The model keeps the relative path and the path exactly as the dialog
						// returned it, not the canonical form.
						GeneralPathModel model = new GeneralPathModel(relativePath,path	);
						@SuppressWarnings("unchecked")
						List<GeneralPathModel> input = (List<GeneralPathModel>)viewer.getInput();
						// Duplicates are detected by GeneralPathModel equality; a match shows a
						// warning that names the relative path and adds nothing.
						if(input.contains(model)){
							MessageDialog.openWarning(getShell(), "Warning", "Path '"+model.getRelativePath()+"' already exists.");
						}else{
							input.add(model);
							if(text.equals("Custom Library Search Path")) {
								addCustomLibrarySearchPath(model);
							}
						}
						viewer.setInput(input);
					}
				}
			}

			private void addCustomLibrarySearchPath(GeneralPathModel model) {
				AutoPilotPlatformUtil.getAllSolutionFiles(project);
				File dirFile = new File(model.getAbsolutePath());
				String addedPaths = "";
			    if (dirFile.exists() && dirFile.isDirectory()) {
			        File[] libFiles = dirFile.listFiles(new LibFileNameFilter());
			        for(File f : libFiles) {
			        	addedPaths += model.getRelativePath()+":"+AutoPilotPlatformUtil.getRelativePath(f.getAbsolutePath(), false)+":true"+" ";
			        }
			        return;
			    }
			    
			}
		});
		removeButton.addSelectionListener(new SelectionAdapter() {    
            @Override
            public void widgetSelected(SelectionEvent event) {
            	 IStructuredSelection iss = (IStructuredSelection)viewer.getSelection(); 
            	 // Only the first selected element is removed.
            	 Object object = iss.getFirstElement();
            	 if(object instanceof GeneralPathModel 	){
            		GeneralPathModel model = (GeneralPathModel) object;
 	 				@SuppressWarnings("unchecked")
 					List<GeneralPathModel>  input = (List<GeneralPathModel> )viewer.getInput();
 	 				if(input.contains(model)){
 	 					input.remove(model);
 	 					if(text.equals("Custom Library Search Path")) {
 	 						// Runs at once, not on OK, so cancelling the dialog does not undo what
 	 						// it writes to the solution files.
 	 						removeAllSolutionsCustomLibrarySearchPath(model);
 	 					}
 	 					viewer.setInput(input);
 	 				}
             	 }
 				
            }

			private void removeAllSolutionsCustomLibrarySearchPath(
					GeneralPathModel model) {
				// For each solution of the project, a solution without a UICustomLibsInSearchPath
				// is skipped. When the stored search path equals the removed relative path, the
				// custom libs are cleared, the library list is updated and the repository is
				// saved.
				List<IFile> solutionFiles = AutoPilotSolutionUtil.getAllSolutions(project);
				for (IFile solutionFile : solutionFiles) {
					AutoPilotApsRepository apsRepo = AutoPilotApsRepository
							.getInstance(solutionFile);
					UICustomLibsInSearchPath customLibInSearchPath = apsRepo.getUICustomLibsInSearchPaths();
					if(customLibInSearchPath == null) {
						continue;
					}
					String searchPath = customLibInSearchPath.getSearchPath();
					if(model.getRelativePath().equals(searchPath)) {
						apsRepo.getAutoSynConf().setCustomLibs(null);
						apsRepo.updateLibraryList();
						apsRepo.save();
					}
				}

			}
        });
		viewer.addSelectionChangedListener(new ISelectionChangedListener(){

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				ISelection selection = event.getSelection();
				IStructuredSelection iss = (IStructuredSelection)selection;
				Object object = iss.getFirstElement();
				// An empty selection yields a null first element, which disables Remove.
				if(object == null){		 				
					removeButton.setEnabled(false);
				}else {
					removeButton.setEnabled(true);
				}
			}
		});
		// The only call in this class passes true, so this page gets no spacer and no Up or Down
		// buttons.
		if(noUpDownButtons){
    		return viewer;
    	}

		Button dumbButton = new Button(buttonCompo, SWT.NONE);
        dumbButton.setText("");
        dumbButton.setVisible(false);
        dumbButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
        
        Button upButton = new Button(buttonCompo, SWT.NONE);
        upButton.setText("Up"); 
        upButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
        Button downButton = new Button(buttonCompo, SWT.NONE);
        downButton.setText("Down");
        downButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));

        upButton.addSelectionListener(new SelectionAdapter(){
        	public void widgetSelected(SelectionEvent event){

        		IStructuredSelection iss = (IStructuredSelection)viewer.getSelection(); 
        		Object object = iss.getFirstElement();
        		if(object instanceof GeneralPathModel){
        			@SuppressWarnings("unchecked")
        			List<GeneralPathModel> input = (List<GeneralPathModel>)viewer.getInput();
        			GeneralPathModel model = (GeneralPathModel) object;
        			int index = input.indexOf(model);
        			// Moves the entry one place up. Example: [a,b,c] with c selected at index 2
        			// becomes [a,c,b]. The first entry stays where it is.
        			if(index > 0){
        				input.remove(model);
        				input.add(index -1,model);
        			}
        			viewer.setInput(input);
        		}

        	}
        });     
        downButton.addSelectionListener(new SelectionAdapter(){

        	public void widgetSelected(SelectionEvent event){
        		IStructuredSelection iss = (IStructuredSelection)viewer.getSelection(); 
        		Object object = iss.getFirstElement();
        		if(object instanceof GeneralPathModel){
        			@SuppressWarnings("unchecked")
        			List<GeneralPathModel> input = (List<GeneralPathModel>)viewer.getInput();
        			GeneralPathModel model = (GeneralPathModel) object;
        			int index = input.indexOf(model);
        			// Moves the entry one place down. Example: [a,b,c] with a at index 0: removing
        			// gives [b,c], inserting at 1 gives [b,a,c]. The last entry stays where it is.
        			if(index != input.size()-1){
        				input.remove(model);
        				input.add(index +1,model);
        				viewer.setInput(input);
        			}
        		}

        	}
        });		
		return viewer;
	}


	private void updateItemValues() {
		AutoPilotAppRepository  appRepo = AutoPilotAppRepository.getInstance(project);
		project root = appRepo.getRoot();
		// When the project file has no library paths, the viewer keeps the empty list created in
		// createAutoPilotPathGroup.
		CustomerLibPaths libPaths = root.getLibraryPaths();
		if(libPaths != null ) {
			List<path> paths = libPaths.getPath();
			List<GeneralPathModel> input = new ArrayList<GeneralPathModel>();
			for(path p: paths) {
				// The project file stores only the relative name; the absolute column is resolved
				// again each time the page opens.
				String absolutePath = AutoPilotPlatformUtil.getAbsolutePath(p.getName(), false);
				GeneralPathModel model = new GeneralPathModel(p.getName(),absolutePath);
				input.add(model);
				// Called on every iteration with the same list, so the viewer ends up showing
				// every stored path in file order.
				libSearchViewer.setInput(input);
			}
		}
        enableIndexerButton.setSelection(appRepo.isEnableIndexer());
        skipAllHeadersButton.setSelection(appRepo.isParsingAllHeaderFiles());
	}
	@Override
	public void performOk() {
		// All values are written to the project's app repository, and the indexer and directive
		// view are updated only when their settings changed.
		saveItemValueToAppFile();
	}

	private void saveItemValueToAppFile(){

		AutoPilotAppRepository  appRepo = AutoPilotAppRepository.getInstance(project);
		project root = appRepo.getRoot();
		CustomerLibPaths libPaths = root.getLibraryPaths();
		if(libPaths == null ) {
			// A CustomerLibPaths element is created on first save if the project file has none
			// yet.
			libPaths = ProjectFileFactory.eINSTANCE.createCustomerLibPaths();
			root.setLibraryPaths(libPaths);
		}
		{
			// The stored list is cleared and rebuilt from the table in its current order. Only the
			// relative path of each entry is written.
			libPaths.getPath().clear();
			List<GeneralPathModel> libSearchInput = (List<GeneralPathModel>) libSearchViewer.getInput();
			for(GeneralPathModel model:libSearchInput) {
				path p = ProjectFileFactory.eINSTANCE.createpath();
				p.setName(model.getRelativePath());
				libPaths.getPath().add(p);
			}
		}



        // The old value has to be read before setEnableIndexer so the indexer is switched on or
        // off only when the checkbox actually changed.
        boolean oldEnableIndexer = appRepo.isEnableIndexer();
        boolean newEnableIndexer = enableIndexerButton.getSelection();
        appRepo.setEnableIndexer(newEnableIndexer);
        if(oldEnableIndexer != newEnableIndexer){
        	if(newEnableIndexer){
        		AutoPilotPlatformUtil.enableIndexer(project);
        	}else{
        		AutoPilotPlatformUtil.disableIndexer(project);
        	}
        }
        
        // The old value is likewise read before setParsingAllHeaderFiles. The directive view is
        // refreshed only on a change, after appRepo.save has run.
        boolean oldSkipParsingAllHeaderFiles = appRepo.isParsingAllHeaderFiles();
        boolean skipParsingAllHeaderFiles = skipAllHeadersButton.getSelection();
        appRepo.setParsingAllHeaderFiles(skipParsingAllHeaderFiles);
        
        appRepo.save();
        if(oldSkipParsingAllHeaderFiles != skipParsingAllHeaderFiles){
        	AutoPilotDirectiveViewUtil.refreshDirectiveViewer();
        }
	}

}

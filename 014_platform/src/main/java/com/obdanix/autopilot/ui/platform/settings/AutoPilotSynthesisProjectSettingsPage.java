/*
 * Edits a project's synthesis top function and the CFLAGS of each source file in its src folder.
 * createContents takes the project from the page resource, loads its app repository, builds a
 * top-function field and a file table with Add/New/Edit/Remove buttons, and then fills them
 * through updateItemsValue. Table rows get their CFLAGS by matching each file's symlink-mapped
 * absolute path against the repository's file entries. A CFLAGS edit is written back and saved at
 * once by refreshAppfileCFlag, while performOk saves the top function, fires solution events,
 * rebuilds the index and marks solutions dirty if the top text changed.
 */
package com.obdanix.autopilot.ui.platform.settings;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotFileMappingRepository;
import com.obdanix.autopilot.ui.common.utils.AutoPilotCygwinUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotMinGWUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.models.ProjectFile.file;
import com.obdanix.autopilot.ui.models.ProjectFile.project;
import com.obdanix.autopilot.ui.platform.dialogs.AddRemoveFileModel;
import com.obdanix.autopilot.ui.platform.listeners.AddSourceFileSelectionListener;
import com.obdanix.autopilot.ui.platform.listeners.NewSourceFileSelectionListener;
import com.obdanix.autopilot.ui.platform.listeners.RemoveSourceFileSelectionListener;
import com.obdanix.autopilot.ui.platform.util.AutoPilotDirtySolutionUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotResourceManagementUtil;
import com.obdanix.autopilot.ui.platform.viewer.AddRemoveCFlagTableViewer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class AutoPilotSynthesisProjectSettingsPage extends
		AutoPilotSettingDialogPage {
	
	private TableViewer viewer;
	private IProject project;
	/**
	 * Stays null until setOKButton is called; until then the top-function listener does nothing.
	 */
	private Button okButton;
	
	private Text topmoduleText;
	
	
	public AutoPilotSynthesisProjectSettingsPage(Shell shell,
			AutoPilotSettingsDialog containerDialog){
		super(AutoPilotPlatFormImages.getImage("auto_syn_action_image"), shell,containerDialog);
	}
	
	/**
	 * Replaced in createContents by appRepo.isCProject(); it only chooses the title of the
	 * source-file group.
	 */
	private boolean isCPlusProject = true;
	
	/**
	 * Top-function text as loaded by updateItemsValue; checkTopValue compares the current text
	 * against it.
	 */
	private String oldTopValue;
	
	private AutoPilotAppRepository appRepo;

	@Override
	protected Composite createContents(Composite parent) {
		IResource resources = getResource();
		// The project is only assigned when the page resource is an IProject; for any other
		// resource it keeps its previous value.
		if(resources instanceof IProject){
			this.project = (IProject) resources;
		}
		appRepo = AutoPilotAppRepository.getInstance(project);
		isCPlusProject = appRepo.isCProject();
		
		Composite composite = new Composite(parent,SWT.NONE);
		composite.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		composite
		.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
		
		Composite topCompo = new Composite(composite,SWT.NONE);
		topCompo
				.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(2));
		topCompo.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(1));
		
		Label topmoduleLabel = new Label(topCompo,SWT.NONE);
		topmoduleLabel.setText("Top Function:");
		
		topmoduleText = new Text(topCompo,SWT.BORDER);
		topmoduleText.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(1));
		topmoduleText.addModifyListener(new ModifyListener() {
			
			public void modifyText(ModifyEvent e) {
				if (okButton == null) {
					return;
				}
				String text = topmoduleText.getText();
				if (text == null) {
					okButton.setEnabled(false);
				}
				// Trimmed, so whitespace-only input disables OK: "  " trims to length 0 and turns
				// the button off.
				text = text.trim();
				if (text.length() > 0) {
					okButton.setEnabled(true);
				} else {
					okButton.setEnabled(false);
				}
			}
		});
		
		Composite synSourceCompo = new Composite(composite, SWT.NONE);
		synSourceCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		createSynSourceCompo(synSourceCompo);
		
		// Must run after createSynSourceCompo, because it sets input on the viewer created there.
		updateItemsValue();
		
		return composite;
	}

	/**
	 * Builds one model per direct child of the src folder and skips files with no project-relative
	 * path or raw location. It attaches each file's CFLAGS from the repository, then loads the
	 * stored top function into the text field.
	 */
	private void updateItemsValue() {
		List<AddRemoveFileModel> input = new ArrayList<AddRemoveFileModel>();
		IFolder srcFolder = AutoPilotResourceManagementUtil.getSrcFolder(project);
		List<IFile> srcList = AutoPilotResourceManagementUtil.getAllDirectChildren(srcFolder); 
		for (IFile srcFile : srcList) {
			String relativePath = srcFile.getProjectRelativePath().toOSString();
			if(relativePath == null || srcFile.getRawLocation() == null){
				continue;
			}
			File file = srcFile.getRawLocation().toFile();
			AddRemoveFileModel model = new AddRemoveFileModel(relativePath,file);
			String cflag = getCFlag(model);
			model.setCflag(cflag);
			input.add(model);
		}
		
		viewer.setInput(input);
		
		// A null top is shown as an empty string, so oldTopValue is never null when checkTopValue
		// calls equals on it.
		if(appRepo.getRoot().getTop() == null) {
			topmoduleText.setText("");
		} else {
			topmoduleText.setText(appRepo.getRoot().getTop());
		}
		oldTopValue = topmoduleText.getText();
	}
	
	/**
	 * Scans the repository's file entries and returns the CFLAGS of the first one whose path
	 * equals the model's file, or "" if none match. The model path goes through getSymlinkPath,
	 * and on MinGW through convertBackSlash. The entry name is made absolute, and a "/cygdrive..."
	 * result is converted to a Windows path so both sides compare in one form.
	 */
	private String getCFlag(AddRemoveFileModel model) {
		AutoPilotFileMappingRepository fmRepo = AutoPilotFileMappingRepository.getInstance(project);
		project root = appRepo.getRoot();
		
		List< file> fileList = root.getFiles().getFile();
		for(file fl : fileList){
			String originFilePath = model.getOriginFile().getAbsolutePath();
			File f = new File(originFilePath);
			originFilePath = fmRepo.getSymlinkPath(f,true);
			String fileName = AutoPilotPlatformUtil.getAbsolutePath(fl.getName(), false);
			if(fileName.startsWith("/cygdrive")){
				fileName = AutoPilotCygwinUtil.linuxFilePathToWinFilePath(fileName);
			}
			if(AutoPilotUtil.isMinGW()) {
				originFilePath = AutoPilotMinGWUtil.convertBackSlash(originFilePath);
			}
			if(fileName.equals(originFilePath)) {
				return fl.getCflags();
			}
		}
		
		return "";
	}
	
	private void createSynSourceCompo(Composite synSourceCompo) { 
		synSourceCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(2));
		
		Group synCompo = new Group(synSourceCompo, SWT.NONE);
		
		if(isCPlusProject)
			synCompo.setText("Synthesis C/C++ Source Files");
		else
			synCompo.setText("Synthesis SystemC Source Files");
		synCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		// Seven equal columns: the table spans five and the button column two, giving the table
		// about 5/7 of the width.
		GridLayout gridLayout = AutoPilotGridLayoutFactory.createCommonGridLayout(7);
		gridLayout.makeColumnsEqualWidth = true;
		synCompo.setLayout(gridLayout);
		
		viewer = new AddRemoveCFlagTableViewer(synCompo);
		viewer.getTable().setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(5));
		viewer.getTable();
		// An empty list gives the viewer an input before updateItemsValue replaces it with the
		// real rows.
		List<AddRemoveFileModel> input = new ArrayList<AddRemoveFileModel>();
		viewer.setInput(input);
		
		Composite buttonCompo = new Composite(synCompo, SWT.NONE);
		buttonCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(2));
		buttonCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
		
		final Button addButton = new Button(buttonCompo, SWT.NONE);
		addButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		addButton.setText("Add Files...");
		
		final Button newFileButton = new Button(buttonCompo, SWT.NONE);
		newFileButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		newFileButton.setText("New File...");
		
		final Button editCFlagButton = new Button(buttonCompo, SWT.NONE);
		editCFlagButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		editCFlagButton.setText("Edit CFLAGS...");
		// Edit and Remove start disabled; the selection listener below enables them only while a
		// row is selected.
		editCFlagButton.setEnabled(false);
		
		final Button removeButton = new Button(buttonCompo, SWT.NONE);
		removeButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		removeButton.setText("Remove");
		removeButton.setEnabled(false);
		
		// The add, new and remove listeners share this viewer, project and repository, so their
		// changes show in the same table.
		addButton.addSelectionListener(new AddSourceFileSelectionListener(viewer, project,getShell(),appRepo));
		newFileButton.addSelectionListener(new NewSourceFileSelectionListener(viewer, project,getShell(),appRepo));
		removeButton.addSelectionListener(new RemoveSourceFileSelectionListener(viewer, project, appRepo));
		editCFlagButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent arg0) {
				ISelection selection = viewer.getSelection();
				IStructuredSelection iss = (IStructuredSelection)selection;
				Object object = iss.getFirstElement();
				AddRemoveFileModel fileModel = (AddRemoveFileModel)object;
				String oldCflag = fileModel.getCflag();
				// The null validator lets any text through, including an empty string.
				InputDialog dialog = new InputDialog(getShell(), "Edit CFLAGS Dialog", "CFLAGS Value", oldCflag, null);			
				
				// 0 is the return code of the dialog's OK button.
				if(dialog.open()==0){
					// The stored value has backslashes turned into forward slashes, e.g.
					// "-I..\inc" becomes "-I../inc". The change check below compares the
					// unconverted dialog text with the old value.
					fileModel.setCflag(dialog.getValue().replaceAll("\\\\", "\\/"));
					String newCflag = dialog.getValue();
					if(!newCflag.equals(oldCflag)) {
						setContentModified(true);
					}
				}
				// Refresh and write-back run even when the dialog is cancelled. The write-back
				// saves the repository right away, apart from performOk.
				viewer.refresh();
				refreshAppfileCFlag(fileModel);
			}
		});
		
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				ISelection selection = event.getSelection();
				IStructuredSelection iss = (IStructuredSelection)selection;
				Object object = iss.getFirstElement();
				if(object == null){
					removeButton.setEnabled(false);
					editCFlagButton.setEnabled(false);
				} else{
					removeButton.setEnabled(true);
					editCFlagButton.setEnabled(true);
				}
			}
		});
		
	}
	
	

	/**
	 * Uses the same path matching as getCFlag, but skips testbench entries (tb "true" or "1").
	 * Every matching entry gets the model's CFLAGS, not just the first, and the repository is then
	 * saved.
	 */
	private void refreshAppfileCFlag(AddRemoveFileModel fileModel) {
		AutoPilotFileMappingRepository fmRepo = AutoPilotFileMappingRepository.getInstance(project);
		project root = appRepo.getRoot();
		
		List< file> fileList = root.getFiles().getFile();
		for(file fl : fileList) {
			if(fl.getTb().equals("true")||fl.getTb().equals("1"))
				continue;
			String originFilePath = fileModel.getOriginFile().getAbsolutePath();
			File f = new File(originFilePath);
			originFilePath = fmRepo.getSymlinkPath(f,true);
			String fileName = AutoPilotPlatformUtil.getAbsolutePath(fl.getName(), false);
			if(fileName.startsWith("/cygdrive")){
				fileName = AutoPilotCygwinUtil.linuxFilePathToWinFilePath(fileName);
			}
			if(AutoPilotUtil.isMinGW()) {
				originFilePath = AutoPilotMinGWUtil.convertBackSlash(originFilePath);
			}
			if(fileName.equals(originFilePath)) {
				fl.setCflags(fileModel.getCflag());
			}
		}
		appRepo.save();
	}

	/**
	 * The top function is saved before the index rebuild; the dirty check then compares the field
	 * against the value loaded when the page opened.
	 */
	@Override
	public void performOk(){
		saveItemValueToALLAppFile();
		AutoPilotPlatformUtil.rebuildIndex(project);
		checkTopValue();
	}

	/**
	 * Compares the untrimmed text, so adding only spaces still marks every solution folder of the
	 * project dirty.
	 */
	private void checkTopValue() { 
		String newTopValue = topmoduleText.getText();
		if(!newTopValue.equals(oldTopValue)) {
			AutoPilotDirtySolutionUtil.setAllSolutionFolderDirty(project);
		}
	}

	/**
	 * The trimmed top function is compared with the repository's stored value. The switch event
	 * fires only on a difference, while fireSolutionChanged always fires after the save.
	 */
	private void saveItemValueToALLAppFile() {
		String topModule = topmoduleText.getText().trim();
		String oldTopModule = appRepo.getTopModule();
		if(!topModule.equals(oldTopModule)){
			AutoPilotPlatformUtil.fireSolutionSwitchChanged();
		}
		appRepo.setTopModule(topModule);
		appRepo.save();
		AutoPilotPlatformUtil.fireSolutionChanged();
	}
	
	/**
	 * Links the dialog's OK button so the top-function listener can disable it when the field is
	 * empty.
	 */
	public void setOKButton(Button button) {
		okButton = button;
	}

}

/*
 * Builds a wizard page where the user assembles a list of testbench files and folders, each with a
 * CFLAGS value. The list sits in a table on the left, and the action buttons are on the right. The
 * list object set as the viewer's input starts out as the fileList field. The add-folder, remove
 * and edit handlers read and change that list through viewer.getInput(), while the add-file and
 * new-file listeners hand their list back through updateInput. getFileList gives the current list
 * to the wizard, and getNextPage picks the path-information page or the solution-platform page
 * from the main page's settings.
 */
package com.obdanix.autopilot.ui.platform.wizard;

import com.obdanix.autopilot.ui.common.dialogs.AutoPilotMessageDialog2;
import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.dialogs.AddRemoveFileModel;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.viewer.AddRemoveCFlagTableViewer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;

public class AddRemoveTBandTclWizardPage extends WizardPage {

	protected AddRemoveTBandTclWizardPage(AutoPilotCDTMainWizardPage mainPage) {
		super("AddRemoveTBandTclWizardPage");
		this.mainPage = mainPage;
	}
	
	/**
	 * Created in createLeftCompo; the button listeners built in createRightCompo capture it, so
	 * the left side must be built first.
	 */
	private TableViewer viewer;
	private Button removeButton;
	
	/**
	 * The list the page reports; createLeftCompo makes it the same object as the viewer input, and
	 * the remove handler and the updateInput callbacks reassign it.
	 */
	private List<AddRemoveFileModel> fileList = new ArrayList<AddRemoveFileModel>();
	private Button addButton;
	private Button newFileButton;
	
	/**
	 * Read only in getNextPage, for its include and custom library path flags.
	 */
	private final AutoPilotCDTMainWizardPage mainPage;
	private Button editCFlagButton;
	
	public void createControl(Composite parent){
		setTitle("Add/Remove Files");
		setMessage("Add/remove C-based testbench files (design test)");
		setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor("dialog_addremove_file_image"));
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		createContaner(container);
		// The wizard shows whatever is passed to setControl, so the container built above must be
		// handed over here.
		setControl(container);
	}

	private void createContaner(Composite container) {
		container.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
		GridLayout layout = AutoPilotGridLayoutFactory.createCommonGridLayout(4);
		layout.makeColumnsEqualWidth = true;
		
		Group group = new Group(container, SWT.NONE);
		group.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		group.setLayout(layout);
		group.setText("TestBench Files");
		
		Composite leftCompo = new Composite(group, SWT.NONE);
		leftCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(3));
		createLeftCompo(leftCompo);
		
		Composite rightCompo = new Composite(group, SWT.NONE);
		rightCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		createRightCompo(rightCompo);
		
		// Registered after both sides exist; Remove and Edit CFLAGS are enabled only while at
		// least one row is selected, because both handlers act on the selection.
		viewer.addSelectionChangedListener(new ISelectionChangedListener(){
			public void selectionChanged(SelectionChangedEvent event) {
				ISelection selection = event.getSelection();
				IStructuredSelection iss = (IStructuredSelection) selection;
				Object object = iss.getFirstElement();
				if (object == null){
					removeButton.setEnabled(false);
					editCFlagButton.setEnabled(false);
				}
				else {
					removeButton.setEnabled(true);
					editCFlagButton.setEnabled(true);
				}
			}
		});
	}

	private void createRightCompo(Composite rightCompo) {
		rightCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
		addButton = new Button(rightCompo, SWT.NULL);
		addButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		addButton.setText("Add Files...");
		
		newFileButton = new Button(rightCompo, SWT.NULL);
		newFileButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		newFileButton.setText("New File...");
		
		Button addFolderButton = new Button(rightCompo, SWT.NULL);
		addFolderButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		addFolderButton.setText("Add Folder...");
		addFolderButton.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e) {
				DirectoryDialog dialog = new DirectoryDialog(getShell(), SWT.OPEN);
				// The last path the user chose is the starting point; if it is not an existing
				// directory, its parent is used instead.
				String userPath = Activator.getDefault().getUserSelectionPath();
				File userPathFile = new File(userPath);
				
				if (!userPathFile.isDirectory()){
					userPath = userPathFile.getParent();
				}
				
				dialog.setFilterPath(userPath);
				String path = dialog.open();
				
				// A null result means the dialog was cancelled, so the list is left unchanged.
				if (path == null){
					return ;
				}
				
				List<AddRemoveFileModel> input = (List<AddRemoveFileModel>) viewer.getInput();
				File originFolder = new File(path);
				Activator.getDefault().setUserSelectionPath(originFolder.getAbsolutePath());
				// Folders match by last name only, so choosing /x/src while /y/src is listed asks
				// to overwrite the /y entry.
				AddRemoveFileModel model = getExistFolderInInput(input, originFolder);
				if (model != null){
					String message = new StringBuilder().append("'").append(originFolder.getName())
					.append("'")
					.append(" exists. Do you want to overwrite?").toString();
					AutoPilotMessageDialog2 messageDialog = new AutoPilotMessageDialog2(
							new Shell(), 
							"Confirm Overwriting", null, message,
							MessageDialog.QUESTION, null,
							0);
					messageDialog.open();
					
					// OK drops the old entry so the new one replaces it; No or closing the dialog
					// returns without any change.
					if (messageDialog.isOkPressed()){
						input.remove(model);
						
					}
					else if (messageDialog.isNoPressed()){
						return ;
					}
					else {
						return ;
					}
				}
				// The list is changed in place and set again as input so the table redraws;
				// fileList sees the change as long as it still refers to this same list.
				AddRemoveFileModel fileModel = new AddRemoveFileModel(originFolder.getName(), originFolder);
				fileModel.setFolder(true);
				input.add(fileModel);
				viewer.setInput(input);
			}
		});
		
		editCFlagButton = new Button(rightCompo, SWT.NULL);
		editCFlagButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		editCFlagButton.setText("Edit CFLAGS...");
		editCFlagButton.setEnabled(false);
		
		removeButton = new Button(rightCompo, SWT.NULL);
		removeButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		removeButton.setText("Remove");
		removeButton.setEnabled(false);
		
		// The listener runs the add-file flow and hands the changed list back through updateInput,
		// so getFileList reports it.
		addButton.addSelectionListener(new AddRemoveFileSelectionListener(getShell(), viewer){
			@Override
			protected void updateInput(List<AddRemoveFileModel> input) {
				AddRemoveTBandTclWizardPage.this.fileList = input;
			}
		});
		
		removeButton.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e) {
				ISelection selection = viewer.getSelection();
				IStructuredSelection iss = (IStructuredSelection) selection;
				List<AddRemoveFileModel> input = (List<AddRemoveFileModel>) viewer.getInput();
				// All selected models are gathered first and removed afterwards, so a multi-row
				// selection is handled.
				List<AddRemoveFileModel> allFileViewModels = new ArrayList<AddRemoveFileModel>(); 
						computeAllFileViewModels(iss, allFileViewModels);
				for (AddRemoveFileModel fileModel : allFileViewModels) {
					input.remove(fileModel);
				}
				
				viewer.setInput(input);
				// Reassigned so fileList and the viewer input are the same list after removal.
				fileList = input;
			}
		});
		
		newFileButton.addSelectionListener(new NewFileSelectionListener(getShell(), viewer){
			@Override
			protected void updateInput(List<AddRemoveFileModel> input) {
				AddRemoveTBandTclWizardPage.this.fileList = input;
			}
		});
		
		editCFlagButton.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e) {
				ISelection selection = viewer.getSelection();
				IStructuredSelection iss = (IStructuredSelection) selection;
				// Only the first selected row is edited; the button is enabled only while
				// something is selected, so a model is expected here.
				Object object = iss.getFirstElement();
				AddRemoveFileModel fileModel = (AddRemoveFileModel) object;
				String cflag = fileModel.getCflag();
				InputDialog dialog = new InputDialog(getShell(), 
						"Edit CFLAGS Dialog", 
						"CFLAGS Value", cflag, null);
				if (dialog.open() == Window.OK){
					// Backslashes become forward slashes, so an entry of -I..\inc is stored as
					// -I../inc.
					fileModel.setCflag(dialog.getValue().replaceAll("\\\\", "\\/"));
				}
				
				// Runs even after Cancel; it redraws the rows so a changed CFLAGS value shows.
				viewer.refresh();
			}
		});
		
	}

	/**
	 * Returns the first folder entry whose name equals the chosen folder's name, or null if there
	 * is none; plain file entries are skipped.
	 */
	private AddRemoveFileModel getExistFolderInInput(
			List<AddRemoveFileModel> input, File originFolder) {
		for (AddRemoveFileModel model : input){
			if (model.isFolder() && model.getOriginFile().getName().equals(originFolder.getName())){
				return model;
			}
		}
		return null;
	}

	private void createLeftCompo(Composite leftCompo) {
		leftCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
		viewer = new AddRemoveCFlagTableViewer(leftCompo);
		viewer.getTable().setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		viewer.getTable();
		// A fresh empty list becomes both the viewer input and fileList, so changes made through
		// viewer.getInput() show up in getFileList.
		List<AddRemoveFileModel> input = new ArrayList<AddRemoveFileModel>();
		fileList = input;
		viewer.setInput(input);
	}
	
	

	public List<AddRemoveFileModel> getFileList() {
		return fileList;
	}
	
	/**
	 * Appends each AddRemoveFileModel in the selection to the caller's list in selection order;
	 * other element types are skipped.
	 */
	private void computeAllFileViewModels(IStructuredSelection iss, List<AddRemoveFileModel> allFileViewModels) {
		for (Iterator iterator = iss.iterator(); iterator.hasNext();) {
			Object object = iterator.next();
			if (object instanceof AddRemoveFileModel){
				allFileViewModels.add((AddRemoveFileModel) object);
			}
		}
	}

	@Override
	public IWizardPage getNextPage() {
		// With include or custom library paths requested, the path-information page is refreshed
		// and the wizard's default next page follows; otherwise that page is skipped and the
		// solution-platform page comes next.
		if (mainPage.isAddCustomLibPath() || mainPage.isAddInclude()){
			PathInformationWizardPage pathInfoPage = (PathInformationWizardPage) getWizard().getPage("PathInformationWizardPage");
			if (pathInfoPage != null){
				pathInfoPage.updateGroupsVisible();
				try {
					pathInfoPage.updateViewerRelativePath();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return super.getNextPage();
		}
		return getWizard().getPage("solution_platform_wizardpage");
	}
}

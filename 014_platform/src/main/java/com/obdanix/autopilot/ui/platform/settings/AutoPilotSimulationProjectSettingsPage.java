/*
 * Provides the C simulation settings page for one project. createContents runs first: it sets
 * project and projRepo, which every later method reads. It then builds an optional table of
 * testbench files and folders with per-entry CFLAGS, a group of option check boxes, the
 * co-simulation argument group and a "do not show again" box. It loads their state from the
 * repository's SimFlow through updateItemValues. Edits to CFLAGS are written to the repository's
 * file entries and saved at once. performOk writes the option states back to SimFlow, saves, and
 * triggers an index rebuild.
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
import com.obdanix.autopilot.ui.models.SolutionFile.SimFlow;
import com.obdanix.autopilot.ui.platform.common.CommonUIUtil;
import com.obdanix.autopilot.ui.platform.dialogs.AddRemoveFileModel;
import com.obdanix.autopilot.ui.platform.listeners.AddTbFolderSelectionListener;
import com.obdanix.autopilot.ui.platform.listeners.AddTbTclFileSelectionListener;
import com.obdanix.autopilot.ui.platform.listeners.NewTbSelectionListener;
import com.obdanix.autopilot.ui.platform.listeners.RemoveTbTclFileSelectionListener;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotResourceManagementUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotTBICFlagUtil;
import com.obdanix.autopilot.ui.platform.viewer.AddRemoveCFlagTableViewer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;

@SuppressWarnings("restriction")
public class AutoPilotSimulationProjectSettingsPage extends AutoPilotSettingDialogPage {

    /**
     * Assigned only in createContents, and only when the page's resource is an IProject; it stays
     * null otherwise.
     */
    private IProject project;
    /**
     * Created only when the testbench group is shown; otherwise it stays null, and
     * updateItemValues skips setting its input.
     */
    private TableViewer viewer;

    // current c compiler (apcc/gcc)
    private String compiler = "gcc";
    /**
     * Read from the repository only while building the testbench group; when that group is hidden
     * it stays false, so performOk always selects the project in the explorer.
     */
    private boolean isSystemC;

    /**
     * Bit flags stored as a decimal string in the SimFlow csim mode. This page reads and writes
     * only the DEBUG_LAUNCH bit, so a stored "6" loads as debug checked (6 & 2 = 2) and is saved
     * back as "2".
     */
    public static final int DEBUG_LAUNCH = 2;
    public static final int BUILD_ONLY = 4;
    public static final int CLEAN_BUILD = 8;
    public static final int OPTIMIZE_BUILD = 16;

    private Button debugAction;
    private Button buildAction;
    private Button cleanAction;
    private Button optimizingBtn;

    /**
     * When checked, this is saved as askAgain = false; updateItemValues shows it checked when the
     * repository's askAgain is false.
     */
    private Button donotAskButton;

    private AutoPilotAppRepository projRepo;

    // remember value of last setting
    private int lastCSimMode;

    /**
     * Must be set through setShowTestbenchFileGroup before createContents runs, because
     * createContainer reads it only once while building the page.
     */
    private boolean showTestbenchFileGroup = true;

    /**
     * Seeds the co-simulation argument and linker flag fields from the app repository rather than
     * from the project-level values. A null on either side counts as "". If either pair differs,
     * postShow marks the page modified and saves, so the project side is brought into line with
     * the repository.
     */
    private final CoSimArgumentEditingHelper coSimArgsEditing = new CoSimArgumentEditingHelper() {

        // Once set true by either initial-value getter, it is never reset for the life of this
        // page.
        private boolean needSync = false;

        @Override
        protected String getInitialInputArgs() {
            // Example: project args "" and repository args "-n 5" differ, so needSync is set and
            // "-n 5" is what the field shows.
            String projInput = getProjectInputArgs();
            String appInput = projRepo.getRoot().getSimulation().getArgv();
            if (projInput == null) {
                projInput = ""; //$NON-NLS-1$
            }
            if (appInput == null) {
                appInput = ""; //$NON-NLS-1$
            }
            if (!projInput.equals(appInput)) {
                needSync = true;
            }
            return appInput;
        }

        @Override
        protected String getInitialLinkerFlag() {
            String projLdflags = getProjectLinkerFlag();
            String appLdflags = projRepo.getCSimFlow().getLdflags();
            if (projLdflags == null) {
                projLdflags = ""; //$NON-NLS-1$
            }
            if (appLdflags == null) {
                appLdflags = ""; //$NON-NLS-1$
            }
            if (!projLdflags.equals(appLdflags)) {
                needSync = true;
            }
            return appLdflags;
        }

        @Override
        protected void postShow() {
            // Runs after the argument group is displayed, so both initial-value getters have
            // already had the chance to set needSync.
            if (needSync) {
                setModified(true);
                doSave();
            }
        }

        @Override
        protected Shell getShell() {
            return AutoPilotSimulationProjectSettingsPage.this.getShell();
        }

        @Override
        protected IResource getResource() {
            return AutoPilotSimulationProjectSettingsPage.this.getResource();
        }

    };

    public AutoPilotSimulationProjectSettingsPage(Shell shell, AutoPilotSettingsDialog containerDialog) {
        super(AutoPilotPlatFormImages.getImage("auto_sim_action_image"), shell, containerDialog); //$NON-NLS-1$
    }

    @Override
    protected Composite createContents(Composite parent) {
        // Must run before createContainer: the group builders and updateItemValues all dereference
        // project and projRepo.
        IResource resources = getResource();
        if (resources instanceof IProject) {
            project = (IProject) resources;
            projRepo = AutoPilotAppRepository.getInstance(project);
        }
        Composite composite = new Composite(parent, SWT.None);
        composite.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
        composite.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));

        createContainer(composite);
        return composite;
    }

    /**
     * The order matters here. updateItemValues is called last because it sets the selection of the
     * check buttons and donotAskButton, which must already exist.
     */
    private void createContainer(Composite container) {

        container.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
        if (showTestbenchFileGroup) {
            Group testBenchFilesGroup = new Group(container, SWT.NONE);
            testBenchFilesGroup.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
            testBenchFilesGroup.setText("TestBench Files");

            createTextBenchFilesGroup2(testBenchFilesGroup);

            // Queried only when the testbench group is built; see the isSystemC field.
            isSystemC = projRepo.isSystemCProject();
        }
        // csim setup
        Group csimActionGroup = new Group(container, SWT.NONE);
        csimActionGroup.setText("Options");
        csimActionGroup.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
        csimActionGroup.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
        debugAction = createCheckButton(csimActionGroup, "Launch Debugger");
        buildAction = createCheckButton(csimActionGroup, "Build Only");
        cleanAction = createCheckButton(csimActionGroup, "Clean Build");
        optimizingBtn = createCheckButton(csimActionGroup, "Optimizing Compile");
        // The debugger and optimizing options exclude each other: checking one disables the other,
        // and unchecking it enables the other again.
        debugAction.addSelectionListener(new SelectionListener() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                optimizingBtn.setEnabled(!debugAction.getSelection());
            }

            @Override
            public void widgetDefaultSelected(SelectionEvent e) {

            }

        });
        optimizingBtn.addSelectionListener(new SelectionListener() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                debugAction.setEnabled(!optimizingBtn.getSelection());
            }

            @Override
            public void widgetDefaultSelected(SelectionEvent e) {

            }

        });
        // The helper adds its own widgets to the same container, between the options group and the
        // "do not show again" box.
        coSimArgsEditing.createCoSimArgumentGroup(container);

        // "do not show again" check box
        donotAskButton = new Button(container, SWT.CHECK);
        donotAskButton.setText("Do not show this dialog box again.");
        GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
        donotAskButton.setLayoutData(gridData);
        updateItemValues();
    }

    @SuppressWarnings("unused")
    private void createCompilerGroup(Composite container) {
        try {
            compiler = AutoPilotPlatformUtil.getCCompilerCommand(project);
        } catch (CoreException e1) {
            e1.printStackTrace();
            compiler = "gcc"; //$NON-NLS-1$
        }

        final Button compilerButton = new Button(container, SWT.CHECK);
        compilerButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
        compilerButton.setText("Use APCC for Compiling C Files");
        compilerButton.setSelection("apcc".equals(compiler));
        compilerButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                compiler = compilerButton.getSelection() ? "apcc" : "gcc"; //$NON-NLS-1$ //$NON-NLS-2$
                if ("apcc".equals(compiler)) {
                    boolean ok = MessageDialog.openQuestion(null, "Warning", "Debug info to original source code is not available with 'apcc' compiler.\nDebug action will be disabled.\n\n\tDo you want to make the change?");
                    if (!ok) {
                        compilerButton.setSelection(false);
                        compiler = "gcc"; //$NON-NLS-1$
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the table input from the project's testbench folder. Direct child files are added
     * first, then direct child folders flagged as folders. Each entry carries the CFLAGS found by
     * getCFlag. After that, the check boxes and the "do not show again" box are loaded from
     * SimFlow.
     */
    private void updateItemValues() {
        // Init tree input
        List<AddRemoveFileModel> input = new ArrayList<AddRemoveFileModel>();
        IFolder tbFolder = AutoPilotResourceManagementUtil.getTBFolder(project);
        List<IFile> tbList = AutoPilotResourceManagementUtil.getAllDirectChildren(tbFolder);
        for ( IFile tbFile : tbList) {

            // Each model keeps the project-relative path for display and the raw filesystem
            // location, which getCFlag later matches against repository entries.
            AddRemoveFileModel model = new AddRemoveFileModel(tbFile.getProjectRelativePath().toOSString(), tbFile.getRawLocation().toFile());
            String cflag = getCFlag(model);
            model.setCflag(cflag);
            input.add(model);
        }

        List<IFolder> tbFolderList = AutoPilotResourceManagementUtil.getAllDirectChildrenFolder(tbFolder);
        for ( IFolder folder : tbFolderList) {

            AddRemoveFileModel model = new AddRemoveFileModel(folder.getProjectRelativePath().toOSString(), folder.getRawLocation().toFile());
            model.setFolder(true);
            String cflag = getCFlag(model);
            model.setCflag(cflag);
            input.add(model);
        }
        if (viewer != null) {
            viewer.setInput(input);
        }

        loadCSimMode();
        donotAskButton.setSelection(!getCSim().isAskAgain());

    }

    /**
     * Finds the repository file entry whose absolute name equals this model's file path after
     * symlink mapping. It returns the include part of that entry's CFLAGS for the first match, or
     * "" when no entry matches. Unlike refreshAppfileCFlag, entries are not filtered by their tb
     * flag here.
     */
    private String getCFlag(AddRemoveFileModel model) {

        AutoPilotFileMappingRepository fmRepo = AutoPilotFileMappingRepository.getInstance(project);
        project root = projRepo.getRoot();
        List< file> fileList = root.getFiles().getFile();
        String originFilePath = model.getOriginFile().getAbsolutePath();
        File f = new File(originFilePath);
        // Maps the real file to its symlinked path so it can be compared with the paths stored in
        // the repository.
        originFilePath = fmRepo.getSymlinkPath(f, false);
        for ( file fl : fileList) {
            String fileName = AutoPilotPlatformUtil.getAbsolutePath(fl.getName(), true);
            // Names stored in Cygwin form, such as /cygdrive/c/..., are turned into Windows paths
            // before the comparison.
            if (fileName.startsWith("/cygdrive")) {
                fileName = AutoPilotCygwinUtil.linuxFilePathToWinFilePath(fileName);
            }
            // On MinGW the model path is rewritten with convertBackSlash so its separators match
            // the repository names.
            if (AutoPilotUtil.isMinGW()) {
                originFilePath = AutoPilotMinGWUtil.convertBackSlash(originFilePath);
            }
            if (fileName.equals(originFilePath)) {
                return AutoPilotTBICFlagUtil.getUserWorkspaceCflgIInclude(fl.getCflags());
            }
        }
        return "";
    }

    /**
     * Lays out the group as seven equal-width columns. The table spans five of them and the button
     * column spans two. The Edit and Remove buttons start disabled and are enabled only while the
     * table has a selection.
     */
    private void createTextBenchFilesGroup2(Group testBenchFilesGroup) {
        // create 5 fill, 2 add, new ,fold, edit , remove
        GridLayout gridlayout = AutoPilotGridLayoutFactory.createCommonGridLayout(7);
        gridlayout.makeColumnsEqualWidth = true;
        testBenchFilesGroup.setLayout(gridlayout);

        // create the table viewer
        viewer = new AddRemoveCFlagTableViewer(testBenchFilesGroup);

        viewer.getTable().setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(5));

        // Init tree input
        List<AddRemoveFileModel> input = new ArrayList<AddRemoveFileModel>();
        // Starts empty; updateItemValues replaces this input once the whole page is built.
        viewer.setInput(input);

        Composite buttonCompo = new Composite(testBenchFilesGroup, SWT.None);
        buttonCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(2));
        buttonCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));

        // create "Add Files..." button
        Button addButton = new Button(buttonCompo, SWT.NONE);
        addButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
        addButton.setText("Add Files...");

        // create "New File..." button
        Button newFileButton = new Button(buttonCompo, SWT.NONE);
        newFileButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
        newFileButton.setText("New File...");

        // create "Add Folder..." button
        Button addFolderButton = new Button(buttonCompo, SWT.NONE);
        addFolderButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
        addFolderButton.setText("Add Folder...");
        addFolderButton.addSelectionListener(new AddTbFolderSelectionListener(project, getShell(), viewer, projRepo));

        // create "Edit CFlag..." button
        final Button editCFlagButton = new Button(buttonCompo, SWT.NONE);
        editCFlagButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
        editCFlagButton.setText("Edit CFLAGS...");
        editCFlagButton.setEnabled(false);

        // create "Remove" button
        final Button removeButton = new Button(buttonCompo, SWT.NONE);
        removeButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
        removeButton.setText("Remove");
        removeButton.setEnabled(false);

        // The add, new and remove listeners share this viewer and repository, so they update the
        // table and the stored file entries directly.
        addButton.addSelectionListener(new AddTbTclFileSelectionListener(project, getShell(), viewer, projRepo));

        newFileButton.addSelectionListener(new NewTbSelectionListener(project, getShell(), viewer, projRepo));

        removeButton.addSelectionListener(new RemoveTbTclFileSelectionListener(project, viewer, projRepo));
        // This handler relies on the selection listener below: the button is enabled only when a
        // first element exists, so the cast to AddRemoveFileModel has a target.
        editCFlagButton.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent arg0) {
                ISelection selection = viewer.getSelection();
                IStructuredSelection iss = (IStructuredSelection) selection;
                Object object = iss.getFirstElement();
                AddRemoveFileModel fileModel = (AddRemoveFileModel) object;

                String oldCflag = fileModel.getCflag();
                InputDialog dialog = new InputDialog(getShell(), "Edit CFLAGS Dialog", "CFLAGS Value", oldCflag, null);
                if (dialog.open() == Window.OK) {
                    // The stored value has its slashes converted, but the modified check compares
                    // the raw dialog text with the old value.
                    fileModel.setCflag(CommonUIUtil.changeWinSlashDirection(dialog.getValue()));
                    String newCflag = dialog.getValue();
                    if (!newCflag.equals(oldCflag)) {
                        // Mark the content as modified
                        setContentModified(true);
                    }
                }
                // The refresh and repository update run even when the dialog is cancelled; the
                // entry's unchanged CFLAGS are then written back and saved.
                viewer.refresh();

                refreshAppfileCFlag(fileModel);

            }

        });
        // Keeps Edit and Remove enabled exactly while the selection has a first element.
        viewer.addSelectionChangedListener(new ISelectionChangedListener() {

            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                ISelection selection = event.getSelection();
                IStructuredSelection iss = (IStructuredSelection) selection;
                Object object = iss.getFirstElement();
                if (object == null) {
                    removeButton.setEnabled(false);
                    editCFlagButton.setEnabled(false);
                } else {
                    removeButton.setEnabled(true);
                    editCFlagButton.setEnabled(true);
                }

            }

        });

    }

    // update the cflags of the matching testbench file in the app repository
    private void refreshAppfileCFlag(AddRemoveFileModel fileModel) {
        AutoPilotFileMappingRepository fmRepo = AutoPilotFileMappingRepository.getInstance(project);
        project root = projRepo.getRoot();
        List< file> fileList = root.getFiles().getFile();
        String originFilePath = fileModel.getOriginFile().getAbsolutePath();
        File f = new File(originFilePath);
        originFilePath = fmRepo.getSymlinkPath(f, false);
        for ( file fl : fileList) {
            // Entries whose tb flag is "false" or "0" are skipped, so only testbench entries
            // receive the new flags.
            if (fl.getTb().equals("false") || fl.getTb().equals("0")) {
                continue;
            }
            String fileName = AutoPilotPlatformUtil.getAbsolutePath(fl.getName(), true);
            if (fileName.startsWith("/cygdrive")) {
                fileName = AutoPilotCygwinUtil.linuxFilePathToWinFilePath(fileName);
            }
            if (AutoPilotUtil.isMinGW()) {
                originFilePath = AutoPilotMinGWUtil.convertBackSlash(originFilePath);
            }
            if (fileName.equals(originFilePath)) {
                String realCFlagIInclude = AutoPilotTBICFlagUtil.getRealCflagIInclude(fileModel.getCflag());
                fl.setCflags(realCFlagIInclude);
            }

        }
        projRepo.save();

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.obdanix.autopilot.ui.platform.settings.AutoPilotSettingDialogPage#performOk()
     */
    @Override
    public void performOk() {
        // Saving comes first, so the index rebuild below sees the new settings.
        saveItemValues();

        if (!isSystemC) {
            selectProjectInExplorer();
        }

        // re-build index after saving
        AutoPilotPlatformUtil.rebuildIndex(project);

    }

    /**
     * Selects the current project in the project explorer view, if that view is open and adapts to
     * a TreeViewer. Any exception while looking up the active window or page leaves view null, and
     * the method returns without doing anything.
     */
    protected void selectProjectInExplorer() {
        String id = "com.obdanix.autopilot.ui.platform.views.AutoPilotProjectExplorer"; //$NON-NLS-1$

        IViewPart view = null;
        try {
            view = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView(id);
        } catch (Exception e) {
            // ignore
        }

        if (view == null) {
            // no-op if the Project Explorer view is closed
            return;
        }

        TreeViewer tv = view.getAdapter(TreeViewer.class);
        if (tv == null) {
            return;
        }

        tv.setSelection(new StructuredSelection(project));
    }

    /**
     * Each check box gets its own single-column composite, which fills the width of the group.
     */
    protected Button createCheckButton(Composite group, String text) {
        Composite Comp = new Composite(group, SWT.None);
        Comp.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
        Comp.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
        Button button = new Button(Comp, SWT.CHECK);
        button.setSelection(false);
        button.setText(text);
        return button;
    }

    /**
     * Encodes only the debugger choice. Build only, clean and optimizing are saved as separate
     * SimFlow booleans, not as bits. Example: debug checked gives 2, and unchecked gives 0.
     */
    private int getCSimLaunchMode() {
        int action = 0;
        if (debugAction.getSelection()) {
            action |= DEBUG_LAUNCH;
        }

        return action;
    }

    /**
     * A missing or non-numeric stored mode makes parseInt throw NumberFormatException, so the mode
     * falls back to 0, meaning no debug. The loaded value is kept in lastCSimMode so
     * saveItemValues can store it as the previous mode.
     */
    protected void loadCSimMode() {

        SimFlow flow = getCSim();
        String csimMode = flow.getCsimMode();
        int i = 0;
        try {
            i = Integer.parseInt(csimMode);
        } catch (NumberFormatException e) {
            i = 0;
        }
        setCSimLaunchMode(i);
        lastCSimMode = i;
    }

    /**
     * Only the debug box comes from the mode bits; the other three boxes come from SimFlow flags.
     * Debug takes precedence: when its bit is set, optimizing is disabled even if the optimize
     * flag is also true. Example: mode 2 with the optimize flag true shows both checked, with
     * optimizing disabled.
     */
    private void setCSimLaunchMode(int csimMode) {
        debugAction.setSelection((DEBUG_LAUNCH & csimMode) != 0);
        buildAction.setSelection(getCSim().isSetup());
        cleanAction.setSelection(getCSim().isClean());
        optimizingBtn.setSelection(getCSim().isOptimizeCompile());

        if ((DEBUG_LAUNCH & csimMode) != 0) {
            optimizingBtn.setEnabled(false);
        } else if (getCSim().isOptimizeCompile()) {
            debugAction.setEnabled(false);
        }
    }

    protected SimFlow getCSim() {
        SimFlow setting = projRepo.getCSimFlow();
        return setting;
    }

    /**
     * Copies every option to SimFlow and lets the co-simulation helper put its values into the
     * repository before the single repository save. The helper then saves its own project-side
     * values.
     */
    protected void saveItemValues() {
        SimFlow csim = getCSim();
        csim.setLastCsimMode(Integer.toString(lastCSimMode));
        csim.setCsimMode(Integer.toString(getCSimLaunchMode()));
        csim.setSetup(buildAction.getSelection());
        csim.setClean(cleanAction.getSelection());
        csim.setOptimizeCompile(optimizingBtn.getSelection());

        // The checkbox means "do not ask", so its value is inverted to get askAgain.
        csim.setAskAgain(!donotAskButton.getSelection());

        coSimArgsEditing.doSet(projRepo);

        projRepo.save();
        coSimArgsEditing.doSave();
    }

    public boolean isShowTestbenchFileGroup() {
        return showTestbenchFileGroup;
    }

    public void setShowTestbenchFileGroup(boolean showTestbenchFileGroup) {
        this.showTestbenchFileGroup = showTestbenchFileGroup;
    }

    public CoSimArgumentEditingHelper getCoSimArgsEditing() {
        return coSimArgsEditing;
    }

}

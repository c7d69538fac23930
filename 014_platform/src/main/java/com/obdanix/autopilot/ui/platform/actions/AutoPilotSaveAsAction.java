/*
 * Copies the file open in the active editor to a folder and name the user picks, and can also link
 * the original into the project's top-level source or testbench folder. execute calls run, which
 * finds the active page and editor and opens the nested dialog. The dialog prefills its fields
 * from the editor and re-checks them on every edit to enable OK. okPressed runs the linking steps
 * first and then the copy, which writes a text editor's unsaved text when it is dirty. The four
 * widget fields are shared between the handler and its dialog and are set only while the dialog
 * area is built.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.utils.AutoPilotIOUtil;
import com.obdanix.autopilot.ui.platform.common.AutoPilotFileOperation;
import com.obdanix.autopilot.ui.platform.util.AutoPilotResourceManagementUtil;

import java.io.File;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.texteditor.ITextEditor;

public class AutoPilotSaveAsAction extends AbstractHandler {

    /**
     * Set in createDialogArea and read by updateOKButtonEnable and okPressed; each run opens a new
     * dialog that replaces all four widgets.
     */
    private Text nameText;
    private Text locationText;
    private Button addToSourceButton;
    private Button addToTestbenchButton;

    /**
     * Does nothing when the window has no active page or the page has no active editor, so the
     * dialog only opens with an editor to copy from.
     */
    public void run() {
        IWorkbenchWindow window = PlatformUI.getWorkbench()
                .getActiveWorkbenchWindow();
        IWorkbenchPage page = window.getActivePage();
        if (page == null)
            return;
        IEditorPart editorPart = page.getActiveEditor();
        if (editorPart == null)
            return;
        saveAsDialog dialog = new saveAsDialog(window, editorPart);
        dialog.open();
    }

    /**
     * The dialog assumes the editor's input is an IFileEditorInput, because both createDialogArea
     * and okPressed cast it without a check.
     */
    private class saveAsDialog extends TitleAreaDialog {

        private IEditorPart editorPart;
        private IWorkbenchWindow window;

        public saveAsDialog(IWorkbenchWindow window, IEditorPart editorPart) {
            super(window.getShell());
            this.window = window;
            this.editorPart = editorPart;
        }

        @Override
        protected Point getInitialSize() {
            // Fixed starting size of 400 by 300 pixels.
            return new Point(400, 300);
        }

        @Override
        protected void createButtonsForButtonBar(Composite parent) {
            super.createButtonsForButtonBar(parent);
            // OK starts disabled, and only updateOKButtonEnable turns it on after an edit or a
            // Browse choice. The prefilled values point at the edited file itself, which already
            // exists.
            getButton(IDialogConstants.OK_ID).setEnabled(false);
        }

        @Override
        protected Control createDialogArea(Composite parent) {
            setTitle("Save as");
            setMessage("Save as to another location");
            Composite composite = (Composite) super.createDialogArea(parent);
            Composite container = new Composite(composite, SWT.BORDER);
            container
                    .setLayoutData(AutoPilotGridLayoutFactory
                            .createFillBothGridData(1));
            // Three columns: the name label plus a name field spanning two; the location label,
            // its field and Browse; then the checkbox group spanning all three.
            container.setLayout(AutoPilotGridLayoutFactory
                    .createCommonGridLayout(3));
            Label nameLabel = new Label(container, 0);
            nameLabel.setText("File Name: ");
            nameText = new Text(container, SWT.BORDER);
            nameText.setLayoutData(AutoPilotGridLayoutFactory
                    .createFillHorizontalGridData(2));
            // Set before the listener is added, so prefilling does not run the OK check.
            nameText.setText(editorPart.getTitle());
            nameText.selectAll();
            nameText.addModifyListener(new ModifyListener() {
                public void modifyText(ModifyEvent event) {
                    updateOKButtonEnable();
                }
            });
            Label locationLabel = new Label(container, 0);
            locationLabel.setText("Location: ");
            locationText = new Text(container, SWT.BORDER);
            IEditorInput editorInput = editorPart.getEditorInput();
            IFileEditorInput fileEditorInput = (IFileEditorInput) editorInput;
            IFile file = fileEditorInput.getFile();
            // The location starts at the on-disk parent directory of the edited file, taken from
            // its location URI.
            File parentDirectory = new File(file.getLocationURI())
                    .getParentFile();
            String path = parentDirectory.getAbsolutePath();
            locationText.setText(path);
            locationText.setLayoutData(AutoPilotGridLayoutFactory
                    .createFillHorizontalGridData(1));
            locationText.addModifyListener(new ModifyListener() {
                public void modifyText(ModifyEvent e) {
                    updateOKButtonEnable();
                }
            });
            Button browseButton = new Button(container, 0);
            browseButton.setText("Browse...");
            browseButton.addSelectionListener(new SelectionListener() {
                public void widgetDefaultSelected(SelectionEvent event) {
                }
                // The chooser always opens at the original parent directory, not at what the user
                // has typed. Cancelling returns null and leaves the field as it is.
                public void widgetSelected(SelectionEvent event) {
                    DirectoryDialog dialog = new DirectoryDialog(window.getShell());
                    dialog.setFilterPath(path);
                    String selectedPath = dialog.open();
                    if (selectedPath != null) {
                        locationText.setText(selectedPath);
                        updateOKButtonEnable();
                    }
                }
            });
            // A flag is true only when the file sits directly in a top-level project folder with
            // that exact name. A file in a source subfolder leaves both false.
            boolean isSource = false;
            boolean isTestbench = false;
            if (file.getParent() instanceof IFolder) {
                IFolder parentFolder = (IFolder) file.getParent();
                if (parentFolder.getParent() instanceof IProject) {
                    if (parentFolder.getName().equals("source"))
                        isSource = true;
                    if (parentFolder.getName().equals("testbench"))
                        isTestbench = true;
                }
            }

            Composite addToProjectGroup = new Composite(container, SWT.NONE);
            addToProjectGroup.setLayoutData(AutoPilotGridLayoutFactory
                    .createFillHorizontalGridData(3));
            addToProjectGroup.setLayout(AutoPilotGridLayoutFactory
                    .createCommonGridLayout(1));
            addToSourceButton = new Button(addToProjectGroup, SWT.CHECK);
            addToSourceButton.setText("Add to source");
            // A checkbox is disabled for the folder the file already lives in, so the file is not
            // offered for linking back into its own folder.
            addToSourceButton.setEnabled(!isSource);
            addToTestbenchButton = new Button(addToProjectGroup, SWT.CHECK);
            addToTestbenchButton.setText("Add to testbench");
            addToTestbenchButton.setEnabled(!isTestbench);
            return composite;
        }

        /**
         * OK is enabled only when both trimmed fields are non-empty, the joined path is not an
         * existing regular file, and its parent is an existing directory. Example: location
         * "/tmp/out" and name "a.c" give "/tmp/out/a.c". This is rejected if that file exists or
         * "/tmp/out" is missing.
         */
        private void updateOKButtonEnable() {
            boolean ok = true;
            if (nameText.getText().trim().equals("")
                    || locationText.getText().trim().equals(""))
                ok = false;
            else {
                File saveFile = new File(locationText.getText().trim()
                        + File.separator + nameText.getText().trim());
                if (saveFile.isFile() || !saveFile.getParentFile().isDirectory())
                    ok = false;
            }
            getButton(IDialogConstants.OK_ID).setEnabled(ok);
        }
        
        @Override
        protected void okPressed() {
            // Rebuilds the same trimmed path that updateOKButtonEnable checked.
            File saveFile = new File(locationText.getText().trim() + File.separator + nameText.getText().trim());
            IFileEditorInput fileEditorInput = (IFileEditorInput) editorPart.getEditorInput();
            IFile file = fileEditorInput.getFile();
            File inputFile = file.getLocation().toFile();
            // The link keeps the edited file's own name, not the new name, and points at the
            // original file on disk.
            if (addToSourceButton.getSelection()) {
                IFile newSourceFile = file.getProject().getFolder("source").getFile(file.getName());
                AutoPilotFileOperation fo = new AutoPilotFileOperation(newSourceFile);
                if (newSourceFile.exists()) {
                    boolean confirm = MessageDialog.openQuestion(window.getShell(), "Confirm Overwriting",
                            "'" + saveFile.getName() + "' exists in source. Do you want to overwrite?");
                    if (confirm) {
                        // The old link is deleted before it is created again.
                        fo.deleteLinkFile();
                        fo.createLinkFile(inputFile, true);
                    }
                } else {
                    fo.createLinkFile(inputFile, true);
                }
                // These project updates run whenever the box is ticked, including when the user
                // declined the overwrite.
                AutoPilotResourceManagementUtil.updateSynsourceFiles(file.getProject());
                AutoPilotResourceManagementUtil.updateAllTclFiles(file.getProject());
            }
            if (addToTestbenchButton.getSelection()) {
                IFile newSourceFile = file.getProject().getFolder("testbench").getFile(file.getName());
                AutoPilotFileOperation fo = new AutoPilotFileOperation(newSourceFile);
                if (newSourceFile.exists()) {
                    boolean confirm = MessageDialog.openQuestion(window.getShell(), "Confirm Overwriting",
                            "'" + saveFile.getName() + "' exists in testbench. Do you want to overwrite?");
                    if (confirm) {
                        fo.deleteLinkFile();
                        fo.createLinkFile(inputFile, false);
                    }
                } else {
                    fo.createLinkFile(inputFile, false);
                }
                AutoPilotResourceManagementUtil.updateTBForApp(file.getProject());
                AutoPilotResourceManagementUtil.updateAllTclFiles(file.getProject());
            }
            // exists() is also true for a directory of that name, which the OK check does not
            // exclude.
            if(saveFile.exists()){
                boolean confirm = MessageDialog.openQuestion(window.getShell(), "Confirm Overwriting" , "'"
                        + saveFile.getName() + "' exists in filesystem. Do you want to overwrite?");
                // If the user declines, the method returns without super.okPressed, so the dialog
                // stays open, but any links made above remain.
                if(confirm) {
                    copyEditorContents(inputFile, saveFile);
                }
                else return;
            }
            else {
                copyEditorContents(inputFile, saveFile);
            }
            // Closes the dialog with the OK return code only after the copy has been written.
            super.okPressed();
        }

        /**
         * A text editor's unsaved edits go to the new file; the edited file itself stays as it is
         * on disk.
         */
        private void copyEditorContents(File inputFile, File saveFile) {
            // A dirty editor that is not an ITextEditor falls back to copying the file from disk,
            // so its unsaved changes are not included.
            if (editorPart.isDirty() && editorPart instanceof ITextEditor) {
                ITextEditor textEditor = (ITextEditor) editorPart;
                AutoPilotIOUtil.writeStringToFile(textEditor.getDocumentProvider()
                        .getDocument(textEditor.getEditorInput()).get(), saveFile);
            } else
                AutoPilotIOUtil.fileCopy(inputFile, saveFile);
        }
    }

    /**
     * The command path ignores the event and always returns null.
     */
    public Object execute(ExecutionEvent event) throws ExecutionException {
        run();
        return null;
    }
}

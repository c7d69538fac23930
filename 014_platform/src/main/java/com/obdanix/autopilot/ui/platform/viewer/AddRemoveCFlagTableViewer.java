/*
 * Shows a single-selection table of AddRemoveFileModel rows with two columns: the file name with
 * an icon, and its CFLAGS text. Hovering a row shows the origin file's absolute path. The
 * constructor installs the label and content providers and the columns, then looks up the project.
 * The label provider reads that project field each time a cell is updated, and uses it to pick a
 * decorated workbench icon for the row.
 */
package com.obdanix.autopilot.ui.platform.viewer;

import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.common.treeviewer.AutoPilotCommonTableViewerContentProvider;
import com.obdanix.autopilot.ui.platform.dialogs.AddRemoveFileModel;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class AddRemoveCFlagTableViewer extends TableViewer {

    /**
     * Project whose files and folders supply the row icons; when it is null, every row gets the
     * generic file image instead.
     */
    private IProject project;

    public AddRemoveCFlagTableViewer(Composite parent) {
        super(parent, SWT.SINGLE);
        configureTableViewer();
        // Assigned after the providers are installed, which is fine because the label provider
        // reads the field only when cells are updated, not at construction.
        this.project = AutoPilotProjectUtil.getRCPAutoPilotProject();
    }

    private void configureTableViewer() {
        setLabelProvider(new ARFileTableLabelProvider());
        setContentProvider(new AutoPilotCommonTableViewerContentProvider());

        final Table table = this.getTable();
        table.setHeaderVisible(true);
        table.setLinesVisible(true);

        final TableLayout layout = new TableLayout();
        table.setLayout(layout);
        // Column weights are relative, so with 40 and 50 the Name column gets 40/90 and the CFLAGS
        // column 50/90 of the table width.
        ColumnWeightData lc0 = new ColumnWeightData(40);
        layout.addColumnData(lc0);
        TableColumn tc0 = new TableColumn(table, SWT.NONE);
        tc0.setText("Name");

        ColumnWeightData lc1 = new ColumnWeightData(50);
        layout.addColumnData(lc1);
        TableColumn tc1 = new TableColumn(table, SWT.NONE);
        tc1.setText("CFLAGS");

        // Without this, the label provider's getToolTipText would never be shown for this viewer.
        ColumnViewerToolTipSupport.enableFor(this);

    }

  
    /**
     * Fills each cell by column index: column 0 gets the origin file name plus an icon, and column
     * 1 gets the CFLAGS string.
     */
    private class ARFileTableLabelProvider extends CellLabelProvider {

        public void update(ViewerCell cell){
            Object object = cell.getElement();
            if(object instanceof AddRemoveFileModel){
                AddRemoveFileModel model = (AddRemoveFileModel)object;
                if(cell.getColumnIndex() == 0){
                    cell.setText(model.getOriginFile().getName());
                    Image image = null;
                    // Without a project there is no workspace resource to ask for an icon, so a
                    // fixed image is used.
                    if(project == null){
                        image = AutoPilotPlatFormImages.getImage("file_object_image");
                    }else{
                        // The model's project-relative path is resolved as a folder or a file
                        // handle, so the workbench icon and decorations match the resource kind.
                        if(model.isFolder()){
                            IFolder folder = project.getFolder(model.getProjectRelativePath());
                            image = WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider().getImage(folder);
                        }else{
                            IFile file = project.getFile(model.getProjectRelativePath());
                            image =WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider().getImage(file);
                        }
                        
                    }
                    cell.setImage(image);
                }
                if(cell.getColumnIndex() == 1){
                    cell.setText(model.getCflag());
                }
            }else{
                // Elements that are not AddRemoveFileModel are left with empty cells.
                return;
            }
            
        }
        /**
         * The tooltip is the absolute path of the origin file; other element types fall back to
         * the default tooltip.
         */
        public String getToolTipText(Object element){
            if(element instanceof AddRemoveFileModel){
                AddRemoveFileModel model = (AddRemoveFileModel)element;
                return model.getOriginFile().getAbsolutePath();
            }else{
                return super.getToolTipText(element);
            }
        }
        
    }

}

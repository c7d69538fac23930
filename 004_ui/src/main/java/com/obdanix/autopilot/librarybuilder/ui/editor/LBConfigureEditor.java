/*
 * Multi-page form editor that edits a project's alb_config.xml through a component page and a
 * library page, and shows validation results in the outline view and as file markers. init
 * resolves the edited file, builds a repository for its project and registers a workspace
 * listener, which dispose later removes. A save loads the document root from alb_config.xml, lets
 * both pages write into it and saves it. It then reloads the file to validate it: an empty
 * component list or a blank library field adds form messages, flags matching outline nodes invalid
 * and puts an error marker on the file. The isValid field carries the result across these steps.
 */
package com.obdanix.autopilot.librarybuilder.ui.editor;

import com.obdanix.autopilot.lb.model.librarybuilder.ComponentItem;
import com.obdanix.autopilot.lb.model.librarybuilder.DocumentRoot;
import com.obdanix.autopilot.librarybuilder.ui.LibraryBuilderRepository;
import com.obdanix.autopilot.librarybuilder.ui.listeners.LibraryBuilderInputFileListener;
import com.obdanix.autopilot.librarybuilder.ui.outline.LibraryBuilderConfigureOutlinePage;
import com.obdanix.autopilot.librarybuilder.ui.outline.OutlineAbstractModel;
import com.obdanix.autopilot.librarybuilder.ui.outline.OutlineRootModel;
import com.obdanix.autopilot.librarybuilder.ui.util.LibraryBuilderUIUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.views.contentoutline.ContentOutline;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * 
 * This class is used to do save and load the library builder configure file. It
 * provide two page to configure the library builder.
 * 
 */
public class LBConfigureEditor extends FormEditor {

  public final static String ID =
      "com.obdanix.autopilot.librarybuilder.ui.editor.LBConfigureEditor";

  public final static String COMPONENTPAGE_TITLE = "Component   ";

  public final static String LIBRARYPAGE_TITLE = "Library     ";

  private ComponentConfigurePage componentPage;

  private LibraryConfigurePage libraryPage;

  /**
   * Refreshed from the Outline view at each save. It is null when that view is closed or shows
   * another kind of page, and outline updates are then skipped.
   */
  private TreeViewer outlineTreeViewer;

  /**
   * Reset to true at each save and cleared by any failed check during verification. It is read
   * afterwards to choose between adding and removing the error marker.
   */
  private boolean isValid = true;

  public static final String ERROR_FILE_NOT_EXIST = "The file does not exist!";

  public static final String ERROR_VALUE_EMPTY = "A value must be specified";

  public static final String ERROR_RESULT_VIEW_EMPTY =
      "The result can be not empty";

  private IFile configureFile;

  private LibraryBuilderRepository repository;

  private IProject project;

  private FormToolkit tookit;

  private LibraryBuilderInputFileListener inputFileListener;

  @Override
  public void init(IEditorSite site, IEditorInput input)
      throws PartInitException {
    super.init(site, input);

    this.configureFile = LibraryBuilderUIUtil.computeIFile(this);
    this.tookit = getToolkit();
    this.project = configureFile.getProject();
    this.repository = new LibraryBuilderRepository(configureFile.getProject());
    setPartName(configureFile.getName());
    setTitleToolTip(configureFile.getFullPath().toOSString());

    this.inputFileListener = new LibraryBuilderInputFileListener(this);
    // Registered here and removed in dispose, so each editor instance owns exactly one listener.
    ResourcesPlugin.getWorkspace().addResourceChangeListener(
        this.inputFileListener);
  }

  protected void addPages() {
    componentPage =
        new ComponentConfigurePage(this, COMPONENTPAGE_TITLE,
            COMPONENTPAGE_TITLE);

    libraryPage =
        new LibraryConfigurePage(this, LIBRARYPAGE_TITLE, LIBRARYPAGE_TITLE);

    try {

      // A PartInitException from either page is only printed, so the editor can open with fewer
      // pages.
      addPage(componentPage);
      addPage(libraryPage);

    } catch (PartInitException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void doSave(IProgressMonitor monitor) {

    // Use the root object to collect the object for component configure page
    // and
    // the library configure page.
    // Used to make change to alb_config.xml file.
    IFile conFile = project.getFile("alb_config.xml");
    // The file is always taken from the project root under the fixed name alb_config.xml, whatever
    // configureFile points to. It is loaded fresh, so both pages write into one new document root.
    LibraryBuilderRepository repository =
        new LibraryBuilderRepository(conFile);
    DocumentRoot root = repository.loadConfigureXMLFile();

    // Switching to the other page and back activates each page before the doSave calls read from
    // them. It also leaves the previously active page in front: with the component page active,
    // the sequence is page 1 and then page 0.
    if (componentPage.isActive()) {
      setActivePage(1);
      setActivePage(0);
    } else {
      setActivePage(0);
      setActivePage(1);
    }

    outlineTreeViewer = getOutlineTreeViewer();

    // The component page writes first and the library page second, both into the same root,
    // followed by a single save.
    componentPage.doSave(monitor, root);

    libraryPage.doSave(monitor, root);

    try {
      // On an IOException the user is told, the save is cancelled and validation is skipped.
      root.eResource().save(null);

    } catch (IOException e1) {
      e1.printStackTrace();
      if (monitor != null) {
        monitor.setCanceled(true);
      }
      MessageDialog.openError(getSite().getShell(), "Save Failed",
          "Could not save alb_config.xml: " + e1.getMessage());
      return;
    }

    // Validation starts from true on each save, so the marker from an earlier failed save is
    // removed once all checks pass.
    isValid = true;
    if (outlineTreeViewer != null) {
      // Refresh the whole outline view.
      LibraryBuilderUIUtil.refreshOutlineView(this);
      outlineTreeViewer.expandAll();
    }

    // Checks the file as just saved, because verifyConAndLibPage reloads alb_config.xml instead of
    // reusing root.
    verifyConAndLibPage();

    if (configureFile == null) {
      return;
    }

    if (!isValid) {
      try {
        LibraryBuilderUIUtil.addErrorMarkerToFile(configureFile);
      } catch (CoreException e) {

        e.printStackTrace();
      }
    } else {
      LibraryBuilderUIUtil.removeErrorMarkerFromFile();
    }

  }

  /**
   * Requires a non-empty component list and five non-blank library fields. Each failure sets
   * isValid to false, adds a form message and marks outline nodes; each passed check removes its
   * message. The component message is keyed by its own text, so at most one exists at a time.
   */
  private void verifyConAndLibPage() {

    IFile configureFile =
        project.getFile("alb_config.xml");
    LibraryBuilderRepository repo = new LibraryBuilderRepository(configureFile);
    DocumentRoot root = repo.loadConfigureXMLFile();

    List<ComponentItem> componentItems =
        root.getComponentConfigure().getItems();
    if (componentItems.isEmpty()) {
      isValid = false;
      updateComponentErrorOutlinePage();
      componentPage
          .getManagedForm()
          .getMessageManager()
          .addMessage(ERROR_RESULT_VIEW_EMPTY, ERROR_RESULT_VIEW_EMPTY, null,
              IMessageProvider.ERROR);

    } else {
      componentPage.getManagedForm().getMessageManager()
          .removeMessage(ERROR_RESULT_VIEW_EMPTY);
    }

    // The second argument is the outline node id; that node and its ancestors are flagged invalid
    // when the field is blank.
    verifyLibraryPageTextEmptyValue(libraryPage.getNameText(), 1);

    verifyLibraryPageTextEmptyValue(libraryPage.getFamilyText(), 4);

    verifyLibraryPageTextEmptyValue(libraryPage.getDeviceText(), 5);

    verifyLibraryPageTextEmptyValue(libraryPage.getPackageText(), 10);

    verifyLibraryPageTextEmptyValue(libraryPage.getSpeedText(), 6);
  }

  /**
   * A null text control is skipped and counts as valid. Messages are keyed by the error text
   * together with the control, so each field carries its own message.
   */
  private void verifyLibraryPageTextEmptyValue(Text text, int id) {
    if (text == null) {
      return;
    }

    if (text.getText().trim().equals("")) {
      isValid = false;
      libraryPage
          .getManagedForm()
          .getMessageManager()
          .addMessage(ERROR_VALUE_EMPTY, ERROR_VALUE_EMPTY, null,
              IMessageProvider.ERROR, text);
      updateLibErrorOutlinePage(id);
    } else {
      libraryPage.getManagedForm().getMessageManager()
          .removeMessage(ERROR_VALUE_EMPTY, text);
    }
  }

  /**
   * Flattens the outline tree, then marks every node whose id matches, and each of its ancestors,
   * invalid. It expands the tree below the node's parent so the flagged node is visible.
   */
  private void updateLibErrorOutlinePage(int id) {
    if (outlineTreeViewer == null) {
      return;
    }

    @SuppressWarnings("unchecked")
    List<OutlineAbstractModel> input =
        (List<OutlineAbstractModel>) outlineTreeViewer.getInput();

    List<OutlineAbstractModel> allEntities =
        new ArrayList<OutlineAbstractModel>();

    ComputeAllEntities(allEntities, input);

    for (int i = 0; i < allEntities.size(); i++) {
      if (allEntities.get(i) instanceof OutlineAbstractModel) {
        OutlineAbstractModel entity =
            allEntities.get(i);
        if (entity.getId() == id) {
          entity.setValid(false);

          OutlineAbstractModel abstractEntity = entity.getParent();
          while (abstractEntity != null) {
            abstractEntity.setValid(false);
            abstractEntity = abstractEntity.getParent();
          }
          outlineTreeViewer.expandToLevel(entity.getParent(),
              TreeViewer.ALL_LEVELS);
        }
      }
    }

  }

  /**
   * Depth-first preorder: each node is added before its children, recursing through getChildren.
   */
  private void ComputeAllEntities(List<OutlineAbstractModel> allEntities,
      List<OutlineAbstractModel> input) {
    for (int i = 0; i < input.size(); i++) {
      allEntities.add(input.get(i));
      ComputeAllEntities(allEntities, input.get(i).getChildren());
    }
  }

  /**
   * Flags only the top-level OutlineRootModel entries named "Component Configure". It then sets
   * the same input again so the viewer redraws, and expands two levels.
   */
  private void updateComponentErrorOutlinePage() {
    if (getOutlineTreeViewer() == null) {
      return;
    }

    @SuppressWarnings("unchecked")
    List<OutlineAbstractModel> input =
        (List<OutlineAbstractModel>) outlineTreeViewer.getInput();

    for (int i = 0; i < input.size(); i++) {
      if (input.get(i) instanceof OutlineRootModel) {
        OutlineRootModel topEntiry = (OutlineRootModel) input.get(i);
        if (topEntiry.getName().equals("Component Configure")) {
          topEntiry.setValid(false);
        }
      }
    }
    outlineTreeViewer.setInput(input);
    outlineTreeViewer.expandToLevel(2);
  }

  /**
   * Returns the viewer only when the Outline view is open on this workbench page and currently
   * shows a LibraryBuilderConfigureOutlinePage; otherwise it returns null.
   */
  private TreeViewer getOutlineTreeViewer() {
    ContentOutline outline =
        (ContentOutline) getEditorSite().getPage().findView(
            IPageLayout.ID_OUTLINE);
    if (outline == null) {
      return null;
    }

    IPage currentPage = outline.getCurrentPage();
    if (!(currentPage instanceof LibraryBuilderConfigureOutlinePage)) {
      return null;
    }
    LibraryBuilderConfigureOutlinePage outlinePage =
        (LibraryBuilderConfigureOutlinePage) currentPage;
    TreeViewer treeViewer = outlinePage.getViewer();
    return treeViewer;
  }

  /**
   * Left empty because isSaveAsAllowed returns false.
   */
  public void doSaveAs() {

  }

  public boolean isSaveAsAllowed() {
    return false;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Object getAdapter(Class adapter) {
    if (adapter == IContentOutlinePage.class) {
      // Each request creates a new outline page bound to this editor.
      return new LibraryBuilderConfigureOutlinePage(LBConfigureEditor.this);
    }
    return super.getAdapter(adapter);
  }

  @Override
  public void dispose() {
    if (inputFileListener != null) {
      ResourcesPlugin.getWorkspace().removeResourceChangeListener(
          inputFileListener);
      // Cleared after removal so that a repeated dispose does not try to remove the listener
      // again.
      inputFileListener = null;
    }
    super.dispose();
  }
}

/*
 * Shows a two-table picker in which the user moves solution folders from an "available" list on
 * the left to a "selected" list on the right, then hands the right list to the caller after the
 * dialog closes. Each table shows one of the dialog's own lists, so a move edits those lists and
 * refreshes both viewers. Typing in a search box installs a filter that checks each folder name
 * against the typed regular expression. It does this by writing a small Tcl script to the plugin
 * state area and sourcing it in the process obtained from AutoPilotLicenseManager. OK is enabled
 * only while the right list has at least one entry.
 */
package com.obdanix.autopilot.ui.platform.dialogs;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotCygwinUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotIOUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotLicenseManager;
import com.obdanix.autopilot.ui.common.utils.AutoPilotMinGWUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.platform.Activator;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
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
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

public class AutoPilotSolutiionSelectionDialog extends TitleAreaDialog {
   private TableViewer leftTableViewer;
   private TableViewer rightTableViewer;
   /**
    * Input of the left viewer, edited in place by the move methods. The viewer shows the change
    * only after refresh.
    */
   private List<IFolder> leftTableInput = new ArrayList<IFolder>();
   /**
    * Input of the right viewer. getCheckedSolutionFolders returns this same list object, not a
    * copy.
    */
   private List<IFolder> rightTableInput;
   /**
    * Tcl script file rewritten on every name match. It is set in createDialogArea, so the filter
    * can only work after the dialog area is built.
    */
   private File targetFile;
   /**
    * Verb shown in the message ("Please select the solutions you want to " + content). The value
    * "compare" also adds the implementation-results checkbox.
    */
   private String content;
   private Button addImplResultButton;

   /**
    * Create the dialog
    * @param parentShell
    * @param solutionFolders 
    * @param content the action the selected solutions are used for
    */
   public AutoPilotSolutiionSelectionDialog(Shell parentShell, List<IFolder> solutionFolders, String content)
   {
      super(parentShell);
      // The active solution is placed at index 0 so the initial selection in createContainer lands
      // on it.
      leftTableInput.addAll(putActiveSolutionFirst(solutionFolders));
      rightTableInput = new ArrayList<IFolder>();
      this.content = content;
   }
   
   /**
    * 将激活的解决方案移到第一位
    * @param solutionFolders 解决方案
    * @return 移动后的
    */
   private List<IFolder> putActiveSolutionFirst(List<IFolder> solutionFolders)
   {
      List<IFolder> orderedSolutionFolders = new ArrayList<IFolder>();
      // The active solution is looked up from the RCP project each time the dialog is constructed
      // and compared with equals.
      IFolder activeSolutionFolder = AutoPilotSolutionUtil.getActiveSolutionFolder(AutoPilotProjectUtil.getRCPAutoPilotProject());
      for(IFolder solutionFolder : solutionFolders)
      {
         if(activeSolutionFolder.equals(solutionFolder))
         {
            // Example: input [A, B, C] with B active gives [B, A, C], because B is inserted at the
            // front and the others keep their order.
            orderedSolutionFolders.add(0, solutionFolder);
         }
         else
         {
            orderedSolutionFolders.add(solutionFolder);
         }
      }
      return orderedSolutionFolders;
   }

   /**
    * Create contents of the dialog
    * @param parent
    */
   @Override
   protected Control createDialogArea(Composite parent)
   {
      setTitle("Solution Selection");
      setMessage("Please select the solutions you want to " + content);
      
      final Composite composite = (Composite) super.createDialogArea(parent);

      Composite container = new Composite(composite, SWT.NONE);
      container.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
      this.createContainer(container);
      
      // The script path is the plugin state location plus "regexp.tcl".
      IPath statePath = Activator.getDefault().getStateLocation();
      IPath targetPath = statePath.append("regexp.tcl");
      targetFile = targetPath.toFile();
      return composite;
   }
   
   @Override
   protected void configureShell(Shell newShell) {
      newShell.setText("Solution Selection Dialog");
      super.configureShell(newShell);
   }

   private void createContainer(Composite container)
   {
      // Five equal-width columns: the left area spans 2, the buttons 1 and the right area 2.
      GridLayout glayout = AutoPilotGridLayoutFactory.createCommonGridLayout(5);
      glayout.makeColumnsEqualWidth = true;
      container.setLayout(glayout);
      
      //left viewer area
      Composite leftCompo = new Composite(container, SWT.NONE);//x2
      leftCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(2));
      leftCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
      Label desLabel = new Label(leftCompo, SWT.NONE);//x1
      desLabel.setText("Available solutions:");
      Text leftSearchText = new Text(leftCompo, SWT.BORDER);//x1
      leftSearchText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
      // SWT.MULTI lets several solutions be moved in one click.
      this.leftTableViewer = new TableViewer(leftCompo, SWT.BORDER | SWT.MULTI);//x1
      this.leftTableViewer.getTable().setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
      this.leftTableViewer.setLabelProvider(new SolutionTableLabelProvider());
      this.leftTableViewer.setContentProvider(new SolutionTableContentProvider());
      Table table = this.leftTableViewer.getTable();
      table.setLinesVisible(true);
      
      //leftvewer数据
      this.leftTableViewer.setInput(this.leftTableInput);
      
      //middle button area
      Composite middleCompo = new Composite(container, SWT.NONE);
      middleCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
      middleCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
      
      // Three empty labels push the Add and Remove buttons down from the top of the middle column.
      new Label(middleCompo, SWT.NONE);
      new Label(middleCompo, SWT.NONE);
      new Label(middleCompo, SWT.NONE);
      final Button addButton = new Button(middleCompo, SWT.NONE);
      addButton.setText("Add>>");
      // Add and Remove start disabled. The selection listeners below enable them only while their
      // table has a selection.
      addButton.setEnabled(false);
      addButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
      final Button removeButton = new Button(middleCompo, SWT.NONE);
      removeButton.setText("<<Remove");
      removeButton.setEnabled(false);
      removeButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
      
      //right viewer area
      Composite rightCompo = new Composite(container, SWT.NONE);//x2
      rightCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(2));
      rightCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
      Label rightdesLabel = new Label(rightCompo, SWT.NONE);//x1
      rightdesLabel.setText("Selected solutions:");
      Text rightSearchText = new Text(rightCompo, SWT.BORDER);//x1
      rightSearchText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
      this.rightTableViewer = new TableViewer(rightCompo, SWT.BORDER | SWT.MULTI);//x1
      this.rightTableViewer.getTable().setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
      this.rightTableViewer.setLabelProvider(new SolutionTableLabelProvider());
      this.rightTableViewer.setContentProvider(new SolutionTableContentProvider());
      this.rightTableViewer.getTable().setLinesVisible(true);
      this.rightTableViewer.setInput(this.rightTableInput);
      
      this.leftTableViewer.addSelectionChangedListener(new ISelectionChangedListener(){
         @Override
         public void selectionChanged(SelectionChangedEvent event) {
            IStructuredSelection iss = (IStructuredSelection)event.getSelection();
            if(iss.isEmpty())
            {
               addButton.setEnabled(false);
            }
            else
            {
               addButton.setEnabled(true);
            }
         }
      });
      
      this.rightTableViewer.addSelectionChangedListener(new ISelectionChangedListener(){
         @Override
         public void selectionChanged(SelectionChangedEvent event) {
            IStructuredSelection iss = (IStructuredSelection)event.getSelection();
            if(iss.isEmpty())
            {
               removeButton.setEnabled(false);
            }
            else
            {
               removeButton.setEnabled(true);
            }
         }
      });
      
      //添加监听器  
      addButton.addSelectionListener(new SelectionAdapter(){
        @Override
        public void widgetSelected(SelectionEvent event) {
           // After each move the OK button state is recomputed, because the right list may have
           // become empty or non-empty.
           moveSelectedSolutionToRightTable();
           updateOKButtonStatus();
        }
      });
      removeButton.addSelectionListener(new SelectionAdapter(){
         @Override
         public void widgetSelected(SelectionEvent event) {
            moveSelectedSolutionToLeftTable();
            updateOKButtonStatus();
         }
      });
      
      // A double-click moves the current selection, exactly like pressing the button.
      this.leftTableViewer.addDoubleClickListener(new IDoubleClickListener(){
         @Override
         public void doubleClick(DoubleClickEvent event) {
            moveSelectedSolutionToRightTable();
            updateOKButtonStatus();
         }
      });
      this.rightTableViewer.addDoubleClickListener(new IDoubleClickListener(){
         @Override
         public void doubleClick(DoubleClickEvent event) {
            moveSelectedSolutionToLeftTable();
            updateOKButtonStatus();
         }
      });
      
      leftSearchText.addModifyListener(new ModifyListener(){
         @Override
         public void modifyText(ModifyEvent event) {
            // The trimmed text is captured now. The filter is applied later through asyncExec,
            // after the modify event has returned.
            final String content = leftSearchText.getText().trim();
            Display.getDefault().asyncExec(new Runnable(){
               @Override
               public void run() {
                  // Each keystroke replaces the previous filter. The new filter runs one Tcl match
                  // per folder row.
                  leftTableViewer.setFilters(new ViewerFilter[]{ new RegressExpressionViewerFilter(content)});
                  // Reselects and refreshes so the new filter takes effect in both tables.
                  updateAllTable();
               }
            });
         }
      });
    
      rightSearchText.addModifyListener(new ModifyListener(){
         @Override
         public void modifyText(ModifyEvent event) {
            final String content = rightSearchText.getText().trim();
            Display.getDefault().asyncExec(new Runnable(){
               @Override
               public void run() {
                  rightTableViewer.setFilters(new ViewerFilter[]{ new RegressExpressionViewerFilter(content)});
                  updateAllTable();
               }
            });
         }
      });
      
      // Preselecting the first row (the active solution) fires the selection listener, which
      // enables Add at once.
      if(!this.leftTableInput.isEmpty()){
    	  this.leftTableViewer.setSelection(new StructuredSelection(this.leftTableInput.get(0)),true);
      }
      
      //add implementation results
      if (content.equals("compare")) {
    	  addImplResultButton = new Button(container,SWT.CHECK);
    	  addImplResultButton.setVisible(false);
    	  addImplResultButton.setText("Add Implementation Results");
    	  addImplResultButton.setSelection(true);
    	  addImplResultButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(5));
      }
   }
   
   @SuppressWarnings("unchecked")
   private void moveSelectedSolutionToRightTable()
   {
      // Each selected folder is removed from the left list (its first equal entry) and appended to
      // the right. The right list therefore grows in the order items are moved.
      IStructuredSelection selection = (IStructuredSelection)this.leftTableViewer.getSelection();
      Iterator<IFolder> iterator = selection.iterator();
      while(iterator.hasNext())
      {
         IFolder solution = iterator.next();
         this.leftTableInput.remove(solution);
         this.rightTableInput.add(solution);
      }
      // Both viewers are refreshed because the content provider reads the lists anew on each
      // refresh.
      this.leftTableViewer.refresh();
      this.rightTableViewer.refresh();
      
   }
   
   @SuppressWarnings("unchecked")
   private void moveSelectedSolutionToLeftTable()
   {
      // The mirror of moveSelectedSolutionToRightTable: removes from the right list and appends to
      // the left list.
      IStructuredSelection selection = (IStructuredSelection)this.rightTableViewer.getSelection();
      Iterator<IFolder> iterator = selection.iterator();
      while(iterator.hasNext())
      {
         IFolder solution = iterator.next();
         this.rightTableInput.remove(solution);
         this.leftTableInput.add(solution);
      }
      this.leftTableViewer.refresh();
      this.rightTableViewer.refresh();
   }
   
   private void updateAllTable()
   {
      // For each non-empty list, selects its first element and refreshes the viewer, which re-runs
      // that viewer's filters. An empty list is left untouched.
      if(this.leftTableInput.size() > 0)
      {
    	  this.leftTableViewer.setSelection(new StructuredSelection(this.leftTableInput.get(0)),true);
    	  this.leftTableViewer.refresh();
      }
      if(this.rightTableInput.size() > 0)
      {
    	  this.rightTableViewer.setSelection(new StructuredSelection(this.rightTableInput.get(0)),true);
    	  this.rightTableViewer.refresh();
      }
      
   }
   
   private class SolutionTableLabelProvider implements ITableLabelProvider {
      
      @Override
      public void removeListener(ILabelProviderListener listener) {
      }
      @Override
      public boolean isLabelProperty(Object element, String property) {
         return false;
      }
      @Override
      public void dispose() {
      }
      @Override
      public void addListener(ILabelProviderListener listener) {
      }
      @Override
      public String getColumnText(Object element, int columnIndex) {
         // There is a single column holding the folder name. Any element that is not an IFolder
         // gets no text.
         if(element instanceof IFolder)
         {
            return ((IFolder)element).getName();
         }
         else
         {
            return null;
         }
      }
      @Override
      public Image getColumnImage(Object element, int columnIndex) {
         return null;
      }
      
   }
   
   private class SolutionTableContentProvider implements IStructuredContentProvider
   {
      @SuppressWarnings({ "rawtypes", "unchecked" })
      @Override
      public Object[] getElements(Object inputElement) {
         // A List input is turned into an array on each call. Any other input yields no rows.
         if(inputElement instanceof List)
         {
            return ((List)inputElement).toArray();
         }
         else
         {
            return new Object[0];
         }
      }
      @Override
      public void dispose() {
      }
      @Override
      public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
      }
      
   }
   
   private class RegressExpressionViewerFilter extends ViewerFilter
   {
      private String content;
      public RegressExpressionViewerFilter(String content)
      {
         this.content = content;
      }
      @Override
      public boolean select(Viewer viewer, Object parentElement, Object element) {
         // Non-folder elements are hidden. A blank pattern shows every folder without starting a
         // Tcl call.
         if(element instanceof IFolder)
         {
            IFolder folder = (IFolder)element;
            if(content.trim().equals(""))
            {
               return true;
            }
            else if(nameMatches(folder.getName(), this.content))
            {
               return true;
            }
         }
         return false;
      }
      /**
       * 根据正则表达式 判断 name 是否符合
       * @param name 名字
       * @param content 正则
       * @return true 表示符合条件 false 表示不符合条件
       */
      private boolean nameMatches(String name, String content) {
         // the regexp is evaluated by the Tcl process through a generated script
         String fileString = 
            "proc ap_regxp {} {\n" +
            "puts \"[regexp " + toTclWord(content) + " " + toTclWord(name) + " match]\"" + "\n" +
            "}"+ "\n" + 
            "ap_regxp"+ "\n";

         // The script defines proc ap_regxp, which prints the result of regexp (1 or 0) for the
         // pattern against the name, then calls it. Example: pattern "ab" and name "cab" print 1,
         // so the row is kept.
         AutoPilotIOUtil.writeStringToFile(fileString, targetFile);
         
         String filePath = targetFile.getAbsolutePath();
         // The absolute path is converted for Cygwin or MinGW so the Tcl process can source it.
         if (AutoPilotCygwinUtil.isCygwin())
         {
            filePath = AutoPilotCygwinUtil.convertFromWinIntoLinuxFormat(filePath);
         }
         if(AutoPilotUtil.isMinGW())
         {
            filePath = AutoPilotMinGWUtil.convertBackSlash(filePath);
         }
         
         // The path is wrapped in double quotes so it stays one word for source.
         String cmd = "source \"" + filePath + "\"";
         
         String result = getCommandResult(cmd);
         if(result != null)
        {
        	// Only an exact "1" counts as a match. "0", any other text, or null (no result) hides
        	// the row.
        	if(result.equals("1"))
        	{
        		return true;
        	}
        	else
        	{
        		return false;
        	}
        }
        else
        {
        	return false;
        }
        
     }
      
      /**
       * Quotes a value as a single Tcl word whose characters are taken literally.
       * @param value the text to quote
       * @return the quoted Tcl word
       */
      private String toTclWord(String value) {
         StringBuilder sb = new StringBuilder("\"");
         for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
               sb.append(c);
            } else {
               sb.append(String.format("\\u%04x", (int) c));
            }
         }
         sb.append('"');
         return sb.toString();
      }
      		
   }
   
   /**
    * Synchronized so that two callers never interleave their writes and reads on the shared
    * process streams. Returns the first output line. It returns null when the license is invalid,
    * when the stream ends, or when an exception occurs.
    */
   public synchronized String getCommandResult(String cmd) {
		Process psInstance = AutoPilotLicenseManager.getInstance();
		if (AutoPilotLicenseManager.isInvalidLicense()) {
			return null;
		}
		OutputStream outputStream = psInstance.getOutputStream();
		try {
			// The trailing newline ends the command. The bytes use the platform default charset.
			outputStream.write((cmd + "\n").getBytes());
			outputStream.flush();

			InputStreamReader reader = new InputStreamReader(
					psInstance.getInputStream());
			BufferedReader bf = new BufferedReader(reader);
			String line = "";

			// Only one line is read, so each command must print exactly one line or later reads
			// will be out of step.
			if ((line = bf.readLine()) != null) {
				return line;
			}
			// Reached only when the output stream has ended. The process is then passed to
			// exitNorveDexProcess before null is returned.
			AutoPilotLicenseManager.exitNorveDexProcess(psInstance);
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return null;

	}
   
   @Override
   protected int getShellStyle() {
      return super.getShellStyle() | SWT.RESIZE;
   }
   
   /**
    * Create contents of the button bar
    * @param parent
    */
   @Override
   protected void createButtonsForButtonBar(Composite parent)
   {
      super.createButtonsForButtonBar(parent);
      // super must create the buttons first so getButton can find OK. It starts disabled because
      // the right list is empty.
      this.updateOKButtonStatus();
   }
   
   private void updateOKButtonStatus(){
      Button okButton = this.getButton(IDialogConstants.OK_ID);
      if(this.rightTableInput.size() > 0)
      {
         okButton.setEnabled(true);
      }
      else
      {
         okButton.setEnabled(false);
      }
   }
   
   /**
    * Return the initial size of the dialog
    * @return
    */
   @Override
   protected Point getInitialSize()
   {
      // The starting size is fixed at 560 x 450 pixels. The shell is resizable through
      // getShellStyle.
      return new Point(560, 450);
   }

   public List<IFolder> getCheckedSolutionFolders() {
      return this.rightTableInput;
   }
   
}

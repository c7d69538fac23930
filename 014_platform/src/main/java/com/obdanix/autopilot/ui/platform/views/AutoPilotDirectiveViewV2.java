/*
 * A page book view that builds one directive page per editor part. A page is built only when a top
 * function is configured, the editor adapts to AutoPilotDirectiveViewEditor, and its file defines
 * a function whose name contains that top function; otherwise the default message page stays.
 * doCreatePage wires page, controller and editor to each other, registers the view as a solution
 * listener and records the editor in pageEditors. doDestroyPage undoes those steps. showPageRec
 * points RedoUndoMediator at the shown page's controller, and solution changes refresh only the
 * shown page.
 */
package com.obdanix.autopilot.ui.platform.views;

import com.obdanix.autopilot.ui.common.utils.VivadoPlatformUtil;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.listeners.ICurrentSolutionChangedListener;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.views.directive.controller.AutoPilotDirectiveViewController;
import com.obdanix.autopilot.ui.platform.views.directive.controller.AutoPilotDirectiveViewDialogFactory;
import com.obdanix.autopilot.ui.platform.views.directive.controller.command.RedoUndoMediator;
import com.obdanix.autopilot.ui.platform.views.directive.model.parser.opencl.ASTTranslationUnitParser;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.cdt.core.dom.ast.IASTDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition;
import org.eclipse.cdt.core.dom.ast.IASTName;
import org.eclipse.cdt.core.dom.ast.IASTTranslationUnit;
import org.eclipse.cdt.core.parser.ParserMode;
import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.part.IPageBookViewPage;
import org.eclipse.ui.part.MessagePage;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.part.PageBookView;

/**
 * Page book view that shows the directive tree of the active editor,
 * one page per editor whose source file contains the top function.
 */
public class AutoPilotDirectiveViewV2 extends PageBookView implements ICurrentSolutionChangedListener {
	public static final String ID = "com.obdanix.autopilot.ui.platform.views.AutoPilotDirectiveViewV2"; 
	private AutoPilotDirectiveViewEditor editor;
	private AutoPilotDirectiveViewController controller;
	private MessagePage defaultPage;
	/**
	 * Maps each part that got a directive page to its editor, so doDestroyPage can free that
	 * editor's resources.
	 */
	private Map<IWorkbenchPart, AutoPilotDirectiveViewEditor> pageEditors = new HashMap<IWorkbenchPart, AutoPilotDirectiveViewEditor>();

	public AutoPilotDirectiveViewV2(){
		super();
	}	

	public void dispose(){
		super.dispose();
	}

	/**
	 * Removing before freeing means each recorded editor is freed at most once.
	 */
	private void freeEditorResource(IWorkbenchPart part) {
		AutoPilotDirectiveViewEditor closedEditor = pageEditors.remove(part);
		if(closedEditor != null){
			closedEditor.freeResource();
		}	
	}

	protected IPage createDefaultPage(PageBook book) {
		defaultPage= new MessagePage();
		initPage(defaultPage);
		defaultPage.createControl(book);
		String message = "Directive View is not available.\n";
		defaultPage.setMessage(message);
		return defaultPage;
	}

	protected PageRec doCreatePage(IWorkbenchPart part) {
		// Returning null makes the page book show the default message page for this part.
		if(noTopFunctionInApp()){
			return null;
		}
		IFile pelneRex = AutoPilotPlatformUtil.getCurrentPelneRex();
		if(pelneRex != null){
			Object obj = part.getAdapter(AutoPilotDirectiveViewEditor.class);
			if(obj instanceof AutoPilotDirectiveViewEditor){
				editor = (AutoPilotDirectiveViewEditor)obj;
				if(!isSourceFileContainsTopFunction(editor.getActiveIFile())){
					return null;
				}
				AutoPilotDirectiveViewPage page = new AutoPilotDirectiveViewPage();
				// initPage gives the page its site before createControl, which the page needs in
				// order to register its Delete handler.
				if(page instanceof IPageBookViewPage){
					initPage(page);
				}	
				page.createControl(getPageBook());						
				// The editor and controller fields hold only the most recently built pair; each
				// page keeps its own controller through setController.
				controller = new AutoPilotDirectiveViewController(editor, page);		
				Activator.getDefault().addSolutionListener(this);	
				page.setController(controller);			
				editor.setController(controller);		
				pageEditors.put(part, editor);
				controller.refreshTree();
				
				// The dialog factory's shared shell and display are overwritten by whichever part
				// most recently got a page.
				AutoPilotDirectiveViewDialogFactory.shell = part.getSite().getShell();
				AutoPilotDirectiveViewDialogFactory.display = part.getSite().getShell().getDisplay();
				return new PageRec(part,page);
			}
		}
		return null;
	}

	/**
	 * Quick-parses the file and collects the names of its function definitions. A match is any
	 * name that contains the trimmed top function as a substring, so a top "dct" also matches
	 * "dct_1d". A null file or no match gives false, while a null translation unit or any
	 * exception gives true, so the page is still built in those cases.
	 */
	private boolean isSourceFileContainsTopFunction(IFile activeIFile) {
		if(activeIFile==null){
			return false;
		}
		Set<String> functionNames = new HashSet<String>();
		try {
			IASTTranslationUnit tu = ASTTranslationUnitParser.getTranslationUnit(activeIFile, ParserMode.QUICK_PARSE);
			if(tu == null){
				return true;
			}
			for (IASTDeclaration declaration : tu.getDeclarations()) {
				if (declaration instanceof IASTFunctionDefinition) {
					IASTFunctionDefinition funcDefine = (IASTFunctionDefinition)declaration;
					IASTFunctionDeclarator funcDeclarator = funcDefine.getDeclarator();
					IASTName functionName = funcDeclarator.getName();
					functionNames.add(functionName.toString());
					
				}
			}
			String topFunction = getTopFunction();
			for (String name : functionNames) {
				if(name.contains(topFunction)){
					return true;
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}
		return false;
	}

	private boolean noTopFunctionInApp() {
		// A top module that is empty after trimming means no directive page is built for any part.
		if(getTopFunction().length()==0){
			return true;
		}
		return false;
	}

	private String getTopFunction() {
		return VivadoPlatformUtil.getTopModule().trim();
	}

	
	/**
	 * For a directive page, undo and redo go to that page's controller; for any other page, such
	 * as the default one, the mediator is cleared and its buttons are disabled.
	 */
	protected void showPageRec(PageRec pageRec){
		super.showPageRec(pageRec);
		IPage page = pageRec.page;
		if(page != null && page instanceof AutoPilotDirectiveViewPage){
			AutoPilotDirectiveViewPage viewPage = (AutoPilotDirectiveViewPage)pageRec.page;
			RedoUndoMediator.setCurrentPage(viewPage.getController());
		}
		else{
			RedoUndoMediator.setCurrentPage(null);
			RedoUndoMediator.disableAllButton();
		}
	}

	public AutoPilotDirectiveViewPage getDirectivePage(){
		AutoPilotDirectiveViewPage page = null;
		IPage currentPage = getCurrentPage();
		if(currentPage!=null&&currentPage instanceof AutoPilotDirectiveViewPage){
			page = (AutoPilotDirectiveViewPage)currentPage;
		}
		return page;
	}

	/**
	 * The editor is freed first, then the page, which frees its controller, then the record, and
	 * finally the view stops listening for solution changes.
	 */
	protected void doDestroyPage(IWorkbenchPart part, PageRec pageRecord){
		AutoPilotDirectiveViewPage page = (AutoPilotDirectiveViewPage)pageRecord.page;
		freeEditorResource(part);
		page.dispose();
		pageRecord.dispose();
		Activator.getDefault().removeSolutionListener(this);
	}

	/**
	 * The active editor is the first part offered a page when the view opens.
	 */
	protected IWorkbenchPart getBootstrapPart() {
		IWorkbenchPage page = getSite().getPage();
		if (page != null) 
			return page.getActiveEditor();
		else 
			return null;
	}

	protected boolean isImportant(IWorkbenchPart part) {
		//We only care about Editor parts.
		if (part instanceof IEditorPart) 
			return true;
		return false;
	}

	@Override
	public void currentSolutionChanged() {
		// Only the shown page's controller is refreshed.
		AutoPilotDirectiveViewPage shownPage = getDirectivePage();
		if(shownPage != null && shownPage.getController() != null){
			shownPage.getController().refreshTree();
		}
		
	}
}

/*
 * Provides the synthesis toolbar pulldown: clicking the button runs an OpenReportAction labelled
 * "C Synthesis", and the drop-down lists three actions labelled for the active solution, all
 * solutions and a solution selection. selectionChanged enables the button only when a project is
 * open and it has an active solution. getMenu(Control) creates a fresh menu each time, and a menu
 * listener rebuilds its items from fill whenever the menu is shown, so the entries are recreated
 * with each opening.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowPulldownDelegate2;

/**
 * Run Synthesis menu class
 */
public class SynthesisPullDownAction implements
		IWorkbenchWindowPulldownDelegate2 {

	private IWorkbenchWindow window;
	
	/**
	 * The last menu built by getMenu(Control); disposed and replaced on the next call.
	 */
	private Menu fCreatedMenu;
	
	@Override
	public void dispose() {
		
	}

	@Override
	public void init(IWorkbenchWindow window) {
		this.window = window;
	}

	@Override
	public void run(IAction action) {

		// A new action is built per click, with the window from init applied before it runs.
		OpenReportAction opa = 
				new OpenReportAction();
		opa.setText("C Synthesis");		
		opa.setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor(
				"open_report_image"));
		opa.init(window);
		opa.run(action);
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {

		// Both a missing project and a missing active solution disable the button; enablement is
		// recomputed on each selection change.
		IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();
		
		// if no project is opened, disable this action
		if (project == null) {
			
			action.setEnabled(false);
			
			return;
		}
		
		IFile activeSolutionFile = 
				AutoPilotSolutionUtil.getActiveSolution(project);
		
		if (activeSolutionFile == null) {
			
			action.setEnabled(false);
			
			return;
		}
		
		action.setEnabled(true);
	}

	@Override
	public Menu getMenu(Menu parent) {
		
		// Only the Control variant supplies a menu here.
		return null;
	}

	@Override
	public Menu getMenu(Control parent) {
		
		// Disposing the previous menu first means at most one menu built here is alive at a time.
		if (fCreatedMenu != null) {
		
			fCreatedMenu.dispose();
		}
		
		fCreatedMenu = new Menu(parent);
		
		initMenu();
		
		return fCreatedMenu;
	}
	
	private void initMenu() {
		
		fCreatedMenu.addMenuListener(new MenuAdapter(){

			@Override
			public void menuShown(MenuEvent e) {
				// Old items are disposed before fill so each showing lists the three entries once.
				Menu m = (Menu) e.widget;
				MenuItem[] items = m.getItems();
				for (int i = 0; i < items.length; i++) {
					items[i].dispose();
				}
				fill(m);
			}});
	}
	
	/**
	 * Each entry is a fresh action wrapped in an ActionContributionItem and appended at the end of
	 * the menu (index -1), in the order active solution, all solutions, select solutions.
	 */
	public void fill(Menu m){
		// run selected solution synthesis
		AutoPilotSynthesisWorkbenchAction opa = 
				new AutoPilotSynthesisWorkbenchAction();
		opa.setText("Active Solution");		
		opa.setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor(
				"open_report_image"));
		opa.init(window);
		// Calling selectionChanged with the action itself and an empty selection gives the action
		// a chance to set its own state before its menu item is created.
		opa.selectionChanged(opa, StructuredSelection.EMPTY);
		ActionContributionItem item2 = new ActionContributionItem(opa);
		item2.fill(m, -1);
		
		// run all solutions
		AutoPilotSynthesisAllSolutionsAction osra =
				new AutoPilotSynthesisAllSolutionsAction();
		osra.setText("All Solutions");
		osra.init(window);
		osra.setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor(
				"open_report_image"));
		osra.selectionChanged(osra, StructuredSelection.EMPTY);
		ActionContributionItem item = new ActionContributionItem(osra);
		item.fill(m, -1);
		
		// select solutions to run
		OpenImplementationReportAction oira = 
				new OpenImplementationReportAction();
		oira.setText("Select Solutions...");
		oira.init(window);
		oira.setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor(
				"open_report_image"));
		oira.selectionChanged(oira, StructuredSelection.EMPTY);
		ActionContributionItem item3 = new ActionContributionItem(oira);
		item3.fill(m, -1);
	}

}

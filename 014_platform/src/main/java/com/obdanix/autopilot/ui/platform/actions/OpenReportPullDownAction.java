/*
 * Supplies a toolbar drop-down whose menu lists the synthesis, cosimulation and implementation
 * report actions, while a plain press of the button opens the synthesis report. init or execute
 * stores the workbench window, and every report action built here receives it. The menu is rebuilt
 * from fresh action objects each time it is shown, so no action instance outlives one display of
 * the menu.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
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
import org.eclipse.ui.handlers.HandlerUtil;

public class OpenReportPullDownAction implements IWorkbenchWindowPulldownDelegate2, IHandler {

	@Override
	public void dispose() {
	}

	@Override
	public void init(IWorkbenchWindow window) {
		this.window = window;
	}

	@Override
	public void run(IAction action) {
		// A new OpenReportAction is built per press and given this window through init, since it
		// reads the window for its dialogs and editor page.
		OpenReportAction opa = new OpenReportAction();
		opa.setText("C Synthesis");
		opa.setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor("open_report_image"));
		opa.init(window);
		opa.run(action);

	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
	}

	private IWorkbenchWindow window;

	@Override
	public void addHandlerListener(IHandlerListener handlerListener) {
		
	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		window = HandlerUtil.getActiveWorkbenchWindow(event);
		run(null);
		return null;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public boolean isHandled() {
		return true;
	}

	@Override
	public void removeHandlerListener(IHandlerListener handlerListener) {
		
	}
	
	private Menu fCreatedMenu;

	/**
	 * Fills menu
	 * @param m
	 */
	public void fill(Menu m) {
		OpenReportAction synthesisAction = new OpenReportAction();
		synthesisAction.setText(" Synthesis");
		synthesisAction.init(window);
		synthesisAction.selectionChanged(synthesisAction, StructuredSelection.EMPTY);
		ActionContributionItem item2 =new ActionContributionItem(synthesisAction);
		// An index of -1 appends, so the call order here fixes the menu order: Synthesis,
		// Cosimulation, then the implementation entry.
		item2.fill(m,-1);
		
		OpenSimulationReportAction simulationAction = new OpenSimulationReportAction();
		simulationAction.setText(" Cosimulation");
		simulationAction.init(window);
		simulationAction.selectionChanged(simulationAction, StructuredSelection.EMPTY);
		ActionContributionItem item =new ActionContributionItem(simulationAction);
		item.fill(m,-1);

		OpenImplementationReportAction implementationAction = new OpenImplementationReportAction();
		// The implementation label comes from the rtlPackager field when isVivado returns true,
		// and is a fixed text otherwise.
		if(ObdaNixVersionControlUtil.isVivado()){
			implementationAction.setText(" " + ObdaNixVersionControlUtil.rtlPackager);
		}else{
			implementationAction.setText(" RTL Implementation");		
		}
		implementationAction.init(window);
		implementationAction.selectionChanged(implementationAction, StructuredSelection.EMPTY);
		ActionContributionItem item3 = new ActionContributionItem(implementationAction);
		item3.fill(m,-1);
		
	}
	
	/**
	 * Initializes the created menu with listeners.
	 */
	private void initMenu() {
		// Every time the menu opens, its old items are disposed and fill adds fresh ones.
		fCreatedMenu.addMenuListener(new MenuAdapter() {
			public void menuShown(MenuEvent e) {
				Menu m = (Menu) e.widget;
				MenuItem[] items = m.getItems();
				for (int i = 0; i < items.length; i++) {
					items[i].dispose();
				}
				fill(m);
			}
		});
	}
	
	public Menu getMenu(Control parent) {
		// A previous menu is disposed before a new one is made, so only one menu built here is
		// alive at a time.
		if (fCreatedMenu != null)
			fCreatedMenu.dispose();

		fCreatedMenu = new Menu(parent);
		initMenu();

		return fCreatedMenu;
	}
	
	@Override
	public Menu getMenu(Menu parent) {
		// Returns null, so no cascading submenu is offered for a parent menu.
		return null;
	}
}

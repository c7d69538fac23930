/*
 * Builds the main window's menus and tool bars. The workbench calls makeActions first; it stores
 * the window and registers the standard ActionFactory actions. fillMenuBar and fillCoolBar run
 * afterwards and fetch those actions by id through action, so every factory they use must be in
 * makeActions' list. The stored window is also the one the tool's own actions are built with. The
 * MB_ADDITIONS group markers in each menu and tool bar, and at top level between Edit and Window,
 * are where contributed items land.
 */
package com.obdanix.autopilot.ui.platform;

import com.obdanix.autopilot.ui.platform.actions.AutoPilotAboutAction;
import com.obdanix.autopilot.ui.platform.actions.AutoPilotDumbAction;
import com.obdanix.autopilot.ui.platform.actions.AutoPilotExitAction;
import com.obdanix.autopilot.ui.platform.actions.AutoPilotNewProjectAction;
import com.obdanix.autopilot.ui.platform.actions.AutoPilotOpenFileAction;
import com.obdanix.autopilot.ui.platform.actions.BetaFeatureSwitchAction;
import com.obdanix.autopilot.ui.platform.actions.GUIFeedBackAction;
import com.obdanix.autopilot.ui.platform.actions.ObdaNixOpenDebugPerspectiveAction;
import com.obdanix.autopilot.ui.platform.actions.ObdaNixOpenDesignViewerPerspectiveAction;
import com.obdanix.autopilot.ui.platform.actions.ObdaNixOpenSynthesisPerspectiveAction;
import com.obdanix.autopilot.ui.platform.actions.OpenEditorPreferencesAction;
import com.obdanix.autopilot.ui.platform.actions.OpenProjectAction;
import com.obdanix.autopilot.ui.platform.actions.OpenReleaseNotesLinkAction;
import com.obdanix.autopilot.ui.platform.actions.OpenTutorialsLinkAction;
import com.obdanix.autopilot.ui.platform.actions.OpenUserGuideLinkAction;
import com.obdanix.autopilot.ui.platform.actions.RecentProjectsMenu;

import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarContributionItem;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ContributionItemFactory;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;

/**
 * The main menu: File, Edit, Window and Help; action sets add theirs at "additions".
 */
public class ApplicationActionBarAdvisor extends ActionBarAdvisor {

	/**
	 * Set in makeActions and read by fillMenuBar, so it is null until the workbench has made the
	 * actions.
	 */
	private IWorkbenchWindow window;

	public ApplicationActionBarAdvisor(IActionBarConfigurer configurer) {
		super(configurer);
	}

	protected void makeActions(IWorkbenchWindow window) {
		this.window = window;
		// Listens to tool runs and enables or disables the process-bound actions.
		new AutoPilotDumbAction(window);
		// Registering hands each action to the advisor, which disposes it with the window and lets
		// action() find it by its factory id.
		for (ActionFactory factory : new ActionFactory[] { ActionFactory.SAVE, ActionFactory.SAVE_ALL, ActionFactory.UNDO,
				ActionFactory.REDO, ActionFactory.CUT, ActionFactory.COPY, ActionFactory.PASTE, ActionFactory.DELETE,
				ActionFactory.SELECT_ALL, ActionFactory.FIND, ActionFactory.PREFERENCES })
			register(factory.create(window));
	}

	protected void fillMenuBar(IMenuManager menuBar) {
		MenuManager file = new MenuManager("&File", IWorkbenchActionConstants.M_FILE);
		// Gets the window through init, unlike the actions that take it as a constructor argument.
		AutoPilotNewProjectAction newProject = new AutoPilotNewProjectAction();
		newProject.init(window);
		file.add(newProject);
		file.add(new OpenProjectAction(window));
		MenuManager recent = new MenuManager("Recent Projects");
		// filled anew each time the menu is shown, so the list follows the projects opened since
		recent.add(new RecentProjectsMenu(window) {
			// Per-instance flag that stays false until the first fill.
			private boolean shown;

			// Being dynamic makes the menu ask this item to fill every time the menu is about to
			// show.
			public boolean isDynamic() {
				return true;
			}

			// a RecentProjectsMenu skips its first fill, which here is the user's first look: that one fills twice
			public void fill(Menu menu, int index) {
				if (!shown) {
					shown = true;
					super.fill(menu, index);
				}
				super.fill(menu, index);
			}
		});
		file.add(recent);
		// the wizards registered at org.eclipse.ui.newWizards, among them the library builder's
		file.add(ActionFactory.NEW.create(window));
		AutoPilotOpenFileAction openFile = new AutoPilotOpenFileAction();
		// This action is given its text and its window through setters instead of a constructor.
		openFile.setText("Open File...");
		openFile.setWindow(window);
		file.add(openFile);
		file.add(new Separator());
		file.add(action(ActionFactory.SAVE));
		file.add(action(ActionFactory.SAVE_ALL));
		// Items contributed to the File menu go here, above the separator and Exit.
		file.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
		file.add(new Separator());
		file.add(new AutoPilotExitAction(window));
		menuBar.add(file);

		MenuManager edit = new MenuManager("&Edit", IWorkbenchActionConstants.M_EDIT);
		// A null entry stands for a separator, so the menu reads Undo, Redo | Cut, Copy, Paste,
		// Delete, Select All | Find.
		for (ActionFactory factory : new ActionFactory[] { ActionFactory.UNDO, ActionFactory.REDO, null, ActionFactory.CUT,
				ActionFactory.COPY, ActionFactory.PASTE, ActionFactory.DELETE, ActionFactory.SELECT_ALL, null, ActionFactory.FIND })
			if (factory == null)
				edit.add(new Separator());
			else
				edit.add(action(factory));
		// the text editors contribute their find, assist and information actions to these groups
		edit.add(new GroupMarker(IWorkbenchActionConstants.FIND_EXT));
		// These groups are named by plain strings, so an editor contributing to them must use
		// exactly the same names.
		edit.add(new GroupMarker("group.assist"));
		edit.add(new GroupMarker("group.information"));
		edit.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
		menuBar.add(edit);

		// Top-level menus contributed by plug-ins appear between Edit and Window.
		menuBar.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));

		MenuManager windowMenu = new MenuManager("&Window", IWorkbenchActionConstants.M_WINDOW);
		windowMenu.add(new ObdaNixOpenSynthesisPerspectiveAction(window));
		windowMenu.add(new ObdaNixOpenDesignViewerPerspectiveAction(window));
		windowMenu.add(new ObdaNixOpenDebugPerspectiveAction(window));
		MenuManager showView = new MenuManager("Show View");
		// Lists the views in the current perspective's shortlist.
		showView.add(ContributionItemFactory.VIEWS_SHORTLIST.create(window));
		windowMenu.add(showView);
		windowMenu.add(new Separator());
		windowMenu.add(new OpenEditorPreferencesAction(window));
		windowMenu.add(new BetaFeatureSwitchAction(window));
		windowMenu.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
		menuBar.add(windowMenu);

		MenuManager help = new MenuManager("&Help", IWorkbenchActionConstants.M_HELP);
		help.add(new OpenTutorialsLinkAction(window));
		help.add(new OpenUserGuideLinkAction(window));
		help.add(new OpenReleaseNotesLinkAction(window));
		help.add(new GUIFeedBackAction(window));
		// Help contributions go above the separator, so About stays last.
		help.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
		help.add(new Separator());
		help.add(new AutoPilotAboutAction(window));
		menuBar.add(help);
	}

	protected void fillCoolBar(ICoolBarManager coolBar) {
		// The perspective switch service hides items of the "main" and "edit" tool bars by id.
		IToolBarManager main = new ToolBarManager(coolBar.getStyle());
		main.add(new GroupMarker(IWorkbenchActionConstants.NEW_GROUP));
		main.add(action(ActionFactory.SAVE));
		main.add(action(ActionFactory.SAVE_ALL));
		main.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
		// The ids "main" and "edit" are what the perspective switch service looks up, so renaming
		// them stops it from hiding their items.
		coolBar.add(new ToolBarContributionItem(main, "main"));
		IToolBarManager edit = new ToolBarManager(coolBar.getStyle());
		for (ActionFactory factory : new ActionFactory[] { ActionFactory.CUT, ActionFactory.COPY, ActionFactory.PASTE, ActionFactory.DELETE })
			edit.add(action(factory));
		coolBar.add(new ToolBarContributionItem(edit, "edit"));
		// Contributed tool bars are appended after main and edit.
		coolBar.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
	}

	private IAction action(ActionFactory factory) {
		// Returns the action registered under the factory's id; a factory that was not registered
		// in makeActions gives null.
		return getAction(factory.getId());
	}
}

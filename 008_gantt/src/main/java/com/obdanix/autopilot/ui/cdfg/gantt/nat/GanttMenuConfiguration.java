/*
 * Opens a popup menu of three "Goto" entries when the right mouse button is pressed on the
 * NatTable, and each entry runs a NatViewSourceAction for the editor. The press handler turns the
 * pointer position into a table model. Only a model of type 3 whose data is an EObject becomes the
 * editor's selection and gets a menu. The last menu built is kept in bodyMenu, so it can be
 * disposed before the next one is built and again when the table itself is disposed.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.nat;

import com.obdanix.autopilot.ui.cdfg.gantt.models.ITableModel;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.nebula.widgets.nattable.NatTable;
import org.eclipse.nebula.widgets.nattable.config.AbstractUiBindingConfiguration;
import org.eclipse.nebula.widgets.nattable.ui.action.IMouseAction;
import org.eclipse.nebula.widgets.nattable.ui.binding.UiBindingRegistry;
import org.eclipse.nebula.widgets.nattable.ui.matcher.MouseEventMatcher;
import org.eclipse.nebula.widgets.nattable.ui.menu.IMenuItemProvider;
import org.eclipse.nebula.widgets.nattable.ui.menu.PopupMenuBuilder;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

public class GanttMenuConfiguration extends AbstractUiBindingConfiguration {
	private NatGanttViewEditor editor;

	/**
	 * Last popup built by MenuAction, or null until the first qualifying right click; after a
	 * later click it may refer to a menu that is already disposed.
	 */
	private Menu bodyMenu;

	public GanttMenuConfiguration(NatGanttViewEditor editor) {
		this.editor = editor;
		NatTable natTable = editor.getNatTable();
		// Disposes the last popup together with the table, so the menu does not outlive the widget
		// it belongs to.
		natTable.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				if (bodyMenu != null) {
					bodyMenu.dispose();
				}
			}
		});
	}

	/**
	 * Each call makes a new builder whose item provider creates new action instances, so no action
	 * object is shared between two menus.
	 */
	protected PopupMenuBuilder createBodyMenu(NatTable natTable) {
		return new PopupMenuBuilder(natTable).withMenuItemProvider(new IMenuItemProvider() {
			@Override
			public void addMenuItem(NatTable natTable, Menu popupMenu) {
				// actions, texts and ids are parallel arrays: index i of each describes one menu
				// entry, so they must keep the same length and order.
				final IAction[] actions = new IAction[] {
						new NatViewSourceAction(editor,
								"com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerCSourceView"), // C
						new NatViewSourceAction(editor,
								"com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerVerilogSourceView"), // Verilog
						new NatViewSourceAction(editor,
								"com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerVHDLSourceView"), // VHDL
				};
				final String[] texts = new String[] { "Source", "Verilog", "VHDL" };
				String[] ids = new String[] {
						"com.obdanix.autopilot.ui.cdfg.gantt.goto_source",
						"com.obdanix.autopilot.ui.cdfg.gantt.goto_verilog",
						"com.obdanix.autopilot.ui.cdfg.gantt.goto_vhdl",
				};
				for (int i = 0; i < actions.length; i++) {
					final IAction act = actions[i];
					// For i = 1 the label becomes "Goto Verilog".
					act.setText("Goto " + texts[i]);
					act.setId(ids[i]);
					act.setEnabled(act.isEnabled());
					// The SWT item copies the action's text and enabled state once, while the menu
					// is built; later changes to the action are not reflected in this menu.
					MenuItem menuItem = new MenuItem(popupMenu, SWT.PUSH);
					menuItem.setText(act.getText());
					menuItem.setEnabled(act.isEnabled());
					// act is a new final local on each pass, so each listener runs its own entry's
					// action.
					menuItem.addSelectionListener(new SelectionAdapter() {
						@Override
						public void widgetSelected(SelectionEvent event) {
							act.run();
						}
					});
				}
			}
		});
	}

	class MenuAction implements IMouseAction {
		@Override
		public void run(NatTable natTable, MouseEvent event) {
			// The previous menu is disposed before anything else, even when this click does not
			// lead to a new menu, so at most one popup from this configuration is live.
			if (bodyMenu != null) {
				bodyMenu.dispose();
			}

			// toTablePosition returns {column, row}, and the model lookup yields null for
			// positions with no model.
			int[] cellPos = editor.toTablePosition(event.x, event.y);
			ITableModel model = editor.getTableModelByPosition(cellPos[0], cellPos[1]);

			if (model != null && model.getType() == 3) {
				if (!(model.getData() instanceof EObject)) {
					return;
				}
				ISelection sel;
				if (model == null) {
					sel = new StructuredSelection();
				} else {
					sel = new StructuredSelection(model);
				}

				// The clicked model is made the editor's selection before the menu appears, so it
				// stays selected while the menu is open.
				editor.getSelectionProvider().setSelection(sel);

				Menu menu =
						createBodyMenu(editor.getNatTable()).build();
				menu.setData(event.data);
				menu.setVisible(true);
				// Kept so that the next right click or the table's disposal can release it.
				bodyMenu = menu;
			}
		}
	}

	/**
	 * Binds MenuAction to a right button press with no modifier keys; the null region lets the
	 * binding match a press anywhere in the table.
	 */
	@Override
	public void configureUiBindings(UiBindingRegistry uiBindingRegistry) {
		// mouse bindings
		uiBindingRegistry.registerMouseDownBinding(
				new MouseEventMatcher(SWT.NONE, null, MouseEventMatcher.RIGHT_BUTTON),
				new MenuAction());
	}
}

/*
 * Drives the mode combo of the interface directive. When drawn, it narrows the mode list to suit
 * the node the directive applies to, and each later non-empty text change updates which sibling
 * options of the parent item are visible. The register option is hidden for ap_fifo, ap_bus,
 * ap_memory, m_axi and bram and shown otherwise. Offset is shown only for m_axi, and bundle only
 * for m_axi and s_axilite.
 */
package com.obdanix.autopilot.ui.platform.views.directive.dialog.item;

import com.obdanix.autopilot.ui.platform.util.AutoPilotDirectiveViewUtil;
import com.obdanix.autopilot.ui.platform.views.directive.dialog.IOption;
import com.obdanix.autopilot.ui.platform.views.directive.dialog.option.ComboBox;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotFunctionNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotParameterNode;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;

/**
 * Class for mode option of interface directive item.
 * @see ComboBox
 * @see AutoPilotNode
 * @see AutoPilotFunctionNode
 * @see AutoPilotParameterNode
 */
class OptionMode extends ComboBox {


	private final AutoPilotNode appltNode;
	private final ItemInterFace parenItem;

	public OptionMode(List<String> list, AutoPilotNode appltNode,
			ItemInterFace parenItem) {
		super(list);
		this.appltNode = appltNode;
		this.parenItem = parenItem;
	}



	/**
	 * @see ComboBox#drawValue(Composite)
	 */
	@Override
	public void drawValue(Composite parent) {
		super.drawValue(parent);

		// The modify listener is attached only after this step, so the list rebuild and selection
		// made here do not trigger a visibility update.
		changeModeOptionsDependOnNodeType();

		addSelectionListener();
	}


	private void addSelectionListener(){
		combo.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				String selectedText = combo.getText();
				// An empty or null text, such as the blank first entry offered for function nodes,
				// leaves visibility as it is.
				if (isNullSelectedText(selectedText)) {
					return;
				}

				updateModeOption();
			}


		});
	}

	public void updateModeOption(){
		ArrayList<String> modeItemNames = getHideRegisterOptionItems();
		setOptionVisiblityIfSelectModeItems("register", modeItemNames, false);

		modeItemNames.clear();
		modeItemNames.add("m_axi");
		setOptionVisiblityIfSelectModeItems("offset", modeItemNames, true);

		modeItemNames.clear();
		modeItemNames.add("m_axi");
		modeItemNames.add("s_axilite");
		setOptionVisiblityIfSelectModeItems("bundle", modeItemNames, true);
	}


	/**
	 * When the selected mode is in the list, the option gets the given visibility, otherwise the
	 * opposite. An option the parent item does not have is skipped.
	 */
	private void setOptionVisiblityIfSelectModeItems(String hideOptionName,
			ArrayList<String> hideOptionModeItems, boolean visible) {
		String selectedText = combo.getText();

		IOption option = parenItem.findOptionByName(hideOptionName);
		if (option == null){
			return;
		}

		if (hideOptionModeItems.contains(selectedText)) {
			option.setVisible(visible);
		} else {
			option.setVisible(!visible);
		}
	}

	private boolean isNullSelectedText(String selectedText) {
		if (selectedText != null && !selectedText.equals("")){
			return false;
		}
		return true;
	}

	private ArrayList<String> getHideRegisterOptionItems() {
		ArrayList<String> items = new ArrayList<String>();
		items.add("ap_fifo");
		items.add("ap_bus");
		items.add("ap_memory");
		items.add("m_axi");
		items.add("bram");
		return items;
	}

	protected void changeModeOptionsDependOnNodeType(){
		// For a function node, only entries starting with the interface prefix are kept, then
		// s_axilite is appended and an empty entry is put first and selected. For a parameter
		// node, the prefixed entries are removed and the first remaining one is selected.
		if (appltNode instanceof AutoPilotFunctionNode) {
			String[] items = combo.getItems();
			combo.removeAll();
			for (String item : items) {
				if (item.startsWith(AutoPilotDirectiveViewUtil.prefix4InterfaceDirective)) {
					combo.add(item);
				}
			}
			combo.add("s_axilite");
			combo.add("", 0);
			combo.select(0);
		}

		if (appltNode instanceof AutoPilotParameterNode) {
			String[] items = combo.getItems();
			for (String item : items) {
				if (item.startsWith(AutoPilotDirectiveViewUtil.prefix4InterfaceDirective)) {
					combo.remove(item);
				}
			}
			combo.select(0);
		}
	}
}

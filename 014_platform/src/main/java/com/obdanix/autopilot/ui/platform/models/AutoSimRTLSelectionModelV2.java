/*
 * Links three buttons to a tool combo. Selecting the sc button disables the combo, and selecting
 * the VHDL or Verilog button enables it, through two listeners registered in the constructor.
 * updateToolStatus applies the same rule from the current state of the sc button.
 */
package com.obdanix.autopilot.ui.platform.models;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;

/**
 * Select AutoSim sc(SystemC), verilog or vhdl, and the sim tool.
 * The tool combo is only enabled for verilog and vhdl.
 */
public class AutoSimRTLSelectionModelV2 {
	private Button scButton;
	private Button vhdlButton;
	private Button verilogButton;
	private Combo toolCombo;
	/**
	 * Field initializers run before the constructor body, so both listeners already exist when
	 * they are registered there. The listeners read toolCombo when an event arrives, not when they
	 * are created.
	 */
	private SelectionListener enableTool = new SelectionListener() {
		@Override
		public void widgetSelected(SelectionEvent e) {
			toolCombo.setEnabled(true);
		}
		@Override
		public void widgetDefaultSelected(SelectionEvent e) {
		}
	};
	private SelectionListener disableTool = new SelectionListener() {
		@Override
		public void widgetSelected(SelectionEvent e) {
			toolCombo.setEnabled(false);
		}
		@Override
		public void widgetDefaultSelected(SelectionEvent e) {
		}
	};
	
	
	public AutoSimRTLSelectionModelV2(Combo toolCombo, Button scButton,
			Button verilogButton, Button vhdlButton) {
		this.toolCombo = toolCombo;
		this.scButton = scButton;
		this.vhdlButton = vhdlButton;
		this.verilogButton = verilogButton;
		
		// Only sc disables the combo, and the two other buttons share one enabling listener.
		scButton.addSelectionListener(disableTool);
		vhdlButton.addSelectionListener(enableTool);
		verilogButton.addSelectionListener(enableTool);
		
	}

	public Button getScButton() {
		return scButton;
	}

	public Button getVhdlButton() {
		return vhdlButton;
	}

	public Button getVerilogButton() {
		return verilogButton;
	}
	
	public Combo getToolCombo() {
		return toolCombo;
	}	
	
	/**
	 * In SWT, setSelection does not send selection events, so call this after setting button
	 * states in code to keep the combo in step with the sc button.
	 */
	public void updateToolStatus() {
		if (scButton.getSelection()) {
			toolCombo.setEnabled(false);
		} else {
			toolCombo.setEnabled(true);
		}
	}
	
}

/*
 * Keeps a valid or invalid flag for each registered field listener and drives the dialog's OK
 * button from those flags. Listeners register as invalid, then report after each edit. After every
 * report, OK is enabled only if all flags are true; in that case the dialog also copies its field
 * texts into its stored values.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model.dialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Button;

class DataVerifier {
	private Button okButton;
	private Map<ModifyListener, Boolean> listenerData = new HashMap<ModifyListener, Boolean>();
	private final AutoPilotAddClockDialog addClockDialog;

	public DataVerifier(Button okButton, AutoPilotAddClockDialog autoPilotDialog) {
		this.okButton = okButton;
		this.addClockDialog = autoPilotDialog;
	}

	public void registerListener(ModifyListener listener) {
		// Registering again resets that listener's flag to false.
		listenerData.put(listener, new Boolean(false));
	}

	public void setDataValiad(ModifyListener listener) {
		listenerData.put(listener, new Boolean(true));
		this.verifyData();
	}

	public void setDataInvaliad(ModifyListener listener) {
		listenerData.put(listener, new Boolean(false));
		this.verifyData();
	}

	private void verifyData() {
		Set<Entry<ModifyListener, Boolean>> dataSet = this.listenerData
				.entrySet();
		for (Entry<ModifyListener, Boolean> entry : dataSet) {
			Boolean value = entry.getValue();
			// Any single false disables OK. An empty map passes this loop, enables OK and calls
			// updateValue.
			if (!value) {
				this.okButton.setEnabled(false);
				return;
			}
		}

		this.okButton.setEnabled(true);
		// Reached only when every flag is true, so the dialog never stores a half-valid pair.
		this.addClockDialog.updateValue();
	}

}

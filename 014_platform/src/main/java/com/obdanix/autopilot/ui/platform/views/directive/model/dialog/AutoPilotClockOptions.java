/*
 * Builds the clock part of an options form: a read-only combo of clock names, Add and Del buttons,
 * and a label with the selected clock's period. Clock data is read from the active solution's APS
 * repository on every use, never cached, so the combo is refilled from it after each add or
 * delete. Deleting removes the selected clock, saves, regenerates the solution's Tcl script and
 * selects the first entry. Adding opens AutoPilotAddClockDialog, then selects the new name and
 * regenerates the script. createOption must run first because it creates the combo and label that
 * the other methods use.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model.dialog;

import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.models.SolutionFile.clock;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.guiflow.VivadoHLSGUIFlowUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class AutoPilotClockOptions {

	private Shell parentShell;

	private Button buttonAdd;

	private Button buttonDel;

	private Combo clockNameList;

	private Label clockPeriodValue;

	public AutoPilotClockOptions(Shell parentShell) {
		this.parentShell = parentShell;
	}

	/**
	 * initialClockData leaves these unchanged when the repository has no clocks, so they can keep
	 * an earlier value.
	 */
	private String selectedClockName = "";
	private String selectedClockPeriod = "";

	public void createOption(Composite group) {
		createClockNameLabel(group);
		createClockNameComposite(group);
		createClockPeridLabel(group);
		// Selects the first clock, if any, and shows its period.
		initialClockData(0);
	}

	private void createClockNameLabel(Composite group) {
		Label labelClockName = new Label(group, SWT.NONE);
		labelClockName.setText("clock name (required):");
	}

	private void createClockNameComposite(Composite group) {
		Composite compClock = new Composite(group, SWT.NONE);
		GridLayout clockLayout = new GridLayout(3, false);
		AutoPilotUtil.isMinGW();
		compClock.setLayout(clockLayout);
		compClock.setLayoutData(getGridData());

		createClockList(compClock);
		createAddButton(compClock);
		createDelButton(compClock);
	}

	private GridData getGridData() {
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		return gridData;
	}

	private void createClockPeridLabel(Composite group) {

		Label labelClockPeriod = new Label(group, SWT.NONE);
		labelClockPeriod.setText("clock period:");
		this.clockPeriodValue = new Label(group, SWT.NONE);
		// Shown until initialClockData finds at least one clock.
		this.clockPeriodValue.setText("value");
		this.clockPeriodValue.setLayoutData(getGridData());

	}

	private void createDelButton(Composite compClock) {
		buttonDel = new Button(compClock, SWT.NONE);
		buttonDel.setText("Del");
		buttonDel.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(final SelectionEvent e) {
				deleteSelectedClock();
			}

			@Override
			public void widgetDefaultSelected(final SelectionEvent e) {
			}

		});
	}

	protected void deleteSelectedClock() {
		// The list rebuild at the end reads the repository, so the delete and save must come
		// before it.
		this.deleteFromAps();
		this.deleteFromTcl();
		initialClockData(0);
	}

	private void deleteFromTcl() {
		this.updateScriptTclFile();
	}

	private void updateScriptTclFile() {
		IProject currentProject = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		IFolder solutionFolder = AutoPilotSolutionUtil
				.getActiveSolutionFolder(currentProject);
		VivadoHLSGUIFlowUtil.instance().createScritpTclFile(solutionFolder,
				currentProject);
	}

	private void deleteFromAps() {
		AutoPilotApsRepository aps = getApsRepository();
		aps.deleteClock(this.selectedClockName);
		aps.save();
	}

	private void createAddButton(Composite compClock) {
		buttonAdd = new Button(compClock, SWT.NONE);
		buttonAdd.setText("Add");
		// Acts on mouse-up, not on selection, so activating the button from the keyboard does not
		// open the dialog.
		buttonAdd.addMouseListener(new MouseListener() {

			@Override
			public void mouseDoubleClick(MouseEvent e) {

			}

			@Override
			public void mouseDown(MouseEvent e) {

			}

			@Override
			public void mouseUp(MouseEvent e) {
				AutoPilotAddClockDialog addDialog = new AutoPilotAddClockDialog(
						parentShell);
				if (addDialog.open() == Dialog.OK) {
					// The name captured when both dialog fields were last valid.
					String newClockName = addDialog.getClockName();
					// Refills the list from the repository and selects this name if it is stored
					// there, otherwise the first entry.
					showClockAsDefault(newClockName);
					addClockToTclFile();
				}
			}
		});
	}

	private void addClockToTclFile() {
		this.updateScriptTclFile();
	}

	private void showClockAsDefault(String clockName) {
		// Searches the repository's order. For [ap_clk, clk2] and clk2, index becomes 1 and the
		// selection is updated. For an absent or null name, index stays 0 and initialClockData
		// selects the first clock instead.
		List<String> clocks = getClocks();
		int index = 0;
		for (int i = 0; i < clocks.size(); i++) {
			if (clocks.get(i).equals(clockName)) {
				index = i;
				updateSelectedClock(clocks.get(i));
				break;
			}
		}

		initialClockData(index);
	}

	private void updateSelectedClock(String name) {
		this.selectedClockName = name;
		this.selectedClockPeriod = getClockPeridFrom(name);
	}

	private void createClockList(Composite compClock) {
		clockNameList = new Combo(compClock, SWT.READ_ONLY);
		clockNameList.setLayoutData(getGridData());
		// On each text change the period is looked up again from the repository and shown.
		clockNameList.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				selectedClockName = clockNameList.getText();
				selectedClockPeriod = getClockPeridFrom(selectedClockName);
				clockPeriodValue.setText(selectedClockPeriod);
			}

		});
	}

	private void initialClockData(int defaultDataIndex) {
		// Cleared and refilled on every call, so the combo mirrors the stored list and its order.
		clockNameList.removeAll();

		List<String> clocks = getClocks();

		for (String clock : clocks) {
			clockNameList.add(clock);
		}

		// The index is not range-checked; callers pass 0 or a position found in the same
		// repository list. With no clocks nothing is selected, and the label keeps its previous
		// text.
		if (clocks.size() > 0) {
			clockNameList.select(defaultDataIndex);
			selectedClockName = clockNameList.getItem(defaultDataIndex);
			selectedClockPeriod = getClockPeridFrom(selectedClockName);
			clockPeriodValue.setText(selectedClockPeriod);
		}
	}

	private List<String> getClocks() {
		AutoPilotApsRepository apsRepo = getApsRepository();
		EList<clock> clocks = apsRepo.getClockList().getClock();
		List<String> result = new ArrayList<String>();
		for (clock clock : clocks) {
			result.add(clock.getName());
		}

		return result;
	}

	/**
	 * Returns the period of the first clock whose name matches, or an empty string when none
	 * matches.
	 */
	private String getClockPeridFrom(String clockName) {
		AutoPilotApsRepository apsRepo = getApsRepository();
		EList<clock> clocks = apsRepo.getClockList().getClock();
		for (clock clock : clocks) {
			if (clock.getName().equals(clockName)) {
				return clock.getPeriod();
			}
		}

		return "";
	}

	/**
	 * Resolved on every call from the current project's active solution, so no repository
	 * reference is held between calls.
	 */
	private AutoPilotApsRepository getApsRepository() {
		IProject currentProject = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository
				.getInstance(AutoPilotSolutionUtil.getActiveSolution(currentProject));
		return apsRepo;
	}

	public String getClockName() {
		return this.selectedClockName;
	}

	public void readOldOptionValue(Map<String, String> map) {
		// A missing domain key gives null, which showClockAsDefault treats as absent and so
		// selects the first clock.
		String clockValue = map.get("domain");
		showClockAsDefault(clockValue);
	}
}

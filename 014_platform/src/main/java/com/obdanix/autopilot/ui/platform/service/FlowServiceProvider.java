/*
 * Publishes six workbench source variables, one for each flow run command, each holding ENABLE or
 * DISABLE. A caller gets the provider through getService and calls updateStatus with one of the ID
 * constants. That call finds the IStatusSwitcher registered for the id, which writes the matching
 * field back through a setter, and then notifies listeners of the new value. getCurrentState
 * builds its snapshot from those same fields.
 */
package com.obdanix.autopilot.ui.platform.service;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.ui.AbstractSourceProvider;
import org.eclipse.ui.ISources;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.services.ISourceProviderService;

/**
 * This provider supplies the enablement state of the flow run commands
 * (synthesis, C simulation, co-simulation and RTL export)
 */
public class FlowServiceProvider extends AbstractSourceProvider {
	/**
	 * These ids serve both as source variable names and as the keys of statusMap.
	 */
	public static final String ID_RUN_SYNTHESIS = "hls.run.syn";
	public static final String ID_RUN_SELECTED_SYNTHESIS = "hls.run.selected.syn";
	public static final String ID_RUN_ALL_SYNTHESIS = "hls.run.all.syn";
	public static final String ID_RUN_COSIM = "hls.run.cosim";
	public static final String ID_RUN_CSIM = "hls.run.csim";
	public static final String ID_RUN_RTL = "hls.run.rtl";

	/**
	 * These are the only two values the fields are meant to hold, and every field starts at
	 * ENABLE.
	 */
	public static final String ENABLE = "enable";
	public static final String DISABLE = "disable";

	/**
	 * Field initializers run before the constructor body, so statusMap already exists here even
	 * though it is declared below.
	 */
	public FlowServiceProvider() {
		statusMap.put(ID_RUN_ALL_SYNTHESIS, new ChangeRunAllSynthesis());
		statusMap.put(ID_RUN_SYNTHESIS, new ChangeRunSynthesis());
		statusMap.put(ID_RUN_SELECTED_SYNTHESIS, new ChangeRunSelectedSynthesis());
		statusMap.put(ID_RUN_COSIM, new ChangeRunCosim());
		statusMap.put(ID_RUN_CSIM, new ChangeRunCsim());
		statusMap.put(ID_RUN_RTL, new ChangeRunRtl());
	}

	private String currentRunSyn = ENABLE;
	private String currentRunAllSyn = ENABLE;
	private String currentRunSelectedSyn = ENABLE;
	private String currentRunCosim = ENABLE;
	private String currentRunCsim = ENABLE;
	private String currentRunRtl = ENABLE;

	/**
	 * Maps each ID constant to the switcher that writes its field.
	 */
	private Map<String, IStatusSwitcher> statusMap = new HashMap<String, IStatusSwitcher>();

	@Override
	public void dispose() {
	}

	@Override
	public Map<String, String> getCurrentState() {
		// A new map is built on each call, so callers never hold live provider state.
		Map<String, String> currentState = new HashMap<String, String>();
		currentState.put(ID_RUN_SYNTHESIS, currentRunSyn);
		currentState.put(ID_RUN_SELECTED_SYNTHESIS, currentRunSelectedSyn);
		currentState.put(ID_RUN_ALL_SYNTHESIS, currentRunAllSyn);
		currentState.put(ID_RUN_COSIM, currentRunCosim);
		currentState.put(ID_RUN_CSIM, currentRunCsim);
		currentState.put(ID_RUN_RTL, currentRunRtl);
		return currentState;
	}

	@Override
	public String[] getProvidedSourceNames() {
		String[] providedNames = new String[] { ID_RUN_SYNTHESIS, ID_RUN_SELECTED_SYNTHESIS, ID_RUN_ALL_SYNTHESIS,
				ID_RUN_COSIM, ID_RUN_CSIM, ID_RUN_RTL };
		return providedNames;
	}

	/**
	 * An id that was not registered in the constructor gets null from the map, and the call then
	 * throws a NullPointerException. The field is updated before the event fires, so listeners
	 * that re-read getCurrentState see the new value.
	 */
	public void updateStatus(String id, String status) {
		statusMap.get(id).change(status, this);
		fireSourceChanged(ISources.WORKBENCH, id, status);
	}

	protected void setCurrentRunSyn(String currentRunSyn) {
		this.currentRunSyn = currentRunSyn;
	}

	protected void setCurrentRunAllSyn(String currentRunAllSyn) {
		this.currentRunAllSyn = currentRunAllSyn;
	}

	protected void setCurrentRunSelectedSyn(String currentRunSelectedSyn) {
		this.currentRunSelectedSyn = currentRunSelectedSyn;
	}

	protected void setCurrentRunCosim(String currentRunCosim) {
		this.currentRunCosim = currentRunCosim;
	}

	protected void setCurrentRunRtl(String currentRunRtl) {
		this.currentRunRtl = currentRunRtl;
	}

	/**
	 * Get the flow service provider
	 * 
	 * @param window
	 *            the workbench window whose source provider service is used
	 * @return the flow service provider
	 */
	public static FlowServiceProvider getService(final IWorkbenchWindow window) {
		// Looking up ID_RUN_SYNTHESIS resolves to whichever provider declares that name; the cast
		// requires that provider to be this class.
		ISourceProviderService service = window.getService(ISourceProviderService.class);
		FlowServiceProvider flowService = (FlowServiceProvider) service.getSourceProvider(ID_RUN_SYNTHESIS);
		return flowService;
	}

  /**
   * ChangeRunCsim calls this when a C simulation status is dispatched.
   */
  public void setCurrentRunCsim(String status) {
    currentRunCsim = status;
  }

}

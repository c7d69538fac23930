/*
 * Keeps the linker flag and input argument fields of a co-simulation settings group in step with
 * the project. createCoSimArgumentGroup builds the widgets, reads the initial values from the
 * project's active build configuration and launch settings, and records them as the baseline. A
 * shared modify listener then copies each edit into fields, validates the linker flag, recomputes
 * the modified state and forwards the event to registered listeners. doSave writes the values to
 * the project, while the doSet overloads copy them into a repository. setShowLinkerFlag affects
 * the widgets only if it is called before createCoSimArgumentGroup.
 */
package com.obdanix.autopilot.ui.platform.settings;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.platform.common.CommonUIUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotLaunchUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 *1. 
 *Modify result of this helper from front end will NOT be saved into settings files till doSave() is invoked 
 *
 *2. 
 *Modify result of this helper from front end is kept in this helper immediately, so getInputArgs()
 *can be invoked to get the modified input argument value directly
 *
 *3. doSet() only passes the modified values to the given repository object.
 */
public abstract class CoSimArgumentEditingHelper {

	private String inputArgs;
	private String linkerFlag;
	/**
	 * Baselines captured when the group is created; modified stays true only while a field differs
	 * from its baseline.
	 */
	private String oldInputArgs;
	private String oldLinkderFlag;
	private boolean modified;
	private boolean showLinkerFlag = true; // whether the linker flag field is displayed
	/**
	 * Null while the last typed linker flag matches the required pattern; otherwise it holds the
	 * text that doSave shows.
	 */
	private String errorMessage;
	
	private Group coSimGroup;
	private Text inputArgsText;
	private Text lflagText;
	/**
	 * Parsed linker flag collections. doSave reads the first three and takes one element from the
	 * third. The list is updated only for valid flags, so it keeps the last valid parse while an
	 * error is pending.
	 */
	private List<Collection<String>> entries;
	private final static String EMPTY = "";
	
	protected abstract Shell getShell();
	protected abstract IResource getResource();

	private List<ModifyListener> modifyListeners = new ArrayList<ModifyListener>();
	
	
	/**
	 * Both text fields share this listener, so any edit refreshes both values.
	 */
	private ModifyListener listener = new ModifyListener() {
		
		@Override
		public void modifyText(ModifyEvent e) {
			CoSimArgumentEditingHelper.this.inputArgs = CoSimArgumentEditingHelper.this.inputArgsText.getText().trim();
			if( CoSimArgumentEditingHelper.this.showLinkerFlag ){
				// Slash direction is normalized before the flag is validated and before it is
				// compared with the baseline.
				CoSimArgumentEditingHelper.this.linkerFlag = CommonUIUtil.changeWinSlashDirection(
						CoSimArgumentEditingHelper.this.lflagText.getText().trim());
				CoSimArgumentEditingHelper.this.errorMessage = validateFlag(linkerFlag);
				if (CoSimArgumentEditingHelper.this.errorMessage == null) {
					CoSimArgumentEditingHelper.this.entries = AutoPilotPlatformUtil.parseLinkerFlag(linkerFlag);
				}
			}
			// Example: with baseline args "-a", typing "-a " trims to "-a", which equals the
			// baseline, so modified is false.
			modified = (showLinkerFlag && !oldLinkderFlag.equals(CoSimArgumentEditingHelper.this.linkerFlag)) || 
							!oldInputArgs.equals(CoSimArgumentEditingHelper.this.inputArgs);
			
			// Each external listener runs in its own try block; an exception from one is dropped
			// so the later ones still run.
			for (ModifyListener l : modifyListeners) {
				try {
					l.modifyText(e);
				} catch (Exception ex) {
				}
			}
		}
	};
	
	/** 
	 * Create Co simulation argument UI area
	 * @param container the parent composite of the created group
	 */
	public void createCoSimArgumentGroup(Composite container) {
		coSimGroup = new Group(container, SWT.NONE);
		coSimGroup.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(2));
		coSimGroup.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));
		if( showLinkerFlag ){
			final Label label = new Label(coSimGroup, SWT.NONE);
			label.setText("Linker Flags"); 
			lflagText = new Text(coSimGroup, SWT.BORDER);
			lflagText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			// The baseline is the trimmed project value, so spaces around stored settings do not
			// mark the page as modified.
			linkerFlag = getInitialLinkerFlag();
			oldLinkderFlag = linkerFlag;
			lflagText.setText(linkerFlag);
			lflagText.addModifyListener(listener);
		}
		Label label = new Label(coSimGroup, SWT.NONE);
		label.setText("Input Arguments");
		inputArgsText = new Text(coSimGroup, SWT.BORDER);
		inputArgsText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		inputArgs = getInitialInputArgs().trim();
		oldInputArgs = inputArgs;
		inputArgsText.setText(inputArgs);
		inputArgsText.addModifyListener(listener);
		if( showLinkerFlag ){
			// Parsed once at creation, so doSave has entries even if the flag is never edited.
			entries = AutoPilotPlatformUtil.parseLinkerFlag(linkerFlag);
		}
		postShow();
	}
	
	/**
	 * Invoked at the end of createCoSimArgumentGroup();
	 */
	protected void postShow(){}
	
	 
	protected String getInitialLinkerFlag(){
		return getProjectLinkerFlag().trim();
	}
	protected String getProjectLinkerFlag(){
		ICConfigurationDescription cfg = getActiveBuildConfig();
		return AutoPilotPlatformUtil.getLinkerFlags(cfg,false);
	}
	
	/**
	 * Rejects null with IllegalArgumentException and returns false for a listener already present,
	 * so each listener is called once per edit.
	 */
	public boolean addModifyListener(ModifyListener l) {
		if (l == null) {
			throw new IllegalArgumentException("listener is null");
		}
		if (modifyListeners.contains(l)) {
			return false;
		}
		return modifyListeners.add(l);
	}
	
	public boolean removeModifyListener(ModifyListener l) {
		return modifyListeners.remove(l);
	}
	
	private String validateFlag(String lflag){
		// The whole flag must match LINKER_FLAG_STR; a partial match fails.
		if( !Pattern.matches(AutoPilotPlatformUtil.LINKER_FLAG_STR, lflag) ){
			return "Incorrect linker flag format.";
		}
		return null;
	}

	protected String getInitialInputArgs() {
		return getProjectInputArgs();
	}

	/**
	 * A missing project, a null result and a CoreException all yield an empty string.
	 */
	protected String getProjectInputArgs() {
		IProject project = getProject();
		String args = null;
		try {
			args = project == null ? "" :
				AutoPilotLaunchUtil.getLaunchArgumentsForActiveBuildConfig(project);
			if (args == null) {
				args = "";
			}
		} catch (CoreException e) {
			args = "";
		}
		return args;
	}

	private ICConfigurationDescription getActiveBuildConfig() {
		return AutoPilotPlatformUtil.getActiveBuildConfig(getProject());
	}
	
	private IProject getProject() {
		IProject project = getResource() == null ? null : getResource().getProject();
		return project;
	}
	
	
	/**
	 * Returns silently when there is no project or no change, and a pending flag error shows a
	 * dialog and writes nothing. The linker flag is saved before the input arguments, so a
	 * CoreException there skips saving the arguments.
	 */
	public void doSave() {
		IProject project = getProject();
		if (project == null) {
			return;
		}
		if (!modified) {
			return;
		}
		if (errorMessage != null) {
			MessageDialog.openError(getShell(), "Error", errorMessage);
			return;
		}
		try {
			if( showLinkerFlag ){
				AutoPilotPlatformUtil.saveLinkerFlags(project, 
						                                 entries.get(0),entries.get(1),entries.get(2).iterator().next());
			}
			AutoPilotLaunchUtil.saveInputArguments(project, inputArgs);
		} catch (CoreException e) {
			MessageDialog.openError(getShell(), "Error",
					"Fail to save project setting:\n" + e.getMessage());
		}
	}
	
	/**
	 * Compares the field with the project's current arguments, read again here; when they match,
	 * the empty string is stored. Example: project args "-n 5" and field "-n 5" store "". A
	 * pending flag error does not stop this overload, because it writes only the input arguments.
	 */
	public void doSet(AutoPilotApsRepository aps){
		if (!modified) {
			return;
		}
		String newInputArgs = getInputArgs();
		String prjInputArgs = getProjectInputArgs();
		if (newInputArgs.equals(prjInputArgs)) {
			newInputArgs = EMPTY;
		}
		aps.setSimulationArgv(newInputArgs);
	}

	public void doSet(AutoPilotAppRepository app) {
		// A pending error stops it as it stops doSave, so an invalid flag is not stored.
		if (!modified || errorMessage != null) {
			return;
		}
		String newInputArgs = getInputArgs();
		// Null when the group was never built with the flag field.
		String ldflags = linkerFlag;
		if(ldflags == null){
			ldflags = "";
		}
		if( showLinkerFlag ){
			app.getCSimFlow().setLdflags(ldflags);
		}
		app.getRoot().getSimulation().setArgv(newInputArgs);
	}

	protected String getInputArgs() {
		return inputArgs == null ? "" : inputArgs;
	}

	protected boolean isModified() {
		return this.modified;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Must follow createCoSimArgumentGroup, because it walks the group's children.
	 */
	public void setEnabled(boolean enabled){
		for(Control c : coSimGroup.getChildren()){
			c.setEnabled(enabled);
		}
	}
	
	public Text getInputArgsText(){
		return this.inputArgsText;
	}
	
	public Text getLinkerFlagText(){
		return this.lflagText;
	}
	
	public boolean isShowLinkerFlag() {
		return showLinkerFlag;
	}
	public void setShowLinkerFlag(boolean showLinkerFlag) {
		this.showLinkerFlag = showLinkerFlag;
	}
	
	public void setModified(boolean modified) {
		this.modified = modified;
	}
	
}

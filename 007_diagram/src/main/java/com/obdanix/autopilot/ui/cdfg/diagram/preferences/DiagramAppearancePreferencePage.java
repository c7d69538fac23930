/*
 * Extends the GMF appearance page with two integer fields kept in the plugin's preference store:
 * vertical spacing between adjacent nodes (0 to 20) and node width (20 to 100). createContents
 * nests the inherited content in a new composite and adds both field editors below it. performOk
 * and performApply stop when either field fails validation, and show one error at a time.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.preferences;

import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.AppearancePreferencePage;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class DiagramAppearancePreferencePage extends
		AppearancePreferencePage {
	private IntegerFieldEditor integerField;
	private IntegerFieldEditor nodeWidthIntegerField;

	public DiagramAppearancePreferencePage() {
		setPreferenceStore(CdfgDiagramEditorPlugin.getInstance()
				.getPreferenceStore());
	}
	
	protected Control createContents(Composite parent) {
		Composite topCompo = new Composite(parent,SWT.NONE);
		topCompo.setLayout(new GridLayout());
		// Assumes the inherited content is a Composite so that layout data can be set on it.
		Composite fontCompo = (Composite) super.createContents(topCompo);
		GridData gridData = new GridData();
		// Each field editor uses a label column and a text column, so a span of 2 stretches the
		// inherited block across both.
		gridData.horizontalSpan = 2;
		fontCompo.setLayoutData(gridData);
		this.integerField = new IntegerFieldEditor("vertical_space_between_node_key","Vertical Space Of Adjacent Nodes(0~20): ",topCompo);//$NON-NLS-1$
		this.integerField.setEmptyStringAllowed(false);
		this.integerField.setValidRange(0, 20);
		this.integerField.setPreferenceStore(getPreferenceStore());
		this.integerField.setFocus();
		// Prefills the field with the value stored under the same key it is saved to.
		this.integerField.setStringValue(getPreferenceStore().getString("vertical_space_between_node_key"));
		addField(this.integerField);
		// node width
		this.nodeWidthIntegerField = new IntegerFieldEditor("node_width_unit_key","Node Width(20~100): ",topCompo);
		this.nodeWidthIntegerField.setEmptyStringAllowed(false);
		this.nodeWidthIntegerField.setValidRange(20, 100);
		this.nodeWidthIntegerField.setPreferenceStore(getPreferenceStore());
		this.nodeWidthIntegerField.setFocus();
		this.nodeWidthIntegerField.setStringValue(getPreferenceStore().getString("node_width_unit_key"));
		addField(this.nodeWidthIntegerField);
		
		return topCompo;
	}

	@Override
	public boolean performOk() {
		// Returning false keeps the dialog open so the user can correct the value.
		if(!validInputValue()) return false;
		return super.performOk();
	}
	@Override
	protected void performApply() {
		// Apply does nothing while a field is invalid, so no partial values reach the store.
		if(!validInputValue())return ;
		super.performApply();
	}
	/**
	 * if all input values are valid, return true 
	 */
	private boolean validInputValue(){
		// The vertical field is checked first, so if both are invalid only its message appears
		// until it is fixed.
		if(!this.integerField.isValid()){
			setErrorMessage("The vertical distance between nodes is invalid");
			return false;
		}
		if(!this.nodeWidthIntegerField.isValid()){
			setErrorMessage("The node Width is invalid");
			return false;			
		}
		// Clears any earlier message once both fields are valid.
		this.setErrorMessage(null);
		return true;
	}
}

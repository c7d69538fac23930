package com.obdanix.autopilot.ui.platform.views.directive.dialog;

import PelneRex.Pragma;

import com.obdanix.autopilot.ui.platform.views.directive.exception.InvalidOptionValueException;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.DirectiveName;

import java.util.List;
import java.util.Map;

import org.eclipse.swt.widgets.Composite;

/**
 * directive item 
 *
 */
public interface IDirectiveItem {
    
    DirectiveName getName();
    
    /**
     * InvalidOptionValueException from this or getPragmaString is shown to the user and keeps the
     * dialog open.
     */
    Pragma getPragma() throws InvalidOptionValueException;
    
    String getPragmaString() throws InvalidOptionValueException;
    
    Composite drawOn(Composite superComp);


    /**
     * comboValue holds bare tokens without the directive name; nameValuemap keys are lower-cased;
     * the positional map may be empty.
     */
    void readValueFrom(List<String> comboValue, Map<String, String> nameValuemap,
			Map<String, String> namePositionBooleanMap);

    List<IOption> getOption();

	/**
	 * DirectiveDialog calls this before drawOn.
	 */
	void setApplyNode(AutoPilotNode selectedNode);

	AutoPilotNode getApplyNode();
}

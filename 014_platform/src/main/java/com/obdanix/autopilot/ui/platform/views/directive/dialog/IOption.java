package com.obdanix.autopilot.ui.platform.views.directive.dialog;

import PelneRex.PragmaOption;

import com.obdanix.autopilot.ui.platform.views.directive.exception.InvalidOptionValueException;

import org.eclipse.swt.widgets.Composite;

public interface IOption{
	/**
	 * @return the option's name in the directive template file
	 */
	public String getName();
	
	/**
	 * Used by replaceOption to carry the template name over to a replacement option.
	 */
	public void setName(String name);
	
	
	/**
	 * Key used to look up a restored value and positional boolean. For a text option it is the
	 * single preparedValue token.
	 */
	public String getSaveName();
	public void setSaveName(String saveName);
	


	/**
	 * get the value of option in dialog
	 * @return value 
	 */
	public String getValue();
	
	/**
	 * set option's default value, which is used for setting values for the restored directives.
	 * @param value
	 */
	public void setDefaultValue(String value);
	

	/**
	 * On restore, BOX options with no saved value receive the combo values here.
	 */
	public void setValue(String value);
	

	/**
	 * get the control type of the option in the dialog
	 * @return
	 */
	public OptionType getType();
	/**
	 * set the control type of the option in the dialog
	 * @param type
	 */
	public void setType(OptionType type);
	

	/**
	 * get whether the option is visible in the dialog
	 * @return
	 */
	public boolean isVisible();
	
	
	/**
	 * set whether the option is visible in the dialog
	 * @param visible
	 */
	public void setVisible(boolean visible);
	
	/**
	 * get whether the option is a required option
	 * @return
	 */
	public boolean isRequired();
	
	/**
	 * set whether the option is a required option
	 * @param required
	 */
	public void setRequired(boolean required);
	

	/**
	 * set the positional style of the option
	 * @param positionalBoolean
	 */
	public void setPositionalBoolean(String positionalBoolean);
	
	
	
	/**
	 * get the positional style of the option
	 * @return
	 */
	public String getPositionalBoolean();
	
	
	
	/**
	 * draw the option on the parent composite
	 * @param parent parent panel of the option
	 * @return the composite has drawn
	 */
	public Composite drawOn(Composite parent);
	
	/**
	 * get a pragma option object in the form of EOBJECT for saving the directive to the pragma file
	 * @return
	 */
	public PragmaOption getPragmaOption() throws InvalidOptionValueException;
	
	/**
	 * get a string of pragma option for insert the directive into the source file
	 * @return
	 * @throws InvalidOptionValueException 
	 */
	public String getPragmaOptionString() throws InvalidOptionValueException;


}

/*
 * Replaces the template options of the clock directive with a separate clock panel that is created
 * when the directive is drawn. Both output paths take only the clock name from that panel and emit
 * a single "domain" option. drawOn must run before getPragma, getPragmaString or readValueFrom,
 * because all three use the panel field that drawOn sets.
 */
package com.obdanix.autopilot.ui.platform.views.directive.dialog.item;

import PelneRex.PelneRexFactory;
import PelneRex.Pragma;
import PelneRex.PragmaOption;

import com.obdanix.autopilot.ui.platform.util.AutoPilotDirectiveViewUtil;
import com.obdanix.autopilot.ui.platform.views.directive.exception.InvalidOptionValueException;
import com.obdanix.autopilot.ui.platform.views.directive.model.DirectiveName;
import com.obdanix.autopilot.ui.platform.views.directive.model.dialog.AutoPilotClockOptions;

import java.util.List;
import java.util.Map;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class ItemClock extends DirectiveItem {

	private AutoPilotClockOptions clockOptions;
	public ItemClock() {
		super(DirectiveName.CLOCK);
	}

	@Override
	public Composite drawOn(Composite parent) {
		// Template options are cleared, so the base loops see none and the panel supplies the only
		// value.
		options.clear();
	
		Composite group = super.drawGroup(parent);
		// Display.getCurrent only returns a display on the UI thread, so this must run there.
		clockOptions = new AutoPilotClockOptions(Display.getCurrent().getActiveShell());
		
		clockOptions.createOption(group);
		return group;
	}

	@Override
	public Pragma getPragma()throws InvalidOptionValueException {
		Pragma pragma =PelneRexFactory.eINSTANCE.createPragma();
		pragma.setName(this.getName().toString());
		
		PragmaOption pragmaOption = PelneRexFactory.eINSTANCE.createPragmaOption();
		
		String clockName = clockOptions.getClockName();
		pragmaOption.setName("domain");
		pragmaOption.setValue(clockName);
		// The domain option is always marked with the required-text positional style.
		pragmaOption.setPositionalBoolean(AutoPilotDirectiveViewUtil.positionBooleanTextRequired);
		pragma.getOption().add(pragmaOption);
		
		return pragma;
	}

	@Override
	public String getPragmaString() throws InvalidOptionValueException {
		String clockName = clockOptions.getClockName();
		String pragmaString = super.getPragmaStringHeader().toString();
		
		// Appends "domain=" and the clock name, followed by a trailing space.
		pragmaString += "domain=" + clockName+ " ";
		
		return pragmaString;
	}

	@Override
	public void readValueFrom(List<String> comboValues, Map<String, String> name2Value,
			Map<String, String> name2PrositionBoolean) {

		// Old values go to the panel, and positional styles are then set for any options still
		// left in the list.
		clockOptions.readOldOptionValue(name2Value);
		setPositionalBooleanValueIfIsFromDirective(name2PrositionBoolean);

	}
}

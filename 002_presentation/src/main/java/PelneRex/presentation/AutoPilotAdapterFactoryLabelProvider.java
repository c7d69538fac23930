/*
 * Wraps the EMF adapter-factory label provider so each displayed label has its leading type word
 * renamed.
 */
package PelneRex.presentation;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;

public class AutoPilotAdapterFactoryLabelProvider extends
		AdapterFactoryLabelProvider {

	public AutoPilotAdapterFactoryLabelProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	
	// Shows "Directive" model items as "Function" and "Pragma" items as "Directive".
	public String getText(Object object) {
		String label = super.getText(object);
		if (label.startsWith("Directive")) {
			// startsWith guarantees the first match is the prefix, so only the leading word
			// changes.
			label = label.replaceFirst("Directive", "Function");
		}
		if (label.startsWith("Pragma")) {
			label = label.replaceFirst("Pragma", "Directive");
		}
		return label;
	}
}

package PelneRex.provider;

import PelneRex.PragmaOption;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

/** The item provider of {@link PragmaOption} objects. */
public class PragmaOptionItemProvider extends ItemProviderAdapter implements IItemLabelProvider {
	public PragmaOptionItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public String getText(Object object) {
		String label = ((PragmaOption) object).getName();
		// A null or empty option name gives only the type label; an option named "II" shows the
		// type label, a space and "II". The value is never part of the label.
		return label == null || label.length() == 0 ? getString("_UI_PragmaOption_type") : getString("_UI_PragmaOption_type") + " " + label;
	}

	@Override
	public ResourceLocator getResourceLocator() {
		return PelneRexEditPlugin.INSTANCE;
	}
}

package PelneRex.provider;

import PelneRex.Pragma;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

/** The item provider of {@link Pragma} objects. */
public class PragmaItemProvider extends ItemProviderAdapter implements IItemLabelProvider {
	public PragmaItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public String getText(Object object) {
		String label = ((Pragma) object).getName();
		// A null or empty name gives only the type label; for "PIPELINE" the type label is
		// followed by a space and "PIPELINE".
		return label == null || label.length() == 0 ? getString("_UI_Pragma_type") : getString("_UI_Pragma_type") + " " + label;
	}

	@Override
	public ResourceLocator getResourceLocator() {
		return PelneRexEditPlugin.INSTANCE;
	}
}

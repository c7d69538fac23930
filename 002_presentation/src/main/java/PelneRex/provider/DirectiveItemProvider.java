/*
 * Supplies the tree label for Directive objects: the localized Directive type name from
 * PelneRexEditPlugin, followed by the directive's function name when it has one.
 */
package PelneRex.provider;

import PelneRex.Directive;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

/** The item provider of {@link Directive} objects. */
public class DirectiveItemProvider extends ItemProviderAdapter implements IItemLabelProvider {
	public DirectiveItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public String getText(Object object) {
		String label = ((Directive) object).getFunctionName();
		// A null or empty function name gives just the type label; for "top" the type label is
		// followed by a space and "top".
		return label == null || label.length() == 0 ? getString("_UI_Directive_type") : getString("_UI_Directive_type") + " " + label;
	}

	@Override
	public ResourceLocator getResourceLocator() {
		return PelneRexEditPlugin.INSTANCE;
	}
}

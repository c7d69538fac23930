/*
 * Labels ProjectResources roots with the localized ProjectResources type name, looked up through
 * PelneRexEditPlugin's resource locator.
 */
package PelneRex.provider;

import PelneRex.ProjectResources;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

/** The item provider of {@link ProjectResources} objects. */
public class ProjectResourcesItemProvider extends ItemProviderAdapter implements IItemLabelProvider {
	public ProjectResourcesItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public String getText(Object object) {
		// Every root gets the same label whatever it contains, because no attribute of the object
		// is read.
		return getString("_UI_ProjectResources_type");
	}

	@Override
	public ResourceLocator getResourceLocator() {
		return PelneRexEditPlugin.INSTANCE;
	}
}

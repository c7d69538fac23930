/*
 * Creates the item-provider adapters for directive-model objects and keeps one provider per model
 * class, cached in an array indexed by classifier ID. adapt proceeds only for IItemLabelProvider
 * or the package itself and returns null for anything else. When the factory is composed under a
 * ComposedAdapterFactory, the root-factory lookup goes through the parent.
 */
package PelneRex.provider;

import PelneRex.PelneRexPackage;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemLabelProvider;

/** Makes the item providers of the directive model's objects, one shared instance per class. */
public class PelneRexItemProviderAdapterFactory extends AdapterFactoryImpl implements ComposeableAdapterFactory {
	protected ComposedAdapterFactory parentAdapterFactory;
	protected Collection<Object> supportedTypes = new ArrayList<Object>();
	/**
	 * There are five slots, one per classifier ID, so every ID must be 0 to 4. A slot is filled on
	 * first use and then shared by all objects of that class.
	 */
	private final Adapter[] itemProviders = new Adapter[5];

	public PelneRexItemProviderAdapterFactory() {
		supportedTypes.add(IItemLabelProvider.class);
	}

	@Override
	public boolean isFactoryForType(Object type) {
		// Besides IItemLabelProvider, a request for the package instance is accepted; EMF uses
		// that form to ask whether a factory handles a package's objects.
		return supportedTypes.contains(type) || type == PelneRexPackage.eINSTANCE;
	}

	@Override
	public Object adapt(Object object, Object type) {
		// For a supported type, super.adapt first looks for an existing adapter of that type on
		// the object and calls createAdapter only when there is none.
		return isFactoryForType(type) ? super.adapt(object, type) : null;
	}

	@Override
	protected Adapter createAdapter(Notifier target) {
		// The target must be an EObject; its class's classifier ID selects both the cache slot and
		// the provider type.
		int id = ((EObject) target).eClass().getClassifierID();
		if (itemProviders[id] == null) {
			switch (id) {
			case PelneRexPackage.PRAGMA_OPTION: itemProviders[id] = new PragmaOptionItemProvider(this); break;
			case PelneRexPackage.PRAGMA: itemProviders[id] = new PragmaItemProvider(this); break;
			case PelneRexPackage.DIRECTIVE: itemProviders[id] = new DirectiveItemProvider(this); break;
			case PelneRexPackage.SOURCE_FILE: itemProviders[id] = new SourceFileItemProvider(this); break;
			// Every ID not listed above, including the one for ProjectResources, gets a
			// ProjectResourcesItemProvider.
			default: itemProviders[id] = new ProjectResourcesItemProvider(this);
			}
		}
		return itemProviders[id];
	}

	public ComposeableAdapterFactory getRootAdapterFactory() {
		// Follows the parent chain up, so a nested factory reports the topmost composed factory as
		// its root.
		return parentAdapterFactory == null ? this : parentAdapterFactory.getRootAdapterFactory();
	}

	public void setParentAdapterFactory(ComposedAdapterFactory parentAdapterFactory) {
		this.parentAdapterFactory = parentAdapterFactory;
	}
}

/*
 * Gives the model's item providers a resource locator for their label strings. Constructing
 * Implementation stores that instance in the static plugin field that getPluginResourceLocator
 * returns.
 */
package PelneRex.provider;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/** The directive model's edit plug-in: its plugin.properties hold the item providers' labels. */
public final class PelneRexEditPlugin extends EMFPlugin {
	public static final PelneRexEditPlugin INSTANCE = new PelneRexEditPlugin();

	private static Implementation plugin;

	public PelneRexEditPlugin() {
		super(new ResourceLocator[] {});
	}

	@Override
	public ResourceLocator getPluginResourceLocator() {
		// Returns null until an Implementation has been constructed.
		return plugin;
	}

	public static class Implementation extends EclipsePlugin {
		public Implementation() {
			plugin = this;
		}
	}
}

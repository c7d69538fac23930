/*
 * Supplies the tree label for SourceFile objects: the localized SourceFile type name followed by
 * the file's name when it has one.
 */
package PelneRex.provider;

import PelneRex.SourceFile;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

/** The item provider of {@link SourceFile} objects. */
public class SourceFileItemProvider extends ItemProviderAdapter implements IItemLabelProvider {
	public SourceFileItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public String getText(Object object) {
		String label = ((SourceFile) object).getName();
		// A null or empty name gives only the type label; a file named "src/top.c" shows the type
		// label, a space and the path.
		return label == null || label.length() == 0 ? getString("_UI_SourceFile_type") : getString("_UI_SourceFile_type") + " " + label;
	}

	@Override
	public ResourceLocator getResourceLocator() {
		return PelneRexEditPlugin.INSTANCE;
	}
}

/*
 * Makes sure the resource set can parse the URI by registering a generic XML factory for its
 * extension when none matches, then loads the resource, falling back to the unloaded one on error.
 */
package com.obdanix.autopilot.ui.common.utils;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;

/**
 * Loads a model file of the GUI into a resource set.
 */
public class TODOUtil {

	/**
	 * The loaded resource of the file. The files are plain XML: an extension the set has no factory
	 * for is read as XML. A file that cannot be read is printed and gives its (empty) resource.
	 */
	public static Resource getEMFResource(ResourceSet rset, URI uri) {
		// The factory goes into this set's own extension map, so later files with the same
		// extension in this set are also read as XML.
		if (rset.getResourceFactoryRegistry().getFactory(uri) == null)
			rset.getResourceFactoryRegistry().getExtensionToFactoryMap().put(uri.fileExtension(), new XMLResourceFactoryImpl());
		try {
			return rset.getResource(uri, true);
		} catch (RuntimeException e) {
			e.printStackTrace();
			return rset.getResource(uri, false);
		}
	}
}

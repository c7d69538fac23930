/*
 * Creates plain XML resources for model files, encoded in UTF-8 and set to record unknown elements
 * on load. ModelPackage registers this factory by file extension when running outside Eclipse.
 */
package com.obdanix.autopilot.ui.models;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * XML resources of the models, in UTF-8. Elements the model does not hold (e.g. the config_xxx
 * commands other code writes into a solution file) are kept on load and written back on save.
 */
public class ModelResourceFactory extends XMLResourceFactoryImpl {

	@Override
	public Resource createResource(URI uri) {
		XMLResourceImpl r = new XMLResourceImpl(uri);
		r.setEncoding("UTF-8");
		r.getDefaultLoadOptions().put(XMLResource.OPTION_RECORD_UNKNOWN_FEATURE, Boolean.TRUE);
		return r;
	}
}

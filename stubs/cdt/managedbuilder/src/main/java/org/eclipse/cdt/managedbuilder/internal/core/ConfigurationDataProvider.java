package org.eclipse.cdt.managedbuilder.internal.core;

import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.core.settings.model.extension.CConfigurationData;
import org.eclipse.cdt.core.settings.model.extension.impl.CDefaultConfigurationDataProvider;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Stands in for CDT managed build's configuration data provider: the CDT core's default provider keeps the data in the
 * configuration's storage. That storage holds what the last apply stored and the core's serializer only adds to it, so
 * each apply empties it first.
 */
public class ConfigurationDataProvider extends CDefaultConfigurationDataProvider {
	@Override
	public CConfigurationData applyConfiguration(ICConfigurationDescription des, ICConfigurationDescription baseDescription,
			CConfigurationData baseData, IProgressMonitor monitor) throws CoreException {
		getStorageElement(des, true).clear();
		return super.applyConfiguration(des, baseDescription, baseData, monitor);
	}
}

// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.emf.core;

import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.WorkspaceEditingDomainFactory;
import org.eclipse.emf.workspace.impl.WorkspaceCommandStackImpl;

/** Makes the transactional editing domains diagrams are edited in, their commands on the operation history. */
public class GMFEditingDomainFactory extends WorkspaceEditingDomainFactory {
	public static final GMFEditingDomainFactory INSTANCE = new GMFEditingDomainFactory();

	public TransactionalEditingDomain createEditingDomain(IOperationHistory history) {
		return createEditingDomain(new ResourceSetImpl(), history);
	}

	public TransactionalEditingDomain createEditingDomain(ResourceSet resourceSet, IOperationHistory history) {
		// The domain is this package's lock-based TransactionalDomain, not the transaction
		// library's own domain class.
		TransactionalEditingDomain domain = new TransactionalDomain(
				new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE),
				new WorkspaceCommandStackImpl(history), resourceSet);
		mapResourceSet(domain);
		return domain;
	}
}

// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.emf.core;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListener;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.emf.transaction.Transaction;
import org.eclipse.emf.transaction.TransactionalCommandStack;
import org.eclipse.emf.transaction.impl.InternalTransaction;
import org.eclipse.emf.transaction.impl.InternalTransactionalCommandStack;
import org.eclipse.emf.transaction.impl.InternalTransactionalEditingDomain;
import org.eclipse.emf.transaction.impl.PrivilegedRunnable;
import org.eclipse.emf.transaction.impl.ReadWriteValidatorImpl;
import org.eclipse.emf.transaction.impl.TransactionChangeRecorder;
import org.eclipse.emf.transaction.impl.TransactionImpl;
import org.eclipse.emf.transaction.impl.TransactionValidator;

/**
 * A transactional editing domain on the served transaction classes, its transactions serialized by a re-entrant
 * lock: the served domain's own lock calls Platform.getJobManager(), which the platform no longer has.
 */
class TransactionalDomain extends AdapterFactoryEditingDomain implements InternalTransactionalEditingDomain {
	private final ReentrantLock lock = new ReentrantLock();
	private final List<ResourceSetListener> listeners = new CopyOnWriteArrayList<ResourceSetListener>();
	private final TransactionChangeRecorder recorder;
	private final TransactionValidator validator = new ReadWriteValidatorImpl() {
		// Always OK, so no commit is ever rolled back for failed validation; the library's
		// validator runs live constraints.
		public IStatus validate(Transaction transaction) {
			return Status.OK_STATUS;
		}
	};
	private volatile InternalTransaction active;
	private String id;

	TransactionalDomain(AdapterFactory adapterFactory, TransactionalCommandStack stack, ResourceSet resourceSet) {
		super(adapterFactory, stack, resourceSet);
		((InternalTransactionalCommandStack) stack).setEditingDomain(this);
		recorder = new TransactionChangeRecorder(this, resourceSet);
	}

	public String getID() {
		return id;
	}

	public void setID(String id) {
		this.id = id;
	}

	public void addResourceSetListener(ResourceSetListener listener) {
		listeners.add(listener);
	}

	public void removeResourceSetListener(ResourceSetListener listener) {
		listeners.remove(listener);
	}

	public Object runExclusive(Runnable read) throws InterruptedException {
		InternalTransaction transaction = startTransaction(true, null);
		try {
			read.run();
		} finally {
			try {
				transaction.commit();
			} catch (RollbackException e) {
				// a read-only transaction changes nothing to roll back
			}
		}
		return read instanceof RunnableWithResult ? ((RunnableWithResult) read).getResult() : null;
	}

	/**
	 * Does nothing, while the library hands a read transaction over to waiting threads.
	 */
	public void yield() {
	}

	public RunnableWithResult createPrivilegedRunnable(final Runnable runnable) {
		return new RunnableWithResult.Impl() {
			public void run() {
				runnable.run();
			}
		};
	}

	public void dispose() {
		recorder.dispose();
		listeners.clear();
	}

	public InternalTransaction startTransaction(boolean readOnly, Map options) throws InterruptedException {
		InternalTransaction transaction = new TransactionImpl(this, readOnly, options);
		transaction.start();
		return transaction;
	}

	public InternalTransaction getActiveTransaction() {
		return active;
	}

	public void activate(InternalTransaction transaction) throws InterruptedException {
		lock.lockInterruptibly();
		if (active != null)
			transaction.setParent(active);
		active = transaction;
	}

	/**
	 * Does nothing, so pre-commit listeners and triggers never run; the library calls them here.
	 */
	public void precommit(InternalTransaction transaction) {
	}

	/** Ends the transaction; when it is a top one, tells the listeners what it changed. */
	public void deactivate(InternalTransaction transaction) {
		active = (InternalTransaction) transaction.getParent();
		lock.unlock();
		if (active == null && !transaction.isReadOnly() && !transaction.getNotifications().isEmpty())
			broadcast(new ResourceSetChangeEvent(this, transaction, transaction.getNotifications()));
	}

	/**
	 * Each listener's notification filter is ignored and every listener that is not
	 * pre-commit-only receives all notifications, while the library filters notifications per
	 * listener.
	 */
	private void broadcast(ResourceSetChangeEvent event) {
		for (ResourceSetListener listener : listeners) {
			if (!listener.isPrecommitOnly())
				listener.resourceSetChanged(event);
		}
	}

	public TransactionChangeRecorder getChangeRecorder() {
		return recorder;
	}

	public TransactionValidator getValidator() {
		return validator;
	}

	public void broadcastUnbatched(Notification notification) {
		broadcast(new ResourceSetChangeEvent(this, null, Collections.singletonList(notification)));
	}

	public Map getUndoRedoOptions() {
		return TransactionImpl.DEFAULT_UNDO_REDO_OPTIONS;
	}

	/**
	 * Does nothing, so no transaction is handed to another thread; the library moves ownership of
	 * the active transaction here.
	 */
	public void startPrivileged(PrivilegedRunnable runnable) {
	}

	public void endPrivileged(PrivilegedRunnable runnable) {
	}
}

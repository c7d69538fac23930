// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.common.core.command;

import org.eclipse.core.commands.operations.IUndoableOperation;

/** An undoable operation on the model. */
public interface ICommand extends IUndoableOperation {
}

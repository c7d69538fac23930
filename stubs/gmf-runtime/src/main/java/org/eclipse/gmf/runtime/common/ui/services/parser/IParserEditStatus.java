// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.common.ui.services.parser;

import org.eclipse.core.runtime.IStatus;

/** Whether an edit string is valid. */
public interface IParserEditStatus extends IStatus {
}

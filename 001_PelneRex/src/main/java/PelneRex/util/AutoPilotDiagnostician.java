/*
 * Wraps the inherited EMF validation and, when it yields child problems, rebuilds the top
 * diagnostic with their messages joined by single spaces. Example: children "A." and "B." give "A.
 * B."; severity, source, code, data and children are carried over.
 */
package PelneRex.util;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.Diagnostician;

/**
 * Validates directive model objects through the registered validators; a failed diagnosis
 * carries its problems' messages as its own message, which the callers show.
 */
public class AutoPilotDiagnostician extends Diagnostician
{
  @Override
  public Diagnostic validate(EObject eObject)
  {
    Diagnostic diagnostic = super.validate(eObject);
    // No children means nothing to join, so the original is returned as is.
    if (diagnostic.getChildren().isEmpty()) return diagnostic;
    StringBuilder message = new StringBuilder();
    for (Diagnostic child : diagnostic.getChildren())
      message.append(message.length() == 0 ? "" : " ").append(child.getMessage());
    BasicDiagnostic result = new BasicDiagnostic(diagnostic.getSeverity(), diagnostic.getSource(), diagnostic.getCode(), message.toString(), diagnostic.getData().toArray());
    result.addAll(diagnostic);
    return result;
  }
}

package PelneRex.util;

import PelneRex.Directive;
import PelneRex.PelneRexPackage;
import PelneRex.Pragma;
import PelneRex.PragmaOption;
import PelneRex.ProjectResources;
import PelneRex.SourceFile;

import java.util.Map;

import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.EObjectValidator;

public class PelneRexValidator extends EObjectValidator
{
  /**
   * Shared instance; the constructor stays public, so further instances may also be created.
   */
  public static final PelneRexValidator INSTANCE = new PelneRexValidator();

  public static final String DIAGNOSTIC_SOURCE = "PelneRex";

  public static final int PRAGMA__VALIDATE = 1;

  public PelneRexValidator()
  {
    super();
  }

  @Override
  protected EPackage getEPackage()
  {
    return PelneRexPackage.eINSTANCE;
  }

  /**
   * Classifier IDs outside the five cases fall to default and pass.
   */
  @Override
  protected boolean validate(int classifierID, Object value, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    switch (classifierID) {
    case PelneRexPackage.PRAGMA_OPTION:
      return validatePragmaOption((PragmaOption)value, diagnostics, context);
    case PelneRexPackage.PRAGMA:
      return validatePragma((Pragma)value, diagnostics, context);
    case PelneRexPackage.DIRECTIVE:
      return validateDirective((Directive)value, diagnostics, context);
    case PelneRexPackage.SOURCE_FILE:
      return validateSourceFile((SourceFile)value, diagnostics, context);
    case PelneRexPackage.PROJECT_RESOURCES:
      return validateProjectResources((ProjectResources)value, diagnostics, context);
    default:
      return true;
    }
  }

  public boolean validatePragmaOption(PragmaOption pragmaOption, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(pragmaOption, diagnostics, context);
  }

  public boolean validatePragma(Pragma pragma, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = validate_EveryDefaultConstraint(pragma, diagnostics, context);
    // The template check runs when the default constraints passed, or when a chain collects
    // diagnostics; with no chain and an earlier failure the extra work is skipped, since the
    // result is already false.
    if (result || diagnostics != null) result &= validatePragma_validate(pragma, diagnostics, context);
    return result;
  }

  public boolean validatePragma_validate(Pragma pragma, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return pragma.validate(diagnostics, context);
  }

  public boolean validateDirective(Directive directive, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(directive, diagnostics, context);
  }

  public boolean validateSourceFile(SourceFile sourceFile, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(sourceFile, diagnostics, context);
  }

  public boolean validateProjectResources(ProjectResources projectResources, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(projectResources, diagnostics, context);
  }

} //PelneRexValidator

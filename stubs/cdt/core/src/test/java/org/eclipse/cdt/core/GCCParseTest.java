package org.eclipse.cdt.core;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.core.dom.ast.ASTVisitor;
import org.eclipse.cdt.core.dom.ast.IASTDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition;
import org.eclipse.cdt.core.dom.ast.IASTSimpleDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTStatement;
import org.eclipse.cdt.core.dom.ast.IASTTranslationUnit;
import org.eclipse.cdt.core.dom.ast.gnu.c.GCCLanguage;
import org.eclipse.cdt.core.model.ILanguage;
import org.eclipse.cdt.core.parser.DefaultLogService;
import org.eclipse.cdt.core.parser.FileContent;
import org.eclipse.cdt.core.parser.IncludeFileContentProvider;
import org.eclipse.cdt.core.parser.ScannerInfo;
import org.junit.Test;

/** The bundle's classes (the served parser with our CCorePlugin) parse C: functions, loops and variables. */
public class GCCParseTest {

	@Test
	public void parsesFunctionsLoopsAndVariables() throws Exception {
		String code = "int acc[8];\nint sum(int n) {\n  int s = 0;\n  L1: for (int i = 0; i < n; i++) s += acc[i];\n"
				+ "  while (s > 100) s--;\n  return s;\n}\n";
		IASTTranslationUnit tu = GCCLanguage.getDefault().getASTTranslationUnit(FileContent.create("/t/sum.c", code.toCharArray()),
				new ScannerInfo(), IncludeFileContentProvider.getEmptyFilesProvider(), null, ILanguage.OPTION_IS_SOURCE_UNIT,
				new DefaultLogService());
		List<String> found = new ArrayList<>();
		tu.accept(new ASTVisitor(true) {
			@Override
			public int visit(IASTDeclaration d) {
				if (d instanceof IASTFunctionDefinition)
					found.add("function " + ((IASTFunctionDefinition) d).getDeclarator().getName());
				else if (d instanceof IASTSimpleDeclaration)
					for (var dcl : ((IASTSimpleDeclaration) d).getDeclarators())
						found.add("variable " + dcl.getName());
				return PROCESS_CONTINUE;
			}

			@Override
			public int visit(IASTStatement s) {
				String kind = s.getClass().getSimpleName();
				if (kind.contains("For") || kind.contains("While"))
					found.add(kind.replace("CAST", "").replace("Statement", "").toLowerCase());
				return PROCESS_CONTINUE;
			}
		});
		assertEquals("[variable acc, function sum, variable s, for, variable i, while]", found.toString());
		assertEquals(0, tu.getPreprocessorProblemsCount());
	}
}

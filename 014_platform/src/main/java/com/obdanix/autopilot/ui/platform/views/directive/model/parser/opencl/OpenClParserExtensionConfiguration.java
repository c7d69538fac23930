/*
 * The C++ parser configuration that ASTTranslationUnitParser uses for OpenCL sources when GNU
 * extensions are off. It keeps the ANSI C++ base and returns true from every option it overrides,
 * including restrict, attributes, declspec, K&R C, statement expressions, typeof and
 * function-style assembler.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model.parser.opencl;

import org.eclipse.cdt.core.dom.parser.IBuiltinBindingsProvider;
import org.eclipse.cdt.core.dom.parser.cpp.ANSICPPParserExtensionConfiguration;
import org.eclipse.cdt.core.parser.ParserLanguage;
import org.eclipse.cdt.internal.core.dom.parser.GCCBuiltinSymbolProvider;

public class OpenClParserExtensionConfiguration extends
		ANSICPPParserExtensionConfiguration {

	public boolean allowRestrictPointerOperators() {
		return true;
	}

	public boolean supportAlignOfUnaryExpression() {
		return true;
	}

	/**
	 * Needed so that the __attribute__ text substituted for __global parses.
	 */
	public boolean supportAttributeSpecifiers() {
		return true;
	}

	public boolean supportComplexNumbers() {
		return true;
	}

	public boolean supportDeclspecSpecifiers() {
		return true;
	}

	public boolean supportExtendedTemplateSyntax() {
		return true;
	}

	public boolean supportGCCOtherBuiltinSymbols() {
		return true;
	}

	public boolean supportKnRC() {
		return true;
	}

	public boolean supportLongLongs() {
		return true;
	}

	public boolean supportMinAndMaxOperators() {
		return true;
	}

	public boolean supportRestrictKeyword() {
		return true;
	}

	public boolean supportStatementsInExpressions() {
		return true;
	}

	public boolean supportTypeofUnaryExpressions() {
		return true;
	}

	public boolean supportParameterInfoBlock() {
		return true;
	}

	public boolean supportExtendedSizeofOperator() {
		return true;
	}

	public boolean supportFunctionStyleAssembler() {
		return true;
	}

	/**
	 * Builds a new provider on each call, for C++, with the GCC other-builtins flag taken from
	 * this class, which is true, so those builtin symbols are declared.
	 */
	public IBuiltinBindingsProvider getBuiltinBindingsProvider() {
		return new GCCBuiltinSymbolProvider(ParserLanguage.CPP,
				supportGCCOtherBuiltinSymbols());
	}

}

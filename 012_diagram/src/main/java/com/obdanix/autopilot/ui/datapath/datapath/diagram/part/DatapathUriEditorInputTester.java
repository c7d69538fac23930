package com.obdanix.autopilot.ui.datapath.datapath.diagram.part;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.emf.common.ui.URIEditorInput;

/**
 * @generated
 */
public class DatapathUriEditorInputTester extends PropertyTester {

	/**
	 * @generated
	 */
	public boolean test(Object object, String method, Object[] args,
			Object expectedValue) {
		if (false == object instanceof URIEditorInput) {
			return false;
		}
		URIEditorInput editorInput = (URIEditorInput) object;
		return "datapath_diagram".equals(editorInput.getURI()
				.fileExtension());
	}

}

/*
 * Supplies one shared read-only parser for the name labels of the datapath diagram. The diagram
 * service calls provides with a GetParserOperation whose hint adapts to a String visual ID and to
 * an IElementType; the answer is yes only for an element type this diagram knows and a label ID
 * from 4001 to 4005. getParser then returns the same NAME_PARSER for every hint. That parser reads
 * the element's "name" feature through the EMF reflective API, so any element class with such a
 * feature can be shown.
 */
package com.obdanix.autopilot.ui.datapath.datapath.diagram.providers;

import com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.part.DatapathVisualIDRegistry;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.service.IProviderChangeListener;
import org.eclipse.gmf.runtime.common.ui.services.parser.GetParserOperation;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserProvider;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;

/**
 * Gives the labels 4001 to 4005 of the datapath diagram the name of their element.
 */
public class DatapathParserProvider implements IParserProvider {

	/**
	 * Holds no state, so one instance serves every label.
	 */
	private static final IParser NAME_PARSER = new IParser() {
		public String getPrintString(IAdaptable element, int flags) {
			EObject object = element.getAdapter(EObject.class);
			// The feature is looked up on the element's own EClass, so a hint that adapts to no
			// EObject, or an element without a "name" feature, prints as the empty string.
			EStructuralFeature name = object == null ? null : object.eClass().getEStructuralFeature("name"); //$NON-NLS-1$
			Object value = name == null ? null : object.eGet(name);
			return value == null ? "" : value.toString(); //$NON-NLS-1$
		}

		public String getEditString(IAdaptable element, int flags) {
			return getPrintString(element, flags);
		}

		public boolean isAffectingEvent(Object event, int flags) {
			// Only changes to a module's or a port's name feature refresh the label; any other
			// notification, and any event that is not a Notification, is ignored.
			return event instanceof Notification && (((Notification) event).getFeature() == DatapathPackage.eINSTANCE.getIModule_Name()
					|| ((Notification) event).getFeature() == DatapathPackage.eINSTANCE.getDataPathPort_Name());
		}

		public IParserEditStatus isValidEditString(IAdaptable element, String editString) {
			return null;
		}

		public ICommand getParseCommand(IAdaptable element, String newString, int flags) {
			return null;
		}

		public IContentAssistProcessor getCompletionProcessor(IAdaptable element) {
			return null;
		}
	};

	public IParser getParser(IAdaptable hint) {
		return NAME_PARSER;
	}

	public boolean provides(IOperation operation) {
		if (!(operation instanceof GetParserOperation)) {
			return false;
		}
		IAdaptable hint = ((GetParserOperation) operation).getHint();
		// The hint's String adapter carries the label's visual ID, e.g. "4003", and the registry
		// maps it to the int checked below.
		int visualID = DatapathVisualIDRegistry.getVisualID(hint.getAdapter(String.class));
		// Both conditions must hold, e.g. a known type with 4003 passes, while the compartment ID
		// 5001 or a node ID such as 2001 does not.
		return DatapathElementTypes.isKnownElementType(hint.getAdapter(IElementType.class)) && visualID >= 4001 && visualID <= 4005;
	}

	public void addProviderChangeListener(IProviderChangeListener listener) {
	}

	public void removeProviderChangeListener(IProviderChangeListener listener) {
	}

	/**
	 * A parser hint: the element type, the element and the visual ID of its label.
	 */
	public static class HintAdapter implements IAdaptable {

		private final IElementType elementType;
		private final Object element;
		private final String hint;

		public HintAdapter(IElementType type, Object object, String parserHint) {
			elementType = type;
			element = object;
			hint = parserHint;
		}

		/**
		 * IElementType and String requests return the stored type and hint, even when they are
		 * null; any other class gets the element only if the element is an instance of it, so
		 * asking for EObject with a non-EObject element yields null.
		 */
		public <T> T getAdapter(Class<T> adapter) {
			if (adapter == IElementType.class) {
				return adapter.cast(elementType);
			}
			if (adapter == String.class) {
				return adapter.cast(hint);
			}
			return adapter.isInstance(element) ? adapter.cast(element) : null;
		}
	}
}

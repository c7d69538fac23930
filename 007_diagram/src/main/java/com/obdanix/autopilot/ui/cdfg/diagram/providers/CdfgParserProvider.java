/*
 * Parser provider for the read-only labels of the CDFG diagram. A parser hint, such as a
 * HintAdapter, supplies the element type, the label's visual ID as a string, and the element.
 * index turns the visual ID into a slot of FEATURES, and getParser wraps that attribute in an
 * AttributeParser. The parser prints the attribute's value and says which notifications should
 * refresh the label. It gives no edit validation, parse command or completion.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.providers;

import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgVisualIDRegistry;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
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
 * Gives the labels 5007 to 5014 of the CDFG diagram the text of one attribute of their element: the
 * name of ports, constants and blocks, the opcode of operations, the type name of regions and the
 * time of control steps.
 */
public class CdfgParserProvider implements IParserProvider {

	/** The attribute each label shows, by visual ID from 5007 on. */
	private static final EAttribute[] FEATURES = { CdfgPackage.eINSTANCE.getCdfgObj_Name(), CdfgPackage.eINSTANCE.getCdfgObj_Name(),
			CdfgPackage.eINSTANCE.getCdfgObj_Name(), CdfgPackage.eINSTANCE.getCdfgNode_Opcode(), CdfgPackage.eINSTANCE.getCdfgObj_Name(),
			CdfgPackage.eINSTANCE.getCdfgRegion_TypeName(), CdfgPackage.eINSTANCE.getCdfgNode_Opcode(), CdfgPackage.eINSTANCE.getCdfgSchedule_Time() };

	/**
	 * Maps the hint's String adapter through the registry to a visual ID, then to a FEATURES
	 * index; for example, 5010 gives 3, the opcode, and anything outside 5007 to 5014 gives -1.
	 */
	private static int index(IAdaptable hint) {
		int visualID = CdfgVisualIDRegistry.getVisualID(hint.getAdapter(String.class));
		return visualID >= 5007 && visualID <= 5014 ? visualID - 5007 : -1;
	}

	private static class AttributeParser implements IParser {
		private final EAttribute feature;

		AttributeParser(EAttribute feature) {
			this.feature = feature;
		}

		public String getPrintString(IAdaptable element, int flags) {
			// Takes the element from the hint's EObject adapter; if there is none, or its class
			// lacks the attribute, the label is empty instead of eGet failing.
			EObject object = element.getAdapter(EObject.class);
			Object value = object == null || !feature.getEContainingClass().isInstance(object) ? null : object.eGet(feature);
			// A null value also prints as the empty string; other values use toString, so a time
			// of 3 shows as 3.
			return value == null ? "" : value.toString(); //$NON-NLS-1$
		}

		public String getEditString(IAdaptable element, int flags) {
			// Editing starts from the displayed text.
			return getPrintString(element, flags);
		}

		public boolean isAffectingEvent(Object event, int flags) {
			// Only notifications about this exact attribute refresh the label; changes to other
			// attributes of the same element are ignored.
			return event instanceof Notification && ((Notification) event).getFeature() == feature;
		}

		public IParserEditStatus isValidEditString(IAdaptable element, String editString) {
			// Returns null, as do the two methods below, so an edited label string never becomes a
			// command.
			return null;
		}

		public ICommand getParseCommand(IAdaptable element, String newString, int flags) {
			return null;
		}

		public IContentAssistProcessor getCompletionProcessor(IAdaptable element) {
			return null;
		}
	}

	public IParser getParser(IAdaptable hint) {
		int i = index(hint);
		// A new parser per request; null when the hint names none of the eight labels.
		return i < 0 ? null : new AttributeParser(FEATURES[i]);
	}

	public boolean provides(IOperation operation) {
		if (!(operation instanceof GetParserOperation)) {
			return false;
		}
		IAdaptable hint = ((GetParserOperation) operation).getHint();
		// Besides a label visual ID, the hint's element type must be one of CdfgElementTypes, so
		// hints from other diagrams are declined.
		return CdfgElementTypes.isKnownElementType(hint.getAdapter(IElementType.class)) && index(hint) >= 0;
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
		 * IElementType and String are answered from the stored fields whatever they hold; any
		 * other class is answered from the element if it is an instance, else null. For example,
		 * EObject.class yields the element only when it is an EObject.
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

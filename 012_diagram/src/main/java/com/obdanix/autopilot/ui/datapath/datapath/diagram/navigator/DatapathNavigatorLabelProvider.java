/*
 * Supplies the text and icons for common navigator tree entries. Groups show their own name and
 * bundled icon. Items are resolved through their notation View: a view from another model ID is
 * skipped, and otherwise the view's visual ID picks a per-type image and label. Images are cached
 * lazily in the plugin image registry under string keys, with two fallback keys seeded when the
 * class loads. Node labels come from the GMF ParserService through a parser hint adapter.
 */
package com.obdanix.autopilot.ui.datapath.datapath.diagram.navigator;

import com.obdanix.autopilot.ui.datapath.datapath.DataPathDiagram;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.part.DatapathDiagramEditorPlugin;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.part.DatapathVisualIDRegistry;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.providers.DatapathElementTypes;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.providers.DatapathParserProvider;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserOptions;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserService;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.ITreePathLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.ViewerLabel;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.navigator.ICommonContentExtensionSite;
import org.eclipse.ui.navigator.ICommonLabelProvider;

public class DatapathNavigatorLabelProvider extends LabelProvider implements ICommonLabelProvider, ITreePathLabelProvider {

	static {
		// Seeded before any lookup, so the unknown-element key always resolves and the not-found
		// fallback used by getImage(String, IElementType) is present.
		DatapathDiagramEditorPlugin.getInstance().getImageRegistry().put("Navigator?UnknownElement", ImageDescriptor.getMissingImageDescriptor()); //$NON-NLS-1$
		DatapathDiagramEditorPlugin.getInstance().getImageRegistry().put("Navigator?ImageNotFound", ImageDescriptor.getMissingImageDescriptor()); //$NON-NLS-1$
	}

	public void updateLabel(ViewerLabel label, TreePath elementPath) {
		Object element = elementPath.getLastSegment();
		// Items from a foreign model leave the label's current text and image untouched rather
		// than overwriting them.
		if (element instanceof DatapathNavigatorItem && !isOwnView(((DatapathNavigatorItem) element).getView())) {
			return;
		}
		label.setText(getText(element));
		label.setImage(getImage(element));
	}

	public Image getImage(Object element) {
		if (element instanceof DatapathNavigatorGroup) {
			DatapathNavigatorGroup group = (DatapathNavigatorGroup) element;
			return DatapathDiagramEditorPlugin.getInstance().getBundledImage(group.getIcon());
		}

		if (element instanceof DatapathNavigatorItem) {
			DatapathNavigatorItem navigatorItem = (DatapathNavigatorItem) element;
			// A foreign view falls back to the default LabelProvider image, and getText returns
			// null in the same case.
			if (!isOwnView(navigatorItem.getView())) {
				return super.getImage(element);
			}
			return getImage(navigatorItem.getView());
		}

		return super.getImage(element);
	}

	public Image getImage(View view) {
		// Each known visual ID maps to its own registry key and element type. Any other ID uses
		// the unknown-element key with a null type, which the static block already seeded.
		switch (DatapathVisualIDRegistry.getVisualID(view)) {
		case 79:
			return getImage("Navigator?Diagram?www.obdanix.com?DataPathDiagram", DatapathElementTypes.DataPathDiagram_79); //$NON-NLS-1$
		case 1001:
			return getImage("Navigator?TopLevelNode?www.obdanix.com?Module", DatapathElementTypes.Module_1001); //$NON-NLS-1$
		case 2001:
			return getImage("Navigator?Node?www.obdanix.com?SubModule", DatapathElementTypes.SubModule_2001); //$NON-NLS-1$
		case 2002:
			return getImage("Navigator?Node?www.obdanix.com?InputPort", DatapathElementTypes.InputPort_2002); //$NON-NLS-1$
		case 2003:
			return getImage("Navigator?Node?www.obdanix.com?OutputPort", DatapathElementTypes.OutputPort_2003); //$NON-NLS-1$
		case 2004:
			return getImage("Navigator?Node?www.obdanix.com?CallerModule", DatapathElementTypes.CallerModule_2004); //$NON-NLS-1$
		}
		return getImage("Navigator?UnknownElement", null); //$NON-NLS-1$
	}

	/**
	 * Lookup-then-fill cache. On the first call for a key, the image is taken from the element
	 * types and stored under that key, so later calls return it straight from the registry. When
	 * no image is found, the not-found image is stored under the key instead.
	 */
	private Image getImage(String key, IElementType elementType) {
		ImageRegistry imageRegistry = DatapathDiagramEditorPlugin.getInstance().getImageRegistry();
		Image image = imageRegistry.get(key);
		// A null elementType, as passed for unknown elements, skips the element-type lookup
		// entirely.
		if (image == null && elementType != null && DatapathElementTypes.isKnownElementType(elementType)) {
			image = DatapathElementTypes.getImage(elementType);
			imageRegistry.put(key, image);
		}

		if (image == null) {
			image = imageRegistry.get("Navigator?ImageNotFound"); //$NON-NLS-1$
			imageRegistry.put(key, image);
		}
		return image;
	}

	public String getText(Object element) {
		if (element instanceof DatapathNavigatorGroup) {
			DatapathNavigatorGroup group = (DatapathNavigatorGroup) element;
			return group.getGroupName();
		}

		if (element instanceof DatapathNavigatorItem) {
			DatapathNavigatorItem navigatorItem = (DatapathNavigatorItem) element;
			if (!isOwnView(navigatorItem.getView())) {
				return null;
			}
			return getText(navigatorItem.getView());
		}

		return super.getText(element);
	}

	public String getText(View view) {
		// Checked before the visual-ID switch, so a proxy element that failed to resolve always
		// gets placeholder text, whatever its visual ID.
		if (view.getElement() != null && view.getElement().eIsProxy()) {
			return getUnresolvedDomainElementProxyText(view);
		}
		switch (DatapathVisualIDRegistry.getVisualID(view)) {
		case 79:
			return getDataPathDiagram_79Text(view);
		case 1001:
			return getModule_1001Text(view);
		case 2001:
			return getSubModule_2001Text(view);
		case 2002:
			return getInputPort_2002Text(view);
		case 2003:
			return getOutputPort_2003Text(view);
		case 2004:
			return getCallerModule_2004Text(view);
		}
		return getUnknownElementText(view);
	}

	private String getDataPathDiagram_79Text(View view) {
		// A view without a semantic element logs an error and yields an empty label rather than
		// null.
		DataPathDiagram domainModelElement = (DataPathDiagram) view.getElement();
		if (domainModelElement != null) {
			return domainModelElement.getTopmodule();
		} else {
			DatapathDiagramEditorPlugin.getInstance().logError("No domain element for view with visualID = 79"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	private String getModule_1001Text(View view) {
		// The hint adapter bundles the element type, the semantic element (or the view itself when
		// it has none) and the label view type from getType(4005). ParserService picks a parser
		// from it, and a missing parser logs an error and yields an empty string.
		IAdaptable parserAdapter = new DatapathParserProvider.HintAdapter(DatapathElementTypes.Module_1001, view.getElement() != null ? view.getElement() : view, DatapathVisualIDRegistry.getType(4005));

		IParser parser = ParserService.getInstance().getParser(parserAdapter);

		if (parser != null) {
			return parser.getPrintString(parserAdapter, ParserOptions.NONE.intValue());
		} else {
			DatapathDiagramEditorPlugin.getInstance().logError("Parser was not found for label 4005"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	private String getSubModule_2001Text(View view) {
		// Same parser lookup as the module label, with label type 4001.
		IAdaptable parserAdapter = new DatapathParserProvider.HintAdapter(DatapathElementTypes.SubModule_2001, view.getElement() != null ? view.getElement() : view, DatapathVisualIDRegistry.getType(4001));

		IParser parser = ParserService.getInstance().getParser(parserAdapter);

		if (parser != null) {
			return parser.getPrintString(parserAdapter, ParserOptions.NONE.intValue());
		} else {
			DatapathDiagramEditorPlugin.getInstance().logError("Parser was not found for label 4001"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	private String getInputPort_2002Text(View view) {
		// Same parser lookup, with label type 4002.
		IAdaptable parserAdapter = new DatapathParserProvider.HintAdapter(DatapathElementTypes.InputPort_2002, view.getElement() != null ? view.getElement() : view, DatapathVisualIDRegistry.getType(4002));

		IParser parser = ParserService.getInstance().getParser(parserAdapter);

		if (parser != null) {
			return parser.getPrintString(parserAdapter, ParserOptions.NONE.intValue());
		} else {
			DatapathDiagramEditorPlugin.getInstance().logError("Parser was not found for label 4002"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	private String getOutputPort_2003Text(View view) {
		// Same parser lookup, with label type 4003.
		IAdaptable parserAdapter = new DatapathParserProvider.HintAdapter(DatapathElementTypes.OutputPort_2003, view.getElement() != null ? view.getElement() : view, DatapathVisualIDRegistry.getType(4003));

		IParser parser = ParserService.getInstance().getParser(parserAdapter);

		if (parser != null) {
			return parser.getPrintString(parserAdapter, ParserOptions.NONE.intValue());
		} else {
			DatapathDiagramEditorPlugin.getInstance().logError("Parser was not found for label 4003"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	private String getCallerModule_2004Text(View view) {
		// Same parser lookup, with label type 4004.
		IAdaptable parserAdapter = new DatapathParserProvider.HintAdapter(DatapathElementTypes.CallerModule_2004, view.getElement() != null ? view.getElement() : view, DatapathVisualIDRegistry.getType(4004));

		IParser parser = ParserService.getInstance().getParser(parserAdapter);

		if (parser != null) {
			return parser.getPrintString(parserAdapter, ParserOptions.NONE.intValue());
		} else {
			DatapathDiagramEditorPlugin.getInstance().logError("Parser was not found for label 4004"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	private String getUnknownElementText(View view) {
		// Shows the view's type string, not the numeric visual ID the switch used.
		return "<UnknownElement Visual_ID = " + view.getType() + ">"; //$NON-NLS-1$  //$NON-NLS-2$
	}

	private String getUnresolvedDomainElementProxyText(View view) {
		return "<Unresolved domain element Visual_ID = " + view.getType() + ">"; //$NON-NLS-1$  //$NON-NLS-2$
	}

	/**
	 * The provider holds no per-site state, so init, restoreState and saveState do nothing.
	 */
	public void init(ICommonContentExtensionSite aConfig) {
	}

	public void restoreState(IMemento aMemento) {
	}

	public void saveState(IMemento aMemento) {
	}

	/**
	 * No status-line description is offered for any element.
	 */
	public String getDescription(Object anElement) {
		return null;
	}

	/**
	 * The literal comes first so that a null model ID gives false instead of throwing.
	 */
	private boolean isOwnView(View view) {
		return "Datapath".equals(DatapathVisualIDRegistry.getModelID(view)); //$NON-NLS-1$
	}

}

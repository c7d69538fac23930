// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.services.layout;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gmf.runtime.common.core.service.Service;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.notation.Node;

/** Finds the registered layout provider for nodes; the layout it returns changes their bounds when run. */
public class LayoutService extends Service {
	private static final LayoutService INSTANCE = new LayoutService();

	private LayoutService() {
		super("org.eclipse.gmf.runtime.diagram.ui.layoutProviders");
	}

	public static LayoutService getInstance() {
		return INSTANCE;
	}

	public Runnable layoutLayoutNodes(final List layoutNodes, boolean offsetFromBoundingBox, final IAdaptable layoutHint) {
		ILayoutNodeProvider p = (ILayoutNodeProvider) getProvider(new ILayoutNodeOperation() {
			public List getLayoutNodes() {
				return layoutNodes;
			}

			public IAdaptable getLayoutHint() {
				return layoutHint;
			}
		});
		return p == null ? null : p.layoutLayoutNodes(layoutNodes, offsetFromBoundingBox, layoutHint);
	}

	/** The default layout of the node views of the given edit parts inside container. */
	public Runnable layoutEditParts(List editParts, final IGraphicalEditPart container) {
		List nodes = new ArrayList();
		for (Object o : editParts) {
			if (o instanceof GraphicalEditPart && ((GraphicalEditPart) o).getModel() instanceof Node) {
				final GraphicalEditPart part = (GraphicalEditPart) o;
				nodes.add(new ILayoutNode() {
					public Node getNode() {
						return (Node) part.getModel();
					}

					public int getHeight() {
						IFigure f = part.getFigure();
						return f.getSize().height > 0 ? f.getSize().height : f.getPreferredSize().height;
					}
				});
			}
		}
		return layoutLayoutNodes(nodes, false, new IAdaptable() {
			public <T> T getAdapter(Class<T> adapter) {
				return adapter == String.class ? adapter.cast("DEFAULT") : adapter.isInstance(container) ? adapter.cast(container) : null;
			}
		});
	}
}

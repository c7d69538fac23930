package org.eclipse.gmf.runtime.diagram.ui.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.lang.reflect.Proxy;
import java.util.List;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.internal.EMFTransactionPlugin;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.providers.TopDownProvider;
import org.eclipse.gmf.runtime.diagram.ui.requests.ArrangeRequest;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.EditPartService;
import org.eclipse.gmf.runtime.diagram.ui.services.layout.ILayoutNode;
import org.eclipse.gmf.runtime.diagram.ui.services.layout.ILayoutNodeOperation;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.swt.widgets.Shell;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/** A notation diagram in the diagram viewer, as the diagram editor shows it. */
public class DiagramViewerTest {
	private static final Object TOKEN = new Object();
	private DiagramGraphicalViewer viewer;
	private final DiagramEditDomain editDomain = new DiagramEditDomain(null);
	private Diagram diagram;
	private Node a, b;
	private Edge edge;

	/** Stacks the nodes of "Test" diagrams 100 pixels apart. */
	public static class StackProvider extends TopDownProvider {
		public boolean provides(IOperation operation) {
			List nodes = ((ILayoutNodeOperation) operation).getLayoutNodes();
			return !nodes.isEmpty() && "Test".equals(((ILayoutNode) nodes.get(0)).getNode().getDiagram().getType());
		}

		public Runnable layoutLayoutNodes(List nodes, boolean offset, IAdaptable hint) {
			return () -> {
				for (int i = 0; i < nodes.size(); i++)
					((Bounds) ((ILayoutNode) nodes.get(i)).getNode().getLayoutConstraint()).setY(100 * i);
			};
		}
	}

	/**
	 * Registers this bundle's plugin.xml and the provider above, as a plug-in's plugin.xml would, and starts the
	 * transaction plug-in as OSGi would (its transactions read the plug-in's bundle name).
	 */
	@BeforeClass
	public static void startPlugins() throws Exception {
		Bundle bundle = (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "org.eclipse.emf.transaction" : null);
		new EMFTransactionPlugin.Implementation().start((BundleContext) Proxy.newProxyInstance(Bundle.class.getClassLoader(),
				new Class[] { BundleContext.class }, (proxy, method, args) -> bundle));
		IExtensionRegistry registry = RegistryFactory.createRegistry(null, TOKEN, null);
		registry.addContribution(new FileInputStream("plugin.xml"),
				ContributorFactorySimple.createContributor("org.eclipse.gmf.runtime.diagram.ui"), false, null, null, TOKEN);
		String xml = "<plugin><extension point='org.eclipse.gmf.runtime.diagram.ui.layoutProviders'><layoutProvider class='"
				+ StackProvider.class.getName() + "'/></extension></plugin>";
		registry.addContribution(new ByteArrayInputStream(xml.getBytes()), ContributorFactorySimple.createContributor("test"),
				false, null, null, TOKEN);
		RegistryFactory.setDefaultRegistryProvider(() -> registry);
	}

	@Before
	public void open() throws Exception {
		TransactionalEditingDomain domain = GMFEditingDomainFactory.INSTANCE.createEditingDomain();
		new AbstractTransactionalCommand(domain, "create", null) {
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {
				Resource resource = new XMIResourceImpl(URI.createURI("test.notation"));
				domain.getResourceSet().getResources().add(resource);
				diagram = NotationFactory.eINSTANCE.createDiagram();
				diagram.setType("Test");
				resource.getContents().add(diagram);
				a = node(10);
				b = node(20);
				edge = NotationFactory.eINSTANCE.createEdge();
				edge.setSource(a);
				edge.setTarget(b);
				diagram.insertEdge(edge);
				return CommandResult.newOKCommandResult();
			}
		}.execute(new NullProgressMonitor(), null);
		Shell shell = new Shell();
		viewer = new DiagramGraphicalViewer();
		viewer.createControl(shell);
		editDomain.addViewer(viewer);
		viewer.setRootEditPart(new DiagramRootEditPart());
		viewer.setEditPartFactory(EditPartService.getInstance());
		viewer.setContents(diagram);
	}

	private Node node(int y) {
		Node node = NotationFactory.eINSTANCE.createNode();
		Bounds bounds = NotationFactory.eINSTANCE.createBounds();
		bounds.setX(5);
		bounds.setY(y);
		bounds.setWidth(40);
		bounds.setHeight(30);
		node.setLayoutConstraint(bounds);
		diagram.insertChild(node);
		return node;
	}

	private IFigure figure(Object view) {
		((GraphicalEditPart) viewer.getRootEditPart()).getFigure().validate();
		return ((GraphicalEditPart) viewer.getEditPartRegistry().get(view)).getFigure();
	}

	@Test
	public void showsEachViewAsAnEditPartWithItsFigure() {
		assertSame(figure(diagram), ((DiagramEditPart) viewer.getContents()).getFigure());
		assertEquals(new Rectangle(5, 20, 40, 30), figure(b).getBounds());
		assertSame(figure(a), ((Connection) figure(edge)).getSourceAnchor().getOwner());
		assertSame(figure(b), ((Connection) figure(edge)).getTargetAnchor().getOwner());
	}

	@Test
	public void arrangeRunsTheRegisteredLayoutOnTheCommandStackAndUndoes() {
		editDomain.getCommandStack().execute(((DiagramEditPart) viewer.getContents()).getCommand(new ArrangeRequest("arrangeAllAction")));
		assertEquals(100, ((Bounds) b.getLayoutConstraint()).getY());
		assertEquals(100, figure(b).getBounds().y);
		editDomain.getCommandStack().undo();
		assertEquals(20, ((Bounds) b.getLayoutConstraint()).getY());
		assertEquals(20, figure(b).getBounds().y);
	}
}

/*
 * Checks DataPathLayoutProvider on notation nodes built by hand. One test lays out callers, input
 * ports, sub modules and an output port in a Datapath diagram and compares every node's resulting
 * x,y. The other checks which diagram types and layout hints the provider accepts.
 */
package com.obdanix.autopilot.ui.datapath.custom.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obdanix.autopilot.ui.datapath.datapath.DatapathFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.services.layout.ILayoutNode;
import org.eclipse.gmf.runtime.diagram.ui.services.layout.ILayoutNodeOperation;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.junit.Test;

/** The compartment of a module laid out in columns: callers, inputs, sub modules, outputs. */
public class DataPathLayoutProviderTest {

	private final DataPathLayoutProvider provider = new DataPathLayoutProvider();

	/**
	 * Each call makes a fresh diagram of the given type. Every node gets an empty Bounds
	 * constraint and reports a fixed height of 20.
	 */
	private static List<ILayoutNode> nodes(String type, EObject... elements) {
		Diagram diagram = NotationFactory.eINSTANCE.createDiagram();
		diagram.setType(type);
		List<ILayoutNode> result = new ArrayList<ILayoutNode>();
		for (EObject element : elements) {
			final Node node = NotationFactory.eINSTANCE.createNode();
			node.setElement(element);
			node.setLayoutConstraint(NotationFactory.eINSTANCE.createBounds());
			diagram.insertChild(node);
			result.add(new ILayoutNode() {
				public Node getNode() {
					return node;
				}

				public int getHeight() {
					return 20;
				}
			});
		}
		return result;
	}

	/**
	 * The hint is an IAdaptable that casts the given string to whatever class is asked for, so a
	 * request for anything other than String throws.
	 */
	private boolean provides(final List<ILayoutNode> nodes, final String hint) {
		return provider.provides(new ILayoutNodeOperation() {
			public List getLayoutNodes() {
				return nodes;
			}

			public IAdaptable getLayoutHint() {
				return new IAdaptable() {
					public <T> T getAdapter(Class<T> adapter) {
						return adapter.cast(hint);
					}
				};
			}
		});
	}

	/**
	 * Reads back the position the layout wrote into the node's Bounds.
	 */
	private static String at(ILayoutNode node) {
		Bounds b = (Bounds) node.getNode().getLayoutConstraint();
		return b.getX() + "," + b.getY();
	}

	@Test
	public void callersAboveInputsLeftOfSubModulesLeftOfOutputs() {
		DatapathFactory f = DatapathFactory.eINSTANCE;
		List<ILayoutNode> nodes = nodes("Datapath", f.createSubModule(), f.createSubModule(), f.createInputPort(), f.createInputPort(),
				f.createOutputPort(), f.createCallerModule(), f.createCallerModule());
		assertTrue(provides(nodes, "DEFAULT"));
		// layoutLayoutNodes returns a Runnable, and the Bounds change only when it runs.
		provider.layoutLayoutNodes(nodes, false, null).run();
		// In creation order: the sub modules sit at x 90, 70 apart. The inputs sit at x 10, 40
		// apart. The output sits at x 260. The callers sit at x 0, 25 apart, which is height 20
		// plus 5.
		String[] expected = { "90,20", "90,90", "10,80", "10,120", "260,60", "0,0", "0,25" };
		for (int i = 0; i < expected.length; i++)
			assertEquals(expected[i], at(nodes.get(i)));
	}

	@Test
	public void onlyDatapathDiagramsOrAnEmptyDefaultLayout() {
		// A Cdfg diagram is refused even with the DEFAULT hint. An empty Datapath diagram is
		// accepted with DEFAULT but not with LEFT_TO_RIGHT.
		assertFalse(provides(nodes("Cdfg", DatapathFactory.eINSTANCE.createInputPort()), "DEFAULT"));
		assertTrue(provides(nodes("Datapath"), "DEFAULT"));
		assertFalse(provides(nodes("Datapath"), "LEFT_TO_RIGHT"));
	}
}

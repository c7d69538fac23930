/*
 * Wraps CdfgItemProviderAdapterFactory in a ComposedAdapterFactory and asks an
 * AdapterFactoryItemDelegator for one node's text, image and nodeLabel property, which is the same
 * route a viewer takes to the item providers.
 */
package com.obdanix.autopilot.ui.cdfg.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.obdanix.autopilot.ui.cdfg.CdfgFactory;
import com.obdanix.autopilot.ui.cdfg.CdfgNode;

import org.eclipse.emf.edit.provider.AdapterFactoryItemDelegator;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.junit.Test;

/** The label, icon and property sheet rows the item providers give a CDFG node. */
public class CdfgItemProviderTest {
	@Test
	public void nodeLabelAndProperties() {
		CdfgNode node = CdfgFactory.eINSTANCE.createCdfgNode();
		node.setName("add_ln5");
		node.setNodeLabel(3);
		AdapterFactoryItemDelegator delegator = new AdapterFactoryItemDelegator(
				new ComposedAdapterFactory(new CdfgItemProviderAdapterFactory()));

		// The type string "Cdfg Node" comes from the plugin's properties, followed by a space and
		// the node's name.
		assertEquals("Cdfg Node add_ln5", delegator.getText(node));
		assertNotNull(delegator.getImage(node));
		// The descriptor is looked up by the feature name "nodeLabel".
		IItemPropertyDescriptor step = delegator.getPropertyDescriptor(node, "nodeLabel");
		assertEquals("Node Label", step.getDisplayName(node));
		// The property value is turned back into text, so step 3 shows as "3".
		assertEquals("3", delegator.getText(step.getPropertyValue(node)));
	}
}

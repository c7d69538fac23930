/*
 * Lays out datapath diagrams for the GMF layout service. provides accepts a layout operation when
 * its first node sits in a diagram of type Datapath, or, when there are no nodes, when the hint
 * names the DEFAULT layout. layoutLayoutNodes returns a Runnable that does nothing until run. When
 * run, it walks the node list twice and writes fixed coordinates into each node's Bounds: first it
 * stacks the caller modules, then it places input ports, modules, submodules and output ports in
 * columns from left to right.
 */
package com.obdanix.autopilot.ui.datapath.custom.layout;

import com.obdanix.autopilot.ui.datapath.datapath.CallerModule;
import com.obdanix.autopilot.ui.datapath.datapath.InputPort;
import com.obdanix.autopilot.ui.datapath.datapath.Module;
import com.obdanix.autopilot.ui.datapath.datapath.OutputPort;
import com.obdanix.autopilot.ui.datapath.datapath.SubModule;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.diagram.ui.providers.TopDownProvider;
import org.eclipse.gmf.runtime.diagram.ui.services.layout.ILayoutNode;
import org.eclipse.gmf.runtime.diagram.ui.services.layout.ILayoutNodeOperation;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

public class DataPathLayoutProvider extends TopDownProvider {

	public boolean provides(IOperation operation) {
		if (operation instanceof ILayoutNodeOperation) {

			// Only the first node is checked, so its diagram's type decides the answer for the
			// whole list.
			Iterator nodes = ((ILayoutNodeOperation)operation).getLayoutNodes().listIterator();

			// with no nodes, provide only for the default layout type
			if (nodes.hasNext() == false) {
				IAdaptable layoutHint = ((ILayoutNodeOperation) operation)
						.getLayoutHint();
				String layoutType = layoutHint
						.getAdapter(String.class);
				// Putting the constant first gives false rather than an exception when the hint
				// does not adapt to a String.
				return "DEFAULT".equals(layoutType);
			}

			View node = ((ILayoutNode) nodes.next()).getNode();

			Diagram container = node.getDiagram();
			// A node with no diagram, or one whose diagram has any other type, falls through to
			// false.
			if (container != null
					&& container.getType().equals("Datapath")) {
				return true;
			}
		}
		return false;

	}

	public Runnable layoutLayoutNodes(final List layoutNodes,
			final boolean offsetFromBoundingBox, final IAdaptable layoutHint) {
		return new Runnable()
		{

			public void run() {
				// Stack the caller modules vertically at the top left

				ListIterator listIterator = layoutNodes.listIterator();
				
				// Running y for caller modules, which advances by 25 per module (height 20 plus
				// gap 5). Two caller modules land at y=0 and y=25 and leave y at 50.
				int x = 0;
				int y = 0;
				int callerModuleHeight = 20;
				int callerVSpace = 5;
				
				while( listIterator.hasNext() )
				{
					ILayoutNode lnode = (ILayoutNode)listIterator.next();
					Node currentNode = lnode.getNode();
					EObject obj = currentNode.getElement();
					
					// The cast needs the constraint to be a Bounds; views with no constraint give
					// null and are skipped below.
					Bounds bounds = (Bounds) lnode.getNode().getLayoutConstraint();
					
					// Lets ignore the link for caller module
				    if( bounds == null )
				    	continue;
				    
				    if( obj instanceof CallerModule )
				    {
						bounds.setX(x);
						bounds.setY(y);
						
						y = y + callerModuleHeight + callerVSpace;
				    }
				}
				
				int horiSpace = 20;
				int verticalSpace = 20;
				int marginHoriSpace = 10;
				int marginVertical = 20;
		
				int inputX = 10;
				// Input ports start 30 below where the caller stack ended. With two caller modules
				// y is 50, so inputs go at y=80, 120, 160, stepping by port height plus gap (40).
				int inputY = y + 30;
				
				int outputY = 60;
				
				int portHeight = 20;
				int portVSpace = 20;
				int inputportWidth = 60;
				
				int moduleWidth = 150;
				int subModuleHeight = 50;
				// Submodule rows start at the top margin of 20 and advance by 70 (height 50 plus
				// gap 20), giving 20, 90, 160.
				int moduleHeight = marginVertical;
		
				
				// The second pass needs the final y from the first pass, so the two loops must run
				// in this order.
				ListIterator li = layoutNodes.listIterator();

				while( li.hasNext() )
				{
					ILayoutNode lnode = (ILayoutNode)li.next();
					Node currentNode = lnode.getNode();
					EObject obj = currentNode.getElement();
					
					Bounds bounds = (Bounds) lnode.getNode().getLayoutConstraint();
					
					// Lets ignore the link for caller module
				    if( bounds == null )
				    	continue;
				    
				    if( obj instanceof InputPort )
				    {
						bounds.setX(inputX);
						bounds.setY(inputY);
						
						inputY = inputY + portHeight + portVSpace;
				    }
				    
				    if( obj instanceof Module )
				    {
				    	// Every Module goes to the fixed point (50,50), however many there are.
				    	bounds.setX(50);
				    	bounds.setY(50);
				    }
				    
				    if( obj instanceof SubModule )
					{
						// The submodule column's x is 10 + 60 + 20 = 90, to the right of the
						// input-port column and a gap.
						bounds.setX( marginHoriSpace + inputportWidth + horiSpace);
						bounds.setY(moduleHeight);
						
						moduleHeight = moduleHeight + subModuleHeight + verticalSpace;
					}
				    
				    if( obj instanceof OutputPort )
				    {
						// The output column's x is 90 + 150 + 20 = 260, past the submodule width.
						// Output rows start at 60 and step by 40.
						bounds.setX( marginHoriSpace + inputportWidth + horiSpace + moduleWidth + horiSpace);
						bounds.setY(outputY);
						
						outputY = outputY + portHeight + verticalSpace;
				    }
				    
				    // Stores the Bounds on the node again; the same object was already changed in
				    // place above.
				    lnode.getNode().setLayoutConstraint( bounds );				   				    
				}				
			}};
	}
}

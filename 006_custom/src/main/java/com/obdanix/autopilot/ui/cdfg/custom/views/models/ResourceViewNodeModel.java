/*
 * Resource view model for one CDFG node that also answers Eclipse action filter tests, so menu
 * contributions can be hidden when the node has no RTL name or no source line.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views.models;

import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.CdfgObj;

import org.eclipse.ui.IActionFilter;

public class ResourceViewNodeModel extends ResourceViewAbstractModel implements IActionFilter
{
	private CdfgNode cdfgNode;
	private String instanceName;
	

	public String getInstanceName() {
		return instanceName;
	}

	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}

	public CdfgNode getCdfgNode()
	{
		return this.cdfgNode;
	}
	

	public void setCdfgNode(CdfgNode cdfgNode)
	{
		this.cdfgNode = cdfgNode;
	}

	@Override
	public boolean testAttribute(Object target, String name, String value) 
	{
		  // The cast assumes the target is always of this class, and the node tested is the
		  // target's, not this one's. For example, an rtlName of "  " trims to "" and fails the
		  // test, while any attribute name other than the two checked passes.
		  ResourceViewNodeModel nodeModel = (ResourceViewNodeModel) target;
		  CdfgObj  obj = nodeModel.getCdfgNode();
		  
		  if(name.equals("rtlName"))
		  {
			String rtlname = obj.getRtlName();
			if(rtlname == null  || rtlname.trim().equals("") || rtlname.equals("N/A"))
				return false;
		  }
		  else if(name.equals("linenumber"))
		  {
			int linefrom = obj.getLineNumber();
			if(linefrom ==0)
				return false;
		  }
		  return true;
	}
	
}

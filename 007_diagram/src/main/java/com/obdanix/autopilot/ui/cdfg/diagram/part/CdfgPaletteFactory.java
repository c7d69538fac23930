package com.obdanix.autopilot.ui.cdfg.diagram.part;

import com.obdanix.autopilot.ui.cdfg.diagram.providers.CdfgElementTypes;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeConnectionTool;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeCreationTool;

/**
 * @generated
 */
public class CdfgPaletteFactory {

	/**
	 * @generated
	 */
	public void fillPalette(PaletteRoot paletteRoot) {
		paletteRoot.add(createNodes1Group());
		paletteRoot.add(createLinks2Group());
	}

	/**
	 * Creates "nodes" palette tool group
	 * @generated
	 */
	private PaletteContainer createNodes1Group() {
		PaletteDrawer paletteContainer = new PaletteDrawer(
				Messages.Nodes1Group_title);
		paletteContainer.add(createPort1CreationTool());
		paletteContainer.add(createNode2CreationTool());
		paletteContainer.add(createConst3CreationTool());
		paletteContainer.add(createBlock4CreationTool());
		paletteContainer.add(createRegion5CreationTool());
		return paletteContainer;
	}

	/**
	 * Creates "links" palette tool group
	 * @generated
	 */
	private PaletteContainer createLinks2Group() {
		PaletteDrawer paletteContainer = new PaletteDrawer(
				Messages.Links2Group_title);
		paletteContainer.add(createDataEdge1CreationTool());
		paletteContainer.add(createCtrlEdge2CreationTool());
		paletteContainer.add(createVirtEdge3CreationTool());
		return paletteContainer;
	}

	/**
	 * @generated
	 */
	private ToolEntry createPort1CreationTool() {
		List types = new ArrayList(1);
		types.add(CdfgElementTypes.CdfgPort_2006);
		NodeToolEntry entry = new NodeToolEntry(Messages.Port1CreationTool_title,
				Messages.Port1CreationTool_desc, types);
		entry.setSmallIcon(CdfgElementTypes
				.getImageDescriptor(CdfgElementTypes.CdfgPort_2006));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * @generated
	 */
	private ToolEntry createNode2CreationTool() {
		List types = new ArrayList(2);
		types.add(CdfgElementTypes.CdfgNode_3001);
		types.add(CdfgElementTypes.CdfgNode_3003);
		NodeToolEntry entry = new NodeToolEntry(Messages.Node2CreationTool_title,
				Messages.Node2CreationTool_desc, types);
		entry.setSmallIcon(CdfgElementTypes
				.getImageDescriptor(CdfgElementTypes.CdfgNode_3001));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * @generated
	 */
	private ToolEntry createConst3CreationTool() {
		List types = new ArrayList(1);
		types.add(CdfgElementTypes.CdfgConst_2007);
		NodeToolEntry entry = new NodeToolEntry(Messages.Const3CreationTool_title,
				Messages.Const3CreationTool_desc, types);
		entry.setSmallIcon(CdfgElementTypes
				.getImageDescriptor(CdfgElementTypes.CdfgConst_2007));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * @generated
	 */
	private ToolEntry createBlock4CreationTool() {
		List types = new ArrayList(2);
		types.add(CdfgElementTypes.CdfgBlock_2008);
		types.add(CdfgElementTypes.CdfgBlock_3002);
		NodeToolEntry entry = new NodeToolEntry(Messages.Block4CreationTool_title,
				Messages.Block4CreationTool_desc, types);
		entry.setSmallIcon(CdfgElementTypes
				.getImageDescriptor(CdfgElementTypes.CdfgBlock_2008));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * @generated
	 */
	private ToolEntry createRegion5CreationTool() {
		List types = new ArrayList(1);
		types.add(CdfgElementTypes.CdfgRegion_2009);
		NodeToolEntry entry = new NodeToolEntry(Messages.Region5CreationTool_title,
				Messages.Region5CreationTool_desc, types);
		entry.setSmallIcon(CdfgElementTypes
				.getImageDescriptor(CdfgElementTypes.CdfgRegion_2009));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * @generated
	 */
	private ToolEntry createDataEdge1CreationTool() {
		List types = new ArrayList(1);
		types.add(CdfgElementTypes.CdfgEdge_4004);
		LinkToolEntry entry = new LinkToolEntry(
				Messages.DataEdge1CreationTool_title,
				Messages.DataEdge1CreationTool_desc, types);
		entry.setSmallIcon(CdfgElementTypes
				.getImageDescriptor(CdfgElementTypes.CdfgEdge_4004));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * @generated
	 */
	private ToolEntry createCtrlEdge2CreationTool() {
		List types = new ArrayList(1);
		types.add(CdfgElementTypes.CdfgEdge_4005);
		LinkToolEntry entry = new LinkToolEntry(
				Messages.CtrlEdge2CreationTool_title,
				Messages.CtrlEdge2CreationTool_desc, types);
		entry.setSmallIcon(CdfgElementTypes
				.getImageDescriptor(CdfgElementTypes.CdfgEdge_4005));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * @generated
	 */
	private ToolEntry createVirtEdge3CreationTool() {
		List types = new ArrayList(1);
		types.add(CdfgElementTypes.CdfgEdge_4006);
		LinkToolEntry entry = new LinkToolEntry(
				Messages.VirtEdge3CreationTool_title,
				Messages.VirtEdge3CreationTool_desc, types);
		entry.setSmallIcon(CdfgElementTypes
				.getImageDescriptor(CdfgElementTypes.CdfgEdge_4006));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * @generated
	 */
	private static class NodeToolEntry extends ToolEntry {

		/**
		 * @generated
		 */
		private final List elementTypes;

		/**
		 * @generated
		 */
		private NodeToolEntry(String title, String description,
				List elementTypes) {
			super(title, description, null, null);
			this.elementTypes = elementTypes;
		}

		/**
		 * @generated
		 */
		public Tool createTool() {
			Tool tool = new UnspecifiedTypeCreationTool(elementTypes);
			tool.setProperties(getToolProperties());
			return tool;
		}
	}

	/**
	 * @generated
	 */
	private static class LinkToolEntry extends ToolEntry {

		/**
		 * @generated
		 */
		private final List relationshipTypes;

		/**
		 * @generated
		 */
		private LinkToolEntry(String title, String description,
				List relationshipTypes) {
			super(title, description, null, null);
			this.relationshipTypes = relationshipTypes;
		}

		/**
		 * @generated
		 */
		public Tool createTool() {
			Tool tool = new UnspecifiedTypeConnectionTool(relationshipTypes);
			tool.setProperties(getToolProperties());
			return tool;
		}
	}
}

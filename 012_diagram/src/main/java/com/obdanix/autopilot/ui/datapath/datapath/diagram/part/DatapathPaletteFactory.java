package com.obdanix.autopilot.ui.datapath.datapath.diagram.part;

import com.obdanix.autopilot.ui.datapath.datapath.diagram.providers.DatapathElementTypes;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeCreationTool;

/**
 * @generated
 */
public class DatapathPaletteFactory {

	/**
	 * @generated
	 */
	public void fillPalette(PaletteRoot paletteRoot) {
		paletteRoot.add(createDatapath1Group());
	}

	/**
	 * @generated
	 */
	private PaletteContainer createDatapath1Group() {
		PaletteGroup paletteContainer = new PaletteGroup(
				Messages.Datapath1Group_title);
		paletteContainer.add(createModule1CreationTool());
		paletteContainer.add(createSubModule2CreationTool());
		paletteContainer.add(createInput3CreationTool());
		paletteContainer.add(createOutput4CreationTool());
		paletteContainer.add(createCallerModule5CreationTool());
		return paletteContainer;
	}

	/**
	 * @generated
	 */
	private ToolEntry createModule1CreationTool() {
		List types = new ArrayList(1);
		types.add(DatapathElementTypes.Module_1001);
		NodeToolEntry entry = new NodeToolEntry(
				Messages.Module1CreationTool_title,
				Messages.Module1CreationTool_desc, types);
		entry.setSmallIcon(DatapathElementTypes
				.getImageDescriptor(DatapathElementTypes.Module_1001));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * @generated
	 */
	private ToolEntry createSubModule2CreationTool() {
		List types = new ArrayList(1);
		types.add(DatapathElementTypes.SubModule_2001);
		NodeToolEntry entry = new NodeToolEntry(
				Messages.SubModule2CreationTool_title,
				Messages.SubModule2CreationTool_desc, types);
		entry.setSmallIcon(DatapathElementTypes
				.getImageDescriptor(DatapathElementTypes.SubModule_2001));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * @generated
	 */
	private ToolEntry createInput3CreationTool() {
		List types = new ArrayList(1);
		types.add(DatapathElementTypes.InputPort_2002);
		NodeToolEntry entry = new NodeToolEntry(
				Messages.InputPort3CreationTool_title,
				Messages.InputPort3CreationTool_desc, types);
		entry.setSmallIcon(DatapathElementTypes
				.getImageDescriptor(DatapathElementTypes.InputPort_2002));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * @generated
	 */
	private ToolEntry createOutput4CreationTool() {
		List types = new ArrayList(1);
		types.add(DatapathElementTypes.OutputPort_2003);
		NodeToolEntry entry = new NodeToolEntry(
				Messages.OutputPort4CreationTool_title,
				Messages.OutputPort4CreationTool_desc, types);
		entry.setSmallIcon(DatapathElementTypes
				.getImageDescriptor(DatapathElementTypes.OutputPort_2003));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * @generated
	 */
	private ToolEntry createCallerModule5CreationTool() {
		List types = new ArrayList(1);
		types.add(DatapathElementTypes.CallerModule_2004);
		NodeToolEntry entry = new NodeToolEntry(
				Messages.CallerModule5CreationTool_title,
				Messages.CallerModule5CreationTool_desc, types);
		entry.setSmallIcon(DatapathElementTypes
				.getImageDescriptor(DatapathElementTypes.CallerModule_2004));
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
}

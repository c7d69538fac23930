/*
 * Holds one element type constant per semantic visual ID of the diagram: the diagram, eight node
 * kinds and three edge kinds, each named by its kind and visual ID. Each type carries an icon path
 * within the plugin, which getImageDescriptor resolves. isKnownElementType tells these types apart
 * from any other IElementType.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.providers;

import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditorPlugin;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * The element types of the CDFG diagram, one for each visual ID of a semantic view.
 */
public class CdfgElementTypes {

	/**
	 * Minimal element type holding an ID string and an icon path; toString returns the ID, and
	 * only instances of it pass isKnownElementType.
	 */
	private static final class Type implements IElementType {
		private final String id;
		private final String icon;

		Type(String id, String icon) {
			this.id = id;
			this.icon = icon;
		}

		public String toString() {
			return id;
		}
	}

	public static final IElementType DBCdfg_1000 = new Type("DBCdfg_1000", "icons/matchwidth.gif"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final IElementType CdfgPort_2006 = new Type("CdfgPort_2006", "icons/outline/port.bmp"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final IElementType CdfgConst_2007 = new Type("CdfgConst_2007", "icons/outline/const.bmp"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final IElementType CdfgBlock_2008 = new Type("CdfgBlock_2008", "icons/outline/block.bmp"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final IElementType CdfgRegion_2009 = new Type("CdfgRegion_2009", "icons/outline/region.bmp"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * A null icon path makes getImageDescriptor return the missing-image descriptor.
	 */
	public static final IElementType CdfgSchedule_2010 = new Type("CdfgSchedule_2010", null); //$NON-NLS-1$

	public static final IElementType CdfgNode_3001 = new Type("CdfgNode_3001", "icons/outline/nodes.bmp"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final IElementType CdfgBlock_3002 = new Type("CdfgBlock_3002", "icons/outline/block.bmp"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final IElementType CdfgNode_3003 = new Type("CdfgNode_3003", "icons/outline/nodes.bmp"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final IElementType CdfgEdge_4004 = new Type("CdfgEdge_4004", null); //$NON-NLS-1$

	public static final IElementType CdfgEdge_4005 = new Type("CdfgEdge_4005", null); //$NON-NLS-1$

	public static final IElementType CdfgEdge_4006 = new Type("CdfgEdge_4006", null); //$NON-NLS-1$

	public static boolean isKnownElementType(IElementType elementType) {
		// instanceof against the private Type class, so types from elsewhere, and null, give
		// false.
		return elementType instanceof Type;
	}

	/** The icon of an element type; the missing-image icon for types without one. */
	public static ImageDescriptor getImageDescriptor(IElementType elementType) {
		// The argument must be one of the constants here; the cast fails for any other
		// IElementType.
		String icon = ((Type) elementType).icon;
		// A non-null path is looked up through the plugin's findImageDescriptor.
		return icon == null ? ImageDescriptor.getMissingImageDescriptor() : CdfgDiagramEditorPlugin.findImageDescriptor(icon);
	}
}

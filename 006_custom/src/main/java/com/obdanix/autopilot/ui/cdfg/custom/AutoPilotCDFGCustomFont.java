package com.obdanix.autopilot.ui.cdfg.custom;

import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.jface.resource.FontRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;

/**
 * Font class with predefined keys to get certain fonts.
 * 
 */
public class AutoPilotCDFGCustomFont {

	private static FontRegistry fontRegistry;

	public static final String FSM_VIEW_OPERATION_TEXT_FONT = "fsm_view_operation_text_font";

	public static final String DATA_FLOW_VIEWER_HARDWARE_INFO_FONT = "data_flow_viewer_hardware_info_font";

	public static final String LOOP_PIPELINE_CALL_NODE_FONT = "loop_pipeline_call_node_font";

	/**
	 * Returns the Font Registry.
	 * 
	 * @return the shared Font Registry.
	 */
	public static FontRegistry getFontRegistry() {
		// Built on first use; later calls return the same instance until initializeFontRegistry
		// runs again.
		if (fontRegistry == null) {
			initializeFontRegistry();
		}
		return fontRegistry;
	}

	/**
	 * Returns the Font for the key.
	 * 
	 * @param key
	 *            the key of the font.
	 * @return the Font for the specified key, or <code>null</code> if there
	 *         is no font registry.
	 */
	public static Font getFont(String key) {
		if (getFontRegistry() != null) {
			return getFontRegistry().get(key);
		}
		return null;
	}

	/**
	 * Returns the font descriptor for the key.
	 * 
	 * @param key
	 *            the key of the font.
	 * @return the font descriptor for the specified key, or <code>null</code>
	 *         if there is no font registry.
	 */
	public static FontDescriptor getColorDescriptor(String key) {
		if (getFontRegistry() != null) {
			return getFontRegistry().getDescriptor(key);
		}
		return null;
	}

	/**
	 * Only height and style are set; the face name stays at the FontData default. Heights are in
	 * points: 7 for both compact diagram texts, 10 for pipeline call nodes.
	 */
	private final static void registerFont() {

		FontData fontData = new FontData();
		fontData.setHeight(7);
		fontRegistry.put(FSM_VIEW_OPERATION_TEXT_FONT,
				new FontData[] { fontData });

		FontData dataFlowViewerHardwareInfoFontData = new FontData();
		dataFlowViewerHardwareInfoFontData.setStyle(SWT.ITALIC);
		dataFlowViewerHardwareInfoFontData.setHeight(7);
		fontRegistry.put(DATA_FLOW_VIEWER_HARDWARE_INFO_FONT,
				new FontData[] { dataFlowViewerHardwareInfoFontData });

		FontData dataPipelineCallNodeFontData = new FontData();
		dataPipelineCallNodeFontData.setStyle(SWT.ITALIC);
		dataPipelineCallNodeFontData.setHeight(10);
		fontRegistry.put(LOOP_PIPELINE_CALL_NODE_FONT,
				new FontData[] { dataPipelineCallNodeFontData });

	}

	/**
	 * Replaces any existing registry with a new one, so fonts put into the old registry are no
	 * longer reachable through this class. The JFace registry needs a display on the calling
	 * thread.
	 */
	public static FontRegistry initializeFontRegistry() {
		fontRegistry = new FontRegistry();
		registerFont();
		return fontRegistry;
	}

}

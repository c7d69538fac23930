package com.obdanix.autopilot.ui.platform.util;

import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.jface.resource.FontRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;

/**
 * Holds a shared JFace FontRegistry with three fonts, created on first use. The no-argument
 * FontRegistry constructor needs an SWT Display on the current thread.
 */
public class AutoPilotPlatformFonts {

	/**
	 * FontRegistry.
	 */
	private static FontRegistry fontRegistry;
	
	public static final String EDITOR_PART_TITLE_FONT="editor_part_title_font";
	
	public static final String EDITOR_PART_TITLE_DEFAULT_FONT="editor_part_title_default_font";
	
	public static final String SELECT_PART_FONT="select_part_font";
	

	/**
	 * Get the global FontRegistry.
	 * 
	 * @return FontRegistry.
	 */
	public static FontRegistry getFontRegistry() {
		if (fontRegistry == null) {
			initializeFontRegistry();
		}
		return fontRegistry;
	}

	/**
	 * Get a font with the font id specified.
	 * 
	 * @param fontId
	 *            font id.
	 * @return font.
	 */
	public static Font getFont(String fontId) {
		if (getFontRegistry() != null) {
			return getFontRegistry().get(fontId);
		}
		return null;
	}

	/**
	 * Get a font descriptor with the font id specified.
	 * 
	 * @param fontId
	 *            font id.
	 * @return FontDescriptor.
	 */
	public static FontDescriptor getFontDescriptor(String fontId) {
		if (getFontRegistry() != null) {
			return getFontRegistry().getDescriptor(fontId);
		}
		return null;
	}

	/**
	 * Register font
	 */
	private static final void registerFont() {
		// Only style and height, in points, are set, and the face name stays at the FontData
		// default. The title font is 9 pt bold italic.
		FontData data=new FontData();
		data.setStyle(SWT.BOLD | SWT.ITALIC);
		data.setHeight(9);
		fontRegistry.put(EDITOR_PART_TITLE_FONT, new FontData[]{ data});
		
		// The default title font is 10 pt normal, and the selected part font below is 10 pt bold
		// italic.
		data=new FontData();
		data.setStyle(SWT.NORMAL);
		data.setHeight(10);
		fontRegistry.put(EDITOR_PART_TITLE_DEFAULT_FONT, new FontData[]{ data});
		
		data=new FontData();
		data.setStyle(SWT.BOLD | SWT.ITALIC);
		data.setHeight(10);
		fontRegistry.put(SELECT_PART_FONT, new FontData[]{ data});
		
	}


	/**
	 * Initialize the font registry.
	 * 
	 * @return FontRegistry.
	 */
	public static FontRegistry initializeFontRegistry() {
		fontRegistry = new FontRegistry();
		registerFont();
		return fontRegistry;
	}

}

/*
 * Lazily builds one static JFace FontRegistry holding three font definitions and serves Fonts and
 * FontDescriptors from it by key. getFont and getFontDescriptor both go through getFontRegistry,
 * whose first call creates and fills the registry. initializeFontRegistry replaces the registry
 * with a new one each time it runs.
 */
package com.obdanix.autopilot.ui.cdfg.diagram;

import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.jface.resource.FontRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;

public class AutoPilotDiagramFont {
    
    private static FontRegistry fontRegistry;
    public static final String ITALIC_STYLE_FONT = "italic_style_font";
    public static final String BOLD_STYLE_FONT = "bold_style_font";
    public static final String RESOURCE_VIEW_OPERATION_FONT = "resource_view_operation_font";
    
    public static FontRegistry getFontRegistry() {
        if (fontRegistry == null) {
            initializeFontRegistry();
        }
        return fontRegistry;
    }
    
    /**
     * The registry creates the Font and keeps ownership of it, so callers must not dispose it.
     */
    public static Font getFont(String key) {
        FontRegistry fontRegistry = getFontRegistry();
        if (fontRegistry != null) {
            return fontRegistry.get(key);
        }
        return null;
    }
    
    public static FontDescriptor getFontDescriptor(String key) {
        if (getFontRegistry() != null) {
            return getFontRegistry().getDescriptor(key);
        }
        return null;
    }
    
    /**
     * Each FontData sets only a style or a height, and all other fields keep FontData defaults.
     * Italic is set at 9 points, bold keeps the default height, and the resource-view font uses
     * the default style at 8 points.
     */
    private static final void registerFont() {
        FontData fontData = new FontData();
        fontData.setStyle(SWT.ITALIC);
        fontData.setHeight(9);
        fontRegistry.put(ITALIC_STYLE_FONT, new FontData[] {fontData});
        final FontData boldFontData = new FontData();
        boldFontData.setStyle(SWT.BOLD);
        fontRegistry.put(BOLD_STYLE_FONT, new FontData[] {boldFontData});
        final FontData fd = new FontData();
        fd.setHeight(8);
        fontRegistry.put(RESOURCE_VIEW_OPERATION_FONT, new FontData[] {fd});
    }
    
    public static FontRegistry initializeFontRegistry() {
        fontRegistry = new FontRegistry();
        registerFont();
        return fontRegistry;
    }



}

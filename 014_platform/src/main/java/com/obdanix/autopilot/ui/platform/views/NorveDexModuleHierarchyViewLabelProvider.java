/*
 * Turns tree elements into per-column text for the module hierarchy tree, following the header
 * order set in the view. A String element shows its text in column 0 and is blank elsewhere. Every
 * row gets the same module image in column 0, and no custom fonts or colors.
 */
package com.obdanix.autopilot.ui.platform.views;

import com.obdanix.autopilot.model.module.ModuleInfo;
import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotCustomImages;

import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableFontProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

/*
 * Label provider class for the TreeViewer
 * 
 */
public class NorveDexModuleHierarchyViewLabelProvider implements ITableLabelProvider,
												   IColorProvider,
												   ILabelProvider,
												   ITableFontProvider{
    /**
     * Latency value that normalize treats as blank.
     */
    private static final String UNDEF = "undef";
    private static final String EMPTY = "";

    @Override
    public void addListener(ILabelProviderListener listener) {}
	
	@Override
    public void dispose() {}

	@Override
    public boolean isLabelProperty(Object element, String property) {
        return false;
    }

    @Override
    public void removeListener(ILabelProviderListener listener) {}

    @Override
    public Font getFont(Object element, int columnIndex) {
	    	return null;
    }

    @Override
    public Image getImage(Object element) {		
    	// Single-label path used outside the table columns; it returns the same module image for
    	// every element.
    	return AutoPilotCustomImages.getImage("function_module_image");
    }

	@Override
	public String getText(Object element) {
		return element.toString();
	}

	@Override
	public Color getForeground(Object element) {
		return null;
	}

	@Override
	public Color getBackground(Object element) {
		return null;
	}

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
	
		// module image in the first column only
		if (columnIndex == 0)
			return AutoPilotCustomImages.getImage("function_module_image");
		return null;
	}
	
	//Returns the label text for the specified column
	@Override
	public String getColumnText(Object element, int columnIndex) {
		// String elements carry a message and fill only the name column.
		if (element instanceof String) {
			String message = (String) element;
			if(columnIndex == 0) return message;
			else return EMPTY;
		}
		// Any element that is not a String is assumed to be a ModuleInfo.
		ModuleInfo currentModule = (ModuleInfo)element;

		if(columnIndex == 0)
			return currentModule.getName();
		
		//Resource usage column
	    if (columnIndex == 1) {
	        // Columns 1 to 4 read the module's area estimate strings.
	        return currentModule.getAreaEstimate().getBram_18k();
	    } else if(columnIndex == 2){
	        return currentModule.getAreaEstimate().getDsp48e();
	    } else if(columnIndex == 3){
	        return currentModule.getAreaEstimate().getFf();
	    } else if (columnIndex == 4){
	        return currentModule.getAreaEstimate().getLut();
	    } else if(columnIndex == 5){
	        // Best "10" and worst "20" give "10~20"; equal values "5" give "5"; both undef give
	        // ""; undef best with worst "20" gives "~20".
	        String w = normalize(currentModule.getWorstLatency()); 
	        String b = normalize(currentModule.getBestLatency());
	        
	        if (w.equals(b)) return w;
	        return b + "~" + w;
	    } else if(columnIndex == 6) {
	        return currentModule.getPipelineII();
	    } else if(columnIndex == 7) {
	        return currentModule.getPipelineType();
	    } else {
	        return EMPTY;
	    }
	}
	
	/**
	 * Maps null and "undef" to the empty string so the equality check in column 5 treats them
	 * alike.
	 */
	private String normalize(String str) {
	    if (str == null) str = EMPTY;	    
	    if (UNDEF.equals(str)) str = EMPTY;
	    
	    return str;
	}

}

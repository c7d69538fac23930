/*
 * Icon registry keyed by CDFG feature names and by the source-language keys "c", "vhdl" and
 * "verilog". A static block, run once at class load, maps each key to an icon base name and
 * registers a descriptor for the matching gif in the plugin bundle's icons folder. getImage
 * returns the registry's image for a key, or null for a key that was never registered.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.figures;

import com.obdanix.autopilot.ui.cdfg.CdfgPackage;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

/**
 * 
 * 为每一种type注册图片
 */
public class Images
{
    private static ImageRegistry imageRegistry = new ImageRegistry();

    private static final String ICONS_PATH = "$nl$/icons/";

    private static Map<String, String> _img_map = new HashMap<String, String>();

    static
    {
        _img_map.put(CdfgPackage.Literals.DB_CDFG__MODULE_NODES.getName(),"module");
        _img_map.put(CdfgPackage.Literals.DB_CDFG__EXPRESSION_NODES.getName(), "expression");
        _img_map.put(CdfgPackage.Literals.DB_CDFG__MEMORY_PORTS.getName(), "memory");
        _img_map.put(CdfgPackage.Literals.DB_CDFG__REGNODES.getName(), "register");
        _img_map.put(CdfgPackage.Literals.DB_CDFG__REGPHIS.getName(), "phi");
        _img_map.put(CdfgPackage.Literals.DB_CDFG__IO_NODES.getName(), "io_port");
        // These three language keys all share the same icon.
        _img_map.put("c", "c_source");
        _img_map.put("vhdl", "c_source");
        _img_map.put("verilog", "c_source");
        for(String key: _img_map.keySet()){
            registerImage(key,_img_map.get(key));
        }
    }
    public static Image getImage(String key){
        return imageRegistry.get(key);
    }
    private static final void registerImage(String key, String name)
    {
        String pathName = ICONS_PATH + name +".gif";
        // The missing-image descriptor is used only when the bundle cannot be found; otherwise the
        // descriptor is built from the located URL. The "$nl$" prefix lets FileLocator resolve a
        // locale-specific path.
        ImageDescriptor descriptor = ImageDescriptor.getMissingImageDescriptor();
        Bundle bundle = Platform.getBundle("com.obdanix.autopilot.ui.cdfg.gantt");
        URL url = null;
        if (bundle != null) 
        {
            url = FileLocator.find(bundle, new Path(pathName), null);
            descriptor = ImageDescriptor.createFromURL(url);
        }
        // Keys are unique because they come from a map, so each is put into the registry only
        // once. The registry creates the image on first get.
        imageRegistry.put(key, descriptor);
    }
}

/*
 * Chooses the item class for a directive name and wraps the constructors of the option widgets, so
 * callers depend only on IDirectiveItem and IOption.
 */
package com.obdanix.autopilot.ui.platform.views.directive.dialog;

import com.obdanix.autopilot.ui.platform.views.directive.dialog.item.DirectiveItem;
import com.obdanix.autopilot.ui.platform.views.directive.dialog.item.ItemAllocation;
import com.obdanix.autopilot.ui.platform.views.directive.dialog.item.ItemArrayPartition;
import com.obdanix.autopilot.ui.platform.views.directive.dialog.item.ItemClock;
import com.obdanix.autopilot.ui.platform.views.directive.dialog.item.ItemInterFace;
import com.obdanix.autopilot.ui.platform.views.directive.dialog.item.ItemPipeline;
import com.obdanix.autopilot.ui.platform.views.directive.dialog.item.ItemResource;
import com.obdanix.autopilot.ui.platform.views.directive.dialog.item.ItemStream;
import com.obdanix.autopilot.ui.platform.views.directive.dialog.option.ButtonOption;
import com.obdanix.autopilot.ui.platform.views.directive.dialog.option.CheckBox;
import com.obdanix.autopilot.ui.platform.views.directive.dialog.option.ComboBox;
import com.obdanix.autopilot.ui.platform.views.directive.dialog.option.TextOption;
import com.obdanix.autopilot.ui.platform.views.directive.model.DirectiveName;

import java.util.Collections;
import java.util.List;

public class DirectiveFactory {
    
    
    /**
     * Seven names get dedicated item classes checked in turn; any other name, including ones added
     * later to DirectiveName, falls back to a generic DirectiveItem built with that name.
     */
    public static IDirectiveItem createDirectiveItem(DirectiveName directvieName) {
        
        if(directvieName.equals(DirectiveName.ALLOCATION))
            return new ItemAllocation();
        if(directvieName.equals(DirectiveName.INTERFACE))
            return new ItemInterFace();
        if(directvieName.equals(DirectiveName.PIPELINE))
            return new ItemPipeline();
        if (directvieName.equals(DirectiveName.RESOURCE))
            return new ItemResource();
        if(directvieName.equals(DirectiveName.ARRAY_PARTITION))
            return new ItemArrayPartition();
        if(directvieName.equals(DirectiveName.STREAM))
            return new ItemStream();
        if(directvieName.equals(DirectiveName.CLOCK))
            return new ItemClock();
        return new DirectiveItem(directvieName);
        
    }
    
    public static IOption createCheckBox(String values) {
        return new CheckBox(values);
    }
    
    /**
     * Sorts the caller's list in place before wrapping it, so entries appear in alphabetical order
     * and the list must be modifiable.
     */
    public static IOption createComboBox(List<String> list) {
        Collections.sort(list);
        return new ComboBox(list);
    }
    
    public static IOption createButtonOption() {
        return new ButtonOption();
    }
    
    
    public static IOption createTextOption() {
        return new TextOption();
    }
}

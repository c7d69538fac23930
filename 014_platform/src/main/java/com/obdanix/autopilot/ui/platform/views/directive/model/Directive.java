/*
 * Pairs a directive name with an OptionInfo telling whether the directive is shown or hidden.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model;

public class Directive {



    private DirectiveName type;
    public Directive(DirectiveName type, OptionInfo info) {
        this.type = type;
        this.info = info;
    }

    /**
     * This initializer runs before the constructor body, so the constructor's argument, even a
     * null one, always replaces SHOW.
     */
    private OptionInfo info = OptionInfo.SHOW;
    public DirectiveName getType() {
        return type;
    }

    public OptionInfo getInfo() {
        return info;
    }
    @Override
    public String toString() {
        return type + "\n";
    }
}

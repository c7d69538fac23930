/*
 * Whether a directive option is shown. Parsing yields HIDDEN only for trimmed text equal to
 * "hidden" in any letter case, and SHOW for everything else, including null.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model;

public enum OptionInfo {
    HIDDEN, SHOW;

    public static OptionInfo getInfo(String option) {
        if (option == null) {
            return SHOW;
        }

        if (option.trim().toUpperCase().equals(HIDDEN.toString())) {

            return HIDDEN;
        } else {
            return SHOW;
        }
    }
}

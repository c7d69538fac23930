/*
 * Directive names known to the directive view, with a text lookup and a set marking the directives
 * that apply to variables.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model;

import java.util.HashSet;
import java.util.Set;

public enum DirectiveName {
    UNROLL, LOOP_UNROLL, LOOP_MERGE, LOOP_FLATTEN, LOOP_TRIPCOUNT, INLINE, PIPELINE, DATAFLOW, DEPENDENCE, OCCURRENCE, LATENCY, PROTOCOL, RESOURCE, ALLOCATION,

    ARRAY_MAP, ARRAY_PARTITION, ARRAY_RESHAPE, ARRAY_STREAM, STREAM, ARRAY_PRIVATIZE, DATA_PACK, INTERFACE, EXPRESSION_BALANCE, FUNCTION_INSTANTIATE, FUNCTION_EXTRACT, RESET,

    POWER, CLOCK,

    PLATFORM, TOP,

    UNKNOWN;

    /**
     * Public and mutable; the static block fills it with eight names.
     */
    public static Set<DirectiveName> variablePragma = new HashSet<DirectiveName>();

    static {
        variablePragma.add(ARRAY_MAP);
        variablePragma.add(ARRAY_PARTITION);
        variablePragma.add(ARRAY_RESHAPE);
        variablePragma.add(DATA_PACK);
        variablePragma.add(DEPENDENCE);
        variablePragma.add(FUNCTION_INSTANTIATE);
        variablePragma.add(RESOURCE);
        variablePragma.add(STREAM);

    }

    /**
     * Matches trimmed, upper-cased text against the constant names, so " loop_unroll " gives
     * LOOP_UNROLL. Null input or unmatched text such as "loop-unroll" gives UNKNOWN.
     */
    public static DirectiveName getName(String name) {
        if (name == null) {
            return DirectiveName.UNKNOWN;
        }

        for (DirectiveName type : DirectiveName.values()) {

            if (type.toString().equals(name.trim().toUpperCase())) {
                return type;
            }
        }
        return DirectiveName.UNKNOWN;
    }

}

/*
 * Kinds of tree nodes, with a parser that turns a space-separated list into a set of kinds.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model;

import java.util.HashSet;
import java.util.Set;

public enum NodeType {
    ARRAY, PARAMETER, FUNCTION, LOOP, STATIC, STRUCT, REGION, UNKNOWN;
    /**
     * Splits on single spaces, so "loop array" gives {LOOP, ARRAY}. Repeated words collapse, and
     * unknown words or empty tokens from doubled spaces add UNKNOWN. Null gives {UNKNOWN}.
     */
    public static Set<NodeType> getTypes(String name) {
        Set<NodeType> result = new HashSet<NodeType>();
        if (name == null) {
            result.add(NodeType.UNKNOWN);
            return result;
        }
        String[] types = name.split(" ");
        for (String type : types) {
            result.add(getType(type));
        }
        return result;
    }

    private static NodeType getType(String name) {
        if (name == null) {
            return NodeType.UNKNOWN;
        }

        for (NodeType type : NodeType.values()) {

            if (type.toString().equals(name.trim().toUpperCase())) {
                return type;
            }
        }
        return NodeType.UNKNOWN;
    }
}

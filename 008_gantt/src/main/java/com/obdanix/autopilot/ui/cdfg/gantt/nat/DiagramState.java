/*
 * Holds a two-element scroll position and an expanded array that starts as null.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.nat;

class DiagramState {
  
  int[] scrollPosition = new int[2];

  int[] expanded = null;
  
}

package com.obdanix.autopilot.ui.report.editors;

/** The cosimulation report (sim/report/&lt;top&gt;_cosim.rpt), read-only with its sections outlined. */
public class AutoPilotSimulationEditor extends AutoPilotRPTFileEditor {
}

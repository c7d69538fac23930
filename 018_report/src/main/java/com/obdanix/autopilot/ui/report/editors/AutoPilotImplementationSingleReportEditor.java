package com.obdanix.autopilot.ui.report.editors;

/** The export report (impl/report/{verilog,vhdl}/&lt;top&gt;_export.rpt), read-only with its sections outlined. */
public class AutoPilotImplementationSingleReportEditor extends AutoPilotRPTFileEditor {
}

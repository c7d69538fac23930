/*
 * Checks that only lines where the signal stands as a whole word are matched, numbered from 1.
 */
package com.obdanix.autopilot.ui.cdfg.custom.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** Go to Verilog/VHDL: the lines of an RTL file that name the operation's RTL signal as a whole word. */
public class AutoPilotCrossReferenceUtilTest {

	@Test
	public void findsTheLinesNamingTheSignal() throws Exception {
		File rtl = File.createTempFile("top", ".v");
		Files.writeString(rtl.toPath(), "module top(ap_clk, a, b);\nwire [31:0] tmp_1_fu_40_p2;\n"
				+ "assign tmp_1_fu_40_p2 = (a + b);\nassign tmp_1_fu_40_p2x = a;\nassign c = {tmp_1_fu_40_p2};\n");
		assertEquals("[2, 3, 5]", AutoPilotCrossReferenceUtil.getAllMatchedLines(rtl, "tmp_1_fu_40_p2").toString());
	}
}

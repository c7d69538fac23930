/*
 * Turns solution implementation settings into Tcl text for the implementation flow.
 * getToolSettingOption returns an inline " -tool_settings { {key value} ... }" fragment, chosen by
 * platform type and, for type 0, by tool name. setCustomSettingsTcl rewrites a workspace Tcl file:
 * it keeps every line before the customizing marker and appends freshly generated "set" lines. The
 * two methods share no state and can be called in any order.
 */
package com.obdanix.autopilot.ui.platform.util;

import com.obdanix.autopilot.ui.models.SolutionFile.UIAutoImplISESettings;
import com.obdanix.autopilot.ui.models.SolutionFile.UIAutoImplSynplifySettings;
import com.obdanix.autopilot.ui.models.SolutionFile.UIAutoMGImpl;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

import org.eclipse.core.resources.IFile;

public class AutoPilotSettingsTclUtil {

	public static String getToolSettingOption(String toolname, UIAutoMGImpl mgImpl,
			int platformType, UIAutoImplISESettings iseSettings, 
			UIAutoImplSynplifySettings synplifySettings) {

		// Stays empty when platformType is neither 0 nor 1, when toolname matches neither name, or
		// when the matching settings object is null.
		String toolSettingOption = "";
		if (platformType == 0) {
			if (toolname.equals("synplify")) {
				if (synplifySettings != null) {
					toolSettingOption += " -tool_settings {";

					String res_sharing_value = "";
					// Each Synplify switch is a string, and only exactly "true" maps to 1; any
					// other value, including "TRUE", maps to 0.
					if (synplifySettings.getSynplify_resource_sharing()
							.equals("true"))
						res_sharing_value = "1";
					else
						res_sharing_value = "0";
					toolSettingOption += " {resource_sharing "
							+ res_sharing_value + "}";

					String pipelining_value = "";
					if (synplifySettings.getSynplify_pipelining()
							.equals("true"))
						pipelining_value = "1";
					else
						pipelining_value = "0";
					toolSettingOption += " {pipelining "
							+ pipelining_value + "}";

					String retiming_value = "";
					if (synplifySettings.getSynplify_retiming().equals(
							"true"))
						retiming_value = "1";
					else
						retiming_value = "0";
					toolSettingOption += " {retiming "
							+ retiming_value + "}";

					String io_insertion_value = "";
					if (synplifySettings.getSynplify_io_insertion()
							.equals("true"))
						io_insertion_value = "1";
					else
						io_insertion_value = "0";
					// The IO-insertion setting is emitted under the key add_io_buffers.
					toolSettingOption += " {add_io_buffers "
							+ io_insertion_value + "}";

					// The effort string is copied as-is, and "} }" closes both the last pair and
					// the outer brace. For example, all switches "true" with effort "high" gives "
					// -tool_settings { {resource_sharing 1} {pipelining 1} {retiming 1}
					// {add_io_buffers 1} {par_effort high} }".
					toolSettingOption += " {par_effort "
							+ synplifySettings.getSynplify_op_effort()
							+ "} }";

				}
			} else if (toolname.equals("ise")) {
				if (iseSettings != null) {
					toolSettingOption += " -tool_settings {";

					// ISE values are copied verbatim, with no boolean-to-digit mapping as in the
					// Synplify branch.
					toolSettingOption += " {optimization_goal "
							 + iseSettings.getOp_goal() 
							 + "}";
					
					toolSettingOption += " {optimization_effort "
							 + iseSettings.getOp_effort() + "}";

					toolSettingOption += " {register_duplication "
							+ iseSettings.getRegister_duplication() + "}";

					toolSettingOption += " {register_balancing "
							+ iseSettings.getRegister_balancing() + "}";

					toolSettingOption += " {par_effort "
							+ iseSettings.getPar_effort() + "}";

					toolSettingOption += " {add_io_buffers "
							+ iseSettings.getAdd_io_buffers()
							+ "} }";
				}
			}
		} else if (platformType == 1) {
			// This branch ignores toolname and both settings arguments and reads only mgImpl, so
			// mgImpl must be non-null here.
			toolSettingOption += " -tool_settings {";

			// The virtual-pins value is emitted under the key use_real_pins unchanged.
			toolSettingOption += " {use_real_pins "
					+ mgImpl.getVirtual_pins() 
					+ "}";

			toolSettingOption += " {physical_logic_optimization "
					+ mgImpl.getSynthesis_combo_logic() + "}";

			toolSettingOption += " {register_retiming "
					+ mgImpl.getRegister_retiming() + "}";

			toolSettingOption += " {register_duplication "
					+ mgImpl.getAltera_register_duplication()
					+ "}";

			toolSettingOption += " {synthesis_effort "
					+ mgImpl.getSynthesis_effort() + "} }";
		}
		return toolSettingOption;
	}

	/**
	 * create custom setting Tcl File
	 */
	public static void setCustomSettingsTcl(UIAutoMGImpl mgImpl,
			IFile customTclFl, boolean isXilinx) {
		StringBuffer buffer = new StringBuffer();
		String newline = System.getProperty("line.separator");
		// Once this flips to false it never returns to true, so the marker line and every line
		// after it are dropped from the copy.
		boolean writable = true;
		BufferedReader buffR = null;
		OutputStream fos = null;
		PrintStream ps = null;
		try {

			// The file is read through its file-system location, so a file missing on disk raises
			// FileNotFoundException, which is caught below, and nothing is written.
			buffR = new BufferedReader(new FileReader(customTclFl.getLocation()
					.toFile()));

			String line = "";
			while ((line = buffR.readLine()) != null) {

				// everything from the customizing section on is regenerated below
				if (line.contains("# For customizing")) {
					writable = false;
				}

				if (writable) {
					buffer.append(line);
					buffer.append(newline);
				}

			}
			StringBuilder sBuilder = new StringBuilder();
			// Writing the marker first lets a later call find it and replace this whole section
			// rather than append a second copy.
			sBuilder.append("# For customizing the implementation flow").append(
					newline);

			// isXilinx selects the key set. Each line is "set key value" followed by a Tcl comment
			// listing the expected values, e.g. "set optimization_goal speed    ;# speed|area".
			if (isXilinx) {
				sBuilder.append(
						("set optimization_goal " + mgImpl.getOp_goal()))
						.append("    ;# speed|area").append(newline);
				sBuilder.append(
						("set optimization_effort " + mgImpl.getOp_effort()))
						.append("    ;# normal|high").append(newline);
				sBuilder.append(
						("set register_duplication "
								+ mgImpl.getRegister_duplication()))
						.append("    ;# true|false").append(newline);
				sBuilder.append(
						("set register_balancing "
								+ mgImpl.getRegister_balancing()))
						.append("    ;# yes|no").append(newline);
				sBuilder.append(
						("set par_effort  " + mgImpl.getPar_effort()))
						.append("    ;# std|high|extra").append(newline);
				sBuilder.append(
						("set add_io_buffers " + mgImpl.getAdd_io_buffers()))
						.append("    ;# true|false").append(newline);
			} else {
				sBuilder.append(
						("set use_real_pins " + mgImpl.getVirtual_pins()))
						.append("    ;#on|off").append(newline);
				sBuilder.append(
						"set physical_logic_optimization "
								+ mgImpl.getSynthesis_combo_logic())
						.append("    ;#on|off").append(newline);
				sBuilder.append(
						("set register_retiming " + mgImpl.getRegister_retiming()))
						.append("    ;#on|off").append(newline);
				sBuilder.append(
						("set register_duplication "
								+ mgImpl.getAltera_register_duplication()))
						.append("    ;#on|off").append(newline);
				sBuilder.append(
						("set synthesis_effort " + mgImpl.getSynthesis_effort()))
						.append("    ;#normal|fast|extra").append(newline);
			}

			buffer.append(sBuilder);

			// Opening the output truncates the file, so it ends up holding exactly the buffer: the
			// preserved head plus the new section.
			fos = new FileOutputStream(customTclFl.getLocation().toFile());
			ps = new PrintStream(fos);
			ps.print(buffer.toString());

		} catch (FileNotFoundException e) {
			// Failures are only printed, and the method returns normally with no signal to the
			// caller.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (buffR != null)
					buffR.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Closing the PrintStream also closes the FileOutputStream beneath it.
			if (ps != null)
				ps.close();

			try {
				if (fos != null)
					fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}

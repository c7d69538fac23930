/*
 * Checks the template reader against the install's actual template data, so it passes only with a
 * matching install.
 */
package com.obdanix.autopilot.ui.platform.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obdanix.autopilot.ui.platform.library.LibraryModel;
import com.obdanix.autopilot.ui.platform.library.TechnologyModel;
import com.obdanix.autopilot.ui.platform.library.VendorModel;

import java.util.List;

import org.junit.Test;

/** The install's platform template as the part dialog and the solution operation read it. */
public class AutoPilotTemplateUtilTest {

	@Test
	public void readsFamiliesLibrariesAndDefaultTarget() {
		List<VendorModel> vendors = AutoPilotTemplateUtil.readPlatformInformationsFromTemplate();
		// The first vendor's first technology must be the family under test.
		TechnologyModel fam = vendors.get(0).getTechModels().get(0);
		assertEquals("G", fam.getCategory());
		// Index 1: the default FPV library is expected second in the family's list.
		LibraryModel fpv = fam.getLibModels().get(1);
		assertTrue(fpv.isDefaultFpvLibary());
		assertEquals("xilinx/fam7a/fam7a_fpv", fpv.getPath());
		assertEquals("dev7a10:pkg236:-1", AutoPilotTemplateUtil.getDefultTargetInfoValue("xilinx/fam7a/fam7a"));
		// A library path that matches nothing gives an empty string, not null.
		assertEquals("", AutoPilotTemplateUtil.getDefultTargetInfoValue("none/x/y"));
		assertEquals("dev7a20", AutoPilotTemplateUtil.readBoardsInfo().get(0).getDevice());
	}
}

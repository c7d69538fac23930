/*
 * Checks that when no licence process is obtained every licence query reports its feature as
 * absent; the timeout fails the test instead of letting a blocking licence call hang it.
 */
package com.obdanix.autopilot.ui.common.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The install root is the tool stand-in, whose licence role always refuses. */
public class AutoPilotLicenseManagerTest {

	@Test(timeout = 20000)
	public void refusedLicenceGatesEveryFeature() {
		Process p = AutoPilotLicenseManager.getInstance();
		assertNull(p);
		assertTrue(AutoPilotLicenseManager.isInvalidLicense());
		// These calls get a null process here and only have to return without throwing.
		AutoPilotLicenseManager.consumeLicense(p);
		AutoPilotLicenseManager.isHLSBETAExist(p);
		assertFalse(AutoPilotLicenseManager.isHls_exist());
		assertFalse(AutoPilotLicenseManager.isVivado_hls_exist());
		assertFalse(AutoPilotLicenseManager.isEnableBeatFeature());
	}
}

/*
 * Shows a modal error dialog titled "Error" with the given message and no parent shell.
 */
package com.obdanix.autopilot.ui.platform.util;

import org.eclipse.jface.dialogs.MessageDialog;

public class AutoPilotMessageDialogUtil
{
    public static void openErrorMessageDialog(String message)
    {

        MessageDialog.openError(null, "Error", message);
    }

}

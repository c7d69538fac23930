package com.obdanix.autopilot.ui.platform.dialogs;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotVersionInfoUtil;

import java.io.IOException;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class CopyRightDialog extends Dialog {
	/**
	 * These five fields are written by the constructor and by initValues and read only when the
	 * labels are built, so their values at createDialogArea time are what appear.
	 */
	private String buildDate;
	private String buildNumber;
	private String version;
	
	private String eslInfo;
	private String copyInfo;
	
	public CopyRightDialog(Shell parentShell) {
		super(parentShell);
		buildDate = "Tue Jul 21 8:55:09 PDT 2009";
		buildNumber = "NA";
		version = "1.0";
		eslInfo = ObdaNixVersionControlUtil.productName + " - High-Level Synthesis System (C, C++, SystemC)";
		copyInfo = "Copyright (C) 2006-2009 " + ObdaNixVersionControlUtil.productName + " Design Technologies, Inc.";
	}

	/**
	 * Values must be loaded before any Label is created, because each label copies its field's
	 * text once and never refreshes.
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		//init product, version, build and copyright information
		try {
			// If any getter throws, the fields assigned before it keep their new values and the
			// rest keep the constructor fallbacks. The dialog still opens.
			initValues();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		//composite creation
		Composite composite = (Composite) super.createDialogArea(parent);
		// The white, bordered container gives the rows one shared background. Each row composite
		// and label below also sets white, since SWT children do not inherit the parent's
		// background here.
		Composite container = new Composite(composite, SWT.BORDER);
		container.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		container.setLayout(AutoPilotGridLayoutFactory.createZeroSpaceGridLayout(1));
		container.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
		
		//product name
		Composite eslCompo = new Composite(container, SWT.NONE);
		eslCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		eslCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
		Label eslLabel = new Label(eslCompo, SWT.NONE);
		eslLabel.setText(eslInfo);
		eslLabel.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
		eslCompo.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
		
		//version
		Composite versionCompo = new Composite(container, SWT.NONE);
		versionCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		versionCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
		Label versionContentLabel = new Label(versionCompo, SWT.NONE);
		versionContentLabel.setText("Version " + version);
		versionCompo.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
		versionContentLabel.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
		
		//build information
		Composite bdateCompo = new Composite(container, SWT.NONE);
		bdateCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		bdateCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
		Label bdateContentLabel = new Label(bdateCompo, SWT.NONE);
		// With the constructor defaults this reads "Build NA on " followed by the build date
		// string.
		bdateContentLabel.setText("Build " + buildNumber + " on " + buildDate);
		bdateCompo.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
		bdateContentLabel.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
		
		//Copy Right Information
		Composite cpCompo = new Composite(container, SWT.NONE);
		cpCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		cpCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
		Label cpLabel = new Label(cpCompo, SWT.NONE);
		cpLabel.setText(copyInfo);
		cpCompo.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
		cpLabel.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
		
		// This returns the superclass dialog area, not the inner container, which is what JFace
		// expects from createDialogArea.
		return composite;
	}
	
	private void initValues() throws IOException {
		eslInfo = AutoPilotVersionInfoUtil.getEslInfo();
		version = AutoPilotVersionInfoUtil.getVersion();
		buildDate = AutoPilotVersionInfoUtil.getBuildDate();
		buildNumber = AutoPilotVersionInfoUtil.getBuildNumber();
		copyInfo = AutoPilotVersionInfoUtil.getCopyInfo();
	}
	
	@Override
	protected Point getInitialSize() {
		// The fixed 500 by 230 size replaces the size JFace would compute from the content.
		return new Point(500, 230);
	}
	
	@Override
	protected void configureShell(Shell newShell) {
		newShell.setText("About " + ObdaNixVersionControlUtil.productName);
		super.configureShell(newShell);
	}
	
	@Override
	//get rid of the ok cancel button, instead, just OK button
	protected void createButtonsForButtonBar(Composite parent) {
		// OK is the default button, so Enter closes the dialog with the OK return code.
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL,
				true);
	}
}

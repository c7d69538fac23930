/*
 * Settings page that edits a solution's clock period, clock uncertainty and target part or board,
 * reading from and writing to an aps repository. createContents builds the widgets, fills them
 * from the repository and then stores their combined text as a baseline. The "..." button opens a
 * part selection dialog, puts the chosen device or board model into the part label's data and
 * schedules a core verify job. performOk writes the clock and part values back, saves the
 * repository and sets the modified flag by comparing the current widget text with the baseline.
 * The part label's data object is shared state: the platform list and the target string are both
 * derived from it.
 */
package com.obdanix.autopilot.ui.platform.settings;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.platform.dialogs.PartSelectionDialog;
import com.obdanix.autopilot.ui.platform.library.XilinxBoardModel;
import com.obdanix.autopilot.ui.platform.util.AutoPilotDirectiveViewUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformFonts;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.wizard.ObdaNixSetPartModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class AutoPilotSynthesisSolutionSettingPage4 extends
		AutoPilotSettingDialogPage {

	/**
	 * Set only when the page's resource is an IFile; setClockInfo passes it on when the repository
	 * has no clock yet.
	 */
	private IFile solutionFile;
	private Text cycleText;
	private Text clockUncertainryText;
	/**
	 * Its text is what the user sees, and its data holds the chosen ObdaNixSetPartModel or
	 * XilinxBoardModel, which setPartInfo and getPlatforms read.
	 */
	private Label partSelectionContentLabel;

	/**
	 * Concatenated widget text captured right after loading, used as the reference for the
	 * modified flag.
	 */
	private String oldValues = "";
	private AutoPilotApsRepository apsRepo;

	/**
	 * Reverse lookup in familyMap: the name is lowercased and trimmed, and the first key whose
	 * value equals it is returned; with no match the normalized name itself comes back, so " Foo "
	 * becomes "foo".
	 */
	private String getNewFamilyNameFrom(String oldName) {
        oldName = oldName.toLowerCase().trim();
        for(Map.Entry<String,String> entry : AutoPilotDirectiveViewUtil.familyMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if(value.equals(oldName)) {
                return key;
            }
        }
        return oldName;
    }
	
	public AutoPilotSynthesisSolutionSettingPage4(Shell shell,
			AutoPilotSettingsDialog containerDialog) {
		super(AutoPilotPlatFormImages.getImage("auto_syn_action_image"), shell,
				containerDialog);
	}

	/**
	 * Creates the page backed by the given aps repository.
	 * 
	 * @param shell
	 * @param autoPilotSettingsDialog
	 * @param apsRepo
	 */
	public AutoPilotSynthesisSolutionSettingPage4(Shell shell,
			AutoPilotSettingsDialog autoPilotSettingsDialog,
			AutoPilotApsRepository apsRepo) {
		super(AutoPilotPlatFormImages.getImage("auto_syn_action_image"), shell,
				autoPilotSettingsDialog);
		this.apsRepo = apsRepo;
	}

	@Override
	protected Composite createContents(Composite parent) {
		IResource resource = this.getResource();
		// For any other resource type solutionFile stays null.
		if (resource instanceof IFile) {
			this.solutionFile = (IFile) resource;
		}
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(AutoPilotGridLayoutFactory
				.createFillBothGridData(1));
		composite.setLayout(AutoPilotGridLayoutFactory
				.createCommonGridLayout(1));

		// 1(1)Top composite info
		Group topCompo = new Group(composite, SWT.NONE); 
		topCompo.setText("Clock");
		// Four columns so both label and text pairs, period and uncertainty, share one row.
		topCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(4));
		topCompo.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(1));
		{
			Label cycleLabel = new Label(topCompo, SWT.NONE);
			cycleLabel.setText("Period:");
			cycleLabel.setToolTipText(AutoPilotPlatformUtil.CLOCKPERIODINFO);
			this.cycleText = new Text(topCompo,SWT.BORDER);
			this.cycleText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			this.cycleText.setToolTipText(AutoPilotPlatformUtil.CLOCKPERIODINFO);
			Label clockUncertainryLabel = new Label(topCompo,SWT.NONE);
			clockUncertainryLabel.setText("Uncertainty:");
			clockUncertainryLabel.setToolTipText(AutoPilotPlatformUtil.CLOCKUNCERTAINTYINFO);
			this.clockUncertainryText = new Text(topCompo,SWT.BORDER);
			this.clockUncertainryText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			this.clockUncertainryText.setToolTipText(AutoPilotPlatformUtil.CLOCKUNCERTAINTYINFO);
		}

		// 1(2)Bottom composite --- part selection
		final Group partSelectionComposite = new Group(composite, SWT.NONE);
		partSelectionComposite.setText("Part Selection");
		// Three columns: caption, part text and the "..." button.
		partSelectionComposite
				.setLayout(AutoPilotGridLayoutFactory
						.createCommonGridLayout(3));
		partSelectionComposite.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(1));
		{
			
			{// (2)part selection line
				Label partSelectionLabel = new Label(partSelectionComposite,
						SWT.NONE);
				partSelectionLabel.setText("Part: ");

				this.partSelectionContentLabel = new Label(
						partSelectionComposite, SWT.NONE);
				this.partSelectionContentLabel.setText("");
				this.partSelectionContentLabel
						.setFont(AutoPilotPlatformFonts.getFont("select_part_font"));
				// Grabbing extra space lets the part text widen for long names while the button
				// stays at the end.
				GridData gd = new GridData(SWT.BEGINNING);
				gd.grabExcessHorizontalSpace = true;
				this.partSelectionContentLabel.setLayoutData(gd);

				GridData gdEnd = new GridData(GridData.GRAB_HORIZONTAL);
				gdEnd.horizontalAlignment = GridData.END;
				gdEnd.grabExcessHorizontalSpace = true;
				Button select_message_button = new Button(
						partSelectionComposite, SWT.NONE);
				select_message_button.setText(" ... ");
				select_message_button.setLayoutData(gdEnd);
				// The dialog opens on mouse press; release and double click do nothing.
				select_message_button.addMouseListener(new MouseListener() {

							@Override
							public void mouseUp(MouseEvent e) {

							}

							@Override
							public void mouseDown(MouseEvent e) {
								// Open the dialog to select a device or a board
								String selectedPartName = partSelectionContentLabel
										.getText();
								// The current label text is handed to the dialog as the selected
								// part name.
								PartSelectionDialog dialog = new PartSelectionDialog(
										getShell(), selectedPartName, AutoPilotSynthesisSolutionSettingPage4.this.apsRepo);
								if (dialog.open() == Window.OK) {
									boolean isPartSelection = dialog
											.isPartSelection();
									String newPartName = "";
									if (isPartSelection) {
										ObdaNixSetPartModel selectedDeviceModel = dialog
												.getSelectedDeviceTableModel();
										// For a device, the label shows the model's own show item
										// text.
										newPartName = selectedDeviceModel
												.getShowItem();
										partSelectionContentLabel
												.setText(newPartName);
										partSelectionContentLabel
												.setData(selectedDeviceModel);
										// relayout
										partSelectionComposite.layout(true);
									} else {
										XilinxBoardModel selectedBoardModel = dialog
												.getSelectedBoardModel();
										// Board text is display name plus part in parentheses with
										// a trailing space, so "B1" and "P1" give "B1 (P1) ";
										// setPartInfo stores the same format as board info.
										newPartName = selectedBoardModel
												.getDisplay_name()
												+ " ("
												+ selectedBoardModel.getPart()
												+ ") ";
										partSelectionContentLabel
												.setText(newPartName);
										partSelectionContentLabel
												.setData(selectedBoardModel);
										// relayout
										partSelectionComposite.layout(true);
									}
									// Run the COREVERIFY
									AutoPilotSynthesisSolutionSettingPageCoreVerify coreVerifyJob = new AutoPilotSynthesisSolutionSettingPageCoreVerify(
											getPlatforms(), newPartName);
									// getPlatforms runs after setData above, so the job receives
									// the platform derived from the newly chosen model; schedule
									// only queues the job, and it runs apart from this handler.
									coreVerifyJob.schedule();
								}
							}

							@Override
							public void mouseDoubleClick(MouseEvent e) {
							}
				});
			}
			
			
		}
		//1 Update the composite's items.
		updateItemValues();
		//2 Update the old values
		this.oldValues = getValues();
		// The baseline is taken after updateItemValues, so values loaded from the repository do
		// not count as changes.
		return composite;
	}

	@Override
	public void performOk() {
		// 1 Save the item values
		saveItemValues();
		//2 Change the dirty status
		changeModifyStatus();

	}

	/*
	 * Change the status of the current page whether is modifed
	 * */
	private void changeModifyStatus() {
		// The current text is compared with the load-time snapshot, so changing a field and then
		// restoring its old text clears the flag.
		if (this.oldValues.equals(getValues())) {
			super.setContentModified(false);
		} else {
			super.setContentModified(true);
		}
	}

	private void saveItemValues() {
		setClockInfo();
		setPartInfo();
		this.apsRepo.save();
	}
	
	private void setClockInfo(){
		// A default clock must exist before the period and uncertainty are written, hence this
		// step runs first.
		if (this.apsRepo.getClockListSize() == 0) {
			AutoPilotApsRepository.initialDefaultClock(this.solutionFile);
		}
		// Values are stored trimmed, so surrounding spaces typed by the user are dropped.
		this.apsRepo.setClockPeriod(this.cycleText.getText().trim());
		this.apsRepo.setClockUncertainty(this.clockUncertainryText.getText().trim());
	}
	
	private void setPartInfo(){
		Object object = this.partSelectionContentLabel.getData();
		// With no model in the label's data, the repository's part, board and platform settings
		// are left as they were.
		if (!(object instanceof ObdaNixSetPartModel)
				&& !(object instanceof XilinxBoardModel)) {
			return;
		}

		List<String> newPlatforms = getPlatforms();
		//Consider the two different conditions
		String targetInfo = "";
		if (object instanceof ObdaNixSetPartModel) {
			ObdaNixSetPartModel dtm = (ObdaNixSetPartModel) object;
			// Target string is device:package:speed, the same three-field format updateItemValues
			// splits on ':'.
			targetInfo =  dtm.getDevice().trim() + ":" + dtm.getX_package().trim()
					+ ":" + dtm.getSpeed().trim();
			this.apsRepo.setTargetInformation(targetInfo);
			// A device choice marks the target as not board based; board info is not touched here.
			this.apsRepo.setIsBasedOnBoard(false);
			this.apsRepo.setPlatFormName(newPlatforms);
		}

		if (object instanceof XilinxBoardModel) {
			XilinxBoardModel board = (XilinxBoardModel) object;
			targetInfo =  board.getDevice().trim() + ":" + board.getX_package().trim()
					+ ":" + board.getSpeedGrade().trim();
			this.apsRepo.setTargetInformation(targetInfo);
			// The board flag and board info are both stored so updateItemValues can show the board
			// text on the next load.
			this.apsRepo.setIsBasedOnBoard(true);
			this.apsRepo.setBoardInfo(board.getDisplay_name() + " ("
					+ board.getPart() + ") ");
			this.apsRepo.setPlatFormName(newPlatforms);
		}
	}

	/**
	 * Returns at most one entry, "xilinx/family/library", where family and library come from the
	 * same sub-family or family value converted through getOldFamilyNameFrom, so both segments are
	 * equal; the list is empty when the label holds no model.
	 */
	private List<String> getPlatforms() {
		List<String> newPlatforms = new ArrayList<String>();
		String vendor = "xilinx";
		String family = "";
		String library = "";
		Object object = this.partSelectionContentLabel.getData();
		if (object instanceof ObdaNixSetPartModel) {
			ObdaNixSetPartModel dtm = (ObdaNixSetPartModel) object;
			family = dtm.getSubFamily();
			family = AutoPilotDirectiveViewUtil.getOldFamilyNameFrom(family);

			library = dtm.getSubFamily();
			library = AutoPilotDirectiveViewUtil.getOldFamilyNameFrom(library);

			newPlatforms.add(vendor + "/" + family + "/" + library);
		}

		if (object instanceof XilinxBoardModel) {
			XilinxBoardModel board = (XilinxBoardModel) object;
			family = board.getFamily();
			family = AutoPilotDirectiveViewUtil.getOldFamilyNameFrom(family);

			library = board.getFamily();
			library = AutoPilotDirectiveViewUtil.getOldFamilyNameFrom(library);

			newPlatforms.add(vendor + "/" + family + "/" + library);
		}
		return newPlatforms;
	}

	/**
	 * Fills the widgets from the repository; family is taken from the middle segment of the first
	 * platform and converted back with getNewFamilyNameFrom, and target info is split into device,
	 * package and speed.
	 */
	private void updateItemValues() {
		// 1.Update the clock cycle information
		this.cycleText.setText(this.apsRepo.getClockPeriod());
		this.clockUncertainryText.setText(this.apsRepo.getClockUncertainty());
		List<String> platforms = this.apsRepo.getPlatforms();
		String family = "";
		if(!platforms.isEmpty()){
			String platform = platforms.get(0);
			String items[] = platform.split("/");
			// Only a platform with exactly three '/' segments yields a family; otherwise family
			// stays as initialized.
			if(items.length == 3){
				family = items[1];
			}
		}
		family = getNewFamilyNameFrom(family);
		// 2 Update the target information
		String targetInfo = this.apsRepo.getTargetInfo().getValue();
		String device = "";
		String x_package = "";
		String speed = "";
		// A null target value or one without exactly three ':' fields leaves device, package and
		// speed as initialized.
		if (targetInfo != null) {
			String items[] = targetInfo.split(":");
			if (items.length == 3) {
				device = items[0];
				x_package = items[1];
				speed = items[2];
			}
		}
		boolean isBasedOnBoard = this.apsRepo.isBasedOnBoard();
		String boardInfo = this.apsRepo.getBoardInfo();
		// In board mode only the stored text is shown and the label's data stays unset, so until a
		// part is chosen again setPartInfo changes nothing and getPlatforms returns an empty list.
		if (isBasedOnBoard) {
			this.partSelectionContentLabel.setText(boardInfo);
		} else {
			// Device mode rebuilds a device model from the parsed fields and family, so saving
			// without a new selection writes back the same target.
			ObdaNixSetPartModel dModel = 
					new ObdaNixSetPartModel(device.trim(), x_package.trim(), speed.trim(), speed.trim(), family.trim());
			this.partSelectionContentLabel.setData(dModel);
			this.partSelectionContentLabel.setText(dModel
					.getShowItem());
		}
	}

	// Get the values of the items for testing the page whether is
	// modified or not
	private String getValues() {
		// Null checks let this run before createContents has built the widgets, returning only the
		// parts that exist.
		String result = "";
		if (this.cycleText != null) {
			result += this.cycleText.getText();
		}
		if (this.clockUncertainryText != null) {
			result += this.clockUncertainryText.getText();
		}
		if (this.partSelectionContentLabel != null) {
			result += this.partSelectionContentLabel.getText();
		}
		return result;
	}
}

package com.obdanix.autopilot.ui.platform.views.directive.controller;

import PelneRex.Directive;
import PelneRex.Pragma;
import PelneRex.PragmaOption;
import PelneRex.ProjectResources;
import PelneRex.SourceFile;

import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotDirectiveViewUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotPragmaNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition;
import org.eclipse.cdt.core.dom.ast.IASTNode;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class AutoPilotModifyDirective extends AutoPilotPragmaOperator {
	private String oldPragmaStatement;

	@Override
	public boolean runOperation(AutoPilotNode selectedNode) {
		AutoPilotPragmaNode selectedPragmaNode = (AutoPilotPragmaNode) selectedNode;
		if (notHLSPragma(selectedPragmaNode)) {
			showNotEditableMessage();
			return false;
		}
		// Captured before the dialog opens; together with the dialog's isToPelneRex choice it
		// selects one of the four paths below.
		boolean isFromPelneRex = selectedPragmaNode.isFromPelneRex();
		oldPragmaStatement = selectedPragmaNode.getPragmaStatement();
		oldPragmaStatement = AutoPilotDirectiveViewUtil
				.specialDealWithLoopUnroll(oldPragmaStatement);

		// The prefix check is case-sensitive and needs the trailing space, so "HLS PIPELINE"
		// passes while "hls pipeline" and "HLSPIPELINE" are refused.
		if (!oldPragmaStatement.startsWith("AUTOPILOT ")
				&& !oldPragmaStatement.startsWith("AP ")
				&& !oldPragmaStatement.startsWith("HLS ")) {
			MessageDialog
					.openWarning(new Shell(), ObdaNixVersionControlUtil.productName + " Info",
							"selected pragma is not an obdanix pragma");
			return false;
		}
		pragmaDialog = AutoPilotDirectiveViewDialogFactory
				.getPragmaDialog(selectedNode);
		pragmaDialog.setOldValue(oldPragmaStatement);
		pragmaDialog.setOldPragma(selectedPragmaNode.getPragma());
		pragmaDialog.setFromPelneRex(isFromPelneRex);
		if (!AutoPilotDirectiveViewUtil.isSupportedDirective(oldPragmaStatement)) {
			AutoPilotDirectiveViewUtil.messageBox("Message Dialog",
					"Directive " + "\"" + oldPragmaStatement + "\""
							+ " is not in the right format!");
			return false;
		}
		// A JFace dialog returns 0 for OK; any other code, such as cancel, returns with nothing
		// changed.
		int isOKPressed = pragmaDialog.open();
		if (isOKPressed != 0)
			return false;
		// The controller records the statement before the inherited comments text is appended, so
		// the last-modified value carries no comment. Nonblank comments are joined after one
		// space.
		newPragmaMessage = pragmaDialog.getPragmaInfo();
		controller.setLastModifiedPragma(newPragmaMessage);
		if (!comments.trim().equals(""))
			newPragmaMessage += (" " + comments);
		newPragmaData = pragmaDialog.getPragma();

		if (isFromSourceToPelneRex())
			movePragmaToPelneRex((AutoPilotPragmaNode) selectedNode);
		else if (isModifyInPelneRex()) {

			modifyInPelneRex((AutoPilotPragmaNode) selectedNode);

		} else if (isModifyInSourceFile()) {
			modifyInSourceFile((AutoPilotPragmaNode) selectedNode);
		} else {
			moveFromPelneRexToSourceFile((AutoPilotPragmaNode) selectedNode);
		}
		return true;
	}

	private void showNotEditableMessage() {
		MessageDialog
				.openWarning(Display.getDefault().getActiveShell(), "Warning",
						"User defined pragmas or non-HLS pragmas are not editable in Directive View.");
	}

	private boolean notHLSPragma(AutoPilotPragmaNode selectedPragmaNode) {
		if (selectedPragmaNode.isHLSPragma()) {
			return false;
		} else
			return true;
	}

	private void moveFromPelneRexToSourceFile(
			AutoPilotPragmaNode selectedNode) {
		removeFromPelneRex(selectedNode);
		controller.removeNode(selectedNode, true);
		insertIntoSourceCode(selectedNode.getAppliedNode());
	}

	private boolean isModifyInSourceFile() {
		if (!pragmaDialog.isToPelneRex()
				&& !pragmaDialog.isFromPelneRex())
			return true;
		else
			return false;
	}

	private boolean isModifyInPelneRex() {
		if (pragmaDialog.isToPelneRex() && pragmaDialog.isFromPelneRex())
			return true;
		else
			return false;
	}

	private boolean isFromSourceToPelneRex() {
		if (pragmaDialog.isToPelneRex()
				&& !pragmaDialog.isFromPelneRex())
			return true;
		else
			return false;
	}

	private void modifyInPelneRex(AutoPilotPragmaNode targetNode) {
		Resource resource = getEMFResource();
		ProjectResources projectResources = getProjectResources();
		if (projectResources == null) {
			displayErrorMessage();
			return;
		}
		AutoPilotPragmaNode oldAutoPilotNode = targetNode;
		AutoPilotNode parent = oldAutoPilotNode.getParent();
		IASTNode astNode = parent.getNode();
		ArrayList<SourceFile> sourceFileList = getCorrespondingSourceFile(projectResources);
		if (astNode instanceof IASTFunctionDefinition) {
			IASTFunctionDefinition function = (IASTFunctionDefinition) astNode;
			String functionName = function.getDeclarator().getName().toString();
			String functionLabelName = "";
			String functionLabel = controller.getNodeLabel(parent);
			if (functionLabel != null) {
				functionLabelName = functionLabel;
			}
			// When ifOverideFunctionsExisted is false for this name, the function label is
			// blanked, so directives are matched on name and label alone.
			if (!ifOverideFunctionsExisted(functionName)) {
				functionLabelName = "";
			}
			ArrayList<Directive> directiveList = getCorrespondingDirective(
					sourceFileList, functionName, "", functionLabelName);
			ArrayList<Pragma> correspondingPragma = foundCorrespondingPragmaInDirective(
					directiveList, oldAutoPilotNode.getPragma());
			if (correspondingPragma != null
					&& correspondingPragma.size() > 0) {
				Directive directive = getCorrespondingDirective(directiveList,
						oldAutoPilotNode.getPragma());
				for (int l = 0; l < correspondingPragma.size(); l++) {
					Pragma pragmaToDeal = correspondingPragma.get(l);
					if (directive != null) {
						int index = directive.getPragma().indexOf(pragmaToDeal);
						if (index != -1) {
							directive.getPragma().remove(pragmaToDeal);
							// Removing and then inserting at the old index keeps the slot: [A, B,
							// C] with B matched at 1 becomes [A, B', C].
							directive.getPragma().add(index, newPragmaData);
							break;
						}
					}
				}

			}

		} else {
			String functionName = oldAutoPilotNode.getFunctionName();
			String labelName = controller.getNodeLabel(parent);
			String functionLabelName = getCorrespondingFunctionLabelName(oldAutoPilotNode
					.getFunction());
			if (!ifOverideFunctionsExisted(functionName)) {
				functionLabelName = "";
			}
			ArrayList<Directive> directiveList = getCorrespondingDirective(
					sourceFileList, functionName, labelName, functionLabelName);
			ArrayList<Pragma> correspondingPragma = foundCorrespondingPragmaInDirective(
					directiveList, oldAutoPilotNode.getPragma());
			if (correspondingPragma != null
					&& correspondingPragma.size() > 0) {
				Directive directive = getCorrespondingDirective(directiveList,
						oldAutoPilotNode.getPragma());
				for (int l = 0; l < correspondingPragma.size(); l++) {
					Pragma pragmaToDeal = correspondingPragma.get(l);
					if (directive != null) {
						int index = directive.getPragma().indexOf(pragmaToDeal);
						if (index != -1) {
							directive.getPragma().remove(pragmaToDeal);
							directive.getPragma().add(index, newPragmaData);
							break;
						}
					}
				}

			}
		}

		// An IOException from save stops here and fails the command; the project refresh and
		// node rebuild below are skipped.
		resource.getContents().add(projectResources);
		// The resource is saved with this option map, which sets the encoding to UTF-8.
		Map<String, String> map = new HashMap<String, String>();
		map.put("ENCODING", "UTF-8");
		try {
			resource.save(map);
		} catch (IOException e) {
			e.printStackTrace();
			saveFailed = true;
			return;
		}
		// After a successful save the project is refreshed. The new node is created under the same
		// parent before the old node is removed.
		AutoPilotDirectiveViewUtil.refreshProject(currentProject);
		createDirectiveNode(targetNode.getParent(), targetNode.getAppliedNode());
		controller.removeNode(targetNode, false);
	}

	private Directive getCorrespondingDirective(
			ArrayList<Directive> directiveList, Pragma targetPragma) {
		Directive directive = null;
		if (directiveList.size() > 0) {
			Iterator<Directive> directiveIterator = directiveList.iterator();
			while (directiveIterator.hasNext()) {
				Directive currentDirective = directiveIterator.next();
				Iterator<Pragma> pragmaIterator = currentDirective.getPragma()
						.iterator();
				while (pragmaIterator.hasNext()) {
					boolean catchThePragma = true;
					Pragma pragmaInDirective = pragmaIterator.next();
					String pragmaName = pragmaInDirective.getName();
					if (pragmaName.trim().toLowerCase()
							.equals(targetPragma.getName().trim().toLowerCase())) {
						List<PragmaOption> optionList = pragmaInDirective
								.getOption();
						if (optionList.size() == targetPragma.getOption().size()) {
							for (int i = 0; i < optionList.size(); i++) {
								PragmaOption currentOption = optionList.get(i);
								PragmaOption targetOption = targetPragma
										.getOption().get(i);
								if (currentOption.getName().trim()
										.equals(targetOption.getName().trim())) {
									if (!currentOption
											.getValue()
											.trim()
											.equals(targetOption.getValue()
													.trim())) {
										catchThePragma = false;
									}
								} else
									catchThePragma = false;
							}
						} else {
							catchThePragma = false;
						}

					} else {
						catchThePragma = false;
					}
					if (catchThePragma) {
						directive = currentDirective;
					}
				}
			}
			return directive;
		} else
			return directive;
	}

	private ArrayList<Pragma> foundCorrespondingPragmaInDirective(
			ArrayList<Directive> directiveList, Pragma targetPragma) {
		ArrayList<Pragma> result = new ArrayList<Pragma>();
		if (directiveList.size() > 0) {
			Iterator<Directive> directiveIterator = directiveList.iterator();
			while (directiveIterator.hasNext()) {
				Directive currentDirective = directiveIterator.next();
				Iterator<Pragma> pragmaIterator = currentDirective.getPragma()
						.iterator();
				while (pragmaIterator.hasNext()) {
					boolean catchThePragma = true;
					Pragma pragmaInDirective = pragmaIterator.next();
					String pragmaName = pragmaInDirective.getName();
					if (pragmaName.trim().toLowerCase()
							.equals(targetPragma.getName().trim().toLowerCase())) {
						List<PragmaOption> optionList = pragmaInDirective
								.getOption();
						if (optionList.size() == targetPragma.getOption().size()) {
							for (int i = 0; i < optionList.size(); i++) {
								PragmaOption currentOption = optionList.get(i);
								PragmaOption targetOption = targetPragma
										.getOption().get(i);
								if (currentOption.getName().trim()
										.equals(targetOption.getName().trim())) {
									if (!currentOption
											.getValue()
											.trim()
											.equals(targetOption.getValue()
													.trim())) {
										catchThePragma = false;
									}
								} else
									catchThePragma = false;
							}
						} else {
							catchThePragma = false;
						}

					} else {
						catchThePragma = false;
					}
					if (catchThePragma) {
						result.add(pragmaInDirective);
					}
				}
			}
			return result;
		} else
			return result;

	}

	/**
	 * Collects directives whose function name passes compareFunctionName. With a non-null
	 * labelName, the label and function label must also be equal after trimming, so an empty
	 * labelName selects only unlabelled directives. A null labelName matches on function name
	 * only.
	 */
	private ArrayList<Directive> getCorrespondingDirective(
			ArrayList<SourceFile> sourceFileList, String functionName,
			String labelName, String functionLabelName) {
		ArrayList<Directive> directiveList = new ArrayList<Directive>();
		if (sourceFileList.size() > 0) {
			Iterator<SourceFile> sourceFileIterator = sourceFileList.iterator();
			while (sourceFileIterator.hasNext()) {
				SourceFile currentSourceFile = sourceFileIterator.next();
				Iterator<Directive> directives = currentSourceFile
						.getDirective().iterator();
				while (directives.hasNext()) {
					Directive directive = directives.next();
					String currentFunctionName = directive.getFunctionName();
					String currentLabelName = directive.getLabel();
					String currentFunctionLabelName = directive
							.getFunctionLabel();
					if (labelName != null) {
						if (AutoPilotDirectiveViewUtil.compareFunctionName(
								currentFunctionName, functionName)
								&& currentLabelName.trim().equals(
										labelName.trim())
								&& currentFunctionLabelName.trim().equals(
										functionLabelName.trim())) {
							directiveList.add(directive);
						}
					} else {
						if (AutoPilotDirectiveViewUtil.compareFunctionName(
								currentFunctionName, functionName)) {
							directiveList.add(directive);
						}

					}
				}
			}
			return directiveList;
		} else
			return directiveList;
	}

	/**
	 * Keeps source files whose normalized name equals the normalized raw location of the
	 * controller's file, plus any entry named blank or "*".
	 */
	private ArrayList<SourceFile> getCorrespondingSourceFile(
			ProjectResources projectResources) {
		ArrayList<SourceFile> sourceFileList = new ArrayList<SourceFile>();
		Iterator<SourceFile> sourceFileIterator = projectResources
				.getSourceFile().iterator();
		while (sourceFileIterator.hasNext()) {
			SourceFile currentSourceFile = sourceFileIterator.next();
			String rawLocation = controller.getFileRawLocation();
			String srcFileLocation = AutoPilotPlatformUtil.getCorrectPathFormatInDirective(rawLocation);
			
			if (AutoPilotPlatformUtil.getCorrectPathFormatInDirective(currentSourceFile.getName())
					.trim().equals(srcFileLocation.trim())
					|| currentSourceFile.getName().trim().equals("")
					|| currentSourceFile.getName().trim().equals("*"))
				sourceFileList.add(currentSourceFile);
		}
		return sourceFileList;
	}

	private void movePragmaToPelneRex(AutoPilotPragmaNode targetNode) {
		boolean success = insertPragmaIntoPelneRex(targetNode
				.getAppliedNode());
		if (!success)
			return;

		removeFromSourceFile(
				targetNode.getHighLightOffset() - EOL_LENGTH,
				targetNode.getPragmaLength() + pragmaNonCharacterLength());

		controller.removeNode(targetNode, false);
	}

	private void modifyInSourceFile(AutoPilotPragmaNode targetNode) {
		// Read-only files are skipped without a message, and the tree is left as it was.
		if (currentEDitor.isReadOnlyFile())
			return;
		currentEDitor.replace(targetNode.getInsertOffset(),
				targetNode.getPragmaLength(), newPragmaMessage);
		controller.removeNode(targetNode, false);
		super.createPragmaNode(targetNode.getInsertOffset(),
				newPragmaMessage.length(), targetNode.getParent(),
				targetNode.getAppliedNode());
	}

}

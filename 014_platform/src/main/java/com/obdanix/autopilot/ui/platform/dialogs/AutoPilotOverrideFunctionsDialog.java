/*
 * Asks the user for a label for one function definition while listing the definitions that
 * override it. The constructor unwraps each AutoPilotNode into its IASTFunctionDefinition.
 * createDialogArea shows the definition's signature as the message, a text field prefilled from a
 * shared counter, and a tree of the unwrapped definitions. okPressed builds the final label, and
 * callers check isOkPressed before reading getFunctionLabel.
 */
package com.obdanix.autopilot.ui.platform.dialogs;

import com.obdanix.autopilot.ui.common.parsers.AutoPilotCDT7Parser;
import com.obdanix.autopilot.ui.common.utils.AutoPilotConstants;
import com.obdanix.autopilot.ui.common.utils.AutoPilotImages;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * AutoPilotOverrideFunctionsDialog class. AutoPilotOverrideFunctionsDialog is
 * used to get a label for an override function from the user.
 * 
 */
public class AutoPilotOverrideFunctionsDialog extends TitleAreaDialog {
	private IASTFunctionDefinition funcDefine;
	/**
	 * Holds the unwrapped definitions, not the nodes, and serves as the tree's input.
	 */
	private ArrayList<IASTFunctionDefinition> overrideFunctions;
	private String functionLabelName = "";
	private Text funcLabelText;
	private boolean okPressed = false;
	/**
	 * Kept only to build the helper dialog that supplies the tree's providers.
	 */
	private Shell shell;
	private List<AutoPilotNode> allFunctions;

	/**
	 * Constructor.
	 * 
	 * @param functionDefinition
	 *            the function definition.
	 * @param overrideFunctions
	 *            the override functions.
	 * @param shell
	 *            Shell.
	 * @param allFunctions
	 *            the all functions.
	 */
	public AutoPilotOverrideFunctionsDialog(IASTFunctionDefinition functionDefinition,
			List<AutoPilotNode> overrideFunctions, Shell shell, List<AutoPilotNode> allFunctions) {
		super(shell);
		this.shell = shell;
		this.funcDefine = functionDefinition;
		this.overrideFunctions = new ArrayList<IASTFunctionDefinition>();
		// Each node must wrap an IASTFunctionDefinition; any other node type makes the cast below
		// throw ClassCastException.
		Iterator<AutoPilotNode> iterator = overrideFunctions.iterator();
		this.allFunctions = allFunctions;
		while (iterator.hasNext()) {
			AutoPilotNode node = iterator.next();
			this.overrideFunctions.add((IASTFunctionDefinition) node.getNode());
		}
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		this.getShell().setText("Override Functions Dialog");
		this.setTitle("Add a label for the following override function:");
		this.setHelpAvailable(false);

		this.setTitleImage(AutoPilotImages
				.get("com.obdanix.autopilot.ui.plugin.AutoPilotPlugin.PartDecomposition.gif"));
		// The message line shows the signature text produced from the definition's declarator.
		this.setMessage(AutoPilotCDT7Parser.getFixedRawSignature(funcDefine.getDeclarator()));

		Composite container = (Composite) super.createDialogArea(parent);

		Composite comp = new Composite(container, SWT.NONE);
		comp.setLayout(new GridLayout());
		comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));

		Group group = new Group(comp, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		group.setLayout(layout);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));

		Label functionLabel = new Label(group, SWT.NONE);
		functionLabel.setText("Label Name:Function_");
		funcLabelText = new Text(group, SWT.BORDER);
		// The shared static counter is read and then incremented each time this area is built, so
		// consecutive dialogs propose different defaults. For example, a counter at 3 shows label3
		// and leaves 4. Cancel does not undo the increment.
		funcLabelText.setText("label" + AutoPilotConstants.FUNCTIONLABLENUMBER++);
		funcLabelText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label label = new Label(comp, SWT.NONE);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		label.setText("Override functions information:");
		TreeViewer treeViewer = new TreeViewer(comp, SWT.BORDER);
		treeViewer.getTree().setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));
		// This dialog is never opened; it exists only because its inner provider classes need an
		// enclosing instance to be created.
		AutoPilotGlobalArrayRefFuncDialog dialog = new AutoPilotGlobalArrayRefFuncDialog(shell, allFunctions);
		treeViewer.setLabelProvider(new DecoratingLabelProvider(dialog.new FunctionTreeViewerLabelProvider(),
				PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator()));
		treeViewer.setContentProvider(dialog.new FunctionTreeViewerContentProvider());
		// The content provider's getElements accepts any List, so the ArrayList of definitions
		// shows as a flat list.
		treeViewer.setInput(overrideFunctions);
		treeViewer.expandAll();

		return comp;
	}

	@Override
	protected void okPressed() {
		okPressed = true;
		// The prefix shown in the label text is added here; for example, an entry of "label3"
		// gives "Function_label3". The entry is used untrimmed.
		functionLabelName = "Function_" + funcLabelText.getText();
		super.okPressed();
	}

	/**
	 * Get whether Ok button is pressed.
	 * 
	 * @return the result.
	 */
	public boolean isOkPressed() {
		return okPressed;
	}

	/**
	 * Get the function label which set by user.
	 * 
	 * @return the function label.
	 */
	public String getFunctionLabel() {
		// Stays empty unless OK was pressed.
		return functionLabelName;
	}

}

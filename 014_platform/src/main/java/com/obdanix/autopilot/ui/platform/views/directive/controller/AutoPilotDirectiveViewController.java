package com.obdanix.autopilot.ui.platform.views.directive.controller;

import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.listeners.ISolutionSwitchListener;
import com.obdanix.autopilot.ui.platform.util.AutoPilotDirectiveViewUtil;
import com.obdanix.autopilot.ui.platform.views.AutoPilotDirectiveViewEditor;
import com.obdanix.autopilot.ui.platform.views.AutoPilotDirectiveViewPage;
import com.obdanix.autopilot.ui.platform.views.directive.controller.command.ICommand;
import com.obdanix.autopilot.ui.platform.views.directive.controller.command.IRedoUndoReceiver;
import com.obdanix.autopilot.ui.platform.views.directive.controller.command.RedoUndoMediator;
import com.obdanix.autopilot.ui.platform.views.directive.controller.command.SizedStack;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotClassNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotFunctionNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotPragmaNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotSystemCNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.parser.AutoPilotDirectiveViewParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.cdt.core.dom.ast.IASTNode;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.Job;

public class AutoPilotDirectiveViewController implements IRedoUndoReceiver,
		ISolutionSwitchListener {

	/**
	 * directive view operations
	 * 
	 */
	public static enum DirectiveOperations {
		INSERT, MODIFY, REMOVE
	};

	/**
	 * Set when the refresh job is scheduled and cleared when it finishes; isRefreshing reports it.
	 */
	private boolean isTreeRefreshing = false;
	private AutoPilotDirectiveViewEditor cEditor;
	private AutoPilotDirectiveViewPage viewPage;
	private List<AutoPilotNode> allFunctionNodes;
	private List<AutoPilotNode> allNodes;
	/**
	 * Flat list of every node whose file offsets must move when text is inserted or removed;
	 * rebuilt on each refresh and kept in step by addNewNode and removeNode.
	 */
	private List<AutoPilotNode> allNodes4Update = new ArrayList<AutoPilotNode>();
	/**
	 * Set by the operators after a dialog is confirmed, and passed to createTree on each refresh.
	 */
	private String lastModifiedPragma = null;

	private Map<String, List<AutoPilotNode>> overrideFunctions;
	private Map<AutoPilotNode, String> functionOrLoopToLabel;
	private Map<AutoPilotNode, AutoPilotNode> pragmaToParentAutoPilotNode;
	/**
	 * The parser fills this map in place, so refresh clears it rather than replacing it;
	 * updateSourceFile also shifts the declaration nodes held here.
	 */
	private Map<AutoPilotNode, List<AutoPilotNode>> function2declarations = new ConcurrentHashMap<AutoPilotNode, List<AutoPilotNode>>();

	private Stack<ICommand> undos = new SizedStack<ICommand>(100);
	private Stack<ICommand> redos = new Stack<ICommand>();

	/**
	 * Serializes the body of refresh jobs so two parses never write the shared fields at the same
	 * time.
	 */
	private Object refreshLock = new Object();

	protected Map<AutoPilotNode, Integer> nodeToLabelNodeMap;

	private AutoPilotPragmaOperator command;

	public AutoPilotDirectiveViewController(
			AutoPilotDirectiveViewEditor currentCEditor,
			AutoPilotDirectiveViewPage page) {

		this.cEditor = currentCEditor;
		this.viewPage = page;
		// Registering here makes solutionSwitched run on each switch; freeResource must be called
		// to unregister.
		Activator.getDefault().addSolutionSwitchListener(this);

	}

	/**
	 * execute the directive operation(insert,modify or remove).
	 * 
	 * @param operation
	 *            insert,modify or remove
	 * @param selectedNodes
	 *            selected nodes list that need be handled during the operation.
	 * 
	 */
	public void execOperation(DirectiveOperations operation,
			List<AutoPilotNode> selectedNodes) {
		try {

			// When the last parse found no function node in a SystemC project, the operation is
			// skipped without any message.
			if (isSystemcProjectWithoutParsingHeadFiles())
				return;

			// The builder picks the operator for the given operation type and wires it to this
			// controller and editor.
			this.command = new AutoPilotPragmaOperator.Builder()
					.setController(this).setEditor(this.cEditor)
					.setSelectedNode(selectedNodes).create(operation);

			boolean isExecuted = command.run();
			// Only an operation that reported success is recorded; a new edit invalidates the redo
			// history, so it is cleared before the undo and redo status is refreshed.
			if (isExecuted) {
				undos.push(command);
				redos.clear();
				RedoUndoMediator.statusUpdate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads allNodes from the last refresh, so it expects refreshTree to have completed at least
	 * once.
	 */
	private boolean isSystemcProjectWithoutParsingHeadFiles() {
		
		if (!hasFunctionNode()) {
			if (AutoPilotDirectiveViewUtil
					.isSystemcProject(AutoPilotUtil.getRCPAutoPilotProject())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * get the file raw location path.
	 * 
	 * @return absolute file path.
	 * 
	 */
	public String getFileRawLocation() {
		return cEditor.getFileRawlocation();
	}

	/**
	 * get selected node in directive view tree.
	 * 
	 * @return selected tree node.
	 * 
	 */
	public AutoPilotNode getSelectedNode() {
		return viewPage.getSelectedNode();
	}

	/**
	 * check if (string)functionName is overrided or not.
	 * 
	 * @param functionName
	 * @return true - it's overrided, false - not overrided
	 * 
	 */
	public boolean isOverideFunctionsExisted(String functionName) {
		// The name is trimmed before lookup; for example " foo " with two nodes listed returns
		// true, with one node returns false, and an unknown name returns false.
		if (overrideFunctions.get(functionName.trim()) == null)
			return false;
		if (overrideFunctions.get(functionName.trim()).size() > 1) {
			return true;
		} else
			return false;
	}

	public void setLastModifiedPragma(String lastModifiedPragma) {
		this.lastModifiedPragma = lastModifiedPragma;
	}

	public void refreshTree() {

		// The parse runs off the UI thread in an Eclipse job; each call schedules a new job.
		Job job = new Job("Refreshing Directive View...") {
			public IStatus run(IProgressMonitor monitor) {
				// Start the Job
				monitor.beginTask("begin......", IProgressMonitor.UNKNOWN);
				try {
					synchronized (refreshLock) {
						refreshOperations();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				return Status.OK_STATUS;
			}

			private void refreshOperations() {

				// An invalid editor leaves every field from the previous refresh unchanged.
				if (cEditor.isInValide())
					return;

				AutoPilotDirectiveViewParser parser = new AutoPilotDirectiveViewParser();

				// parse adds into this map, so it is emptied first to avoid keeping declarations
				// from the previous parse.
				function2declarations.clear();
				parser.parse(cEditor, function2declarations);
				overrideFunctions = parser.getOverrideFunctions();
				allNodes = parser.getAllNodes();

				// Rebuilt from the fresh tree; the view is built from allNodes, while offset
				// shifts walk this flattened list.
				allNodes4Update.clear();
				createAllNode4Update(allNodes);
				functionOrLoopToLabel = parser.getFunctionOrLoopToLabelName();
				pragmaToParentAutoPilotNode = parser
						.getPragmaToParentAutoPilotNode();
				allFunctionNodes = parser.getAllFunctionNodes();
				nodeToLabelNodeMap = parser.getFunctionOrLoopToLabelOffset();

				// Both lists are filtered the same way, so nodes from other files are neither
				// shown nor shifted.
				removeNodesFromHeaderFiles(allNodes,
						cEditor.getCurrentFileName());
				removeNodesFromHeaderFiles(allNodes4Update,
						cEditor.getCurrentFileName());

				viewPage.createTree(allNodes, lastModifiedPragma);

			}

			// Keeps a node when its trimmed file name ends with the trimmed editor file name or
			// when it has no file name; with editor file "main.c", a node from "/src/main.c" stays
			// and one from "/inc/util.h" is dropped. A null editor file name leaves the list as it
			// is.
			private void removeNodesFromHeaderFiles(
					List<AutoPilotNode> pragmaNodes, String fileName) {
				if (fileName == null)
					return;
				// Removals are gathered first and applied after the loop, because removing inside
				// the for-each would throw ConcurrentModificationException.
				List<AutoPilotNode> removedNodes = new ArrayList<AutoPilotNode>();
				for (AutoPilotNode node : pragmaNodes) {
					String nodefileName = node.getFileName();
					if (nodefileName == null)
						continue;
					else if (!nodefileName.trim().endsWith(fileName.trim()))
						removedNodes.add(node);
				}
				pragmaNodes.removeAll(removedNodes);

			}

			private void createAllNode4Update(List<AutoPilotNode> nodes) {
				if (nodes == null || nodes.size() == 0)
					return;

				for (AutoPilotNode node : nodes) {

					// The contains check keeps a node listed once even if it is reached twice.
					if (!allNodes4Update.contains(node))
						allNodes4Update.add(node);

					// Children of class and SystemC nodes are not added, so updateSourceFile never
					// shifts their offsets.
					if (!(node instanceof AutoPilotClassNode || node instanceof AutoPilotSystemCNode)) {
						createAllNode4Update(node.getChildren());
					}
				}

			}

		};

		// Tracks job state for isRefreshing: true from scheduling until the job is done.
		job.addJobChangeListener(new IJobChangeListener() {

			public void aboutToRun(IJobChangeEvent event) {
			}

			public void awake(IJobChangeEvent event) {
			}

			public void done(IJobChangeEvent event) {
				isTreeRefreshing = false;
				System.gc();
			}

			public void running(IJobChangeEvent event) {
			}

			public void scheduled(IJobChangeEvent event) {
				isTreeRefreshing = true;
			}

			public void sleeping(IJobChangeEvent event) {
			}

		});
		job.schedule();
	}

	public List<AutoPilotNode> getAllNodes4Update() {
		return allNodes4Update;
	}

	private boolean hasFunctionNode() {
		
		for (AutoPilotNode node : allNodes) {
			if (node instanceof AutoPilotFunctionNode) {
				return true;
			}
		}
		return false;
	}

	public List<AutoPilotNode> getAllFunctionNodes() {
		return this.allFunctionNodes;
	}

	public boolean isRefreshing() {
		return isTreeRefreshing;
	}

	public boolean isEditorManuallySaved() {
		return cEditor.isEditorManuallySaved();
	}

	public void highlightText() {
		cEditor.highlightText();
	}

	public String getClassFieldPath() {
		return this.viewPage.getClassFieldPath();
	}

	public AutoPilotNode getClassFieldParentNode() {
		return this.viewPage.getClassFieldParentNode();
	}

	public Map<String, List<AutoPilotNode>> getOverrideFunctions() {
		return overrideFunctions;
	}

	/**
	 * get tree node's tree label
	 */
	public String getNodeLabel(AutoPilotNode node) {
		// Returns null when the parse gave the node no label.
		return functionOrLoopToLabel.get(node);
	}

	public Map<AutoPilotNode, AutoPilotNode> getPragmaToParentAutoPilotNode() {
		return pragmaToParentAutoPilotNode;
	}

	public List<AutoPilotNode> getAllNodes() {
		return allNodes;
	}

	public void addLabelMap(AutoPilotNode targetNode, String statementLabelName) {
		functionOrLoopToLabel.put(targetNode, statementLabelName);
	}

	/**
	 * Add a new node to tree
	 * 
	 * @param newNode
	 *            : which node was added
	 * @param parentNode
	 *            : where the node would be added
	 * @param index
	 *            : insert at
	 */
	public void addNewNode(AutoPilotPragmaNode newNode,
			AutoPilotNode parentNode, int index) {

		addNode(newNode, parentNode, index);

		allNodes4Update.add(newNode);
		// Offsets are shifted only when the node is not from PelneRex; the node is attached and
		// listed first in either case.
		if (!newNode.isFromPelneRex()) {
			updateSourceFile(newNode, newNode.getPragmaLength()
					+ command.pragmaNonCharacterLength(),
					newNode.getHighLightOffset());
		}
		viewPage.refreshTreeOnly();
		viewPage.setHighLightNode(newNode);

	}

	/**
	 * Remove node from tree
	 * 
	 * @param node
	 *            : node which need to be removed
	 * @param highLightAppliedNode
	 * 
	 */
	public void removeNode(AutoPilotPragmaNode node, boolean highLightAppliedNode) {

		if (!node.isFromPelneRex()) {
			// Same shift as in addNewNode but negated, done before the node is detached from its
			// parent.
			updateSourceFile(node, -(node.getPragmaLength()
					+ command.pragmaNonCharacterLength()),
					node.getHighLightOffset());
		}

		node.getParent().removeChild(node); // Node need to be deleted from
											// parent node first
		viewPage.removeNode(node); // Remove node from tree
		viewPage.refreshTreeOnly(); // tree should be refreshed

		// Dropping it from the update list keeps later shifts from moving a node no longer in the
		// tree.
		allNodes4Update.remove(node);
		if (highLightAppliedNode)
			viewPage.setHighLightNode(node.getAppliedNode());
	}

	/**
	 * update source file content and position information after adding a label
	 * 
	 * @param addedNode
	 *            : are which node added label
	 * @param offset
	 *            : label insert at offset of file
	 * @param length
	 *            : label length
	 * @param newLabelName
	 *            : label value
	 * @description : I. update tree label II. update source file and position
	 *              information
	 */
	public void updateAfterAddLabel(AutoPilotNode addedNode, int offset,
			int length, String newLabelName) {
		// updateSourceFile skips addedNode, so its own offsets are moved afterwards; for a
		// 6-character label at offset 100, a node highlighted at 120 moves to 126 and addedNode
		// moves by 6 too.
		addedNode.setTreeLabel(newLabelName); // 1. update tree label

		updateSourceFile(addedNode, length, offset); // 2. update source file
														// and other
														// information

		addedNode.setInsertOffSet(addedNode.getInsertOffset() + length);
		addedNode.setHightOffset(addedNode.getHighLightOffset() + length);
		viewPage.refreshTreeOnly();
	}

	private void addNode(AutoPilotPragmaNode newNode, AutoPilotNode parent,
			int index) {
		newNode.setParent(parent);
		parent.addChildAt(index, newNode);
	}

	/**
	 * update position information of the other nodes after content was
	 * inserted into or removed from the source file
	 * 
	 * @param newNode
	 *            : are which node
	 * @param length
	 *            : content length
	 * @param offset
	 *            : offset of source file
	 */
	private void updateSourceFile(AutoPilotNode newNode, int length, int offset) {
		// A node moves when its highlight offset plus the non-character length reaches the edit
		// offset; with that length 2, an edit of length 20 at offset 50 moves a node at 48 to 68,
		// while a node at 47 stays.
		for (AutoPilotNode node : allNodes4Update) {
			if (node.getHighLightOffset()
					+ command.pragmaNonCharacterLength() >= offset
					&& node != newNode) {
				node.setInsertOffSet(node.getInsertOffset() + length);
				node.setHightOffset(node.getHighLightOffset() + length);
			}
		}

		// Ancestors below the enclosing function node that report isParent grow or shrink by the
		// same length; the function node and anything above it keep their length.
		AutoPilotNode parentNode = newNode.getParent();
		while (parentNode != null
				&& !(parentNode instanceof AutoPilotFunctionNode)) {
			if (parentNode.isParent())
				parentNode.setLength(parentNode.getLength() + length);
			parentNode = parentNode.getParent();
		}

		// Declaration nodes use the plain offset with no non-character allowance, so one at
		// exactly the edit offset moves and one before it does not.
		for (Map.Entry<AutoPilotNode, List<AutoPilotNode>> entry : function2declarations
				.entrySet()) {
			List<AutoPilotNode> simpleNodes = entry.getValue();
			for (AutoPilotNode node : simpleNodes) {
				if (node.getHighLightOffset() >= offset) {
					node.setInsertOffSet(node.getInsertOffset() + length);
					node.setHightOffset(node.getHighLightOffset() + length);
				}
			}
		}
	}

	public Map<AutoPilotNode, List<AutoPilotNode>> getSimpleDeclarations() {
		return this.function2declarations;
	}

	/**
	 * check if any other pragma use the same label node.
	 * 
	 * @return true: use the same label node; false:otherwise;
	 */
	public boolean isAnyPragmaUseThisLabel(AutoPilotNode appliedNode,
			AutoPilotPragmaNode pragmaNode) {
		String label = functionOrLoopToLabel.get(appliedNode);
		if (label == null) {
			return true;
		}
		for (AutoPilotNode node : allNodes4Update) {
			if (node instanceof AutoPilotPragmaNode
					&& ((AutoPilotPragmaNode) node).getAppliedNode() == appliedNode) {
				if ((AutoPilotPragmaNode) node == pragmaNode) {
					continue;
				} else {
					return true;
				}

			}
		}
		return false;
	}

	@Override
	public void redo() {

		if (this.redos.isEmpty()) {
			return;
		}
		// A redone command goes back on the undo stack without clearing anything, unlike
		// execOperation; neither redo nor undo calls RedoUndoMediator.statusUpdate.
		ICommand command = redos.pop();
		command.execute();
		undos.push(command);
	}

	@Override
	public void undo() {

		if (this.undos.isEmpty()) {
			return;
		}
		ICommand command = undos.pop();
		command.unExecute();
		redos.push(command);

	}

	@Override
	public boolean isRedoAble() {
		return !this.redos.isEmpty();
	}

	@Override
	public boolean isUndoAble() {
		return !this.undos.isEmpty();
	}

	@Override
	public void solutionSwitched() {

		// History is cleared before scheduling the reparse, so undo and redo never act on commands
		// recorded before the switch.
		this.redos.clear();
		this.undos.clear();
		RedoUndoMediator.statusUpdate();
		this.refreshTree();
	}

	public void freeResource() {
		Activator.getDefault().removeSolutionSwitchListener(this);

	}

	@Override
	public int hashCode() {
		// Equality and hash both depend only on the editor's current file name, so two controllers
		// for the same file are equal.
		return this.cEditor.getCurrentFileName().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (obj.getClass() != this.getClass()) {
			return false;
		}
		AutoPilotDirectiveViewController that = (AutoPilotDirectiveViewController) obj;
		return this.cEditor.getCurrentFileName().equals(
				that.cEditor.getCurrentFileName());
	}

	public Map<AutoPilotNode, Integer> getNodeToLabelOffsetMap() {
		return this.nodeToLabelNodeMap;
	}

	public AutoPilotNode getAutopilotNode(IASTNode astNode) {
		// Identity search over the update list; returns null for nodes dropped as other-file nodes
		// or never listed.
		for (AutoPilotNode node : this.allNodes4Update) {
			if (node.getNode() == astNode)
				return node;
		}
		return null;
	}

	/**
	 * Unlike updateAfterAddLabel, this shifts only other nodes and ancestors; the function node's
	 * own offsets and tree label are left unchanged.
	 */
	public void updateAfterAddFunctionLabel(AutoPilotNode functionNode,
			int offSet, int length) {

		// update source file and other information
		updateSourceFile(functionNode, length, offSet);

	}

	@Override
	public void refresh() {
		this.refreshTree();
	}
}

package com.obdanix.autopilot.ui.platform.views;

import PelneRex.Pragma;
import PelneRex.PragmaOption;

import com.obdanix.autopilot.ui.platform.util.AutoPilotDirectiveViewUtil;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotArrayNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotPragmaNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotSystemCNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class AutoPilotDirectiveViewContentProvider implements
		ITreeContentProvider {
	@Override
	public Object[] getChildren(Object parentElement) {
		AutoPilotNode node = (AutoPilotNode) parentElement;
		// Class nodes and SystemC nodes are returned in their stored order, and their children are
		// never rearranged here.
		if (node.isClassNode() || (node instanceof AutoPilotSystemCNode)) {
			return node.getChildren().toArray();
		}
		ArrayList<AutoPilotNode> children = node.getChildren();
		return reorderChildren(node, children).toArray();
	}

	private List<AutoPilotNode> reorderChildren(AutoPilotNode father,
			ArrayList<AutoPilotNode> children) {
		List<AutoPilotPragmaNode> notFoundPragma = new ArrayList<AutoPilotPragmaNode>();
		List<AutoPilotNode> basicNodes = new ArrayList<AutoPilotNode>();
		List<AutoPilotPragmaNode> pragmaNodes = new ArrayList<AutoPilotPragmaNode>();
		ArrayList<AutoPilotNode> orderedNodes = new ArrayList<AutoPilotNode>();
		for (AutoPilotNode node : children) {
			if (node.isPragmaNode()) {
				pragmaNodes.add((AutoPilotPragmaNode) node);
			} else {
				basicNodes.add(node);
			}
		}
		for (AutoPilotPragmaNode node : pragmaNodes) {
			insertIntoCorrectLocation(node, basicNodes, notFoundPragma);
		}
		for (AutoPilotPragmaNode prgma : notFoundPragma) {
			prgma.setAppliedNode(father);
			prgma.setParent(father);
		}
		orderedNodes.addAll(notFoundPragma);
		orderedNodes.addAll(basicNodes);
		father.setChildren(orderedNodes);
		return orderedNodes;
	}

	private void insertIntoCorrectLocation(AutoPilotPragmaNode pragmaNode,
			List<AutoPilotNode> basicNodes,
			List<AutoPilotPragmaNode> notFoundPragma) {
		// Iteration runs over a snapshot because basicNodes gets insertions during the loop, and
		// iterating an ArrayList while adding to it would throw ConcurrentModificationException.
		List<AutoPilotNode> copyRefNodes = new ArrayList<AutoPilotNode>(
				basicNodes);
		Pragma pragma = pragmaNode.getPragma();
		if (pragma == null) {
			pragma = AutoPilotDirectiveViewUtil.parsePragma(pragmaNode
					.getMessage());
		}
		EList<PragmaOption> optionList = pragma.getOption();
		boolean getIt = false;
		for (PragmaOption option : optionList) {
			if (!isValideOption(option)) {
				continue;
			}
			String fullVariableName = option.getValue();
			// Keeps only the head of a field path: "s.f->g" gives "s", and "p->x.y" gives "p".
			String classFieldVariableName = getClassFieldVariableName(fullVariableName);
			for (AutoPilotNode nonPragmaNode : copyRefNodes) {
				// For an array node with a plain (non-field) name, the label check happens inside
				// insertPragmaToArrayNode. getIt is passed in and returned, so an earlier match is
				// never reset to false.
				if (nonPragmaNode instanceof AutoPilotArrayNode
						&& (notClassFieldPragma(fullVariableName,
								classFieldVariableName))) {
					getIt = insertPragmaToArrayNode(pragmaNode, basicNodes,
							pragma, getIt, classFieldVariableName,
							nonPragmaNode);
				} else if (nonPragmaNode.getTreeLabel().trim()
						.equals(classFieldVariableName.trim())) {
					if (notClassFieldPragma(fullVariableName,
							classFieldVariableName)) {
						int index = indexOfNode(basicNodes, nonPragmaNode);
						basicNodes.add(index + 1, pragmaNode);
						updatePragmaNode(pragmaNode, nonPragmaNode);
						getIt = true;
					} else {
						/* class field pragma */
						getIt = insertPragmaToClassField(pragmaNode,
								fullVariableName, nonPragmaNode);
					}
				}
			}
		}
		if (!getIt && !notFoundPragma.contains(pragmaNode)) {
			notFoundPragma.add(pragmaNode);
		}
	}

	private int indexOfNode(List<AutoPilotNode> basicNodes,
			AutoPilotNode nonPragmaNode) {
		int i = 0;
		for (int length = basicNodes.size(); i < length; ++i) {
			AutoPilotNode node = basicNodes.get(i);
			// The match is by identity, so the position of the target node itself is returned.
			// If no node matches, the method returns
			// basicNodes.size().
			if (node == nonPragmaNode) {
				break;
			}
		}
		return i;
	}

	private boolean insertPragmaToArrayNode(AutoPilotPragmaNode pragmaNode,
			List<AutoPilotNode> basicNodes, Pragma pragma, boolean getIt,
			String classFieldVariableName, AutoPilotNode nonPragmaNode) {
		AutoPilotArrayNode arrayRefNode = (AutoPilotArrayNode) nonPragmaNode;
		String labelName = arrayRefNode.getTreeLabel();
		if (labelName.trim().equals(classFieldVariableName.trim())) {
			if (basicNodes.contains(pragmaNode)) {
				/*
				 * reorder the position
				 */
				if (pragma.getName().toUpperCase().startsWith("ARRAY")) {
					basicNodes.remove(pragmaNode);
					int index = indexOfNode(basicNodes, nonPragmaNode);
					basicNodes.add(index + 1, pragmaNode);
				}
			} else {
				int index = indexOfNode(basicNodes, nonPragmaNode);
				basicNodes.add(index + 1, pragmaNode);
				updatePragmaNode(pragmaNode, nonPragmaNode);
			}
			getIt = true;
		}
		return getIt;
	}

	private boolean insertPragmaToClassField(AutoPilotPragmaNode pragmaNode,
			String fullVariableName, AutoPilotNode nonPragmaNode) {
		boolean getIt = false;
		// Splits the path on "." or "->", so "s.f->g" becomes [s, f, g]. Segment 0 is the node
		// that already matched by label, so the walk starts at segment 1.
		String[] fields = fullVariableName.split("(\\.)|(->)");
		ArrayList<AutoPilotNode> children = nonPragmaNode.getChildren();
		AutoPilotNode targetNode = null;
		int targetIndex = 0;
		// Each found segment moves the search one level down. When a segment has no match,
		// targetNode stays at the last match and the next segment is searched among the same
		// children. Labels are trimmed before comparing, but the segments are not.
		for (int i = 1; i < fields.length; ++i) {
			for (targetIndex = 0; targetIndex < children.size(); ++targetIndex) {
				AutoPilotNode node = children.get(targetIndex);
				if (node.getTreeLabel().trim().equals(fields[i])) {
					targetNode = node;
					children = node.getChildren();
					break;
				}
			}
		}
		if (targetNode != null) {
			targetNode.getParent().getChildren()
					.add(targetNode.getParent().getChildren().indexOf(targetNode) + 1, pragmaNode);
			updatePragmaNode(pragmaNode, targetNode);
			getIt = true;
		}
		return getIt;
	}

	private void updatePragmaNode(AutoPilotPragmaNode pragmaNode,
			AutoPilotNode targetNode) {
		if (pragmaNode.getParent() != null) {
			pragmaNode.getParent().removeChild(pragmaNode);
		}
		pragmaNode.setParent(targetNode.getParent());
		pragmaNode.setAppliedNode(targetNode);
	}

	private boolean notClassFieldPragma(String fullVariableName,
			String variableName) {
		// The names are equal only when the full name contains no "." and no "->", because
		// getClassFieldVariableName returns it unchanged only then: "x" against "x" is true, and
		// "s.f" against "s" is false.
		return fullVariableName.equals(variableName);
	}

	private String getClassFieldVariableName(String value) {
		if (value.indexOf(".") != -1) {
			value = value.substring(0, value.indexOf("."));
		}
		if (value.indexOf("->") != -1) {
			value = value.substring(0, value.indexOf("->"));
		}
		return value;
	}

	private boolean isValideOption(PragmaOption option) {
		if (option.getName() == null) {
			return false;
		}
		// The name check trims and ignores case. Only "variable" and "port" options name a node to
		// attach to, and options without a value are skipped.
		if (!(option.getName().trim().toLowerCase().equals("variable") || option
				.getName().trim().toLowerCase().equals("port"))) {
			return false;
		}
		String value = option.getValue();
		if (value == null) {
			return false;
		}
		return true;
	}

	@Override
	public Object getParent(Object element) {
		AutoPilotNode node = (AutoPilotNode) element;
		return node.getParent();
	}

	@Override
	public boolean hasChildren(Object element) {
		AutoPilotNode node = (AutoPilotNode) element;
		if (node instanceof AutoPilotPragmaNode
				&& ((AutoPilotPragmaNode) node).isFromPelneRex())
			return false;
		return node.hasChildren();
	}

	/*
	 * element is ArrayList<AutoPilotNode> containing each C File nodes that
	 * belong to this cFiles
	 */
	@Override
	public Object[] getElements(Object inputElement) {
		@SuppressWarnings("unchecked")
		ArrayList<AutoPilotNode> arraylist = (ArrayList<AutoPilotNode>) inputElement;
		ArrayList<AutoPilotNode> topLevelNodes = new ArrayList<AutoPilotNode>();
		Iterator<AutoPilotNode> iterator = arraylist.iterator();
		while (iterator.hasNext()) {
			AutoPilotNode node = iterator.next();
			if (node.getNode() != null
					&& node.getNode() instanceof IASTFunctionDefinition) {
				topLevelNodes.add(node);
				continue;
			} else if (node instanceof AutoPilotPragmaNode
					&& node.getParent() == null) {
				topLevelNodes.add(node);
				continue;
			}
			if (node.isGlobal()) {
				topLevelNodes.add(node);
			}
		}
		return topLevelNodes.toArray();
	}

	/**
	 * The provider has no fields, so there is nothing to release on dispose and nothing to reset
	 * when the input changes.
	 */
	@Override
	public void dispose() {
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

	}

}

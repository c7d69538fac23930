/*
 * Shows the workbench preference dialog limited to editor-related pages. It prunes the workbench's
 * shared PreferenceManager before the dialog opens and puts the pruned nodes back after the dialog
 * closes. run takes a snapshot of every node's children, then filters four levels of the tree by
 * id and opens ObdaNixEditorPreferenceDialog, which sorts the tree and preselects the C editor
 * page. The restore depends on open blocking until the dialog closes, which JFace dialogs do by
 * default.
 */
package com.obdanix.autopilot.ui.platform.actions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Editor preferences
 * 
 */
public class OpenEditorPreferencesAction extends Action {
	
	/** window */
	private IWorkbenchWindow window;
	
	/**
	 * Constructor
	 * @param window window
	 */
	public OpenEditorPreferencesAction(IWorkbenchWindow window) {
		super("Editor Preferences ...");
		this.window = window;
	}
	
	@Override
	public void run() {
		// Nodes are removed from the workbench's shared preference manager in place, and put back
		// once the dialog closes, so later dialogs that use it show them all.
		PreferenceManager manager = PlatformUI.getWorkbench().getPreferenceManager();
		// Collects the root nodes that are kept; their children are filtered at the next level.
		List<IPreferenceNode> showPreferenceNodes = new ArrayList<>();
		IPreferenceNode[] nodes = manager.getRootSubNodes();
		// The snapshot is taken in pre-order before anything is removed, mapping every node to its
		// original children for the restore. For example, if Workbench had Editors, Views and
		// Keys, Keys is removed below and later re-added because the snapshot lists it under
		// Workbench.
		Map<IPreferenceNode, IPreferenceNode[]> tree = new HashMap<>();
		for (IPreferenceNode node : manager.getElements(PreferenceManager.PRE_ORDER))
			tree.put(node, node.getSubNodes());
		// Top level is an allow list: only the Workbench and C/C++ roots stay, and every other
		// root is removed from the manager.
		for(IPreferenceNode node: nodes) {
			if(node.getId().equals("org.eclipse.ui.preferencePages.Workbench") || 
					node.getId().equals("org.eclipse.cdt.ui.preferences.CPluginPreferencePage")) {
				showPreferenceNodes.add(node);
			} else {
				manager.remove(node);
			}
		}
		
		List<IPreferenceNode> showSubPreferenceNodes = new ArrayList<>();
		// Second level is also an allow list: among the children of the kept roots only the four
		// listed page ids survive.
		for(IPreferenceNode node: showPreferenceNodes) {
			IPreferenceNode[] subNodes = node.getSubNodes();
			for(IPreferenceNode subNode: subNodes) {
				if(subNode.getId().equals("org.eclipse.cdt.ui.preferences.CEditorPreferencePage") || 
						subNode.getId().equals("org.eclipse.cdt.ui.preferences.CodeFormatterPreferencePage") || 
						subNode.getId().equals("org.eclipse.ui.preferencePages.Editors") || 
						subNode.getId().equals("org.eclipse.ui.preferencePages.Views")) {
					showSubPreferenceNodes.add(subNode);
				} else {
					node.remove(subNode);
				}
			}
		}
		
		List<IPreferenceNode> showSubsubPreferenceNodes = new ArrayList<>(); 
		// Third level inverts the rule: children of the kept second-level pages stay unless their
		// id is one of the four listed.
		for(IPreferenceNode node: showSubPreferenceNodes) {
			IPreferenceNode[] subSubNodes = node.getSubNodes();
			for(IPreferenceNode subsubNode: subSubNodes) {
				if(subsubNode.getId().equals("org.eclipse.ui.preferencePages.Decorators") || 
						subsubNode.getId().equals("org.eclipse.ui.preferencePages.FileEditors") || 
						subsubNode.getId().equals("org.eclipse.cdt.ui.preferences.NameStylePreferencePage") || 
						subsubNode.getId().equals("org.eclipse.cdt.ui.preferences.CodeTemplatePreferencePage")) {
					node.remove(subsubNode);
				} else {
					showSubsubPreferenceNodes.add(subsubNode);
				}
			}
		}
		
		// Fourth level removes only the hyperlink detectors page and keeps every other node.
		for(IPreferenceNode node: showSubsubPreferenceNodes) {
			IPreferenceNode[] subSubSubNodes = node.getSubNodes();
			for(IPreferenceNode subsubsubNode: subSubSubNodes) {
				if(subsubsubNode.getId().equals("org.eclipse.ui.editors.preferencePages.HyperlinkDetectorsPreferencePage")) {
					node.remove(subsubsubNode);
				}
			}
		}
		
		// The dialog receives the pruned manager, so its tree shows only the nodes that remain.
		PreferenceDialog preferenceDialog = new ObdaNixEditorPreferenceDialog(window.getShell(), manager);
		preferenceDialog.open();
		// Re-adds each original root that is now missing; the contains check stops roots that were
		// never removed from being added twice.
		for (IPreferenceNode node : nodes)
			if (!Arrays.asList(manager.getRootSubNodes()).contains(node))
				manager.addToRoot(node);
		// Restores every lower level from the snapshot by giving each parent back any original
		// child it now lacks.
		tree.forEach((node, subNodes) -> {
			for (IPreferenceNode subNode : subNodes)
				if (!Arrays.asList(node.getSubNodes()).contains(subNode))
					node.add(subNode);
		});
	}
	
	/**
	 * Editor Preference Dialog
	 *
	 *
	 */
	private class ObdaNixEditorPreferenceDialog extends PreferenceDialog {

	    /**
	     * Create a new preference dialog within the parent.
	     *
	     * @param parentShell
	     *            the parent shell
	     * @param manager
	     *            the <code>PreferenceManager</code> to get preferences from
	     */
	    public ObdaNixEditorPreferenceDialog(Shell parentShell, PreferenceManager manager) {
	        super(parentShell, manager);
	    }

	    @Override
		protected Control createDialogArea(Composite parent) {
	        Control result = super.createDialogArea(parent);
	        return result;
	    }

	    @Override
		protected Control createContents(Composite parent) {
	        Control result = super.createContents(parent);
	        // An empty ViewerSorter subclass orders tree items by their labels, so pages appear
	        // alphabetically instead of in manager order.
	        this.getTreeViewer().setSorter(new ViewerSorter() {});
	        IPreferenceNode cEditorNode = null;
			// Walks all nodes in post-order to find the C editor page, which is then selected and
			// revealed so the dialog opens on it; if the id occurs more than once, the last match
			// wins.
			for(Object obj: this.getPreferenceManager().getElements(PreferenceManager.POST_ORDER)) {
				if(obj instanceof IPreferenceNode) {
					IPreferenceNode node = (IPreferenceNode) obj;
					System.err.println("node id: " + node.getId());
					if(node.getId().equals("org.eclipse.cdt.ui.preferences.CEditorPreferencePage")) {
						cEditorNode = node;
					}
				}
			}
			System.err.println("c editor node:  " + cEditorNode);
		    this.getTreeViewer().setSelection(new StructuredSelection(cEditorNode), true);
	        return result;
	    }
	}
}

/*
 * Supplies children for a C/C++ navigator tree. The workspace root shows its projects, and a
 * project shows the children the CDT provider gives for its C project, minus containers whose name
 * a later folder repeats. Both include-reference types show only header translation units plus
 * every child that is not a translation unit, and all other elements go to the base provider
 * unchanged.
 */
package com.obdanix.autopilot.ui.platform.CDTObjects;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.cdt.core.model.CModelException;
import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.internal.core.model.CContainer;
import org.eclipse.cdt.internal.core.model.ExternalTranslationUnit;
import org.eclipse.cdt.internal.core.model.IncludeReference;
import org.eclipse.cdt.internal.ui.cview.IncludeReferenceProxy;
import org.eclipse.cdt.internal.ui.navigator.CNavigatorContentProvider;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;

public class AutoESLCNavigatorContentProvider extends CNavigatorContentProvider {

	@Override
	public Object[] getChildren(Object element) {
		Object[] children = null;
		if (element instanceof IWorkspaceRoot) {
			children = ((IWorkspaceRoot) element).getProjects();
		} else if (element instanceof IProject) {
			ArrayList<String> nameArray = new ArrayList<String>();
			HashMap<String, String> nameMap = new HashMap<String, String>();
			HashMap<String, Object> objNameMap = new HashMap<String, Object>();
			// Children come from the base provider applied to the C project created for this
			// resource, not from the raw IProject.
			Object[] projectChildren = super.getChildren(CoreModel
					.getDefault().create((IProject) element));
			ArrayList<Object> noDuplicatedArray = new ArrayList<Object>();
			for (Object obj : projectChildren) {
				noDuplicatedArray.add(obj);
				if (obj instanceof CContainer) {
					CContainer currentContainer = (CContainer) obj;
					String name = currentContainer.getResource().getName();
					// objNameMap keeps the last container seen for each resource name, while
					// nameArray and nameMap record a name only the first time it appears.
					objNameMap.put(name, obj);
					if (!nameArray.contains(name)) {
						nameArray.add(name);
						nameMap.put(name, obj.toString());
					}
				}
				if (obj instanceof IFolder) {
					IFolder currentFolder = (IFolder) obj;
					String name = currentFolder.getName();
					// A folder whose name was already recorded drops the container stored under
					// that name and stays itself: container "src" then folder "src" leaves only
					// the folder. A container listed after a same-named folder is never removed,
					// and a name first seen on a folder has no container to look up.
					if (nameArray.contains(name)) {
						Object duplicatedObj = objNameMap.get(name);
						noDuplicatedArray.remove(duplicatedObj);
					} else {
						nameArray.add(name);
						nameMap.put(name, obj.toString());
					}

				}
			}
			Object[] noDuplicatedObjs = new Object[noDuplicatedArray.size()];
			noDuplicatedArray.toArray(noDuplicatedObjs);
			return noDuplicatedObjs;
		} else if (element instanceof IncludeReferenceProxy) {
			IncludeReferenceProxy includeProxy = (IncludeReferenceProxy) element;
			ArrayList<Object> headerArray = new ArrayList<Object>();
			children = includeProxy.getChildren(null);
			for (Object obj : children) {
				// Translation units pass only when they are header units; any other child passes
				// as is.
				if (obj instanceof ExternalTranslationUnit) {
					ExternalTranslationUnit unit = (ExternalTranslationUnit) obj;
					if (unit.isHeaderUnit()) {
						headerArray.add(obj);
					}
				} else {
					headerArray.add(obj);
				}
			}
			children = new Object[headerArray.size()];
			headerArray.toArray(children);
			return children;
		} else if (element instanceof IncludeReference) {
			IncludeReference includeRef = (IncludeReference) element;
			try {
				// Same header filter as the proxy branch, but the children come from the include
				// reference itself, which can throw.
				children = includeRef.getChildren();
				ArrayList<Object> headerArray = new ArrayList<Object>();
				for (Object obj : children) {
					if (obj instanceof ExternalTranslationUnit) {
						ExternalTranslationUnit unit = (ExternalTranslationUnit) obj;
						if (unit.isHeaderUnit()) {
							headerArray.add(obj);
						}
					} else {
						headerArray.add(obj);
					}
				}
				children = new Object[headerArray.size()];
				headerArray.toArray(children);
				return children;
			} catch (CModelException e) {
				// After the trace is printed, children is still null, so null is returned for this
				// element.
				e.printStackTrace();
			}
		} else {
			children = super.getChildren(element);
		}
		return children;
	}

	@Override
	public void dispose() {
		// An exception from the base dispose is caught and dropped so it does not leave this
		// method.
		try {
			super.dispose();
		} catch (Exception e) {
		}
	}
}

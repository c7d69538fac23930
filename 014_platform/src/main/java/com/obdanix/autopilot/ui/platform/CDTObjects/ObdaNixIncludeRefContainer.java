/*
 * Lists a project's include paths as the CDT include container does, but hides each path that
 * equals one built from the platform's known include keys. Each child's path is compared in turn
 * against the paths from _include_paths, _platform_include_paths and _old_include_paths, and the
 * child is kept only if none match.
 */
package com.obdanix.autopilot.ui.platform.CDTObjects;

import com.obdanix.autopilot.ui.common.utils.AutoPilotMinGWUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotDirectiveViewUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import java.util.ArrayList;

import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.cdt.internal.ui.cview.IncludeRefContainer;
import org.eclipse.cdt.internal.ui.cview.IncludeReferenceProxy;

public class ObdaNixIncludeRefContainer extends IncludeRefContainer {

	public ObdaNixIncludeRefContainer(ICProject cproject) {
		super(cproject);
	}

	@Override
	public Object[] getChildren(Object o) {
		Object[] objs = super.getChildren(o);
		// Filter the include paths to omit Platform include paths
		return filterIncludeChildren(objs);

	}

	private Object[] filterIncludeChildren(Object[] objs) {
		ArrayList<Object> childrenToDisplay = new ArrayList<Object>();

		for (Object obj : objs) {
			boolean flag = false;
			// Every child is cast to IncludeReferenceProxy, so the base container must only return
			// proxies here.
			IncludeReferenceProxy includeProxy = (IncludeReferenceProxy) obj;
			String fullPath = includeProxy.getReference().getPath().toOSString();
			// On Windows the OS-form path goes through convertBackSlash before the exact string
			// comparisons below.
			if (AutoPilotUtil.isWindows()) {
				fullPath = AutoPilotMinGWUtil.convertBackSlash(fullPath);
			}
			// flag turns true on the first exact match, and each later list is skipped once it is
			// set.
			for (String key : AutoPilotPlatformUtil._include_paths) {
				if (AutoPilotDirectiveViewUtil.getIncludePath(key).equals(fullPath)) {
					flag = true;
					break;
				}
			}

			if (!flag) {
				for (String key : AutoPilotPlatformUtil._platform_include_paths) {
					if (AutoPilotDirectiveViewUtil.getPlatformIncludePath(key).equals(fullPath)) {
						flag = true;
						break;
					}
				}
			}
			if (!flag) {
				// Old keys are resolved with getIncludePath, the same lookup as the first list,
				// not the platform one.
				for (String key : AutoPilotPlatformUtil._old_include_paths) {
					if (AutoPilotDirectiveViewUtil.getIncludePath(key).equals(fullPath)) {
						flag = true;
						break;
					}
				}
			}
			if (!flag) {
				childrenToDisplay.add(obj);
			}
		}
		Object[] children = new Object[childrenToDisplay.size()];
		childrenToDisplay.toArray(children);
		return children;
	}
}

/*
 * Builds JDK dynamic proxies of Eclipse resource interfaces, each backed by a java.io.File and
 * answering only the methods named in the switch; every other method returns null. The project
 * proxy is its own project, and folders and files carry that project, while navigation through
 * getFolder, getFile, getParent and members makes fresh proxies.
 */
package com.obdanix.autopilot.ui.common.repositories;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;

/** Project, folders and files on a local folder, without a workspace: as much as the repositories use. */
public class Fake {

	public static IProject project(File dir) {
		return (IProject) make(IProject.class, dir, null);
	}

	static Object make(Class<?> type, File f, IProject project) {
		// The one-element array lets the handler reach the proxy it belongs to, since the proxy
		// does not exist yet when the lambda is created.
		Object[] self = new Object[1];
		self[0] = Proxy.newProxyInstance(Fake.class.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> {
			IProject prj = project == null ? (IProject) self[0] : project;
			switch (m.getName()) {
			case "getName": return f.getName();
			case "getLocation": case "getFullPath": return new Path(f.getAbsolutePath());
			case "getProject": return prj;
			// Climbing stops at the project: a parent whose location is the project folder is the
			// project proxy itself, anything else becomes a new folder proxy.
			case "getParent": return f.getParentFile().equals(prj.getLocation().toFile()) ? prj : make(IFolder.class, f.getParentFile(), prj);
			case "getFolder": return make(IFolder.class, new File(f, (String) a[0]), prj);
			case "getFile": return make(IFile.class, new File(f, a[0].toString()), prj);
			case "getFileExtension": return f.getName().contains(".") ? f.getName().substring(f.getName().lastIndexOf('.') + 1) : null;
			case "exists": return f.exists();
			case "members":
				List<IResource> r = new ArrayList<IResource>();
				for (File c : f.listFiles())
					r.add((IResource) make(c.isDirectory() ? IFolder.class : IFile.class, c, prj));
				return r.toArray(new IResource[0]);
			case "equals": return a[0] instanceof IResource && f.getAbsolutePath().equals(((IResource) a[0]).getLocation().toOSString());
			case "hashCode": return f.getAbsolutePath().hashCode();
			case "toString": return f.getPath();
			default: return null;
			}
		});
		return self[0];
	}
}

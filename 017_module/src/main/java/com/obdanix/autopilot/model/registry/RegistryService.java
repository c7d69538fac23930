/*
 * Maps a registry name to a singleton that pairs a file reader with a per-file cache. getCached
 * builds a stamp from the workspace modification stamp and the file's disk timestamp, and reads
 * the file again only when that stamp differs from the cached one. Because getCached is
 * synchronized, all callers of one registry share its cache.
 */
package com.obdanix.autopilot.model.registry;

import com.obdanix.autopilot.model.module.ModuleInfo;
import com.obdanix.autopilot.model.module.ResourceMap;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;

/**
 * The models read from the synthesis files, one registry per kind: "ModuleInfo" reads a
 * &lt;top&gt;.design.xml into its top {@link ModuleInfo}, "ResourceMap" a module's .adb into its
 * {@link ResourceMap}. A registry keeps what it read from a file until the file changes.
 */
public class RegistryService {

	private interface Reader {
		Object read(IFile file) throws Exception;
	}

	private static final Map<String, RegistryService> REGISTRIES = new HashMap<String, RegistryService>();

	static {
		// The design reader passes the file's parent as location folder only when the parent is a
		// folder; a file directly under a project gets null, and its modules then adapt to no
		// IFile.
		REGISTRIES.put("ModuleInfo", new RegistryService(f -> ModuleInfo.read(f.getContents(true),
				f.getParent() instanceof IFolder ? (IFolder) f.getParent() : null)));
		REGISTRIES.put("ResourceMap", new RegistryService(f -> ResourceMap.read(f.getContents(true))));
	}

	private final Reader reader;

	private final Map<IFile, Object[]> cache = new HashMap<IFile, Object[]>();

	private RegistryService(Reader reader) {
		this.reader = reader;
	}

	public static RegistryService getRegistry(String name) {
		RegistryService r = REGISTRIES.get(name);
		if (r == null) throw new IllegalArgumentException("No registry " + name);
		return r;
	}

	/** The model read from the file, read again when the file changed since. */
	public synchronized Object getCached(IFile file) throws Exception {
		// A file without a local location contributes 0, so only its modification stamp counts; a
		// file with stamp 1 and no location gives 1:0.
		String stamp = file.getModificationStamp() + ":"
				+ (file.getLocation() == null ? 0 : file.getLocation().toFile().lastModified());
		Object[] entry = cache.get(file);
		if (entry == null || !entry[0].equals(stamp)) {
			// If read throws, nothing is stored and any older entry stays, so the next call tries
			// again.
			entry = new Object[] { stamp, reader.read(file) };
			cache.put(file, entry);
		}
		return entry[1];
	}
}

/*
 * Copies user preferences between the running platform and a .pref file, and sets several platform
 * preferences: launch type filtering, workspace encoding, in-place editors, perspective switching
 * on suspend and, on Windows, the runtime line separator. Export and import both find the file
 * through getDestinationValue, which builds on getAutoPilotFolder, and both move only the instance
 * and configuration scopes. Import calls changeEOL first. Caught failures are printed rather than
 * thrown, so callers cannot tell whether a step took effect.
 */
package com.obdanix.autopilot.ui.platform.prefrences;

import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.ConfigurationScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IExportedPreferences;
import org.eclipse.core.runtime.preferences.IPreferenceFilter;
import org.eclipse.core.runtime.preferences.IPreferencesService;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.internal.ui.DebugUIPlugin;
import org.eclipse.jface.preference.IPreferenceStore;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

/**
 * Implementing the constants interface lets ALLOWED_LAUNCH_TYPES be used without qualification.
 */
public class AutoPilotPreferenceUtil implements AutoPilotPlatFormConstants {

	/**
	 * Node of the workbench UI plugin, whose instance-scope preferences turnOffInPlaceEditor reads
	 * and writes.
	 */
	private static final String UI_ID = "org.eclipse.ui";

	/**
	 * export preference
	 */
	public synchronized static void exportPreferenceFile() {
		// getDestinationValue returns an empty string when no folder is found, and new File("")
		// has no parent, so the null check below returns without exporting. Otherwise the parent
		// folder must already exist and be writable, and the file itself is created or
		// overwritten.
		File exportFile = new File(getDestinationValue());
		File parentFile = exportFile.getParentFile();
		if (parentFile == null) {
			return;
		}
		if ((!parentFile.exists()) || (!parentFile.canWrite())) {
			return;
		}
		// A single filter over the instance and configuration scopes. getMapping returning null
		// means every key in those scopes is included, not a chosen subset.
		final IPreferenceFilter[] transfers = new IPreferenceFilter[1];
		// instance and configuration scopes, i.e all user customized preference
		transfers[0] = new IPreferenceFilter() {
			public String[] getScopes() {
				return new String[] {InstanceScope.SCOPE, ConfigurationScope.SCOPE};
			}

			public Map getMapping(String scope) {
				return null;
			};
		};

		FileOutputStream fos = null;
		try {
			if (transfers.length > 0) {
				try {
					fos = new FileOutputStream(exportFile);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				IPreferencesService service = Platform.getPreferencesService();
				try {
					service.exportPreferences(service.getRootNode(), transfers, fos);
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
		} finally {
			// The finally block closes the stream whether or not the export threw.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}	
    
    // folder four levels above the plugin state location
    public static File getAutoPilotFolder() {
    	// Each step needs a parent, and if any of the first three is missing the result is null;
    	// the last step may itself give null. Example: the state location
    	// /x/app/ws/.metadata/.plugins/plugin yields /x/app.
    	File autopilotFile = null;
    	// .metadata\.plugins\com.obdanix.autopilot.ui.platform
    	File stateFile = Activator.getDefault().getStateLocation().toFile();
    	File parentFile = stateFile.getParentFile();
    	if (parentFile != null) {
    		// .metadata
    		parentFile = parentFile.getParentFile();
    		if (parentFile != null) {
    			// workspace
    			parentFile = parentFile.getParentFile();
    			if (parentFile != null) {
    				// application
    				parentFile = parentFile.getParentFile();
    				autopilotFile = parentFile;
    			}
    		}
    	}
    	
    	return autopilotFile;
    }

    
    
    /**
	 * import preference
	 */
	public static void importPreferenceFile() {
		//change eol to "\n" for preference file
		changeEOL();
		
		// changeEOL has already run even if the checks below then find no file. The file must
		// exist, be readable and not be a directory, and the empty path returned when no folder is
		// found fails the exists test.
		File importFile = new File(getDestinationValue());
		if ((!importFile.exists()) || (!importFile.canRead()) || (importFile.isDirectory())) {
			return;
		}
		
		final IPreferenceFilter[] transfers = new IPreferenceFilter[1];
		transfers[0] = new IPreferenceFilter() {

			public String[] getScopes() {
				return new String[] {InstanceScope.SCOPE, ConfigurationScope.SCOPE };
			}

			public Map getMapping(String scope) {
				return null;
			}
		};
		
		FileInputStream fis = null;
		try {
			if (transfers.length > 0) {
				try {
					fis = new FileInputStream(importFile);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				IPreferencesService service = Platform.getPreferencesService();
				try {
					// readPreferences parses the whole file, and applyPreferences then writes only
					// the keys that pass the scope filter into the live preferences.
					IExportedPreferences prefs = service.readPreferences(fis);
					service.applyPreferences(prefs, transfers);
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}		
	}
	
	private static String getDestinationValue() {
		// The file sits in the parent of the folder from getAutoPilotFolder and is named after the
		// new version name. Example: folder /x/app with version name v gives /x/v.pref. If either
		// folder is null the empty string is returned, which both callers treat as no usable file.
		String destinationValue = "";
		File apFolder = getAutoPilotFolder();
		if (apFolder != null) {
			File parFile = apFolder.getParentFile();
			if (parFile != null) {
				destinationValue = parFile.getAbsolutePath() + File.separator + ObdaNixVersionControlUtil.getNewVersionName() + ".pref";
			}
		}
		
		return destinationValue;
	}
    
    
    /**
     * Filters out all launch configuration types that are not allowed.
     */
    public static void setupLaunchConfigurationFilters() {
		ILaunchConfigurationType[] types = 
			DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurationTypes();
		// Collects the id of every registered launch type not in ALLOWED_LAUNCH_TYPES, each
		// followed by a comma, for example "a.type,b.type,". If every type is allowed the list is
		// empty.
		StringBuilder buf = new StringBuilder();
		for (ILaunchConfigurationType type : types) {
			if (!ALLOWED_LAUNCH_TYPES.contains(type.getIdentifier())) {
				buf.append(type.getIdentifier()).append(',');
			}
		}
		
		String list = buf.toString();	
		IPreferenceStore store = DebugUIPlugin.getDefault().getPreferenceStore();
		// Turns launch type filtering on in the debug UI store and stores the comma-separated list
		// of types to hide.
		store.setValue("org.eclipse.debug.ui.PREF_FILTER_LAUNCH_TYPES", true);
		store.setValue("org.eclipse.debug.ui.PREF_FILTER_TYPE_LIST", list);
    }
    
    /**
     * Sets the workspace encoding to Shift_JIS for Japanese encodings,
     * or to UTF-8 when no file encoding is set.
     */
    public static void setupEncodingForWorkspace() {
		String defaultEncoding = "UTF-8";
		String enc = System.getProperty("file.encoding");
		// A missing or blank file.encoding sets the workspace to UTF-8, and a Japanese encoding
		// sets Shift_JIS. Any other value leaves the workspace encoding unchanged.
		if (enc == null || enc.trim().equals("")) {
			ResourcesPlugin.getPlugin().getPluginPreferences().setValue(ResourcesPlugin.PREF_ENCODING, defaultEncoding);
		} else {
			if (isJapaneseEncoding(enc)) {
				ResourcesPlugin.getPlugin().getPluginPreferences().setValue(ResourcesPlugin.PREF_ENCODING, "Shift_JIS");
			} 
		}
	
    }
    
	private static boolean isJapaneseEncoding(String encoding) {
		boolean flag = false;
		// On Windows the console code page is also checked: any chcp output line ending in 932,
		// such as "Active code page: 932", returns true even when the Java encoding name is not
		// Japanese.
		if (AutoPilotUtil.isWindows()) {
			//check code page : cmd.exe /c chcp
			String [] cmd = {"cmd.exe", "/C", "chcp"};
			ProcessBuilder processBuilder = new ProcessBuilder(cmd);
			try {
				String line = "";
				Process process = processBuilder.start();
				InputStream inputStream1 = process.getInputStream();
				BufferedReader brOut = new BufferedReader(new InputStreamReader(inputStream1));				
				while ((line = brOut.readLine()) != null) {
					if (line != null && line.trim().endsWith("932")) {
						flag = true;
					}
				}
				brOut.close();
				inputStream1.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
		
		// The name test ignores case, so "MS932" and "ms932" both match, and either this test or
		// the code page test alone is enough to return true. The only caller passes a non-null
		// encoding.
		String lowerCaseEncoding = encoding.toLowerCase();
		if (lowerCaseEncoding.equals("shift_jis") ||
			lowerCaseEncoding.equals("ms932") ||
			lowerCaseEncoding.equals("windows-31j") ||
			lowerCaseEncoding.equals("euc-jp") ||
			lowerCaseEncoding.equals("cp932") ||
			lowerCaseEncoding.equals("iso-2022-jp") ||
			lowerCaseEncoding.equals("iso-2022-jp-1") ||
			lowerCaseEncoding.equals("iso-2022-jp-2")) {
			flag = true;
		}
		
		return flag;
	}
    
	/**
	 * Node of the debug UI plugin, used by turnOnSwitchingWhenDebug.
	 */
	private static final String DEBUG_UI_ID = DebugUIPlugin.getUniqueIdentifier();
	private static final String DISABLE_OPEN_EDITOR_IN_PLACE = "DISABLE_OPEN_EDITOR_IN_PLACE";
	private static final String SWITCH_PERSPECTIVE_ON_SUSPEND = "org.eclipse.debug.ui.switch_perspective_on_suspend";
		
	/**
	 * Disables opening editors in place.
	 */
	public static void turnOffInPlaceEditor(){
		// A missing key reads as false, so the first call writes true. Later calls find true and
		// skip both the write and the flush.
		IEclipsePreferences pref = InstanceScope.INSTANCE.getNode(UI_ID);
		boolean disableInPlaceEditor = pref.getBoolean(DISABLE_OPEN_EDITOR_IN_PLACE,
				false);
		boolean changed = false;
		if (!disableInPlaceEditor) {
			pref.putBoolean(DISABLE_OPEN_EDITOR_IN_PLACE, true);
			changed = true;
		}
		try {
			if (changed) {
				// flush persists the change to the backing store, and sync then reloads the node
				// from it.
				pref.flush();
				pref.sync();
			}
		} catch (BackingStoreException e) {
			System.out.println("Cannot change Editor Preference"+e.getMessage());
		}
	}	
	
	
	
	 
	/**
	 * Change the EOL to "\n" on Windows
	 */
	private static void changeEOL() {
		// The configuration scope is used instead of the instance scope, so the setting covers
		// every workspace that shares this configuration. It is flushed at once.
		if (!AutoPilotUtil.isWindows()) {
			return;
		}
		IScopeContext scope = ConfigurationScope.INSTANCE;
		Preferences runtime = scope.getNode("org.eclipse.core.runtime");
		runtime.put("line.separator", "\n");
		try {
			runtime.flush();
		} catch (BackingStoreException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Always switch to the debug perspective on suspend.
	 */
	public static void turnOnSwitchingWhenDebug() {
		IEclipsePreferences pref = InstanceScope.INSTANCE.getNode(DEBUG_UI_ID);
		// A missing key reads as null. Any value other than exactly "always" is replaced, and
		// flush and sync run only when a value was written.
		String value = pref.get(SWITCH_PERSPECTIVE_ON_SUSPEND, null);
		boolean changed = false;
		if(!"always".equals(value)){
			pref.put(SWITCH_PERSPECTIVE_ON_SUSPEND, "always");
			changed = true;
		}
		try {
			if(changed) {
				pref.flush();
				pref.sync();
			}
		} catch (BackingStoreException e) {
			System.out.println("Cannot change Preference"+e.getMessage());
		}
	}
}

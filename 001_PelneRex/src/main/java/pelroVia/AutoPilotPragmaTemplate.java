package pelroVia;

import com.obdanix.autopilot.ui.common.utils.AutoPilotCygwinUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.common.utils.TODOUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;

public class AutoPilotPragmaTemplate {

	private static final boolean DEVELOPMENTMODE = false;
	private static final String DIRECTIVEFILEEXTENSION = "directive";
	private static final String DIRECTIVEFILETEMPLATE = "AutoPilotPragmaTemplate.directive";
	
	public static String INTTYPE = "int";
	public static String STRINGTYPE = "string";
	
	private static List<Pragma> templatePragmaList = null;
	
	/**
	 * @return the template pragma list
	 */
	public static List<Pragma>getTemplatePragmaList() {
		if (templatePragmaList == null) {
			ResourceSet rset = new ResourceSetImpl();
			// register modelpackage
			PelroViaPackage modelpackage = PelroViaPackage.eINSTANCE;
			// Registering the package under its namespace URI lets the XML loader resolve the
			// model classes the file names.
			rset.getPackageRegistry().put(modelpackage.getNsURI(), modelpackage);
			// register the XML resource factory for the directive file extension
			rset.getResourceFactoryRegistry().getExtensionToFactoryMap().put(DIRECTIVEFILEEXTENSION, new XMLResourceFactoryImpl());
			// path to model instance file 
			
			Object autopilotRoot = AutoPilotUtil.getAutoPilotRoot();
			
			if (autopilotRoot == null) {
				System.out.println("@E [DirectiveModel] \"AUTOPILOT_ROOT\" can not be found.");
				// Ends the whole JVM instead of returning, so the code below never sees a null
				// root.
				System.exit(1);
			}
			
			// Example: with root /opt/ap the path becomes
			// /opt/ap/common/config/AutoPilotPragmaTemplate.directive.
			String path = autopilotRoot.toString() + "/common" + "/config/" + DIRECTIVEFILETEMPLATE;
			
			// The path is rewritten only when both the Windows and Cygwin checks pass; plain
			// Windows keeps the path as built.
			if (AutoPilotUtil.isWindows()) {
				if (AutoPilotCygwinUtil.isCygwin())
					path = AutoPilotCygwinUtil.linuxFilePathToWinFilePath(path);
			}
			
			URI modelFileURI = URI.createFileURI(path);
			
			Resource resource = TODOUtil.getEMFResource(rset, modelFileURI);
			Pragma_list pragmaList;
			pragmaList = (Pragma_list) resource.getContents().get(0);
			if (pragmaList != null) {
				List<Pragma> pragmas = pragmaList.getPragma();
				if (pragmas != null) {
					templatePragmaList = pragmas;
				} else
					return templatePragmaList;
			} else
				return templatePragmaList;
		}
		
		return templatePragmaList; 
	}
	
	private static String getArchitecture() {
		String line = null;
		String arch = "";
		try {
			String uname = AutoPilotCygwinUtil.getUnameCommand();
			Process process = Runtime.getRuntime().exec(uname + " -m");
			InputStream inputStream = process.getInputStream();
			BufferedReader brOut = new BufferedReader(new InputStreamReader(inputStream));
			
			// Each line overwrites the previous one, so only the last line of output is kept.
			while ((line = brOut.readLine()) != null) {
				arch = line;
			}
			
			brOut.close();
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Any output containing "64", such as x86_64, maps to x86_64; anything else, including
		// empty output after an IOException, maps to x86.
		if (arch.contains("64"))
			arch = "x86_64";
		else 
			arch = "x86";
		
		return arch;
	}
	
	private static String getOperationSystemName() {
		String line = null;
		String osName = "";
		try {
			String uname = AutoPilotCygwinUtil.getUnameCommand();
			Process process = Runtime.getRuntime().exec(uname);
			InputStream inputStream = process.getInputStream();
			BufferedReader brOut = new BufferedReader(new InputStreamReader(inputStream));
			
			while ((line = brOut.readLine()) != null) {
				osName = line;
			}
			
			brOut.close();
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Any output without "Linux", including empty output, is labelled Win.
		if (osName.contains("Linux"))
			osName = "Linux";
		else 
			osName = "Win";
		
		return osName;
	}
}

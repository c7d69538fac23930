package com.obdanix.autopilot.ui.platform.util;

import PelneRex.Directive;
import PelneRex.PelneRexFactory;
import PelneRex.PelneRexPackage;
import PelneRex.Pragma;
import PelneRex.PragmaOption;
import PelneRex.ProjectResources;
import PelneRex.SourceFile;

import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.common.utils.AutoPilotCygwinUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.common.utils.TODOUtil;
import com.obdanix.autopilot.ui.models.CoreList.CoreList;
import com.obdanix.autopilot.ui.models.CoreList.CoreListPackage;
import com.obdanix.autopilot.ui.platform.CDTObjects.AESLVariableVisitor;
import com.obdanix.autopilot.ui.platform.views.AutoPilotDirectiveViewPage;
import com.obdanix.autopilot.ui.platform.views.AutoPilotDirectiveViewV2;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotFunctionNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.DirectiveName;
import com.obdanix.autopilot.ui.platform.views.visitors.APVariableVisitor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.cdt.core.dom.ast.IASTBinaryExpression;
import org.eclipse.cdt.core.dom.ast.IASTCompositeTypeSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTCompoundStatement;
import org.eclipse.cdt.core.dom.ast.IASTDoStatement;
import org.eclipse.cdt.core.dom.ast.IASTFileLocation;
import org.eclipse.cdt.core.dom.ast.IASTForStatement;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition;
import org.eclipse.cdt.core.dom.ast.IASTName;
import org.eclipse.cdt.core.dom.ast.IASTNode;
import org.eclipse.cdt.core.dom.ast.IASTSimpleDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTTranslationUnit;
import org.eclipse.cdt.core.dom.ast.IASTWhileStatement;
import org.eclipse.cdt.core.dom.ast.IBinding;
import org.eclipse.cdt.core.dom.ast.IScope;
import org.eclipse.cdt.core.model.IBuffer;
import org.eclipse.cdt.core.model.IBufferChangedListener;
import org.eclipse.cdt.core.model.IWorkingCopy;
import org.eclipse.cdt.internal.core.dom.parser.cpp.CPPClassType;
import org.eclipse.cdt.internal.ui.editor.CEditor;
import org.eclipse.cdt.ui.CUIPlugin;
import org.eclipse.cdt.ui.IWorkingCopyManager;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.IOConsoleOutputStream;
import org.eclipse.ui.part.FileEditorInput;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class AutoPilotDirectiveViewUtil implements AutoPilotPlatFormConstants{
	/**
	 * Both maps stay null until a getter calls initTheMap. initTheMap creates both before it
	 * parses the template, so after a failed parse they are empty rather than null and are never
	 * rebuilt.
	 */
	private static HashMap<String, String> original2abbreviateNameMap =null;
	private static HashMap<String, String> abbreviate2originalNameMap = null;

	public static String prefix4InterfaceDirective = "ap_ctrl";

	public static final String Interface_Option_s_axilite = "s_axilite";
	/**
	 * escapeCharacterIfNecessary puts a backslash before each of these in every Tcl line written
	 * by synchronizeDirectiveBetweenFromXmlToTcl, because Tcl reads square brackets as command
	 * substitution.
	 */
	public static String[] CHARACTERARRAYNEEDTOBEESCAPED = new String[]{"]", "["};

	public static final String CEDITORID = "com.obdanix.autopilot.ui.platform.editor.ceditor";
	public static final String defaultTextEditorId = "com.obdanix.autopilot.ui.platform.editorlog";

	public static String positionBooleanValue1 = "1";
	public static String positionBooleanValue2 = "2";
	public static String positionBooleanCmdValue = "3";
	public static String positionBooleanTextRequired = "4";
	public static String hiddenOption = "hidden";
	public static String deprecatedOption = "deprecated";
	
	/**
	 * Lazy getter: the first call from here or from getAbbreviate2originalNameMap parses the
	 * template and fills both maps at once.
	 */
	public static HashMap<String, String> getOriginal2abbreviateNameMap() {
		
		if(original2abbreviateNameMap == null){
			initTheMap();
		}
		return original2abbreviateNameMap;
	}
	
	/**
	 * Builds the regex key, optional spaces, "=", optional spaces, then beginStr, any run of
	 * characters other than beginStr or backslash-escaped characters, and endStr. The delimiters
	 * are pasted in as regex text, so callers pass "\\{" for a brace. Each whole match, including
	 * "key=", is returned. Example: key metadata with quote delimiters on a="1" metadata="x y"
	 * gives [metadata="x y"].
	 */
	public static ArrayList<String> getMatchValue(String refStr, String key, String beginStr, String endStr) {  
	    ArrayList<String> stringArray = new ArrayList<String>();  
	    Pattern pattern = Pattern.compile("(" + key + "\\s*=\\s*)(" + beginStr + "(?:[" + "^" + beginStr + "]" + "|\\\\.)*" + endStr + ")");   
	    Matcher matcher = pattern.matcher(refStr);
	    while (matcher.find()) {
	      String macthedValue = matcher.group();
	      stringArray.add(macthedValue);
	    }
	    return stringArray;  
	}  
	
	/**
	 * Like getMatchValue, but the text between the delimiters may hold anything except '=', which
	 * keeps a match from running on into a later key=value. Example: port_map={a b} c=1 yields
	 * port_map={a b}.
	 */
	public static ArrayList<String> getMatchValue4PortMap(String refStr, String key, String beginStr, String endStr) {  
	    ArrayList<String> stringArray = new ArrayList<String>();  
	    Pattern pattern = Pattern.compile("(" + key + "\\s*=\\s*)(" + beginStr + "[" + "^=" + "]*" +  endStr + ")");   
	    Matcher matcher = pattern.matcher(refStr);
	    while (matcher.find()) {
	      String macthedValue = matcher.group();
	      stringArray.add(macthedValue);
	    }
	    return stringArray;  
	} 
	
	/**
	 * Opens a warning dialog later, on the UI thread through asyncExec, so it returns at once and
	 * may be called from any thread. It uses a newly created Shell as the parent.
	 */
	public static void messageBox (final String title, final String message){
		Display display=Display.getDefault();
		final Shell shell = new Shell(display);
		display.asyncExec(new Runnable() {
		    public void run() {
		    	MessageDialog.openWarning(shell,title ,message );
		    }
		});
	}
	
	/**
	 * The parent is the shell that is active at call time, not when the dialog opens. The dialog
	 * is shown asynchronously.
	 */
	public static void informationBox (final String title, final String message){
		Display display=Display.getDefault();
		final Shell shell = display.getActiveShell();
		display.asyncExec(new Runnable() {
		    public void run() {
		    	MessageDialog.openInformation(shell,title ,message );
		    }
		});
	}

	/**
	 * Despite the name, this opens an information dialog, not an error dialog. Like messageBox, it
	 * runs asynchronously on a new Shell.
	 */
	public static void errorBox (final String title, final String message){
		Display display=Display.getDefault();
		final Shell shell = new Shell(display);
		display.asyncExec(new Runnable() {
		    public void run() {
		    	MessageDialog.openInformation(shell,title ,message );
		    }
		});
	}

	/**
	 * Runs synchronously. Display.getCurrent() is null off the UI thread, so this must be called
	 * on the UI thread.
	 */
	public static void displayErrorMessage(IStatus msg){
		ErrorDialog.openError(Display.getCurrent().getActiveShell(), 
				"ErrorDialog", "Error Information", msg, IStatus.ERROR | IStatus.INFO );
	}
	
	
	/*
	 * parse pragma to pragma model 
	 * @param pragma
	 * @return
	 */
	public static Pragma parsePragma(String pragma) {
		
		// The steps are: drop the AUTOPILOT, AP or HLS prefix; lift out metadata and port_map
		// values whole so their spaces survive the split; split on spaces; take the first token as
		// the name; then sort tokens into bare flags and name/value pairs. Example: HLS INTERFACE
		// s_axilite port=a metadata="-x 1" gives name INTERFACE. Flags INTERFACE and s_axilite get
		// empty values, and the map gets port=a and metadata=-x 1. At least one token must remain
		// after the prefix, because items[0] is read directly.
		Pragma newPragma = PelneRexFactory.eINSTANCE.createPragma();
		
		ArrayList<String> comboValue = new ArrayList<String>();
		HashMap<String,String> map = new HashMap<String,String>();
		String subString = "";
		
		// The AUTOPILOT and AP checks need a trailing space, so only whole words match. Any other
		// text goes to the HLS branch. Example: HLS PIPELINE II=1 leaves " PIPELINE II=1".
		if(pragma.startsWith("AUTOPILOT ")){
			subString = pragma.substring(pragma.indexOf("AUTOPILOT")
					+ "AUTOPILOT".length());
		}else if(pragma.startsWith("AP ")){
			///for legacy support
			subString = pragma.substring(pragma.indexOf("AP")
					+ "AP".length());
		
		}else{
			subString = pragma.substring(pragma.indexOf("HLS")
					+ "HLS".length());
		}
		
		ArrayList<String>array = new ArrayList <String>();
		// The matches keep their "key=" part. Each one is cut from subString and then appended
		// after the split tokens, so it reaches the loop below as a single key=value item.
		array.addAll(AutoPilotDirectiveViewUtil.getMatchValue(subString, "metadata", "\"", "\""));
		array.addAll(AutoPilotDirectiveViewUtil.getMatchValue(subString, "metadata", "\\{", "\\}"));
		array.addAll(AutoPilotDirectiveViewUtil.getMatchValue(subString, "port_map", "\"", "\""));
		array.addAll(AutoPilotDirectiveViewUtil.getMatchValue4PortMap(subString, "port_map", "\\{", "\\}"));
		for(String value:array){			
			subString = subString.replace(value, "");
		}
		
		// Runs of spaces produce empty strings here. The next loop removes them.
		String[] cmd = subString.split(" ");

		String optionName = "";
		String optionValue = "";
		int index = -1;
		// filter blank from cmd
		ArrayList<String> list = new ArrayList<String>();
		// Trimmed blank tokens are dropped, but kept tokens are not trimmed.
		for (int j = 0; j < cmd.length; j++) {
			if (!"".equals(cmd[j].trim())) {
				list.add(cmd[j]);
			}
		}
		list.addAll(array);
		
		Object[] items = list.toArray();
		
		//set the name
		newPragma.setName(items[0].toString().toUpperCase());
		
		// Handles four shapes: "a = b", "a= b", "a =b" and "a=b". In "a = b" and "a =b", "a" was
		// first added to comboValue as a bare flag, so the "=" branches remove it again once it
		// turns out to be a name. The value token after "=" or "a=" is never added, because the
		// flag branch checks the previous token.
		for(int j = 0; j < items.length; j++) {
			String item = items[j].toString();
			if (!"".equals(item) && !" ".equals(item)) {
				if (item.contains("=")) {
					//means: xx = 
					if (item.equals("=")) {
						//is last one
						if(j==items.length-1){
							// Trailing "a =" records option a with an empty value.
							optionName = items[j -1].toString().trim();
							optionValue = "";
							map.put(optionName.toLowerCase(), optionValue);
							//remove option from the combo list
							index=comboValue.indexOf(optionName);
							comboValue.remove(index);
						}else{
						optionName = items[j -1].toString().trim();
						optionValue = items[j + 1].toString().trim();
						// A quoted value keeps only the text between its first and last quote,
						// trimmed. Example: "\"x y\"" becomes x y.
						if (optionValue.contains("\"")) {
							optionValue = optionValue.substring(
									optionValue.indexOf("\"") + 1,
									optionValue.lastIndexOf("\"")).trim();
						}
						map.put(optionName.toLowerCase(), optionValue);
						//remove option from the combo list
						index = comboValue.indexOf(optionName);
						comboValue.remove(index);
						}
					//ends with '='
					} else if (item.endsWith("=")) {
						//means : xx= 
						if (j < items.length-1) {
							// The text before the last '=' is the name. The next token is taken as
							// the value, and the flag branch skips that token because the token
							// before it ends with '='.
							optionName = item.substring(0,
									item.lastIndexOf("="));
							optionValue = items[j + 1].toString()
									.trim();
							if (optionValue.contains("\"")) {
								optionValue = optionValue.substring(
										optionValue.indexOf("\"") + 1,
										optionValue.lastIndexOf("\"")).trim();
							}
							//add option to map
							map.put(optionName.toLowerCase(), optionValue);
						} else {
							//means last one
							optionName = item.substring(0,
									item.lastIndexOf("="));
							optionValue = "";
							//add option to map
							map.put(optionName.toLowerCase(), optionValue);
						}
					//begin with '='
					} else if (item.startsWith("=")) {
						//xx =1, 
						optionName = items[j -1].toString();
						// Token "=b" after "a": the value is everything after the '='.
						optionValue = item.substring(1);
						if (optionValue.contains("\"")) {
							optionValue = optionValue.substring(
									optionValue.indexOf("\"") + 1,
									optionValue.lastIndexOf("\"")).trim();
						}
						//add option to map
						map.put(optionName.toLowerCase(), optionValue);
						index=comboValue.indexOf(optionName);
						comboValue.remove(index);
					//means xx=x, but not begin with =
					} else {
						// Single token a=b. Splitting at the last '=' means a token with several
						// '=' signs keeps the earlier ones in the name.
						optionName = item.substring(0,
								item.lastIndexOf("="));
						optionValue = item.substring(item.lastIndexOf("=") + 1);
						if (optionValue.contains("\"")) {
							optionValue = optionValue.substring(
									optionValue.indexOf("\"") + 1,
									optionValue.lastIndexOf("\"")).trim();
						}
						//add option to map
						map.put(optionName.toLowerCase(), optionValue);
					}
				} else {
					//standalone option, not the value of a preceding '='
					if(j!=0&&!items[j-1].toString().equals("=")&&!items[j-1].toString().endsWith("=")){
						// A token counts as a flag only when it is not the value after "=" or
						// "x=". The name token at index 0 also passes this test, so it appears as
						// a flag option too.
						comboValue.add(item);
					}else if(j==0){
						comboValue.add(item);
					}
				}
			}
		}

		// Flag options are added first, in source order, with empty values. Valued options follow
		// in HashMap iteration order, which need not match the source text. A repeated key keeps
		// its last value, and keys are lowercased.
		Iterator<String> iter;
		//add all combo option names to pragma
		for (String opt : comboValue) {
			if(opt == null || opt.trim().equals("")){
				continue;
			}
			PragmaOption option = PelneRexFactory.eINSTANCE.createPragmaOption();
			option.setName(opt);
			option.setValue("");
			newPragma.getOption().add(option);
		}
		
		iter = map.keySet().iterator();

		//add all text option names/values to pragma
		while (iter.hasNext()) {
			String name = iter.next();
			if(name == null || name.trim().equals("")){
				continue;
			}
			PragmaOption option = PelneRexFactory.eINSTANCE.createPragmaOption();
			option.setName(name);
			option.setValue(map.get(name));
			newPragma.getOption().add(option);
		}
		
		return newPragma;
	}
	
	
	
	/**
	 * Loads the core list model from the file given by AutoPilotPlatformUtil.getCoreListFile(),
	 * after registering CoreListPackage in a fresh resource set. The first root object of that
	 * resource is returned as the CoreList, so the file must hold a CoreList root.
	 */
	public static CoreList getCoreList()
	{

		/* Create a resource set to hold the resources. */
		ResourceSet rset = new ResourceSetImpl();

		/* Register the package. */
		CoreListPackage coreListPackage = CoreListPackage.eINSTANCE;
		rset.getPackageRegistry().put(coreListPackage.getNsURI(), coreListPackage);

		/* Get the URI of the model file. */
		URI modelFileURI = URI.createFileURI(AutoPilotPlatformUtil.getCoreListFile());

		/* Demand load the resource for this file. */
		Resource resource = TODOUtil.getEMFResource(rset, modelFileURI);

        /* The core list is the root object of the resource. */
        CoreList coreList = (CoreList) resource.getContents().get(0);	
        
        return coreList;

	}

	/*
	 * @param directive
	 * @return pragma in this directive is a supported pragma
	 */
	public static boolean isSupportedDirective(String directive){
		// The result starts as true. Text without a known prefix sets it to false, and because
		// subString then stays empty, the empty-list check returns false. Otherwise the first
		// token, uppercased, must be a key of the original-name map. Example: HLS pipeline II=1
		// looks up PIPELINE. Template entries skipped by initTheMap are never found here.
		boolean isSupported = true;
		String subString = "";
		if(directive.startsWith("AUTOPILOT ")){
			subString = directive.substring(directive.indexOf("AUTOPILOT")
					+ "AUTOPILOT".length());
		
		}else if(directive.startsWith("AP ")){
			//////for legacy support
			
			subString = directive.substring(directive.indexOf("AP")
					+ "AP".length());
		
		}else {
			if(directive.startsWith("HLS")){
				subString = directive.substring(directive.indexOf("HLS")
						+ "HLS".length());
			}else{
				isSupported=false;
			}
					
		}
		String[] cmd = subString.split(" ");

		ArrayList<String> list = new ArrayList<String>();
		for (int j = 0; j < cmd.length; j++) {
			if (!"".equals(cmd[j].trim())) {
				list.add(cmd[j]);
			}
		}
		
		if(list.isEmpty()){
			return false;
		}
		
		String name = list.get(0);
		
		HashMap<String, String> map = getOriginal2abbreviateNameMap();
		
		if(map!= null){
			String abbreviatedname = map.get(name.toUpperCase());
			if(abbreviatedname == null){
				isSupported=false;
			}
		}
		return isSupported;
	}

	/**
	 * Lazy getter for the reverse map. It shares initTheMap with getOriginal2abbreviateNameMap, so
	 * whichever getter runs first fills both.
	 */
	public static HashMap<String, String> getAbbreviate2originalNameMap() {
		if(abbreviate2originalNameMap == null){
			initTheMap();
		}
		return abbreviate2originalNameMap;
	}
	
	
	/**
	 * Only space characters are removed before the comparison, so tabs and other whitespace still
	 * count. Example: "foo (int a)" and "foo(int a)" both become "foo(inta)" and compare equal.
	 */
	public static boolean compareFunctionName(String funcName, String functionNameTobeCompared){
		boolean valid = false;
		String funcNameCopy = funcName.replace(" ", "");
		String functionNameTobeComparedCopy = functionNameTobeCompared.replace(" ", "");
		
		if(funcNameCopy.equals(functionNameTobeComparedCopy)){
			valid = true;
		}
		return valid;
	}
	
	/**
	 * Reads each element child of the template's root and uses its name attribute. Text and
	 * comment nodes are skipped by the Element check. A name with '_' maps to the part after the
	 * first underscore, and other names map to themselves. Example: X_Y_Z gives X_Y_Z -> Y_Z in
	 * the forward map and Y_Z -> X_Y_Z in the reverse map. Errors are printed and leave the maps
	 * partly or wholly empty.
	 */
	private static void initTheMap() {
		original2abbreviateNameMap = new HashMap<String, String>();
		abbreviate2originalNameMap = new HashMap<String, String>();

		/* Get a DocumentBuilderFactory. */
		DocumentBuilderFactory df = DocumentBuilderFactory.newInstance();
	
		try
		{
			/* Do not resolve external entities. */
			df.setFeature("http://xml.org/sax/features/external-general-entities", false);
			df.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			df.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			/* Use the factory to get a DocumentBuilder. */
			DocumentBuilder builder = df.newDocumentBuilder();
			try
			{
				/* Open the file and parse it. */
				File templateFile = new File(getPragmaTemplateFile());
				/* Use the DocumentBuilder to parse the file. */
				Document doc = builder.parse(templateFile);
				/* Get the root element. */
				Element root = doc.getDocumentElement();
				
				NodeList pragmaNodeList = root.getChildNodes();
				
				for(int i = 0; i < pragmaNodeList.getLength(); i++){
					
					Node pragmaNode = pragmaNodeList.item(i);
					
					if(pragmaNode instanceof Element){
						Element pragmaElement = (Element)pragmaNode;
						String pragmaName = pragmaElement.getAttribute("name");
						
						/* 
						 * skip unroll pragma
						 */
						if(pragmaName.trim().equals(DirectiveName.UNROLL)){
							continue;
						}
						
						String abbreviatedName = "";
						if(pragmaName.contains("_")){
							abbreviatedName = pragmaName.substring(pragmaName.indexOf("_") + 1);
							original2abbreviateNameMap.put(pragmaName, abbreviatedName);
							abbreviate2originalNameMap.put(abbreviatedName, pragmaName);
						}else{
							original2abbreviateNameMap.put(pragmaName, pragmaName);
							abbreviate2originalNameMap.put(pragmaName, pragmaName);
						}
					}	
				}
				return;
			}
			catch (SAXException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		catch (ParserConfigurationException e)
		{
			e.printStackTrace();
		}
	}
	
	
	public final static String sourceFileNewline = "\n";
	public static void synchronizeDirectiveBetweenFromXmlToTcl(IFile directiveXmlFile, IFile directiveTclFile){
		StringBuffer sb = new StringBuffer();
		// Lines are joined with the platform line separator, not sourceFileNewline.
		String newline = System.getProperty("line.separator");
		AutoPilotResourceManagementUtil.addHeader(sb, newline);
		/* Create a resource set to hold the resources. */
		ResourceSet rset = new ResourceSetImpl();
		/* Register the package. */
		PelneRexPackage modelpackage = PelneRexPackage.eINSTANCE;
		// The "directive" extension is mapped to the XML resource factory so the model file can
		// load outside a full EMF plug-in setup.
		rset.getPackageRegistry().put(modelpackage.getNsURI(), modelpackage);
		/*
		 * Register the default resource factory -- only needed for stand-alone!
		 */
		rset.getResourceFactoryRegistry().getExtensionToFactoryMap().put("directive",
				new XMLResourceFactoryImpl());

		File pelneRex = new File(directiveXmlFile.getRawLocation().toOSString());

		if (pelneRex.exists()) {
			try {
				// Syncs the workspace with the file on disk before loading, because the existence
				// check above uses java.io and bypasses the workspace. A refresh failure is
				// printed and the load still proceeds.
				directiveXmlFile.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
			} catch (CoreException e1) {
				e1.printStackTrace();
			}
			/* Demand load the resource for this file. */

			URI modelFileURI = URI.createFileURI(directiveXmlFile.getRawLocation().toOSString());
			Resource resource = TODOUtil.getEMFResource( rset, modelFileURI);

			if (resource != null && resource.getContents() != null) {

				// The first root object is taken as ProjectResources.
				ProjectResources projectResource = (ProjectResources) resource.getContents().get(0);

				if (projectResource != null) {

					List<SourceFile> sourceFiles = projectResource.getSourceFile();

					if (sourceFiles != null) {
						for (int i = 0; i < sourceFiles.size(); i++) {
							String sourceFileName = sourceFiles.get(i).getName();
							sourceFileName = AutoPilotPlatformUtil.getCorrectPathFormatInDirective(sourceFileName);

							List<Directive> directives = sourceFiles.get(i).getDirective();
							if (directives != null) {

								for (int j = 0; j < directives.size(); j++) {
									String functionName = directives.get(j).getFunctionName();
									String labelName = directives.get(j).getLabel();
									// A null function label stays null, and any other label is
									// trimmed before it is used in the location.
									String functionLabel = directives.get(j).getFunctionLabel() == null ? null
											: directives.get(j).getFunctionLabel().trim();
									Iterator<Pragma> pragmas = directives.get(j).getPragma().iterator();
									while (pragmas.hasNext()) {

										String directiveCmd = "";
										Pragma currentPragma = pragmas.next();

										String nameOfCurrentPragma = currentPragma.getName();

										directiveCmd = directiveCmd + "set_directive_" + nameOfCurrentPragma.toLowerCase()
												+ " ";

										Iterator<PragmaOption> optionsOfCurrentPragma = currentPragma.getOption()
												.iterator();

										// Collects values that go after the quoted location
										// instead of as -name value pairs.
										String positionalOption = "";

										while (optionsOfCurrentPragma.hasNext()) {
											PragmaOption currentOptionOfCurrentPragma = optionsOfCurrentPragma
													.next();
											String optionNameOfCurrentPragma = currentOptionOfCurrentPragma.getName();
											String optionVlueOfCurrentPragma = currentOptionOfCurrentPragma.getValue();
											String positionBoolean = currentOptionOfCurrentPragma.getPositionalBoolean();

											// The positional marker decides the Tcl form. With a
											// value: marker "4" adds the value to the positional
											// arguments placed after the location, and any other
											// marker gives "-name value". Without a value: "2"
											// adds a positional 1, "1" or no marker gives a bare
											// "-name" flag, "3" emits nothing, and any other
											// marker gives "-marker name".
											if (optionVlueOfCurrentPragma != null
													&& !optionVlueOfCurrentPragma.trim().equals("")) {
												if (positionBoolean == null
														|| !positionBoolean.trim().equals(positionBooleanTextRequired)) {
													directiveCmd = directiveCmd + "-" + optionNameOfCurrentPragma + " "
															+ optionVlueOfCurrentPragma + " ";
												}

												else {
													positionalOption = positionalOption
															+ optionVlueOfCurrentPragma + " ";
												}
											}

											else if (positionBoolean != null
													&& positionBoolean.trim().equals(positionBooleanValue2)) {
												positionalOption = positionalOption + "1 ";
											}

											else if (positionBoolean == null
													|| positionBoolean.trim().equals(positionBooleanValue1)) {
												directiveCmd = directiveCmd + "-" + optionNameOfCurrentPragma + " ";
											}
											else if (positionBoolean != null
													&& positionBoolean.trim().equals(positionBooleanCmdValue)) {
												// do nothing
											}
											else {
												directiveCmd = directiveCmd + "-" + positionBoolean + " "
														+ optionNameOfCurrentPragma + " ";
											}
										}
										
										// The location is function, then "/label", then
										// "/functionLabel", with empty parts skipped. If the
										// function name is empty but a label exists, the location
										// starts with "/". Example: label L1 alone gives "/L1".
										String locationLabel = "";
										if (functionName != null && !functionName.trim().equals("")) {
											locationLabel = locationLabel + functionName;
										}
										if (labelName != null && !labelName.trim().equals("")) {
											locationLabel = locationLabel + "/" + labelName;
										}
										if (functionLabel != null && !functionLabel.trim().equals("")) {
											locationLabel = locationLabel + "/" + functionLabel;
										}

										if (!locationLabel.trim().equals("")) {
											directiveCmd = directiveCmd + "\"" + locationLabel + "\" ";
										}
										if (!positionalOption.equals("")) {
											// The extra space here and any trailing spaces are
											// removed by the trim before the line is appended.
											directiveCmd = directiveCmd + positionalOption + " ";
										}

										// For interface commands this removes every occurrence of
										// the text return, as described on the string overload
										// below.
										directiveCmd = dealwithInterfacePragmaForFunctionObject(directiveCmd);
										directiveCmd = escapeCharacterIfNecessary(directiveCmd);
										sb.append(directiveCmd.trim());
										sb.append(newline);
									}
								}
							}
						}
					}
				}
			}
		}
		try {
			// FileOutputStream replaces the existing content. The refresh afterwards lets the
			// workspace see the new file. All errors are printed, not thrown.
			FileOutputStream fos = new FileOutputStream(directiveTclFile.getLocation().toFile());
			PrintStream ps = new PrintStream(fos);
			ps.print(sb.toString());
			ps.close();
			fos.close();
			directiveTclFile.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Example: a[0] becomes a\[0\]. A backslash contains no bracket, so the two replacements do
	 * not affect each other.
	 */
	private static String escapeCharacterIfNecessary(String characters){
		for(String character : CHARACTERARRAYNEEDTOBEESCAPED){
			characters = characters.replace(character, "\\" +  character);
		}
		return characters;
	}

	/**
	 * Creates or overwrites the named file, relative to the container, with only the header. It
	 * then refreshes that file in the workspace. Errors are printed, not thrown.
	 */
	public static void createDirectiveTclFile(String synDirectiveTclFileName,
			IContainer container, NullProgressMonitor monitor) {
		try {
			String newline = System.getProperty("line.separator");
			
			StringBuffer sb = new StringBuffer();
			AutoPilotResourceManagementUtil.addHeader(sb, newline);
			IFile file = container.getFile(new Path(synDirectiveTclFileName));
			FileOutputStream fos = new FileOutputStream(file.getLocation().toFile());
			PrintStream ps = new PrintStream(fos);
			ps.print(sb.toString());
			ps.close();
			fos.close();
			file.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());

		} catch (CoreException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * connect makes the working copy manager hold a working copy for the input so getWorkingCopy
	 * can return it. The listener is added to that copy's buffer, and disconnect then releases the
	 * connection opened here.
	 */
	public static void addBufferChangedListener(CEditor editor, IBufferChangedListener bufferchangedListener){
		
		try {
			IWorkingCopyManager workingCopyManager = CUIPlugin.getDefault().getWorkingCopyManager();
			IEditorInput editorInput = editor.getEditorInput();
			workingCopyManager.connect(editorInput);
			IWorkingCopy workingCopy = workingCopyManager.getWorkingCopy(editorInput);
			if(workingCopy!=null){
			IBuffer buffer = workingCopy.getBuffer();
			buffer.addBufferChangedListener(bufferchangedListener);
			workingCopyManager.disconnect(editorInput);
			}
			
		} catch (CoreException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Mirrors addBufferChangedListener. The same listener instance must be passed for the removal
	 * to match.
	 */
	public static void removeListener(CEditor editor, IBufferChangedListener bufferchangedListener){
		try {
			IWorkingCopyManager workingCopyManager = CUIPlugin.getDefault().getWorkingCopyManager();
			IEditorInput editorInput = editor.getEditorInput();
			workingCopyManager.connect(editorInput);
			IWorkingCopy workingCopy = workingCopyManager.getWorkingCopy(editorInput);
			if(workingCopy!=null){
				IBuffer buffer = workingCopy.getBuffer();
				buffer.removeBufferChangedListener(bufferchangedListener);
				workingCopyManager.disconnect(editorInput);
			}
		} catch (CoreException e) {
			e.printStackTrace();
		 }
	}
	
	public static boolean dealwithInterfacePragmaForFunctionObject(String pragmaName, PragmaOption option){
		
		boolean flag =true;
		if(pragmaName.equals("INTERFACE")){
			if(option.getName() != null && option.getValue() != null && option.getName().equals("port") && option.getValue().equals("return")){
				return false;
			}
		}
		return flag;
	}
	/*
	 * Filters the 'return' port out of interface directives.
	 */
	public static String dealwithInterfacePragmaForFunctionObject(String directive){
		if(directive.contains("set_directive_interface") && directive.contains("return")){
			directive = directive.replace("return", "");
		}
		
		if(directive.contains("INTERFACE") && directive.contains("port=return")){
			
			directive = directive.replace("port=return","");
		}
		return directive;
	}

	/**
	 * Checks only ancestors, not the node itself. Returns the nearest IASTFunctionDefinition above
	 * the node, or null at the root.
	 */
	public static IASTFunctionDefinition getFunction(IASTNode statement) {
		if(statement.getParent()!=null){
			if(statement.getParent() instanceof IASTFunctionDefinition){
				return (IASTFunctionDefinition) statement.getParent();
			}else{
				return getFunction(statement.getParent());
			}
		}else{
			return null;
		}
	}
	
	/**
	 * Unlike getFunction, this returns the node itself when it is already a function node.
	 * Otherwise it returns the nearest function ancestor, or null.
	 */
	public static AutoPilotNode getFunctionNode(AutoPilotNode node) {
		if(node instanceof AutoPilotFunctionNode){
			return node;
		}else{
			if(node.getParent()!=null){
				if(node.getParent() instanceof AutoPilotFunctionNode){
					return node.getParent();
				}else{
					return getFunctionNode(node.getParent());
				}
			}else{
				return null;
			}
		}

	}
	
	
	/**
	 * Returns the first ancestor that is a function definition, a for, do or while loop, or a
	 * compound statement. The nearest match wins, so a loop is returned only when no block lies
	 * between it, as for a declaration in a for header.
	 */
	public static IASTNode getUseFulParentForArray(IASTNode statement) {

		if(statement.getParent()!=null){
			if(statement.getParent() instanceof IASTFunctionDefinition){
				return statement.getParent();
			}else if(statement.getParent() instanceof IASTForStatement){
				return statement.getParent();
			}else if(statement.getParent() instanceof IASTDoStatement){
				return statement.getParent();
			}else if(statement.getParent() instanceof IASTWhileStatement){
				return statement.getParent();
			}else if(statement.getParent() instanceof IASTCompoundStatement){
				return statement.getParent();
			}else{
				return getUseFulParentForArray(statement.getParent());
			}
		}else{
			return null;
		}
	}
	
	/*
	 * Get the nearest parent with a valid Label
	 */
	public static AutoPilotNode getNearestParentWithLabel(AutoPilotNode node){
		// The search starts at the parent, so a labelled node never returns itself. Returns null
		// when no ancestor has a region label.
		if(node.getParent() != null){
			if(node.getParent().hasRegionLabel()){
				return node.getParent();
			}else{
				return getNearestParentWithLabel(node.getParent());
			}
		}else{
			return null;
		}
	}
	
	

	/**
	 * Schedules the refresh as a background job and returns at once. The job refreshes the
	 * resource and everything below it, and reports OK even when the refresh fails or the resource
	 * is null.
	 */
	public static void refreshProject(IResource resource) {
		final IResource currentResource = resource;

			Job job = new Job("Refresh Resources") {
				@Override
				protected IStatus run(IProgressMonitor monitor) {
					try {
						if (currentResource == null) {
							return Status.OK_STATUS;
						}
						currentResource.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
					} catch (CoreException e) {
						e.printStackTrace();

					}
					return Status.OK_STATUS;
				}
			};
			job.schedule();
	}

	/**
	 * Returns the start line as text, or an empty string when the node has no file location.
	 */
	public static String getStartingLineNumber(IASTNode node){
		String str = "";
		IASTFileLocation location = node.getFileLocation();
		if (location == null)
			return str;
		 str += location.getStartingLineNumber();
		return str;
	}
	

	/**
	 * The template path is the common config folder plus AutoPilotPragmaTemplate.directive.
	 * initTheMap reads this file.
	 */
	public static String getPragmaTemplateFile() {
    	String pragmaTemplatePath = "";
		pragmaTemplatePath = getCommonConfigFolderInAP() + File.separator + "AutoPilotPragmaTemplate.directive";
         if(AutoPilotCygwinUtil.isCygwin()){
        	 pragmaTemplatePath = AutoPilotCygwinUtil.linuxFilePathToWinFilePath(pragmaTemplatePath);
         }
         return pragmaTemplatePath;
    }
	
	
	/**
	 * Joins the root folder with an "<os>_<arch>" folder name. Example: Linux_x86_64. Each call
	 * runs uname twice, once for the OS name and once for the architecture.
	 */
	public static String getArchitectureFolderInAP(){
        String autopilotRoot = AutoPilotUtil.getAutoPilotRoot();

        if(AutoPilotCygwinUtil.isCygwin()){
        	return AutoPilotCygwinUtil.linuxFilePathToWinFilePath(autopilotRoot.toString() + File.separator + getOperationSystemName() + "_" + getArchitecture());
        }else{
        	return (autopilotRoot + File.separator + getOperationSystemName() + "_" + getArchitecture());
        }
 	}

	public static String getCommonConfigFolderInAP(){
        String autopilotRoot = AutoPilotUtil.getAutoPilotRoot();

        if(AutoPilotCygwinUtil.isCygwin()){
        	return AutoPilotCygwinUtil.linuxFilePathToWinFilePath(autopilotRoot.toString() + File.separator + "common"  + File.separator + "config");
        }else{
        	return (autopilotRoot + File.separator + "common" + File.separator +  "config");
        }
 	}
	
	/**
	 * Runs uname, reads its output to the end, and keeps only the last line. Output containing
	 * Linux gives "Linux". Anything else gives "Win", including an empty result when the command
	 * fails.
	 */
	public static String getOperationSystemName(){
	    String line = null;
	    String osName = "";
	    try{
            String uname = AutoPilotCygwinUtil.getUnameCommand();
            
	        Process process = Runtime.getRuntime().exec(uname);
	        InputStream inputStream = process.getInputStream();
	        BufferedReader brOut = new BufferedReader(new InputStreamReader(inputStream));
	        String str = "";
	        while ((line = brOut.readLine()) != null) {
	        	str = line;
	        	osName=str;
	        }
	        brOut.close();
	        inputStream.close();
	    }catch(IOException e){
	        e.printStackTrace();
	    }
	    
		if(osName.contains("Linux")){
			osName="Linux";
		}
		else{
			osName="Win";
		}			    
	    return  osName;
	}

	
	/**
	 * Runs uname -m and keeps the last line of output. Output containing "64" gives x86_64, and
	 * anything else gives x86, including when the command fails.
	 */
	public static String getArchitecture(){
	    String line = null;
	    String arch = "";
	    try{
            String uname = AutoPilotCygwinUtil.getUnameCommand();
            String cmd = uname + " -m";
            
	        Process process = Runtime.getRuntime().exec(cmd);
	        InputStream inputStream = process.getInputStream();
	        BufferedReader brOut = new BufferedReader(new InputStreamReader(inputStream));
	        while ((line = brOut.readLine()) != null) {
	        	arch=line;
	        }
	        brOut.close();
	        inputStream.close();
	    }catch(IOException e){
	        e.printStackTrace();
	    }

	    if(arch.contains("64")){
	    	arch="x86_64";
	    }else{
	    	arch="x86";
	    }
	    
	    return arch;
	}
	
	/**
	 * All four path getters go through the cache in getFullPath. The three platform variants share
	 * the platform folder as base, so they return the same string for the same key.
	 */
	public static String getIncludePath(String key){
		return getFullPath(AutoPilotUtil.getAutoPilotRoot(), key);
	}
	
	public static String getPlatformIncludePath(String key){
		return getFullPath(AutoPilotPlatformUtil.getPlatformFolder(), key);
	}
	 
	public static String getPlatformLibraryPath(String key){
		return getFullPath(AutoPilotPlatformUtil.getPlatformFolder(), key);
	}

	public static String getPlatformPath(String key){
		return getFullPath(AutoPilotPlatformUtil.getPlatformFolder(), key);
	}

	/**
	 * Cache of base folder -> key -> full path. Entries are never removed, so later changes to the
	 * root folder or the Cygwin state are not seen for keys already cached.
	 */
	private static Map<String, Map<String, String>> _paths = new HashMap<String, Map<String, String>>();
	private synchronized static  String getFullPath(String baseFolderPath, String key){
		Map<String, String> map = _paths.get(baseFolderPath);
		if(map == null){
			map = new HashMap<String, String>();
			_paths.put(baseFolderPath, map);
		}
		
		String value = map.get(key);
		if(value != null){
			return value;
		}
		// This is plain concatenation with no separator added, so keys must start with one.
		// Example: base /opt/ap and key /include give /opt/ap/include.
		value = baseFolderPath + key;
		if(AutoPilotCygwinUtil.isCygwin()){
			value = AutoPilotCygwinUtil.linuxFilePathToWinFilePath(value);
		}
		map.put(key, value);
		return value;
	}

	/**
	 * Removes markers of the given type and its subtypes on the resource and all its descendants.
	 * A failed delete is printed and the loop goes on. A failure in findMarkers is ignored.
	 */
	public synchronized static void deleteAllMarkers(IResource resource, String type) {

		IMarker[] markers = null;
		int depth = IResource.DEPTH_INFINITE;
		try {
			markers = resource.findMarkers(type, true, depth);
			if (markers != null) {
				for (int i = 0; i < markers.length; i++) {
					try {
						markers[i].delete();
					} catch (CoreException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (CoreException e) {
		}
	}
	/**
	 * Appends "\n" and flushes after every message so the line appears in the console at once.
	 */
	public static void println(IOConsoleOutputStream stream, String message) {
		try {
			stream.write(message+ "\n");
			stream.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Edits the array in place and returns the same array. Example: {"*p", "&a"} becomes {"p",
	 * "a"}.
	 */
	public static String[] filterPointer(String[] names){
		if(names == null)
			return null;
		for(int i = 0; i < names.length; i++){
			names[i] = names[i].replace("&", "");
			names[i] = names[i].replace("*", "");
		}
		
		return names;
	}
	
	/**
	 * Keeps the text before the first "." or "->", in place. Example: s.a.b gives s, and p->x
	 * gives p.
	 */
	public static String[] filterStructName(String[] names){
		if(names == null)
			return null;
		for(int i = 0; i < names.length; i++){
			names[i] = names[i].split("\\.|->")[0];
		}
		return names;
	}
	
	/**
	 * Runs APVariableVisitor over the subtree of scope and returns whatever declaration the
	 * visitor records for the name.
	 */
	public static IASTSimpleDeclaration findDeclaration(String name, IASTNode scope){
		APVariableVisitor vv = new APVariableVisitor(name);
		scope.accept(vv);
		return vv.getDeclaration();
	}
	
	/**
	 * Tries a direct lookup first. If that finds nothing, findQualifiedName takes over, and each
	 * round strips one leading qualifier. Example: C::v is not found directly, so class C is
	 * found, and v is then looked up in C's own scope.
	 */
	public static IBinding findInScope(IScope scope, String name){
		if(scope == null)
			return null;
	
		IBinding[] binds = scope.find(name);
		if(binds.length > 0)
			return binds[0];
		else
			return findQualifiedName(scope, name);
	}
	
	/**
	 * Only compound statements provide a scope here. Any other node, or null, gives null.
	 */
	public static IBinding findInScope(IASTNode scope, String name){
		if(scope instanceof IASTCompoundStatement){
			IASTCompoundStatement compound = (IASTCompoundStatement)scope;
			return findInScope(compound.getScope(), name);
		}
		return null;
	}
	
	public static IBinding findQualifiedName(IScope scope, String name){
		if(name == null)
			return null;
	
		// A name without "::" has no qualifier to strip, and returning null here ends the mutual
		// recursion with findInScope.
		if(name.split("::").length <= 1)
			return null;
			
		String n = name.split("::")[0];
		IBinding b = findInScope(scope, n);
		if(b instanceof CPPClassType ){
			CPPClassType ct = (CPPClassType)b;
			IASTName definition = (IASTName)ct.getDefinition();
			// The class scope comes from the composite type specifier that encloses the class's
			// defining name.
			if(definition.getParent() instanceof IASTCompositeTypeSpecifier){
				IASTCompositeTypeSpecifier compo = (IASTCompositeTypeSpecifier)definition.getParent();
				return findInScope(compo.getScope(), name.replace(n + "::", ""));
			}
		}
			
		return null;
	}
	
	/**
	 * Returns the larger of lastDeclarationOffset and the end offset (offset plus length) of the
	 * declaration found for name. Example: a declaration at 120 with length 15 ends at 135, so 135
	 * beats 100. Calls can be chained over several names to find the furthest declaration end.
	 */
	public static int findLastDeclarationOffset(IASTFunctionDefinition selectedFunction, String name, int lastDeclarationOffset) {
		AESLVariableVisitor variableVisitor = new AESLVariableVisitor(name);
		selectedFunction.accept(variableVisitor);
		IASTSimpleDeclaration declaration = variableVisitor.getDeclaration();
		if(declaration != null){
			int offset = declaration.getFileLocation().getNodeOffset() + declaration.getFileLocation().getNodeLength();
			if(offset>lastDeclarationOffset)
				lastDeclarationOffset = offset;
		}
		return lastDeclarationOffset;
	}
	
	public static IASTBinaryExpression findLastAssignment(IBinding bind, IASTBinaryExpression assignment, IASTTranslationUnit tu) {
		if(bind == null)
			return assignment;
		IASTName[] references = tu.getReferences(bind);
		
		for(IASTName reference : references){
			// A name's parent is its id expression, so the grandparent is the binary expression it
			// appears in.
			if(reference.getParent().getParent() instanceof IASTBinaryExpression){
				IASTBinaryExpression be = (IASTBinaryExpression)reference.getParent().getParent();
				if(be.getOperator() == IASTBinaryExpression.op_assign || 
						be.getOperator() == IASTBinaryExpression.op_binaryAndAssign ||
						be.getOperator() == IASTBinaryExpression.op_binaryOrAssign ||
						be.getOperator() == IASTBinaryExpression.op_binaryXorAssign ||
						be.getOperator() == IASTBinaryExpression.op_divideAssign ||
						be.getOperator() == IASTBinaryExpression.op_minusAssign ||
						be.getOperator() == IASTBinaryExpression.op_moduloAssign ||
						be.getOperator() == IASTBinaryExpression.op_multiplyAssign ||
						be.getOperator() == IASTBinaryExpression.op_plusAssign ||
						be.getOperator() == IASTBinaryExpression.op_shiftLeftAssign ||
						be.getOperator() == IASTBinaryExpression.op_shiftRightAssign)
				{
					// Among the matching assignment and compound-assignment operators, this keeps
					// the one with the greatest file offset. Comparing against the assignment
					// passed in lets calls be chained across bindings. Increments and decrements
					// are unary expressions and are not counted.
					if(assignment == null){
						assignment = be;
					}else if(be.getFileLocation().getNodeOffset() > assignment.getFileLocation().getNodeOffset()){
						assignment = be;
					}
			
				}
			}
		}
		
		return assignment;
	}
	
	
	/**
	 * Returns null when there is no workbench or no active window, which includes calls from a
	 * non-UI thread.
	 */
	public static IWorkbenchPage getActiveWorkbenchPage() { 
        IWorkbench workbench = PlatformUI.getWorkbench(); 
        if (workbench != null) { 
            IWorkbenchWindow window = workbench.getActiveWorkbenchWindow(); 
            if (window != null) { 
                return window.getActivePage(); 
            } 
        } 
        return null; 
    }
	
	public static void refreshDirectiveViewer() {
		IWorkbenchPage page = getActiveWorkbenchPage();
		if (page == null) {
			return;
		}

		IViewPart viewPart;
		try {
			// showView opens the view if it is closed and brings it to the front. The cast below
			// expects this view id to belong to AutoPilotDirectiveViewV2.
			viewPart = page.showView(AutoPilotDirectiveViewUtil.directiveViewID);
			if (viewPart == null) {
				return;
			}

			AutoPilotDirectiveViewV2 currentOutlineView = (AutoPilotDirectiveViewV2) viewPart;

			// The tree is refreshed only when the view's current page is a directive view page.
			// For other pages nothing happens.
			if (currentOutlineView.getCurrentPage() instanceof AutoPilotDirectiveViewPage) {
				AutoPilotDirectiveViewPage currentPage = (AutoPilotDirectiveViewPage) (currentOutlineView.getCurrentPage());

				if(currentPage!=null){
					currentPage.refreshTreeViewer();
				}
			}
		} catch (PartInitException e) {
			e.printStackTrace();
		}

	}
	
	public static String directiveViewID = "com.obdanix.autopilot.ui.platform.views.AutoPilotDirectiveViewV2";

	/**
	 * Prefers the file in the active editor when it differs from r. If there is no page, no
	 * editor, or the input is not a file, r is returned unchanged.
	 */
	public static IResource useTheRightResource(IResource r) {
		IResource correctResource = r;
		IWorkbenchPage page = getActiveWorkbenchPage();
		if (page == null||page.getActiveEditor()==null) {
			return correctResource;
		}
		 IEditorPart activeEditor = page.getActiveEditor();
		 IEditorInput editorInput = activeEditor.getEditorInput();
		 if(editorInput instanceof FileEditorInput){
			 FileEditorInput fileEditorInput = (FileEditorInput)editorInput;
			 IFile openedFile = fileEditorInput.getFile();
			 if(!openedFile.equals(r)){
				 correctResource = openedFile;
			 }
		 }
		 return correctResource;
	}

	public static String directivesFileTitle = "#################### Tcl command line directives ###################";
	
	
	/**
	 * Replaces the first loop_unroll, found in any letter case, with UNROLL and keeps the rest.
	 * Example: HLS LOOP_UNROLL factor=2 becomes HLS UNROLL factor=2.
	 */
	public static String specialDealWithLoopUnroll(String pragma){
		String newPragma = "";
		String lowerCasePragma = pragma.toLowerCase();
		if(lowerCasePragma.contains("loop_unroll")){
			int startIndex = lowerCasePragma.indexOf("loop_unroll");
			newPragma = pragma.substring(0,startIndex) + "UNROLL" + pragma.substring(startIndex+"loop_unroll".length());
		}else{
			newPragma = pragma;
		}
		return newPragma;
	}

	/**
	 * Only reports: if the editor's file is read-only, it shows a warning and returns true. It
	 * changes no permissions. It returns false for a null editor or an input that is not a file.
	 */
	public static boolean changeFilePermissionIfNecessary(CEditor currentEditor) {
		boolean flag = false;
		if(currentEditor!=null){
			 IEditorInput editorInput = currentEditor.getEditorInput();
			 if(editorInput instanceof FileEditorInput){
				 FileEditorInput fileEditorInput = (FileEditorInput)editorInput;
				 IFile correspondingFile = fileEditorInput.getFile();
				 if(correspondingFile.isReadOnly()){
					 MessageDialog.openWarning(currentEditor.getEditorSite().getShell(), "Read-only File Encountered", "File '" + correspondingFile.getRawLocation().toOSString() + "' is read-only.\nPlease change the file writable first.");
					 flag = true;
				 }
			 }
		}
		return flag;
	}
	/*
	 * Returns true and shows a warning if the project is a SystemC project
	 * while the option "Parse All Header Files" is disabled.
	 */
	public static boolean isSystemcProject (IProject currentProject){
		// The SystemC flag comes from the given project, but the "Parse All Header Files" setting
		// comes from the project returned by getRCPAutoPilotProject. The warning is shown
		// asynchronously through messageBox.
		boolean isSystemC = AutoPilotAppRepository.getInstance(currentProject).isSystemCProject();
		AutoPilotAppRepository appRepo = AutoPilotAppRepository.getInstance(AutoPilotProjectUtil.getRCPAutoPilotProject());
		if(isSystemC && !appRepo.isParsingAllHeaderFiles()){
			messageBox("Warning", "No function was found.\nFor Systemc design, please enable option \"Parse All Header Files\" through project settings. ");
			return true;
		}
		return false;
	}
	
	/**
	 * The separator depends on the platform: backslash on Windows, slash otherwise. Java's split
	 * drops trailing empty strings, so a/b/ gives b, and an empty path gives an empty string.
	 */
	public static String getFileName(String path) {
		if(AutoPilotUtil.isWindows()){
			String[] paths = path.split("\\\\");
			return paths[paths.length - 1];
		}else{
			String[] paths = path.split("/");
			return paths[paths.length - 1];
		}
	}
	/**
	 * Maps two full family display names to short names. getOldFamilyNameFrom returns the input
	 * unchanged for any name not listed here.
	 */
	public static Map<String, String>  familyMap = new HashMap<String, String>();
	static {
		familyMap.put("Kintex UltraScale FPGAs", "kintexu");
		familyMap.put("Virtex UltraScale FPGAs", "virtexu");
	}
	public static String getOldFamilyNameFrom(String newName) {
		String oldName = familyMap.get(newName);
		if (oldName == null) {
			return newName;
		}
		return oldName;
	}
}

package com.obdanix.autopilot.ui.platform.settings;

import PelneRex.Directive;
import PelneRex.PelneRexPackage;
import PelneRex.Pragma;
import PelneRex.PragmaOption;
import PelneRex.ProjectResources;
import PelneRex.SourceFile;

import com.obdanix.autopilot.ui.common.utils.TODOUtil;
import com.obdanix.autopilot.ui.models.CoreList.Core;
import com.obdanix.autopilot.ui.models.CoreList.CoreList;
import com.obdanix.autopilot.ui.models.CoreList.Library;
import com.obdanix.autopilot.ui.platform.util.AutoPilotDirectiveViewUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.cdt.core.dom.ast.IASTPreprocessorPragmaStatement;
import org.eclipse.cdt.core.dom.ast.IASTPreprocessorStatement;
import org.eclipse.cdt.core.dom.ast.IASTTranslationUnit;
import org.eclipse.cdt.core.dom.parser.IScannerExtensionConfiguration;
import org.eclipse.cdt.core.dom.parser.cpp.GPPParserExtensionConfiguration;
import org.eclipse.cdt.core.dom.parser.cpp.GPPScannerExtensionConfiguration;
import org.eclipse.cdt.core.parser.FileContent;
import org.eclipse.cdt.core.parser.IScanner;
import org.eclipse.cdt.core.parser.NullLogService;
import org.eclipse.cdt.core.parser.ParserLanguage;
import org.eclipse.cdt.core.parser.ParserMode;
import org.eclipse.cdt.core.parser.ScannerInfo;
import org.eclipse.cdt.internal.core.dom.parser.AbstractGNUSourceCodeParser;
import org.eclipse.cdt.internal.core.dom.parser.cpp.GNUCPPSourceParser;
import org.eclipse.cdt.internal.core.parser.scanner.CPreprocessor;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.progress.UIJob;

public class AutoPilotSynthesisSolutionSettingPageCoreVerify extends Job {

	/**
	 * Library paths of the new part; getPlatfromCores matches them exactly against each library's
	 * path.
	 */
	List<String> newPlatforms;
	/**
	 * Used only in the warning text.
	 */
	String newPartName;
	
	public AutoPilotSynthesisSolutionSettingPageCoreVerify(List<String> newPlatforms, String newPartName) {
		super("verify old cores after part change");
		this.newPlatforms = newPlatforms;
		this.newPartName = newPartName;
	}

	protected class PragmaWithCore {
		String pragmaMessgae;
		String fileName;
		String coreName;
		public PragmaWithCore(String pragmaMessgae, String fileName, String coreName) {
			this.pragmaMessgae = pragmaMessgae;
			this.fileName = fileName;
			this.coreName = coreName;
		}
	}
	
	@Override
	protected IStatus run(IProgressMonitor monitor) {
		try {
			monitor.beginTask("verifying old cores after part changing", IProgressMonitor.UNKNOWN);
			List<String> newCores = getPlatfromCores(newPlatforms);
			Map<String, List<PragmaWithCore>> existedCores = getCurrentDefinedCores();
			compareCores(newCores, existedCores);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Status.OK_STATUS;
	}

	private void compareCores(List<String> newCores, Map<String, List<PragmaWithCore>> existedCores) {
		StringBuilder errorMessgae = new StringBuilder();
		String newLine = System.getProperty("line.separator");
		int i = 0;
		for (Map.Entry<String, List<PragmaWithCore>> entry : existedCores.entrySet()) {
			String oldCoreName = entry.getKey();
			if (newCores.contains(oldCoreName))
				continue;
			for (PragmaWithCore core : entry.getValue()) {
				errorMessgae.append(
						(i + 1) + ". Core name: ").append(oldCoreName)
						.append("")
						.append(". Pragma name: ").append(core.pragmaMessgae).append(". File name: ").append(
								core.fileName)
						.append(newLine);
				i++;
			}
		}
		if (errorMessgae.length() > 0) {
			messageBox("Warning", "Some pragmas with option 'core' defined in current files are not supported by this new part '" + newPartName + "': "
					+ newLine + newLine + errorMessgae.toString());
		}
	}

	private void messageBox(final String title, final String message) {
		// A UIJob is scheduled so that the dialog opens on the display thread; this method itself
		// returns at once.
		Job job = new UIJob("verify core options") {

			@Override
			public IStatus runInUIThread(IProgressMonitor monitor) {
				Display display = Display.getDefault();
				// A new shell is the dialog's parent, because this class has no window of its own.
				final Shell shell = new Shell(display);
				display.asyncExec(new Runnable() {
					@Override
					public void run() {
						MessageDialog.openWarning(shell, title, message);
					}
				});
				return Status.OK_STATUS;
			}

		};
		job.schedule();
	}

	/**
	 * Sources are scanned before the directive file, so within a core's list the source-file
	 * entries come first.
	 */
	private Map<String, List<PragmaWithCore>> getCurrentDefinedCores() {
		Map<String, List<PragmaWithCore>> cores = new HashMap<String, List<PragmaWithCore>>();
		getExistedPrgmaWithCoresInSourceFiles(cores);
		getExistedPrgmaWithCoresInDirectiveFiles(cores);
		return cores;
	}

	private void getExistedPrgmaWithCoresInDirectiveFiles(Map<String, List<PragmaWithCore>> cores) {
		List<SourceFile> sourceFiles = getDirectiveFiles();
		for (SourceFile file : sourceFiles) {
			List<Directive> directives = file.getDirective();
			// Every directive entry is recorded with the directive file's name, not with the name
			// of the source file the directive belongs to.
			parseDirectives(directives, cores, AutoPilotPlatformUtil.getCurrentPelneRex().getName());
		}
	}

	private void parseDirectives(List<Directive> directives, Map<String, List<PragmaWithCore>> cores, String fileName) {
		for (Directive directive : directives) {
			EList<Pragma> pragmas = directive.getPragma();
			for (Pragma pragma : pragmas) {
				parsePragmaWithCores(cores, fileName, pragma);
			} 
		}
	}

	/**
	 * Loads the directive model through EMF. The package is registered by namespace URI, and the
	 * "directive" extension is mapped to an XML factory so the file can be deserialized.
	 */
	private List<SourceFile> getDirectiveFiles() {
		List<SourceFile> sourceFiles = new ArrayList<SourceFile>();
		ResourceSet rset = new ResourceSetImpl();
		PelneRexPackage modelpackage = PelneRexPackage.eINSTANCE;
		rset.getPackageRegistry().put(modelpackage.getNsURI(), modelpackage);
		rset.getResourceFactoryRegistry().getExtensionToFactoryMap().put("directive", new XMLResourceFactoryImpl());
		IFile direcFile = AutoPilotPlatformUtil.getCurrentPelneRex();
		String path = direcFile.getRawLocation().toOSString();
		File pelneRex = new File(path);
		IPath pelneRexResourcePath = new Path(path);
		IFile pelneRexResource = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(
				pelneRexResourcePath);

		Resource resource;
		// Existing problem markers on the directive file are cleared before it is read; a missing
		// file just yields an empty list.
		if (pelneRex.exists())
			AutoPilotDirectiveViewUtil.deleteAllMarkers(pelneRexResource, IMarker.PROBLEM);
		else
			return sourceFiles;
		URI modelFileURI = URI.createFileURI(path);
		resource = TODOUtil.getEMFResource(rset, modelFileURI);
		ProjectResources projectResource;
		if (resource != null && resource.getContents() != null) {
			// The first root object of the resource is taken as the ProjectResources whose source
			// files hold the directives.
			projectResource = (ProjectResources) resource.getContents().get(0);
		} else {
			return sourceFiles;
		}
		if (projectResource == null) {
			return sourceFiles;
		}
		sourceFiles.addAll(projectResource.getSourceFile());
		return sourceFiles;
	}
	
	private void getExistedPrgmaWithCoresInSourceFiles(Map<String, List<PragmaWithCore>> cores) {
		// Each file is parsed with CDT; a file whose extension maps to no language gives a null
		// unit and is skipped.
		List<IFile> files = AutoPilotPlatformUtil.getSourceFiles(AutoPilotPlatformUtil.getRCPAutoPilotProject());
		for (IFile file : files) {
			IASTTranslationUnit tu = getTranslationUnit(file);
			if (tu == null)
				continue;
			List<String> pragmas = parsePragmaStatement(tu);
			for (String pragma : pragmas) {
				Pragma prag = AutoPilotDirectiveViewUtil.parsePragma(pragma);
				parsePragmaWithCores(cores, file.getName(), prag);
			}
		}
	}

	private void parsePragmaWithCores(Map<String, List<PragmaWithCore>> cores, String fileName, Pragma pragma) {
		EList<PragmaOption> optionList = pragma.getOption();
		for (PragmaOption option : optionList) {
			if (!isOptionCore(option))
				continue;
			String coreName = option.getValue();
			PragmaWithCore pragmaObject = new PragmaWithCore(pragma.getName(), fileName, coreName);
			if (cores.get(coreName) == null) {
				List<PragmaWithCore> coreList = new ArrayList<PragmaWithCore>();
				coreList.add(pragmaObject);
				cores.put(coreName, coreList);
			} else {
				cores.get(coreName).add(pragmaObject);
			}
		}
	}
	
	private boolean isOptionCore(PragmaOption option) {
		// The comparison ignores case, so "CORE" and "Core" also count.
		return option.getName().toLowerCase().equals("core");
	}
	
	/**
	 * Runs the CDT preprocessor and the GNU C++ parser in complete mode with empty scanner info,
	 * so no include paths or macros are supplied. The language chosen from the extension goes only
	 * to the preprocessor.
	 */
	private IASTTranslationUnit getTranslationUnit(IFile file) {
		String ext = file.getFileExtension();
		ParserLanguage parserLanguage = getFileLanguage(ext);
		if (parserLanguage == null)
			return null;
		IScannerExtensionConfiguration configuration = GPPScannerExtensionConfiguration
				.getInstance();
		IScanner scanner = new CPreprocessor(FileContent.create(file),
				new ScannerInfo(), parserLanguage, new NullLogService(),
				configuration, null);
		AbstractGNUSourceCodeParser sourceCodeParser = new GNUCPPSourceParser(
				scanner, ParserMode.COMPLETE_PARSE, new NullLogService(),
				new GPPParserExtensionConfiguration(), null);
		IASTTranslationUnit tu = sourceCodeParser.parse();
		return tu;
	}

	private ParserLanguage getFileLanguage(String ext) {
		if (ext == null)
			return null;
		// Tests the ending of the trimmed, lower-cased extension: "c" or "C" gives C, "cpp" gives
		// C++, and anything else, including null, gives null.
		if (ext.trim().toLowerCase().endsWith("c"))
			return ParserLanguage.C;
		if (ext.trim().toLowerCase().endsWith("cpp"))
			return ParserLanguage.CPP;
		return null;
	}

	private List<String> parsePragmaStatement(IASTTranslationUnit tu) {
		List<String> pragmas = new ArrayList<String>();
		IASTPreprocessorStatement[] preprocessorStatements = tu.getAllPreprocessorStatements();
		for (int i = 0; i < preprocessorStatements.length; i++) {
			if (preprocessorStatements[i] instanceof IASTPreprocessorPragmaStatement) {
				IASTPreprocessorPragmaStatement pragmaStatement = (IASTPreprocessorPragmaStatement) preprocessorStatements[i];
				String pragmaMessage = new String(pragmaStatement.getMessage());
				if (pragmaMessage.startsWith("HLS") || pragmaMessage.startsWith("AUTOPILOT ")
						|| pragmaMessage.startsWith("AP ")) {
					pragmas.add(pragmaMessage);
				}
			}
		}
		return pragmas;
	}

	/**
	 * Collects the names of all cores in every library of the core list whose path is in
	 * newPlatforms. A core found in several such libraries is added more than once, which does not
	 * change the contains check in compareCores.
	 */
	private List<String> getPlatfromCores(List<String> newPlatforms) {
		List<String> coreArray = new ArrayList<String>();
		CoreList coreList = AutoPilotDirectiveViewUtil.getCoreList();
		EList<Library> librariesInCoreFile = coreList.getLibrary();
		for (Library libInCoreFile : librariesInCoreFile) {
			String platform = libInCoreFile.getPath();
			if (newPlatforms.contains(platform)) {
				EList<Core> cores = libInCoreFile.getCore();
				for (Core core : cores) {
					coreArray.add(core.getName());
				}
			}
		}
		return coreArray;
	}
}

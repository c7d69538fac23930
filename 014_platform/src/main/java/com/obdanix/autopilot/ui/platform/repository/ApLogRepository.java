/*
 * Keeps error and warning log entries for the Syn, Sim, MG, Package and CSim flows in an EMF XML
 * model file inside the current project. `getInstance` resolves that file, writes an empty
 * `LogRoot` into it if it is missing, then loads it. Every accessor creates missing containers on
 * demand along the path root → `ErrorLogs`/`WarningLogs` → `Logs` → per-flow group, so callers
 * never see null. Add methods prepend new entries stamped with type, time, project and active
 * solution, and cap each group at 1000. Clear methods remove entries by solution name, and the
 * show flags live on `Logs`. All changes stay in memory until `save` writes the root back to the
 * file.
 */
package com.obdanix.autopilot.ui.platform.repository;

import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotVersionInfoUtil;
import com.obdanix.autopilot.ui.common.utils.TODOUtil;
import com.obdanix.autopilot.ui.models.norveDexLog.ApLog;
import com.obdanix.autopilot.ui.models.norveDexLog.ApLogFactory;
import com.obdanix.autopilot.ui.models.norveDexLog.ApLogPackage;
import com.obdanix.autopilot.ui.models.norveDexLog.AutoMGLogs;
import com.obdanix.autopilot.ui.models.norveDexLog.AutoPackageLogs;
import com.obdanix.autopilot.ui.models.norveDexLog.AutoSimLogs;
import com.obdanix.autopilot.ui.models.norveDexLog.AutoSynLogs;
import com.obdanix.autopilot.ui.models.norveDexLog.CSimLogs;
import com.obdanix.autopilot.ui.models.norveDexLog.ErrorLogs;
import com.obdanix.autopilot.ui.models.norveDexLog.LogRoot;
import com.obdanix.autopilot.ui.models.norveDexLog.LogType;
import com.obdanix.autopilot.ui.models.norveDexLog.Logs;
import com.obdanix.autopilot.ui.models.norveDexLog.WarningLogs;
import com.obdanix.autopilot.ui.platform.Activator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;

public class ApLogRepository 
{

	/**
	 * In-memory model root; every getter, add, clear and show-flag call edits it, and only `save`
	 * writes it to disk.
	 */
	private LogRoot		root	= null;
	/**
	 * File that `save` writes to, fixed when the instance is built.
	 */
	private String		logFilePath;

	/**
	 * Cap per flow group; entries past this index, the oldest, are dropped after each add.
	 */
	public final static int MAX_NUMBER_OF_ITEMS_EVERY_GOURP = 1000;
	
	public ApLogRepository( LogRoot root, String logFilePath ) 
	{
		this.root = root;
		this.logFilePath = logFilePath;
	}

	/**
	 * Builds the path of a hidden project-root file named from the new version name plus
	 * `_log_all.xml`. It refreshes an existing file so the workspace matches the disk, and returns
	 * an empty string when there is no project.
	 */
	private static String getWarningErrorDbFileNew()
	{
		String logFilePath = "";
		IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();
		if ( project != null )
		{
			IFile logFile = project.getFile( "." + ObdaNixVersionControlUtil.getNewVersionName() + "_log_all.xml" );
			if ( logFile.exists() )
			{
				try
				{
					logFile.refreshLocal( IResource.DEPTH_ZERO, new NullProgressMonitor() );
				}
				catch ( CoreException e1 )
				{
					e1.printStackTrace();
				}
			}
			// The path is returned even when the file does not exist yet, so `getInstance` can
			// create it.
			logFilePath = logFile.getRawLocation().toOSString();
		}
		return logFilePath;
	}

	/**
	 * Walks four parent directories up from the plugin state location. It returns a path beside
	 * that directory only when the directory exists and is named like the current version, and
	 * null otherwise.
	 */
	private static String getWarningErrorDbFile()
	{
		String logFilePath = null;
		File stateFile = Activator.getDefault().getStateLocation().toFile();
		File stateParentFile = stateFile.getParentFile();
		if( stateParentFile == null )
			return null;
		File metadataFile = stateParentFile.getParentFile();
		if( metadataFile == null )
			return null;
		File workspaceFile = metadataFile.getParentFile();
		if( workspaceFile == null )
			return null;
		File autopilotFile = workspaceFile.getParentFile();
		if( autopilotFile == null )
			return null;
		if( autopilotFile.exists() && autopilotFile.getName().equals( AutoPilotVersionInfoUtil.getVersion() ) )
		{
			logFilePath = autopilotFile.getParentFile() + File.separator + "ap_error_log.xml";
		}		
		return logFilePath;
	}

	/**
	 * Each call builds a new repository reloaded from disk, so separate instances do not share a
	 * root and unsaved edits in one are not seen by another.
	 */
	public static ApLogRepository getInstance()
	{
		String logFilePath = null;
		logFilePath = getWarningErrorDbFileNew();
		
		//check if file exist or not.
		File logFile = new File(logFilePath);
		// Writing an empty `LogRoot` first guarantees the load below finds content at index 0.
		if ( !logFile.exists() )
		{
			ResourceSet rset = new ResourceSetImpl();
			rset.getResourceFactoryRegistry().getExtensionToFactoryMap().put( "xml", new XMLResourceFactoryImpl() );
			URI modelFileURI = URI.createFileURI( logFilePath );
			Resource resource = rset.createResource( modelFileURI );
			LogRoot root = ApLogFactory.eINSTANCE.createLogRoot();
			resource.getContents().add( root );

			Map map = new HashMap();
			map.put( "ENCODING", "UTF-8" );
			try
			{
				resource.save( map );
			}
			catch ( IOException e )
			{
				e.printStackTrace();
			}
		}
		
		ResourceSet rset = new ResourceSetImpl();
		ApLogPackage modelpackage = ApLogPackage.eINSTANCE;
		// The model package is registered under its namespace URI so the loaded XML resolves to
		// `ApLog` types.
		rset.getPackageRegistry().put( modelpackage.getNsURI(), modelpackage );
		URI modelFileURI = URI.createFileURI( logFilePath );
		Resource resource = TODOUtil.getEMFResource( rset, modelFileURI );
		// The first content object is taken as the root; the file created above always holds
		// exactly one.
		LogRoot root = ( LogRoot ) resource.getContents().get( 0 );
		return new ApLogRepository( root , logFilePath );
	}

	/**
	 * Returns the `Logs` of the chosen kind, true for errors and false for warnings, creating and
	 * attaching any missing `ErrorLogs`/`WarningLogs` and `Logs` so later edits land in the saved
	 * tree.
	 */
	private Logs getLogs(boolean isError)
	{
		Logs result = null;
		if (isError)
		{
			ErrorLogs eLogs = this.root.getErrorLogs() ;
			if (eLogs == null)
			{
				eLogs = ApLogFactory.eINSTANCE.createErrorLogs();
				this.root.setErrorLogs(eLogs) ;
			}
			result = eLogs.getLogs() ;
			if (result == null)
			{
				result = ApLogFactory.eINSTANCE.createLogs();
				eLogs.setLogs(result) ;
			}
		}
		else
		{
			WarningLogs eLogs = this.root.getWarningLogs() ;
			if (eLogs == null)
			{
				eLogs = ApLogFactory.eINSTANCE.createWarningLogs();
				this.root.setWarningLogs(eLogs) ;
			}
			result = eLogs.getLogs() ;
			if (result == null)
			{
				result = ApLogFactory.eINSTANCE.createLogs();
				eLogs.setLogs(result) ;
			}
		}
		return result;
	}
	
	/**
	 * Same create-on-demand pattern as `getLogs`: a missing group is attached to the `Logs` before
	 * it is returned.
	 */
	public AutoSynLogs getAutoSynLogs(boolean isError) 
	{
		Logs log = getLogs(isError);
		AutoSynLogs synLog = log.getSynLog();
		if (synLog == null )
		{
			synLog = ApLogFactory.eINSTANCE.createAutoSynLogs();
			log.setSynLog(synLog);
		}
		return synLog;
	}
	
	public AutoPackageLogs getAutoPackageLogs(boolean isError)
	{
		Logs log = getLogs(isError);
		
		AutoPackageLogs packageLog = log.getPackageLog();
		
		if (packageLog == null ) 
		{
			packageLog = ApLogFactory.eINSTANCE.createAutoPackageLogs();
			log.setPackageLog(packageLog);
		}
		return packageLog ;
	}
	
	public CSimLogs getCSimLogs(boolean isError)
	{
		Logs log = getLogs(isError);
		
		CSimLogs csimLogs = log.getCsimLog() ;
		
		if (csimLogs == null) 
		{
			csimLogs = ApLogFactory.eINSTANCE.createCSimLogs();
			log.setCsimLog(csimLogs);
		}
		return csimLogs ;
	}

	/**
	 * Adding the root to a fresh resource moves it there, since an EMF object sits in only one
	 * resource's contents; the whole tree is then written as UTF-8 over the file.
	 */
	public void save() 
	{
		ResourceSet rset = new ResourceSetImpl();
		rset.getResourceFactoryRegistry().getExtensionToFactoryMap().put( "xml", new XMLResourceFactoryImpl());
		URI modelFileURI = URI.createFileURI(logFilePath);
		Resource resource = rset.createResource(modelFileURI);
		resource.getContents().add(root);

		Map map = new HashMap();
		map.put( "ENCODING", "UTF-8" );
		try
		{
			resource.save(map);
		}
		catch ( IOException e )
		{
			e.printStackTrace();
		}
	}

	public void clearLogsForSyn(boolean isError) 
	{
		clearLogsForActiveSolution(getAutoSynLogs(isError).getLogs());
	}
	
	public void clearLogsForSim(boolean isError) 
	{
		clearLogsForActiveSolution(getAutoSimLogs(isError).getLogs());
	}
	
	public void clearLogsForMG(boolean isError) 
	{
		clearLogsForActiveSolution(getAutoMGLogs(isError).getLogs());
	}
	
	public void clearLogsForPackage(boolean isError) 
	{
		clearLogsForActiveSolution(getAutoPackageLogs(isError).getLogs());
	}
	
	public void clearLogsForCSim(boolean isError) 
	{
		clearLogsForActiveSolution(getCSimLogs(isError).getLogs());
	}
	
	/**
	 * Runs the five flow clears in order on the chosen kind, each limited to the active solution.
	 */
	public void clearAllFlowLogsForActiveSolution( boolean isError)
	{
		clearLogsForSyn(isError) ;
		clearLogsForSim(isError);
		clearLogsForMG(isError);
		clearLogsForPackage(isError);
		clearLogsForCSim(isError);
	}
	
	public void clearAllFlowLogsForSpecifiedSolution(String specifiedSolution, boolean isError) 
	{
		
		clearLogsForSpecifiedSolution(specifiedSolution, getAutoSynLogs(isError).getLogs());
		clearLogsForSpecifiedSolution(specifiedSolution,getAutoSimLogs(isError).getLogs()) ;
		clearLogsForSpecifiedSolution(specifiedSolution,getAutoMGLogs(isError).getLogs()) ;
		clearLogsForSpecifiedSolution(specifiedSolution,getAutoPackageLogs(isError).getLogs()) ;
		clearLogsForSpecifiedSolution(specifiedSolution,getCSimLogs(isError).getLogs()) ;
	}
	
	/**
	 * Iterates a copy so removals from the live list do not disturb the loop; entries whose
	 * solution name is null or different are kept.
	 */
	private void clearLogsForSpecifiedSolution(String specifiedSolutionName, EList<ApLog> logs)
	{
		List<ApLog> logsCopy = new ArrayList<ApLog>(logs) ;
		for (ApLog currentLog: logsCopy) 
		{
			String solutionName = currentLog.getSolutionName();
			if (specifiedSolutionName.equals(solutionName)) 
			{
				logs.remove(currentLog);
			}
		}
	}
	
	private void clearLogsForActiveSolution(EList<ApLog> logs)
	{
		List<ApLog> logsCopy = new ArrayList<ApLog>(logs) ;
		IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();
		// Does nothing when there is no active solution. Entries whose solution name differs or is
		// unset are kept.
		IFile activeSolutionFile = AutoPilotSolutionUtil.getActiveSolution(project);
		if (activeSolutionFile == null)
		{
			return;
		}
		// A solution's name is the name of the folder that contains its active solution file.
		String activeSolutionName = activeSolutionFile.getParent().getName();
		for (ApLog currentLog: logsCopy) 
		{
			String solutionName = currentLog.getSolutionName();
			if (activeSolutionName.equals(solutionName)) 
			{
				logs.remove(currentLog);
			}
		}
	}

	
	
	public AutoSimLogs getAutoSimLogs(boolean isError)
	{
		Logs log = getLogs(isError);
		
		AutoSimLogs simLog = log.getSimLog();
		
		if (simLog == null) 
		{
			simLog = ApLogFactory.eINSTANCE.createAutoSimLogs();
			log.setSimLog(simLog);
		}
		return simLog ;
	}
	
	public AutoMGLogs getAutoMGLogs(boolean isError)
	{
		Logs log = getLogs(isError);
		AutoMGLogs mgLog = log.getMgLog();
		
		if (mgLog == null )
		{
			mgLog = ApLogFactory.eINSTANCE.createAutoMGLogs();
			log.setMgLog(mgLog);
		}
		return mgLog ;
	}
		
	public void addSynLog(List<String> contents, boolean isError) 
	{
		AutoSynLogs synLog = getAutoSynLogs(isError);

		List<ApLog> existLogs = synLog.getLogs();

		addApLogList(contents, existLogs, isError);

	}
	
	public void addPackageLog(List<String> contents, boolean isError) 
	{
		AutoPackageLogs pkgLog = getAutoPackageLogs(isError);
		
		List<ApLog> existLogs = pkgLog.getLogs();	
		
		addApLogList(contents, existLogs, isError);
	}
	
	public void addCSimLog(List<String> contents, boolean isError) 
	{
		CSimLogs csimLog = getCSimLogs(isError);
		
		List<ApLog> existLogs = csimLog.getLogs();
		
		addApLogList(contents, existLogs, isError);
	}

	/**
	 * Worked example: a group of 999 plus 3 new messages becomes 1002 after the prepend. The loop
	 * then collects indexes 1001 and 1000, and the 1000 entries left start with the 3 newest.
	 */
	private void addApLogList(List<String> contents, List<ApLog> existLogs, boolean isError)
	{
		List<ApLog> logs = new ArrayList<ApLog>() ;		
		for (String content: contents) 
		{
			ApLog log = createLogRecord(content, isError) ;
			logs.add(log) ;
		}
		int size = logs.size();
		if (size > 0)
		{
			// Inserting at index 0 keeps the group newest-first while preserving the order of
			// `contents` among the new entries.
			existLogs.addAll(0, logs) ;
		}
		// keep only the newest entries of the group
		if (existLogs.size() > MAX_NUMBER_OF_ITEMS_EVERY_GOURP)
		{
			List<ApLog> removedList = new ArrayList<ApLog>();
			for (int i = existLogs.size() - 1 ; i > (MAX_NUMBER_OF_ITEMS_EVERY_GOURP - 1) ; i--) 
			{
				removedList.add(existLogs.get(i));
			}
			existLogs.removeAll(removedList) ;
		}
	}
	
	public void addSimLog(List<String> contents, boolean isError) 
	{
		AutoSimLogs simLogs = getAutoSimLogs(isError);
		addApLogList(contents, simLogs.getLogs(), isError) ;
	}
	
	public void addMGLog(List<String> contents, boolean isError) 
	{
		AutoMGLogs mgLogs = getAutoMGLogs(isError);
		addApLogList(contents, mgLogs.getLogs(), isError) ;
	}
	
	/**
	 * Stamps each entry with error or warning type and the current time. Project and solution
	 * names are set only when a project and an active solution are found.
	 */
	private ApLog createLogRecord(String content, boolean isError) 
	{
		ApLog log = ApLogFactory.eINSTANCE.createApLog() ;
		if (isError) 
		{
			log.setType(LogType.ERROR) ;
		}
		else 
		{
			log.setType(LogType.WARNING);
		}
		
		log.setDate(new Date(System.currentTimeMillis())) ;
		IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();
		if (project != null) 
		{
			log.setProjectName(project.getName()) ;
		}
		IFile activeSolutionFile = AutoPilotSolutionUtil
				.getActiveSolution(project);
		if (activeSolutionFile != null) {
			log.setSolutionName(activeSolutionFile.getParent().getName());
		}
		log.setMessage(content) ;
		return log ;
	}

	/**
	 * Show flags are read from the `Logs` of the chosen kind; reading creates missing containers
	 * just as the other getters do.
	 */
	public boolean isShowSyn(boolean isError)
	{
		Logs log = this.getLogs(isError) ;
		return log.isShowSyn() ;
	}
	
	public boolean isShowSim(boolean isError)
	{
		Logs log = this.getLogs(isError) ;
		return log.isShowSim() ;
	}
	
	public boolean isShowMG(boolean isError)
	{
		Logs log = this.getLogs(isError) ;
		return log.isShowMG() ;
	}
	
	public boolean isShowPackage(boolean isError)
	{
		Logs log = this.getLogs(isError) ;
		return log.isShowPackage() ;
	}
	
	public boolean isShowCSim(boolean isError) 
	{
		Logs log = this.getLogs(isError) ;
		return log.isShowCSim() ;
	}
	
	/**
	 * Show-flag setters change only the in-memory model; `save` must be called to persist them.
	 */
	public void setShowSyn(boolean value, boolean isError)
	{
		Logs log = this.getLogs(isError) ;
		log.setShowSyn(value) ;
	}
	
	public void setShowSim(boolean value, boolean isError)
	{
		Logs log = this.getLogs(isError) ;
		log.setShowSim(value) ;
	}
	
	public void setShowCSim(boolean value, boolean isError) 
	{
		Logs log = this.getLogs(isError) ;
		log.setShowCSim(value) ;
	}
	
	public void setShowMG(boolean value, boolean isError)
	{
		Logs log = this.getLogs(isError) ;
		log.setShowMG(value) ;
	}
	
	public void setShowPackage(boolean value, boolean isError)
	{
		Logs log = this.getLogs(isError) ;
		log.setShowPackage(value) ;
	}
	
	
}

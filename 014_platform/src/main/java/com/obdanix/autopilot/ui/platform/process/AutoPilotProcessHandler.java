/*
 * Kills a launched process together with every process started beneath it. The root process ID
 * comes from `Process.pid()` on the root `Process`. Where MinGW is not detected, `pstree -p` lists
 * the descendants, every parenthesised number in its output is collected, and one `kill -9`
 * removes them all. On Windows the tree is also killed through `WinProcess`. Two background
 * threads, one immediate and one after 2000 ms, then search WMIC output for `vivado_hls.exe`
 * processes whose command line holds the TCL path and end each with TASKKILL.
 */
package com.obdanix.autopilot.ui.platform.process;

import com.obdanix.autopilot.ui.common.utils.AutoPilotCygwinUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jvnet.winp.WinProcess;

public class AutoPilotProcessHandler
{
	/**
	 * Process handed in by the caller; every PID lookup and the Windows recursive kill start from
	 * it.
	 */
	private Process	rootProcess	= null;
	
	/**
	 * Matched verbatim against WMIC command lines; when null, the delayed Windows kill threads
	 * return without doing anything.
	 */
	private String tclFilePath = null;
	
	public AutoPilotProcessHandler( Process rootProcess , String tclFilePath )
	{
		this.rootProcess = rootProcess;
		this.tclFilePath = tclFilePath;
	}

	public int getRootPID()
	{
		// Stays 0 when neither branch yields a PID, and 0 is then what `getAllTreePIDs` passes to
		// pstree.
		int pid = 0;
		
		// Java 9 renamed UNIXProcess to ProcessImpl and closed its pid field: Process.pid() gives it.
		if (rootProcess.getClass().getName().equals("java.lang.ProcessImpl"))
		{
			try
			{
				// The long PID is narrowed to int for the callers.
				pid = (int) rootProcess.pid();
				return pid ;
			}
			catch (Throwable e)
			{
				// A failure is printed and swallowed, and control falls through to the Windows
				// branch below.
				e.printStackTrace();
			}
		}
		
		//in windows
		if (AutoPilotCygwinUtil.isCygwin()) 
		{
			if (rootProcess.getClass().getName().equals("java.lang.ProcessImpl")) 
			{
				WinProcess wp = new WinProcess(rootProcess);
				pid = wp.getPid();  //windows 平台
				return pid;
			}
		}
		
		return pid;
	}

	public List< String > getAllTreePIDs() throws IOException,
			InterruptedException
	{

		int rootPID = getRootPID();
		
		String pstree = AutoPilotCygwinUtil.getPstreeCommand();
		// `pstree -p` prints each process with its PID in parentheses, e.g. `sh(100)---make(104)`,
		// which `parsePIDs` relies on.
		String[] commands = new String[]{ pstree , "-p" , rootPID + "" };
		ProcessBuilder pb = new ProcessBuilder( commands );
		Process p = pb.start();
		// The output is read only after the command has exited.
		p.waitFor();

		InputStreamReader reader = new InputStreamReader( p.getInputStream() );
		BufferedReader bf = new BufferedReader( reader );
		List< String > treeContent = new ArrayList< String >();
		String line = "";
		while( ( line = bf.readLine() ) != null )
		{
			treeContent.add( line );
		}

		// The result includes the root PID itself, because every parenthesised number on every
		// line is taken.
		List< String > result = parsePIDs( rootPID , treeContent );
		for ( String s: result )
		{
		}

		return result;
	}

	public void killPIDs( List< String > pids ) throws IOException,
			InterruptedException
	{
		// Layout is kill command, `-9`, then the PIDs; for `["100","104"]` the array is `{kill,
		// -9, 100, 104}`.
		String[] killCommand = new String[ pids.size() + 2 ];
		String kill = AutoPilotCygwinUtil.getKillCommand();
		killCommand[ 0 ] = kill;
		killCommand[ 1 ] = "-9";
		for ( int i = 0; i < pids.size(); i++ )
		{
			killCommand[ i + 2 ] = pids.get( i );
		}

		ProcessBuilder killPb = new ProcessBuilder( killCommand );
		Process killProcess = killPb.start();
		killProcess.waitFor();
	}

	/**
	 * Collects every `(digits)` token on every line in order, keeping duplicates; the line
	 * `a(10)-+-b(11)` gives `["10","11"]`.
	 */
	private List< String > parsePIDs( int parentPID , List< String > treeContent )
	{
		List< String > result = new ArrayList< String >();

		Pattern pattern = Pattern.compile( "\\([0-9]+\\)" );

		for ( String s: treeContent )
		{
			Matcher m = pattern.matcher( s );

			while ( m.find() )
			{
				String value = m.group();
				if ( value.startsWith( "(" ) && value.endsWith( ")" ) )
				{
					String pid = value.substring( 1 , value.length() - 1 );
					result.add( pid );
				}
			}
		}

		return result;
	}
	
	public void killProcessTree() 
	{	
		
		// On Windows both branches can run: the recursive and WMIC-based kills first, then the
		// pstree kill when MinGW is not detected.
		if (AutoPilotUtil.isWindows()) 
		{
			killCMDProcess();
			killHLSProcessInWindows(tclFilePath);
		}
		if (!AutoPilotUtil.isMinGW()) 
		{
			try
			{ 
				List< String > allTreePIDs = getAllTreePIDs();
				killPIDs( allTreePIDs );
			}
			catch ( IOException e )
			{
				e.printStackTrace();
			}
			catch ( InterruptedException e )
			{
				e.printStackTrace();
			}
		}

	}
	
	/**
	 * Exceptions are printed and swallowed so `killProcessTree` goes on to the next step.
	 */
	private void killCMDProcess() 
	{
		try
		{
			WinProcess wp = new WinProcess(this.rootProcess);
			wp.killRecursively();
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The second pass, 2000 ms later, also kills matching processes that are still alive or have
	 * started since the first scan.
	 */
	private void killHLSProcessInWindows(String tclFilePath) 
	{
		Thread t1 = getKillProcessThread(tclFilePath, 0);
		t1.start();
		
		Thread t2 = getKillProcessThread(tclFilePath, 2000);
		t2.start();
	}
	
	/**
	 * `time` is a delay in milliseconds, and 0 skips the sleep. An interrupted sleep is printed
	 * and the kill still runs.
	 */
	private Thread getKillProcessThread(String tclFilePath, int time) 
	{
		Thread t = new Thread(new Runnable() 
		{
			@Override
			public void run()
			{
				if (tclFilePath == null) 
				{
					return ;
				}
				if (time > 0) 
				{
					try 
					{
						Thread.sleep(time);
					} 
					catch (InterruptedException e) 
					{
						e.printStackTrace();
					}
				}
				List<String> pidToBeKilled = getProcessPid(tclFilePath);
				for (String pid: pidToBeKilled) 
				{ 
					try 
					{
						// `/T` also ends the child processes of the PID and `/F` forces
						// termination.
						Runtime.getRuntime().exec("TASKKILL /T /F /PID " + pid);
					}
					catch (IOException e) 
					{
						e.printStackTrace();
					}
				}
			}
		});
		return t;
	}
	
	private List<String> getProcessPid(String tclFilePath) 
	{
		List<String> pidToBeKilled = new ArrayList<>();
		BufferedReader input = null;
		try
		{
			// Each WMIC row holds the caption, command line and process ID, with the ID as the
			// last column.
			Process process = Runtime.getRuntime().exec("WMIC PROCESS get Caption,Commandline,Processid");
			input = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line;
			while ((line = input.readLine()) != null) 
			{
				line = line.trim();
				// The caption prefix is compared case-insensitively, but the TCL path must match
				// case-sensitively.
				if (line.toLowerCase().startsWith("vivado_hls.exe") && line.contains(tclFilePath)) 
				{
					// The row is split on single spaces and the last token is taken as the PID; a
					// row whose last token is not an integer is skipped.
					String[] data = line.split(" ");
					String pidString = data[data.length - 1];
					if (!isInteger(pidString)) 
					{
						continue;
					}
					pidToBeKilled.add(pidString);
				}
			}
		}
		catch (IOException e) 
		{
			e.printStackTrace();
		} 
		finally 
		{
			if (input != null) 
			{
				try
				{
					input.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return pidToBeKilled;
	}

	/**
	 * Returns false for anything `Integer.parseInt` rejects, including null and values outside the
	 * int range.
	 */
	public static boolean isInteger(String s) 
	{
		try 
		{
	        Integer.parseInt(s);
	    } 
		catch(NumberFormatException e)
		{
	        return false;
	    }
	    return true;
	}
}

/*
 * Shows a two-pane view: a sorted list of Tcl commands on the left and, on the right, the
 * description of the selected command. Commands are loaded once when the controls are created.
 * getAllManPageCommands reads XML files from the man-page directory and keeps only the command
 * names reported by an external process run through the license manager, or keeps them all when
 * that list comes back empty. The selection listener stores the selection in a shared field, and
 * both it and the resize listener re-render the description from that field.
 */
package com.obdanix.autopilot.ui.platform.views;

import com.obdanix.autopilot.ui.common.parsers.AutoPilotManPageFileParser;
import com.obdanix.autopilot.ui.common.utils.AutoPilotLicenseManager;
import com.obdanix.autopilot.ui.models.manpages.APManPageCommand;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.part.ViewPart;

public class AutoPilotManpageView extends ViewPart {
	public static final String ID = "com.obdanix.autopilot.ui.platform.views.AutoPilotManpageView";

	private APManPageCommand[] commands;
	private ListViewer listViewer;
	/**
	 * Null until the user first selects a command, so updateText does nothing before then.
	 */
	private IStructuredSelection currentSelection = null;
	private StyledText textArea;
	
	@Override
	public void createPartControl(Composite parent) {
		
		SashForm sashForm = new SashForm(parent, SWT.HORIZONTAL);
		GridLayout segFullLayout = new GridLayout();
		sashForm.setLayout(segFullLayout);
		GridData sgdFull = new GridData(GridData.FILL_BOTH);
		sashForm.setLayoutData(sgdFull);
	    
	    Composite leftComp = new Composite(sashForm, SWT.BORDER);
	    GridLayout layout = new GridLayout();
	    leftComp.setLayout(layout);
		leftComp.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		Composite rightComp = new Composite(sashForm, SWT.BORDER);
		// The description is rendered for the pane's current width, so resizing or moving the pane
		// renders it again.
		rightComp.addControlListener(new ControlListener() {
			
			@Override
			public void controlResized(ControlEvent e) {
				updateText();
			}
			
			@Override
			public void controlMoved(ControlEvent e) {
				updateText();
			}
		});
	    rightComp.setLayout(new GridLayout());
	    rightComp.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		Label leftLabel = new Label(leftComp, SWT.BORDER);
		leftLabel.setText("Commands:");
		// Filling in both directions, this layout is used later by the text area.
		GridData gdSpan2 = new GridData(GridData.FILL_BOTH);
		leftLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Label rightLabel = new Label(rightComp, SWT.BORDER);
		rightLabel.setText("Description:");
		rightLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		listViewer = new ListViewer(leftComp);
		listViewer.getList().setLayoutData(new GridData(GridData.FILL_BOTH));
		listViewer.setContentProvider(new IStructuredContentProvider() {
			
			@Override
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
				
			}
			
			@Override
			public void dispose() {
				
			}
			
			@Override
			public Object[] getElements(Object inputElement) {
				// The input is the commands array set at the end of createPartControl, returned
				// unchanged.
				APManPageCommand[] manPageCommands = (APManPageCommand[])inputElement;
				return manPageCommands;
			}
		});
		listViewer.setLabelProvider(new ManPageLabelProvider());
		
		textArea = new StyledText(rightComp, SWT.V_SCROLL | SWT.H_SCROLL);
		textArea.setEditable( false );
		textArea.setLayoutData( gdSpan2 );
		
		listViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				currentSelection = (IStructuredSelection)event.getSelection();
				updateText();
			}
		});

		// The empty subclass uses the default comparator, which sorts entries by the
		// label-provider text.
		listViewer.setComparator(new ViewerComparator() {});
		
		ArrayList<APManPageCommand> allCommands = getAllManPageCommands();
		// The list becomes an array because that array is the viewer's input.
		commands = new APManPageCommand[allCommands.size()];
		allCommands.toArray(commands);
		
		listViewer.setInput(commands);
	}
	
	private void updateText() {
		if (currentSelection == null) {
			return;
		}
		
		// Only the first selected element is shown. The text area's pixel width is passed to the
		// command before toString renders it.
		APManPageCommand cmd = (APManPageCommand) currentSelection.getFirstElement();
		cmd.setWidth(textArea.getSize().x);
		textArea.setText(cmd.toString());
	}
	
	public APManPageCommand[] getCommands() {
		return commands;
	}

	public void setCommands(APManPageCommand[] commands) {
		this.commands = commands;
	}

	public ListViewer getListViewer() {
		return listViewer;
	}

	public void setListViewer(ListViewer listViewer) {
		this.listViewer = listViewer;
	}

	@Override
	public void setFocus() {

	}
	
	/**
	 * Static, so it can be called without a view. A file's command name drops four characters from
	 * each end of its name, e.g. "abc_foo.xml" gives "foo".
	 */
	public static ArrayList<APManPageCommand> getAllManPageCommands() {
		ArrayList<String> validCommands = getAllValidCommands();

		ArrayList<APManPageCommand> manPageCommands = new ArrayList<APManPageCommand>();
		
		AutoPilotManPageFileParser manPageParser = AutoPilotManPageFileParser.getInstance();
		
		File file = new File(AutoPilotPlatformUtil.getManPageDir());
		File[] files = file.listFiles();
		// listFiles returns null when the directory is missing or unreadable, and the result is
		// then an empty list.
		if (files == null) {
			return manPageCommands;
		}
		for (int i = 0; i < files.length; i++) {
			String fileName = files[i].getName();
			if (fileName.endsWith("xml")) {
				String currentCmd = fileName.substring(4,fileName.length() - 4);
				// An empty valid list, caused by an invalid license or a failed query, means every
				// XML file is included unfiltered.
				if (validCommands.size() > 0) {
					if (validCommands.contains(currentCmd)) {
						APManPageCommand command = manPageParser.getManPageCommand(files[i]);
						manPageCommands.add(command);
					}
				} else {
					APManPageCommand command = manPageParser.getManPageCommand(files[i]);
					manPageCommands.add(command);
				}
			}
		}
		
		return manPageCommands;
	}
	
	/**
	 * Writes "ap_help -forGUI" to the process returned by the license manager and parses its
	 * standard output. Names are collected from the lines after one containing "ALL TCL COMMANDS:"
	 * until a line starting with "@". Each name is the trimmed text before the first "-", e.g.
	 * "open_project - Opens a project" gives "open_project".
	 */
	private static ArrayList<String> getAllValidCommands() {
		ArrayList<String> validCommands = new ArrayList<String>();
		
		try {
			Process processTmp = null;
			processTmp = AutoPilotLicenseManager.getInstance();
			
			//Invalid license
			if (AutoPilotLicenseManager.isInvalidLicense()) {
				// Returns an empty list, which makes getAllManPageCommands include every man-page
				// file.
				return validCommands;
			}
			final Process process = processTmp;
			
			OutputStream outputStream = process.getOutputStream();
			InputStream inputStream = process.getInputStream();
			
			try {
				String line = "";
				outputStream.write("ap_help -forGUI\n".getBytes());
				outputStream.flush();
				BufferedReader  brOut = new BufferedReader(new InputStreamReader(inputStream));
				boolean validCommand = false;
				// readLine blocks until the process writes output. The loop ends at end of stream
				// or after the line containing the end marker.
				while ((line = brOut.readLine()) != null) {
					if (line.contains("ALL TCL COMMANDS:")) {
						validCommand = true;
					} else if (line.startsWith("@")) {
						validCommand = false;
					}
					
					if (!validCommand) {
						continue;
					}
					
					if (line.contains("ALL TCL COMMANDS:")) {
						continue;
					}
					
					String[] parts = line.split("-");
					String commandName = parts[0].trim();
					validCommands.add(commandName);
					
					// That marker line's own text before "-" has already been added above.
					if (line.contains("End of the command list.")) {
						break;
					}
				}
				
				// After parsing, the process is passed to exitNorveDexProcess.
				AutoPilotLicenseManager.exitNorveDexProcess(processTmp);
				return validCommands;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		// Any exception is only printed, and whatever names were collected before it are returned.
		return validCommands;
	}
}

/*
 * Builds draw2d tooltip figures for schedule-viewer edit parts. getTooltipLabel gathers a flat
 * list of alternating caption and value strings: port details and source back-trace data for a
 * port's model object, the name and pin ports for a node, and bitwidth, depth, type and endpoint
 * ports for a channel. getShowFigure then lays that list out as a two-column grid of bordered
 * labels, with captions in the banner font. Many fields are left out when they are null or zero
 * rather than shown.
 */
package com.obdanix.autopilot.ui.cdfg.custom.gef.editor;

import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.CdfgObj;
import com.obdanix.autopilot.ui.cdfg.CdfgPort;
import com.obdanix.autopilot.ui.cdfg.FileValidLineNumbersEntry;
import com.obdanix.autopilot.ui.cdfg.MDfPipeChannel;
import com.obdanix.autopilot.ui.cdfg.MDfPipePin;
import com.obdanix.autopilot.ui.cdfg.MDfPipePinPort;
import com.obdanix.autopilot.ui.cdfg.custom.gef.editparts.ScheduleViewerChannelEditPart;
import com.obdanix.autopilot.ui.cdfg.custom.gef.editparts.ScheduleViewerNodeEditPart;
import com.obdanix.autopilot.ui.cdfg.custom.gef.editparts.ScheduleViewerPortEditPart;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.ChannelShape;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.NodeShape;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.GridData;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.resource.JFaceResources;

/**
 * Tooltip's factory
 *
 */
public class DataFlowDesignViewerTooltipLabelFactory {
	
	/**
	 * Caption strings; each is added to the list directly before its value so that captions land
	 * in the left column.
	 */
	private static final String ID = "ID:";
	private static final String NAME = "Name:";
	private static final String TYPE = "Type:";
	private static final String BIT_WIDTH = "Bit Width:";
	
	private static final String NODE_OPCODE = "Opcode:";
	private static final String NODE_LABEL = "Node Label:";
	private static final String NODE_NODE_LATENCY = "Node Latency:";
	private static final String NODE_CONST_NAME = "Const:";
	
	private static final String PORT_BIT_VECS = "Bit Vecs:";
	private static final String PORT_IFTYPE = "IfType:";
	private static final String PORT_ARRAY_SIZE = "Array Size:";
	private static final String PORT_DIRECTION = "Direction:";
	
	private static final String CONST_CONST_TYPE = "Const Type:";
	private static final String CONST_CONTENT = "Content:";
	
	private static final String REGION_TYPE_NAME = "Type Name:";
	private static final String REGION_INTERVAL = "Interval:";
	private static final String REGION_TYPE = "Region Type:";
	private static final String REGION_NAME = "Region Name:";
	private static final String REGION_ANCHOR_NODE = "Anchor Node:";
	private static final String REGION_PIPE_DEPTH = "Pipe Depth:";
	private static final String REGION_LATENCY = "Latency";
	
	private static final String EDGE_EDGE_TYPE = "Edge Type:";
	private static final String EDGE_SINK_OBJ_NAME = "Sink Node Name:";
	private static final String EDGE_SOURCE_OBJ_NAME = "Source Node Name:";
	
	private static final String DATA_EDGE_INPUT = "Data Input:";
	private static final String DATA_EDGE_OUTPUT = "Data Output:";
	private static final String CONTROL_EDGE_INPUT = "Control Input:";
	private static final String CONTROL_EDGE_OUTPUT = "Control Output:";
	private static final String NODE_SHARED_IDS = "Shared IDs:";
	
	private static final String BACKTRACE_FILE_NAME = "Source File:";
	private static final String BACKTRACE_LINE_NUMBER = "Line number:";
	private static final String BACKTRACE_ORIGINAL_NAM = "Original Name:";
	private static final String BACKTRACE_RTL_NAME = "RTL Name:";
	private static final String BACKTRACE_CORE_NAME = "Core Name:";
	private static final String BACKTRACE_BLOCK_LINES = "Source File Lines:";
	
	/**
	 * Only a port edit part supplies an EObject here; for any other edit part the CdfgPort and
	 * CdfgObj sections are skipped, and only the node or channel section can add rows. Returns
	 * null when a node shape has no process.
	 */
	public static IFigure getTooltipLabel(EditPart editPart) {
		EObject object = null;
		if (editPart instanceof ScheduleViewerPortEditPart) {
			object = ((ScheduleViewerPortEditPart) editPart).getModelElement()
					.getCdfgPort();
		}
		
		List<String> contents = new ArrayList<String>();
		if (object instanceof CdfgPort) {
			CdfgPort port = (CdfgPort) object;
			
			contents.add(ID);
			contents.add(port.getId() + "");
			contents.add(NAME);
			contents.add(port.getName());
			contents.add(PORT_DIRECTION);
			// Shows the direction literal without its first three characters, and the iftype
			// literal below without its first six.
			contents.add(port.getDirection().getLiteral().substring(3));
			contents.add(PORT_IFTYPE);
			contents.add(port.getIftype().getLiteral().substring(6));
			contents.add(BIT_WIDTH);
			contents.add(port.getBitwidth() + "");
			contents.add(PORT_BIT_VECS);
			String bitVecs = port.getBit_vecs();
			// A missing bit-vector string is shown as N/A so the value column keeps its pairing
			// with the caption.
			if (bitVecs == null) {
				bitVecs = "N/A";
			}
			contents.add(bitVecs);
			contents.add(PORT_ARRAY_SIZE);
			contents.add(port.getArraysize() + "");
		}
		
		// The back-trace rows apply whenever the object is also a CdfgObj: blocks list line ranges
		// per file, and other objects list their file and line number.
		if (object instanceof CdfgObj) {
			CdfgObj cObj = (CdfgObj) object;
			if (cObj instanceof CdfgBlock) {
				CdfgBlock cdfgBlock = (CdfgBlock) cObj;
				List<FileValidLineNumbersEntry> validLineNumberEntrys = cdfgBlock.getFileValidLineNumbers();
				// Each file gets its own caption row.
				for (final FileValidLineNumbersEntry entry : validLineNumberEntrys) {
					contents.add(BACKTRACE_BLOCK_LINES);
					String content = "";
					final List validLineNumbers = entry.getValidLinenumbers();
					List newValidLineNumbers = new ArrayList();
					// Sorting a copy leaves the model's own line-number list unchanged.
					newValidLineNumbers.addAll(validLineNumbers);
					Collections.sort(newValidLineNumbers);
					if (newValidLineNumbers.size() > 2) {
						String start = newValidLineNumbers.get(0) + "";
						String end = newValidLineNumbers.get(newValidLineNumbers.size() - 1) + "";
						content = entry.getFileName() + " [" + start + " ,..., " + end + "]";
					} else {
						content = entry.getFileName() + " " + newValidLineNumbers;
					}
					contents.add(content);
				}
			} else {
				// A file row appears only when the object has a file directory, and a line row
				// appears only for a non-zero line number.
				String filePathString = "";
				if (cObj.getFileDirectory() == null) {
					filePathString = "N/A";
				} else {
					filePathString = cObj.getFileName();
					contents.add(BACKTRACE_FILE_NAME);
					contents.add(filePathString);
				}
				String lineNumber = "";
				if (cObj.getLineNumber() == 0) {
					lineNumber = "?";
				} else {
					lineNumber = cObj.getLineNumber() + "";
					contents.add(BACKTRACE_LINE_NUMBER);
					contents.add(lineNumber);
				}
			}
			// Original-name and RTL-name rows appear only when those values are non-null, for
			// blocks and other objects alike.
			String originalName = "";
			if (cObj.getOriginalName() == null) {
				originalName = "N/A";
			} else {
				originalName = cObj.getOriginalName();
				contents.add(BACKTRACE_ORIGINAL_NAM);
				contents.add(originalName);
			}
			String rtlName = "";
			if (cObj.getRtlName() == null) {
				rtlName = "N/A";
			} else {
				rtlName = cObj.getRtlName();
				contents.add(BACKTRACE_RTL_NAME);
				contents.add(rtlName);
			}
			// Blocks get no core-name row.
			if (!(cObj instanceof CdfgBlock)) {
				String coreName = cObj.getCoreName();
				if (coreName == null) {
					coreName = "N/A";
				} else {
					contents.add(BACKTRACE_CORE_NAME);
					contents.add(coreName);
				}
			}
		}
		
	    // For a node, the name row is added before the process check, but returning null discards
	    // it and no tooltip figure is produced.
	    if (editPart instanceof ScheduleViewerNodeEditPart) {
	    	NodeShape nodeShape = ((ScheduleViewerNodeEditPart)editPart).getModelElement();
	    	contents.add(NAME);
	    	contents.add(nodeShape.getName());
			if (nodeShape.getProcess() == null)
				return null;
			List<MDfPipePin> pins = nodeShape.getProcess().getPins();
			// Each pin is expected to have a port, whose name fills the value cell next to its
			// "port:" caption.
			for (MDfPipePin pin: pins) {
				contents.add("port:");
				MDfPipePinPort pinPort = pin.getPort();
				StringBuilder sBuild = new StringBuilder();
				sBuild.append(pinPort.getName());
				contents.add(sBuild.toString() + "");
			}
		}
	    
	    if (editPart instanceof ScheduleViewerChannelEditPart) {
	    	ChannelShape channelShape = ((ScheduleViewerChannelEditPart) editPart).getModelElement();
	    	contents.add(NAME);
	    	contents.add(channelShape.getName());
	    	MDfPipeChannel channel = channelShape.getChannel();
	    	contents.add("Bit Width:");
	    	// The bitwidth comes from the channel's CDFG node when one is attached, and otherwise
	    	// from the channel itself.
	    	if (channelShape.getCdfgNode() == null) {
	    		contents.add(channel.getBitwidth());
	    	} else {
	    		contents.add(channelShape.getCdfgNode().getBitwidth() + "");
	    	}
	    	
	    	contents.add("Depth:");
	    	contents.add(channel.getDepth()+"");
	    	contents.add("Type:");
	    	contents.add(channel.getType().getLiteral());
	    	MDfPipePin sourcePin = channelShape.getChannel().getSource();
	    	MDfPipePin sinkPin = channelShape.getChannel().getSink();
	    	contents.add("Source port:");
	    	// A missing source or sink port still yields a row showing <unknown>, and a warning
	    	// naming the channel goes to standard error.
	    	MDfPipePinPort pinPort = sourcePin.getPort();
	    	StringBuilder sBuild = new StringBuilder();
	    	sBuild.append(pinPort == null? "<unknown>" : pinPort.getName());
	    	contents.add(sBuild.toString() + "");
	    	if (pinPort == null) {
	    		System.err.println("[WARN]: cannot find src port of " + channel.getName());
	    	}
	    	
	    	contents.add("Sink port:");
	    	MDfPipePinPort pinPort2 = sinkPin.getPort();
	    	StringBuilder sBuild2 = new StringBuilder();
	    	sBuild2.append(pinPort2 == null? "<unknown>" : pinPort2.getName());
	    	contents.add(sBuild2.toString() + "");
	    	if (pinPort2 == null) {
	    		System.err.println("[WARN]: cannot find sink port of " + channel.getName());
	    	}
	    }
		// Every branch above adds captions and values together, keeping the count even so each
		// caption sits beside its value.
		return getShowFigure(contents);
	}
	
	private static String dealWithLongString(EList list) {
		String simplifiedString = "[";
		simplifiedString = simplifiedString + list.get(0) + ", ";
		simplifiedString = simplifiedString + list.get(1) + ", ";
		simplifiedString = simplifiedString + list.get(2) + ", ";
		simplifiedString = simplifiedString + "... ";
		simplifiedString = simplifiedString + list.get(list.size() - 3) + ", ";
		simplifiedString = simplifiedString + list.get(list.size() - 2) + ", ";
		simplifiedString = simplifiedString + list.get(list.size() - 1) + "]";
		return simplifiedString;
	}
	
	/**
	 * Builds a grid with no spacing or margins, so the bordered labels touch and read as a table;
	 * with two columns, six entries make three rows. Entries at even indexes are captions and
	 * entries at odd indexes are values.
	 */
	public static IFigure getShowFigure(List<String> contents) {
		IFigure result = new Figure();
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.horizontalSpacing = 0;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		result.setLayoutManager(layout);
		
		for (int i = 0; i < contents.size(); i++) {
			Label label = new Label();
			// FILL_BOTH stretches each label to its cell so that borders line up across rows.
			GridData gridData = new GridData(GridData.FILL_BOTH);
			label.setBorder(new LineBorder());
			if (i % 2 == 0) {
				label.setFont(JFaceResources.getBannerFont());
			}
			// Padding spaces keep the text off the border.
			label.setText(" " + contents.get(i) + " ");
			result.add(label, gridData);
		}
		return result;
	}
}

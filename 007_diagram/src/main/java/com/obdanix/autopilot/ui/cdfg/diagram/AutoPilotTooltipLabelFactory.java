/*
 * Builds Draw2D tooltip figures that describe CDFG model objects as caption/value rows. Both
 * getTooltipLabel overloads fill one flat string list in which each caption is followed by its
 * value. They test the object against each model type in turn, so the final CdfgObj check can add
 * source-location rows after rows from an earlier type check. The EditPart overload first resolves
 * the diagram element to its semantic object and shortens long edge lists. getShowFigure then
 * turns the list into a two-column grid of bordered labels.
 */
package com.obdanix.autopilot.ui.cdfg.diagram;

import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.CdfgConst;
import com.obdanix.autopilot.ui.cdfg.CdfgEdge;
import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.CdfgObj;
import com.obdanix.autopilot.ui.cdfg.CdfgPort;
import com.obdanix.autopilot.ui.cdfg.CdfgRegion;
import com.obdanix.autopilot.ui.cdfg.FileValidLineNumbersEntry;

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
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.jface.resource.JFaceResources;

public class AutoPilotTooltipLabelFactory {	
	/**
	 * Row captions. Each one is added just before its value, so captions sit at even indexes and
	 * values at odd ones; getShowFigure relies on that pairing for its layout and font choice.
	 */
	private static final String ID = "ID:"; //$NON-NLS-1$
	private static final String NAME = "Name:"; //$NON-NLS-1$
	private static final String TYPE = "Type:"; //$NON-NLS-1$
	private static final String BIT_WIDTH = "Bit Width:"; //$NON-NLS-1$
	private static final String NODE_OPCODE = "Opcode:"; //$NON-NLS-1$
	private static final String NODE_LABEL = "Node Label:"; //$NON-NLS-1$
	private static final String NODE_NODE_LATENCY = "Node Latency:"; //$NON-NLS-1$
	private static final String NODE_CONST_NAME = "Const:"; //$NON-NLS-1$
	private static final String PORT_BIT_VECS = "Bit Vecs:"; //$NON-NLS-1$
	private static final String PORT_IFTYPE = "IfType:"; //$NON-NLS-1$
	private static final String PORT_ARRAY_SIZE = "Array Size:"; //$NON-NLS-1$
	private static final String PORT_DIRECTION = "Direction:"; //$NON-NLS-1$	
	private static final String CONST_CONST_TYPE = "Const Type:"; //$NON-NLS-1$
	private static final String CONST_CONTENT = "Content:"; //$NON-NLS-1$	
	private static final String REGION_TYPE_NAME = "Type Name:"; //$NON-NLS-1$
	private static final String REGION_INTERVAL = "Interval:"; //$NON-NLS-1$
	private static final String REGION_TYPE = "Region Type:"; //$NON-NLS-1$
	private static final String REGION_NAME = "Region Name:"; //$NON-NLS-1$
	private static final String REGION_ANCHOR_NODE = "Anchor Node:"; //$NON-NLS-1$
	private static final String REGION_PIPE_DEPTH = "Pipe Depth:"; //$NON-NLS-1$
	private static final String REGION_LATENCY = "Latency"; //$NON-NLS-1$
	private static final String EDGE_EDGE_TYPE = "Edge Type:"; //$NON-NLS-1$
	private static final String EDGE_SINK_OBJ_NAME = "Sink Node Name:"; //$NON-NLS-1$
	private static final String EDGE_SOURCE_OBJ_NAME = "Source Node Name:"; //$NON-NLS-1$
	private static final String DATA_EDGE_INPUT = "Data Input:"; //$NON-NLS-1$
	private static final String DATA_EDGE_OUTPUT = "Data Output:"; //$NON-NLS-1$
	private static final String CONTROL_EDGE_INPUT = "Control Input:"; //$NON-NLS-1$
	private static final String CONTROL_EDGE_OUTPUT = "Control Output:"; //$NON-NLS-1$
	private static final String NODE_SHARED_IDS = "Shared IDs:"; //$NON-NLS-1$
	private static final String BACKTRACE_FILE_NAME = "Source File:"; //$NON-NLS-1$
	private static final String BACKTRACE_LINE_NUMBER = "Line number:"; //$NON-NLS-1$
	private static final String BACKTRACE_ORIGINAL_NAM = "Original Name:"; //$NON-NLS-1$
	private static final String BACKTRACE_RTL_NAME = "RTL Name:"; //$NON-NLS-1$
	private static final String BACKTRACE_CORE_NAME = "Core Name:"; //$NON-NLS-1$
	private static final String BACKTRACE_BLOCK_LINES = "Source File Lines:"; //$NON-NLS-1$
	
	
	/**
	 * Only connection and graphical edit parts are resolved. For any other edit part the object
	 * stays null, no instanceof test matches, and an empty figure is returned.
	 */
	public static IFigure getTooltipLabel(EditPart editPart){

	EObject object = null;
	if (editPart instanceof ConnectionEditPart) {
		object =  ((ConnectionEditPart) editPart).resolveSemanticElement();
	}else if (editPart instanceof GraphicalEditPart) {
		object = ((GraphicalEditPart) editPart).resolveSemanticElement();
	}
		List<String> contents = new ArrayList<String>();
		if (object instanceof CdfgNode) {
			CdfgNode node = (CdfgNode)object;
			contents.add(NAME);
            contents.add(node.getName());
            
             contents.add(NODE_OPCODE);
             // The opcode "alloca" is shown as "allocation". The null check guards equals; a null
             // opcode is still added and later appears as "null" through string concatenation in
             // getShowFigure.
             if(node.getOpcode()!=null && node.getOpcode().equals("alloca")) {
                    contents.add("allocation");
             }else {
                    contents.add(node.getOpcode());
             }
     
             contents.add(NODE_LABEL);
             contents.add(node.getNodeLabel()+"");
             
             contents.add(NODE_NODE_LATENCY);
             contents.add(node.getNodeLatency()+"");
             
             contents.add(BIT_WIDTH);
             contents.add(node.getBitwidth()+"");
             
             contents.add(DATA_EDGE_INPUT);
             // Lists with more than six entries are abbreviated by dealWithLongString, so eight
             // entries a..h become "[a, b, c, ... f, g, h]". Shorter lists use their own toString.
             // The same rule is repeated for each edge list below.
             if(node.getDataInputObjs().size()>6){
                    contents.add(dealWithLongString(node.getDataInputObjs())+"");
             }else
             contents.add(node.getDataInputObjs()+"");
             
             contents.add(DATA_EDGE_OUTPUT);
             if(node.getDataOutputObjs().size()>6){
                    contents.add(dealWithLongString(node.getDataOutputObjs())+"");
             }else
             contents.add(node.getDataOutputObjs()+"");

             contents.add(CONTROL_EDGE_INPUT);
             if(node.getControlInputObjs().size()>6){
                    contents.add(dealWithLongString(node.getControlInputObjs())+"");
             }else
             contents.add(node.getControlInputObjs()+"");
                    
             contents.add(CONTROL_EDGE_OUTPUT);
             if(node.getControlOutputObjs().size()>6){
                    contents.add(dealWithLongString(node.getControlOutputObjs())+"");
             }else
             contents.add(node.getControlOutputObjs()+"");
             
             // Each constant name gets its own "Const:" row. When the opcode is "call", the first
             // constant name is shown again under "Call:".
             List<String> constNames = node.getConstName();
             for(int i = 0; i < constNames.size(); i++) {
                    contents.add(NODE_CONST_NAME);
                    contents.add(constNames.get(i));
            }
           if("call".equals(node.getOpcode()) && !constNames.isEmpty()) {
               contents.add("Call:");
               contents.add(constNames.get(0));
           }
           // The shared-IDs row appears only when that list is non-empty.
           if(!node.getSharedIds().isEmpty()){
               contents.add(NODE_SHARED_IDS);
               contents.add(node.getSharedIds().toString());                           
           }
		}
			
				
		if(object instanceof CdfgPort) {
			CdfgPort port = (CdfgPort)object;		
			
			contents.add(NAME);
			contents.add(port.getName());
				
			contents.add(PORT_DIRECTION);
			// Fixed-length prefixes are cut from the enum literals: three characters for direction
			// and six for interface type.
			contents.add(port.getDirection().getLiteral().substring(3));
			contents.add(PORT_IFTYPE);
			contents.add(port.getIftype().getLiteral().substring(6));	
			contents.add(BIT_WIDTH);
			contents.add(port.getBitwidth()+"");	
			contents.add(PORT_BIT_VECS);
			
			String bit_vecs = port.getBit_vecs();			
			// A null bit-vector string is shown as "N/A" so the row pair stays complete.
			if(bit_vecs==null)
				bit_vecs = "N/A";
			contents.add(bit_vecs);			
			contents.add(PORT_ARRAY_SIZE);
			contents.add(port.getArraysize()+"");
			
	}
		if(object instanceof CdfgConst) {
			CdfgConst cdfgConst = (CdfgConst)object;			
			
			contents.add(NAME);
			contents.add(cdfgConst.getName());
			
			contents.add(TYPE);
			contents.add(cdfgConst.getType()+"");
			contents.add(BIT_WIDTH);
			contents.add(cdfgConst.getBitwidth()+"");
			
			contents.add(CONST_CONST_TYPE);
			contents.add(cdfgConst.getConst_type()+"");
			
			contents.add(CONST_CONTENT);
			contents.add(cdfgConst.getContent());			
		}

		// Blocks show a fixed "Block" type and their control edges, shortened by the same
		// six-entry rule as nodes.
		if(object instanceof CdfgBlock) {
			CdfgBlock block = (CdfgBlock)object;			
			contents.add(NAME);
			contents.add(block.getName());			
			contents.add(TYPE);
			contents.add("Block");
			contents.add(CONTROL_EDGE_INPUT);			
			if(block.getControlInputObjs().size()>6){
				contents.add(dealWithLongString(block.getControlInputObjs())+"");
			}else
			contents.add(block.getControlInputObjs()+"");
			contents.add(CONTROL_EDGE_OUTPUT);			
			if(block.getControlOutputObjs().size()>6){
				contents.add(dealWithLongString(block.getControlOutputObjs())+"");
			}else
			contents.add(block.getControlOutputObjs()+"");		
		}
		if(object instanceof CdfgRegion) {
			CdfgRegion region = (CdfgRegion)object;
			String regionName = region.getRegionName();
			 
			// A null or whitespace-only region name is shown as "N/A".
			if (regionName == null || regionName.trim().equals("")) {// no name				
				contents.add(REGION_NAME);			
				contents.add("N/A");
			}else {
				contents.add(REGION_NAME);
				contents.add(region.getRegionName());
			}
			contents.add(REGION_TYPE);
			contents.add(String.valueOf(region.getTypeName()));
				
			// Only regions whose type code is 8 also show interval and pipe depth.
			if(region.getRegion_type() ==8){
				contents.add(REGION_INTERVAL);
				contents.add(String.valueOf(region.getInterval()));
				contents.add(REGION_PIPE_DEPTH);
				contents.add(String.valueOf(region.getPipe_depth()));
			
			}
		}


		// Edges show the edge type literal and the names of their sink and source objects.
		if (object instanceof CdfgEdge) {
			CdfgEdge edge = (CdfgEdge)object;

			contents.add(EDGE_EDGE_TYPE);
			contents.add(edge.getEdge_type().getLiteral());
			contents.add(EDGE_SINK_OBJ_NAME);
			contents.add(edge.getSink_obj().getName());
			contents.add(EDGE_SOURCE_OBJ_NAME);
			contents.add(edge.getSource_obj().getName());
		}
		// Source-location rows are appended after any type-specific rows. Blocks list line ranges
		// per file, and other objects get single file, line and core rows.
		if (object instanceof CdfgObj) {
		          CdfgObj cObj = (CdfgObj) object;
		          
		          if (cObj instanceof CdfgBlock) {
		              CdfgBlock cdfgBlock = (CdfgBlock) cObj;
		              // There is one row per file entry. The line numbers are copied before
		              // sorting so the model's list is not reordered. With more than two numbers
		              // only the lowest and highest are shown, so [12, 5, 30] in f.c becomes "f.c
		              // [5 ,..., 30]"; with two or fewer, all are listed, as "f.c [5, 12]".
		              List<FileValidLineNumbersEntry> validLineNumberEntrys= cdfgBlock.getFileValidLineNumbers();
		              // <file_name, List<line_number>>
		              for (FileValidLineNumbersEntry entry : validLineNumberEntrys) {
		                  contents.add(BACKTRACE_BLOCK_LINES);
		                  
		                  List<Integer> validLineNumbers = entry.getValidLinenumbers();
		                  List<Integer> newValidLineNumbers = new ArrayList<Integer>();
		                  newValidLineNumbers.addAll(validLineNumbers);
		                  Collections.sort(newValidLineNumbers);
		                  
		                  String content = "";
		                  if (newValidLineNumbers.size() > 2) {
		                      content = entry.getFileName() + " [" + newValidLineNumbers.get(0) + " ,..., " + newValidLineNumbers.get(newValidLineNumbers.size() - 1) + "]";
		                  } else {
		                      content = entry.getFileName() + " " + newValidLineNumbers;
		                  }
		  
		                  contents.add(content);
		              }
		              
		          } else {
		              String filePathString = "";
		              // The file row is added only when a directory is set, and its value is the
		              // file name, not the directory.
		              if (cObj.getFileDirectory() == null) {
		                  filePathString = "N/A";
		              } else {
		                  filePathString = cObj.getFileName();
		                  contents.add(BACKTRACE_FILE_NAME);
		                  contents.add(filePathString);                                
		              }
		
		              
		              String lineNumber = "";
		              // A line number of 0 means unknown, and its row is left out.
		              if (cObj.getLineNumber() == 0) {
		                  lineNumber = "?";
		              } else {
		                  lineNumber = cObj.getLineNumber() + "";
		                  contents.add(BACKTRACE_LINE_NUMBER);
		                  contents.add(lineNumber);                                        
		              }                        
		
		          }
			
			String originalName = "";
			// The original-name and RTL-name rows are added only when those values are non-null.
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
			
			
			// The core name is shown only for objects that are not blocks.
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
	return getShowFigure(contents);
}

	/**
	 * Builds "[e0, e1, e2, ... eN-3, eN-2, eN-1]" from the first three and last three elements.
	 * Callers pass only lists with more than six entries, so all six indexes are distinct and in
	 * range.
	 */
	private static String dealWithLongString(EList list){
		String simplifiedString ="[";
		simplifiedString += list.get(0)+", ";
		simplifiedString += list.get(1)+", ";
		simplifiedString += list.get(2)+", ";
		simplifiedString += "... ";
		simplifiedString += list.get(list.size()-3)+", ";
		simplifiedString += list.get(list.size()-2)+", ";
		simplifiedString += list.get(list.size()-1)+"]";
		return simplifiedString;
	}
	/**
	 * This overload takes the semantic object directly. It prints edge lists in full and handles
	 * only blocks, regions, nodes and the shared source-location rows; ports, constants and edges
	 * add nothing.
	 */
	public static IFigure getTooltipLabel(EObject eobject){
		List<String> contents = new ArrayList<String>();
		
	if(eobject instanceof CdfgBlock) {
			CdfgBlock block = (CdfgBlock)eobject;			
			contents.add(NAME);
			contents.add(block.getName());			
			contents.add(TYPE);
			contents.add("Block");			
		}
		if(eobject instanceof CdfgRegion) {
			CdfgRegion region = (CdfgRegion)eobject;			
			// Region type 8 adds interval and pipe depth, type 2 adds a latency row with the fixed
			// value "N/A", and the region type is appended last.
			if(region.getRegion_type() ==8){
				contents.add(REGION_INTERVAL);
				contents.add(String.valueOf(region.getInterval()));
				contents.add(REGION_PIPE_DEPTH);
				contents.add(String.valueOf(region.getPipe_depth()));			
			}
			if(region.getRegion_type() ==2){
				contents.add(REGION_LATENCY);
				contents.add("N/A");
			}
			contents.add(REGION_TYPE);
			contents.add(String.valueOf(region.getTypeName()));		
		}
		
		if(eobject instanceof CdfgNode) {
			CdfgNode node = (CdfgNode)eobject;		
			contents.add(NAME);
            contents.add(node.getName());
             contents.add(NODE_OPCODE);
             if(node.getOpcode()!=null && node.getOpcode().equals("alloca")) {
                    contents.add("allocation");
             }else {
                    contents.add(node.getOpcode());
             }
     
             contents.add(NODE_LABEL);
             contents.add(node.getNodeLabel()+"");
             
             contents.add(NODE_NODE_LATENCY);
             contents.add(node.getNodeLatency()+"");
             
             contents.add(BIT_WIDTH);
             contents.add(node.getBitwidth()+"");
             
             contents.add(DATA_EDGE_INPUT);
             // Unlike the EditPart overload, the edge lists here are printed in full whatever
             // their length.
             contents.add(node.getDataInputObjs()+"");             
             contents.add(DATA_EDGE_OUTPUT);
             contents.add(node.getDataOutputObjs()+"");
     
             contents.add(CONTROL_EDGE_INPUT);
             contents.add(node.getControlInputObjs()+"");
                    
             contents.add(CONTROL_EDGE_OUTPUT);
             contents.add(node.getControlOutputObjs()+"");
             List<String> constNames = node.getConstName();
             for(int i = 0; i < constNames.size(); i++) {
                    contents.add(NODE_CONST_NAME);
                    contents.add(constNames.get(i));
            }
           if("call".equals(node.getOpcode()) && !constNames.isEmpty()) {
               contents.add("Call:");
               contents.add(constNames.get(0));
           }
           if(!node.getSharedIds().isEmpty()){
               contents.add(NODE_SHARED_IDS);
               contents.add(node.getSharedIds().toString());                           
           }
		}	
	
		// Here blocks also pass through the file and line rows instead of getting per-file line
		// ranges; only the core-name row still skips them.
		if(eobject instanceof CdfgObj) {
			CdfgObj cObj = (CdfgObj)eobject;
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

	return getShowFigure(contents);
}



 /**
  * Zero spacing and margins make the bordered cells touch, forming a table. Each string fills its
  * cell with one space of padding on each side, and even-index captions get the banner font. A
  * list of odd length leaves its last caption without a value cell.
  */
 public static IFigure getShowFigure (List<String> contents ) {
	IFigure result = new Figure();
	GridLayout layout = new GridLayout();
	layout.numColumns = 2;
	layout.horizontalSpacing = 0;
	layout.marginHeight = 0;
	layout.marginWidth = 0;
	layout.verticalSpacing = 0;
	result.setLayoutManager(layout);
	for (int i=0; i<contents.size(); i++) {
		
		Label label = new Label();
		GridData gridData = new GridData(GridData.FILL_BOTH);
		label.setBorder(new LineBorder());
		if (i % 2 == 0) {
			label.setFont(JFaceResources.getBannerFont());
		}
		label.setText(" " +  contents.get(i) + " ");
		result.add(label, gridData);
	}
	return result;
}
}

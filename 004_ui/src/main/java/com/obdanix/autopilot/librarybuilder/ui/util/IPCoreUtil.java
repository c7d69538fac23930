/*
 * Regenerates a library script file from a list of IP operations, replacing the file's contents on
 * each call. After a fixed '#' comment header, every operation whose type is not config_core
 * becomes one add_core command. The core's attributes are read, plus depth for connectors or cells
 * and ports for storage cores. Each non-blank value is written as its own " -option value \"
 * continuation line. Function and style options are quoted, while operation, resource and ports
 * are wrapped in braces. Commands are separated by a blank line, and write errors are printed
 * rather than thrown.
 */
package com.obdanix.autopilot.librarybuilder.ui.util;

import com.obdanix.autopilot.lb.model.IPCoreFactory.CoreConnector;
import com.obdanix.autopilot.lb.model.IPCoreFactory.CoreStorage;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreOperations;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPOperation;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;

public class IPCoreUtil {
    
    /**
     * Writes the add_core commands of the given operations to the lib file,
     * skipping config_core operations.
     *
     * @param oprations the oprations
     * @param libFile the lib file
     */
    public static void updateLibFile(IPCoreOperations oprations, String libFile){
    
        EList<IPOperation> operationList = oprations.getIpOperation();
        Iterator<IPOperation> iterator = operationList.iterator();
        // The platform separator ends every command line; the header uses newLine, which writes
        // the same separator.
        String lineSeparator = System.getProperty("line.separator");
        try {
            // FileWriter without an append flag truncates libFile, so its earlier contents are
            // replaced rather than extended.
            FileWriter fw = new FileWriter(libFile);
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write("#===--------------------------------------------------------");
            bw.newLine();
            bw.write("#");
            bw.newLine();
            bw.write("# Copyright (C) 2006-2009 "+ObdaNixVersionControlUtil.productName+" Design Technologies, Inc.");
            bw.newLine();             
            bw.write("# "+ObdaNixVersionControlUtil.productName+" Confidential. All rights reserved.");
            bw.newLine();
            bw.write("#");
            bw.newLine();
            bw.write("#===--------------------------------------------------------");
            // Ends the last header rule line before the first command.
            bw.write(lineSeparator);
            while(iterator.hasNext()){
                String operationItem = "";
                IPOperation currentOperation = iterator.next();
                String operationType = currentOperation.getOperationtype();
                IPCore currentIPCore = currentOperation.getIpCore();
                // The type is trimmed before the comparison, so " config_core " is skipped too;
                // such operations write nothing.
                if(operationType.trim().equals("config_core")){
                    continue;
                }else{
                    // Every command starts with add_core, followed by the core name and the
                    // options, each ending in " \" plus a separator so the command spans several
                    // lines.
                    operationItem += "add_core";
                    String coreName = currentIPCore.getCorename();
    
                    String type = currentIPCore.getType();
    
                    String platformName = currentIPCore.getPlatformname();
    
                    String bitWidth = currentIPCore.getBitwidth();
    
                    String latency = currentIPCore.getLatency();
    
                    String reqInput = currentIPCore.getRegInput();
    
                    String rate = currentIPCore.getRate();
    
                    String delay = currentIPCore.getDelay();
    
                    String delayBudget = currentIPCore.getDelaybudget();
    
                    String assignedVdd = currentIPCore.getAssignedvdd();
    
                    String assignedVth = currentIPCore.getAssignedvth();
    
                    String delayFunction = currentIPCore.getDelayfunction();
    
                    String usageFunction = currentIPCore.getUsagefunction();
    
                    String latencyFunction = currentIPCore.getLatencyfunction();
    
                    String rateFunction = currentIPCore.getRatefunction();
    
                    String generator = currentIPCore.getGenerator();
    
                    String implStyle = currentIPCore.getImplstyle();
    
                    String inputs = currentIPCore.getInputs();
    
                    String outputs = currentIPCore.getOutputs();
    
                    String operation = currentIPCore.getOperation();
    
                    String resource = currentIPCore.getResource();
    
                    currentIPCore.getBase();
    
                    // Empty defaults make the blank checks below omit cells, ports and depth for
                    // cores that are neither connectors nor storage.
                    String cells = "";
                    String ports = "";
                    String depth = "";
                    
                    // The branches are exclusive: a connector contributes only depth, and a
                    // storage core only cells and ports.
                    if(currentIPCore instanceof CoreConnector){
                        CoreConnector currentCoreConnector = (CoreConnector)currentIPCore;
                        depth = currentCoreConnector.getDepth();
                    }else if(currentIPCore instanceof CoreStorage){
                        CoreStorage currentCoreStorage = (CoreStorage)currentIPCore;
                        cells = currentCoreStorage.getCells();
                        ports = currentCoreStorage.getPorts();
                    }
                        
                    // The name has no option flag and stays on the add_core line, giving e.g.
                    // "add_core mul \".
                    if (coreName != null && !coreName.trim().equals(""))
                        operationItem+=(" "+ coreName + " \\"+lineSeparator);
                    
                    // An option is written only when its value is non-null and not blank after
                    // trimming; the value itself is written untrimmed.
                    if (type != null && !type.trim().equals(""))
                        operationItem+=(" -type " + type + " \\"+lineSeparator);
    
                    if (platformName != null && !platformName.trim().equals(""))
                        operationItem+=(" -platformname " + platformName + " \\"+lineSeparator);
    
                    if (bitWidth != null && !bitWidth.trim().equals(""))
                        operationItem+=(" -bitwidth " + bitWidth + " \\"+lineSeparator);
    
                    if (latency != null && !latency.trim().equals(""))
                        operationItem+=(" -latency " + latency + " \\"+lineSeparator);
    
                    if (reqInput != null && !reqInput.trim().equals(""))
                        operationItem+=(" -reqinput " + reqInput + " \\"+lineSeparator);
    
                    if (rate != null && !rate.trim().equals(""))
                        operationItem+=(" -rate " + rate + " \\"+lineSeparator);
    
                    if (delay != null && !delay.trim().equals(""))
                        operationItem+=(" -delay " + delay + " \\"+lineSeparator);
    
                    if (delayBudget != null && !delayBudget.trim().equals(""))
                        operationItem+=(" -delaybudget " + delayBudget + " \\"+lineSeparator);
    
                    if (assignedVdd != null && !assignedVdd.trim().equals(""))
                        operationItem+=(" -assignedvdd " + assignedVdd + " \\"+lineSeparator);
    
                    // From assignedvth through implstyle, the value is wrapped in double quotes,
                    // e.g. -delayfunction "a+b".
                    if (assignedVth != null && !assignedVth.trim().equals(""))
                        operationItem+=(" -assignedvth \"" + assignedVth + "\" \\"+lineSeparator);
    
                    if (delayFunction != null && !delayFunction.trim().equals(""))
                        operationItem+=(" -delayfunction \"" + delayFunction + "\" \\"+lineSeparator);
    
                    if (usageFunction != null && !usageFunction.trim().equals(""))
                        operationItem+=(" -usagefunction \"" + usageFunction + "\" \\"+lineSeparator);
    
                    if (latencyFunction != null && !latencyFunction.trim().equals(""))
                        operationItem+=(" -latencyfunction \"" + latencyFunction + "\" \\"+lineSeparator);
    
                    if (rateFunction != null && !rateFunction.trim().equals(""))
                        operationItem+=(" -ratefunction \"" + rateFunction + "\" \\"+lineSeparator);
    
                    if (generator != null && !generator.trim().equals(""))
                        operationItem+=(" -generator \"" + generator + "\" \\"+lineSeparator);
    
                    if (implStyle != null && !implStyle.trim().equals(""))
                        operationItem+=(" -implstyle \"" + implStyle + "\" \\"+lineSeparator);
    
                    // Inputs and outputs are written bare, like the numeric options above.
                    if (inputs != null && !inputs.trim().equals(""))
                        operationItem+=(" -inputs " + inputs + " \\"+lineSeparator);
    
                    if (outputs != null && !outputs.trim().equals(""))
                        operationItem+=(" -outputs " + outputs + " \\"+lineSeparator);
    
                    // The operation value is wrapped in braces, e.g. -operation {add}.
                    if (operation != null && !operation.trim().equals(""))
                        operationItem+=(" -operation {" + operation + "} \\"+lineSeparator);
                    
                    if (resource != null && !resource.trim().equals("")){
                        // Tokens are split on runs of whitespace, and each name:count token
                        // becomes a braced pair; e.g. "mul:2  reg" gives " {mul 2} reg", which is
                        // written as -resource { {mul 2} reg}.
                        String[] tmpArray = resource.trim().split("\\s+");
                        // resource is reused to collect the rewritten tokens, each with a leading
                        // space.
                        resource = "";
                        
                        // "name:count" tokens become "{name count}"
                        for(int k=0; k<tmpArray.length;k++){
                            if(tmpArray[k].contains(":")){
                                String[] array = tmpArray[k].split(":");
                                resource += " {"+array[0]+" "+array[1]+"}";
                            }else{
                                resource += " "+tmpArray[k];
                            }
                        }
                        operationItem+=(" -resource {" + resource + "} \\"+lineSeparator);
                    }
    
                    // Cells and depth are written bare, and ports inside braces, e.g. -ports {2}.
                    if (cells != null && !cells.trim().equals(""))
                        operationItem+=(" -cells " + cells + " \\"+lineSeparator);
    
                    if (ports != null && !ports.trim().equals(""))
                        operationItem+=(" -ports {" + ports + "} \\"+lineSeparator);
    
                    if (depth != null && !depth.trim().equals(""))
                        operationItem+=(" -depth " + depth + " \\"+lineSeparator);
    
                    // drop the trailing line continuation
                    operationItem = operationItem.substring(0, operationItem.lastIndexOf("\\"));
                    // Trace for name mul, type alu, bitwidth 16: the string ends in " -bitwidth 16
                    // \" plus a separator. Cutting at the last backslash leaves " -bitwidth 16 ",
                    // and the two separators then end the command and leave a blank line before
                    // the next one.
                    operationItem+=(lineSeparator + lineSeparator);
                    
                    // Each command is written as soon as it is built, so the file follows the
                    // order of the operation list.
                    bw.write(operationItem);
                }  
            }
            // Flushing and then closing pushes the buffered commands to the file and releases it.
            bw.flush();
            bw.close();

        } catch (IOException e) {
            // Write failures are printed and not rethrown, so callers receive no exception.
            e.printStackTrace();
        }
    }
}

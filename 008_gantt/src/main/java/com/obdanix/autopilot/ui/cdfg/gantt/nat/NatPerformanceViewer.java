/*
 * Configures the shared Gantt view editor for performance data. It supplies the performance label
 * provider and model locator, and wraps the model tree in a performance tree filtered by opcode.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.nat;

import com.obdanix.autopilot.ui.cdfg.gantt.models.CdfgModelTree;
import com.obdanix.autopilot.ui.cdfg.gantt.models.EObjectModelUtil;
import com.obdanix.autopilot.ui.cdfg.gantt.models.IModelTree;
import com.obdanix.autopilot.ui.cdfg.gantt.models.PerfModelTree;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.IModelLocator;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.OpcodeFilter;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.PerfLabelProvider;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.PerfModelLocator;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.TableLabelProvider;

import org.eclipse.emf.ecore.EObject;

public class NatPerformanceViewer extends NatGanttViewEditor {

    @Override
    protected TableLabelProvider createLabelProvider() {
        return new PerfLabelProvider();
    }

    @Override
    protected IModelTree<EObject> createAdaptedModelTree(CdfgModelTree modelTree) {
        // The performance tree is wrapped in an opcode filter that hides the opcodes listed in
        // EObjectModelUtil.FILTERED_OPCODES, so those nodes never reach the table.
        PerfModelTree tree = new PerfModelTree(modelTree);
        OpcodeFilter filtered = new OpcodeFilter(tree);
        filtered.setHiddenOpcodes(EObjectModelUtil.FILTERED_OPCODES);
        return filtered;
    }

    @Override
    protected IModelLocator createModelLocator() {
        return new PerfModelLocator();
    }

    @Override
    public String getTitle() {
        // Suffix plus diagram title, such as Performance followed by the diagram title; the
        // multi-page editor copies this into the part name when this page is active.
        return suffix() + " - " + getDiagramTitle();
    }

    @Override
    protected String suffix() {
        return "Performance";
    }

}

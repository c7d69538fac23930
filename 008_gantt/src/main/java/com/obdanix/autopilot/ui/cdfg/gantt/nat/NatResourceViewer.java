/*
 * Configures the shared Gantt view editor for resource data, using the resource label provider and
 * locator and a resource tree filtered by opcode. Its filter also drops structural features whose
 * feature ID is 9 before the inherited opcode check runs.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.nat;

import com.obdanix.autopilot.ui.cdfg.gantt.models.CdfgModelTree;
import com.obdanix.autopilot.ui.cdfg.gantt.models.EObjectModelUtil;
import com.obdanix.autopilot.ui.cdfg.gantt.models.IModelTree;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ResModelTree;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.IModelLocator;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.OpcodeFilter;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.ResLabelProvider;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.ResModelLocator;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.TableLabelProvider;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class NatResourceViewer extends NatGanttViewEditor {

    @Override
    protected TableLabelProvider createLabelProvider() {
        return new ResLabelProvider();
    }

    @Override
    protected IModelTree<EObject> createAdaptedModelTree(CdfgModelTree modelTree) {
        ResModelTree resTree = new ResModelTree(modelTree);
        OpcodeFilter filtered = new OpcodeFilter(resTree) {
            // A structural feature with feature ID 9 is rejected outright; every other child goes
            // through the base filter's opcode test.
            protected boolean accept(EObject child) {
                if(child instanceof EStructuralFeature) {
                    EStructuralFeature esf = (EStructuralFeature) child;
                    if(esf.getFeatureID() == 9) {
                        return false;
                    }
                }
                return super.accept(child);
            }
        };
        // The same opcode list as the performance view applies on top of the feature check.
        filtered.setHiddenOpcodes(EObjectModelUtil.FILTERED_OPCODES);
        return filtered;
    }

    @Override
    protected IModelLocator createModelLocator() {
        return new ResModelLocator();
    }

    @Override
    public String getTitle() {
        // Built like the performance title, as Resource followed by the diagram title, and shown
        // as the part name when this page is active.
        return suffix() + " - " + getDiagramTitle();
    }

    @Override
    protected String suffix() {
        return "Resource";
    }

}

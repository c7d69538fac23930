/*
 * Draws one node of the viewer as a rounded rectangle listing its name, its BRAM, DSP48A, FF and
 * LUT counts, and then either one II line per loop or a throughput and a latency line, depending
 * on whether the node's model is in the top level viewer. The figure reads everything from the
 * NodeShape passed to the constructor, so that model must be set before createFigure runs. The
 * tooltip is built on first request and then cached. An open request finds the module's .adb file
 * in the active solution's .autopilot/db folder and opens a loop pipeline editor, a CDFG diagram
 * job or the top module design viewer for it, then hands the request to the superclass.
 */
package com.obdanix.autopilot.ui.cdfg.custom.gef.editparts;

import com.obdanix.autopilot.ui.cdfg.CdfgRegion;
import com.obdanix.autopilot.ui.cdfg.DBCdfg;
import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotCDFGCustomFont;
import com.obdanix.autopilot.ui.cdfg.custom.CreatAndOpenCDFGDiagramUIJob;
import com.obdanix.autopilot.ui.cdfg.custom.editor.LoopPipelineEditorInput;
import com.obdanix.autopilot.ui.cdfg.custom.gef.editor.DataFlowDesignViewerTooltipLabelFactory;
import com.obdanix.autopilot.ui.cdfg.custom.gef.editor.toplevel.OpenTopModuleDesignViewerHandler;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.HardwareIIInformationModel;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.HardwareInfoModel;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.NodeShape;
import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAEMFFileRepository;
import com.obdanix.autopilot.ui.common.utils.AutoPilotLicenseManager;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.GridData;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.gef.Request;
import org.eclipse.swt.graphics.Color;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public
class ScheduleViewerNodeEditPart extends ShapeEditPart {

	/**
	 * Set once in the constructor; the inner figure reads it while building its labels, so it must
	 * not be null when createFigure is called.
	 */
	private NodeShape modelElement;
	private Figure shapeFigure;

	public Figure getShapeFigure() {
		return shapeFigure;
	}

	public NodeShape getModelElement () {
		return this.modelElement;
	}

	public ScheduleViewerNodeEditPart (NodeShape element) {
		super();

		this.modelElement = element;

	}

	protected IFigure createFigure () {
		// Kept so getShapeFigure hands back the same figure the viewer draws; it stays null until
		// createFigure has run.
		this.shapeFigure = new CdfgNodeFigure();
		return this.shapeFigure ;
	}
	/**
	 * The Figure class represents the edit part's graphical representation, a
	 * rounded rectangle holding the node name and its hardware information.
	 */
	public class CdfgNodeFigure extends RoundedRectangle {

		private Label fFigureCdfgNodeNameFigure;
		/**
		 * Constructor sets the layout manager, and color, and adds the label.
		 */
		public CdfgNodeFigure() {
			super();

			GridLayout layoutThis = new GridLayout();
			layoutThis.numColumns = 1;
			layoutThis.makeColumnsEqualWidth = true;
			this.setLayoutManager(layoutThis);
			this.setBackgroundColor(THIS_BACK);

			// Runs after the grid layout is installed, so each label added there is placed with
			// its GridData constraint.
			this.createContents();
		}

		/**
		 * Creates the panel and it's contents.
		 *
		 */
		private void createContents() {
			fFigureCdfgNodeNameFigure = new Label();

			// Prefix and name are joined with no separator, unlike the channel figure, which puts
			// a colon between them.
			fFigureCdfgNodeNameFigure.setText(modelElement.getPrefix()+ modelElement.getName());
			int gdStyle = 768;
			fFigureCdfgNodeNameFigure.setLabelAlignment(PositionConstants.CENTER);
			GridData gd = new GridData(gdStyle);
			gd.grabExcessHorizontalSpace = true;
			this.add(fFigureCdfgNodeNameFigure, gd);
			
			// The hardware info model must be non-null, since every label below reads from it.
			HardwareInfoModel hardwareInfoModel = modelElement.getHardwareInfoModel();
			
			Label label = new Label();
			gd = new GridData(gdStyle);
			label.setText("BRAM: "+hardwareInfoModel.getBRAM());
			label.setLabelAlignment(PositionConstants.LEFT);
			label.setFont(AutoPilotCDFGCustomFont.getFont("data_flow_viewer_hardware_info_font"));
			this.add(label, gd);
			
			Label DSPLabel = new Label();
			gd = new GridData(gdStyle);
			DSPLabel.setText("DSP48A: "+hardwareInfoModel.getDSP48A());
			DSPLabel.setLabelAlignment(PositionConstants.LEFT);
			DSPLabel.setFont(AutoPilotCDFGCustomFont.getFont("data_flow_viewer_hardware_info_font"));
			this.add(DSPLabel, gd);
			
			Label FFLabel = new Label();
			gd = new GridData(gdStyle);
			FFLabel.setText("FF: "+hardwareInfoModel.getFF());
			FFLabel.setLabelAlignment(PositionConstants.LEFT);
			FFLabel.setFont(AutoPilotCDFGCustomFont.getFont("data_flow_viewer_hardware_info_font"));
			this.add(FFLabel, gd);
			
			Label LUTLabel = new Label();
			gd = new GridData(gdStyle);
			LUTLabel.setText("LUT: "+hardwareInfoModel.getLUT());
			LUTLabel.setLabelAlignment(PositionConstants.LEFT);
			LUTLabel.setFont(AutoPilotCDFGCustomFont.getFont("data_flow_viewer_hardware_info_font"));
			this.add(LUTLabel, gd);
			
			// Nodes outside the top level viewer get one II label per loop info model, and an
			// empty list adds none; top level nodes get throughput and latency instead.
			if(!modelElement.isTopLevelViewer()){
			
				List<HardwareIIInformationModel> iiModels = hardwareInfoModel.getIiInfoModels();
				for (HardwareIIInformationModel hardwareIIInformationModel : iiModels) {
					Label label_multiii = new Label();
					gd = new GridData(gdStyle);
					String loopName = hardwareIIInformationModel.getLoopName(); 
					// Names longer than 14 characters are cut to 11 plus "...", so the label stays
					// at 14: "compute_loop_outer" (18) becomes "compute_loo...", while a
					// 14-character name is kept whole.
					if(loopName.length()>14){
						loopName = loopName.substring(0, 11)+"...";
					}
					label_multiii.setText("II("+loopName+"):" + hardwareIIInformationModel.getLoopII());
					label_multiii.setLabelAlignment(PositionConstants.LEFT);
					label_multiii.setFont(AutoPilotCDFGCustomFont.getFont("data_flow_viewer_hardware_info_font"));
					this.add(label_multiii, gd);
				}
				
			}else{
				Label ThroughputLabel = new Label();
				gd = new GridData(gdStyle);
						
				// Throughput prefers the dataflow throughput, then the pipeline II, and only falls
				// back to worst latency when both are null; for example, a null dataflow
				// throughput with pipeline II "4" shows "Throughput: 4".
				String throughput = hardwareInfoModel.getWorseLatency();
				if(hardwareInfoModel.getDataflowThroughput()!=null){
					throughput = hardwareInfoModel.getDataflowThroughput();
				}else if(hardwareInfoModel.getPipelineII()!=null){
					throughput = hardwareInfoModel.getPipelineII();
				}
				ThroughputLabel.setText("Throughput: "+throughput);
				ThroughputLabel.setLabelAlignment(PositionConstants.LEFT);
				ThroughputLabel.setFont(AutoPilotCDFGCustomFont.getFont("data_flow_viewer_hardware_info_font"));
				this.add(ThroughputLabel, gd);
				
				Label LatencyLabel = new Label();
				gd = new GridData(gdStyle);
				// Always shows worst latency, even when the throughput line above fell back to the
				// same value.
				LatencyLabel.setText("Latency: "+hardwareInfoModel.getWorseLatency());
				LatencyLabel.setLabelAlignment(PositionConstants.LEFT);
				LatencyLabel.setFont(AutoPilotCDFGCustomFont.getFont("data_flow_viewer_hardware_info_font"));
				this.add(LatencyLabel, gd);
			}
			
		}

		/**
		 * Returns a boolean indicating whether children should be positioned
		 * using local coordinates (false by default).
		 */
		private boolean myUseLocalCoordinates = false;

		protected boolean useLocalCoordinates() {
			return myUseLocalCoordinates;
		}

		/**
		 * If set to true, children will be positioned using local coordinates.
		 * If set to false, absolute coordinates are used.
		 */
		protected void setUseLocalCoordinates(boolean useLocalCoordinates) {
			myUseLocalCoordinates = useLocalCoordinates;
		}

		/**
		 * Returns the label that describes the current cdfgNodeName for
		 * this CdfgNodeFigure.
		 *
		 * @return the node name label
		 */
		public Label getFigureCdfgNodeNameFigure() {
			return fFigureCdfgNodeNameFigure;
		}

		private IFigure tooltips;
		
		public IFigure getToolTip() {
			// The factory is given the outer edit part, and its result is reused for every later
			// tooltip request.
			if(tooltips == null){
				tooltips  = DataFlowDesignViewerTooltipLabelFactory.getTooltipLabel(ScheduleViewerNodeEditPart.this);
			}
			return tooltips ;
		}

	}
	static final Color THIS_BACK = new Color(null, 153, 204, 255);
	static final Color THIS_BORDER = new Color(null, 0, 0, 0);
	
	@Override
	public void performRequest(Request req) {
		
		// Only requests whose type is the "open" string take this branch; all requests still reach
		// the superclass at the end.
		if(req.getType() == "open"){
			boolean isUseInternalFeature = AutoPilotLicenseManager.isEnableBeatFeature();
			
			// Defaults to the shape name, but a node with a CDFG node uses the first entry of its
			// const name list, which must then hold at least one entry.
			String moduleName = modelElement.getName();
			if(modelElement.getCdfgNode()!=null)
				moduleName = modelElement.getCdfgNode().getConstName().get(0);
			
			// The module's own schedule is opened from the top level viewer or when the internal
			// feature is off; otherwise the top module design viewer opens for it.
			if(modelElement.isTopLevelViewer() || !isUseInternalFeature){
				IFile activeSolutionFile = AutoPilotSolutionUtil.getActiveSolution(AutoPilotProjectUtil.getRCPAutoPilotProject());
				IFolder solutionFolder = (IFolder)activeSolutionFile.getParent();
				IFile adbFile = solutionFolder.getFolder(".autopilot").getFolder("db").getFile(moduleName +".adb");
				
				boolean isPipelineCase = false;
				// Drops the last four characters (".adb") of the OS path and appends ".aemf", so
				// ".../db/top.adb" maps to ".../db/top.aemf".
				File aemfFile = new File(adbFile.getLocation().toOSString().substring(0,adbFile.getLocation().toOSString().length()-4) + ".aemf");
				AutoPilotAEMFFileRepository aemfFileRepository = new AutoPilotAEMFFileRepository(aemfFile, adbFile.getLocation().toFile());
				DBCdfg dbCdfg = aemfFileRepository.getDBCdfgEMFModel();
				
				// Every region is checked with no early exit; one pipelined region is enough to
				// set the flag.
				List<CdfgRegion> regions = dbCdfg.getRegions();
				Iterator iterator = regions.iterator();
				while (iterator.hasNext()) {
					CdfgRegion cdfgRegion = (CdfgRegion) iterator.next();
					// region type 8 marks a pipelined region
					if(cdfgRegion.getRegion_type() == 8){
						isPipelineCase = true;
					}
				}
				// Inside this branch an enabled feature means the node is in the top level viewer,
				// so only a pipelined top level module opens the loop pipeline editor.
				if( isPipelineCase && isUseInternalFeature){
					try {
						IWorkbenchPage page = PlatformUI.getWorkbench()
								.getActiveWorkbenchWindow().getActivePage();
						page.openEditor(
								new LoopPipelineEditorInput(dbCdfg,adbFile),
								"com.obdanix.autopilot.ui.cdfg.custom.editor.LoopPipelineEditor");
					} catch (PartInitException e) {
						
						// A failed editor open is only printed; it does not fall back to the CDFG
						// diagram job.
						e.printStackTrace();
					}
				}else{
					// The job is scheduled and runs later, so the diagram opens after this method
					// has returned.
					CreatAndOpenCDFGDiagramUIJob job = new CreatAndOpenCDFGDiagramUIJob(adbFile);
					job.schedule();
				}
			}else{
				IFile activeSolutionFile = AutoPilotSolutionUtil.getActiveSolution(AutoPilotProjectUtil.getRCPAutoPilotProject());
				IFolder solutionFolder = (IFolder)activeSolutionFile.getParent();
				IFile adbFile = solutionFolder.getFolder(".autopilot").getFolder("db").getFile(moduleName +".adb");
				OpenTopModuleDesignViewerHandler openTopLevelDesignViewerHandle = new OpenTopModuleDesignViewerHandler(adbFile);
				openTopLevelDesignViewerHandle.open();
			}
		}
		
		super.performRequest(req);
	}
	
}

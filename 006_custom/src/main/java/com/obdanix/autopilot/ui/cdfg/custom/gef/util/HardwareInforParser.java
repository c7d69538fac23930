/*
 * Reads a hardware report XML file into a HardwareInfoModel. Resource counts come from
 * AreaEstimates. Loop and overall initiation interval and latency come from PerformanceEstimates.
 * One port model is made per RtlPorts entry in InterfaceSummary. The walk matches fixed element
 * names level by level under the root and copies text content as strings, unconverted. Null is
 * returned when no builder can be made or the file cannot be read or parsed. A missing section
 * only leaves its fields unset and adds nothing to its lists.
 */
package com.obdanix.autopilot.ui.cdfg.custom.gef.util;

import com.obdanix.autopilot.ui.cdfg.custom.gef.models.HardwareIIInformationModel;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.HardwareInfoModel;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.HardwareLatencyInformationModel;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.HardwareRTLPortModel;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class HardwareInforParser {

	/**
	 * parses the hardware info xml
	 * @param hardwareInfoFile the hardware info xml
	 * @return HardwareInfoModel instance include all the hardware info
	 */
	public static HardwareInfoModel parseHardwareInfo(IFile hardwareInfoFile){
		HardwareInfoModel result = new HardwareInfoModel();
		DocumentBuilderFactory df = DocumentBuilderFactory.newInstance();
		// do not resolve external entities or DTDs
		df.setExpandEntityReferences(false);
		df.setXIncludeAware(false);
		// If one feature is unsupported, the exception skips the features after it in this block,
		// and parsing still goes ahead.
		try {
			df.setFeature("http://xml.org/sax/features/external-general-entities", false);
			df.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			df.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		DocumentBuilder builder = null;
		try {
			builder = df.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		// Builder is null only when newDocumentBuilder failed above, so callers must handle a null
		// result.
		if(builder == null){
			return null;
		}
		Document doc = null;
		try {
			doc = builder.parse(hardwareInfoFile.getContents());
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (CoreException e) {
			e.printStackTrace();
		}
		// Any SAX, IO or workspace read error above leaves doc null.
		if(doc == null){
			return null;
		}
		Element root = doc.getDocumentElement();
		// Only direct children of the root are scanned. The three section checks are separate ifs,
		// so sections may come in any order or repeat, and a repeated scalar value overwrites the
		// earlier one.
		NodeList nodeList = root.getChildNodes();
		for(int i = 0; i < nodeList.getLength(); i++){
			Node node = nodeList.item(i);
			if(node.getNodeName().equals("AreaEstimates") && node instanceof Element){
				Element element = (Element)node;
				NodeList areaChildren = element.getChildNodes();
				for(int j = 0; j < areaChildren.getLength(); j++){
					Node areaNode = areaChildren.item(j);
					// No Element check is needed here, since text nodes are named #text and never
					// match.
					if(areaNode.getNodeName().equals("Resources")){
						NodeList nl = areaNode.getChildNodes();
						for(int k = 0; k < nl.getLength(); k++){
							if(nl.item(k) instanceof Element){
								Element e = (Element)nl.item(k);
								// Unknown tags are skipped, and a repeated tag overwrites the
								// field (two LUT elements leave the second one's text).
								if(e.getNodeName().equals("DSP48A")){
									result.setDSP48A(e.getTextContent());
								}
								if(e.getNodeName().equals("FF")){
									result.setFF(e.getTextContent());
								}
								if(e.getNodeName().equals("LUT")){
									result.setLUT(e.getTextContent());
								}
								if(e.getNodeName().equals("BRAM")){
									result.setBRAM(e.getTextContent());
								}
								if(e.getNodeName().equals("SLICE")){
									result.setSLICE(e.getTextContent());
								}
							}
						}
					}
				}
			}
			if(node.getNodeName().equals("PerformanceEstimates") 
					&& node instanceof Element) {
				Element element = (Element)node;
				NodeList areaChildren = element.getChildNodes();
				for(int j = 0; j < areaChildren.getLength(); j++){
					Node performanceNode = areaChildren.item(j);
					if(performanceNode.getNodeName().equals("SummaryOfLoopLatency")){
						NodeList nl = performanceNode.getChildNodes();
						for(int k = 0; k < nl.getLength(); k++){
							// Each element child is one loop, named by its own tag. It yields one
							// II model and one latency model with the same loop name, one of each
							// appended per loop.
							if(nl.item(k) instanceof Element){
								HardwareIIInformationModel iiModel = new HardwareIIInformationModel();
								Element e = (Element)nl.item(k);
								iiModel.setLoopName(e.getNodeName());
								result.getIiInfoModels().add(iiModel);
								
								// Both models are appended before their children are read, so a
								// loop lacking PipelineII or Latency is still listed with that
								// value unset.
								HardwareLatencyInformationModel latencyModel = new HardwareLatencyInformationModel();
								latencyModel.setLoopName(e.getNodeName());
								result.getLatencyInfoModels().add(latencyModel);
								
								NodeList loopChildren = e.getChildNodes();
								for(int m = 0; m < loopChildren.getLength(); m++){
									Node loopChildNode = loopChildren.item(m);
									if(loopChildNode instanceof Element){
										Element loopChildElement = ((Element)loopChildNode);
										if(loopChildElement.getNodeName().equals("PipelineII")){
											iiModel.setLoopII(loopChildElement.getTextContent());
										}
										if(loopChildElement.getNodeName().equals("Latency")){
											latencyModel.setLoopLatency(loopChildElement.getTextContent());
										}
									}
								}
							}
						}
					}
					// Overall figures are set directly on the result rather than in a list.
					if(performanceNode.getNodeName().equals("SummaryOfOverallLatency")){
						NodeList nl = performanceNode.getChildNodes();
						for(int k = 0; k < nl.getLength(); k++){
							if(nl.item(k) instanceof Element){
								Element e = (Element)nl.item(k);
								if(e.getNodeName().equals("Worst-caseLatency")){
									result.setWorseLatency(e.getTextContent());
								}
								if(e.getNodeName().equals("PipelineInitiationInterval")){
									result.setPipelineII(e.getTextContent());
								}
								if(e.getNodeName().equals("DataflowPipelineThroughput")){
									result.setDataflowThroughput(e.getTextContent());
								}
							}
						}
					}
				}
			}
			if(node.getNodeName().equals("InterfaceSummary") 
					&& node instanceof Element){
				Element element = (Element)node;
				NodeList interfaceChildren = element.getChildNodes();
				for(int j = 0; j < interfaceChildren.getLength(); j++){
					Node rtlPortNode = interfaceChildren.item(j);
					if(rtlPortNode.getNodeName().equals("RtlPorts") 
							&& rtlPortNode instanceof Element){
						Element rtlPortElement = (Element)rtlPortNode;
						// Added before its fields are filled, so a port with none of the tags
						// below still gives an empty model.
						HardwareRTLPortModel rtlModel = new HardwareRTLPortModel();
						result.getRtlModels().add(rtlModel);
						
						NodeList portChildren = rtlPortElement.getChildNodes();
						for(int k = 0; k < portChildren.getLength(); k++){
							// Children are matched by name alone. For an element, getTextContent
							// returns the text of all its descendants joined together.
							Node child = portChildren.item(k);
							if(child.getNodeName().equals("name")){
								rtlModel.setName(child.getTextContent());
							}
							if(child.getNodeName().equals("Object")){
								rtlModel.setObject(child.getTextContent());
							}
							if(child.getNodeName().equals("Type")){
								rtlModel.setType(child.getTextContent());
							}
							if(child.getNodeName().equals("Scope")){
								rtlModel.setScope(child.getTextContent());
							}
							if(child.getNodeName().equals("IOProtocol")){
								rtlModel.setiOProtocol(child.getTextContent());
							}
							if(child.getNodeName().equals("IOConfig")){
								rtlModel.setiOConfig(child.getTextContent());
							}
							if(child.getNodeName().equals("Dir")){
								rtlModel.setDir(child.getTextContent());
							}
							if(child.getNodeName().equals("Bits")){
								rtlModel.setBits(child.getTextContent());
							}
						}
					}
				}
			}
		}
		return result;
	}

}

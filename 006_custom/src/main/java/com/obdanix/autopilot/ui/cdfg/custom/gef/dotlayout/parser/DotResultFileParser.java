/*
 * Reads a Graphviz layout result file line by line and builds a DotGraph from it. Physical lines
 * are first joined into logical ones, and then each logical line is sorted into one of three
 * kinds. The graph bounding-box line sets the width and height. A line that starts with a number
 * followed by "[" becomes a node with its pos. A line containing "->" becomes an edge whose spline
 * points are reordered so that the end point comes last. Read errors are printed, and whatever was
 * parsed so far is returned.
 */
package com.obdanix.autopilot.ui.cdfg.custom.gef.dotlayout.parser;

import com.obdanix.autopilot.ui.cdfg.custom.gef.dotlayout.models.DotEdge;
import com.obdanix.autopilot.ui.cdfg.custom.gef.dotlayout.models.DotGraph;
import com.obdanix.autopilot.ui.cdfg.custom.gef.dotlayout.models.DotNode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DotResultFileParser {
	
	/**
	 * Captures the source id, the target id and the pos value after the "e," end-point marker; the
	 * attribute list must close right after that value for a match.
	 */
	private static Pattern EDGE_PTN = Pattern.compile("(\\d+) -> (\\d+).+?\\[pos=\"e,(.+?)\"\\]");
	
	public static DotGraph parseDotGraph(File file) {
		DotGraph result = new DotGraph();
		BufferedReader br = null;
		String line = null, tmp = null;
		boolean continue_line = false;
		try {
			br = new BufferedReader(new FileReader(file));
			while ((tmp = br.readLine()) != null) {
				// a trailing backslash, or a comma between attributes, joins the next physical line
				boolean last = continue_line;
				continue_line = tmp.endsWith("\\");
				if (continue_line) {
					tmp = tmp.substring(0, tmp.length() - 1);
				}
				// A trailing comma is kept in the text, unlike the backslash, so the joined
				// attributes stay separated.
				continue_line |= tmp.endsWith(",");
				if (!last) {
					line = tmp;
				} else {
					line += tmp;
				}
				if (continue_line) {
					continue;
				}
				
				// deal with current line
				tmp = line.trim();
				if (line.contains("graph [bb=")) {
					int index = tmp.indexOf("graph [bb=");
					// Skips past the opening quote and drops the last three characters, which
					// expects the line to end with the closing quote, "]" and ";". For
					// bb="0,0,200,100", the third and fourth fields give a width of 200 and a
					// height of 100.
					String bb = tmp.subSequence(index + "graph [bb=\"".length(), tmp.length() - 3).toString();
					String sizes[] = bb.split(",");
					if (sizes.length == 4) {
						result.setWidth((int) Double.parseDouble(sizes[2].trim()));
						result.setHeight((int) Double.parseDouble(sizes[3].trim()));
					}
				} else if (tmp.matches("\\s*[0-9]+\\s+\\[.*")) {
					DotNode node = new DotNode();
					int id = -1;
					// Splitting on "[" must give exactly two parts, so a node line whose
					// attributes contain another "[" is skipped.
					String contents[] = tmp.split("\\[");
					if (contents.length == 2) {
						id = Integer.parseInt(contents[0].trim());
						node.setId(id);
						// The node is stored before its position is read, so it stays in the map
						// with default coordinates if pos does not have exactly two values.
						result.getNodes().put(id + "", node);
						String tmp2 = contents[1].trim();
						int index = tmp2.indexOf("pos=\"");
						tmp2 = tmp2.substring(index + "pos=\"".length());
						index = tmp2.indexOf("\"");
						tmp2 = tmp2.substring(0, index);
						String[] sizes = tmp2.split(",");
						if (sizes.length == 2) {
							node.setX((int) Double.parseDouble(sizes[0].trim()));
							node.setY((int) Double.parseDouble(sizes[1].trim()));
						}
					}
				} else if (tmp.indexOf("->") != -1) {
					Matcher m = EDGE_PTN.matcher(tmp);
					if (m.find()) {
						int src = Integer.parseInt(m.group(1));
						int tgt = Integer.parseInt(m.group(2));
						String pointsStr = m.group(3);
						String[] twoCoords = pointsStr.split("\\s+");
						List<Double> tmpCoords = new ArrayList<Double>();
						for (String coordsStr : twoCoords) {
							String[] coords = coordsStr.split(",");
							for (String coord : coords) {
								tmpCoords.add(Double.parseDouble(coord));
							}
						}
						// counts of points
						int pointCount = (tmpCoords.size() - 4) / 6 + 2;
						Iterator<Double> coords = tmpCoords.iterator();
						double[] points = new double[pointCount * 2];
						// set the coordinates
						points[(pointCount - 1) * 2] = coords.next();
						points[(pointCount - 1) * 2 + 1] = coords.next();
						points[0] = coords.next();
						points[1] = coords.next();
						int count = 1;
						while(coords.hasNext()) {
							for(int i = 0; i < 4; i++) {
								coords.next();
							}
							points[count * 2] = coords.next();
							points[count * 2 + 1] = coords.next();
							count++;
						}
						DotEdge edge = new DotEdge();
						edge.setSourceId(src);
						edge.setSinkId(tgt);
						edge.setPoints(points);
						// Keyed by "src tgt", so a second edge between the same pair replaces the
						// first.
						result.getEdges().put(src + " " + tgt, edge);
					}
				}
				// end process current line
			}
		} catch (IOException e) {
			// Errors are only printed, and the caller gets the partly filled graph.
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
				}
			}
		}
		return result;
	}
}

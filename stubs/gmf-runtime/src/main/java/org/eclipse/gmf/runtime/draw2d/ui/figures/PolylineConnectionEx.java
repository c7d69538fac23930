// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import org.eclipse.draw2d.PolylineConnection;

/** The connection figure of diagram edges. */
public class PolylineConnectionEx extends PolylineConnection {
}

/*
 * Stores a rectangle as integer x, y, width and height, each read and written through its own
 * getter and setter on an EMF object.
 */
package com.obdanix.autopilot.ui.cdfg;

import org.eclipse.emf.ecore.EObject;

public interface BlockBounds extends EObject {
	int getX();

	void setX(int value);

	int getY();

	void setY(int value);

	int getWide();

	void setWide(int value);

	int getHeight();

	void setHeight(int value);
}

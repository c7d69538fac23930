/*
 * Plain bean for a node of the outline tree, read by the outline content and label providers. The
 * parent link and the children list are set separately and nothing here keeps them in step. A node
 * added to a parent's children must also be given that parent, or getParent returns null for it.
 */
package com.obdanix.autopilot.librarybuilder.ui.outline;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Image;

/**
 * A node of the configuration outline: a label, an icon, its children and whether its value is valid.
 * The id names the library page field the node shows (0 when it shows none).
 */
public abstract class OutlineAbstractModel {
    private String name;
    private Image image;
    private List<OutlineAbstractModel> children = new ArrayList<OutlineAbstractModel>();
    /**
     * Nodes start valid; once this is false, the label provider shows the error icon in place of
     * the node's image.
     */
    private boolean valid = true;
    private int id;
    private OutlineAbstractModel parent;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    /**
     * Returns the live list; children are added to it directly.
     */
    public List<OutlineAbstractModel> getChildren() {
        return children;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public OutlineAbstractModel getParent() {
        return parent;
    }

    public void setParent(OutlineAbstractModel parent) {
        this.parent = parent;
    }
}

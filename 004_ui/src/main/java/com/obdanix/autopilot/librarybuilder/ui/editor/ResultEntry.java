/*
 * Value holder for one module row: image, module name, input-count text and bit-width text, all
 * changeable through setters.
 */
package com.obdanix.autopilot.librarybuilder.ui.editor;

import org.eclipse.swt.graphics.Image;

class ResultEntry {

    private Image image;

    private String moduleName;

    private String inputNumLabel;

    private String bitWidthLabel;

    public ResultEntry(Image image, String moduleName, String inputNumber, String bitWidthLabel) {
        this.image = image;
        this.moduleName = moduleName;
        this.inputNumLabel = inputNumber;
        this.bitWidthLabel = bitWidthLabel;
    }

    public Image getImage() {
        return image;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getInputNumLabel() {
        return inputNumLabel;
    }

    public String getBitWidthLabel() {
        return bitWidthLabel;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setInputNumLabel(String inputNumLabel) {
        this.inputNumLabel = inputNumLabel;
    }

    public void setBitWidthLabel(String bitWidthLabel) {
        this.bitWidthLabel = bitWidthLabel;
    }

    @Override
    public boolean equals(Object obj) {
        // Two entries are equal when module name, input count and bit-width text match, whatever
        // their images; otherwise equality falls back to identity. A null in any of these three
        // fields of this entry makes equals and hashCode throw.
        if (obj instanceof ResultEntry) {
            ResultEntry entry = (ResultEntry) obj;
            if (moduleName.equals(entry.getModuleName()) && inputNumLabel.equals(entry.getInputNumLabel())
                    && bitWidthLabel.equals(entry.getBitWidthLabel())) {
                return true;
            }
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Built from the same three strings that equals compares, so entries equal on those fields
        // get the same hash.
        int result = 17;
        result = result + 37 * moduleName.hashCode();
        result = result + 37 * bitWidthLabel.hashCode();
        result = result + 37 * inputNumLabel.hashCode();

        return result;
    }

}

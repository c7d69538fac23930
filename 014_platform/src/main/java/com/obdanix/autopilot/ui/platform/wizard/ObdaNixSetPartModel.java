/*
 * Describes one selectable device part as a set of string properties, with a display string built
 * from device, package and speed at construction. Nested strategy objects let callers compare one
 * property of a part against a plain string, or pull that property out, without naming the getter.
 * The package strategies use the combo form, which drops the leading dash for two UltraScale
 * families. Equality and hashing cover category, family, sub-family, package, speed and
 * temperature grade, so the device name and downstream tool do not affect them.
 */
package com.obdanix.autopilot.ui.platform.wizard;

import java.util.Objects;

public class ObdaNixSetPartModel {

    private  String device;
    private  String x_package;
    private  String speed;
    private  String subFamily;
    private  String family;
    private  String downStreamTool;
    /**
     * Fixed at construction as device, package and speed joined with no separator; nothing shown
     * recomputes it.
     */
    private  String showItem;
    private  String category;
    private  String tempGrade;

    public static final PartComparator BY_CATEGORY = new ByCategory();
    public static final PartComparator BY_FAMILY = new ByFamily();
    public static final PartComparator BY_SUB_FAMILY = new BySubFamily();
    public static final PartComparator BY_PACKAGE = new ByPackage();
    public static final PartComparator BY_SPEED = new BySpeed();
    public static final PartComparator BY_TEMP = new ByTemp();

    public static final getProperty GET_FAMILY = new GetFamily();
    public static final getProperty GET_SUB_FAMILY = new GetSubFamily();
    public static final getProperty GET_PACKAGE = new GetPackage();
    public static final getProperty GET_SPEED = new GetSpeed();
    public static final getProperty GET_TEMP = new GetTemp();

    public String getDownStreamTool() {
        return downStreamTool;
    }

    public void setDownStreamTool(String downStreamTool) {
        this.downStreamTool = downStreamTool;
    }

     public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public  String getFamily() {
        return family;
    }

    public  void setFamily(String s) {
        family = s;
    }

    public String getTempGrade() {
        return tempGrade;
    }

    public void setTempGrade(String s) {
        tempGrade = s;
    }

    /**
     * Family, category, temperature grade and downstream tool start as null and must be set
     * afterwards, because hashCode and getX_package4Combo read them. For device d1, package -p and
     * speed -2 the show item is d1-p-2.
     */
    public ObdaNixSetPartModel(String device, String x_package, String speed, String realSpeed, String subFamily) {
        this.device = device;
        this.x_package = x_package;
        this.speed = speed;
        this.subFamily = subFamily;
        showItem = device + x_package + speed;
    }

    public String getShowItem() {
        return showItem;
    }

    public String getX_package() {
        return x_package;
    }

    // UltraScale packages are shown without their leading '-'
    public String getX_package4Combo() {
    	String partPackage = getX_package();
		// Family is read before the package null check, so it must be set. With family Kintex
		// UltraScale FPGAs a package -abc comes back as abc, while other families keep the dash.
		if((getFamily().equals("Kintex UltraScale FPGAs") || getFamily().equals("Virtex UltraScale FPGAs")) && partPackage!=null && partPackage.startsWith("-")) {
			return partPackage.substring(1);
		}
		else {
			return partPackage;
		}
    }
    
    public String getSpeed() {
        return speed;
    }

    public String getDevice() {
        return device;
    }

    public String getSubFamily() {
        return subFamily;
    }

    /**
     * Each comparator returns String.compareTo of the part's field against the target, so zero
     * means equal; the field must be non-null.
     */
    private static class ByCategory implements PartComparator{

        public int compare(ObdaNixSetPartModel source, String target) {
            return source.category.compareTo(target);
        }
    }

    private static class ByFamily implements PartComparator{

        public int compare(ObdaNixSetPartModel o1, String target) {
            return o1.family.compareTo(target);
        }
    }

    private static class BySubFamily implements PartComparator
    {
        public int compare(ObdaNixSetPartModel o1, String target) {
            return o1.subFamily.compareTo(target);
        }
    }

    /**
     * Compares the combo form, so a target taken from the package combo matches UltraScale parts
     * without their dash.
     */
    private static class ByPackage implements PartComparator{
        public int compare(ObdaNixSetPartModel o1, String target) {
            return o1.getX_package4Combo().compareTo(target);
        }
    }

     private static class BySpeed implements PartComparator{
        public int compare(ObdaNixSetPartModel o1, String target) {
            return o1.speed.compareTo(target);
        }
    }

    private static class ByTemp implements PartComparator{
        public int compare(ObdaNixSetPartModel o1, String target) {
            return o1.tempGrade.compareTo(target);
        }
    }

    /**
     * Each extractor returns the same property its comparator reads, and GetPackage also uses the
     * combo form; category has a comparator but no extractor.
     */
    private static class GetFamily implements getProperty{
        public String from(ObdaNixSetPartModel part) {
            return part.getFamily();
        }
    }

    private static class GetSubFamily implements getProperty{
        public String from(ObdaNixSetPartModel part) {
            return part.getSubFamily();
        }
    }

    private static class GetPackage implements getProperty{
        public String from(ObdaNixSetPartModel part) {
            return part.getX_package4Combo();
        }
    }

     private static class GetSpeed implements getProperty{
        public String from(ObdaNixSetPartModel part) {
            return part.getSpeed();
        }
    }

      private static class GetTemp implements getProperty{
        public String from(ObdaNixSetPartModel part) {
            return part.getTempGrade();
        }
    }

    public static interface PartComparator{
        public int compare(ObdaNixSetPartModel part, String s);
    }

    public static interface getProperty{
        public String from(ObdaNixSetPartModel part);
    }

    /**
     * Mixes the six fields in the same order equals checks them, using the usual 31 multiplier.
     * Unlike equals, it calls hashCode on each field, so all six must be non-null.
     */
    public int hashCode() {
        int hash = 17;
        hash = 31 * hash + category.hashCode();
        hash = 31 * hash + family.hashCode();
        hash = 31 * hash + subFamily.hashCode();
        hash = 31 * hash + x_package.hashCode();
        hash = 31 * hash + speed.hashCode();
        hash = 31 * hash + tempGrade.hashCode();
        return hash;
    }

    /**
     * Two parts are equal when their six fields match, with null matching null. Device, show item
     * and downstream tool are ignored, so parts that differ only by device name are equal. The
     * classes must match exactly, so a subclass never equals the base class.
     */
    public boolean equals(Object y) {
        if(y == this) {
            return true;
        }

        if(y == null) {
            return false;
        }

        if(y.getClass() != this.getClass()) {
            return false;
        }

        ObdaNixSetPartModel that = (ObdaNixSetPartModel)y;

        if(!Objects.equals(this.category, that.category)) {
            return false;
        }

        if(!Objects.equals(this.family, that.family)) {
            return false;
        }

        if(!Objects.equals(this.subFamily, that.subFamily)) {
            return false;
        }

        if(!Objects.equals(this.x_package, that.x_package)) {
            return false;
        }

        if(!Objects.equals(this.speed, that.speed)) {
            return false;
        }

        if(!Objects.equals(this.tempGrade, that.tempGrade)) {
            return false;
        }

        return true;

    }
}

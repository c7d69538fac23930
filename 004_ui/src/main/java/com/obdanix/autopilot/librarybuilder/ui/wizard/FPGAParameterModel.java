/*
 * Holds five FPGA library settings as strings: library name, family, device, package and speed.
 * They are set once in the constructor and exposed only through getters.
 */
package com.obdanix.autopilot.librarybuilder.ui.wizard;

public class FPGAParameterModel {
  
  private String libraryName;
  
  private String family;
  
  private String device;
  
  private String packageName;
  
  private String speed;
  
  /**
   * Arguments are stored as given, including null.
   */
  public FPGAParameterModel(String libraryName , String family , String device , String packageName , String speed) {
    this.libraryName = libraryName;
    this.family = family;
    this.device = device;
    this.packageName = packageName;
    this.speed = speed;
  }

  public String getLibraryName() {
    return libraryName;
  }

  public String getFamily() {
    return family;
  }

  public String getDevice() {
    return device;
  }

  public String getPackageName() {
    return packageName;
  }

  public String getSpeed() {
    return speed;
  }
  
}

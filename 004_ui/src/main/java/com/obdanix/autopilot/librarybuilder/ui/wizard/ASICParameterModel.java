/*
 * Carries the settings gathered for an ASIC library: a library name, a single library file path, a
 * mode flag, an output library name and a list of library files. Values are fixed by the
 * constructor and only read back afterwards.
 */
package com.obdanix.autopilot.librarybuilder.ui.wizard;

import java.io.File;
import java.util.List;

public class ASICParameterModel {
  
  private String libraryName;
  
  private String libraryFilePath;
  
  private boolean isAuto;
  
  private String outputLibName;
  
  private List<File> libraryFiles;
  
  public ASICParameterModel(boolean isAuto , String libraryName , String libraryFilePath , String outputLibName , List<File> libraryFiles) {
    this.isAuto = isAuto;
    this.libraryName = libraryName;
    this.libraryFilePath = libraryFilePath;
    this.libraryFiles = libraryFiles;
    this.outputLibName = outputLibName;
  }

  public String getLibraryName() {
    return libraryName;
  }

  public String getLibraryFilePath() {
    return libraryFilePath;
  }

  public boolean isAuto() {
    return isAuto;
  }

  /**
   * @return the outputLibName
   */
  public String getOutputLibName() {
    return outputLibName;
  }

  /**
   * Returns the same list reference that was passed to the constructor.
   */
  public List<File> getLibraryFiles() {
    return libraryFiles;
  }
  
}

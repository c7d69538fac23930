package com.obdanix.autopilot.lb.model.librarybuilder;

/**
 * A representation of the model object '<em><b>Altera
 * Library Configure</b></em>'.
 */
public interface AlteraLibraryConfigure extends FPGALibraryConfigure {
} // AlteraLibraryConfigure

/*
 * Checked exception that carries a caller-supplied message; getMessage returns that stored field
 * rather than the message Throwable keeps.
 */
package com.obdanix.autopilot.ui.platform.views.directive.exception;

public class InvalidOptionValueException extends Exception{
    
    private static final long serialVersionUID=1L;
    private String message;
    
    public InvalidOptionValueException(String message){
        this.message=message;
    }
    
    @Override
    public String getMessage(){
        return message;
    }
    
}

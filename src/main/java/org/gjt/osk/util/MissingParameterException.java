/*
 * Raised when an option that requires an argument ends the input without one; toString gives the
 * user-facing message.
 */
package org.gjt.osk.util;

public class MissingParameterException extends OptionParserException {

    private String opt;
    
    public MissingParameterException(String opt) {
        this.opt = opt;
    }
    
    public String toString() {
        return new StringBuffer("option `")
            .append(opt)
            .append("' requires an argument")
            .toString();
    }
}

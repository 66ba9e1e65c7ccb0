/*
 * Option-parsing exception that holds an option and the argument it rejected, and shows them as a
 * quoted message through toString.
 */
package org.gjt.osk.util;

public class InvalidParameterException extends OptionParserException {

    private String opt;
    private String arg;
    
    public InvalidParameterException(String opt, String arg) {
        this.opt = opt;
        this.arg = arg;
    }
    
    /**
     * For example, opt p and arg x give: invalid argument `x' for option `p'.
     */
    public String toString() {
        return new StringBuffer("invalid argument `")
            .append(arg)
            .append("' for option `")
            .append(opt)
            .append("'")
            .toString();
    }
}

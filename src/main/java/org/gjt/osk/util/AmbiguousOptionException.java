/*
 * Signals that a typed option abbreviation fits several options; toString renders the message that
 * OptionParser.parseQuick prints.
 */
package org.gjt.osk.util;

public class AmbiguousOptionException extends OptionParserException {

    private String opt;
    
    public AmbiguousOptionException(String opt) {
        this.opt = opt;
    }
    
    public String toString() {
        return new StringBuffer("ambiguous option `")
            .append(opt)
            .append("'")
            .toString();
    }
}

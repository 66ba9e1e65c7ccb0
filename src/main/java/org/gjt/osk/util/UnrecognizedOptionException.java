/*
 * Exception for an option the parser does not know, keeping the option text to quote in its
 * message.
 */
package org.gjt.osk.util;

/**
 * Gets thrown if unsupported option in parse list.
 *
 */
public class UnrecognizedOptionException extends OptionParserException {

    private String opt;

    public UnrecognizedOptionException(final String opt) {
        super();
        this.opt = opt;
    }

    public String toString() {
        return new StringBuffer("unrecognized option `").append(opt).append(
                "'").toString();
    }

}

/*
 * Exception for an option given an argument it does not accept; it keeps the option name for its
 * message.
 */
package org.gjt.osk.util;

/**
 * If contains an additional parameter, but not allowed.
 *
 */
public class UnexpectedParameterException extends OptionParserException {

    private String opt;

    public UnexpectedParameterException(final String opt) {
        this.opt = opt;
    }

    public String toString() {
        return new StringBuffer("option `").append(opt).append(
                "' does not allow an argument").toString();
    }

}

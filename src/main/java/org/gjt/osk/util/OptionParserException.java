/*
 * Common checked base type that OptionParser's parse methods declare.
 */
package org.gjt.osk.util;

public abstract class OptionParserException extends Exception {

    public OptionParserException() {
        super();
    }
}

package org.gjt.osk.util;

/**
 * One test, used either on its own or combined inside a MatcherSet.
 */
public interface Matcher {
    /** This is supposed to be "true" if <b>obj</b> is a match
     * for a set of objects
     */
    public boolean matches(Object obj);
}

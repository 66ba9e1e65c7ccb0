package org.gjt.osk.util;

/**
 * Placeholder regular expression matcher; it matches nothing.
 *
 */
public class RegexMatch implements Matcher {

    /**
     * Creates the matcher; the pattern is ignored.
     * @param pattern The regular expression.
     */
    public RegexMatch(final String pattern) {
        super();
    }

    /**
     * Always returns false.
     *
     * @param candidate The object to test.
     * @return false.
     */
    public boolean matches(final Object candidate) {
        return false;
    }

}

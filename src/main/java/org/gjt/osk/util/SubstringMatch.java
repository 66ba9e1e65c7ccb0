package org.gjt.osk.util;

/**
 * Comparison substring matcher.
 *
 */
public class SubstringMatch extends StringMatch implements Matcher {

    /**
     * Creates a case-sensitive substring matcher.
     */
    public SubstringMatch(final String pattern) {
        super(pattern);
    }

    /**
     * Creates a substring matcher with specified case sensitivity.
     */
    public SubstringMatch(final String pattern, final boolean flag) {
        super(pattern, flag);
    }

    /**
     * Determines if candidate is a substring of this matcher.
     *
     * Compares string representation of the object. Whether case-sensitive
     * or not is controlled by super.
     */
    public boolean matches(final Object candidate) {
        String cstr = candidate.toString();
        if (caseSens) {
            // Tests whether the candidate occurs inside matchStr, not the reverse. An empty
            // candidate string always matches.
            return matchStr.indexOf(cstr) != -1;
        } else {
            return matchStr.toLowerCase().indexOf(cstr.toLowerCase()) != -1;
        }
    }

}

package org.gjt.osk.util;

import java.util.regex.Pattern;

/**
 * Regular expression matcher. The pattern must match the whole string
 * representation of the candidate.
 *
 */
public class RegexMatch implements Matcher {

    private Pattern pattern;

    /**
     * Creates the matcher with the given pattern.
     * @param pattern The regular expression.
     */
    public RegexMatch(final String pattern) {
        super();
        // Compiling here makes an invalid pattern fail at construction rather than on first match.
        this.pattern = Pattern.compile(pattern);
    }

    /**
     * Matches candidate against this matcher's pattern.
     *
     * @param candidate The object to test.
     * @return True if the whole string representation matches.
     */
    public boolean matches(final Object candidate) {
        // Uses matches(), so the whole string must match, not just a part of it.
        return pattern.matcher(candidate.toString()).matches();
    }

}

package org.gjt.osk.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Dos-ish wildcards matcher.<br>
 * The wildcard can contain any of the following expressions:<br>
 * <lu>
 * <li><b>*</b> - match 0 or more characters.</li>
 * <li><b>?</b> - match any character.</li>
 * <li><b>[ chars ]</b> - match any character inside brackets. A range of chars
 * is specfied by a hyphen, e.g. [a-c].</li>
 * </lu>
 *
 */
public class WildcardMatch implements Matcher {

    private String matchPattern;
    /**
     * Bit mask of ASTERISK, QUESTION_MARK, BRACKETS and BACKSLASH. A feature that is not enabled
     * makes its character match literally.
     */
    private int matchTypes;

    /**
     * Enable match *.
     */
    public static final int ASTERISK = 0x01;

    /**
     * Enable match ?.
     */
    public static final int QUESTION_MARK = 0x02;

    /**
     * Enable match [chars].
     */
    public static final int BRACKETS = 0x04;

    /**
     * Enable match \char.
     */
    public static final int BACKSLASH = 0x08;

    /**
     * Enable all features.
     */
    public static final int ALL = ASTERISK | QUESTION_MARK | BRACKETS
    | BACKSLASH;

    /**
     * Enable default features (same as ALL).
     */
    public static final int DEFAULT = ALL;

    /**
     * Creates a new matcher with the given pattern and default features.
     * @param pattern The default match pattern.
     */
    public WildcardMatch(final String pattern) {
        this(pattern, DEFAULT);
    }

    /**
     * Creates a new matcher with the specified default pattern and features.
     *
     * @param pattern The default match pattern.
     * @param types The features to enable.
     */
    public WildcardMatch(final String pattern, final int types) {
        super();
        matchPattern = pattern;
        matchTypes = types;
    }

    /**
     * Get the features for this matcher.
     */
    public int getFeatures() {
        return matchTypes;
    }

    /**
     * Get the pattern for this matcher.
     */
    public String getPattern() {
        return matchPattern;
    }

    // we try and forward match until we get to a recognized match string.
    // then we try a recursive call for the rest of the expression.
    private static boolean matchExprRecursor(final String pString,
            final String pExpr, final int matchPos, final int exprPos,
            final int matchTypes) {
        // expression and string have lengths
        final int exprLen = pExpr.length();
        final int stringLen = pString.length();
        // current position within expression and string
        int match = matchPos;
        int expr = exprPos;
        // while the expression is not exhausted
        outer:
        while (expr < exprLen) {
            // if the string is exhausted and remaining expression contains
            // anything but enabled '*'s return false
            if ((match >= stringLen) && (((matchTypes & ASTERISK) == 0)
                    || (pExpr.charAt(expr) != '*'))) {
                return false;
            }
            // if enabled and are dealing with a '*'
            if (((matchTypes & ASTERISK) != 0) && (pExpr.charAt(expr) == '*')) {
                // eliminate '*' from the expression and if nothing left
                // in the expression then match succeeded
                expr++;
                // A trailing '*' matches whatever is left, including nothing.
                if (expr >= exprLen) {
                    return true;
                }
                // while the rest of the string doesn't match the rest of
                // the expression
                while (!matchExprRecursor(pString, pExpr, match, expr,
                        matchTypes)) {
                    // if we reached the end of the string then the recursive
                    // match failed; otherwise try the next position
                    if (match >= stringLen) {
                        return false;
                    }
                    match++;
                }
                // this will always return true
                return true;
            }
            // if enabled and we've got a '?'
            else if (((matchTypes & QUESTION_MARK) != 0)
                    && (pExpr.charAt(expr) == '?')) {
                // increase both expression and string positions
                expr++;
                // Consumes exactly one char; the check at the top of the loop ensures one is left.
                match++;
                continue;
            }
            // if enabled and we've got a '['
            else if (((matchTypes & BRACKETS) != 0)
                    && (pExpr.charAt(expr) == '[')) {
                // start on the character after the '['
                expr++;
                // while we haven't reached the end of expression or ']'
                while ((expr < exprLen) && (pExpr.charAt(expr) != ']')) {
                    // if the character at expression doesn't match the
                    // character at match
                    if (pExpr.charAt(expr) != pString.charAt(match)) {
                        // if this is not the start of a range, try the next
                        // character in the brackets
                        if ((expr >= exprLen - 1)
                                || (pExpr.charAt(expr + 1) != '-')) {
                            expr++;
                            continue;
                        }
                        // a range without an upper bound is invalid
                        if ((expr >= exprLen - 2)
                                || (pExpr.charAt(expr + 2) == ']')) {
                            return false;
                        }
                        // get current character in the string
                        final char c = pString.charAt(match);
                        // get the min char and max char
                        final char minC = pExpr.charAt(expr);
                        final char maxC = pExpr.charAt(expr + 2);
                        // if the current char is outside the range, skip it
                        if (((minC > c) || (maxC < c))
                                && ((minC < c) || (maxC > c))) {
                            expr += 3;
                            continue;
                        }
                    } else {
                        // increase position within expression
                        expr++;
                    }
                    // matched: skip past the closing bracket
                    while ((expr >= exprLen) || (pExpr.charAt(expr) != ']')) {
                        if (expr >= exprLen) {
                            expr--;
                            break;
                        }
                        expr++;
                    }
                    // we passed the brackets, increase expr and match
                    // and continue
                    expr++;
                    match++;
                    continue outer;
                }
                // no character inside the brackets matched
                return false;
            } // if enabled and we've got a backslash
            else if (((matchTypes & BACKSLASH) != 0)
                    && (pExpr.charAt(expr) == '\\')) {
                // increase to the next position within the expression
                expr++;
                // if the end of the expression string
                if (expr >= exprLen) {
                    // returns to invalid expression
                    return false;
                }
            }
            // if the expression and string characters don't match
            if (((expr < exprLen) && (match < stringLen))
                    && (pExpr.charAt(expr) != pString.charAt(match))) {
                // return false
                return false;
            }
            // increase both expression and string positions
            expr++;
            match++;
        }
        // if at the end the string
        return match >= stringLen;
    }

    /**
     * Matches candidate against this matcher's pattern.
     * @param candidate The object to with which to compare.
     * @return True if match, false otherwise.
     */
    public boolean matches(final Object candidate) {
        // Matches the candidate's toString, so a null candidate throws NullPointerException.
        return matchExprRecursor(candidate.toString(), matchPattern, 0, 0,
                matchTypes);
    }

    /**
     * Matches given string against given pattern. The pattern can contain
     * wildcard characters. This uses all available features.
     *
     * @param pExpr The pattern.
     * @param pString The string to match.
     * @return True if the string and expression match.
     */
    public static boolean matches(final String pExpr, final String pString) {
        // Uses DEFAULT, which enables every feature.
        return matchExprRecursor(pString, pExpr, 0, 0, DEFAULT);
    }

    /**
     * Matches string.
     *
     * @param pattern The pattern to use in comparison with given string.
     * @param str The string to match.
     * @param types Features to enable.
     * @return True if the supplied string matches the pattern.
     */
    public static boolean matches(final String pattern, final String str,
            final int types) {
        return matchExprRecursor(str, pattern, 0, 0, types);
    }

    /**
     * Creates a new Collection object containing only the elements whose
     * string representation matches the pattern.
     *
     * @param target is the Collection that we are wading through
     * @return Collection of all the matching elements
     */
    public Collection selectMatching(final Collection target) {
        // Returns a new list in the target's iteration order; the target is not changed.
        Collection newC = new LinkedList();
        Iterator iter = target.iterator();
        while (iter.hasNext()) {
            Object obj = iter.next();
            if (matches(obj)) {
                newC.add(obj);
            }
        }
        return newC;
    }

    /**
     * Creates a new Object[] array containing only the elements whose
     * string representation matches the pattern.
     *
     * @param target is the Object[] array that we are wading through
     * @return Object[] of all the matching elements
     */
    public Object[] selectMatching(final Object[] target) {
        Collection newC = new LinkedList();
        for (int i = 0; i < target.length; i++) {
            if (matches(target[i])) {
                newC.add(target[i]);
            }
        }
        // The result is always Object[], whatever the component type of target.
        return newC.toArray();
    }

    /**
     * Sets features for this matcher. <br>
     * Example:<br>
     * {@link WildcardMatch#setFeatures(int)
     * setFeatures(WildcardMatch.ASTERISK|WildcardMatch.BRACKETS);} <br>
     */
    public void setFeatures(final int features) {
        // Replaces the whole mask rather than adding to it.
        matchTypes = features;
    }

    /**
     * Sets the pattern for this matcher.
     * @param pattern The match pattern.
     */
    public void setPattern(final String pattern) {
        matchPattern = pattern;
    }

}

/*
 * Exercises the Matcher types. These are wildcard patterns with features that can be switched off,
 * regular expressions, exact and substring string tests, and equality tests. MatcherSet combines
 * them with AND or OR. Each matcher is built from its pattern and then asked whether a candidate
 * matches. Wildcard and regex patterns must cover the whole candidate, not just part of it.
 */
package org.gjt.osk.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class MatcherTest {

    @Test
    public void wildcardMatchesWholeString() {
        assertTrue(WildcardMatch.matches("*.txt", "a.txt"));
        // The trailing ".bak" is left over after "*.txt" is used up, so the match fails.
        assertFalse(WildcardMatch.matches("*.txt", "a.txt.bak"));
        assertTrue(WildcardMatch.matches("a*b*c", "aXbYc"));
        assertFalse(WildcardMatch.matches("a*b*c", "aXbY"));
        assertTrue(WildcardMatch.matches("a?c", "abc"));
        assertFalse(WildcardMatch.matches("a?c", "ac"));
        // A bracket mixes single characters and ranges, and 'b' falls in a-c.
        assertTrue(WildcardMatch.matches("[xa-c]1", "b1"));
        assertFalse(WildcardMatch.matches("[a-c]1", "d1"));
        // The backslash makes the asterisk literal, so it matches only a '*'.
        assertTrue(WildcardMatch.matches("a\\*", "a*"));
        assertFalse(WildcardMatch.matches("a\\*", "ab"));
        assertFalse(WildcardMatch.matches("abc", "ab"));
        // an unclosed bracket runs to the end of the pattern
        assertTrue(WildcardMatch.matches("[ab", "a"));
    }

    @Test
    public void wildcardFeaturesCanBeSwitchedOff() {
        WildcardMatch match = new WildcardMatch("a?*");
        // With only ASTERISK on, '?' is literal, so "a?xyz" matches through that literal and a '*'
        // covering "xyz", while "abxyz" fails.
        match.setFeatures(WildcardMatch.ASTERISK);
        assertTrue(match.matches("a?xyz"));
        assertFalse(match.matches("abxyz"));
        // Brackets count as plain characters when bracket matching is off, so only the text "[a]"
        // matches.
        assertFalse(WildcardMatch.matches("[a]", "a", WildcardMatch.ASTERISK));
        assertTrue(WildcardMatch.matches("[a]", "[a]", WildcardMatch.ASTERISK));
        assertFalse(WildcardMatch.matches("a*", "a", WildcardMatch.QUESTION_MARK));
    }

    @Test
    public void selectsMatchingElements() {
        WildcardMatch match = new WildcardMatch("*.txt");
        // Matching elements are kept in their order, for arrays and for lists alike.
        assertArrayEquals(new Object[] {"a.txt", "c.txt"}, match.selectMatching(new Object[] {"a.txt", "b.java", "c.txt"}));
        assertEquals(Arrays.asList(new String[] {"c.txt"}), match.selectMatching(Arrays.asList(new String[] {"b.java", "c.txt"})));
    }

    @Test
    public void regexMatchesWholeString() {
        assertTrue(new RegexMatch("a.*b").matches("axxb"));
        assertFalse(new RegexMatch("a.*b").matches("axxbc"));
        // An Integer candidate is tested here as its digits "42".
        assertTrue(new RegexMatch("\\d+").matches(Integer.valueOf(42)));
    }

    @Test
    public void stringMatchers() {
        assertTrue(new StringMatch("Ab").matches("Ab"));
        // Without the flag the comparison is case-sensitive, and passing false turns case off.
        assertFalse(new StringMatch("Ab").matches("ab"));
        assertTrue(new StringMatch("Ab", false).matches("ab"));
        // the candidate is looked for inside the matcher's string
        assertTrue(new SubstringMatch("hello").matches("ell"));
        assertFalse(new SubstringMatch("hello").matches("ELL"));
        assertTrue(new SubstringMatch("hello", false).matches("ELL"));
        assertTrue(new EqualityMatch(Integer.valueOf(3)).matches(Integer.valueOf(3)));
        // Integer 3 is not equal to the string "3".
        assertFalse(new EqualityMatch(Integer.valueOf(3)).matches("3"));
    }

    @Test
    public void matcherSetCombinesMatchers() {
        Matcher[] matchers = new Matcher[] {new WildcardMatch("a*"), new SubstringMatch("abcd")};
        MatcherSet and = new MatcherSet(MatcherSet.AND, matchers);
        // The one-argument constructor acts as OR in the asserts below. With AND, "ab" passes both
        // tests, but "ax" is not inside "abcd".
        MatcherSet or = new MatcherSet(matchers);
        assertTrue(and.matches("ab"));
        assertFalse(and.matches("ax"));
        assertTrue(or.matches("ax"));
        assertTrue(or.matches("cd"));
        assertFalse(or.matches("x"));
    }
}

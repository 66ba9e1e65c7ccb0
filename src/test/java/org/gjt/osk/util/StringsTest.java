/*
 * Tests the static helpers in Strings: padding, deleting and translating characters, finding the
 * first of a set of characters, range and containment checks, and pulling delimited tokens out of
 * a StringBuffer.
 */
package org.gjt.osk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringsTest {

    @Test
    public void padsAndEditsStrings() {
        assertEquals("ab  ", Strings.pad("ab", 4));
        // Padding never cuts a longer string short.
        assertEquals("abcde", Strings.pad("abcde", 3));
        assertEquals("00ab", Strings.padLeft("ab", 4, '0'));
        assertEquals("abc", Strings.deleteChars("a-b_c", "-_"));
        // Each character in "lo" maps to the one at the same place in "01", so l becomes 0 and o
        // becomes 1.
        assertEquals("he001", Strings.translate("hello", "lo", "01"));
    }

    @Test
    public void findsCharacters() {
        // The earliest position holding any of the characters wins: b at 1 comes before c at 2.
        assertEquals(1, Strings.indexOfFirst("abcabc", "cb"));
        assertEquals(-1, Strings.indexOfFirst("abc", "xy"));
        // The last position holding any of them is used: a at 3, b at 4, giving 4.
        assertEquals(4, Strings.lastIndexOfFirst("abcabc", "ab"));
        assertTrue(Strings.isBetween("abc", 'a', 'c'));
        assertFalse(Strings.isBetween("abd", 'a', 'c'));
        assertTrue(Strings.contains("abc", 'b'));
        assertFalse(Strings.contains("abc", "bd"));
    }

    @Test
    public void pullsTokens() {
        StringBuffer buf = new StringBuffer("a,,b;c");
        assertEquals("a", Strings.pullToken(buf, ",;"));
        // The token and the whole run of delimiters after it are taken out, ",," included.
        assertEquals("b;c", buf.toString());
        assertEquals("b", Strings.pullToken(buf, ",;"));
        assertEquals("c", Strings.pullToken(buf, ",;"));
        // null comes back once the buffer is empty.
        assertNull(Strings.pullToken(buf, ",;"));
    }
}

/*
 * Static helpers for searching, filtering, padding, mapping and tokenizing strings, where a set of
 * characters is passed as a String; no method keeps state between calls.
 */
package org.gjt.osk.util;

/**
 * String utility methods.
 *
 */
public class Strings {

    /**
     * Private so that this holder of static methods cannot be instantiated.
     */
    private Strings() {
    }

    public static boolean contains(final String str, final char ch) {
        return str.indexOf(ch) != -1;
    }

    public static boolean contains(final String str1, final String str2) {
        return str1.indexOf(str2) != -1;
    }

    public static String deleteChars(final String str, final String chars) {
        StringBuffer buf = new StringBuffer(str);
        int i = 0;
        // After a deletion the next character slides into index i, so i only advances past kept
        // characters.
        while (i < buf.length()) {
            if (chars.indexOf(buf.charAt(i)) != -1) {
                buf.deleteCharAt(i);
            } else {
                i++;
            }
        }
        return buf.toString();
    }

    public static int indexOfFirst(final String str, final String searchFor) {
        int first = -1;
        for (int i = 0; i < searchFor.length(); i++) {
            final int pos = str.indexOf(searchFor.charAt(i));
            // Keeps the smallest hit: for str "a-b,c" and searchFor ",-" the comma gives 3 and the
            // hyphen 1, so 1 is returned; -1 if none occurs.
            if ((pos != -1) && ((first == -1) || (pos < first))) {
                first = pos;
            }
        }
        return first;
    }

    public static boolean isBetween(final String str, final char min, final char max) {
        final int strLen = str.length();
        for (int i = 0; i < strLen; i++) {
            // Bounds are inclusive, and an empty string returns true.
            if ((str.charAt(i) < min) || (str.charAt(i) > max)) {
                return false;
            }
        }
        return true;
    }

    public static int lastIndexOfFirst(final String str,
            final String searchFor) {
        int first = -1;
        for (int i = 0; i < searchFor.length(); i++) {
            final int pos = str.lastIndexOf(searchFor.charAt(i));
            // Keeps the largest last occurrence, giving the rightmost position of any searched
            // character.
            if ((pos != -1) && ((first == -1) || (pos > first))) {
                first = pos;
            }
        }
        return first;
    }

    public static String pad(final String str, final int len) {
        return pad(str, len, ' ');
    }

    public static String pad(final String str, final int len, final char ch) {
        // Never truncates: a string already at least len long comes back unchanged.
        if (str.length() >= len) {
            return str;
        }
        StringBuffer buf = new StringBuffer(len);
        buf.append(str);
        for (int i = buf.length(); i < len; i++) {
            buf.append(ch);
        }
        return buf.toString();
    }

    public static String padLeft(final String str, final int len) {
        return padLeft(str, len, ' ');
    }

    public static String padLeft(final String str, final int len, final char ch) {
        if (str.length() >= len) {
            return str;
        }
        StringBuffer buf = new StringBuffer(len);
        buf.append(str);
        for (int i = buf.length(); i < len; i++) {
            // Each insert at 0 puts one fill char before the text, so "7" with len 3 and '0' gives
            // "007".
            buf.insert(0, ch);
        }
        return buf.toString();
    }

    /**
     * Returns null once the buffer is empty; the caller's buffer is consumed in place.
     */
    public static String pullToken(final StringBuffer tmp, final String delim) {
        if (tmp.length() == 0) {
            return null;
        }
        int firstDelimPos = -1;
        for (int i = 0; i < delim.length(); i++) {
            final int pos = tmp.toString().indexOf(delim.charAt(i));
            if ((pos != -1) && ((firstDelimPos == -1) || (pos < firstDelimPos))) {
                firstDelimPos = pos;
            }
        }
        // With no delimiter present the whole buffer becomes the token and is emptied.
        if (firstDelimPos == -1) {
            firstDelimPos = tmp.length();
        }
        final String result = tmp.substring(0, firstDelimPos);
        // Skips the whole run of delimiters after the token, so "a,,b" with "," returns "a" and
        // leaves "b"; a leading delimiter yields an empty token.
        while (firstDelimPos < tmp.length()) {
            if (delim.indexOf(tmp.charAt(firstDelimPos)) != -1) {
                firstDelimPos++;
            } else {
                break;
            }
        }
        tmp.delete(0, firstDelimPos);
        return result;
    }

    public static String translate(final String str, final String searchFor,
            final String replaceWith) {
        final char[] ary = str.toCharArray();
        for (int i = 0; i < ary.length; i++) {
            final int index = searchFor.indexOf(ary[i]);
            // A char at index k of searchFor becomes char k of replaceWith, so replaceWith needs a
            // char at every such index.
            if (index != -1) {
                ary[i] = replaceWith.charAt(index);
            }
        }
        return new String(ary);
    }

}

package org.gjt.osk.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Implements quoting and dequoting of strings. The idea is to allow use
 * of many different quoting conventions in different languages.<br>
 *
 *  Any of the following may <b>optionally</b> be dequoted. Everything else is
 *  <b>always</b> dequoted<br>
 *
 * <i>Octal escapes</i><br>
 *   <b>Escape</b><i>xxx</i>, where <b>Escape</b> is a configurable character,
 * <i>xxx</i> is a 3-digit octal value for a character.<br>
 *
 * <i>Hex escapes</i><br>
 *   <b>Escape</b><b>h</b><i>xx</i>, where <b>Escape</b> is a configurable
 * character; <b>h</b> marks that this is a hex escape; <i>xx</i> is a
 * 2-digit hex value for a character.<br>
 *
 * <i>Unicode escapes</i><br>
 *   <b>Escape</b><b>u</b><i>xxxx</i>, where <b>Escape</b> is a configurable
 * character; <b>u</b> marks that this is a unicode escape; <i>xxxx</i> is a
 * 4-digit hex number (to handle 16-bit chars).<br>
 *
 * <i>Mapped escapes</i><br>
 *   <b>Escape</b><b>xx</b>, where <b>Escape</b> is a configurable character,
 * and <b>xx</b> is one of two characters:<br>
 * - one of the chars in <tt>quotedChars</tt>; this will parse to the coorresponding
 * element of <tt>unquotedChars</tt>.<br>
 * - If not in the list of mapped escapes above, the escape character is just
 * included in the returned string. <br>
 *
 * <i>The default escape is '\' (backslash)</i>
 *
 */
public class Quoter {

  /**
   * A range of characters that is quoted as octal, hex or unicode escapes.
   */
  private class Range {
    public int type;
    public int begin;
    public int end;
    public static final int OCTAL = 1;
    public static final int HEX = 2;
    public static final int UNICODE = 3;

    public Range(final int type, final int begin, final int end) {
      super();
      this.type = type;
      this.begin = begin;
      this.end = end;
    }

    /**
     * Returns only the text after the escape character; quote() adds the escape itself. For 'A'
     * (65) the result is "101" in octal, "h41" in hex and "u0041" in unicode. Octal keeps the
     * first three digits and hex the first two.
     */
    public String quote(final char c) {
      if (type == OCTAL) {
        return Strings.padLeft(Integer.toString(c, 8), 3, '0').substring(0, 3);
      } else if (type == HEX) {
        return "h" + Strings.padLeft(Integer.toString(c, 16), 2, '0').substring(0, 2);
      } else if (type == UNICODE) {
        return "u" + Strings.padLeft(Integer.toString(c, 16), 4, '0');
      } else {
        return new Character(c).toString();
      }
    }
  }

  /**
   * Parallel buffers: the char at index k of unquotedChars is written as the escape plus the char
   * at index k of quotedChars. quoteChar and quoteChars keep both lengths equal.
   */
  private StringBuffer unquotedChars;
  private StringBuffer quotedChars;
  private char escapeChar;
  private boolean decodingOctal;
  private boolean decodingHex;
  private boolean decodingUnicode;
  private Collection ranges;

  public Quoter() {
    this('\\');
  }

  public Quoter(final char escapeChar) {
    this.escapeChar = escapeChar;
    unquotedChars = new StringBuffer();
    quotedChars = new StringBuffer();
    ranges = new LinkedList();
    // Dequoting of numeric escapes is off until enabled, separately from the quote ranges. Output
    // made by quoteHex etc. only reads back once the matching dequote flag is set.
    decodingOctal = false;
    decodingHex = false;
    decodingUnicode = false;
  }

  public String dequote(final String quoted) {
    StringBuffer str = new StringBuffer((int) (quoted.length() * 1.2));
    final int quotedLen = quoted.length();
    for (int i = 0; i < quotedLen; i++) {
      final char ch = quoted.charAt(i);
      // An escape that is the last character is copied as is.
      if ((ch == escapeChar) && (i + 1 < quotedLen)) {
        final char nextCh = quoted.charAt(i + 1);
        // Unicode is tried before hex, octal and mapped escapes. If 'u' is also a mapped char, a
        // "u" escape with four following chars is read as unicode. The i + 5 bound ensures indexes
        // i+2..i+5 exist.
        if ((i + 5 < quotedLen) && decodingUnicode && (nextCh == 'u')) {
          try {
            str.append((char) Integer.parseInt(quoted.substring(i + 2, i + 6), 16));
            i += 5;
            continue;
          } catch (NumberFormatException e) {
            // On unparsable digits, the escape and the marker are both skipped by this increment
            // plus the loop's. The digits are then read as plain text.
            i++;
            continue;
          }
        } else if ((i + 3 < quotedLen) && decodingHex && (nextCh == 'h')) {
          try {
            str.append((char) Integer.parseInt(quoted.substring(i + 2, i + 4), 16));
            i += 3;
            continue;
          } catch (NumberFormatException e) {
            i++;
            continue;
          }
        } else if ((i + 3 < quotedLen) && decodingOctal && (nextCh >= '0') && (nextCh <= '7')) {
          try {
            str.append((char) Integer.parseInt(quoted.substring(i + 1, i + 4), 8));
            i += 3;
            continue;
          } catch (NumberFormatException e) {
            i++;
            continue;
          }
        }

        // An unmapped next char leaves the escape in the output; the next char is handled on the
        // next pass.
        int j = quotedChars.toString().indexOf(nextCh);
        if (j != -1) {
          str.append(unquotedChars.charAt(j));
          i++;
          continue;
        }
      }
      str.append(ch);
    }
    return str.toString();
  }

  public StringBuffer dequote(final StringBuffer str) {
    // StringBuffer.replace clamps an end past the length, so this replaces the whole contents in
    // place.
    str.replace(0, str.length() + 1, dequote(str.toString()));
    return str;
  }

  /**
   * Enables dequoting of hex escapes.
   */
  public void dequoteHex(final boolean flag) {
    decodingHex = flag;
  }

  /**
   * Enables dequoting of octal escapes.
   */
  public void dequoteOctal(final boolean flag) {
    decodingOctal = flag;
  }

  /**
   * Enables dequoting of unicode escapes.
   */
  public void dequoteUnicode(final boolean flag) {
    decodingUnicode = flag;
  }

  public char getEscape() {
    return escapeChar;
  }

  /**
   * Mapped characters take precedence over ranges. Among ranges, the first one added that contains
   * the char wins, and bounds are inclusive.
   */
  public String quote(final String str) {
    StringBuffer newStr = new StringBuffer((int) (str.length() * 1.2));
    final int strLen = str.length();
    for (int i = 0; i < strLen; i++) {
      final char ch = str.charAt(i);
      // If a char was registered twice, indexOf picks the first mapping.
      final int idx = unquotedChars.toString().indexOf(ch);
      if (idx == -1) {
        Iterator iter = ranges.iterator();
        boolean inRange = false;
        while (!inRange && iter.hasNext()) {
          Range range = (Range) iter.next();
          if ((ch >= range.begin) && (ch <= range.end)) {
            newStr.append(escapeChar);
            newStr.append(range.quote(ch));
            inRange = true;
          }
        }
        if (!inRange) {
          newStr.append(ch);
        }
      } else {
        newStr.append(escapeChar);
        newStr.append(quotedChars.charAt(idx));
      }
    }
    return newStr.toString();
  }

  public StringBuffer quote(final StringBuffer str) {
    str.replace(0, str.length() + 1, quote(str.toString()));
    return str;
  }

  /**
   * Quotes the char as itself, e.g. '"' becomes \" with the default escape.
   */
  public void quoteChar(final char ch) {
    quoteChar(ch, ch);
  }

  public void quoteChar(final char ch, final char qch) {
    unquotedChars.append(ch);
    quotedChars.append(qch);
  }

  public void quoteChars(final String str) {
    quoteChars(str, str);
  }

  /**
   * Keeps both buffers the same length. With str "a" and qstr "xy", 'a' maps to 'x' and the extra
   * 'y' maps to itself. With str "ab" and qstr "x", 'a' maps to 'x' and 'b' to itself.
   */
  public void quoteChars(final String str, final String qstr) {
    unquotedChars.append(str);
    if (str.length() < qstr.length()) {
      unquotedChars.append(qstr.substring(str.length()));
    }
    quotedChars.append(qstr);
    if (unquotedChars.length() > quotedChars.length()) {
      quotedChars.append(str.substring(qstr.length()));
    }
  }

  public void quoteHex(final char begin, final char end) {
    ranges.add(new Range(Range.HEX, begin, end));
  }

  public void quoteOctal(final char begin, final char end) {
    ranges.add(new Range(Range.OCTAL, begin, end));
  }

  public void quoteUnicode(final char begin, final char end) {
    ranges.add(new Range(Range.UNICODE, begin, end));
  }

  /**
   * Changes only the escape; the mappings and ranges stay as they are.
   */
  public void setEscape(final char escapeChar) {
    this.escapeChar = escapeChar;
  }

}

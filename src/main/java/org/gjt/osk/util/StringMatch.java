package org.gjt.osk.util;

/**
 * Camparison string matcher.
 *
 */
public class StringMatch implements Matcher {

  /**
   * Protected so SubstringMatch can read them directly.
   */
  protected String matchStr;
  protected boolean caseSens;

  /**
   * Creates a case-sensitive string matcher.
   */
  public StringMatch(final String matchStr) {
    this(matchStr, true);
  }

  /**
   * Creates a string matcher with specified case sensitivity.
   */
  public StringMatch(final String matchStr, final boolean caseSens) {
    this.matchStr = matchStr;
    this.caseSens = caseSens;
  }

  /**
   * Returns the matching string.
   */
  public String getMatch() {
    return matchStr;
  }

  /**
   * Returns the case sensitivity setting of this matcher.
   */
  public boolean isCaseSensitive() {
    return caseSens;
  }

  /**
   * Determines if candidate matches the pattern.
   *
   * The case-insensitive comparison uses the string representation of the
   * object.
   */
  public boolean matches(final Object candidate) {
    if (caseSens) {
      // The case-sensitive path compares the candidate object itself. Only a String with equal
      // content matches; another object with the same toString does not, and null gives false.
      return matchStr.equals(candidate);
    } else {
      // This path uses toString, so a null candidate throws NullPointerException.
      return matchStr.equalsIgnoreCase(candidate.toString());
    }
  }

  /**
   * Sets case sensitivity for this matcher.
   */
  public void setCaseSensitive(final boolean flag) {
    caseSens = flag;
  }

  public void setMatch(final String match) {
    matchStr = match;
  }

  /**
   * Returns the pattern's string representation.
   */
  public String toString() {
    return matchStr;
  }

}

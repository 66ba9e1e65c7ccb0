/*
 * Treats a name that starts with the searched text as equal, letting binary search find
 * abbreviation matches.
 */
package org.gjt.osk.util;

import java.util.Comparator;

final class PrefixMatchComparator implements Comparator {

    public int compare(Object a, Object b) {
        if (((String)a).startsWith((String)b)) {
            return 0;
        }
        return ((String)a).compareTo((String)b);
    }
}

/*
 * Sorts prefix strings longest first and equal lengths alphabetically, so OptionParser tries "--"
 * before "-".
 */
package org.gjt.osk.util;

import java.util.Comparator;

final class PrefixLengthComparator implements Comparator {

    public int compare(Object a, Object b) {
        int la = ((String)a).length();
        int lb = ((String)b).length();
        
        if (la == lb) {
            return ((String)a).compareTo((String)b);
        }
        
        return lb - la;
    }
}

/*
 * Orders OptionParser options by registration index for help output; a null on either side
 * compares as equal.
 */
package org.gjt.osk.util;

import java.util.Comparator;

final class OptionIndexComparator implements Comparator {

    public int compare(Object a, Object b) {
        if (a == null || b == null) {
            return 0;
        }
        
        return ((OptionParser.Option)a).index - ((OptionParser.Option)b).index;
    }
}

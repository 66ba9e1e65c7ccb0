/*
 * Checks a map that keeps a collection of values under each key. Values go in singly, in bulk or
 * from another such map, and are then looked up per key or across all keys, counted and removed.
 * Counts tell apart size, which is all the values, and keyCount, which is the keys.
 */
package org.gjt.osk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;

public class CollectionMapTest {

    @Test
    public void keepsACollectionUnderEachKey() {
        CollectionMap m = new AnyCollectionMap(new HashMap(), ArrayList.class);
        m.add("k", "1");
        m.addAll("k", Arrays.asList(new String[] {"2", "3"}));
        m.add("j", "4");
        assertEquals(Arrays.asList(new String[] {"1", "2", "3"}), m.get("k"));
        assertTrue(m.containsValue("4"));
        assertFalse(m.containsValue("5"));
        assertTrue(m.containsValue("j", "4"));
        assertFalse(m.containsValue("k", "4"));
        // Size counts values across keys: three under "k" and one under "j" give 4, while keyCount
        // gives 2.
        assertEquals(4, m.size());
        assertEquals(2, m.keyCount());
        assertEquals(4, m.values().size());

        // get returns a copy
        m.get("k").add("x");
        m.remove("k", "2");
        m.removeAll("k", Arrays.asList(new String[] {"1", "9"}));
        // Only "3" is left, so the "x" added to the returned list never reached the stored
        // collection, and the absent "9" is passed over.
        assertEquals(Arrays.asList(new String[] {"3"}), m.get("k"));
        assertEquals(2, m.size());
    }

    @Test
    public void addsMapsAndRemovesKeys() {
        CollectionMap m = new AnyCollectionMap(new HashMap(), ArrayList.class);
        CollectionMap m2 = new AnyCollectionMap(new HashMap(), ArrayList.class);
        m.add("k", "1");
        m.add("j", "3");
        m2.add("k", "9");
        // Values from m2 are appended under the matching key, so "k" becomes [1, 9].
        m.addAll(m2);
        m.remove("j");
        assertEquals(Arrays.asList(new String[] {"1", "9"}), m.get("k"));
        assertTrue(m.containsKey("k"));
        assertFalse(m.containsKey("j"));
        assertFalse(m.containsKey("zz"));
        assertEquals(Collections.singleton("k"), m.keySet());
        assertEquals(1, m.keyCount());
    }
}

/*
 * Declares a map from each key to a collection of values, with operations on single values, whole
 * collections, keys and total value counts; AbstractCollectionMap supplies defaults and
 * AnyCollectionMap a Map-backed implementation.
 */
package org.gjt.osk.util;

import java.util.Collection;
import java.util.Set;

public interface CollectionMap {

   public void add(Object key, Object value);

   public void addAll(Object key, Collection values);

   public void addAll(CollectionMap map);

    public boolean containsKey(Object key);

    public boolean containsValue(Object value);
    
    public boolean containsValue(Object key, Object value);

    public Set entrySet();

   public Collection get(Object key);

    public int keyCount();

    public Set keySet();

    public void remove(Object key);

    public void remove(Object key, Object value);

   public void removeAll(Object key, Collection values);

    public int size();

   public Collection values();
}

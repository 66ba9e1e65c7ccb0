/*
 * Provides shared multimap behaviour in which each key maps to a Collection of values, built only
 * on the subclass's entrySet and get. Queries such as size, keySet and containsValue walk the
 * entries and look inside each value collection. add and values throw
 * UnsupportedOperationException until a subclass overrides them, so addAll works only with an
 * overriding add.
 */
package org.gjt.osk.util;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class AbstractCollectionMap {
    public AbstractCollectionMap() {
        super();
    }

    public void add(Object key, Object value) {
        throw new UnsupportedOperationException();
    }

    /**
     * Adds each element through add, so what adding to a key means is decided entirely by the
     * subclass.
     */
    public void addAll(Object key, Collection collection) {
        for (Iterator iterator = collection.iterator(); iterator.hasNext();) {
            Object value = iterator.next();
            add(key, value);
        }
    }

    /**
     * Copies the other map key by key, passing each key's whole collection to addAll.
     */
    public void addAll(CollectionMap map) {
        for (Iterator i = map.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry)i.next();
            addAll(entry.getKey(), (Collection)entry.getValue());
        }
    }
        
    /**
     * A key counts as present whenever get returns something other than null for it.
     */
    public boolean containsKey(Object key) {
        return get(key) != null;
    }
    
    /**
     * Checks the collection of every key in turn; keys whose collection is null are skipped.
     */
    public boolean containsValue(Object value) {
        for (Iterator i = entrySet().iterator(); i.hasNext();) {
            Collection collection = (Collection) ((Map.Entry)i.next()).getValue();

            if (collection != null && collection.contains(value)) {
                return true;
            }
        }

        return false;
    }

    public boolean containsValue(Object key, Object value) {
        Collection collection = get(key);

        if (collection == null) {
            return false;
        }

        return collection.contains(value);
    }

    public abstract Set entrySet();

    public abstract Collection get(Object key);
    
    /**
     * Counts keys, not values; size counts values.
     */
    public int keyCount() {
        return entrySet().size();
    }
            
    /**
     * Collects the keys into a new HashSet, so changing the returned set doesn't touch the map.
     */
    public Set keySet() {
        Iterator iterator = entrySet().iterator();
        Set keys = new HashSet();
        
        while(iterator.hasNext()) {
            keys.add(((Map.Entry)iterator.next()).getKey());
        }
        
        return keys;
    }

    /**
     * Compares keys with null-safe equality and removes the first matching entry through the entry
     * set; the loop stops right after, so the iterator is not used again once the set has changed.
     */
    public void remove(Object key) {
        for (Iterator i = entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry)i.next();
            Object mapKey = entry.getKey();
            
            if ((key == null && mapKey == null) || (key != null && key.equals(mapKey))) {
                entrySet().remove(entry);
                break;
            }
        }
    }

    public void remove(Object key, Object value) {
        for (Iterator i = entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry)i.next();
            Object mapKey = entry.getKey();
            Object mapValue = entry.getValue();
            
            if ((key == null && mapKey == null) || (key != null && key.equals(mapKey))) {
                if ((value == null && mapValue == null) || (value != null && value.equals(mapValue))) {
                    entrySet().remove(entry);
                    break;
                }
            }
        }
    }

    /**
     * Calls remove(key, value) for each element, so the effect follows whichever two-argument
     * remove is in force.
     */
    public void removeAll(Object key, Collection values) {
        for (Iterator iterator = values.iterator(); iterator.hasNext();) {
            Object value = iterator.next();
            remove(key, value);
        }
    }
    
    /**
     * Total number of values across all keys, e.g. keys holding 2 and 3 values give 5; a null
     * collection counts as 0.
     */
    public int size() {
        int count = 0;
        
        for (Iterator i = entrySet().iterator(); i.hasNext();) {
            Collection col = (Collection)((Map.Entry)i.next()).getValue();
            
            if (col != null) {
                count += col.size();
            }
        }
        
        return count;
    }
    
    public Collection values() {
        throw new UnsupportedOperationException();
    }
}

/*
 * Implements the key-to-collection map on top of a caller-supplied Map, creating each key's value
 * collection from a given class by reflection. Values are added into the live collections held in
 * the backing map. get and values hand out fresh collections of that class, so callers can't
 * change the stored collections through them.
 */
package org.gjt.osk.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class AnyCollectionMap extends AbstractCollectionMap implements
        CollectionMap {

    private Map  map;
    private Class collectionType;

    public AnyCollectionMap(Map map, Class collectionType) {
        this.map            = map;
        this.collectionType = collectionType;
    }

    public void add(Object key, Object value) {
        Collection collection = (Collection) map.get(key);

        // The first value added for a key creates and stores its collection.
        if (collection == null) {
            collection = makeCollection();
            map.put(key, collection);
        }

        collection.add(value);
    }

    /**
     * Overridden because the inherited check goes through get, which here returns an empty
     * collection for absent keys.
     */
    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    public Set entrySet() {
        return map.entrySet();
    }

    /**
     * Returns a copy, and an empty collection rather than null for an unknown key.
     */
    public Collection get(Object key) {
        Collection collection = (Collection)map.get(key);
        Collection subCollection = makeCollection();

        if (collection != null) {
            subCollection.addAll(collection);
        }

        return subCollection;
    }

    /**
     * Exposes the backing map itself, not a copy.
     */
    public Map getMap() {
        return map;
    }

    public int keyCount() {
        return map.size();
    }

    public Set keySet() {
        return map.keySet();
    }

    /**
     * collectionType needs an accessible no-argument constructor; if instantiation fails, null is
     * returned.
     */
    protected Collection makeCollection() {
        try {
            return (Collection)collectionType.newInstance();
        } catch (IllegalAccessException ex) {
        } catch (InstantiationException ex) {
        }

        return null;
    }

    public void remove(Object key) {
        map.remove(key);
    }

    /**
     * Removes one value from the key's collection; the key stays even when its collection becomes
     * empty, and keyCount still counts it.
     */
    public void remove(Object key, Object value) {
        Collection collection = (Collection) map.get(key);

        if (collection == null) {
            return;
        }

        collection.remove(value);
    }

    /**
     * Merges every key's values into one new collection of collectionType, so a Set type drops
     * values repeated across keys.
     */
    public Collection values() {
        Collection collection = makeCollection();
        
        for (Iterator i = map.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry)i.next();
            Collection entryCollection = (Collection)entry.getValue();
            
            if (entryCollection != null) {
                collection.addAll(entryCollection);
            }
        }
        
        return collection;
    }
}

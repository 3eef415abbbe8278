/*
 * Stores values under a pair of keys as an outer ConcurrentHashMap whose values are inner
 * ConcurrentHashMaps. put creates an inner map for a new outer key through putIfAbsent, so two
 * threads adding the first entries for the same outer key end up writing into one shared inner
 * map. Lookups go through the outer map first and return null when the outer key is absent.
 * Several getters hand back the live key set, inner map or values view, so changes made through
 * them affect this structure.
 */
package cn.lanvelio.lyr.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 封装对Map<K1, Map<K2, V>>数据结构的操作的工具类
 *
 * @param <K1>
 * @param <K2>
 * @param <V>
 */
public class DoubleKeyMap<K1, K2, V> {

    private ConcurrentHashMap<K1, ConcurrentHashMap<K2, V>> map = new ConcurrentHashMap<>();

    public void put(K1 key1, K2 key2, V value) {
        // Null keys or values are dropped silently, because ConcurrentHashMap does not accept
        // nulls.
        if (key1 == null || key2 == null || value == null) {
            return;
        }

        if (map.containsKey(key1)) {
            ConcurrentHashMap<K2, V> secondMap = map.get(key1);
            // The inner map can be null here if another thread removed the row between containsKey
            // and get, so a new one is installed.
            if(secondMap != null) {
                secondMap.put(key2, value);
            }
            else {
                secondMap = new ConcurrentHashMap<K2, V>();
                secondMap.put(key2, value);
                ConcurrentHashMap<K2, V> existing = map.putIfAbsent(key1, secondMap);
                if (existing != null) {
                    existing.put(key2, value);
                }
            }
        } else {
            ConcurrentHashMap<K2, V> newMap = new ConcurrentHashMap<K2, V>();
            newMap.put(key2, value);
            // If another thread installed an inner map first, putIfAbsent returns it, and the
            // value is written there so it is not lost.
            ConcurrentHashMap<K2, V> existing = map.putIfAbsent(key1, newMap);
            if (existing != null) {
                existing.put(key2, value);
            }
        }
    }

    public Set<K1> getKeys() {
        return map.keySet();
    }

    public ConcurrentHashMap<K2, V> getInnerMap(K1 key1) {
        return map.get(key1);
    }

    public V get(K1 key1, K2 key2) {
        ConcurrentHashMap<K2, V> secondMap = map.get(key1);
        return secondMap == null ? null : secondMap.get(key2);
    }

    public Collection<V> getValues(K1 key1) {
        ConcurrentHashMap<K2, V> secondMap = map.get(key1);
        return secondMap == null ? null : secondMap.values();
    }

    public Collection<V> getAllValues() {
        Set<K1> keys = map.keySet();
        Collection<V> allValues = null;
        // keySet never returns null, so a new ArrayList is always returned, filled row by row in
        // iteration order.
        if (keys != null) {
            allValues = new ArrayList<V>();
            for (K1 key : keys) {
                Collection<V> tempValues = map.get(key).values();
                if (tempValues != null) {
                    allValues.addAll(tempValues);
                }
            }
        }
        return allValues;
    }

    /**
     * 判断Map<K1, Map<K2, V>>是否包含键值对<key1, key2>
     *
     * @param key1
     * @param key2
     * @return
     */
    public boolean containsPair(K1 key1, K2 key2) {
        // Checks the row first, then the inner key, and is false when the row is missing.
        return map.containsKey(key1) ? map.get(key1).containsKey(key2) : false;
    }

    public boolean containsKey(K1 key1) {
        return map.containsKey(key1);
    }

    public int size() {
        int count = 0;
        // Adds up the sizes of all inner maps: {a:{x,y}, b:{z}} gives 3. Rows are counted one at a
        // time, so concurrent updates may be only partly reflected.
        if (map.size() != 0) {
            Collection<ConcurrentHashMap<K2, V>> thirdLevelMaps = map.values();
            for (ConcurrentHashMap<K2, V> thirdMap : thirdLevelMaps) {
                count += thirdMap.size();
            }
        }

        return count;
    }

    public void removeRow(K1 key1) {
        map.remove(key1);
    }

    public void remove(K1 key1, K2 key2) {
        ConcurrentHashMap<K2, V> secondMap = map.get(key1);
        if (secondMap != null) {
            // Leaves the inner map in place even when it becomes empty, so containsKey(key1) stays
            // true.
            secondMap.remove(key2);
        }
    }

    /**
     * 先清空每一个内层key2下的hashMap，再清空外层的hashMap
     */
    public void clear() {
        // Clearing each inner map first also empties any inner map a caller obtained earlier
        // through getInnerMap.
        if (map.size() > 0) {
            // clear the inner map
            Collection<ConcurrentHashMap<K2, V>> thirdLevelMaps = map.values();
            for (ConcurrentHashMap<K2, V> thirdMap : thirdLevelMaps) {
                thirdMap.clear();
            }
            map.clear();
        }

    }

}

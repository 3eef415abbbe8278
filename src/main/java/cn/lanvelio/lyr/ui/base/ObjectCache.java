/*
 * Process-wide string-keyed object store backed by a ConcurrentHashMap. It is reached through a
 * lazily created holder singleton, but the public constructor also allows separate instances. Null
 * values are never stored, so put(key, null) leaves any previous value in place. get or remove of
 * a missing key returns null, and a null key throws NullPointerException.
 */
package cn.lanvelio.lyr.ui.base;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 对象缓存 <br/>
 * 需要注意的是：每个key映射一个对象，默认值为空，具体使用时需要上层判空处理，必要的话自己提前加好item
 */
public class ObjectCache {

    private static class SingletonHolder {
        private static final ObjectCache INSTANCE = new ObjectCache();
    }

    public static ObjectCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private Map<String, Object> cache;

    public ObjectCache() {
        cache = new ConcurrentHashMap<>();
    }

    public void clear() {
        cache.clear();
    }

    public Object get(String key) {
        if (!cache.containsKey(key)) {
            return null;
        }
        return cache.get(key);
    }

    public void put(String key, Object value) {
        if (value != null) {
            cache.put(key, value);
        }

    }

    public Object remove(String key) {
        if (!cache.containsKey(key)) {
            return null;
        }
        return cache.remove(key);
    }

    public boolean contains(String key) {
        return cache.containsKey(key);
    }

}

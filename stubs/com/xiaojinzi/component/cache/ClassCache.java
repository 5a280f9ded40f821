/**
 * Stand-in for the component-router library's ClassCache (replacement written from this app's
 * callers): the cache of looked-up classes, emptied when a module is destroyed.
 */
package com.xiaojinzi.component.cache;

import java.util.HashMap;
import java.util.Map;

public class ClassCache {

    private static final Map<Class<?>, Object> CACHE = new HashMap<>();

    private ClassCache() {
    }

    public static synchronized void clear() {
        // Nothing in this stub puts into CACHE, so this empties a map that is always empty.
        CACHE.clear();
    }
}

/*
 * A parameter map with an optional parent: get falls back up the parent chain, while put writes
 * only locally, so a child shadows a parent value without changing it.
 */
package com.ss.android.ugc.core.utils;

import java.util.HashMap;
import java.util.Map;

public class EventParams {

    private final EventParams parent;
    private final Map<String, Object> store;

    public Map<String, Object> getStore() {
        return store;
    }

    public EventParams() {
        this(null);
    }

    public EventParams(EventParams parent) {
        this.parent = parent;
        this.store = new HashMap<>();
    }

    @SuppressWarnings("unchecked")
    public <T> T get(final String key) {
        Object o = store.get(key);
        // A key stored with a null value counts as absent and falls through to the parent.
        if (o == null && parent != null) {
            o = parent.get(key);
        }
        return (T) o;
    }

    public void put(final String key, final Object o) {
        store.put(key, o);
    }

}

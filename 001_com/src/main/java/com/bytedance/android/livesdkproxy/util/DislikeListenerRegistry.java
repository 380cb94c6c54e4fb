/*
 * Keeps a static, process-wide map of live dislike listeners keyed by id. Each dislike event it
 * receives is fanned out to every registered listener.
 */
package com.bytedance.android.livesdkproxy.util;

import com.bytedance.android.livesdkapi.callback.LiveDislikeListener;
import com.ss.android.ugc.core.events.DislikeListener;

import java.util.HashMap;
import java.util.Map;

public class DislikeListenerRegistry implements DislikeListener {

    private static Map<String, LiveDislikeListener> listeners = new HashMap<>();

    public static void removeAll(){
        listeners.clear();
    }

    public static void removeListener(String id) {
        if (!listeners.isEmpty() && listeners.containsKey(id)) {
            listeners.remove(id);
        }
    }

    public static void addListener(String id, LiveDislikeListener listener) {
        // The first registration for an id wins. A later listener under the same id is ignored
        // rather than replacing it, and null listeners are never stored.
        if (listener != null && !listeners.containsKey(id)) {
            listeners.put(id, listener);
        }
    }


    @Override
    public void onDislike(String id, boolean hasDislike) {
        if (!listeners.isEmpty()) {
            // Every listener receives the event's id, whatever key it was registered under.
            for (String key : listeners.keySet()) {
                listeners.get(key).onDislike(id, hasDislike);
            }
        }
    }
}

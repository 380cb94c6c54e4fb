/*
 * Passes refused calls on to registered listeners, telling each once per refusal in registration
 * order. addIfAbsent keeps a listener from being added twice, and null is ignored. The
 * copy-on-write list lets a listener add or remove listeners while notifyRejected is iterating.
 */
package com.bytedance.ies.web.jsbridge2;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners told of every bridge call the permission check refuses.
 */
public class PermissionListenerHolder {

    public interface PermissionEvent {
        void onRejected(String url, String methodName);
    }

    private final CopyOnWriteArrayList<PermissionEvent> listeners = new CopyOnWriteArrayList<>();

    void addListener(PermissionEvent listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    void removeListener(PermissionEvent listener) {
        listeners.remove(listener);
    }

    void notifyRejected(String url, String methodName) {
        for (PermissionEvent listener : listeners) {
            listener.onRejected(url, methodName);
        }
    }
}

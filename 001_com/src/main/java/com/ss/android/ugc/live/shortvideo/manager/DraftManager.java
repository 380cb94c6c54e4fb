/*
 * A process-wide singleton that passes draft events on to registered callbacks. Callers register
 * through addDraftServiceCallback. Each of onDraftItem, removeDraftEntrance and
 * updateEntranceCover then calls its matching method on every registered callback. The callbacks
 * sit in a HashSet, so a callback added twice is called once, and the call order is not fixed.
 */
package com.ss.android.ugc.live.shortvideo.manager;

import com.ss.android.ugc.live.shortvideo.bridge.provide.IDraftService;

import java.util.HashSet;
import java.util.Set;

public class DraftManager implements IDraftService {

    /**
     * Created eagerly when the class loads.
     */
    private static DraftManager instance = new DraftManager();

    private Set<DraftServiceCallback> draftServiceCallbacks = new HashSet<>();

    public static DraftManager getInstance() {
        return instance;
    }

    private DraftManager() {
    }

    public void onDraftItem() {
        // A callback that adds or removes registrations during this loop changes the set while it
        // is iterated, and HashSet then throws ConcurrentModificationException.
        for (DraftServiceCallback draftServiceCallback : draftServiceCallbacks) {
            draftServiceCallback.onDraftItemAdded();
        }
    }

    public void removeDraftEntrance() {
        for (DraftServiceCallback draftServiceCallback : draftServiceCallbacks) {
            draftServiceCallback.onDraftItemRemoved();
        }
    }

    public void updateEntranceCover() {
        for (DraftServiceCallback draftServiceCallback : draftServiceCallbacks) {
            draftServiceCallback.onDraftItemUpdate();
        }
    }

    @Override
    public void addDraftServiceCallback(DraftServiceCallback callback) {
        // Null is ignored, so the loops never meet a null callback.
        if (callback != null) {
            draftServiceCallbacks.add(callback);
        }
    }

    @Override
    public void removeDraftServiceCallback(DraftServiceCallback callback) {
        draftServiceCallbacks.remove(callback);
    }
}

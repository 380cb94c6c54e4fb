/*
 * Lets callers register and unregister a DraftServiceCallback that is told when a draft item is
 * added, updated or removed.
 */
package com.ss.android.ugc.live.shortvideo.bridge.provide;

public interface IDraftService {
    void addDraftServiceCallback(DraftServiceCallback callback);

    void removeDraftServiceCallback(DraftServiceCallback callback);

    interface DraftServiceCallback {
        void onDraftItemAdded();

        void onDraftItemUpdate();

        void onDraftItemRemoved();
    }
}

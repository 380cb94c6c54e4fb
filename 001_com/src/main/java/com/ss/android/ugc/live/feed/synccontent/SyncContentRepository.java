/*
 * Pairs a call that sends a refuse-sync event with an Observable that delivers such events.
 */
package com.ss.android.ugc.live.feed.synccontent;

import io.reactivex.Observable;

public interface SyncContentRepository {
    Observable<Object> onGetRefuseSyncEvent();

    void sendRefuseSyncEvent();
}

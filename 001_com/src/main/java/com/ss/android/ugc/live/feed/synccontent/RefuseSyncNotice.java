/*
 * Holds one PublishSubject that fans out "sync refused" signals: sendRefuseSyncEvent pushes an
 * item and every current subscriber of onGetRefuseSyncEvent receives it.
 */
package com.ss.android.ugc.live.feed.synccontent;

import com.ss.android.ugc.core.rxutils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RefuseSyncNotice  implements SyncContentRepository{

    private PublishSubject<Object> refuseSubject = PublishSubject.create();

    @Override
    public Observable<Object> onGetRefuseSyncEvent() {
        // A PublishSubject replays nothing, so only subscribers attached before a send receive
        // that signal.
        return refuseSubject;
    }

    @Override
    public void sendRefuseSyncEvent() {
        refuseSubject.onNext(RxUtils.__);
    }
}

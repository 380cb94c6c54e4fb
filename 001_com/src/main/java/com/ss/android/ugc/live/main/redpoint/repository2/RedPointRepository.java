/*
 * Contract for each red point source: status stream, show check, click and clear hooks, and a
 * name.
 */
package com.ss.android.ugc.live.main.redpoint.repository2;

import io.reactivex.Observable;

public interface RedPointRepository {
    void onCleared();
    Observable<Boolean> redPointStatusChange();
    boolean shouldShowRedPoint();
    void onClickRedPoint();
    String getName();
}

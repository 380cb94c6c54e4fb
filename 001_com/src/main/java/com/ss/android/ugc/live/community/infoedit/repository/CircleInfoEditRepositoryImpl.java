/*
 * Sends circle updates by passing all arguments unchanged to CircleInfoEditApi. It sets the
 * threading so callers do not have to.
 */
package com.ss.android.ugc.live.community.infoedit.repository;

import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.circle.Circle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CircleInfoEditRepositoryImpl implements CircleInfoEditRepository {

    private final CircleInfoEditApi api;

    public CircleInfoEditRepositoryImpl(CircleInfoEditApi api) {
        this.api = api;
    }

    @Override
    public Observable<Response<Circle>> update(long circleId, String picUri, String bulletin, String memberNickname, Integer privateStatus) {
        // subscribeOn(io) runs the request off the main thread. observeOn(mainThread) delivers
        // results and errors on the Android main thread, so subscribers can update views directly.
        return api.update(circleId, picUri, bulletin, memberNickname, privateStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

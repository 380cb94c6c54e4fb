/*
 * Abstraction the view model depends on to send a circle update and get back the resulting Circle.
 */
package com.ss.android.ugc.live.community.infoedit.repository;

import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.circle.Circle;

import io.reactivex.Observable;

public interface CircleInfoEditRepository {
    Observable<Response<Circle>> update(long circleId, String picUri, String bulletin, String memberNickname, Integer privateStatus);
}

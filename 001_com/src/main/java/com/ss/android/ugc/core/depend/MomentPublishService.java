package com.ss.android.ugc.core.depend;

import com.ss.android.ugc.core.model.moment.MomentPostData;

import io.reactivex.Observable;

import java.util.List;

/**
 * Publishes picture-and-text posts and keeps the ones not yet published on this device.
 */
public interface MomentPublishService {
    void postMoment(MomentPostData data);

    Observable<Object> delete(MomentPostData data);

    Observable<List<MomentPostData>> getUnPostMoment();

    Observable<List<MomentPostData>> getUnPostMomentFilterHashTag(long hashTagId);
}

/*
 * Publishes picture-and-text posts and keeps the ones not yet posted. Callers can list them all,
 * or filter by user id, circle id or debate id; they can delete one or insert a list back.
 * getPostObserver yields PicTextPostData as an Observable.
 */
package com.ss.android.ugc.core.depend.circle;

import com.ss.android.ugc.core.model.circle.PicTextPostData;

import io.reactivex.Observable;

import java.util.List;

public interface ICirclePicTextPostService {
    Observable<PicTextPostData> getPostObserver();

    Observable<List<PicTextPostData>> getUnPostPicText();

    Observable delete(PicTextPostData data);

    Observable<List<PicTextPostData>> getUnPostPicTextByUid(long uid);

    Observable<Object> insertUnPostPicTextAgain(List<PicTextPostData> data);

    void postPicText(PicTextPostData data);

    Observable<List<PicTextPostData>> getUnPostPicTextFilterCircle(long circleId);

    Observable<List<PicTextPostData>> getUnPostPicTextFilterDebate(long debateId);
}

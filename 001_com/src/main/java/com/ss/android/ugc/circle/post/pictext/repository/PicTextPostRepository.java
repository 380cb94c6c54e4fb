/*
 * Declares the storage and network operations the post pipeline uses: local records of posts
 * (insert, update, delete, and queries of unposted posts per user, filtered by circle or debate),
 * the upload auth key fetch and the content post. Write operations return Observable<Object>, and
 * the value they emit only signals completion.
 */
package com.ss.android.ugc.circle.post.pictext.repository;

import com.ss.android.ugc.circle.post.pictext.b.PicTextMediaResponse;
import com.ss.android.ugc.core.model.circle.PicTextPostData;
import com.ss.android.ugc.core.upload.UploadAuthKey;

import io.reactivex.Observable;

import java.util.List;

public interface PicTextPostRepository {

    Observable<Object> insert(PicTextPostData data);

    Observable<Object> delete(PicTextPostData data);

    Observable<Object> update(PicTextPostData data);

    Observable<List<PicTextPostData>> getUnPostPicText(long userId);

    Observable<List<PicTextPostData>> getUnPostPicTextFilterDebate(long userId, long debateId);

    Observable<Object> updateFailedPicTextStatus();

    Observable<Object> insert(List<PicTextPostData> data);

    Observable<PicTextMediaResponse> postPicText(PicTextPostData data);

    Observable<UploadAuthKey> getImageAuthKey();

    Observable<List<PicTextPostData>> getUnPostPicTextFilterCircle(long userId, long circleId);

}

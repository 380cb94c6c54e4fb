/*
 * Persistence contract for locally kept picture-text posts: insert, update or delete one record,
 * apply a bulk status update, and list a user's unsuccessful posts, optionally narrowed by circle
 * or debate id.
 */
package com.ss.android.ugc.circle.post.pictext.cache;

import com.ss.android.ugc.core.model.circle.PicTextPostData;

import java.util.List;

public interface PicTextPostDao {
    void insert(PicTextPostData postData);

    void deletePicText(PicTextPostData postData);

    void updatePicText(PicTextPostData postData);

    void updateUnPostPicTextStatus();

    List<PicTextPostData> queryAllUnSuccessPicText(long userId);

    List<PicTextPostData> queryUnSuccessPicTextFilterCircle(long userId, long circleId);

    List<PicTextPostData> queryUnSuccessPicTextFilterDebate(long userId, long debateId);
}

/*
 * Builds a picture-and-text post record from the composer's inputs, stamps it with the current
 * user's id and the local time, and hands it to the repository's queue. Nothing is returned, so
 * the caller gets no result or error from this call.
 */
package com.ss.android.ugc.circle.post.pictext.vm;

import com.ss.android.ugc.circle.post.pictext.repository.PicTextPostManager;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.circle.PicTextPostData;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.rxutils.RxViewModel;

import java.util.List;

public class PicTextPostViewModel extends RxViewModel {
  private PicTextPostManager repository;

  public PicTextPostViewModel(PicTextPostManager repository) {
    this.repository = repository;
  }

  public void postPicText(long circleId, String content, List<String> imageList,
      List<TextExtraStruct> atUsers, long debateId) {
    PicTextPostData picTextPostData = new PicTextPostData();
    picTextPostData.setUserId(
        GraphProvider.combinationGraph().provideIUserCenter().currentUserId());
    picTextPostData.setCircleId(circleId);
    picTextPostData.setDescription(content);
    picTextPostData.setImagePaths(imageList);
    picTextPostData.setAtUsers(atUsers);
    picTextPostData.setDebateId(debateId);
    // Publish time is local device time in epoch milliseconds, taken when the post is queued.
    picTextPostData.setPublishTime(System.currentTimeMillis());
    repository.enqueuePostPicText(picTextPostData);
  }
}

/*
 * Likes or unlikes a media item from the hashtag-aggregation screen and broadcasts the result
 * through a shared event stream. One flag blocks a second request until the first finishes. A
 * failed like can be retried after a safety check; a failed unlike only shows the error.
 */
package com.ss.android.ugc.live.community.viewmodel;

import android.content.Context;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.account.VerifyCallback;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;

public class CommunityItemLikeViewModel extends RxViewModel {
  /**
   * True while a like or unlike request is pending. Every success and error path clears it, so a
   * new tap is accepted again.
   */
  private boolean diggInProgress;
  private Context context;
  private IUserCenter userCenter;
  private AccountVerifier verifier;
  private MediaDetailActionModel actionRepository;
  private CommunityMediaRepository likeEvents;

  public CommunityItemLikeViewModel(Context context, MediaDetailActionModel actionRepository, IUserCenter userCenter,
                                    AccountVerifier verifier, CommunityMediaRepository likeEvents) {
    this.context = context;
    this.userCenter = userCenter;
    this.verifier = verifier;
    this.actionRepository = actionRepository;
    this.likeEvents = likeEvents;
  }

  public void digg(final Media media) {
    // handleMedia is called with false, so a missing video model does not block liking.
    if (diggInProgress || handleMedia(media, false)) {
      return;
    }
    userCenter.markOutOfDate(true);
    diggInProgress = true;
    // A userDigg of 0 means not yet liked, so the call likes; any other value unlikes.
    if (media.getUserDigg() == 0) {
      register(actionRepository.digg(media.getId(), "hashtag_aggregation", null)
          .subscribe(detailAction -> {
            diggInProgress = false;
            likeEvents.getLikeObservable().onNext(detailAction);
            userCenter.markOutOfDate(true);
          }, throwable -> {
            diggInProgress = false;
            int safeVerifyType = ApiErrorHelper.shouldShowSafeVerifyCode(throwable);
            if(safeVerifyType > 0){
              verifier.check(safeVerifyType,new VerifyCallback() {
                @Override
                public void onVerifySuccess(String ticket) {
                  // Re-enters digg after verification. diggInProgress was already cleared in this
                  // error handler, so the retry is not rejected.
                  digg(media);
                }
              });
            }else{
              ApiErrorHelper.handleException(context, throwable);
            }
          }));
    } else {
      register(actionRepository.undigg(media.getId(), "hashtag_aggregation", null).subscribe(detailAction -> {
        diggInProgress = false;
        likeEvents.getLikeObservable().onNext(detailAction);
        userCenter.markOutOfDate(true);
      }, throwable -> {
        diggInProgress = false;
        ApiErrorHelper.handleException(context, throwable);
      }));
    }

  }

  /**
   * Returns true when the media cannot be acted on: null, deleted, or lacking a video model when
   * userShootAutojump is set. A toast explains the deleted and missing-video cases.
   */
  public boolean handleMedia(Media media, final boolean userShootAutojump) {
    if (media == null) {
      return true;
    }
    if (media.isDeleted()) {
      IESUIUtils.displayToast(context, R.string.jw0);
      return true;
    }
    if (media.getVideoModel() == null && userShootAutojump) {
      IESUIUtils.displayToast(context, R.string.jw1);
      return true;
    }
    return false;
  }

}

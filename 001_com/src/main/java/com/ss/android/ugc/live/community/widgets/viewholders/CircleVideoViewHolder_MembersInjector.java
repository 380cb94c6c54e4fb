/*
 * Fills a CircleVideoViewHolder with its dependencies. It stores eight providers. The first seven
 * match the base feed holder injector's, and the last yields the MembersInjector for the video
 * unit. injectMembers fills the inherited fields through the public static inject methods of
 * CircleFeedBaseViewHolder_MembersInjector, then sets videoViewUnitInjector through its own static
 * method. CircleVideoViewHolder's constructor calls injectMembers on itself after its super
 * constructor returns.
 */
package com.ss.android.ugc.live.community.widgets.viewholders;

import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleBottomOperatorViewUnit;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleDebateViewHolder;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleOuterCommentViewUnit;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleSendFlameViewUnit;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleUserViewUnit;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CommentInputViewHolder;
import com.ss.android.ugc.live.community.widgets.viewholders.viewunits.CircleVideoViewUnit;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleVideoViewHolder_MembersInjector
    implements MembersInjector<CircleVideoViewHolder> {
  private final Provider<MembersInjector<CircleUserViewUnit>> userViewUnitInjector;

  private final Provider<MembersInjector<CircleDebateViewHolder>> debateViewUnitInjector;

  private final Provider<MembersInjector<CircleSendFlameViewUnit>> sendFlameViewUnitInjector;

  private final Provider<MembersInjector<CircleOuterCommentViewUnit>> commentViewUnitInjector;

  private final Provider<MembersInjector<CircleBottomOperatorViewUnit>> operatorViewUnitInjector;

  private final Provider<MembersInjector<CommentInputViewHolder>> commentInputViewUnitInjector;

  /**
   * The value goes to the inherited detailViewModel field. CircleVideoViewHolder calls play on it
   * when attached, and a failure there can mark the media unavailable.
   */
  private final Provider<MediaDetailActionModel> detailRepositoryProvider;

  /**
   * This is the only provider the base injector lacks. createExtraUnit hands the injector it
   * yields to CircleVideoViewUnit's constructor.
   */
  private final Provider<MembersInjector<CircleVideoViewUnit>> videoViewUnitInjector;

  public CircleVideoViewHolder_MembersInjector(
      Provider<MembersInjector<CircleUserViewUnit>> userViewUnitInjector,
      Provider<MembersInjector<CircleDebateViewHolder>> debateViewUnitInjector,
      Provider<MembersInjector<CircleSendFlameViewUnit>> sendFlameViewUnitInjector,
      Provider<MembersInjector<CircleOuterCommentViewUnit>> commentViewUnitInjector,
      Provider<MembersInjector<CircleBottomOperatorViewUnit>> operatorViewUnitInjector,
      Provider<MembersInjector<CommentInputViewHolder>> commentInputViewUnitInjector,
      Provider<MediaDetailActionModel> detailRepositoryProvider,
      Provider<MembersInjector<CircleVideoViewUnit>> videoViewUnitInjector) {
    this.userViewUnitInjector = userViewUnitInjector;
    this.debateViewUnitInjector = debateViewUnitInjector;
    this.sendFlameViewUnitInjector = sendFlameViewUnitInjector;
    this.commentViewUnitInjector = commentViewUnitInjector;
    this.operatorViewUnitInjector = operatorViewUnitInjector;
    this.commentInputViewUnitInjector = commentInputViewUnitInjector;
    this.detailRepositoryProvider = detailRepositoryProvider;
    this.videoViewUnitInjector = videoViewUnitInjector;
  }

  @Override
  public void injectMembers(CircleVideoViewHolder instance) {
    // This class calls the base static methods individually rather than delegating, so it must be
    // kept in step with CircleFeedBaseViewHolder_MembersInjector whenever the base holder gains or
    // loses a dependency.
    CircleFeedBaseViewHolder_MembersInjector.injectUserViewUnitInjector(instance,
        userViewUnitInjector.get());
    CircleFeedBaseViewHolder_MembersInjector.injectDebateViewUnitInjector(instance,
        debateViewUnitInjector.get());
    CircleFeedBaseViewHolder_MembersInjector.injectSendFlameViewUnitInjector(instance,
        sendFlameViewUnitInjector.get());
    CircleFeedBaseViewHolder_MembersInjector.injectCommentViewUnitInjector(instance,
        commentViewUnitInjector.get());
    CircleFeedBaseViewHolder_MembersInjector.injectOperatorViewUnitInjector(instance,
        operatorViewUnitInjector.get());
    CircleFeedBaseViewHolder_MembersInjector.injectCommentInputViewUnitInjector(instance,
        commentInputViewUnitInjector.get());
    CircleFeedBaseViewHolder_MembersInjector.injectDetailRepository(instance,
        detailRepositoryProvider.get());
    // Written last. Each of the eight writes targets its own field and none reads another, so the
    // order has no effect.
    injectVideoViewUnitInjector(instance, videoViewUnitInjector.get());
  }

  /**
   * Static, so it can be called without building the whole injector. It assigns the
   * package-visible field videoViewUnitInjector directly.
   */
  public static void injectVideoViewUnitInjector(CircleVideoViewHolder instance,
      MembersInjector<CircleVideoViewUnit> videoViewUnitInjector) {
    instance.videoViewUnitInjector = videoViewUnitInjector;
  }

  /**
   * Static factory taking the same eight providers in the same order as the constructor.
   */
  public static MembersInjector<CircleVideoViewHolder> create(
      Provider<MembersInjector<CircleUserViewUnit>> userViewUnitInjector,
      Provider<MembersInjector<CircleDebateViewHolder>> debateViewUnitInjector,
      Provider<MembersInjector<CircleSendFlameViewUnit>> sendFlameViewUnitInjector,
      Provider<MembersInjector<CircleOuterCommentViewUnit>> commentViewUnitInjector,
      Provider<MembersInjector<CircleBottomOperatorViewUnit>> operatorViewUnitInjector,
      Provider<MembersInjector<CommentInputViewHolder>> commentInputViewUnitInjector,
      Provider<MediaDetailActionModel> detailRepositoryProvider,
      Provider<MembersInjector<CircleVideoViewUnit>> videoViewUnitInjector) {
    return new CircleVideoViewHolder_MembersInjector(userViewUnitInjector, debateViewUnitInjector,
        sendFlameViewUnitInjector, commentViewUnitInjector, operatorViewUnitInjector,
        commentInputViewUnitInjector, detailRepositoryProvider, videoViewUnitInjector);
  }
}

/*
 * Fills a CirclePicViewHolder with its dependencies. It stores eight providers. The first seven
 * match the base feed holder injector's, and the last yields the MembersInjector for the picture
 * gallery unit. injectMembers fills the inherited fields by calling the public static inject
 * methods of CircleFeedBaseViewHolder_MembersInjector, and then sets picGalleryInjector through
 * its own static method. CirclePicViewHolder's constructor calls injectMembers on itself, through
 * a MembersInjector of its type such as this one, after its super constructor returns.
 */
package com.ss.android.ugc.live.community.widgets.viewholders;

import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleBottomOperatorViewUnit;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleDebateViewHolder;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleOuterCommentViewUnit;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleSendFlameViewUnit;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleUserViewUnit;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CommentInputViewHolder;
import com.ss.android.ugc.live.community.widgets.viewholders.viewunits.CirclePicGalleryViewUnit;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CirclePicViewHolder_MembersInjector
    implements MembersInjector<CirclePicViewHolder> {
  private final Provider<MembersInjector<CircleUserViewUnit>> userViewUnitInjector;

  private final Provider<MembersInjector<CircleDebateViewHolder>> debateViewUnitInjector;

  private final Provider<MembersInjector<CircleSendFlameViewUnit>> sendFlameViewUnitInjector;

  private final Provider<MembersInjector<CircleOuterCommentViewUnit>> commentViewUnitInjector;

  private final Provider<MembersInjector<CircleBottomOperatorViewUnit>> operatorViewUnitInjector;

  private final Provider<MembersInjector<CommentInputViewHolder>> commentInputViewUnitInjector;

  /**
   * The value goes to the inherited detailViewModel field, which CirclePicViewHolder uses in
   * onViewAttachedToWindow to call play.
   */
  private final Provider<MediaDetailActionModel> detailRepositoryProvider;

  /**
   * This is the only provider the base injector lacks. createExtraUnit passes the injector it
   * yields to CirclePicGalleryViewUnit's constructor.
   */
  private final Provider<MembersInjector<CirclePicGalleryViewUnit>> picGalleryInjector;

  public CirclePicViewHolder_MembersInjector(
      Provider<MembersInjector<CircleUserViewUnit>> userViewUnitInjector,
      Provider<MembersInjector<CircleDebateViewHolder>> debateViewUnitInjector,
      Provider<MembersInjector<CircleSendFlameViewUnit>> sendFlameViewUnitInjector,
      Provider<MembersInjector<CircleOuterCommentViewUnit>> commentViewUnitInjector,
      Provider<MembersInjector<CircleBottomOperatorViewUnit>> operatorViewUnitInjector,
      Provider<MembersInjector<CommentInputViewHolder>> commentInputViewUnitInjector,
      Provider<MediaDetailActionModel> detailRepositoryProvider,
      Provider<MembersInjector<CirclePicGalleryViewUnit>> picGalleryInjector) {
    this.userViewUnitInjector = userViewUnitInjector;
    this.debateViewUnitInjector = debateViewUnitInjector;
    this.sendFlameViewUnitInjector = sendFlameViewUnitInjector;
    this.commentViewUnitInjector = commentViewUnitInjector;
    this.operatorViewUnitInjector = operatorViewUnitInjector;
    this.commentInputViewUnitInjector = commentInputViewUnitInjector;
    this.detailRepositoryProvider = detailRepositoryProvider;
    this.picGalleryInjector = picGalleryInjector;
  }

  @Override
  public void injectMembers(CirclePicViewHolder instance) {
    // This class calls the base class's static methods one by one rather than delegating to its
    // injectMembers. A new dependency on the base holder therefore has to be added here, in the
    // video holder injector, and in the base injector.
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
    // The subclass field is written last. Each of the eight writes targets its own field and none
    // reads another, so their order does not matter.
    injectPicGalleryViewUnitInjector(instance, picGalleryInjector.get());
  }

  /**
   * Static, so it can be called without building the whole injector. It assigns the
   * package-visible field picGalleryInjector directly.
   */
  public static void injectPicGalleryViewUnitInjector(CirclePicViewHolder instance,
      MembersInjector<CirclePicGalleryViewUnit> picGalleryViewUnitInjector) {
    instance.picGalleryInjector = picGalleryViewUnitInjector;
  }

  /**
   * Takes the same eight providers in constructor order. The last parameter's name differs from
   * the field it ends up filling, picGalleryInjector.
   */
  public static MembersInjector<CirclePicViewHolder> create(
      Provider<MembersInjector<CircleUserViewUnit>> userViewUnitInjector,
      Provider<MembersInjector<CircleDebateViewHolder>> debateViewUnitInjector,
      Provider<MembersInjector<CircleSendFlameViewUnit>> sendFlameViewUnitInjector,
      Provider<MembersInjector<CircleOuterCommentViewUnit>> commentViewUnitInjector,
      Provider<MembersInjector<CircleBottomOperatorViewUnit>> operatorViewUnitInjector,
      Provider<MembersInjector<CommentInputViewHolder>> commentInputViewUnitInjector,
      Provider<MediaDetailActionModel> detailRepositoryProvider,
      Provider<MembersInjector<CirclePicGalleryViewUnit>> picGalleryViewUnitInjector) {
    return new CirclePicViewHolder_MembersInjector(userViewUnitInjector, debateViewUnitInjector,
        sendFlameViewUnitInjector, commentViewUnitInjector, operatorViewUnitInjector,
        commentInputViewUnitInjector, detailRepositoryProvider, picGalleryViewUnitInjector);
  }
}

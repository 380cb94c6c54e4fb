/*
 * Fills the dependency fields of a CircleFeedBaseViewHolder under dagger's MembersInjector
 * contract. The constructor stores seven providers. injectMembers asks each provider for one value
 * and passes it to a matching public static inject method, which writes it straight into a holder
 * field. Six of the values are MembersInjectors for the view units the holder works with, and the
 * seventh is a MediaDetailActionModel that the picture and video holders call play on. The picture
 * and video holder injectors reuse these static methods to fill the inherited fields before they
 * set their own.
 */
package com.ss.android.ugc.live.community.widgets.viewholders;

import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleBottomOperatorViewUnit;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleDebateViewHolder;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleOuterCommentViewUnit;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleSendFlameViewUnit;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleUserViewUnit;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CommentInputViewHolder;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleFeedBaseViewHolder_MembersInjector
    implements MembersInjector<CircleFeedBaseViewHolder> {
  private final Provider<MembersInjector<CircleUserViewUnit>> userViewUnitInjector;

  private final Provider<MembersInjector<CircleDebateViewHolder>> debateViewUnitInjector;

  private final Provider<MembersInjector<CircleSendFlameViewUnit>> sendFlameViewUnitInjector;

  private final Provider<MembersInjector<CircleOuterCommentViewUnit>> commentViewUnitInjector;

  private final Provider<MembersInjector<CircleBottomOperatorViewUnit>> operatorViewUnitInjector;

  private final Provider<MembersInjector<CommentInputViewHolder>> commentInputViewUnitInjector;

  /**
   * Despite this provider's name, its value ends up in the holder's detailViewModel field.
   */
  private final Provider<MediaDetailActionModel> detailRepositoryProvider;

  public CircleFeedBaseViewHolder_MembersInjector(
      Provider<MembersInjector<CircleUserViewUnit>> userViewUnitInjector,
      Provider<MembersInjector<CircleDebateViewHolder>> debateViewUnitInjector,
      Provider<MembersInjector<CircleSendFlameViewUnit>> sendFlameViewUnitInjector,
      Provider<MembersInjector<CircleOuterCommentViewUnit>> commentViewUnitInjector,
      Provider<MembersInjector<CircleBottomOperatorViewUnit>> operatorViewUnitInjector,
      Provider<MembersInjector<CommentInputViewHolder>> commentInputViewUnitInjector,
      Provider<MediaDetailActionModel> detailRepositoryProvider) {
    this.userViewUnitInjector = userViewUnitInjector;
    this.debateViewUnitInjector = debateViewUnitInjector;
    this.sendFlameViewUnitInjector = sendFlameViewUnitInjector;
    this.commentViewUnitInjector = commentViewUnitInjector;
    this.operatorViewUnitInjector = operatorViewUnitInjector;
    this.commentInputViewUnitInjector = commentInputViewUnitInjector;
    this.detailRepositoryProvider = detailRepositoryProvider;
  }

  @Override
  public void injectMembers(CircleFeedBaseViewHolder instance) {
    // get is called on every provider each time injectMembers runs, so whether a holder gets a
    // fresh object or a shared one depends only on how each provider is bound. Each of the seven
    // writes targets its own field and none reads another.
    injectUserViewUnitInjector(instance, userViewUnitInjector.get());
    injectDebateViewUnitInjector(instance, debateViewUnitInjector.get());
    injectSendFlameViewUnitInjector(instance, sendFlameViewUnitInjector.get());
    injectCommentViewUnitInjector(instance, commentViewUnitInjector.get());
    injectOperatorViewUnitInjector(instance, operatorViewUnitInjector.get());
    injectCommentInputViewUnitInjector(instance, commentInputViewUnitInjector.get());
    injectDetailRepository(instance, detailRepositoryProvider.get());
  }

  /**
   * Public and static so the subclass injectors can fill this inherited field without an instance
   * of this class. It assigns the field directly, so the field has to stay visible to this
   * package.
   */
  public static void injectUserViewUnitInjector(CircleFeedBaseViewHolder instance,
      MembersInjector<CircleUserViewUnit> userViewUnitInjector) {
    instance.userInjector = userViewUnitInjector;
  }

  public static void injectDebateViewUnitInjector(CircleFeedBaseViewHolder instance,
      MembersInjector<CircleDebateViewHolder> debateViewUnitInjector) {
    instance.debateInjector = debateViewUnitInjector;
  }

  public static void injectSendFlameViewUnitInjector(CircleFeedBaseViewHolder instance,
      MembersInjector<CircleSendFlameViewUnit> sendFlameViewUnitInjector) {
    instance.flameInjector = sendFlameViewUnitInjector;
  }

  public static void injectCommentViewUnitInjector(CircleFeedBaseViewHolder instance,
      MembersInjector<CircleOuterCommentViewUnit> commentViewUnitInjector) {
    instance.outerCommentInjector = commentViewUnitInjector;
  }

  public static void injectOperatorViewUnitInjector(CircleFeedBaseViewHolder instance,
      MembersInjector<CircleBottomOperatorViewUnit> operatorViewUnitInjector) {
    instance.bottomOperatorInjector = operatorViewUnitInjector;
  }

  public static void injectCommentInputViewUnitInjector(CircleFeedBaseViewHolder instance,
      MembersInjector<CommentInputViewHolder> commentInputViewUnitInjector) {
    instance.commentInputInjector = commentInputViewUnitInjector;
  }

  /**
   * The target field is detailViewModel, not a field named after the repository.
   */
  public static void injectDetailRepository(CircleFeedBaseViewHolder instance,
      MediaDetailActionModel detailRepository) {
    instance.detailViewModel = detailRepository;
  }

  /**
   * Static factory that builds the injector from the same seven providers, in the same order as
   * the constructor.
   */
  public static MembersInjector<CircleFeedBaseViewHolder> create(
      Provider<MembersInjector<CircleUserViewUnit>> userViewUnitInjector,
      Provider<MembersInjector<CircleDebateViewHolder>> debateViewUnitInjector,
      Provider<MembersInjector<CircleSendFlameViewUnit>> sendFlameViewUnitInjector,
      Provider<MembersInjector<CircleOuterCommentViewUnit>> commentViewUnitInjector,
      Provider<MembersInjector<CircleBottomOperatorViewUnit>> operatorViewUnitInjector,
      Provider<MembersInjector<CommentInputViewHolder>> commentInputViewUnitInjector,
      Provider<MediaDetailActionModel> detailRepositoryProvider) {
    return new CircleFeedBaseViewHolder_MembersInjector(userViewUnitInjector,
        debateViewUnitInjector, sendFlameViewUnitInjector, commentViewUnitInjector,
        operatorViewUnitInjector, commentInputViewUnitInjector, detailRepositoryProvider);
  }
}

/*
 * Dagger members injector for PoiCellCommentViewUnit with two providers. injectMembers reads both
 * and assigns the results directly to the view unit's fields through the static inject methods.
 * The first dependency is an injector for CommentDiggPresenter rather than a presenter, so what
 * the view unit holds can populate CommentDiggPresenter objects, not serve as one.
 */
package com.ss.android.ugc.live.detail.poi.commonviewunit;

import com.ss.android.ugc.live.community.widgets.likes.CommentDiggPresenter;
import com.ss.android.ugc.live.detail.poi.videomodel.PoiDetailDataCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PoiCellCommentViewUnitMembersInjector implements MembersInjector<PoiCellCommentViewUnit> {
  private final Provider<MembersInjector<CommentDiggPresenter>> commentLikeOperatorMembersInjector;

  private final Provider<PoiDetailDataCenter> dataCenter;

  public PoiCellCommentViewUnitMembersInjector(
      Provider<MembersInjector<CommentDiggPresenter>> commentLikeOperatorMembersInjector,
      Provider<PoiDetailDataCenter> dataCenter) {
    this.commentLikeOperatorMembersInjector = commentLikeOperatorMembersInjector;
    this.dataCenter = dataCenter;
  }

  public static MembersInjector<PoiCellCommentViewUnit> create(
      Provider<MembersInjector<CommentDiggPresenter>> commentLikeOperatorMembersInjector,
      Provider<PoiDetailDataCenter> dataCenter) {
    return new PoiCellCommentViewUnitMembersInjector(commentLikeOperatorMembersInjector, dataCenter);
  }

  @Override
  public void injectMembers(PoiCellCommentViewUnit instance) {
    // Both providers are queried eagerly on each call, in this order; if the first throws,
    // dataCenter is left unset.
    injectCommentLikeOperatorMembersInjector(instance, commentLikeOperatorMembersInjector.get());
    injectDataCenter(instance, dataCenter.get());
  }

  /**
   * Plain assignment with no null check, so a null argument simply clears the field.
   */
  public static void injectCommentLikeOperatorMembersInjector(PoiCellCommentViewUnit instance,
      MembersInjector<CommentDiggPresenter> commentLikeOperatorMembersInjector) {
    instance.commentLikeOperatorMembersInjector = commentLikeOperatorMembersInjector;
  }

  public static void injectDataCenter(PoiCellCommentViewUnit instance,
      PoiDetailDataCenter dataCenter) {
    instance.dataCenter = dataCenter;
  }
}

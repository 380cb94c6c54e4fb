/*
 * Dagger members injector for CircleOuterCommentViewUnit that sets a MembersInjector for
 * CommentDiggPresenter and the community media repository. The providers are stored when the
 * injector is built, and each is read once per injectMembers call, the members injector first.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit;

import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;
import com.ss.android.ugc.live.community.widgets.likes.CommentDiggPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The class name does not match the class it fills; the type parameter,
 * CircleOuterCommentViewUnit, is the actual target.
 */
public final class OuterCommentViewUnit_MembersInjector implements MembersInjector<CircleOuterCommentViewUnit> {
   private final Provider<MembersInjector<CommentDiggPresenter>> commentLikeMembersInjectorProvider;
   private final Provider<CommunityMediaRepository> dataCenterProvider;

   @Override
   public void injectMembers(CircleOuterCommentViewUnit instance) {
      injectCommentLikeOperatorMembersInjector(instance, this.commentLikeMembersInjectorProvider.get());
      injectDataCenter(instance, this.dataCenterProvider.get());
   }

   public static void injectCommentLikeOperatorMembersInjector(CircleOuterCommentViewUnit instance, MembersInjector<CommentDiggPresenter> membersInjector) {
      // The field receives an injector for CommentDiggPresenter objects, not a presenter.
      instance.commentLikeOperatorMembersInjector = membersInjector;
   }

   public static void injectDataCenter(CircleOuterCommentViewUnit instance, CommunityMediaRepository dataCenter) {
      // The repository goes into the field dataCenter.
      instance.dataCenter = dataCenter;
   }

   public OuterCommentViewUnit_MembersInjector(Provider<MembersInjector<CommentDiggPresenter>> commentLikeMembersInjectorProvider, Provider<CommunityMediaRepository> dataCenterProvider) {
      this.commentLikeMembersInjectorProvider = commentLikeMembersInjectorProvider;
      this.dataCenterProvider = dataCenterProvider;
   }

   public static MembersInjector<CircleOuterCommentViewUnit> create(Provider<MembersInjector<CommentDiggPresenter>> commentLikeMembersInjectorProvider, Provider<CommunityMediaRepository> dataCenterProvider) {
      return new OuterCommentViewUnit_MembersInjector(commentLikeMembersInjectorProvider, dataCenterProvider);
   }
}

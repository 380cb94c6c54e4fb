/*
 * Dagger members injector that gives a CommentInputViewHolder a user center and a ShowTrigger,
 * which is stored in the field commentGuideHelper. Both providers are kept at construction and
 * read only inside injectMembers, user center first.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.community.trigger.ShowTrigger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentInputViewHolder_MembersInjector implements MembersInjector<CommentInputViewHolder> {
   private final Provider<ShowTrigger> commentGuideHelperProvider;
   private final Provider<IUserCenter> userCenterProvider;

   @Override
   public void injectMembers(CommentInputViewHolder instance) {
      injectUserCenter(instance, this.userCenterProvider.get());
      injectCommentGuideHelper(instance, this.commentGuideHelperProvider.get());
   }

   public static void injectCommentGuideHelper(CommentInputViewHolder instance, ShowTrigger commentGuideHelper) {
      // The field is typed ShowTrigger even though it is named commentGuideHelper.
      instance.commentGuideHelper = commentGuideHelper;
   }

   public static void injectUserCenter(CommentInputViewHolder instance, IUserCenter userCenter) {
      instance.userCenter = userCenter;
   }

   /**
    * The order is user center first, then the ShowTrigger provider, and create uses the same
    * order.
    */
   public CommentInputViewHolder_MembersInjector(Provider<IUserCenter> userCenterProvider, Provider<ShowTrigger> commentGuideHelperProvider) {
      this.userCenterProvider = userCenterProvider;
      this.commentGuideHelperProvider = commentGuideHelperProvider;
   }

   public static MembersInjector<CommentInputViewHolder> create(Provider<IUserCenter> userCenterProvider, Provider<ShowTrigger> commentGuideHelperProvider) {
      return new CommentInputViewHolder_MembersInjector(userCenterProvider, commentGuideHelperProvider);
   }
}

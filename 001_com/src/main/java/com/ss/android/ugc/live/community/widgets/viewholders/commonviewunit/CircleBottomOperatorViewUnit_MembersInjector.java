/*
 * Dagger members injector that fills four fields of a CircleBottomOperatorViewUnit from providers:
 * the user center, members injectors for VideoLikePresenter and HashTagShareHelper, and the
 * community media repository. The constructor and create only store the providers. Nothing is
 * fetched until injectMembers runs, which calls get on each provider once per injection, in the
 * order user center, like, share, repository. The static inject methods write the target's fields
 * directly, so those fields must be visible to this package, and each method can also set a single
 * field on its own.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;
import com.ss.android.ugc.live.community.widgets.likes.HashTagShareHelper;
import com.ss.android.ugc.live.community.widgets.likes.VideoLikePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleBottomOperatorViewUnit_MembersInjector implements MembersInjector<CircleBottomOperatorViewUnit> {
   private final Provider<CommunityMediaRepository> communityDataCenterProvider;
   /**
    * This provider yields an injector for VideoLikePresenter objects, not a presenter itself.
    */
   private final Provider<MembersInjector<VideoLikePresenter>> likeMembersInjectorProvider;
   /**
    * As with the like injector, this provider yields an injector for HashTagShareHelper objects
    * rather than a helper instance.
    */
   private final Provider<MembersInjector<HashTagShareHelper>> shareMembersInjectorProvider;
   private final Provider<IUserCenter> userCenterProvider;

   @Override
   public void injectMembers(CircleBottomOperatorViewUnit instance) {
      // Every call fetches new values from the providers, so whether two view units share an
      // object depends on how each provider is scoped.
      injectUserCenter(instance, this.userCenterProvider.get());
      injectLikeOperatorMembersInjector(instance, this.likeMembersInjectorProvider.get());
      injectShareOperatorMembersInjector(instance, this.shareMembersInjectorProvider.get());
      injectCommunityDataCenter(instance, this.communityDataCenterProvider.get());
   }

   public static void injectCommunityDataCenter(CircleBottomOperatorViewUnit instance, CommunityMediaRepository communityDataCenter) {
      // The repository is stored in the field actionRepository, not in a field named after the
      // parameter.
      instance.actionRepository = communityDataCenter;
   }

   public static void injectLikeOperatorMembersInjector(CircleBottomOperatorViewUnit instance, MembersInjector<VideoLikePresenter> membersInjector) {
      instance.likeOperatorMembersInjector = membersInjector;
   }

   public static void injectShareOperatorMembersInjector(CircleBottomOperatorViewUnit instance, MembersInjector<HashTagShareHelper> membersInjector) {
      instance.shareOperatorMembersInjector = membersInjector;
   }

   public static void injectUserCenter(CircleBottomOperatorViewUnit instance, IUserCenter userCenter) {
      instance.userCenter = userCenter;
   }

   /**
    * A static factory that has the same effect as the constructor and takes its arguments in the
    * same order.
    */
   public static MembersInjector<CircleBottomOperatorViewUnit> create(Provider<IUserCenter> userCenterProvider, Provider<MembersInjector<VideoLikePresenter>> likeMembersInjectorProvider, Provider<MembersInjector<HashTagShareHelper>> shareMembersInjectorProvider, Provider<CommunityMediaRepository> communityDataCenterProvider) {
      return new CircleBottomOperatorViewUnit_MembersInjector(userCenterProvider, likeMembersInjectorProvider, shareMembersInjectorProvider, communityDataCenterProvider);
   }

   public CircleBottomOperatorViewUnit_MembersInjector(Provider<IUserCenter> userCenterProvider, Provider<MembersInjector<VideoLikePresenter>> likeMembersInjectorProvider, Provider<MembersInjector<HashTagShareHelper>> shareMembersInjectorProvider, Provider<CommunityMediaRepository> communityDataCenterProvider) {
      this.userCenterProvider = userCenterProvider;
      this.likeMembersInjectorProvider = likeMembersInjectorProvider;
      this.shareMembersInjectorProvider = shareMembersInjectorProvider;
      this.communityDataCenterProvider = communityDataCenterProvider;
   }
}

/*
 * Declares the dependency graph for profile pages. Its one nested module, ProfileBlockModule,
 * binds a repository and an API that are kept once per fragment scope, and view models chained on
 * top of them. It also fills two Dagger maps. One maps ViewModel classes to scoped instances
 * through @ViewModelKey. The other maps block classes to their MembersInjector through @BlockKey,
 * so a block can be injected by looking up its own class. The Provide*Factory classes in this
 * package each wrap one of the @BlockKey methods.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.lightblock.BlockKey;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.shorturl.ShortUrlService;
import com.ss.android.ugc.live.at.di.AtNetworkModule;
import com.ss.android.ugc.live.at.paging.AtFriendDataSource;
import com.ss.android.ugc.live.at.paging.RecentAtUserDataSource;
import com.ss.android.ugc.live.at.vm.ImShareViewModel;
import com.ss.android.ugc.live.contacts.ContactsUploadManager;
import com.ss.android.ugc.live.detail.preprofile.PreProfileMonitor;
import com.ss.android.ugc.live.minor.profile.block.MinorMyProfileEditBlock;
import com.ss.android.ugc.live.minor.profile.block.MinorUserProfileAvatarBlock;
import com.ss.android.ugc.live.minor.profile.block.MinorUserProfileLocationBlock;
import com.ss.android.ugc.live.minor.profile.block.MinorUserProfileRotateHeadBlock;
import com.ss.android.ugc.live.minor.profile.block.MinorUserProfileToolBarBlock;
import com.ss.android.ugc.live.minor.profile.block.MinorUserProfileUserSignatureBlock;
import com.ss.android.ugc.live.minor.profile.block.MinorUserProfileViewpagerHeaderBlock;
import com.ss.android.ugc.live.minor.profile.block.MinorUserProfilePagerBlock;
import com.ss.android.ugc.live.profile.block.UserProfileAboutRecBlock;
import com.ss.android.ugc.live.profile.block.UserProfileFollowBlock;
import com.ss.android.ugc.live.profile.block.UserProfileRotateHeadBlock;
import com.ss.android.ugc.live.profile.block.UserProfileToolBarBlock;
import com.ss.android.ugc.live.profile.block.UserProfileToutiaoVBlock;
import com.ss.android.ugc.live.profile.block.UserProfileUserSignatureBlock;
import com.ss.android.ugc.live.profile.block.UserProfileViewpagerHeaderBlock;
import com.ss.android.ugc.live.profile.block.UserProfileWatchAllRecUserBlock;
import com.ss.android.ugc.live.profile.block.UserProfileMainBlock;
import com.ss.android.ugc.live.profile.block.UserSocialRelationBlock;
import com.ss.android.ugc.live.profile.invite.FriendRedPointViewModel;
import com.ss.android.ugc.live.profile.invite.InviteRedPointRepository;
import com.ss.android.ugc.live.profile.moc.IMocProfileFollowService;
import com.ss.android.ugc.live.profile.moc.MocProfileFollowServiceImpl;
import com.ss.android.ugc.live.profile.myprofile.block.MyProfileEditBlock;
import com.ss.android.ugc.live.profile.newprofile.HeaderPictureBlock;
import com.ss.android.ugc.live.profile.newprofile.ProfileTitleBarBlock;
import com.ss.android.ugc.live.profile.newprofile.NewUserProfileEditBlock;
import com.ss.android.ugc.live.profile.newprofile.NewUserProfileFlameBlock;
import com.ss.android.ugc.live.profile.newprofile.NewUserProfileFollowBlock;
import com.ss.android.ugc.live.profile.orgentprofile.block.OrgEntPagerTabBlock;
import com.ss.android.ugc.live.profile.share.ProfileShareModule;
import com.ss.android.ugc.live.profile.userprofile.ProfileViewModel;
import com.ss.android.ugc.live.profile.userprofile.api.UserProfileApi;
import com.ss.android.ugc.live.profile.userprofile.repository.UserProfileRepository;
import com.ss.android.ugc.live.profile.userprofile.repository.UserProfileRepositoryImpl;
import com.ss.android.ugc.live.profile.userprofilev2.block.FlameEntryBlock;
import com.ss.android.ugc.live.profile.userprofilev2.block.UserProfileLocationBlockV2;
import com.ss.android.ugc.live.profile.userprofilev2.block.UserProfilePagesBlock;
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public abstract class UserProfileModule {
   /**
    * Includes AtNetworkModule and ProfileShareModule, so any component that installs this module
    * also receives their bindings.
    */
   @Module(
      includes = {AtNetworkModule.class, ProfileShareModule.class}
   )
   public static class ProfileBlockModule {
      // Scoped with @PerFragment, so one component instance of that scope reuses a single
      // repository. It is built over the API bound below, and ProfileViewModel receives it.
      @PerFragment
      @Provides
      public UserProfileRepository provideRecUserRepository(UserProfileApi api) {
         return new UserProfileRepositoryImpl(api);
      }

      // Gets an implementation of the UserProfileApi interface from ServiceFactory by passing its
      // class, then casts the result. The scope keeps one instance that the repository shares.
      @PerFragment
      @Provides
      public UserProfileApi provideRecUserApi(ServiceFactory factory) {
         return (UserProfileApi)factory.create(UserProfileApi.class);
      }

      // Placed in the ViewModel map under ProfileViewModel.class. It is built from the user
      // center, the scoped repository and PreProfileMonitor, so looking up that class yields this
      // instance within the scope.
      @ViewModelKey(ProfileViewModel.class)
      @PerFragment
      @Provides
      @IntoMap
      public ViewModel provideUserProfileViewModel(IUserCenter userCenter, UserProfileRepository repository, PreProfileMonitor monitor) {
         return new ProfileViewModel(userCenter, repository, monitor);
      }

      // Binds the follow-service interface to MocProfileFollowServiceImpl, created once per
      // @PerFragment component.
      @PerFragment
      @Provides
      public IMocProfileFollowService provideMocProfileFollowService() {
         return new MocProfileFollowServiceImpl();
      }

      // Every @BlockKey method here follows one pattern: it receives the MembersInjector for the
      // class named in its key and returns it unchanged, which adds one map entry from that block
      // class to its injector. These bindings carry no scope, unlike the repository and view
      // models above.
      @BlockKey(UserProfileViewpagerHeaderBlock.class)
      @Provides
      @IntoMap
      public MembersInjector provideUserProfileViewpagerHeaderBlock(MembersInjector<UserProfileViewpagerHeaderBlock> injector) {
         return injector;
      }

      // ProvideUserProfileAboutRecBlockFactory calls this method by name, so a change to its name
      // or signature also breaks that factory.
      @BlockKey(UserProfileAboutRecBlock.class)
      @Provides
      @IntoMap
      public MembersInjector provideUserProfileAboutRecBlock(MembersInjector<UserProfileAboutRecBlock> injector) {
         return injector;
      }

      @BlockKey(MinorUserProfileViewpagerHeaderBlock.class)
      @Provides
      @IntoMap
      public MembersInjector provideMinorUserProfileViewpagerHeaderBlock(MembersInjector<MinorUserProfileViewpagerHeaderBlock> injector) {
         return injector;
      }

      // Keyed by FlameEntryBlock and called by name from ProvideUserProfileFlameSendBlockFactory.
      @BlockKey(FlameEntryBlock.class)
      @Provides
      @IntoMap
      public MembersInjector provideUserProfileFlameSendBlock(MembersInjector<FlameEntryBlock> injector) {
         return injector;
      }

      // The map key comes from the @BlockKey annotation, not the method name: this entry serves
      // MinorUserProfilePagerBlock.
      @BlockKey(MinorUserProfilePagerBlock.class)
      @Provides
      @IntoMap
      public MembersInjector provideMinorUserProfileViewpagerBlock(MembersInjector<MinorUserProfilePagerBlock> injector) {
         return injector;
      }

      // Kept in the ViewModel map under ImShareViewModel.class and built from the at-friend and
      // recent-at data sources plus the user center, all taken from elsewhere in the graph.
      @ViewModelKey(ImShareViewModel.class)
      @PerFragment
      @Provides
      @IntoMap
      public ViewModel provideImShareViewModel(AtFriendDataSource atFriendDataSource, RecentAtUserDataSource recentAtUserDataSource, IUserCenter iUserCenter) {
         return new ImShareViewModel(atFriendDataSource, recentAtUserDataSource, iUserCenter);
      }

      // Keyed by ShareToCopyLinkViewModel.class and built from the user center and
      // ShortUrlService, once per @PerFragment component.
      @ViewModelKey(ShareToCopyLinkViewModel.class)
      @PerFragment
      @Provides
      @IntoMap
      public ViewModel provideShareToShortUrlViewModel(IUserCenter iUserCenter, ShortUrlService shortUrlService) {
         return new ShareToCopyLinkViewModel(iUserCenter, shortUrlService);
      }

      // Keyed by UserProfileMainBlock, the first block OtherUserProfileFragment adds.
      // ProvideUserProfileLoadingBlockFactory wraps this method.
      @BlockKey(UserProfileMainBlock.class)
      @Provides
      @IntoMap
      public MembersInjector provideUserProfileLoadingBlock(MembersInjector<UserProfileMainBlock> injector) {
         return injector;
      }

      // Kept under FriendRedPointViewModel.class and built from the contacts upload manager and
      // the invite red-point repository.
      @ViewModelKey(FriendRedPointViewModel.class)
      @PerFragment
      @Provides
      @IntoMap
      public ViewModel provideFriendRedPointViewModel(ContactsUploadManager contactsUploadManager, InviteRedPointRepository inviteRedPointRepository) {
         return new FriendRedPointViewModel(contactsUploadManager, inviteRedPointRepository);
      }

      // This entry serves UserProfilePagesBlock, the last header block the other-user fragment
      // adds to its head group.
      @BlockKey(UserProfilePagesBlock.class)
      @Provides
      @IntoMap
      public MembersInjector provideUserProfilePagerTabBlockV2(MembersInjector<UserProfilePagesBlock> injector) {
         return injector;
      }

      // Serves UserProfileRotateHeadBlock, which the other-user fragment constructs with its
      // media-feed flag.
      @BlockKey(UserProfileRotateHeadBlock.class)
      @Provides
      @IntoMap
      public MembersInjector provideUserProfileRotateHeadBlock(MembersInjector<UserProfileRotateHeadBlock> injector) {
         return injector;
      }

      // ProvideUserProfileLocationBlockV2Factory wraps this method as well.
      @BlockKey(UserProfileLocationBlockV2.class)
      @Provides
      @IntoMap
      public MembersInjector provideUserProfileLocationBlockV2(MembersInjector<UserProfileLocationBlockV2> injector) {
         return injector;
      }

      @BlockKey(NewUserProfileFollowBlock.class)
      @Provides
      @IntoMap
      public MembersInjector provideNewUserProfileFollowBlock(MembersInjector<NewUserProfileFollowBlock> injector) {
         return injector;
      }

      @BlockKey(NewUserProfileEditBlock.class)
      @Provides
      @IntoMap
      public MembersInjector provideNewUserProfileEditBlock(MembersInjector<NewUserProfileEditBlock> injector) {
         return injector;
      }

      // Serves UserProfileToolBarBlock, which the other-user fragment adds after the coordinator
      // group.
      @BlockKey(UserProfileToolBarBlock.class)
      @Provides
      @IntoMap
      public MembersInjector provideUserProfileToolBarBlock(MembersInjector<UserProfileToolBarBlock> injector) {
         return injector;
      }

      @BlockKey(ProfileTitleBarBlock.class)
      @Provides
      @IntoMap
      public MembersInjector provideNewTitleBarBlock(MembersInjector<ProfileTitleBarBlock> injector) {
         return injector;
      }

      @BlockKey(UserProfileWatchAllRecUserBlock.class)
      @Provides
      @IntoMap
      public MembersInjector provideUserProfileWatchAllRecUserBlock(MembersInjector<UserProfileWatchAllRecUserBlock> injector) {
         return injector;
      }

      @BlockKey(NewUserProfileFlameBlock.class)
      @Provides
      @IntoMap
      public MembersInjector provideNewUserProfileFlameSendBlock(MembersInjector<NewUserProfileFlameBlock> injector) {
         return injector;
      }

      @BlockKey(UserProfileToutiaoVBlock.class)
      @Provides
      @IntoMap
      public MembersInjector provideUserProfileToutiaoVBlock(MembersInjector<UserProfileToutiaoVBlock> injector) {
         return injector;
      }

      @BlockKey(MinorMyProfileEditBlock.class)
      @Provides
      @IntoMap
      public MembersInjector provideMinorMyProfileEditBlock(MembersInjector<MinorMyProfileEditBlock> injector) {
         return injector;
      }

      @BlockKey(HeaderPictureBlock.class)
      @Provides
      @IntoMap
      public MembersInjector provideNewPictureBlock(MembersInjector<HeaderPictureBlock> injector) {
         return injector;
      }

      @BlockKey(MinorUserProfileUserSignatureBlock.class)
      @Provides
      @IntoMap
      public MembersInjector provideMinorUserProfileUserSignatureBlock(MembersInjector<MinorUserProfileUserSignatureBlock> injector) {
         return injector;
      }

      @BlockKey(MinorUserProfileToolBarBlock.class)
      @Provides
      @IntoMap
      public MembersInjector provideMinorUserProfileToolBarBlock(MembersInjector<MinorUserProfileToolBarBlock> injector) {
         return injector;
      }

      @BlockKey(MyProfileEditBlock.class)
      @Provides
      @IntoMap
      public MembersInjector provideMyProfileEditBlock(MembersInjector<MyProfileEditBlock> injector) {
         return injector;
      }

      // Also reached through ProvideUserProfileFollowBlockFactory.
      @BlockKey(UserProfileFollowBlock.class)
      @Provides
      @IntoMap
      public MembersInjector provideUserProfileFollowBlock(MembersInjector<UserProfileFollowBlock> injector) {
         return injector;
      }

      @BlockKey(MinorUserProfileRotateHeadBlock.class)
      @Provides
      @IntoMap
      public MembersInjector provideMinorUserProfileRotateHeadBlock(MembersInjector<MinorUserProfileRotateHeadBlock> injector) {
         return injector;
      }

      @BlockKey(MinorUserProfileAvatarBlock.class)
      @Provides
      @IntoMap
      public MembersInjector provideMinorUserProfileAvatarBlock(MembersInjector<MinorUserProfileAvatarBlock> injector) {
         return injector;
      }

      @BlockKey(UserProfileUserSignatureBlock.class)
      @Provides
      @IntoMap
      public MembersInjector provideUserProfileUserSignatureBlock(MembersInjector<UserProfileUserSignatureBlock> injector) {
         return injector;
      }

      // Serves UserSocialRelationBlock, one of the header blocks inside the other-user head group.
      @BlockKey(UserSocialRelationBlock.class)
      @Provides
      @IntoMap
      public MembersInjector provideUserSocialRelationBlock(MembersInjector<UserSocialRelationBlock> injector) {
         return injector;
      }

      @BlockKey(MinorUserProfileLocationBlock.class)
      @Provides
      @IntoMap
      public MembersInjector provideMinorUserProfileLocationBlock(MembersInjector<MinorUserProfileLocationBlock> injector) {
         return injector;
      }

      // The map key must be unique: a second @BlockKey entry for the same class in one component
      // is a duplicate map key, which Dagger rejects when it builds the graph.
      @BlockKey(OrgEntPagerTabBlock.class)
      @Provides
      @IntoMap
      public MembersInjector provideOrgEntPagerTabBlock(MembersInjector<OrgEntPagerTabBlock> injector) {
         return injector;
      }
   }
}

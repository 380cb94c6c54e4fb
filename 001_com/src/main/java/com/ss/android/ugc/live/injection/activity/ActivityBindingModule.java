/*
 * Registers per-activity injectors. For each abstract method, Dagger generates a subcomponent for
 * the returned activity type, installs the listed modules in it, and adds its factory to the
 * activity injector map of the component that installs this module, here AppComponent. At runtime
 * AndroidInjection looks up the activity's exact class in that map, creates the subcomponent with
 * the activity bound, and injects its @Inject members. A class with no entry makes the dispatching
 * injector throw IllegalArgumentException.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.account.di.AccountModule;
import com.ss.android.ugc.live.ad.detail.di.DetailBlocksModule;
import com.ss.android.ugc.live.ad.detail.ui.landing.LandingPageAdDetailActivity;
import com.ss.android.ugc.live.at.di.AtFriendBaseModule;
import com.ss.android.ugc.live.common.LiveCommonModule;
import com.ss.android.ugc.live.community.CommunityActivity;
import com.ss.android.ugc.live.community.VideoPlayActivity;
import com.ss.android.ugc.live.community.ban.di.CircleBanUserModule;
import com.ss.android.ugc.live.community.ban.ui.CircleBanUserActivity;
import com.ss.android.ugc.live.community.commumembers.CircleMemberListActivity;
import com.ss.android.ugc.live.community.commumembers.di.CircleMemberModule;
import com.ss.android.ugc.live.community.debate.union.di.DebateUnionModule;
import com.ss.android.ugc.live.community.debate.union.ui.CircleDebateUnionActivity;
import com.ss.android.ugc.live.community.di.CommunityFragmentModule;
import com.ss.android.ugc.live.community.di.CommunityModule;
import com.ss.android.ugc.live.community.discovery.di.CircleDiscoveryModule;
import com.ss.android.ugc.live.community.discovery.ui.CircleDiscoveryActivity;
import com.ss.android.ugc.live.community.filter.di.CircleFeedFilterModule;
import com.ss.android.ugc.live.community.filter.ui.CircleFeedFilterActivity;
import com.ss.android.ugc.live.community.infoedit.di.CircleInfoEditModule;
import com.ss.android.ugc.live.community.infoedit.di.InfoEditFragmentProviders;
import com.ss.android.ugc.live.community.infoedit.ui.CircleInfoActivity;
import com.ss.android.ugc.live.community.infoedit.ui.CircleInfoEditActivity;
import com.ss.android.ugc.live.community.manager.di.CircleManagerModule;
import com.ss.android.ugc.live.community.moment.MomentModule;
import com.ss.android.ugc.live.detail.factory.DetailConfigModule;
import com.ss.android.ugc.live.detail.factory.ShareRequestModule;
import com.ss.android.ugc.live.detail.poi.PoiDetailActivity;
import com.ss.android.ugc.live.detail.poi.di.PoiFragmentsModule;
import com.ss.android.ugc.live.device.ui.LoginDeviceManagerActivity;
import com.ss.android.ugc.live.device.ui.adapter.LoginDeviceAdapterModule;
import com.ss.android.ugc.live.device.vm.LoginDeviceViewModelModule;
import com.ss.android.ugc.live.feed.city.di.LocationFragmentModule;
import com.ss.android.ugc.live.feed.city.ui.FeedLocationActivity;
import com.ss.android.ugc.live.feed.discovery.NearbyActivity;
import com.ss.android.ugc.live.feed.discovery.navigation.di.DisSubTabLocateModule;
import com.ss.android.ugc.live.feed.discovery.navigation.di.EmptyNavigationModule;
import com.ss.android.ugc.live.feed.discovery.navigation.di.NavDiscoveryAggregateModule;
import com.ss.android.ugc.live.feed.discovery.navigation.di.NavTabViewModelModule;
import com.ss.android.ugc.live.feed.discovery.navigation.view.DiscoveryActivity;
import com.ss.android.ugc.live.feed.relatesearch.FeedRelateSearchModule;
import com.ss.android.ugc.live.feed.synccontent.SyncContentModule;
import com.ss.android.ugc.live.flame.group.GroupSpaceActivity;
import com.ss.android.ugc.live.flame.group.di.GroupSpaceModule;
import com.ss.android.ugc.live.di.viewholder.ActivityInjectorModule;
import com.ss.android.ugc.live.living.di.RoomStartModule;
import com.ss.android.ugc.live.main.video.SimpleVideoPlayerActivity;
import com.ss.android.ugc.live.main.video.di.SimpleVideoPlayerModule;
import com.ss.android.ugc.live.manager.live.LiveNotifyActivity;
import com.ss.android.ugc.live.manager.live.di.LiveNotifyModule;
import com.ss.android.ugc.live.manager.live.viewholders.ViewHolderModule;
import com.ss.android.ugc.live.manager.privacy.CommentPermissionActivity;
import com.ss.android.ugc.live.manager.privacy.PrivacyPermissionActivity;
import com.ss.android.ugc.live.manager.privacy.PrivacyPolicyActivity;
import com.ss.android.ugc.live.manager.privacy.di.PrivacyFragmentModule;
import com.ss.android.ugc.live.manager.privacy.di.PrivacyPermissionModule;
import com.ss.android.ugc.live.minor.dialog.MinorModeActivity;
import com.ss.android.ugc.live.moment.mine.MomentMineModule;
import com.ss.android.ugc.live.moment.mine.ui.MomentMineActivity;
import com.ss.android.ugc.live.movie.di.MovieCircleFragmentModule;
import com.ss.android.ugc.live.movie.di.MovieItemFragmentModule;
import com.ss.android.ugc.live.movie.view.MovieCircleActivity;
import com.ss.android.ugc.live.movie.view.MovieItemActivity;
import com.ss.android.ugc.live.movie.view.MovieWatchWholeActivity;
import com.ss.android.ugc.live.newdiscovery.NewDiscoveryActivity;
import com.ss.android.ugc.live.newdiscovery.circle.DanceCircleActivity;
import com.ss.android.ugc.live.newdiscovery.circle.di.DanceCircleModule;
import com.ss.android.ugc.live.newdiscovery.course.CourseListActivity;
import com.ss.android.ugc.live.newdiscovery.course.di.CourseListModule;
import com.ss.android.ugc.live.newdiscovery.di.DiscoveryFragmentModule;
import com.ss.android.ugc.live.newdiscovery.feed.ui.FindFeedActivity;
import com.ss.android.ugc.live.newdiscovery.subpage.di.SubpageModule;
import com.ss.android.ugc.live.newdiscovery.subpage.di.SquareDanceModule;
import com.ss.android.ugc.live.newdiscovery.subpage.ui.EncyclopediaActivity;
import com.ss.android.ugc.live.newdiscovery.subpage.ui.SquareDanceActivity;
import com.ss.android.ugc.live.newdiscovery.topic.TopicCollectionActivity;
import com.ss.android.ugc.live.newdiscovery.topic.TopicListActivity;
import com.ss.android.ugc.live.newdiscovery.topic.di.TopicListModule;
import com.ss.android.ugc.live.notice.di.NoticeDiModule;
import com.ss.android.ugc.live.notice.ui.NoticeActivity;
import com.ss.android.ugc.live.profile.location.SelectLocationActivity;
import com.ss.android.ugc.live.profile.moment.di.UserCircleEventFragmentModule;
import com.ss.android.ugc.live.profile.moment.ui.UserCircleEventActivity;
import com.ss.android.ugc.live.profile.myprofile.activitys.MyProfileMusicCollectActivity;
import com.ss.android.ugc.live.profile.myprofile.di.CollectionMusicModule2;
import com.ss.android.ugc.live.search.sug.di.SugModule;
import com.ss.android.ugc.live.search.v2.di.SearchModule2;
import com.ss.android.ugc.live.search.v2.view.SearchResultActivityV2;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.module.KaraokeActivityModule;
import com.ss.android.ugc.live.sign.SignRecordVideoActivity;
import com.ss.android.ugc.live.vcdgrant.module.VcdGrantViewModelModule;
import com.ss.android.ugc.live.vcdgrant.ui.HsDyAuthActivity;
import com.ss.android.ugc.live.vigoupdate.VigoUpdateActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Included modules are installed in the parent component, not in any activity subcomponent, so
 * their bindings are visible to every activity below. An activity module that binds one of their
 * keys again fails with a duplicate binding error.
 */
@Module(includes = {AccountModule.class, LiveCommonModule.class, ActivityInjectorModule.class, KaraokeActivityModule.class})
public abstract class ActivityBindingModule {

    // The method name only shapes the generated class names. The map key is the return type, which
    // must be a concrete class, and the method must be abstract with no parameters. With no
    // modules listed, the subcomponent offers only the parent's bindings plus the activity
    // instance itself.
    @PerActivity
    @ContributesAndroidInjector
    public abstract VideoPlayActivity contributeVideoPlayActivity();

    // @PerActivity on the method becomes the scope of the generated subcomponent, so any
    // @PerActivity bindings in LiveNotifyModule and ViewHolderModule are created once per
    // LiveNotifyActivity instance.
    @PerActivity
    @ContributesAndroidInjector(modules = {
            LiveNotifyModule.class,
            ViewHolderModule.class
    })
    public abstract LiveNotifyActivity contributeLiveNotifyActivity();

    // NoticeDiModule goes into this subcomponent, while the follow list and follow relation
    // subcomponents declared in this package install NoticeDiModuleBase instead.
    @PerActivity
    @ContributesAndroidInjector(modules = {
            NoticeDiModule.class
    })
    public abstract NoticeActivity contributeNoticeActivity();

    // AtFriendBaseModule is also installed for PoiDetailActivity below; each subcomponent gets its
    // own copies of its scoped bindings.
    @PerActivity
    @ContributesAndroidInjector(modules = {
            CircleDiscoveryModule.class,
            ShareRequestModule.class,
            AtFriendBaseModule.class
    })
    public abstract CircleDiscoveryActivity contributeCircleDiscoveryActivity();

    // CommentPermissionActivity and PrivacyPermissionActivity share PrivacyPermissionModule, but
    // only the latter also gets PrivacyFragmentModule. A binding from that module requested by
    // CommentPermissionActivity would therefore not resolve at compile time.
    @PerActivity
    @ContributesAndroidInjector(modules = PrivacyPermissionModule.class)
    public abstract CommentPermissionActivity pcontributeCommentPermissionActivity();

    @PerActivity
    @ContributesAndroidInjector(modules = {
            PrivacyPermissionModule.class,
            PrivacyFragmentModule.class
    })
    public abstract PrivacyPermissionActivity pcontributePrivacyPermissionActivity();

    @PerActivity
    @ContributesAndroidInjector
    public abstract PrivacyPolicyActivity contributesPrivacyPolicyActivity();

    @PerActivity
    @ContributesAndroidInjector(modules = CircleBanUserModule.class)
    public abstract CircleBanUserActivity contributeCircleBanUserActivity();

    // CircleInfoEditModule is installed here and in the CircleInfoActivity subcomponent below,
    // while InfoEditFragmentProviders is added only for the edit screen.
    @PerActivity
    @ContributesAndroidInjector(modules = {
            CircleInfoEditModule.class,
            InfoEditFragmentProviders.class
    })
    public abstract CircleInfoEditActivity contributeCircleInfoEditActivity();

    // The method name says Community but the key is CircleInfoActivity; the name only affects
    // generated class names.
    @PerActivity
    @ContributesAndroidInjector(modules = {
            CircleManagerModule.class,
            CircleInfoEditModule.class
    })
    public abstract CircleInfoActivity contributeCommunityInfoActivity();

    @PerActivity
    @ContributesAndroidInjector(modules = {
            DetailBlocksModule.class,
            DetailConfigModule.class
    })
    public abstract LandingPageAdDetailActivity contributeLandingPageAdDetailActivity();

    // Method names such as proMemberActivity and provideMusicCollect still work, because the
    // processor keys on the return type.
    @PerActivity
    @ContributesAndroidInjector(modules = CircleMemberModule.class)
    public abstract CircleMemberListActivity proMemberActivity();

    @PerActivity
    @ContributesAndroidInjector(modules = CollectionMusicModule2.class)
    public abstract MyProfileMusicCollectActivity provideMusicCollect();

    // FeedRelateSearchModule, SyncContentModule and NavTabViewModelModule are installed in the
    // FeedLocation, Nearby and Discovery subcomponents too, so each of those activities builds its
    // own instances of their scoped bindings. LocationFragmentModule here is the feed.city.di one,
    // not the profile one used for SelectLocationActivity.
    @PerActivity
    @ContributesAndroidInjector(modules = {
            LocationFragmentModule.class,
            FeedRelateSearchModule.class,
            SyncContentModule.class,
            NavTabViewModelModule.class
    })
    public abstract FeedLocationActivity contributeFeedLocationActivity();

    @PerActivity
    @ContributesAndroidInjector(modules = {
            SimpleVideoPlayerModule.class
    })
    public abstract SimpleVideoPlayerActivity contributeSimpleVideoPlayerActivity();

    // NearbyActivity gets EmptyNavigationModule where DiscoveryActivity gets DisSubTabLocateModule
    // and NavDiscoveryAggregateModule. The order of modules in these arrays has no effect on the
    // graph.
    @PerActivity
    @ContributesAndroidInjector(modules = {
            EmptyNavigationModule.class,
            NavTabViewModelModule.class,
            SyncContentModule.class,
            FeedRelateSearchModule.class
    })
    public abstract NearbyActivity contributeNearbyActivity();

    @PerActivity
    @ContributesAndroidInjector(modules = {
            DisSubTabLocateModule.class,
            NavDiscoveryAggregateModule.class,
            NavTabViewModelModule.class,
            SyncContentModule.class,
            FeedRelateSearchModule.class
    })
    public abstract DiscoveryActivity contributeDiscoveryActivity();

    // NewDiscoveryActivity and DiscoveryActivity have separate injectors with no modules in
    // common.
    @PerActivity
    @ContributesAndroidInjector(modules = {
            DiscoveryFragmentModule.class
    })
    public abstract NewDiscoveryActivity contributeNewDiscoveryActivity();

    // SearchModule2 and the search v2 SearchActivityModule are also installed for
    // TopicCollectionActivity. The Sug, FeedRelateSearch and RoomStart bindings exist only in this
    // subcomponent.
    @PerActivity
    @ContributesAndroidInjector(modules = {
            SearchModule2.class,
            com.ss.android.ugc.live.search.v2.di.SearchActivityModule.class,
            SugModule.class,
            FeedRelateSearchModule.class,
            RoomStartModule.class
    })
    public abstract SearchResultActivityV2 contributeSearchResultActivityV2();

    // Gets the same two search modules as SearchResultActivityV2 but not SugModule,
    // FeedRelateSearchModule or RoomStartModule, so TopicCollectionActivity cannot inject anything
    // that only those three bind.
    @PerActivity
    @ContributesAndroidInjector(modules = {
            SearchModule2.class,
            com.ss.android.ugc.live.search.v2.di.SearchActivityModule.class
    })
    public abstract TopicCollectionActivity contributeTopicCollectionActivity();

    @PerActivity
    @ContributesAndroidInjector(modules = UserCircleEventFragmentModule.class)
    public abstract UserCircleEventActivity contributeUserCircleEventActivity();

    @PerActivity
    @ContributesAndroidInjector
    public abstract MovieWatchWholeActivity contributeMovieWatchWholeActivity();

    @PerActivity
    @ContributesAndroidInjector(modules = MovieCircleFragmentModule.class)
    public abstract MovieCircleActivity contributeMovieCircleActivity();

    @PerActivity
    @ContributesAndroidInjector(modules = MovieItemFragmentModule.class)
    public abstract MovieItemActivity contributeMovieItemActivity();

    @PerActivity
    @ContributesAndroidInjector
    public abstract VigoUpdateActivity contributeVigoUpdateActivity();

    @PerActivity
    @ContributesAndroidInjector(modules = SquareDanceModule.class)
    public abstract SquareDanceActivity contributeSquareDanceActivity();

    @PerActivity
    @ContributesAndroidInjector(modules = TopicListModule.class)
    public abstract TopicListActivity contributeTopicListActivity();

    @PerActivity
    @ContributesAndroidInjector(modules = SubpageModule.class)
    public abstract EncyclopediaActivity contributeEncyclopediaActivity();

    @PerActivity
    @ContributesAndroidInjector(modules = DanceCircleModule.class)
    public abstract DanceCircleActivity contributeDanceCircleActivity();

    @PerActivity
    @ContributesAndroidInjector(modules = CourseListModule.class)
    public abstract CourseListActivity contributeCourseListActivity();

    // The module is written in full because inside this package the simple name FindFeedModule
    // resolves to the injection.activity FindFeedModule. That class declares its own
    // FindFeedActivity subcomponent over this same module.
    @PerActivity
    @ContributesAndroidInjector(modules = com.ss.android.ugc.live.newdiscovery.feed.di.FindFeedModule.class)
    public abstract FindFeedActivity contributeFindFeedActivity();

    // This method has no scope annotation, so its generated subcomponent is unscoped. Dagger
    // rejects scoped bindings in an unscoped subcomponent, so adding a @PerActivity binding to
    // PoiFragmentsModule or AtFriendBaseModule would also need @PerActivity here.
    @ContributesAndroidInjector(
            modules = {
                    PoiFragmentsModule.class,
                    AtFriendBaseModule.class
            }
    )
    public abstract PoiDetailActivity contributePoiDetailActivity();

    @PerActivity
    @ContributesAndroidInjector
    public abstract SignRecordVideoActivity contributeSignRecordVideoActivity();

    // This is a different LocationFragmentModule from the feed.city.di one imported above. Java
    // cannot import two types with the same simple name, so this one is named in full.
    @PerActivity
    @ContributesAndroidInjector(modules = com.ss.android.ugc.live.profile.location.injection.LocationFragmentModule.class)
    public abstract SelectLocationActivity contributeSelectLocationActivity();

    @PerActivity
    @ContributesAndroidInjector(modules = GroupSpaceModule.class)
    public abstract GroupSpaceActivity contributeGroupSpaceActivity();

    @PerActivity
    @ContributesAndroidInjector(modules = VcdGrantViewModelModule.class)
    public abstract HsDyAuthActivity contributeHsDyAuthActivity();

    @PerActivity
    @ContributesAndroidInjector(modules = {
            CommunityFragmentModule.class,
            CommunityModule.class,
            MomentModule.class
    })
    public abstract CommunityActivity contributeCommunityActivity();

    // The map key is MinorModeActivity, the return type; the method name has no effect on which
    // activity the injector serves.
    @PerActivity
    @ContributesAndroidInjector
    public abstract MinorModeActivity contributeChildrenBanLiveNoticeActivity();

    @PerActivity
    @ContributesAndroidInjector(modules = MomentMineModule.class)
    public abstract MomentMineActivity contributeMomentMineActivity();

    // Both modules live in the activity scope, so each new LoginDeviceManagerActivity instance
    // gets fresh instances of any @PerActivity bindings they declare.
    @PerActivity
    @ContributesAndroidInjector(modules = {
            LoginDeviceViewModelModule.class,
            LoginDeviceAdapterModule.class
    })
    public abstract LoginDeviceManagerActivity contributeLoginDeviceManagerActivity();

    @PerActivity
    @ContributesAndroidInjector(modules = DebateUnionModule.class)
    public abstract CircleDebateUnionActivity contributeCircleDebateUnionActivity();

    // A component's map holds one injector entry per activity class. Contributing a second method
    // for CircleFeedFilterActivity, or for any type already listed, fails the build with a
    // duplicate map key error.
    @PerActivity
    @ContributesAndroidInjector(modules = CircleFeedFilterModule.class)
    public abstract CircleFeedFilterActivity contributeCircleFeedFilterActivity();
}

/*
 * Registers the per-activity Dagger subcomponent that injects MainActivity, the largest graph in
 * this package, built from twenty-five modules. The parent component that includes MainModule
 * creates it through the factory with the MainActivity instance. Dagger then satisfies each
 * injected field from these modules or from ancestor bindings.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.account.di.AccountModule.AccountApiModule;
import com.ss.android.ugc.live.ad.detail.di.AdDetailModule;
import com.ss.android.ugc.live.at.di.AtFriendBaseModule;
import com.ss.android.ugc.live.community.discovery.di.CircleDiscoveryBase;
import com.ss.android.ugc.live.detail.factory.DetailActivityModule;
import com.ss.android.ugc.live.detail.factory.DetailBannerModule;
import com.ss.android.ugc.live.detail.factory.DetailFragmentModule3;
import com.ss.android.ugc.live.detail.factory.ShareRequestModule;
import com.ss.android.ugc.live.feed.di.FeedOneDrawModule;
import com.ss.android.ugc.live.feed.diffstream.factory.DetailStreamModule;
import com.ss.android.ugc.live.feed.search.SearchLoadMoreModule;
import com.ss.android.ugc.live.feed.synccontent.SyncContentModule;
import com.ss.android.ugc.live.flash.di.FlashFragmentModule;
import com.ss.android.ugc.live.follow.publish.PublishModule;
import com.ss.android.ugc.live.follow.publish.notify.FollowPublishModule;
import com.ss.android.ugc.live.living.di.RoomStartModule;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.main.accountstatus.AccountStatusModule;
import com.ss.android.ugc.live.main.permission.push.PushStatusModule;
import com.ss.android.ugc.live.main.survey.di.SurveyModule;
import com.ss.android.ugc.live.profile.di.ProfileBaseModule;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.module.HostKaraokeFragmentModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Contains no bindings itself; its only role is to declare MainSubcomponent as a child of the
 * including component.
 */
@Module(subcomponents = {MainModule.MainSubcomponent.class})
public abstract class MainModule {
    // The order of the modules has no effect on resolution; what matters is that each binding key
    // appears once across all twenty-five modules and the ancestors. The main.di MainModule is
    // fully qualified because it shares this class's simple name, and MainModule2 comes from that
    // same package.
    @PerActivity
    @Subcomponent(
            modules = {
                    com.ss.android.ugc.live.main.di.MainModule2.class,
                    com.ss.android.ugc.live.main.di.MainModule.class,
                    FollowPublishModule.class,
                    ProfileBaseModule.class,
                    SurveyModule.class,
                    SyncContentModule.class,
                    PushStatusModule.class,
                    ShareRequestModule.class,
                    com.ss.android.ugc.live.terms.TermsModule.class,
                    AccountStatusModule.class,
                    com.ss.android.ugc.live.feed.relatesearch.FeedRelateSearchModule.class,
                    CircleDiscoveryBase.class,
                    RoomStartModule.class,       // 开播
                    HostKaraokeFragmentModule.class,
                    PublishModule.class,
                    DetailActivityModule.class,
                    DetailFragmentModule3.class,
                    AdDetailModule.class,
                    DetailStreamModule.class,
                    SearchLoadMoreModule.class,
                    AtFriendBaseModule.class,
                    FlashFragmentModule.class,
                    DetailBannerModule.class,
                    FeedOneDrawModule.class,
                    AccountApiModule.class
            }
    )
    public interface MainSubcomponent extends AndroidInjector<MainActivity> {
        // create receives the MainActivity instance and binds it, so the listed modules may depend
        // on MainActivity directly, and scoped objects live as long as that subcomponent instance.
        @Subcomponent.Factory
        interface MainSubcomponentFactory extends AndroidInjector.Factory<MainActivity> {
        }
    }

}

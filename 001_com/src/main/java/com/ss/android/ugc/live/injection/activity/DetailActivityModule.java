/*
 * Registers a Dagger subcomponent that injects DetailActivity from thirteen modules merged into
 * one graph over the parent component's bindings. The factory binds the activity instance, so any
 * of those modules can depend on it.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.ad.detail.di.AdDetailModule;
import com.ss.android.ugc.live.at.di.AtFriendBaseModule;
import com.ss.android.ugc.live.detail.DetailActivity;
import com.ss.android.ugc.live.detail.factory.DetailBannerModule;
import com.ss.android.ugc.live.detail.factory.DetailConfigModule;
import com.ss.android.ugc.live.detail.factory.DetailFragmentModule3;
import com.ss.android.ugc.live.detail.factory.ShareRequestModule;
import com.ss.android.ugc.live.detail.factory.UploadEventModule;
import com.ss.android.ugc.live.feed.diffstream.factory.DetailStreamModule;
import com.ss.android.ugc.live.feed.search.SearchLoadMoreModule;
import com.ss.android.ugc.live.flash.di.FlashFragmentModule;
import com.ss.android.ugc.live.living.di.RoomStartModule;
import com.ss.android.ugc.live.terms.TermsModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This enclosing class shares its simple name with the detail.factory module of the same name, so
 * the subcomponent below refers to that module by its fully qualified name.
 */
@Module(
        subcomponents = {DetailActivityModule.DetailActivitySubcomponent.class}
)
public abstract class DetailActivityModule {
    // All thirteen modules share one graph, so a key bound by two of them fails compilation. A
    // module added here must not rebind a type another module already provides.
    @PerActivity
    @Subcomponent(
            modules = {com.ss.android.ugc.live.detail.factory.DetailActivityModule.class, DetailFragmentModule3.class, AdDetailModule.class, DetailStreamModule.class, SearchLoadMoreModule.class, AtFriendBaseModule.class, TermsModule.class, RoomStartModule.class, FlashFragmentModule.class, DetailBannerModule.class, ShareRequestModule.class, UploadEventModule.class, DetailConfigModule.class}
    )
    public interface DetailActivitySubcomponent extends AndroidInjector<DetailActivity> {
        @Subcomponent.Factory
        interface DetailActivitySubcomponentFactory extends AndroidInjector.Factory<DetailActivity> {
        }
    }
}

/*
 * Registers a per-activity Dagger subcomponent that injects MinorDetailActivity from nine modules.
 * Seven of them also appear in MainModule's subcomponent; the other two are a same-named
 * minor-detail module and DetailConfigModule.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.ad.detail.di.AdDetailModule;
import com.ss.android.ugc.live.at.di.AtFriendBaseModule;
import com.ss.android.ugc.live.detail.factory.DetailActivityModule;
import com.ss.android.ugc.live.detail.factory.DetailConfigModule;
import com.ss.android.ugc.live.feed.diffstream.factory.DetailStreamModule;
import com.ss.android.ugc.live.feed.search.SearchLoadMoreModule;
import com.ss.android.ugc.live.living.di.RoomStartModule;
import com.ss.android.ugc.live.minor.detail.MinorDetailActivity;
import com.ss.android.ugc.live.terms.TermsModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = MinorDetailModule.MinorDetailSubcomponent.class)
public abstract class MinorDetailModule {

    /**
     * Because sibling subcomponents keep separate graphs, sharing those modules with
     * MainActivity's subcomponent gives this activity its own PerActivity instances rather than
     * MainActivity's. The minor-detail module is fully qualified since importing it would clash
     * with this enclosing class.
     */
    @Subcomponent(modules = {
            DetailActivityModule.class,
            AdDetailModule.class,
            DetailStreamModule.class,
            SearchLoadMoreModule.class,
            AtFriendBaseModule.class,
            TermsModule.class,
            RoomStartModule.class,
            com.ss.android.ugc.live.minor.detail.injection.MinorDetailModule.class,
            DetailConfigModule.class
    })
    @PerActivity
    public interface MinorDetailSubcomponent extends AndroidInjector<MinorDetailActivity> {
        @Subcomponent.Factory
        interface MinorDetailSubcomponentFactory extends AndroidInjector.Factory<MinorDetailActivity> {

        }
    }
}

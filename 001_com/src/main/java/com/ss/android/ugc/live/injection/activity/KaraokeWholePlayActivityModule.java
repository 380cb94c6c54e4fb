/*
 * Sets up member injection for KaraokeWholePlayActivity through a Dagger subcomponent built from
 * six modules covering detail, ad, stream, search paging and config. Installing this module in a
 * parent component makes the subcomponent a child of that parent.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.detail.KaraokeWholePlayActivity;
import com.ss.android.ugc.live.detail.factory.DetailActivityModule;
import com.ss.android.ugc.live.detail.factory.DetailConfigModule;
import com.ss.android.ugc.live.detail.factory.DetailFragmentModule3;
import com.ss.android.ugc.live.feed.diffstream.factory.DetailStreamModule;
import com.ss.android.ugc.live.feed.search.SearchLoadMoreModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {KaraokeWholePlayActivityModule.KaraokeWholePlayActivitySubcomponent.class})
public abstract class KaraokeWholePlayActivityModule {

    // Bindings from the six modules marked @PerActivity are created once per subcomponent
    // instance, so each activity injected through its own subcomponent gets its own copies.
    @PerActivity
    @Subcomponent(modules = {DetailActivityModule.class, DetailFragmentModule3.class, com.ss.android.ugc.live.ad.detail.di.AdDetailModule.class, DetailStreamModule.class, SearchLoadMoreModule.class, DetailConfigModule.class})
    public interface KaraokeWholePlayActivitySubcomponent extends AndroidInjector<KaraokeWholePlayActivity> {
        @Subcomponent.Factory
        interface KaraokeWholePlayActivitySubcomponentFactory extends AndroidInjector.Factory<KaraokeWholePlayActivity> {
        }
    }
}

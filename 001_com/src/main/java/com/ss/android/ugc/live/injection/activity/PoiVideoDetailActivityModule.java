/*
 * Creates the scoped Dagger subcomponent for PoiVideoDetailActivity, combining PoiDetailModule
 * with AtFriendBaseModule on top of the parent graph.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.at.di.AtFriendBaseModule;
import com.ss.android.ugc.live.detail.poi.videodetail.PoiVideoDetailActivity;
import com.ss.android.ugc.live.detail.poi.videodetail.di.PoiDetailModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {PoiVideoDetailActivityModule.PoiVideoDetailActivitySubcomponent.class})
public abstract class PoiVideoDetailActivityModule {

    // AtFriendBaseModule also appears in the unscoped POI detail subcomponent; here the
    // @PerActivity scope is present, so its scoped bindings, if any, live once per subcomponent
    // instance.
    @PerActivity
    @Subcomponent(modules = {PoiDetailModule.class, AtFriendBaseModule.class})
    public interface PoiVideoDetailActivitySubcomponent extends AndroidInjector<PoiVideoDetailActivity> {
        @Subcomponent.Factory
        interface PoiVideoDetailActivitySubcomponentFactory extends AndroidInjector.Factory<PoiVideoDetailActivity> {
        }
    }
}

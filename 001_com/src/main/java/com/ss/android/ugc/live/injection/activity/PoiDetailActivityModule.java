/*
 * Defines the Dagger subcomponent that injects PoiDetailActivity, drawing on the POI fragment
 * bindings and the shared at-friend module.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.live.at.di.AtFriendBaseModule;
import com.ss.android.ugc.live.detail.poi.PoiDetailActivity;
import com.ss.android.ugc.live.detail.poi.di.PoiFragmentsModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {PoiDetailActivityModule.PoiDetailActivitySubcomponent.class})
public abstract class PoiDetailActivityModule {

    // This subcomponent carries no scope annotation, so under Dagger's rules neither
    // PoiFragmentsModule nor AtFriendBaseModule can contribute @PerActivity-scoped bindings to it.
    @Subcomponent(modules = {PoiFragmentsModule.class, AtFriendBaseModule.class})
    public interface PoiDetailActivitySubcomponent extends AndroidInjector<PoiDetailActivity> {
        @Subcomponent.Factory
        interface PoiDetailActivitySubcomponentFactory extends AndroidInjector.Factory<PoiDetailActivity> {
        }
    }
}
